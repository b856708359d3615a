package br.gov.sp.educacao.saladofuturo.custom.dialogs

import android.view.View

class CancelClickListener(private val dialog: CancelTaskDialog, private val action: Int) : View.OnClickListener{

    /**
     * Action 0 dismisses and then notifies the callback; any other action only dismisses.
     */
    override fun onClick(view: View?) {
        when(action){
            0 -> {

                dialog.dismiss()
                dialog.callback?.onCancelTaskConfirmed()
            }
            else -> dialog.dismiss()
        }
    }

}
