/*
 * Reads the current user from the Room repository on the IO dispatcher, then sets usuarioLiveData
 * only when a user is found.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.tarefas

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object LoadUsuarioCoroutine {
    suspend operator fun invoke( viewModel: TarefasViewModel ) {
        //-- LOAD CURRENT USER...
        val it = withContext( Dispatchers.IO ) {
            viewModel.usuarioRoomRepository.buscarUsuarioAtual()
        }

        if ( it != null ) viewModel.usuarioLiveData.value = it
    }
}
