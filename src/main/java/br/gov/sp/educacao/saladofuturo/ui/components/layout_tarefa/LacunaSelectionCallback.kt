/*
 * Applies a word chosen in the dialog to its gap. It shows the word in the view, stores it under
 * the gap's Int tag in palavrasRespondidas, and then notifies the layout and refreshes its confirm
 * button.
 */
package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

import br.gov.sp.educacao.saladofuturo.data.model.TarefaQuestao
import br.gov.sp.educacao.saladofuturo.ui.components.LacunaView

class LacunaSelectionCallback(val questao: TarefaQuestao, val lacuna: LacunaView, val layout: PreencherLacunasLayout) :
    (String) -> Unit {

    override fun invoke(selectedValue: String) {
        lacuna.setPalavra(selectedValue)
        questao.preencherLacunas?.palavrasRespondidas?.put(lacuna.tag as Int, selectedValue)
        layout.onComplete(questao)
        layout.updateConfirmButton()
    }
}
