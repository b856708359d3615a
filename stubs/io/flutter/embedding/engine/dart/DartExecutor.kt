// Stand-in for the Flutter engine's DartExecutor: no Dart VM runs here. It keeps the native handlers of each
// channel; calls from the Dart side (send) reach them, and calls the app sends to Dart are kept in [sentToDart].
package io.flutter.embedding.engine.dart

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class DartExecutor : BinaryMessenger {

    class DartEntrypoint(val dartEntrypointFunctionName: String) {
        companion object {
            @JvmStatic
            fun createDefault() = DartEntrypoint("main")
        }
    }

    private val handlers = HashMap<String, MethodChannel.MethodCallHandler>()
    val sentToDart = mutableListOf<Pair<String, MethodCall>>()
    var entrypoint: DartEntrypoint? = null
        private set

    val binaryMessenger: BinaryMessenger get() = this

    fun executeDartEntrypoint(entrypoint: DartEntrypoint, dartEntrypointArgs: List<String>?) {
        this.entrypoint = entrypoint
    }

    override fun setMethodCallHandler(channel: String, handler: MethodChannel.MethodCallHandler?) {
        if (handler == null) handlers.remove(channel) else handlers[channel] = handler
    }

    override fun send(channel: String, call: MethodCall, result: MethodChannel.Result?) {
        sentToDart += channel to call
    }

    /** What the Dart side does: calls [method] on [channel]; false when no native handler is set. */
    fun callFromDart(channel: String, call: MethodCall, result: MethodChannel.Result): Boolean {
        val handler = handlers[channel] ?: return false
        handler.onMethodCall(call, result)
        return true
    }
}
