package com.obrelor.home.message

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The bar charts of the monthly report: traffic per day of the month (setMonthData) and per hour
 * of the day (setHourData). Bars are scaled to [max], the top of the scale, whose labels are drawn
 * up the left side; the month chart also draws its average as a line.
 */
class ReportChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#2F7CF6") }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF6905"); strokeWidth = 2f }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#636970"); textSize = 24f }

    private var values: List<Float> = emptyList()
    private var scaleLabels: List<String> = emptyList()
    private var max = 0f
    private var average = -1f

    /** One bar a day of [month] (its two digits). */
    fun setMonthData(values: List<Float>, month: String, average: Float, max: Float, labels: List<String>) {
        this.average = average
        setData(values, max, labels)
    }

    /** One bar an hour, 0 to 23. */
    fun setHourData(values: List<Float>, max: Float) {
        average = -1f
        setData(values, max, scaleLabels)
    }

    private fun setData(values: List<Float>, max: Float, labels: List<String>) {
        this.values = values
        this.max = max
        this.scaleLabels = labels
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = resolveSize((160 * resources.displayMetrics.density).toInt(), heightMeasureSpec)
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (values.isEmpty() || max <= 0f) return
        val left = textPaint.measureText("0000M") + 8f
        val bottom = height - textPaint.textSize
        val chartHeight = bottom - textPaint.textSize
        scaleLabels.forEachIndexed { i, label ->
            val y = bottom - chartHeight * i / (scaleLabels.size - 1).coerceAtLeast(1)
            canvas.drawText(label, 0f, y, textPaint)
        }
        val step = (width - left) / values.size
        values.forEachIndexed { i, v ->
            val top = bottom - chartHeight * (v / max).coerceIn(0f, 1f)
            canvas.drawRect(left + i * step + step / 4, top, left + (i + 1) * step - step / 4, bottom, barPaint)
        }
        if (average >= 0f) {
            val y = bottom - chartHeight * (average / max).coerceIn(0f, 1f)
            canvas.drawLine(left, y, width.toFloat(), y, linePaint)
        }
    }
}
