/*
 * Animates a view in: it spins three full turns back to upright while growing from a tenth of its
 * size to full size and fading in.
 */
package com.obrelor.router.app.view.dialog.dialoganiamtion;

import android.view.View;

import android.animation.ObjectAnimator;
import com.obrelor.old.router.view.dialog.dialoganiamtion.BaseEffects;

/**
 * 报纸.
 */
public class NewsPaper extends BaseEffects {

    @Override
    protected void setupAnimation(View view) {
        // Rotation passes 720 and 360 at even steps, so each turn takes a third of mDuration; the
        // fade alone lasts 1.5 times mDuration.
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "rotation", 1080f, 720f, 360f, 0f).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(mDuration * 3 / 2),
                ObjectAnimator.ofFloat(view, "scaleX", 0.1f, 0.5f, 1f).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "scaleY", 0.1f, 0.5f, 1f).setDuration(mDuration)
        );
    }
}
