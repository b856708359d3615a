package unnamed

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.core.motion.utils.f
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.data.room.dao.ConfigDao
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.Locale

/**
 * FieldTextWatcher's kinds that can't compile, moved here unchanged so the app kinds build; not
 * built. 1 (appcompat SearchView), 5 (material SearchView) and the fallback (TextInputLayout) copy
 * library internals (kind 0, ConfigDao's dialog, is back in FieldTextWatcher).
 */
class FieldTextWatcherLibraryRoles(val kind: Int, val target: Any?) {

    fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            1 -> {
                val sv = target as SearchView
                // The query is read from the search text view itself, so it holds the field's full
                // current content rather than only the changed span.
                sv.mUserQuery = sv.mSearchSrcTextView.text
                val hasText = !TextUtils.isEmpty(sv.mUserQuery)
                sv.updateSubmitButton(hasText)
                // Voice button only shows for an empty, expanded query field
                var voiceVisibility = View.GONE
                if (sv.mVoiceButtonEnabled && !sv.mIconified && !hasText) {
                    sv.mGoButton.visibility = View.GONE
                    voiceVisibility = View.VISIBLE
                }
                sv.mVoiceButton.visibility = voiceVisibility
                sv.updateCloseButton()
                sv.updateSubmitArea()
                if (sv.mOnQueryChangeListener != null && !TextUtils.equals(s, sv.mOldQueryText)) {
                    sv.mOnQueryChangeListener.onQueryTextChange(s!!.toString())
                }
                sv.mOldQueryText = s!!.toString()
            }
            5 -> {
                val searchView = target as com.google.android.material.search.SearchView
                // The clear button shows only while the field has text. s must be non-null here.
                searchView.clearButton.visibility = if (s!!.length > 0) View.VISIBLE else View.GONE
            }
        }
    }

    fun afterTextChanged(s: Editable?) {
        when (kind) {
            else -> {
                // Any other kind treats target as a TextInputLayout. The label updates unless
                // saved state is being restored, and the counter and placeholder update only when
                // enabled.
                val layout = target as TextInputLayout
                layout.updateLabelState(
                    !layout.restoringSavedState,
                    false
                )
                if (layout.counterEnabled) {
                    layout.updateCounter(s)
                }

                if (layout.placeholderEnabled) {
                    layout.updatePlaceholderText(s)
                }
            }
        }
    }
}
