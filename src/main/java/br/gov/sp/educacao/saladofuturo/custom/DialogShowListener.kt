/*
 * Expands a Material bottom sheet as soon as its dialog is shown. It finds the sheet container by
 * the library's design_bottom_sheet id and sets the state through BottomSheetBehavior. Kinds 1 and
 * 3 only expand. Kind 2 and every other value also set skipCollapsed, so hiding does not stop at
 * the peek height. If the dialog is not a BottomSheetDialog or the container is not found, nothing
 * changes.
 */
package br.gov.sp.educacao.saladofuturo.custom

import android.content.DialogInterface
import android.widget.FrameLayout

import br.gov.sp.educacao.saladofuturo.R

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class DialogShowListener(val kind: Int) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        when(kind) {
            1, 3-> {
                // The safe cast yields null for other dialog types, which makes the lookup and the
                // expansion below no-ops.
                val bottomSheetDialog = di as? BottomSheetDialog
                val bottomSheetInternal =
                    bottomSheetDialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                if (bottomSheetInternal != null) {
                    val behavior =
                        BottomSheetBehavior.from(bottomSheetInternal)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            2-> {
                val bottomSheetDialog = di as? BottomSheetDialog
                val dialogContent = bottomSheetDialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                if (dialogContent != null) {
                    val behavior =
                        BottomSheetBehavior.from(dialogContent)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    // Skipping the collapsed state keeps the sheet from settling at its peek
                    // height when the user drags it down.
                    behavior.skipCollapsed = true
                }
            }
            else-> {
                // Reached by kind 0, which CorrecaoRedacaoDialog uses. It behaves the same as kind
                // 2.
                val bottomSheetDialog = di as? BottomSheetDialog
                val bottomSheetInternal =
                    bottomSheetDialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                if (bottomSheetInternal != null) {
                    val behavior =
                        BottomSheetBehavior.from(bottomSheetInternal)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.skipCollapsed = true
                }
            }
        }
    }
}
