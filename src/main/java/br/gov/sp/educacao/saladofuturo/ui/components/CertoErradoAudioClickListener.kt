package br.gov.sp.educacao.saladofuturo.ui.components

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.ui.audioPlayer.AudioFragment

// Audio button of a CertoErradoView (moved here from custom.DispatchingClickListener kind 5, which now calls it)
class CertoErradoAudioClickListener(private val owner: Any, private val payload: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
                val view5 = owner as CertoErradoView
                val url3 = payload as String
                val binding4 = view5.binding
                val fragBox = binding4.handlersByType as ConstraintLayout
                val checkbox3 = binding4.producersByType as ImageButton
                val fragManager3 = (fragBox.context as AppCompatActivity).supportFragmentManager
                val audioPlayer3 = fragManager3.findFragmentByTag("audio_fragment") as? AudioFragment
                // Same flow as kind 0 for CertoErradoView: answered holds the play state and
                // audioUrl holds the last URL.
                if (audioPlayer3 != null && view5.audioUrl == url3) {
                    view5.answered = !view5.answered
                    val icon3 =
                        if (view5.answered) R.drawable.icon_audio_wave else R.drawable.icon_audio_paused
                    checkbox3.setBackground(
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(
                            fragBox.context,
                            icon3
                        )
                    )
                    if (view5.answered) {
                        audioPlayer3.playAudio2()
                    } else {
                        audioPlayer3.pauseAudio2()
                    }
                } else {
                    if (audioPlayer3 != null) {
                        val transaction5 = fragManager3.beginTransaction()
                        transaction5.remove(audioPlayer3)
                        transaction5.commit()
                    }
                    view5.answered = true
                    checkbox3.setBackground(
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(
                            fragBox.context,
                            R.drawable.icon_audio_wave
                        )
                    )
                    view5.audioUrl = url3
                    val parent3 =
                        (fragBox.context as AppCompatActivity).window.decorView.findViewById<ViewGroup>(
                            android.R.id.content
                        )
                    val ref3 = androidx.datastore.core.y(9, view5)
                    val fragment3 = AudioFragment()
                    fragment3.audioUrl = url3
                    fragment3.onDestroyCallback = ref3
                    val transaction6 = fragManager3.beginTransaction()
                    transaction6.add(parent3.id, fragment3, "audio_fragment")
                    transaction6.commitAllowingStateLoss()
                }
    }
}
