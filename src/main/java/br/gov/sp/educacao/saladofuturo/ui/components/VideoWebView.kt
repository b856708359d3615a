/*
 * Shows a question's video in a WebView by building a small HTML page instead of loading the given
 * URL directly. Each constructor runs setupWebView, which enables JavaScript and DOM storage,
 * allows playback without a tap and installs AudioWebViewClient(1). setVideoUrl then turns a
 * YouTube link into an embed iframe built from the video id and an optional start second. Every
 * other media type becomes an HTML5 video element pointing at the URL. Nothing is shown until
 * setVideoUrl is called after construction.
 */
package br.gov.sp.educacao.saladofuturo.ui.components

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView
import br.gov.sp.educacao.saladofuturo.data.model.TipoMidiaQuestao

class VideoWebView : WebView {
    constructor(context: Context) : super(context){ setupWebView() }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){ setupWebView() }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){ setupWebView() }

    fun setupWebView() {
        this.settings.javaScriptEnabled = true
        this.setBackgroundColor(Color.TRANSPARENT)
        this.settings.loadWithOverviewMode = true
        // Lets the autoplay attribute and autoplay=1 in the generated pages start playback without
        // the user touching the view.
        this.settings.mediaPlaybackRequiresUserGesture = false
        this.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        this.settings.userAgentString =
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:121.0) Gecko/20100101 Firefox/121.0"
        this.settings.allowFileAccess = true
        this.settings.domStorageEnabled = true
        this.settings.databaseEnabled = true
        this.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        this.setLayerType(LAYER_TYPE_HARDWARE, null)
        this.webViewClient = AudioWebViewClient(1)
    }

    fun setVideoUrl(url: String, tipo: TipoMidiaQuestao) {

        val videoContent = when(tipo)
        {
            TipoMidiaQuestao.VIDEO_YOUTUBE ->{
                // Video id from youtube.com/watch?v=, /shorts/, /embed/ or youtu.be/ links
                val videoUri = Uri.parse(url)
                // The hosts are matched with contains, so subdomains such as m.youtube.com also
                // pass. An unrecognised link or missing id ends the whole method at the elvis
                // return, before anything is loaded, so the page already shown stays.
                val videoId = (if (videoUri.host?.contains("youtube.com") == true) {
                    when {
                        videoUri.pathSegments?.contains("watch") == true -> videoUri.getQueryParameter("v")
                        videoUri.pathSegments?.contains("shorts") == true -> videoUri.lastPathSegment
                        videoUri.pathSegments?.contains("embed") == true -> videoUri.lastPathSegment
                        else -> null
                    }
                } else if (videoUri.host?.contains("youtu.be") == true) {
                    videoUri.lastPathSegment
                } else {
                    null
                })
                    ?: return

                val uri = Uri.parse(url)
                // t is checked before start, and every non-digit is stripped. For example t=90s
                // gives 90, while a value with no digits gives null, which the iframe writes as
                // start=0.
                val startTime: Int? = when {
                    uri.queryParameterNames.contains("t") -> {
                        uri.getQueryParameter("t")?.filter { it.isDigit() }?.toIntOrNull()
                    }
                    uri.queryParameterNames.contains("start") -> {
                        uri.getQueryParameter("start")?.filter { it.isDigit() }?.toIntOrNull()
                    }
                    else -> null
                }

                // Apostrophes become &#39; because the id is placed inside the single-quoted src
                // attribute.
                val safeVideoId = videoId.replace("'", "&#39;")

                """
                <body style="margin: 0; width:100%; height:100%;">
                    <iframe width='100%' height='100%' 
                        src='https://www.youtube.com/embed/$safeVideoId?autoplay=1&fs=0&controls=1&rel=0&showinfo=0&modestbranding=1&start=${startTime ?: 0}' 
                        frameborder='0'>
                    </iframe>
                </body>
                """.trimIndent()
            }
            else->{
                // Double quotes become &quot; because the URL sits inside a double-quoted src
                // attribute. The source is always declared as video/mp4, whatever the file is.
                val safeUrl = url.replace("\"", "&quot;")

                """
                <body style="margin: 0; width:100%; height:100%;">
                    <style>
                    video::-webkit-media-controls-fullscreen-button {
                        display: none;
                    }
                    </style>
                    <video  width="100%" height="100%" controls autoplay controlsList="nofullscreen nodownload">
                        <source src="${safeUrl}" type="video/mp4">
                        Your browser does not support the video tag.
                    </video>
                </body>
                """.trimIndent()
            }
        }

// The fixed https base URL gives the generated page that origin instead of an opaque data one. The
// empty last argument is the history URL.
this.loadDataWithBaseURL("https://player.example/w/video",videoContent,"text/html", "UTF-8", "")
    }
}
