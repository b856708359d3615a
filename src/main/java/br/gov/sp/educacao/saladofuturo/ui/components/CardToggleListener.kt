package br.gov.sp.educacao.saladofuturo.ui.components

import android.view.View
import android.widget.RelativeLayout
import br.gov.sp.educacao.saladofuturo.databinding.TaskHeaderBinding

/**
 * Mode 0 expands the card. Any other value collapses it through resetCardHeight.
 */
class CardToggleListener(private val c: TarefaCard, val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            // Throws ClassCastException if the card's binding is not a TaskHeaderBinding.
            0 -> (this.c.binding as TaskHeaderBinding).let {

                it.card.layoutParams.also { lp ->
                    lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT
                    // Assigning layoutParams back requests a relayout. Changing the height in
                    // place alone would not.
                    it.card.layoutParams = lp
                }

                it.btnMostrar.visibility = View.GONE
                it.btnOcultar.visibility = View.VISIBLE
                it.titulo.isSingleLine = false
                it.descricao.isSingleLine = false

            }
            else -> {
                c.resetCardHeight()
            }
        }
    }
}
