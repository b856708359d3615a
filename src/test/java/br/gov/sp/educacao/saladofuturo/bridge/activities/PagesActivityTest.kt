/*
 * Checks that the page activity loads the URL and title from its intent and finishes from its
 * close button, and that the popup web activity takes its title from the page's received title. A
 * user whose whitelist holds "*.example" is saved first, because the page's host has to fall
 * inside it. Loading is posted rather than done inline, so the await helper pumps the main looper
 * until the shadow web view reports a loaded URL.
 */
package br.gov.sp.educacao.saladofuturo.bridge.activities

import android.content.Intent
import android.os.Looper
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import br.gov.sp.educacao.saladofuturo.ui.components.WebToAppActivity
import br.gov.sp.educacao.saladofuturo.ui.webview.WebViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PagesActivityTest {

    /**
     * Closes the shared database and clears the field, so the next test does not reuse a closed
     * instance.
     */
    @After
    fun close() {
        RoomModule.instance?.close()
        RoomModule.instance = null
    }

    /**
     * Polls up to 200 times, idling the main looper and sleeping 25 ms between tries, which is
     * about five seconds. It returns the first non-null result and otherwise fails with "timed
     * out".
     */
    private fun <T> await(done: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            done()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    /**
     * Every page here opens with the title "Página", and the page activity is expected to show it
     * unchanged.
     */
    private fun intent(url: String) = Intent().putExtra(WebViewActivity.EXTRA_URL, url).putExtra(WebViewActivity.EXTRA_TITLE, "Página")

    @Test
    fun pagesOpenTheirUrlInsideTheUsersWhitelist() {
        runBlocking {
            // Room rejects main-thread database access unless told otherwise, so the save runs on
            // the IO dispatcher while runBlocking waits for it.
            withContext(Dispatchers.IO) {
                UsuarioRepository(RoomModule.getInstance(RuntimeEnvironment.getApplication()).getUsuarioDao())
                    .salvarUsuario(Usuario(1, "Ana", "ana", null, "sid", "skey", "tok", listOf("*.example")))
            }
        }
        val pages = Robolectric.buildActivity(PagesActivity::class.java, intent("https://pages.example/a")).setup().get()
        assertEquals("https://pages.example/a", await { shadowOf(pages.binding.webView).lastLoadedUrl })
        assertEquals("Página", pages.binding.txtTitulo.text.toString())
        pages.binding.btnFechar.performClick()
        assertTrue(pages.isFinishing)

        // The popup page takes the page's title as its own.
        val popup = Robolectric.buildActivity(WebToAppActivity::class.java, intent("https://app.example/b")).setup().get()
        val web = popup.binding.webView
        assertEquals("https://app.example/b", await { shadowOf(web).lastLoadedUrl })
        // The shadow web view renders no page, so the test calls the chrome client's title
        // callback itself.
        shadowOf(web).webChromeClient!!.onReceivedTitle(web, "Título da página")
        assertEquals("Título da página", popup.binding.txtTitulo.text.toString())
    }
}
