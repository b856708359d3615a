package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

// The words put in order in ReorderWordsDialog become the answer (moved here from
// androidx.datastore.core.r kind 7, which now calls it)
class OrdenarPalavrasReorderAction(private val target: Any) : (List<String>) -> Unit {
    override fun invoke(p1: List<String>) {
                val palavrasOrdenadas = p1 as List<String>
                val e = target as OrdenarPalavrasRenderer
                // Views and the answered list are both cleared before refilling, so re-ordering
                // never duplicates words. If palavras is null, only the views are rebuilt.
                e.binding.fbResposta.removeAllViews()
                val questao = e.questao
                questao.ordenarPalavras?.palavrasRespondidas?.clear()
                val arrayList = questao.ordenarPalavras?.palavrasRespondidas
                arrayList?.addAll(palavrasOrdenadas)
                palavrasOrdenadas.forEach { word ->
                    e.addWordToAnswer(
                        word,
                        questao
                    )
                }
                // The callbacks run after the model and the views agree, so the buttons see the
                // final order.
                e.onChange(questao)
                e.updateVerifyButton()
                e.updateClearButton()
                return Unit
    }
}
