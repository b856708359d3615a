package br.gov.sp.educacao.saladofuturo.bridge

import androidx.lifecycle.lifecycleScope
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.launch

class SelectClassHandler(
    private val activity: FlutterBridgeActivity
) : (MethodChannel.Result, Any?) -> Unit {

    override fun invoke(result: MethodChannel.Result, idClass: Any?) {

        // idClass must be an Int. Any other type throws ClassCastException inside the coroutine
        // before any reply is sent.
        activity.lifecycleScope.launch {

            // Preparing variables
            val masterViewModel = activity.masterViewModel
            // The classes are cleared before refreshData, so the later read gets the selected
            // dependent's classes and not the previous one's.
            val usuarioRepository = masterViewModel.usuarioRepository

            // Resetting messages to make sure a new result will be enqueued
            masterViewModel.mensagemMutable.value = null

            // Searching for dependent
            val usuario = usuarioRepository.buscarApelidoDependente(idClass as Int)

            // Dependent is null
            if (usuario == null) {

                result.error("DEPENDENT-NULL", null, null)
                return@launch

            }

            // Trying to get details from ViewModel
            val user = activity.homeViewModel.usuarioState.getNNSafe { it != null }

            // User is null. This should not happen as users should be authenticated when reaching this method.
            if (user == null) {

                result.error("USER-NULL", null, null)
                return@launch

            }

            // Everything is good. Refreshing master view model data for the selected dependent.
            masterViewModel.refreshData(user, usuario.nick)

            // Trying to get details from ViewModel
            val classes = masterViewModel.mensagem.getNNSafe { it != null }

            // Class is null
            if (classes == null) {

                // Only null is rejected. An empty class list still reports success.
                result.error("CLASSES-NULL", null, null)
                return@launch

            }

            // Everything is good and we can return
            result.success(null)

        }

    }

}
