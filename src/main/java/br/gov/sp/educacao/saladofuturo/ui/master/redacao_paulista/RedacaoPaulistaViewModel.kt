/*
 * Holds the selection state and LiveData for an essay task screen: the chosen class, component and
 * task status, the loaded task pages and a failure flag. carregarTurmas hands the user to
 * TurmasLoader, which fills turmasLive, sets turmaAtual and then calls buscarComponentes.
 * buscarComponentes fetches categories on the IO dispatcher and publishes them on the main thread
 * as componentesLive. TarefaListasLoader later reads componentesLive and tamanhoPagina to label
 * and page tasks into componentesSelecionadosLive.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.redacao_paulista

import androidx.appcompat.view.menu.p
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import android.util.Log

import br.gov.sp.educacao.saladofuturo.data.model.Componente
import br.gov.sp.educacao.saladofuturo.data.model.StatusTarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaLista
import br.gov.sp.educacao.saladofuturo.data.model.Turma
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import br.gov.sp.educacao.saladofuturo.data.repository.DataCallback
import br.gov.sp.educacao.saladofuturo.data.repository.TarefaRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RedacaoPaulistaViewModel(
    val turmaRoomRepository: p,
    val usuarioRepository: DataCallback,
    val tarefaApiRepository: TarefaRepository,
    private val tarefaRoomRepository: TarefaRepository,
) : ViewModel() {
    // Turma
    var turmaAtual: Turma? = null
    var turmaPadrao: Turma? = null
    /**
     * Index into the list in turmasLive, where index 0 is the "Todas as turmas" entry TurmasLoader
     * inserts; TurmasLoader resets it to 0 when it falls outside a newly loaded list.
     */
    var indiceTurmaSelecionada: Int = 0
    var turmaAlternativa: Turma? = null
    var quantidadeInicial = 0

    // Componentes
    var componenteAtual: Componente? = null
    var contadorComponente = 0
    var componenteConfirmado: Componente? = null

    /**
     * TarefaListasLoader treats a page shorter than this as the last one; for example, 24 results
     * set ultimaPaginaLive to true.
     */
    val tamanhoPagina = 25



    // LiveData
    val turmasLive = MutableLiveData<List<Turma>>()
    /** TurmasLoader fills turmasLive; the fragment, the filters and the essay query read it under this name. */
    val turmasOpcoesLive get() = turmasLive
    val componentesLive = MutableLiveData<List<Componente>>()

    val componentesSelecionadosLive = MutableLiveData<List<TarefaLista>>()
    val ultimaPaginaLive = MutableLiveData(false)
    val falhaAoCarregarLive = MutableLiveData(false)
    val usuarioLive = MutableLiveData<Usuario>()

    // Status
    var statusTarefaAtual: StatusTarefa = StatusTarefa.A_FAZER
    var statusTarefaSelecionado: StatusTarefa = StatusTarefa.A_FAZER

    /** The stored user's classes (TurmasLoader), then their components. */
    suspend fun carregarTurmas(usuario: Usuario) = TurmasLoader(usuario, this).load()

    fun buscarComponentes(usuario: Usuario, turmaIds: List<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val taskCategoriesResponses =
                    tarefaApiRepository.fetchTargetCategories(usuario, turmaIds, false, true)

                // A null response becomes an empty list, so the published list still holds the
                // "all" entry on its own.
                val componentesBase: MutableList<Componente> =
                    taskCategoriesResponses
                        ?.map { response ->
                            Componente(
                                response.id.toLongOrNull() ?: -1L,
                                null,
                                null,
                                response.name,
                                false,
                                false
                            )
                        }
                        ?.sortedBy { it.nome }
                        ?.toMutableList()
                        ?: mutableListOf()


                // Inserted after sorting, so the "all" entry stays first whatever the component
                // names are.
                componentesBase.add(0, Componente(-1L, null, null, "Todos os Componentes", false, false))

                // LiveData.value may only be set on the main thread, so the selection and the list
                // are switched there together.
                withContext(Dispatchers.Main) {
                    componenteAtual = componentesBase.getOrNull(contadorComponente)
                    componenteConfirmado = componenteAtual
                    componentesLive.value = componentesBase
                }

            } catch (e: Exception) {
                // A failure is only logged; componentesLive and the component selection keep their
                // previous values.
                Log.e("buscaComponentesTeste", "Erro ao buscar componentes via API", e)
            }
        }

    }

}
