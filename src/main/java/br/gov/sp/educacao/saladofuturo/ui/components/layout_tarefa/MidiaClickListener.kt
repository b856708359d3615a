/*
 * Sends a click on one media card control to a holder callback chosen by the id given at
 * construction: 0 calls onSelect, while 1 and every other id call onRemove, each with the bound
 * midia.
 */
package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

import android.view.View

import br.gov.sp.educacao.saladofuturo.data.model.questao.Multimidia

class MidiaClickListener(
    private val holder: MidiaCardViewHolder,
    private val midia: Multimidia.Midia,
    private val id: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            0 -> {
                // The callbacks are nullable, so when one is unset the click does nothing.
                holder.onSelect?.invoke(midia)
            }

            1 -> {
                holder.onRemove?.invoke(midia)
            }

            else -> {
                holder.onRemove?.invoke(midia)
            }
        }
    }
}
