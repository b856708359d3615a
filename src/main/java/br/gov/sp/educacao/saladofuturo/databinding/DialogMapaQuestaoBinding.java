/*
 * Groups every view of the question-map dialog: the cancel and close buttons, the flex container
 * that holds the map, and thirteen legend rows. The caller finds the views and passes them in
 * order; the constructor only stores them, without lookups or null checks.
 */
package br.gov.sp.educacao.saladofuturo.databinding;

import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;

/** The whole question map (dialog_mapa_questao), in the order MapaQuestaoDialog hands its views over. */
public final class DialogMapaQuestaoBinding {
   public final ConstraintLayout root;
   public final AppCompatButton btnCancelar;
   /**
    * btnClose is an ImageButton and btnCancelar is an AppCompatButton, so passing these two in
    * swapped order fails to compile.
    */
   public final ImageButton btnClose;
   public final FlexboxLayout fbMapa;
   public final LinearLayout legendaAnulada;
   /**
    * Legend rows come in pairs, a plain row and an Atual row, for six states;
    * legendaMapaRespondidaNaoSalva is the only row with no Atual partner.
    */
   public final LinearLayout legendaAnuladaAtual;
   public final LinearLayout legendaMapaCorreta;
   public final LinearLayout legendaMapaCorretaAtual;
   public final LinearLayout legendaMapaErrada;
   public final LinearLayout legendaMapaErradaAtual;
   public final LinearLayout legendaMapaMeioCerta;
   public final LinearLayout legendaMapaMeioCertaAtual;
   public final LinearLayout legendaMapaObrigatoriaNaoRespondida;
   public final LinearLayout legendaMapaObrigatoriaNaoRespondidaAtual;
   public final LinearLayout legendaMapaRespondida;
   public final LinearLayout legendaMapaRespondidaAtual;
   public final LinearLayout legendaMapaRespondidaNaoSalva;

   /**
    * Thirteen parameters in a row are all LinearLayouts, so arguments given in the wrong order
    * still compile and quietly bind a legend row to the wrong field. Callers must follow the
    * declaration order exactly, for example legendaAnulada before legendaAnuladaAtual.
    */
   public DialogMapaQuestaoBinding(ConstraintLayout root, AppCompatButton btnCancelar, ImageButton btnClose, FlexboxLayout fbMapa, LinearLayout legendaAnulada, LinearLayout legendaAnuladaAtual, LinearLayout legendaMapaCorreta, LinearLayout legendaMapaCorretaAtual, LinearLayout legendaMapaErrada, LinearLayout legendaMapaErradaAtual, LinearLayout legendaMapaMeioCerta, LinearLayout legendaMapaMeioCertaAtual, LinearLayout legendaMapaObrigatoriaNaoRespondida, LinearLayout legendaMapaObrigatoriaNaoRespondidaAtual, LinearLayout legendaMapaRespondida, LinearLayout legendaMapaRespondidaAtual, LinearLayout legendaMapaRespondidaNaoSalva) {
      this.root = root;
      this.btnCancelar = btnCancelar;
      this.btnClose = btnClose;
      this.fbMapa = fbMapa;
      this.legendaAnulada = legendaAnulada;
      this.legendaAnuladaAtual = legendaAnuladaAtual;
      this.legendaMapaCorreta = legendaMapaCorreta;
      this.legendaMapaCorretaAtual = legendaMapaCorretaAtual;
      this.legendaMapaErrada = legendaMapaErrada;
      this.legendaMapaErradaAtual = legendaMapaErradaAtual;
      this.legendaMapaMeioCerta = legendaMapaMeioCerta;
      this.legendaMapaMeioCertaAtual = legendaMapaMeioCertaAtual;
      this.legendaMapaObrigatoriaNaoRespondida = legendaMapaObrigatoriaNaoRespondida;
      this.legendaMapaObrigatoriaNaoRespondidaAtual = legendaMapaObrigatoriaNaoRespondidaAtual;
      this.legendaMapaRespondida = legendaMapaRespondida;
      this.legendaMapaRespondidaAtual = legendaMapaRespondidaAtual;
      this.legendaMapaRespondidaNaoSalva = legendaMapaRespondidaNaoSalva;
   }
}
