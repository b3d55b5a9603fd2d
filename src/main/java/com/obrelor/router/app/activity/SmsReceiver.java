/*
 * Reads each SMS the broadcast carries, asks the reset password screen to pull a code out of its
 * body, and puts any non-empty code into that screen's code field.
 */
package com.obrelor.router.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

/** Fills in the verification code of a password reset from the SMS that brings it. */
class SmsReceiver extends BroadcastReceiver {

    private final CloudResetPasswordActivity activity;

    SmsReceiver(CloudResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        for (SmsMessage sms : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            String code = CloudResetPasswordActivity.extractVerifyCode(sms.getMessageBody());
            // Messages without a code leave the field as it is; if several messages carry codes,
            // the last one wins.
            if (!code.isEmpty()) {
                activity.verifCodeInput.setText(code);
            }
        }
    }
}
