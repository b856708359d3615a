/*
 * Starts a drag for one child of a DragLinearLayout when that child is touched. It fills the
 * layout's shared DragState with the child, its index, top, height and a bitmap snapshot drawn at
 * the child's position, and clears the offsets left from any earlier drag. It then stops the
 * enclosing scroll view from taking over the gesture.
 */
package br.gov.sp.educacao.saladofuturo.custom;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public final class DragStartListener implements View.OnTouchListener {
    public final View child;
    public final DragLinearLayout dragLayout;

    public DragStartListener(DragLinearLayout dragLinearLayout, View view) {
        this.dragLayout = dragLinearLayout;
        this.child = view;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // On touch down, start dragging the child using a snapshot of it as drag image
        if (motionEvent.getActionMasked() == 0) {
            DragLinearLayout layout = this.dragLayout;
            DragState state = layout.dragState;
            // A drag already under way is left alone, so a second touch down cannot overwrite its
            // state.
            if (!state.dragging) {
                View child = this.child;
                int indexOfChild = layout.indexOfChild(child);
                // The children list is read at the child's view index, so it must stay aligned
                // with the layout's child order.
                ValueAnimator animator = ((ItemAnimation) layout.children.get(indexOfChild)).animator;
                if (animator != null) {
                    // Ending a running animation jumps it to its final values, so the snapshot and
                    // recorded top show the settled position.
                    animator.end();
                }
                state.draggedView = child;
                // Saved so DragState.reset can restore it when the drag ends.
                state.originalVisibility = child.getVisibility();
                View owner = state.owner;
                int top = child.getTop();
                int left = child.getLeft();
                // The snapshot matches the child's size; a zero width or height makes createBitmap
                // throw.
                Bitmap createBitmap = Bitmap.createBitmap(child.getWidth(), child.getHeight(), Bitmap.Config.ARGB_8888);
                child.draw(new Canvas(createBitmap));
                BitmapDrawable dragImage = new BitmapDrawable(owner.getResources(), createBitmap);
                // Bounds lay the image over the child in layout coordinates, e.g. left 0, top 120,
                // size 300x80 gives Rect(0, 120, 300, 200).
                dragImage.setBounds(new Rect(left, top, child.getWidth() + left, child.getHeight() + top));
                state.dragImage = dragImage;
                state.draggedIndex = indexOfChild;
                state.draggedTop = child.getTop();
                state.draggedHeight = child.getHeight();
                state.scrollOffset = 0;
                state.settleOffset = 0;
                state.settleAnimator = null;
                state.dragging = true;
                ScrollView scrollView = layout.scrollView;
                if (scrollView != null) {
                    // Without this the scroll view could intercept the following move events and
                    // scroll instead of dragging.
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
            }
        }
        // Returning false leaves the event unconsumed, so the child still receives it.
        return false;
    }
}
