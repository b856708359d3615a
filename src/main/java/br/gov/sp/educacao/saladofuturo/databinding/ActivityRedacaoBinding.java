package br.gov.sp.educacao.saladofuturo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import br.gov.sp.educacao.saladofuturo.R;

/**
 * The essay screen (activity_redacao) under the field names RedacaoUiHandler and
 * RedacaoButtonListener read: the header card, the loading panel with its reload button
 * (buttonVoltar, read by the listener as topRightSize), the finished message, the final
 * considerations (cardFeedbackRedacao, com.google.firebase.messaging.v's binding role), the question
 * list with the essay (recyclerViewRedacao, read as bottomLeftEdge) and the close, draft, finish and
 * send buttons.
 */
public final class ActivityRedacaoBinding {
   public final LinearLayout root;
   public final LinearLayout rootRedacaoParent;
   public final TaskHeaderBinding headerInclude;
   public final LinearLayout processingScreeniInclude;
   public final AppCompatButton buttonVoltar;
   public final AppCompatButton topRightSize;
   public final LinearLayout linearLayoutMessageAtividadeFinalizada;
   public final com.google.firebase.messaging.v cardFeedbackRedacao;
   public final RecyclerView recyclerViewRedacao;
   public final RecyclerView bottomLeftEdge;
   public final AppCompatButton buttonFecharRedacao;
   public final AppCompatButton buttonSalvarRascunhoRedacao;
   public final AppCompatButton buttonFinalizarRedacao;
   public final AppCompatButton buttonEnviarRedacao;

   private ActivityRedacaoBinding(View view) {
      root = (LinearLayout) view;
      rootRedacaoParent = root;
      headerInclude = TaskHeaderBinding.bind(view.findViewById(R.id.header_include));
      processingScreeniInclude = view.findViewById(R.id.processing_screen_include);
      buttonVoltar = view.findViewById(R.id.button_voltar);
      topRightSize = buttonVoltar;
      linearLayoutMessageAtividadeFinalizada = view.findViewById(R.id.linear_layout_message_atividade_finalizada);
      cardFeedbackRedacao = com.google.firebase.messaging.v.feedback(view.findViewById(R.id.card_feedback_redacao));
      recyclerViewRedacao = view.findViewById(R.id.recycler_view_redacao);
      bottomLeftEdge = recyclerViewRedacao;
      buttonFecharRedacao = view.findViewById(R.id.button_fechar_redacao);
      buttonSalvarRascunhoRedacao = view.findViewById(R.id.button_salvar_rascunho_redacao);
      buttonFinalizarRedacao = view.findViewById(R.id.button_finalizar_redacao);
      buttonEnviarRedacao = view.findViewById(R.id.button_enviar_redacao);
   }

   public static ActivityRedacaoBinding inflate(LayoutInflater inflater) {
      return new ActivityRedacaoBinding(inflater.inflate(R.layout.activity_redacao, null, false));
   }
}
