package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import br.gov.sp.educacao.saladofuturo.MyApp
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.data.model.StatusTarefa
import br.gov.sp.educacao.saladofuturo.data.model.Tarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaQuestao
import br.gov.sp.educacao.saladofuturo.data.model.TipoQuestao
import br.gov.sp.educacao.saladofuturo.data.model.Turma
import br.gov.sp.educacao.saladofuturo.data.repository.TarefaRepository
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import br.gov.sp.educacao.saladofuturo.databinding.LayoutBindings
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import br.gov.sp.educacao.saladofuturo.ui.audioPlayer.AudioFragment
import br.gov.sp.educacao.saladofuturo.ui.components.CertoErradoView
import br.gov.sp.educacao.saladofuturo.ui.tarefa.TarefaActivity
import com.google.gson.Gson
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
import standin.StandInRule
import tv.ip.realmssdk.model.TaskType

/**
 * The question renderers built on a question of a stand-in task opened in TarefaActivity, each the
 * way TarefaViewHolder builds it (its binding bound from the renderer's layout).
 */
@RunWith(RobolectricTestRunner::class)
class RenderersTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandInRule()
    }

    private lateinit var activity: TarefaActivity

    private fun abrir(id: Long): Tarefa = runBlocking {
        val room = RoomModule.getInstance(RuntimeEnvironment.getApplication())
        val usuario = l.N(MyApp.userSessionApi.createUserSessionByNick("1000001sp", "ana-2024").data!!, "Ana Souza", "1000001sp")
        UsuarioRepository(room.usuarioDao()).salvarUsuario(usuario)
        val lista = TarefaRepository(room.tarefaDao())
            .fetchTarefaListas(usuario, listOf(Turma("1001", "8º ANO A", null, null)), StatusTarefa.A_FAZER, null, TaskType.TASK, 25, 0)!!
            .first { it.id == id }
        val intent = Intent(RuntimeEnvironment.getApplication(), TarefaActivity::class.java)
            .putExtra(TarefaActivity.EXTRA_TAREFA_LISTA, Gson().toJson(lista))
            .putExtra(TarefaActivity.EXTRA_NOME_TURMA, "1001")
        activity = Robolectric.buildActivity(TarefaActivity::class.java, intent).setup().get()
        esperar { activity.viewModel.tarefaLiveData.value != null }
        activity.viewModel.tarefaLiveData.value!!
    }

    private fun esperar(condicao: () -> Boolean) {
        val fim = System.currentTimeMillis() + 10_000
        while (!condicao()) {
            check(System.currentTimeMillis() < fim) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The renderer's layout, shown in the activity as the question list shows it. */
    private fun layout(id: Int): View {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        return LayoutInflater.from(activity).inflate(id, content, false).also { content.addView(it) }
    }

    private fun tecla(view: View, code: Int) {
        view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun lettersAreFilledOneABoxAWrongOneRefusedAndBackspaceGoesBack() {
        val tarefa = abrir(101)
        val questao = tarefa.questoes!!.first { it.tipo == TipoQuestao.PREENCHER_LETRAS }
        val mudancas = mutableListOf<TarefaQuestao>()
        val letras = PreencherLetrasController(
            LayoutBindings.EventBus.bindFillLetters(layout(R.layout.layout_questao_preencher_letras)), questao, tarefa
        ) { mudancas += it }
        letras.onConfirm()
        val caixas = letras.letterViews.map { it.editText }
        assertEquals(3, caixas.size)
        assertFalse(letras.binding.containerResponder.isEnabled)

        caixas[0].setText("7")
        assertEquals("", caixas[0].text.toString())
        caixas[0].setText("d")
        assertEquals("D", caixas[0].text.toString())
        assertTrue(caixas[1].hasFocus())
        caixas[1].setText("e")
        assertEquals(listOf('D', 'E', Char.MIN_VALUE), questao.preencherLetras!!.letrasRespondidas)
        assertTrue(letras.binding.containerResponder.isEnabled)
        assertTrue(mudancas.isNotEmpty() && mudancas.all { it === questao })

        // Backspace in the empty last box goes back to the one before; there it clears the letter.
        tecla(caixas[2], KeyEvent.KEYCODE_DEL)
        assertTrue(caixas[1].hasFocus())
        tecla(caixas[1], KeyEvent.KEYCODE_DEL)
        assertEquals("", caixas[1].text.toString())
        assertEquals(listOf('D', Char.MIN_VALUE, Char.MIN_VALUE), questao.preencherLetras!!.letrasRespondidas)

        letras.binding.containerResponder.performClick()
        assertTrue(caixas.all { it.text.isNullOrEmpty() })
        assertEquals(listOf(Char.MIN_VALUE, Char.MIN_VALUE, Char.MIN_VALUE), questao.preencherLetras!!.letrasRespondidas)
        assertFalse(letras.binding.containerResponder.isEnabled)
    }

    @Test
    fun aRightOrWrongRowsAudioButtonOpensTheFloatingPlayerAndTogglesIt() {
        abrir(101)
        val url = standIn.server.url() + "/files/audio.mp3"
        val respostas = mutableListOf<Pair<Any?, Any?>>()
        val linha = CertoErradoView(activity, url) { certo, errado -> respostas += certo to errado }
        activity.findViewById<ViewGroup>(android.R.id.content).addView(linha)
        val botao = linha.findViewById<ImageButton>(R.id.btn_audio)

        botao.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val player = activity.supportFragmentManager.findFragmentByTag("audio_fragment") as AudioFragment
        assertEquals(url, player.audioUrl)
        assertTrue(linha.answered)

        botao.performClick()
        assertFalse(linha.answered)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("audio_fragment") === player)

        // Closing the player resets the row, so its next tap opens a new one.
        player.binding.btnFechar.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("audio_fragment"))
        assertNull(linha.audioUrl)

        linha.findViewById<View>(R.id.view_radio_button_errado).performClick()
        assertEquals(listOf<Pair<Any?, Any?>>(false to true), respostas)
    }
}
