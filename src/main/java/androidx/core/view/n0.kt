package androidx.core.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import br.gov.sp.educacao.saladofuturo.custom.SettleAnimationStarter

/**
 * App code in a library package, written from its caller: kind 2 follows the animation a
 * SettleAnimationStarter runs on a displaced row of the drag list, keeping it in the row's
 * ItemAnimation while it runs (a drag that starts on that row ends it first).
 */
class n0(private val owner: Any, private val animator: Animator, private val kind: Int, private val flag: Boolean) :
    AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        val starter = owner as SettleAnimationStarter
        starter.layout.children.getOrNull(starter.index)?.animator = animator as android.animation.ValueAnimator
    }

    override fun onAnimationEnd(animation: Animator) {
        val starter = owner as SettleAnimationStarter
        starter.layout.children.getOrNull(starter.index)?.animator = null
    }
}
