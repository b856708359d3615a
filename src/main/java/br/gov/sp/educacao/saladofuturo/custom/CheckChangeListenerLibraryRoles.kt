package br.gov.sp.educacao.saladofuturo.custom

import android.view.KeyEvent
import android.widget.CompoundButton
import br.gov.sp.educacao.saladofuturo.custom.pdfviewer.PdfChipHandler
import com.google.android.material.chip.Chip

/**
 * CheckChangeListener's Chip kind, a copy of material's Chip/ChipGroup internals (the chip's
 * internal listener and group), moved here unchanged so the app kinds build; not built.
 */
class CheckChangeListenerLibraryRoles(val target: KeyEvent.Callback, val id: Int) {

    fun onCheckedChanged(p0: CompoundButton?, isChecked: Boolean) {
        when (this.id) {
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
