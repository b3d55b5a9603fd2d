package com.obrelor.router.app.activity;

import com.obrelor.router.app.R;
import com.obrelor.router.app.link.ResponseListener;
import com.obrelor.router.app.util.ToastUtil;

import java.util.Map;

/** The answer to a sign-up by e-mail: the account exists, so the sign-up screen closes; else why not. */
class MailResponseListener implements ResponseListener {

    private final CloudAccountRegisterByMailActivity activity;

    MailResponseListener(CloudAccountRegisterByMailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Map data) {
        activity.waitDialog.dismiss();
        activity.signUpButton.setClickable(true);
        if (success) {
            ToastUtil.show(activity, R.string.common_register_success);
            activity.finish();
        } else {
            CloudReplies.showFailure(activity, data, R.string.cloud_account_tip_register_failed);
        }
    }
}
