/*
 * Drives the login screen under Robolectric from the access choice to the home screen or to an
 * error. Each test opens LoginActivity through a button on SelecaoAcessoActivity, fills the form
 * and clicks Entrar. It then checks either the started MasterActivity and the rows written to
 * Room, or the snackbar and field state. Login work runs in coroutines, so results are polled with
 * await instead of being read right after the click. close() shuts RoomModule's shared database
 * after every test.
 */
package br.gov.sp.educacao.saladofuturo.ui.login

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.core.content.ContextCompat
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import br.gov.sp.educacao.saladofuturo.ui.login.selecaoAcesso.SelecaoAcessoActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import br.gov.sp.educacao.saladofuturo.ui.master.MasterActivity
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInRule

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandInRule()
    }

    @After
    fun close() {
        // The shared instance is closed and its field set to null, so a closed database is not
        // left there for the next test.
        RoomModule.instance?.close()
        RoomModule.instance = null
    }

    /** The login form the access choice opens with [button]. */
    private fun loginFrom(button: Int): LoginActivity {
        // setup() takes the activity through create, start and resume, so its buttons exist and
        // respond to clicks.
        val choice = Robolectric.buildActivity(SelecaoAcessoActivity::class.java).setup().get()
        choice.findViewById<android.view.View>(button).performClick()
        // Under Robolectric the click launches nothing; the shadow records the Intent, with
        // whatever extras that button set, and the login screen is built from it.
        val intent = shadowOf(choice).nextStartedActivity
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    /** Runs the main looper until [done] holds (the login's coroutines run on IO and Main). */
    private fun <T> await(done: () -> T?): T {
        // At most 200 rounds, each draining the main looper and then sleeping 25 ms (about 5 s of
        // sleep), before the test fails. The first non-null value of done is returned.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            done()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    /**
     * Reads the message view of a Material snackbar; the ?. chain gives null while no snackbar is
     * attached.
     */
    private fun snackbarText(activity: LoginActivity) =
        activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    @Test
    fun studentSignsInByRaAndGoesHome() = runBlocking {
        val login = loginFrom(R.id.btn_aluno_ra)
        login.binding.editRa.setText("1000001")
        login.binding.autoCompleteEmailAluno.setText("sp")
        login.binding.editSenha.setText("ana-2024")
        login.binding.btnEntrar.performClick()

        // nextStartedActivity stays null until the login navigates, which makes it a ready await
        // condition; reading it also consumes the Intent.
        val home = await { shadowOf(login).nextStartedActivity }
        assertEquals(MasterActivity::class.java.name, home.component!!.className)
        // The bit test checks that FLAG_ACTIVITY_CLEAR_TASK is set on the home Intent.
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        val repository = login.viewModel.usuarioRoomRepository
        val usuario = repository.buscarUsuarioAtual()!!
        // The stored nickname is the RA field followed by the text in the email field: "1000001" +
        // "sp" gives "1000001sp".
        assertEquals("1000001sp", usuario.apelido)
        assertEquals("Ana Souza", usuario.nome)
        assertEquals(1000001L, usuario.codigoSed)
        // first() takes the Flow's first emission, the topic rows listed for code 1000001; exactly
        // one row is expected.
        val perfis = RoomModule.getInstance(login).getTopicoNotificacaoDao().listar(1000001L).first()
        assertEquals(1, perfis.size)
    }

    @Test
    fun responsibleSignsInAndTheDependentsNicknamesAreStored() = runBlocking {
        val login = loginFrom(R.id.btn_responsavel)
        login.binding.editDocumento.setText("12345678909")
        login.binding.editSenha.setText("rui-2024")
        login.binding.btnEntrar.performClick()

        val home = await { shadowOf(login).nextStartedActivity }
        assertEquals(MasterActivity::class.java.name, home.component!!.className)
        val dao = RoomModule.getInstance(login).getUsuarioDao()
        // Both dependents' nicknames must be stored, and the second dependent's row points to
        // responsible 2000001.
        assertEquals("1000001sp", dao.buscarNickDependente(10000016)!!.nick)
        assertEquals("1000002sp", dao.buscarNickDependente(10000026)!!.nick)
        assertEquals(2000001L, dao.buscarNickDependente(10000026)!!.responsavelId)
        // ifEmpty turns an empty token into null, so the assertion fails on a blank session token
        // as well as on a missing one.
        assertNotNull(login.viewModel.usuarioRoomRepository.buscarUsuarioAtual()!!.tokenSessao.ifEmpty { null })
    }

    @Test
    fun wrongPasswordShowsTheError() {
        val login = loginFrom(R.id.btn_aluno_nickname)
        login.binding.editNickname.setText("1000001sp")
        login.binding.editSenha.setText("errada")
        login.binding.btnEntrar.performClick()

        // statusLiveData holds null until the view model posts a status, so await returns the
        // first one posted.
        val status = await { login.viewModel.statusLiveData.value }
        assertTrue(status.mensagem.isNotEmpty())
        // The snackbar shows exactly the status message; it is awaited too, since each poll looks
        // the view up again.
        assertEquals(status.mensagem, await { snackbarText(login) })
        assertFalse(login.syncDialog.isShowing)
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun emptyNicknameIsRefusedWithTheFieldMarked() {
        val login = loginFrom(R.id.btn_aluno_nickname)
        login.binding.editSenha.setText("ana-2024")
        login.binding.btnEntrar.performClick()
        // Only one idle runs before the checks, so the empty-field refusal has to show on the main
        // thread without waiting on any background work.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("O campo Nickname não pode estar vazio.", snackbarText(login))
        // The nickname layout's stroke switches to the snackbar_erro colour.
        assertEquals(ContextCompat.getColor(login, R.color.snackbar_erro), login.binding.layoutNickname.boxStrokeColor)
        assertTrue(login.binding.editNickname.hasFocus())
        assertFalse(login.syncDialog.isShowing)
    }
}
