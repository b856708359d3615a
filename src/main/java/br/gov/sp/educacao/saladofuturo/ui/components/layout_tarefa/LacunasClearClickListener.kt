package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

import android.view.View
import com.google.android.flexbox.FlexboxLayout

// Clear button of the fill-the-gaps drag mode (moved here from unnamed.ClickDispatcher kind 15, which now calls it)
class LacunasClearClickListener(private val dataRef: PreencherLacunasLayout) : View.OnClickListener {
    override fun onClick(v: View?) {
                val lb = dataRef as PreencherLacunasLayout
                val bnd = lb.binding
                (bnd.sentencesContainer as FlexboxLayout).removeAllViews()
                (bnd.queue as FlexboxLayout).removeAllViews()
                val ques = lb.questao
                // When preencherLacunas or respostas is null, no answers are cleared but the
                // question is still rebound.
                ques.preencherLacunas?.palavrasRespondidas?.clear()
                lb.onConfirm()
                // onComplete then receives the question with its answers cleared.
                lb.onComplete(ques)
                lb.updateConfirmButton()
    }
}
