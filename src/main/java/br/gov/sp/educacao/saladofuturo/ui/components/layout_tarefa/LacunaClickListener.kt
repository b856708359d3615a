/*
 * Handles taps on a fill-in gap in one of two ways. Mode 0 clears the gap and gives its word back
 * to the selection pool. Mode 1 rebuilds the pool of unused words and opens a single-choice dialog
 * over it. A LacunaSelectionCallback then writes the picked word into the gap. Both paths finish
 * by calling onComplete and updateConfirmButton on the layout.
 */
package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import br.gov.sp.educacao.saladofuturo.custom.ListaSelecaoDialogFragment
import br.gov.sp.educacao.saladofuturo.custom.SelectableItem
import br.gov.sp.educacao.saladofuturo.data.model.TarefaQuestao
import br.gov.sp.educacao.saladofuturo.ui.components.LacunaView

class LacunaClickListener:View.OnClickListener {

    private val layout:PreencherLacunasLayout
    private val questao:TarefaQuestao
    val lacuna:LacunaView
    /**
     * Defaults to 0, which clears the gap. Only the first constructor sets it to 1, and any
     * non-zero value opens the picker.
     */
    var mode = 0

    constructor(layout:PreencherLacunasLayout,
                questao:TarefaQuestao,
                lacuna:LacunaView
    ){
        this.mode = 1
        this.layout = layout
        this.questao = questao
        this.lacuna = lacuna
    }

    /**
     * This constructor differs from the first only in argument order, and it leaves mode at 0.
     */
    constructor(questao:TarefaQuestao, lacuna:LacunaView, layout:PreencherLacunasLayout) {
        this.layout = layout
        this.questao = questao
        this.lacuna = lacuna
    }

    override fun onClick(view: View) {
        when(mode){
            0 -> {
                // The gap's tag must be an Int, because it is the key into palavrasRespondidas.
                // The emptied answer stays in the map as an empty string.
                questao.preencherLacunas?.palavrasRespondidas?.put(lacuna.tag as Int, "")
                questao.preencherLacunas?.palavrasParaExibirSelecao?.add(lacuna.palavra.getText().toString())
                lacuna.clearPalavra()
                layout.onComplete(questao)
                layout.updateConfirmButton()
            }
            else->{
                // Words are shuffled only when tarefa exists and isEncerrada is exactly false. A
                // finished task, a null task or a null flag keeps the stored order.
                val shuffled = if (layout.tarefa?.isEncerrada == false) {
                    questao.preencherLacunas?.palavras?.shuffled()
                } else {
                    questao.preencherLacunas?.palavras
                }
                questao.preencherLacunas?.palavrasParaExibirSelecao = shuffled?.toCollection(
                    ArrayList()
                )
                // Each answer removes one matching occurrence. With shuffled [a, b, a] and answers
                // {1: a}, the first a is removed from both lists, so the second a is kept and the
                // pool becomes [b, a].
                val selecoes = questao.preencherLacunas?.palavrasRespondidas?.values?.toCollection(ArrayList())
                shuffled?.forEach { p ->
                    if(selecoes?.firstOrNull { it == p } != null) {
                        selecoes?.remove(p)
                        questao.preencherLacunas?.palavrasParaExibirSelecao?.remove(p)
                    }
                }
                // cria o dialog e adiciona os itens
                val context = (layout.binding.root as ConstraintLayout).context
                // This throws ClassCastException unless the root is a ConstraintLayout whose
                // context is an AppCompatActivity.
                val fragmentManager = (context as AppCompatActivity).supportFragmentManager

                val itens: List<SelectableItem> =
                    questao.preencherLacunas?.palavrasParaExibirSelecao?.map { p ->
                        SelectableItem(
                            p,
                            p,
                            false
                        )
                    } ?: emptyList()
                val selectionCallback = LacunaSelectionCallback(questao, lacuna, layout)
                val listaSelecaoDialogFragment = ListaSelecaoDialogFragment<String>()
                listaSelecaoDialogFragment.title = "RESPOSTA"
                // The answer is written through the callback before the dialog is dismissed.
                listaSelecaoDialogFragment.onItemSelected = { selecionado ->
                    selectionCallback(selecionado)
                    listaSelecaoDialogFragment.dismiss()
                }
                listaSelecaoDialogFragment.dataSet = itens
                listaSelecaoDialogFragment.showFilter = false
                listaSelecaoDialogFragment.show(fragmentManager, "DialogListaSelecao")
            }
        }
    }
}
