// Stand-in for Flutter's engine cache: engines kept by id for the whole process.
package io.flutter.embedding.engine

class FlutterEngineCache private constructor() {
    private val engines = HashMap<String, FlutterEngine>()

    fun get(engineId: String): FlutterEngine? = synchronized(engines) { engines[engineId] }

    fun put(engineId: String, engine: FlutterEngine?) = synchronized(engines) {
        if (engine == null) engines.remove(engineId) else engines[engineId] = engine
    }

    companion object {
        private val instance = FlutterEngineCache()

        @JvmStatic
        fun getInstance() = instance
    }
}
