// Stand-in for the Flutter engine's BinaryMessenger (the engine is a host program that is not served).
// Messages are method calls, not encoded bytes: there is no Dart side to decode them.
package io.flutter.plugin.common

interface BinaryMessenger {
    /** Native side: the handler that answers calls arriving on [channel]; null detaches it. */
    fun setMethodCallHandler(channel: String, handler: MethodChannel.MethodCallHandler?)

    /** Delivers [call] on [channel] to the other side; [result] gets the answer. */
    fun send(channel: String, call: MethodCall, result: MethodChannel.Result?)
}
