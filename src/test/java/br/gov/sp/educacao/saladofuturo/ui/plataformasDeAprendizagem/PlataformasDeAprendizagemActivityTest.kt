/*
 * Tests the learning-platforms screen against a Room database that seed fills directly, with no
 * server rule. seed stores one user, two turmas and four plataformas. The test checks the turma
 * the screen starts on and opens a link with its placeholders filled. It then switches turma
 * through the popup menu and checks that a platform needing a token the user lacks shows a
 * snackbar instead. close drops the shared RoomModule instance after each test.
 */
package br.gov.sp.educacao.saladofuturo.ui.plataformasDeAprendizagem

import android.os.Looper
import android.widget.TextView
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import br.gov.sp.educacao.saladofuturo.data.room.entity.CategoriaEntity
import br.gov.sp.educacao.saladofuturo.data.room.entity.PlataformaEntity
import br.gov.sp.educacao.saladofuturo.data.room.entity.TurmaCategoriaEntity
import br.gov.sp.educacao.saladofuturo.data.room.entity.TurmaEntity
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import br.gov.sp.educacao.saladofuturo.ui.webview.WebViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class PlataformasDeAprendizagemActivityTest {

    @After
    fun close() {
        // Closing and nulling the instance makes the next getInstance build a new database, so
        // seeded rows do not carry over between tests.
        RoomModule.instance?.close()
        RoomModule.instance = null
    }

    /**
     * Tries up to 200 times, idling the main looper and sleeping 25 ms between tries, about 5 s at
     * most; it returns the first non-null result of done and throws AssertionError when none
     * comes.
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
     * The argument order differs from PlataformaEntity's, whose url comes first; placeholders are
     * the names the link's {{...}} markers use.
     */
    private fun plataforma(nome: String, url: String, turma: String, vararg placeholders: String) =
        PlataformaEntity(url, nome, "link", "http://127.0.0.1:9/$nome.png", null, placeholders.toList(), turma)

    /** A student with two turmas: 100 (no category) and 200 ("regular"), each with its plataformas. */
    private fun seed() = runBlocking {
        val room = RoomModule.getInstance(RuntimeEnvironment.getApplication())
        withContext(Dispatchers.IO) {
            // The stored session token tok-sessao is what the Leitura link's auth_token marker is
            // expected to become.
            UsuarioRepository(room.getUsuarioDao()).salvarUsuario(
                Usuario(1, "Ana", "1000001sp", "ana@escola.example", "sid", "skey", "tok-sessao", null)
            )
            val dao = room.getTurmaDao()
            dao.inserirTurma(TurmaEntity("100", "7º A", null, null, 1, null))
            dao.inserirTurma(TurmaEntity("200", "8º B", null, null, 1, null))
            dao.inserirCategorias(listOf(CategoriaEntity(1, null, null, "regular", true, true)))
            // Only turma 200 is linked to the "regular" category, which is the turma the screen is
            // expected to start on.
            dao.inserirTurmaCategoria(TurmaCategoriaEntity("200", 1))
            // Leitura needs auth_token and room_name, Sem icone has an empty icon URL, and
            // Matemática needs sed_token, which the test expects the user not to have.
            dao.inserirPlataformas(listOf(
                plataforma("Leitura", "https://leitura.example/?t={{auth_token}}&sala={{room_name}}", "200", "auth_token", "room_name"),
                plataforma("Sem icone", "https://x.example", "200").copy(urlIcone = ""),
                plataforma("Inglês", "https://ingles.example/", "100"),
                plataforma("Matemática", "https://mat.example/?sed={{sed_token}}", "100", "sed_token"),
            ))
        }
    }

    @Test
    fun choosingATurmaListsItsPlataformasAndATapOpensTheLink() {
        seed()
        val activity = Robolectric.buildActivity(PlataformasDeAprendizagemActivity::class.java).setup().get()
        val recycler = activity.binding.recyclerPlataformas

        // Starts on the turma with the "regular" category; the platform without an icon is left out.
        await { recycler.adapter?.takeIf { it.itemCount > 0 } }
        assertEquals("8º B", activity.binding.textTurma.text.toString())
        // Turma 200 has two plataformas, but only one row shows, because the one with an empty
        // icon URL is left out.
        assertEquals(1, recycler.adapter!!.itemCount)

        // A tap on the platform's button (its name and icon) opens the link with the session token and the turma code filled in.
        recycler.measure(0, 0); recycler.layout(0, 0, 1000, 1000)
        recycler.getChildAt(0).performClick()
        val opened = await { shadowOf(activity).nextStartedActivity }
        assertEquals(WebViewActivity::class.java.name, opened.component!!.className)
        // Both markers are replaced: auth_token by the session token and room_name by the turma id
        // 200.
        assertEquals("https://leitura.example/?t=tok-sessao&sala=200", opened.getStringExtra(WebViewActivity.EXTRA_URL))

        // Choosing the other turma lists its two plataformas.
        activity.binding.textTurma.performClick()
        // The turma label's click shows a popup menu, which ShadowPopupMenu records as the latest
        // one.
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        val item = menu.menu.getItem(0)
        assertEquals("7º A", item.title.toString())
        // Calls the menu's click listener as a tap on the item would.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(item)
        // Turma 100's two plataformas both have icons, so both are listed.
        await { recycler.adapter?.takeIf { it.itemCount == 2 } }
        assertEquals("7º A", activity.binding.textTurma.text.toString())

        // A link whose token the user lacks (no gateway token) is not opened: a message says so.
        recycler.measure(0, 0); recycler.layout(0, 0, 1000, 1000)
        (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.label).text == "Matemática" }.performClick()
        // The snackbar text is matched against the string resource, and the null
        // nextStartedActivity shows the link was not opened.
        val indisponivel = activity.getString(R.string.mensagem_recurso_indisponivel)
        await { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.takeIf { it.text.toString() == indisponivel } }
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
