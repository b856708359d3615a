/*
 * Holds the state of one essay task screen and calls the task repository from coroutines that live
 * as long as the view model. A user must be placed in usuarioLiveData first, because every loader
 * and submitter returns quietly without one. loadTarefaRedacao fills tarefaLiveData and starts the
 * timer. The two submit methods send textoResposta with the elapsed time, one as a final answer
 * and one as a draft, and on success rebase the timer on the duration the server returns. Outcomes
 * reach the screen through the observed LiveData fields.
 */
package br.gov.sp.educacao.saladofuturo.ui.redacao

import android.os.Bundle
import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.gov.sp.educacao.saladofuturo.data.model.Tarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaLista
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import br.gov.sp.educacao.saladofuturo.data.model.questao.CorrecaoRedacao
import br.gov.sp.educacao.saladofuturo.data.repository.DataCallback
import br.gov.sp.educacao.saladofuturo.data.repository.TarefaRepository
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Repository calls run on Dispatchers.IO, while every LiveData write happens back on
 * viewModelScope's main dispatcher, so plain value assignment is used throughout.
 */
class RedacaoViewModel(
    val usuarioRoomRepository: DataCallback,
    val tarefaApiRepository: TarefaRepository
) : ViewModel() {

    /**
     * Monotonic clock reading, in milliseconds, at which the current timing stretch began; it is
     * reset whenever a duration arrives from the server.
     */
    var inicioMillis: Long = 0
    /**
     * Seconds already spent on the task as stored by the server, added on top of the current
     * stretch.
     */
    var tempoAcumulado: Float = 0f

    val tarefaListaLiveData = MutableLiveData<TarefaLista>()
    val textoResposta = MutableLiveData<String>()
    val usuarioLiveData = MutableLiveData<Usuario>()
    val tarefaLiveData = MutableLiveData<Tarefa>()

    /**
     * Starts false and only ever becomes true, after a successful correction load; a failed load
     * leaves it unchanged.
     */
    val correcaoCarregada = MutableLiveData(false)
    /**
     * These have no initial value, so they stay null until the first submit of their kind
     * finishes.
     */
    val respostaEnviada = MutableLiveData<Boolean>()
    val respostaSalva = MutableLiveData<Boolean>()
    val correcaoLiveData = MutableLiveData<CorrecaoRedacao>()

    // Segundos inteiros desde inicioMillis somados ao tempo já acumulado
    fun tempoDecorrido(): Float =
        (SystemClock.elapsedRealtime() - inicioMillis) / 1000 + tempoAcumulado

    fun loadTarefaRedacao(tarefaLista: TarefaLista) {
        viewModelScope.launch {
            // With no user set, this returns without any callback and leaves tarefaLiveData
            // untouched.
            val usuario = usuarioLiveData.value ?: return@launch
            val tarefaResponse = withContext(Dispatchers.IO) {
                tarefaApiRepository.fetchTarefa(usuario, tarefaLista)
            }
            val tarefa = tarefaResponse?.data
            if (tarefa != null) {
                tarefa.vencida = tarefaLista.vencida
                tarefaLiveData.value = tarefa
                // Restarts timing from the stored duration: with duracao 30 and 12.7 s later,
                // tempoDecorrido gives 12 + 30 = 42.
                inicioMillis = SystemClock.elapsedRealtime()
                tempoAcumulado = tarefa.duracao
            } else {
                // Null tells observers that the fetch produced no task.
                tarefaLiveData.value = null
            }
        }
    }

    fun loadCorrecaoRedacao(avaliacao: String, comentario: String, nota: Int, correcaoId: Long) {
        viewModelScope.launch {
            val usuario = usuarioLiveData.value ?: return@launch
            val tarefa = tarefaLiveData.value ?: return@launch
            val response = withContext(Dispatchers.IO) {
                tarefaApiRepository.corrigirRedacao(usuario, tarefa, avaliacao, comentario)
            }
            val correcoes = response.data
            if (correcoes != null) {
                // first throws NoSuchElementException when no correction has idQuestao equal to
                // correcaoId. The matched item is changed in place, taking avaliacao, comentario
                // and nota into its title, body and position fields before it is published.
                correcoes.first { it.idQuestao == correcaoId }.apply {
                    tituloRedacao = avaliacao
                    corpoRedacao = comentario
                    posicaoQuestao = nota
                }.also {
                    correcaoLiveData.value = it
                    correcaoCarregada.value = true
                }
            } else {
                correcaoLiveData.value = null
            }
        }
    }

    fun submitRedacaoAnswer() {
        viewModelScope.launch {
            val usuario = usuarioLiveData.value ?: return@launch
            val tarefa = tarefaLiveData.value ?: return@launch
            val resposta = textoResposta.value ?: return@launch

            val response = withContext(Dispatchers.IO) {
                tarefaApiRepository.finishTask(usuario, tarefa, resposta, tempoDecorrido())
            }
            val userAnswer = response.data
            if (userAnswer != null) {
                respostaSalva.value = true
                // These writes change the held Tarefa object without setting a new value, so they
                // do not notify observers of tarefaLiveData.
                tarefaLiveData.value?.idResposta = userAnswer.id
                tarefaLiveData.value?.status = userAnswer.status?.let { okhttp3.internal.platform.l.K(it) }
                tarefaLiveData.value?.exibirResolucao = userAnswer.enableDisplayAnswers
                tarefaListaLiveData.value?.duracao = userAnswer.duration
                // Rebasing on the server duration keeps the next submit from counting the time
                // before this one twice.
                inicioMillis = SystemClock.elapsedRealtime()
                tempoAcumulado = userAnswer.duration
            } else {
                respostaSalva.value = false
                tarefaLiveData.value?.let { tarefaAtual ->
                    val errorMessage = if (response.statusCode == 0) "Sem conexão com a internet" else response.errorMessage
                    val parametros = Bundle()
                    parametros.putString("atividade_id", tarefaAtual.id.toString())
                    // Produces the lowercase "redacao" as the activity type.
                    parametros.putString("atividade_tipo", "REDACAO".lowercase())
                    parametros.putString("tipo_erro", errorMessage)
                    Firebase.analytics.logEvent("atividade_erro", parametros)
                }
            }
        }
    }

    /**
     * Follows the same flow as submitRedacaoAnswer but calls saveTaskDraft and signals through
     * respostaEnviada. It also clears each question's modified flag and logs nothing on failure.
     */
    fun submitRedacaoResult() {
        viewModelScope.launch {
            val usuario = usuarioLiveData.value ?: return@launch
            val tarefa = tarefaLiveData.value ?: return@launch
            val resposta = textoResposta.value ?: return@launch

            val response = withContext(Dispatchers.IO) {
                tarefaApiRepository.saveTaskDraft(usuario, tarefa, resposta, tempoDecorrido())
            }
            val userAnswer = response.data
            if (userAnswer != null) {
                respostaEnviada.value = true
                tarefaLiveData.value?.idResposta = userAnswer.id
                tarefaLiveData.value?.questoes?.forEach { it.isModificada = false }
                tarefaLiveData.value?.status = userAnswer.status?.let { okhttp3.internal.platform.l.K(it) }
                tarefaLiveData.value?.exibirResolucao = userAnswer.enableDisplayAnswers
                tarefaListaLiveData.value?.duracao = userAnswer.duration
                inicioMillis = SystemClock.elapsedRealtime()
                tempoAcumulado = userAnswer.duration
            } else {
                respostaEnviada.value = false
            }
        }
    }
}
