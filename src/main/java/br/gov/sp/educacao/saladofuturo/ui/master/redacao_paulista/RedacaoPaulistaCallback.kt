/*
 * Routes the fragment's UI and observer callbacks to one of ten handlers chosen by caseId each
 * time the object is invoked, and any id outside 0 through 9 behaves like case 0. The status and
 * turma selection handlers update the fragment's view model state and relabel the header. They
 * then force a task reload through loadTarefas(true). The turma, componente and tarefa handlers
 * toggle container, content, footer, overlay and list visibility, and show an error through the
 * hosting SyncDialogActivity when loading failed. Case 9 opens a TaskDetailDialog whose onSelected
 * is a new callback with caseId 0, so picking a task there flows back into openRedacao.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.redacao_paulista

import android.support.v4.media.session.a_2
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.base.SyncDialogActivity
import br.gov.sp.educacao.saladofuturo.custom.TaskDetailDialog
import br.gov.sp.educacao.saladofuturo.data.model.StatusTarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaLista
import br.gov.sp.educacao.saladofuturo.data.model.Turma
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import kotlinx.coroutines.launch

/**
 * Consolidates small callback lambdas used by RedacaoPaulistaFragment.
 * Each invoke handles a different UI callback.
 */
class RedacaoPaulistaCallback(
    private val fragment: RedacaoPaulistaFragment,
    private val caseId: Int
) : (Any?) -> Unit {

    /**
     * p1 is cast to whatever type the selected case expects. A null or wrong-typed argument in
     * cases 1, 2, 7 and 9 makes the cast throw, while cases 0, 3, 4, 5, 6 and 8 cast to nullable
     * types and accept null.
     */
    override fun invoke(p1: Any?) {
        when (caseId) {
            0 -> {
                // Open the selected redacao; the detail dialog's close reports null: nothing opens.
                val data = p1 as TarefaLista? ?: return
                RedacaoPaulistaFragment.openRedacao(fragment, data)
            }
            1 -> {
                // Status selection
                val statusTarefaRetornada = p1 as StatusTarefa
                with(fragment.viewModel) {
                    statusTarefaAtual = statusTarefaRetornada
                    // This is the status's position in fragment.listaStatus, or -1 if it is
                    // absent; for example, the third status gives 2.
                    quantidadeInicial = fragment.listaStatus.indexOf(statusTarefaRetornada)
                }
                fragment.binding.dateLabel.setText(statusTarefaRetornada.name)
                // Both view model fields are assigned before this reload is requested.
                fragment.loadTarefas(true)
                val displayName = fragment.binding.dateLabel.text.toString()
                a_2.w(displayName, 2, 2)
            }
            2 -> {
                // Turma selection
                val turmaRetornada = p1 as Turma
                with(fragment.viewModel) {
                    turmaAtual = turmaRetornada
                    // The !! throws if turmasOpcoesLive has no list yet, and a turma missing from
                    // that list gives index -1.
                    indiceTurmaSelecionada = turmasOpcoesLive.value!!.indexOf(turmaRetornada)
                    fragment.binding.timeLabel.setText(turmaAtual?.nome)
                    val componentes = componentesLive.value
                    if (componentes != null) {
                        // Resets the component to the first one loaded (null for an empty list)
                        // and its counter to 0. When componentesLive has no value, both are left
                        // unchanged.
                        componenteAtual = componentes.firstOrNull()
                        fragment.viewModel.contadorComponente = 0
                    }
                }
                val usuario = fragment.viewModel.usuarioLive.value
                val turmaSelecionada = fragment.viewModel.turmaAtual
                // Builds a de-duplicated, insertion-ordered query set: the turma code when it is
                // not blank, each group passed through toLong().toString(), and a "codigo:apelido"
                // key when the user's apelido is not blank. For example, codigo "T1" with apelido
                // "nick" gives "T1" and "T1:nick".
                val gruposConsulta = mutableSetOf<String>().apply {
                    if (turmaSelecionada != null && turmaSelecionada.codigo?.isNotBlank() == true)
                        add(turmaSelecionada.codigo)
                    turmaSelecionada?.grupos?.let { grupos ->
                        addAll(grupos.map { it.toLong().toString() })
                    }
                    if (usuario != null && usuario.apelido?.isNotBlank() == true)
                        add("${turmaSelecionada?.codigo}:${usuario.apelido}")
                }
                // Components are fetched only when both the user and the turma are known, and the
                // set's insertion order carries into the list.
                if (usuario != null && turmaSelecionada != null) {
                    fragment.viewModel.buscarComponentes(usuario, gruposConsulta.toList())
                }
                // The task reload is requested whether or not components were fetched.
                fragment.loadTarefas(true)
                val displayName = fragment.binding.timeLabel.text.toString()
                a_2.w(displayName, 2, 1)
            }
            3 -> {
                // Usuario changed: reload for the current user
                val usuarioObservado = p1 as Usuario?
                val viewModel = fragment.viewModel
                // The observed argument is not used. The user is re-read from usuarioLive, so
                // nothing loads while it is null.
                val usuario = viewModel.usuarioLive.value
                if (usuario != null) {
                    // Launched in viewModelScope, so the load is cancelled when the view model is
                    // cleared, not when the fragment view goes away.
                    viewModel.viewModelScope.launch { viewModel.carregarTurmas(usuario) }
                }
            }
            4 -> {
                // Turmas loaded
                val turmas = p1 as List<*>?
                fragment.binding.container.isGone = true
                // Container, content and footer start hidden. With no turmas, only one of footer
                // or content is shown again, and container stays hidden in every branch.
                fragment.binding.contentLayout.isGone = true
                fragment.binding.footerLayout.isGone = true
                if (!turmas.isNullOrEmpty()) {
                    fragment.showEmptyState(false)
                    val turmaAtual = fragment.viewModel.turmaAtual
                    fragment.binding.timeLabel.setText(turmaAtual?.nome)
                    fragment.binding.footer.isEnabled = true
                    // Tasks are reloaded here only when fragment.pendingReload is set.
                    if (fragment.pendingReload)
                        fragment.loadTarefas(true)
                } else {
                    fragment.showEmptyState(true)
                    // With no turmas, a true carregandoMutable selects the retry path: footer
                    // visible, retry button enabled and fully opaque, plus an error message.
                    // Otherwise the content layout is shown.
                    if (fragment.masterViewModel.carregandoMutable.value == true) {
                        fragment.binding.footerLayout.isVisible = true
                        fragment.binding.retryButton.isEnabled = true
                        fragment.binding.retryButton.alpha = 1.0f
                        (fragment.activity as SyncDialogActivity).showMessage(
                            2,
                            fragment.getString(R.string.erro_ao_carregar_atividades)
                        )
                    } else {
                        fragment.binding.contentLayout.isVisible = true
                    }
                }
            }
            // The list argument is not used. The label shows viewModel.componenteAtual's name and
            // is emptied when that is null.
            5 -> {
                // Componentes loaded
                val componentes = p1 as List<*>?
                fragment.binding.statusLabel.text = fragment.viewModel.componenteAtual?.nome
            }
            6 -> {
                // Tarefas loaded
                val lista = p1 as List<TarefaLista>?
                fragment.tarefasAdapter?.submitList(lista)
                // The container and overlay are hidden for every result, and the overlay returns
                // only in the failure branch below.
                fragment.binding.container.isGone = true
                fragment.binding.overlay.isGone = true
                if (lista.isNullOrEmpty()) {
                    fragment.binding.subtitleLabel.isVisible = true
                    // An empty list while falhaAoCarregarLive is true shows the overlay, the enabled
                    // button and an error message.
                    if (fragment.viewModel.falhaAoCarregarLive.value == true) {
                        fragment.binding.overlay.isVisible = true
                        fragment.binding.primaryButton.isEnabled = true
                        fragment.binding.primaryButton.alpha = 1.0f
                        (fragment.activity as SyncDialogActivity).showMessage(
                            2,
                            fragment.getString(R.string.erro_ao_carregar_atividades)
                        )
                    }
                } else {
                    fragment.binding.subtitleLabel.isGone = true
                }
                // A non-empty list makes the recycler view visible, while an empty one leaves its
                // visibility as it was.
                if (!lista.isNullOrEmpty())
                    fragment.binding.recyclerView.isVisible = true
            }
            7 -> {
                // Reset the scroll listeners, re-attaching pagination when not on the last page
                val ultimaPagina = p1 as Boolean
                // Clearing first keeps listeners from piling up; pagination is attached only when
                // this is not the last page.
                fragment.binding.recyclerView.clearOnScrollListeners()
                if (!ultimaPagina)
                    // When paginationListener is null, nothing is attached, even before the last
                    // page.
                    fragment.paginationListener?.let { fragment.binding.recyclerView.addOnScrollListener(it) }
            }
            8 -> {
                // List changed: reload for the current user
                val listaObservada = p1 as List<*>?
                val viewModel = fragment.viewModel
                val usuario = viewModel.usuarioLive.value
                if (usuario != null) {
                    // Same reload as case 3, driven by usuarioLive rather than the observed list.
                    viewModel.viewModelScope.launch { viewModel.carregarTurmas(usuario) }
                }
            }
            9 -> {
                // Show the task details dialog
                val tarefa = p1 as TarefaLista
                val supportFragmentManager = fragment.requireActivity().supportFragmentManager
                TaskDetailDialog().apply {
                    this.tarefa = tarefa
                    // A fresh callback with caseId 0 routes the dialog's selection, or its null on
                    // close, through the open-redacao path.
                    onSelected = RedacaoPaulistaCallback(fragment, 0)
                    isEssay = true
                    show(supportFragmentManager, "DialogDetalheTarefa")
                    // These fields are set after show(), whose fragment transaction is committed
                    // asynchronously.
                    isExam = false
                    title = ""
                    subtitle = ""
                }
            }
            else -> {
                // Open the selected redacao; the detail dialog's close reports null: nothing opens.
                val data = p1 as TarefaLista? ?: return
                // Reached for any caseId outside 0 through 9, with the same null-tolerant handling
                // as case 0.
                RedacaoPaulistaFragment.openRedacao(fragment, data)
            }
        }
    }
}
