package br.gov.sp.educacao.saladofuturo.custom

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.gov.sp.educacao.saladofuturo.R

/**
 * One adapter for two lists: kind 0 shows SelectableItem radio rows, and kind 1 shows Plataforma
 * buttons (that kind stands in SelectionAdapterPlataformaRole.kt, not built, until its row holder
 * is in). items is untyped, so each branch casts to the type its constructor took.
 */
class SelectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private val kind: Int

    var items: List<*>
    val onItemClick: ((Any?) -> Unit)

    constructor(dataSet: List<SelectableItem>, onItemClick: (Any?) -> Unit) : super() {
        kind = 0
        this.items = dataSet
        this.onItemClick = onItemClick
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                val itemViewHolder = holder as RadioViewHolder

                val item = items[position] as SelectableItem

                itemViewHolder.radioButton.text = item.title
                // Each bind creates a new handler that captures this row's position.
                itemViewHolder.radioButton.setOnClickListener(SelectionItemClickListener(position, this))
                // The check state is restored from item.selected on every bind, so recycled
                // buttons never keep an old state.
                itemViewHolder.radioButton.isChecked = item.selected
            }
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (kind) {
            0 -> {
                val view: View =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.dialog_lista_selecao_item_lista, parent, false)
                return RadioViewHolder(view)
            }
        }
        throw IllegalArgumentException("kind $kind")
    }

    /**
     * Both kinds count every entry in items.
     */
    override fun getItemCount(): Int {
        return when (kind) {
            0 -> {
                items.size
            }
            else -> {
                items.size
            }
        }
    }


    /** The list shown changed (the filter of TarefaTextWatcher kind 2). */
    fun refresh() = notifyDataSetChanged()
}
