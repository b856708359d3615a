/*
 * Drives TarefaActivity under Robolectric against the server behind the StandInRule class rule.
 * Tasks come from TarefaRepository and reach the activity as Gson JSON; each test then waits with
 * esperar for the loaded task or the error panel. The tests cover the header, an unknown task's
 * error panel, draft and finish, answer checks with their attempt limit, the word picker for gaps,
 * video and PDF attachments, and sending the AI-correction opinion. linha scrolls to and lays out
 * a question row, and verificar waits for a new verification result.
 */
package br.gov.sp.educacao.saladofuturo.ui.tarefa

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import br.gov.sp.educacao.saladofuturo.custom.BlankPdfPage
import br.gov.sp.educacao.saladofuturo.custom.PageCountingPdfRenderer
import br.gov.sp.educacao.saladofuturo.custom.TaskPdfView
import br.gov.sp.educacao.saladofuturo.ui.audioPlayer.AudioFragment
import br.gov.sp.educacao.saladofuturo.ui.components.CertoErradoView
import br.gov.sp.educacao.saladofuturo.ui.components.ExoPlayerActivity
import br.gov.sp.educacao.saladofuturo.ui.components.VideoThumbnailView
import org.robolectric.annotation.Config
import android.widget.RadioGroup
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.gov.sp.educacao.saladofuturo.custom.ListaSelecaoDialogFragment
import br.gov.sp.educacao.saladofuturo.custom.SelectableItem
import br.gov.sp.educacao.saladofuturo.custom.SelectionAdapter
import br.gov.sp.educacao.saladofuturo.ui.components.LacunaView
import br.gov.sp.educacao.saladofuturo.MyApp
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.custom.CustomImageCheckBox
import br.gov.sp.educacao.saladofuturo.custom.ImageRadioButton
import br.gov.sp.educacao.saladofuturo.custom.dialogs.AlunoValidationDialog
import br.gov.sp.educacao.saladofuturo.custom.dialogs.FinishTaskDialog
import br.gov.sp.educacao.saladofuturo.custom.dialogs.SuccessDialog
import br.gov.sp.educacao.saladofuturo.data.model.StatusTarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaLista
import br.gov.sp.educacao.saladofuturo.data.model.TipoQuestao
import br.gov.sp.educacao.saladofuturo.data.model.TipoTarefa
import br.gov.sp.educacao.saladofuturo.data.model.Turma
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import br.gov.sp.educacao.saladofuturo.data.repository.TarefaRepository
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import tv.ip.realmssdk.model.SessionToken
import tv.ip.realmssdk.model.TaskType

