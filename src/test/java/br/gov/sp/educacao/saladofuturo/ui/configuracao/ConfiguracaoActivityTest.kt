/*
 * Covers the settings screens under Robolectric. The notifications switch drops and restores topic
 * subscriptions, the theme choice sets night mode and is stored in preferences, and the main
 * screen clears the cache and logs out through confirmation dialogs. seed stores a signed-in
 * student and two class topics both in Room and in FirebaseMessaging's topic set, and the tests
 * read that set to see subscriptions change. await polls the main looper for results of background
 * work, and the After hook closes the database so each test starts from a new one.
 */
package br.gov.sp.educacao.saladofuturo.ui.configuracao

import android.content.SharedPreferences
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import br.gov.sp.educacao.saladofuturo.MyApp
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import br.gov.sp.educacao.saladofuturo.data.room.entity.TopicoNotificacaoEntity
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import br.gov.sp.educacao.saladofuturo.ui.configuracao.notificacao.NotificacaoActivity
import br.gov.sp.educacao.saladofuturo.ui.configuracao.tema.TemaActivity
import br.gov.sp.educacao.saladofuturo.ui.login.selecaoAcesso.SelecaoAcessoActivity
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConfiguracaoActivityTest {

    @After
    fun close() {
        // Closing and then nulling the singleton makes the next test's getInstance open a new
        // database instead of a closed one.
        RoomModule.instance?.close()
        RoomModule.instance = null
    }

    /**
     * Up to 200 rounds of idling the main looper, checking done and sleeping 25 ms. It returns the
     * first non-null value and fails with "timed out" after the last round.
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
     * The class topics used by seed; the switch test compares the restored subscriptions to
     * exactly this set.
     */
    private val topicos = setOf("grupo_turma_1001", "grupo_turma_2001")

    /** A signed-in student whose two turma topics are stored and subscribed. */
    private fun seed() = runBlocking {
        val room = RoomModule.getInstance(RuntimeEnvironment.getApplication())
        withContext(Dispatchers.IO) {
            UsuarioRepository(room.getUsuarioDao()).salvarUsuario(
                Usuario(1, "Ana Souza", "ana souza", "ana@escola.example", "sid", "skey", "tok", null)
            )
            // Topic ids are the index plus one, so 1 and 2.
            topicos.forEachIndexed { i, t -> room.getCategoriaDao().insert(TopicoNotificacaoEntity(i + 1, t)) }
        }
        // Adds the same two topics to the subscribed set; the switch is then expected to start
        // checked.
        FirebaseMessaging.getInstance().topics.addAll(topicos)
    }

    /**
     * Returns null until a snackbar is shown, which keeps await polling.
     */
    private fun snackbarText(activity: android.app.Activity) =
        activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    @Test
    fun notificationsSwitchUnsubscribesAndResubscribesTheTopics() {
        seed()
        val activity = Robolectric.buildActivity(NotificacaoActivity::class.java).setup().get()
        val switch = activity.binding.switchNotificacoes
        assertTrue(switch.isChecked)

        switch.performClick()
        // Turning the switch off must empty the topic set; await waits until it does.
        await { FirebaseMessaging.getInstance().topics.takeIf { it.isEmpty() } }
        val preferences = MyApp.lazyFieldV.value as SharedPreferences
        // The default of true means this passes only if false was actually written.
        assertFalse(preferences.getBoolean(ConfiguracaoViewModel.PREF_NOTIFICACOES, true))

        switch.performClick()
        // Turning the switch on again restores exactly the two stored topics; await waits until
        // both are back.
        assertEquals(topicos, await { FirebaseMessaging.getInstance().topics.toSet().takeIf { it.size == 2 } })
    }

    @Test
    fun themeChoiceIsStoredAndApplied() {
        val activity = Robolectric.buildActivity(TemaActivity::class.java).setup().get()
        val preferences = MyApp.lazyFieldV.value as SharedPreferences

        activity.binding.radioEscuro.performClick()
        // Dark sets MODE_NIGHT_YES, stores the dark flag and unchecks the light option.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertTrue(preferences.getBoolean(TemaActivity.PREF_TEMA_ESCURO, false))
        assertFalse(activity.binding.radioClaro.isChecked)

        // Automatic follows the system and clears the other two options.
        activity.binding.radioAutomatico.performClick()
        // Automatic uses MODE_NIGHT_FOLLOW_SYSTEM and stores its own flag.
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
        assertTrue(preferences.getBoolean(TemaActivity.PREF_TEMA_AUTOMATICO, false))
        assertFalse(activity.binding.radioEscuro.isChecked)

        // A new screen shows the stored choice.
        val again = Robolectric.buildActivity(TemaActivity::class.java).setup().get()
        // A newly built screen reads the stored flag and checks the automatic option.
        assertTrue(again.binding.radioAutomatico.isChecked)
    }

    @Test
    fun clearingTheCacheAndLoggingOut() {
        seed()
        val activity = Robolectric.buildActivity(ConfiguracaoActivity::class.java).setup().get()
        // The initials AS come from the stored name Ana Souza; await waits for the user to load.
        assertEquals("AS", await { activity.binding.txtIniciais.text?.toString()?.takeIf { it.isNotEmpty() } })

        activity.binding.itemLimparCache.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val limpar = activity.supportFragmentManager.findFragmentByTag("limpar_cache") as DialogFragment
        // Confirming clears the cache, shows the cache_limpo snackbar and dismisses the dialog.
        limpar.requireDialog().findViewById<android.view.View>(R.id.btn_limpar).performClick()
        assertEquals(activity.getString(R.string.cache_limpo), await { snackbarText(activity) })
        assertNull(activity.supportFragmentManager.findFragmentByTag("limpar_cache"))

        activity.binding.itemSair.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val logout = activity.supportFragmentManager.findFragmentByTag("logout") as DialogFragment
        logout.requireDialog().findViewById<android.view.View>(R.id.btn_sim).performClick()
        // Confirming logout starts SelecaoAcessoActivity, drops every topic subscription and
        // empties both the user and topic tables.
        val next = await { shadowOf(activity).nextStartedActivity }
        assertEquals(SelecaoAcessoActivity::class.java.name, next.component!!.className)
        assertTrue(FirebaseMessaging.getInstance().topics.isEmpty())
        // The Room reads run on the IO dispatcher inside runBlocking, so the assertions see the
        // state after logout.
        runBlocking {
            val room = RoomModule.getInstance(activity)
            withContext(Dispatchers.IO) {
                assertNull(UsuarioRepository(room.getUsuarioDao()).buscarUsuarioAtual())
                assertTrue(room.getCategoriaDao().getAll().isEmpty())
            }
        }
    }
}
