/*
 * Restores the saved session for the current user, branching on whether a user exists, its type
 * and the server's session check. A missing user only marks the view model loaded. A RESPONSAVEL
 * user is handed to SyncUserCoroutine. Any other user is checked through `MyApp.userSessionApi`; a
 * failed check either notifies or reschedules `checkUpdateTask`. A successful check has the merged
 * user replace `currentUser`, get saved, and drive `fetchUserData` and `responseStatus`.
 */
package br.gov.sp.educacao.saladofuturo.ui.master

import androidx.lifecycle.viewModelScope
import br.gov.sp.educacao.saladofuturo.MyApp
import br.gov.sp.educacao.saladofuturo.data.model.TipoUsuario
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.internal.platform.l
import tv.ip.realmssdk.model.SessionId
import tv.ip.realmssdk.model.SessionKey
import kotlin.coroutines.coroutineContext
import kotlin.random.Random

class LoadSessionCoroutine(
    private val viewModel: MasterViewModel
) {
    suspend operator fun invoke() {
        val usuario = viewModel.usuarioRepository.buscarUsuarioAtual()

        if (usuario == null) {
            // With no stored user there is nothing to restore, so only the loaded state is
            // signalled before returning.
            CoroutineScope(coroutineContext).launch(Dispatchers.Main) { viewModel.markLoaded() }
            return
        }

        viewModel.currentUser = usuario

        usuario.tipo?.let {
            // The type is published first, so observers get it even for RESPONSAVEL users, who
            // return early below.
            CoroutineScope(coroutineContext).launch(Dispatchers.Main) { SetUserTypeCoroutine(viewModel, it).invoke() }
        }

        // RESPONSAVEL users skip `identifyUser` and the session check here. SyncUserCoroutine is
        // launched in `viewModelScope` rather than in this call's coroutine.
        if (viewModel.currentUser?.tipo == TipoUsuario.RESPONSAVEL) {
            viewModel.currentUser?.let {
                viewModel.viewModelScope.launch(Dispatchers.Main) { SyncUserCoroutine(it, viewModel).invoke() }
            }
            return
        }

        viewModel.identifyUser(usuario)

        val sessionId = SessionId(usuario.idSessao)
        val sessionKey = SessionKey(usuario.chaveSessao)
        val responseSessao = MyApp.userSessionApi.checkUserSession(sessionId, sessionKey)
        val userSessao = responseSessao.data

        if (userSessao == null) {
            // podemos cair em tratamento de erro...
            if (responseSessao.statusCode == 401 || responseSessao.statusCode == 403) {
                // A 401 or 403 means the session was rejected, so the failure notice is raised
                // instead of a retry.
                CoroutineScope(coroutineContext).launch(Dispatchers.Main) { NotifyFailureCoroutine(viewModel).invoke() }
            } else {
                // reagenda a verificação da sessão
                val delayInterval = when (responseSessao.statusCode) {
                    // The `* 1000` applies to the whole `when`, turning seconds into milliseconds.
                    // For example, status 0 gives 30,000 ms, a 503 gives 60,000 to 299,000 ms
                    // because the upper bound of `nextInt` is exclusive, and a 404 gives 30,000 to
                    // 59,000 ms.
                    0 -> 30
                    in 500..599 -> Random.nextInt(60, 300)
                    else -> Random.nextInt(30, 60)
                } * 1000
                val handler = viewModel.mainHandler
                // Clearing pending posts first leaves a single scheduled `checkUpdateTask` instead
                // of stacking repeats.
                handler.removeCallbacks(viewModel.checkUpdateTask)
                handler.postDelayed(viewModel.checkUpdateTask, delayInterval.toLong())
            }
            return
        }

        // aproveita os valores de usuario anterior
        val usuarioSessao = l.N(userSessao, null, usuario.apelido).apply {
            // These assignments run after the object is built, so for these eight fields the
            // stored user's values win over whatever the built object held.
            ra = usuario.ra
            digito = usuario.digito
            uf = usuario.uf
            senha = usuario.senha
            tipo = usuario.tipo
            loginSed = usuario.loginSed
            codigoSed = usuario.codigoSed
            tokenSessaoSed = usuario.tokenSessaoSed
        }
        viewModel.currentUser = usuarioSessao
        (viewModel.usuarioRepository as UsuarioRepository).apply {
            // The merged user is persisted before `fetchUserData` and `responseStatus` run.
            usuarioDao.salvarUsuarioAtual(usuarioSessao.toEntity())
            atualizarFotoAluno(usuarioSessao)
        }
        viewModel.fetchUserData(usuarioSessao)
        // `responseStatus` is launched on the main dispatcher, not awaited, so this call returns
        // without waiting for it.
        viewModel.viewModelScope.launch(Dispatchers.Main) { viewModel.responseStatus(usuarioSessao) }
    }
}
