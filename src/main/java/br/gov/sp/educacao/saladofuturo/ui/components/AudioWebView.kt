/*
 * A transparent WebView that plays one audio file through an inline HTML5 player. Construction
 * enables JavaScript, exposes an AudioCompleteBridge under the name Android and applies the
 * settings. setAudioUrl then builds a small page with an autoplaying audio element and loads it.
 * The page defines playAudio and pauseAudio for controlling that element from JavaScript.
 */
package br.gov.sp.educacao.saladofuturo.ui.components

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView

class AudioWebView : WebView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        settings.javaScriptEnabled = true
        // Page script reaches this object as window.Android; it is created with this view.
        addJavascriptInterface(AudioCompleteBridge(this), "Android")
        configureSettings()
    }

    var onAudioComplete: (() -> Unit)? = null

    fun configureSettings() {
        settings.javaScriptEnabled = true
        // Fully transparent, so the player sits over whatever the layout has behind it.
        setBackgroundColor(0x00000000)
        settings.loadWithOverviewMode = true
        // Lets the autoplay attribute start playback without a user tap.
        settings.mediaPlaybackRequiresUserGesture = false
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        settings.userAgentString = "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:121.0) Gecko/20100101 Firefox/121.0"
        settings.allowFileAccess = true
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        setLayerType(LAYER_TYPE_HARDWARE, null)
        webViewClient = AudioWebViewClient(0)
    }

    fun setAudioUrl(url: String) {
        val baseUrl = "https://player.example/w/player"
        // The URL is HTML-escaped before going into the src attribute, so quotes or ampersands in
        // it cannot break out of the markup.
        val htmlData = """
            <style>
                audio::-webkit-media-controls-enclosure {
                    border: none; 
                    border-radius: 0;
                }
                audio::-webkit-media-controls-play-button {
                    -webkit-appearance: media-play-button;
                    border: none;
                    border-radius: 50%;
                    background-color: #E7E7E7;
                    color: #A3A3A3;
                }
                audio::-webkit-media-controls-time-remaining-display,
                audio::-webkit-media-controls-current-time-display {
                    color: #737E86;
                }
            </style>
            <body style="margin: 0; width:100%; height:100%;">
                <audio id="audioPlayer" width="100%" height="auto" controls autoplay>
                    <source src="${TextUtils.htmlEncode(url)}" type="audio/mpeg">
                    Your browser does not support the audio tag.
                </audio>
                <script>
                    function playAudio() {
                        document.getElementById('audioPlayer').play();
                    }

                    function pauseAudio() {
                        document.getElementById('audioPlayer').pause();
                    }
                </script>
            </body>
        """.trimIndent()
        // The base URL becomes the document's origin and resolves any relative references; the
        // last argument is an empty history URL.
        loadDataWithBaseURL(baseUrl, htmlData,"text/html", "UTF-8", "")
    }

}
