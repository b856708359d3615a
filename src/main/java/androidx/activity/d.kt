package androidx.activity

import br.gov.sp.educacao.saladofuturo.ui.tarefa.TarefaViewHolder

/**
 * App code in a library package, written from its callers: a Runnable whose kind picks the job.
 * Kind 9 plays a question's right-answer animation (TarefaViewHolder, after a correct check).
 */
class d(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            9 -> (target as TarefaViewHolder).binding.animation.playAnimation()
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
