/*
 * Renders a span of text over a filled circle, optionally swapping in replacement text and a
 * different text color. getSize reserves the padded width of whatever text will be shown. draw
 * centres the circle on that text's middle and on the font's vertical extent, then paints the text
 * after the left padding.
 */
package com.obrelor.base.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/**
 * Draws a filled circle behind the (optionally replaced) span text.
 */
class CircleBackgroundSpan(
    private val bgColor: Int,
    private val foregroundColor: Int? = null,
    private val radius: Float = 0f,
    private val paddingLeft: Float = 0f,
    private val paddingRight: Float = 0f,
    private val replacementText: CharSequence? = null,
) : ReplacementSpan() {

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = bgColor
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val replacement = replacementText ?: text?.subSequence(start, end)
        // Replacement text is measured even when the span covers other characters, so the reserved
        // width matches what draw paints; toInt truncates, e.g. 4 + 20.7 + 4 = 28.7 gives 28.
        return (paddingLeft + (replacement?.let { paint.measureText(it, 0, it.length) } ?: 0f) + paddingRight).toInt()
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val replacement = replacementText ?: text?.subSequence(start, end)
        if (replacement != null) {
            val textWidth = paint.measureText(replacement, 0, replacement.length)
            // Ascent is negative, so this is the full font height, e.g. descent 8 minus ascent -30
            // gives 38.
            val diameter = paint.descent() - paint.ascent()
            val cx = x + paddingLeft + textWidth / 2
            // With baseline 100 and the numbers above, the centre is 100 + 8 - 19 = 89, midway
            // through the font's height.
            val cy = y.toFloat() + paint.descent() - diameter / 2

            // A radius of zero or less falls back to diameter / 1.8, e.g. 38 / 1.8 ≈ 21.1.
            canvas.drawCircle(cx, cy, if (radius > 0) radius else diameter / 1.8f, bgPaint)

            val oldColor = paint.color
            foregroundColor?.let { paint.color = it }
            canvas.drawText(replacement, 0, replacement.length, x + paddingLeft, y.toFloat(), paint)
            // Restores the caller's paint color, since the same Paint draws the rest of the line.
            if (foregroundColor != null) paint.color = oldColor
        }
    }
}
