/*
 * Styles a FormulaView's page to match the system theme. The constructor picks the dark or light
 * CSS once, and each finished load injects it as a style element. All link navigation inside the
 * view is blocked.
 */
package br.gov.sp.educacao.saladofuturo.ui.components

import android.content.res.Configuration
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class FormulaWebViewClient(private val formulaView: FormulaView) : WebViewClient() {

    private val css: String

    init {
        var darkMode = false
        try {
            // Night mode is read once here, so a later theme change keeps the old CSS until a new
            // client is built; a failed read leaves light mode.
            darkMode = (formulaView.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        } catch (_: Exception) {}
        css = if (darkMode) formulaView.darkThemeCss else formulaView.lightThemeCss
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // css goes between single quotes without escaping, so it must contain no single quotes;
        // its line breaks are turned into spaces.
        val cssLine = css.replace("\r", " ").replace("\n", " ")
        val js = """javascript:(function() {
                var node = document.createElement('style');
                node.type = 'text/css';
                node.innerHTML = '${cssLine}';
                document.head.appendChild(node);
            })()""".trimIndent()
        view?.loadUrl(js)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return true
    }

}
