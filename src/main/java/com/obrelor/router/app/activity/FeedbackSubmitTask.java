package com.obrelor.router.app.activity;

/** Sends the user's contact (kept in the feedback agent's user info) to the feedback service. */
class FeedbackSubmitTask implements Runnable {

    private final FeedbackActivity activity;

    FeedbackSubmitTask(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.feedbackAgent.updateUserInfo();
    }
}
