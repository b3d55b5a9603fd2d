/*
 * Draws a pill-shaped progress bar: a light gray rounded track across the full width and an orange
 * gradient fill whose length is the shown value divided by max. setValue, or setCurrent, caps the
 * target at max and starts a 500 ms ValueAnimator from the value now shown. Each animation frame
 * stores the new value and invalidates the view, so onDraw repaints. onMeasure fixes the width and
 * height that onDraw uses, and when BusinessUtil.isRtl() is true the fill grows from the right
 * edge instead of the left.
 */
package com.obrelor.base.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.resource.R

class HorizontalProgress  @JvmOverloads  constructor(
    mContext: Context, attrs: AttributeSet? = null, defStyle: Int = 0
): View(mContext,attrs,defStyle) {

    /**
     * Set only in onMeasure; onDraw relies on measurement having run.
     */
    private var mHeight = 0f
    private var mWidth = 0f
    /**
     * The value now drawn, in the same units as max; only the animator updates it.
     */
    private var mPercent = 0f
    private val GRADIENT_COLORS = intArrayOf(
        Color.parseColor("#FF9B29"),
        Color.parseColor("#FF6905"))
    var max: Float = 100f
    private var mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var mRectF = RectF()
    private var mAnimator = ValueAnimator()
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var radius = mHeight/2
        // The track covers the whole view with a corner radius of half the height, which gives it
        // round ends.
        mRectF[0f, 0f, mWidth] = mHeight
        mPaint.color = Color.parseColor("#F2F5F7")
        canvas.drawRoundRect(mRectF,radius,radius,mPaint)
        if (mPercent == 0f) return
        val percent = mPercent / max
        val length = mWidth * percent
        if (BusinessUtil.isRtl()) {
            // When the fill is shorter than the bar is tall, it becomes a length-by-length square
            // centered vertically, with radius length/2, so it is drawn as a circle. Example:
            // width 200, height 16, value 4 of 100 gives length 8 and the rect (0, 4, 8, 12) with
            // radius 4 in LTR. With a value of 50, length is 100 and the rect is (0, 0, 100, 16)
            // with radius 8.
            if (length < mHeight) {
                radius = length / 2
                mRectF[mWidth - length, (mHeight - length) / 2, mWidth] =
                    mHeight - (mHeight - length) / 2
            } else {
                mRectF[mWidth - length, 0f, mWidth] = mHeight
            }
            // The gradient runs leftward from the right edge over the fill length, so its first
            // color is always at the start of the fill.
            val gradient = LinearGradient(mWidth,0f,mWidth - percent * mWidth,0f, GRADIENT_COLORS,
                null, Shader.TileMode.CLAMP)
            mPaint.shader = gradient
            canvas.drawRoundRect(mRectF,radius,radius,mPaint)
        } else {
            if (length < mHeight) {
                radius = length / 2
                mRectF[0f, (mHeight - length) / 2, length] =
                    mHeight - (mHeight - length) / 2
            } else {
                mRectF[0f, 0f, length] = mHeight
            }
            val gradient = LinearGradient(0f,0f,percent * mWidth,0f, GRADIENT_COLORS,
                null, Shader.TileMode.CLAMP)
            mPaint.shader = gradient
            canvas.drawRoundRect(mRectF,radius,radius,mPaint)
        }
        // Cleared so that the next frame's track is drawn in plain gray rather than with the
        // gradient.
        mPaint.shader = null
    }

    /**
     * Only values above max are capped; no lower bound is applied.
     */
    fun setValue(value: Float){
        var value1 = value
        if (value > max) value1 = max
        startAnimator(mPercent, value1, 500)
    }

    /**
     * The progress pages (adding a node, binding a device) set the bar by this name.
     */
    fun setCurrent(value: Float) = setValue(value)

    private fun startAnimator(start: Float, end: Float, animTime: Long = 500) {
        mAnimator = ValueAnimator.ofFloat(start, end)
        mAnimator.duration = animTime
        mAnimator.addUpdateListener { animation ->
            mPercent = animation.animatedValue as Float
            invalidate()
        }
        mAnimator.start()
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wMode = MeasureSpec.getMode(widthMeasureSpec)
        val wSize = MeasureSpec.getSize(widthMeasureSpec)
        val hMode = MeasureSpec.getMode(heightMeasureSpec)
        val hSize = MeasureSpec.getSize(heightMeasureSpec)
        // An UNSPECIFIED width gives 0, so the bar needs a bounded width from its parent.
        mWidth = if (wMode == MeasureSpec.AT_MOST || wMode == MeasureSpec.EXACTLY) wSize.toFloat() else 0f
        // Only an EXACTLY height is used as given; AT_MOST and UNSPECIFIED heights use the dp16
        // dimension.
        mHeight = if (hMode == MeasureSpec.AT_MOST || hMode == MeasureSpec.UNSPECIFIED) resources.getDimension(
            R.dimen.dp16
        ) else hSize.toFloat()
        setMeasuredDimension(mWidth.toInt(), mHeight.toInt())
    }
}
