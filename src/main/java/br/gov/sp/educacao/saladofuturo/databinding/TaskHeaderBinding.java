package br.gov.sp.educacao.saladofuturo.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.gov.sp.educacao.saladofuturo.R;
import br.gov.sp.educacao.saladofuturo.custom.CronometroView;

import org.chromium.support_lib_boundary.util.a_2;

/**
 * Holds the task header views with the types that bind casts them to.
 */
public final class TaskHeaderBinding {
   public final ConstraintLayout root;
   public final ImageButton btnExpandeCabecalho;
   public final ImageButton btnRecolheCabecalho;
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
    * root and rootLayout are separate parameters, but bind passes the same view for both.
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
    * Every listed view is required. The method returns only after all checks pass and throws
    * otherwise, so it never yields a partial binding.
    */
   public static TaskHeaderBinding bind(View view) {
      // id always holds the id of the lookup in progress, so when a null check fails the message
      // names that view and not a later one. Set id before each lookup.
      int id = R.id.btn_expande_cabecalho;
      ImageButton btnExpandeCabecalho = (ImageButton)a_2.q(R.id.btn_expande_cabecalho, view);
      if (btnExpandeCabecalho != null) {
         id = R.id.btn_recolhe_cabecalho;
         ImageButton btnRecolheCabecalho = (ImageButton)a_2.q(R.id.btn_recolhe_cabecalho, view);
         if (btnRecolheCabecalho != null) {
            id = R.id.constraint_componente;
            ConstraintLayout constraintComponente = (ConstraintLayout)a_2.q(R.id.constraint_componente, view);
            if (constraintComponente != null) {
               // This cast comes after the first three lookups. A view that is not a
               // ConstraintLayout fails here with ClassCastException, not with the missing-view
               // error.
               ConstraintLayout root = (ConstraintLayout)view;
               id = R.id.lbl_data_expiracao;
               TextView lblDataExpiracao = (TextView)a_2.q(R.id.lbl_data_expiracao, view);
               if (lblDataExpiracao != null) {
                  id = R.id.lbl_duracao;
                  TextView lblDuracao = (TextView)a_2.q(R.id.lbl_duracao, view);
                  if (lblDuracao != null) {
                     id = R.id.lbl_id_atividade;
                     TextView lblIdAtividade = (TextView)a_2.q(R.id.lbl_id_atividade, view);
                     if (lblIdAtividade != null) {
                        id = R.id.lbl_nome_aluno;
                        TextView lblNomeAluno = (TextView)a_2.q(R.id.lbl_nome_aluno, view);
                        if (lblNomeAluno != null) {
                           id = R.id.lbl_nome_autor;
                           TextView lblNomeAutor = (TextView)a_2.q(R.id.lbl_nome_autor, view);
                           if (lblNomeAutor != null) {
                              id = R.id.lbl_nota;
                              TextView lblNota = (TextView)a_2.q(R.id.lbl_nota, view);
                              if (lblNota != null) {
                                 id = R.id.lbl_tempo_minimo;
                                 TextView lblTempoMinimo = (TextView)a_2.q(R.id.lbl_tempo_minimo, view);
                                 if (lblTempoMinimo != null) {
                                    id = R.id.lbl_turma;
                                    TextView lblTurma = (TextView)a_2.q(R.id.lbl_turma, view);
                                    if (lblTurma != null) {
                                       id = R.id.txt_componente_curricular;
                                       TextView txtComponenteCurricular = (TextView)a_2.q(R.id.txt_componente_curricular, view);
                                       if (txtComponenteCurricular != null) {
                                          id = R.id.txt_descricao_tarefa;
                                          TextView txtDescricaoTarefa = (TextView)a_2.q(R.id.txt_descricao_tarefa, view);
                                          if (txtDescricaoTarefa != null) {
                                             id = R.id.txt_nome_tarefa;
                                             TextView txtNomeTarefa = (TextView)a_2.q(R.id.txt_nome_tarefa, view);
                                             if (txtNomeTarefa != null) {
                                                id = R.id.view_cronometro;
                                                CronometroView viewCronometro = (CronometroView)a_2.q(R.id.view_cronometro, view);
                                                if (viewCronometro != null) {
                                                   // root is passed twice, so rootLayout is the same
                                                   // object as root.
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
      // getResourceName gives the full name in package:type/entry form for the message.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
