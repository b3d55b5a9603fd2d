package com.obrelor.router.app.activity;

import com.obrelor.router.app.R;
import com.obrelor.router.app.link.ResponseListener;

import java.util.Map;

/** The answer to a reset by e-mail: the mail is on its way (the dialog says so), or why not. */
class ResetRequestCallback implements ResponseListener {

    private final CloudForgetPasswordActivity activity;

    ResetRequestCallback(CloudForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Map data) {
        if (success) {
            activity.resetDialog.show();
        } else {
            activity.resetButton.setClickable(true);
            CloudReplies.showFailure(activity, data, R.string.cloud_account_forgetpwd_modify_failed);
        }
    }
}
