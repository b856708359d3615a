/*
 * Creates a local row for a question the first time it is seen in an open task, keyed by system
 * name, user nickname, task id and question id. A closed or missing task leaves the store
 * untouched.
 */
package br.gov.sp.educacao.saladofuturo.ui.tarefa

import br.gov.sp.educacao.saladofuturo.data.model.TarefaQuestao
import br.gov.sp.educacao.saladofuturo.data.room.dao.QuestaoDaoImpl
import br.gov.sp.educacao.saladofuturo.data.room.entity.QuestaoEntity

/**
 * SalvarQuestaoCoroutine - Registra a questao no banco local quando ainda
 * nao existe registro para ela.
 */
class SalvarQuestaoCoroutine(
    private val viewModel: TarefaViewModel,
    private val questao: TarefaQuestao
) {
    suspend operator fun invoke() {
        val usuarioLogin = viewModel.usuarioLiveData.value?.apelido ?: ""
        val tarefaId = viewModel.tarefaLiveData.value?.id ?: 0L
        val tarefa = viewModel.tarefaLiveData.value
        // Closed tasks are skipped before any lookup, so no row is created for them here.
        if (tarefa == null || tarefa.isEncerrada()) return

        val questaoId = questao.id
        val questaoDB = viewModel.questaoRepository.K(
            viewModel.sistemaNome,
            usuarioLogin,
            tarefaId,
            questaoId
        )

        // Only a null lookup result leads to an insert; an existing row is left unchanged.
        if (questaoDB == null) {
            val novoQuestao = QuestaoEntity(
                tarefaId,
                questaoId,
                viewModel.sistemaNome,
                usuarioLogin
            )
            // Insere o novo registro pelo DAO de questoes
            (viewModel.questaoRepository.e as QuestaoDaoImpl).insert(novoQuestao)
        }
    }
}
