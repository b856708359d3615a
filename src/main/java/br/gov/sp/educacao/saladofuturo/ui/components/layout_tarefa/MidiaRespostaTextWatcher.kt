package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

import android.text.Editable
import android.text.TextWatcher

// The multimedia answer field (moved here from unnamed.FieldTextWatcher kind 4, which now calls it)
class MidiaRespostaTextWatcher(private val target: Any?) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun afterTextChanged(s: Editable?) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Stores the text as the multimedia answer. onChange fires even when multimidia is
                // null.
                val layoutComponent = target as TarefaMidiaLayout
                val multimidia = layoutComponent.tarefaQuestao.multimidia
                multimidia?.resposta = s.toString()
                layoutComponent.onChange(layoutComponent.tarefaQuestao)
    }
}
