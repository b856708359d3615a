/*
 * Answers a method-channel call by launching countTasksCoroutine in the activity's lifecycle scope
 * with the activity, the cast Result and the raw arguments. The call returns without waiting.
 */
package br.gov.sp.educacao.saladofuturo.bridge

import androidx.lifecycle.lifecycleScope
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.launch

internal class LaunchCoroutineHandler(private val activity: FlutterBridgeActivity) :
    (Any?, Any?) -> Unit {
    override fun invoke(p0: Any?, p1: Any?) {
        val result = p0 as MethodChannel.Result
        activity.lifecycleScope.launch { activity.countTasksCoroutine(activity, result, p1) }
    }

}
