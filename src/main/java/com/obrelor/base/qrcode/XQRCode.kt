package com.obrelor.base.qrcode

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import com.blankj.utilcode.util.Utils
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

/**
 * QR code helper: draws QR codes (zxing) and switches the camera torch while scanning.
 */
object XQRCode {

    @Volatile
    private var flashLightOpen = false

    /**
     * Draws content as a black-on-white QR code of the given size in pixels, with the logo (if
     * any) centred at a fifth of the width. High error correction keeps it readable under the logo.
     */
    @JvmStatic
    fun createQRCodeWithLogo(content: String, width: Int, height: Int, logo: Bitmap?): Bitmap? {
        if (content.isEmpty() || width <= 0 || height <= 0) return null
        return try {
            val hints = mapOf(
                EncodeHintType.CHARACTER_SET to "UTF-8",
                EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H,
                EncodeHintType.MARGIN to 1
            )
            val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    pixels[y * width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
                }
            }
            val bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
            if (logo == null) bitmap else addLogo(bitmap, logo)
        } catch (e: Exception) {
            null
        }
    }

    private fun addLogo(src: Bitmap, logo: Bitmap): Bitmap {
        val logoWidth = src.width / 5
        val scaled = Bitmap.createScaledBitmap(logo, logoWidth, logoWidth * logo.height / logo.width.coerceAtLeast(1), true)
        val result = src.copy(Bitmap.Config.ARGB_8888, true)
        Canvas(result).drawBitmap(scaled, (src.width - scaled.width) / 2f, (src.height - scaled.height) / 2f, null)
        return result
    }

    /** Turns the torch of the back camera on or off. */
    @JvmStatic
    fun switchFlashLight(open: Boolean) {
        runCatching {
            val manager = Utils.getApp().getSystemService(Context.CAMERA_SERVICE) as CameraManager
            val id = manager.cameraIdList.firstOrNull {
                manager.getCameraCharacteristics(it).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
            } ?: return
            manager.setTorchMode(id, open)
            flashLightOpen = open
        }
    }

    @JvmStatic
    fun isFlashLightOpen(): Boolean = flashLightOpen
}
