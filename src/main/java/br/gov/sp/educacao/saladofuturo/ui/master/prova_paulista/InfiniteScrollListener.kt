/*
 * Triggers loading of more rows when a RecyclerView scroll state changes while its last item is on
 * screen, for one of three fragments chosen by kind. The item count serves as the page marker: it
 * is written into the fragment's page field before loadTarefas(false) runs, and a count equal to
 * the stored one is ignored. This way each list length causes one load, not one per scroll
 * gesture.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.prova_paulista

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.gov.sp.educacao.saladofuturo.ui.master.redacao_paulista.RedacaoPaulistaFragment
import br.gov.sp.educacao.saladofuturo.ui.master.tarefas.TarefasFragment

/**
 * kind 0 requires a ProvaPaulistaFragment, 1 a RedacaoPaulistaFragment and any other value a
 * TarefasFragment; a mismatched fragment throws ClassCastException on the first scroll with items
 * present.
 */
class InfiniteScrollListener(
    private val manager: LinearLayoutManager,
    private val fragment: Fragment,
    private val kind: Int
) : RecyclerView.OnScrollListener() {

    // Loads the next page once the last item becomes visible
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (kind) {
            0 -> {
                val first = manager.itemCount
                if (first != 0) {
                    val fragInternal = fragment as ProvaPaulistaFragment
                    // Example: with 20 items and last visible position 19, 20 equals 19 + 1 and
                    // the stored value is not 20, so 20 is stored and one load starts; further
                    // scroll changes at 20 items are skipped until the list grows.
                    if (fragInternal.selectedPage != first && first == manager.findLastVisibleItemPosition() + 1) {
                        fragInternal.selectedPage = first
                        fragInternal.loadTarefas(false)
                    }
                }
            }
            1 -> {
                val first = manager.itemCount
                if (first != 0) {
                    val fragInternal = fragment as RedacaoPaulistaFragment
                    if (fragInternal.pageIndex != first && first == manager.findLastVisibleItemPosition() + 1) {
                        fragInternal.pageIndex = first
                        fragInternal.loadTarefas(false)
                    }
                }
            }
            else -> {
                val first = manager.itemCount
                if (first != 0) {
                    val fragInternal = fragment as TarefasFragment
                    if (fragInternal.currentPage != first && first == manager.findLastVisibleItemPosition() + 1) {
                        fragInternal.currentPage = first
                        fragInternal.loadTarefas(false)
                    }
                }
            }
        }
    }
}
