/*
 * Binds the fragment_verify_code layout to six fields: a failed-code text view, a get-code button,
 * two LinearLayout containers, an included header and an account tip text. bind looks up each ID
 * in order and, for page_title, wraps the found view in a LayoutRegisterHeaderBinding. The first
 * missing top-level view makes it throw a NullPointerException naming that ID.
 */
package com.obrelor.login.databinding;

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

import com.obrelor.login.R;

/**
 * Binding for res/layout/fragment_verify_code.xml.
 */
public final class FragmentVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnCodeFailed;

  /**
   * Here btn_code_get is an AppCompatButton, while the verify-code login binding types the same ID
   * as a text view. Each binding expects its own layout's type.
   */
  @NonNull
  public final AppCompatButton btnCodeGet;

  /**
   * llEditCode and llIndicator are bound only as containers; anything placed inside them is not
   * reachable through this binding.
   */
  @NonNull
  public final LinearLayout llEditCode;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final LayoutRegisterHeaderBinding pageTitle;

  @NonNull
  public final AppCompatTextView textAccountTip;

  private FragmentVerifyCodeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnCodeFailed, @NonNull AppCompatButton btnCodeGet,
      @NonNull LinearLayout llEditCode, @NonNull LinearLayout llIndicator,
      @NonNull LayoutRegisterHeaderBinding pageTitle, @NonNull AppCompatTextView textAccountTip) {
    this.rootView = rootView;
    this.btnCodeFailed = btnCodeFailed;
    this.btnCodeGet = btnCodeGet;
    this.llEditCode = llEditCode;
    this.llIndicator = llIndicator;
    this.pageTitle = pageTitle;
    this.textAccountTip = textAccountTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout's own root, whatever
    // attachToParent says.
    View root = inflater.inflate(R.layout.fragment_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyCodeBinding bind(@NonNull View rootView) {
    int id;
    // Every check below breaks out to the exception code with id still set to the view that was
    // missing.
    missingId: {
      id = R.id.btn_code_failed;
      AppCompatTextView btnCodeFailed = ViewBindings.findChildViewById(rootView, id);
      if (btnCodeFailed == null) {
        break missingId;
      }

      id = R.id.btn_code_get;
      AppCompatButton btnCodeGet = ViewBindings.findChildViewById(rootView, id);
      if (btnCodeGet == null) {
        break missingId;
      }

      id = R.id.ll_edit_code;
      LinearLayout llEditCode = ViewBindings.findChildViewById(rootView, id);
      if (llEditCode == null) {
        break missingId;
      }

      id = R.id.ll_indicator;
      LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The header is bound before text_account_tip is checked, so a broken header throws from
      // here even if later views are also missing.
      LayoutRegisterHeaderBinding binding_pageTitle = LayoutRegisterHeaderBinding.bind(pageTitle);

      id = R.id.text_account_tip;
      AppCompatTextView textAccountTip = ViewBindings.findChildViewById(rootView, id);
      if (textAccountTip == null) {
        break missingId;
      }

      // Every reference passed here has been checked; the root cast assumes a LinearLayout top
      // element.
      return new FragmentVerifyCodeBinding((LinearLayout) rootView, btnCodeFailed, btnCodeGet,
          llEditCode, llIndicator, binding_pageTitle, textAccountTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
