package br.gov.sp.educacao.saladofuturo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.gov.sp.educacao.saladofuturo.R;

/**
 * The task screen (activity_tarefa) under the field names TarefaActivityHandler and
 * TarefaClickListener read: the header card, the task colour strip, the question list, the error
 * panel and its reload button, the save-draft and finish buttons, and the final-considerations panel.
 */
public final class ActivityTarefaBinding {
   public final LinearLayout root;
   public final TaskHeaderBinding layoutHeader;
   public final FrameLayout topRightCorner;
   public final TextView statusLabel;
   public final LinearLayout bottomRightCorner;
   public final Button topRightSize;
   public final RecyclerView bottomLeftEdge;
   public final Button topLeftSize;
   public final Button bottomRightSize;
   public final com.google.firebase.messaging.v layoutFeedback;

   private ActivityTarefaBinding(View view) {
      root = (LinearLayout) view;
      layoutHeader = TaskHeaderBinding.bind(view.findViewById(R.id.layout_header));
      topRightCorner = view.findViewById(R.id.view_cor_tarefa);
      statusLabel = view.findViewById(R.id.txt_status_tarefa);
      bottomRightCorner = view.findViewById(R.id.layout_erro_tarefa);
      topRightSize = view.findViewById(R.id.btn_recarregar_tarefa);
      bottomLeftEdge = view.findViewById(R.id.recycler_questoes);
      topLeftSize = view.findViewById(R.id.btn_salvar_rascunho);
      bottomRightSize = view.findViewById(R.id.btn_finalizar_tarefa);
      layoutFeedback = com.google.firebase.messaging.v.feedback(view.findViewById(R.id.layout_feedback));
   }

   public static ActivityTarefaBinding inflate(LayoutInflater inflater) {
      return new ActivityTarefaBinding(inflater.inflate(R.layout.activity_tarefa, null, false));
   }
}
