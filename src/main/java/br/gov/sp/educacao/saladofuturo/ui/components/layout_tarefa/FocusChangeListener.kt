package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.ui.components.LetterView

/**
 * kind decides how target is cast. 0 is a LetterView and 1 is an array of EditText. A kind that
 * doesn't match its target fails with ClassCastException. Kinds 2 and above (material text-field
 * internals) are in FocusChangeLibraryRoles.kt, not built.
 */
class FocusChangeListener(val kind: Int, val target: Any) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val letra = target as LetterView

                // On focus the cursor goes to the end of the text. On blur the background shows
                // whether the box is empty or filled.
                if (hasFocus) {
                    letra.editText.also { editText ->
                        editText.setSelection(editText.length())
                        editText.setBackgroundResource(R.drawable.shape_letra_com_foco)
                    }
                } else {
                    if (letra.editText.text.isNullOrEmpty()) {
                        letra.editText.setBackgroundResource(R.drawable.shape_letra_vazia)
                    } else {
                        letra.editText.setBackgroundResource(R.drawable.shape_letra_preenchida)
                    }
                }
            }

            1 -> {
                val et = target as Array<EditText>
                // Hide the keyboard once none of the fields has focus
                if (!et.any { it.hasFocus() }) {
                    // v must not be null here. InputMethodManager is used only when no insets
                    // controller is returned.
                    val windowInsetsControllerCompat =
                        ViewCompat.getWindowInsetsController(v!!)
                    windowInsetsControllerCompat?.hide(WindowInsetsCompat.Type.ime())
                        ?: ContextCompat.getSystemService(
                            v.context,
                            InputMethodManager::class.java
                        )?.let { imm: InputMethodManager ->
                            imm.hideSoftInputFromWindow(v.windowToken, 0)
                        }
                }
            }

        }
    }

}
