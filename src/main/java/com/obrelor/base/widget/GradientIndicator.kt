/*
 * Pager indicator for the MagicIndicator navigator. It stores the title positions that the
 * navigator supplies. On every scroll callback it places a fixed-size bar between the centres of
 * the current and the next title, then redraws. Scroll events are ignored until
 * onPositionDataProvide has delivered a non-empty list.
 */
package com.obrelor.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.view.View
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

/**
 * Short rounded bar with an orange gradient under the selected title; it slides between titles
 * while the pager scrolls.
 */
class GradientIndicator(context: Context) : View(context), IPagerIndicator {

    private val density = context.resources.displayMetrics.density
    private val mLineHeight = 3 * density
    private val mLineWidth = 16 * density
    private val mYOffset = 2 * density
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mRect = RectF()
    private var mPositions: List<PositionData> = emptyList()

    override fun onDraw(canvas: Canvas) {
        // Until the first scroll the rect is empty, so nothing is drawn.
        if (mRect.width() <= 0) return
        // The gradient is rebuilt on every draw because it must span the bar's current left and
        // right edges.
        mPaint.shader = LinearGradient(mRect.left, 0f, mRect.right, 0f, START_COLOR, END_COLOR, Shader.TileMode.CLAMP)
        canvas.drawRoundRect(mRect, mLineHeight / 2, mLineHeight / 2, mPaint)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (mPositions.isEmpty()) return
        // Clamping keeps the last page valid: on the final title, next is the same entry as
        // current, so the bar rests under it.
        val current = mPositions[position.coerceIn(0, mPositions.size - 1)]
        val next = mPositions[(position + 1).coerceIn(0, mPositions.size - 1)]
        val currentCenter = (current.mLeft + current.mRight) / 2f
        val nextCenter = (next.mLeft + next.mRight) / 2f
        // Linear interpolation between the two centres: centres 50 and 150 at offset 0.25 give 75.
        val center = currentCenter + (nextCenter - currentCenter) * positionOffset
        mRect.left = center - mLineWidth / 2
        mRect.right = center + mLineWidth / 2
        // The bar's bottom sits 2dp above the view's bottom, and its top is 3dp higher than that.
        mRect.bottom = height - mYOffset
        mRect.top = mRect.bottom - mLineHeight
        invalidate()
    }

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPositionDataProvide(dataList: List<PositionData>) {
        mPositions = dataList
    }

    private companion object {
        const val START_COLOR = 0xFFFF9B29.toInt()
        const val END_COLOR = 0xFFFF6905.toInt()
    }
}
