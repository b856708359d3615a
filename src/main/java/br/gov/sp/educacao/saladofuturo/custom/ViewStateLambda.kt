package br.gov.sp.educacao.saladofuturo.custom

import android.widget.TextView
import br.gov.sp.educacao.saladofuturo.data.model.*
import br.gov.sp.educacao.saladofuturo.data.model.questao.AlternativasCertoErrado
import br.gov.sp.educacao.saladofuturo.data.room.dao.ConfigDao

/**
 * Adapts two-argument callbacks to Kotlin's Function2, with kind choosing the behaviour. Kind 0
 * writes a one-based current page and the page count into two labels of target. Any other kind
 * records or clears a true or false answer for target's alternative in a question held by owner,
 * then passes that question to the function stored alongside it.
 */
class ViewStateLambda(val kind: Int, val owner: Any?, val target: Any?) : Function2<Any?, Any?, Unit> {

    override fun invoke(o1: Any?, o2: Any?) {
        when (kind) {
            0 -> {
                val page = (o1 as Number).toInt()
                val pageCount = (o2 as Number).toInt()
                // Target must expose currentPage and totalPages as TextViews, or the casts below
                // throw.
                val dialogBinding = target as ConfigDao
                (dialogBinding.currentPage as TextView).setText((page + 1).toString())
                (dialogBinding.totalPages as TextView).setText(pageCount.toString())
            }
            else -> {
                val isCerto = o1 as Boolean
                val isErrado = o2 as Boolean
                // Certo marks true, errado marks false, neither clears the answer
                val answer: Boolean? = if (isCerto) true else if (isErrado) false else null
                val alternativa = target as AlternativasCertoErrado
                val holder = owner as androidx.room.l
                // Both branches use safe calls, so a question without certoErrado or respostas is
                // left unchanged, yet the callback below still runs.
                if (answer != null) {
                    (holder.r as TarefaQuestao).certoErrado?.respostas?.put(alternativa.id, answer)
                } else {
                    (holder.r as TarefaQuestao).certoErrado?.respostas?.remove(alternativa.id)
                }
                // Holder's fields are untyped, so a callback expecting another parameter type
                // fails only when it is invoked.
                @Suppress("UNCHECKED_CAST")
                (holder.s as Function1<TarefaQuestao, Any?>).invoke(holder.r as TarefaQuestao)
            }
        }
    }
}
