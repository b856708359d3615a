/*
 * Submits the answer for the loaded task together with the elapsed seconds, then applies the
 * outcome. On success it updates the task's answer id, status and resolution flag, restarts time
 * counting from the returned duration and deletes the task's local question rows. On failure it
 * logs an analytics error event.
 */
package br.gov.sp.educacao.saladofuturo.ui.tarefa

import android.os.Bundle
import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import br.gov.sp.educacao.saladofuturo.data.model.Tarefa
import br.gov.sp.educacao.saladofuturo.data.room.dao.QuestaoDaoImpl
import tv.ip.realmssdk.model.UserAnswer
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

internal suspend fun TarefaViewModel.confirmarResposta() {
    // If the user, the task or the answer is missing, the call does nothing.
    val usuario = usuarioLiveData.value ?: return
    val tarefa: Tarefa = tarefaLiveData.value ?: return
    val resposta: String = erroLiveData.value ?: return

    // Confirma a resposta
    val response = withContext(Dispatchers.IO) {
        // getElapsedSeconds is evaluated here, before startTime is restarted below.
        tarefaApiRepository.finishTask(usuario, tarefa, resposta, getElapsedSeconds())
    }
    // A null payload counts as failure, whatever the status code.
    val answer = response.data as UserAnswer?
    if (answer != null) {
        // progressoLiveData is set to true on success and to false on failure.
        progressoLiveData.value = true
        tarefaLiveData.value?.idResposta = answer.id
        tarefaLiveData.value?.status = answer.status?.let { okhttp3.internal.platform.l.K(it) }
        tarefaLiveData.value?.exibirResolucao = answer.enableDisplayAnswers
        // The returned duration is stored on tarefaListaLiveData's object, not on the task.
        tarefaListaLiveData.value?.duracao = answer.duration

        // Reinicia a contegem do tempo gasto para a tarefa
        startTime = SystemClock.elapsedRealtime()
        // Adiciona no tempo da tarefa o tempo gasto anteriormente
        accumulatedSeconds = answer.duration

        val apelido = usuario.apelido
        val idTarefa = tarefa.id
        // Clearing the local question rows ends the per-question tracking built when the task was
        // loaded; it runs asynchronously, so this function returns before it finishes.
        viewModelScope.launch {
            (questaoRepository.e as QuestaoDaoImpl).deleteByTask(sistemaNome, apelido, idTarefa)
        }
    } else {
        progressoLiveData.value = false
        tarefaLiveData.value?.apply {
            val firebaseAnalytics = Firebase.analytics
            val idAlternativa = id
            // Status code 0 is logged as no internet connection; any other failure logs the
            // server's error message.
            val erro = if (response.statusCode == 0) {
                "Sem conexão com a internet"
            } else {
                response.errorMessage
            }
            val params = Bundle()
            params.putString("atividade_id", idAlternativa.toString())
            // Locale.ROOT keeps the lowercase conversion independent of the device language.
            params.putString("atividade_tipo", "TAREFA".lowercase(Locale.ROOT))
            params.putString("tipo_erro", erro)
            firebaseAnalytics.logEvent("atividade_erro", params)
        }
    }
}
