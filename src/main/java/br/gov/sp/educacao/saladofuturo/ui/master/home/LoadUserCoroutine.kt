/*
 * Loads the stored user and keeps its session key as the token. It then clears the screen state on
 * the main thread and, for any user type except SERVIDOR, streams class data into name formatting.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.home

import br.gov.sp.educacao.saladofuturo.data.model.TipoUsuario
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

internal suspend fun HomeViewModel.loadUser(scope: CoroutineScope) {
    // When no user is stored, the function returns before the token or any state is touched.
    val usuario = getUsuario() ?: return
    token = usuario.chaveSessao
    scope.launch(Dispatchers.Main) {
        resetStates()
    }
    // SERVIDOR users stop here, so their name fields stay cleared.
    if (usuario.tipo == TipoUsuario.SERVIDOR) return
    turmaRepository.buscarTurma(usuario).collect {
        launchTurmaNameFormat(it, scope)
    }
}
