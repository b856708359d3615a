/*
 * A holder for two LinearLayoutCompat references, kept in fixed first and second order exactly as
 * the constructor receives them.
 */
package br.gov.sp.educacao.saladofuturo.databinding;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class LinearLayoutPairBinding {
    public final LinearLayoutCompat firstLayout;
    public final LinearLayoutCompat secondLayout;

    public LinearLayoutPairBinding(
            LinearLayoutCompat firstLayout,
            LinearLayoutCompat secondLayout) {
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
    }

}
