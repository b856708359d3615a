/*
 * Inflates the essay-correction dialog and keeps its close button, title, message, alternatives
 * text and word container, each found by ID in the private constructor.
 */
package br.gov.sp.educacao.saladofuturo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.gov.sp.educacao.saladofuturo.R;

/** One essay correction (dialog_correcao_redacao), as CorrecaoRedacaoDialog reads it. */
public final class DialogCorrecaoRedacaoBinding {
   public final LinearLayout root;
   public final ImageButton btnClose;
   public final TextView txtTitulo;
   public final TextView txtMensagem;
   public final TextView txtAlternativas;
   public final ViewGroup containerPalavras;

   /**
    * The root is cast to LinearLayout and every lookup runs on that same view; an ID absent from
    * the layout leaves its field null without an error here.
    */
   private DialogCorrecaoRedacaoBinding(View view) {
      root = (LinearLayout) view;
      btnClose = view.findViewById(R.id.btn_close);
      txtTitulo = view.findViewById(R.id.txt_titulo);
      txtMensagem = view.findViewById(R.id.txt_mensagem);
      txtAlternativas = view.findViewById(R.id.txt_alternativas);
      containerPalavras = view.findViewById(R.id.container_palavras);
   }

   /**
    * When attachToParent is true and parent is not null, LayoutInflater returns the parent rather
    * than the inflated view, so root and every lookup then refer to the parent.
    */
   public static DialogCorrecaoRedacaoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      return new DialogCorrecaoRedacaoBinding(inflater.inflate(R.layout.dialog_correcao_redacao, parent, attachToParent));
   }
}
