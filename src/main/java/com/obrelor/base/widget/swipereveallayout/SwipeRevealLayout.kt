/*
 * Drives the horizontal drag of the last child with a ViewDragHelper. Touches are intercepted and
 * fed to the helper, whose callback clamps the child between closed (left 0) and fully open (the
 * first child's width). On release, the child snaps to whichever end is nearer. open and close
 * move the child either animated or at once and report changes of the opened flag to the
 * SwipeListener. computeScroll advances animated settles, and onLayout puts an open row back at
 * its open position.
 */
package com.obrelor.base.widget.swipereveallayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper
import com.obrelor.base.R

/**
 * A row whose main view (the last child) slides sideways to reveal the view behind it (the first
 * child), from the edge given by the dragEdge attribute (1 left, 2 right; right by default).
 * ViewBinderHelper keeps the open and locked state of rows that a list recycles.
 */
class SwipeRevealLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface SwipeListener {
        fun onClosed(view: SwipeRevealLayout?)
        fun onOpened(view: SwipeRevealLayout?)
        fun onSlide(view: SwipeRevealLayout?, slideOffset: Float)
    }

    private var swipeListener: SwipeListener? = null
    /**
     * Read once from the layout; any value other than DRAG_EDGE_LEFT behaves as the right edge.
     */
    private val dragEdge: Int
    /**
     * Changed only in open and close, so it already reports the target state while a settle is
     * still running.
     */
    private var opened = false
    /**
     * Set by ViewBinderHelper; while true, no drag can capture the main view, but open and close
     * still move it.
     */
    internal var isDragLocked = false

    private val mainView: View? get() = if (childCount > 0) getChildAt(childCount - 1) else null
    /**
     * With a single child there is no secondary view, so range is 0 and the main view cannot move.
     */
    private val secondaryView: View? get() = if (childCount > 1) getChildAt(0) else null

    /** How far the main view can move: the width of the view behind it. */
    private val range: Int get() = secondaryView?.width ?: 0

    private val dragHelper = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {
        // Only the main view can be grabbed, and never while drag is locked.
        override fun tryCaptureView(child: View, pointerId: Int) = !isDragLocked && child == mainView

        override fun getViewHorizontalDragRange(child: View) = range

        // With the left edge, the main view moves right from 0 to range; with the right edge, it
        // moves left from 0 to -range. For example, with range 120 and the right edge, a left of
        // -150 is clamped to -120.
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int =
            if (dragEdge == DRAG_EDGE_LEFT) left.coerceIn(0, range) else left.coerceIn(-range, 0)

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            // The offset is a fraction from 0 (closed) to 1 (open): a left of -60 with range 120
            // gives 0.5.
            if (range > 0) swipeListener?.onSlide(this@SwipeRevealLayout, Math.abs(left).toFloat() / range)
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // Velocity is ignored and only the position decides. With range 120, half is 60, so a
            // release 61px out opens the row and one at 60px closes it.
            val openBy = Math.abs(releasedChild.left) > range / 2
            if (openBy) open(true) else close(true)
        }
    })

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SwipeRevealLayout)
        dragEdge = a.getInt(R.styleable.SwipeRevealLayout_dragEdge, DRAG_EDGE_RIGHT)
        a.recycle()
    }

    fun setSwipeListener(listener: SwipeListener?) {
        swipeListener = listener
    }

    fun isOpened() = opened

    fun open(animation: Boolean) {
        moveTo(if (dragEdge == DRAG_EDGE_LEFT) range else -range, animation)
        if (!opened) {
            opened = true
            swipeListener?.onOpened(this)
        }
    }

    fun close(animation: Boolean) {
        moveTo(0, animation)
        if (opened) {
            opened = false
            swipeListener?.onClosed(this)
        }
    }

    private fun moveTo(left: Int, animation: Boolean) {
        val main = mainView ?: return
        // When animation is off, or smoothSlideViewTo has nothing to move, the view jumps by the
        // difference at once.
        if (animation && dragHelper.smoothSlideViewTo(main, left, main.top)) {
            postInvalidateOnAnimation()
        } else {
            main.offsetLeftAndRight(left - main.left)
        }
    }

    override fun computeScroll() {
        // Each frame moves the settling view one step and schedules the next, until the helper
        // reports that it has settled.
        if (dragHelper.continueSettling(true)) postInvalidateOnAnimation()
    }

    /**
     * Children keep the touch stream until the helper decides to take over the gesture.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        dragHelper.shouldInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        // Returning true keeps the move and up events of the gesture coming to this view.
        return true
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The view behind sits at the drag edge; the main view keeps its open or closed place.
        secondaryView?.let {
            // With the left edge, the view behind is pinned at x 0; otherwise it sits flush with
            // the right side, so a width of 300 and a child of 120 put it at 180.
            val l = if (dragEdge == DRAG_EDGE_LEFT) 0 else width - it.measuredWidth
            it.layout(l, it.top, l + it.measuredWidth, it.bottom)
        }
        // The FrameLayout pass returns the main view to its laid-out place, so an opened row is
        // shifted back to the open position.
        if (opened) mainView?.offsetLeftAndRight((if (dragEdge == DRAG_EDGE_LEFT) range else -range) - (mainView?.left ?: 0))
    }

    companion object {
        const val DRAG_EDGE_LEFT = 1
        const val DRAG_EDGE_RIGHT = 2
    }
}
