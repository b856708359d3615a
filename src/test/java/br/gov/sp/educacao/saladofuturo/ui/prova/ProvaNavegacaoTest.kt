/*
 * Tests moving between questions in open exam 301, and a delivery sent again after a failure, with
 * StandInRule serving the data. abrirProvaAberta signs in, fetches exam 301 from the A_FAZER list,
 * opens ProvaActivity with it and waits until it loads. The first test checks that the map strip,
 * the previous and next buttons and the full map dialog all move the same current question. It
 * reads that question from attemptCount and the strip adapter's selectedPosition. The second test
 * pauses the server during delivery and checks the failure message, then resumes the server and
 * delivers again.
 */
package br.gov.sp.educacao.saladofuturo.ui.prova

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.custom.dialogs.FinishTaskDialog
import br.gov.sp.educacao.saladofuturo.custom.dialogs.MapaQuestaoDialog
import br.gov.sp.educacao.saladofuturo.custom.mapaQuestao.QuestaoMapaAdapter
import br.gov.sp.educacao.saladofuturo.data.model.StatusTarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaLista
import br.gov.sp.educacao.saladofuturo.data.model.TipoQuestao
import br.gov.sp.educacao.saladofuturo.data.model.Turma
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import br.gov.sp.educacao.saladofuturo.data.repository.TarefaRepository
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import com.google.gson.Gson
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

