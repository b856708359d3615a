/*
 * Routes a click to one of three actions, chosen by style at construction: a name check in a
 * dialog, opening a media player over the current page, or forwarding to an audio-answer listener.
 * target, text and payload are untyped and cast inside onClick according to style, so a wrong
 * combination fails with ClassCastException only when the view is clicked. Every style other than
 * 0 or 1 is forwarded.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.data.model.TipoMidiaQuestao
import br.gov.sp.educacao.saladofuturo.data.room.dao.ConfigDao
import br.gov.sp.educacao.saladofuturo.ui.components.VideoThumbnailView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.Locale

import android.view.View
import br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa.AudioRespostaClickListener
import br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa.QuestaoBinder

// Shared click listener: [style] selects the action, [target] and [payload] hold the objects it acts on.
// Style 0 is ConfigDao's name-check dialog, 1 VideoThumbnailView's player in the page.
class ActionClickListener(
    val target: Any,
    val text: String,
    val payload: Any,
    val style: Int
) : View.OnClickListener {

    /**
     * Fills the primary fields as button to target, URL to text and binder to payload, which is
     * the order in which the forwarding branch casts them back.
     */
    constructor(audioButton: View, binder: QuestaoBinder, audioUrl: String) : this(audioButton, audioUrl, binder, 2)

    override fun onClick(v: View?) {
        val currentText = text
        val currentPayload = payload
        val currentTarget = target
        when (style) {
            0 -> {
                val dao = currentTarget as ConfigDao
                val onSuccess = currentPayload as (() -> Unit)

                val lt = dao.viewBinding as androidx.constraintlayout.core.motion.utils.f
                val ewt = lt.c as TextInputEditText
                val enteredText = ewt.text.toString().trim()
                val ctx = dao.context as Context
                val alr = dao.dialog as androidx.appcompat.app.AlertDialog

                val title = currentText
                // Only the first space-separated word counts, uppercased with Locale.ROOT, and the
                // match is case-sensitive: for text "Ana Souza" an entry of " ANA " passes after
                // trimming, while "Ana" fails.
                val v = title.split(" ")
                val uc = v[0].uppercase(Locale.ROOT)

                // The typed text must match the first word of the user's name
                if (enteredText == uc) {
                    // The dialog is dismissed only on a match, and before onSuccess runs.
                    alr.dismiss()
                    onSuccess()
                } else {
                    // On a mismatch the dialog stays open, the field is restyled with the error
                    // colors, and an extra TextView is made visible.
                    val via = lt.d as TextInputLayout
                    via.requestFocus()
                    via.setBoxStrokeColor(ctx.getColor(R.color.error_box_stroke_color))
                    val colorInt = ctx.getColor(R.color.error_text_color)
                    ewt.setTextColor(colorInt)
                    val ct = ctx.getColorStateList(R.color.error_text_color)
                    via.setHintTextColor(ct)
                    via.setBoxBackgroundColor(ctx.getColor(R.color.error_background_color))

                    val poo = lt.e as TextView
                    poo.visibility = ConstraintLayout.VISIBLE
                }
            }
            1 -> {
                val thumbFlag = VideoThumbnailView.INITIAL_VALUE
                val thumb = currentTarget as VideoThumbnailView
                val mediaType = currentPayload as TipoMidiaQuestao
                val binding = thumb.binding

                // The thumbnail's root view must belong to an AppCompatActivity. Its fragment
                // manager and the id of its content container are passed on with text and the
                // media type, and after the call the play button is hidden and the playing label
                // is shown.
                val ctx = (binding.rootView as ConstraintLayout).context as AppCompatActivity
                val fragmentManager = ctx.supportFragmentManager

                _COROUTINE.a_2.F(
                    fragmentManager,
                    (binding.rootView as ConstraintLayout).context.run {
                        (this as AppCompatActivity).window.decorView
                            .findViewById<ViewGroup>(android.R.id.content).id
                    },
                    currentText,
                    mediaType,
                    androidx.datastore.core.y(11, thumb)
                )

                (binding.btnPlay as AppCompatImageButton).visibility = AppCompatImageButton.GONE
                (binding.lblPlaying as TextView).visibility = TextView.VISIBLE
            }
            else -> AudioRespostaClickListener(currentTarget as View, currentPayload as QuestaoBinder, currentText).onClick(v)
        }
    }
}
