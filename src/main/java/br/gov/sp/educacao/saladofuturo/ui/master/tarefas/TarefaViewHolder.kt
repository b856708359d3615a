package br.gov.sp.educacao.saladofuturo.ui.master.tarefas

import androidx.recyclerview.widget.RecyclerView
import binding.ItemBinding
import br.gov.sp.educacao.saladofuturo.data.model.TarefaLista

/** A task row of the task lists, with the tap and long-press callbacks its adapter held when it was made. */
class TarefaViewHolder(
    val binding: ItemBinding,
    val onTarefaClick: ((TarefaLista) -> Unit)?,
    val onItemLongClick: ((TarefaLista) -> Unit)?,
    val isRedacao: Boolean,
    val isProva: Boolean
) : RecyclerView.ViewHolder(binding.rootLayout)
