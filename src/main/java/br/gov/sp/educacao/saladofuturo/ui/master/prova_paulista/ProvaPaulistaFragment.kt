/*
 * Shows a filterable list of tasks (tarefas) for a turma, componente and status, backed by Room
 * repositories through ProvaPaulistaViewModel. onCreateView must run first: it builds the binding
 * from required views, creates the view models, wires click listeners, the adapter, the infinite
 * scroll listener and LiveData observers, and then starts a refresh in the view model scope.
 * loadTarefas then reads the view model's current selections and asks refreshTarefas for the next
 * batch. It passes an offset equal to the cached list size when nothing changed, or 0 otherwise.
 * Picker choices and onResume all go back through loadTarefas, mostly with force set.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.prova_paulista

import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.menu.p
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
import br.gov.sp.educacao.saladofuturo.custom.TaskDetailDialog
import br.gov.sp.educacao.saladofuturo.data.model.Componente
import br.gov.sp.educacao.saladofuturo.data.model.StatusTarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaLista
import br.gov.sp.educacao.saladofuturo.data.model.Turma
import br.gov.sp.educacao.saladofuturo.data.repository.TarefaRepository
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import br.gov.sp.educacao.saladofuturo.databinding.TaskListBinding
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import br.gov.sp.educacao.saladofuturo.ui.master.MasterViewModel
import br.gov.sp.educacao.saladofuturo.ui.master.tarefas.TarefasAdapter
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.launch
import org.chromium.support_lib_boundary.util.a_2

/**
 * Numbered ProvaPaulistaCallback and ProvaPaulistaClickListener instances receive this fragment,
 * so their handlers reach the public fields and methods below.
 */
class ProvaPaulistaFragment : Fragment() {

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: TaskListBinding
    /**
     * Scoped to this fragment through ViewModelProvider(this, factory), so it survives
     * configuration changes with the fragment.
     */
    lateinit var viewModel: ProvaPaulistaViewModel
    /**
     * Scoped to the activity, so it is shared with the activity's other users of MasterViewModel;
     * it stays unassigned if activity was null in onCreateView.
     */
    lateinit var masterViewModel: MasterViewModel
    var tarefasAdapter: TarefasAdapter? = null
    lateinit var listaStatus: List<StatusTarefa>
    var scrollListener: InfiniteScrollListener? = null
    /**
     * Set on each onResume to true when loadTarefas found no turmas (null or empty list).
     */
    var dataMissing = false
    /**
     * Reset to 0 by every forced loadTarefas; unforced calls leave it unchanged.
     */
    var selectedPage = 0

    /**
     * Both branches touch the same eight properties, so each call fully reverses the other state;
     * while loading, footer, body and header are disabled and cannot take clicks.
     */
    fun setLoadingState(isLoading: Boolean) {
        if (isLoading)
            binding.apply {
                divider.visibility = View.VISIBLE
                separatorBottom.visibility = View.VISIBLE
                separatorLower.visibility = View.VISIBLE
                separatorUpper.visibility = View.VISIBLE
                separatorTop.visibility = View.VISIBLE
                footer.isEnabled = false
                body.isEnabled = false
                header.isEnabled = false
            } else binding.apply {
            divider.visibility = View.GONE
            separatorBottom.visibility = View.GONE
            separatorLower.visibility = View.GONE
            separatorUpper.visibility = View.GONE
            separatorTop.visibility = View.GONE
            footer.isEnabled = true
            body.isEnabled = true
            header.isEnabled = true
        }
    }

    /**
     * Returns true as soon as turmas are present, even when no request is made because the status
     * value, turmaSelecionada or statusAtual is null; false only for a null or empty turmas list.
     */
    fun loadTarefas(force: Boolean): Boolean {
        val turmas = viewModel.turmasLiveData.value
        if (turmas != null && turmas.isNotEmpty()) {
            // A forced load hides the list, shows the container and starts paging from page 0
            // again.
            if (force) {
                binding.recyclerView.visibility = View.GONE
                binding.container.visibility = View.VISIBLE
                selectedPage = 0
            }
            binding.subtitleLabel.visibility = View.GONE
            // The value of statusLiveData is what refreshTarefas receives as the user;
            // openTarefaDialog reads its nome and apelido too.
            val usuario = viewModel.statusLiveData.value
            if (usuario != null) {
                val turma = viewModel.turmaSelecionada
                if (turma != null) {
                    val statusTarefa = viewModel.statusAtual
                    if (statusTarefa != null) {
                        viewModel.apply {
                            val componente = componenteSelecionado
                            val tarefas = tarefasLiveData.value
                            // Continue after the loaded items only when the filters did not change
                            val cachedData = if (!force && componenteAtivo == componente &&
                                turmaAtual == turma && statusPendente == statusTarefa &&
                                !tarefas.isNullOrEmpty()
                            ) tarefas.size else 0
                            // These are written only after the offset above is computed, so that
                            // comparison sees the previous request's filters. Example: with 20
                            // cached tasks and the same three filters, an unforced call passes 20;
                            // after any filter change, or with force, it passes 0.
                            componenteAtivo = componente
                            turmaAtual = turma
                            statusPendente = statusTarefa
                            // componenteAtivo and statusPendente here are the values just assigned
                            // above, i.e. the current selections.
                            refreshTarefas(cachedData, tarefas, turma, componenteAtivo, usuario, statusPendente)
                        }
                    }
                }
            }
            return true
        }
        return false
    }

