/*
 * Binds the views of the activity_4g08_wifi_setting_done_guide layout to typed fields. These
 * include label and value text views for the SSIDs, password and admin entries, a reboot tip, a
 * copy control, an operate button in a bottom frame, and a nested image-title binding. Either
 * inflate overload ends in bind, which resolves the 13 required children in a fixed order and
 * hands them to the private constructor. A missing child makes bind throw a NullPointerException
 * naming its ID instead of returning a partial binding.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.router.R;

/**
 * Every public field is non-null in any instance, since construction happens only after all
 * lookups in bind succeed.
 */
public final class Activity4g08WifiSettingDoneGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatTextView rather than a button class, so callers use it through TextView
   * methods.
   */
  @NonNull
  public final AppCompatTextView btnCopy;

  @NonNull
  public final AppCompatButton btnOperate;

  @NonNull
  public final FrameLayout layoutBottom;

  /**
   * A nested binding object for the included title layout, not a View; its inner views are reached
   * through its own fields.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView suggestTitleLabel;

  @NonNull
  public final AppCompatTextView textAdmin;

  @NonNull
  public final AppCompatTextView textAdminTitle;

  @NonNull
  public final AppCompatTextView textPwd;

  @NonNull
  public final AppCompatTextView textPwdTitle;

  @NonNull
  public final AppCompatTextView textRebootTip;

  @NonNull
  public final AppCompatTextView textSsid;

  @NonNull
  public final AppCompatTextView textSsid5g;

  @NonNull
  public final AppCompatTextView textSsidTitle;

  /**
   * Private and called only by bind, which has already checked every argument for null.
   */
  private Activity4g08WifiSettingDoneGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnCopy, @NonNull AppCompatButton btnOperate,
      @NonNull FrameLayout layoutBottom, @NonNull LayoutNormalImageTitleBinding pageTitle,
      @NonNull AppCompatTextView suggestTitleLabel, @NonNull AppCompatTextView textAdmin,
      @NonNull AppCompatTextView textAdminTitle, @NonNull AppCompatTextView textPwd,
      @NonNull AppCompatTextView textPwdTitle, @NonNull AppCompatTextView textRebootTip,
      @NonNull AppCompatTextView textSsid, @NonNull AppCompatTextView textSsid5g,
      @NonNull AppCompatTextView textSsidTitle) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnOperate = btnOperate;
    this.layoutBottom = layoutBottom;
    this.pageTitle = pageTitle;
    this.suggestTitleLabel = suggestTitleLabel;
    this.textAdmin = textAdmin;
    this.textAdminTitle = textAdminTitle;
    this.textPwd = textPwd;
    this.textPwdTitle = textPwdTitle;
    this.textRebootTip = textRebootTip;
    this.textSsid = textSsid;
    this.textSsid5g = textSsid5g;
    this.textSsidTitle = textSsidTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Activity4g08WifiSettingDoneGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root has no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity4g08WifiSettingDoneGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own top view instead of the
    // parent; attaching, if requested, is done on the next lines.
    View root = inflater.inflate(R.layout.activity_4g08_wifi_setting_done_guide, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Activity4g08WifiSettingDoneGuideBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends up in the exception below.
    int id;
    // A null lookup breaks out with id still set to the missing view's ID. For example, if
    // btn_copy and btn_operate resolve but layout_bottom does not, the exception message names
    // layout_bottom.
    missingId: {
      id = R.id.btn_copy;
      AppCompatTextView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_operate;
      AppCompatButton btnOperate = ViewBindings.findChildViewById(rootView, id);
      if (btnOperate == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The title view is wrapped in LayoutNormalImageTitleBinding, whose bind resolves the
      // included layout's inner views before the remaining lookups continue.
      LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.suggest_title_label;
      AppCompatTextView suggestTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (suggestTitleLabel == null) {
        break missingId;
      }

      id = R.id.text_admin;
      AppCompatTextView textAdmin = ViewBindings.findChildViewById(rootView, id);
      if (textAdmin == null) {
        break missingId;
      }

      id = R.id.text_admin_title;
      AppCompatTextView textAdminTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAdminTitle == null) {
        break missingId;
      }

      id = R.id.text_pwd;
      AppCompatTextView textPwd = ViewBindings.findChildViewById(rootView, id);
      if (textPwd == null) {
        break missingId;
      }

      id = R.id.text_pwd_title;
      AppCompatTextView textPwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPwdTitle == null) {
        break missingId;
      }

      id = R.id.text_reboot_tip;
      AppCompatTextView textRebootTip = ViewBindings.findChildViewById(rootView, id);
      if (textRebootTip == null) {
        break missingId;
      }

      id = R.id.text_ssid;
      AppCompatTextView textSsid = ViewBindings.findChildViewById(rootView, id);
      if (textSsid == null) {
        break missingId;
      }

      id = R.id.text_ssid_5g;
      AppCompatTextView textSsid5g = ViewBindings.findChildViewById(rootView, id);
      if (textSsid5g == null) {
        break missingId;
      }

      id = R.id.text_ssid_title;
      AppCompatTextView textSsidTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSsidTitle == null) {
        break missingId;
      }

      // Reached only after all 13 lookups succeed; the cast requires the layout's top view to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new Activity4g08WifiSettingDoneGuideBinding((ConstraintLayout) rootView, btnCopy,
          btnOperate, layoutBottom, binding_pageTitle, suggestTitleLabel, textAdmin, textAdminTitle,
          textPwd, textPwdTitle, textRebootTip, textSsid, textSsid5g, textSsidTitle);
    }
    // Converts the numeric ID to its package:type/entry name only on this failure path, so the
    // thrown message says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
