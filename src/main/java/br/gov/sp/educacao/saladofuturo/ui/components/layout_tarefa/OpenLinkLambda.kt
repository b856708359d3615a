/*
 * Opens a LINK attachment in WebViewActivity, passing its url as the "EXTRA_URL" extra; any other
 * media type, or a null url, does nothing.
 */
package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

import android.content.Intent

import androidx.constraintlayout.widget.ConstraintLayout

import br.gov.sp.educacao.saladofuturo.data.model.questao.Multimidia
import br.gov.sp.educacao.saladofuturo.ui.webview.WebViewActivity

class OpenLinkLambda(
    private val fragment: TarefaMidiaLayout
) : (Multimidia.Midia) -> Unit {
    override fun invoke(midia: Multimidia.Midia) {
        if (midia.tipo == Multimidia.TipoMidia.LINK) {
            val url = midia.url ?: return // Garante que a URL não é nula
            // binding.container must be a ConstraintLayout or the cast throws; its context both
            // builds the Intent and starts the activity.
            val intent = Intent((fragment.binding.container as ConstraintLayout).context, WebViewActivity::class.java).apply {
                putExtra("EXTRA_URL", url)
            }
            (fragment.binding.container as ConstraintLayout).context.startActivity(intent)
        }
    }
}
