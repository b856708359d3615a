/*
 * Mutable holder for one child's animator, which may be null.
 */
package br.gov.sp.educacao.saladofuturo.custom;

import android.animation.ValueAnimator;

public final class ItemAnimation {
    public ValueAnimator animator;
}
