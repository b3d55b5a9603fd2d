/*
 * Wraps the fragment_account_login layout, a LinearLayout root with nine required children:
 * account and password fields, an agreement checkbox, privacy text, and the login,
 * forgotten-password, register and country-code controls. The two inflate overloads inflate the
 * layout and hand the root to bind. bind finds each child by ID, stops at the first one missing
 * and throws a NullPointerException naming it. Once bind returns, every public field refers to a
 * view from that one inflation.
 */
package com.obrelor.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.widget.AccountEditText;
import com.obrelor.login.R;

/**
 * Binding for res/layout/fragment_account_login.xml.
 */
public final class FragmentAccountLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox boxAgree;

  /**
   * btnForget and btnRegister are typed as AppCompatTextView, not as a button class, so the layout
   * elements under those IDs must keep that type.
   */
  @NonNull
  public final AppCompatTextView btnForget;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final AppCompatTextView btnRegister;

  @NonNull
  public final AccountEditText editAccount;

  @NonNull
  public final AppCompatEditText editPasswd;

  @NonNull
  public final LinearLayout layoutPrivacy;

  @NonNull
  public final AppCompatTextView textPrivacy;

  @NonNull
  public final AppCompatTextView tvSelectCountryCode;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private FragmentAccountLoginBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox boxAgree, @NonNull AppCompatTextView btnForget,
      @NonNull AppCompatButton btnLogin, @NonNull AppCompatTextView btnRegister,
      @NonNull AccountEditText editAccount, @NonNull AppCompatEditText editPasswd,
      @NonNull LinearLayout layoutPrivacy, @NonNull AppCompatTextView textPrivacy,
      @NonNull AppCompatTextView tvSelectCountryCode) {
    this.rootView = rootView;
    this.boxAgree = boxAgree;
    this.btnForget = btnForget;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.editAccount = editAccount;
    this.editPasswd = editPasswd;
    this.layoutPrivacy = layoutPrivacy;
    this.textPrivacy = textPrivacy;
    this.tvSelectCountryCode = tvSelectCountryCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to generate layout params. Attaching is done separately
    // below, so the returned binding is the same either way.
    View root = inflater.inflate(R.layout.fragment_account_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both paths end here, so a layout missing any required view fails at inflation time, not
    // later when a field is used.
    return bind(root);
  }

  @NonNull
  public static FragmentAccountLoginBinding bind(@NonNull View rootView) {
    // Holds the last ID tried, which is the missing one when control leaves the block by break.
    int id;
    missingId: {
      id = R.id.box_agree;
      AppCompatCheckBox boxAgree = ViewBindings.findChildViewById(rootView, id);
      if (boxAgree == null) {
        break missingId;
      }

      id = R.id.btn_forget;
      AppCompatTextView btnForget = ViewBindings.findChildViewById(rootView, id);
      if (btnForget == null) {
        break missingId;
      }

      id = R.id.btn_login;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_register;
      AppCompatTextView btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.edit_account;
      // The assignment to AccountEditText inserts a cast, so a plain EditText under this ID fails
      // with ClassCastException.
      AccountEditText editAccount = ViewBindings.findChildViewById(rootView, id);
      if (editAccount == null) {
        break missingId;
      }

      id = R.id.edit_passwd;
      AppCompatEditText editPasswd = ViewBindings.findChildViewById(rootView, id);
      if (editPasswd == null) {
        break missingId;
      }

      id = R.id.layout_privacy;
      LinearLayout layoutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacy == null) {
        break missingId;
      }

      id = R.id.text_privacy;
      AppCompatTextView textPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_select_country_code;
      AppCompatTextView tvSelectCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCountryCode == null) {
        break missingId;
      }

      // Reached only if none of the nine lookups broke out; the root is cast to LinearLayout here.
      return new FragmentAccountLoginBinding((LinearLayout) rootView, boxAgree, btnForget, btnLogin,
          btnRegister, editAccount, editPasswd, layoutPrivacy, textPrivacy, tvSelectCountryCode);
    }
    // Runs only after a break; id names the first view, in lookup order, that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
