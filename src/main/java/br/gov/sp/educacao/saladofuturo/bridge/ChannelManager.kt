/*
 * Builds a MethodChannel on the given messenger, sets its handler and stores it by name;
 * registering an existing name replaces the entry and leaves the old channel's handler set.
 */
package br.gov.sp.educacao.saladofuturo.bridge

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

class ChannelManager {
    val channels = mutableMapOf<String, MethodChannel>()

    fun registerChannel(channelName: String, binaryMessenger: BinaryMessenger, handler: MethodChannel.MethodCallHandler) {
        val channel = MethodChannel(binaryMessenger, channelName).apply {
            setMethodCallHandler(handler)
        }
        channels[channelName] = channel
    }
}
