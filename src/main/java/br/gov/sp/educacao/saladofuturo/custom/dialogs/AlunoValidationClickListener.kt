package br.gov.sp.educacao.saladofuturo.custom.dialogs

import android.view.View

/**
 * Written from its caller, AlunoValidationDialog: 0 ("não") closes the dialog and clears the
 * choice on the question, 1 ("sim") records the student's answer to the AI correction (agreed) for
 * the question through QuestaoBinder's event callback, then closes.
 */
class AlunoValidationClickListener(private val dialog: AlunoValidationDialog, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val binder = dialog.callback
        if (kind == 1 && binder != null) {
            binder.onEvento(binder.posicao, dialog.idQuestao, dialog.agreed)
        } else if (binder != null) {
            binder.binding.radioYes.isChecked = false
            binder.binding.radioNo.isChecked = false
        }
        dialog.dismiss()
    }
}
