/*
 * Re-checks a stored user's login on the Default dispatcher. When the server returns a different
 * token, it rebuilds, saves and identifies the user. A non-200 response or an unbuildable user
 * raises a notice on the main dispatcher. A null response or an unchanged token ends quietly.
 */
package br.gov.sp.educacao.saladofuturo.ui.master

import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import java.net.HttpURLConnection
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SyncUserCoroutine(
    private val user: Usuario,
    private val viewModel: MasterViewModel
) {
    suspend operator fun invoke() {
        val response = withContext(Dispatchers.Default) {
            FetchLoginResponseCoroutine(user, viewModel).invoke()
        }

        // confere possíveis erros
        if (response == null) {
            // Null comes back when `loginSed` or `senha` is missing or when the repository call
            // yields null, and nothing is notified.
            return
        } else if (response.statusCode != HttpURLConnection.HTTP_OK) {
            CoroutineScope(coroutineContext).launch(Dispatchers.Main) {
                NotifyErrorCoroutine(viewModel).invoke()
            }
            return
        }

        // compara os tokens e evita refresh se for igual
        if (response.token == user.tokenSessaoSed) return

        // Both fields were non-null for the fetch to return a response, so `toString()` only
        // changes their type.
        val password = user.senha.toString()
        val ra = user.loginSed.toString()
        val response2Usuario = response.token
            ?.run { response.usuario?.toUsuario(this, password, ra, user.tokenSessao) }

        // Null here means the response had no token or no `usuario`, or `toUsuario` returned null.
        if (response2Usuario == null) {
            CoroutineScope(coroutineContext).launch(Dispatchers.Main) {
                NotifyUnauthorizedCoroutine(viewModel).invoke()
            }
            return
        }

        // The user is saved before `identifyUser` sees it.
        viewModel.usuarioRepository.salvarUsuario(response2Usuario)
        viewModel.identifyUser(response2Usuario)
    }
}
