package br.gov.sp.educacao.saladofuturo.ui.audioPlayer

import android.content.pm.ActivityInfo
import android.view.View

// Close button of AudioFragment (moved here from unnamed.ClickDispatcher kind 13, which now calls it)
class AudioCloseClickListener(private val frag: AudioFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
                // Audio is paused and the screen forced back to portrait before the fragment is
                // removed.
                frag.pauseAudio()
                frag.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                val fm2 = frag.parentFragmentManager
                val transaction = fm2.beginTransaction()
                transaction.remove(frag)
                transaction.commitAllowingStateLoss()
    }
}
