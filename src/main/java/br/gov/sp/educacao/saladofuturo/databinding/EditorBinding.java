/*
 * Holds an editor layout's root ConstraintLayout together with two buttons, an image button and an
 * edit text. The constructor only stores what it is given, so callers must look up and pass each
 * view themselves.
 */
package br.gov.sp.educacao.saladofuturo.databinding;

import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class EditorBinding {
   public final ConstraintLayout rootView;

   public final AppCompatButton button;

   public final ImageButton imageButton;

   public final AppCompatButton secondButton;

   public final AppCompatEditText txtTitulo;

   /**
    * The two AppCompatButton parameters share a type, so swapping button and secondButton at a
    * call site compiles without error.
    */
   public EditorBinding(ConstraintLayout rootView, AppCompatButton button,
       ImageButton imageButton, AppCompatButton secondButton,
       AppCompatEditText txtTitulo) {
      this.rootView = rootView;
      this.button = button;
      this.imageButton = imageButton;
      this.secondButton = secondButton;
      this.txtTitulo = txtTitulo;
   }
}
