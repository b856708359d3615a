/*
 * Makes a group of ImageRadioButtons act as a single choice. When one becomes checked, every other
 * button in imageViews is unchecked, the answered alternatives are replaced with this item alone,
 * and the updated TarefaQuestao goes to the function in owner.s.
 */
package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

import android.widget.CompoundButton

import br.gov.sp.educacao.saladofuturo.custom.ImageRadioButton
import br.gov.sp.educacao.saladofuturo.data.model.TarefaQuestao
import br.gov.sp.educacao.saladofuturo.data.model.questao.AlternativasUnicaMultipla

class RadioCheckListener(
    private val imageViews: ArrayList<ImageRadioButton>,
    private val owner: androidx.room.l,
    private val item: AlternativasUnicaMultipla,
    private val radioButton: ImageRadioButton,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Unchecks are ignored, so the stored answer changes only when some button turns checked.
        if (isChecked) {
            for (imageView in imageViews) {
                // Buttons are matched by idRadioButton, so any button sharing the checked one's id
                // is left as it is.
                if (imageView.idRadioButton != radioButton.idRadioButton) {
                    imageView.setIsChecked(false)
                }
            }

            // owner.r must hold a TarefaQuestao, or this cast throws.
            val data = owner.r as TarefaQuestao
            data.multiplaEscolha?.alternativasRespondidas?.clear()
            data.multiplaEscolha?.alternativasRespondidas?.add(
                item
            )

            (owner.s as (TarefaQuestao) -> Unit).invoke(data)
        }
    }
}
