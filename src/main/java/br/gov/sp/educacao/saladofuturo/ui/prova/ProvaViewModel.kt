/*
 * Holds the state that the prova extension functions share: the user, task, task id and list
 * LiveData they read, the saved and submit-success flags they publish, and the startTime and
 * duration pair behind currentDuration. Those functions set LiveData values directly, so they must
 * resume on the main thread, where MutableLiveData.setValue is allowed.
 */
package br.gov.sp.educacao.saladofuturo.ui.prova

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.gov.sp.educacao.saladofuturo.data.model.Tarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaLista
import br.gov.sp.educacao.saladofuturo.data.model.TarefaQuestao
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import br.gov.sp.educacao.saladofuturo.data.repository.DataCallback
import br.gov.sp.educacao.saladofuturo.data.repository.TarefaRepository

class ProvaViewModel(
    internal val usuarioRoomRepository: DataCallback,
    internal val tarefaApiRepository: TarefaRepository,
) : ViewModel() {
    internal val taskListLiveData = MutableLiveData<TarefaLista?>()
    val taskIdLiveData = MutableLiveData<String?>()
    val userLiveData = MutableLiveData<Usuario?>()
    val taskLiveData = MutableLiveData<Tarefa?>()
    private val booleanLiveData = MutableLiveData<Boolean>(false)
    val savedLiveData = MutableLiveData<Boolean?>()
    val submitSuccessLiveData = MutableLiveData<Boolean?>()
    val errorLiveData = MutableLiveData<Any?>()

    internal val questionList = ArrayList<TarefaQuestao>()
    private val valueLiveData = MutableLiveData<Any?>()
    internal var attemptCount = 0
    internal var startTime = 0L
    /**
     * Example: with duration 30 and startTime set 95,500 ms ago, currentDuration gives 95 + 30 =
     * 125, because the Long division drops the partial second before the Float sum.
     */
    internal var duration = 0f

    // Whole seconds elapsed since startTime plus the duration already recorded
    internal fun currentDuration() = ((SystemClock.elapsedRealtime() - startTime) / 1000) + duration
}
