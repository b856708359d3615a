/*
 * Inflates the loading dialog's layout and keeps only its root; no child is looked up, so callers
 * work with the root as a whole.
 */
package br.gov.sp.educacao.saladofuturo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import br.gov.sp.educacao.saladofuturo.R;

/** Binding of dialog_loading: a progress indicator. */
public final class DialogLoadingBinding {
   public final View root;

   private DialogLoadingBinding(View root) {
      this.root = root;
   }

   public static DialogLoadingBinding inflate(LayoutInflater inflater) {
      return new DialogLoadingBinding(inflater.inflate(R.layout.dialog_loading, null, false));
   }
}
