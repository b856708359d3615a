/*
 * Compound view that inflates layout_letra_preencher_letras and shows a single letter in its edit
 * text, with setLetra filling or clearing that field.
 */
package br.gov.sp.educacao.saladofuturo.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import br.gov.sp.educacao.saladofuturo.R

class LetterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): ConstraintLayout(context, attrs) {

    val editText: AppCompatEditText

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.layout_letra_preencher_letras, this)
        editText = findViewById(R.id.txt_letra)
    }

    fun setLetra(letra: Char) {
        // Character.MIN_VALUE stands for no letter and clears the field, while any other char is
        // shown as a one-character string.
        if(Character.MIN_VALUE == letra) editText.setText("") else editText.setText(letra.toString())
    }
}
