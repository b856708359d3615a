/*
 * Finishes the prova through submitProva on the Default dispatcher, then publishes the outcome on
 * submitSuccessLiveData. On a returned UserAnswer it copies the answer's id, status, display flag
 * and duration into the task and list, and restarts the timer. Otherwise, if a task is loaded, it
 * logs an atividade_erro analytics event with the task id and the error text.
 */
package br.gov.sp.educacao.saladofuturo.ui.prova

import android.os.SystemClock
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.ip.realmssdk.model.UserAnswer

internal suspend fun ProvaViewModel.submitResult() {
    val user = userLiveData.value
    val tarefa = taskLiveData.value
    val taskId = taskIdLiveData.value
    if (user == null || tarefa == null || taskId == null) return
    val result = withContext(Dispatchers.Default) { submitProva(user, tarefa, taskId) }
    val data = result.data as UserAnswer?
        data?.let {
            submitSuccessLiveData.value = true
            taskLiveData.value?.idResposta = it.id
            // Maps the API answer status to the task's status
            taskLiveData.value?.status = it.status?.let { answerStatus -> okhttp3.internal.platform.l.K(answerStatus) }
            taskLiveData.value?.exibirResolucao = it.enableDisplayAnswers
            taskListLiveData.value?.duracao = it.duration
            // Restarting startTime alongside duration stops currentDuration from adding the
            // already-counted time again.
            startTime = SystemClock.elapsedRealtime()
            duration = it.duration
        } ?: run {
            submitSuccessLiveData.value = false
            taskLiveData.value?.let { tarefaAtual ->
                // Status code 0 means the request never reached the server
                val tipoErro = if (result.statusCode == 0) {
                    "Sem conexão com a internet"
                } else {
                    result.errorMessage
                }
                Firebase.analytics.logEvent("atividade_erro") {
                    param("atividade_id", tarefaAtual.id.toString())
                    // Because a literal is lowercased here, this parameter is always prova.
                    param("atividade_tipo", "PROVA".lowercase())
                    param("tipo_erro", tipoErro)
                }
            }
        }
}
