/*
 * Binds the em_activity_guest layout to eighteen typed, final child-view fields plus its
 * LinearLayout root. The inflate overloads inflate that layout detached, optionally add it to a
 * parent, and always finish in bind. bind searches for every required child in a fixed order. It
 * turns the views under R.id.header and R.id.mx_ph_strong_pwd_help into nested bindings and passes
 * everything to the private constructor. Several fields are project view classes from the view
 * package, so the layout must declare exactly those classes at their IDs. If any child is missing,
 * bind throws instead of returning a partial binding.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.old.router.view.RightEditText;

/**
 * Binding for res/layout/em_activity_guest.xml.
 */
public final class EmActivityGuestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  /**
   * Typed as the project's RightEditText; the lookup in bind succeeds only if the view with
   * et_custom_speed is that class or a subclass.
   */
  @NonNull
  public final RightEditText etCustomSpeed;

  @NonNull
  public final DisplayPasswordEditText etWifiPwd;

  @NonNull
  public final CleanableEditText etWifiSsid24g;

  @NonNull
  public final CleanableEditText etWifiSsid5g;

  @NonNull
  public final CleanableEditText etWifiSsid6g;

  @NonNull
  public final LinearLayout guestLayout;

  /**
   * Declared as a plain View, so it accepts any view class at guest_line and offers only View
   * methods without a cast.
   */
  @NonNull
  public final View guestLine;

  @NonNull
  public final LinearLayout guestSpeedLimitLayout;

  @NonNull
  public final ToggleButton guestSwitch;

  @NonNull
  public final LinearLayout guestTimeLimitLayout;

  /**
   * A nested binding built from the view under R.id.header; views inside the included layout are
   * reached through it, not through fields here.
   */
  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final LinearLayout ll24gName;

  @NonNull
  public final LinearLayout ll5gName;

  @NonNull
  public final LinearLayout ll6gName;

  /**
   * The second nested binding, created by MsLayoutPhStrongPwdHelpBinding.bind from the view
   * carrying R.id.mx_ph_strong_pwd_help.
   */
  @NonNull
  public final MsLayoutPhStrongPwdHelpBinding mxPhStrongPwdHelp;

  @NonNull
  public final TextView tvGuestSpeedLimit;

  @NonNull
  public final TextView tvGuestTimeLimit;

  /**
   * Many parameters share a type (three CleanableEditText, six LinearLayout), so the call in bind
   * must pass them in exactly this order; a swapped pair would compile yet bind the wrong views.
   */
  private EmActivityGuestBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull RightEditText etCustomSpeed, @NonNull DisplayPasswordEditText etWifiPwd,
      @NonNull CleanableEditText etWifiSsid24g, @NonNull CleanableEditText etWifiSsid5g,
      @NonNull CleanableEditText etWifiSsid6g, @NonNull LinearLayout guestLayout,
      @NonNull View guestLine, @NonNull LinearLayout guestSpeedLimitLayout,
      @NonNull ToggleButton guestSwitch, @NonNull LinearLayout guestTimeLimitLayout,
      @NonNull EmCustomToolbarLayoutBinding header,
      @NonNull LinearLayout ll24gName, @NonNull LinearLayout ll5gName,
      @NonNull LinearLayout ll6gName, @NonNull MsLayoutPhStrongPwdHelpBinding mxPhStrongPwdHelp,
      @NonNull TextView tvGuestSpeedLimit,
      @NonNull TextView tvGuestTimeLimit) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etCustomSpeed = etCustomSpeed;
    this.etWifiPwd = etWifiPwd;
    this.etWifiSsid24g = etWifiSsid24g;
    this.etWifiSsid5g = etWifiSsid5g;
    this.etWifiSsid6g = etWifiSsid6g;
    this.guestLayout = guestLayout;
    this.guestLine = guestLine;
    this.guestSpeedLimitLayout = guestSpeedLimitLayout;
    this.guestSwitch = guestSwitch;
    this.guestTimeLimitLayout = guestTimeLimitLayout;
    this.header = header;
    this.ll24gName = ll24gName;
    this.ll5gName = ll5gName;
    this.ll6gName = ll6gName;
    this.mxPhStrongPwdHelp = mxPhStrongPwdHelp;
    this.tvGuestSpeedLimit = tvGuestSpeedLimit;
    this.tvGuestTimeLimit = tvGuestTimeLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivityGuestBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attaching; the returned root must be added to a
    // hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root that bind needs; parent,
    // when given, supplies only layout params. A true attachToParent requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.em_activity_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityGuestBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id before searching, so a break leaves id at the first missing
    // view and skips all later checks. Example: with btn_save found but et_custom_speed and
    // guest_line absent, id is R.id.et_custom_speed and only that view is named.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_custom_speed;
      RightEditText etCustomSpeed = ViewBindings.findChildViewById(rootView, id);
      if (etCustomSpeed == null) {
        break missingId;
      }

      id = R.id.et_wifi_pwd;
      DisplayPasswordEditText etWifiPwd = ViewBindings.findChildViewById(rootView, id);
      if (etWifiPwd == null) {
        break missingId;
      }

      // The three SSID lookups share the CleanableEditText type, so a wrong view class at any of
      // these IDs fails with ClassCastException, not the missing-ID path.
      id = R.id.et_wifi_ssid_24g;
      CleanableEditText etWifiSsid24g = ViewBindings.findChildViewById(rootView, id);
      if (etWifiSsid24g == null) {
        break missingId;
      }

      id = R.id.et_wifi_ssid_5g;
      CleanableEditText etWifiSsid5g = ViewBindings.findChildViewById(rootView, id);
      if (etWifiSsid5g == null) {
        break missingId;
      }

      id = R.id.et_wifi_ssid_6g;
      CleanableEditText etWifiSsid6g = ViewBindings.findChildViewById(rootView, id);
      if (etWifiSsid6g == null) {
        break missingId;
      }

      id = R.id.guest_layout;
      LinearLayout guestLayout = ViewBindings.findChildViewById(rootView, id);
      if (guestLayout == null) {
        break missingId;
      }

      id = R.id.guest_line;
      View guestLine = ViewBindings.findChildViewById(rootView, id);
      if (guestLine == null) {
        break missingId;
      }

      id = R.id.guest_speed_limit_layout;
      LinearLayout guestSpeedLimitLayout = ViewBindings.findChildViewById(rootView, id);
      if (guestSpeedLimitLayout == null) {
        break missingId;
      }

      id = R.id.guest_switch;
      ToggleButton guestSwitch = ViewBindings.findChildViewById(rootView, id);
      if (guestSwitch == null) {
        break missingId;
      }

      id = R.id.guest_time_limit_layout;
      LinearLayout guestTimeLimitLayout = ViewBindings.findChildViewById(rootView, id);
      if (guestTimeLimitLayout == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs only after the header view is found; an exception from this nested bind escapes
      // before ll_24g_name and the rest are checked.
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.ll_24g_name;
      LinearLayout ll24gName = ViewBindings.findChildViewById(rootView, id);
      if (ll24gName == null) {
        break missingId;
      }

      id = R.id.ll_5g_name;
      LinearLayout ll5gName = ViewBindings.findChildViewById(rootView, id);
      if (ll5gName == null) {
        break missingId;
      }

      id = R.id.ll_6g_name;
      LinearLayout ll6gName = ViewBindings.findChildViewById(rootView, id);
      if (ll6gName == null) {
        break missingId;
      }

      id = R.id.mx_ph_strong_pwd_help;
      View mxPhStrongPwdHelp = ViewBindings.findChildViewById(rootView, id);
      if (mxPhStrongPwdHelp == null) {
        break missingId;
      }
      // Built only when the mx_ph_strong_pwd_help view exists; its nested bind runs before the
      // last two TextView lookups.
      MsLayoutPhStrongPwdHelpBinding binding_mxPhStrongPwdHelp =
          MsLayoutPhStrongPwdHelpBinding.bind(mxPhStrongPwdHelp);

      id = R.id.tv_guest_speed_limit;
      TextView tvGuestSpeedLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvGuestSpeedLimit == null) {
        break missingId;
      }

      id = R.id.tv_guest_time_limit;
      TextView tvGuestTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvGuestTimeLimit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root has another type throws
      // ClassCastException here, after every child was found.
      return new EmActivityGuestBinding((LinearLayout) rootView, btnSave, etCustomSpeed, etWifiPwd,
          etWifiSsid24g, etWifiSsid5g, etWifiSsid6g, guestLayout, guestLine, guestSpeedLimitLayout,
          guestSwitch, guestTimeLimitLayout, binding_header, ll24gName, ll5gName,
          ll6gName, binding_mxPhStrongPwdHelp, tvGuestSpeedLimit, tvGuestTimeLimit);
    }
    // The first missing ID is converted to its package:id/name form so the exception names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
