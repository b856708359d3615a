/*
 * Serves as the TextWatcher for several different input fields, with kind choosing the behaviour
 * and target supplying the object that behaviour acts on. Kinds 2, 3 and 4 act while the text
 * changes, handing off to boletimFieldsChanged, to v's onRespostaDiscursiva or to a fresh
 * MidiaRespostaTextWatcher. Kind 0 acts after the change, upper-casing the field through
 * ConfigDao's binding and resetting its error styling. Kinds 1 and 5 have no effect in any
 * callback.
 */
package unnamed

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.custom.DispatchingClickListener
import br.gov.sp.educacao.saladofuturo.data.model.TarefaQuestao
import br.gov.sp.educacao.saladofuturo.data.room.dao.ConfigDao
import br.gov.sp.educacao.saladofuturo.ui.boletim.BoletimActivity
import br.gov.sp.educacao.saladofuturo.ui.boletim.boletimFieldsChanged
import br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa.MidiaRespostaTextWatcher
import com.google.firebase.messaging.v
import androidx.constraintlayout.core.motion.utils.f
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.Locale

/**
 * One watcher class serves several fields. kind picks the branch, and target is cast to the type
 * that branch expects, so a mismatched pair throws ClassCastException on the first edit.
 * Kinds 1, 5 and the fallback copy appcompat/material internals (SearchView, TextInputLayout): they
 * stand in FieldTextWatcherLibraryRoles.kt, not built. Kind 0 is ConfigDao's exam-start dialog.
 */
class FieldTextWatcher(
    val kind: Int,
    val target: Any?
) : TextWatcher {

    private fun onCharSequenceComposing(
        start: Int,
        before: Int,
        count: Int,
        text: CharSequence
    ) {
    }

    private fun onCharSequenceCommitted(
        start: Int,
        before: Int,
        count: Int,
        text: CharSequence
    ) {
    }

    private fun onCharSequenceSelected(
        start: Int,
        before: Int,
        count: Int,
        text: CharSequence
    ) {
    }

    private fun onCharSequenceInserted(
        start: Int,
        before: Int,
        count: Int,
        text: CharSequence
    ) {
    }

    private fun onCharSequenceDeleted(
        start: Int,
        before: Int,
        count: Int,
        text: CharSequence
    ) {
    }

    private fun onCharSequenceReplaced(
        start: Int,
        before: Int,
        count: Int,
        text: CharSequence
    ) {
    }

    private fun onCharSequenceCleared(
        start: Int,
        before: Int,
        count: Int,
        text: CharSequence
    ) {
    }

    private fun onCharSequenceFinished(
        start: Int,
        before: Int,
        count: Int,
        text: CharSequence
    ) {
    }

    private fun onCharSequenceRestored(
        start: Int,
        before: Int,
        count: Int,
        text: CharSequence
    ) {
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
        // No kind does anything here; all behaviour lives in onTextChanged and afterTextChanged.
        when (kind) {
            else -> Unit
        }
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        // Kind 2 ignores the text and only passes the activity, kind 3 forwards just s, and kind 4
        // forwards all four arguments; a null s reaches kinds 3 and 4 as is.
        when (kind) {
            2 -> boletimFieldsChanged(target as BoletimActivity)
            3 -> (target as v).onRespostaDiscursiva(s)
            // A new MidiaRespostaTextWatcher is built from target on every change, so no instance
            // of it carries over between keystrokes.
            4 -> MidiaRespostaTextWatcher(target).onTextChanged(s, start, before, count)
            else -> Unit
        }
    }

    private fun onEditableClear(s: Editable) {}

    private fun onEditableReset(s: Editable) {}

    private fun onEditableValidate(s: Editable) {}

    private fun onEditableRefresh(s: Editable) {}

    private fun onEditableUpdate(s: Editable) {}

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            // Kinds 1 to 5 have no after-change work, and any other kind except 0 is ignored too.
            1, 2, 3, 4, 5 -> Unit
            0 -> {
                // A null Editable skips both the upper-casing and the style reset.
                if (s != null) {
                    val input = s.toString()
                    // Locale.ROOT keeps the case mapping independent of the device language, so
                    // "i" always becomes "I" and not a dotted capital as under Turkish rules.
                    val uppercase = input.uppercase(Locale.ROOT)
                    // If this watcher is attached to binding.c, the setText below re-enters
                    // afterTextChanged with the upper-cased text, where input equals uppercase and
                    // the nesting stops; typing "abc" gives one nested call that sees "ABC".
                    val binding = (target as ConfigDao).binding as f
                    // Forces the typed text to upper case, keeping the cursor at the end
                    if (input != uppercase) {
                        (binding.c as TextInputEditText)
                            .setText(input.uppercase(Locale.ROOT))
                        (binding.c as TextInputEditText)
                            .setSelection((binding.c as TextInputEditText).length())
                    }

                    (binding.d as TextInputLayout).error = null
                    // Every edit, not just a case change, clears the error, restores the normal
                    // stroke, text, background and hint colours and hides binding.e.
                    val layout = binding.d as TextInputLayout
                    // Colours resolve against target's context field, which must hold a non-null
                    // Context or the cast throws.
                    val context = (target as ConfigDao).context as Context
                    // Stroke and hint both use box_stroke_color, the hint as a ColorStateList so
                    // it can vary by state.
                    layout.setBoxStrokeColor(
                        context.getColor(
                            R.color.box_stroke_color
                        )
                    )
                    (binding.c as TextInputEditText)
                        .setTextColor(
                            context.getColor(R.color.titulo_toolbar)
                        )
                    (binding.d as TextInputLayout)
                        .setBoxBackgroundColor(
                            context.getColor(
                                R.color.box_background_color
                            )
                        )
                    (binding.d as TextInputLayout)
                        .setHintTextColor(
                            context.getColorStateList(
                                R.color.box_stroke_color
                            )
                        )
                    (binding.e as TextView).visibility = View.GONE
                }
            }

        }
    }
}
