/*
 * Moves the view side to side along X with no scaling or fading.
 */
package com.obrelor.router.app.view.dialog.dialoganiamtion;

import android.view.View;

import android.animation.ObjectAnimator;
import com.obrelor.old.router.view.dialog.dialoganiamtion.BaseEffects;

/**
 * 抖动.
 */
public class Shake extends BaseEffects {

    @Override
    protected void setupAnimation(View view) {
        // ofFloat spaces the 14 values evenly over mDuration, so the view alternates between near
        // zero and plus or minus 25 pixels, ending at 0.
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "translationX", 0,0.1f,-25f, 0.26f,25f, 0.42f,-25f, 0.58f,25f, 0.74f,-25f, 0.9f,1f,0f).setDuration(mDuration)
        );
    }
}
