package com.obrelor.router.app.activity;

import android.widget.EditText;

/** The password field of the sign-up by mobile number. */
class NumPasswordWatcher extends PasswordWatcher {

    NumPasswordWatcher(CloudAccountRegisterByNumActivity activity, EditText edit) {
        super(activity, edit);
    }
}
