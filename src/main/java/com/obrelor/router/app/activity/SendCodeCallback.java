package com.obrelor.router.app.activity;

import com.obrelor.router.app.R;
import com.obrelor.router.app.link.ResponseListener;

import java.util.Map;

/** The answer to "send me a code" on the mobile tab: the countdown starts; else why not. */
class SendCodeCallback implements ResponseListener {

    private final CloudCreateAccountActivity activity;
    private final String mobile;

    SendCodeCallback(CloudCreateAccountActivity activity, String mobile) {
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
