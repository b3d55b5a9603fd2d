/*
 * Draws concentric filled circles centred in the view, one per colour, the outermost reaching the
 * smaller half-size scaled by mFraction. start() animates mFraction from 0 to 1 over 800 ms and
 * invalidates on each frame.
 */
package com.obrelor.old.router.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The signal-strength picture: rings in the given colours (inner to outer) that grow out from the
 * centre when started.
 */
public class wheelView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] mColors = new int[0];
    /**
     * Starts at 1, so the rings are drawn full size before start() is called.
     */
    private float mFraction = 1f;

    public wheelView(Context context) {
        super(context);
    }

    public wheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
        mColors = colors == null ? new int[0] : colors;
        invalidate();
    }

    public void start() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(800);
        animator.addUpdateListener(a -> {
            mFraction = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mColors.length == 0) return;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float max = Math.min(cx, cy) * mFraction;
        // Outer rings are drawn first so each smaller one paints over them: with 3 colours in a
        // 200 by 100 view, the radii are 50, 33.3 and 16.7 px.
        for (int i = mColors.length - 1; i >= 0; i--) {
            mPaint.setColor(mColors[i]);
            canvas.drawCircle(cx, cy, max * (i + 1) / mColors.length, mPaint);
        }
    }
}
