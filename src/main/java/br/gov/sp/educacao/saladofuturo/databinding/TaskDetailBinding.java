/*
 * Holds the views of the task detail sheet as thirty final fields that are filled from constructor
 * arguments. No lookup by id happens here, so whoever builds it must already have found each view.
 * Callers then reach the sheet's parts through these fields.
 */
package br.gov.sp.educacao.saladofuturo.databinding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** The task detail sheet (dialog_detalhe_tarefa), in the order TaskDetailDialog hands its views over. */
public final class TaskDetailBinding {
   /**
    * Top container of the sheet. Being final, it and every other field keeps the view it was given
    * for the binding's whole life.
    */
   public final CoordinatorLayout root;
   public final RelativeLayout bgBtnAbrirTarefa;
   public final AppCompatButton btnAbrirTarefa;
   public final ImageButton btnClose;
   public final AppCompatButton btnFechar;
   /**
    * labelDiasRestantes is a TextView like the txt fields, so it shares their type in the
    * constructor.
    */
   public final TextView labelDiasRestantes;
   public final ProgressBar progressTempoTarefa;
   public final TextView txtAutor;
   public final TextView txtComponente;
   public final TextView txtDataFim;
   public final TextView txtDataInicio;
   public final TextView txtDescricao;
   public final TextView txtDuracao;
   public final TextView txtEntregueEm;
   public final TextView txtExibicaoGabarito;
   public final TextView txtNota;
   public final TextView txtPublicadoPor;
   public final TextView txtQtdDias;
   public final TextView txtStatus;
   public final TextView txtTitulo;
   public final TextView txtTituloTarefa;
   public final TextView txtUltimaAtualizacao;
   /**
    * The eight view fields are LinearLayouts that sit next to each other at the end of the
    * constructor, so a misordering among them compiles too.
    */
   public final LinearLayout viewAutor;
   public final LinearLayout viewDiasRestantes;
   public final LinearLayout viewDuracao;
   public final LinearLayout viewEntregueEm;
   public final LinearLayout viewExibicaoGabarito;
   public final LinearLayout viewNota;
   public final LinearLayout viewPublicadoPor;
   public final LinearLayout viewUltimaAtualizacao;

   /**
    * Each argument is stored in the field of the same name, purely by position. There are sixteen
    * TextView parameters, two AppCompatButtons and eight LinearLayouts, so swapping two of the
    * same type compiles and silently swaps what those fields hold. Nothing checks for null, so a
    * null argument is stored as it is.
    */
   public TaskDetailBinding(CoordinatorLayout root, RelativeLayout bgBtnAbrirTarefa, AppCompatButton btnAbrirTarefa, ImageButton btnClose, AppCompatButton btnFechar, TextView labelDiasRestantes, ProgressBar progressTempoTarefa, TextView txtAutor, TextView txtComponente, TextView txtDataFim, TextView txtDataInicio, TextView txtDescricao, TextView txtDuracao, TextView txtEntregueEm, TextView txtExibicaoGabarito, TextView txtNota, TextView txtPublicadoPor, TextView txtQtdDias, TextView txtStatus, TextView txtTitulo, TextView txtTituloTarefa, TextView txtUltimaAtualizacao, LinearLayout viewAutor, LinearLayout viewDiasRestantes, LinearLayout viewDuracao, LinearLayout viewEntregueEm, LinearLayout viewExibicaoGabarito, LinearLayout viewNota, LinearLayout viewPublicadoPor, LinearLayout viewUltimaAtualizacao) {
      this.root = root;
      this.bgBtnAbrirTarefa = bgBtnAbrirTarefa;
      this.btnAbrirTarefa = btnAbrirTarefa;
      this.btnClose = btnClose;
      this.btnFechar = btnFechar;
      this.labelDiasRestantes = labelDiasRestantes;
      this.progressTempoTarefa = progressTempoTarefa;
      // Assignments follow the parameter order. Keep the two in step when adding or removing a
      // view.
      this.txtAutor = txtAutor;
      this.txtComponente = txtComponente;
      this.txtDataFim = txtDataFim;
      this.txtDataInicio = txtDataInicio;
      this.txtDescricao = txtDescricao;
      this.txtDuracao = txtDuracao;
      this.txtEntregueEm = txtEntregueEm;
      this.txtExibicaoGabarito = txtExibicaoGabarito;
      this.txtNota = txtNota;
      this.txtPublicadoPor = txtPublicadoPor;
      this.txtQtdDias = txtQtdDias;
      this.txtStatus = txtStatus;
      this.txtTitulo = txtTitulo;
      this.txtTituloTarefa = txtTituloTarefa;
      this.txtUltimaAtualizacao = txtUltimaAtualizacao;
      this.viewAutor = viewAutor;
      this.viewDiasRestantes = viewDiasRestantes;
      this.viewDuracao = viewDuracao;
      this.viewEntregueEm = viewEntregueEm;
      this.viewExibicaoGabarito = viewExibicaoGabarito;
      this.viewNota = viewNota;
      this.viewPublicadoPor = viewPublicadoPor;
      this.viewUltimaAtualizacao = viewUltimaAtualizacao;
   }
}
