package standin

import android.Manifest
import android.os.Looper
import br.gov.sp.educacao.saladofuturo.MyApp
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import br.gov.sp.educacao.saladofuturo.ui.master.MasterActivity
import kotlinx.coroutines.runBlocking
import okhttp3.internal.platform.l
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The seed's student Ana, signed in on the stand-in (StandInRule) and stored, as the login leaves her. */
fun entrar(): Usuario = runBlocking {
    val usuario = l.N(MyApp.userSessionApi.createUserSessionByNick("1000001sp", "ana-2024").data!!, "Ana Souza", "1000001sp")
    UsuarioRepository(RoomModule.getInstance(RuntimeEnvironment.getApplication()).usuarioDao()).salvarUsuario(usuario)
    usuario
}

/** Runs the main looper until [condicao] holds (at most 10 s), then once more. */
fun esperar(condicao: () -> Boolean) {
    val fim = System.currentTimeMillis() + 10_000
    while (!condicao()) {
        check(System.currentTimeMillis() < fim) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * MasterActivity started with the notification permission already granted (no permission screen joins the started
 * ones), once its refresh has stored the student's turmas: the tabs read them from the database when they open.
 */
fun abrirMaster(): MasterActivity {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    val activity = Robolectric.buildActivity(MasterActivity::class.java).setup().get()
    esperar { activity.viewModel.mensagem.value != null }
    return activity
}
