/*
 * Groups the finish-task confirmation's root, its no and yes buttons and the confirmation text.
 * The caller finds the views and passes them to the public constructor, which stores them without
 * lookups or null checks.
 */
package br.gov.sp.educacao.saladofuturo.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

/** The finish-task confirmation (dialog_finalizar_tarefa), as FinishTaskDialog builds it. */
public final class DialogFinalizarTarefaBinding {
   public final FrameLayout root;
   public final AppCompatButton btnNao;
   public final AppCompatButton btnSim;
   public final TextView txtConfirma;

   public DialogFinalizarTarefaBinding(FrameLayout root, AppCompatButton btnNao, AppCompatButton btnSim, TextView txtConfirma) {
      this.root = root;
      this.btnNao = btnNao;
      this.btnSim = btnSim;
      this.txtConfirma = txtConfirma;
   }
}
