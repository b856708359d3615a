/*
 * Asks for confirmation before deleting an image, and changes nothing until the DeleteMediaDialog
 * callback runs. That callback removes the media, shows a message, updates the view and then
 * reports the question through onChange.
 */
package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import br.gov.sp.educacao.saladofuturo.custom.dialogs.dialogs_questao_multimidia.DeleteMediaDialog
import br.gov.sp.educacao.saladofuturo.data.model.questao.Multimidia

class ConfirmImagemDeleteLambda(
    private val fragment: TarefaMidiaLayout,
    private val items: ArrayList<Multimidia.Midia>,
) : (Multimidia.Midia) -> Unit {
    override fun invoke(midia: Multimidia.Midia) {
        DeleteMediaDialog {
            // The media is removed both from the adapter list and from questao's mediaUrl;
            // ArrayList.remove drops only the first equal element and does nothing if it is
            // absent.
            items.remove(midia)
            fragment.questao.let { media ->
                media.multimidia?.mediaUrl?.remove(midia)
            }
            fragment.activity.showMessage(1, "Imagem excluída.")
            // When the last image is gone, the whole layout root is hidden rather than refreshing
            // an empty adapter.
            if (items.isEmpty()) {
                (fragment.binding.root as ConstraintLayout).visibility = View.GONE
            } else {
                fragment.adapterImagem.notifyDataSetChanged()
            }
            // onChange runs last, so the receiver gets the question without the deleted image.
            fragment.onChange(fragment.questao)
        }.show(fragment.fragmentManager, null)
    }
}
