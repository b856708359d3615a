package br.gov.sp.educacao.saladofuturo.custom

import android.view.View
import br.gov.sp.educacao.saladofuturo.custom.dialogs.MapaQuestaoDialog

/**
 * ClickHandler's kind 1 (a question of MapaQuestaoDialog's grid navigates there and closes it),
 * moved here unchanged so the other kinds build; not built until MapaQuestaoDialog is.
 */
class ClickHandlerPendingRoles(val position: Int, private val kind: Int, val target: Any) {

    fun onClick(v: View) {
        when (kind) {
            1 -> {
                val dialog = target as MapaQuestaoDialog
                dialog.onClickNavegarQuestao(position)
                dialog.dismiss()
            }
        }
    }
}
