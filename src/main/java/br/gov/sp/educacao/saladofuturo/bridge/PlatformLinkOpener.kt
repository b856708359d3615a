/*
 * Builds a platform's address by filling its placeholders with values fetched on demand, opens it
 * in WebViewActivity, logs the click to Firebase Analytics, and passes the unavailable-resource
 * message to a_2.x if that step throws.
 */
package br.gov.sp.educacao.saladofuturo.bridge

import android.content.Intent
import androidx.core.os.bundleOf
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.data.model.Plataforma
import br.gov.sp.educacao.saladofuturo.ui.webview.WebViewActivity
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.chromium.support_lib_boundary.util.a_2

class PlatformLinkOpener(private val activity: FlutterBridgeActivity, private val platform: Plataforma) {

    suspend fun open() {
        // Each of the four values is fetched only when the platform reports its placeholder check
        // true, one after another on Dispatchers.IO; otherwise it stays null.
        val token = if (platform.hasSeducTokenPlaceholder()) {
            withContext(Dispatchers.IO) { PlatformHomeLoader(activity, platform).load() }
        } else {
            null
        }
        val nome = if (platform.hasAuthTokenPlaceholder()) {
            withContext(Dispatchers.IO) { UserNameLoader(activity).load() }
        } else {
            null
        }
        val usuarioId = if (platform.hasEmailPlaceholder()) {
            withContext(Dispatchers.IO) { UserIdLoader(activity).load() }
        } else {
            null
        }
        val email = if (platform.hasSedTokenPlaceholder()) {
            withContext(Dispatchers.IO) { UserEmailLoader(activity).load() }
        } else {
            null
        }
        // Loader failures happen before this try and reach the caller; only failures while
        // filling, starting the activity or logging are caught.
        try {
            // Arguments are positional: token, nome, usuarioId, email, in that order.
            val url = platform.fillPlaceholders(
                token,
                nome,
                usuarioId,
                email,
            )
            val intent = Intent(activity, WebViewActivity::class.java).apply {
                putExtra("EXTRA_URL", url)
            }
            activity.startActivity(intent)
            val label = platform.nome
            // Lowercasing yields the screen name "pagina_plataformas_de_aprendizagem".
            val screen = "PAGINA_PLATAFORMAS_DE_APRENDIZAGEM".lowercase()
            val bundle = bundleOf(
                "tela_secao" to screen,
                "destino" to label
            )
            Firebase.analytics.logEvent("link_externo_clique", bundle)
        } catch (_: Exception) {
            a_2.x(activity, activity.getString(R.string.mensagem_recurso_indisponivel), 3, null)
        }
    }
}
