package br.gov.sp.educacao.saladofuturo.bridge

import androidx.lifecycle.lifecycleScope
import br.gov.sp.educacao.saladofuturo.data.model.StatusTarefa
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.ip.realmssdk.model.TaskType

class LoadTestsHandler(
    private val activity: FlutterBridgeActivity,
) : (MethodChannel.Result, Any?) -> Unit {

    /**
     * Loads all pending exams through the tarefa API repository.
     * Asks the home view model for the Usuario and the master view model for the Turmas.
     */
    override fun invoke(result: MethodChannel.Result, args: Any?) {

        // Launching on MainThread
        activity.lifecycleScope.launch {

            // Trying to get details from ViewModel
            val user = activity.homeViewModel.usuarioState.getNNSafe { it != null }

            // Trying to get details from ViewModel
            val classes = activity.masterViewModel.mensagem.getNNSafe { it != null }

            // User is null. This should not happen as users should be authenticated when reaching this method.
            if (user == null) {

                // Every failure path replies once and returns, since a MethodChannel.Result may
                // only be answered a single time.
                result.error("USER-NULL", null, null)
                return@launch

            }

            // Classes are null or empty. This should not happen as users should be required to have at least one class in order to reach this method.
            if (classes == null || classes.isEmpty()) {

                // Unlike the count and class-selection paths, an empty class list is rejected here
                // too.
                result.error("CLASSES-NULL", null, null)
                return@launch

            }

            // All set. Enqueue request and parse it
            val testGroups = withContext(Dispatchers.IO) {

                // Runs on the IO dispatcher so the request does not block the main thread. Only
                // A_FAZER tasks of type EXAM are requested.
                activity.tarefaApiRepository.fetchTarefaListas(user, classes.toList(), StatusTarefa.A_FAZER, null, TaskType.EXAM, 100, 0)

            }

            // Checking for issues with response
            if (testGroups == null) {

                // A null list is reported as an error. An empty list is still passed on to
                // replyWithCounts.
                result.error("TESTS-NULL", null, null)
                return@launch

            }

            // Sending the loaded tests back to Flutter
            FlutterBridgeActivity.replyWithCounts(activity, result, testGroups, args)

        }

    }

}
