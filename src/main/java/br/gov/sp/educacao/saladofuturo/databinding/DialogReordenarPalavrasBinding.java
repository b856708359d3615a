/*
 * Groups the word-reordering dialog's views. The caller finds each view and passes all seven to
 * the public constructor, which stores them exactly as given.
 */
package br.gov.sp.educacao.saladofuturo.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Binding of dialog_reordenar_palavras (ReorderWordsDialog), written from its caller: the dialog
 * stood on SecaoBinding's seven-slot constructor, which the shrinker shared with this layout.
 */
public final class DialogReordenarPalavrasBinding {
   public final CoordinatorLayout root;
   public final AppCompatButton btnCancelar;
   public final ImageButton btnClose;
   public final AppCompatButton btnConfirmar;
   /**
    * The two move buttons share a type, as do the cancel and confirm buttons, so swapped arguments
    * at the call site still compile and bind the wrong field.
    */
   public final AppCompatButton btnMoverDireita;
   public final AppCompatButton btnMoverEsquerda;
   /**
    * Typed only as ViewGroup, so the word container may be any container subclass.
    */
   public final ViewGroup containerPalavras;

   public DialogReordenarPalavrasBinding(CoordinatorLayout root, AppCompatButton btnCancelar, ImageButton btnClose,
         AppCompatButton btnConfirmar, AppCompatButton btnMoverDireita, AppCompatButton btnMoverEsquerda, ViewGroup containerPalavras) {
      this.root = root;
      this.btnCancelar = btnCancelar;
      this.btnClose = btnClose;
      this.btnConfirmar = btnConfirmar;
      this.btnMoverDireita = btnMoverDireita;
      this.btnMoverEsquerda = btnMoverEsquerda;
      this.containerPalavras = containerPalavras;
   }
}
