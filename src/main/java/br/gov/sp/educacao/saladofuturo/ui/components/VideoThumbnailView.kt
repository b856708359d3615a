/*
 * Shows a preview image with a play button for a question's video. For YouTube links, the image is
 * the thumbnail found from the video ID in the URL; for MP4 links, Coil decodes a frame of the
 * file itself. setVideoUrl loads the image and sets the play button to open ExoPlayerActivity with
 * the same URL.
 */
package br.gov.sp.educacao.saladofuturo.ui.components

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.data.model.TipoMidiaQuestao
import br.gov.sp.educacao.saladofuturo.databinding.VideoThumbnailViewBinding
import coil.ImageLoader
import coil.decode.VideoFrameDecoder
import coil.imageLoader
import coil.request.ImageRequest

class VideoThumbnailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Inflated without attaching, then added by hand and bound, so the layout's root becomes this
     * view's only child. It starts with the play button shown and the playing label hidden.
     */
    val binding = LayoutInflater.from(context)
        .inflate(R.layout.video_thumbnail_view, this, false)
        .also { addView(it) }
        .let {
            VideoThumbnailViewBinding
                .bind(it)
                .apply {
                    btnPlay.isVisible = true
                    lblPlaying.isVisible = false
                }
        }

    fun setVideoUrl(url: String, type: TipoMidiaQuestao) {
        if (type == TipoMidiaQuestao.VIDEO_YOUTUBE) {
            var videoId: String? = null
            // Finds the ID from the URL's shape: youtube.com/watch?v=abc gives abc, while
            // youtube.com/shorts/abc, youtube.com/embed/abc and youtu.be/abc each take the last
            // path segment.
            val uri = Uri.parse(url)

            if (uri.host?.contains("youtube.com") == true) {
                if (uri.pathSegments?.contains("watch") == true) {
                    videoId = uri.getQueryParameter("v")
                } else if (uri.pathSegments?.contains("shorts") == true) {
                    videoId = uri.lastPathSegment
                } else if (uri.pathSegments?.contains("embed") == true) {
                    videoId = uri.lastPathSegment
                }
            } else if (uri.host?.contains("youtu.be") == true) {
                videoId = uri.lastPathSegment
            }

            // Points to the thumbnail image that the YouTube image service keeps for the video ID.
            val resolution = "https://img.youtube.com/vi/$videoId/maxresdefault.jpg"

            val imageLoader = binding.ivImagem.context.imageLoader
            val request = ImageRequest.Builder(binding.ivImagem.context)
                .data(resolution)
                .target(binding.ivImagem)
                .build()

            imageLoader.enqueue(request)
        } else
        if (type == TipoMidiaQuestao.VIDEO_MP4) {
            // A separate ImageLoader is built on each call with VideoFrameDecoder added, which
            // lets Coil draw a frame from a video URL.
            val builder = ImageLoader.Builder(context)
            builder.components {
                add(VideoFrameDecoder.Factory())
            }

            val imageLoader = builder.build()
            val request = ImageRequest.Builder(binding.ivImagem.context)
                .data(url)
                .target(binding.ivImagem)
                .build()

            imageLoader.enqueue(request)
        }

        // Define o clique para o botão play
        binding.btnPlay.setOnClickListener {
            if (type == TipoMidiaQuestao.VIDEO_YOUTUBE) {
                ExoPlayerActivity.start(context, url, mutableMapOf(), videoTitle = "YouTube")
            } else
            if (type == TipoMidiaQuestao.VIDEO_MP4) {
                ExoPlayerActivity.start(context, url, mutableMapOf(), videoTitle = "MP4")
            }
        }
    }
}
