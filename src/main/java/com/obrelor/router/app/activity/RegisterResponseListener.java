/*
 * Handles the cloud's reply to a sign-up from either tab. It closes the progress dialog and
 * re-enables both sign-up buttons, then either closes the screen on success or shows the failure
 * reason.
 */
package com.obrelor.router.app.activity;

import com.obrelor.router.app.R;
import com.obrelor.router.app.link.ResponseListener;
import com.obrelor.router.app.util.ToastUtil;

import java.util.Map;

/** The answer to a sign-up from either tab: the account exists and the screen closes; else why not. */
class RegisterResponseListener implements ResponseListener {

    private final CloudCreateAccountActivity activity;

    RegisterResponseListener(CloudCreateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Map data) {
        activity.progressDialog.dismiss();
        // Both buttons are re-enabled whichever tab sent the request, so after a failure the user
        // can retry from either tab.
        activity.signUpByEmailButton.setClickable(true);
        activity.signUpByMobileButton.setClickable(true);
        if (success) {
            ToastUtil.show(activity, R.string.common_register_success);
            activity.finish();
        } else {
            CloudReplies.showFailure(activity, data, R.string.cloud_account_tip_register_failed);
        }
    }
}
