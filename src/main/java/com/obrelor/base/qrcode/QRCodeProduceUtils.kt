/*
 * newBuilder returns a Builder. setDataDotScale clamps and stores the dot scale, and build encodes
 * the text with zxing, painting each dark module as a black square on a white picture.
 */
package com.obrelor.base.qrcode

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

/**
 * Builds a QR code picture of some text: newBuilder(content).setDataDotScale(0.9f).build().
 * The data dot scale (0..1) is how much of its module each dark dot fills.
 */
object QRCodeProduceUtils {

    @JvmStatic
    fun newBuilder(content: String) = Builder(content)

    class Builder(private val content: String) {
        private var dotScale = 1f

        fun setDataDotScale(scale: Float): Builder {
            // Out-of-range values are clamped: 0 becomes 0.1 and 1.5 becomes 1.
            dotScale = scale.coerceIn(0.1f, 1f)
            return this
        }

        fun build(): Bitmap {
            val hints = mapOf(EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.M, EncodeHintType.MARGIN to 2)
            // Width and height 0 make zxing return its smallest matrix, the modules plus a
            // two-module margin on each side.
            val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 0, 0, hints)
            // Integer division: a 25-wide matrix gives 20 px cells and a 500 px picture, while a
            // 33-wide one gives 15 px cells and 495 px.
            val cell = SIZE / matrix.width
            val bitmap = Bitmap.createBitmap(cell * matrix.width, cell * matrix.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.WHITE)
            val paint = Paint().apply { color = Color.BLACK }
            // With 20 px cells and scale 0.9 the inset is 1 px per side, leaving an 18 px dot.
            val inset = cell * (1 - dotScale) / 2
            for (y in 0 until matrix.height) {
                for (x in 0 until matrix.width) {
                    if (matrix.get(x, y)) {
                        canvas.drawRect(x * cell + inset, y * cell + inset, (x + 1) * cell - inset, (y + 1) * cell - inset, paint)
                    }
                }
            }
            return bitmap
        }
    }

    private const val SIZE = 500
}
