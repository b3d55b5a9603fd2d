/*
 * Wires AdminPasswordActivity's seven annotated fields to their views by id and clears them again
 * on unbind. The one-argument constructor searches from the activity's decor view, so the content
 * view has to be set first.
 */
package com.obrelor.old.router.Anew.AdminPassword;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.DisplayPasswordEditText;

public class AdminPasswordActivity_ViewBinding implements Unbinder {
  private AdminPasswordActivity target;

  public AdminPasswordActivity_ViewBinding(AdminPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdminPasswordActivity_ViewBinding(AdminPasswordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name is used in that error message.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'backBtn'", ImageButton.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'saveBtn'", TextView.class);
    target.currPwdLayout = Utils.findRequiredViewAsType(source, R.id.admin_password_curr_pwd_layout, "field 'currPwdLayout'", LinearLayout.class);
    target.currPwdEt = Utils.findRequiredViewAsType(source, R.id.admin_password_edit_curr_pwd, "field 'currPwdEt'", DisplayPasswordEditText.class);
    target.newPwdEt = Utils.findRequiredViewAsType(source, R.id.admin_password_edit_new_pwd, "field 'newPwdEt'", DisplayPasswordEditText.class);
    target.cfmPwdEt = Utils.findRequiredViewAsType(source, R.id.admin_password_edit_cfm_pwd, "field 'cfmPwdEt'", DisplayPasswordEditText.class);
  }

  @Override
  public void unbind() {
    AdminPasswordActivity target = this.target;
    // A second unbind throws instead of running twice, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
    target.backBtn = null;
    target.saveBtn = null;
    target.currPwdLayout = null;
    target.currPwdEt = null;
    target.newPwdEt = null;
    target.cfmPwdEt = null;
  }
}