    /** The pickers' choices: a turma or a status goes through the callback's kinds 2 and 1. */
    fun onTurmaSelected(turma: Turma) = ProvaPaulistaCallback(this, 2)(turma)

    fun onTarefaCountSelected(status: StatusTarefa) = ProvaPaulistaCallback(this, 1)(status)

    /**
     * indexOf gives -1 when the componente is not in the list, and a null list gives 0; the label
     * is updated before the forced reload.
     */
    fun onComponenteSelected(componente: Componente) {
        viewModel.componenteSelecionado = componente
        viewModel.componenteIndex = viewModel.componentesLiveData.value?.indexOf(componente) ?: 0
        binding.componenteLabel.text = componente.nome
        loadTarefas(true)
    }

    /**
     * Every resume reloads from the start; a false result (no turmas yet) is kept in dataMissing.
     */
    override fun onResume() {
        super.onResume()
        dataMissing = !loadTarefas(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent and not attached; the container argument is not used.
        val view = layoutInflater.inflate(R.layout.fragment_prova_paulista, null, false)
        // Holds the id of the view being checked, so an early exit from the block below leaves it
        // naming the first view that failed.
        var missingId = R.id.animation_view
        var boundBinding: TaskListBinding? = null
        // Each step sets missingId and then checks its view for null; any null exits the block
        // with boundBinding still null. Views checked but not kept only have to exist in the
        // layout.
        run lookup@{
            if (a_2.q(R.id.animation_view, view) as LottieAnimationView? == null) return@lookup
            missingId = R.id.appCompatImageView6
            if (a_2.q(R.id.appCompatImageView6, view) as AppCompatImageView? == null) return@lookup
            missingId = R.id.appCompatImageView61
            if (a_2.q(R.id.appCompatImageView61, view) as AppCompatImageView? == null) return@lookup
            missingId = R.id.appCompatImageView62
            if (a_2.q(R.id.appCompatImageView62, view) as AppCompatImageView? == null) return@lookup
            missingId = R.id.btn_recarregar_tarefas
            val btnRecarregarTarefas =
                a_2.q(R.id.btn_recarregar_tarefas, view) as AppCompatButton? ?: return@lookup
            missingId = R.id.btn_recarregar_turmas
            val btnRecarregarTurmas =
                a_2.q(R.id.btn_recarregar_turmas, view) as AppCompatButton? ?: return@lookup
            missingId = R.id.center_guideline
            if (a_2.q(R.id.center_guideline, view) as Guideline? == null) return@lookup
            missingId = R.id.cover_lbl_componentes
            val coverLblComponentes = a_2.q(R.id.cover_lbl_componentes, view) as View? ?: return@lookup
            missingId = R.id.cover_lbl_status
            val coverLblStatus = a_2.q(R.id.cover_lbl_status, view) as View? ?: return@lookup
            missingId = R.id.cover_spn_componente
            val coverSpnComponente = a_2.q(R.id.cover_spn_componente, view) as View? ?: return@lookup
            missingId = R.id.cover_spn_status
            val coverSpnStatus = a_2.q(R.id.cover_spn_status, view) as View? ?: return@lookup
            missingId = R.id.cover_spn_turmas
            val coverSpnTurmas = a_2.q(R.id.cover_spn_turmas, view) as View? ?: return@lookup
            // A root that is not a ConstraintLayout throws ClassCastException here, which the null
            // checks do not catch.
            val root = view as ConstraintLayout
            missingId = R.id.img_nenhuma_turma
            if (a_2.q(R.id.img_nenhuma_turma, view) as AppCompatImageView? == null) return@lookup
            missingId = R.id.iv_boletim
            if (a_2.q(R.id.iv_boletim, view) as AppCompatImageView? == null) return@lookup
            missingId = R.id.lbl_componentes
            if (a_2.q(R.id.lbl_componentes, view) as TextView? == null) return@lookup
            missingId = R.id.lbl_status
            if (a_2.q(R.id.lbl_status, view) as TextView? == null) return@lookup
            missingId = R.id.rv_prova
            val rvProva = a_2.q(R.id.rv_prova, view) as RecyclerView? ?: return@lookup
            missingId = R.id.spn_componente
            val spnComponente = a_2.q(R.id.spn_componente, view) as ConstraintLayout? ?: return@lookup
            missingId = R.id.spn_status
            val spnStatus = a_2.q(R.id.spn_status, view) as ConstraintLayout? ?: return@lookup
            missingId = R.id.spn_turmas
            val spnTurmas = a_2.q(R.id.spn_turmas, view) as ConstraintLayout? ?: return@lookup
            missingId = R.id.textView12
            if (a_2.q(R.id.textView12, view) as TextView? == null) return@lookup
            missingId = R.id.txt_carregando
            if (a_2.q(R.id.txt_carregando, view) as TextView? == null) return@lookup
            missingId = R.id.txt_componente_selecionado
            val txtComponenteSelecionado =
                a_2.q(R.id.txt_componente_selecionado, view) as TextView? ?: return@lookup
            missingId = R.id.txt_falha_carregar_turma
            if (a_2.q(R.id.txt_falha_carregar_turma, view) as TextView? == null) return@lookup
            missingId = R.id.txt_nenhuma_prova
            val txtNenhumaProva = a_2.q(R.id.txt_nenhuma_prova, view) as TextView? ?: return@lookup
            missingId = R.id.txt_nenhuma_turma
            if (a_2.q(R.id.txt_nenhuma_turma, view) as TextView? == null) return@lookup
            missingId = R.id.txt_recarregar_tarefas
            if (a_2.q(R.id.txt_recarregar_tarefas, view) as TextView? == null) return@lookup
            missingId = R.id.txt_status_selecionado
            val txtStatusSelecionado =
                a_2.q(R.id.txt_status_selecionado, view) as TextView? ?: return@lookup
            missingId = R.id.txt_turma_selecionada
            val txtTurmaSelecionada =
                a_2.q(R.id.txt_turma_selecionada, view) as TextView? ?: return@lookup
            missingId = R.id.view_carregando
            val viewCarregando = a_2.q(R.id.view_carregando, view) as FrameLayout? ?: return@lookup
            missingId = R.id.view_falha_carregar_tarefas
            val viewFalhaCarregarTarefas =
                a_2.q(R.id.view_falha_carregar_tarefas, view) as ConstraintLayout? ?: return@lookup
            missingId = R.id.view_falha_carregar_turma
            val viewFalhaCarregarTurma =
                a_2.q(R.id.view_falha_carregar_turma, view) as ConstraintLayout? ?: return@lookup
            missingId = R.id.view_nenhuma_turma
            val viewNenhumaTurma =
                a_2.q(R.id.view_nenhuma_turma, view) as ConstraintLayout? ?: return@lookup
            // Reached only when every check above passed, so boundBinding is non-null exactly on
            // full success.
            boundBinding = TaskListBinding(
                root,
                btnRecarregarTarefas, btnRecarregarTurmas, coverLblComponentes, coverLblStatus,
                coverSpnComponente, coverSpnStatus, coverSpnTurmas, rvProva, spnComponente,
                spnStatus, spnTurmas, txtComponenteSelecionado, txtNenhumaProva,
                txtStatusSelecionado, txtTurmaSelecionada, viewCarregando,
                viewFalhaCarregarTarefas, viewFalhaCarregarTurma, viewNenhumaTurma
            )
        }
        // The message carries the full resource name of the missing view, taken from missingId.
        binding = boundBinding ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
        // The DAOs all come from one Room instance obtained with the activity, and each is wrapped
        // in its repository before going to the factory.
        val roomModule = RoomModule.getInstance(requireActivity())
        val usuarioDao = roomModule.usuarioDao()
        val usuarioRepository = UsuarioRepository(usuarioDao)
        val tarefaDao = roomModule.tarefaDao()
        val tarefaRepository = TarefaRepository(tarefaDao)
        val turmaDao = roomModule.turmaDao()
        val turmaRepository = p(turmaDao)
        val factory = RepositoryViewModelFactory(
            turmaRepository,
            tarefaRepository,
            usuarioRepository,
            usuarioRepository,
            0
        )
        viewModel = ViewModelProvider(this, factory)
            .get(ProvaPaulistaViewModel::class.java)
        // When activity is null here, the mensagem observer below is skipped as well, so
        // masterViewModel is never read uninitialized on that path.
        activity?.let { masterViewModel = ViewModelProvider(it).get(MasterViewModel::class.java) }
        // Shows the status selected when the view is created; a null statusAtual leaves the text
        // null.
        binding.dateLabel
            .text = viewModel.statusAtual?.nome
        // The string resource is parsed as HTML so its markup displays styled; loadTarefas hides
        // this label again whenever turmas exist.
        val spanned: Spanned = Html.fromHtml(
            getString(R.string.prova_nao_encontrada),
            Html.FROM_HTML_MODE_COMPACT
        )
        binding.subtitleLabel.text = spanned
        // Fixed order of the three status choices offered to the user.
        listaStatus = listOf(
            StatusTarefa.A_FAZER,
            StatusTarefa.CONCLUIDAS,
            StatusTarefa.VENCIDAS
        )
        // Each listener gets the fragment and a distinct integer from 0 to 4, one per clickable
        // view.
        binding.footer.setOnClickListener(ProvaPaulistaClickListener(this, 0))
        binding.body.setOnClickListener(ProvaPaulistaClickListener(this, 1))
        binding.header.setOnClickListener(ProvaPaulistaClickListener(this, 2))
        (binding.btnRecarregarTurmas as AppCompatButton).setOnClickListener(ProvaPaulistaClickListener(this, 3))
        (binding.btnRecarregarTarefas as AppCompatButton).setOnClickListener(ProvaPaulistaClickListener(this, 4))
        // Item taps and long taps use callbacks 9 and 10 on this fragment.
        tarefasAdapter = TarefasAdapter(false, true).apply {
            onItemClick = ProvaPaulistaCallback(this@ProvaPaulistaFragment, 9)
            onItemLongClick = ProvaPaulistaCallback(this@ProvaPaulistaFragment, 10)
        }
        binding.recyclerView.adapter = tarefasAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Must follow the layoutManager assignment above; the cast to LinearLayoutManager would
        // fail on a null manager.
        scrollListener = InfiniteScrollListener(
            binding.recyclerView.layoutManager as LinearLayoutManager,
            this,
            0
        )
        binding.recyclerView.addOnScrollListener(scrollListener!!)
        // The screen starts disabled until the data observers below change the state.
        setLoadingState(true)
        // Observers use viewLifecycleOwner, so they stop when the view is destroyed and a
        // recreated view adds fresh ones without doubling callbacks; kinds 3 to 7 map one to one
        // onto the five LiveData.
        viewModel.statusLiveData
            .observe(viewLifecycleOwner, LambdaObserver(7, ProvaPaulistaCallback(this, 3)))
        viewModel.turmasLiveData
            .observe(viewLifecycleOwner, LambdaObserver(7, ProvaPaulistaCallback(this, 4)))
        viewModel.componentesLiveData
            .observe(viewLifecycleOwner, LambdaObserver(7, ProvaPaulistaCallback(this, 5)))
        viewModel.tarefasLiveData
            .observe(viewLifecycleOwner, LambdaObserver(7, ProvaPaulistaCallback(this, 6)))
        viewModel.ultimaPagina
            .observe(viewLifecycleOwner, LambdaObserver(7, ProvaPaulistaCallback(this, 7)))
        activity?.let {
            // This observer is bound to the view lifecycle, so it is removed when this fragment's
            // view is gone.
            masterViewModel.mensagem
                .observe(viewLifecycleOwner, LambdaObserver(7, ProvaPaulistaCallback(this, 8)))
        }
        // Launched in viewModelScope, so the refresh keeps running past the view and is cancelled
        // only when the view model is cleared.
        viewModel.viewModelScope.launch {
            RefreshTarefasAction(viewModel).run()
        }
        return binding.root
    }


    companion object {
        /**
         * Takes the fragment explicitly because it is called from outside an instance; the
         * dialog's selection goes to callback kind 0.
         */
        fun openTarefaDialog(fragment: ProvaPaulistaFragment, tarefa: TarefaLista) {
            val supportFragmentManager = fragment.requireActivity().supportFragmentManager
            // Falls back to empty strings when statusLiveData has no value, so the dialog always
            // gets non-null title and subtitle.
            val nome = fragment.viewModel.statusLiveData.value?.nome ?: ""
            val apelido = fragment.viewModel.statusLiveData.value?.apelido ?: ""
            val listener = ProvaPaulistaCallback(fragment, 0)
            val dialog = TaskDetailDialog()
            dialog.tarefa = tarefa
            dialog.onSelected = listener
            dialog.isEssay = false
            // The tag "DialogDetalheTarefa" identifies this dialog in the activity's
            // supportFragmentManager.
            dialog.show(supportFragmentManager, "DialogDetalheTarefa")
            dialog.isExam = true
            dialog.title = nome
            dialog.subtitle = apelido
        }
    }
}
