/*
 * Dialog button listener that hands url to another app through a system chooser, then optionally
 * finishes the Activity hosting the AppWebView.
 */
package br.gov.sp.educacao.saladofuturo.ui.components

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.util.Log

class OpenInExternalAppListener(
    private val webView: AppWebView,
    private val url: String,
    private val finishAfter: Boolean
) : DialogInterface.OnClickListener {

    companion object { private val TAG = "AppWebView" }

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()

        val outsideLink = Intent(Intent.ACTION_VIEW)
        outsideLink.data = Uri.parse(url)
        // NEW_TASK on both the target and chooser intents lets them start even from a non-Activity
        // context.
        outsideLink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            webView.context.startActivity(
                Intent.createChooser(outsideLink, "Abrir com: ").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: Exception) {
            // A failed launch is only logged; the finishAfter step still runs.
            Log.e(TAG, "openInOutsideApp: $url", e)
        }
        if (finishAfter) {
            try {
                (webView.context as Activity).finish()
            } catch (_: Exception) {}
        }
    }

}
