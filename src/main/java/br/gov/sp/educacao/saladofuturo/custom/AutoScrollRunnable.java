/*
 * Re-runs the drag position update after the enclosing scroll view moves during auto-scroll, using
 * scroll and drag offsets taken from the shared drag state.
 */
package br.gov.sp.educacao.saladofuturo.custom;

public final class AutoScrollRunnable implements Runnable {
    public final int lastScrollY;
    public final DragLinearLayout layout;
    public final int dragOffset;

    public AutoScrollRunnable(DragLinearLayout dragLinearLayout, int lastScrollY, int dragOffset) {
        this.layout = dragLinearLayout;
        this.lastScrollY = lastScrollY;
        this.dragOffset = dragOffset;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DragLinearLayout layout = this.layout;
        if (layout.dragState.autoScrollEnabled) {
            int scrollY = layout.scrollView.getScrollY();
            // An unchanged scroll position means nothing moved, so the drag is not re-applied.
            if (this.lastScrollY == scrollY) {
                return;
            }
            // Adds the accumulated scroll offset to the stored drag offset, e.g. scrollOffset 40
            // with dragOffset 100 calls onDrag(140).
            layout.onDrag(layout.dragState.scrollOffset + this.dragOffset);
        }
    }
}
