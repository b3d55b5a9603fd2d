/*
 * Binds the cloud account login screen's views onto the activity's fields and forwards text edits
 * in the username and password boxes to the activity's afterTextChanged, then undoes all of it in
 * unbind. The constructor looks up each required view by id under the source view and stores it on
 * the target. It keeps the two edit-text views and their watchers in this object so unbind can
 * detach exactly those listeners. unbind is meant to run once after binding; a second call throws
 * because the target reference is cleared first.
 */
package com.obrelor.old.router.Anew.CloudAccountLogin;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.old.router.view.InputAccountEditText;

public class CloudAccountLoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private CloudAccountLoginActivity target;

  /**
   * Kept with its watcher so unbind can remove the same listener instance that was added; a new
   * watcher instance would not match.
   */
  private View usernameEtView;
  private TextWatcher usernameEtTextWatcher;
  private View passwordEtView;
  private TextWatcher passwordEtTextWatcher;

  public CloudAccountLoginActivity_ViewBinding(CloudAccountLoginActivity target) {
    // Uses the window's decor view as the search root, so every id below must be present somewhere
    // in the activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public CloudAccountLoginActivity_ViewBinding(final CloudAccountLoginActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // string names the field in that error.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'backBtn'", ImageButton.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'saveBtn'", TextView.class);
    View view;
    // The view is fetched untyped first because it is used both for the field cast and for
    // registering the watcher below.
    view = Utils.findRequiredView(source, R.id.cloud_account_login_et_username, "field 'usernameEt' and method 'afterTextChanged'");
    target.usernameEt = Utils.castView(view, R.id.cloud_account_login_et_username, "field 'usernameEt'", InputAccountEditText.class);
    usernameEtView = view;
    usernameEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // The handler is wired to onTextChanged, not afterTextChanged, so every edit calls the
        // activity's afterTextChanged with the current text, cast to Editable by castParam.
        target.afterTextChanged(Utils.castParam(p0, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(usernameEtTextWatcher);
    // Same pattern as the username box; both watchers call the same activity method with only the
    // text, so the call itself does not say which box changed.
    view = Utils.findRequiredView(source, R.id.cloud_account_login_et_password, "field 'passwordEt' and method 'afterTextChanged'");
    target.passwordEt = Utils.castView(view, R.id.cloud_account_login_et_password, "field 'passwordEt'", DisplayPasswordEditText.class);
    passwordEtView = view;
    passwordEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.afterTextChanged(Utils.castParam(p0, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordEtTextWatcher);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.cloud_account_login_btn_login, "field 'loginBtn'", Button.class);
    target.forgetPasswordTv = Utils.findRequiredViewAsType(source, R.id.cloud_account_login_tv_forget_password, "field 'forgetPasswordTv'", TextView.class);
    target.enLayout = Utils.findRequiredViewAsType(source, R.id.en_layout, "field 'enLayout'", LinearLayout.class);
    target.ivQq = Utils.findRequiredViewAsType(source, R.id.iv_qq, "field 'ivQq'", ImageView.class);
    target.ivWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
    target.ivSina = Utils.findRequiredViewAsType(source, R.id.iv_sina, "field 'ivSina'", ImageView.class);
    target.chinaLayout = Utils.findRequiredViewAsType(source, R.id.china_layout, "field 'chinaLayout'", LinearLayout.class);
    target.ivFace = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'ivFace'", ImageView.class);
    target.ivTwiter = Utils.findRequiredViewAsType(source, R.id.iv_twiter, "field 'ivTwiter'", ImageView.class);
    target.ivGoogle = Utils.findRequiredViewAsType(source, R.id.iv_google, "field 'ivGoogle'", ImageView.class);
    target.ivPopupList = Utils.findRequiredViewAsType(source, R.id.iv_popup_list, "field 'ivPopupList'", ImageView.class);
    target.accountLayout = Utils.findRequiredViewAsType(source, R.id.account_layout, "field 'accountLayout'", LinearLayout.class);
    target.clickLayout = Utils.findRequiredViewAsType(source, R.id.click_layout, "field 'clickLayout'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.loginTv = Utils.findRequiredViewAsType(source, R.id.cloud_account_register_tv_login, "field 'loginTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CloudAccountLoginActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so any later call trips the guard above.
    this.target = null;

    // Nulling each field drops the activity's references to the views so they are not held after
    // unbinding.
    target.backBtn = null;
    target.headerTitle = null;
    target.saveBtn = null;
    target.usernameEt = null;
    target.passwordEt = null;
    target.loginBtn = null;
    target.forgetPasswordTv = null;
    target.enLayout = null;
    target.ivQq = null;
    target.ivWeixin = null;
    target.ivSina = null;
    target.chinaLayout = null;
    target.ivFace = null;
    target.ivTwiter = null;
    target.ivGoogle = null;
    target.ivPopupList = null;
    target.accountLayout = null;
    target.clickLayout = null;
    target.checkBox = null;
    target.loginTv = null;

    ((TextView) usernameEtView).removeTextChangedListener(usernameEtTextWatcher);
    // The watcher was removed just above through the stored view and instance; only after that are
    // both references dropped.
    usernameEtTextWatcher = null;
    usernameEtView = null;
    ((TextView) passwordEtView).removeTextChangedListener(passwordEtTextWatcher);
    passwordEtTextWatcher = null;
    passwordEtView = null;
  }
}
