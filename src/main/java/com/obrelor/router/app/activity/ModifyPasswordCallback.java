package com.obrelor.router.app.activity;

import com.obrelor.router.app.R;
import com.obrelor.router.app.link.ResponseListener;
import com.obrelor.router.app.util.ToastUtil;

import java.util.Map;

/** The answer to the new password: set, so the reset screen closes; else the user may try again. */
class ModifyPasswordCallback implements ResponseListener {

    private final CloudResetPasswordActivity activity;

    ModifyPasswordCallback(CloudResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Map data) {
        activity.waitDialog.dismiss();
        if (success) {
            ToastUtil.show(activity, R.string.personal_reset_passwd_success);
            activity.finish();
        } else {
            activity.modifyButton.setClickable(true);
            CloudReplies.showFailure(activity, data, R.string.cloud_account_forgetpwd_modify_failed);
        }
    }
}
