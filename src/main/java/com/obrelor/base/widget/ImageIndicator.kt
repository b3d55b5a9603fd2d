/*
 * Serves as a MagicIndicator pager indicator, drawn as a short curved gradient stroke under the
 * tabs. onPositionDataProvide stores the tab positions. Each onPageScrolled call moves a
 * rectangle, a fixed 44 dp wide, from the current tab's center toward the next tab's center,
 * rebuilds the gradient for it and invalidates the view. onDraw then strokes an arc inside that
 * rectangle, 5 dp wide with round caps.
 */
package com.obrelor.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

class ImageIndicator @JvmOverloads constructor(
    mContext: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(mContext, attrs, defStyle), IPagerIndicator {
    private var mStartInterpolator: Interpolator = LinearInterpolator()
    private var mEndInterpolator: Interpolator = LinearInterpolator()
    /**
     * Stays null or empty until onPositionDataProvide supplies tabs; onPageScrolled does nothing
     * in that case.
     */
    private var mPositionData: List<PositionData>? = null
    private var mLineWidth = 0f
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mLineRect = RectF()
    private val mColors = intArrayOf(
        Color.parseColor("#FFF0E6"),
        Color.parseColor("#FF6905"))
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (mPositionData == null || mPositionData!!.isEmpty()) {
            return
        }
        val current = FragmentContainerHelper.getImitativePositionData(mPositionData, position)
        val next = FragmentContainerHelper.getImitativePositionData(mPositionData, position + 1)
        // The rect is mLineWidth wide and centered on a tab. Example: a current tab at left 0,
        // width 100, gives 28..72, and a next tab at left 100, width 100, gives 128..172. At
        // offset 0.5 the rect spans 78..122.
        val leftX = current.mLeft + (current.width() - mLineWidth) / 2
        val nextLeftX = next.mLeft + (next.width() - mLineWidth) / 2
        val rightX = current.mLeft + (current.width() + mLineWidth) / 2
        val nextRightX = next.mLeft + (next.width() + mLineWidth) / 2
        // Separate start and end interpolators let the two edges move at different rates; both are
        // linear here, so the width stays fixed.
        mLineRect.left = leftX + (nextLeftX - leftX) * mStartInterpolator.getInterpolation(positionOffset)
        mLineRect.right = rightX + (nextRightX - rightX) * mEndInterpolator.getInterpolation(positionOffset)
        // The vertical span runs from a third of the view height down to 3 dp above the bottom,
        // and this height sets how deep the arc curves.
        mLineRect.top = height / 3f
        mLineRect.bottom = (height.toFloat() - UIUtil.dip2px(getContext(), 3.0))
            .toFloat()
        // The gradient runs diagonally across the rect and is rebuilt on every scroll, so it moves
        // with the indicator.
        val gradient = LinearGradient(mLineRect.left,mLineRect.top,mLineRect.right,
            mLineRect.bottom,mColors,null,Shader.TileMode.CLAMP)
        mPaint.shader = gradient
        invalidate()
    }

    override fun onPageSelected(position: Int) {}
    override fun onPageScrollStateChanged(state: Int) {}
    override fun onPositionDataProvide(dataList: List<PositionData>?) {
        mPositionData = dataList
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Angles run clockwise from 3 o'clock, so starting at 115 degrees and sweeping back 50
        // traces the lowest part of the oval, symmetric about its bottom point.
        canvas.drawArc(mLineRect, 115f, -50f, false, mPaint)
    }

    init {
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeWidth = UIUtil.dip2px(getContext(), 5.0).toFloat()
        mPaint.strokeCap = Paint.Cap.ROUND
        mLineWidth = UIUtil.dip2px(getContext(), 44.0).toFloat()
    }
}
