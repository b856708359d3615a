/*
 * Click listener for a TarefaCard header. Mode 0 lets the header grow to wrap its content and lets
 * the title and description wrap onto several lines, while any other mode calls the card's
 * resetCardHeight to collapse it. TarefaCard.bindCard attaches mode 0 to the expand button and
 * mode 1 to the collapse button.
 */
package br.gov.sp.educacao.saladofuturo.ui.components

import android.view.View
import android.widget.RelativeLayout
import br.gov.sp.educacao.saladofuturo.databinding.TaskHeaderBinding

class CardToggleListener(private val c: TarefaCard, val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> (this.c.binding as TaskHeaderBinding).let {

                it.rootLayout.layoutParams.also { lp ->
                    lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT
                    // Assigning the params back, rather than only changing the height field, makes
                    // the view request a new layout so the height change is applied.
                    it.rootLayout.layoutParams = lp
                }

                // Swapping the buttons leaves only the collapse button clickable while the header
                // is expanded.
                it.btnExpandeCabecalho.visibility = View.GONE
                it.btnRecolheCabecalho.visibility = View.VISIBLE
                it.txtNomeTarefa.isSingleLine = false
                it.txtDescricaoTarefa.isSingleLine = false

            }
            else -> {
                c.resetCardHeight()
            }
        }
    }
}
