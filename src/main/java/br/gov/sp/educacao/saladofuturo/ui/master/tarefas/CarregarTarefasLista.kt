/*
 * Fetches one page of tasks on the IO dispatcher, then marks the load as failed when that fetch
 * returns null. It tags each task with the first loaded component whose id appears in the task's
 * categorias. It then publishes either the merged list or the new page, and whether more pages
 * remain. The LiveData writes use value, so the caller must resume on the main thread.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.tarefas

import br.gov.sp.educacao.saladofuturo.data.model.Componente
import br.gov.sp.educacao.saladofuturo.data.model.StatusTarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaLista
import br.gov.sp.educacao.saladofuturo.data.model.Turma
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun carregarTarefasLista(
    viewModel: TarefasViewModel,
    pagina: Int,
    listaAtualSnapshot: List<TarefaLista>?,
    turmaSelecionada: Turma,
    componenteSelecionado: Componente?,
    usuario: Usuario,
    statusFiltro: StatusTarefa
) {
    val novasTarefas = withContext(Dispatchers.IO) {
        assignTask(
            turma = turmaSelecionada,
            viewModel = viewModel,
            componente = componenteSelecionado,
            usuario = usuario,
            tarefa = statusFiltro,
            pagina = pagina
        )
    }

    // A null result sets falhaAoCarregar.
    viewModel.falhaAoCarregar.value = novasTarefas == null

    // âœ… Atribui o componente diretamente via categorias da tarefa
    novasTarefas?.forEach { tarefaLista ->
        val componenteEncontrado = viewModel.componentesLiveData.value?.find { componente ->
            tarefaLista.categorias?.contains(componente.id) == true
        }
        // Null when componentesLiveData is not loaded yet or when no component id matches, and any
        // component set earlier on the task is overwritten.
        tarefaLista.componente = componenteEncontrado
    }

    // Page 0, or a missing snapshot, replaces the shown list; any later page is appended to the
    // snapshot.
    viewModel.tarefasLiveData.value = if (pagina != 0 && listaAtualSnapshot != null) {
        // The set is insertion-ordered, so old tasks stay first and a new task equal to one
        // already shown is dropped.
        listaAtualSnapshot.toMutableSet().apply {
            addAll(novasTarefas ?: emptyList())
        }.toList()
    } else {
        // On a failed first page the list becomes empty.
        novasTarefas ?: emptyList()
    }

    // With tamanhoPagina 25, a page of 25 gives false and a page of 10 gives true; a null result
    // also gives true, so a failure stops further paging.
    viewModel.ultimaPagina.value = novasTarefas?.size?.let { it < viewModel.tamanhoPagina } ?: true
}
