/*
 * Runs the report-card screen end to end under Robolectric. A student is first signed in at the
 * gateway and stored. The test then builds the activity, checks when the search button is enabled,
 * runs a search that fills the list, taps the result to write a PDF into Downloads, and searches
 * again with a different birth date to reach the empty state. The class rule serves the backend
 * for the whole class. await polls the main looper for results that arrive from background work,
 * and the After hook closes Room so each test opens a new database.
 */
package br.gov.sp.educacao.saladofuturo.ui.boletim

import android.os.Environment
import android.os.Looper
import android.view.View
import br.gov.sp.educacao.saladofuturo.MyApp
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import br.gov.sp.educacao.saladofuturo.data.retrofit.body.LoginCompletoBody
import br.gov.sp.educacao.saladofuturo.retrofit.ApiService
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInRule
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BoletimActivityTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandInRule()
    }

    @After
    fun close() {
        // Closing the database and then nulling the singleton makes the next getInstance build a
        // new database rather than hand back a closed one.
        RoomModule.instance?.close()
        RoomModule.instance = null
    }

    /**
     * Polls up to 200 rounds, 25 ms apart (about 5 s plus idle time). Each round runs pending
     * main-looper tasks and returns the first non-null value that done gives; after the last round
     * the test fails with "timed out".
     */
    private fun <T> await(done: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            done()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    /** The seed's student, signed in at the gateway, as the stored user. */
    private fun signIn() = runBlocking {
        withContext(Dispatchers.IO) {
            // Logs in through the API client with the student's login and password and keeps the
            // session token from the response; the !! fails the test if the body is missing.
            val token = (MyApp.lazyFieldT.value as ApiService)
                .loginCompleto("", LoginCompletoBody("1000001sp", "ana-2024")).execute().body()!!.token
            // Stores the user with that token and the ra, digito and uf fields. runBlocking waits
            // for the save, so the user exists before the activity is built.
            UsuarioRepository(RoomModule.getInstance(RuntimeEnvironment.getApplication()).getUsuarioDao()).salvarUsuario(
                Usuario(1, "Ana Souza", "1000001sp", "ana@escola.example", "sid", "skey", "tok", null,
                    ra = "1000001", digito = "5", uf = "SP", tokenSessaoSed = token)
            )
        }
    }

    @Test
    fun searchListsTheStudentsReportCardsAndSavesThePdf() {
        signIn()
        // setup() drives create, start and resume, so the binding is already populated when the
        // test reads it.
        val activity = Robolectric.buildActivity(BoletimActivity::class.java).setup().get()
        val binding = activity.binding

        // The search is enabled only with a 4-character year and a 10-character birth date.
        binding.editAno.setText("2024")
        // A nine-character date keeps the button disabled even though the year already has four
        // characters.
        binding.editNascimento.setText("14/03/201")
        assertFalse(binding.btnPesquisar.isEnabled)
        binding.editNascimento.setText("14/03/2011")
        assertTrue(binding.btnPesquisar.isEnabled)

        binding.btnPesquisar.performClick()
        // The adapter is only set once results come back, so a non-null adapter marks the end of
        // the search.
        val adapter = await { binding.recycler.adapter }
        assertEquals(1, adapter.itemCount)
        assertEquals(View.GONE, binding.progress.visibility)

        // A tap on the report card saves its PDF in Downloads.
        binding.recycler.measure(0, 0); binding.recycler.layout(0, 0, 1000, 1000)
        // The recycler is measured and laid out by hand just above because, without a layout pass,
        // it has no child at index 0 to click.
        binding.recycler.getChildAt(0).performClick()
        // The file name is boletim_ followed by the class name of the result, here 8º ANO A.
        val pdf = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "boletim_8º ANO A.pdf")
        // readText compares the whole file, so any extra or missing byte fails the check.
        assertEquals("%PDF-1.4\n%Ana", pdf.readText())

        // A birth date the gateway does not match finds nothing: the empty message shows.
        binding.editNascimento.setText("15/03/2011")
        binding.btnPesquisar.performClick()
        // takeIf turns a still-hidden container into null, so await keeps polling until the empty
        // message is visible.
        await { binding.emptyContainer.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.GONE, binding.recycler.visibility)
    }
}
