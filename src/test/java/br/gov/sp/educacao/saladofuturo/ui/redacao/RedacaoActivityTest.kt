/*
 * Drives RedacaoActivity under Robolectric against the server behind the StandInRule class rule.
 * Essay items are read through TarefaRepository and handed to the activity as Gson JSON in the
 * intent, or reached through the app's own screens. Each test clicks views, then idles the main
 * looper or waits with esperar until the view model's LiveData fills. It checks the screen and,
 * through a fresh repository fetch, what the server now holds. Question rows exist only once laid
 * out, so linha scrolls to them first.
 */
package br.gov.sp.educacao.saladofuturo.ui.redacao

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.gov.sp.educacao.saladofuturo.MyApp
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.custom.CorrecaoRedacaoDialog
import br.gov.sp.educacao.saladofuturo.custom.CriteriosAvaliativosDialog
import br.gov.sp.educacao.saladofuturo.custom.TaskDetailDialog
import br.gov.sp.educacao.saladofuturo.custom.dialogs.AlunoValidationDialog
import br.gov.sp.educacao.saladofuturo.custom.dialogs.FinishTaskDialog
import br.gov.sp.educacao.saladofuturo.custom.dialogs.SuccessDialog
import br.gov.sp.educacao.saladofuturo.data.model.StatusTarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaLista
import br.gov.sp.educacao.saladofuturo.data.model.Turma
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import br.gov.sp.educacao.saladofuturo.data.repository.TarefaRepository
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import br.gov.sp.educacao.saladofuturo.ui.master.MasterActivity
import br.gov.sp.educacao.saladofuturo.ui.splash.SplashActivity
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
import standin.entrar
import standin.esperar
import tv.ip.realmssdk.model.TaskType

