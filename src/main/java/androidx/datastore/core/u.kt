/*
 * True only when currentState is the same instance as expectedState, and always false when
 * expectedState is a c or a j.
 */
package androidx.datastore.core

class u(
    val expectedState: L<Any?>
) : suspend (L<Any?>) -> Boolean {
    override suspend fun invoke(currentState: L<Any?>): Boolean {
        return when (expectedState) {
            is c, is j -> return false
            else -> currentState === expectedState
        }
    }
}
