/*
 * Exercises the app's media players under Robolectric, on one AppCompatActivity that each test
 * builds for itself. The audio and video tests attach the player fragments to the activity's
 * content view and read the HTML page each one handed to its WebView through the Robolectric
 * shadow. They then drive the floating window with dispatched touches and clicks until it closes.
 * The thumbnail test runs a local HttpServer, follows the play click to the intent that starts
 * ExoPlayerActivity, builds that activity from the intent and polls until the player requests the
 * MP4. idle must run after any commit or click whose effect is posted to the main looper.
 */
package br.gov.sp.educacao.saladofuturo.ui.videoPlayer

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import br.gov.sp.educacao.saladofuturo.data.model.TipoMidiaQuestao
import android.widget.TextView
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.ui.audioPlayer.AudioFragment
import br.gov.sp.educacao.saladofuturo.ui.components.ExoPlayerActivity
import br.gov.sp.educacao.saladofuturo.ui.components.VideoThumbnailView
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayersTest {

    /**
     * JUnit makes a new test-class instance for each test method, so each test gets its own
     * activity, already created, started and resumed by setup().
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Runs every task queued on the main looper. Fragment commits and close handling post their
     * work there, so asserting before this would still see the old state.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Sends one synthetic touch straight to the view's dispatchTouchEvent, so it reaches the
     * view's touch listener without going through the window.
     */
    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        // Down time and event time are both taken as now, and the meta state is 0. setLocation
        // makes the view-local coordinates equal the given point, so a handler that reads the raw
        // point and one that reads the local point both see x and y.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0).apply { setLocation(x, y) })
    }

    @Test
    fun audioOpensFloatingOnItsUrlDragsAndCloses() {
        // Set by the fragment's destroy callback. The last assertion requires that the close
        // button ended in that callback.
        var destroyed = false
        val fragment = AudioFragment().apply {
            audioUrl = "http://127.0.0.1:9/files/enunciado.mp3"
            onDestroyCallback = { destroyed = true }
        }
        // commitNow attaches the fragment synchronously under the tag "audio_fragment", which the
        // removal check looks up later.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "audio_fragment").commitNow()
        idle()

        // The page is the last HTML string loaded with loadDataWithBaseURL. The audio URL must be
        // embedded in it rather than loaded directly.
        val page = shadowOf(fragment.viewModel.webView.value!!).lastLoadDataWithBaseURL.data
        assertTrue(page.contains("http://127.0.0.1:9/files/enunciado.mp3"))
        val window = fragment.binding.janelaFlutuante
        val params = window.layoutParams as FrameLayout.LayoutParams
        // The starting left margin is the screen width minus the window width, so the window opens
        // flush against the right edge.
        assertEquals(activity.resources.displayMetrics.widthPixels - params.width, params.leftMargin)

        // Grabbed at (raw) 300,40 and moved to 200,140: the window follows the finger.
        val startLeft = params.leftMargin
        touch(fragment.binding.btnArrastar, MotionEvent.ACTION_DOWN, 300f, 40f)
        touch(fragment.binding.btnArrastar, MotionEvent.ACTION_MOVE, 200f, 140f)
        val moved = window.layoutParams as FrameLayout.LayoutParams
        // The finger moved by dx = 200 - 300 = -100 and dy = 140 - 40 = +100. The left margin
        // drops by 100, and the top margin is expected to land at 100.
        assertEquals(startLeft - 100, moved.leftMargin)
        assertEquals(100, moved.topMargin)

        fragment.binding.btnFechar.performClick()
        idle()
        // Once the looper has run after the close click, no fragment with the tag remains in the
        // manager.
        assertNull(activity.supportFragmentManager.findFragmentByTag("audio_fragment"))
        assertTrue(destroyed)
    }

    @Test
    fun videoOpenerShowsTheMp4FloatingThenFullScreenAndCloses() {
        // Counts how many times the trailing lambda below is invoked. Only a count above zero is
        // required, so more than one call still passes.
        var closed = 0
        _COROUTINE.a_2.F(activity.supportFragmentManager, android.R.id.content,
            "http://127.0.0.1:9/files/aula.mp4", TipoMidiaQuestao.VIDEO_MP4) { closed++ }
        idle()
        // The fragment is found by the tag "video_fragment" only after the looper has run the
        // queued transaction.
        val fragment = activity.supportFragmentManager.findFragmentByTag("video_fragment") as VideoFragment

        val page = shadowOf(fragment.viewModel.playerView.value!!).lastLoadDataWithBaseURL.data
        // The MP4 must appear as an HTML source element with type video/mp4, so the page's own
        // video element plays it.
        assertTrue(page.contains("<source src=\"http://127.0.0.1:9/files/aula.mp4\" type=\"video/mp4\">"))
        assertEquals(View.VISIBLE, fragment.binding.btnFullscreen.visibility)
        assertEquals(View.GONE, fragment.binding.btnExitFullscreen.visibility)

        fragment.binding.btnFullscreen.performClick()
        // Going fullscreen widens the floating window to MATCH_PARENT. It swaps which of the two
        // fullscreen buttons is visible and sets the view model's fullscreen LiveData to true.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, fragment.binding.janelaFlutuante.layoutParams.width)
        assertEquals(View.VISIBLE, fragment.binding.btnExitFullscreen.visibility)
        assertEquals(true, fragment.viewModel.fullscreenLiveData.value)

        // Leaving fullscreen sets the LiveData back to false and shows the enter button again.
        fragment.binding.btnExitFullscreen.performClick()
        assertEquals(false, fragment.viewModel.fullscreenLiveData.value)
        assertEquals(View.VISIBLE, fragment.binding.btnFullscreen.visibility)

        fragment.binding.btnFechar.performClick()
        idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("video_fragment"))
        assertTrue(closed > 0)
    }

    @Test
    fun thumbnailPlayOpensTheExoPlayerOnTheMp4() {
        val requested = CopyOnWriteArrayList<String>()
        // Port 0 binds any free port, and a backlog of 0 takes the system default. The real port
        // is read back into the URL below.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Every path under /files/ answers 200 with four zero bytes. Content-Length 4 matches
        // exactly the bytes written, so the exchange completes. requested collects the paths from
        // the server's handler thread.
        server.createContext("/files/") { ex ->
            // The thumbnail frame comes through OkHttp; only the player's own requests are counted.
            if (ex.requestHeaders.getFirst("User-Agent")?.startsWith("okhttp") != true) requested += ex.requestURI.path
            ex.sendResponseHeaders(200, 4); ex.responseBody.use { it.write(byteArrayOf(0, 0, 0, 0)) }
        }
        server.start()
        try {
            val url = "http://127.0.0.1:${server.address.port}/files/aula.mp4"
            val thumbnail = VideoThumbnailView(activity)
            thumbnail.setVideoUrl(url, TipoMidiaQuestao.VIDEO_MP4)
            // The play click starts an activity. Robolectric only records the intent, and
            // nextStartedActivity returns it for the assertions below.
            thumbnail.findViewById<View>(R.id.btn_play).performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(ExoPlayerActivity::class.java.name, intent.component?.className)

            // The recorded intent is replayed by hand to create the player activity. The title
            // shown must read MP4, and ExoPlayer's current media item must carry the exact URL.
            val player = Robolectric.buildActivity(ExoPlayerActivity::class.java, intent).setup().get()
            assertEquals("MP4", player.findViewById<TextView>(R.id.txt_titulo).text.toString())
            assertEquals(url, player.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
            // The player fetches the media in the background, so the test polls for up to 10 s. It
            // runs the main looper and sleeps 20 ms each round. CopyOnWriteArrayList lets the test
            // thread read while the server thread appends.
            val end = System.currentTimeMillis() + 10_000
            while (requested.isEmpty() && System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
            assertEquals("/files/aula.mp4", requested.firstOrNull())
        } finally {
            // stop(0) closes the server at once, without waiting for open exchanges, even when an
            // assertion above has failed.
            server.stop(0)
        }
    }
}
