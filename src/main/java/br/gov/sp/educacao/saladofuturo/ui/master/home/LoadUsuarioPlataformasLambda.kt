/*
 * Keeps the home platforms in step with the user's stored class; it skips SERVIDOR users and
 * returns at once when there is no user.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.home

import br.gov.sp.educacao.saladofuturo.data.model.TipoUsuario
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal suspend fun HomeViewModel.loadUsuarioPlataformas(scope: CoroutineScope) {
    val usuario = getUsuario() ?: return
    if (usuario.tipo == TipoUsuario.SERVIDOR) return
    // collectLatest cancels an unfinished filter pass when a newer class snapshot arrives.
    turmaRepository.observeTurmaComPlataformas(usuario).collectLatest {
        plataformasFilter(it, scope)
    }
}
