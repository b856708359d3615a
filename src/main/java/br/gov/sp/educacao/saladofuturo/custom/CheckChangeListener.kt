package br.gov.sp.educacao.saladofuturo.custom

import android.os.Bundle
import android.view.KeyEvent
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatDelegate
import br.gov.sp.educacao.saladofuturo.MyApp
import br.gov.sp.educacao.saladofuturo.custom.pdfviewer.PdfChipHandler
import br.gov.sp.educacao.saladofuturo.ui.configuracao.tema.TemaActivity
import br.gov.sp.educacao.saladofuturo.ui.configuracao.tema.temaAutomaticoAlterado
import com.google.android.material.chip.Chip
import java.util.Locale

/**
 * Dispatches on id: 0 mirrors the state onto a CustomImageCheckBox, 1 onto an ImageRadioButton, 2
 * drives the TemaActivity theme options, and any other id treats the target as a Chip. If the
 * target's type does not match the id, the cast throws ClassCastException.
 */
class CheckChangeListener(target: KeyEvent.Callback, id: Int) : CompoundButton.OnCheckedChangeListener {

    val target: KeyEvent.Callback
    val id: Int

    init {
        this.target = target
        this.id = id
    }

    override fun onCheckedChanged(p0: CompoundButton?, isChecked: Boolean) {

        when (this.id) {

            0 -> {
                val alternativeCheck = this.target as CustomImageCheckBox

                // Writing only on a difference ends the cycle where setting the target fires this
                // listener again.
                if (alternativeCheck.isChecked != isChecked) {
                    alternativeCheck.isChecked = isChecked
                }

            }

            1 -> {
                val alternativeCheck = this.target as ImageRadioButton

                if (alternativeCheck.isChecked != isChecked) {
                    alternativeCheck.isChecked = isChecked
                }
            }

            2 -> temaAutomaticoAlterado(this.target as TemaActivity, isChecked)

            else -> {
                // Chip: passes the change to its group first, then to its own listener
                val btn = target as Chip
                val ChipHandler = btn.x
                if (ChipHandler != null) {
                    val group = (ChipHandler as com.github.barteksc.pdfviewer.source.a_2).e_2 as PdfChipHandler
                    // check and uncheck report whether the group changed, and the group is
                    // notified only then.
                    if (isChecked) {
                        group.check(btn)
                    } else {
                        group.uncheck(btn, group.zoomListener)
                    }.let { changedState ->
                        if (changedState) {
                            group.notifyCheckedChanged()
                        }
                    }
                }
                // The chip's own listener runs after the group update, and also when there is no
                // group.
                btn.w?.onCheckedChanged(p0, isChecked)
            }

        }
    }
}
