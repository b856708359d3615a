/*
 * Checks which screen the launcher opens: with no stored user, with a stored student, and with a
 * stored student when the student_home_module flag is on. Each test starts with the stored user
 * cleared, may store the student, then starts SplashActivity and reads the first activity it
 * starts.
 */
package br.gov.sp.educacao.saladofuturo.ui.splash

import android.content.Intent
import android.os.Looper
import br.gov.sp.educacao.saladofuturo.bridge.FlutterBridgeActivity
import br.gov.sp.educacao.saladofuturo.data.model.TipoUsuario
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import br.gov.sp.educacao.saladofuturo.ui.login.selecaoAcesso.SelecaoAcessoActivity
import br.gov.sp.educacao.saladofuturo.ui.master.MasterActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The launcher routes from the stored user and the remote-config flags. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private val repository get() = UsuarioRepository(RoomModule.getInstance(RuntimeEnvironment.getApplication()).usuarioDao())
    /**
     * The one user these tests store, typed ALUNO; its session fields are fixed short strings.
     */
    private val student = Usuario(nome = "Ana", apelido = "1000001sp", email = null, idSessao = "s", chaveSessao = "k",
        tokenSessao = "t", whiteListDominios = null, tipo = TipoUsuario.ALUNO)

    /**
     * Runs before each test so no stored user carries over from another; the no-user test depends
     * on it.
     */
    @Before
    fun noStoredUser() = runBlocking { repository.limparDadosUsuario() }

    private fun storeStudent() = runBlocking { repository.salvarUsuario(student) }

    /** Starts the splash and returns it with the intent it routes to. */
    private fun launch(): Pair<SplashActivity, Intent> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Polls up to 10 seconds, idling the main looper every 20 ms; nextStartedActivity consumes
        // the intent it returns, and an AssertionError ends the test if the splash started
        // nothing.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(splash).nextStartedActivity?.let { return splash to it }
            Thread.sleep(20)
        }
        throw AssertionError("the splash routed nowhere")
    }

    @Test
    fun withNoUserTheSplashOpensTheAccessChoice() {
        assertEquals(SelecaoAcessoActivity::class.java.name, launch().second.component!!.className)
    }

    @Test
    fun aStoredStudentGoesToMasterWithTheFlagOff() {
        storeStudent()
        assertEquals(MasterActivity::class.java.name, launch().second.component!!.className)
    }

    @Test
    fun aStoredStudentGoesToTheFlutterHomeWithStudentHomeModuleOn() {
        storeStudent()
        // launch() already consumed the default routing intent, so the intent read below is the
        // one the direct routeFromSplash call starts with the replaced config.
        val splash = launch().first
        // The config object is built by reflection through the class's constructor that takes one
        // Any, made accessible first, from a map setting student_home_module to "true".
        val ctor = androidx.appcompat.view.menu.p::class.java.getDeclaredConstructor(Any::class.java)
        ctor.isAccessible = true
        splash.sfRemoteConfig = ctor.newInstance(mapOf("student_home_module" to "true"))
        routeFromSplash(splash, student)
        val intent = shadowOf(splash).nextStartedActivity
        assertEquals(FlutterBridgeActivity::class.java.name, intent.component!!.className)
        assertEquals("/", intent.getStringExtra("route"))
        assertEquals("com.sp.bridge", intent.getStringExtra("cached_engine_id"))
    }
}
