/*
 * Animates a view in: it swings from edge-on around its vertical axis while sliding 300 pixels in
 * from the left and fading in.
 */
package com.obrelor.router.app.view.dialog.dialoganiamtion;

import android.view.View;

import android.animation.ObjectAnimator;
import com.obrelor.old.router.view.dialog.dialoganiamtion.BaseEffects;

/**
 * 左旋转.
 */
public class RotateLeft extends BaseEffects {

    @Override
    protected void setupAnimation(View view) {
        // All three start together; the fade lasts 1.5 times mDuration and so ends last.
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "rotationY", 90f, 0f).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "translationX", -300f, 0f).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(mDuration * 3 / 2)
        );
    }
}
