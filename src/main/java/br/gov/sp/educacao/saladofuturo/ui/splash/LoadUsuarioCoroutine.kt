package br.gov.sp.educacao.saladofuturo.ui.splash

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * LoadUsuarioCoroutine - Carrega dados do usuario atual e os publica
 * no LiveData a partir da thread principal.
 */
class LoadUsuarioCoroutine(private val viewModel: SplashViewModel) {
    /**
     * Runs the lookup in the caller's context; only the publish is moved to the main thread.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val usuario = viewModel.usuarioRoomRepository.buscarUsuarioAtual()
        // setValue must run on the main thread; this launch is not awaited.
        coroutineScope.launch(Dispatchers.Main) {
            viewModel.usuarioLiveData.value = usuario
        }
    }
}
