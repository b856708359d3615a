/*
 * Answers a method-channel call by casting its one argument to the Result and launching
 * TaskCountCoroutine in the activity's lifecycle scope, which replies to Flutter when it finishes.
 */
package br.gov.sp.educacao.saladofuturo.bridge

import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

internal class TaskCountHandler(private val activity: FlutterBridgeActivity) :
    (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        val result = p0 as MethodChannel.Result

        activity.lifecycleScope.launch(block = TaskCountCoroutine(activity, result))
    }
}
