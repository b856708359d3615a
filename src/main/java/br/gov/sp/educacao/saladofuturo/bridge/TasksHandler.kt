/*
 * Answers a Flutter method-channel call with the user's pending TASK items, taking the reply
 * handle and an optional argument. invoke returns at once and does its work in a coroutine
 * launched on the activity's lifecycleScope. The reply therefore arrives later, and none is sent
 * if that scope is cancelled first.
 */
package br.gov.sp.educacao.saladofuturo.bridge

import androidx.lifecycle.lifecycleScope
import br.gov.sp.educacao.saladofuturo.data.model.StatusTarefa
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.ip.realmssdk.model.TaskType

class TasksHandler(private val activity: FlutterBridgeActivity) : (MethodChannel.Result, Any?) -> Unit {
    override fun invoke(result: MethodChannel.Result, argument: Any?) {
        activity.lifecycleScope.launch {
            val user = activity.homeViewModel.usuarioState.getNNSafe { it != null }
            val classList = activity.masterViewModel.mensagem.getNNSafe { it != null }
            when {
                user == null -> result.error("USER-NULL", null, null)
                // isNullOrEmpty rejects both a null class list and an empty one, so the fetch
                // always gets at least one class.
                classList.isNullOrEmpty() -> result.error("CLASSES-NULL", null, null)
                else -> {
                    // Only the repository call runs on Dispatchers.IO. The coroutine then resumes
                    // on lifecycleScope's main dispatcher, where result is answered.
                    val taskResult = withContext(Dispatchers.IO) {
                        activity.tarefaApiRepository.fetchTarefaListas(
                            user,
                            classList.toList(),
                            StatusTarefa.A_FAZER,
                            null,
                            TaskType.TASK,
                            100,
                            0,
                        )
                    }
                    if (taskResult == null) {
                        result.error("TASKS-NULL", null, null)
                    } else {
                        FlutterBridgeActivity.replyWithCounts(activity, result, taskResult, argument)
                    }
                }
            }
        }
    }
}
