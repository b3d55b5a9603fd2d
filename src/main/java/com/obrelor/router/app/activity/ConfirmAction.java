package com.obrelor.router.app.activity;

import android.widget.EditText;

import com.obrelor.router.app.R;
import com.obrelor.router.app.util.CaptchaManager;
import com.obrelor.router.app.util.ToastUtil;
import com.obrelor.router.app.view.InputDialog;

/** "OK" of the picture-code dialog: the typed code (any case) must match before the SMS code is asked for. */
class ConfirmAction implements InputDialog.Subscriber {

    private final CloudAccountRegisterByNumActivity activity;
    private final EditText codeEdit;

    ConfirmAction(CloudAccountRegisterByNumActivity activity, EditText codeEdit) {
        this.activity = activity;
        this.codeEdit = codeEdit;
    }

    @Override
    public void call() {
        if (CaptchaManager.getInstance().getCaptchaText().equals(codeEdit.getText().toString().toLowerCase())) {
            activity.requestVerifyCode(activity.mobileNumber);
        } else {
            ToastUtil.show(activity, R.string.va_code_error);
        }
    }
}
