/*
 * Draws a 270° gauge: a track arc in bgColor, then over it a progress arc whose sweep comes from
 * setDegree, coloured by a four-colour horizontal gradient. Both arcs share one rounded 10dp
 * stroke paint and a rect recomputed on every draw. setDegree stores the sweep and invalidates so
 * that onDraw picks it up.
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
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.obrelor.base.utils.BusinessUtil
import kotlin.math.abs

class CustomArcView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
    , defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var mPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Full track sweep in degrees; setDegree scales it, so a percent of 1 fills the whole track.
     */
    private var sweepAngle = 270f
    private var rectF = RectF()
    private var arcColors: IntArray
    private var bgColor: Int
    private var posArray: FloatArray
    private var sweepDegree = 0f
    private var paintWidth: Float

    init {
        arcColors = intArrayOf(
            ContextCompat.getColor(context, android.R.color.transparent),
            ContextCompat.getColor(context, android.R.color.transparent),
            ContextCompat.getColor(context, android.R.color.transparent),
            ContextCompat.getColor(context, android.R.color.transparent)
        )

        bgColor = Color.parseColor("#EEEFF1")
        // Gradient stops for the four colours, evenly spaced across the view width.
        posArray = floatArrayOf(0f, 0.33f, 0.66f, 1f)

        paintWidth = ConvertUtils.dp2px(10f).toFloat()

        arcColors = intArrayOf(
            Color.parseColor("#FF322A"),
            Color.parseColor("#FFAB41"),
            Color.parseColor("#FFDF40"),
            Color.parseColor("#86F135")
        )

        setLayerType(LAYER_TYPE_SOFTWARE, null)

        mPaint.style = Paint.Style.STROKE
        mPaint.strokeWidth = paintWidth
        mPaint.strokeCap = Paint.Cap.ROUND
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //1.画弧线
        val width = width.toFloat()
        val height = height.toFloat()
        // The radius comes from the shorter side minus one stroke width. A 200x200 view with a 30px
        // stroke gives radius 70 and a rect of (30, 60, 170, 200). The rect is shifted down by one
        // stroke so the open bottom of the 270° arc sits lower.
        val radius = width.coerceAtMost(height) / 2 - paintWidth
        rectF.set(
            width / 2 - radius,
            height / 2 - radius + paintWidth,
            width / 2 + radius,
            height / 2 + radius + paintWidth
        )
        mPaint.color = bgColor
        // The shader is cleared so the last draw's gradient does not tint the track.
        mPaint.shader = null
        // Angles run clockwise from three o'clock, so starting at 135° and sweeping 270° leaves
        // the gap at the bottom.
        canvas.drawArc(rectF, 135f, sweepAngle, false, mPaint)
        if (abs(sweepDegree) < 0.000001f) return
        //2.渐变色
        val sweepGradient = LinearGradient(0f, 0f, width, 0f, arcColors, posArray, Shader.TileMode.CLAMP)
        mPaint.shader = sweepGradient
        canvas.drawArc(rectF, 135f, sweepDegree, false, mPaint)

    }

    fun setDegree(percent: Float) {
        // Maps 0..1 onto 0..270°: 0.5 gives 135° and anything above 1 gives 270°. Values flagged
        // by BusinessUtil.isFloatBelowZero give 0 and skip the progress arc. Other values under
        // 0.0001 give 0.027°, drawn as a dot by the round cap.
        sweepDegree = when {
            BusinessUtil.isFloatBelowZero(percent) -> 0f
            percent > 1 -> sweepAngle
            percent < 0.0001f -> sweepAngle * 0.0001f
            else -> sweepAngle * percent
        }
        invalidate()
    }

}
