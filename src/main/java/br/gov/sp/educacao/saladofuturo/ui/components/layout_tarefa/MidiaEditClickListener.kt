/*
 * Sends a tap on a media row to the holder's callbacks: action 0 calls onSelect, any other code
 * calls onRemove, and an unset callback does nothing.
 */
package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

import android.view.View
import br.gov.sp.educacao.saladofuturo.data.model.questao.Multimidia.Midia

class MidiaEditClickListener(
    private val holder: MidiaRecyclerHolder,
    private val midia: Midia,
    private val tipoAcao: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (tipoAcao) {
            0 -> holder.onSelect?.invoke(midia)
            else -> holder.onRemove?.invoke(midia)
        }
    }
}
