package br.gov.sp.educacao.saladofuturo.custom;

import android.util.Log;
import android.view.ViewTreeObserver;

/**
 * kind 0 updates the drag settle offset; any other kind held drawing on a Flutter view (that role
 * is in MultiPreDrawLibraryRole.java, not built).
 */
public final class MultiPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int kind;
    public final Object target;
    public final Object source;

    public MultiPreDrawListener(int kind, Object target, Object source) {
        this.kind = kind;
        this.target = target;
        this.source = source;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        switch (this.kind) {
            case 0:
                ViewTreeObserver observer = (ViewTreeObserver) this.source;
                // The listener is removed at once so this branch runs for a single pass.
                observer.removeOnPreDrawListener(this);

                DragLinearLayout layout = (DragLinearLayout) this.target;
                DragState state = layout.dragState;
                // For example, draggedTop 200, new top 120 and scrollOffset 30 give 110.
                state.settleOffset = state.draggedTop - state.draggedView.getTop() + state.scrollOffset;

                if (layout.dragState.settleAnimator != null) {
                    Log.d("DragLinearLayout", "Updating settle animation");
                    // Listeners are removed before cancel, because cancel also fires end
                    // callbacks.
                    layout.dragState.settleAnimator.removeAllListeners();
                    layout.dragState.settleAnimator.cancel();
                    layout.startSettleAnimation();
                }

                return true;

            default:
                // The Flutter role of this class is in MultiPreDrawLibraryRole.java, not built.
                return true;
        }
    }
}
