/*
 * Click listener that dismisses the given dialog; every flag value, zero or otherwise, takes the
 * same dismiss path.
 */
package br.gov.sp.educacao.saladofuturo.custom

import android.app.Dialog
import android.view.View

class DismissDialogListener(private val dialog: Dialog, private val flag: Int) :
View.OnClickListener {
        override fun onClick(v: View?) {
            when (flag) {
                0 -> dialog.dismiss()
                else -> dialog.dismiss()
            }
        }
    }
