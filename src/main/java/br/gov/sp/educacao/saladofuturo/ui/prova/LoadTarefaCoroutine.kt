package br.gov.sp.educacao.saladofuturo.ui.prova

import android.os.SystemClock
import br.gov.sp.educacao.saladofuturo.data.model.TarefaLista
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The exam's reload (ProvaButtonClickListener's retry), launched in the view model's scope: fetches
 * the exam for the loaded user as ProvaCallback's kind 2 does. The third argument is the
 * continuation slot the callers leave null.
 */
class LoadTarefaCoroutine(
    private val viewModel: ProvaViewModel,
    private val lista: TarefaLista,
    @Suppress("unused") private val completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val usuario = viewModel.userLiveData.value ?: return
        val resposta = withContext(Dispatchers.IO) { viewModel.tarefaApiRepository.fetchTarefa(usuario, lista) }
        when (resposta?.statusCode) {
            200 -> {
                val tarefa = resposta.data
                tarefa?.vencida = lista.vencida
                viewModel.taskLiveData.value = tarefa
                if (tarefa != null) {
                    viewModel.startTime = SystemClock.elapsedRealtime()
                    viewModel.duration = tarefa.duracao
                }
            }
            400 -> viewModel.errorLiveData.value = true
            else -> viewModel.taskLiveData.value = null
        }
    }
}
