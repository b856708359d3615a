/*
 * Handles a click on a CronometroView in one of two ways, chosen by the action code given at
 * construction. Any nonzero code toggles the comment layout, and zero opens a TimerInfoDialog that
 * carries the view's isRedacao and isProva flags.
 */
package br.gov.sp.educacao.saladofuturo.custom

import android.os.Bundle
import android.view.View
import android.widget.TextView
import br.gov.sp.educacao.saladofuturo.custom.dialogs.TimerInfoDialog

class CronometroClickListener : View.OnClickListener {
    val action: Int
    val cronometro: CronometroView

    constructor(cronometroView: CronometroView, action: Int) {
        this.action = action
        this.cronometro = cronometroView
    }

    override fun onClick(view: View) {
        if (this.action != 0) {
            val cronometroView: CronometroView = this.cronometro

            // Visibility 0 is View.VISIBLE and 8 is View.GONE, so a visible layout is hidden and a
            // layout in any other state is shown.
            val isVisible = if ((cronometroView.binding.comentarioLayout as TextView).visibility == 0) true else false
            (cronometroView.binding.comentarioLayout as TextView).visibility = if (isVisible) 8 else 0
        } else {
            val cronometroView: CronometroView = this.cronometro
            val manager = cronometroView.fragmentManager
            // Without a fragment manager, the click does nothing.
            if (manager != null) {
                val isRedacao = cronometroView.isRedacao
                val isProva: Boolean = cronometroView.isProva
                val timerInfoDialog = TimerInfoDialog()
                val bundle: Bundle = Bundle()
                bundle.putBoolean("isRedacao", isRedacao)
                bundle.putBoolean("isProva", isProva)
                timerInfoDialog.arguments = bundle
                timerInfoDialog.show(manager, "DimBackgroundDialogFragment")
            }
        }
    }
}
