package br.gov.sp.educacao.saladofuturo.ui.master.tarefas

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import br.gov.sp.educacao.saladofuturo.data.model.TarefaLista

/** The task rows' diff (kind 0): the same task is the same id, unchanged when all its fields are equal. */
class QuestaoDiffCallback(val kind: Int) : DiffUtil.ItemCallback<TarefaLista>() {
    override fun areItemsTheSame(oldItem: TarefaLista, newItem: TarefaLista) = oldItem.id == newItem.id

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: TarefaLista, newItem: TarefaLista) = oldItem == newItem
}
