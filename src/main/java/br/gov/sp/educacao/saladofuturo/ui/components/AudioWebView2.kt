/*
 * Keeps the last HTML string handed to loadData or loadDataWithBaseURL and, when the view is
 * detached from its window, reloads the page if that string contains an audio start tag.
 */
package br.gov.sp.educacao.saladofuturo.ui.components

import android.content.Context
import android.webkit.WebView
import java.util.regex.Pattern

class AudioWebView2(context: Context) : WebView(context) {

    /**
     * Only the two data-loading overrides below set this, so it stays empty until one of them runs
     * and a page opened by URL leaves it unchanged.
     */
    private var htmlContent = ""

    override fun loadData(data: String, mimeType: String?, encoding: String?) {
        htmlContent = data
        super.loadData(data, mimeType, encoding)
    }

    override fun loadDataWithBaseURL(
        baseUrl: String?,
        data: String,
        mimeType: String?,
        encoding: String?,
        historyUrl: String?
    ) {
        htmlContent = data
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Matches an audio start tag in any letter case with no nested angle brackets, so "<AUDIO
        // controls>" matches but a page without "<audio" never triggers the reload.
        val interruptJSTagPattern = Pattern.compile("(?i)(<audio[^<>]*>)")
        if (interruptJSTagPattern.matcher(htmlContent).find()) {
            reload()
        }
    }

}
