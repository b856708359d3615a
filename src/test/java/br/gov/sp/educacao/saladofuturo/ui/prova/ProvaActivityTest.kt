/*
 * Opens ProvaActivity from exam list items fetched through TarefaRepository, serialized into the
 * intent as the exam list would pass them. It then checks the header, draft saving, the
 * unanswered-question rule and the minimum time. The companion adds exam 303, with a minimum time
 * of 5, to a copy of the seed before StandInRule starts. In every test, provas reads the user's
 * exams for turma 1001 by status, and abrir opens one and waits until it loads or the error layout
 * shows. The tests change exam 301 and 303 and read 302 as already delivered.
 */
package br.gov.sp.educacao.saladofuturo.ui.prova

import android.content.Intent
import android.os.Looper
import android.view.View
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.custom.dialogs.FinishTaskDialog
import br.gov.sp.educacao.saladofuturo.custom.dialogs.RemainingTimeDialog
import br.gov.sp.educacao.saladofuturo.custom.dialogs.SuccessDialog
import br.gov.sp.educacao.saladofuturo.data.model.StatusTarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaLista
import br.gov.sp.educacao.saladofuturo.data.model.TipoQuestao
import br.gov.sp.educacao.saladofuturo.data.model.Turma
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import br.gov.sp.educacao.saladofuturo.data.repository.TarefaRepository
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import com.google.gson.Gson
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
import java.io.File
import java.time.Duration

/** ProvaActivity opened from an exam list item of the stand-in server, as the exam list opens it. */
@RunWith(RobolectricTestRunner::class)
class ProvaActivityTest {
    companion object {
        /** The seed with one more open exam whose minimum time is a few seconds. */
        private fun seedComProvaCurta(): File {
            // The base seed is read from a path relative to the working directory.
            val seed = JsonParser.parseString(File("stubs/standin/seed.json").readText()).asJsonObject
            // Exam 303 targets turma 1001, shows a timer and has one single-choice question whose
            // option 0 is the correct one.
            seed.getAsJsonArray("tasks").add(JsonParser.parseString(
                """{"id": 303, "title": "Prova relâmpago", "target": "1001", "is_exam": true, "category_ids": [191],
                   "publish_at": "2024-03-11T10:00:00.000Z", "expire_at": "2099-12-31T23:59:00.000Z", "show_timer": true,
                   "min_execution_time": 5, "questions": [{"id": 3031, "type": "single", "statement": "2 + 2?", "score": 1,
                   "options": {"0": {"statement": "4", "answer": true}, "1": {"statement": "5", "answer": false}}}]}"""))
            return File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
        }

        /**
         * StandInRule is built from the extended seed, so exam 303 is there for every test.
         */
        @get:ClassRule @JvmStatic val standIn = StandInRule(seedComProvaCurta())
    }

    /**
     * The only turma the exams are read for; its id 1001 is the target of the seeded exams.
     */
    private val turmas = listOf(Turma("1001", "8º ANO A", null, null))
    /**
     * A getter, so each use asks RoomModule for its current instance.
     */
    private val room get() = RoomModule.getInstance(RuntimeEnvironment.getApplication())

    private fun provas(usuario: Usuario, status: StatusTarefa): List<TarefaLista> = runBlocking {
        // Reads up to 25 EXAM-type lists from offset 0; !! fails the test at once if the
        // repository returns null.
        TarefaRepository(room.tarefaDao()).fetchTarefaListas(usuario, turmas, status, null, TaskType.EXAM, 25, 0)!!
    }

