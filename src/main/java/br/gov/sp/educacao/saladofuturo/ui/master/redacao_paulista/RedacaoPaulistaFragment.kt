/*
 * Shows a paged list of essay tasks for the current user, filtered by class, component and status,
 * and opens a chosen item in RedacaoActivity. onCreateView builds a TaskListBinding from the
 * layout's views, creates the repositories and RedacaoPaulistaViewModel, and wires the click
 * listeners, adapter callbacks and infinite scroll listener. It then observes the view model's
 * LiveData and starts loading the user. loadTarefas reads the filters held in the view model,
 * decides whether the already loaded items are kept, records those filters as confirmed and
 * launches a TarefaListasLoader in the view model's scope. onResume reloads from the first page
 * and records in pendingReload when the class options are not loaded yet.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.redacao_paulista

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.bridge.LambdaObserver
import br.gov.sp.educacao.saladofuturo.data.model.StatusTarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaLista
import br.gov.sp.educacao.saladofuturo.data.repository.TarefaRepository
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import br.gov.sp.educacao.saladofuturo.databinding.TaskListBinding
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import br.gov.sp.educacao.saladofuturo.ui.master.MasterViewModel
import br.gov.sp.educacao.saladofuturo.ui.master.prova_paulista.InfiniteScrollListener
import br.gov.sp.educacao.saladofuturo.ui.master.prova_paulista.RepositoryViewModelFactory
import br.gov.sp.educacao.saladofuturo.ui.master.tarefas.TarefasAdapter
import br.gov.sp.educacao.saladofuturo.ui.redacao.RedacaoActivity
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import kotlinx.coroutines.launch

class RedacaoPaulistaFragment : Fragment() {

    /**
     * Built by hand in onCreateView from views found in the layout, so reading it before
     * onCreateView throws because it is lateinit.
     */
    lateinit var binding: TaskListBinding
    /**
     * Created in onCreateView through RepositoryViewModelFactory and scoped to this fragment;
     * openRedacao and loadTarefas read the filter state stored in it.
     */
    lateinit var viewModel: RedacaoPaulistaViewModel
    /**
     * Shared with the host activity; it is only assigned when an activity is attached at
     * onCreateView, so reading it otherwise throws as an uninitialized lateinit.
     */
    lateinit var masterViewModel: MasterViewModel
    var tarefasAdapter: TarefasAdapter? = null
    /**
     * The three statuses offered as filter choices, in this order: A_FAZER, CONCLUIDAS, VENCIDAS;
     * set in onCreateView.
     */
    lateinit var listaStatus: List<StatusTarefa>
    /**
     * Holds the scroll listener added to the recycler view; null before onCreateView.
     */
    var paginationListener: InfiniteScrollListener? = null
    /**
     * Set by onResume to true when loadTarefas returned false, meaning no class options were
     * loaded at that moment.
     */
    var pendingReload = false
    /**
     * Reset to 0 by every call of loadTarefas with resetState true.
     */
    var pageIndex = 0

    companion object {
        /**
         * Returns without opening anything when the list is finished and has no answer key, or
         * when its effective status is EM_CORRECAO. For example, isFinalizada true with
         * isGabaritoDisponivel false is blocked, while both true lets the list through.
         */
        fun openRedacao(fragment: RedacaoPaulistaFragment, lista: TarefaLista) {
            val isBlocked = lista.isFinalizada && !lista.isGabaritoDisponivel
            if (isBlocked || lista.statusEfetivo == StatusTarefa.EM_CORRECAO) return

            val intent = Intent(fragment.requireContext(), RedacaoActivity::class.java)

            // The whole list item is passed as a JSON string under EXTRA_TAREFA_LISTA.
            intent.putExtra("EXTRA_TAREFA_LISTA", Gson().toJson(lista))

            val viewModel = fragment.viewModel
            val turmaAtual = viewModel.turmaAtual
            // EXTRA_NOME_TURMA is only added when a current class exists; otherwise the intent
            // carries only the list.
            if (turmaAtual != null) {
                // A blank current class falls back to the list's class, then to the default class
                val codigo = if (turmaAtual.codigo.isBlank()) {
                    // A list code that is null or blank is skipped, and if there is also no
                    // default class the extra becomes an empty string.
                    lista.codigoTurma.takeIf { it != null && it.isNotBlank() }
                        ?: viewModel.turmaPadrao?.codigo.orEmpty()
                } else {
                    turmaAtual.codigo
                }
                intent.putExtra("EXTRA_NOME_TURMA", codigo)
            }

            fragment.startActivity(intent)

            // Runs after startActivity with the list id, the component name (empty when there is
            // no component) and the status's alternative name.
            val listaId = lista.id
            val componente = lista.componente?.nome.orEmpty()
            val statusNome = lista.statusEfetivo.nomeAlternativo
            android.support.v4.media.session.a_2.v(2, listaId, componente, statusNome)
        }
    }

    /**
     * Toggles the loading look. While it is visible, the five marker views are shown and the three
     * filter views stop taking clicks; hiding it reverses both. onCreateView calls it with true
     * before any data arrives.
     */
    fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            binding.divider.visibility = View.VISIBLE
            binding.separatorBottom.visibility = View.VISIBLE
            binding.separatorLower.visibility = View.VISIBLE
            binding.separatorUpper.visibility = View.VISIBLE
            binding.separatorTop.visibility = View.VISIBLE
            binding.footer.isEnabled = false
            binding.body.isEnabled = false
            binding.header.isEnabled = false
        } else {
            binding.divider.visibility = View.GONE
            binding.separatorBottom.visibility = View.GONE
            binding.separatorLower.visibility = View.GONE
            binding.separatorUpper.visibility = View.GONE
            binding.separatorTop.visibility = View.GONE
            binding.footer.isEnabled = true
            binding.body.isEnabled = true
            binding.header.isEnabled = true
        }
    }

    /** RedacaoPaulistaCallback 4's step: with no classes the filters give way to the no-class panels. */
    fun showEmptyState(vazio: Boolean) {
        // Hiding uses GONE, so the three filter views also give up their layout space.
        val visibilidade = if (vazio) View.GONE else View.VISIBLE
        binding.header.visibility = visibilidade
        binding.body.visibility = visibilidade
        binding.footer.visibility = visibilidade
    }

    /**
     * Returns false only when no class options are loaded, and does so before touching any view or
     * state. Every other path returns true, even when the user, class or status is still missing.
     */
    fun loadTarefas(resetState: Boolean): Boolean {
        val vm = viewModel
        val opcoes = vm.turmasOpcoesLive.value
        if (opcoes == null || opcoes.isEmpty()) return false

        // A reset swaps the list for the loading container and puts pageIndex back to 0.
        if (resetState) {
            binding.recyclerView.visibility = View.GONE
            binding.container.visibility = View.VISIBLE
            pageIndex = 0
        }

        // The not-found message is hidden on every call that has class options.
        binding.subtitleLabel.visibility = View.GONE

        val usuario = vm.usuarioLive.value
        val turmaAtual = vm.turmaAtual
        val statusTarefa = vm.statusTarefaAtual
        // The class options are available, so this still counts as handled
        if (usuario == null || turmaAtual == null || statusTarefa == null) return true

        val componenteAtual = vm.componenteAtual
        // Compared with the values confirmed on the previous call; on the first call the
        // comparison is against whatever the view model starts with.
        val turmaAlterada = vm.turmaAlternativa != turmaAtual
        val statusTarefaAlterado = vm.statusTarefaSelecionado != statusTarefa
        val componentesSelecionadosLive = vm.componentesSelecionadosLive.value

        // Keeps the already loaded items when the same filters are requested again
        val selectedTotal = if (!resetState
            && vm.componenteConfirmado == componenteAtual
            && !turmaAlterada
            && !statusTarefaAlterado
            && !componentesSelecionadosLive.isNullOrEmpty()
        ) {
            componentesSelecionadosLive.size
        } else {
            0
        }

        // Stored after the comparison above, so the next call compares against these values;
        // storing them before the comparison would make every call look unchanged.
        vm.componenteConfirmado = componenteAtual
        vm.turmaAlternativa = turmaAtual
        vm.statusTarefaSelecionado = statusTarefa

        // The load runs in the view model's scope rather than the view's, and this function
        // returns before it finishes.
        vm.viewModelScope.launch {
            TarefaListasLoader(
                vm, selectedTotal, componentesSelecionadosLive,
                turmaAtual, componenteAtual, usuario, statusTarefa
            ).load()
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads from the start; a load skipped because the class options are
        // missing leaves pendingReload true.
        pendingReload = !loadTarefas(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the XML root's layout params are not resolved against any
        // container.
        val root = layoutInflater.inflate(R.layout.fragment_redacao_paulista, null, false)

        // Every view of the layout must be present; a missing one is reported by its resource name
        fun <T : View> findRequiredView(id: Int): T =
            root.findViewById<T>(id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(root.resources.getResourceName(id))
                )

        // Views whose result is not kept are still looked up, so a layout missing any of them
        // fails here instead of later.
        findRequiredView<LottieAnimationView>(R.id.animation_view)
        findRequiredView<AppCompatImageView>(R.id.appCompatImageView6)
        findRequiredView<AppCompatImageView>(R.id.appCompatImageView61)
        findRequiredView<AppCompatImageView>(R.id.appCompatImageView62)
        val btnRecarregarTarefas = findRequiredView<AppCompatButton>(R.id.btn_recarregar_tarefas)
        val btnRecarregarTurmas = findRequiredView<AppCompatButton>(R.id.btn_recarregar_turmas)
        findRequiredView<Guideline>(R.id.center_guideline)
        val coverLblComponentes = findRequiredView<View>(R.id.cover_lbl_componentes)
        val coverLblStatus = findRequiredView<View>(R.id.cover_lbl_status)
        val coverSpnComponente = findRequiredView<View>(R.id.cover_spn_componente)
        val coverSpnStatus = findRequiredView<View>(R.id.cover_spn_status)
        val coverSpnTurmas = findRequiredView<View>(R.id.cover_spn_turmas)
        val layout = root as ConstraintLayout
        findRequiredView<AppCompatImageView>(R.id.img_nenhuma_turma)
        findRequiredView<AppCompatImageView>(R.id.iv_boletim)
        findRequiredView<TextView>(R.id.lbl_componentes)
        findRequiredView<TextView>(R.id.lbl_status)
        val rvRedacao = findRequiredView<RecyclerView>(R.id.rv_redacao)
        val spnComponente = findRequiredView<ConstraintLayout>(R.id.spn_componente)
        val spnStatus = findRequiredView<ConstraintLayout>(R.id.spn_status)
        val spnTurmas = findRequiredView<ConstraintLayout>(R.id.spn_turmas)
        findRequiredView<TextView>(R.id.textView12)
        findRequiredView<TextView>(R.id.txt_carregando)
        val txtComponenteSelecionado = findRequiredView<TextView>(R.id.txt_componente_selecionado)
        findRequiredView<TextView>(R.id.txt_falha_carregar_turma)
        val txtNenhumaRedacao = findRequiredView<TextView>(R.id.txt_nenhuma_redacao)
        findRequiredView<TextView>(R.id.txt_nenhuma_turma)
        findRequiredView<TextView>(R.id.txt_recarregar_tarefas)
        val txtStatusSelecionado = findRequiredView<TextView>(R.id.txt_status_selecionado)
        val txtTurmaSelecionada = findRequiredView<TextView>(R.id.txt_turma_selecionada)
        val viewCarregando = findRequiredView<FrameLayout>(R.id.view_carregando)
        val viewFalhaCarregarTarefas = findRequiredView<ConstraintLayout>(R.id.view_falha_carregar_tarefas)
        val viewFalhaCarregarTurma = findRequiredView<ConstraintLayout>(R.id.view_falha_carregar_turma)
        val viewNenhumaTurma = findRequiredView<ConstraintLayout>(R.id.view_nenhuma_turma)

        // The arguments are positional: each view fills the binding property at the same position,
        // so reordering them would wire views to the wrong names.
        binding = TaskListBinding(
            layout,
            btnRecarregarTarefas,
            btnRecarregarTurmas,
            coverLblComponentes,
            coverLblStatus,
            coverSpnComponente,
            coverSpnStatus,
            coverSpnTurmas,
            rvRedacao,
            spnComponente,
            spnStatus,
            spnTurmas,
            txtComponenteSelecionado,
            txtNenhumaRedacao,
            txtStatusSelecionado,
            txtTurmaSelecionada,
            viewCarregando,
            viewFalhaCarregarTarefas,
            viewFalhaCarregarTurma,
            viewNenhumaTurma
        )

        val db = RoomModule.getInstance(requireActivity())
        val turmaRepository = androidx.appcompat.view.menu.p(db.getTurmaDao())
        val usuarioRepository = UsuarioRepository(db.getUsuarioDao(), null)
        val tarefaRepository = TarefaRepository(db.tarefaDao())
        // ViewModelProvider returns the existing view model when one already exists for this
        // fragment; in that case the freshly built repositories and factory go unused.
        viewModel = ViewModelProvider(
            this,
            RepositoryViewModelFactory(
                turmaRepository,
                tarefaRepository,
                usuarioRepository,
                usuarioRepository,
                1
            )
        ).get(RedacaoPaulistaViewModel::class.java)

        // The activity-scoped MasterViewModel is only fetched when an activity is attached.
        val activity = activity
        if (activity != null) {
            masterViewModel = ViewModelProvider(activity).get(MasterViewModel::class.java)
        }

        // The labels start from the view model's current status name and the HTML-formatted
        // not-found text.
        binding.dateLabel.text = viewModel.statusTarefaAtual.nome
        binding.subtitleLabel.text = Html.fromHtml(
            getString(R.string.redacao_nao_encontrada),
            Html.FROM_HTML_MODE_COMPACT
        )

        listaStatus = listOf(
            StatusTarefa.A_FAZER,
            StatusTarefa.CONCLUIDAS,
            StatusTarefa.VENCIDAS
        )

        // The same listener class is reused with indexes 0 to 4, one index per view.
        binding.footer.setOnClickListener(RedacaoPaulistaClickListener(this, 0))
        binding.body.setOnClickListener(RedacaoPaulistaClickListener(this, 1))
        binding.header.setOnClickListener(RedacaoPaulistaClickListener(this, 2))
        binding.secondaryButton.setOnClickListener(RedacaoPaulistaClickListener(this, 3))
        binding.primaryButton.setOnClickListener(RedacaoPaulistaClickListener(this, 4))

        // Item clicks and long clicks both go to RedacaoPaulistaCallback, with indexes 9 and 10.
        val adapter = TarefasAdapter(true, false)
        adapter.onItemClick = RedacaoPaulistaCallback(this, 9)
        adapter.onItemLongClick = RedacaoPaulistaCallback(this, 10)
        tarefasAdapter = adapter

        binding.recyclerView.adapter = tarefasAdapter

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        val lm = binding.recyclerView.layoutManager as LinearLayoutManager
        // The scroll listener is given the LinearLayoutManager set just above, so the manager must
        // be set before this line.
        val listener = InfiniteScrollListener(lm, this, 1)
        paginationListener = listener
        binding.recyclerView.addOnScrollListener(listener)

        // Starts in the loading look; the observers registered next receive the data.
        setLoadingVisible(true)

        // All five view model observers and the message observer are tied to viewLifecycleOwner,
        // and each is routed to RedacaoPaulistaCallback with its own index from 3 to 8.
        viewModel.usuarioLive.observe(
            viewLifecycleOwner,
            LambdaObserver(8, RedacaoPaulistaCallback(this, 3))
        )
        viewModel.turmasOpcoesLive.observe(
            viewLifecycleOwner,
            LambdaObserver(8, RedacaoPaulistaCallback(this, 4))
        )
        viewModel.componentesLive.observe(
            viewLifecycleOwner,
            LambdaObserver(8, RedacaoPaulistaCallback(this, 5))
        )
        viewModel.componentesSelecionadosLive.observe(
            viewLifecycleOwner,
            LambdaObserver(8, RedacaoPaulistaCallback(this, 6))
        )
        viewModel.ultimaPaginaLive.observe(
            viewLifecycleOwner,
            LambdaObserver(8, RedacaoPaulistaCallback(this, 7))
        )
        val hostActivity = this.activity
        // Guarded like the assignment above, because masterViewModel is only set when an activity
        // exists.
        if (hostActivity != null) {
            // This observer is bound to the view lifecycle, so it stops when the fragment's view
            // is destroyed.
            masterViewModel.mensagem.observe(
                viewLifecycleOwner,
                LambdaObserver(8, RedacaoPaulistaCallback(this, 8))
            )
        }

        // User loading starts last, after every observer is registered.
        viewModel.viewModelScope.launch { viewModel.loadUsuarioCoroutine() }

        return binding.root
    }
}
