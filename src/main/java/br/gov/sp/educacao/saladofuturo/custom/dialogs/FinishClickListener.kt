package br.gov.sp.educacao.saladofuturo.custom.dialogs

import android.view.View

class FinishClickListener(private val dialog: FinishTaskDialog, private val action: Int) : View.OnClickListener{

    /**
     * Every action dismisses the dialog first; only action 0 (the "sim" button) then notifies the callback.
     */
    override fun onClick(view: View?) {
        when(action){
            0 -> {dialog.dismiss()
                  dialog.callback?.onFinishTaskConfirmed()}
            else -> dialog.dismiss()
        }
    }

}
