package androidx.activity

import br.gov.sp.educacao.saladofuturo.ui.tarefa.TarefaViewHolder

/**
 * App code in a library package, written from its callers: a Runnable whose kind picks the job.
 * Kind 8 gives the essay's finish button its normal icon once the minimum time has passed
 * (RedacaoUiHandler kind 1). Kind 9 plays a question's right-answer animation (TarefaViewHolder,
 * after a correct check).
 */
class d(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            8 -> (target as android.view.View).setBackgroundResource(br.gov.sp.educacao.saladofuturo.R.drawable.icon_redacao_finalizar)
            9 -> (target as TarefaViewHolder).binding.animation.playAnimation()
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
