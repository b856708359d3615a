/*
 * Holds the task screen's state: the turma, component and status selections, plus the LiveData the
 * UI observes. carregarUsuario is the entry point: it loads the user, then carregarTurmas, which
 * ends by calling carregarComponentes. carregarTarefas hands paging to carregarTarefasLista. The
 * loaders read indiceTurma and indiceComponente to choose entries, so setting them before a reload
 * keeps the user's choice. Components are fetched on IO and published on Main; an error is only
 * logged and leaves earlier values in place.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.tarefas

import android.util.Log
import androidx.appcompat.view.menu.p
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.gov.sp.educacao.saladofuturo.data.model.Componente
import br.gov.sp.educacao.saladofuturo.data.model.StatusTarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaLista
import br.gov.sp.educacao.saladofuturo.data.model.Turma
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import br.gov.sp.educacao.saladofuturo.data.repository.TarefaRepository
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TarefasViewModel(
    val turmaRoomRepository: p,
    val usuarioRoomRepository: UsuarioRepository,
    val tarefaApiRepository: TarefaRepository,
    tarefaRoomRepository: TarefaRepository
) : ViewModel() {

    var turmaSelecionada: Turma? = null
    var turmaAnterior: Turma? = null
    /**
     * Index into the turma list, where 0 is the synthetic all-turmas entry.
     */
    var indiceTurma: Int = 0
    var turmaAtual: Turma? = null
    var indiceAnterior: Int = 0
    var componenteSelecionado: Componente? = null
    var indiceComponente = 0
    var componenteAnterior: Componente? = null

    val usuarioLiveData = MutableLiveData<Usuario?>()
    val turmasLiveData = MutableLiveData<Map<String, String>>()
    val turmaIdsLiveData = MutableLiveData<List<Turma>?>()
    val componentesLiveData = MutableLiveData<List<Componente>>()
    val tarefasLiveData = MutableLiveData<List<TarefaLista>>()
    /**
     * Set by carregarTarefasLista to true once a page is short or the load fails.
     */
    val ultimaPagina = MutableLiveData(false)
    val falhaAoCarregar = MutableLiveData(false)

    var statusFiltro: StatusTarefa = StatusTarefa.A_FAZER
    var statusAtual: StatusTarefa = StatusTarefa.A_FAZER
    /**
     * A page with fewer items than this is treated as the last one.
     */
    val tamanhoPagina = 25

    /** The stored user, then the user's turmas (which request the components). */
    suspend fun carregarUsuario() {
        // usuarioLiveData is read after this call returns; if it is still null, no turmas or
        // components are loaded.
        LoadUsuarioCoroutine(this)
        // carregarTurmas runs inside this suspend call; viewModelScope is only its receiver.
        usuarioLiveData.value?.let { usuario -> viewModelScope.carregarTurmas(usuario, this) }
    }

    suspend fun carregarTarefas(
        pagina: Int,
        tarefas: List<TarefaLista>?,
        turma: Turma,
        componente: Componente?,
        usuario: Usuario,
        status: StatusTarefa
    ) = carregarTarefasLista(this, pagina, tarefas, turma, componente, usuario, status)

    fun carregarComponentes(usuario: Usuario, turmaIds: List<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val categoryReferenceResponses = tarefaApiRepository.fetchTargetCategories(usuario, turmaIds, canClone = false, canCreate = false)

                // A null response leaves only the "all" entry in the list built below.
                val categoryReferences = categoryReferenceResponses?.map { response ->
                    Componente(
                        id = response.id.toLongOrNull() ?: -1L,
                        idPai = null,
                        idExterno = null,
                        nome = response.name,
                        exibirNoFiltro = true,
                        exibirNaLista = true
                    )
                }
                // Sorting comes first, then the "all" entry is inserted at 0, so it always heads
                // the list.
                val componentes = (categoryReferences?.sortedBy { it.nome }?.toMutableList() ?: mutableListOf()).apply {
                    add(0, Componente(
                        id = -1L,
                        idPai = null,
                        idExterno = null,
                        nome = "Todos os Componentes",
                        exibirNoFiltro = true,
                        exibirNaLista = true
                    ))
                }

                // Atualização do componente selecionado e do LiveData na Thread Principal
                withContext(Dispatchers.Main) {
                    // The component is picked by the indiceComponente index. With indiceComponente 0 this is
                    // the "all" entry, and an index past the end gives null.
                    componenteSelecionado = componentes.getOrNull(indiceComponente)
                    // Previous and current component are the same after every successful fetch.
                    componenteAnterior = componenteSelecionado
                    componentesLiveData.value = componentes
                }

            } catch (e: Exception) {
                // Exceptions from both the fetch and the Main-thread update end up here, leaving
                // componentesLiveData and componenteSelecionado as they were.
                Log.e("buscaComponentesTeste", "Erro ao buscar componentes via API", e)
            }
        }
    }

}
