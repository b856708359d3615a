package br.gov.sp.educacao.saladofuturo.custom

import android.os.Bundle
import android.view.KeyEvent
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatDelegate
import br.gov.sp.educacao.saladofuturo.MyApp
import br.gov.sp.educacao.saladofuturo.ui.configuracao.tema.TemaActivity
import br.gov.sp.educacao.saladofuturo.ui.configuracao.tema.temaAutomaticoAlterado
import java.util.Locale

/**
 * Dispatches on id: 0 mirrors the state onto a CustomImageCheckBox, 1 onto an ImageRadioButton, 2
 * drives the TemaActivity theme options, and any other id treats the target as a Chip (a copy of
 * material's Chip internals, in CheckChangeListenerLibraryRoles.kt, not built). If the target's
 * type does not match the id, the cast throws ClassCastException.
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

        }
    }
}
