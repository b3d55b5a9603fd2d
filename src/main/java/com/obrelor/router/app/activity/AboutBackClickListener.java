/*
 * A click is passed to the activity's onBackPressed, so this button leaves the about screen the
 * same way the system back key does.
 */
package com.obrelor.router.app.activity;

import android.view.View;

/** The back button of the about screen. */
class AboutBackClickListener implements View.OnClickListener {

    private final AboutActivitytwo activity;

    AboutBackClickListener(AboutActivitytwo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
