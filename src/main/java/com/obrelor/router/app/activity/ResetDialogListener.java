package com.obrelor.router.app.activity;

/** The OK of the "reset mail sent" dialog: the forgotten-password screen is done. */
class ResetDialogListener implements OnDialogButtonClickListener {

    private final CloudForgetPasswordActivity activity;

    ResetDialogListener(CloudForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogButtonClick(int requestCode, boolean isPositive) {
        activity.resetDialog.dismiss();
        activity.finish();
    }
}
