/*
 * Reacts to a question being picked by notifying the owner, marking the position in the adapter,
 * redrawing the whole list and storing the selection. Modes other than 0 also post a request to
 * center the map on that question.
 */
package br.gov.sp.educacao.saladofuturo.custom.mapaQuestao

import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.measurement.S1

class QuestionSelectedHandler(val owner: MapaQuestaoLayout, val mode: Int) : (Int) -> Unit {
    override fun invoke(position: Int) {
        when (mode) {
            0 -> {
                // This runs before selectedQuestion is updated, so during the call the owner still
                // holds the previous position.
                owner.onQuestionSelected(position)
                owner.adapter.selectedPosition = position
                owner.adapter.notifyDataSetChanged()
                owner.selectedQuestion = position
            }
            else -> {
                owner.onQuestionSelected(position)
                owner.adapter.selectedPosition = position
                owner.adapter.notifyDataSetChanged()
                owner.selectedQuestion = position
                ((owner.binding as S1).i as RecyclerView).post {
                    owner.centralizeMapQuestaoInCurrentQuestion()
                }
            }
        }
    }
}
