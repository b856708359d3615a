/*
 * Builds the user profile that Flutter receives as a JSON string. In a coroutine on the activity's
 * lifecycleScope, it loads the user and profiles and starts a one-time user-data fetch. It then
 * reads notification subscriptions and serializes a UserFlutterModel with Gson. Every model field
 * is nullable, so a missing user still produces a success reply rather than an error.
 */
package br.gov.sp.educacao.saladofuturo.bridge

import androidx.lifecycle.lifecycleScope
import br.gov.sp.educacao.saladofuturo.bridge.model.UserFlutterModel
import br.gov.sp.educacao.saladofuturo.data.model.TipoUsuario
import com.google.gson.Gson
import io.flutter.plugin.common.MethodChannel
import java.util.Locale
import kotlinx.coroutines.launch

class UserDataHandler(private val activity: FlutterBridgeActivity) : (MethodChannel.Result) -> Unit {
    override fun invoke(result: MethodChannel.Result) {
        activity.lifecycleScope.launch {
            val user = activity.homeViewModel.getUsuario()
            val profiles = activity.homeViewModel.getProfiles()
            // The started flag is cleared only when a user exists, so fetchUserData runs once, on
            // the first call that has a user.
            if (user != null && activity.started) {
                activity.masterViewModel.fetchUserData(user)
                activity.started = false
            }
            // For users other than RESPONSAVEL, the class-list state is queried and its value
            // discarded, so this line only affects timing.
            if (user != null && user.tipo != TipoUsuario.RESPONSAVEL) {
                activity.masterViewModel.mensagem.getNNSafe { it != null }
            }
            val subscription = activity.homeViewModel.subscribeNotifications()
            // Class and school names come from the subscription, not the user, so a null
            // subscription leaves them null.
            val userClass = subscription?.turma?.toTurma()
            val whiteList = activity.homeViewModel.unsubscribeNotifications()
            val model = UserFlutterModel(
                nome = user?.nome?.toNameCase(),
                loginSed = user?.loginSed?.lowercase(),
                cpf = user?.cpf,
                turmaNome = userClass?.nome?.toNameCase(),
                turmaCodigoSed = user?.codigoSed,
                escolaNome = userClass?.nomeEscola?.toNameCase(),
                perfil = user?.tipo?.value,
                acesso = whiteList,
                tokenSessao = user?.tokenSessao,
                whiteList = user?.whiteListDominios,
                turmas = profiles,
            )
            result.success(Gson().toJson(model))
        }
    }
}

// Lowercases the text and capitalizes the first letter of each space-separated word.
private fun String.toNameCase(): String {
    // Example: "SALA  DE AULA" becomes "Sala  De Aula"; the double space yields an empty word that
    // stays empty, so spacing is kept.
    val words = lowercase(Locale.getDefault()).split(" ").toMutableList()
    words.forEachIndexed { index, word ->
        words[index] = word.replaceFirstChar { it.uppercase() }
    }
    return words.joinToString(" ")
}
