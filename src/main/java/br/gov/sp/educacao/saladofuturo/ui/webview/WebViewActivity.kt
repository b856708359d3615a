package br.gov.sp.educacao.saladofuturo.ui.webview

import androidx.appcompat.app.AppCompatActivity

/**
 * Minimal stand-in until the web page screen comes in with its own issue: only the extras the
 * callers put in the Intent.
 */
class WebViewActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_URL = "EXTRA_URL"
        const val EXTRA_TITLE = "EXTRA_TITLE"
        const val EXTRA_HIDE_NAVBAR = "EXTRA_HIDE_NAVBAR"
    }
}
