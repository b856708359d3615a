/*
 * Drives an animated transition between an anchor view and a container view, coordinating the
 * container's toolbar, input field, hint text, content and observer overlay. createShowAnimator
 * builds one AnimatorSet whose children do three things: grow a clip rectangle from the anchor's
 * bounds to the container's, fade and scale the content, and move toolbar items, input and hint
 * text from offsets toward zero. Those offsets come from calculateStartTranslationX,
 * calculateEndTranslationX and calculateTranslationY. The three helpers read live layout
 * positions, so they give meaningful values only after layout, and they need anchorView to be set.
 * createSlideAnimator and the static applyAlpha are the other entry points, covering a height
 * slide and direct alpha setting.
 */
package br.gov.sp.educacao.saladofuturo.databinding;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.V0;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.c0;
import androidx.core.view.i0;

import com.google.android.material.animation.a_2;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.internal.TouchObserverFrameLayout;
import com.google.android.material.internal.j;
import com.google.android.material.internal.k;
import com.google.android.material.internal.r;

import br.gov.sp.educacao.saladofuturo.ui.master.MasterDispatcher;

import java.util.WeakHashMap;

public final class SearchTransitionBinding {
    public final ViewGroup searchContainer;
    public final View iconButton;
    public final View clipLayout;

    public final View navigationButton;

    public final TextView inputField;
    public final TextView hintText;
    /**
     * The only non-final field. The container-based constructor leaves it null, so it must be
     * assigned before createShowAnimator or any calculate method runs, since those call methods on
     * it.
     */
    public View anchorView;

    public final View contentView;
    public final View observerLayout;
    public final View endContainer;
    public final View leadingContainer;
    public final View toolbar;
    public final View actionToolbar;

    /**
     * Stores the given views in the fields. The field types are wider than the parameter types, so
     * any View subclass fits.
     */
    public SearchTransitionBinding(ConstraintLayout searchContainer, AppCompatButton iconButton,
            AppCompatButton clipLayout, AppCompatButton endContainer, AppCompatButton leadingContainer,
            AppCompatButton toolbar, AppCompatButton actionToolbar, AppCompatButton inputField,
            AppCompatButton navigationButton, AppCompatButton contentView, AppCompatButton observerLayout,
            AppCompatButton anchorView, ConstraintLayout layout, TextView hintText) {
        this.searchContainer = searchContainer;
        this.iconButton = iconButton;
        this.clipLayout = clipLayout;
        this.endContainer = endContainer;
        this.leadingContainer = leadingContainer;
        this.toolbar = toolbar;
        this.actionToolbar = actionToolbar;
        this.inputField = inputField;
        this.navigationButton = navigationButton;
        this.contentView = contentView;
        this.observerLayout = observerLayout;
        this.anchorView = anchorView;
        this.hintText = hintText;
    }

    /**
     * Reads each view straight from the container's fields. The binding then refers to the same
     * view objects the container holds, and anchorView stays null until set.
     */
    public SearchTransitionBinding(com.google.android.material.search.j searchContainer) {
        this.searchContainer = searchContainer;
        this.iconButton = searchContainer.d;
        this.clipLayout = searchContainer.e;
        this.endContainer = searchContainer.s;
        this.leadingContainer = searchContainer.t;
        this.toolbar = searchContainer.u;
        this.actionToolbar = searchContainer.v;
        this.hintText = searchContainer.w;
        this.inputField = searchContainer.x;
        this.navigationButton = searchContainer.y;
        this.contentView = searchContainer.z;
        this.observerLayout = searchContainer.A;
    }

    public static void applyAlpha(SearchTransitionBinding binding, float alpha) {
        ImageButton navButton = (ImageButton) binding.navigationButton;
        navButton.setAlpha(alpha);
        binding.contentView.setAlpha(alpha);
        TouchObserverFrameLayout observerLayout =
                (TouchObserverFrameLayout) binding.observerLayout;
        observerLayout.setAlpha(alpha);

        if (((com.google.android.material.search.j) binding.searchContainer).I) {
            View tabLayout = r.f((MaterialToolbar) binding.toolbar);
            if (tabLayout != null) {
                tabLayout.setAlpha(alpha);
            }
        }
    }

