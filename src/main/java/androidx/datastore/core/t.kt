/*
 * Handles each message for store: an n may call store.e() depending on the current value of
 * store.u, and an o is handed to K.a together with the store.
 */
package androidx.datastore.core

class t(
    val store: K<Any?>
) : suspend (p<Any?>) -> Unit {
    override suspend fun invoke(message: p<Any?>) {
        if (message is n) {
            val value = store.u.value
            if (value is c) return

            if (value is k) {
                // A k value calls store.e() only when it is the very object carried by the
                // message, compared by identity and not by equality.
                if (value === message.a) {
                    store.e()
                }
                return
            }

            if (value == M) {
                store.e()

            } else if (value is j) {
                throw IllegalStateException("Can't read in final state.")
            }

        } else if (message is o) {
            K.a(store, message)
        }
    }
}
