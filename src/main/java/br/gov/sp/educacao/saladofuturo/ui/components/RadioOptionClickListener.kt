/*
 * Click handler for a right/wrong option pair: it checks one RadioButton, unchecks the other and
 * reports the choice to the CertoErradoView.
 */
package br.gov.sp.educacao.saladofuturo.ui.components

import android.view.View
import android.widget.RadioButton

class RadioOptionClickListener(
    private val holder: CertoErradoView,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Indexes 0 and 1 select btnCerto and report (true, false); 2 and any other index select
        // btnErrado and report (false, true). Both buttons are set explicitly, so exactly one
        // stays checked.
        when (index) {
            0 -> {
                (holder.binding.btnCerto as RadioButton).isChecked = true
                (holder.binding.btnErrado as RadioButton).isChecked = false
                holder.respostaAlterada(true, false)
            }
            1 -> {
                (holder.binding.btnCerto as RadioButton).isChecked = true
                (holder.binding.btnErrado as RadioButton).isChecked = false
                holder.respostaAlterada(true, false)
            }
            2 -> {
                (holder.binding.btnCerto as RadioButton).isChecked = false
                (holder.binding.btnErrado as RadioButton).isChecked = true
                holder.respostaAlterada(false, true)
            }
            else -> {
                (holder.binding.btnCerto as RadioButton).isChecked = false
                (holder.binding.btnErrado as RadioButton).isChecked = true
                holder.respostaAlterada(false, true)
            }
        }
    }

}