    /**
     * Adds icon animators to the given set, or sets the icon's end state at once, depending on the
     * container's H field. It returns early with no effect when r.g finds no view on the toolbar.
     */
    public void playIconTransition(android.animation.AnimatorSet set) {
        ImageView iconView = r.g((MaterialToolbar) this.toolbar);

        if (iconView == null) {
            return;
        }

        // The drawable is passed through a_2.J before the type checks below, so those checks test
        // the result of that call, not necessarily the raw drawable.
        Drawable icon = org.chromium.support_lib_boundary.util.a_2.J(iconView.getDrawable());
        // With H true, each matching drawable type gets a 0 to 1 ValueAnimator added to the
        // caller's set. Because playTogether on an existing set adds to it, these animators start
        // with whatever the set already holds.
        if (((com.google.android.material.search.j) this.searchContainer).H) {
            if (icon instanceof androidx.appcompat.graphics.drawable.a_2) {
                final androidx.appcompat.graphics.drawable.a_2 iconDrawable =
                        (androidx.appcompat.graphics.drawable.a_2) icon;
                android.animation.ValueAnimator valueAnimator
                        = android.animation.ValueAnimator.ofFloat(0f, 1f);
                valueAnimator.addUpdateListener(new i0(2, iconDrawable));
                set.playTogether(valueAnimator);
            }

            if (icon instanceof com.google.android.material.internal.d) {
                final com.google.android.material.internal.d iconDrawable =
                        (com.google.android.material.internal.d) icon;
                android.animation.ValueAnimator valueAnimator
                        = android.animation.ValueAnimator.ofFloat(0f, 1f);
                valueAnimator.addUpdateListener(new i0(3, iconDrawable));
                set.playTogether(valueAnimator);
            }
            return;
        }

        // With H false, no animator is added. Each matching drawable is moved straight to 1, and
        // the method adds nothing to the set.
        if (icon instanceof androidx.appcompat.graphics.drawable.a_2) {
            ((androidx.appcompat.graphics.drawable.a_2) icon).setProgress(1f);
        }

        if (icon instanceof com.google.android.material.internal.d) {
            ((com.google.android.material.internal.d) icon).a(1f);
        }
    }

