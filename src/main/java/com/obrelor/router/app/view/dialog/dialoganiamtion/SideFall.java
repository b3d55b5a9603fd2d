/*
 * Animates a view in: it shrinks from double size to normal while turning from 25 degrees back
 * upright, sliding 80 pixels left into place and fading in.
 */
package com.obrelor.router.app.view.dialog.dialoganiamtion;

import android.view.View;

import android.animation.ObjectAnimator;
import com.obrelor.old.router.view.dialog.dialoganiamtion.BaseEffects;

/**
 * 旁落.
 */
public class SideFall extends BaseEffects {

    @Override
    protected void setupAnimation(View view) {
        // Scale reaches 1.5x at half of mDuration; only the fade runs longer, at 1.5 times
        // mDuration.
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 2f, 1.5f, 1f).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "scaleY",  2f, 1.5f, 1f).setDuration(mDuration),

                ObjectAnimator.ofFloat(view, "rotation", 25f, 0f).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "translationX", 80f, 0).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(mDuration * 3 / 2));


    }
}
