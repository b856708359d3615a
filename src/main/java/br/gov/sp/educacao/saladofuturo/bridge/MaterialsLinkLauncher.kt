/*
 * Looks up a token keyed by the localized materials label, then opens the link with it on the main
 * thread.
 */
package br.gov.sp.educacao.saladofuturo.bridge

import br.gov.sp.educacao.saladofuturo.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MaterialsLinkLauncher(
    private val scope: CoroutineScope,
    private val activity: FlutterBridgeActivity
) {

    suspend fun openMaterials() {
        val label = activity.getString(R.string.home_fragment_materiais)
        // A null result is passed on unchanged and sends ExternalLinkOpener to its
        // unavailable-message branch.
        val token = activity.homeViewModel.getTokenFor(label)
        // The link is opened back on the main thread.
        scope.launch(Dispatchers.Main) {
            ExternalLinkOpener(activity, token).open()
        }
    }
}
