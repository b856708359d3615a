/*
 * Exercises each question renderer of the task screen against tasks served by the class rule's
 * server. abrir fetches the student's task lists, opens TarefaActivity with the chosen list as
 * JSON, and waits for the view model to load the task; it leaves activity and controller set for
 * the rest of the test. Renderers are built on layouts added to the activity's content view, so
 * their dialogs, fragments and focus behave as they do on screen. Each renderer gets a change
 * callback that the tests record, to check that every change reports the same question. Several
 * tests save with the top-left button and reopen the task to check that the draft persisted.
 */
package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.F1
import br.gov.sp.educacao.saladofuturo.custom.dialogs.dialogs_questao_multimidia.DeleteMediaDialog
import br.gov.sp.educacao.saladofuturo.custom.dialogs.dialogs_questao_multimidia.ImageUploadDialog
import br.gov.sp.educacao.saladofuturo.custom.dialogs.dialogs_questao_multimidia.sendImage
import br.gov.sp.educacao.saladofuturo.data.model.questao.Multimidia
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.data.model.StatusTarefa
import br.gov.sp.educacao.saladofuturo.data.model.Tarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaQuestao
import br.gov.sp.educacao.saladofuturo.data.model.TipoQuestao
import br.gov.sp.educacao.saladofuturo.data.model.Turma
import br.gov.sp.educacao.saladofuturo.data.repository.TarefaRepository
import br.gov.sp.educacao.saladofuturo.custom.ReorderWordsDialog
import br.gov.sp.educacao.saladofuturo.databinding.LayoutBindings
import br.gov.sp.educacao.saladofuturo.databinding.OrdenarPalavrasBinding
import android.widget.TextView
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import br.gov.sp.educacao.saladofuturo.ui.audioPlayer.AudioFragment
import br.gov.sp.educacao.saladofuturo.ui.components.CertoErradoView
import br.gov.sp.educacao.saladofuturo.ui.components.SentenceItemView
import br.gov.sp.educacao.saladofuturo.custom.DragLinearLayout
import br.gov.sp.educacao.saladofuturo.ui.tarefa.TarefaActivity
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInRule
import standin.entrar
import standin.esperar
import tv.ip.realmssdk.model.TaskType

/**
 * The question renderers built on a question of a stand-in task opened in TarefaActivity, each the
 * way TarefaViewHolder builds it (its binding bound from the renderer's layout).
 */
@RunWith(RobolectricTestRunner::class)
class RenderersTest {
    companion object {
        /**
         * Shared by the whole class; its server URL is the base against which the uploaded-file
         * and audio URLs are checked.
         */
        @get:ClassRule @JvmStatic val standIn = StandInRule()
    }

    /**
     * Both are set by abrir, so each test must call it before touching them. A later abrir
     * replaces them with a new activity.
     */
    private lateinit var activity: TarefaActivity
    private lateinit var controller: ActivityController<TarefaActivity>

    /**
     * Returns the task the activity's view model loaded, not the list entry, so its questions
     * carry any draft answers restored on opening.
     */
    private fun abrir(id: Long): Tarefa = runBlocking {
        val room = RoomModule.getInstance(RuntimeEnvironment.getApplication())
        val usuario = entrar()
        // Fetches to-do task lists of one class with the arguments shown; first throws
        // NoSuchElementException if id is not among them.
        val lista = TarefaRepository(room.tarefaDao())
            .fetchTarefaListas(usuario, listOf(Turma("1001", "8º ANO A", null, null)), StatusTarefa.A_FAZER, null, TaskType.TASK, 25, 0)!!
            .first { it.id == id }
        // The list goes into the intent as JSON, together with the class code under
        // EXTRA_NOME_TURMA.
        val intent = Intent(RuntimeEnvironment.getApplication(), TarefaActivity::class.java)
            .putExtra(TarefaActivity.EXTRA_TAREFA_LISTA, Gson().toJson(lista))
            .putExtra(TarefaActivity.EXTRA_NOME_TURMA, "1001")
        controller = Robolectric.buildActivity(TarefaActivity::class.java, intent).setup()
        activity = controller.get()
        // esperar waits until the view model publishes the task; only after that does value!! not
        // throw.
        esperar { activity.viewModel.tarefaLiveData.value != null }
        activity.viewModel.tarefaLiveData.value!!
    }

    /** The renderer's layout, shown in the activity as the question list shows it. */
    private fun layout(id: Int): View {
        // The content view is passed as parent only for layout params, since attachToRoot is
        // false; the view is then added by hand.
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        return LayoutInflater.from(activity).inflate(id, content, false).also { content.addView(it) }
    }

