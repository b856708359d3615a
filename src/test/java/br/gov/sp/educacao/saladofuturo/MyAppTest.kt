/*
 * Runs under Robolectric with the StandInRule class rule and checks app startup in two tests. The
 * first confirms three things: the application object is MyApp, MyApp.instance points at it, and
 * the engine cached as com.sp.bridge was started at the main entrypoint. The second builds a
 * UsuarioRepository over the Room user DAO and signs in through MyApp.userSessionApi. It then
 * builds a Usuario from the session values and checks that an external token generated for
 * materiais passes verification.
 */
package br.gov.sp.educacao.saladofuturo

import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import io.flutter.embedding.engine.FlutterEngineCache
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInRule

@RunWith(RobolectricTestRunner::class)
class MyAppTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandInRule()
    }

    @Test
    fun startCachesTheBridgeEngine() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MyApp && MyApp.instance === app)
        val engine = FlutterEngineCache.getInstance().get("com.sp.bridge")
        assertEquals("main", engine!!.dartExecutor.entrypoint!!.dartEntrypointFunctionName)
    }

    @Test
    fun userRepositoryReachesTheGatewayAndTheTaskApiThroughMyApp() = runBlocking {
        val repository = UsuarioRepository(RoomModule.getInstance(RuntimeEnvironment.getApplication()).getUsuarioDao())
        assertEquals(2, repository.buscarDependentes("2000001")!!.dados.size)
        val session = MyApp.userSessionApi.createUserSessionByNick("1000001sp", "ana-2024").data!!
        // Only the session id, the key and the token come from the session; the other fields are
        // fixed test values.
        val usuario = Usuario(nome = "Ana", apelido = "1000001sp", email = null, idSessao = session.sessionId.value,
            chaveSessao = session.sessionKey.value, tokenSessao = session.sessionToken.value, whiteListDominios = null)
        val token = repository.gerarTokenExterno(usuario, "materiais")
        assertNotNull(token)
        assertTrue(repository.verificarTokenExterno(usuario, token!!, "materiais"))
    }
}
