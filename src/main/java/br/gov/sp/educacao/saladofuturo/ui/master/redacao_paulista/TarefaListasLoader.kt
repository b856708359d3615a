/*
 * Loads one page of tasks for a class, component, user and status and publishes it through the
 * view model's LiveData. The fetch runs on the IO dispatcher. After it returns, the rest of load
 * sets the failure flag, links each task to a component and either appends the page to the
 * previous list or replaces it. It then marks whether this was the last page. Because
 * LiveData.value is set directly, load has to be called from the main thread.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.redacao_paulista

import br.gov.sp.educacao.saladofuturo.data.model.Componente
import br.gov.sp.educacao.saladofuturo.data.model.StatusTarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaLista
import br.gov.sp.educacao.saladofuturo.data.model.Turma
import br.gov.sp.educacao.saladofuturo.data.model.Usuario

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TarefaListasLoader(
    private val viewModel: RedacaoPaulistaViewModel,
    private val manterSelecao: Int,
    private val listaAnterior: List<TarefaLista>?,
    private val turma: Turma,
    private val componente: Componente?,
    private val usuario: Usuario,
    private val statusTarefa: StatusTarefa,
) {
    suspend fun load() {
        val tarefasResultado = withContext(Dispatchers.IO) {
            viewModel.submitRedacaoCoroutine(turma, componente, usuario, statusTarefa, manterSelecao)
        }
        // A null result sets the failure flag; any list, even an empty one, clears it.
        viewModel.falhaAoCarregarLive.value = tarefasResultado == null
        tarefasResultado?.forEach {
            // Each task gets the first listed component whose id appears in its categorias; if
            // there is no match, or categorias is null, the task's component becomes null.
            val componenteLista = viewModel.componentesLive.value?.firstOrNull { c -> it.categorias?.contains(c.id) ?: false }
            it.componente = componenteLista
        }
        val lista = viewModel.componentesSelecionadosLive
        // Ao paginar, junta os novos resultados à lista anterior
        if (manterSelecao != 0 && listaAnterior != null) {
            // The set drops tasks equal to ones already listed, and toMutableSet keeps insertion
            // order, so earlier pages stay first.
            val resella = listaAnterior.toMutableSet()
            if (tarefasResultado != null) {
                resella.addAll(tarefasResultado)
            }
            lista.value = resella.toList()
        } else {
            lista.value = tarefasResultado ?: emptyList()
        }
        // With a page size of 25, 25 results leave paging open, while 10 results or a null result
        // end it.
        viewModel.ultimaPaginaLive.value = if (tarefasResultado != null) {
            tarefasResultado.size < viewModel.tamanhoPagina
        } else true
    }
}
