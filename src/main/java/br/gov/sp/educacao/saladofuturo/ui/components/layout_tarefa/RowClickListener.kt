/*
 * Keeps the answer model and the views in step when a sentence row is moved one place or a word is
 * taken back out of a gap. Each constructor fills the loosely typed owner, row and listener
 * fields, and onClick casts them back according to mode. The fields must therefore match the mode
 * they were built with.
 */
package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import br.gov.sp.educacao.saladofuturo.custom.DragLinearLayout
import br.gov.sp.educacao.saladofuturo.custom.TaskLongClickListener
import br.gov.sp.educacao.saladofuturo.data.model.TarefaQuestao
import br.gov.sp.educacao.saladofuturo.ui.components.LacunaView
import br.gov.sp.educacao.saladofuturo.ui.components.SentenceItemView
import com.google.firebase.messaging.v

// mode 0: move a frase para cima, 1: move para baixo, 2: devolve a palavra da lacuna
class RowClickListener : View.OnClickListener {
    val mode: Int
    val owner: Any
    val row: ConstraintLayout
    val questao: TarefaQuestao
    val listener: Any

    /**
     * Used for sentence rows. The mode must be 0 or 1, because any other value reaches the gap
     * branch and casts these objects to the wrong types.
     */
    constructor(
        layout: DragLinearLayout,
        row: SentenceItemView,
        questao: TarefaQuestao,
        frasesLayout: v,
        mode: Int
    ) {
        this.mode = mode
        owner = layout
        this.row = row
        this.questao = questao
        listener = frasesLayout
    }

    /**
     * Used for gap views, with the mode fixed at 2.
     */
    constructor(
        lacunasLayout: PreencherLacunasLayout,
        lacuna: LacunaView,
        longClickListener: TaskLongClickListener,
        questao: TarefaQuestao
    ) {
        mode = 2
        owner = lacunasLayout
        row = lacuna
        listener = longClickListener
        this.questao = questao
    }

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val layout = owner as DragLinearLayout
                val item = row as SentenceItemView
                val frasesLayout = listener as v
                // The row's child position is used as its index in frasesRespondidas, so the views
                // and the list must stay in the same order. Example: a row at index 2 swaps with
                // item 1 and is re-added at position 1.
                var currentIndex = layout.indexOfChild(item)
                // The first move starts the answer from the given order.
                questao.ordenarFrases?.run { if (!hasAnswers()) setFrasesRespondidas(frases) }
                // At index 0 nothing moves, yet the two calls after the block still run.
                if (currentIndex > 0) {
                    (questao.ordenarFrases?.frasesRespondidas as? MutableList<String>)?.let { frases ->
                        val aux = frases[currentIndex - 1]
                        frases[currentIndex - 1] = frases[currentIndex]
                        frases[currentIndex] = aux
                    }
                    layout.removeDragView(item)
                    currentIndex--
                    layout.addDragView(item, item, currentIndex)
                }

                (frasesLayout.s_2 as (TarefaQuestao) -> Unit).invoke(questao)
                frasesLayout.q()
            }

            1 -> {
                val layout = owner as DragLinearLayout
                val item = row as SentenceItemView
                val frasesLayout = listener as v
                var currentIndex = layout.indexOfChild(item)
                // The first move starts the answer from the given order.
                questao.ordenarFrases?.run { if (!hasAnswers()) setFrasesRespondidas(frases) }
                // The last row, at index childCount - 1 (index 3 of 4 rows), cannot move down.
                if (currentIndex < layout.childCount - 1) {
                    (questao.ordenarFrases?.frasesRespondidas as? MutableList<String>)?.let { frases ->
                        val aux = frases[currentIndex + 1]
                        frases[currentIndex + 1] = frases[currentIndex]
                        frases[currentIndex] = aux
                    }
                    layout.removeDragView(item)
                    currentIndex++
                    layout.addDragView(item, item, currentIndex)
                }

                (frasesLayout.s_2 as (TarefaQuestao) -> Unit).invoke(questao)
                frasesLayout.q()
            }

            else -> {
                val lacunasLayout = owner as PreencherLacunasLayout
                val lacuna = row as LacunaView
                val longClickListener = listener as TaskLongClickListener

                // The word text is read before clearPalavra, which would otherwise hand an empty
                // word back to the bank.
                lacunasLayout.addDraggableWord(lacuna.palavra.text.toString(), longClickListener)
                lacuna.clearPalavra()

                // The gap keeps its key with an empty string instead of being removed. The tag
                // must be an Int or the cast throws.
                questao.preencherLacunas?.palavrasRespondidas?.put(lacuna.tag as Int, "")
                lacunasLayout.onComplete(questao)
                lacunasLayout.updateConfirmButton()
            }
        }
    }
}
