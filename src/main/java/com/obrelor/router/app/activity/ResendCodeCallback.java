package com.obrelor.router.app.activity;

import com.obrelor.router.app.R;
import com.obrelor.router.app.link.ResponseListener;

import java.util.Map;

/** The answer to "send the code again": the countdown starts over, or the user may ask again. */
class ResendCodeCallback implements ResponseListener {

    private final CloudResetPasswordActivity activity;
    private final String account;

    ResendCodeCallback(CloudResetPasswordActivity activity, String account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onResult(boolean success, Map data) {
        activity.resendCodeText.setClickable(true);
        if (success) {
            activity.countdown = 60;
            activity.resendCodeText.setEnabled(false);
        } else {
            CloudReplies.showFailure(activity, data, R.string.common_request_failed);
        }
    }
}
