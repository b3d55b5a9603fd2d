/*
 * Draws one white arc whose angles are driven by animators: startAnimation spins a 60-degree arc,
 * disPlayProgress animates the sweep from the top up to the score and then calls the end listener,
 * and showPercent sets the sweep at once. Each of these three cancels the spin first and clears
 * the resume flag, so only the latest mode drives the arc. Detaching and attaching pause and
 * resume a running spin.
 */
package com.obrelor.old.router.view.newview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ring of the safety check: it turns while the check runs, then fills to the score (0-100) and
 * tells the listener when the fill has ended.
 */
public class SafeView extends View {

    public interface AnimationEndListener {
        void onAnimationEnd();
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private float mSweep;
    private float mStart;
    private ValueAnimator mSpin;
    /**
     * This is set on detach when the spin was running, so that attach restarts it; every mode
     * change clears it.
     */
    private boolean mResumeSpin;
    private AnimationEndListener mEndListener;

    public SafeView(Context context) {
        super(context);
        init();
    }

    public SafeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.WHITE);
    }

    public void setAnimationEndListener(AnimationEndListener listener) {
        mEndListener = listener;
    }

    /** Turns a short arc round while the check runs. */
    public void startAnimation() {
        // Cancels an earlier spin so that two animators never both write mStart.
        if (mSpin != null) mSpin.cancel();
        mResumeSpin = false;
        mSweep = 60;
        mSpin = ValueAnimator.ofFloat(0, 360);
        mSpin.setDuration(1000);
        mSpin.setRepeatCount(ValueAnimator.INFINITE);
        mSpin.addUpdateListener(a -> {
            mStart = (float) a.getAnimatedValue();
            invalidate();
        });
        mSpin.start();
    }

    /** Stops turning and fills the ring to the score over the duration. */
    public void disPlayProgress(long duration, int progress) {
        if (mSpin != null) mSpin.cancel();
        mResumeSpin = false;
        mStart = -90;
        // The sweep is the score's share of 360: a score of 75 ends at 270 degrees, running
        // clockwise from the top (-90) round to the left side.
        ValueAnimator fill = ValueAnimator.ofFloat(0, 360f * progress / 100);
        fill.setDuration(duration);
        fill.addUpdateListener(a -> {
            mSweep = (float) a.getAnimatedValue();
            invalidate();
        });
        fill.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (mEndListener != null) mEndListener.onAnimationEnd();
            }
        });
        fill.start();
    }

    /** Shows the score at once. */
    public void showPercent(int progress) {
        if (mSpin != null) mSpin.cancel();
        mResumeSpin = false;
        mStart = -90;
        mSweep = 360f * progress / 100;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mResumeSpin && mSpin != null) {
            mResumeSpin = false;
            mSpin.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The spin is cancelled while detached, and the flag remembers to resume it on the next
        // attach.
        mResumeSpin = mSpin != null && mSpin.isStarted();
        if (mResumeSpin) mSpin.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = mPaint.getStrokeWidth();
        // The oval is inset by the full stroke width on each side, so the stroke stays within the
        // view.
        mOval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(mOval, mStart, mSweep, false, mPaint);
    }
}
