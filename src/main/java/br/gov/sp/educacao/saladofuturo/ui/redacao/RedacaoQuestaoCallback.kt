package br.gov.sp.educacao.saladofuturo.ui.redacao

import br.gov.sp.educacao.saladofuturo.data.model.TarefaQuestao

/**
 * The answer renderers' change callback in the essay's question list (RedacaoViewHolder gives each
 * question type its kind, 0 to 6): the changed question's check panel follows the answer, as in the
 * task's list.
 */
internal class RedacaoQuestaoCallback(private val holder: RedacaoViewHolder, private val kind: Int) : (TarefaQuestao) -> Unit {
    override fun invoke(questao: TarefaQuestao) {
        holder.resolucaoBinder?.atualizarVerificacao(questao)
    }
}
