package com.obrelor.router.app.activity;

import android.widget.EditText;

/** The password field of the sign-up by e-mail. */
class MailPasswordWatcher extends PasswordWatcher {

    MailPasswordWatcher(CloudAccountRegisterByMailActivity activity, EditText edit) {
        super(activity, edit);
    }
}
