package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

import android.text.Editable
import android.text.TextWatcher
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.ui.components.LetterView

/**
 * The form 4 of the letter watcher (the login fields' forms 0-3 are ui.login.LetterTextWatcher),
 * written from its caller: a letter typed into box [index] is stored in the answer (an empty box
 * stores Char.MIN_VALUE), the box takes the filled or empty look, the next box takes the focus,
 * and the question and its button are refreshed.
 */
class LetterTextWatcher(
    private val index: Int,
    private val form: Int,
    private val owner: PreencherLetrasController,
    private val letterView: LetterView
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val letras = owner.question.preencherLetras ?: return
        if (letras.letrasRespondidas == null) letras.setLetrasRespondidas(null)
        val letra = s?.firstOrNull()?.uppercaseChar() ?: Char.MIN_VALUE
        letras.letrasRespondidas?.set(index, letra)
        letterView.editText.setBackgroundResource(
            if (letra == Char.MIN_VALUE) R.drawable.shape_letra_vazia else R.drawable.shape_letra_preenchida
        )
        if (letra != Char.MIN_VALUE) owner.letterViews.getOrNull(index + 1)?.editText?.requestFocus()
        owner.onComplete(owner.question)
        owner.updateButtonState()
    }
}
