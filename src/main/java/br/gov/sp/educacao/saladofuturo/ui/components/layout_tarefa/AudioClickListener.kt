/*
 * Handles a click on an audio control inside a task item, in one of two modes fixed at
 * construction. Mode 0 opens the URL in WebViewActivity. Any other mode drives a single
 * AudioFragment kept under the tag "audio_fragment". The holder carries the shared state: holder.s
 * is compared with this listener's URL and then set to it. holder.e is flipped or set together
 * with the button icon, so the icon and the fragment's play or pause call stay in step.
 */
package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.core.motion.utils.f
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.room.l
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.ui.audioPlayer.AudioFragment
import br.gov.sp.educacao.saladofuturo.ui.webview.WebViewActivity
import androidx.core.content.ContextCompat

class AudioClickListener(private val holder: l, private val url: String, private val mode: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val binding = holder.i_2 as f
                val intent = Intent((binding.a as ConstraintLayout).context, WebViewActivity::class.java).apply {
                    putExtra("EXTRA_URL", this@AudioClickListener.url)
                }
                (binding.a as ConstraintLayout).context.startActivity(intent, null)
            }
            else -> {
                val binding = holder.i_2 as f
                val root = binding.a as ConstraintLayout
                val activity = root.context as AppCompatActivity
                val fragmentManager = activity.supportFragmentManager
                val existingFragment = fragmentManager.findFragmentByTag("audio_fragment") as? AudioFragment
                val botaoAudio = binding.b as ImageButton
                // The same URL with a fragment present toggles playback. For example, the first
                // click on URL A adds a fragment and sets e to true. A second click on A flips e
                // to false, shows the paused icon and calls pauseAudio, and a third click plays
                // again.
                if (existingFragment != null && holder.s == url) {
                    holder.e = !holder.e
                    val icon = if (!holder.e) R.drawable.icon_audio_paused else R.drawable.icon_audio_wave
                    botaoAudio.background = ContextCompat.getDrawable(root.context, icon)
                    if (holder.e) {
                        existingFragment.playAudio()
                    } else {
                        existingFragment.pauseAudio()
                    }
                } else {
                    // A different URL, or no fragment, starts over. Clicking URL B while A's
                    // fragment exists removes that fragment and adds a new one for B. commitNow
                    // finishes the removal at once, before the new fragment under the same tag is
                    // queued with commit.
                    if (existingFragment != null) {
                        fragmentManager.beginTransaction().remove(existingFragment).commitNow()
                    }
                    holder.e = true
                    botaoAudio.background = ContextCompat.getDrawable(root.context, R.drawable.icon_audio_wave)
                    holder.s = url
                    // The fragment goes into the activity's android.R.id.content view, not into
                    // the list item.
                    val container = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content).id
                    // When the player goes away the button shows paused again.
                    val callback = { holder.e = false; botaoAudio.background = ContextCompat.getDrawable(root.context, R.drawable.icon_audio_paused) }
                    val audioFragment = AudioFragment().apply {
                        audioUrl = url
                        onDestroyCallback = callback
                    }
                    fragmentManager.beginTransaction().add(container, audioFragment, "audio_fragment").commit()
                }
            }
        }
    }
}
