/*
 * Runs the task repository against a live HTTP API through the app's shared client. A session is
 * created by nick for each test; then one unanswered task is listed, opened, saved as a draft and
 * delivered, with the listings checked again after each step. Server state carries over between
 * steps, so their order matters.
 */
package br.gov.sp.educacao.saladofuturo.data.repository

import br.gov.sp.educacao.saladofuturo.MyApp
import br.gov.sp.educacao.saladofuturo.data.model.StatusTarefa
import br.gov.sp.educacao.saladofuturo.data.model.TipoTarefa
import br.gov.sp.educacao.saladofuturo.data.model.Turma
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import kotlinx.coroutines.runBlocking
import okhttp3.internal.platform.l
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInRule
import tv.ip.realmssdk.model.TaskType

/** TarefaRepository over MyApp's task API client, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class TarefaRepositoryTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandInRule()
    }

    private val turmas = listOf(Turma("1001", "8º ANO A", null, null))

    private fun repository() = TarefaRepository(RoomModule.getInstance(RuntimeEnvironment.getApplication()).tarefaDao())

    /**
     * Blocks on the session call; a response without data fails the test with a
     * NullPointerException.
     */
    private fun usuario() = runBlocking {
        l.N(MyApp.userSessionApi.createUserSessionByNick("1000001sp", "ana-2024").data!!, "Ana Souza", "1000001sp")
    }

    @Test
    fun aTaskIsListedOpenedSavedAsDraftAndFinished() = runBlocking {
        val repository = repository()
        val usuario = usuario()
        val aFazer = repository.fetchTarefaListas(usuario, turmas, StatusTarefa.A_FAZER, null, TaskType.TASK, 25, 0)!!
        assertTrue(aFazer.isNotEmpty() && aFazer.all { it.tipo == TipoTarefa.TAREFA })
        // Only a listed task without an answer id is taken for the draft and delivery steps.
        val lista = aFazer.first { it.idResposta == null }

        val tarefa = repository.fetchTarefa(usuario, lista)!!.data!!
        assertEquals(lista.id, tarefa.id)
        assertTrue(tarefa.questoes!!.isNotEmpty())

        assertEquals(200, repository.saveTaskDraft(usuario, tarefa, "app", 12f).statusCode)
        // After the draft is saved, the task is still listed under A_FAZER, but its status reads
        // RASCUNHOS.
        val rascunho = repository.fetchTarefaListas(usuario, turmas, StatusTarefa.A_FAZER, null, TaskType.TASK, 25, 0)!!
            .first { it.id == lista.id }
        assertEquals(StatusTarefa.RASCUNHOS, rascunho.status)

        // The draft is opened again from its listing entry before finishing, rather than reusing
        // the earlier copy.
        val aberta = repository.fetchTarefa(usuario, rascunho)!!.data!!
        assertEquals(200, repository.finishTask(usuario, aberta, "app", 30f).statusCode)
        // After delivery, the same task id must appear under CONCLUIDAS.
        val entregues = repository.fetchTarefaListas(usuario, turmas, StatusTarefa.CONCLUIDAS, null, TaskType.TASK, 25, 0)!!
        assertTrue(entregues.any { it.id == lista.id })
    }

    @Test
    fun countsAndComponentsComeFromTheTaskApi() = runBlocking {
        val repository = repository()
        val usuario = usuario()
        // Requires a non-empty count result, and a component list that holds "Matemática".
        assertTrue(repository.countTarefasAFazer(usuario, null, turmas)!!.isNotEmpty())
        val componentes = repository.fetchComponentes(usuario)
        assertEquals(200, componentes.statusCode)
        assertTrue(componentes.data!!.any { it.nome == "Matemática" })
    }
}
