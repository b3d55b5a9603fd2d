/*
 * Gives typed access to the ten views of the first-login guide screen: a user name field, a
 * password field, a next button, a toolbar header and several labels. Callers get an instance from
 * either inflate overload or straight from bind. bind checks ids in the order they are declared,
 * builds an MsCustomToolbarLayoutBinding for the header, and stops at the first absent view with a
 * NullPointerException that carries the view's resource name. Fields are final and set once, so a
 * binding stays tied to the view tree it was made from.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DisplayPasswordEditText;

public final class ActivitySettingGuideFirstLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final DisplayPasswordEditText dpePassword;

  @NonNull
  public final CleanableEditText etUserName;

  @NonNull
  public final MsCustomToolbarLayoutBinding header;

  @NonNull
  public final ImageView ivRouterIcon;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final TextView tvRouterName;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserPwd;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees no argument is
   * null.
   */
  private ActivitySettingGuideFirstLoginBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNext, @NonNull DisplayPasswordEditText dpePassword,
      @NonNull CleanableEditText etUserName, @NonNull MsCustomToolbarLayoutBinding header,
      @NonNull ImageView ivRouterIcon, @NonNull TextView tvErrorTip, @NonNull TextView tvForget,
      @NonNull TextView tvRouterName, @NonNull TextView tvUserName, @NonNull TextView tvUserPwd) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.dpePassword = dpePassword;
    this.etUserName = etUserName;
    this.header = header;
    this.ivRouterIcon = ivRouterIcon;
    this.tvErrorTip = tvErrorTip;
    this.tvForget = tvForget;
    this.tvRouterName = tvRouterName;
    this.tvUserName = tvUserName;
    this.tvUserPwd = tvUserPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingGuideFirstLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent, for example as a screen's whole content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingGuideFirstLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the add below happens only when asked for; parent still
    // supplies layout params when present.
    View root = inflater.inflate(R.layout.activity_setting_guide_first_login, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingGuideFirstLoginBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id still set in "id".
    int id;
    missingId: {
      id = R.id.btn_next;
      // The generic lookup casts to the declared type, so a view with id btn_next that is not a
      // Button would throw ClassCastException here rather than report a missing id.
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.dpe_password;
      DisplayPasswordEditText dpePassword = ViewBindings.findChildViewById(rootView, id);
      if (dpePassword == null) {
        break missingId;
      }

      id = R.id.et_user_name;
      CleanableEditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Header is the fourth id; if this nested bind throws, iv_router_icon and the ids after it
      // go unchecked.
      MsCustomToolbarLayoutBinding headerBinding = MsCustomToolbarLayoutBinding.bind(header);

      id = R.id.iv_router_icon;
      // Example: a layout lacking only iv_router_icon passes the first four checks, leaves id set
      // to R.id.iv_router_icon at the break, and the message ends in id/iv_router_icon.
      ImageView ivRouterIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRouterIcon == null) {
        break missingId;
      }

      id = R.id.tv_error_tip;
      TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = R.id.tv_forget;
      TextView tvForget = ViewBindings.findChildViewById(rootView, id);
      if (tvForget == null) {
        break missingId;
      }

      id = R.id.tv_router_name;
      TextView tvRouterName = ViewBindings.findChildViewById(rootView, id);
      if (tvRouterName == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_pwd;
      TextView tvUserPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPwd == null) {
        break missingId;
      }

      // Reached only with all ten views found; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new ActivitySettingGuideFirstLoginBinding((LinearLayout) rootView, btnNext,
          dpePassword, etUserName, headerBinding, ivRouterIcon, tvErrorTip, tvForget, tvRouterName,
          tvUserName, tvUserPwd);
    }
    // Uses the id still set from the failed check, so the message names exactly the first missing
    // view and no others.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
