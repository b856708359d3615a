/*
 * Animates a view that was moved in layout back from its old y position to its new top. It waits
 * for the next pre-draw, so the layout pass has already given the view its new top, then runs a y
 * animation whose duration grows with the distance travelled.
 */
package br.gov.sp.educacao.saladofuturo.custom;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.view.n0;

public final class SettleAnimationStarter implements ViewTreeObserver.OnPreDrawListener {
    public final View view;
    public final float startY;
    public final DragLinearLayout layout;
    public final int index;
    public final ViewTreeObserver observer;

    public SettleAnimationStarter(DragLinearLayout dragLinearLayout, ViewTreeObserver viewTreeObserver, View view, float startY, int index) {
        this.layout = dragLinearLayout;
        this.observer = viewTreeObserver;
        this.view = view;
        this.startY = startY;
        this.index = index;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        // Removing itself first means it fires for a single frame only.
        this.observer.removeOnPreDrawListener(this);
        View view = this.view;
        float top = view.getTop();
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "y", this.startY, top);
        float distance = view.getTop() - this.startY;
        // For a distance of 100 and nominalDistanceScaled 50, the raw duration is 100*150/50 = 300
        // ms; a distance of 20 gives 60 ms, raised to 150.
        DragLinearLayout layout = this.layout;
        // Duration scales with the distance, clamped to 150..300 ms
        ObjectAnimator duration = animator.setDuration(Math.min(300L,
                Math.max(150L, (long) (Math.abs(distance) * 150.0F / layout.nominalDistanceScaled))));
        duration.addListener(new n0(this, duration, 2, false));
        duration.start();
        // Returning true lets the current frame draw.
        return true;
    }
}
