package com.obrelor.router.app.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.obrelor.router.app.R;

/** Shows the seconds left before a new code may be asked for, then lets the user ask. */
class TimerHandler extends Handler {

    private final CloudResetPasswordActivity activity;

    TimerHandler(CloudResetPasswordActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what > 0) {
            activity.resendCodeText.setText(activity.getString(
                    R.string.account_register_verify_code_time_count, String.valueOf(msg.what)));
        } else {
            activity.resendCodeText.setText(R.string.account_register_verify_code_get_title);
            activity.resendCodeText.setEnabled(true);
        }
    }
}
