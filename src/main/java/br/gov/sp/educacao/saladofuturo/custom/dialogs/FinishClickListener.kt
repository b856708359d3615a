package br.gov.sp.educacao.saladofuturo.custom.dialogs

import android.view.View

class FinishClickListener(private val dialog: FinishTaskDialog, private val action: Int) : View.OnClickListener{

    /**
     * Every action calls P(false, false) first; only action 0 then notifies the callback.
     */
    override fun onClick(view: View?) {
        when(action){
            0 -> {dialog.P(false, false)
                  dialog.callback?.onFinishTaskConfirmed()}
            else -> dialog.P(false, false)
        }
    }

}
