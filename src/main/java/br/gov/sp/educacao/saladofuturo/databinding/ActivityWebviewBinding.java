/*
 * Inflates the web page screen and keeps its title bar, close button, title text and AppWebView in
 * final fields, each found once by ID in the private constructor.
 */
package br.gov.sp.educacao.saladofuturo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import br.gov.sp.educacao.saladofuturo.R;
import br.gov.sp.educacao.saladofuturo.ui.components.AppWebView;

/** Binding of activity_webview (WebViewActivity): title bar, close, title and the page. */
public final class ActivityWebviewBinding {
   public final View root;
   public final View barraTitulo;
   public final ImageButton btnFechar;
   public final TextView txtTitulo;
   public final AppWebView webView;

   private ActivityWebviewBinding(View root) {
      this.root = root;
      this.barraTitulo = root.findViewById(R.id.barra_titulo);
      this.btnFechar = root.findViewById(R.id.btn_fechar);
      this.txtTitulo = root.findViewById(R.id.txt_titulo);
      // The result is stored unchecked: a missing ID leaves webView null, and an element under
      // web_view that is not an AppWebView throws ClassCastException at this assignment.
      this.webView = root.findViewById(R.id.web_view);
   }

   public static ActivityWebviewBinding inflate(LayoutInflater inflater) {
      return new ActivityWebviewBinding(inflater.inflate(R.layout.activity_webview, null, false));
   }
}
