package androidx.appcompat.view.menu

import android.os.Handler
import android.view.animation.Animation
import br.gov.sp.educacao.saladofuturo.ui.tarefa.TarefaViewHolder
import kotlin.jvm.internal.Ref

/**
 * App code in a library package, written from its caller: after a wrong check, shakes the
 * question's body with [animation] (TarefaViewHolder's onIncorreta), counting the shakes started.
 */
class f(
    private val count: Ref.IntRef,
    private val holder: TarefaViewHolder,
    private val animation: Animation,
    private val handler: Handler,
) : Runnable {
    override fun run() {
        count.element++
        holder.binding.body.startAnimation(animation)
    }
}
