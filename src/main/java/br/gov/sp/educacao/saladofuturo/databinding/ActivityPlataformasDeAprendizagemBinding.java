/*
 * Inflates the learning-platforms layout and resolves the back button, two texts and the list once
 * by id, keeping them in final fields.
 */
package br.gov.sp.educacao.saladofuturo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.gov.sp.educacao.saladofuturo.R;

/** Binding of activity_plataformas_de_aprendizagem: back, chosen turma, empty text, the plataformas. */
public final class ActivityPlataformasDeAprendizagemBinding {
   public final View root;
   public final ImageButton btnVoltar;
   public final TextView textTurma;
   public final TextView textEmpty;
   /**
    * This is a RecyclerView, so the plataformas appear only once an adapter is set on it.
    */
   public final RecyclerView recyclerPlataformas;

   private ActivityPlataformasDeAprendizagemBinding(View root) {
      this.root = root;
      this.btnVoltar = root.findViewById(R.id.btn_voltar);
      this.textTurma = root.findViewById(R.id.text_turma);
      this.textEmpty = root.findViewById(R.id.text_empty);
      this.recyclerPlataformas = root.findViewById(R.id.recycler_plataformas);
   }

   public static ActivityPlataformasDeAprendizagemBinding inflate(LayoutInflater inflater) {
      // No parent is passed, so the root comes back unattached and the call site decides where it
      // goes.
      return new ActivityPlataformasDeAprendizagemBinding(
            inflater.inflate(R.layout.activity_plataformas_de_aprendizagem, null, false));
   }
}