    /**
     * Sends a full key press, down then up, then idles the main looper so focus moves and text
     * changes land before the test checks them.
     */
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
        // onConfirm builds the letter boxes; letterViews is read only after it, here three boxes.
        letras.onConfirm()
        val caixas = letras.letterViews.map { it.editText }
        assertEquals(3, caixas.size)
        // The clear button stays disabled while no letter is filled.
        assertFalse(letras.binding.containerResponder.isEnabled)

        // A digit is refused and leaves the box empty, while a letter is kept upper-cased.
        caixas[0].setText("7")
        assertEquals("", caixas[0].text.toString())
        caixas[0].setText("d")
        assertEquals("D", caixas[0].text.toString())
        // Filling a box moves focus to the next one.
        assertTrue(caixas[1].hasFocus())
        caixas[1].setText("e")
        // Unfilled slots hold Char.MIN_VALUE, so the answer keeps one entry per box: here D, E and
        // one empty slot.
        assertEquals(listOf('D', 'E', Char.MIN_VALUE), questao.preencherLetras!!.letrasRespondidas)
        assertTrue(letras.binding.containerResponder.isEnabled)
        // Every change hands back the same question object, not a copy.
        assertTrue(mudancas.isNotEmpty() && mudancas.all { it === questao })

        // Backspace in the empty last box goes back to the one before; there it clears the letter.
        tecla(caixas[2], KeyEvent.KEYCODE_DEL)
        assertTrue(caixas[1].hasFocus())
        tecla(caixas[1], KeyEvent.KEYCODE_DEL)
        assertEquals("", caixas[1].text.toString())
        assertEquals(listOf('D', Char.MIN_VALUE, Char.MIN_VALUE), questao.preencherLetras!!.letrasRespondidas)