    private fun abrir(lista: TarefaLista): ProvaActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ProvaActivity::class.java)
            .putExtra(ProvaActivity.EXTRA_TAREFA_LISTA, Gson().toJson(lista))
            .putExtra(ProvaActivity.EXTRA_NOME_TURMA, "1001")
        // The wait accepts either outcome, so a failed load ends the wait too, and the error
        // layout check then reports it.
        val activity = Robolectric.buildActivity(ProvaActivity::class.java, intent).setup().get()
        esperar { activity.viewModel.taskLiveData.value != null || activity.binding.errorLayout.visibility == View.VISIBLE }
        return activity
    }

    @Test
    fun openingAnExamShowsItsHeader() {
        val usuario = entrar()
        // A delivered exam, which the other test's delivery does not change.
        val lista = provas(usuario, StatusTarefa.CONCLUIDAS).first { it.id == 302L }
        val activity = abrir(lista)

        val prova = activity.viewModel.taskLiveData.value!!
        assertEquals(302L, prova.id)
        val header = activity.binding.layoutHeader
        assertEquals(prova.titulo, header.txtNomeTarefa.text.toString())
        // The header shows the signed-in student's name.
        assertTrue(header.lblNomeAluno.text.toString().contains("Ana Souza"))
        // The label shows nomeAlternativo of computeEffectiveStatus, not the status of the list
        // item.
        assertEquals(prova.computeEffectiveStatus()!!.nomeAlternativo, activity.binding.statusLabel.text.toString())
        assertTrue(activity.binding.draftButton.isEnabled && activity.binding.confirmButton.isEnabled)
        assertEquals(View.GONE, activity.binding.errorLayout.visibility)
    }

    @Test
    fun aDraftIsSavedAndTheExamFinishedOnlyWithItsQuestionsAnsweredAndTheMinimumTimeSpent() {
        val usuario = entrar()
        val activity = abrir(provas(usuario, StatusTarefa.A_FAZER).first { it.id == 301L })
        val prova = activity.viewModel.taskLiveData.value!!

        // Finishing with mandatory questions unanswered is refused: no confirmation, questions flagged.
        activity.binding.confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(prova.notificarNaoPreenchida)
        // No FinishTaskDialog is added when finishing is refused.
        assertTrue(activity.supportFragmentManager.fragments.none { it is FinishTaskDialog })

        activity.binding.draftButton.performClick()
        // savedLiveData becomes true once the draft is saved; the exam then still lists under
        // A_FAZER, but with status RASCUNHOS.
        esperar { activity.viewModel.savedLiveData.value != null }
        assertEquals(true, activity.viewModel.savedLiveData.value)
        assertEquals(StatusTarefa.RASCUNHOS, provas(usuario, StatusTarefa.A_FAZER).first { it.id == 301L }.status)

        // The answers the question renderers record.
        prova.questoes!!.forEach {
            // Single-choice questions get option 0 marked, right/wrong questions get statement 0
            // true and 1 false, and other types stay as they are.
            when (it.tipo) {
                TipoQuestao.MULTIPLA_ESCOLHA_RESPOSTA_UNICA -> it.multiplaEscolha!!.recordAnswers(mapOf("0" to true))
                TipoQuestao.CERTO_ERRADO -> it.certoErrado!!.addRespostas(mapOf("0" to true, "1" to false))
                else -> {}
            }
        }
        // Before the exam's minimum time (600 s) the remaining-time notice shows instead.
        prova.tempoAtual = 120_000L
        activity.binding.confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is RemainingTimeDialog })
        assertTrue(activity.supportFragmentManager.fragments.none { it is FinishTaskDialog })

        // 600_000 ms equals the 600 s minimum exactly, and reaching it is enough to get the
        // confirmation.
        prova.tempoAtual = 600_000L
        activity.binding.confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.single { it is FinishTaskDialog } as FinishTaskDialog
        // btn_sim confirms the delivery; submitSuccessLiveData is set once the answer comes back.
        dialog.requireView().findViewById<View>(R.id.btn_sim).performClick()
        esperar { activity.viewModel.submitSuccessLiveData.value != null }
        assertEquals(true, activity.viewModel.submitSuccessLiveData.value)
        // Once delivered, exam 301 lists under CONCLUIDAS.
        assertTrue(provas(usuario, StatusTarefa.CONCLUIDAS).any { it.id == 301L })
        val sucesso = activity.supportFragmentManager.fragments.single { it is SuccessDialog } as SuccessDialog
        sucesso.requireView().findViewById<View>(R.id.btn_ok).performClick()
        // The success dialog's OK button finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theMinimumTimeCountsTheTimeSpentOnTheOpenExam() {
        val usuario = entrar()
        val activity = abrir(provas(usuario, StatusTarefa.A_FAZER).first { it.id == 303L })
        // The only question is answered, so only the time rule can block finishing.
        activity.viewModel.taskLiveData.value!!.questoes!!.single().multiplaEscolha!!.recordAnswers(mapOf("0" to true))
        // At once, before the exam's 5 s: the remaining-time notice shows instead of the confirmation.
        activity.binding.confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is RemainingTimeDialog })

        // The screen stays open with its clock running past the minimum time; the exam then finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        activity.binding.confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.single { it is FinishTaskDialog } as FinishTaskDialog
        dialog.requireView().findViewById<View>(R.id.btn_sim).performClick()
        esperar { activity.viewModel.submitSuccessLiveData.value != null }
        // Exam 303 now lists under CONCLUIDAS.
        assertTrue(provas(usuario, StatusTarefa.CONCLUIDAS).any { it.id == 303L })
    }
}
