/*
 * Animates a view in: it shrinks from double size through 1.5x to normal while fading in from
 * transparent.
 */
package com.obrelor.router.app.view.dialog.dialoganiamtion;

import android.view.View;

import android.animation.ObjectAnimator;
import com.obrelor.old.router.view.dialog.dialoganiamtion.BaseEffects;

/**
 * 下落.
 */
public class Fall extends BaseEffects {

    @Override
    protected void setupAnimation(View view) {
        // The fade lasts 1.5 times mDuration, so with 700 the scale ends at 700 ms and the fade at
        // 1050 ms.
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 2.0f, 1.5f, 1f).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "scaleY", 2.0f, 1.5f, 1f).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1f).setDuration(mDuration * 3 / 2)


        );
    }
}
