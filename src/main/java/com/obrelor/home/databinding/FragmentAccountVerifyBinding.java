package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.widget.PasswdEditText;
import com.obrelor.home.R;

/**
 * Binding for res/layout/fragment_account_verify.xml.
 */
public final class FragmentAccountVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCodeGet;

  @NonNull
  public final PasswdEditText editPasswd;

  @NonNull
  public final AppCompatTextView tvSelectCountryCode;

  private FragmentAccountVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCodeGet, @NonNull PasswdEditText editPasswd,
      @NonNull AppCompatTextView tvSelectCountryCode) {
    this.rootView = rootView;
    this.btnCodeGet = btnCodeGet;
    this.editPasswd = editPasswd;
    this.tvSelectCountryCode = tvSelectCountryCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountVerifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_code_get;
      AppCompatButton btnCodeGet = ViewBindings.findChildViewById(rootView, id);
      if (btnCodeGet == null) {
        break missingId;
      }

      id = R.id.edit_passwd;
      PasswdEditText editPasswd = ViewBindings.findChildViewById(rootView, id);
      if (editPasswd == null) {
        break missingId;
      }

      id = R.id.tv_select_country_code;
      AppCompatTextView tvSelectCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCountryCode == null) {
        break missingId;
      }

      return new FragmentAccountVerifyBinding((LinearLayout) rootView, btnCodeGet, editPasswd,
          tvSelectCountryCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
