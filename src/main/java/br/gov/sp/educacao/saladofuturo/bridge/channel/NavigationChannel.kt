package br.gov.sp.educacao.saladofuturo.bridge.channel

import android.app.Activity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * The "com.sp.bridge/navigate" channel: opens a platform (its argument is the Plataforma's JSON),
 * logs out, or restarts the access flow, each handed on to the activity's main thread and answered
 * with success.
 */
class NavigationChannel(
    private val activity: Activity,
    private val openPlatform: (String) -> Unit,
    private val logout: () -> Unit,
    private val restartAccess: () -> Unit,
) : (MethodCall, MethodChannel.Result) -> Unit {

    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val action: () -> Unit = when (call.method) {
            "openPlatform" -> { { openPlatform(call.arguments as String) } }
            "logout" -> logout
            "restartAccess" -> restartAccess
            else -> return result.notImplemented()
        }
        activity.runOnUiThread(action)
        result.success(null)
    }
}
