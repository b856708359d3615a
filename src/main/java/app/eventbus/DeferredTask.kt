package app.eventbus

import br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa.PreencherLacunasLayout

/**
 * Written from its callers: kind 10 is the scroll step PreencherLacunasLayout.smoothScrollBy
 * posts while a dragged word hovers over an edge strip. It scrolls the list or scroll view that
 * holds the question by scrollOffset and posts itself again until EdgeDragListener clears
 * _scrollPending.
 */
class DeferredTask(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        val layout = target as PreencherLacunasLayout
        if (!layout._scrollPending) return
        val parent = layout.binding.root.parent
        (PreencherLacunasLayout.findRecyclerView(parent) ?: PreencherLacunasLayout.findNestedScrollView(parent))
            ?.scrollBy(0, layout.scrollOffset)
        layout.handler.postDelayed(this, 16)
    }
}
