/*
 * StartAnimator spins the image through one full turn each second, at constant speed and without
 * end. StopAnimator cancels the spin and sets the image upright again. The animator is created on
 * the first start and reused by later calls.
 */
package com.obrelor.old.router.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/** An image that turns round while something loads. */
public class RotateImageView extends AppCompatImageView {

    private ObjectAnimator mAnimator;

    public RotateImageView(Context context) {
        super(context);
    }

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void StartAnimator() {
        if (mAnimator == null) {
            // Animates the view's own rotation property, so the whole view turns, not just the
            // drawable inside it.
            mAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
            mAnimator.setDuration(1000);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.setInterpolator(new LinearInterpolator());
        }
        // Starting an animator that is already running restarts it from 0 degrees.
        mAnimator.start();
    }

    public void StopAnimator() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Cancel leaves the rotation where it stopped, so it is set back to 0 here; this also runs
        // when no spin was ever started.
        setRotation(0f);
    }
}
