/*
 * Checks that WebViewActivity picks up a user record saved while a page is open. It signs in with
 * entrar, opens the activity on a page of the class-rule server and navigates to a second page. It
 * then stores the same user with one more whitelisted host. The test waits until the WebView's
 * whiteListDomains holds that host and requires that the last loaded URL is still the second page.
 */
package br.gov.sp.educacao.saladofuturo.ui.webview

import android.content.Intent
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInRule
import standin.entrar
import standin.esperar

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandInRule()
    }

    @Test
    fun aChangedUserAllowsItsNewHostsOnTheOpenPageWithoutGoingBackToTheFirstPage() {
        val usuario = entrar()
        val url = standIn.server.url() + "/pages/leitura"
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra(WebViewActivity.EXTRA_URL, url)
        val pagina = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val webView = pagina.binding.webView
        // esperar pumps the main looper until the first page has been handed to the WebView.
        esperar { shadowOf(webView).lastLoadedUrl != null }
        webView.loadUrl("$url/2")

        // The copy appends the host to the existing list. orEmpty turns a null list into an empty
        // one first.
        runBlocking {
            UsuarioRepository(RoomModule.getInstance(pagina).usuarioDao())
                .salvarUsuario(usuario.copy(whiteListDominios = usuario.whiteListDominios.orEmpty() + "novo.example"))
        }
        esperar { "novo.example" in webView.whiteListDomains }
        // The last loaded URL stays at /2, so applying the new hosts did not reload or return to
        // the first page.
        assertEquals("$url/2", shadowOf(webView).lastLoadedUrl)
    }
}
