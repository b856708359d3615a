/*
 * Binds the remaining-time dialog from an inflated view: its root, the countdown text and the OK
 * button.
 */
package br.gov.sp.educacao.saladofuturo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import br.gov.sp.educacao.saladofuturo.R;

/** The remaining-time dialog (dialog_prova_tempo_restante): the countdown text and its OK button. */
public final class DialogProvaTempoRestanteBinding {
   public final FrameLayout root;
   public final TextView txtTexto;
   public final AppCompatButton btnOk;

   private DialogProvaTempoRestanteBinding(FrameLayout root, TextView txtTexto, AppCompatButton btnOk) {
      this.root = root;
      this.txtTexto = txtTexto;
      this.btnOk = btnOk;
   }

   public static DialogProvaTempoRestanteBinding bind(View view) {
      // The view is cast to FrameLayout, so any other root type throws ClassCastException; the two
      // children come from findViewById unchecked and are null if missing.
      return new DialogProvaTempoRestanteBinding((FrameLayout) view, view.findViewById(R.id.txt_texto), view.findViewById(R.id.btn_ok));
   }
}
