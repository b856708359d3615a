/*
 * Loads one task for the current user from the API into tarefaLiveData, marks whether it is
 * overdue from its list entry, and restarts time counting from the task's saved duration. When the
 * task allows checking answers, a background coroutine makes sure each question has a local row
 * and copies its stored state onto the loaded task's questions.
 */
package br.gov.sp.educacao.saladofuturo.ui.tarefa

import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import br.gov.sp.educacao.saladofuturo.data.model.Tarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaLista
import br.gov.sp.educacao.saladofuturo.data.room.dao.QuestaoDaoImpl
import br.gov.sp.educacao.saladofuturo.data.room.entity.QuestaoEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun TarefaViewModel.carregarTarefa(lista: TarefaLista) {
    // Nothing is loaded until usuarioLiveData holds a user; without one, tarefaLiveData is left
    // unchanged.
    val usuario = usuarioLiveData.value ?: return
    val response = withContext(Dispatchers.IO) {
        tarefaApiRepository.fetchTarefa(usuario, lista)
    }
    val suggestedTarefa: Tarefa? = response?.data
    // A failed or empty response clears tarefaLiveData, so observers see no task.
    if (suggestedTarefa == null) {
        tarefaLiveData.value = null
        return
    }

    if (suggestedTarefa.permiteVerificarResposta) {
        viewModelScope.launch(Dispatchers.IO) {
            // return@forEach skips only the current question, but the closed-task check does not
            // depend on it, so a closed task skips every question.
            suggestedTarefa.questoes?.forEach { questao ->
                if (suggestedTarefa.isEncerrada()) return@forEach

                val apelido = usuarioLiveData.value?.apelido
                val questaoEntity: QuestaoEntity? = questaoRepository.K(
                    sistemaNome,
                    apelido,
                    suggestedTarefa.id,
                    questao.id
                )
                // After inserting a new row, questaoEntity stays null, so for that question
                // jaAcertou becomes false and resolucaoDB null below.
                if (questaoEntity == null) {
                    // Registra a questao no banco local quando ainda nao existe
                    val novaQuestao = QuestaoEntity(
                        suggestedTarefa.id,
                        questao.id,
                        sistemaNome,
                        apelido ?: ""
                    )
                    (questaoRepository.e as QuestaoDaoImpl).insert(novaQuestao)
                }
                val quantidade = questaoRepository.J(
                    sistemaNome,
                    usuarioLiveData.value?.apelido,
                    suggestedTarefa.id,
                    questao.id
                )

                // The question is matched by id in whatever task tarefaLiveData holds when this
                // runs; with no match, nothing is updated.
                val questaoTarefa =
                    tarefaLiveData.value?.questoes?.firstOrNull { it.id == questao.id }
                questaoTarefa?.jaAcertou = questaoEntity?.correct == true
                questaoTarefa?.resolucaoDB = questaoEntity?.resolucao
                questaoTarefa?.quantVerificacoesAtual = quantidade
            }
        }
    }

    // Repassa para a tarefa se ela esta vencida na lista
    suggestedTarefa.vencida = lista.vencida
    tarefaLiveData.value = suggestedTarefa

    // Inicia a contegem do tempo gasto para a tarefa
    startTime = SystemClock.elapsedRealtime()
    // Adiciona no tempo da tarefa o tempo gasto anteriormente
    accumulatedSeconds = suggestedTarefa.duracao
}
