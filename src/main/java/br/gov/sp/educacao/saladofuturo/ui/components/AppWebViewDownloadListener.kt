/*
 * Handles file downloads started inside an AppWebView. URLs outside the allow-list go to the
 * default browser, and PDFs may be shown through the Google Docs viewer. Other files are recorded
 * as pending on the AppWebView, then saved either directly or after storage permission is
 * requested.
 */
package br.gov.sp.educacao.saladofuturo.ui.components

import android.Manifest
import android.os.Build
import android.util.Log
import android.webkit.DownloadListener

class AppWebViewDownloadListener(private val webView: AppWebView) : DownloadListener {

    companion object { private val TAG = "AppWebView" }

    override fun onDownloadStart(
        url: String,
        userAgent: String,
        contentDisposition: String,
        mimeType: String,
        contentLength: Long
    ) {
        if (!webView.isUrlAllowed(url)) {
            webView.openInDefaultBrowser(url, false)
            return
        }

        Log.d(
            TAG,
            "DownloadListener: mimetype: $mimeType, userAgent: $userAgent, url: $url, contentDisposition: $contentDisposition"
        )

        // This branch only displays the PDF in the same WebView; nothing is written to storage.
        if (webView.whiteListDomains.contains("docs.google.com") && mimeType == "application/pdf") {
            val pdfUrl = "https://docs.google.com/gview?embedded=true&url=$url"
            webView.loadUrl(pdfUrl)
        } else {
            // Armazenar URL e mimetype para processamento após obter permissão
            webView.pendingDownloadUrl = url
            webView.mimetype = mimeType
            webView.pendingContentDisposition = contentDisposition
            // API 28 and below need runtime storage permissions before writing, so the download
            // waits for fallbackHandler; the pending fields above keep its details until then.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                // Android 9 ou mais antigo: solicitar permissão e prosseguir com o download
                webView.requestPermissions(
                    webView.fallbackHandler,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            } else {
                // Android 10 ou superior: prosseguir diretamente com o download
                webView.downloadFile(url, contentDisposition)
            }
        }
    }

}
