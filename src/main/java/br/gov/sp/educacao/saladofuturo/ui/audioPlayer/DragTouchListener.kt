/*
 * Lets the user drag a floating player window by its handle, for either the audio or the video
 * fragment. On a press it stores, in the target fragment's view model, how far the finger is from
 * the window's left and top margins. Each move sets the margins to the finger position minus that
 * offset, so the window keeps the same grip point. On release or cancel the margins are clamped so
 * the window stays inside the fragment's root view; both branches behave the same.
 */
package br.gov.sp.educacao.saladofuturo.ui.audioPlayer

import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import br.gov.sp.educacao.saladofuturo.ui.videoPlayer.VideoFragment

/**
 * kind picks the branch and fixes the type target must have (0 AudioFragment, 1 VideoFragment); a
 * mismatch throws ClassCastException on the first touch.
 */
class DragTouchListener(
    val kind: Int,
    val target: Any
) : View.OnTouchListener {
    /**
     * Acts on the handle's grandparent, which must be a FrameLayout with FrameLayout layout
     * params; handled actions return false so the view's own touch handling still runs, any other
     * action value returns true, and an unknown kind returns false.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return when (kind) {
            0 -> {
            val fragment = target as AudioFragment
            val x = event.rawX.toInt()
            val y = event.rawY.toInt()
            val params = view.parent.parent as FrameLayout
            when (event.action) {
                android.view.MotionEvent.ACTION_MOVE -> {
                    val layoutParams = params.layoutParams as FrameLayout.LayoutParams
                    // Example: a press at rawX 500 with leftMargin 400 stores offsetX 100, and
                    // moving to rawX 650 gives leftMargin 550; before any press the offset counts
                    // as 0.
                    layoutParams.leftMargin = x - (fragment.viewModel.offsetX.value ?: 0)
                    layoutParams.topMargin = y - (fragment.viewModel.offsetY.value ?: 0)
                    params.layoutParams = layoutParams
                    false
                }
                android.view.MotionEvent.ACTION_UP, android.view.MotionEvent.ACTION_CANCEL -> {
                    val layoutParams = params.layoutParams as FrameLayout.LayoutParams
                    // The upper bound is applied first, then 0: with root width 1080 and window
                    // width 300, a margin of 900 becomes 780 and -50 becomes 0, and if the root is
                    // narrower than the window the margin ends at 0.
                    layoutParams.leftMargin = layoutParams.leftMargin.coerceAtMost(fragment.binding.root.width - params.width).coerceAtLeast(0)
                    layoutParams.topMargin = layoutParams.topMargin.coerceAtMost(fragment.binding.root.height - params.height).coerceAtLeast(0)
                    params.layoutParams = layoutParams
                    false
                }
                android.view.MotionEvent.ACTION_DOWN -> {
                    val layoutParams = params.layoutParams as FrameLayout.LayoutParams
                    // Raw coordinates are screen based while margins are relative to the parent,
                    // so this difference also absorbs the parent's position on screen.
                    fragment.viewModel.offsetX.value = x - layoutParams.leftMargin
                    fragment.viewModel.offsetY.value = y - layoutParams.topMargin
                    false
                }
                else -> {
                    true
                }
            }
        }
            1 -> {
            val fragment = target as VideoFragment
            val x = event.rawX.toInt()
            val y = event.rawY.toInt()
            val params = view.parent.parent as FrameLayout
            when (event.action) {
                android.view.MotionEvent.ACTION_MOVE -> {
                    val layoutParams = params.layoutParams as FrameLayout.LayoutParams
                    layoutParams.leftMargin = x - (fragment.viewModel.offsetX.value ?: 0)
                    layoutParams.topMargin = y - (fragment.viewModel.offsetY.value ?: 0)
                    params.layoutParams = layoutParams
                    false
                }
                android.view.MotionEvent.ACTION_UP, android.view.MotionEvent.ACTION_CANCEL -> {
                    val layoutParams = params.layoutParams as FrameLayout.LayoutParams
                    // Same clamping as the audio branch, written as separate checks; the checks
                    // against 0 come last, so they win when the root is smaller than the window.
                    if (layoutParams.leftMargin > fragment.binding.root.width - params.width) {
                        layoutParams.leftMargin = fragment.binding.root.width - params.width
                    }
                    if (layoutParams.topMargin > fragment.binding.root.height - params.height) {
                        layoutParams.topMargin = fragment.binding.root.height - params.height
                    }
                    if (layoutParams.leftMargin < 0) {
                        layoutParams.leftMargin = 0
                    }
                    if (layoutParams.topMargin < 0) {
                        layoutParams.topMargin = 0
                    }
                    params.layoutParams = layoutParams
                    false
                }
                android.view.MotionEvent.ACTION_DOWN -> {
                    val layoutParams = params.layoutParams as FrameLayout.LayoutParams
                    fragment.viewModel.offsetX.value = x - layoutParams.leftMargin
                    fragment.viewModel.offsetY.value = y - layoutParams.topMargin
                    false
                }
                else -> {
                    true
                }
            }
        }
            else -> false
        }
    }
}
