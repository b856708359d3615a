/*
 * Binds a header layout by finding fifteen required child views by id under a ConstraintLayout
 * root and storing them, with the root, in final fields. bind is the only entry point that checks
 * anything: it looks up each view in a fixed order and stops at the first one missing, reporting
 * that view's resource name in a NullPointerException. The constructor itself just assigns
 * whatever it is given.
 */
package br.gov.sp.educacao.saladofuturo.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.gov.sp.educacao.saladofuturo.R;
import br.gov.sp.educacao.saladofuturo.custom.CronometroView;

import androidx.viewbinding.ViewBindings;

/**
 * Fields are public and final, so they are read directly and fixed for the life of the instance;
 * there are no accessors.
 */
public final class TaskHeaderBinding {
   public final ConstraintLayout root;
   public final ImageButton btnExpandeCabecalho;
   public final ImageButton btnRecolheCabecalho;
   /**
    * bind fills rootLayout with the root view itself, so root and rootLayout refer to the same
    * ConstraintLayout for any instance built that way.
    */
   public final ConstraintLayout rootLayout;
   public final TextView lblDataExpiracao;
   public final TextView lblDuracao;
   public final TextView lblIdAtividade;
   public final TextView lblNomeAluno;
   public final TextView lblNomeAutor;
   public final TextView lblNota;
   public final TextView lblTempoMinimo;
   public final TextView lblTurma;
   public final TextView txtComponenteCurricular;
   public final TextView txtDescricaoTarefa;
   public final TextView txtNomeTarefa;
   public final CronometroView viewCronometro;

   /**
    * Assigns arguments positionally without null checks; most parameters are TextView, so
    * misordered label arguments compile and land in the wrong fields.
    */
   public TaskHeaderBinding(ConstraintLayout root, ImageButton btnExpandeCabecalho, ImageButton btnRecolheCabecalho, ConstraintLayout rootLayout, TextView lblDataExpiracao, TextView lblDuracao, TextView lblIdAtividade, TextView lblNomeAluno, TextView lblNomeAutor, TextView lblNota, TextView lblTempoMinimo, TextView lblTurma, TextView txtComponenteCurricular, TextView txtDescricaoTarefa, TextView txtNomeTarefa, CronometroView viewCronometro) {
      this.root = root;
      this.btnExpandeCabecalho = btnExpandeCabecalho;
      this.btnRecolheCabecalho = btnRecolheCabecalho;
      this.rootLayout = rootLayout;
      this.lblDataExpiracao = lblDataExpiracao;
      this.lblDuracao = lblDuracao;
      this.lblIdAtividade = lblIdAtividade;
      this.lblNomeAluno = lblNomeAluno;
      this.lblNomeAutor = lblNomeAutor;
      this.lblNota = lblNota;
      this.lblTempoMinimo = lblTempoMinimo;
      this.lblTurma = lblTurma;
      this.txtComponenteCurricular = txtComponenteCurricular;
      this.txtDescricaoTarefa = txtDescricaoTarefa;
      this.txtNomeTarefa = txtNomeTarefa;
      this.viewCronometro = viewCronometro;
   }

   /**
    * Each step sets id before its lookup, so when a lookup returns null and the nested ifs fall
    * through, id still names the view that was missing and all later lookups are skipped. A child
    * found with the wrong class fails at its cast with ClassCastException instead.
    */
   public static TaskHeaderBinding bind(View view) {
      int id = R.id.btn_expande_cabecalho;
      // A null result here ends the chain and drops to the exception below.
      ImageButton btnExpandeCabecalho = (ImageButton)ViewBindings.findChildViewById(view, R.id.btn_expande_cabecalho);
      if (btnExpandeCabecalho != null) {
         id = R.id.btn_recolhe_cabecalho;
         ImageButton btnRecolheCabecalho = (ImageButton)ViewBindings.findChildViewById(view, R.id.btn_recolhe_cabecalho);
         if (btnRecolheCabecalho != null) {
            id = R.id.constraint_componente;
            // constraint_componente must exist for bind to continue, but the found view is not
            // passed to the constructor.
            ConstraintLayout constraintComponente = (ConstraintLayout)ViewBindings.findChildViewById(view, R.id.constraint_componente);
            if (constraintComponente != null) {
               // This cast runs only after the first three lookups succeed; a root that is not a
               // ConstraintLayout then throws ClassCastException rather than the missing-view
               // error.
               ConstraintLayout root = (ConstraintLayout)view;
               id = R.id.lbl_data_expiracao;
               TextView lblDataExpiracao = (TextView)ViewBindings.findChildViewById(view, R.id.lbl_data_expiracao);
               if (lblDataExpiracao != null) {
                  id = R.id.lbl_duracao;
                  TextView lblDuracao = (TextView)ViewBindings.findChildViewById(view, R.id.lbl_duracao);
                  if (lblDuracao != null) {
                     id = R.id.lbl_id_atividade;
                     TextView lblIdAtividade = (TextView)ViewBindings.findChildViewById(view, R.id.lbl_id_atividade);
                     if (lblIdAtividade != null) {
                        id = R.id.lbl_nome_aluno;
                        TextView lblNomeAluno = (TextView)ViewBindings.findChildViewById(view, R.id.lbl_nome_aluno);
                        if (lblNomeAluno != null) {
                           id = R.id.lbl_nome_autor;
                           TextView lblNomeAutor = (TextView)ViewBindings.findChildViewById(view, R.id.lbl_nome_autor);
                           if (lblNomeAutor != null) {
                              id = R.id.lbl_nota;
                              TextView lblNota = (TextView)ViewBindings.findChildViewById(view, R.id.lbl_nota);
                              if (lblNota != null) {
                                 id = R.id.lbl_tempo_minimo;
                                 TextView lblTempoMinimo = (TextView)ViewBindings.findChildViewById(view, R.id.lbl_tempo_minimo);
                                 if (lblTempoMinimo != null) {
                                    id = R.id.lbl_turma;
                                    TextView lblTurma = (TextView)ViewBindings.findChildViewById(view, R.id.lbl_turma);
                                    if (lblTurma != null) {
                                       id = R.id.txt_componente_curricular;
                                       TextView txtComponenteCurricular = (TextView)ViewBindings.findChildViewById(view, R.id.txt_componente_curricular);
                                       if (txtComponenteCurricular != null) {
                                          id = R.id.txt_descricao_tarefa;
                                          TextView txtDescricaoTarefa = (TextView)ViewBindings.findChildViewById(view, R.id.txt_descricao_tarefa);
                                          if (txtDescricaoTarefa != null) {
                                             id = R.id.txt_nome_tarefa;
                                             TextView txtNomeTarefa = (TextView)ViewBindings.findChildViewById(view, R.id.txt_nome_tarefa);
                                             if (txtNomeTarefa != null) {
                                                id = R.id.view_cronometro;
                                                // Last of the fifteen lookups; reaching the
                                                // constructor call means every required child was
                                                // found and cast.
                                                CronometroView viewCronometro = (CronometroView)ViewBindings.findChildViewById(view, R.id.view_cronometro);
                                                if (viewCronometro != null) {
                                                   return new TaskHeaderBinding(root, btnExpandeCabecalho, btnRecolheCabecalho, root, lblDataExpiracao, lblDuracao, lblIdAtividade, lblNomeAluno, lblNomeAutor, lblNota, lblTempoMinimo, lblTurma, txtComponenteCurricular, txtDescricaoTarefa, txtNomeTarefa, viewCronometro);
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Report the first required view that could not be found.
      String resourceName = view.getResources().getResourceName(id);
      // Nothing is returned on failure, so callers never receive a partly filled binding.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
