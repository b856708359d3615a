/*
 * Routes taps on home screen views to an action chosen by the integer id given at construction.
 * Ids 0, 1 and 2 call one of three shortcut methods on the host MasterActivity, and do nothing if
 * the host is another type. Any other id runs the materials flow. It disables the materials button
 * and shows the sync dialog. It then fetches a token from the fragment's view model on the IO
 * dispatcher. Back on the main thread, it hides the dialog and either opens a web view with the
 * token in its URL and logs an analytics event, or shows an unavailable-resource message.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.base.SyncDialogActivity
import br.gov.sp.educacao.saladofuturo.retrofit.serverUrl
import br.gov.sp.educacao.saladofuturo.ui.master.MasterActivity
import br.gov.sp.educacao.saladofuturo.ui.webview.WebViewActivity
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The fragment is held for the listener's lifetime and read again on each click, so its activity
 * and binding are looked up at click time, not at construction.
 */
class HomeClickListener(fragment: HomeFragment, listenerId: Int) : View.OnClickListener {

    private val fragment: HomeFragment
    private val listenerId: Int

    init {
        this.fragment = fragment
        this.listenerId = listenerId
    }

    override fun onClick(v: View) {
        when (listenerId) {
            0 -> if (fragment.requireActivity() is MasterActivity) {
                (fragment.requireActivity() as MasterActivity).openFirstShortcut()
            }

            1 -> if (fragment.requireActivity() is MasterActivity) {
                (fragment.requireActivity() as MasterActivity).openSecondShortcut()
            }

            2 -> if (fragment.requireActivity() is MasterActivity) {
                (fragment.requireActivity() as MasterActivity).openThirdShortcut()
            }

            else -> {
                // The button stays disabled until the main-thread block below finishes, so
                // repeated taps cannot start overlapping token requests while one is pending.
                fragment.binding!!.btnMateriais.setEnabled(false)

                // Unchecked cast: for ids other than 0, 1 and 2 the host activity must be a
                // SyncDialogActivity, or this throws ClassCastException.
                val activity = fragment.requireActivity() as SyncDialogActivity
                activity.showSyncDialog(null)

                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    // getTokenFor may ask the repository to generate or verify a token, so it runs
                    // on the IO dispatcher and not the main thread.
                    val token =
                        fragment.viewModel.getTokenFor(fragment.getString(R.string.home_fragment_materiais))

                    // UI work goes back to the main thread
                    launch(Dispatchers.Main) {
                        activity.hideSyncDialog()

                        if (token != null) {
                            // The token goes into the t query parameter appended to the address
                            // returned by serverUrl.
                            val materiaisUrl =
                                "${serverUrl("https://materials.example/Autenticacao")}?t=${token}"

                            val intent = Intent(fragment.requireContext(), WebViewActivity::class.java)
                            intent.putExtra("EXTRA_URL", materiaisUrl)
                            fragment.startActivity(intent)

                            val destino = fragment.getString(R.string.home_fragment_materiais)
                            val bundle = Bundle()
                            // "PAGINA_PRINCIPAL".lowercase() yields "pagina_principal" as the
                            // section value.
                            bundle.putString("tela_secao", "PAGINA_PRINCIPAL".lowercase())
                            bundle.putString("destino", destino)

                            Firebase.analytics.logEvent("link_externo_clique", bundle)

                        } else {
                            activity.showMessage(
                                3,
                                fragment.getString(R.string.mensagem_recurso_indisponivel)
                            )
                        }

                        // This runs after both branches, so the button is enabled again whether or
                        // not a token was obtained.
                        fragment.binding!!.btnMateriais.setEnabled(true)
                    }
                }
            }
        }
    }
}
