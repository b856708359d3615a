/*
 * Sends the current task's answers with the network call run on the IO dispatcher. It then applies
 * the returned answer to the task state on the caller's context. Success or failure is reported
 * through respostaLiveData.
 */
package br.gov.sp.educacao.saladofuturo.ui.tarefa

import android.os.SystemClock
import br.gov.sp.educacao.saladofuturo.data.model.TarefaLista
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.ip.realmssdk.model.UserAnswer

suspend fun TarefaViewModel.enviarRespostasTarefa() {
        // Returns without setting respostaLiveData when any of the three inputs is not yet loaded.
        val userModel = usuarioLiveData.value ?: return
        val tarefa = tarefaLiveData.value ?: return
        val baseUrl = erroLiveData.value ?: return


        val response = withContext(Dispatchers.IO) {
            enviarTarefa(userModel, tarefa, baseUrl)
        }
        val data = response.data as UserAnswer?

        if (data != null) {
            respostaLiveData.value = true
            tarefaLiveData.value?.apply { idResposta = data.id }
            // The answers now match what was saved, so no question stays flagged as modified.
            tarefaLiveData.value?.questoes?.forEach { it.isModificada = false }
            tarefaLiveData.value?.apply {
                status = data.status?.let {
                    okhttp3.internal.platform.l.K(
                        it
                    )
                }
            }
            tarefaLiveData.value?.apply { exibirResolucao = data.enableDisplayAnswers }
            (tarefaListaLiveData.value as TarefaLista?)?.duracao = data.duration
            // Resets the start point and the accumulated total to the server's duration, so timing
            // continues from the saved value.
            startTime = SystemClock.elapsedRealtime()
            accumulatedSeconds = data.duration
        } else {
            respostaLiveData.value = false
        }
}
