/*
 * Handles clicks for a word-ordering question, with actionCode choosing the path: 0 sends every
 * answered word back to the word bank and empties the answer, and any other value opens a dialog
 * to rearrange the answered words. Both paths read and change the renderer's question.
 */
package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import br.gov.sp.educacao.saladofuturo.custom.ReorderWordsDialog
import com.google.android.flexbox.FlexboxLayout

class OrdenarPalavrasClickListener(
    private val renderer: OrdenarPalavrasRenderer,
    private val actionCode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionCode) {
            0 -> {
                val renderer = renderer
                val origemQuestao = renderer.questao

                // Words go back to the bank before the list is cleared, since clearing first would
                // leave nothing to return.
                origemQuestao.ordenarPalavras?.palavrasRespondidas?.forEach { renderer.addWordToBank(it, origemQuestao) }

                origemQuestao.ordenarPalavras?.palavrasRespondidas?.clear()
                (renderer.binding.flexboxRespostas as FlexboxLayout).removeAllViews()

                // Once the model and the views have changed, the renderer gets the new question
                // and refreshes its verify and clear buttons.
                renderer.onChange(origemQuestao)
                renderer.updateVerifyButton()
                renderer.updateClearButton()
            }

            else -> {
                val renderer = renderer

                // When there is no answered list, no dialog opens.
                renderer.questao.ordenarPalavras?.palavrasRespondidas?.let { words ->
                    val context = renderer.binding.root.context
                    val manager = (context as AppCompatActivity).supportFragmentManager

                    val callback = OrdenarPalavrasReorderAction(renderer)

                    val reorderWordsDialog = ReorderWordsDialog()
                    reorderWordsDialog.palavras = words
                    reorderWordsDialog.onConfirm = androidx.navigation.m(6, callback, reorderWordsDialog)
                    reorderWordsDialog.show(manager, "DialogDetalheTarefa")
                }
            }
        }
    }
}
