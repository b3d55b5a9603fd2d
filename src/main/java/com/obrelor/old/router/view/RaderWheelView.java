/*
 * Draws a stroked arc that starts at the top of the view and sweeps clockwise by the score's share
 * of a full circle. setScore clamps the score to 0..100 and redraws.
 */
package com.obrelor.old.router.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The ring around the Wi-Fi score: filled to the score (0-100). */
public class RaderWheelView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mScore;

    public RaderWheelView(Context context) {
        super(context);
        init();
    }

    public RaderWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 6 dp, turned into pixels with the screen density; 6 × 3 = 18 px at density
        // 3.
        mPaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.WHITE);
    }

    public void setScore(int score) {
        // Out-of-range scores are pinned, so −5 draws nothing and 150 draws a full ring.
        mScore = Math.max(0, Math.min(100, score));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The inset of one stroke width keeps the thick ring inside the view's edges. The start
        // angle −90 is twelve o'clock, and a score of 25 sweeps 360 × 25 / 100 = 90 degrees.
        float inset = mPaint.getStrokeWidth();
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, -90, 360f * mScore / 100, false, mPaint);
    }
}
