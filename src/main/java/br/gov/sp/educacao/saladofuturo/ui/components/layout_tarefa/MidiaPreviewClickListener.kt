/*
 * Routes a tap on a media preview to its holder: action 0 calls onSelect with the item, while 1
 * and every other code call onRemove; an unset callback makes the tap do nothing.
 */
package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

import android.view.View
import br.gov.sp.educacao.saladofuturo.data.model.questao.Multimidia.Midia

class MidiaPreviewClickListener(
    private val holder: MidiaItemViewHolder,
    private val midia: Midia,
    private val tipoAcao: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (tipoAcao) {
            0 -> holder.onSelect?.invoke(midia)

            1 -> holder.onRemove?.invoke(midia)

            else -> holder.onRemove?.invoke(midia)
        }
    }
}
