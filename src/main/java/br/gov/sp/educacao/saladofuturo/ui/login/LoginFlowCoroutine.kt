/*
 * Runs the login that starts from a login name and password and finishes it for the Flutter side.
 * The flow takes a ready response or fetches one. It checks the status code and the user's
 * profiles. It then enriches the user with session data and dependent nicknames, and persists the
 * user and profiles before publishing them. Every failure posts a LoginStatus message. Most
 * failures also answer the MethodChannel result with an error, and only the full success path
 * answers it with success.
 */
package br.gov.sp.educacao.saladofuturo.ui.login

import br.gov.sp.educacao.saladofuturo.MyApp
import br.gov.sp.educacao.saladofuturo.data.model.Profile
import br.gov.sp.educacao.saladofuturo.data.retrofit.response.login.LoginCompletoResponse
import br.gov.sp.educacao.saladofuturo.data.room.entity.DependentNickEntity
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Declared as a LoginViewModel extension but reads and writes everything through the explicit
 * viewModel argument. It must run on the main thread, because it sets LiveData values directly.
 */
suspend fun LoginViewModel.LoginFlowCoroutine(
    loginResponse: LoginCompletoResponse?,
    viewModel: LoginViewModel,
    login: String,
    result: MethodChannel.Result?,
    uf: String,
    senha: String
) {
    // A supplied loginResponse skips the network call. Otherwise loginStoreCoroutine runs on
    // Dispatchers.Default and execution comes back to the caller's dispatcher afterwards. A null
    // from either source ends the flow here with code 3, without calling result.
    val response = loginResponse ?: withContext(Dispatchers.Default) {
        loginStoreCoroutine(viewModel, login, uf, senha)
    }
    ?: run {
        viewModel.statusLiveData.value = LoginStatus("Erro ao realizar login, tente novamente mais tarde.", 3)
        return
    }

    if (response.statusCode == 200) {
        val usuarioResponse = response.usuario
        // Only users holding profile code 7 may log in through this flow
        if (usuarioResponse == null || usuarioResponse.perfis?.any {
                it.cdPerfil == 7
            } != true
        ) {
            viewModel.statusLiveData.value = LoginStatus(
                "Você não tem acesso a esse perfil. Favor verificar ou acesse o Portal de Atendimento SED.",
                3
            )
            result?.error("LOGIN-WARNING", "Você não tem acesso a esse perfil.", null)
            return
        }

        // A null token makes the whole chain null, and the elvis return below then exits without
        // posting a status or answering result.
        val usuario = response.token
            ?.let { token ->
                usuarioResponse.toUsuario(
                    token,
                    senha,
                    usuarioResponse.login,
                    ""
                )
            }
            ?.let {
                // When the dependents lookup returns null, the user built from the token is kept
                // unchanged, with no session fields filled in.
                val dependentesResponse = viewModel.usuarioAPIRepository.buscarDependentes(
                    it.codigoSed.toString()
                )
                if (dependentesResponse != null) {
                    // The session is only requested when tokenSessaoSed is present. Otherwise
                    // userSession stays null and all three session fields below become empty
                    // strings.
                    val userSession = it.tokenSessaoSed?.let { token ->
                        MyApp.userSessionApi.createUserSessionByEduspToken(
                            token,
                            dependentesResponse.dados?.map { depend ->
                                depend.codigoAluno + "6"
                            }?.toSet()
                        )
                    }
                    it.copy(
                        idSessao = userSession?.data?.sessionId?.value ?: "",
                        chaveSessao = userSession?.data?.sessionKey?.value ?: "",
                        tokenSessao = userSession?.data?.sessionToken?.value ?: ""
                    )
                        .also { user ->
                            userSession?.data?.superviseesDetails?.forEach { detail ->
                                val nick = detail.nick
                                val externalId = detail.externalId
                                // Details lacking either a nick or an externalId are skipped
                                // rather than saved partially.
                                if (nick != null && externalId != null) {
                                    viewModel.usuarioRoomRepository.salvarNickDependente(
                                        DependentNickEntity(
                                            codigoAluno = externalId.toInt(),
                                            nick = nick,
                                            responsavelId = user.codigoSed
                                        )
                                    )
                                }
                            }
                        }
                } else {
                    it
                }
            }
            ?: return

        // The user is stored before being published and before its profiles are saved.
        viewModel.usuarioRoomRepository.salvarUsuario(usuario)

        viewModel.usuarioLiveData.value = usuario
        // Each profile row is tied to the user's codigoSed, falling back to 0 when it is null.
        usuarioResponse.perfis?.forEach { perfil ->
            viewModel.usuarioRoomRepository.salvarPerfil(
                Profile(
                    perfil.cdPerfil,
                    perfil.cdComportamento,
                    usuario.codigoSed ?: 0,
                    perfil.perfil,
                    perfil.comportamento
                )
            )
        }

        Firebase.analytics.logEvent("login_sucesso") {
            param("perfil", usuario.tipo.toString())
            param("identificador_user", login)
        }

        // Flutter is told of success only after every repository write above has returned.
        result?.success(null)
    } else if (response.statusCode == 401) {
        // A 401 is reported with code 2 and the server's own statusRetorno text.
        viewModel.statusLiveData.value = LoginStatus(response.statusRetorno, 2)
        result?.error("LOGIN-WARNING", response.statusRetorno, null)
    } else {
        // Every other status code is reported with code 3.
        viewModel.statusLiveData.value = LoginStatus(response.statusRetorno, 3)
        result?.error("LOGIN-WARNING", response.statusRetorno, null)
    }
}
