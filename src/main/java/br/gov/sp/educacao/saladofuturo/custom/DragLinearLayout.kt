package br.gov.sp.educacao.saladofuturo.custom

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView

/**
 * The drag engine the drag parts belong to (DragState, DragStartListener, ItemAnimation,
 * SettleAnimationStarter, MultiPreDrawListener, AutoScrollRunnable), written from their callers: a
 * vertical LinearLayout whose rows, added with addDragView, are dragged by their handle and dropped
 * in a new place. DragStartListener starts a drag on touch down; while it lasts the row is hidden
 * and its snapshot follows the finger, and a row the snapshot passes swaps places with it.
 */
class DragLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    @JvmField val dragState = DragState(this)

    /** The scroll view holding the list, when there is one (AutoScrollRunnable scrolls it). */
    @JvmField var scrollView: ScrollView? = null

    /** One entry per row, in row order. */
    @JvmField val children = ArrayList<ItemAnimation>()

    /** The distance a settle animation covers in 150 ms (SettleAnimationStarter). */
    @JvmField val nominalDistanceScaled = 100 * resources.displayMetrics.density

    /** Told when a drag ends, so the owner can read the rows' new order. */
    @JvmField var dragStateListener: DragStateListener? = null

    private var downY = 0f

    init {
        orientation = VERTICAL
    }

    fun addDragView(child: View, handle: View, index: Int) {
        addView(child, index)
        children.add(index, ItemAnimation())
        handle.setOnTouchListener(DragStartListener(this, child))
    }

    fun removeDragView(child: View) {
        val index = indexOfChild(child)
        if (index < 0) return
        removeViewAt(index)
        children.removeAt(index)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) downY = ev.y
        return dragState.dragging || super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!dragState.dragging) return super.onTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> onDrag((ev.y - downY).toInt())
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> startSettleAnimation()
        }
        return true
    }

    /** Moves the snapshot [offset] pixels from where the drag started and swaps passed rows. */
    fun onDrag(offset: Int) {
        val state = dragState
        val dragged = state.draggedView ?: return
        dragged.visibility = View.INVISIBLE
        val top = state.draggedTop + offset
        state.dragImage?.let { it.setBounds(it.bounds.left, top, it.bounds.right, top + state.draggedHeight) }
        val center = top + state.draggedHeight / 2
        val below = getChildAt(state.draggedIndex + 1)
        val above = getChildAt(state.draggedIndex - 1)
        when {
            below != null && center > below.top + below.height / 2 -> swap(dragged, below, state.draggedIndex + 1)
            above != null && center < above.top + above.height / 2 -> swap(dragged, above, state.draggedIndex - 1)
        }
        state.settleOffset = top - dragged.top
        invalidate()
    }

    private fun swap(dragged: View, other: View, newIndex: Int) {
        val oldIndex = dragState.draggedIndex
        removeViewAt(oldIndex)
        addView(dragged, newIndex)
        children.add(newIndex, children.removeAt(oldIndex))
        dragState.draggedIndex = newIndex
        viewTreeObserver.addOnPreDrawListener(MultiPreDrawListener(0, this, viewTreeObserver))
        viewTreeObserver.addOnPreDrawListener(SettleAnimationStarter(this, viewTreeObserver, other, other.y, oldIndex))
    }

    /** Brings the snapshot back onto its row after the drop, then ends the drag. */
    fun startSettleAnimation() {
        val state = dragState
        val dragged = state.draggedView ?: return state.reset()
        val image = state.dragImage
        state.settleAnimator = ValueAnimator.ofInt(state.settleOffset, 0).apply {
            duration = 150
            addUpdateListener {
                val top = dragged.top + it.animatedValue as Int
                image?.let { d -> d.setBounds(d.bounds.left, top, d.bounds.right, top + state.draggedHeight) }
                invalidate()
            }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    state.settleAnimator = null
                    state.reset()
                    scrollView?.requestDisallowInterceptTouchEvent(false)
                    invalidate()
                    dragStateListener?.onDragStateChanged()
                }
            })
            start()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (dragState.draggedView != null) dragState.dragImage?.draw(canvas)
    }
}
