package br.gov.sp.educacao.saladofuturo.ui.login

import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import br.gov.sp.educacao.saladofuturo.databinding.ActivityLoginBinding

/**
 * Put on a login field that was refused empty (field 0 nickname, 1 RA, 2 document, 3 password):
 * once text is typed the field gets back the stroke and hint colours it had before.
 */
class LetterTextWatcher(
    private val strokeColor: Int,
    private val field: Int,
    private val binding: ActivityLoginBinding,
    private val hintColor: ColorStateList?
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (s.isNullOrEmpty()) return
        val layout = when (field) {
            0 -> binding.layoutNickname
            1 -> binding.layoutRa
            2 -> binding.layoutDocumento
            else -> binding.layoutSenha
        }
        layout.boxStrokeColor = strokeColor
        layout.hintTextColor = hintColor
    }
}
