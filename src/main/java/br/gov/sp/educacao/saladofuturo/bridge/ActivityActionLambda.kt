/*
 * Runs one of two actions on the given activity, chosen by the mode fixed at construction.
 */
package br.gov.sp.educacao.saladofuturo.bridge

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActivityActionLambda(private val activity: FlutterBridgeActivity, private val mode: Int) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> activity.startAccessInitializeObserver()
            else -> activity.lifecycleScope.launch(Dispatchers.IO) {
                MaterialsLinkLauncher(this, activity).openMaterials()
            }
        }
    }
}
