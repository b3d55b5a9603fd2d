package com.obrelor.base.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * Loads pictures for upload no larger than they need to be.
 */
class ImageUtil(private val maxSide: Int = 1280) {

    /** The picture at [imagePath], scaled down by powers of two to at most [maxSide]; null if unreadable. */
    fun compressImage(imagePath: String): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(imagePath, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        while ((maxOf(bounds.outWidth, bounds.outHeight) + sample - 1) / sample > maxSide) sample *= 2
        return BitmapFactory.decodeFile(imagePath, BitmapFactory.Options().apply { inSampleSize = sample })
    }
}
