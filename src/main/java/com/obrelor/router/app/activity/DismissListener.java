package com.obrelor.router.app.activity;

import android.content.DialogInterface;

/** The picture-code dialog was closed by back or a tap outside: the send button is free again. */
class DismissListener implements DialogInterface.OnCancelListener {

    private final CloudAccountRegisterByNumActivity activity;

    DismissListener(CloudAccountRegisterByNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.sendCodeButton.setClickable(true);
    }
}
