/*
 * Runs on the caller's dispatcher and switches to Dispatchers.IO for each lookup, one after
 * another. It is back on that dispatcher before any UI call. activity supplies the view model and
 * starts the web view, while baseActivity owns the dialog and the messages.
 */
package br.gov.sp.educacao.saladofuturo.ui.plataformasDeAprendizagem

import android.content.Intent
import android.os.Bundle
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.base.SyncDialogActivity
import br.gov.sp.educacao.saladofuturo.data.model.Plataforma
import br.gov.sp.educacao.saladofuturo.ui.webview.WebViewActivity
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Opens a platform of the chosen turma in WebViewActivity, its URL's placeholders filled from the
 * view model (each value fetched only when the URL holds its placeholder); a URL that can't be
 * filled shows the "unavailable" message.
 */
internal suspend fun OpenPlataformaCoroutine(
    plataforma: Plataforma,
    baseActivity: SyncDialogActivity,
    activity: PlataformasDeAprendizagemActivity,
) {
    val viewModel = activity.viewModel
    // The sync dialog appears only for the seduc token placeholder, but it is hidden
    // unconditionally below. A URL with only the other placeholders runs its lookups without a
    // dialog.
    val token = if (plataforma.hasSeducTokenPlaceholder()) {
        baseActivity.showSyncDialog(null)
        withContext(Dispatchers.IO) { viewModel.resolveRegistration(plataforma.nome) }
    } else null
    val authToken = if (plataforma.hasAuthTokenPlaceholder()) {
        withContext(Dispatchers.IO) { viewModel.loadUserName() }
    } else null
    val email = if (plataforma.hasEmailPlaceholder()) {
        withContext(Dispatchers.IO) { viewModel.getUserId() }
    } else null
    val sedToken = if (plataforma.hasSedTokenPlaceholder()) {
        withContext(Dispatchers.IO) { viewModel.loadUserEmail() }
    } else null
    baseActivity.hideSyncDialog()

    try {
        // The four values are passed by position, so this order must hold. An absent placeholder's
        // value is null.
        val url = plataforma.fillPlaceholders(token, authToken, email, sedToken)
        activity.startActivity(Intent(activity, WebViewActivity::class.java).putExtra(WebViewActivity.EXTRA_URL, url))
        Firebase.analytics.logEvent("link_externo_clique", Bundle().apply {
            // lowercase turns this into plataformas_de_aprendizagem. The event is logged only
            // after startActivity returns.
            putString("tela_secao", "PLATAFORMAS_DE_APRENDIZAGEM".lowercase())
            putString("destino", plataforma.nome)
        })
    } catch (e: Exception) {
        baseActivity.showMessage(3, activity.getString(R.string.mensagem_recurso_indisponivel))
    }
}
