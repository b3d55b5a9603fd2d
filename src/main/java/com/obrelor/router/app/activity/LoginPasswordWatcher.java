package com.obrelor.router.app.activity;

/** The password field of the cloud login. */
class LoginPasswordWatcher extends PasswordWatcher {

    LoginPasswordWatcher(CloudLogin2Activity activity) {
        super(activity, activity.passwordInput);
    }
}
