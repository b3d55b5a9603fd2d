package com.obrelor.router.app.activity;

import android.content.DialogInterface;

/** When the confirmation of the number closes, the reset button can be used again. */
class ResetDialogDismissListener implements DialogInterface.OnDismissListener {

    private final CloudForgetPasswordActivity activity;

    ResetDialogDismissListener(CloudForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.resetButton.setClickable(true);
    }
}
