package com.obrelor.router.app.activity;

import android.content.DialogInterface;

/** The OK of the feedback result: the dialog closes, and once the feedback is sent the screen too. */
class ResultDialogListener implements DialogInterface.OnClickListener {

    private final FeedbackActivity activity;

    ResultDialogListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.resultDialog.dismiss();
        if (FeedbackActivity.feedbackSent) {
            activity.finish();
        }
    }
}
