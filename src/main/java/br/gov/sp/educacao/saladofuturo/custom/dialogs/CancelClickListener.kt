package br.gov.sp.educacao.saladofuturo.custom.dialogs

import android.view.View

class CancelClickListener(private val dialog: CancelTaskDialog, private val action: Int) : View.OnClickListener{

    /**
     * Action 0 calls P(false, false) and then notifies the callback; any other action only calls
     * P.
     */
    override fun onClick(view: View?) {
        when(action){
            0 -> {

                dialog.P(false, false)
                dialog.callback?.onCancelTaskConfirmed()
            }
            else -> dialog.P(false, false)
        }
    }

}
