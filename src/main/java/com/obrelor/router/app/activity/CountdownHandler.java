/*
 * Runs the resend countdown on the main thread. Each message shows the remaining seconds on the
 * button, counts down by one and posts the next message a second later; at zero it resets the
 * count and frees the button.
 */
package com.obrelor.router.app.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.obrelor.router.app.R;

/** The wait before another SMS code may be asked for on the mobile tab, counted down on its button. */
class CountdownHandler extends Handler {

    private final CloudCreateAccountActivity activity;

    CountdownHandler(CloudCreateAccountActivity activity) {
        // The main looper keeps the button updates on the UI thread.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Starting at 60, the button shows 60, 59 … 1, one per second; the following message finds
        // 0, sets 60 back for the next wait and makes the button clickable again.
        if (activity.countdownSeconds > 0) {
            activity.sendCodeButton.setText(activity.getString(
                    R.string.account_register_verify_code_time_count, String.valueOf(activity.countdownSeconds)));
            activity.countdownSeconds--;
            sendEmptyMessageDelayed(0, 1000);
        } else {
            activity.countdownSeconds = 60;
            activity.sendCodeButton.setText(R.string.obtain_verif_code);
            activity.sendCodeButton.setClickable(true);
        }
    }
}
