package androidx.profileinstaller

import br.gov.sp.educacao.saladofuturo.ui.components.LetterView
import br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa.PreencherLetrasController

/**
 * App code in a library package, written from its caller: the step BackspaceKeyListener posts
 * when backspace is pressed in an empty letter box. The previous box (at pos - 1) takes the focus
 * with its cursor after its letter, so the next backspace clears that letter.
 */
class a_2(private val pos: Int, private val letterView: LetterView, private val owner: PreencherLetrasController) : Runnable {
    override fun run() {
        val editText = owner.letterViews.getOrNull(pos - 1)?.editText ?: letterView.editText
        editText.requestFocus()
        editText.setSelection(editText.length())
    }
}
