/*
 * Adds one alpha animator from 0 to 1 with the set duration, so the card goes from clear to
 * opaque.
 */
package com.obrelor.old.router.view.dialog.dialoganiamtion;

import android.animation.ObjectAnimator;
import android.view.View;

/** The card fades in. */
public class FadeIn extends BaseEffects {

    @Override
    protected void setupAnimation(View view) {
        getAnimatorSet().playTogether(ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(getDuration()));
    }
}
