/*
 * Paints its own background under its children as a single Path. The Path is a rounded rectangle
 * filling the view above a bottom strip, plus a triangle that hangs into that strip; it is filled
 * and then optionally stroked. At construction the triangle's height is added to the bottom
 * padding, so children are laid out inside the box. The tip position is chosen in onDraw from the
 * fraction, the attribute offset or the centre, in that order.
 */
package com.obrelor.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.obrelor.base.R

/**
 * A bubble: its children sit on a rounded box (indicatorColor, optional border) with a small
 * triangle under it pointing at what the bubble is about (centred, indicatorOffset from the
 * start, or at the fraction of the width given to setIndicatorOffset).
 */
class IndicatorConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val path = Path()
    private val box = RectF()
    private var radius: Float
    private var indicatorWidth: Float
    private var indicatorHeight: Float
    private var indicatorOffset: Float
    /**
     * -1 marks the fraction as unset; any value from 0 up is taken as a fraction of the width.
     */
    private var indicatorRatio = -1f

    init {
        val density = resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attrs, R.styleable.IndicatorConstraintLayout)
        radius = a.getDimension(R.styleable.IndicatorConstraintLayout_borderRadius, 8 * density)
        fillPaint.color = a.getColor(R.styleable.IndicatorConstraintLayout_indicatorColor, Color.WHITE)
        borderPaint.color = a.getColor(R.styleable.IndicatorConstraintLayout_indicatorBorderColor, Color.TRANSPARENT)
        borderPaint.strokeWidth = a.getDimension(R.styleable.IndicatorConstraintLayout_indicatorBorderWidth, 0f)
        indicatorWidth = a.getDimension(R.styleable.IndicatorConstraintLayout_indicatorWidth, 12 * density)
        indicatorHeight = a.getDimension(R.styleable.IndicatorConstraintLayout_indicatorHeight, 6 * density)
        // The -1 default marks the attribute as absent, which lets onDraw fall back to the
        // fraction or the centre.
        indicatorOffset = a.getDimension(R.styleable.IndicatorConstraintLayout_indicatorOffset, -1f)
        a.recycle()
        // A ViewGroup skips onDraw by default; without this call the bubble shape would not be
        // painted.
        setWillNotDraw(false)
        // Reserves the triangle's height below the children, so their content stays above the tip.
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + indicatorHeight.toInt())
    }

    override fun onDraw(canvas: Canvas) {
        val bottom = height - indicatorHeight
        box.set(0f, 0f, width.toFloat(), bottom)
        val centre = when {
            indicatorRatio >= 0 -> width * indicatorRatio
            // The offset marks the triangle's left corner, so the tip lies half a width further
            // on: an offset of 20 with a width of 12 puts the tip at 26.
            indicatorOffset >= 0 -> indicatorOffset + indicatorWidth / 2
            else -> width / 2f
        }
        path.reset()
        path.addRoundRect(box, radius, radius, Path.Direction.CW)
        path.moveTo(centre - indicatorWidth / 2, bottom)
        path.lineTo(centre, height.toFloat())
        path.lineTo(centre + indicatorWidth / 2, bottom)
        path.close()
        canvas.drawPath(path, fillPaint)
        // The border is stroked over the fill only when a width is set; a width of 0 means no
        // border.
        if (borderPaint.strokeWidth > 0) canvas.drawPath(path, borderPaint)
        // The default drawing runs after the shape, so it appears on top of the shape.
        super.onDraw(canvas)
    }

    /** Points the triangle at the given fraction of the width (0.5 is the centre). */
    fun setIndicatorOffset(ratio: Float) {
        indicatorRatio = ratio
        invalidate()
    }
}
