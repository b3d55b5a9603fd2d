package com.obrelor.router.app.activity;

/** The new password of a password reset. */
class NewPasswordWatcher extends PasswordWatcher {

    NewPasswordWatcher(CloudResetPasswordActivity activity) {
        super(activity, activity.newPasswordInput);
    }
}
