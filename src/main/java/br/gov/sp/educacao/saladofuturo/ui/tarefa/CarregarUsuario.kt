/*
 * Loads the stored current user off the main thread into usuarioLiveData, leaving it unchanged
 * when none exists.
 */
package br.gov.sp.educacao.saladofuturo.ui.tarefa

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TarefaViewModel.carregarUsuario() {
    val usuario = withContext(Dispatchers.IO) {
        usuarioRoomRepository.buscarUsuarioAtual()
    } ?: return
    usuarioLiveData.value = usuario
}
