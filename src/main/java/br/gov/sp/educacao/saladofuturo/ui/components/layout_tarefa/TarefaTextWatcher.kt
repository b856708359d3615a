/*
 * Acts as a text watcher in one of three roles picked by mode, casting target and owner to suit
 * that role. Modes 0 and 1 copy each change of the title or body into the Redacao, push it to the
 * RedacaoTaskViewHolder, save and mark the question as modified. Any other mode filters a
 * ListaSelecaoDialogFragment's items into a SelectionAdapter after each edit.
 */
package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

import android.text.Editable
import android.text.TextWatcher
import br.gov.sp.educacao.saladofuturo.custom.ListaSelecaoDialogFragment
import br.gov.sp.educacao.saladofuturo.custom.SelectableItem
import br.gov.sp.educacao.saladofuturo.custom.SelectionAdapter
import br.gov.sp.educacao.saladofuturo.data.model.*
import br.gov.sp.educacao.saladofuturo.data.model.questao.Redacao

/**
 * Modes 0 and 1 need target to be a Redacao and owner a RedacaoTaskViewHolder. Other modes need a
 * ListaSelecaoDialogFragment and a SelectionAdapter. A mismatched pair throws ClassCastException
 * on the first edit.
 */
class TarefaTextWatcher(private val mode: Int, private val target: Any, private val owner: Any) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (mode) {
            0, 1 -> Unit
            else -> Unit
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (mode) {
            0 -> {
                val text = s.toString()
                val obj = target as Redacao
                // On every keystroke the whole current text replaces the field, so the Redacao
                // holds the full title before it is saved.
                obj.tituloRedacao = text
                val holder = owner as RedacaoTaskViewHolder
                holder.atualizarRedacao(obj)
                holder.salvarAlteracoes()
                (holder.questao as TarefaQuestao).modificada = true
            }
            1 -> {
                val text = s.toString()
                val obj = target as Redacao
                obj.corpoRedacao = text
                val holder = owner as RedacaoTaskViewHolder
                holder.atualizarRedacao(obj)
                holder.salvarAlteracoes()
                (holder.questao as TarefaQuestao).modificada = true
            }
            else -> Unit
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (mode) {
            0, 1 -> Unit
            else -> {
                val query = s.toString()
                val items = (target as ListaSelecaoDialogFragment<*>).dataSet
                val filtered = mutableListOf<SelectableItem>()
                for (item in items) {
                    val selectable = item as SelectableItem
                    // An item matches when its title contains the query, ignoring case, or when
                    // its normalized title contains the normalized query. An empty query matches
                    // every item.
                    val matches = selectable.title.contains(query, ignoreCase = true) ||
                        ListaSelecaoDialogFragment.normalizeText(selectable.title).contains(ListaSelecaoDialogFragment.normalizeText(query), ignoreCase = true)
                    if (matches) {
                        filtered.add(item)
                    }
                }
                val adapter = owner as SelectionAdapter
                // The adapter's list is replaced by the filtered list before refresh.
                adapter.items = filtered
                adapter.refresh()
            }
        }
    }

    private fun handleTextChange(start: Int, before: Int, count: Int, s: CharSequence) = Unit

    private fun handleCount(start: Int, before: Int, count: Int, s: CharSequence) = Unit

    private fun handleTextChangeAlt(start: Int, before: Int, count: Int, s: CharSequence) = Unit

    private fun handleEditable(s: Editable) = Unit

    private fun handleCountAlt(start: Int, before: Int, count: Int, s: CharSequence) = Unit

    private fun handleEditableAlt(s: Editable) = Unit
}
