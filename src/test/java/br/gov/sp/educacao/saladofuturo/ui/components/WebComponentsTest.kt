/*
 * Checks two web-based views under Robolectric by reading what their shadow WebViews were asked to
 * load. The first test loads rich text through ComponentHandle and runs the client's page-finished
 * hook, which injects styling. It then sends a link tap through shouldOverrideUrlLoading and
 * expects WebViewActivity to start with that URL. The second test embeds a YouTube link with a
 * start time and shows that a link on another host loads nothing.
 */
package br.gov.sp.educacao.saladofuturo.ui.components

import android.app.Activity
import android.net.Uri
import android.webkit.WebResourceRequest
import br.gov.sp.educacao.saladofuturo.data.model.TipoMidiaQuestao
import br.gov.sp.educacao.saladofuturo.ui.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebComponentsTest {

    @Test
    fun richTextIsLoadedStyledAndItsLinksOpenWebViewActivity() {
        // A plain Activity is enough as the host; its shadow records every activity started from
        // it.
        val app = Robolectric.buildActivity(Activity::class.java).setup().get()
        val handle = ComponentHandle(app)
        handle.setContent("<p>Leia o <a href=\"https://a.example/x\">texto</a></p>")

        val web = shadowOf(handle.view)
        assertTrue(web.lastLoadDataWithBaseURL.data.contains("<body><p>Leia o <a href=\"https://a.example/x\">texto</a></p></body>"))
        val client = web.webViewClient as ConfigurableWebViewClient

        // After the page finishes, the client loads a javascript URL. The test only checks that
        // this URL sets a color rule on body and all its descendants.
        client.onPageFinished(handle.view, "about:blank")
        assertTrue(web.lastLoadedUrl.contains("node.innerHTML = 'body, body * { color: #333333';"))

        // A minimal request for a main-frame GET made with a gesture, which is what a tapped link
        // produces.
        val link = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://a.example/x")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // Returning true means the WebView does not load the link itself; the app opens it
        // instead.
        assertTrue(client.shouldOverrideUrlLoading(handle.view, link))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component!!.className)
        assertEquals("https://a.example/x", started.getStringExtra(WebViewActivity.EXTRA_URL))
    }

    @Test
    fun videoViewEmbedsTheYoutubeIdAndStartTimeAndSkipsOtherHosts() {
        val video = VideoWebView(Robolectric.buildActivity(Activity::class.java).setup().get())
        video.setVideoUrl("https://youtu.be/abc'1?t=90s", TipoMidiaQuestao.VIDEO_YOUTUBE)
        val page = shadowOf(video).lastLoadDataWithBaseURL.data
        // The quote in the id is escaped to &#39;, and t=90s becomes start=90 after the fixed
        // player parameters.
        assertTrue(page.contains("src='https://www.youtube.com/embed/abc&#39;1?autoplay=1&fs=0&controls=1&rel=0&showinfo=0&modestbranding=1&start=90'"))

        val other = VideoWebView(Robolectric.buildActivity(Activity::class.java).setup().get())
        other.setVideoUrl("https://vimeo.example/v/1", TipoMidiaQuestao.VIDEO_YOUTUBE)
        // A null here means loadDataWithBaseURL was never called for a host other than YouTube.
        assertNull(shadowOf(other).lastLoadDataWithBaseURL)
    }
}
