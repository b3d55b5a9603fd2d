/*
 * Animates a view in: it opens from edge-on around its vertical axis while growing from zero size
 * and fading in.
 */
package com.obrelor.router.app.view.dialog.dialoganiamtion;

import android.view.View;

import android.animation.ObjectAnimator;
import com.obrelor.old.router.view.dialog.dialoganiamtion.BaseEffects;

/**
 * 切片
 */
public class Slit extends BaseEffects {

    @Override
    protected void setupAnimation(View view) {
        // With five evenly spaced values, rotation stays at 88 to 90 degrees, nearly edge-on, for
        // the first half of mDuration, then turns flat; scale holds at 0.9 through the third
        // quarter.
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "rotationY",
                        90f, 88f, 88f, 45f, 0f).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "alpha", 0, 0.4f, 0.8f, 1).setDuration(mDuration * 3 / 2),
                ObjectAnimator.ofFloat(view, "scaleX", 0, 0.5f, 0.9f, 0.9f, 1.0f).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "scaleY", 0, 0.5f, 0.9f, 0.9f, 1.0f).setDuration(mDuration)


        );
    }
}
