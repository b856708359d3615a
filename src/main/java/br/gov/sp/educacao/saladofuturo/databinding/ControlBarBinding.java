/*
 * Holds the root layout, two image buttons and a text label of a control bar, set once through the
 * constructor, and returns them again under time-label, play and stop accessor names.
 */
package br.gov.sp.educacao.saladofuturo.databinding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ControlBarBinding {
   public final ConstraintLayout root;
   public final AppCompatImageButton startButton;
   public final AppCompatImageButton endButton;
   public final TextView label;

   public ControlBarBinding(ConstraintLayout root, AppCompatImageButton startButton, AppCompatImageButton endButton, TextView label) {
      this.root = root;
      this.startButton = startButton;
      this.endButton = endButton;
      this.label = label;
   }

   /** The slots under the names the multimedia list adapters read. */
   public TextView getTimeLabel() { return label; }
   /**
    * Play returns startButton and stop returns endButton, following constructor order.
    */
   public AppCompatImageButton getPlayButton() { return startButton; }
   public AppCompatImageButton getStopButton() { return endButton; }
}