/** The open exam's question map (strip and whole map), previous/next, and a delivery retried after a lost connection. */
@RunWith(RobolectricTestRunner::class)
class ProvaNavegacaoTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandInRule()
    }

    /**
     * A getter, so each use asks RoomModule for its current instance.
     */
    private val room get() = RoomModule.getInstance(RuntimeEnvironment.getApplication())

    /**
     * Reads up to 25 exams of turma 1001 in the given status; !! fails the test at once on a null
     * result.
     */
    private fun provas(usuario: Usuario, status: StatusTarefa): List<TarefaLista> = runBlocking {
        TarefaRepository(room.tarefaDao()).fetchTarefaListas(usuario, listOf(Turma("1001", "8º ANO A", null, null)), status, null, TaskType.EXAM, 25, 0)!!
    }

    private fun abrirProvaAberta(): ProvaActivity {
        // Exam 301 is taken from the A_FAZER list, so first throws if it is no longer listed
        // there.
        val lista = provas(entrar(), StatusTarefa.A_FAZER).first { it.id == 301L }
        val intent = Intent(RuntimeEnvironment.getApplication(), ProvaActivity::class.java)
            .putExtra(ProvaActivity.EXTRA_TAREFA_LISTA, Gson().toJson(lista))
            .putExtra(ProvaActivity.EXTRA_NOME_TURMA, "1001")
        val activity = Robolectric.buildActivity(ProvaActivity::class.java, intent).setup().get()
        esperar { activity.viewModel.taskLiveData.value != null }
        return activity
    }

    /**
     * Collects the text of every TextView under view, depth first in child order, so a message is
     * found wherever in the window it is drawn.
     */
    private fun textos(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textos(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theMapJumpsToAQuestionAndPreviousNextMoveFromIt() {
        val activity = abrirProvaAberta()
        val mapa = activity.findViewById<RecyclerView>(R.id.rv_mapa_questoes)
        // Laying out the strip creates the view holders that findViewHolderForAdapterPosition
        // reads below.
        mapa.measure(0, 0); mapa.layout(0, 0, 1000, 100)
        val adapter = mapa.adapter as QuestaoMapaAdapter
        assertEquals(2, adapter.itemCount)
        // attemptCount holds the index of the current question, starting at 0 for the first.
        assertEquals(0, activity.viewModel.attemptCount)
        // The exam's two questions are drawn in the question list.
        assertEquals(2, activity.binding.answerLayout.adapter!!.itemCount)

        // A tap on the second cell makes it the current question and shows the question with its bar.
        mapa.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.cl_mapa_questao).performClick()
        // The idle runs the updates the tap posted before the index and selection are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.viewModel.attemptCount)
        assertEquals(1, adapter.selectedPosition)
        // The previous/next bar becomes visible once a question is chosen from the map.
        assertEquals(View.VISIBLE, activity.binding.navigationButton.visibility)

        // Next stops at the last question; previous moves back and stops at the first.
        activity.binding.nextButton.performClick()
        // With two questions, next from index 1 leaves the index at 1.
        assertEquals(1, activity.viewModel.attemptCount)
        activity.binding.previousButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, activity.viewModel.attemptCount)
        assertEquals(0, adapter.selectedPosition)
        activity.binding.previousButton.performClick()
        // Previous from index 0 leaves the index at 0.
        assertEquals(0, activity.viewModel.attemptCount)
        activity.binding.nextButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, adapter.selectedPosition)

        // The whole map opens at the current question; choosing the first one moves there and closes it.
        activity.findViewById<View>(R.id.btn_mapa_questoes).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single fails unless exactly one MapaQuestaoDialog is shown.
        val dialogo = activity.supportFragmentManager.fragments.single { it is MapaQuestaoDialog }
        // fb_mapa holds one cell per question, two for this exam.
        val celulas = dialogo.requireView().findViewById<ViewGroup>(R.id.fb_mapa)
        assertEquals(2, celulas.childCount)
        celulas.getChildAt(0).findViewById<View>(R.id.cl_mapa_questao).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, activity.viewModel.attemptCount)
        assertEquals(0, adapter.selectedPosition)
        // Choosing a cell also removes the dialog.
        assertTrue(activity.supportFragmentManager.fragments.none { it is MapaQuestaoDialog })
    }

    @Test
    fun aDeliveryThatFailsCanBeSentAgain() {
        val activity = abrirProvaAberta()
        val prova = activity.viewModel.taskLiveData.value!!
        prova.questoes!!.forEach {
            when (it.tipo) {
                TipoQuestao.MULTIPLA_ESCOLHA_RESPOSTA_UNICA -> it.multiplaEscolha!!.recordAnswers(mapOf("0" to true))
                TipoQuestao.CERTO_ERRADO -> it.certoErrado!!.addRespostas(mapOf("0" to true, "1" to false))
                else -> {}
            }
        }
        // 600_000 ms meets the exam's 600 s minimum, so the finish confirmation shows.
        prova.tempoAtual = 600_000L
        // Clicks finish, idles so the FinishTaskDialog is added, then confirms on it; last takes
        // the newest dialog, since the one from the failed attempt may still be in the fragment
        // list.
        fun entregar() {
            activity.binding.confirmButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = activity.supportFragmentManager.fragments.last { it is FinishTaskDialog } as FinishTaskDialog
            dialog.requireView().findViewById<View>(R.id.btn_sim).performClick()
        }

        // The connection is lost while delivering: the failure is told and the exam stays open.
        standIn.server.pause()
        try {
            entregar()
            esperar { activity.viewModel.submitSuccessLiveData.value != null }
        } finally {
            standIn.server.resume()
        }
        // false, not null, marks a delivery that failed.
        assertEquals(false, activity.viewModel.submitSuccessLiveData.value)
        // The failure text is searched across the whole window, and the string id is used as it
        // stands.
        assertTrue(textos(activity.window.decorView).contains(activity.getString(R.string.fiinalizar_prova_falha)))
        // Confirm stays enabled, so the delivery can be sent again.
        assertTrue(activity.binding.confirmButton.isEnabled)
        // The failed attempt left exam 301 out of CONCLUIDAS.
        assertTrue(provas(entrar(), StatusTarefa.CONCLUIDAS).none { it.id == 301L })

        // Sent again, it is delivered.
        entregar()
        // This wait is for true, not just non-null, because the value is already false from the
        // failed attempt.
        esperar { activity.viewModel.submitSuccessLiveData.value == true }
        assertTrue(provas(entrar(), StatusTarefa.CONCLUIDAS).any { it.id == 301L })
    }
}
