package br.gov.sp.educacao.saladofuturo.custom

import android.widget.Checkable
import android.widget.CompoundButton

/**
 * Mirrors the inner box's state onto its row (CheckChangeListener's kinds 0 and 1, which the rows
 * use while that multi-role listener can't compile). Writing only on a difference ends the cycle
 * where setting the row fires this listener again.
 */
class CheckMirrorListener(private val row: Checkable) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        if (row.isChecked != isChecked) {
            row.isChecked = isChecked
        }
    }
}
