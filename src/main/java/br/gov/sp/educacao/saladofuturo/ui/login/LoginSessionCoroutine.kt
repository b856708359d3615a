/*
 * Logs a user in and stores the result. It first clears stored user data, then gets a session
 * either by nick and password or by a token from a credentials call. If the session has no data,
 * it posts an error status on the main thread, logs a failure analytics event and returns an error
 * through the method channel result. Otherwise it builds the user, fills in the SED fields, saves
 * the user and its profiles, and publishes the user on the main thread. It then logs a success
 * event and completes the result.
 */
package br.gov.sp.educacao.saladofuturo.ui.login

import android.os.Bundle

import br.gov.sp.educacao.saladofuturo.data.model.Profile
import com.google.firebase.analytics.ktx.analytics

import io.flutter.plugin.common.MethodChannel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun loginSessionCoroutine(
    controller: LoginViewModel,
    response: br.gov.sp.educacao.saladofuturo.data.retrofit.response.login.LoginCompletoResponse?,
    login: String,
    senha: String,
    ra: String,
    rd: String,
    ufRa: String,
    rg: String,
    rne: String,
    result: MethodChannel.Result?,
    tipo: br.gov.sp.educacao.saladofuturo.data.model.TipoUsuario,
    scope: CoroutineScope
) {
    // Runs before any network call, so stored user data is cleared even when the login then fails.
    controller.usuarioRoomRepository.limparDadosUsuario()

    var effectiveResponse = response

    // The nick path is taken only when no response was passed in and a login is in progress;
    // effectiveResponse then stays null, so the SED fields below are null and no profiles are
    // saved.
    val sessionResponse = if (effectiveResponse == null && controller.isLoginInProgress) {
        br.gov.sp.educacao.saladofuturo.MyApp.userSessionApi.createUserSessionByNick(
            login.trim(),
            senha.trim()
        )
    } else {
        if (effectiveResponse == null) {
            // Identificador do usuário: RA completo, RG com UF ou RNE
            val identificador = when {
                // For example, ra "123", rd "4" and ufRa "SP" give "1234SP", while rg "55" with
                // ufRa "SP" gives "rg55SP".
                ra.isNotBlank() -> "${ra.trim()}${rd.trim()}${ufRa.trim()}"
                rg.isNotBlank() -> "rg${rg.trim()}${ufRa.trim()}"
                rne.isNotBlank() -> "rne${rne.trim()}"
                else -> ""
            }
            // This result replaces effectiveResponse, so the token, user fields and profiles below
            // all come from it.
            effectiveResponse = withContext(Dispatchers.Default) {
                controller.credenciaisApiRepository.k(identificador, senha)
            }
        }
        // A missing response or token is sent as an empty string.
        br.gov.sp.educacao.saladofuturo.MyApp.userSessionApi.createUserSessionByEduspToken(
            effectiveResponse?.token ?: ""
        )
    }

    val user = sessionResponse.data
    if (user == null) {
        var mensagemErro = sessionResponse.errorMessage ?: ""
        var codigoErro = ""
        // LiveData.value must be set on the main thread, hence the launch on Dispatchers.Main.
        scope.launch(Dispatchers.Main) {
            mensagemErro = sessionResponse.errorMessage ?: ""
            controller.statusLiveData.value = LoginStatus(mensagemErro, 2)
        }
        val errorMessage = sessionResponse.errorMessage

        val bundle = Bundle()
        bundle.putBoolean("sucesso", false)
        bundle.putString("tipo_erro", errorMessage)
        com.google.firebase.ktx.Firebase.analytics.logEvent("login_tentativa", bundle)
        result?.error(codigoErro, mensagemErro, null)
    } else {
        val usuarioApiKt = okhttp3.internal.platform.l.N(user, effectiveResponse?.usuario?.nome, user.nick)
        if (!controller.isLoginInProgress && tipo == br.gov.sp.educacao.saladofuturo.data.model.TipoUsuario.ALUNO) {
            if (rd.isEmpty()) {
                // When rd is empty, the last character of ra is its digit: ra "12345" becomes ra
                // "1234" and digito "5".
                usuarioApiKt.digito = ra.last().toString()
                usuarioApiKt.ra = ra.substring(0, ra.length - 1)
            } else {
                usuarioApiKt.ra = ra
                usuarioApiKt.digito = rd
            }

            usuarioApiKt.uf = ufRa
            usuarioApiKt.senha = senha
        }

        usuarioApiKt.tipo = tipo
        usuarioApiKt.loginSed = effectiveResponse?.usuario?.login
        usuarioApiKt.codigoSed = effectiveResponse?.usuario?.idUsuario
        usuarioApiKt.tokenSessaoSed = effectiveResponse?.token
        usuarioApiKt.cpf = effectiveResponse?.usuario?.cpf

        // Saved after the clear at the top, so only this user remains stored.
        controller.usuarioRoomRepository.salvarUsuario(usuarioApiKt)

        scope.launch(Dispatchers.Main) {
            controller.usuarioLogado.value = usuarioApiKt
        }

        // Each profile is keyed to idUsuario, or to 0 when that is missing.
        effectiveResponse?.usuario?.perfis?.forEach { perfisResponse ->
            val profile = Profile(
                perfisResponse.cdPerfil,
                perfisResponse.cdComportamento,
                effectiveResponse?.usuario?.idUsuario ?: 0L,
                perfisResponse.perfil,
                perfisResponse.comportamento,
            )
            controller.usuarioRoomRepository.profileDao?.inserir(profile.toEntity())
        }

        // For a student this is built from the raw inputs, so ra "123", rd "4" and ufRa "SP" give
        // "user_id: 1234SP".
        val textoFirebase = if (tipo == br.gov.sp.educacao.saladofuturo.data.model.TipoUsuario.ALUNO) {
            "user_id: ${ra + rd + ufRa}"
        } else {
            "user_id: ${usuarioApiKt.codigo}"
        }
        val perfil = usuarioApiKt.tipo.toString()
        val bundle = Bundle()
        bundle.putString("perfil", perfil)
        bundle.putString("identificador_user", textoFirebase)
        com.google.firebase.ktx.Firebase.analytics.logEvent("login_sucesso", bundle)
        result?.success(null)
    }
}
