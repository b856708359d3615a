/*
 * Answers a Flutter method-channel call with the user's pending essay tasks. It reads the user and
 * class list from the activity's view models and fails the call with a distinct error code when
 * either is missing. Otherwise it fetches ESSAY items with status A_FAZER and passes a non-null
 * result to FlutterBridgeActivity.replyWithCounts. invoke is a suspend function, so the caller
 * must run it inside a coroutine.
 */
package br.gov.sp.educacao.saladofuturo.bridge

import br.gov.sp.educacao.saladofuturo.data.model.StatusTarefa
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.ip.realmssdk.model.TaskType

class EssaysCoroutine(
    private val activity: FlutterBridgeActivity,
    private val result: MethodChannel.Result,
    private val argument: Any?,
) {
    suspend operator fun invoke() {
        val user = activity.homeViewModel.usuarioState.getNNSafe { it != null }
        val classList = activity.masterViewModel.mensagem.getNNSafe { it != null }

        when {
            // Every branch answers result exactly once, whether with an error or through
            // replyWithCounts.
            user == null -> result.error("USER-NULL", null, null)
            classList.isNullOrEmpty() -> result.error("CLASSES-NULL", null, null)
            else -> {
                val taskResult = withContext(Dispatchers.IO) {
                    activity.tarefaApiRepository.fetchTarefaListas(
                        user,
                        classList.toList(),
                        StatusTarefa.A_FAZER,
                        null,
                        TaskType.ESSAY,
                        100,
                        0,
                    )
                }
                if (taskResult == null) {
                    result.error("ESSAY-NULL", null, null)
                } else {
                    FlutterBridgeActivity.replyWithCounts(activity, result, taskResult, argument)
                }
            }
        }
    }
}
