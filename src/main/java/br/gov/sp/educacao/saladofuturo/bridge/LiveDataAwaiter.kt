package br.gov.sp.educacao.saladofuturo.bridge

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the first value is delivered. If the LiveData already holds a value,
 * observeForever delivers it at once. The callback runs before resuming.
 */
suspend fun awaitLiveData(liveData: LiveData<out Any?>, callback: (Any?) -> Unit): Any? {
    return suspendCancellableCoroutine { continuation ->
        val observer = object : Observer<Any?> {
            override fun onChanged(value: Any?) {
                callback(value)
                continuation.resume(value)
                // Removed after the first value so that later emissions cannot resume again.
                liveData.removeObserver(this)
            }
        }
        liveData.observeForever(observer)

        continuation.invokeOnCancellation {
            liveData.removeObserver(observer)
        }
    }
}

/**
 * Suspends until the LiveData holds a value the predicate accepts (at once if it already does), and
 * returns it. Observes forever until then, so it must be called on the main thread.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> LiveData<T>.getNNSafe(predicate: (T?) -> Boolean): T? =
    suspendCancellableCoroutine { continuation ->
        val observer = OneShotObserver(predicate as (Any?) -> Boolean, this, continuation)
        observeForever(observer)
        continuation.invokeOnCancellation { removeObserver(observer) }
    }
