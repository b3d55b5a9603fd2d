package com.obrelor.home.center

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Avatar editor: shows the picture at a path scaled to fill the view, and clips the centred
 * square that the user sees as the new avatar.
 */
class ClipImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var mBitmap: Bitmap? = null

    init {
        scaleType = ScaleType.CENTER_CROP
    }

    fun setBitmap(path: String) {
        mBitmap = BitmapFactory.decodeFile(path)
        setImageBitmap(mBitmap)
    }

    /**
     * @return the centred square of the picture, or null when no picture could be read
     */
    fun clip(): Bitmap? {
        val source = mBitmap ?: return null
        val side = minOf(source.width, source.height)
        return Bitmap.createBitmap(source, (source.width - side) / 2, (source.height - side) / 2, side, side)
    }
}
