package br.gov.sp.educacao.saladofuturo.custom

import android.view.View
import br.gov.sp.educacao.saladofuturo.custom.mapaQuestao.QuestaoMapaAdapter

/**
 * kind 0 handles a single choice in SelectionAdapter, 1 navigates in MapaQuestaoDialog, and
 * anything else forwards to QuestaoMapaAdapter. target must match kind, or the cast throws.
 * Kind 1 waits in ClickHandlerPendingRoles.kt (not built) until MapaQuestaoDialog is built.
 */
class ClickHandler(val position: Int, private val kind: Int, val target: Any) : View.OnClickListener {

    constructor(position: Int, adapter: SelectionAdapter) : this(position, 0, adapter)

    override fun onClick(v: View) {
        when (kind) {
            0 -> SelectionItemClickListener(position, target as SelectionAdapter).onClick(v)
            else -> {
                val adapter = target as QuestaoMapaAdapter
                adapter.onClickListener(position)
            }
        }
    }

}
