/*
 * Sends a user's answer to the task repository and keeps an earlier correct result in the local
 * question row from being lost. It publishes the outcome both as LiveData and on the matching
 * question in the loaded task. It needs a user and a task loaded, and must be invoked from the
 * main thread because it sets LiveData values directly after the IO call returns.
 */
package br.gov.sp.educacao.saladofuturo.ui.tarefa

import br.gov.sp.educacao.saladofuturo.data.room.dao.QuestaoDaoImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * VerificarRespostaCoroutine - Verifica resposta do usuario.
 */
class VerificarRespostaCoroutine(
    private val viewModel: TarefaViewModel,
    private val questaoIndice: Int,
    private val questaoId: Long,
    private val resposta: Any?
) {
    suspend operator fun invoke() {
        val usuario = viewModel.usuarioLiveData.value ?: return
        val tarefa = viewModel.tarefaLiveData.value ?: return

        val response = withContext(Dispatchers.IO) {
            viewModel.tarefaApiRepository.verificarQuestao(
                usuario, tarefa, questaoId, resposta
            )
        }

        // The question's position index is stamped on the result before it is stored or published.
        response?.data?.let { data ->
            data.posicaoQuestao = questaoIndice
        }

        val questaoDB = viewModel.questaoRepository.K(
            viewModel.sistemaNome, usuario.apelido, tarefa.id, questaoId
        )

        // Once the row is recorded as correct it is not rewritten, so a later wrong answer cannot
        // turn it back to incorrect.
        val questaoJaDadaComoCorretaAnteriormente = (questaoDB != null && questaoDB.correct == true)

        if (!questaoJaDadaComoCorretaAnteriormente) {
            val acertou = response?.data?.isCorreta
            val resolucao = response?.data?.resolucao
            // Marca a questao como respondida pelo DAO de questoes
            (viewModel.questaoRepository.e as QuestaoDaoImpl).marcarResposta(
                acertou, resolucao, viewModel.sistemaNome, usuario.apelido, tarefa.id, questaoId
            )
        }

        viewModel.dadosVerificacaoLiveData.value = response?.data

        // Re-reads the task, which may have changed during the request; the in-memory question
        // updates even when the row was kept, except that jaAcertou stays true.
        val questoes = viewModel.tarefaLiveData.value?.questoes
        questoes?.find { it.id == questaoId }?.let {
            it.verificacaoRespostaQuestao = response?.data
            // For example, an answer that was previously correct and is now wrong yields true;
            // otherwise jaAcertou mirrors isCorreta, which is null when there was no response.
            it.jaAcertou = if (questaoJaDadaComoCorretaAnteriormente) true else response?.data?.isCorreta
            it.resolucaoDB = response?.data?.resolucao
        }
    }
}
