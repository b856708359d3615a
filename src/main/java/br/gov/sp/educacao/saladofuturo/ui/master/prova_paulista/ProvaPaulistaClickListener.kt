/*
 * Handles clicks on the Prova Paulista screen. Kinds 0 to 2 each open a single-choice list dialog
 * of classes, statuses or components, built from view-model data with the current choice marked.
 * The pick is passed to the fragment before the dialog is dismissed. Kind 3 fetches user data for
 * the current status and shows the loading container, and any other kind reloads tasks. The
 * fragment and its viewModel, masterViewModel and binding must still be alive when a click
 * arrives.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.prova_paulista

import android.view.View
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.custom.ListaSelecaoDialogFragment
import br.gov.sp.educacao.saladofuturo.custom.SelectableItem
import br.gov.sp.educacao.saladofuturo.data.model.Componente
import br.gov.sp.educacao.saladofuturo.data.model.StatusTarefa
import br.gov.sp.educacao.saladofuturo.data.model.Turma

// kind selects which control of the fragment this listener serves
class ProvaPaulistaClickListener(
    private val fragment: ProvaPaulistaFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fm = fragment.requireActivity().supportFragmentManager
                val title = "TURMAS"
                // Marks the class at turmaIndex as selected; if no classes have loaded yet, the
                // dialog opens with an empty list.
                val items = fragment.viewModel.turmasLiveData.value?.mapIndexed { i, it ->
                    SelectableItem(it, it.nome, fragment.viewModel.turmaIndex == i)
                } ?: listOf()
                val dialog = ListaSelecaoDialogFragment<Turma>()
                dialog.title = title
                dialog.onItemSelected = { item ->
                    fragment.onTurmaSelected(item)
                    dialog.dismiss()
                }
                dialog.dataSet = items
                dialog.showFilter = false
                dialog.show(fm, "DialogListaSelecao")
            }

            1 -> {
                val fm = fragment.requireActivity().supportFragmentManager
                val title = fragment.getString(R.string.status_das_provas)
                // The selected status is the one whose position equals tarefaCount, so tarefaCount
                // 2 marks the third entry of listaStatus.
                val items = fragment.listaStatus.mapIndexed { i, it ->
                    SelectableItem(it, it.nome, fragment.viewModel.tarefaCount == i)
                }
                val dialog = ListaSelecaoDialogFragment<StatusTarefa>()
                dialog.title = title
                dialog.onItemSelected = { item ->
                    fragment.onTarefaCountSelected(item)
                    dialog.dismiss()
                }
                dialog.dataSet = items
                dialog.showFilter = false
                dialog.show(fm, "DialogListaSelecao")
            }

            2 -> {
                // Unlike the class dialog, nothing opens until the component list has loaded.
                val componentes = fragment.viewModel.componentesLiveData.value ?: return
                val fm = fragment.requireActivity().supportFragmentManager
                val title = fragment.getString(R.string.componentes)
                val items = componentes.mapIndexed { i, it ->
                    SelectableItem(it, it.nome, fragment.viewModel.componenteIndex == i)
                }
                val dialog = ListaSelecaoDialogFragment<Componente>()
                dialog.title = title
                dialog.onItemSelected = { item ->
                    fragment.onComponenteSelected(item)
                    dialog.dismiss()
                }
                dialog.dataSet = items
                // Only the component list shows a filter field.
                dialog.showFilter = true
                dialog.show(fm, "DialogListaSelecao")
            }
            3 -> {
                val status = fragment.viewModel.statusLiveData.value
                // With no status loaded, the click does nothing.
                if (status != null) {
                    fragment.masterViewModel.fetchUserData(status)
                    // The secondary button is disabled and dimmed to half opacity while the
                    // loading container replaces the content.
                    fragment.binding.secondaryButton.isEnabled = false
                    fragment.binding.secondaryButton.alpha = 0.5f
                    fragment.binding.container.visibility = View.VISIBLE
                    fragment.binding.contentLayout.visibility = View.GONE
                }
            }

            else -> {
                // Any kind other than 0 to 3 lands here: it reloads tasks, disables and dims the
                // primary button, and hides the overlay.
                fragment.loadTarefas(true)
                fragment.binding.primaryButton.isEnabled = false
                fragment.binding.primaryButton.alpha = 0.5f
                fragment.binding.overlay.visibility = View.GONE
            }
        }
    }
}
