/*
 * Handles a Flutter method-channel call that carries a user and password. It casts the first
 * argument to the Result and the second to a map, marks the login view model busy, and starts a
 * student RA login with the credentials, handing it the Result to answer. It then marks the
 * activity started.
 */
package br.gov.sp.educacao.saladofuturo.bridge

import br.gov.sp.educacao.saladofuturo.data.model.TipoUsuario
import io.flutter.plugin.common.MethodChannel

internal class CredentialsLoginHandler(private val activity: FlutterBridgeActivity) : (Any?, Any?) -> Unit {
    override fun invoke(result: Any?, args: Any?) {
        val r = result as MethodChannel.Result
        // The map must hold String values under user and password; a missing or differently typed
        // value throws on the cast.
        val map = args as HashMap<*, *>
        val user = map["user"] as String
        val password = map["password"] as String

        activity.loginViewModel.isLoginInProgress = true

        activity.loginViewModel.loginByRa(
            "",
            "",
            "",
            "",
            "",
            user,
            password,
            TipoUsuario.ALUNO,
            null,
            r
        )
        activity.started = true
    }
}
