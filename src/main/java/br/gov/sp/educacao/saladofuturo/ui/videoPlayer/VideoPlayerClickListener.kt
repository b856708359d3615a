/*
 * Handles clicks on the video player, with kind choosing the action. 0 closes the player, 1
 * switches to fullscreen, and any other value shows the floating window.
 */
package br.gov.sp.educacao.saladofuturo.ui.videoPlayer

import android.content.pm.ActivityInfo
import android.view.View

internal class VideoPlayerClickListener(
    private val kind: Int,
    private val playerFragment: VideoFragment
) : View.OnClickListener {
    override fun onClick(_view: View?) {
        when (kind) {
            0 -> {
                // Portrait is restored before the fragment is removed and onDestroyAction runs.
                playerFragment.requireActivity().requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                val fm = playerFragment.parentFragmentManager
                val tx = fm.beginTransaction()
                tx.remove(playerFragment)
                // Lets the removal commit even after the activity's state has been saved.
                tx.commitAllowingStateLoss()
                playerFragment.onDestroyAction()
            }
            1 -> {
                playerFragment.showFullscreen()
                playerFragment.viewModel.fullscreenLiveData.value = true
            }

            else -> {
                playerFragment.showFloatingWindow()
                playerFragment.viewModel.fullscreenLiveData.value = false
            }
        }
    }
}
