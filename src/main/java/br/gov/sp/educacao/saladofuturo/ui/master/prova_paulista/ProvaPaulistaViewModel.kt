/*
 * Backs a screen that lists exam tasks filtered by class (turma), component and status. loadTurmas
 * reads the user's turmas from Room, puts an "all turmas" entry with a blank code first, picks a
 * default selection, publishes the list and then starts fetchComponentes for the selected turma.
 * fetchComponentes turns API categories into a name-sorted component list headed by an "all
 * components" entry. refreshTarefas loads one page of tasks, tags each item with a component from
 * componentesLiveData, and merges the page into the earlier ones. Component tagging and the "all
 * turmas" request both read LiveData filled by the other two methods, so those must have loaded
 * first.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.prova_paulista

import android.os.CancellationSignal
import android.util.Log
import androidx.room.CoroutinesRoom
import br.gov.sp.educacao.saladofuturo.data.room.dao.TurmaDao
import java.util.concurrent.Callable
import androidx.appcompat.view.menu.p
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.gov.sp.educacao.saladofuturo.data.model.Componente
import br.gov.sp.educacao.saladofuturo.data.model.StatusTarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaLista
import br.gov.sp.educacao.saladofuturo.data.model.TipoUsuario
import br.gov.sp.educacao.saladofuturo.data.model.Turma
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import br.gov.sp.educacao.saladofuturo.data.repository.DataCallback
import br.gov.sp.educacao.saladofuturo.data.repository.TarefaRepository
import br.gov.sp.educacao.saladofuturo.data.room.entity.TurmaComCategorias
import br.gov.sp.educacao.saladofuturo.data.room.entity.TurmaEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.ip.realmssdk.model.TaskType

class ProvaPaulistaViewModel(
    private val turmaRoomRepository: p,
    val usuarioRoomRepository: DataCallback,
    private val tarefaApiRepository: TarefaRepository,
    tarefaRoomRepository: TarefaRepository
) : ViewModel() {

    val statusLiveData = MutableLiveData<Usuario>()
    var turmaSelecionada: Turma? = null
    /**
     * Set only for non-SERVIDOR users who have a turma with a "regular" category.
     */
    var turmaPendente: Turma? = null

    /**
     * Kept across loadTurmas calls and reset to 0 when it no longer fits the list.
     */
    var turmaIndex:Int = 0

    var turmaAtual :Turma? = null

    var tarefaCount = 0
    var statusAtual = StatusTarefa.A_FAZER
    var statusPendente = StatusTarefa.A_FAZER

    var componenteSelecionado:Componente? = null
    var componenteIndex:Int = 0
    var componenteAtivo: Componente? = null

    val turmasLiveData = MutableLiveData<List<Turma>>()
    val componentesLiveData = MutableLiveData<List<Componente>>()
    val tarefasLiveData = MutableLiveData<List<TarefaLista>>()

    /**
     * Drives ultimaPagina, because a page shorter than this is taken to be the last one.
     */
    private val pageSize: Int = 25

    val ultimaPagina = MutableLiveData(false)
    val falhaAoCarregar = MutableLiveData(false)

    fun fetchComponentes(usuario: Usuario, turmasIds: List<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val categorias = tarefaApiRepository.fetchTargetCategories(
                    usuario,
                    turmasIds,
                    true,
                    null
                )

                // A non-numeric id becomes -1, the same id as the "all" entry. refreshTarefas only
                // filters by a component whose id is above 0, so these entries never filter. Null
                // categorias still produce the "all" entry alone.
                val componentes = categorias?.map {
                    Componente(
                        it.id.toLongOrNull() ?: -1,
                        null,
                        null,
                        it.name,
                        false,
                        false
                    )
                }?.sortedWith(compareBy { it.nome }).orEmpty().toMutableList()

                componentes.add(0, Componente(
                    -1,
                    null,
                    null,
                    "Todos os Componentes",
                    false,
                    false)
                )

                // LiveData.value may only be set on the main thread, so the result is switched
                // back from IO.
                withContext(Dispatchers.Main) {
                    // getOrNull yields null when componenteIndex is beyond the new list.
                    componenteSelecionado = componentes.getOrNull(componenteIndex)
                    componenteAtivo = componenteSelecionado
                    componentesLiveData.value = componentes
                }

            } catch (e: Exception) {
                // Failures are only logged, and componentesLiveData keeps its previous value.
                Log.e("buscaComponentesTeste", "Erro ao buscar componentes via API", e)
            }
        }
    }

    fun loadTurmas(usuario: Usuario) {
        viewModelScope.launch {
            val turmas = withContext(Dispatchers.IO) {
                // The user's turmas with their categorias (the turma DAO's kind 1).
                val dao = turmaRoomRepository.e as TurmaDao
                CoroutinesRoom.execute(dao.database, false, CancellationSignal(),
                    dao.turmasDoUsuario(usuario.codigo, 1) as Callable<List<TurmaComCategorias>>)
            }?.toMutableList()

            // With no turmas, nothing is selected and no component fetch happens.
            if (turmas.isNullOrEmpty()) {
                turmaSelecionada = null
                turmasLiveData.value = emptyList()
                return@launch
            }

            // The blank code marks this entry as "all turmas"; refreshTarefas checks for it.
            val todasAsTurmas = TurmaComCategorias(
                turma = TurmaEntity("", "Todas as turmas", null, null, usuario.codigo, null), // código global fake
                categorias = null
            )

            turmas.add(0, todasAsTurmas)

            // Index 0 is the "all" entry with null categorias, so any match is at 1 or later. For
            // example, [Todas, A(eletiva), B(Regular)] gives turmaIndex 2.
            if (usuario.tipo != TipoUsuario.SERVIDOR) {
                turmas.indexOfFirst { turmasVinculadas ->
                    turmasVinculadas.categorias?.any { it.nome.equals("regular", ignoreCase = true) } == true
                }.takeIf { it >= 0 }?.let { index ->
                    turmaIndex = index
                    turmaPendente = turmas[index].turma.toTurma()
                }
            }

            if (turmaIndex !in turmas.indices) turmaIndex = 0
            turmaSelecionada = turmas[turmaIndex].turma.toTurma()

            turmasLiveData.value = turmas.map { it.turma.toTurma() }

            // Collects the codes sent for categories: the code if not blank, each grupo via
            // toLong, and "codigo:apelido". For example, code "123", grupo 45 and apelido "x" give
            // {"123", "45", "123:x"}.
            turmaSelecionada?.let { turma ->
                val allTurmaCodes = mutableSetOf<String>()

                if (turma.codigo.isNotBlank()) {
                    allTurmaCodes.add(turma.codigo)
                }

                turma.grupos?.let { grupos ->
                    allTurmaCodes.addAll(grupos.map { "${it.toLong()}" })
                }

                if (usuario.apelido.isNotBlank()) {
                    allTurmaCodes.add("${turma.codigo}:${usuario.apelido}")
                }

                fetchComponentes(usuario, allTurmaCodes.toList())
            } ?: turmasLiveData.setValue(emptyList())
        }
    }

    /**
     * page 0 replaces the list; later pages are merged with offSetItens, the items already shown.
     */
    fun refreshTarefas(
        page: Int,
        offSetItens: List<TarefaLista>?,
        turmaAtual: Turma,
        componenteSelecionado: Componente?,
        usuario: Usuario,
        status: StatusTarefa
    ) {
        viewModelScope.launch {
            val tarefaLista = withContext(Dispatchers.IO) {
                val turmas = mutableListOf<Turma>()
                // A blank code means the "all turmas" entry, so every published turma is
                // requested, including that entry itself.
                if (turmaAtual.codigo.isNotEmpty()) {
                    turmas.add(turmaAtual)
                } else {
                    turmasLiveData.value?.let { turmas.addAll(it) }
                }
                // This reads the stored selection, not the turmaAtual argument. fetchComponentes
                // starts its own coroutine and is not awaited, so the component matching below may
                // still use the old list.
                if (turmaSelecionada?.codigo == "") {
                    val allTurmaCodes = mutableSetOf<String>()
                    turmas.forEach { turma ->
                        if (turma.codigo.isNotBlank()) allTurmaCodes.add(turma.codigo)
                        turma.grupos?.let { grupos -> allTurmaCodes.addAll(grupos.map { "${it.toLong()}" }) }
                        if (usuario.apelido.isNotBlank()) allTurmaCodes.add("${turma.codigo}:${usuario.apelido}")
                    }
                    fetchComponentes(usuario, allTurmaCodes.toList())
                }
                tarefaApiRepository.fetchTarefaListas(
                    usuario = usuario,
                    turmas = turmas.toList(),
                    status = status,
                    componente = componenteSelecionado?.takeIf { it.id > 0L },
                    filtroSelecionado = TaskType.EXAM,
                    size = pageSize,
                    page = page
                )
            }

            // Only a null result counts as a failure; an empty page does not.
            falhaAoCarregar.value = tarefaLista == null

            // Each item takes the first component whose id appears in its categorias, or null if
            // none matches.
            tarefaLista?.forEach { item ->
                item.componente = componentesLiveData.value?.find { c ->
                    item.categorias?.contains(c.id) == true
                }
            }


            // toMutableSet keeps insertion order, so earlier items come first and new ones follow.
            // Items equal to ones already shown are dropped.
            if (page != 0 && offSetItens != null) {
                val setTarefa = offSetItens.toMutableSet()
                tarefaLista?.let {
                    setTarefa.addAll(it)
                }
                tarefasLiveData.value = (setTarefa.toList())
            } else {
                tarefasLiveData.value = tarefaLista ?: emptyList()
            }

            // A page of 25 items leaves paging open, 10 items ends it, and a null result also ends
            // it.
            ultimaPagina.value = tarefaLista?.size?.let {
                it < pageSize
            } ?: true
        }
    }

}
