package br.gov.sp.educacao.saladofuturo.ui.components

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout

/**
 * Rich text (task HTML) shown in its own WebView. ConfigurableWebViewClient(1, this) colours the
 * text with txt_enunciado through cssSelector and sends every link to WebViewActivity.
 */
class ComponentHandle(activity: Context) {

    val context: Context = activity

    /** Start of the style rule the client completes with the colour; CSS closes it at the end. */
    val cssSelector = "body, body * { color:"

    private var texto: String? = null

    val view: WebView = WebView(activity).apply {
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setBackgroundColor(Color.TRANSPARENT)
        settings.javaScriptEnabled = true
        isVerticalScrollBarEnabled = false
        webViewClient = ConfigurableWebViewClient(1, this@ComponentHandle)
    }

    /** Keeps the text and loads it into the view. */
    fun setContent(text: String?) {
        texto = text
        render()
    }

    /** Loads the kept text into the view again and returns the view. */
    fun render(): WebView {
        val html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
            "</head><body>${texto.orEmpty()}</body></html>"
        view.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
        return view
    }

    /** Drops the view's history; the loaded text stays. */
    fun clear() {
        view.clearHistory()
    }

    companion object {
        /** #RRGGBB of a colour int (alpha dropped). */
        fun toHexColor(color: Int): String = String.format("#%06X", 0xFFFFFF and color)
    }
}
