/*
 * Draws a range of a Spannable in bold as a link and forwards taps to the given callback.
 */
package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableRangeSpan(
    private val callback: () -> Unit,
    private val spannable: Spannable,
    private val start: Int,
    private val end: Int,
    private val isCurrent: Boolean,
    private val color: Int
): ClickableSpan() {
    override fun onClick(textView: View) {
        callback()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The underline appears only when the text from start to end is blank, so a span over
        // spaces gets one and a span over a word does not.
        ds.isUnderlineText = spannable.subSequence(start, end).toString().isBlank()
        ds.isFakeBoldText = true
        // The current span keeps the link colour set by the superclass.
        if (!isCurrent) {
            ds.color = color
        }
    }
}
