package br.gov.sp.educacao.saladofuturo.ui.components

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * Minimal stand-in until the video player screen comes in with its own issue: only the start the
 * callers use, with the video URL, request headers and title as extras.
 */
class ExoPlayerActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_URL = "EXTRA_URL"
        const val EXTRA_HEADERS = "EXTRA_HEADERS"
        const val EXTRA_VIDEO_TITLE = "EXTRA_VIDEO_TITLE"

        fun start(context: Context, url: String, headers: Map<String, String>, videoTitle: String? = null) {
            context.startActivity(Intent(context, ExoPlayerActivity::class.java).apply {
                putExtra(EXTRA_URL, url)
                putExtra(EXTRA_HEADERS, HashMap(headers))
                putExtra(EXTRA_VIDEO_TITLE, videoTitle)
            })
        }
    }
}
