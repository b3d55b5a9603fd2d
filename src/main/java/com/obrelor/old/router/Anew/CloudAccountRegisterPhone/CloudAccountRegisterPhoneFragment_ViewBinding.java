/*
 * Connects the phone sign-up fragment to its layout. The constructor looks up each view by id in
 * the given root and stores it in the matching fragment field, and unbind clears those fields
 * again. Each instance can unbind its fragment only once.
 */
package com.obrelor.old.router.Anew.CloudAccountRegisterPhone;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DisplayPasswordEditText;

public class CloudAccountRegisterPhoneFragment_ViewBinding implements Unbinder {
  private CloudAccountRegisterPhoneFragment target;

  public CloudAccountRegisterPhoneFragment_ViewBinding(CloudAccountRegisterPhoneFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or the view has a different type. The
    // quoted field name is used in that error.
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.cloud_account_register_et_mobile, "field 'mobileEt'", CleanableEditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.cloud_account_register_et_password, "field 'passwordEt'", DisplayPasswordEditText.class);
    target.vaCodeEt = Utils.findRequiredViewAsType(source, R.id.cloud_account_register_et_va_code, "field 'vaCodeEt'", EditText.class);
    target.sendCodeBtn = Utils.findRequiredViewAsType(source, R.id.cloud_account_register_btn_send_code, "field 'sendCodeBtn'", Button.class);
    target.signBtn = Utils.findRequiredViewAsType(source, R.id.cloud_account_register_btn_sign, "field 'signBtn'", Button.class);
    target.loginTv = Utils.findRequiredViewAsType(source, R.id.cloud_account_register_tv_login, "field 'loginTv'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    CloudAccountRegisterPhoneFragment target = this.target;
    // A second unbind throws because the first one cleared target. Clearing target before nulling
    // the fields keeps this check meaningful.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobileEt = null;
    target.passwordEt = null;
    target.vaCodeEt = null;
    target.sendCodeBtn = null;
    target.signBtn = null;
    target.loginTv = null;
    target.checkBox = null;
  }
}
