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
import br.gov.sp.educacao.saladofuturo.ui.boletim.BoletimActivity
import br.gov.sp.educacao.saladofuturo.ui.boletim.boletimFieldsChanged
import br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa.MidiaRespostaTextWatcher
import com.google.firebase.messaging.v

/**
 * One watcher class serves several fields. kind picks the branch, and target is cast to the type
 * that branch expects, so a mismatched pair throws ClassCastException on the first edit.
 * Kinds 1, 5 and the fallback copy appcompat/material internals (SearchView, TextInputLayout) and
 * kind 0 needs ConfigDao's dialog role: they stand in FieldTextWatcherLibraryRoles.kt, not built.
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
        // No kind does any work before a change.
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
        // Kind 0 and kinds above 5 do nothing here and are handled in afterTextChanged.
        when (kind) {
            2 -> boletimFieldsChanged(target as BoletimActivity)
            3 -> (target as v).onRespostaDiscursiva(s)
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
            // These kinds do all their work in onTextChanged.
            1, 2, 3, 4, 5 -> Unit

        }
    }
}
