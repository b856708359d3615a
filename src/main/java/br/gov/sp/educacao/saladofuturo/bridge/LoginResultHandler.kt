/*
 * Takes a login result from Flutter as a list holding a JSON body and a user type. It parses the
 * body into LoginCompletoResponse and routes it: responsible users go to loginByLogin, and any
 * other type goes to loginByRa as student or staff. On both paths the Result is handed on to be
 * answered, and the activity is marked started.
 */
package br.gov.sp.educacao.saladofuturo.bridge

import br.gov.sp.educacao.saladofuturo.data.model.TipoUsuario
import br.gov.sp.educacao.saladofuturo.data.retrofit.response.login.LoginCompletoResponse
import com.google.gson.Gson
import io.flutter.plugin.common.MethodChannel

internal class LoginResultHandler(private val activity: FlutterBridgeActivity) :
    (Any?, Any?) -> Unit {
    override fun invoke(p0: Any?, p1: Any?) {
        val result = p0 as MethodChannel.Result
        // Only a non-empty list is handled. It needs a String JSON body at index 0 and a type at
        // index 1.
        if (p1 is List<*> && p1.isNotEmpty()) {
            val body = Gson().fromJson(p1[0] as String, LoginCompletoResponse::class.java)

            // The type is matched on its string form. For example, student gives ALUNO, while any
            // unknown value, including null (read as "null"), becomes SERVIDOR.
            val userType = when ("${p1[1]}") {
                "responsible" -> TipoUsuario.RESPONSAVEL

                "student" -> TipoUsuario.ALUNO
                else -> TipoUsuario.SERVIDOR
            }

            if (userType == TipoUsuario.RESPONSAVEL) {
                activity.loginViewModel.loginByLogin("", "", "", body, result)
                activity.started = true
            } else {
                // The last two characters are stripped before the value is passed on
                val raResponse =
                    body.statusRetorno.substring(0, body.statusRetorno.length - 2)

                // raResponse goes first and every other text argument is empty. For example, a
                // statusRetorno of 1234567890 becomes 12345678; a value shorter than two
                // characters makes substring throw.
                activity.loginViewModel.loginByRa(
                    raResponse,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    userType,
                    body,
                    result
                )
                activity.started = true
            }
        }
    }

}
