/*
 * Several unrelated roles sit behind one class that holds an integer code d. b turns a JSON object
 * into a result built from an expiry time, session and feature values and upload-rate numbers,
 * with defaults for most missing keys. g rebuilds a registrar's components, k creates an empty
 * collection chosen by code, and the companion builds okio.i values from strings. The methods
 * share no state beyond d, which only k reads, so they can be called in any order.
 */
package com.google.firebase.crashlytics.internal.metadata

import br.gov.sp.educacao.saladofuturo.custom.dialogs.dialogs_questao_multimidia.CallbackDispatcher
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.a_2
import com.google.firebase.crashlytics.internal.common.C
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.ConcurrentSkipListMap

class e(@JvmField val d: Int) : c, com.google.firebase.crashlytics.internal.settings.e, com.google.gson.internal.n {
    @Throws(JSONException::class)
    override fun b(timeProvider: C, json: JSONObject): com.google.firebase.crashlytics.internal.settings.d {
        val settingsVersion: Int = json.optInt("settings_version", 0)

        // Missing numeric keys fall back to the defaults passed to optInt and optDouble, so a
        // sparse JSON object still yields a full result.
        val cacheDurationSecs: Int =
            json.optInt("cache_duration", 3600)

        val onDemandUploadRatePerMinute: Double =
            json.optDouble("on_demand_upload_rate_per_minute", 10.0)

        val onDemandBackoffBase: Double = json.optDouble(
            "on_demand_backoff_base",
            1.2,
        )

        val onDemandBackoffStepDurationSeconds: Int =
            json.optInt(
                "on_demand_backoff_step_duration_seconds",
                60,
            )

        // A missing "session" object becomes an empty one, so max_custom_exception_events then
        // takes its default of 8.
        val sessionVal = if (json.has("session")) json.getJSONObject("session") else JSONObject()
        val sessionData =
            com.airbnb.lottie.parser.j(
                sessionVal.optInt(
                    "max_custom_exception_events",
                    8,
                ),
                false,
            )

        // Unlike "session", "features" is required: getJSONObject throws JSONException when the
        // key is absent, and b declares that exception.
        val featuresVal: JSONObject = json.getJSONObject("features")
        val featuresData =
            com.google.firebase.crashlytics.internal.settings.c(
                featuresVal.optBoolean(
                    "collect_reports",
                    true,
                ),
                featuresVal.optBoolean("collect_anrs", false),
                featuresVal.optBoolean("collect_build_ids", false),
            )

        // The duration is in seconds, so it is scaled to milliseconds: the default 3600 becomes
        // 3,600,000 ms. An explicit expires_at takes precedence and is used as-is.
        val cacheDuration: Long = cacheDurationSecs * 1000L
        val expiresAtMillis =
            if (json.has("expires_at")) json.optLong("expires_at") else System.currentTimeMillis() + cacheDuration

        return com.google.firebase.crashlytics.internal.settings.d(
            expiresAtMillis,
            sessionData,
            featuresData,
            onDemandUploadRatePerMinute,
            onDemandBackoffBase,
            onDemandBackoffStepDurationSeconds,
        )
    }

    override fun c(): String? = null

    override fun a() = Unit
    override fun d(
        sessionId: Long,
        userName: String,
    ) = Unit

    // Replaces the factory of every named component with a dispatcher that wraps the original component.
    fun g(registrar: ComponentRegistrar): MutableList<a_2> {
        val list = mutableListOf<a_2>()
        for (component in registrar.components) {
            var component = component as a_2
            val name = component.a
            // Components with a null name are added unchanged, and the list keeps the registrar's
            // order.
            if (name != null) {
                // Every field is copied over except the sixth argument, which becomes a dispatcher
                // given code 11, the name and the original component.
                component = a_2(
                    name,
                    component.b,
                    component.c,
                    component.d,
                    component.e,
                    CallbackDispatcher(11, name, component),
                    component.g,
                )
            }
            list.add(component)
        }
        return list
    }

    // The variant code chooses which empty collection is created.
    override fun k(): Any = when (d) {
        3 -> LinkedHashMap<Any, Any>()
        4 -> LinkedHashSet<Any>()
        else -> ConcurrentSkipListMap<Any, Any>()
    }


    companion object {
        @JvmStatic
        fun e(value: String): okio.i {
            // Two characters make one byte, so an odd length is rejected with
            // IllegalArgumentException before any work is done.
            require(value.length % 2 == 0) { "Unexpected hex string: $value" }
            val result = ByteArray(value.length / 2)
            // Byte i combines characters 2i and 2i+1, the first value shifted four bits left. A
            // six-character string gives three bytes, and toByte keeps only the low eight bits.
            for (i in result.indices) {
                val high = okio.internal.g.a(value[i * 2])
                val low = okio.internal.g.a(value[i * 2 + 1])
                result[i] = ((high shl 4) + low).toByte()
            }
            return okio.i(result)
        }


        @JvmStatic
        fun f(value: String): okio.i {
            // Kotlin's toByteArray encodes as UTF-8 by default, and the source string is then
            // stored on the result in i_2.
            val data = value.toByteArray()
            val result = okio.i(data)
            result.i_2 = value
            return result
        }
    }
}
