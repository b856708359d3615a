/*
 * Opens an image attachment full screen. For IMAGEM media with a non-null url, the url goes under
 * "image_url" in a Bundle set as the arguments of a new FullscreenImageDialog, which is shown with
 * the fragment's fragmentManager. Other media types and null urls are ignored.
 */
package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

import android.os.Bundle

import br.gov.sp.educacao.saladofuturo.custom.dialogs.FullscreenImageDialog
import br.gov.sp.educacao.saladofuturo.data.model.questao.Multimidia

class OpenImagemFullscreenLambda(
    private val fragment: TarefaMidiaLayout,
) : (Multimidia.Midia) -> Unit {
    override fun invoke(midia: Multimidia.Midia) {
        if (midia.tipo == Multimidia.TipoMidia.IMAGEM) {
            val url = midia.url ?: return

            // Cria bundle com a URL
            val args = Bundle().apply {
                putString("image_url", url)
            }

            // Cria o dialog e envia os argumentos via setArguments
            FullscreenImageDialog()
                .apply { arguments = args }
                .show(fragment.fragmentManager, "FullScreenImageDialog")
        }
    }
}
