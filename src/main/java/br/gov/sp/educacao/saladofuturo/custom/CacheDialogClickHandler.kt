/*
 * Clears web data when the user confirms the cache dialog, choosing the action by the kind number
 * the dialog passes in. Kind 0 logs an analytics event, deletes all WebStorage data, clears the
 * WebView cache, tells the ConfiguracaoActivity listener, then closes the dialog; every other kind
 * only closes it.
 */
package br.gov.sp.educacao.saladofuturo.custom

import android.view.View
import android.webkit.WebStorage
import android.webkit.WebView
import br.gov.sp.educacao.saladofuturo.ui.configuracao.ConfiguracaoActivity
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class CacheDialogClickHandler(
    private val owner: LimparCacheDialog,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                owner.listener?.let {
                    // The listener is cast to ConfiguracaoActivity, so a listener of any other
                    // type throws ClassCastException here.
                    val activity = it as ConfiguracaoActivity
                    Firebase.analytics.logEvent("cache_limpar", null)
                    // fails if the activity's view model was never initialized
                    activity.viewModel
                    val context = activity.applicationContext
                    WebStorage.getInstance().deleteAllData()
                    // A new WebView is created only to reach the app's shared WebView cache; true
                    // also removes the cached files on disk.
                    WebView(context).clearCache(true)
                    activity.onCacheLimpo()
                }
                // Runs even when no listener is set, so the dialog then closes without clearing
                // anything.
                owner.dialog?.dismiss()
            }
            1 -> owner.dialog?.dismiss()
            else -> owner.dialog?.dismiss()
        }
    }
}
