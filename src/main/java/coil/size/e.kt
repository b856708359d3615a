package coil.size

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class e(
    @JvmField val view: View,
    @JvmField val subtractPadding: Boolean
) : SizeResolver {

    override suspend fun size(): Size {
        // Returns at once when the view is already measured. Otherwise it suspends until a
        // pre-draw pass, and the cancellation handler removes the same listener that was
        // registered.
        return c() ?: suspendCancellableCoroutine { continuation ->
            val viewTreeObserver = view.viewTreeObserver

            // Resumes once, at the first pre-draw pass that gives a size, and then unregisters.
            val preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
                private var isResumed = false
                override fun onPreDraw(): Boolean {
                    val size = c()
                    if (size != null) {
                        viewTreeObserver.removePreDrawListenerSafe(this)
                        if (!isResumed) {
                            isResumed = true
                            continuation.resume(size)
                        }
                    }
                    return true
                }
            }

            viewTreeObserver.addOnPreDrawListener(preDrawListener)
            continuation.invokeOnCancellation { viewTreeObserver.removePreDrawListenerSafe(preDrawListener) }
        }
    }

    private fun ViewTreeObserver.removePreDrawListenerSafe(listener: ViewTreeObserver.OnPreDrawListener) {
        if (isAlive) {
            removeOnPreDrawListener(listener)
        } else {
            view.viewTreeObserver.removeOnPreDrawListener(listener)
        }
    }

    /** Returns null if the view's size hasn't been measured yet. */
    fun c(): Size? {
        val lp = view.layoutParams
        val paddingX = if (subtractPadding) view.paddingLeft + view.paddingRight else 0
        val paddingY = if (subtractPadding) view.paddingTop + view.paddingBottom else 0
        // If either side can't be resolved the result is null, so the caller waits for layout
        // rather than using half a size.
        val widthConstraint = b(lp?.width ?: -1, view.width, paddingX) ?: return null
        val heightConstraint = b(lp?.height ?: -1, view.height, paddingY) ?: return null
        return Size(widthConstraint, heightConstraint)
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is e &&
            view == other.view &&
            subtractPadding == other.subtractPadding
    }

    override fun hashCode(): Int {
        return 31 * view.hashCode() + subtractPadding.hashCode()
    }

    companion object {
        @JvmStatic
        fun b(lpSize: Int, size: Int, paddingSize: Int): Dimension? = when {
            // WRAP_CONTENT maps to Undefined whatever the measured size is. Otherwise an explicit layout
            // size beats the measured one; e.g. lp width 300 with padding 20+20 gives 260.
            // MATCH_PARENT (-1), or missing layout params, go negative and fall through to the
            // measured size.
            lpSize == ViewGroup.LayoutParams.WRAP_CONTENT -> Dimension.Undefined
            lpSize - paddingSize > 0 -> Dimension(lpSize - paddingSize)
            // A measured size no larger than the padding, including an unmeasured 0, gives null.
            size - paddingSize > 0 -> Dimension(size - paddingSize)
            else -> null
        }
    }
}
