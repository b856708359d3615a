/*
 * Holds the mutable state of one drag session, shared by the touch listener, auto-scroll runnable
 * and pre-draw listeners of a DragLinearLayout. reset ends the session, restoring the dragged
 * view's visibility and finishing any settle animation.
 */
package br.gov.sp.educacao.saladofuturo.custom;

import android.animation.ValueAnimator;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

public final class DragState {
    public BitmapDrawable dragImage;
    public int draggedHeight;
    public int draggedIndex;
    public View draggedView;
    public int draggedTop;
    public boolean dragging;
    public final DragLinearLayout owner;
    public int originalVisibility;
    public int scrollOffset;
    public ValueAnimator settleAnimator;
    public int settleOffset;
    public boolean autoScrollEnabled;

    public DragState(DragLinearLayout owner) {
        this.owner = owner;
        // The constructor calls reset so a new state starts idle, with no dragged view.
        reset();
    }

    public final void reset() {
        this.dragging = false;
        View draggedView = this.draggedView;
        if (draggedView != null) {
            draggedView.setVisibility(this.originalVisibility);
        }
        this.draggedView = null;
        // A value of -1 in these fields marks that no drag is active.
        this.originalVisibility = -1;
        this.dragImage = null;
        this.draggedIndex = -1;
        this.draggedTop = -1;
        this.draggedHeight = -1;
        this.scrollOffset = 0;
        this.settleOffset = 0;
        ValueAnimator valueAnimator = this.settleAnimator;
        if (valueAnimator != null) {
            // end() jumps the settle animation to its final values before the reference is
            // dropped.
            valueAnimator.end();
        }
        this.settleAnimator = null;
    }
}
