/*
 * Keeps a question's answered alternatives in step with one image checkbox, then passes the
 * updated TarefaQuestao to the function held in biding.s.
 */
package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

import android.widget.CompoundButton

import br.gov.sp.educacao.saladofuturo.custom.CustomImageCheckBox
import br.gov.sp.educacao.saladofuturo.data.model.TarefaQuestao

class AlternativaCheckListener(
    private val biding: androidx.room.l,
    private val item: CustomImageCheckBox,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // biding.r must hold a TarefaQuestao, or this cast throws.
        val data = biding.r as TarefaQuestao
        if (isChecked) {
            // Every alternative whose chave equals the checkbox id is appended; nothing happens if
            // multiplaEscolha or either list is null.
            data.multiplaEscolha?.alternativas?.forEach { alternativa ->
                if (alternativa.chave == item.getId()) {
                    data.multiplaEscolha?.alternativasRespondidas?.add(
                        alternativa
                    )
                }
            }
        } else {
            // Unchecking removes every entry with that chave, not just the first one.
            data.multiplaEscolha?.alternativasRespondidas?.removeIf { it.chave == item.getId() }
        }

        (biding.s as (TarefaQuestao) -> Unit).invoke(data)

    }
}
