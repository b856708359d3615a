package br.gov.sp.educacao.saladofuturo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.gov.sp.educacao.saladofuturo.R;

/**
 * The exam screen (activity_prova) under the field names ProvaCallback reads: the header card, the
 * status, the content area, the error panel with its reload button, and the draft and finish buttons.
 */
public final class ActivityProvaBinding {
   public final LinearLayout root;
   public final TaskHeaderBinding layoutHeader;
   public final TextView statusLabel;
   public final LinearLayout contentLayout;
   public final LinearLayout errorLayout;
   public final Button retryButton;
   public final Button draftButton;
   public final Button confirmButton;

   private ActivityProvaBinding(View view) {
      root = (LinearLayout) view;
      layoutHeader = TaskHeaderBinding.bind(view.findViewById(R.id.layout_header));
      statusLabel = view.findViewById(R.id.txt_status_prova);
      contentLayout = view.findViewById(R.id.layout_conteudo_prova);
      errorLayout = view.findViewById(R.id.layout_erro_prova);
      retryButton = view.findViewById(R.id.btn_recarregar_prova);
      draftButton = view.findViewById(R.id.btn_salvar_rascunho_prova);
      confirmButton = view.findViewById(R.id.btn_finalizar_prova);
   }

   public static ActivityProvaBinding inflate(LayoutInflater inflater) {
      return new ActivityProvaBinding(inflater.inflate(R.layout.activity_prova, null, false));
   }
}
