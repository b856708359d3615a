/*
 * Long-press handler for a task row: it passes the row's task to the holder's optional long-click
 * callback and always consumes the event.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.tarefas

import android.view.View
import br.gov.sp.educacao.saladofuturo.data.model.TarefaLista

class TarefaLongClickListener(
    val holder: TarefaViewHolder,
    val tarefa: TarefaLista
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        holder.onItemLongClick?.invoke(tarefa)
        return true
    }
}
