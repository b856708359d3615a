/*
 * Exercises MasterActivity, the signed-in hub, under Robolectric. Each test first signs the
 * student in through MyApp.userSessionApi and saves the resulting user with UsuarioRepository. It
 * then builds the activity and checks the text shown, the screens it starts (read from the
 * shadows' recorded Intents) and what it writes to or removes from Room and the FirebaseMessaging
 * topics. Background work is awaited with aguardar, which drains the main looper between short
 * sleeps. The update test swaps the appUpdateManager on MasterActivity's shared
 * appUpdateRepository and sets it back to null in finally.
 */
package br.gov.sp.educacao.saladofuturo.ui.master

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import br.gov.sp.educacao.saladofuturo.MyApp
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.data.model.TipoUsuario
import br.gov.sp.educacao.saladofuturo.data.model.TopicoNotificacao
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import br.gov.sp.educacao.saladofuturo.ui.atualizacaoObrigatoria.AtualizacaoObrigatoriaActivity
import br.gov.sp.educacao.saladofuturo.ui.boletim.BoletimActivity
import br.gov.sp.educacao.saladofuturo.ui.configuracao.ConfiguracaoActivity
import br.gov.sp.educacao.saladofuturo.ui.plataformasDeAprendizagem.PlataformasDeAprendizagemActivity
import br.gov.sp.educacao.saladofuturo.ui.splash.SplashActivity
import br.gov.sp.educacao.saladofuturo.ui.webview.WebViewActivity
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.runBlocking
import okhttp3.internal.platform.l
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInRule

@RunWith(RobolectricTestRunner::class)
class MasterActivityTest {
    companion object {
        /**
         * Same class-rule pattern as the other tests; its server's url() is also used here to
         * build the expected links.
         */
        @get:ClassRule @JvmStatic val standIn = StandInRule()
    }

    /**
     * A getter, so each use builds a new repository over RoomModule's current database instead of
     * one captured when the test object was made.
     */
    private val repository get() = UsuarioRepository(RoomModule.getInstance(RuntimeEnvironment.getApplication()).getUsuarioDao())

    /** Signs the student in at the task API and stores the user, as the login screen does. */
    private fun entrar(): Usuario = runBlocking {
        // data!! makes the test fail at once if the sign-in answer carries no data.
        val session = MyApp.userSessionApi.createUserSessionByNick("1000001sp", "ana-2024").data!!
        // The result of l.N is saved before it is returned, so an activity built afterwards finds
        // a stored user.
        l.N(session, null, "1000001sp").also { repository.salvarUsuario(it) }
    }

