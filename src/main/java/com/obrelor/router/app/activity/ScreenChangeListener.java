package com.obrelor.router.app.activity;

import com.obrelor.router.app.view.Workspace;

/** A swipe between the sign-up tabs checks the tab's radio button and keeps the account kind. */
class ScreenChangeListener implements Workspace.OnScreenChangeListener {

    private final CloudCreateAccountActivity activity;

    ScreenChangeListener(CloudCreateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScreenChange(int currentScreen) {
        activity.accountType = AccountType.values()[currentScreen];
        if (activity.accountType == AccountType.MOBILE_NUM) {
            activity.mobileRadio.setChecked(true);
        } else {
            activity.emailRadio.setChecked(true);
        }
    }
}
