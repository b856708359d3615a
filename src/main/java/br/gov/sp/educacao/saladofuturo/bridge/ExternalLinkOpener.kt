/*
 * Opens the materials page for a token in WebViewActivity and logs the click to Firebase
 * Analytics, or, with no token, passes the unavailable-resource message to a_2.x.
 */
package br.gov.sp.educacao.saladofuturo.bridge

import android.content.Intent
import androidx.core.os.bundleOf
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.ui.webview.WebViewActivity
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import org.chromium.support_lib_boundary.util.a_2

class ExternalLinkOpener(private val activity: FlutterBridgeActivity, private val token: String?) {

    fun open() {
        if (token != null) {
            val url = "https://materials.example/Autenticacao?t=$token"
            val intent = Intent(activity, WebViewActivity::class.java).apply {
                // The page address travels to WebViewActivity under the EXTRA_URL key.
                putExtra("EXTRA_URL", url)
            }
            activity.startActivity(intent)
            val label = activity.getString(R.string.home_fragment_materiais)
            // Lowercasing gives the logged screen name "menu_lateral".
            val screen = "MENU_LATERAL".lowercase()
            val bundle = bundleOf(
                "tela_secao" to screen,
                "destino" to label
            )
            // Logged only after startActivity returns, so an exception there skips the event.
            Firebase.analytics.logEvent("link_externo_clique", bundle)
        } else {
            a_2.x(activity, activity.getString(R.string.mensagem_recurso_indisponivel), 3, null)
        }
    }
}
