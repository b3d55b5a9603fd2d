package com.obrelor.router.app.activity;

import android.content.Intent;

import com.obrelor.router.app.R;
import com.obrelor.router.app.link.ResponseListener;

import java.util.Map;

/** The answer to a reset code by SMS: the code is sent, so the reset screen for the number opens. */
class ResetCodeCallback implements ResponseListener {

    private final CloudForgetPasswordActivity activity;
    private final String account;

    ResetCodeCallback(CloudForgetPasswordActivity activity, String account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onResult(boolean success, Map data) {
        activity.resetButton.setClickable(true);
        if (success) {
            Intent intent = new Intent(activity, CloudResetPasswordActivity.class);
            intent.putExtra("username", account);
            activity.startActivity(intent);
        } else {
            CloudReplies.showFailure(activity, data, R.string.cloud_account_forgetpwd_modify_failed);
        }
    }
}
