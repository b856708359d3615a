/*
 * Answers a Flutter method-channel call by starting EssaysCoroutine in the activity's lifecycle
 * scope, so invoke returns at once and the coroutine replies through result later.
 */
package br.gov.sp.educacao.saladofuturo.bridge

import androidx.lifecycle.lifecycleScope
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.launch

/**
 * Because it is a function type, an instance can be stored and called like a plain (Result, Any?)
 * callback.
 */
class ExamTasksHandler(
    private val activity: FlutterBridgeActivity,
) : (MethodChannel.Result, Any?) -> Unit {

    override fun invoke(result: MethodChannel.Result, args: Any?) {
        activity.lifecycleScope.launch { EssaysCoroutine(activity, result, args)() }
    }

}
