/*
 * Holds the two buttons of a paired-button layout; the FrameLayout passed to the constructor is
 * not kept in any field.
 */
package br.gov.sp.educacao.saladofuturo.databinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;

public final class ButtonPairBinding {
   public final AppCompatButton primaryButton;

   public final AppCompatButton secondaryButton;

   public ButtonPairBinding(FrameLayout rootView,
       AppCompatButton primaryButton, AppCompatButton secondaryButton) {
      this.primaryButton = primaryButton;
      this.secondaryButton = secondaryButton;
   }
}
