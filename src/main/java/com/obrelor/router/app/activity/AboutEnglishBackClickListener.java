/*
 * A click is passed to the English about activity's onBackPressed, so this button leaves that
 * screen the same way the system back key does.
 */
package com.obrelor.router.app.activity;

import android.view.View;

/** The back button of the English about screen. */
class AboutEnglishBackClickListener implements View.OnClickListener {

    private final AboutActivitytwoEnglish activity;

    AboutEnglishBackClickListener(AboutActivitytwoEnglish activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
