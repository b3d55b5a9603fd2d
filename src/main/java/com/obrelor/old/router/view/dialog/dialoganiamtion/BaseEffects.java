/*
 * Runs a subclass's entrance animation on a view: start centres the pivot, lets setupAnimation add
 * animators to the one shared set, then starts that set.
 */
package com.obrelor.old.router.view.dialog.dialoganiamtion;

import android.animation.AnimatorSet;
import android.view.View;

/** An entrance animation of a dialog's card: the subclass sets up the animators, start() runs them. */
public abstract class BaseEffects {

    protected long mDuration = 700;
    private final AnimatorSet mAnimatorSet = new AnimatorSet();

    protected abstract void setupAnimation(View view);

    public void start(View view) {
        // The pivot goes to the measured centre, so scaling or turning happens about the middle
        // rather than the corner.
        view.setPivotX(view.getMeasuredWidth() / 2.0f);
        view.setPivotY(view.getMeasuredHeight() / 2.0f);
        setupAnimation(view);
        mAnimatorSet.start();
    }

    public AnimatorSet getAnimatorSet() {
        return mAnimatorSet;
    }

    public long getDuration() {
        return mDuration;
    }

    public BaseEffects setDuration(long duration) {
        mDuration = duration;
        return this;
    }
}
