/*
 * Inflates one link row of a multimedia answer and binds its link text and its delete button,
 * throwing unless both exist.
 */
package br.gov.sp.educacao.saladofuturo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import br.gov.sp.educacao.saladofuturo.R;

/** Binding of item_questao_multimidia (one link of a multimedia answer), written from its callers. */
public final class ItemQuestaoMultimidiaBinding {
   /**
    * e holds the inflated root, cast to ConstraintLayout.
    */
   public final ConstraintLayout e;
   public final TextView txtLink;
   public final AppCompatImageButton btnExcluir;

   private ItemQuestaoMultimidiaBinding(ConstraintLayout e, TextView txtLink, AppCompatImageButton btnExcluir) {
      this.e = e;
      this.txtLink = txtLink;
      this.btnExcluir = btnExcluir;
   }

   public static ItemQuestaoMultimidiaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
      // With attach true and a non-null parent, inflate returns the parent, so the lookups and the
      // root cast then act on the parent instead of the new row.
      View view = inflater.inflate(R.layout.item_questao_multimidia, parent, attach);
      // id tracks the lookup in progress, so the exception names the first missing child; txt_link
      // is checked before btn_excluir.
      int id = R.id.txt_link;
      TextView txtLink = ViewBindings.findChildViewById(view, id);
      if (txtLink != null) {
         id = R.id.btn_excluir;
         AppCompatImageButton btnExcluir = ViewBindings.findChildViewById(view, id);
         if (btnExcluir != null) {
            return new ItemQuestaoMultimidiaBinding((ConstraintLayout) view, txtLink, btnExcluir);
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }
}
