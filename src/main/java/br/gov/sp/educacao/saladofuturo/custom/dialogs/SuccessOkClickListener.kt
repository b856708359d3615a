package br.gov.sp.educacao.saladofuturo.custom.dialogs

import android.view.View

// OK button of SuccessDialog (moved here from unnamed.ClickDispatcher kind 10, which now calls it)
class SuccessOkClickListener(private val dialog: SuccessDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The callback is optional and runs after the dialog is dismissed.
        dialog.dismiss()
        dialog.callback?.onConfirm()
    }
}
