package unnamed

import android.text.method.PasswordTransformationMethod
import android.view.View

/**
 * ClickDispatcher's kinds that can't compile, moved here unchanged so the app kinds build; not
 * built. 12, 20, 21 and the fallback copy material's internals (snackbar, text-field end icons).
 */
class ClickDispatcherLibraryRoles(val opType: Int, val dataRef: Any) {

    fun onClick(v: View?) {
        when (opType) {
            12 -> {
                val sb = dataRef as com.google.android.material.snackbar.i
                sb.a(3)
            }
            20 -> {
                val eps = dataRef as com.google.android.material.textfield.c
                val txtV = eps.i
                // Nothing happens when the field is absent.
                if (txtV != null) {
                    txtV.text?.clear()
                    eps.q()
                }
            }
            21 -> {
                val vpt = dataRef as com.google.android.material.textfield.h
                vpt.u()
            }
            else -> {
                // Any opType not handled above lands here, so dataRef must be this type.
                val tl = dataRef as com.google.android.material.textfield.s
                val inputText = tl.f
                if (inputText != null) {
                    // The cursor is saved before the swap and restored after, so toggling does not
                    // move it.
                    val pos = inputText.selectionEnd
                    // Masked text becomes plain; any other transformation, or none, becomes
                    // masked.
                    if (tl.f?.transformationMethod is PasswordTransformationMethod) {
                        tl.f.transformationMethod = null
                    } else {
                        tl.f.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // selectionEnd is -1 when there is no selection, and setSelection throws on a
                    // negative index.
                    if (pos >= 0) {
                        tl.f.setSelection(pos)
                    }
                    tl.q()
                }
            }
        }
    }
}