    private fun aguardar(condicao: () -> Boolean) {
        // Up to 200 rounds of idle, check, then a 50 ms sleep (about 10 s of sleep) before the
        // test fails.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condicao()) return
            Thread.sleep(50)
        }
        throw AssertionError("condition not reached")
    }

    /** With the notification permission already granted, so no permission screen joins the started ones. */
    private fun iniciar(): MasterActivity {
        // The grant comes before the build because, without it, setup requests POST_NOTIFICATIONS,
        // as MasterPermissionTest checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        return Robolectric.buildActivity(MasterActivity::class.java).setup().get()
    }

    @Test
    fun homeShowsTheUserTurmaSchoolAndPlatformTileThatOpensTheLinkWithTheTokens() {
        val usuario = entrar()
        val activity = iniciar()
        val tiles = activity.findViewById<LinearLayout>(R.id.root_view_plataformas)
        // Both the tile list and the school text fill after setup, so the test waits for both
        // before reading any of the header.
        aguardar { tiles.childCount == 1 && activity.findViewById<TextView>(R.id.txt_escola).text.isNotEmpty() }
        assertEquals("Olá, Ana Souza", activity.findViewById<TextView>(R.id.txt_nome_aluno).text.toString())
        assertEquals("8º ANO A", activity.findViewById<TextView>(R.id.txt_turma).text.toString())
        assertEquals("Ee Jardim Das Flores", activity.findViewById<TextView>(R.id.txt_escola).text.toString())
        assertEquals("Leitura", tiles.getChildAt(0).findViewById<TextView>(R.id.label).text.toString())

        tiles.getChildAt(0).performClick()
        // The start is looked for on the application's shadow, so it is found whichever context
        // starts the WebView screen.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        aguardar { app.peekNextStartedActivity() != null }
        val intent = app.nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        // The expected link is the server base, then "/pages/leitura?token=", then the stored
        // session token.
        assertEquals(standIn.server.url() + "/pages/leitura?token=" + usuario.tokenSessao, intent.getStringExtra("EXTRA_URL"))

        // The page opens inside the app: the stand-in's host is on the user's allowed list.
        val pagina = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        // lastLoadedUrl stays null until the WebView is told to load, so a non-null value means
        // the host was let through.
        aguardar { shadowOf(pagina.binding.webView).lastLoadedUrl != null }
        assertEquals(intent.getStringExtra("EXTRA_URL"), shadowOf(pagina.binding.webView).lastLoadedUrl)
    }

    @Test
    fun aPageOutsideTheAllowedHostsIsOfferedToTheBrowser() {
        entrar()
        // Built straight from an Intent; only the stored user from entrar matters here.
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
            .putExtra("EXTRA_URL", "https://fora.example/pagina")
        val pagina = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        // A host outside the allowed list shows a dialog instead of loading the page.
        aguardar { ShadowDialog.getLatestDialog() != null }
        // Nothing has been loaded while the dialog waits for an answer.
        assertNull(shadowOf(pagina.binding.webView).lastLoadedUrl)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The positive button hands the same URL to an outside Intent, whose data string is
        // compared.
        assertEquals("https://fora.example/pagina", shadowOf(pagina).nextStartedActivity.dataString)
    }

    @Test
    fun materialsShortcutOpensTheMaterialsPageWithAnExternalToken() {
        val usuario = entrar()
        val activity = iniciar()
        activity.findViewById<View>(R.id.btn_material_digital).performClick()
        materialsPageOpensWithAValidToken(activity, usuario)
    }

    /** The next screen is the materials page, with an external token the task API accepts. */
    private fun materialsPageOpensWithAValidToken(activity: MasterActivity, usuario: Usuario) {
        // peek leaves the Intent in place; the next line consumes it.
        aguardar { shadowOf(activity).peekNextStartedActivity() != null }
        val url = shadowOf(activity).nextStartedActivity.getStringExtra("EXTRA_URL")!!
        val prefixo = standIn.server.url() + "/Autenticacao?t="
        // Only the prefix is compared, because the token after "t=" differs on every run.
        assertEquals(prefixo, url.take(prefixo.length))
        // The token is everything after the prefix; it is handed back to verificarTokenExterno
        // with the label "Material digital", which must answer true.
        assertEquals(true, runBlocking { repository.verificarTokenExterno(usuario, url.drop(prefixo.length), "Material digital") })
    }

    @Test
    fun tarefasShortcutSelectsThatTabAndBackReturnsHomeThenLeaves() {
        entrar()
        val activity = iniciar()
        activity.findViewById<View>(R.id.btn_tarefas).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The bottom bar's selected item and the NavController's current destination must both be
        // the tasks tab.
        assertEquals(R.id.fragment_tarefas, activity.binding.bottomBarNavigation.selectedItemId)
        assertEquals(R.id.fragment_tarefas, activity.navBottomController.currentDestination!!.id)

        // Back goes to Home first, and leaves the app from Home.
        activity.onBackPressedDispatcher.onBackPressed()
        // The first Back only navigates, so the activity is still running afterwards.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.fragment_home, activity.navBottomController.currentDestination!!.id)
        assertEquals(false, activity.isFinishing)
        // From Home, Back finishes the activity; isFinishing is read with no idle in between, so
        // the finish has to happen inside the call.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun sideMenuItemsOpenPlatformsReportCardSettingsAndMaterials() {
        val usuario = entrar()
        val activity = iniciar()
        listOf(
            activity.menuLateralBinding.btnPlataformas to PlataformasDeAprendizagemActivity::class.java,
            activity.menuLateralBinding.btnBoletim to BoletimActivity::class.java,
            activity.menuLateralBinding.btnConfiguracoes to ConfiguracaoActivity::class.java,
        ).forEach { (item, tela) ->
            activity.binding.btnMenu.performClick()
            // The menu is reopened before each item, and each click must also dismiss
            // menuLateralDialog and start the paired screen.
            item.performClick()
            assertEquals(false, activity.menuLateralDialog.isShowing)
            assertEquals(tela.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
        // The materials item is checked last, with the shared helper, because its link carries a
        // token.
        activity.menuLateralBinding.btnMateriais.performClick()
        materialsPageOpensWithAValidToken(activity, usuario)
    }

    @Test
    fun anAvailableUpdateOpensTheOptionalUpdateScreen() {
        entrar()
        // Play Core's FakeAppUpdateManager reports an update. It is set before the activity is
        // built, so the check made at start sees it.
        MasterActivity.appUpdateRepository.appUpdateManager =
            FakeAppUpdateManager(RuntimeEnvironment.getApplication()).apply { setUpdateAvailable(30) }
        // The swap is undone in finally, so a failed assertion does not leave the fake manager in
        // the shared repository for later tests.
        try {
            val activity = iniciar()
            aguardar { shadowOf(activity).peekNextStartedActivity() != null }
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(AtualizacaoObrigatoriaActivity::class.java.name, intent.component!!.className)
            // The default is true, so the check passes only if the extra is present and false: the
            // optional update.
            assertEquals(false, intent.getBooleanExtra("EXTRA_ATUALIZACAO_OBRIGATORIA", true))
            // The view model records that the update check ran.
            assertEquals(true, activity.viewModel.verificouAtualizacao)
        } finally {
            MasterActivity.appUpdateRepository.appUpdateManager = null
        }
    }

    @Test
    fun aRequiredUpdateOffersOnlyTheStore() {
        // A required update, flagged by the extra, hides the "later" button.
        val intent = Intent(RuntimeEnvironment.getApplication(), AtualizacaoObrigatoriaActivity::class.java)
            .putExtra("EXTRA_ATUALIZACAO_OBRIGATORIA", true)
        val tela = Robolectric.buildActivity(AtualizacaoObrigatoriaActivity::class.java, intent).setup().get()
        assertEquals(View.GONE, tela.findViewById<View>(R.id.btn_depois).visibility)
        tela.findViewById<View>(R.id.btn_atualizar).performClick()
        assertEquals("market://details?id=" + tela.packageName, shadowOf(tela).nextStartedActivity.dataString)
    }

    @Test
    fun aResponsibleUserGetsTheSideMenuWithoutTheStudentItemsAndNoBottomBar() {
        val usuario = entrar()
        // apply changes the user that entrar returned to RESPONSAVEL and saves it again before the
        // activity reads it.
        runBlocking { repository.salvarUsuario(usuario.apply { tipo = TipoUsuario.RESPONSAVEL }) }
        val activity = iniciar()
        // The bottom bar going GONE marks that the responsible layout has been applied.
        aguardar { activity.binding.bottomBarNavigation.visibility == View.GONE }
        assertEquals(View.GONE, activity.menuLateralBinding.calendarView.visibility)
        assertEquals(View.VISIBLE, activity.menuLateralBinding.searchActionButton.visibility)
        assertEquals(View.VISIBLE, activity.menuLateralBinding.btnSair.visibility)
    }

    @Test
    fun expiredSessionClearsTheUserAndReturnsToTheAccessChoiceWhereTheLauncherThenOpens() {
        // The stored session's key is no longer the one the task API knows: it answers 401.
        val usuario = entrar()
        // copy keeps every field except chaveSessao, and that user is saved in place of the one
        // from entrar.
        runBlocking { repository.salvarUsuario(usuario.copy(chaveSessao = "expirada")) }
        val activity = iniciar()
        // The activity finishes itself once the session check fails.
        aguardar { activity.isFinishing }
        assertEquals(MasterActivity.SELECAO_ACESSO, shadowOf(activity).nextStartedActivity.component!!.className)
        // The stored user is gone as well.
        assertNull(runBlocking { repository.buscarUsuarioAtual() })
        // A new SplashActivity, with no user stored, sends the user to the same access-choice
        // screen.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        aguardar { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(MasterActivity.SELECAO_ACESSO, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun theStudentsTurmaGroupsAreSubscribedAsTopicsAndStored() {
        entrar()
        val topicos = RoomModule.getInstance(RuntimeEnvironment.getApplication()).categoriaDao()
        // A stored topic of another group whose id holds 3101's digits.
        runBlocking { topicos.insert(TopicoNotificacao(0, "grupo_turma_31010").toEntity()) }
        iniciar()
        // Three rows means the pre-stored "grupo_turma_31010" plus the turma's two groups. It
        // survives although it starts with "grupo_turma_3101", so topics are compared by whole
        // name.
        aguardar { runBlocking { topicos.getAll() }.size == 3 }
        // Turma 1001's two groups in the seed, one topic each.
        val grupos = setOf("grupo_turma_3101", "grupo_turma_3102")
        assertEquals(grupos + "grupo_turma_31010", runBlocking { topicos.getAll() }.map { it.topico }.toSet())
        // Both of the turma's groups must also be subscribed.
        assertTrue(FirebaseMessaging.getInstance().topics.containsAll(grupos))
    }

    @Test
    fun logoutClearsTheUserAndTopicsAndReturnsToTheAccessChoice() {
        entrar()
        val topicos = RoomModule.getInstance(RuntimeEnvironment.getApplication()).categoriaDao()
        // This topic, both stored and subscribed, was not added by the activity, so the test shows
        // that logout also removes topics from other sources.
        runBlocking { topicos.insert(TopicoNotificacao(0, "grupo_turma_7").toEntity()) }
        FirebaseMessaging.getInstance().subscribeToTopic("grupo_turma_7")
        val activity = iniciar()
        // The turma's two group topics are stored after the turmas load; logout clears them too.
        aguardar { runBlocking { topicos.getAll() }.size == 3 }
        // Logout is clicked only after the three topics are stored, so it has all of them to
        // clear.
        activity.menuLateralBinding.btnSair.performClick()
        aguardar { activity.isFinishing }
        assertNull(runBlocking { repository.buscarUsuarioAtual() })
        // Every topic row is deleted and grupo_turma_7 is no longer subscribed.
        assertEquals(0, runBlocking { topicos.getAll() }.size)
        assertFalse("grupo_turma_7" in FirebaseMessaging.getInstance().topics)
        assertEquals(MasterActivity.SELECAO_ACESSO, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
