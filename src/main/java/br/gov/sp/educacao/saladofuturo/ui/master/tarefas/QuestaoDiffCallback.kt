package br.gov.sp.educacao.saladofuturo.ui.master.tarefas

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import br.gov.sp.educacao.saladofuturo.data.model.TarefaLista
import br.gov.sp.educacao.saladofuturo.data.model.TarefaQuestao

/**
 * The lists' diff: kind 0 the task rows (TarefaLista), other kinds the questions of a task or an
 * essay (TarefaQuestao, kinds 1 and 2). The same item is the same id, unchanged when all its fields
 * are equal.
 */
class QuestaoDiffCallback<T : Any>(val kind: Int) : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) = when (kind) {
        0 -> (oldItem as TarefaLista).id == (newItem as TarefaLista).id
        else -> (oldItem as TarefaQuestao).id == (newItem as TarefaQuestao).id
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
}