        // Clear empties every box and resets every slot to Char.MIN_VALUE, which disables the
        // button again.
        letras.binding.containerResponder.performClick()
        assertTrue(caixas.all { it.text.isNullOrEmpty() })
        assertEquals(listOf(Char.MIN_VALUE, Char.MIN_VALUE, Char.MIN_VALUE), questao.preencherLetras!!.letrasRespondidas)
        assertFalse(letras.binding.containerResponder.isEnabled)
        // An accented letter is taken, upper-cased.
        caixas[0].setText("é")
        assertEquals("É", caixas[0].text.toString())
    }

    @Test
    fun aRightOrWrongRowsAudioButtonOpensTheFloatingPlayerAndTogglesIt() {
        abrir(101)
        // The audio URL points at the rule's server, and the player is expected to receive it
        // unchanged.
        val url = standIn.server.url() + "/files/audio.mp3"
        val respostas = mutableListOf<Pair<Any?, Any?>>()
        // The callback records each pair the row's radio buttons report; the audio taps below must
        // add nothing to it.
        val linha = CertoErradoView(activity, url) { certo, errado -> respostas += certo to errado }
        activity.findViewById<ViewGroup>(android.R.id.content).addView(linha)
        val botao = linha.findViewById<ImageButton>(R.id.btn_audio)

        botao.performClick()
        // Idling commits the fragment transaction, so the player can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val player = activity.supportFragmentManager.findFragmentByTag("audio_fragment") as AudioFragment
        assertEquals(url, player.audioUrl)
        // Opening the player marks the row as answered.
        assertTrue(linha.answered)

        // A second tap turns the row's answered flag off without adding a player; the same
        // fragment instance stays under the tag.
        botao.performClick()
        assertFalse(linha.answered)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("audio_fragment") === player)

        // Closing the player resets the row, so its next tap opens a new one.
        player.binding.btnFechar.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("audio_fragment"))
        // Closing removes the fragment and clears the row's audioUrl.
        assertNull(linha.audioUrl)

        linha.findViewById<View>(R.id.view_radio_button_errado).performClick()
        // Tapping wrong reports certo false and errado true exactly once, so the earlier audio
        // taps produced no answer.
        assertEquals(listOf<Pair<Any?, Any?>>(false to true), respostas)
    }

    /**
     * Builds the multimedia renderer on the first question of the given media type and confirms
     * it, so its list and add button are ready; first throws if the task has no such question.
     */
    private fun midia(tarefa: Tarefa, tipo: Multimidia.TipoMidia, mudancas: MutableList<TarefaQuestao>): TarefaMidiaLayout {
        val questao = tarefa.questoes!!.first { it.multimidia?.tipoMedia == tipo }
        return TarefaMidiaLayout(
            F1.c(layout(R.layout.layout_questao_multimidia)), questao, tarefa, { mudancas += it },
            activity.supportFragmentManager, activity
        ).also { it.onConfirm() }
    }

    /** Taps the add button and returns the dialog it opened. */
    private fun adicionar(renderer: TarefaMidiaLayout): DialogFragment {
        (renderer.binding.e as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Assumes the newest fragment in the manager is the dialog just opened by the add button.
        return activity.supportFragmentManager.fragments.last() as DialogFragment
    }

    /**
     * Types into the dialog's link field and taps its add button; idling runs whatever the add
     * posts to the looper.
     */
    private fun enviar(dialog: DialogFragment, texto: String) {
        dialog.requireView().findViewById<EditText>(R.id.edit_link).setText(texto)
        dialog.requireView().findViewById<View>(R.id.btn_adiciona_link).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Measures and lays out the list by hand so view holders exist for
     * findViewHolderForAdapterPosition.
     */
    private fun itens(renderer: TarefaMidiaLayout): RecyclerView =
        (renderer.binding.g as RecyclerView).also { it.measure(0, 0); it.layout(0, 0, 1000, 2000) }

    @Test
    fun aMultimediaAnswerTakesALinkAVideoAndAnUploadedImageLosesOneAndIsSaved() {
        val tarefa = abrir(102)
        val mudancas = mutableListOf<TarefaQuestao>()

        val links = midia(tarefa, Multimidia.TipoMidia.LINK, mudancas)
        // Text that is not a link is refused, leaving the media list empty.
        enviar(adicionar(links), "nao e um link")
        assertTrue(links.questao.multimidia!!.mediaUrl.isEmpty())
        enviar(adicionar(links), "https://example.org/pesquisa")
        enviar(adicionar(links), "https://example.org/fontes")
        // Two valid links give two rows, one per added URL.
        assertEquals(2, itens(links).adapter!!.itemCount)

        val videos = midia(tarefa, Multimidia.TipoMidia.VIDEO, mudancas)
        // A video URL on another host is refused, so only the youtu.be link is kept.
        enviar(adicionar(videos), "https://example.org/video.mp4")
        enviar(adicionar(videos), "https://youtu.be/abc123")
        assertEquals(listOf("https://youtu.be/abc123"), videos.questao.multimidia!!.mediaUrl.map { it.url })

        val imagens = midia(tarefa, Multimidia.TipoMidia.IMAGEM, mudancas)
        val upload = adicionar(imagens) as ImageUploadDialog
        // A three-byte temporary file is enough to compare the upload byte for byte.
        val arquivo = java.io.File.createTempFile("caderno", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // sendImage runs in a coroutine on the main dispatcher with the activity's repositories;
        // esperar then waits until the image question holds a URL.
        CoroutineScope(Dispatchers.Main).launch { sendImage(upload, activity.repository!!, activity.uploadRepository!!, arquivo) }
        esperar { imagens.questao.multimidia!!.mediaUrl.isNotEmpty() }
        val enviada = imagens.questao.multimidia!!.mediaUrl.single().url!!
        // The stored URL points under the server's files path, and reading it back returns the
        // same three bytes.
        assertTrue(enviada.startsWith(standIn.server.url() + "/files/"))
        assertEquals(listOf<Byte>(1, 2, 3), java.net.URL(enviada).readBytes().toList())

        // The first link is deleted once its removal is confirmed.
        itens(links).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_excluir).performClick()
        // Idling shows the delete confirmation, which is then taken as the last fragment and
        // answered yes.
        shadowOf(Looper.getMainLooper()).idle()
        (activity.supportFragmentManager.fragments.last() as DialogFragment).requireView().findViewById<View>(R.id.btn_sim).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Only the first link is removed; the second keeps its place.
        assertEquals(listOf("https://example.org/fontes"), links.questao.multimidia!!.mediaUrl.map { it.url })
        assertTrue(mudancas.isNotEmpty())

        // This click saves the answers, and the test waits for respostaLiveData to get a value
        // before reopening.
        activity.binding.topLeftSize.performClick()
        esperar { activity.viewModel.respostaLiveData.value != null }
        // abrir builds a new activity and reads the task back. Questions are grouped by media type
        // so each list can be compared on its own.
        val salva = abrir(102).questoes!!.filter { it.tipo == TipoQuestao.MULTIMIDIA }.associate { it.multimidia!!.tipoMedia to it.multimidia!!.mediaUrl.map { m -> m.url } }
        assertEquals(listOf("https://example.org/fontes"), salva[Multimidia.TipoMidia.LINK])
        assertEquals(listOf("https://youtu.be/abc123"), salva[Multimidia.TipoMidia.VIDEO])
        assertEquals(listOf(enviada), salva[Multimidia.TipoMidia.IMAGEM])
    }

    @Test
    fun mediaDialogsOpenAtARotationCloseOnTheNewScreenAndNothingIsLost() {
        val tarefa = abrir(102)
        val links = midia(tarefa, Multimidia.TipoMidia.LINK, mutableListOf())
        enviar(adicionar(links), "https://example.org/pesquisa")
        // Also leaves an image upload dialog open.
        adicionar(midia(tarefa, Multimidia.TipoMidia.IMAGEM, mutableListOf()))
        // Opens the delete confirmation for the first link and leaves it unanswered.
        itens(links).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_excluir).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The framework rebuilds both open dialogs; without their callbacks they close.
        val girada = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(girada.supportFragmentManager.fragments.none { it is ImageUploadDialog || it is DeleteMediaDialog })
        // The link whose removal was never confirmed is still in the answer.
        assertEquals(listOf("https://example.org/pesquisa"), links.questao.multimidia!!.mediaUrl.map { it.url })
    }

    /**
     * Reads each child's text in order; a child that is not a TextView makes the cast throw.
     */
    private fun palavras(grupo: ViewGroup) = (0 until grupo.childCount).map { (grupo.getChildAt(it) as TextView).text.toString() }

    /**
     * Taps the first child showing the word; first throws if none does.
     */
    private fun tocar(grupo: ViewGroup, palavra: String) {
        (0 until grupo.childCount).map { grupo.getChildAt(it) as TextView }.first { it.text == palavra }.performClick()
    }

    @Test
    fun wordsMoveBetweenTheBankAndTheAnswerAreReorderedAndCleared() {
        val tarefa = abrir(102)
        val questao = tarefa.questoes!!.first { it.tipo == TipoQuestao.ORDENAR_PALAVRAS }
        val mudancas = mutableListOf<TarefaQuestao>()
        val binding = OrdenarPalavrasBinding.bind(layout(R.layout.layout_questao_ordenar_palavra))
        // onConfirm fills both groups from the question, putting the draft's words in the answer.
        OrdenarPalavrasRenderer(binding, questao, tarefa) { mudancas += it }.onConfirm()
        // The draft's answer is shown; the word not used yet stays in the bank.
        assertEquals(listOf("O", "gato"), palavras(binding.fbResposta))
        assertEquals(listOf("dorme"), palavras(binding.fbPalavras))

        // Tapping a bank word appends it to the answer, and tapping an answer word sends it back
        // to the bank, giving O, dorme.
        tocar(binding.fbPalavras, "dorme")
        tocar(binding.fbResposta, "gato")
        assertEquals(listOf("O", "dorme"), questao.ordenarPalavras!!.palavrasRespondidas)
        assertEquals(listOf("gato"), palavras(binding.fbPalavras))
        assertTrue(binding.btnReordenarPalavras.isEnabled)

        // In the reorder dialog the selected word (the first) moves right and the order is confirmed.
        binding.btnReordenarPalavras.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single fails if zero or more than one reorder dialog is present.
        val dialog = activity.supportFragmentManager.fragments.single { it is ReorderWordsDialog } as ReorderWordsDialog
        // The first word starts selected, so one move right swaps it with the second: O, dorme
        // becomes dorme, O.
        dialog.requireView().findViewById<View>(R.id.btn_mover_direita).performClick()
        dialog.requireView().findViewById<View>(R.id.btn_confirmar).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming writes the new order both into the question and into the answer group.
        assertEquals(listOf("dorme", "O"), questao.ordenarPalavras!!.palavrasRespondidas)
        assertEquals(listOf("dorme", "O"), palavras(binding.fbResposta))

        // Clear returns every word to the bank, in an order the test does not check, and disables
        // both buttons.
        binding.btnLimparOrdenarPalavras.performClick()
        assertEquals(emptyList<String>(), questao.ordenarPalavras!!.palavrasRespondidas)
        assertEquals(0, binding.fbResposta.childCount)
        assertEquals(setOf("O", "gato", "dorme"), palavras(binding.fbPalavras).toSet())
        assertFalse(binding.btnLimparOrdenarPalavras.isEnabled || binding.btnReordenarPalavras.isEnabled)
        // Four changes at least: two taps, the confirmed reorder and the clear.
        assertTrue(mudancas.all { it === questao } && mudancas.size >= 4)
    }

    /**
     * Reads each row's sentence text; every child must be a SentenceItemView.
     */
    private fun frases(lista: ViewGroup) = (0 until lista.childCount).map { (lista.getChildAt(it) as SentenceItemView).frase.text.toString() }

    @Test
    fun sentencesAreOrderedWithTheRowButtonsAndByDragAndTheOrderIsSavedInTheDraft() {
        val tarefa = abrir(102)
        val questao = tarefa.questoes!!.first { it.tipo == TipoQuestao.ORDENAR_FRASES }
        val mudancas = mutableListOf<TarefaQuestao>()
        val binding = androidx.appcompat.widget.v.b(layout(R.layout.layout_questao_ordenar_frase))
        com.google.firebase.messaging.v(binding, questao, tarefa as Tarefa?, { q: TarefaQuestao -> mudancas += q }, 15).onConfirm()
        val lista = binding.i_2 as DragLinearLayout
        // Rows start in the question's order, and no answer is recorded yet.
        assertEquals(listOf("Almoçou.", "Acordou."), frases(lista))
        assertFalse(questao.ordenarFrases!!.hasAnswers())

        // The first row cannot go up; down moves it below the second.
        (lista.getChildAt(0) as SentenceItemView).btnMoveUp.performClick()
        (lista.getChildAt(0) as SentenceItemView).btnMoveDown.performClick()
        // Up on the first row does nothing. Down swaps it with the second, and that order is
        // written into the answer.
        assertEquals(listOf("Acordou.", "Almoçou."), frases(lista))
        assertEquals(listOf("Acordou.", "Almoçou."), questao.ordenarFrases!!.frasesRespondidas)
        assertTrue(mudancas.isNotEmpty() && mudancas.all { it === questao })

        // A row dragged by its handle above the one before it swaps with it once dropped.
        lista.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        // The list is measured 1000 px wide with free height and laid out, so each row has a real
        // top for the drag.
        lista.layout(0, 0, 1000, lista.measuredHeight)
        (lista.getChildAt(1) as SentenceItemView).btnDrag.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        // Drags one pixel past the second row's top, carrying it above the first row.
        lista.onDrag(-lista.getChildAt(1).top - 1)
        // Starting the settle animation and letting a second of looper time pass completes the
        // drop that swaps the rows.
        lista.startSettleAnimation()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // The drop writes the swapped order into the answer, as a button move does.
        assertEquals(listOf("Almoçou.", "Acordou."), questao.ordenarFrases!!.frasesRespondidas)
        (lista.getChildAt(0) as SentenceItemView).btnMoveDown.performClick()

        // The down tap just above puts Acordou. first again. This click saves, and the reopened
        // task must hold that order.
        activity.binding.topLeftSize.performClick()
        esperar { activity.viewModel.respostaLiveData.value != null }
        val salva = abrir(102).questoes!!.first { it.tipo == TipoQuestao.ORDENAR_FRASES }
        assertEquals(listOf("Acordou.", "Almoçou."), salva.ordenarFrases!!.frasesRespondidas)
    }

    @Test
    fun aDiscursiveAnswerIsStoredAndCountedAsTypedAndPastItsLimitIsKeptButNotValid() {
        val tarefa = abrir(102)
        val questao = tarefa.questoes!!.first { it.tipo == TipoQuestao.DISCURSIVA_IA }
        val mudancas = mutableListOf<TarefaQuestao>()
        val binding = com.google.firebase.messaging.v.t(layout(R.layout.layout_questao_discursiva))
        com.google.firebase.messaging.v(binding, questao, tarefa as Tarefa?, { q: TarefaQuestao -> mudancas += q }, 14).onConfirm()
        val resposta = binding.i_2 as EditText
        val contador = binding.s_2 as TextView

        resposta.setText("Um resumo.")
        assertEquals("Um resumo.", questao.discursiva!!.resposta)
        // The counter shows the text length, 10 for Um resumo., followed by caracteres.
        assertEquals("10 caracteres", contador.text.toString())
        assertTrue(questao.discursiva!!.isRespostaValida && mudancas.last() === questao)

        // The limit (300) does not cut the text: it stays whole and stops being a valid answer.
        resposta.setText("a".repeat(301))
        // All 301 characters are kept, one past the limit.
        assertEquals(301, questao.discursiva!!.resposta!!.length)
        assertEquals("301 caracteres", contador.text.toString())
        // Validity turns false past the limit while the full text stays stored.
        assertFalse(questao.discursiva!!.isRespostaValida)
    }
}
