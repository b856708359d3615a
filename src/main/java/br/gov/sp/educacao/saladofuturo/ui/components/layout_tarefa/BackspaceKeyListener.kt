/*
 * Handles the Delete key for one letter box of a PreencherLetrasController. Returning true
 * consumes both key down and key up, so the EditText's own delete never runs, and all work happens
 * on key up. At index 0 an empty box takes the clearing branch, so the slot is reset and
 * onComplete still fires.
 */
package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.profileinstaller.a_2
import br.gov.sp.educacao.saladofuturo.ui.components.LetterView

class BackspaceKeyListener(val index: Int, val letterView: LetterView, val owner: PreencherLetrasController) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, keyEvent: KeyEvent): Boolean {
        val pos = index

        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (keyEvent.action == KeyEvent.ACTION_UP) {
                // An empty field moves the focus back to the previous letter
                if ((view as EditText).text.isEmpty() && pos > 0) {
                    letterView.editText.clearFocus()
                    owner.letterViews[pos - 1].also {
                        it.requestFocus()
                        // post runs a_2 with the index, the previous box and the owner after this
                        // key event has been handled.
                        it.editText.post(a_2(pos, it, owner))
                    }
                } else {
                    letterView.editText.setText("")

                    val q = owner.question
                    q.preencherLetras?.also { letras ->
                        letras.letrasRespondidas?.set(pos, '\u0000')
                    }
                    owner.onComplete(q)
                    owner.updateButtonState()
                }
            }

            return true
        }

        return false
    }
}
