/*
 * Shows the user's tasks for a chosen class, status and component, loads more of them as the list
 * scrolls, and opens a task's screen when it is tapped. onCreateView builds the view model from
 * Room DAOs, wires the click handlers and the scroll listener, then starts loading the user.
 * LiveData observers push the results into the adapter and switch the loading, empty and no-class
 * views. loadTarefas reads the selected filters from the view model, stores them as the current
 * ones and launches carregarTarefas. If no classes are known yet, loadPending is set so that
 * onResume or the user and class observers can retry the load.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.tarefas

import android.support.v4.media.session.a_2
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.menu.p
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import br.gov.sp.educacao.saladofuturo.data.model.Componente
import br.gov.sp.educacao.saladofuturo.data.model.StatusTarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaLista
import br.gov.sp.educacao.saladofuturo.data.model.Turma
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import br.gov.sp.educacao.saladofuturo.data.repository.TarefaRepository
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import br.gov.sp.educacao.saladofuturo.databinding.FragmentTarefasBinding
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import br.gov.sp.educacao.saladofuturo.ui.master.MasterViewModel
import br.gov.sp.educacao.saladofuturo.ui.master.prova_paulista.InfiniteScrollListener
import br.gov.sp.educacao.saladofuturo.ui.master.prova_paulista.RepositoryViewModelFactory
import br.gov.sp.educacao.saladofuturo.ui.tarefa.TarefaActivity
import com.google.gson.Gson
import kotlinx.coroutines.launch

class TarefasFragment : Fragment() {

    companion object {
        @JvmStatic
        private fun openTarefa(tarefasFragment: TarefasFragment, tarefa: TarefaLista) {
            // A finished task opens only when its answer key is available, and a task under
            // correction never opens, so taps on those rows do nothing.
            if (tarefa.isFinalizada && !tarefa.isGabaritoDisponivel) {
                return
            }
            if (tarefa.statusEfetivo == StatusTarefa.EM_CORRECAO) {
                return
            }
            val intent = Intent(tarefasFragment.requireContext(), TarefaActivity::class.java)
            // The whole list item travels as Gson JSON under this extra, so TarefaActivity has to
            // parse it back into the same type.
            intent.putExtra("EXTRA_TAREFA_LISTA", Gson().toJson(tarefa))
            tarefasFragment.viewModel.apply {
                // The class extra is added only when a class is selected. Its value falls back in
                // order: the selected class code if not blank, then the task's codigoTurma if not
                // null or blank, then the previous class code, then "". For example, a blank
                // selected code and a codigoTurma of "7A" give "7A".
                turmaSelecionada?.let { turma ->
                    intent.putExtra(
                        "EXTRA_NOME_TURMA", turma.codigo.takeIf { codigo ->
                            codigo.isNotBlank()
                        } ?: tarefa.codigoTurma.takeIf { codigo ->
                            !codigo.isNullOrBlank()
                        } ?: turmaAnterior?.codigo ?: ""
                    )
                }
            }
            tarefasFragment.startActivity(intent)
            a_2.v(1, tarefa.id, tarefa.componente?.nome ?: "", tarefa.statusEfetivo.nomeAlternativo)
        }
    }

    lateinit var binding : FragmentTarefasBinding
    lateinit var viewModel: TarefasViewModel
    lateinit var masterViewModel: MasterViewModel
    lateinit var tarefasAdapter: TarefasAdapter
    lateinit var statusFiltros : List<StatusTarefa>
    lateinit var paginationListener: InfiniteScrollListener

    /**
     * True when a load was asked for before any classes existed; the observers below clear it once
     * loadTarefas succeeds.
     */
    var loadPending : Boolean = false
    /**
     * Set back to 0 on every reset load.
     */
    var currentPage = 0

    /**
     * Covers the pickers and labels with overlay views and disables the spinners, so the filters
     * cannot change while tasks load. The tarefasLiveData observer turns it off again.
     */
    fun setLoading(loading : Boolean) {
        if (loading) {
            binding.coverSpnTurmas.visibility = View.VISIBLE
            binding.coverSpnStatus.visibility = View.VISIBLE
            binding.coverSpnComponente.visibility = View.VISIBLE
            binding.coverLblStatus.visibility = View.VISIBLE
            binding.coverLblComponentes.visibility = View.VISIBLE
            binding.spnTurmas.isEnabled = false
            binding.spnStatus.isEnabled = false
            binding.spnComponente.isEnabled = false
        } else {
            binding.coverSpnTurmas.visibility = View.GONE
            binding.coverSpnStatus.visibility = View.GONE
            binding.coverSpnComponente.visibility = View.GONE
            binding.coverLblStatus.visibility = View.GONE
            binding.coverLblComponentes.visibility = View.GONE
            binding.spnTurmas.isEnabled = true
            binding.spnStatus.isEnabled = true
            binding.spnComponente.isEnabled = true
        }
    }

    /** The tap's and the detail sheet's open (TarefasActionHandler kinds 0 and else). */
    fun openTarefa(tarefa: TarefaLista) = openTarefa(this, tarefa)

    // Returns false while there are no turmas yet, so the load can be retried later.
    fun loadTarefas(reset: Boolean) : Boolean {
        // Only an empty or null class list returns false. A missing user, class or status still
        // returns true but launches nothing, which also clears loadPending.
        if (!viewModel.turmaIdsLiveData.value.isNullOrEmpty()) {
            if (reset) {
                binding.rvTarefas.visibility = View.GONE
                binding.viewCarregando.visibility = View.VISIBLE
                currentPage = 0
            }
            binding.txtNehumaTarefa.visibility = View.GONE
            val usuarioLiveData = viewModel.usuarioLiveData.value
            if (usuarioLiveData != null) {
                val turmaSelecionada = viewModel.turmaSelecionada
                if (turmaSelecionada != null) {
                    val statusSelecionado = viewModel.statusFiltro
                    if (statusSelecionado != null) {
                        val componenteSelecionado = viewModel.componenteSelecionado
                        val tarefas = viewModel.tarefasLiveData.value
                        // pagina is the offset to load from: the count of loaded items. With
                        // unchanged filters and 25 rows loaded, it is 25; after a reset or any
                        // filter change it stays 0, though the existing list is still passed
                        // along.
                        var pagina = 0
                        // Continue from the loaded items only when the filters did not change
                        if (!reset) {
                            if (viewModel.componenteAnterior == componenteSelecionado && viewModel.turmaAtual == turmaSelecionada && viewModel.statusAtual == statusSelecionado && !tarefas.isNullOrEmpty()) {
                                pagina = tarefas.size
                            }
                        }
                        // These are stored only after the comparison above, so the next non-reset
                        // call compares against the filters used by this load.
                        viewModel.componenteAnterior = componenteSelecionado
                        viewModel.turmaAtual = turmaSelecionada
                        viewModel.statusAtual = statusSelecionado
                        // Runs in the view model's scope, so the request is not tied to this view;
                        // results come back through tarefasLiveData.
                        viewModel.viewModelScope.launch {
                            viewModel.carregarTarefas(
                                pagina,
                                tarefas,
                                turmaSelecionada,
                                componenteSelecionado,
                                usuarioLiveData,
                                statusSelecionado
                            )
                        }
                    }
                }
            }
            return true
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads from the first page; without classes, the load is marked pending
        // instead.
        loadPending = !loadTarefas(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTarefasBinding.inflate(layoutInflater)

        val module = RoomModule.getInstance(requireActivity())
        val componenteRepository = p(module.turmaDao())
        val tarefaDao = module.tarefaDao()
        val tarefaRepository = TarefaRepository(tarefaDao)
        val usuarioDao = module.usuarioDao()
        val usuarioRepository = UsuarioRepository(usuarioDao)
        val factory = RepositoryViewModelFactory(componenteRepository, tarefaRepository, usuarioRepository, usuarioRepository, 2)
        // Scoped to this fragment, so the selected filters live as long as this fragment's
        // ViewModelStore.
        viewModel = ViewModelProvider(this, factory).get(TarefasViewModel::class.java)
        // MasterViewModel is scoped to the activity and shared with its other screens; it is
        // assigned only when an activity is attached.
        activity?.let { masterViewModel = ViewModelProvider(it).get(MasterViewModel::class.java) }

        with(binding) {
            txtStatusSelecionado.text = viewModel.statusFiltro?.nome
            // The status picker offers just these three statuses.
            statusFiltros = listOf(StatusTarefa.A_FAZER, StatusTarefa.CONCLUIDAS, StatusTarefa.VENCIDAS)
            // The pickers, the reloads and "Meus pontos" (TarefasClickListener's kinds 0-4 and its points kind).
            spnTurmas.setOnClickListener(TarefasClickListener(this@TarefasFragment, 0))
            spnStatus.setOnClickListener(TarefasClickListener(this@TarefasFragment, 1))
            spnComponente.setOnClickListener(TarefasClickListener(this@TarefasFragment, 2))
            btnRecarregarTurmas.setOnClickListener(TarefasClickListener(this@TarefasFragment, 3))
            btnRecarregarTarefas.setOnClickListener(TarefasClickListener(this@TarefasFragment, 4))
            btnMeusPontos.setOnClickListener(TarefasClickListener(this@TarefasFragment, 5))
            // Clears only the component filter and reloads from the first page, keeping the class
            // and status.
            btnVerTudo.setOnClickListener {
                viewModel.componenteSelecionado = null
                txtComponenteSelecionado.text = null
                loadTarefas(true)
            }

            tarefasAdapter = TarefasAdapter(false, false)
            tarefasAdapter.onItemClick = { t: TarefaLista ->
                openTarefa(this@TarefasFragment, t)
            }
            // A long press shows the task's detail sheet, from which it opens (TarefasActionHandler kind 9).
            tarefasAdapter.onItemLongClick = TarefasActionHandler(this@TarefasFragment, 9)
            rvTarefas.adapter = tarefasAdapter
            val layoutManager = LinearLayoutManager(requireContext())
            rvTarefas.layoutManager = layoutManager
            // Pages of 25 load as the last row comes into view (the listener's kind 2).
            paginationListener = InfiniteScrollListener(layoutManager, this@TarefasFragment, 2)
            rvTarefas.addOnScrollListener(paginationListener)
            setLoading(true)
        }

        // Once the user arrives, any load that was waiting on it is retried.
        viewModel.usuarioLiveData.observe(viewLifecycleOwner) { u: Usuario? ->
            if (u != null && loadPending) {
                loadPending = !loadTarefas(true)
            }
        }
        // An empty list shows the no-class view. The class label and a pending load are refreshed
        // on every emission.
        viewModel.turmaIdsLiveData.observe(viewLifecycleOwner) { turmas: List<Turma>? ->
            binding.viewNenhumaTurma.visibility = if (turmas.isNullOrEmpty()) View.VISIBLE else View.GONE
            binding.txtTurmaSelecionada.text = viewModel.turmaSelecionada?.codigo
            if (loadPending) {
                loadPending = !loadTarefas(true)
            }
        }
        viewModel.componentesLiveData.observe(viewLifecycleOwner) { _: List<Componente>? ->
            binding.txtComponenteSelecionado.text = viewModel.componenteSelecionado?.nome
        }
        // Each emission replaces the adapter's whole list; null counts as empty and shows the
        // no-tasks text. The filters unlock here, whatever the result.
        viewModel.tarefasLiveData.observe(viewLifecycleOwner) { lista: List<TarefaLista>? ->
            binding.viewCarregando.visibility = View.GONE
            binding.rvTarefas.visibility = View.VISIBLE
            binding.txtNehumaTarefa.visibility = if (lista.isNullOrEmpty()) View.VISIBLE else View.GONE
            tarefasAdapter.submitList(lista.orEmpty())
            setLoading(false)
        }
        // Only an explicit false hides the loading view; true or null leave it as it is.
        viewModel.ultimaPagina.observe(viewLifecycleOwner) { cma: Boolean? ->
            if (cma == false) {
                binding.viewCarregando.visibility = View.GONE
            }
        }
        activity?.let { activity ->
            masterViewModel.mensagem.observe(viewLifecycleOwner) { mensagemMaster: List<Turma>? ->
                if (!mensagemMaster.isNullOrEmpty()) {
                    loadTarefas(true)
                }
            }
        }

        // Loading starts with the user; the usuarioLiveData observer picks up the tasks once it
        // arrives.
        viewModel.viewModelScope.launch {
            viewModel.carregarUsuario()
        }
        return binding.root
    }
}
