package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

import android.view.View
import br.gov.sp.educacao.saladofuturo.R

// Clear button of the fill-the-letters question (moved here from unnamed.ClickDispatcher kind 16, which now calls it)
class LetrasClearClickListener(private val dataRef: PreencherLetrasController) : View.OnClickListener {
    override fun onClick(v: View?) {
                val lc = dataRef as PreencherLetrasController
                // Clearing focus on every letter comes before requesting focus on the first; the
                // other order would drop that focus again.
                for (vw in lc.letterViews) {
                    vw.editText.setText("")
                    vw.editText.apply {
                        setBackgroundResource(R.drawable.shape_letra_vazia)
                        clearFocus()
                    }
                }
                // letterViews must not be empty, or index 0 throws.
                lc.letterViews[0].requestFocus()
                val qst = lc.question
                // Each stored letter is replaced through NullCharOperator; a null preencherLetras
                // or letras list is skipped.
                qst.preencherLetras?.letrasRespondidas?.replaceAll(NullCharOperator())
                lc.onComplete(qst)
                lc.updateButtonState()
    }
}
