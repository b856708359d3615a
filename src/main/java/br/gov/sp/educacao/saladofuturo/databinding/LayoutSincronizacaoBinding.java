/*
 * Inflates layout_sincronizacao with no parent and looks up the message text view once, so a
 * caller gets both the root to show and the view to write into.
 */
package br.gov.sp.educacao.saladofuturo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import br.gov.sp.educacao.saladofuturo.R;

/** Binding of layout_sincronizacao: the full-screen syncing message. */
public final class LayoutSincronizacaoBinding {
   public final View root;

   public final TextView txtMensagem;

   private LayoutSincronizacaoBinding(View root) {
      this.root = root;
      this.txtMensagem = root.findViewById(R.id.txt_mensagem);
   }

   public static LayoutSincronizacaoBinding inflate(LayoutInflater inflater) {
      // With a null parent and attachToRoot false, the inflated root comes back unattached and is
      // stored as root.
      return new LayoutSincronizacaoBinding(inflater.inflate(R.layout.layout_sincronizacao, null, false));
   }
}
