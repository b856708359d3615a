/*
 * Handles the task screen's buttons, choosing the behaviour from the action code given at
 * construction. Codes 0, 1 and 2 open a ListaSelecaoDialogFragment for classes, status filters or
 * subjects, pre-selecting the entry whose index the view model remembers. Codes 3 and 4 restart
 * loading of classes or tasks and disable the matching retry button while it runs. Any other code
 * opens the points page in WebViewActivity. Every branch reads shared state from the fragment and
 * its view model, so that state decides what the dialogs list and what the page receives.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.tarefas

import android.content.Intent
import android.view.View
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.custom.ListaSelecaoDialogFragment
import br.gov.sp.educacao.saladofuturo.custom.SelectableItem
import br.gov.sp.educacao.saladofuturo.data.model.Componente
import br.gov.sp.educacao.saladofuturo.data.model.StatusTarefa
import br.gov.sp.educacao.saladofuturo.data.model.Turma
import br.gov.sp.educacao.saladofuturo.ui.webview.WebViewActivity

class TarefasClickListener(
    val fragment: TarefasFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // Class picker: if the class list has not loaded yet the dialog still opens, but
            // empty.
            0 -> {
                val fragmentManager = fragment.requireActivity().supportFragmentManager
                // The entry at viewModel.indiceTurma is marked selected; an index that matches no
                // entry selects nothing.
                val itemsSelect = fragment.viewModel.turmaIdsLiveData.value?.mapIndexed { index, turma ->
                    SelectableItem(turma, turma.nome, index == fragment.viewModel.indiceTurma)
                } ?: emptyList()

                ListaSelecaoDialogFragment<Turma>()
                    .apply {
                        title = "TURMAS"
                        onItemSelected = androidx.navigation.m(5, TarefasActionHandler(fragment, 2), this)
                        dataSet = itemsSelect
                        showFilter = false
                    }
                    .show(fragmentManager, "DialogListaSelecao")
            }

            // Status picker built from the fragment's own filter list, with indiceAnterior as the
            // current choice.
            1 -> {
                val fragmentManager = fragment.requireActivity().supportFragmentManager
                val itemsSelect = fragment.statusFiltros.mapIndexed { index, item ->
                    SelectableItem(item, item.nome, index == fragment.viewModel.indiceAnterior)
                }

                ListaSelecaoDialogFragment<StatusTarefa>()
                    .apply {
                        title = "STATUS"
                        onItemSelected = androidx.navigation.m(5, TarefasActionHandler(fragment, 1), this)
                        dataSet = itemsSelect
                        showFilter = false
                    }
                    .show(fragmentManager, "DialogListaSelecao")
            }

            2 -> {
                val componentes = fragment.viewModel.componentesLiveData.value
                // Unlike the class picker, the subject dialog is not shown at all until the
                // subject list has loaded.
                if (componentes != null) {
                    val fragmentManager = fragment.requireActivity().supportFragmentManager
                    val itemsSelect = componentes.mapIndexed { index, item ->
                        SelectableItem(item, item.nome, index == fragment.viewModel.indiceComponente)
                    }
                    val componenteSelecionado = androidx.navigation.m(10, fragment, componentes)

                    ListaSelecaoDialogFragment<Componente>()
                        .apply {
                            title = "COMPONENTES"
                            onItemSelected = androidx.navigation.m(5, componenteSelecionado, this)
                            dataSet = itemsSelect
                            // Filtering is enabled only for the subject picker.
                            showFilter = true
                        }
                        .show(fragmentManager, "DialogListaSelecao")
                }
            }

            // Retrying class loading needs the current user; without one the tap does nothing.
            3 -> {
                val usuario = fragment.viewModel.usuarioLiveData.value
                if (usuario != null) {
                    with(fragment) {
                        masterViewModel.identifyUser(usuario)
                        // The retry button is disabled and dimmed to half opacity while the
                        // loading view is shown and the failure view hidden.
                        binding.btnRecarregarTurmas.isEnabled = false
                        binding.btnRecarregarTurmas.alpha = 0.5f
                        binding.viewCarregando.visibility = View.VISIBLE
                        binding.viewFalhaCarregarTurma.visibility = View.GONE
                    }
                }
            }

            4 -> {
                with(fragment) {
                    // The task retry has no user check and shows no loading view of its own here.
                    loadTarefas(true)
                    binding.btnRecarregarTarefas.isEnabled = false
                    binding.btnRecarregarTarefas.alpha = 0.5f
                    binding.viewFalhaCarregarTarefas.visibility = View.GONE
                }
            }

            else -> {
                // Points page: opened only when a user is loaded, and the session token always
                // goes into the query.
                val usuario = fragment.viewModel.usuarioLiveData.value
                if (usuario != null) {
                    val turma = fragment.viewModel.turmaSelecionada
                    val token = usuario.tokenSessao
                    val context = fragment.requireContext()

                    // With no selected class only auth_token is sent; otherwise targets come from
                    // the class code when not blank, each group id as a whole number, and
                    // code:nickname when the nickname is not blank; distinct() drops repeats, e.g.
                    // code "5" plus group 5 yields one publication_target=5.
                    val params = mutableListOf("auth_token=$token").apply {
                        if (turma != null) {
                            addAll(
                                buildList {
                                    if (turma.codigo.isNotBlank())
                                        add(turma.codigo)
                                    turma.grupos?.let { grupos ->
                                        addAll(grupos.map { it.toLong().toString() })
                                    }
                                    if (usuario.apelido.isNotBlank())
                                        add(turma.codigo + ":" + usuario.apelido)
                                }.distinct()
                                    .map { teamId -> "publication_target=$teamId" }
                            )
                        }
                    }
                    // All parameters are joined with & into the points page query string.
                    val url = "https://saladofuturo.educacao.sp.gov.br/mobile/tarefas/pontos?${params.joinToString("&")}"
                    // The web view receives a title, a flag to hide the navigation bar and the
                    // built URL as extras.
                    val intent = Intent(context, WebViewActivity::class.java).apply {
                        putExtra("EXTRA_TITLE", fragment.getString(R.string.meus_pontos))
                        putExtra("EXTRA_HIDE_NAVBAR", true)
                        putExtra("EXTRA_URL", url)
                    }
                    fragment.startActivity(intent)
                }
            }
        }
    }
}
