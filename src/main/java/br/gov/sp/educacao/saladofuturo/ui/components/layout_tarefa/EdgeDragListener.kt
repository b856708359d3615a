/*
 * Runs edge scrolling while something is dragged over one of the layout's edge views.
 * ACTION_DRAG_ENTERED starts a scroll by calling smoothScrollBy with -1 or 1. ACTION_DRAG_EXITED
 * and ACTION_DRAG_ENDED both remove the layout's queued scrollRunnable and clear _scrollPending.
 * The end of the drag also hides the edge view.
 */
package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

import android.view.DragEvent
import android.view.View

class EdgeDragListener : View.OnDragListener {


    private val edgeView: View
    private val layout: PreencherLacunasLayout
    /**
     * Only 0 is tested, so any other value, including a negative one, takes the branch that passes
     * 1 to smoothScrollBy.
     */
    private val mode

            : Int

    // mode 0: top edge scrolls up, otherwise the bottom edge scrolls down
    constructor(layout: PreencherLacunasLayout, edgeView: View, mode: Int) {
        this.mode = mode
        this.layout = layout
        this.edgeView = edgeView
    }

    override fun onDrag(view: View, event: DragEvent): Boolean {
        when(mode) {
            0 -> {
                if (event.action == DragEvent.ACTION_DRAG_ENTERED) {
                    layout.smoothScrollBy(-1)
                }
                if (event.action == DragEvent.ACTION_DRAG_EXITED) {
                    // The scroll stops as soon as the drag leaves this edge, and the pending flag
                    // is cleared together with the runnable.
                    layout.handler.removeCallbacks(layout.scrollRunnable)
                    layout._scrollPending = false
                }
                if (event.action == DragEvent.ACTION_DRAG_ENDED) {
                    layout.handler.removeCallbacks(layout.scrollRunnable)
                    layout._scrollPending = false
                    // Hiding is posted rather than applied inline, so the visibility change runs
                    // after this drag callback has returned.
                    edgeView.post {
                        edgeView.visibility = View.GONE
                    }
                }
                // Returning true for every action, ACTION_DRAG_STARTED included, keeps this view
                // receiving the later ENTERED, EXITED and ENDED events.
                return true
            }

            else -> {
                if (event.action == DragEvent.ACTION_DRAG_ENTERED) {
                    layout.smoothScrollBy(1)
                }
                if (event.action == DragEvent.ACTION_DRAG_EXITED) {
                    layout.handler.removeCallbacks(layout.scrollRunnable)
                    layout._scrollPending = false
                }
                if (event.action == DragEvent.ACTION_DRAG_ENDED) {
                    layout.handler.removeCallbacks(layout.scrollRunnable)
                    layout._scrollPending = false
                    edgeView.post {
                        edgeView.visibility = View.GONE
                    }
                }
                return true
            }
        }
    }
}
