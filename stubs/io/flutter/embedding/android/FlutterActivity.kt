// Stand-in for Flutter's FlutterActivity (the Flutter renderer is not served): an Activity and LifecycleOwner that
// takes the engine named by the "cached_engine_id" extra, hands it to configureFlutterEngine, keeps the "route"
// extra as initialRoute and shows that route as plain text where the Flutter UI would be.
package io.flutter.embedding.android

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache

open class FlutterActivity : Activity(), LifecycleOwner {
    private val registry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = registry

    var flutterEngine: FlutterEngine? = null
        private set
    var initialRoute: String = "/"
        private set

    open fun configureFlutterEngine(flutterEngine: FlutterEngine) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialRoute = intent.getStringExtra("route") ?: "/"
        val engine = intent.getStringExtra("cached_engine_id")?.let { FlutterEngineCache.getInstance().get(it) }
            ?: FlutterEngine(this)
        flutterEngine = engine
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        configureFlutterEngine(engine)
        setContentView(TextView(this).apply { text = "Flutter $initialRoute" })
    }

    override fun onStart() { super.onStart(); registry.handleLifecycleEvent(Lifecycle.Event.ON_START) }
    override fun onResume() { super.onResume(); registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME) }
    override fun onPause() { registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE); super.onPause() }
    override fun onStop() { registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP); super.onStop() }
    override fun onDestroy() { registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY); super.onDestroy() }
}
