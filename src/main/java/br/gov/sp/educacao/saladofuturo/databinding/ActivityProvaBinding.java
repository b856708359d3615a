package br.gov.sp.educacao.saladofuturo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.gov.sp.educacao.saladofuturo.R;

import com.google.android.gms.internal.measurement.S1;

/**
 * The exam screen (activity_prova) under the field names ProvaCallback and ProvaButtonClickListener
 * read: the header card, the status, the final-considerations panel, the question map (S1: e its
 * button, i its cells), the content area with the question button, the support text and its media
 * (contentView, imageView, videoView, attachmentView), the question list (answerLayout) and the
 * previous/next bar (navigationButton), the error panel with its reload button, and the draft and
 * finish buttons.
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
   public final com.google.firebase.messaging.v layoutFeedback;
   public final S1 mapaQuestoes;
   public final Button questionButton;
   public final LinearLayout contentView;
   public final ImageView imageView;
   public final View videoView;
   public final View attachmentView;
   public final RecyclerView answerLayout;
   public final LinearLayout navigationButton;
   public final Button previousButton;
   public final Button nextButton;

   private ActivityProvaBinding(View view) {
      root = (LinearLayout) view;
      layoutHeader = TaskHeaderBinding.bind(view.findViewById(R.id.layout_header));
      statusLabel = view.findViewById(R.id.txt_status_prova);
      contentLayout = view.findViewById(R.id.layout_conteudo_prova);
      errorLayout = view.findViewById(R.id.layout_erro_prova);
      retryButton = view.findViewById(R.id.btn_recarregar_prova);
      draftButton = view.findViewById(R.id.btn_salvar_rascunho_prova);
      confirmButton = view.findViewById(R.id.btn_finalizar_prova);
      layoutFeedback = com.google.firebase.messaging.v.feedback(view.findViewById(R.id.layout_feedback));
      mapaQuestoes = new S1(view.findViewById(R.id.btn_mapa_questoes), view.findViewById(R.id.rv_mapa_questoes));
      questionButton = view.findViewById(R.id.btn_questao);
      contentView = view.findViewById(R.id.layout_texto_apoio);
      imageView = view.findViewById(R.id.img_apoio);
      videoView = view.findViewById(R.id.video_apoio);
      attachmentView = view.findViewById(R.id.anexo_apoio);
      answerLayout = view.findViewById(R.id.rv_questoes_prova);
      navigationButton = view.findViewById(R.id.layout_navegacao_questoes);
      previousButton = view.findViewById(R.id.btn_questao_anterior);
      nextButton = view.findViewById(R.id.btn_questao_proxima);
   }

   public static ActivityProvaBinding inflate(LayoutInflater inflater) {
      return new ActivityProvaBinding(inflater.inflate(R.layout.activity_prova, null, false));
   }
}
