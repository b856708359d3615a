package br.gov.sp.educacao.saladofuturo.ui.components

import android.app.Activity
import android.net.Uri
import android.webkit.WebResourceRequest
import br.gov.sp.educacao.saladofuturo.ui.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ComponentHandleTest {

    @Test
    fun richTextIsLoadedStyledAndItsLinksOpenWebViewActivity() {
        val app = Robolectric.buildActivity(Activity::class.java).setup().get()
        val handle = ComponentHandle(app)
        handle.setContent("<p>Leia o <a href=\"https://a.example/x\">texto</a></p>")

        val web = shadowOf(handle.view)
        assertTrue(web.lastLoadDataWithBaseURL.data.contains("<body><p>Leia o <a href=\"https://a.example/x\">texto</a></p></body>"))
        val client = web.webViewClient as ConfigurableWebViewClient

        client.onPageFinished(handle.view, "about:blank")
        assertTrue(web.lastLoadedUrl.contains("node.innerHTML = 'body, body * { color: #333333';"))

        val link = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://a.example/x")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(client.shouldOverrideUrlLoading(handle.view, link))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component!!.className)
        assertEquals("https://a.example/x", started.getStringExtra(WebViewActivity.EXTRA_URL))
    }
}
