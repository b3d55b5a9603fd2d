/*
 * Wraps a renderer in an endlessly repeating drawable: a 0-to-1 animator over 1.5 s stores its
 * fraction and invalidates, and each draw passes that fraction and the bounds to the renderer.
 */
package com.obrelor.old.router.view.loadingprogressbar;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/** A drawable that runs its renderer round and round while it is shown. */
public class LoadingDrawable extends Drawable implements Animatable {

    private final LoadingRenderer mRenderer;
    private final ValueAnimator mAnimator = ValueAnimator.ofFloat(0, 1);
    private float mFraction;
    private boolean mStopped;

    public LoadingDrawable(LoadingRenderer renderer) {
        mRenderer = renderer;
        mAnimator.setDuration(1500);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(a -> {
            // Each frame keeps the value, for example 0.5 at 750 ms into a cycle, and asks for a
            // redraw.
            mFraction = (float) a.getAnimatedValue();
            invalidateSelf();
        });
    }

    @Override
    public void draw(Canvas canvas) {
        mRenderer.draw(canvas, getBounds(), mFraction);
        // The drawable starts itself on the first draw, so callers need not call start; after
        // stop, mStopped keeps a redraw from restarting it.
        if (!mStopped && !mAnimator.isStarted()) start();
    }

    @Override
    public void start() {
        mStopped = false;
        mAnimator.start();
    }

    @Override
    public void stop() {
        mStopped = true;
        mAnimator.cancel();
    }

    @Override
    public boolean isRunning() {
        return mAnimator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
