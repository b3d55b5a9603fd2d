// Stand-in for BRV's DefaultDecoration: the divider that RecyclerView.divider { } adds. It leaves a gap of
// the given size between items and paints it in the given colour.
package com.drake.brv

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.drake.brv.annotaion.DividerOrientation

class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    var orientation = DividerOrientation.HORIZONTAL
    var startVisible = false
    var endVisible = false
    /** For grids: also a gap at the outer edges. */
    var includeVisible = false

    private var size = 1
    private var marginStart = 0
    private var marginEnd = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0 }

    private fun px(value: Int, dp: Boolean) =
        if (dp) Math.round(value * context.resources.displayMetrics.density) else value

    fun setDivider(width: Int = 1, dp: Boolean = false) {
        size = px(width, dp)
    }

    fun setColor(color: Int) {
        paint.color = color
    }

    fun setMargin(start: Int = 0, end: Int = 0, dp: Boolean = false) {
        marginStart = px(start, dp)
        marginEnd = px(end, dp)
    }

    private fun spanCount(parent: RecyclerView) = when (val lm = parent.layoutManager) {
        is GridLayoutManager -> lm.spanCount
        is StaggeredGridLayoutManager -> lm.spanCount
        else -> 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        when (orientation) {
            DividerOrientation.HORIZONTAL -> {
                if (position == 0 && startVisible) outRect.top = size
                if (position < count - 1 || endVisible) outRect.bottom = size
            }
            DividerOrientation.VERTICAL -> {
                if (position == 0 && startVisible) outRect.left = size
                if (position < count - 1 || endVisible) outRect.right = size
            }
            DividerOrientation.GRID -> {
                val spans = spanCount(parent)
                val column = position % spans
                val row = position / spans
                val lastRow = (count - 1) / spans
                if (includeVisible) {
                    outRect.left = size - column * size / spans
                    outRect.right = (column + 1) * size / spans
                    if (row == 0) outRect.top = size
                    outRect.bottom = size
                } else {
                    outRect.left = column * size / spans
                    outRect.right = size - (column + 1) * size / spans
                    if (row < lastRow) outRect.bottom = size
                }
            }
        }
    }

    /**
     * Paints only a line below each child (and, for VERTICAL or GRID, right of it), including the
     * last child. The gap that startVisible opens before the first item is left unpainted. BRV's
     * DefaultDecoration paints that start line and skips the end line unless endVisible is set.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (paint.color == 0) return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val bottom = child.bottom.toFloat()
            val right = child.right.toFloat()
            if (orientation != DividerOrientation.VERTICAL) {
                canvas.drawRect(child.left + marginStart.toFloat(), bottom, child.right - marginEnd.toFloat(), bottom + size, paint)
            }
            if (orientation != DividerOrientation.HORIZONTAL) {
                canvas.drawRect(right, child.top + marginStart.toFloat(), right + size, child.bottom - marginEnd.toFloat(), paint)
            }
        }
    }
}
