/*
 * Binds the mail form's five fields to views looked up by id under the given root, and clears them
 * on unbind. Each lookup throws an exception naming the field when a view is missing or of another
 * type. A second unbind also throws.
 */
package com.obrelor.old.router.Anew.CloudAccountRegisterMail;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DisplayPasswordEditText;

public class CloudAccountRegisterMailFragment_ViewBinding implements Unbinder {
    /**
     * Held while bound and nulled on unbind.
     */
    private CloudAccountRegisterMailFragment target;

    public CloudAccountRegisterMailFragment_ViewBinding(CloudAccountRegisterMailFragment target, View source) {
        this.target = target;

        target.emailEt = Utils.findRequiredViewAsType(source, R.id.cloud_account_register_et_email, "field 'emailEt'", CleanableEditText.class);
        target.emailPwdEt = Utils.findRequiredViewAsType(source, R.id.cloud_account_register_et_email_password, "field 'emailPwdEt'", DisplayPasswordEditText.class);
        target.emailSignBtn = Utils.findRequiredViewAsType(source, R.id.cloud_account_register_btn_email_sign, "field 'emailSignBtn'", Button.class);
        target.loginTv = Utils.findRequiredViewAsType(source, R.id.cloud_account_register_tv_login, "field 'loginTv'", TextView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        CloudAccountRegisterMailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these is what the fragment's null checks in setSignBtnEnable and toNextActivity
        // detect once the views are gone.
        target.emailEt = null;
        target.emailPwdEt = null;
        target.emailSignBtn = null;
        target.loginTv = null;
        target.checkBox = null;
    }
}
