/*
 * Draws a horizontal bar whose length follows the drawable's level. Each level change stores the
 * value and asks for a redraw. draw then fills a strip from the left edge to the matching share of
 * the width, centred vertically in the bounds. Alpha and colour filter go to the single paint, and
 * getOpacity always reports the drawable as translucent.
 */
package com.obrelor.old.router.view.Fresco;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** The progress of a picture being loaded: the image loader sets the level (0..10000), a bar shows it. */
public class ImageLoadingDrawable extends Drawable {

    /**
     * The one paint that both the bar and the alpha/colour-filter setters work on.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mLevel;

    public ImageLoadingDrawable() {
        mPaint.setColor(Color.parseColor("#FF4A90E2"));
    }

    @Override
    protected boolean onLevelChange(int level) {
        // Kept for draw; the level is read only there.
        mLevel = level;
        invalidateSelf();
        // Returning true tells the Drawable framework that the new level changed what is drawn.
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // The strip is a hundredth of the bounds' height but never thinner than 4 px; for a 300 px
        // tall bound, 300 / 100 = 3, so 4 is used.
        int height = Math.max(4, b.height() / 100);
        int top = b.centerY() - height / 2;
        // The right edge is left + width × level / 10000; level 2500 on an 800 px wide bound ends
        // 200 px from the left, and level 0 draws an empty strip.
        canvas.drawRect(b.left, top, b.left + b.width() * mLevel / 10000f, top + height, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
