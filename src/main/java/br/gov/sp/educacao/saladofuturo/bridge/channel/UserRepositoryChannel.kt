/*
 * Routes each method call from the Flutter side to one of nine handlers by the call's method name
 * and passes along the Result object, so the handler is the one that replies. Most handlers also
 * get the raw call arguments; userData and notifyScopeTask get only the Result.
 */
package br.gov.sp.educacao.saladofuturo.bridge.channel

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * The "com.sp.bridge/user_repository" channel: each method the Flutter side calls is named after the
 * handler that answers it, and its argument is handed on as it came.
 */
class UserRepositoryChannel(
    private val userDataHandler: (MethodChannel.Result) -> Unit,
    private val tasksHandler: (MethodChannel.Result, Any?) -> Unit,
    private val examTasksHandler: (MethodChannel.Result, Any?) -> Unit,
    private val testsHandler: (MethodChannel.Result, Any?) -> Unit,
    private val selectClassHandler: (MethodChannel.Result, Any?) -> Unit,
    private val launchCoroutineHandler: (Any?, Any?) -> Unit,
    private val sendLoginResultHandler: (Any?, Any?) -> Unit,
    private val notifyScopeTaskHandler: (Any?) -> Unit,
    private val saveCredencialsInterface: (Any?, Any?) -> Unit,
) : (MethodCall, MethodChannel.Result) -> Unit {

    /**
     * This method replies only for unknown names. For every listed name, the handler alone must
     * call success, error or notImplemented on result.
     */
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        // Names must match exactly, so a call named "userdata" ends in notImplemented. Any
        // arguments sent with notifyScopeTask are dropped.
        when (call.method) {
            "userData" -> userDataHandler(result)
            "tasks" -> tasksHandler(result, call.arguments)
            "examTasks" -> examTasksHandler(result, call.arguments)
            "tests" -> testsHandler(result, call.arguments)
            "selectClass" -> selectClassHandler(result, call.arguments)
            "launchCoroutine" -> launchCoroutineHandler(result, call.arguments)
            "sendLoginResult" -> sendLoginResultHandler(result, call.arguments)
            "notifyScopeTask" -> notifyScopeTaskHandler(result)
            "saveCredencials" -> saveCredencialsInterface(result, call.arguments)
            else -> result.notImplemented()
        }
    }
}
