/*
 * Holds a width and a height as two values of type d and compares them by value. equals and
 * hashCode use only those two fields, so equal sizes always hash alike. ORIGINAL is one shared
 * instance built from b for both sides.
 */
package coil.size

/** An image's width and height. */
class Size(
    @JvmField val width: okhttp3.internal.platform.d,
    @JvmField val height: okhttp3.internal.platform.d
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Size) return false

        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        // Standard 31-multiplier combination. For example, field hashes 3 and 4 give 31*3+4 = 97.
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString() = "Size(width=$width, height=$height)"

    companion object {
        /** A [Size] whose width and height are both [b]. */
        @JvmField
        val ORIGINAL = Size(b, b)
    }
}
