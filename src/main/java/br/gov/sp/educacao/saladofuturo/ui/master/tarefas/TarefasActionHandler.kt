/*
 * Acts as a callback that routes each value by the kind fixed at construction, casting the value
 * to the type that branch expects. Some branches change the fragment's view model selection
 * (status, class, component) and restart loading with loadTarefas(true). Others react to loaded
 * task lists by switching the loading, empty and failure views, or switch pagination on the list.
 * The rest open a task, either directly or through a detail dialog whose own callback is another
 * handler of kind 0. The handler keeps no state; everything it changes lives in the fragment, its
 * binding and its view models.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.tarefas

import android.support.v4.media.session.a_2
import android.view.View
import androidx.lifecycle.viewModelScope
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.base.SyncDialogActivity as BaseActivity
import br.gov.sp.educacao.saladofuturo.custom.TaskDetailDialog
import br.gov.sp.educacao.saladofuturo.data.model.StatusTarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaLista
import br.gov.sp.educacao.saladofuturo.data.model.Turma
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import kotlinx.coroutines.launch

 /**
  * Kinds 0 to 9 have their own branches; any other kind falls to the last branch, which opens the
  * task like kind 0 but does not accept null.
  */
 class TarefasActionHandler(val fragment: TarefasFragment, val kind: Int): (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The detail sheet's close reports null: nothing opens.
                val it = value as TarefaLista? ?: return

                fragment.openTarefa( it )
            }

            1 -> {
                // Unlike kind 0, this cast has no null fallback.
                val it = value as StatusTarefa

                fragment.viewModel.statusFiltro = it

                with(fragment.viewModel) {
                    // indexOf gives -1 when the status is not in statusFiltros.
                    indiceAnterior = fragment.statusFiltros.indexOf(it)
                }

                fragment.binding.txtStatusSelecionado.text = it.nome

                // The reload runs after the filter and its label are set, so it queries with the
                // new status.
                fragment.loadTarefas( true )

                a_2.w( fragment.binding.txtStatusSelecionado.text.toString(), 1, 2 )
            }

            2 -> {
                val it = value as Turma

                with(fragment.viewModel) {
                    turmaSelecionada = it
                    // indexOf gives -1 when the class is not in the loaded class list.
                    indiceTurma = turmaIdsLiveData.value!!.indexOf(it)
                }

                fragment.binding.txtTurmaSelecionada.text = fragment.viewModel.turmaSelecionada?.nome

                fragment.viewModel.componentesLiveData.value?.let { list ->
                    fragment.viewModel.componenteSelecionado = list.first()
                    fragment.viewModel.indiceComponente = 0
                }

                fragment.viewModel.usuarioLiveData.value?.let { usuario ->
                    fragment.viewModel.turmaSelecionada?.let { turma ->
                        val retorno = mutableSetOf<String>().apply {
                            if (turma.codigo.isNotBlank()) add(turma.codigo)
                            turma.grupos?.map { grupo -> grupo.toString() }?.let { addAll(it) }
                            if (usuario.apelido.isNotBlank()) add("${turma.codigo}:${usuario.apelido}")
                        }

                        fragment.viewModel.carregarComponentes(usuario = usuario, turmaIds = retorno.toList())
                    }
                }

                fragment.loadTarefas( true )

                a_2.w( fragment.binding.txtTurmaSelecionada.text.toString(), 1, 1 )
            }

            3 -> {
                val it = value as Usuario?

                fragment.viewModel.usuarioLiveData.value?.let {
                    // This runs in viewModelScope and only when a user is already loaded; the
                    // classes are reloaded for that user.
                    fragment.viewModel.viewModelScope.launch {
                        carregarTurmas(usuario = it, viewModel = fragment.viewModel)
                    }
                }
            }

            4 -> {
                val it = value as MutableList<TarefaLista>?

                with(fragment.binding) {
                    // All three status views are hidden first, then at most one is shown again
                    // below.
                    viewCarregando.visibility = View.GONE
                    txtNehumaTarefa.visibility = View.GONE
                    viewFalhaCarregarTarefas.visibility = View.GONE
                }

                if ( !it.isNullOrEmpty() ) {
                    with(fragment) {
                        setLoading(false)

                        binding.txtTurmaSelecionada.text = viewModel.turmaSelecionada?.nome
                        binding.spnTurmas.isEnabled = true

                        // A load that was requested while this list was loading runs now.
                        if (loadPending) loadTarefas( true )
                    }
                }
                else {
                    // An empty or null list keeps the loading state on.
                    fragment.setLoading(true)

                    // A null flag is treated like false, so only the "no tasks" text is shown.
                    when ( fragment.masterViewModel.carregandoMutable.value ) {
                        true -> {
                            with(fragment.binding) {
                                viewFalhaCarregarTarefas.visibility = View.VISIBLE

                                with(btnRecarregarTarefas) {
                                    isEnabled = true
                                    alpha = 1.0f
                                }
                            }

                            ( fragment.activity as BaseActivity ).run {
                                // Message type 2 is shown with the load-error text, next to the
                                // retry button, which is enabled at full opacity.
                                showMessage( 2, fragment.getString( R.string.erro_ao_carregar_atividades ) )
                            }
                        }

                        else -> { fragment.binding.txtNehumaTarefa.visibility = View.VISIBLE }
                    }
                }
            }

            5 -> {
                fragment.binding.txtComponenteSelecionado.text = fragment.viewModel.componenteSelecionado?.nome
            }

            6 -> {
                val it = value as MutableList<TarefaLista>?

                fragment.tarefasAdapter.submitList(it)

                with(fragment.binding) {
                    viewCarregando.visibility = View.GONE
                    viewFalhaCarregarTarefas.visibility = View.GONE

                    if ( it.isNullOrEmpty() ) {
                        txtNehumaTarefa.visibility = View.VISIBLE

                        // The failure view and message appear only when falhaAoCarregar is exactly
                        // true; otherwise only the empty text shows.
                        when ( fragment.viewModel.falhaAoCarregar.value ) {
                            true -> {
                                viewFalhaCarregarTarefas.visibility = View.VISIBLE

                                with(btnRecarregarTarefas) {
                                    isEnabled = true
                                    alpha = 1.0f
                                }

                                ( fragment.activity as BaseActivity ).run {
                                    showMessage( 2, fragment.getString( R.string.erro_ao_carregar_atividades ) )
                                }
                            }
                            else -> { }
                        }
                    }
                    else txtNehumaTarefa.visibility = View.GONE

                    // rvTarefas is shown for a non-empty list and is never hidden here.
                    if ( it?.isNotEmpty() == true ) rvTarefas.visibility = View.VISIBLE
                }
            }

            7 -> {
                val it = value as Boolean

                with(fragment.binding.rvTarefas) {
                    // Clearing first means paginationListener is attached at most once. A true
                    // value leaves the list with no scroll listener.
                    clearOnScrollListeners()
                    if ( !it ) addOnScrollListener(fragment.paginationListener)
                }
            }

            8 -> {
                val it = value as List<*>?

                fragment.viewModel.usuarioLiveData.value?.let {
                    fragment.viewModel.viewModelScope.launch {
                        // Same reload as kind 3: the value is not read, and the current user from
                        // usuarioLiveData is used.
                        carregarTurmas(usuario = it, viewModel = fragment.viewModel)
                    }
                }
            }

            9 -> {
                val it = value as TarefaLista

                with(fragment.requireActivity().supportFragmentManager) {
                    TaskDetailDialog().run {
                        tarefa = it

                        // A kind 0 handler opens the chosen task, while a null result from the
                        // dialog opens nothing.
                        onSelected = TarefasActionHandler(fragment, 0)

                        isEssay = false

                        show(this@with, "DialogDetalheTarefa")

                        isExam = false
                        title = ""
                        subtitle = ""
                    }
                }
            }

            else -> {
                // Falls through for every kind not matched above.
                val it = value as TarefaLista

                fragment.openTarefa( it )
            }
        }
    }
}