/** TarefaActivity opened from a task list item of the stand-in server, as the task list opens it. */
@RunWith(RobolectricTestRunner::class)
class TarefaActivityTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandInRule()
    }

    private val turmas = listOf(Turma("1001", "8º ANO A", null, null))
    private val room get() = RoomModule.getInstance(RuntimeEnvironment.getApplication())

    private fun listas(usuario: Usuario, status: StatusTarefa): List<TarefaLista> = runBlocking {
        TarefaRepository(room.tarefaDao()).fetchTarefaListas(usuario, turmas, status, null, TaskType.TASK, 25, 0)!!
    }

    /**
     * [json] defaults to the item's own Gson form; a test may pass edited JSON to make the
     * activity ask for a task the list does not hold.
     */
    private fun abrir(lista: TarefaLista, json: String = Gson().toJson(lista)): TarefaActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), TarefaActivity::class.java)
            .putExtra(TarefaActivity.EXTRA_TAREFA_LISTA, json)
            .putExtra(TarefaActivity.EXTRA_NOME_TURMA, "1001")
        val activity = Robolectric.buildActivity(TarefaActivity::class.java, intent).setup().get()
        // Waits for either outcome, the loaded task or the visible error panel bottomRightCorner,
        // so abrir returns on success and on failure alike.
        esperar { activity.viewModel.tarefaLiveData.value != null || activity.binding.bottomRightCorner.visibility == View.VISIBLE }
        return activity
    }

    @Test
    fun openingATaskShowsItsHeader() {
        val usuario = entrar()
        // The first to-do TAREFA with no idResposta, so the task opens with no saved answer.
        val lista = listas(usuario, StatusTarefa.A_FAZER).first { it.tipo == TipoTarefa.TAREFA && it.idResposta == null }
        val activity = abrir(lista)

        val tarefa = activity.viewModel.tarefaLiveData.value!!
        assertEquals(lista.id, tarefa.id)
        assertTrue(tarefa.questoes!!.isNotEmpty())
        val header = activity.binding.layoutHeader
        assertEquals(tarefa.titulo, header.txtNomeTarefa.text.toString())
        assertTrue(header.lblNomeAluno.text.toString().contains("Ana Souza"))
        assertTrue(header.lblIdAtividade.text.toString().contains(lista.id.toString()))
        assertEquals(StatusTarefa.A_FAZER.nomeAlternativo, activity.binding.statusLabel.text.toString())
        // topLeftSize and bottomRightSize, clicked elsewhere to save a draft and to finish, are on
        // once the task loads, and the error panel is hidden.
        assertTrue(activity.binding.topLeftSize.isEnabled && activity.binding.bottomRightSize.isEnabled)
        assertEquals(View.GONE, activity.binding.bottomRightCorner.visibility)
    }

    @Test
    fun aTaskTheServerDoesNotHoldShowsTheErrorPanelWithItsButtonsOff() {
        val usuario = entrar()
        val lista = listas(usuario, StatusTarefa.A_FAZER).first()
        // The item's JSON tree gets id 999999 in place of its own, so the activity asks the server
        // for a task the server does not hold.
        val json = Gson().toJsonTree(lista).asJsonObject.apply { addProperty("id", 999_999L) }.toString()
        val activity = abrir(lista, json)

        assertEquals(null, activity.viewModel.tarefaLiveData.value)
        assertEquals(View.VISIBLE, activity.binding.bottomRightCorner.visibility)
        assertTrue(activity.binding.topRightSize.isEnabled)
        // With the error panel shown only topRightSize stays on; the draft and finish buttons are
        // off.
        assertFalse(activity.binding.topLeftSize.isEnabled || activity.binding.bottomRightSize.isEnabled)
    }

    @Test
    fun aDraftIsSavedAndTheTaskFinishedOnlyOnceItsMandatoryQuestionsAreAnswered() {
        val usuario = entrar()
        val lista = listas(usuario, StatusTarefa.A_FAZER).first { it.id == 101L }
        val activity = abrir(lista)
        val tarefa = activity.viewModel.tarefaLiveData.value!!

        // Finishing with mandatory questions unanswered is refused: no confirmation, rows flagged.
        activity.binding.bottomRightSize.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(tarefa.notificarNaoPreenchida)
        assertTrue(activity.supportFragmentManager.fragments.none { it is FinishTaskDialog })

        // The draft is saved while the mandatory questions are still unanswered; respostaLiveData
        // reports it and 101 stays in A_FAZER as RASCUNHOS.
        activity.binding.topLeftSize.performClick()
        esperar { activity.viewModel.respostaLiveData.value != null }
        assertEquals(true, activity.viewModel.respostaLiveData.value)
        assertEquals(StatusTarefa.RASCUNHOS, listas(usuario, StatusTarefa.A_FAZER).first { it.id == 101L }.status)

        // The answers the question renderers record.
        tarefa.questoes!!.forEach {
            when (it.tipo) {
                TipoQuestao.MULTIPLA_ESCOLHA_RESPOSTA_UNICA, TipoQuestao.MULTIPLA_ESCOLHA_RESPOSTA_MULTIPLA ->
                    it.multiplaEscolha!!.recordAnswers(mapOf("0" to true))
                TipoQuestao.CERTO_ERRADO -> it.certoErrado!!.addRespostas(mapOf("0" to true, "1" to false))
                TipoQuestao.PREENCHER_LETRAS -> it.preencherLetras!!.setLetrasRespondidas("DEZ")
                else -> {}
            }
        }
        activity.binding.bottomRightSize.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The same finish click now clears notificarNaoPreenchida and shows the confirmation
        // instead of flagging rows.
        assertFalse(tarefa.notificarNaoPreenchida)
        val dialog = activity.supportFragmentManager.fragments.single { it is FinishTaskDialog } as FinishTaskDialog
        dialog.requireView().findViewById<android.view.View>(R.id.btn_sim).performClick()
        // After btn_sim the finish reports through progressoLiveData, and 101 then appears among
        // CONCLUIDAS.
        esperar { activity.viewModel.progressoLiveData.value != null }
        assertEquals(true, activity.viewModel.progressoLiveData.value)
        assertTrue(listas(usuario, StatusTarefa.CONCLUIDAS).any { it.id == 101L })
        val sucesso = activity.supportFragmentManager.fragments.single { it is SuccessDialog } as SuccessDialog
        sucesso.requireView().findViewById<android.view.View>(R.id.btn_ok).performClick()
        assertTrue(activity.isFinishing)
    }

    /** The question row at the task's question [id], scrolled into view. */
    private fun linha(activity: TarefaActivity, id: Long): TarefaViewHolder {
        // bottomLeftEdge is this screen's question list; the row must be scrolled to and laid out
        // before findViewHolderForAdapterPosition can return it.
        val lista = activity.binding.bottomLeftEdge
        val posicao = activity.viewModel.tarefaLiveData.value!!.questoes!!.indexOfFirst { it.id == id }
        lista.scrollToPosition(posicao)
        shadowOf(Looper.getMainLooper()).idle()
        return lista.findViewHolderForAdapterPosition(posicao) as TarefaViewHolder
    }

    private fun verificar(activity: TarefaActivity, linha: TarefaViewHolder) {
        // The current value is kept so the wait ends when a new object is posted; !== compares
        // identity, so a result equal to the previous one still ends the wait.
        val antes = activity.viewModel.dadosVerificacaoLiveData.value
        linha.binding.layoutTarefaResolucaoComentarioResposta.btnVerificarResposta.performClick()
        esperar { activity.viewModel.dadosVerificacaoLiveData.value !== antes }
    }

    @Test
    fun checkingChoiceAnswersGivesTheServersVerdictUpToTheAttemptLimit() {
        val activity = abrir(listas(entrar(), StatusTarefa.A_FAZER).first { it.id == 101L })
        val tarefa = activity.viewModel.tarefaLiveData.value!!
        assertEquals(tarefa.questoes!!.size, activity.binding.bottomLeftEdge.adapter!!.itemCount)
        // The checks below start only once every question's jaAcertou is false, not null.
        esperar { tarefa.questoes!!.all { it.jaAcertou == false } }

        // Single choice (two checks allowed): a wrong alternative, checked twice.
        var unica = linha(activity, 1012L)
        // The single-choice RadioGroup holds three alternatives; the child with view id 1 is the
        // one clicked, and the server judges it wrong.
        val alternativas = unica.binding.layoutQuestaoEscolhaUnica.i as RadioGroup
        assertEquals(3, alternativas.childCount)
        alternativas.findViewById<ImageRadioButton>(1).radioButton.performClick()
        // A lambda over the var unica, so after each re-fetch of the row it reads the panel of the
        // holder now showing question 1012.
        val painel = { unica.binding.layoutTarefaResolucaoComentarioResposta }
        assertTrue(painel().btnVerificarResposta.isEnabled)
        verificar(activity, unica)
        unica = linha(activity, 1012L)
        assertEquals(false, tarefa.questoes!!.first { it.id == 1012L }.jaAcertou)
        // Two checks are allowed: the remaining count goes from 1 to 0, and at 0 the check button
        // is off.
        assertTrue(painel().txtResultadoVerificarResposta.text.endsWith("Verificações restantes: 1"))
        assertTrue(painel().btnVerificarResposta.isEnabled)
        verificar(activity, unica)
        unica = linha(activity, 1012L)
        assertTrue(painel().txtResultadoVerificarResposta.text.endsWith("Verificações restantes: 0"))
        assertFalse(painel().btnVerificarResposta.isEnabled)

        // Multiple choice: both right alternatives.
        var multipla = linha(activity, 1013L)
        val linhas = multipla.binding.layoutQuestaoEscolhaMultipla.secondLayout
        linhas.findViewById<CustomImageCheckBox>(0).checkBox.performClick()
        linhas.findViewById<CustomImageCheckBox>(1).checkBox.performClick()
        // Checkboxes 0 and 1 together are right, so one check sets jaAcertou to true and turns the
        // check button off.
        verificar(activity, multipla)
        multipla = linha(activity, 1013L)
        assertEquals(true, tarefa.questoes!!.first { it.id == 1013L }.jaAcertou)
        assertFalse(multipla.binding.layoutTarefaResolucaoComentarioResposta.btnVerificarResposta.isEnabled)

        // Right/wrong (the task allows audio): the item with audio plays its file in the floating player, the other has no audio button.
        val itens = linha(activity, 1014L).binding.layoutQuestaoCertoErrado.secondLayout
        // Item 1 has no audio and hides btn_audio; item 0 opens an AudioFragment tagged
        // "audio_fragment" on the server's /media/item.wav.
        assertEquals(View.GONE, itens.findViewById<CertoErradoView>(1).findViewById<View>(R.id.btn_audio).visibility)
        itens.findViewById<CertoErradoView>(0).findViewById<View>(R.id.btn_audio).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val player = activity.supportFragmentManager.findFragmentByTag("audio_fragment") as AudioFragment
        assertEquals(standIn.server.url() + "/media/item.wav", player.audioUrl)
    }

    @Test
    fun aGapFilledFromTheWordPickerIsCheckedRight() {
        val activity = abrir(listas(entrar(), StatusTarefa.A_FAZER).first { it.id == 102L })
        val tarefa = activity.viewModel.tarefaLiveData.value!!
        val linha = linha(activity, 1028L)
        val frase = linha.binding.layoutQuestaoPreencherLacuna.sentencesContainer as ViewGroup
        // The sentence container holds exactly one LacunaView among its children; single fails on
        // none or several.
        val lacuna = (0 until frase.childCount).map { frase.getChildAt(it) }.single { it is LacunaView } as LacunaView

        lacuna.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = activity.supportFragmentManager.findFragmentByTag("DialogListaSelecao") as ListaSelecaoDialogFragment<*>
        // Laid out by hand at 1000 by 2000 so the holder for "verde" is bound; its position is
        // found in the adapter's items by SelectableItem.data.
        val opcoes = picker.requireView().findViewById<RecyclerView>(R.id.recycler_view).also { it.measure(0, 0); it.layout(0, 0, 1000, 2000) }
        val verde = (opcoes.adapter as SelectionAdapter).items.indexOfFirst { (it as SelectableItem).data == "verde" }
        opcoes.findViewHolderForAdapterPosition(verde)!!.itemView.findViewById<RadioButton>(R.id.btn_radio).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Choosing "verde" fills the gap and enables the check, which the server then judges
        // right.
        assertEquals("verde", lacuna.palavra.text.toString())
        assertTrue(linha.binding.layoutTarefaResolucaoComentarioResposta.btnVerificarResposta.isEnabled)

        verificar(activity, linha)
        assertEquals(true, tarefa.questoes!!.first { it.id == 1028L }.jaAcertou)
    }

    @Test
    @Config(shadows = [PageCountingPdfRenderer::class, BlankPdfPage::class])
    fun aQuestionsVideoThumbnailStartsThePlayerAndItsPdfShowsPageOneOfTwo() {
        val activity = abrir(listas(entrar(), StatusTarefa.A_FAZER).first { it.id == 102L })
        // The thumbnail's btn_play starts ExoPlayerActivity with the server's /media/aula.mp4 as
        // URL and "MP4" as title.
        val video = linha(activity, 1029L).binding.layoutTarefaEnunciado.g as VideoThumbnailView
        assertEquals(View.VISIBLE, video.visibility)
        video.findViewById<View>(R.id.btn_play).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ExoPlayerActivity::class.java.name, intent.component?.className)
        assertEquals(standIn.server.url() + "/media/aula.mp4", intent.getStringExtra(ExoPlayerActivity.EXTRA_URL))
        assertEquals("MP4", intent.getStringExtra(ExoPlayerActivity.EXTRA_VIDEO_TITLE))

        val pdfs = linha(activity, 1030L).binding.layoutTarefaEnunciado.e as ViewGroup
        val pdf = pdfs.getChildAt(0) as TaskPdfView
        // The page labels are filled later, hence the wait; the view starts on page 1 of 2.
        esperar { pdf.binding.totalPageLabel.text.isNotEmpty() }
        assertEquals("1", pdf.binding.currentPageLabel.text.toString())
        assertEquals("2", pdf.binding.totalPageLabel.text.toString())
    }

    @Test
    fun theAiCorrectionOpinionIsSentAndThankedOnSimAndNotSentOnNao() {
        val usuario = entrar()
        // Task 106 comes from the CONCLUIDAS list; its question 1061 carries the AI correction
        // shown by btnAssistenteCorrecao.
        val activity = abrir(listas(usuario, StatusTarefa.CONCLUIDAS).first { it.id == 106L })
        val painel = linha(activity, 1061L).binding.layoutTarefaResolucaoComentarioResposta
        painel.btnAssistenteCorrecao.performClick()
        assertEquals(View.VISIBLE, painel.txtAssistenteCorrecao.visibility)
        assertEquals("Resposta correta: o triângulo tem três lados.", painel.txtAssistenteCorrecao.text.toString())

        // "Não" on the confirmation closes it and gives nothing: the choice stays open.
        val dialogo = { activity.supportFragmentManager.fragments.filterIsInstance<AlunoValidationDialog>() }
        painel.radioNo.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        dialogo().single().requireView().findViewById<View>(R.id.btn_nao).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // "Não" only closes the dialog: both options stay enabled and nothing is sent.
        assertTrue(dialogo().isEmpty() && painel.radioYes.isEnabled && painel.radioNo.isEnabled)

        painel.radioYes.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        dialogo().single().requireView().findViewById<View>(R.id.btn_sim).performClick()
        // Fetches the finished task with its answer from the server on every call, using the
        // user's session token and the ids 106 and 9006, and returns the answer map's entry for
        // question 1061.
        val resposta = { runBlocking { MyApp.userSessionApi.getFinishedTaskWithAnswer(SessionToken(usuario.tokenSessao), 106, 9006) }.data!!.userAnswer!!.answerMap!![1061L]!! }
        // The opinion reaches the server after the click, so the test polls until agreed is set
        // there, then expects true.
        esperar { resposta().agreed != null }
        assertEquals(true, resposta().agreed)
        // The thanks appear as a Snackbar, read through the Material snackbar_text id.
        assertEquals("Obrigado!\nAgradecemos sua opinião.", activity.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        // After "Sim" the yes option stays checked and both options are locked against a second
        // answer.
        assertTrue(painel.radioYes.isChecked && !painel.radioYes.isEnabled && !painel.radioNo.isEnabled)
        assertTrue(dialogo().isEmpty())
    }
}
