/*
 * A WebViewClient whose behaviour is picked by type: 0 serves a full AppWebView, and any other
 * value serves a ComponentHandle showing embedded content. For type 0 it hides the progress
 * container when a page finishes. It keeps allowed http(s) links in the WebView, sends other links
 * to the default browser and turns non-http schemes into intents. Otherwise it injects styling and
 * list fixes after load and opens every clicked link in a new WebViewActivity. target must match
 * type, since each branch casts it without checking.
 */
package br.gov.sp.educacao.saladofuturo.ui.components

import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.ui.webview.WebViewActivity

import java.net.URISyntaxException

class ConfigurableWebViewClient(private val type: Int, private val target: Any) : WebViewClient() {

    companion object {
        private val TAG = "AppWebView"
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        when (type) {
            0 -> {
                super.onPageFinished(view, url)

                Log.d(TAG, "onPageFinished: $url")
                (target as AppWebView).progressContainer?.visibility = View.GONE
            }
            else -> {
                super.onPageFinished(view, url)
                val v = target as ComponentHandle

                val color = ComponentHandle.toHexColor(v.context.getColor(R.color.txt_enunciado))
                // Injected after load, this appends a style rule built from the component's
                // cssSelector and the txt_enunciado color. It then replaces each ol containing a
                // li with data-list="bullet" by a ul holding copies of all its items, so mixed
                // lists render as bullets.
                val js = """javascript:(function() {
                var node = document.createElement('style');
                node.type = 'text/css';
                node.innerHTML = '${v.cssSelector} $color';
                document.head.appendChild(node);
                (function() {
    var lists = document.querySelectorAll('ol');
    lists.forEach(function(ol) {
        var hasBullet = false;
        var listItems = ol.querySelectorAll('li[data-list="bullet"]');
        if (listItems.length > 0) {
            hasBullet = true;
        }

        if (hasBullet) {
            var ul = document.createElement('ul');
            ol.querySelectorAll('li').forEach(function(item) {
                var newLi = document.createElement('li');
                newLi.innerHTML = item.innerHTML;
                ul.appendChild(newLi);
            });
            ol.parentNode.replaceChild(ul, ol);
        }
    });
})();
            })()""".trimIndent()
                view?.loadUrl(js)
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        when (type) {
            0 -> {
                Log.d(TAG, "shouldOverrideUrlLoading: ${request.url}")

                val url = request.url.toString()
                return with(target as AppWebView) {
                    // Also true for https, since the check is a prefix test; everything else, such
                    // as intent: or market: links, goes down the intent path.
                    if (!url.startsWith("http")) {
                        try {
                            stopLoading()
                            val intent: Intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                                ?: return true
                            // The parsed intent is narrowed before launch: it must be browsable,
                            // cannot name an explicit component or selector, and has all URI grant
                            // flags cleared.
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            intent.component = null
                            intent.selector = null
                            intent.flags = intent.flags and (
                                Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                                    Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                                    Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
                                ).inv()

                            val canAppHandleUrl = context.packageManager.resolveActivity(
                                intent,
                                PackageManager.MATCH_DEFAULT_ONLY
                            )
                            val fallbackUrl: String? = intent.getStringExtra("browser_fallback_url")
                            // A non-empty browser_fallback_url takes priority: it loads in place
                            // when allowed and otherwise in the default browser. With no fallback,
                            // an intent that no activity resolves also goes to the browser.
                            if (!fallbackUrl.isNullOrEmpty()) {
                                if (isUrlAllowed(fallbackUrl)) {
                                    loadUrl(fallbackUrl)
                                } else {
                                    openInDefaultBrowser(fallbackUrl, false)
                                }
                            } else if (canAppHandleUrl == null) {
                                openInDefaultBrowser(url, false)
                            } else {
                                try {
                                    context.startActivity(intent)
                                } catch (_: Exception) {}
                            }
                            // Returning true cancels the WebView's own load for every non-http
                            // URL, whichever way it was handled.
                            return true
                        } catch (e: URISyntaxException) {
                            Log.e(TAG, "Can't resolve intent://", e)
                            return true
                        }
                    } else {
                        if (!isUrlAllowed(request.url.toString())) {
                            openInDefaultBrowser(request.url.toString(), false)
                            return true
                        }
                    }
                    // Reached only for allowed http(s) URLs; false lets the WebView load them
                    // itself.
                    false
                }
            }
            else -> {
                val url = request.url
                if (url != null) {
                    val intent = Intent(
                        (target as ComponentHandle).context, WebViewActivity::class.java
                    ).apply {
                        putExtra("EXTRA_URL", url.toString())
                    }
                    (target as ComponentHandle).context.startActivity(intent)
                }
                // True even when url is null, so link clicks never load inside this view.
                return true
            }
        }
    }

}
