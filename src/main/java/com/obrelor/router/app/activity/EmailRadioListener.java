package com.obrelor.router.app.activity;

import android.widget.CompoundButton;

/** The e-mail tab's radio button: checking it shows the e-mail sign-up. */
class EmailRadioListener implements CompoundButton.OnCheckedChangeListener {

    private final CloudCreateAccountActivity activity;

    EmailRadioListener(CloudCreateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.workspace.setCurrentScreen(AccountType.EMAIL.ordinal());
        }
    }
}
