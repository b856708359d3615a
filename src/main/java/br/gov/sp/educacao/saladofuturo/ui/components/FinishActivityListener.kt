/*
 * Dismisses a dialog and, when finishOnClick is set, finishes the Activity hosting the AppWebView.
 */
package br.gov.sp.educacao.saladofuturo.ui.components

import android.app.Activity
import android.content.DialogInterface

class FinishActivityListener(
    private val finishOnClick: Boolean,
    private val webView: AppWebView
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (finishOnClick) {
            // A non-Activity context makes the cast fail silently, so only the dialog closes.
            try {
                (webView.context as Activity).finish()
            } catch (_: Exception) {}
        }
    }

}
