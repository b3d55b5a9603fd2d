/*
 * Binds the em_fragment_setting_box_layout screen, a LinearLayout root holding a toolbar and many
 * setting rows, to typed public fields. Callers use the fields to attach click handlers and texts
 * without searching the view tree. inflate builds the hierarchy and passes its root to bind. bind
 * looks up all 25 required children by id in alphabetical order of their ids, wraps the header
 * child in its own nested binding along the way, and calls the constructor only when every lookup
 * succeeded. The first missing id stops the search and is reported in a NullPointerException.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

public final class EmFragmentSettingBoxLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adminPwdLayout;

  @NonNull
  public final LinearLayout advanceLayout;

  @NonNull
  public final LinearLayout blackLayout;

  /**
   * Declared as a TextView, so the view with id btn_vpn must be a TextView or a subclass such as
   * Button, or the lookup's assignment fails.
   */
  @NonNull
  public final TextView btnVpn;

  @NonNull
  public final LinearLayout familyLayout;

  @NonNull
  public final LinearLayout firmwareUpgradeLayout;

  @NonNull
  public final LinearLayout guestLayout;

  /**
   * A nested binding for the toolbar; its fields are reached through this object, for example
   * header.getRoot() for the toolbar's root view.
   */
  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final LinearLayout internetSettingLayout;

  /**
   * Declared with an AppCompat type, so the layout must give this id an AppCompatImageView or
   * subclass; a plain ImageView fails with ClassCastException in bind.
   */
  @NonNull
  public final AppCompatImageView ivSettingWeb;

  /**
   * A ConstraintLayout nested inside the LinearLayout root; the cast in bind checks only the
   * root's class, not this one.
   */
  @NonNull
  public final ConstraintLayout layoutMoreFunctionHelp;

  @NonNull
  public final LinearLayout layoutSystemTime;

  @NonNull
  public final LinearLayout ledLayout;

  @NonNull
  public final LinearLayout monthLayout;

  @NonNull
  public final LinearLayout nfcLayout;

  @NonNull
  public final LinearLayout noopsLayout;

  @NonNull
  public final LinearLayout priorityLayout;

  @NonNull
  public final LinearLayout shareAccountLayout;

  @NonNull
  public final LinearLayout speedLayout;

  @NonNull
  public final LinearLayout systemMainLayout;

  @NonNull
  public final TextView tvBlackWhiteList;

  /**
   * As with ivSettingWeb, the view must be an AppCompatTextView or subclass for bind to succeed.
   */
  @NonNull
  public final AppCompatTextView tvMoreFunctionHelp;

  @NonNull
  public final TextView tvParentCtrl;

  @NonNull
  public final LinearLayout wifiSettingLayout;

  @NonNull
  public final LinearLayout wifiTimingLayout;

  private EmFragmentSettingBoxLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adminPwdLayout, @NonNull LinearLayout advanceLayout,
      @NonNull LinearLayout blackLayout, @NonNull TextView btnVpn,
      @NonNull LinearLayout familyLayout, @NonNull LinearLayout firmwareUpgradeLayout,
      @NonNull LinearLayout guestLayout, @NonNull EmCustomToolbarLayoutBinding header,
      @NonNull LinearLayout internetSettingLayout, @NonNull AppCompatImageView ivSettingWeb,
      @NonNull ConstraintLayout layoutMoreFunctionHelp, @NonNull LinearLayout layoutSystemTime,
      @NonNull LinearLayout ledLayout, @NonNull LinearLayout monthLayout,
      @NonNull LinearLayout nfcLayout, @NonNull LinearLayout noopsLayout,
      @NonNull LinearLayout priorityLayout, @NonNull LinearLayout shareAccountLayout,
      @NonNull LinearLayout speedLayout, @NonNull LinearLayout systemMainLayout,
      @NonNull TextView tvBlackWhiteList, @NonNull AppCompatTextView tvMoreFunctionHelp,
      @NonNull TextView tvParentCtrl, @NonNull LinearLayout wifiSettingLayout,
      @NonNull LinearLayout wifiTimingLayout) {
    // Parameters, fields and bind's lookups all follow the ids' alphabetical order; since most
    // parameters share the LinearLayout type, swapping two still compiles but points a field at
    // the wrong row.
    this.rootView = rootView;
    this.adminPwdLayout = adminPwdLayout;
    this.advanceLayout = advanceLayout;
    this.blackLayout = blackLayout;
    this.btnVpn = btnVpn;
    this.familyLayout = familyLayout;
    this.firmwareUpgradeLayout = firmwareUpgradeLayout;
    this.guestLayout = guestLayout;
    this.header = header;
    this.internetSettingLayout = internetSettingLayout;
    this.ivSettingWeb = ivSettingWeb;
    this.layoutMoreFunctionHelp = layoutMoreFunctionHelp;
    this.layoutSystemTime = layoutSystemTime;
    this.ledLayout = ledLayout;
    this.monthLayout = monthLayout;
    this.nfcLayout = nfcLayout;
    this.noopsLayout = noopsLayout;
    this.priorityLayout = priorityLayout;
    this.shareAccountLayout = shareAccountLayout;
    this.speedLayout = speedLayout;
    this.systemMainLayout = systemMainLayout;
    this.tvBlackWhiteList = tvBlackWhiteList;
    this.tvMoreFunctionHelp = tvMoreFunctionHelp;
    this.tvParentCtrl = tvParentCtrl;
    this.wifiSettingLayout = wifiSettingLayout;
    this.wifiTimingLayout = wifiTimingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmFragmentSettingBoxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmFragmentSettingBoxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root rather than parent, which bind needs;
    // parent is used only to resolve the root's layout params.
    View root = inflater.inflate(R.layout.em_fragment_setting_box_layout, parent, false);
    if (attachToParent) {
      // Manual attach; throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmFragmentSettingBoxLayoutBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      // Each lookup sets id first, so a break leaves the missing id in place; if both
      // admin_pwd_layout and wifi_timing_layout are absent, only admin_pwd_layout is reported.
      id = R.id.admin_pwd_layout;
      LinearLayout adminPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (adminPwdLayout == null) {
        break missingId;
      }

      id = R.id.advance_layout;
      LinearLayout advanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (advanceLayout == null) {
        break missingId;
      }

      id = R.id.black_layout;
      LinearLayout blackLayout = ViewBindings.findChildViewById(rootView, id);
      if (blackLayout == null) {
        break missingId;
      }

      id = R.id.btn_vpn;
      TextView btnVpn = ViewBindings.findChildViewById(rootView, id);
      if (btnVpn == null) {
        break missingId;
      }

      id = R.id.family_layout;
      LinearLayout familyLayout = ViewBindings.findChildViewById(rootView, id);
      if (familyLayout == null) {
        break missingId;
      }

      id = R.id.firmware_upgrade_layout;
      LinearLayout firmwareUpgradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (firmwareUpgradeLayout == null) {
        break missingId;
      }

      id = R.id.guest_layout;
      LinearLayout guestLayout = ViewBindings.findChildViewById(rootView, id);
      if (guestLayout == null) {
        break missingId;
      }

      id = R.id.header;
      // Fetched as a plain View because the nested binding's bind receives it and it is never
      // stored directly.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested binding is built before the later lookups; if one of those fails, this object
      // is discarded along with the rest.
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.internet_setting_layout;
      LinearLayout internetSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (internetSettingLayout == null) {
        break missingId;
      }

      id = R.id.iv_setting_web;
      // The generic lookup's result is checked against AppCompatImageView on assignment, so a
      // mismatched class throws ClassCastException here rather than returning null.
      AppCompatImageView ivSettingWeb = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingWeb == null) {
        break missingId;
      }

      id = R.id.layout_more_function_help;
      ConstraintLayout layoutMoreFunctionHelp = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreFunctionHelp == null) {
        break missingId;
      }

      id = R.id.layout_system_time;
      LinearLayout layoutSystemTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutSystemTime == null) {
        break missingId;
      }

      id = R.id.led_layout;
      LinearLayout ledLayout = ViewBindings.findChildViewById(rootView, id);
      if (ledLayout == null) {
        break missingId;
      }

      id = R.id.month_layout;
      LinearLayout monthLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthLayout == null) {
        break missingId;
      }

      id = R.id.nfc_layout;
      LinearLayout nfcLayout = ViewBindings.findChildViewById(rootView, id);
      if (nfcLayout == null) {
        break missingId;
      }

      id = R.id.noops_layout;
      LinearLayout noopsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noopsLayout == null) {
        break missingId;
      }

      id = R.id.priority_layout;
      LinearLayout priorityLayout = ViewBindings.findChildViewById(rootView, id);
      if (priorityLayout == null) {
        break missingId;
      }

      id = R.id.share_account_layout;
      LinearLayout shareAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareAccountLayout == null) {
        break missingId;
      }

      id = R.id.speed_layout;
      LinearLayout speedLayout = ViewBindings.findChildViewById(rootView, id);
      if (speedLayout == null) {
        break missingId;
      }

      id = R.id.system_main_layout;
      LinearLayout systemMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (systemMainLayout == null) {
        break missingId;
      }

      id = R.id.tv_black_white_list;
      TextView tvBlackWhiteList = ViewBindings.findChildViewById(rootView, id);
      if (tvBlackWhiteList == null) {
        break missingId;
      }

      id = R.id.tv_more_function_help;
      AppCompatTextView tvMoreFunctionHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreFunctionHelp == null) {
        break missingId;
      }

      id = R.id.tv_parent_ctrl;
      TextView tvParentCtrl = ViewBindings.findChildViewById(rootView, id);
      if (tvParentCtrl == null) {
        break missingId;
      }

      id = R.id.wifi_setting_layout;
      LinearLayout wifiSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (wifiSettingLayout == null) {
        break missingId;
      }

      id = R.id.wifi_timing_layout;
      LinearLayout wifiTimingLayout = ViewBindings.findChildViewById(rootView, id);
      if (wifiTimingLayout == null) {
        break missingId;
      }

      // Arguments are passed by position in the same alphabetical order as the constructor
      // parameters, and the root cast requires a LinearLayout.
      return new EmFragmentSettingBoxLayoutBinding((LinearLayout) rootView, adminPwdLayout,
          advanceLayout, blackLayout, btnVpn, familyLayout, firmwareUpgradeLayout, guestLayout,
          binding_header, internetSettingLayout, ivSettingWeb, layoutMoreFunctionHelp,
          layoutSystemTime, ledLayout, monthLayout, nfcLayout, noopsLayout, priorityLayout,
          shareAccountLayout, speedLayout, systemMainLayout, tvBlackWhiteList, tvMoreFunctionHelp,
          tvParentCtrl, wifiSettingLayout, wifiTimingLayout);
    }
    // Converts the leftover numeric id into its package:id/name form so the message identifies the
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
