/*
 * Limits how many words one edit may add to an AppCompatEditText, with a single-use bypass keyed
 * on the field's tag. Android calls filter on every change and puts the returned text in place of
 * the typed source.
 */
package br.gov.sp.educacao.saladofuturo.extensions

import android.text.InputFilter
import android.text.Spanned
import android.util.Log
import androidx.appcompat.widget.AppCompatEditText

// Lets text equal to the field's tag through once; otherwise blocks input that adds more than one word at a time.
class WordCountInputFilter(
    private val editText: AppCompatEditText,
    private val mode: Int = 0
) : InputFilter {

    override fun filter(
        source: CharSequence, start: Int,
        end: Int, dest: Spanned?, dstart: Int, dend: Int
    ): CharSequence {
        var result: CharSequence = source
        // This is the stretch of existing text being replaced, and it is empty for a plain insert.
        val lastText = dest?.subSequence(dstart, dend)?.toString()
        if (mode != 0) {
            Log.d("TAG_REDACAO", "Titulo filter, source: $result")
            Log.d("TAG_REDACAO", "Titulo filter, lastText: $lastText")
            Log.d("TAG_REDACAO", "-------------------------------------")
        }

        // Clearing the tag makes the bypass single-use, so later identical text goes through the
        // word check.
        if (result == editText.tag) {
            editText.tag = null
        } else if (lastText == null && result.split(" ").size > 1) {
            result = ""
        } else if (lastText != null && result.split(" ").size - lastText.split(" ").size > 1) {
            result = lastText
        }

        return result
    }
}
