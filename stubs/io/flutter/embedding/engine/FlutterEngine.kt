// Stand-in for the Flutter engine (a host program that is not served): it holds a DartExecutor and nothing renders.
package io.flutter.embedding.engine

import android.content.Context
import io.flutter.embedding.engine.dart.DartExecutor

class FlutterEngine @JvmOverloads constructor(context: Context, dartVmArgs: Array<String>? = null) {
    val dartExecutor = DartExecutor()
}
