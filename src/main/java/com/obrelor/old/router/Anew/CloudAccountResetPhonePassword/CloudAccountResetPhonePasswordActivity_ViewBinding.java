/*
 * Binds the reset-password activity's view fields by looking up each id under a root view; the
 * one-argument constructor uses the window's decor view as that root. findRequiredViewAsType is
 * given the field name so a missing or wrongly typed view can be reported by name. unbind clears
 * the target reference and every bound field. A second call throws IllegalStateException because
 * the target is already null.
 */
package com.obrelor.old.router.Anew.CloudAccountResetPhonePassword;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.DisplayPasswordEditText;

public class CloudAccountResetPhonePasswordActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private CloudAccountResetPhonePasswordActivity target;

    public CloudAccountResetPhonePasswordActivity_ViewBinding(CloudAccountResetPhonePasswordActivity target) {
        // Needs the content view already set, otherwise the ids are not found under the decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    public CloudAccountResetPhonePasswordActivity_ViewBinding(CloudAccountResetPhonePasswordActivity target, View source) {
        this.target = target;

        target.backBtn = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'backBtn'", ImageButton.class);
        target.saveBtn = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'saveBtn'", TextView.class);
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.authCodeTipTv = Utils.findRequiredViewAsType(source, R.id.cloud_account_reset_phone_tv_auth_code, "field 'authCodeTipTv'", TextView.class);
        target.sendCodeBtn = Utils.findRequiredViewAsType(source, R.id.cloud_account_reset_phone_btn_send_code, "field 'sendCodeBtn'", Button.class);
        target.authCodeEt = Utils.findRequiredViewAsType(source, R.id.cloud_account_reset_phone_password_et_va_code, "field 'authCodeEt'", EditText.class);
        target.newPasswordEt = Utils.findRequiredViewAsType(source, R.id.cloud_account_reset_phone_password_et_new_password, "field 'newPasswordEt'", DisplayPasswordEditText.class);
        target.confirmPasswordEt = Utils.findRequiredViewAsType(source, R.id.cloud_account_reset_phone_password_et_confirm_password, "field 'confirmPasswordEt'", DisplayPasswordEditText.class);
        target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.cloud_account_reset_phone_password_btn_confirm, "field 'confirmBtn'", Button.class);
    }

    @Override
    public void unbind() {
        CloudAccountResetPhonePasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a repeated call fails at the null check above.
        this.target = null;

        target.backBtn = null;
        target.saveBtn = null;
        target.headerTitle = null;
        target.authCodeTipTv = null;
        target.sendCodeBtn = null;
        target.authCodeEt = null;
        target.newPasswordEt = null;
        target.confirmPasswordEt = null;
        target.confirmBtn = null;
    }
}
