package com.obrelor.router.app.activity;

import com.obrelor.router.app.R;

import java.util.TimerTask;

/** No answer from the feedback service in time: the wait ends and the user is told it failed. */
class FeedbackTimeoutTask extends TimerTask {

    private final FeedbackActivity activity;

    FeedbackTimeoutTask(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> {
            activity.loadingDialog.dismiss();
            activity.showResultDialog(R.string.btn_feedback, R.string.common_request_failed);
            activity.resultDialog.show();
        });
    }
}
