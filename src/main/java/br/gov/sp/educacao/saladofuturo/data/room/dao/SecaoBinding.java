/*
 * Holds the views of one section layout as Object fields, so callers must cast them back to use
 * them. bind casts the given root to ConstraintLayout and null-checks the result of a_2.q for six
 * ids in a fixed order. When all six pass, it passes the root twice plus five of the results to
 * the constructor, which only stores its arguments.
 */
package br.gov.sp.educacao.saladofuturo.data.room.dao;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.gov.sp.educacao.saladofuturo.R;
import br.gov.sp.educacao.saladofuturo.custom.ImageViewTarefa;
import br.gov.sp.educacao.saladofuturo.ui.components.VideoThumbnailView;


public final class SecaoBinding {
   public final Object rootView;

   /**
    * Built by bind, this holds the same ConstraintLayout as rootView.
    */
   public final Object rootLayout;

   public final Object webviewCorpoSecao;

   public final Object videoThumbnailSecaoView;

   public final Object pdfContainer;

   /**
    * This is the only field that is not final, so it can be reassigned after construction.
    */
   public Object ivtarefaImgSecao;

   public final Object txtSecao;

   /**
    * The parameter order differs from the field order: root, layout, image, pdf, text, video, web
    * body. Callers must match by position, since several parameters share the type View.
    */
   public SecaoBinding(ViewGroup rootView, View rootLayout, View ivtarefaImgSecao, View pdfContainer,
      TextView txtSecao, View videoThumbnailSecaoView, ViewGroup webviewCorpoSecao) {
      this.rootView = rootView;
      this.rootLayout = rootLayout;
      this.ivtarefaImgSecao = ivtarefaImgSecao;
      this.pdfContainer = pdfContainer;
      this.txtSecao = txtSecao;
      this.videoThumbnailSecaoView = videoThumbnailSecaoView;
      this.webviewCorpoSecao = webviewCorpoSecao;
   }

   public static SecaoBinding bind(View rootView) {
      // Each required child view is looked up in turn; the first missing one is reported by name.
      ConstraintLayout root = (ConstraintLayout) rootView;
      int id;
      // Each break leaves this labeled block while id still holds the id just tried, so the
      // message after the block names exactly the view that failed.
      missingId: {
        id = R.id.container_multimidia;
        // This result is only null-checked and never stored, yet a layout without this id still
        // fails to bind.
        if (((FrameLayout) org.chromium.support_lib_boundary.util.a_2.q(R.id.container_multimidia, rootView)) == null) {
          break missingId;
        }

        id = R.id.ivtarefa_img_secao;
        ImageViewTarefa ivtarefaImgSecao = (ImageViewTarefa) org.chromium.support_lib_boundary.util.a_2.q(R.id.ivtarefa_img_secao, rootView);
        if (ivtarefaImgSecao == null) {
          break missingId;
        }

        id = R.id.pdfContainer;
        LinearLayout pdfContainer = (LinearLayout) org.chromium.support_lib_boundary.util.a_2.q(R.id.pdfContainer, rootView);
        if (pdfContainer == null) {
          break missingId;
        }

        id = R.id.txt_secao;
        TextView txtSecao = (TextView) org.chromium.support_lib_boundary.util.a_2.q(R.id.txt_secao, rootView);
        if (txtSecao == null) {
          break missingId;
        }

        id = R.id.video_thumbnail_secao_view;
        VideoThumbnailView videoThumbnailSecaoView = (VideoThumbnailView) org.chromium.support_lib_boundary.util.a_2.q(R.id.video_thumbnail_secao_view, rootView);
        if (videoThumbnailSecaoView == null) {
          break missingId;
        }

        id = R.id.webview_corpo_secao;
        LinearLayout webviewCorpoSecao = (LinearLayout) org.chromium.support_lib_boundary.util.a_2.q(R.id.webview_corpo_secao, rootView);
        if (webviewCorpoSecao == null) {
          break missingId;
        }

        // root fills both the rootView and rootLayout slots.
        return new SecaoBinding(root, root, ivtarefaImgSecao, pdfContainer,
            txtSecao, videoThumbnailSecaoView, webviewCorpoSecao);
      }
      // getResourceName turns the numeric id into its full resource name for the exception text.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
