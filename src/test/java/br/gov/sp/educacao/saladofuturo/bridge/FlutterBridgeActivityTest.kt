/*
 * Tests FlutterBridgeActivity by playing the Dart side of its two channels. call sends a
 * MethodCall through the cached engine's DartExecutor and collects the outcome in a Reply, and
 * sentToDart shows what the bridge sent to Flutter. open first creates a session and saves the
 * user through UsuarioRepository as a student. It then builds the activity with the cached engine
 * id and the root route, and returns once esperar sees the view model's mensagem set. The tests
 * drive the user_repository and navigate channels in turn, covering user data, task counts,
 * dependent selection, login results, saved credentials and logout. They check the answers, the
 * stored users and the next started activity.
 */
package br.gov.sp.educacao.saladofuturo.bridge

import android.content.Intent
import android.os.Looper
import br.gov.sp.educacao.saladofuturo.data.model.TipoUsuario
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import br.gov.sp.educacao.saladofuturo.data.room.entity.TopicoNotificacaoEntity
import com.google.firebase.messaging.FirebaseMessaging
import br.gov.sp.educacao.saladofuturo.ui.login.selecaoAcesso.SelecaoAcessoActivity
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import br.gov.sp.educacao.saladofuturo.MyApp
import okhttp3.internal.platform.l
import br.gov.sp.educacao.saladofuturo.retrofit.ApiService
import com.google.gson.Gson
import org.junit.ClassRule
import org.junit.Test
import standin.StandInRule
import standin.esperar
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The bridge answers the Flutter side (played here through the engine's DartExecutor) on its two channels. */
@RunWith(RobolectricTestRunner::class)
class FlutterBridgeActivityTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandInRule()
    }

    /**
     * Records the single outcome of a channel call. answer starts as the marker string none, so
     * call can tell an unanswered call from a success with null.
     */
    private class Reply : MethodChannel.Result {
        var answer: Any? = "none"
        override fun success(result: Any?) { answer = result }
        /**
         * Errors become the string error: followed by the code, so tests compare them with
         * assertEquals like any other answer.
         */
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answer = "error:$errorCode" }
        override fun notImplemented() { answer = "notImplemented" }
    }

    /**
     * The saved user is the result of l.N for the new session, with tipo set to ALUNO. It is
     * stored before the activity is built, so the bridge finds a stored student.
     */
    private fun open(): FlutterBridgeActivity {
        runBlocking {
            val sessao = MyApp.userSessionApi.createUserSessionByNick("1000001sp", "ana-2024").data!!
            UsuarioRepository(RoomModule.getInstance(RuntimeEnvironment.getApplication()).usuarioDao()).salvarUsuario(
                l.N(sessao, "ANA SOUZA", "1000001sp").apply { tipo = TipoUsuario.ALUNO })
        }
        // The extras name the cached engine id and the root route. The first test later expects
        // that route in the message sent on the navigate channel.
        val intent = Intent(RuntimeEnvironment.getApplication(), FlutterBridgeActivity::class.java)
            .putExtra("cached_engine_id", "com.sp.bridge").putExtra("route", "/")
        // Opened as the splash opens it for a stored student: its session check loads her turmas.
        return Robolectric.buildActivity(FlutterBridgeActivity::class.java, intent).setup().get().also { activity ->
            esperar { activity.masterViewModel.mensagem.value != null }
        }
    }

    /**
     * Delivers the call on the named channel, then idles the main looper every 20 ms for up to 10
     * s until Reply changes. On timeout it returns the marker none, which no assertion here
     * expects.
     */
    private fun call(channel: String, method: String, argument: Any?): Any? {
        val reply = Reply()
        val executor = FlutterEngineCache.getInstance().get("com.sp.bridge")!!.dartExecutor
        // The boolean result of callFromDart is asserted true before any waiting starts.
        assertTrue(executor.callFromDart(channel, MethodCall(method, argument), reply))
        val deadline = System.currentTimeMillis() + 10_000
        while (reply.answer == "none" && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return reply.answer
    }

    @Test
    fun theBridgeTellsFlutterItsRouteAndAnswersItsChannels() {
        val activity = open()
        // Takes the last message sent on the navigate channel; its second element is the
        // MethodCall the bridge sent.
        val sent = FlutterEngineCache.getInstance().get("com.sp.bridge")!!.dartExecutor.sentToDart
            .last { it.first == "com.sp.bridge/navigate" }.second
        assertEquals("notifyNavToFlutter", sent.method)
        assertEquals("/", sent.argument<String>("route"))

        // Both calls come before started is set: selectClass with 42 expects the DEPENDENT-NULL
        // error, and an unknown method expects notImplemented.
        assertEquals("error:DEPENDENT-NULL", call("com.sp.bridge/user_repository", "selectClass", 42))
        assertEquals("notImplemented", call("com.sp.bridge/user_repository", "unknown", null))

        // As after a login result: the first user-data call refreshes the turmas.
        activity.started = true
        // The answer is a JSON string, and the test checks only for the expected nome field.
        assertTrue((call("com.sp.bridge/user_repository", "userData", null) as String).contains("\"nome\":\"Ana Souza\""))
        // A string argument in day-month-year form is answered with the INVALID-DATE-FORMAT error
        // rather than a count map.
        assertEquals("error:INVALID-DATE-FORMAT", call("com.sp.bridge/user_repository", "tasks", "31-12-2099"))
        // With a null argument the answer is a map; the test needs a positive count and no soon
        // value.
        val counts = call("com.sp.bridge/user_repository", "tasks", null) as Map<*, *>
        assertTrue((counts["count"] as Int) > 0 && counts["soon"] == null)

        // restartAccess succeeds with null. After the looper is idled, the next started activity
        // must be SelecaoAcessoActivity.
        assertNull(call("com.sp.bridge/navigate", "restartAccess", null))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SelecaoAcessoActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aStoredStudentOpeningTheBridgeAtTheRootGetsHerTurmaSchoolPlatformsAndTasks() {
        // The topic row is inserted and the topic subscribed before open, so the check on topics
        // after userData expects the subscription still present.
        runBlocking { RoomModule.getInstance(RuntimeEnvironment.getApplication()).getCategoriaDao().insert(TopicoNotificacaoEntity(1, "grupo_turma_7")) }
        FirebaseMessaging.getInstance().subscribeToTopic("grupo_turma_7")
        open()
        val data = call("com.sp.bridge/user_repository", "userData", null) as String
        // userData must carry the class and school names and a non-empty acesso array that
        // mentions Leitura.
        assertTrue(data.contains("\"turmaNome\":\"8º Ano A\"") && data.contains("\"escolaNome\":\"Ee Jardim Das Flores\""))
        assertTrue(data.contains("\"acesso\":[{") && data.contains("Leitura"))
        assertTrue("grupo_turma_7" in FirebaseMessaging.getInstance().topics)
        assertTrue(((call("com.sp.bridge/user_repository", "tasks", null) as Map<*, *>)["count"] as Int) > 0)
    }

    @Test
    fun aResponsibleSelectingEachDependentGetsThatDependentsTasks() {
        // With stored data cleared and the activity opened at the profile-choice route, the
        // responsible's login result is what supplies the user.
        runBlocking { UsuarioRepository(RoomModule.getInstance(RuntimeEnvironment.getApplication()).usuarioDao()).limparDadosUsuario() }
        val activity = Robolectric.buildActivity(FlutterBridgeActivity::class.java, Intent(RuntimeEnvironment.getApplication(), FlutterBridgeActivity::class.java)
            .putExtra("cached_engine_id", "com.sp.bridge").putExtra("route", "/choose_your_profile")).setup().get()
        // The gateway is built with e from the app's ApiService and an empty second argument. Its
        // k result for the responsible login is serialized to JSON and sent as the first list
        // element of sendLoginResult, with the role string second.
        val gateway = com.google.android.material.shape.e(MyApp.lazyFieldT.value as ApiService, "")
        val responsavel = Gson().toJson(runBlocking { gateway.k("12345678909", "rui-2024") })
        assertNull(call("com.sp.bridge/user_repository", "sendLoginResult", listOf(responsavel, "responsible")))
        assertTrue((call("com.sp.bridge/user_repository", "userData", null) as String).contains("\"nome\":\"Rui Souza\""))
        esperar { activity.masterViewModel.mensagem.value != null }
        // Each dependent's own counts: Ana has an exam to do, Bia none.
        listOf(10000016, 10000026).forEach { dependente ->
            assertNull(call("com.sp.bridge/user_repository", "selectClass", dependente))
            // For each dependent id, selectClass then launchCoroutine returns a counts map. The
            // tasks and tests calls must report the same counts as its tasks and exams entries.
            val counts = call("com.sp.bridge/user_repository", "launchCoroutine", dependente) as Map<*, *>
            assertEquals(counts["tasks"], (call("com.sp.bridge/user_repository", "tasks", null) as Map<*, *>)["count"])
            assertEquals(counts["exams"], (call("com.sp.bridge/user_repository", "tests", null) as Map<*, *>)["count"])
        }
    }

    @Test
    fun theSavedCredentialsSignInAndLogoutReturnsToTheAccessChoice() {
        val activity = open()
        val repository = UsuarioRepository(RoomModule.getInstance(RuntimeEnvironment.getApplication()).usuarioDao())
        // Stored data is cleared after open, so saveCredencials, sent a user and password map, is
        // what stores the user again; the saved apelido must then match the login.
        runBlocking { repository.limparDadosUsuario() }
        assertNull(call("com.sp.bridge/user_repository", "saveCredencials", hashMapOf("user" to "1000001sp", "password" to "ana-2024")))
        assertEquals("1000001sp", runBlocking { repository.buscarUsuarioAtual() }!!.apelido)

        // logout answers null. The loop then polls for up to 10 s for the next started activity,
        // which must be the access choice, and afterwards no current user may remain.
        assertNull(call("com.sp.bridge/navigate", "logout", null))
        val deadline = System.currentTimeMillis() + 10_000
        var next: Intent? = null
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(activity).nextStartedActivity
            Thread.sleep(20)
        }
        assertEquals(SelecaoAcessoActivity::class.java.name, next!!.component!!.className)
        assertNull(runBlocking { repository.buscarUsuarioAtual() })
    }

    @Test
    fun aLoginResultSignsInTheStudentAndTheResponsible() {
        open()
        val repository = UsuarioRepository(RoomModule.getInstance(RuntimeEnvironment.getApplication()).usuarioDao())
        val gateway = com.google.android.material.shape.e(MyApp.lazyFieldT.value as ApiService, "")
        val aluno = Gson().toJson(runBlocking { gateway.k("1000001sp", "ana-2024") })
        // A student login result stores tipo ALUNO. The responsible result that follows replaces
        // it with RESPONSAVEL and stores the nick for dependent 10000026.
        assertNull(call("com.sp.bridge/user_repository", "sendLoginResult", listOf(aluno, "student")))
        assertEquals(TipoUsuario.ALUNO, runBlocking { repository.buscarUsuarioAtual() }!!.tipo)

        val responsavel = Gson().toJson(runBlocking { gateway.k("12345678909", "rui-2024") })
        assertNull(call("com.sp.bridge/user_repository", "sendLoginResult", listOf(responsavel, "responsible")))
        assertEquals(TipoUsuario.RESPONSAVEL, runBlocking { repository.buscarUsuarioAtual() }!!.tipo)
        assertEquals("1000002sp", runBlocking { repository.buscarApelidoDependente(10000026) }!!.nick)

        // A refused login is answered too, so Flutter can tell the user.
        val recusado = Gson().toJson(runBlocking { gateway.k("12345678909", "senha-errada") })
        // A wrong password yields the LOGIN-WARNING error code rather than a null success.
        assertEquals("error:LOGIN-WARNING", call("com.sp.bridge/user_repository", "sendLoginResult", listOf(recusado, "responsible")))
    }
}
