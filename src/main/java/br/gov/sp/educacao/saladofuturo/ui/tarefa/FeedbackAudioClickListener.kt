package br.gov.sp.educacao.saladofuturo.ui.tarefa

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.ui.audioPlayer.AudioFragment

// Audio button of a closed task's final considerations (androidx.room.l kind 1) (moved here from custom.DispatchingClickListener kind 6, which now calls it)
class FeedbackAudioClickListener(private val owner: Any, private val payload: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
                val view6 = owner as androidx.room.l
                val url4 = payload as String
                val binding5 = view6.i_2 as com.google.firebase.messaging.v
                val fragBox2 = binding5.e_2 as ConstraintLayout
                val checkbox4 = binding5.i_2 as ImageButton
                val fragManager4 = (fragBox2.context as AppCompatActivity).supportFragmentManager
                val audioPlayer4 = fragManager4.findFragmentByTag("audio_fragment") as? AudioFragment
                // Same flow as kind 0, with this widget's own fields standing in for texto and
                // checked.
                if (audioPlayer4 != null && view6.s == url4) {
                    view6.e = !view6.e
                    val icon4 =
                        if (view6.e) R.drawable.icon_audio_wave else R.drawable.icon_audio_paused
                    checkbox4.setBackground(
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(
                            fragBox2.context,
                            icon4
                        )
                    )
                    if (view6.e) {
                        audioPlayer4.playAudio()
                    } else {
                        audioPlayer4.pauseAudio()
                    }
                } else {
                    if (audioPlayer4 != null) {
                        val transaction7 = fragManager4.beginTransaction()
                        transaction7.remove(audioPlayer4)
                        transaction7.commit()
                    }
                    view6.e = true
                    checkbox4.setBackground(
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(
                            fragBox2.context,
                            R.drawable.icon_audio_wave
                        )
                    )
                    view6.s = url4
                    val parent4 =
                        (fragBox2.context as AppCompatActivity).window.decorView.findViewById<ViewGroup>(
                            android.R.id.content
                        )
                    val ref4 = { view6.e = false; view6.s = null; checkbox4.setBackgroundResource(R.drawable.icon_audio_paused) }
                    val fragment4 = AudioFragment()
                    fragment4.audioUrl = url4
                    fragment4.onDestroyCallback = ref4
                    val transaction8 = fragManager4.beginTransaction()
                    transaction8.add(parent4.id, fragment4, "audio_fragment")
                    transaction8.commitAllowingStateLoss()
                }
    }
}
