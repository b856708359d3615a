/*
 * Limits a letter box to one valid upper-cased character and controls where spaces may go. filter
 * looks only at the first typed character and drops it, by returning an empty string, when it is
 * invalid or when the input is empty. If the box is empty, the upper-cased character is returned
 * so the edit goes ahead. If the box already holds a letter, the filter returns nothing and calls
 * letterView.setLetra(c) instead.
 */
package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

import android.text.InputFilter
import android.text.Spanned
import br.gov.sp.educacao.saladofuturo.data.model.questao.PreencherLetras
import br.gov.sp.educacao.saladofuturo.ui.components.LetterView

class LetterInputFilter(val index: Int, val letterView: LetterView, val owner: PreencherLetrasController) : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        return if (source.isNotEmpty()) {
            val pos = index
            val c: Char = source.first().uppercaseChar()
            if (PreencherLetras.isValidLetter(c)) {
                // A space is not allowed at either end or next to another space
                if (c == ' ') {
                    // The ends are the first and last entries of owner.letterViews, so with five
                    // boxes a space is refused at index 0 and at index 4.
                    val isFirstOrLast = pos == 0 || pos == owner.letterViews.size - 1
                    if (isFirstOrLast) {

                        ""
                    } else {
                        // Neighbours are read from their EditText text. A space typed at index 2
                        // is refused when box 1 or box 3 already holds a space. The pos - 1 and
                        // pos + 1 lookups stay in range because both ends were handled above.
                        val text = owner.letterViews[pos - 1].editText.text.toString()
                        val leftChar = if (text.isEmpty()) '\u0000' else text[0]
                        val text2 = owner.letterViews[pos + 1].editText.text.toString()
                        val rightChar = if (text2.isEmpty()) '\u0000' else text2[0]

                        if (leftChar == ' ' || rightChar == ' ') {
                            ""
                        } else {
                            // An empty dest means the box has no letter yet, so the typed space
                            // passes through as the edit itself.
                            if (dest.isNullOrEmpty()) {
                                c.toString()
                            } else {
                                letterView.setLetra(c)
                                ""
                            }
                        }
                    }
                } else {
                    // Typing into a filled box does not append: the filter swallows the input and
                    // setLetra writes the new character.
                    if (dest.isNullOrEmpty()) {
                        c.toString()
                    } else {
                        letterView.setLetra(c)
                        ""
                    }
                }
            } else {
                ""
            }
        } else {
            ""
        }
    }
}
