package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.ui.audioPlayer.AudioFragment

/**
 * The audio of a question's resolution or comment (unnamed.ActionClickListener's audio form, moved
 * here; its audio branch calls this). It plays in the
 * floating AudioFragment; a second tap on the same audio pauses or resumes it.
 */
class AudioRespostaClickListener(
    private val itemView: View,
    private val binder: QuestaoBinder,
    private val currentText: String,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = itemView.context as AppCompatActivity
        val fm = context.supportFragmentManager
        // Looked up by the same tag used when adding below, so only one audio fragment is
        // tracked at a time.
        val currentFragment = fm.findFragmentByTag("audio_fragment") as? AudioFragment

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
            itemView.background = ContextCompat.getDrawable(itemView.context, newRes)
            if (binder.isPlaying) {
                currentFragment.playAudio()
            } else {
                currentFragment.pauseAudio()
            }
        } else {
            // A fragment already holding another URL is removed before the new one is
            // added.
            if (currentFragment != null) {
                fm.beginTransaction().remove(currentFragment).commitNow()
            }

            // State is set before adding: playing, wave icon, and the URL the toggle
            // branch compares on the next click.
            binder.isPlaying = true
            itemView.background = ContextCompat.getDrawable(itemView.context, R.drawable.icon_audio_wave)
            binder.currentAudioUrl = currentText

            // The fragment goes into the activity's android.R.id.content view.
            val container = itemView.context.run {
                (this as AppCompatActivity).window.decorView
                    .findViewById<ViewGroup>(android.R.id.content).id
            }

            val f = AudioFragment()
            f.audioUrl = currentText
            // It holds this binder and view and runs when the fragment is destroyed.
            f.onDestroyCallback = {
                binder.isPlaying = false
                itemView.background = ContextCompat.getDrawable(itemView.context, R.drawable.icon_audio_paused)
            }
            fm.beginTransaction().add(container, f, "audio_fragment").commit()
        }
    }
}
