/*
 * Finds the forgot-password screen's view fields by id and assigns them, then sets them back to
 * null on unbind. The one-argument constructor searches the activity's window decor view, and
 * unbind may run only once.
 */
package com.obrelor.old.router.Anew.CloudAccountForgetPassword;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;

public class CloudAccountForgetPasswordActivity_ViewBinding implements Unbinder {
    private CloudAccountForgetPasswordActivity target;

    public CloudAccountForgetPasswordActivity_ViewBinding(CloudAccountForgetPasswordActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    public CloudAccountForgetPasswordActivity_ViewBinding(CloudAccountForgetPasswordActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type; the quoted field
        // name goes into that error message.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'backBtn'", ImageButton.class);
        target.saveTv = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'saveTv'", TextView.class);
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.accountEt = Utils.findRequiredViewAsType(source, R.id.cloud_account_forget_password_et_account, "field 'accountEt'", CleanableEditText.class);
        target.nextBtn = Utils.findRequiredViewAsType(source, R.id.cloud_account_account_forget_password_btn_next, "field 'nextBtn'", Button.class);
    }

    @Override
    public void unbind() {
        CloudAccountForgetPasswordActivity target = this.target;
        // A second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these lets the activity's null check in setNextBtnEnable skip late calls.
        target.backBtn = null;
        target.saveTv = null;
        target.headerTitle = null;
        target.accountEt = null;
        target.nextBtn = null;
    }
}
