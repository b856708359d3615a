/*
 * Moves one clicked word chip between the answer row and the bank of an OrdenarPalavrasRenderer,
 * keeping questao's palavrasRespondidas in step with the move. Mode 0 sends an answer chip back to
 * the bank; any other mode sends a bank chip to the end of the answer, matching the append to the
 * list.
 */
package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

import android.view.View
import android.widget.TextView
import br.gov.sp.educacao.saladofuturo.data.model.TarefaQuestao

class WordChipClickListener(
    private val renderer: OrdenarPalavrasRenderer,
    private val questao: TarefaQuestao,
    private val mode: Int // 0 = mover para banco, outro = mover para resposta
) : View.OnClickListener {

    override fun onClick(view: android.view.View) {
        when (mode) {
            0 -> {
                // Mover de resposta para banco
                val tv = view as? TextView ?: return
                val fb = renderer.binding.fbResposta
                // The clicked view is looked up by identity in the row it should belong to; if it
                // is not found there, the click changes nothing.
                for (i in 0 until fb.childCount) {
                    val child = fb.getChildAt(i)
                    if (child === tv) {
                        fb.removeView(child)
                        // Remover a palavra da lista de respondidas
                        questao.ordenarPalavras?.palavrasRespondidas?.remove(tv.text.toString())
                        renderer.addWordToBank(tv.text.toString(), questao)
                        renderer.onChange(questao)
                        renderer.updateVerifyButton()
                        renderer.updateClearButton()
                        break
                    }
                }
            }
            else -> {
                // Mover de banco para resposta
                val tv = view as? TextView ?: return
                val fb = renderer.binding.fbPalavras
                for (i in 0 until fb.childCount) {
                    val child = fb.getChildAt(i)
                    if (child === tv) {
                        fb.removeView(child)
                        renderer.addWordToAnswer(tv.text.toString(), questao)
                        // Adicionar a palavra à lista de respondidas
                        questao.ordenarPalavras?.palavrasRespondidas?.add(tv.text.toString())
                        // onChange and the button refresh run after the list changes, so checks
                        // such as the two-word minimum for btnReordenar see the new size.
                        renderer.onChange(questao)
                        renderer.updateVerifyButton()
                        renderer.updateClearButton()
                        break
                    }
                }
            }
        }
    }
}
