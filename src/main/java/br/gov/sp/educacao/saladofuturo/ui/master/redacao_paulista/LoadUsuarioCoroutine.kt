/*
 * Loads the current Usuario on the IO dispatcher and publishes it to usuarioLive only when the
 * result is non-null.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.redacao_paulista

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun RedacaoPaulistaViewModel.loadUsuarioCoroutine() {
    val usuario = withContext(Dispatchers.IO) { fetchUserCoroutine() }
    if (usuario != null) usuarioLive.value = usuario
}