/** RedacaoActivity opened from an essay list item of the stand-in server, as the essays tab opens it. */
@RunWith(RobolectricTestRunner::class)
class RedacaoActivityTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandInRule()
    }

    private val turmas = listOf(Turma("1001", "8º ANO A", null, null))
    private val room get() = RoomModule.getInstance(RuntimeEnvironment.getApplication())

    /**
     * Blocks the test thread until the repository's suspend fetch returns the essay items of
     * [status] for [usuario]; the !! fails the test at once on a null result, and the trailing
     * arguments are the same in every call here.
     */
    private fun redacoes(usuario: Usuario, status: StatusTarefa): List<TarefaLista> = runBlocking {
        TarefaRepository(room.tarefaDao()).fetchTarefaListas(usuario, turmas, status, null, TaskType.ESSAY, 25, 0)!!
    }

    /** The row of the essay's question [id] in the screen's list (RedacaoAdapter), scrolled into view. */
    private fun linha(activity: RedacaoActivity, id: Long): RedacaoViewHolder {
        // findViewHolderForAdapterPosition only returns rows that are laid out, so the position is
        // scrolled to and the main looper idled before the lookup; any other result makes the cast
        // fail.
        val posicao = activity.viewModel.tarefaLiveData.value!!.questoes!!.indexOfFirst { it.id == id }
        activity.binding.recyclerViewRedacao.scrollToPosition(posicao)
        shadowOf(Looper.getMainLooper()).idle()
        return activity.binding.recyclerViewRedacao.findViewHolderForAdapterPosition(posicao) as RedacaoViewHolder
    }

    /** Types word by word, as the editor's filter lets no more than one new word in at a time. */
    private fun digitar(campo: TextView, texto: String) =
        texto.split(" ").forEachIndexed { i, palavra -> campo.append(if (i == 0) palavra else " $palavra") }

    /**
     * Follows essay 201 from empty to delivered in a single activity, so each step sees the state
     * the earlier ones left: the empty refusal holds only before typing, and the final check finds
     * 201 among CONCLUIDAS because of the delivery.
     */
    @Test
    fun anEssayIsWrittenCorrectedSavedAndDeliveredButNotDeliveredEmpty() {
        val usuario = entrar()
        val intent = Intent(RuntimeEnvironment.getApplication(), RedacaoActivity::class.java)
            .putExtra(RedacaoActivity.EXTRA_TAREFA_LISTA, Gson().toJson(redacoes(usuario, StatusTarefa.A_FAZER).first { it.id == 201L }))
            .putExtra(RedacaoActivity.EXTRA_NOME_TURMA, "1001")
        val activity = Robolectric.buildActivity(RedacaoActivity::class.java, intent).setup().get()
        esperar { activity.viewModel.tarefaLiveData.value != null }
        val redacao = linha(activity, 2011).binding.layoutQuestaoRedacao
        val tarefa = activity.viewModel.tarefaLiveData.value!!
        assertEquals(View.VISIBLE, redacao.rootLayout.visibility)
        // With an empty title and body the online correction button is off; the same button is
        // checked again after typing, when it is on.
        assertFalse(redacao.correctOnlineButton.isEnabled)

        // An empty essay is not delivered: no confirmation, and the essay is flagged.
        activity.binding.buttonFinalizarRedacao.performClick()
        // Idling runs what the click posted, such as a dialog commit, so the check that no
        // FinishTaskDialog exists is made after the activity had its chance to show one.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(tarefa.notificarNaoPreenchida)
        assertTrue(activity.supportFragmentManager.fragments.none { it is FinishTaskDialog })

        digitar(redacao.titleEditText, "Meu bairro")
        digitar(redacao.bodyEditText, "O bairro bairro tem praça.")
        // 36 is the 10 characters of "Meu bairro" plus the 26 of "O bairro bairro tem praça.",
        // spaces and full stop included, so the counter adds title and body; at that length the
        // min/max warning stays hidden.
        assertEquals("36 caracteres", redacao.characterCounterText.text.toString())
        assertEquals(View.GONE, redacao.minMaxCharsText.visibility)
        assertTrue(redacao.correctOnlineButton.isEnabled)

        // The online correction of this title and body: the stand-in's groups for this text.
        redacao.correctOnlineButton.performClick()
        // The correction arrives from the server, so the view checks wait until correcaoLiveData
        // holds it.
        esperar { activity.viewModel.correcaoLiveData.value != null }
        assertEquals(View.VISIBLE, redacao.correctionView.visibility)
        assertEquals("2", redacao.errorsFoundText.text.toString())
        val grupos = (0 until redacao.errorGroupsView.childCount).map { (redacao.errorGroupsView.getChildAt(it) as TextView).text.toString() }
        assertEquals(listOf("Observação: 1", "Semântica: 1"), grupos)
        assertEquals("Meu bairro", redacao.titleCorrectionText.text.toString())
        assertEquals("O bairro bairro tem praça.", redacao.bodyCorrectionText.text.toString())
        val mensagens = activity.viewModel.correcaoLiveData.value!!.validacoes!!.map { it.mensagem }
        assertTrue(mensagens.toString(), "Palavra repetida: bairro." in mensagens)

        // A tap on the underlined repeated word shows its correction: group, message, suggested word; close hides it.
        val repetida = activity.viewModel.correcaoLiveData.value!!.validacoes!!.first { it.mensagem == "Palavra repetida: bairro." }
        val corpo = redacao.bodyCorrectionText.text as Spanned
        corpo.getSpans(0, corpo.length, ClickableSpan::class.java).first { corpo.getSpanStart(it) == repetida.posicaoInicial }
            .onClick(redacao.bodyCorrectionText)
        shadowOf(Looper.getMainLooper()).idle()
        val correcao = activity.supportFragmentManager.fragments.single { it is CorrecaoRedacaoDialog } as CorrecaoRedacaoDialog
        // The dialog shows the group "Semântica", the message, and the first suggested word in
        // containerPalavras, here "bairro".
        assertEquals("Semântica", correcao.binding.txtTitulo.text.toString())
        assertEquals("Palavra repetida: bairro.", correcao.binding.txtMensagem.text.toString())
        assertEquals("bairro", (correcao.binding.containerPalavras.getChildAt(0) as TextView).text.toString())
        correcao.binding.btnClose.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is CorrecaoRedacaoDialog })

        // The criteria button lists the essay's evaluation criteria (no points before delivery).
        redacao.showCriteriaButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val criterios = activity.supportFragmentManager.fragments.single { it is CriteriosAvaliativosDialog } as CriteriosAvaliativosDialog
        val lista = criterios.binding.recyclerView as RecyclerView
        // The dialog's list is measured and laid out by hand at 1000 by 1000 so getChildAt(0)
        // returns a bound first row.
        lista.measure(0, 0); lista.layout(0, 0, 1000, 1000)
        assertEquals("Norma culta", lista.getChildAt(0).findViewById<TextView>(R.id.txt_titulo).text.toString())
        assertEquals("0", lista.getChildAt(0).findViewById<TextView>(R.id.txt_pontos).text.toString())
        (criterios.binding.btnClose as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is CriteriosAvaliativosDialog })

        activity.binding.buttonSalvarRascunhoRedacao.performClick()
        esperar { activity.viewModel.respostaEnviada.value != null }
        assertEquals(true, activity.viewModel.respostaEnviada.value)
        // The draft, reported through respostaEnviada, keeps 201 in the A_FAZER list but with
        // status RASCUNHOS.
        assertEquals(StatusTarefa.RASCUNHOS, redacoes(usuario, StatusTarefa.A_FAZER).first { it.id == 201L }.status)

        activity.binding.buttonFinalizarRedacao.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.single { it is FinishTaskDialog } as FinishTaskDialog
        // Confirming with btn_sim delivers the essay; delivery reports through respostaSalva, a
        // different LiveData from the draft's respostaEnviada.
        dialog.requireView().findViewById<View>(R.id.btn_sim).performClick()
        esperar { activity.viewModel.respostaSalva.value != null }
        assertEquals(true, activity.viewModel.respostaSalva.value)
        assertTrue(redacoes(usuario, StatusTarefa.CONCLUIDAS).any { it.id == 201L })
        assertTrue(activity.supportFragmentManager.fragments.any { it is SuccessDialog })
    }

    @Test
    fun aFinishedEssayOnlyShowsItsMessageAndTheTeachersConsiderations() {
        // Essay 202 comes from the CONCLUIDAS list and is opened without EXTRA_NOME_TURMA.
        val intent = Intent(RuntimeEnvironment.getApplication(), RedacaoActivity::class.java)
            .putExtra(RedacaoActivity.EXTRA_TAREFA_LISTA, Gson().toJson(redacoes(entrar(), StatusTarefa.CONCLUIDAS).first { it.id == 202L }))
        val activity = Robolectric.buildActivity(RedacaoActivity::class.java, intent).setup().get()
        esperar { activity.viewModel.tarefaLiveData.value != null }
        with(activity.binding) {
            // All three action buttons are gone and only the finished message block shows; the
            // final remark "Bom texto." is read from txt_consideracoes_finais in the root view.
            assertEquals(listOf(View.GONE, View.GONE, View.GONE, View.VISIBLE), listOf(buttonFinalizarRedacao, buttonSalvarRascunhoRedacao,
                buttonEnviarRedacao, linearLayoutMessageAtividadeFinalizada).map { it.visibility })
            assertEquals("Bom texto.", root.findViewById<TextView>(R.id.txt_consideracoes_finais).text.toString())
        }
    }

    /**
     * Reaches the essay through the splash, the home tab and the task detail dialog rather than a
     * hand-built intent, so the activity gets exactly the intent the app builds.
     */
    @Test
    fun theAiAgreementOnAnEssaysQuestionIsAskedAndThankedButNotSent() {
        // Bia is stored: the splash routes to the home screen, whose essays tab opens her essay.
        val bia = runBlocking {
            val sessao = MyApp.userSessionApi.createUserSessionByNick("1000002sp", "bia-2024").data!!
            // The result of l.N over that session is saved through UsuarioRepository as the stored
            // user and, through also, kept as bia for the server fetch at the end.
            l.N(sessao, "Beatriz Souza", "1000002sp").also { UsuarioRepository(room.usuarioDao()).salvarUsuario(it) }
        }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // peekNextStartedActivity leaves the intent in place, so the nextStartedActivity call
        // below still gets the splash's intent to build MasterActivity from.
        esperar { shadowOf(splash).peekNextStartedActivity() != null }
        val master = Robolectric.buildActivity(MasterActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        master.openSecondShortcut()
        // A lambda, so rv_redacao is looked up anew on each call; it may not exist before the tab
        // shows, hence the safe calls in the wait.
        val tab = { master.findViewById<RecyclerView>(R.id.rv_redacao) }
        esperar { tab()?.adapter?.itemCount == 1 }
        tab().measure(0, 0); tab().layout(0, 0, 1000, 2000)
        tab().getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (master.supportFragmentManager.fragments.single { it is TaskDetailDialog } as TaskDetailDialog)
            .requireView().findViewById<View>(R.id.bg_btn_abrir_tarefa).performClick()
        // Built from the intent MasterActivity started after the detail dialog's open button, so
        // its extras are the ones the app sets.
        val activity = Robolectric.buildActivity(RedacaoActivity::class.java, shadowOf(master).nextStartedActivity).setup().get()
        esperar { activity.viewModel.tarefaLiveData.value != null }

        val redacao = linha(activity, 2031).binding.layoutQuestaoRedacao
        digitar(redacao.titleEditText, "Minha rua")
        digitar(redacao.bodyEditText, "A rua tem uma feira e uma praça com árvores e bancos para todos.")
        redacao.correctOnlineButton.performClick()
        esperar { activity.viewModel.correcaoLiveData.value != null }

        // The summary's AI correction (from the stand-in's answer) asks for the student's opinion.
        val painel = linha(activity, 2032).binding.layoutTarefaResolucaoComentarioResposta
        assertEquals("Bom resumo; cite um exemplo.", painel.txtAssistenteCorrecao.text.toString())
        // A lambda, so each call sees the fragments present at that moment as the dialog opens and
        // closes.
        val dialogo = { activity.supportFragmentManager.fragments.filterIsInstance<AlunoValidationDialog>() }
        painel.radioNo.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialogo().single().agreed)
        dialogo().single().requireView().findViewById<View>(R.id.btn_nao).performClick() // closes, nothing given
        shadowOf(Looper.getMainLooper()).idle()
        // "Não" only closes: no dialog remains and radioYes is still enabled, so the choice is
        // still open.
        assertTrue(dialogo().isEmpty() && painel.radioYes.isEnabled)
        painel.radioYes.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialogo().single().agreed)
        dialogo().single().requireView().findViewById<View>(R.id.btn_sim).performClick() // gives the opinion: thanked, the choice locked
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialogo().isEmpty())
        assertFalse(painel.radioYes.isEnabled || painel.radioNo.isEnabled)

        // The essay screen hands its question panels no reporter, so the stand-in receives no opinion.
        val lista = activity.viewModel.tarefaListaLiveData.value!!
        // A fresh fetch with the list item from tarefaListaLiveData reads what the server kept for
        // question 2032, not the screen's copy.
        val questao = runBlocking { TarefaRepository(room.tarefaDao()).fetchTarefa(bia, lista)!!.data!! }.questoes!!.first { it.id == 2032L }
        assertNull(questao.aceitouCorrecaoIA)
    }
}
