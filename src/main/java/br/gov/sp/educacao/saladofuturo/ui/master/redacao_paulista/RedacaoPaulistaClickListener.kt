/*
 * Turns taps on the Redação Paulista screen into actions picked by the integer code given at
 * construction. Codes 0 to 2 open a selection dialog for classes, statuses or components, code 3
 * starts a user data refresh, and any other code reloads the task list. Each dialog list is built
 * from data the fragment or its view model already holds. The current choice is marked by
 * comparing each item's position with a stored index. Picks go to RedacaoPaulistaCallback, or to a
 * local lambda for components, and the dialog closes itself after each pick.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.redacao_paulista

import android.view.View

import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.custom.SelectableItem
import br.gov.sp.educacao.saladofuturo.custom.ListaSelecaoDialogFragment
import br.gov.sp.educacao.saladofuturo.data.model.Componente
import br.gov.sp.educacao.saladofuturo.data.model.StatusTarefa
import br.gov.sp.educacao.saladofuturo.data.model.Turma

/**
 * Holds the host fragment, whose view model, bindings and loadTarefas are reached directly, and
 * the action code that picks the branch in onClick.
 */
class RedacaoPaulistaClickListener(
    val fragment: RedacaoPaulistaFragment,
    val action: Int,
) : View.OnClickListener {
    /**
     * The clicked view is ignored, so the behaviour depends only on action.
     */
    override fun onClick(v: View?) {
        when (action) {
            0->{
                // If the class options have not loaded, the dialog still opens, with an empty
                // list. An item is marked selected when its position equals
                // indiceTurmaSelecionada, so with index 1 and three classes only the second one is
                // checked.
                val turmas = fragment.viewModel.turmasOpcoesLive.value
                    ?.mapIndexed { index, turma ->
                        SelectableItem(
                            data = turma,
                            title = turma.nome,
                            selected = index == fragment.viewModel.indiceTurmaSelecionada
                        )
                    } ?: emptyList()

                // The callback is built with code 2, which is separate from the action code 0 that
                // led to this branch.
                val onItemSelect = RedacaoPaulistaCallback(fragment, 2)
                ListaSelecaoDialogFragment<Turma>().apply {
                    title = "TURMAS"
                    dataSet = turmas
                    // Repassa a seleção e fecha o diálogo
                    onItemSelected = { item ->
                        onItemSelect(item)
                        dismiss()
                    }
                    showFilter = false
                    show(
                        fragment.requireActivity().supportFragmentManager,
                        "DialogListaSelecao"
                    )
                }
            }
            1->{
                // The selected mark uses quantidadeInicial as a position, so a value of 0 checks
                // the first status.
                val statuses = fragment.listaStatus.mapIndexed { index, status ->
                    SelectableItem(
                        data = status,
                        title = status.nome,
                        selected = index == fragment.viewModel.quantidadeInicial
                    )
                }
                // Status picks go to the callback with code 1.
                val onItemSelect = RedacaoPaulistaCallback(fragment, 1)
                // 2. Instanciar o Fragment (sem passar dados no construtor)
                val dialog = ListaSelecaoDialogFragment<StatusTarefa>()
                // 3. Configurar os dados após a criação
                dialog.apply {
                    title = fragment.getString(R.string.status_das_redacoes)
                    dataSet = statuses
                    onItemSelected = { item ->
                        onItemSelect(item)
                        dismiss()
                    }
                    showFilter = false
                }
                // 4. Mostrar o diálogo
                dialog.show(
                    fragment.requireActivity().supportFragmentManager,
                    "DialogListaSelecao"
                )
            }
            2 ->{
                val componentes =
                    fragment.viewModel.componentesLive.value ?: return // Dados ainda não chegaram

                // The selected mark follows contadorComponente, which the picker below rewrites,
                // so reopening the dialog checks the component chosen last.
                val componenteItems = componentes.mapIndexed { index, componente ->
                    SelectableItem(
                        data = componente,
                        title = componente.nome,
                        selected = index == fragment.viewModel.contadorComponente
                    )
                }
                // Guarda o componente escolhido e sua posição, mostra seu nome e recarrega as redações
                val onItemSelect: (Componente) -> Unit = { componente ->
                    fragment.viewModel.componenteAtual = componente
                    fragment.viewModel.contadorComponente = componentes.indexOf(componente)
                    fragment.binding.statusLabel.text = componente.nome
                    fragment.loadTarefas(true)
                }
                // 2. Instanciar o Fragment (sem passar dados no construtor)
                val dialog = ListaSelecaoDialogFragment<Componente>()
                // 3. Configurar os dados após a criação
                dialog.apply {
                    title = "COMPONENTES"
                    dataSet = componenteItems
                    // indexOf searches the same list that built the dialog, so the picked item is
                    // found there. If two entries are equal, the first position is the one stored.
                    onItemSelected = { item ->
                        onItemSelect(item)
                        dismiss()
                    }
                    // The component list is the only one of the three that offers filtering.
                    showFilter = true
                }

                // 4. Mostrar o diálogo
                dialog.show(
                    fragment.requireActivity().supportFragmentManager,
                    "DialogListaSelecao"
                )
            }
            3 ->{
                val turmas = fragment.viewModel.turmasLive.value
                val usuario = fragment.viewModel.usuarioLive.value
                // Nothing happens until both the classes and the user have values.
                if(turmas != null && usuario != null){
                    // The classes are refreshed for the tab's user (MasterViewModel.fetchUserData).
                    fragment.masterViewModel.fetchUserData(usuario)
                    // The secondary button is dimmed and disabled, and the content is swapped for
                    // the container view. Nothing in this listener reverses these changes.
                    fragment.binding.secondaryButton.isEnabled = false
                    fragment.binding.secondaryButton.alpha = 0.5f
                    fragment.binding.container.visibility = View.VISIBLE
                    fragment.binding.contentLayout.visibility = View.GONE
                }
            }
            else ->{
                // Reloads the tasks with true, as a component pick does, then disables and dims
                // the primary button and hides the overlay.
                fragment.loadTarefas(true)
                fragment.binding.primaryButton.isEnabled = false
                fragment.binding.primaryButton.alpha = 0.5f
                fragment.binding.overlay.visibility = View.GONE
            }
        }
    }

}
