/*
 * Saves the current answers as a draft through retrySubmitProva on the Default dispatcher. A
 * returned UserAnswer sets savedLiveData to true, updates the loaded task and list from it and
 * restarts the timer. Any other result sets savedLiveData to false.
 */
package br.gov.sp.educacao.saladofuturo.ui.prova

import android.os.SystemClock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.ip.realmssdk.model.UserAnswer

internal suspend fun ProvaViewModel.finishProva() {
    val user = userLiveData.value
    val tarefa = taskLiveData.value
    val taskId = taskIdLiveData.value
    if (user == null || tarefa == null || taskId == null) return
    val result = withContext(Dispatchers.Default) { retrySubmitProva(user, tarefa, taskId) }
    val data = result.data as UserAnswer?
        data?.let {
            savedLiveData.value = true
            taskLiveData.value?.idResposta = it.id
            // Once the server accepts the save, the modified flag on each question is cleared.
            taskLiveData.value?.questoes?.forEach { tarefaQuestao -> tarefaQuestao.isModificada = false }
            // Maps the API answer status to the task's status
            taskLiveData.value?.status = it.status?.let { answerStatus -> okhttp3.internal.platform.l.K(answerStatus) }
            taskLiveData.value?.exibirResolucao = it.enableDisplayAnswers
            taskListLiveData.value?.duracao = it.duration
            // Resetting startTime together with duration keeps currentDuration from counting the
            // elapsed time twice.
            startTime = SystemClock.elapsedRealtime()
            duration = it.duration
        } ?: run {
            savedLiveData.value = false
        }
}
