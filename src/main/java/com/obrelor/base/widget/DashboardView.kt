/*
 * Draws a speed gauge: a fixed scale of ticks, nine labels and a grey background ring, with a
 * coloured arc and a triangular needle whose angle follows an animated value. `setValue` animates
 * from the current value to the new one. Each animation frame turns the value into `mChangeAngle`
 * by straight-line interpolation within the label segment it falls into, then redraws. `onDraw`
 * reads that angle to draw the needle, the fixed scale and the foreground arc. `onMeasure` sets
 * the centre, the tick radius and the arc bounds that every draw step uses. `setDownload` chooses
 * the green or yellow-red arc palette and resets the gauge to zero.
 */
package com.obrelor.base.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.obrelor.base.utils.DisplayUtil
import com.obrelor.resource.R
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class DashboardView @JvmOverloads constructor(private val mContext: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(mContext, attrs, defStyle) {

    /**
     * Labels and `mUnitValues` are index-aligned, with nine entries matching `mMarkCount`. Label
     * `i` sits at `mStartAngle + i * mAveAngle`, so equal angles cover unequal value ranges (0–10
     * and 1000–2000 both span one segment).
     */
    private val mUnits = mutableListOf("0","10M","25M","50M","100M","200M","500M","1G","2G")
    private val mUnitValues = mutableListOf(0f, 10f, 25f, 50f, 100f, 200f, 500f, 1000f, 2000f)
    private val mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mMarkPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mBackPint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mForgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mIndicPain = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mCenterPain = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Needle gradient colours, running from the needle tip (first) to the centre (second).
     */
    private val mColorArray = intArrayOf(resources.getColor(R.color.gray_a2acb8),resources.getColor(R.color.black_192029))
    private val mUpperColors = intArrayOf(resources.getColor(R.color.yellow_ffdf4a),resources.getColor(R.color.red_ff9b29))
    private val mDownColors = intArrayOf(resources.getColor(R.color.green_b5ff88),resources.getColor(R.color.green_0de097))
    private val mTransparent = intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT)
    private val mAnimTime = 500L
    private val mMaxValue= 2000f
    private val mMarkCount = 9
    /**
     * Canvas angles run clockwise from 3 o'clock, so the scale runs from 130° (lower left) through
     * 270° (top) to 410°, which is 50° (lower right). That leaves an 80° gap at the bottom.
     * `mAveAngle` is 280 / 8 = 35° between neighbouring labels.
     */
    private val mSweepAngle = 280f
    private val mStartAngle = 130f
    private val mAveAngle = 280f / (mMarkCount - 1)
    /**
     * Ticks are spaced evenly around the full circle, 360 / 140 ≈ 2.57° apart. Those in the bottom
     * gap are skipped in `drawMark`.
     */
    private val mLineCount = 140
    private val mLineWidth = 10
    private val mRingWidth = DisplayUtil.dpTopx(mContext, 18f)

    private var isDownload =true
    private var mCenterX: Int = 0
    private var mCenterY: Int = 0
    private var mMarkRadius: Int = 0

    private var mValue = 0f
    /**
     * Sweep of the foreground arc from `mStartAngle`, and the needle offset, in the range 0–280.
     * Only the animator's update listener and `setDownload` change it.
     */
    private var mChangeAngle = 0f

    private var mAnimator = ValueAnimator()
    private val mRectF = RectF()


    init {
        mTextPaint.color = Color.WHITE
        mTextPaint.textSize = DisplayUtil.spTopx(mContext, 12f).toFloat()
        mMarkPaint.color = mContext.resources.getColor(R.color.black_636970)
        mMarkPaint.strokeWidth = DisplayUtil.dpTopx(mContext, 1f).toFloat()
        mBackPint.color = mContext.resources.getColor(R.color.black_171e26)
        mBackPint.style = Paint.Style.STROKE
        mBackPint.strokeWidth = mRingWidth.toFloat()
        mBackPint.strokeCap = Paint.Cap.ROUND
        mCenterPain.color = mContext.resources.getColor(R.color.gray_a2acb8)
        mCenterPain.style = Paint.Style.FILL
        mIndicPain.color = mContext.resources.getColor(R.color.gray_a2acb8)
        mIndicPain.style = Paint.Style.FILL
        mForgPaint.style = Paint.Style.STROKE
        mForgPaint.strokeWidth = mRingWidth.toFloat()
        mForgPaint.strokeCap = Paint.Cap.ROUND
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        mCenterX = width / 2
        mCenterY = height / 2

        // The tick radius leaves 20dp of room for the labels outside the ring. The arc rectangle's
        // width is 2 × (`mMarkRadius` − 20dp), but its height is the view height minus 80dp, so
        // the arcs are round only when those two match.
        mMarkRadius = min(mCenterX, mCenterY) - DisplayUtil.dpTopx(mContext, 20f)
        val left = mCenterX - mMarkRadius + DisplayUtil.dpTopx(mContext,20f)
        val top =  DisplayUtil.dpTopx(mContext,40f)
        val right = mCenterX + mMarkRadius - DisplayUtil.dpTopx(mContext,20f)
        val bottom = height.toFloat() - DisplayUtil.dpTopx(mContext,40f)
        mRectF.set(left.toFloat(), top.toFloat(), right.toFloat(), bottom)

        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawSpeedIndicator(canvas)
        drawMark(canvas)
        drawSpeedValue(canvas)
    }

    /**
     * Cancels any running animation before resetting, so a pending frame cannot write the old
     * value back after the reset.
     */
    fun setDownload(download: Boolean) {
        mAnimator.cancel()
        isDownload = download
        mChangeAngle = 0f
        mValue = 0f
        invalidate()
    }

    private fun drawSpeedValue(canvas: Canvas) {
        canvas.save()
        // Uses the same radius as the arc rectangle's half-width. This lays the gradient along the
        // chord from the arc's start to the needle's current position.
        val mRingR = mMarkRadius - DisplayUtil.dpTopx(mContext, 20f)
        val newAngle = mStartAngle + mChangeAngle
        val startx = mCenterX + mRingR * cos(Math.toRadians(mStartAngle.toDouble()))
        val startY  = mCenterY + mRingR * sin(Math.toRadians(mStartAngle.toDouble()))
        val endX = mCenterX + mRingR * cos(Math.toRadians(newAngle.toDouble()))
        val endY  = mCenterY + mRingR * sin(Math.toRadians(newAngle.toDouble()))
        // With stops 0.5 and 1, the first colour fills the first half of the chord and blends into
        // the second colour toward the needle. At zero sweep the start and end points coincide,
        // and transparent colours are used so nothing visible is painted.
        val mShader = LinearGradient(startx.toFloat(),startY.toFloat(),endX.toFloat(), endY.toFloat(), if (mChangeAngle == 0F) mTransparent else {
            if (isDownload) mDownColors else mUpperColors
        },
                floatArrayOf(0.5F, 1F), Shader.TileMode.CLAMP)
        mForgPaint.shader = mShader
        canvas.drawArc(mRectF, mStartAngle, mChangeAngle, false, mForgPaint)
        canvas.restore()
    }

    private fun drawSpeedIndicator(canvas: Canvas) {
        canvas.save()
        val indicLine = Path()
        val newAngle = mStartAngle + mChangeAngle
        // Base corners lie 90° either side of the needle direction, 6dp from the centre. This
        // gives a thin triangle whose tip is 40dp inside the tick radius.
        val angle1= newAngle - 90F
        val angle2= newAngle + 90F
        val mRingR = mMarkRadius - DisplayUtil.dpTopx(mContext, 40f)
        val startX  = mCenterX + mRingR * cos(Math.toRadians(newAngle.toDouble()))
        val startY  = mCenterY + mRingR * sin(Math.toRadians(newAngle.toDouble()))
        val point1 = DisplayUtil.dpTopx(mContext, 6f)
        val downX = mCenterX + point1 * cos(Math.toRadians(angle1.toDouble()))
        val downY = mCenterY + point1 * sin(Math.toRadians(angle1.toDouble()))
        val point2 = DisplayUtil.dpTopx(mContext, 6f)
        val upX = mCenterX + point2 * cos(Math.toRadians(angle2.toDouble()))
        val upY = mCenterY + point2 * sin(Math.toRadians(angle2.toDouble()))
        // This is drawn first in `onDraw`, so the centre circle painted in `drawMark` later covers
        // the triangle's base.
        val gradient = LinearGradient(startX.toFloat(),startY.toFloat(), mCenterX.toFloat(), mCenterY.toFloat(), mColorArray, null, Shader.TileMode.CLAMP)
        indicLine.moveTo(startX.toFloat(),startY.toFloat())
        indicLine.lineTo(downX.toFloat(),downY.toFloat())
        indicLine.lineTo(upX.toFloat(),upY.toFloat())
        indicLine.close()
        mIndicPain.shader = gradient
        canvas.drawPath(indicLine, mIndicPain)
        canvas.restore()
    }

    private fun drawMark(canvas: Canvas) {
        canvas.save()

        var angle: Double
        val cnt = mLineCount
        // The tick angle is measured clockwise from 12 o'clock (x uses sin, y uses −cos), unlike
        // the canvas angles used for the labels and arcs. So the skipped range of 140°–220° is the
        // same bottom gap.
        val delta = PI * 2 / cnt
        for (i in 0 until cnt) {
            angle = delta * i

            // leave the bottom gap of the gauge without ticks
            if (angle > PI * 7 / 9 && angle < PI * 11 / 9)
                // With this spacing, indices 55 to 85 fall inside the gap, so 109 of the 140 ticks
                // are drawn.
                continue
            // Each tick runs inward from `mMarkRadius` by `mLineWidth` raw pixels; that length is
            // not scaled by density.
            canvas.drawLine((mCenterX + sin(angle) * mMarkRadius).toFloat(),
                    (mCenterY.toDouble() - cos(angle) * mMarkRadius).toFloat(),
                    (mCenterX + sin(angle) * (mMarkRadius - mLineWidth)).toFloat(),
                    (mCenterY.toDouble() - cos(angle) * (mMarkRadius - mLineWidth)).toFloat(), mMarkPaint)
        }

        for (i in 0 until mMarkCount) {
            val text = mUnits[i]
            var newAngle = (mStartAngle.toDouble() + mAveAngle.toDouble() * i)
            if (newAngle > 360) {
                // Wraps the last two labels (375° and 410°) to 15° and 50°, so the alignment tests
                // below compare within 0–360.
                newAngle %= 360
            }

            val bounds = Rect()
            mTextPaint.getTextBounds(text, 0, text.length, bounds)
            var x = mCenterX + (mMarkRadius + DisplayUtil.dpTopx(mContext,10f)) * cos(Math.toRadians(newAngle)).toFloat()
            // align labels so they sit outside the ring on the left side
            if (newAngle == 270.0) {
                // The label at the top is centred on its anchor point.
                x -= (bounds.width() / 2).toFloat()
            } else if (newAngle > 270 || newAngle <= 60) {

            } else {
                // Labels at 130°–235° (lower left through upper left) are shifted by their full
                // width, so their right edge touches the anchor. Labels above 270° or at 60° and
                // below keep their left edge there.
                x -= bounds.width().toFloat()
            }

            val y = mCenterY + (mMarkRadius + DisplayUtil.dpTopx(mContext,10f)) * Math.sin(Math.toRadians(newAngle)).toFloat()
            val metrics = mTextPaint.fontMetricsInt
            // Shifts the baseline so the text's vertical centre sits on y.
            val baseline = (y + (metrics.bottom - metrics.top) / 2 - metrics.bottom).toFloat()

            canvas.drawText(text, x, baseline, mTextPaint)
        }
        canvas.drawCircle(mCenterX.toFloat(), mCenterY.toFloat(), DisplayUtil.dpTopx(mContext,10f).toFloat(),mCenterPain)
        // The background ring is drawn after the ticks and labels. The coloured arc from
        // `drawSpeedValue` is painted over it.
        canvas.drawArc(mRectF, mStartAngle, mSweepAngle, false, mBackPint)
        canvas.restore()
    }

    fun setValue(curValue: Float){
        // Starts from the currently displayed value, not the last target, so an interrupted
        // animation continues from where the needle is.
        startAnimator(mValue, curValue)
    }

    private fun startAnimator(start: Float, end: Float) {
        // Only one animator may run; otherwise two update listeners would overwrite `mValue` and
        // `mChangeAngle` in turn.
        mAnimator.cancel()
        mAnimator = ValueAnimator.ofFloat(start, end)
        mAnimator.duration = mAnimTime
        mAnimator.addUpdateListener { animation ->
            mValue = animation.animatedValue as Float

            // Values above 2000 are held at the last label, so the sweep never exceeds 280°.
            if(mValue > mMaxValue) {
                mValue = mMaxValue
            }

            // find the scale segment the value falls into
            var maxValue = 0F
            var minValue = 0F
            var indexUp = 0
            // Finds the first label value the current value is below, or equal to. Example: for
            // 75, i = 4 (100) gives `minValue` 50, `maxValue` 100 and `indexUp` 3.
            for (i in 0 until mUnitValues.size) {
                if (mValue < mUnitValues[i]) {
                    maxValue = mUnitValues[i]
                    minValue = mUnitValues[i - 1]
                    indexUp = i - 1
                    break
                } else if (mValue == mUnitValues[i]) {
                    maxValue = mUnitValues[i]
                    minValue = mUnitValues[i]
                    indexUp = i
                    break
                }
            }
            val unitParts = maxValue - minValue
            // An exact match on a label value gives a zero-width segment and lands exactly on that
            // label: 0 gives 0° and 2000 gives 8 × 35 = 280°. Otherwise the value is interpolated
            // within its segment: 75 gives 35 × (3 + 25 / 50) = 122.5°.
            mChangeAngle = if(unitParts == 0F){
                mAveAngle * indexUp
            } else {
                val partValue = mValue - minValue
                mAveAngle * (indexUp + (partValue / unitParts))
            }
            invalidate()
        }
        mAnimator.start()
    }
}
