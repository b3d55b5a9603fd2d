/*
 * Draws a filled heart shape scaled to the view's size. Once start is called, the heart pulses:
 * scaleX runs from full size down to 0.8 and back every 800 ms, without end, and each frame copies
 * scaleX into scaleY so the heart shrinks evenly. Detaching from the window cancels the pulse, and
 * attaching again restarts the same animator.
 */
package com.obrelor.old.router.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** A heart that beats while the parental-control pages load. */
public class HeartProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * Null until start is first called; the attach and detach callbacks do nothing before then.
     */
    private ObjectAnimator mBeat;

    public HeartProgressBar(Context context) {
        super(context);
        mPaint.setColor(Color.parseColor("#FFE5484D"));
    }

    public HeartProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#FFE5484D"));
    }

    public void start() {
        if (mBeat != null) {
            // A second call to start stops the old animator before a new one replaces it, so two
            // animators never drive scaleX at once.
            mBeat.cancel();
        }
        ObjectAnimator beat = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0.8f, 1f);
        mBeat = beat;
        beat.setDuration(800);
        beat.setRepeatCount(ValueAnimator.INFINITE);
        // Only scaleX is animated, so this listener mirrors it into scaleY on every frame.
        beat.addUpdateListener(a -> setScaleY(getScaleX()));
        beat.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // isStarted is false after the cancel in onDetachedFromWindow, so the pulse resumes when
        // the view comes back to a window.
        if (mBeat != null && !mBeat.isStarted()) {
            mBeat.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mBeat != null) {
            // Cancelling here stops the animator from running on a view that is no longer shown.
            mBeat.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        // The path is rebuilt on every draw from the current width and height, so it follows size
        // changes.
        mPath.reset();
        // The path starts at the bottom tip, at mid-width and 90% of the height. The first curve
        // climbs the left lobe to the notch at 30% of the height. Control points outside the
        // bounds (−0.2·w and −0.1·h) give the lobes their width, and the second curve mirrors the
        // first down the right lobe back to the tip.
        mPath.moveTo(w / 2, h * 0.9f);
        mPath.cubicTo(-w * 0.2f, h * 0.4f, w * 0.25f, -h * 0.1f, w / 2, h * 0.3f);
        mPath.cubicTo(w * 0.75f, -h * 0.1f, w * 1.2f, h * 0.4f, w / 2, h * 0.9f);
        canvas.drawPath(mPath, mPaint);
    }
}
