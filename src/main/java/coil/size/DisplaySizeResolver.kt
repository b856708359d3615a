/*
 * Resolves a square size from the display. The larger of the screen's pixel width and height is
 * passed through a_2 and used for both sides. Two resolvers are equal when their contexts are
 * equal.
 */
package coil.size

import android.content.Context
import kotlin.math.max

internal class DisplaySizeResolver(
    @JvmField val context: Context
) : SizeResolver {

    override suspend fun size(): Size {
        val displayMetrics = context.resources.displayMetrics
        // The display's longer side gives the edge length. For example, a 1080×2340 display gives
        // 2340 for both width and height.
        val cropLength = a_2(max(displayMetrics.widthPixels, displayMetrics.heightPixels))
        return Size(cropLength, cropLength)
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is DisplaySizeResolver &&
            context == other.context
    }

    override fun hashCode(): Int {
        return context.hashCode()
    }
}
