/*
 * Each frame draws three concentric 120-degree arcs, each ring set further inside and turning
 * faster than the one outside it.
 */
package com.obrelor.old.router.view.loadingprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/** Three arcs of different shades turning at different speeds. */
public class LevelLoadingRenderer extends LoadingRenderer {

    private static final int[] COLORS = {Color.parseColor("#FF4A90E2"), Color.parseColor("#B34A90E2"), Color.parseColor("#664A90E2")};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public LevelLoadingRenderer(Context context) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void draw(Canvas canvas, Rect bounds, float fraction) {
        float inset = mPaint.getStrokeWidth();
        for (int i = 0; i < COLORS.length; i++) {
            // Ring i is inset by the stroke width w times 2i+1 (w, 3w, 5w), which leaves a gap of
            // one w between strokes.
            mOval.set(bounds.left + inset * (i * 2 + 1), bounds.top + inset * (i * 2 + 1),
                    bounds.right - inset * (i * 2 + 1), bounds.bottom - inset * (i * 2 + 1));
            mPaint.setColor(COLORS[i]);
            // The start angle grows (i+1) whole turns per cycle: at fraction 0.25 the rings start
            // at 90, 180 and 270 degrees, and the wrap from 1 back to 0 lands on the same angle.
            canvas.drawArc(mOval, 360 * fraction * (i + 1), 120, false, mPaint);
        }
    }
}