    /**
     * Builds the full transition as one set. show selects longer durations (mostly 300 ms) versus
     * shorter ones (mostly 250 ms), along with start delays and interpolators. Nothing starts
     * here; the caller runs the returned set.
     */
    public AnimatorSet createShowAnimator(boolean show) {
        AnimatorSet set = new AnimatorSet();

        Interpolator motionInterpolatorLinearOutSlowIn =
                show ? a_2.a : a_2.b;
        ValueAnimator iconFadeAnimator = ValueAnimator.ofFloat(0f, 1f);
        iconFadeAnimator.setDuration(show ? 300L : 250L);
        iconFadeAnimator.setInterpolator(k.a(show, motionInterpolatorLinearOutSlowIn));
        iconFadeAnimator.addUpdateListener(
                new j(new MasterDispatcher(7), new View[]{this.iconButton}));

        // The container's bounds in its parent's coordinates. This is the rectangle the clip
        // animation ends on.
        Rect startRect = new Rect(
                ((com.google.android.material.search.j) this.searchContainer).getLeft(),
                ((com.google.android.material.search.j) this.searchContainer).getTop(),
                ((com.google.android.material.search.j) this.searchContainer).getRight(),
                ((com.google.android.material.search.j) this.searchContainer).getBottom());

        int[] anchorLocation = new int[2];
        ((com.google.android.material.search.b) this.anchorView).getLocationOnScreen(anchorLocation);
        // Screen coordinates of the anchor, later made relative to the clip layout.
        int anchorLeft = anchorLocation[0];
        int anchorTop = anchorLocation[1];

        int[] containerLocation = new int[2];
        ((ClippableRoundedCornerLayout) this.clipLayout).getLocationOnScreen(containerLocation);
        int containerLeft = containerLocation[0];
        int containerTop = containerLocation[1];

        // Subtracting the two screen positions expresses the anchor's bounds in the clip layout's
        // coordinates. For example, an anchor at screen (40, 120) that is 300 by 56, over a clip
        // layout at (0, 24), gives endRect (40, 96, 340, 152).
        int anchorRelativeLeft = anchorLeft - containerLeft;
        int anchorRelativeTop = anchorTop - containerTop;
        Rect endRect =
                new Rect(
                        anchorRelativeLeft,
                        anchorRelativeTop,
                        anchorRelativeLeft + ((com.google.android.material.search.b) this.anchorView)
                                .getWidth(),
                        anchorRelativeTop + ((com.google.android.material.search.b) this.anchorView)
                                .getHeight());

        // shared between the evaluator and the update listener
        Rect currentRect = new Rect(endRect);
        // The anchor's corner size is read once here and handed to the update listener together
        // with currentRect.
        float startCornerSize = ((com.google.android.material.search.b) this.anchorView).getCornerSize();
        // Animates from endRect (the anchor's bounds) to startRect (the container's bounds),
        // despite the variable names. The evaluator is built around currentRect, the same Rect the
        // update listener receives.
        ValueAnimator rectAnimator =
                ValueAnimator.ofObject(
                        new com.google.android.material.floatingactionbutton.n(currentRect),
                        endRect,
                        startRect);
        rectAnimator.addUpdateListener(
                new com.google.android.material.search.k(this, startCornerSize, currentRect));

        rectAnimator.setDuration(show ? 300L : 250L);
        rectAnimator.setInterpolator(k.a(show, a_2.b));

        ValueAnimator navAlphaAnimator = ValueAnimator.ofFloat(0f, 1f);
        // When showing, the 50 ms fade starts after a 250 ms delay, so it ends at 300 ms, together
        // with the 300 ms animators. When hiding, it runs 42 ms with no delay.
        navAlphaAnimator.setDuration(show ? 50L : 42L);
        navAlphaAnimator.setStartDelay(show ? 250L : 0L);
        navAlphaAnimator.setInterpolator(k.a(show, a_2.a));
        navAlphaAnimator.addUpdateListener(
                new j(new MasterDispatcher(7), new View[]{(ImageButton) this.navigationButton}));

        AnimatorSet resultsAndObserverAnimator = new AnimatorSet();
        TouchObserverFrameLayout observerLayout = (TouchObserverFrameLayout) this.observerLayout;
        ValueAnimator contentFadeAnimator = ValueAnimator.ofFloat(0f, 1f);
        // When showing, this runs from 75 ms to 225 ms, finishing before the 300 ms scale and
        // slide. When hiding, it takes 83 ms from the start.
        contentFadeAnimator.setDuration(show ? 150L : 83L);
        contentFadeAnimator.setStartDelay(show ? 75L : 0L);
        contentFadeAnimator.setInterpolator(k.a(show, a_2.a));
        contentFadeAnimator.addUpdateListener(
                new j(new MasterDispatcher(7), new View[]{this.contentView, observerLayout}));

        // offset matching the 0.95 start scale
        ValueAnimator slideUpAnimator =
                ValueAnimator.ofFloat(observerLayout.getHeight() * 0.050000012F / 2.0F, 0f);
        slideUpAnimator.setDuration(show ? 300L : 250L);
        slideUpAnimator.setInterpolator(k.a(show, a_2.b));
        slideUpAnimator.addUpdateListener(j.a(this.contentView));

        // Runs alongside the fade and slide for the same 300 or 250 ms, so the scale and offset
        // reach their end values together.
        ValueAnimator scaleInAnimator = ValueAnimator.ofFloat(0.95f, 1f);
        scaleInAnimator.setDuration(show ? 300L : 250L);
        scaleInAnimator.setInterpolator(k.a(show, a_2.b));
        scaleInAnimator.addUpdateListener(
                new j(new MasterDispatcher(6), new View[]{observerLayout}));

        resultsAndObserverAnimator.playTogether(contentFadeAnimator, slideUpAnimator, scaleInAnimator);

        AnimatorSet toolbarAnimator = new AnimatorSet();

        MaterialToolbar searchBarToolbar = (MaterialToolbar) this.toolbar;
        ImageButton navButton = r.g(searchBarToolbar);
        // Nothing is added for the navigation button when the toolbar has none. toolbarAnimator
        // may then hold only the icon and menu animators, or nothing.
        if (navButton != null) {
            ValueAnimator navButtonAlphaAnimator =
                    ValueAnimator.ofFloat(
                            calculateStartTranslationX(navButton), 0f);
            navButtonAlphaAnimator.addUpdateListener(
                    new j(new MasterDispatcher(4), new View[]{navButton}));

            ValueAnimator navButtonTranslationAnimator =
                    ValueAnimator.ofFloat(calculateTranslationY(), 0f);
            navButtonTranslationAnimator.addUpdateListener(j.a(navButton));

            toolbarAnimator.playTogether(navButtonAlphaAnimator, navButtonTranslationAnimator);
        }
        // Icon animators, when added, join toolbarAnimator. They therefore take the duration and
        // interpolator set on it below.
        this.playIconTransition(toolbarAnimator);

        ActionMenuView searchBarActionMenuView = r.f(searchBarToolbar);
        if (searchBarActionMenuView != null) {
            ValueAnimator actionMenuViewAlphaAnimator =
                    ValueAnimator.ofFloat(
                            calculateEndTranslationX(searchBarActionMenuView), 0f);
            actionMenuViewAlphaAnimator.addUpdateListener(
                    new j(new MasterDispatcher(4), new View[]{searchBarActionMenuView}));

            ValueAnimator actionMenuViewTranslationAnimator =
                    ValueAnimator.ofFloat(calculateTranslationY(), 0f);
            actionMenuViewTranslationAnimator.addUpdateListener(j.a(searchBarActionMenuView));

            toolbarAnimator.playTogether(actionMenuViewAlphaAnimator, actionMenuViewTranslationAnimator);
        }

        // AnimatorSet.setDuration overrides the durations of all its children, so every toolbar
        // child runs 300 or 250 ms regardless of its own settings.
        toolbarAnimator.setDuration(show ? 300L : 250L);
        toolbarAnimator.setInterpolator(k.a(show, a_2.b));

        // The end container and action toolbar use the end-side x offset. The input field and hint
        // text below use the start-side offset.
        AnimatorSet endContainerAnimator =
                createTranslationAnimator(show, false, (FrameLayout) this.endContainer);
        AnimatorSet actionMenuItemsAnimator =
                createTranslationAnimator(show, false, (Toolbar) this.actionToolbar);
        ValueAnimator toolbarTextContentAnimator = ValueAnimator.ofFloat(0f, 1f);
        toolbarTextContentAnimator.setDuration(show ? 300L : 250L);
        toolbarTextContentAnimator.setInterpolator(k.a(show, a_2.b));
        if (((com.google.android.material.search.j) this.searchContainer).I) {
            ActionMenuView searchViewMenuView = r.f((Toolbar) this.actionToolbar);
            ActionMenuView searchBarMenuView = r.f(searchBarToolbar);
            toolbarTextContentAnimator.addUpdateListener(
                    new com.google.android.material.internal.e(
                            searchViewMenuView, searchBarMenuView));
        }
        AnimatorSet searchEditTextAnimator =
                createTranslationAnimator(show, true, (EditText) this.inputField);
        AnimatorSet searchHeaderTextAnimator =
                createTranslationAnimator(show, true, this.hintText);

        // All ten pieces start at once; staggering comes only from the per-animator start delays
        // and durations set above.
        set.playTogether(
                iconFadeAnimator,
                rectAnimator,
                navAlphaAnimator,
                resultsAndObserverAnimator,
                toolbarAnimator,
                endContainerAnimator,
                actionMenuItemsAnimator,
                toolbarTextContentAnimator,
                searchEditTextAnimator,
                searchHeaderTextAnimator);
        // The listener receives this binding and the show flag, so its behaviour can depend on the
        // direction of the transition.
        set.addListener(
                new V0(
                        this,
                        show));

        return set;
    }

