package br.gov.sp.educacao.saladofuturo.ui.tarefa

import android.animation.Animator
import android.view.View

/** Written from its caller: hides a question's right-answer animation once it has played. */
class AnimatorListener(private val holder: TarefaViewHolder) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        holder.binding.animation.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
