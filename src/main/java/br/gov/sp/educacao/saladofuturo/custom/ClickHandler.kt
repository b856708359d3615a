package br.gov.sp.educacao.saladofuturo.custom

import android.view.View
import br.gov.sp.educacao.saladofuturo.custom.dialogs.MapaQuestaoDialog
import br.gov.sp.educacao.saladofuturo.custom.mapaQuestao.QuestaoMapaAdapter

/**
 * kind 0 handles a single choice in SelectionAdapter, 1 navigates in MapaQuestaoDialog, and
 * anything else forwards to QuestaoMapaAdapter. target must match kind, or the cast throws.
 */
class ClickHandler(val position: Int, private val kind: Int, val target: Any) : View.OnClickListener {

    constructor(position: Int, adapter: SelectionAdapter) : this(position, 0, adapter)

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val adapter = target as SelectionAdapter
                // pos starts at the clicked row, so when nothing is selected no row is cleared.
                var pos = position

                // If several items are selected, only the last of them is found and cleared.
                adapter.items.forEachIndexed { index, any ->
                    if ((any as SelectableItem).selected) pos = index
                }

                val selfViewHolder = adapter.a_3

                // Clearing the previous choice first keeps at most one item selected. Clicking the
                // already selected row changes nothing but that row.
                if (pos != position) {
                    (adapter.items[pos] as SelectableItem).selected = false
                    selfViewHolder.d(pos, 1, null)
                }

                (adapter.items[position] as SelectableItem).selected = true
                selfViewHolder.d(position, 1, null)

                val data = (adapter.items[position] as SelectableItem).data
                // The callback receives the item's data, which may be null.
                adapter.onItemClick.invoke(data)
            }
            1 -> {
                val dialog = target as MapaQuestaoDialog
                dialog.onClickNavegarQuestao(position)
                dialog.dismiss()
            }
            else -> {
                val adapter = target as QuestaoMapaAdapter
                adapter.onClickListener(position)
            }
        }
    }

}
