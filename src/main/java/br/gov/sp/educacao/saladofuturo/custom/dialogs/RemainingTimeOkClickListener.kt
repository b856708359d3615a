package br.gov.sp.educacao.saladofuturo.custom.dialogs

import android.view.View

// OK button of RemainingTimeDialog (moved here from unnamed.ClickDispatcher kind 9, which now calls it)
class RemainingTimeOkClickListener(private val dialog: RemainingTimeDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
