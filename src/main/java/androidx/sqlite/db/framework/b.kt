package androidx.sqlite.db.framework

import br.gov.sp.educacao.saladofuturo.ui.redacao.RedacaoActivity

/**
 * The essay editor's "correct online" callback (RedacaoTaskViewHolder.corrigirOnline, built by
 * RedacaoUiHandler as b(1, activity)): it shows the loading dialog and asks the screen's view
 * model for the correction of this title and body; the answer comes back through
 * correcaoLiveData.
 */
class b(private val kind: Int, private val activity: RedacaoActivity) {
    fun a(posicao: Int, idQuestao: Long, titulo: String, corpo: String) {
        activity.showSyncDialog(null)
        activity.viewModel.loadCorrecaoRedacao(titulo, corpo, posicao, idQuestao)
    }
}
