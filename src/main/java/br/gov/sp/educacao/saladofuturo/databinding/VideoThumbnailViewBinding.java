/*
 * Binds the video thumbnail's play button, playing label and image inside an already inflated
 * view. bind looks them up by id in a fixed order and builds the binding only when all three are
 * found; the private constructor just stores them.
 */
package br.gov.sp.educacao.saladofuturo.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import br.gov.sp.educacao.saladofuturo.R;

/** Views of video_thumbnail_view (VideoThumbnailView). */
public final class VideoThumbnailViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final TextView lblPlaying;

  @NonNull
  public final ImageView ivImagem;

  private VideoThumbnailViewBinding(@NonNull View rootView, @NonNull ImageButton btnPlay,
      @NonNull TextView lblPlaying, @NonNull ImageView ivImagem) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.lblPlaying = lblPlaying;
    this.ivImagem = ivImagem;
  }

  @NonNull
  public static VideoThumbnailViewBinding bind(@NonNull View rootView) {
    // id always holds the id being searched, so after a failed lookup the error names the first
    // missing view. If lbl_playing is absent, for example, iv_imagem is never searched.
    int id = R.id.btn_play;
    ImageButton btnPlay = ViewBindings.findChildViewById(rootView, id);
    if (btnPlay != null) {
      id = R.id.lbl_playing;
      TextView lblPlaying = ViewBindings.findChildViewById(rootView, id);
      if (lblPlaying != null) {
        id = R.id.iv_imagem;
        ImageView ivImagem = ViewBindings.findChildViewById(rootView, id);
        if (ivImagem != null) {
          return new VideoThumbnailViewBinding(rootView, btnPlay, lblPlaying, ivImagem);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
