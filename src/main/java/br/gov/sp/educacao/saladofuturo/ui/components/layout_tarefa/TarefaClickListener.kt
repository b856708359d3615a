/*
 * Dispatches clicks in a redaction task view holder by action code. Code 0 opens the
 * assessment-criteria dialog, and codes 1 and 2 show and hide the support text. Code 5 and any
 * unlisted code show and hide the correction view. Code 3 inserts a tab into the body editor, and
 * code 4 saves the title and body. Each branch returns right after its work.
 */
package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import br.gov.sp.educacao.saladofuturo.custom.CriteriosAvaliativosDialog
import br.gov.sp.educacao.saladofuturo.data.model.StatusTarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaQuestao

class TarefaClickListener(private val owner: RedacaoTaskViewHolder, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // The dialog opens only when the redacao has criteria. The score falls back to 0
                // when pontosTotal is null, and owner.status must be a StatusTarefa or the cast
                // throws.
                val criterios = (owner.questao as TarefaQuestao).redacao?.criteriosAvaliativos
                if (criterios != null) {
                    val context = owner.binding.rootLayout.context
                    val fragmentManager = (context as AppCompatActivity).supportFragmentManager
                    val nota = (owner.questao as TarefaQuestao).pontosTotal ?: 0f
                    val dialog = CriteriosAvaliativosDialog()
                    dialog.criterios = criterios
                    dialog.statusTarefa = owner.status as StatusTarefa
                    dialog.nota = nota
                    dialog.show(fragmentManager, "DialogDetalheTarefa")
                }
                return
            }
            1 -> {
                owner.binding.supportWebView.visibility = View.VISIBLE
                owner.binding.showSupportTextButton.visibility = View.GONE
                owner.binding.closeSupportTextButton.visibility = View.VISIBLE
                return
            }
            2 -> {
                owner.binding.supportWebView.visibility = View.GONE
                owner.binding.showSupportTextButton.visibility = View.VISIBLE
                owner.binding.closeSupportTextButton.visibility = View.GONE
                return
            }
            3 -> {
                processTab()
                return
            }
            4 -> {
                val titulo = (owner.questao as TarefaQuestao).redacao?.tituloRedacao
                val corpo = (owner.questao as TarefaQuestao).redacao?.corpoRedacao
                // Both title and body must be non-blank. Otherwise nothing is passed to
                // owner.database.a and atualizar is not called.
                if (!titulo.isNullOrBlank() && !corpo.isNullOrBlank()) {
                    owner.database.a(owner.secaoId, (owner.questao as TarefaQuestao).id, titulo, corpo)
                    owner.atualizar()
                    return
                }
                return
            }
            5 -> {
                owner.binding.correctionView.visibility = View.VISIBLE
                owner.binding.showCorrectionButton.visibility = View.GONE
                owner.binding.closeCorrectionButton.visibility = View.VISIBLE
                return
            }
            else -> {
                owner.binding.correctionView.visibility = View.GONE
                owner.binding.showCorrectionButton.visibility = View.VISIBLE
                owner.binding.closeCorrectionButton.visibility = View.GONE
                return
            }
        }
    }

    // Inserts a tab at the cursor, starting a new line first when the text does not end with one.
    private fun processTab() {
        owner.binding.bodyEditText.requestFocus()
        val edit = owner.binding.bodyEditText
        val selection = edit.selectionStart
        val text = edit.text.toString()
        // Builds the new text in three parts: the text before the cursor, the inserted tab, then
        // the text after the cursor.
        val parts = mutableListOf(text.substring(0, selection))
        // The newline check looks at the end of the whole text, not at the character before the
        // cursor. For example, "abc" with the cursor at 3 becomes "abc\n\t" with the cursor at 5.
        // With the cursor at 2 the same text becomes "ab\n\tc" with the cursor at 4. Blank text or
        // a cursor at 0 gets just "\t", and the cursor moves forward by 1.
        val newSelection = if (text.trim().isNotEmpty() && selection != 0 && !text.endsWith("\n")) {
            parts.add("\n\t")
            selection + 2
        } else {
            parts.add("\t")
            selection + 1
        }
        parts.add(text.substring(selection, text.length))
        // The tag receives the same new text that setText writes.
        edit.tag = parts.joinToString("")
        edit.setText(parts.joinToString(""))
        edit.setSelection(newSelection)
    }
}
