package androidx.navigation

import androidx.fragment.app.DialogFragment
import br.gov.sp.educacao.saladofuturo.data.model.Componente
import br.gov.sp.educacao.saladofuturo.ui.master.tarefas.TarefasFragment

/**
 * App code in a library package, written from its callers. Kinds 5 and 6 hand a dialog's choice
 * to [callback] and close [dialog]: 6 is ReorderWordsDialog's confirm (the ordered words), 5 a
 * ListaSelecaoDialogFragment's picked item (TarefasClickListener). Kind 10 is the Tarefas tab's
 * componente choice: [callback] is the fragment, [dialog] the componente list.
 */
class m(private val kind: Int, private val callback: Any, private val dialog: Any) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: Any?) {
        when (kind) {
            10 -> {
                val fragment = callback as TarefasFragment
                val componente = item as Componente
                fragment.viewModel.componenteSelecionado = componente
                fragment.viewModel.indiceComponente = (dialog as List<*>).indexOf(componente)
                fragment.binding.txtComponenteSelecionado.text = componente.nome
                fragment.loadTarefas(true)
            }
            else -> {
                (callback as (Any?) -> Unit)(item)
                (dialog as DialogFragment).dismiss()
            }
        }
    }
}
