/*
 * Holds the task screen's shared state as LiveData and times how long the task stays open. The
 * coroutine classes read the user and task from here, call the repositories it carries, and write
 * verification results back. sistemaNome is the first key part of each question lookup and row
 * they build.
 */
package br.gov.sp.educacao.saladofuturo.ui.tarefa

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.gov.sp.educacao.saladofuturo.data.model.Tarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaLista
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import br.gov.sp.educacao.saladofuturo.data.repository.DataCallback
import br.gov.sp.educacao.saladofuturo.data.repository.TarefaRepository

class TarefaViewModel(val usuarioRoomRepository: DataCallback,
                      val tarefaApiRepository: TarefaRepository,
                      val questaoRepository: androidx.appcompat.view.menu.p) :
    ViewModel() {

    val tarefaListaLiveData = MutableLiveData<TarefaLista?>()
    val erroLiveData = MutableLiveData<String>()
    val usuarioLiveData = MutableLiveData<Usuario?>()
    val tarefaLiveData = MutableLiveData<Tarefa?>()
    val respostaLiveData = MutableLiveData<Any?>()
    val progressoLiveData = MutableLiveData<Any?>()
    val dadosVerificacaoLiveData = MutableLiveData<Any?>()

    var startTime = 0L
    var accumulatedSeconds = 0f
    public val sistemaNome: String = "edusp"

    /** The task is on screen: the time spent on it counts from now. */
    fun onTarefaCarregada() {
        startTime = SystemClock.elapsedRealtime()
    }

    // Segundos inteiros desde startTime somados ao tempo acumulado
    fun getElapsedSeconds(): Float {
        // The Long division truncates before the Float add: 2500 ms elapsed with 1.5 accumulated
        // gives 2 + 1.5 = 3.5. Before onTarefaCarregada runs, startTime is 0, so the count starts
        // from device boot.
        return ((SystemClock.elapsedRealtime() - startTime) / 1000 + accumulatedSeconds)
    }

}
