/*
 * Inflates activity_pages and resolves its close button, title and web view once by id in the
 * private constructor.
 */
package br.gov.sp.educacao.saladofuturo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import br.gov.sp.educacao.saladofuturo.R;
import br.gov.sp.educacao.saladofuturo.ui.components.AppWebView;

/** Binding of activity_pages (PagesActivity, WebToAppActivity): close, title and the page. */
public final class ActivityPagesBinding {
   public final View root;
   public final ImageButton btnFechar;
   public final TextView txtTitulo;
   /**
    * The field is typed as the app's AppWebView, so the lookup result is assigned to that subclass
    * without a cast.
    */
   public final AppWebView webView;

   private ActivityPagesBinding(View root) {
      this.root = root;
      this.btnFechar = root.findViewById(R.id.btn_fechar);
      this.txtTitulo = root.findViewById(R.id.txt_titulo);
      this.webView = root.findViewById(R.id.web_view);
   }

   public static ActivityPagesBinding inflate(LayoutInflater inflater) {
      // Inflated without a parent and left unattached.
      return new ActivityPagesBinding(inflater.inflate(R.layout.activity_pages, null, false));
   }
}
