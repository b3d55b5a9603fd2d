/*
 * Holds typed references to the ten child views of the activity_close_verify layout: five
 * AppCompatTextViews, two AppCompatEditTexts, a button, a LinearLayout container and a nested
 * title binding, all under a LinearLayout root. Both inflate overloads end in bind, which resolves
 * the children one by one in alphabetical id order and stops at the first missing one with a
 * NullPointerException naming it. A returned binding therefore has every field set, and since all
 * fields are final they never change afterwards.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.home.R;

/**
 * Binding for res/layout/activity_close_verify.xml.
 */
public final class ActivityCloseVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnCodeGet;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatTextView btnOther;

  @NonNull
  public final AppCompatEditText editCode;

  @NonNull
  public final AppCompatEditText editPasswd;

  @NonNull
  public final LinearLayout layoutCodeInput;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textAccount;

  @NonNull
  public final AppCompatTextView textVerifyTitle;

  @NonNull
  public final AppCompatTextView tvSelectCountryCode;

  /**
   * The private constructor only stores references; bind is its sole caller and passes views it
   * has already checked for null.
   */
  private ActivityCloseVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnCodeGet, @NonNull AppCompatButton btnNext,
      @NonNull AppCompatTextView btnOther, @NonNull AppCompatEditText editCode,
      @NonNull AppCompatEditText editPasswd, @NonNull LinearLayout layoutCodeInput,
      @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull AppCompatTextView textAccount,
      @NonNull AppCompatTextView textVerifyTitle, @NonNull AppCompatTextView tvSelectCountryCode) {
    this.rootView = rootView;
    this.btnCodeGet = btnCodeGet;
    this.btnNext = btnNext;
    this.btnOther = btnOther;
    this.editCode = editCode;
    this.editPasswd = editPasswd;
    this.layoutCodeInput = layoutCodeInput;
    this.pageTitle = pageTitle;
    this.textAccount = textAccount;
    this.textVerifyTitle = textVerifyTitle;
    this.tvSelectCountryCode = tvSelectCountryCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloseVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloseVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself; that root, not
    // parent, is what bind receives.
    View root = inflater.inflate(R.layout.activity_close_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloseVerifyBinding bind(@NonNull View rootView) {
    int id;
    // With ten lookups, the id variable is what tells the error path which one failed; every step
    // assigns it before calling findChildViewById.
    missingId: {
      id = R.id.btn_code_get;
      AppCompatTextView btnCodeGet = ViewBindings.findChildViewById(rootView, id);
      if (btnCodeGet == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_other;
      AppCompatTextView btnOther = ViewBindings.findChildViewById(rootView, id);
      if (btnOther == null) {
        break missingId;
      }

      id = R.id.edit_code;
      AppCompatEditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.edit_passwd;
      AppCompatEditText editPasswd = ViewBindings.findChildViewById(rootView, id);
      if (editPasswd == null) {
        break missingId;
      }

      // The lookup's result type comes from the variable it is assigned to, so layout_code_input
      // must be a LinearLayout in the XML or this assignment throws ClassCastException.
      id = R.id.layout_code_input;
      LinearLayout layoutCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutCodeInput == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // page_title is wrapped in LayoutNormalImageTitleBinding only after its null check, so the
      // nested bind never receives null from here.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_account;
      AppCompatTextView textAccount = ViewBindings.findChildViewById(rootView, id);
      if (textAccount == null) {
        break missingId;
      }

      id = R.id.text_verify_title;
      AppCompatTextView textVerifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (textVerifyTitle == null) {
        break missingId;
      }

      id = R.id.tv_select_country_code;
      AppCompatTextView tvSelectCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCountryCode == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; several arguments share the
      // type AppCompatTextView, so a swap would still compile.
      return new ActivityCloseVerifyBinding((LinearLayout) rootView, btnCodeGet, btnNext, btnOther,
          editCode, editPasswd, layoutCodeInput, binding_pageTitle, textAccount, textVerifyTitle,
          tvSelectCountryCode);
    }
    // For example, if every view up to page_title exists but text_account does not, id is
    // R.id.text_account and the message ends with id/text_account.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
