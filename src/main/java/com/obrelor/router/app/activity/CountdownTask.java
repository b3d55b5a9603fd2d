package com.obrelor.router.app.activity;

import java.util.TimerTask;

/** One second of the resend countdown; the screen's handler shows it. */
class CountdownTask extends TimerTask {

    private final CloudResetPasswordActivity activity;

    CountdownTask(CloudResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.countdown >= 0) {
            activity.timerHandler.sendEmptyMessage(activity.countdown--);
        }
    }
}
