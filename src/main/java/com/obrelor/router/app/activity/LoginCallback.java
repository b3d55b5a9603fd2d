package com.obrelor.router.app.activity;

import android.content.Context;

import com.obrelor.router.app.R;
import com.obrelor.router.app.auth.AuthManager;
import com.obrelor.router.app.util.ToastUtil;

/**
 * The answer of the cloud login: on success the login screen closes (the account and its password
 * cipher stay the stored login, "cloud_login", which the account screens and the next start read);
 * otherwise no account is logged in any more, and the user is told and may try again.
 */
class LoginCallback implements AuthManager.HandleAuthSuccess {

    private final CloudLogin2Activity activity;

    LoginCallback(CloudLogin2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleAuthSuccess(String authkey) {
        activity.loginDialog.dismiss();
        if (AuthManager.AUTH_SUCCESS.equals(authkey)) {
            activity.setResult(CloudLogin2Activity.RESULT_OK);
            activity.finish();
            return;
        }
        activity.getSharedPreferences("cloud_login", Context.MODE_PRIVATE).edit()
                .remove("username").remove("password").apply();
        if (AuthManager.AUTH_TIMEOUT.equals(authkey)) {
            ToastUtil.show(activity, R.string.connectdevices_tip_timeout);
        } else {
            ToastUtil.show(activity, R.string.error_account_pwd_auth_failed_tip);
        }
    }
}
