package com.obrelor.router.app.activity;

import com.obrelor.router.app.R;
import com.obrelor.router.app.link.ResponseListener;

import java.util.Map;

/** The answer to "send me a code": sent, so the wait for the next one starts; else why not. */
class VerifyCodeCallback implements ResponseListener {

    private final CloudAccountRegisterByNumActivity activity;
    private final String mobile;

    VerifyCodeCallback(CloudAccountRegisterByNumActivity activity, String mobile) {
        this.activity = activity;
        this.mobile = mobile;
    }

    @Override
    public void onResult(boolean success, Map data) {
        if (success) {
            activity.handler.sendEmptyMessage(0);
        } else {
            activity.sendCodeButton.setClickable(true);
            CloudReplies.showFailure(activity, data, R.string.common_request_failed);
        }
    }
}
