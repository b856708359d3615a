/*
 * A resolver that always returns the fixed Size.ORIGINAL held in a. Equality and hashing depend
 * only on a.
 */
package coil.size

internal class d : SizeResolver {

    @JvmField
    val a: Size = Size.ORIGINAL

    override suspend fun size() = a

    override fun equals(other: Any?): Boolean {
        return this === other || other is d && a == other.a
    }

    override fun hashCode(): Int {
        return a.hashCode()
    }
}
