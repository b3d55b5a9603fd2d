package com.obrelor.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.obrelor.resource.R

/**
 * Line chart of a speed test: the download and the upload samples (Mbps), one point a second,
 * scaled to the largest sample; the line of the phase under test is drawn on top.
 */
class SpeedLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    View(context, attrs, defStyle) {

    private val mDownPaint = linePaint(R.color.green_0de097)
    private val mUpPaint = linePaint(R.color.red_ff9b29)
    private var mDownloads: List<Float> = emptyList()
    private var mUploads: List<Float> = emptyList()
    private var isDownload = true

    private fun linePaint(color: Int) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
        this.color = resources.getColor(color, null)
    }

    /**
     * Shows the samples so far; with reset the view is cleared first, isDownload tells which line
     * is the one under test.
     */
    fun setSpeedValue(downloads: List<Float>, uploads: List<Float>, reset: Boolean, isDownload: Boolean) {
        if (reset) resetLine()
        mDownloads = downloads.toList()
        mUploads = uploads.toList()
        this.isDownload = isDownload
        invalidate()
    }

    fun resetLine() {
        mDownloads = emptyList()
        mUploads = emptyList()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val max = (mDownloads + mUploads).maxOrNull()?.takeIf { it > 0f } ?: return
        val count = maxOf(mDownloads.size, mUploads.size, 2)
        if (isDownload) {
            drawLine(canvas, mUploads, max, count, mUpPaint)
            drawLine(canvas, mDownloads, max, count, mDownPaint)
        } else {
            drawLine(canvas, mDownloads, max, count, mDownPaint)
            drawLine(canvas, mUploads, max, count, mUpPaint)
        }
    }

    private fun drawLine(canvas: Canvas, values: List<Float>, max: Float, count: Int, paint: Paint) {
        if (values.isEmpty()) return
        val stepX = width.toFloat() / (count - 1)
        val path = Path()
        values.forEachIndexed { i, v ->
            val x = i * stepX
            val y = height - v / max * height
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        canvas.drawPath(path, paint)
    }
}
