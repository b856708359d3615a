package br.gov.sp.educacao.saladofuturo.custom

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.ui.audioPlayer.AudioFragment

// Audio button of an ImageRadioButton (moved here from custom.DispatchingClickListener kind 1, which now calls it)
class RadioAudioClickListener(private val owner: Any, private val payload: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
                val view2 = owner as ImageRadioButton
                val url2 = payload as String
                val binding2 = view2.binding
                val fragOption2 = binding2.a as LinearLayoutCompat
                val checkbox2 = binding2.b as ImageButton
                val fragManager2 = (fragOption2.context as AppCompatActivity).supportFragmentManager
                val audioPlayer2 = fragManager2.findFragmentByTag("audio_fragment") as? AudioFragment
                // Same flow as kind 0 for ImageRadioButton, with label holding the last URL.
                if (audioPlayer2 != null && view2.label == url2) {
                    view2.checked = !view2.checked
                    val icon2 =
                        if (view2.checked) R.drawable.icon_audio_wave else R.drawable.icon_audio_paused
                    checkbox2.setBackground(
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(
                            fragOption2.context,
                            icon2
                        )
                    )
                    if (view2.checked) {
                        audioPlayer2.playAudio()
                    } else {
                        audioPlayer2.pauseAudio()
                    }
                } else {
                    if (audioPlayer2 != null) {
                        val transaction3 = fragManager2.beginTransaction()
                        transaction3.remove(audioPlayer2)
                        transaction3.commit()
                    }
                    view2.checked = true
                    checkbox2.setBackground(
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(
                            fragOption2.context,
                            R.drawable.icon_audio_wave
                        )
                    )
                    view2.label = url2
                    val parent2 =
                        (fragOption2.context as AppCompatActivity).window.decorView.findViewById<ViewGroup>(
                            android.R.id.content
                        )
                    val ref2 = { view2.checked = false; view2.label = null; checkbox2.setBackgroundResource(R.drawable.icon_audio_paused) }
                    val fragment2 = AudioFragment()
                    fragment2.audioUrl = url2
                    fragment2.onDestroyCallback = ref2
                    val transaction4 = fragManager2.beginTransaction()
                    transaction4.add(parent2.id, fragment2, "audio_fragment")
                    transaction4.commitAllowingStateLoss()
                }
    }
}
