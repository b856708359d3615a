/*
 * Action 0 runs the dialog's onConfirm, if set, and then closes the dialog, while any other value
 * only closes it.
 */
package br.gov.sp.educacao.saladofuturo.custom.dialogs.dialogs_questao_multimidia

import android.view.View

class DismissClickListener(val dialog: DeleteMediaDialog, val action: Int) : View.OnClickListener{
    override fun onClick(v: View?) {
        when(action){
            0 -> {
                dialog.onConfirm?.invoke()
                dialog.dismissAllowingStateLoss()
            }
            else -> dialog.dismissAllowingStateLoss()
        }
    }
}
