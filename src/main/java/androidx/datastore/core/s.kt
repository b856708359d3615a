/*
 * A completion handler for a p message that acts only when the message is an o. It drives p1.b to
 * an exceptional state built from the given throwable, or from a new CancellationException when
 * the throwable is null.
 */
package androidx.datastore.core

import java.util.concurrent.CancellationException
import kotlinx.coroutines.f0

object s : Function2<p<*>, Throwable?, Unit> {
    override fun invoke(p1: p<*>, p2: Throwable?) {
        if (p1 is o) {
            // A null p2 means no cause was given, so a CancellationException with a fixed message
            // is used instead.
            val cause = p2 ?: CancellationException(
                "DataStore scope was cancelled before updateData could complete"
            )
            val deferred: f0 = p1.b as kotlinx.coroutines.m
            val completed = kotlinx.coroutines.o(cause, false)
            var state: Any?
            // Retry until the deferred has accepted the exceptional completion
            do {
                state = deferred.a0(deferred.L(), completed)
            } while (state !== kotlinx.coroutines.x.c && state !== kotlinx.coroutines.x.d && state === kotlinx.coroutines.x.e_2)
        }
    }
}
