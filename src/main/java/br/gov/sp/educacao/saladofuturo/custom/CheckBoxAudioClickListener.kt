package br.gov.sp.educacao.saladofuturo.custom

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.ui.audioPlayer.AudioFragment

// Audio button of a CustomImageCheckBox (moved here from custom.DispatchingClickListener kind 0, which now calls it)
class CheckBoxAudioClickListener(private val owner: Any, private val payload: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
                val view = owner as CustomImageCheckBox
                val url = payload as String
                val binding = view.binding
                val fragOption = binding.a as LinearLayoutCompat
                val checkbox = binding.b as ImageButton
                val fragManager = (fragOption.context as AppCompatActivity).supportFragmentManager
                // All four audio kinds look up and register the player under the same tag,
                // "audio_fragment". A player started from one widget is therefore found by the
                // others.
                val audioPlayer = fragManager.findFragmentByTag("audio_fragment") as? AudioFragment
                // Same audio already loaded: toggle play/pause; otherwise replace the player
                if (audioPlayer != null && view.texto == url) {
                    // checked doubles as the play state: true plays and shows the wave icon, false
                    // pauses and shows the paused icon.
                    view.checked = !view.checked
                    val icon =
                        if (view.checked) R.drawable.icon_audio_wave else R.drawable.icon_audio_paused
                    checkbox.setBackground(
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(
                            fragOption.context,
                            icon
                        )
                    )
                    if (view.checked) {
                        audioPlayer.playAudio()
                    } else {
                        audioPlayer.pauseAudio()
                    }
                } else {
                    // This path is taken when no player exists or when this widget last played
                    // another URL. Because texto is kept per widget, a player started from a
                    // different widget also lands here, even for the same URL.
                    if (audioPlayer != null) {
                        val transaction = fragManager.beginTransaction()
                        transaction.remove(audioPlayer)
                        transaction.commit()
                    }
                    view.checked = true
                    checkbox.setBackground(
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(
                            fragOption.context,
                            R.drawable.icon_audio_wave
                        )
                    )
                    // The URL is stored on the widget so the next click with the same URL takes
                    // the toggle path.
                    view.texto = url
                    val parent = (fragOption.context as AppCompatActivity).window.decorView.findViewById<ViewGroup>(
                        android.R.id.content
                    )
                    val ref = { view.checked = false; view.texto = null; checkbox.setBackgroundResource(R.drawable.icon_audio_paused) }
                    val fragment = AudioFragment()
                    // The URL is set on the fragment directly.
                    fragment.audioUrl = url
                    fragment.onDestroyCallback = ref
                    val transaction2 = fragManager.beginTransaction()
                    // The player goes into the activity's android.R.id.content container, not into
                    // the option's own layout.
                    transaction2.add(parent.id, fragment, "audio_fragment")
                    transaction2.commitAllowingStateLoss()
                }
    }
}
