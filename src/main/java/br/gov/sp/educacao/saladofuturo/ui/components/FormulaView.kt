/*
 * Renders a single math formula as HTML with the KaTeX files bundled in the app's assets, on a
 * transparent background. Construction runs configureWebView through init, and setFormula builds
 * the page and replaces whatever the view showed before. Each call shows only the formula passed
 * last.
 */
package br.gov.sp.educacao.saladofuturo.ui.components

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView

class FormulaView : WebView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    companion object {
        const val INITIAL_VALUE = 0
    }

    val lightThemeCss = """
        body {
            color: #505050;
        }
    """.trimIndent()

    val darkThemeCss = """
        body {
            color: #DEDEDE;
        }
    """.trimIndent()

    init {
        configureWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun configureWebView() {
        settings.javaScriptEnabled = true

        // Transparent, so the formula appears over whatever background the surrounding layout
        // draws.
        setBackgroundColor(Color.TRANSPARENT)

        settings.loadWithOverviewMode = true
        settings.allowFileAccess = true
        settings.domStorageEnabled = true
        settings.databaseEnabled =true
        // Allows all mixed content, so pages mixing secure and insecure resources load everything.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        setLayerType(View.LAYER_TYPE_HARDWARE, null)

        webViewClient = FormulaWebViewClient(this)
    }

    /**
     * Wraps formula in $$ delimiters, which auto-render turns into inline math once the DOM has
     * loaded. htmlEncode escapes <, >, & and quotes, so the formula text cannot add markup of its
     * own. With throwOnError false, KaTeX shows input it cannot parse instead of stopping the
     * render.
     */
    fun setFormula(formula: String) {
        loadDataWithBaseURL(
            null,
            """
            <!DOCTYPE html>
            <html>
                <head>
                  <meta charset="UTF-8">
                  <title>Katex View</title>
                  <link rel="stylesheet" type="text/css" href="file:///android_asset/katex/katex.min.css">
                  <style type="text/css">
                     body {
                        margin : 0;
                        padding : 0;
                        -webkit-touch-callout: none!important;
                        -webkit-user-select: none!important;
                        user-select: none!important;
                        color: #00000000;
                     }
                  </style>
               </head>
               <body>
                  $$ ${TextUtils.htmlEncode(formula)} $$
                  <script type="text/javascript" src="file:///android_asset/katex/katex.min.js"></script>
                  <script type="text/javascript" src="file:///android_asset/katex/contrib/auto-render.min.js"></script>
                  <script>
                      document.addEventListener("DOMContentLoaded", function() {
                          renderMathInElement(document.body, {
                            delimiters: [
                                {left: '$$', right: '$$', display: false}
                            ],
                            throwOnError : false
                          });
                      });
                  </script>
               </body>
            </html>

        """.trimIndent(), "text/html", "utf-8", "about:blank"
        )
    }

}
