package com.obrelor.router.app.activity;

import com.obrelor.router.app.view.InputDialog;

/** "Cancel" of the picture-code dialog: no SMS code is asked for. */
class CancelAction implements InputDialog.Subscriber {

    private final CloudAccountRegisterByNumActivity activity;

    CancelAction(CloudAccountRegisterByNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        activity.sendCodeButton.setClickable(true);
    }
}
