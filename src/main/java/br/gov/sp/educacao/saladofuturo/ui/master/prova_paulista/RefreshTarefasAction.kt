/*
 * Reads the current user from the repository on the IO dispatcher and, if one is found, publishes
 * it to statusLiveData back on the caller's context; a null result leaves the LiveData unchanged.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.prova_paulista

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshTarefasAction(
    private val viewModel: ProvaPaulistaViewModel
) {
    suspend fun run() {
        val user = withContext(Dispatchers.IO) {
            viewModel.usuarioRoomRepository.buscarUsuarioAtual()
        }
        if (user != null) {
            viewModel.statusLiveData.value = user
        }
    }
}
