package com.obrelor.router.app.activity;

/** The repeated new password of a password reset. */
class ConfirmPasswordWatcher extends PasswordWatcher {

    ConfirmPasswordWatcher(CloudResetPasswordActivity activity) {
        super(activity, activity.confirmPasswordInput);
    }
}
