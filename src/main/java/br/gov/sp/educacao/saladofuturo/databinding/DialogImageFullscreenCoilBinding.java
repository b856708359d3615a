/*
 * Binds the fullscreen image dialog from a view that is already inflated, and returns a binding
 * only when both the image view and the close button are found.
 */
package br.gov.sp.educacao.saladofuturo.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

import br.gov.sp.educacao.saladofuturo.R;

/** Binding of dialog_image_fullscreen_coil (FullscreenImageDialog), written from its caller. */
public final class DialogImageFullscreenCoilBinding {
   public final ImageView ivImagem;
   public final ImageButton btnFechar;

   private DialogImageFullscreenCoilBinding(ImageView ivImagem, ImageButton btnFechar) {
      this.ivImagem = ivImagem;
      this.btnFechar = btnFechar;
   }

   public static DialogImageFullscreenCoilBinding bind(View view) {
      int id = R.id.iv_imagem;
      // findChildViewById searches the view's children, not the view itself. id is updated before
      // each lookup, so the exception names the first view that is missing: iv_imagem when the
      // image is absent, even if btn_fechar is gone as well.
      ImageView ivImagem = ViewBindings.findChildViewById(view, id);
      if (ivImagem != null) {
         id = R.id.btn_fechar;
         ImageButton btnFechar = ViewBindings.findChildViewById(view, id);
         if (btnFechar != null) {
            return new DialogImageFullscreenCoilBinding(ivImagem, btnFechar);
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }
}
