/*
 * Draws two faint rings and a filled 40-degree wedge. start runs a linear animator from 0 to 360
 * degrees every 1.5 s, without end. Each value becomes the wedge's start angle and triggers a
 * redraw. stop cancels the animator, leaving the wedge where it halted.
 */
package com.obrelor.old.router.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/** A radar sweep that turns while the router's channels are checked. */
public class RadarView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    /**
     * The wedge's start angle in degrees, written only by the animator's listener.
     */
    private float mAngle;

    public RadarView(Context context) {
        super(context);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // The animator is built on the first start, so later start calls reuse it instead of
        // stacking extra update listeners.
        if (mAnimator == null) {
            mAnimator = ValueAnimator.ofFloat(0, 360);
            mAnimator.setDuration(1500);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.addUpdateListener(a -> {
                mAngle = (float) a.getAnimatedValue();
                invalidate();
            });
        }
        // Calling start while the sweep is running restarts it from 0 degrees.
        mAnimator.start();
    }

    public void stop() {
        if (mAnimator != null) mAnimator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // r is half the smaller side, so the sweep fits a view that is not square; the rings sit
        // at 50% and 95% of r.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.argb(90, 255, 255, 255));
        canvas.drawCircle(cx, cy, r * 0.5f, mPaint);
        canvas.drawCircle(cx, cy, r * 0.95f, mPaint);
        // Style and colour are switched within each draw, so the ring settings above must be set
        // again before the wedge on every frame.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.argb(120, 255, 255, 255));
        // With useCenter set to true, the arc is closed through the centre into a wedge from
        // mAngle to mAngle + 40. Zero degrees points right, and angles grow clockwise.
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, mAngle, 40, true, mPaint);
    }
}
