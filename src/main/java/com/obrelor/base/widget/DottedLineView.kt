/*
 * Draws one dashed stroke through the centre of the view. The stroke is horizontal when the view
 * is at least as wide as it is tall, and vertical otherwise. The dash pattern and colour are read
 * once from the layout attributes into a single Paint, and onDraw only sets the stroke width
 * before drawing.
 */
package com.obrelor.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.obrelor.base.R

/**
 * Dashed line along the longer side of the view: dashColor, dashLength and dashGap come from the
 * layout.
 */
class DottedLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        val density = resources.displayMetrics.density
        val array = context.obtainStyledAttributes(attrs, R.styleable.DottedLineView)
        val color = array.getColor(R.styleable.DottedLineView_dashColor, Color.GRAY)
        val length = array.getDimension(R.styleable.DottedLineView_dashLength, 4 * density)
        // The default dash is 4dp and the default gap 2dp, converted to pixels by density; at
        // density 2 that gives 8px on and 4px off.
        val gap = array.getDimension(R.styleable.DottedLineView_dashGap, 2 * density)
        array.recycle()
        mPaint.color = color
        mPaint.style = Paint.Style.STROKE
        mPaint.pathEffect = DashPathEffect(floatArrayOf(length, gap), 0f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A square view counts as horizontal.
        if (width >= height) {
            // The stroke is as thick as the short side, so the dashes fill the view across it; a
            // 100x2 view gets a 2px-thick line centred at y=1.
            mPaint.strokeWidth = height.toFloat()
            canvas.drawLine(0f, height / 2f, width.toFloat(), height / 2f, mPaint)
        } else {
            mPaint.strokeWidth = width.toFloat()
            canvas.drawLine(width / 2f, 0f, width / 2f, height.toFloat(), mPaint)
        }
    }
}
