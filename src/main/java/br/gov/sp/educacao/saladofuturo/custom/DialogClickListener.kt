/*
 * Handles a click in the logout dialog based on the case number given at construction. Case 0
 * notifies the dialog's listener and then dismisses; every other case only dismisses.
 */
package br.gov.sp.educacao.saladofuturo.custom

import android.view.View

class DialogClickListener(private val _view: LogoutDialogFragment, private val case: Int) : View.OnClickListener {
    override fun onClick(view: View) {
       when(case){
           0 -> {/*Confirmar*/
               _view.listener?.onDragStateChanged()
               _view.dialog?.dismiss()
           }
           1 -> /*Cancelar*/
               _view.dialog?.dismiss()
           else -> /*Background*/
               _view.dialog?.dismiss()
       }
    }
}
