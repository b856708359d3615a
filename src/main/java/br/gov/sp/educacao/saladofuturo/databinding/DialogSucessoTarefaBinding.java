/*
 * Binds the task-delivered dialog from an inflated view by casting its root to FrameLayout and
 * looking up the image, the two texts and the OK button by ID.
 */
package br.gov.sp.educacao.saladofuturo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import br.gov.sp.educacao.saladofuturo.R;

/** The "delivered" message (dialog_sucesso_tarefa) as SuccessDialog reads it. */
public final class DialogSucessoTarefaBinding {
   public final FrameLayout root;
   public final ImageView imageView2;
   public final TextView txtConfirma;
   public final TextView txtConfirmaDescricao;
   public final AppCompatButton btnOk;

   /**
    * These lookups are unchecked, unlike the ViewBindings-based bind methods: a missing ID leaves
    * its field null, and a root that is not a FrameLayout throws ClassCastException.
    */
   private DialogSucessoTarefaBinding(View view) {
      root = (FrameLayout) view;
      imageView2 = view.findViewById(R.id.imageView2);
      txtConfirma = view.findViewById(R.id.txt_confirma);
      txtConfirmaDescricao = view.findViewById(R.id.txt_confirma_descricao);
      btnOk = view.findViewById(R.id.btn_ok);
   }

   public static DialogSucessoTarefaBinding bind(View view) {
      return new DialogSucessoTarefaBinding(view);
   }
}
