/*
 * Animates a view in: it tips from edge-on around its horizontal axis while rising 300 pixels from
 * below into place and fading in.
 */
package com.obrelor.router.app.view.dialog.dialoganiamtion;

import android.view.View;

import android.animation.ObjectAnimator;
import com.obrelor.old.router.view.dialog.dialoganiamtion.BaseEffects;

/**
 * 底部旋转.
 */
public class RotateBottom extends BaseEffects {

    @Override
    protected void setupAnimation(View view) {
        // The fade alone lasts 1.5 times mDuration, so it ends after the motion.
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "rotationX", 90, 0).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "translationY", 300f, 0f).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(mDuration * 3 / 2)
        );
    }
}
