/*
 * Moves the sign-up screen's workspace to the mobile-number page when this radio button becomes
 * checked. An uncheck is ignored.
 */
package com.obrelor.router.app.activity;

import android.widget.CompoundButton;

/** The mobile tab's radio button: checking it shows the mobile sign-up. */
class MobileRadioListener implements CompoundButton.OnCheckedChangeListener {

    private final CloudCreateAccountActivity activity;

    MobileRadioListener(CloudCreateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The page index is the enum constant's ordinal, so the workspace's pages must follow
            // AccountType's declaration order.
            activity.workspace.setCurrentScreen(AccountType.MOBILE_NUM.ordinal());
        }
    }
}
