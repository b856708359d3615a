package br.gov.sp.educacao.saladofuturo.custom

import android.view.View

// A tap on a selection list's row selects it alone and hands its data on (moved here from
// ClickHandler kind 0, which now calls it).
class SelectionItemClickListener(private val position: Int, private val adapter: SelectionAdapter) : View.OnClickListener {
    override fun onClick(v: View?) {
        // pos starts at the clicked row, so when nothing is selected no row is cleared.
        var pos = position

        // If several items are selected, only the last of them is found and cleared.
        adapter.items.forEachIndexed { index, any ->
            if ((any as SelectableItem).selected) pos = index
        }

        // Clearing the previous choice first keeps at most one item selected. Clicking the
        // already selected row changes nothing but that row.
        if (pos != position) {
            (adapter.items[pos] as SelectableItem).selected = false
            adapter.notifyItemChanged(pos)
        }

        (adapter.items[position] as SelectableItem).selected = true
        adapter.notifyItemChanged(position)

        val data = (adapter.items[position] as SelectableItem).data
        // The callback receives the item's data, which may be null.
        adapter.onItemClick.invoke(data)
    }
}
