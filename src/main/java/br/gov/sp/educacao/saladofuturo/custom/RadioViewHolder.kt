/*
 * Holds one selection row and finds its radio button once, when the holder is created, so each
 * bind can reuse it.
 */
package br.gov.sp.educacao.saladofuturo.custom

import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import br.gov.sp.educacao.saladofuturo.R

class RadioViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val radioButton: RadioButton = view.findViewById(R.id.btn_radio)
}