    /**
     * The end-side offset. When r.j reports true for the anchor, it is the anchor's left minus the
     * view's end margin. Otherwise it is the anchor's right minus the container width plus that
     * margin. For example, right 340, width 400 and margin 16 give -44.
     */
    public int calculateEndTranslationX(View view) {
        int touchPointSpacingRtlo = ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).getMarginEnd();
        return r.j((com.google.android.material.search.b) this.anchorView)
                ? ((com.google.android.material.search.b) this.anchorView).getLeft() - touchPointSpacingRtlo
                : ((com.google.android.material.search.b) this.anchorView).getRight()
                - ((com.google.android.material.search.j) this.searchContainer).getWidth()
                + touchPointSpacingRtlo;
    }

    /**
     * The start-side offset. When r.j is false, it is the anchor's left minus the view's start
     * margin plus the anchor's start padding: left 40, margin 16 and padding 8 give 32. When r.j
     * is true, it is the anchor's width minus its right, plus the margin, minus the padding.
     */
    public int calculateStartTranslationX(View view) {
        int touchPointSpacingLtr = ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).getMarginStart();
        View anchor = (com.google.android.material.search.b) this.anchorView;
        WeakHashMap weakHashMap = c0.a;
        int containerPaddingLtr = anchor.getPaddingStart();
        return r.j((com.google.android.material.search.b) this.anchorView)
                ? ((com.google.android.material.search.b) this.anchorView).getWidth()
                - ((com.google.android.material.search.b) this.anchorView).getRight()
                + touchPointSpacingLtr
                - containerPaddingLtr
                : ((com.google.android.material.search.b) this.anchorView).getLeft()
                - touchPointSpacingLtr
                + containerPaddingLtr;
    }

    /**
     * The vertical distance between the anchor's center and the leading container's center. For
     * example, a container spanning 0 to 56 has center 28, and an anchor spanning 100 to 156 has
     * center 128, so the result is 100 and animated views start 100 px lower. Integer division
     * truncates odd sums.
     */
    public int calculateTranslationY() {
        FrameLayout leadingContainer = (FrameLayout) this.leadingContainer;
        int centerYContainer = (leadingContainer.getBottom() + leadingContainer.getTop()) / 2;
        int centerYAnchor =
                (((com.google.android.material.search.b) this.anchorView).getTop()
                        + ((com.google.android.material.search.b) this.anchorView).getBottom())
                        / 2;
        return centerYAnchor - centerYContainer;
    }

    /**
     * Builds a height-based slide of the clip layout from its current height to 0, plus any icon
     * transition. The set's own interpolator and duration, 350 or 300 ms, override those of its
     * children.
     */
    public AnimatorSet createSlideAnimator(boolean show) {
        AnimatorSet set = new AnimatorSet();

        ClippableRoundedCornerLayout searchView = (ClippableRoundedCornerLayout) this.clipLayout;
        // Reads the height when the animator is built. A clip layout that has not been laid out
        // yet gives 0, and the animation then has nothing to move.
        ValueAnimator height = ValueAnimator.ofFloat(searchView.getHeight(), 0f);
        height.addUpdateListener(j.a(searchView));
        set.playTogether(height);
        playIconTransition(set);
        set.setInterpolator(k.a(show, a_2.b));
        set.setDuration(show ? 350L : 300L);

        return set;
    }

    /**
     * Pairs an x animation with a y animation that both end at 0. isSearchBar picks the start-side
     * x offset when true and the end-side one when false. The y start is always the center offset
     * from calculateTranslationY.
     */
    public AnimatorSet createTranslationAnimator(boolean show, boolean isSearchBar, View view) {
        float xStart = isSearchBar ? calculateStartTranslationX(view) : calculateEndTranslationX(view);
        ValueAnimator xAnimator = ValueAnimator.ofFloat(xStart, 0f);
        xAnimator.addUpdateListener(
                new j(new MasterDispatcher(4), new View[]{view}));

        ValueAnimator yAnimator = ValueAnimator.ofFloat(calculateTranslationY(), 0f);
        yAnimator.addUpdateListener(j.a(view));

        AnimatorSet animationSet = new AnimatorSet();
        animationSet.playTogether(xAnimator, yAnimator);
        // These values are set on the set itself, so they override both child animators.
        animationSet.setDuration(show ? 300L : 250L);
        animationSet.setInterpolator(k.a(show, a_2.b));
        return animationSet;
    }
}
