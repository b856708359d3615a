/*
 * Opens a platform's link in WebViewActivity after filling the URL placeholders that the platform
 * declares. Each value is fetched from the fragment's view model on the IO dispatcher only when
 * its placeholder is present, and the sync dialog covers the token lookup. The caller disables the
 * tile first, and the last two lines re-enable it.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.home

import android.content.Intent
import android.os.Bundle
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.base.SyncDialogActivity
import br.gov.sp.educacao.saladofuturo.data.model.Plataforma
import br.gov.sp.educacao.saladofuturo.ui.components.PlatformRowHolder
import br.gov.sp.educacao.saladofuturo.ui.webview.WebViewActivity
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun OpenExternalLink(
    plataforma: Plataforma,
    baseActivity: SyncDialogActivity,
    parentFragment: HomeFragment,
    platformInfo: PlatformRowHolder,
) {

    val token = if (plataforma.hasSeducTokenPlaceholder()) {
        baseActivity.showSyncDialog(null)
        withContext(Dispatchers.IO) {
            parentFragment.viewModel.getTokenFor(plataforma.nome)
        }
    } else {
        null
    }

    // The auth placeholder gets the session token and the email placeholder gets the user id,
    // whatever the local names suggest.
    val nomeCompleto = if (plataforma.hasAuthTokenPlaceholder()) {
        withContext(Dispatchers.IO) {
            parentFragment.viewModel.getTokenSessao()
        }
    } else {
        null
    }

    val email = if (plataforma.hasEmailPlaceholder()) {
        withContext(Dispatchers.IO) {
            parentFragment.viewModel.getUsuarioId()
        }
    } else {
        null
    }

    // Called on every path, even when no dialog was shown because no seduc token was needed.
    baseActivity.hideSyncDialog()

    // Only failures while filling the URL, starting the activity or logging are caught and shown
    // as an unavailable-resource message; the lookups above run outside this block.
    try {

        val url = plataforma.fillPlaceholders(
            token,
            nomeCompleto,
            email,
            null,
        )

        Intent(
            parentFragment.requireContext(),
            WebViewActivity::class.java,
        )
            .apply {
                putExtra("EXTRA_URL", url)
            }
            .also {
                parentFragment.startActivity(it)
            }

        // Registra em Analytics a seleção da plataforma
        val contentName = plataforma.nome
        val analyticsBundle =
            Bundle().apply {
                putString("tela_secao", "PAGINA_PRINCIPAL".lowercase())
                putString("destino", contentName)
            }
        Firebase.analytics.logEvent("link_externo_clique", analyticsBundle)
    } catch (e: Exception) {
        baseActivity.showMessage(
            3,
            parentFragment.getString(R.string.mensagem_recurso_indisponivel),
        )
    }
    // Reached after both success and a caught failure, making the tile clickable again.
    platformInfo.visible = true
    (platformInfo.layout)?.isEnabled = true
}
