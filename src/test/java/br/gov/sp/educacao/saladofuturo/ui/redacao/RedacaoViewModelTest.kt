/*
 * Exercises RedacaoViewModel with no activity: it is built by hand with a user repository and a
 * TarefaRepository, and given the list item and user through its LiveData. Its load, correction,
 * draft and delivery calls are then awaited by polling the main looper. Results are read from the
 * LiveData and, for status changes, from the essay lists fetched again from the server.
 */
package br.gov.sp.educacao.saladofuturo.ui.redacao

import android.os.Looper
import br.gov.sp.educacao.saladofuturo.MyApp
import br.gov.sp.educacao.saladofuturo.data.model.StatusTarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaLista
import br.gov.sp.educacao.saladofuturo.data.model.Turma
import br.gov.sp.educacao.saladofuturo.data.model.questao.CampoValidacao
import br.gov.sp.educacao.saladofuturo.data.repository.TarefaRepository
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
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
import org.robolectric.Shadows.shadowOf
import standin.StandInRule
import tv.ip.realmssdk.model.TaskType

/** The essay screen's view model against the stand-in server: load, online correction, draft and delivery. */
@RunWith(RobolectricTestRunner::class)
class RedacaoViewModelTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandInRule()
    }

    private val turmas = listOf(Turma("1001", "8º ANO A", null, null))
    private val room get() = RoomModule.getInstance(RuntimeEnvironment.getApplication())
    private val repository get() = TarefaRepository(room.tarefaDao())

    /**
     * Each call opens a new session on the server for the 1000001sp nick and passes it through
     * l.N; it runs for the view model's user and again for every list fetch.
     */
    private fun usuario() = runBlocking {
        l.N(MyApp.userSessionApi.createUserSessionByNick("1000001sp", "ana-2024").data!!, "Ana Souza", "1000001sp")
    }

    private fun essays(status: StatusTarefa) = runBlocking {
        repository.fetchTarefaListas(usuario(), turmas, status, null, TaskType.ESSAY, 25, 0)!!
    }

    /** Runs the main looper until [done] holds (the repository calls run on other threads). */
    private fun await(done: () -> Boolean) {
        // Polls for at most 10 seconds, idling the main looper every 20 ms so values posted from
        // other threads reach the LiveData; the final assertTrue fails the test if [done] still
        // does not hold.
        val limite = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < limite) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    private fun openEssay(lista: TarefaLista): RedacaoViewModel {
        val viewModel = RedacaoViewModel(UsuarioRepository(room.getUsuarioDao()), repository)
        // Both the list item and the user are in their LiveData before loadTarefaRedacao starts.
        viewModel.tarefaListaLiveData.value = lista
        viewModel.usuarioLiveData.value = usuario()
        viewModel.loadTarefaRedacao(lista)
        await { viewModel.tarefaLiveData.value != null }
        return viewModel
    }

    @Test
    fun theOnlineCorrectionOfAnEssayGivesTheServersErrorGroups() {
        val lista = essays(StatusTarefa.A_FAZER).first { it.id == 201L }
        val viewModel = openEssay(lista)
        val questao = viewModel.tarefaLiveData.value!!.questoes!!.single()
        assertEquals("Escreva sobre o seu bairro.", questao.enunciado)

        viewModel.loadCorrecaoRedacao("Meu bairro", "O bairro bairro tem praça.", 0, questao.id)
        // The result lands in correcaoLiveData; correcaoCarregada turning true marks that it is
        // there.
        await { viewModel.correcaoCarregada.value == true }
        val correcao = viewModel.correcaoLiveData.value!!
        assertEquals("Meu bairro", correcao.tituloRedacao)
        val causas = correcao.validacoes!!.map { it.campo to it.mensagem }
        assertTrue(causas.toString(), causas.none { it.first == CampoValidacao.TITULO_REDACAO })
        // "O bairro bairro tem praça." has five words (O, bairro, bairro, tem, praça), the count
        // the length message starts with; no validation concerns the title field.
        assertTrue(causas.toString(), causas.any { it.second.startsWith("O texto tem 5 palavras") })
        assertTrue(causas.toString(), causas.any { it.second == "Palavra repetida: bairro." })
    }

    @Test
    fun aDraftAndThenTheDeliveryChangeTheEssaysStatusOnTheServer() {
        val lista = essays(StatusTarefa.A_FAZER).first { it.id == 201L }
        val viewModel = openEssay(lista)
        // The essay text is set straight on the question's redacao model, with no views involved.
        viewModel.tarefaLiveData.value!!.questoes!!.single().redacao!!.apply {
            tituloRedacao = "Meu bairro"
            corpoRedacao = "No meu bairro há uma praça grande, uma escola, um mercado e muitas árvores verdes."
        }
        viewModel.textoResposta.value = "app"

        // submitRedacaoResult saves a draft, reported in respostaEnviada, that leaves 201 in
        // A_FAZER as RASCUNHOS; submitRedacaoAnswer below delivers it, reported in respostaSalva,
        // and moves 201 to CONCLUIDAS.
        viewModel.submitRedacaoResult()
        await { viewModel.respostaEnviada.value != null }
        assertEquals(true, viewModel.respostaEnviada.value)
        assertEquals(StatusTarefa.RASCUNHOS, essays(StatusTarefa.A_FAZER).first { it.id == 201L }.status)

        viewModel.submitRedacaoAnswer()
        await { viewModel.respostaSalva.value != null }
        assertEquals(true, viewModel.respostaSalva.value)
        assertTrue(essays(StatusTarefa.CONCLUIDAS).any { it.id == 201L })
    }
}
