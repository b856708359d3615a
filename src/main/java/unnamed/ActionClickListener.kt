package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.data.model.TipoMidiaQuestao
import br.gov.sp.educacao.saladofuturo.data.room.dao.ConfigDao
import br.gov.sp.educacao.saladofuturo.ui.audioPlayer.AudioFragment
import br.gov.sp.educacao.saladofuturo.ui.components.VideoThumbnailView
import br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa.QuestaoBinder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.Locale

// Shared click listener: [style] selects the action, [target] and [payload] hold the objects it acts on
class ActionClickListener(
    val target: Any,
    val text: String,
    val payload: Any,
    val style: Int
) : View.OnClickListener {

    /**
     * The audio form passes style 2, which goes to the else branch, with the URL as text and the
     * binder as payload.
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
                // The entry is trimmed but not uppercased, so it must be typed in capitals: for
                // text "abc def" the expected value is "ABC", and "abc" fails.
                val enteredText = ewt.text.toString().trim()
                val ctx = dao.context as Context
                val alr = dao.dialog as androidx.appcompat.app.i

                val title = currentText
                val v = title.split(" ")
                val uc = v[0].uppercase(Locale.ROOT)

                // The typed text must match the first word of the user's name
                if (enteredText == uc) {
                    alr.dismiss()
                    onSuccess()
                } else {
                    // On a mismatch the dialog stays open and onSuccess does not run; field, box,
                    // hint and background switch to error colours.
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
                val thumbFlag = VideoThumbnailView.DEFAULT_FLAG
                val thumb = currentTarget as VideoThumbnailView
                val mediaType = currentPayload as TipoMidiaQuestao
                val binding = thumb.binding

                // The binding root's context must be an AppCompatActivity, or the cast throws.
                val ctx = (binding.e_2 as ConstraintLayout).context as AppCompatActivity
                val fragmentManager = ctx.supportFragmentManager

                _COROUTINE.a_2.F(
                    fragmentManager,
                    (binding.e_2 as ConstraintLayout).context.run {
                        (this as AppCompatActivity).window.decorView
                            .findViewById<ViewGroup>(android.R.id.content).id
                    },
                    currentText,
                    mediaType,
                    androidx.datastore.core.y(11, thumb)
                )

                (binding.i_2 as AppCompatImageButton).visibility = AppCompatImageButton.GONE
                (binding.s_2 as TextView).visibility = TextView.VISIBLE
            }
            else -> {
                val itemView = currentTarget as View
                val binder = currentPayload as QuestaoBinder

                val context = itemView.context as AppCompatActivity
                val fm = context.supportFragmentManager
                // Looked up by the same tag used when adding below, so only one audio fragment is
                // tracked at a time.
                val currentFragment = fm.E("audio_fragment") as? AudioFragment

                // Same audio already loaded: toggle between playing and paused
                if (currentFragment != null && binder.currentAudioUrl == currentText) {
                    // The flag flips first; the icon and the play or pause call both follow the
                    // new value.
                    binder.isPlaying = !binder.isPlaying
                    val newRes = if (binder.isPlaying) {
                        R.drawable.icon_audio_wave
                    } else {
                        R.drawable.icon_audio_paused
                    }
                    itemView.background = com.google.android.play.core.appupdate.b.A(itemView.context, newRes)
                    if (binder.isPlaying) {
                        currentFragment.playAudio2()
                    } else {
                        currentFragment.pauseAudio2()
                    }
                } else {
                    // A fragment already holding another URL is removed before the new one is
                    // added.
                    if (currentFragment != null) {
                        val tdb = androidx.fragment.app.a_2(fm)
                        tdb.g(currentFragment)
                        tdb.d(false)
                    }

                    // State is set before adding: playing, wave icon, and the URL the toggle
                    // branch compares on the next click.
                    binder.isPlaying = true
                    itemView.background = com.google.android.play.core.appupdate.b.A(itemView.context, R.drawable.icon_audio_wave)
                    binder.currentAudioUrl = currentText

                    // The fragment goes into the activity's android.R.id.content view.
                    val container = itemView.context.run {
                        (this as AppCompatActivity).window.decorView
                            .findViewById<ViewGroup>(android.R.id.content).id
                    }

                    val resetFunc = androidx.datastore.preferences.b(4, binder, itemView)

                    val f = AudioFragment()
                    f.audioUrl = currentText
                    // When a view model already exists it gets the URL too; otherwise audioUrl
                    // carries it.
                    f.viewModel?.let { it.mediaUrl.value = currentText }
                    // resetFunc holds this binder and view and runs when the fragment is
                    // destroyed.
                    f.onDestroyCallback = resetFunc

                    val tdb = androidx.fragment.app.a_2(fm)
                    tdb.h(container, f, "audio_fragment")
                    tdb.d(true)
                }
            }
        }
    }
}
