/*
 * Builds a typed holder for the views of the activity_4g08_network_setting layout so callers never
 * search for views by ID themselves. The two inflate overloads create the view tree from that
 * layout and hand its root to bind. bind looks up each required descendant by ID in a fixed order,
 * wraps the nested page title in its own binding, and passes everything to the private
 * constructor. If any lookup returns null, the method stops at that view and throws a
 * NullPointerException naming the missing resource, so a returned instance always has every field
 * set.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutSecondTextTitleBinding;
import com.obrelor.base.widget.ClearEditText;
import com.obrelor.base.widget.PasswdEditText;
import com.obrelor.router.R;

/**
 * Instances are immutable after construction: each view reference is final and assigned once. They
 * are only obtainable through bind or inflate.
 */
public final class Activity4g08NetworkSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as ConstraintLayout rather than
   * plain View, so callers can pass it straight to setContentView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field mirrors one view ID that bind resolves, named as the camel-case form of the
   * ID; for example, btnSwitchBackup comes from R.id.btn_switch_backup.
   */
  @NonNull
  public final AppCompatToggleButton btnSwitchBackup;

  @NonNull
  public final AppCompatToggleButton btnSwitchMobile;

  @NonNull
  public final AppCompatToggleButton btnSwitchMobileSwitch;

  @NonNull
  public final AppCompatToggleButton btnSwitchRoam;

  @NonNull
  public final AppCompatToggleButton btnSwitchVlan;

  @NonNull
  public final ClearEditText editDnsPrimary;

  @NonNull
  public final ClearEditText editDnsSub;

  @NonNull
  public final ClearEditText editPppoeAccount;

  /**
   * Typed PasswdEditText while the other edit fields are ClearEditText, so the layout must declare
   * that exact widget type at edit_pppoe_pwd or bind fails with a ClassCastException.
   */
  @NonNull
  public final PasswdEditText editPppoePwd;

  @NonNull
  public final ClearEditText editStaticGateway;

  @NonNull
  public final ClearEditText editStaticIp;

  @NonNull
  public final ClearEditText editStaticMask;

  @NonNull
  public final ClearEditText editVlanId;

  @NonNull
  public final LinearLayoutCompat layoutBackup;

  @NonNull
  public final LinearLayoutCompat layoutBandType;

  @NonNull
  public final LinearLayoutCompat layoutContent;

  @NonNull
  public final LinearLayoutCompat layoutDns;

  @NonNull
  public final LinearLayoutCompat layoutDnsSetting;

  @NonNull
  public final LinearLayoutCompat layoutMobileSwitch;

  @NonNull
  public final LinearLayoutCompat layoutMobileType;

  @NonNull
  public final LinearLayoutCompat layoutNetStatus;

  @NonNull
  public final LinearLayoutCompat layoutNetType;

  @NonNull
  public final LinearLayoutCompat layoutPppoe;

  @NonNull
  public final LinearLayoutCompat layoutSettingType;

  @NonNull
  public final LinearLayoutCompat layoutStatic;

  @NonNull
  public final LinearLayoutCompat layoutSwitchRoam;

  @NonNull
  public final LinearLayoutCompat layoutWorkSim;

  /**
   * Holds a binding object, not a view: the title's own child views are reached through this
   * binding's fields, and its root view through its getRoot.
   */
  @NonNull
  public final LayoutSecondTextTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textBandType;

  @NonNull
  public final AppCompatTextView textDnsSetting;

  @NonNull
  public final AppCompatTextView textMobileDataCloseTip;

  @NonNull
  public final AppCompatTextView textMobileSwitchTip;

  @NonNull
  public final AppCompatTextView textMobileType;

  @NonNull
  public final AppCompatTextView textNetStatus;

  @NonNull
  public final AppCompatTextView textNetStatusLabel;

  @NonNull
  public final AppCompatTextView textNetType;

  @NonNull
  public final AppCompatTextView textSettingType;

  @NonNull
  public final AppCompatTextView textVlanIdLabel;

  @NonNull
  public final AppCompatTextView textWorkSim;

  /**
   * Private so that bind is the single way to build an instance, which is what guarantees no field
   * is null.
   */
  private Activity4g08NetworkSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatToggleButton btnSwitchBackup, @NonNull AppCompatToggleButton btnSwitchMobile,
      @NonNull AppCompatToggleButton btnSwitchMobileSwitch,
      @NonNull AppCompatToggleButton btnSwitchRoam, @NonNull AppCompatToggleButton btnSwitchVlan,
      @NonNull ClearEditText editDnsPrimary, @NonNull ClearEditText editDnsSub,
      @NonNull ClearEditText editPppoeAccount, @NonNull PasswdEditText editPppoePwd,
      @NonNull ClearEditText editStaticGateway, @NonNull ClearEditText editStaticIp,
      @NonNull ClearEditText editStaticMask, @NonNull ClearEditText editVlanId,
      @NonNull LinearLayoutCompat layoutBackup, @NonNull LinearLayoutCompat layoutBandType,
      @NonNull LinearLayoutCompat layoutContent, @NonNull LinearLayoutCompat layoutDns,
      @NonNull LinearLayoutCompat layoutDnsSetting, @NonNull LinearLayoutCompat layoutMobileSwitch,
      @NonNull LinearLayoutCompat layoutMobileType, @NonNull LinearLayoutCompat layoutNetStatus,
      @NonNull LinearLayoutCompat layoutNetType, @NonNull LinearLayoutCompat layoutPppoe,
      @NonNull LinearLayoutCompat layoutSettingType, @NonNull LinearLayoutCompat layoutStatic,
      @NonNull LinearLayoutCompat layoutSwitchRoam, @NonNull LinearLayoutCompat layoutWorkSim,
      @NonNull LayoutSecondTextTitleBinding pageTitle, @NonNull AppCompatTextView textBandType,
      @NonNull AppCompatTextView textDnsSetting, @NonNull AppCompatTextView textMobileDataCloseTip,
      @NonNull AppCompatTextView textMobileSwitchTip, @NonNull AppCompatTextView textMobileType,
      @NonNull AppCompatTextView textNetStatus, @NonNull AppCompatTextView textNetStatusLabel,
      @NonNull AppCompatTextView textNetType, @NonNull AppCompatTextView textSettingType,
      @NonNull AppCompatTextView textVlanIdLabel, @NonNull AppCompatTextView textWorkSim) {
    // Straight one-to-one assignment; the parameter order must match the argument order in bind,
    // since several adjacent parameters share a type and a swap would still compile.
    this.rootView = rootView;
    this.btnSwitchBackup = btnSwitchBackup;
    this.btnSwitchMobile = btnSwitchMobile;
    this.btnSwitchMobileSwitch = btnSwitchMobileSwitch;
    this.btnSwitchRoam = btnSwitchRoam;
    this.btnSwitchVlan = btnSwitchVlan;
    this.editDnsPrimary = editDnsPrimary;
    this.editDnsSub = editDnsSub;
    this.editPppoeAccount = editPppoeAccount;
    this.editPppoePwd = editPppoePwd;
    this.editStaticGateway = editStaticGateway;
    this.editStaticIp = editStaticIp;
    this.editStaticMask = editStaticMask;
    this.editVlanId = editVlanId;
    this.layoutBackup = layoutBackup;
    this.layoutBandType = layoutBandType;
    this.layoutContent = layoutContent;
    this.layoutDns = layoutDns;
    this.layoutDnsSetting = layoutDnsSetting;
    this.layoutMobileSwitch = layoutMobileSwitch;
    this.layoutMobileType = layoutMobileType;
    this.layoutNetStatus = layoutNetStatus;
    this.layoutNetType = layoutNetType;
    this.layoutPppoe = layoutPppoe;
    this.layoutSettingType = layoutSettingType;
    this.layoutStatic = layoutStatic;
    this.layoutSwitchRoam = layoutSwitchRoam;
    this.layoutWorkSim = layoutWorkSim;
    this.pageTitle = pageTitle;
    this.textBandType = textBandType;
    this.textDnsSetting = textDnsSetting;
    this.textMobileDataCloseTip = textMobileDataCloseTip;
    this.textMobileSwitchTip = textMobileSwitchTip;
    this.textMobileType = textMobileType;
    this.textNetStatus = textNetStatus;
    this.textNetStatusLabel = textNetStatusLabel;
    this.textNetType = textNetType;
    this.textSettingType = textSettingType;
    this.textVlanIdLabel = textVlanIdLabel;
    this.textWorkSim = textWorkSim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Activity4g08NetworkSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no container to generate LayoutParams from, so the
    // layout_ attributes on the XML root are not applied until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because the view is then
   * added to it directly.
   */
  @NonNull
  public static Activity4g08NetworkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the layout's own root, not the
    // parent, which is what bind expects. The parent, when given, still supplies matching
    // LayoutParams for that root.
    View root = inflater.inflate(R.layout.activity_4g08_network_setting, parent, false);
    // Attaching is done manually after inflation so that the returned root is the layout's view in
    // both cases; addView appends it as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view tree that is already inflated, for example one set by setContentView or
   * inflated elsewhere, as long as it contains every required ID.
   */
  @NonNull
  public static Activity4g08NetworkSettingBinding bind(@NonNull View rootView) {
    // Records the ID currently being looked up, so that after a break it still identifies which
    // view was missing.
    int id;
    // The labeled block is left in only two ways: the return at its end when all views are found,
    // or a break on the first null lookup. Execution below the block therefore always means a view
    // is missing.
    missingId: {
      id = R.id.btn_switch_backup;
      // findChildViewById is generic, so the result is cast to the declared local type at this
      // assignment. A view with the right ID but an incompatible class fails here with a
      // ClassCastException, not the missing-ID exception.
      AppCompatToggleButton btnSwitchBackup = ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first null, so only the earliest missing view in this order is
      // reported, even if several are absent.
      if (btnSwitchBackup == null) {
        break missingId;
      }

      id = R.id.btn_switch_mobile;
      AppCompatToggleButton btnSwitchMobile = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchMobile == null) {
        break missingId;
      }

      id = R.id.btn_switch_mobile_switch;
      AppCompatToggleButton btnSwitchMobileSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchMobileSwitch == null) {
        break missingId;
      }

      id = R.id.btn_switch_roam;
      AppCompatToggleButton btnSwitchRoam = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchRoam == null) {
        break missingId;
      }

      id = R.id.btn_switch_vlan;
      AppCompatToggleButton btnSwitchVlan = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchVlan == null) {
        break missingId;
      }

      id = R.id.edit_dns_primary;
      ClearEditText editDnsPrimary = ViewBindings.findChildViewById(rootView, id);
      if (editDnsPrimary == null) {
        break missingId;
      }

      id = R.id.edit_dns_sub;
      ClearEditText editDnsSub = ViewBindings.findChildViewById(rootView, id);
      if (editDnsSub == null) {
        break missingId;
      }

      id = R.id.edit_pppoe_account;
      ClearEditText editPppoeAccount = ViewBindings.findChildViewById(rootView, id);
      if (editPppoeAccount == null) {
        break missingId;
      }

      id = R.id.edit_pppoe_pwd;
      PasswdEditText editPppoePwd = ViewBindings.findChildViewById(rootView, id);
      if (editPppoePwd == null) {
        break missingId;
      }

      id = R.id.edit_static_gateway;
      ClearEditText editStaticGateway = ViewBindings.findChildViewById(rootView, id);
      if (editStaticGateway == null) {
        break missingId;
      }

      id = R.id.edit_static_ip;
      ClearEditText editStaticIp = ViewBindings.findChildViewById(rootView, id);
      if (editStaticIp == null) {
        break missingId;
      }

      id = R.id.edit_static_mask;
      ClearEditText editStaticMask = ViewBindings.findChildViewById(rootView, id);
      if (editStaticMask == null) {
        break missingId;
      }

      id = R.id.edit_vlan_id;
      ClearEditText editVlanId = ViewBindings.findChildViewById(rootView, id);
      if (editVlanId == null) {
        break missingId;
      }

      id = R.id.layout_backup;
      LinearLayoutCompat layoutBackup = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackup == null) {
        break missingId;
      }

      id = R.id.layout_band_type;
      LinearLayoutCompat layoutBandType = ViewBindings.findChildViewById(rootView, id);
      if (layoutBandType == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayoutCompat layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_dns;
      LinearLayoutCompat layoutDns = ViewBindings.findChildViewById(rootView, id);
      if (layoutDns == null) {
        break missingId;
      }

      id = R.id.layout_dns_setting;
      LinearLayoutCompat layoutDnsSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutDnsSetting == null) {
        break missingId;
      }

      id = R.id.layout_mobile_switch;
      LinearLayoutCompat layoutMobileSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutMobileSwitch == null) {
        break missingId;
      }

      id = R.id.layout_mobile_type;
      LinearLayoutCompat layoutMobileType = ViewBindings.findChildViewById(rootView, id);
      if (layoutMobileType == null) {
        break missingId;
      }

      id = R.id.layout_net_status;
      LinearLayoutCompat layoutNetStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetStatus == null) {
        break missingId;
      }

      id = R.id.layout_net_type;
      LinearLayoutCompat layoutNetType = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetType == null) {
        break missingId;
      }

      id = R.id.layout_pppoe;
      LinearLayoutCompat layoutPppoe = ViewBindings.findChildViewById(rootView, id);
      if (layoutPppoe == null) {
        break missingId;
      }

      id = R.id.layout_setting_type;
      LinearLayoutCompat layoutSettingType = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingType == null) {
        break missingId;
      }

      id = R.id.layout_static;
      LinearLayoutCompat layoutStatic = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatic == null) {
        break missingId;
      }

      id = R.id.layout_switch_roam;
      LinearLayoutCompat layoutSwitchRoam = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitchRoam == null) {
        break missingId;
      }

      id = R.id.layout_work_sim;
      LinearLayoutCompat layoutWorkSim = ViewBindings.findChildViewById(rootView, id);
      if (layoutWorkSim == null) {
        break missingId;
      }

      id = R.id.page_title;
      // Looked up as a plain View because it is the root of an included layout, whose own binding
      // is created next.
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // Delegates the title's child lookups to the included layout's binding class. Those views
      // are therefore not checked here individually.
      LayoutSecondTextTitleBinding binding_pageTitle = LayoutSecondTextTitleBinding.bind(pageTitle);

      id = R.id.text_band_type;
      AppCompatTextView textBandType = ViewBindings.findChildViewById(rootView, id);
      if (textBandType == null) {
        break missingId;
      }

      id = R.id.text_dns_setting;
      AppCompatTextView textDnsSetting = ViewBindings.findChildViewById(rootView, id);
      if (textDnsSetting == null) {
        break missingId;
      }

      id = R.id.text_mobile_data_close_tip;
      AppCompatTextView textMobileDataCloseTip = ViewBindings.findChildViewById(rootView, id);
      if (textMobileDataCloseTip == null) {
        break missingId;
      }

      id = R.id.text_mobile_switch_tip;
      AppCompatTextView textMobileSwitchTip = ViewBindings.findChildViewById(rootView, id);
      if (textMobileSwitchTip == null) {
        break missingId;
      }

      id = R.id.text_mobile_type;
      AppCompatTextView textMobileType = ViewBindings.findChildViewById(rootView, id);
      if (textMobileType == null) {
        break missingId;
      }

      id = R.id.text_net_status;
      AppCompatTextView textNetStatus = ViewBindings.findChildViewById(rootView, id);
      if (textNetStatus == null) {
        break missingId;
      }

      id = R.id.text_net_status_label;
      AppCompatTextView textNetStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (textNetStatusLabel == null) {
        break missingId;
      }

      id = R.id.text_net_type;
      AppCompatTextView textNetType = ViewBindings.findChildViewById(rootView, id);
      if (textNetType == null) {
        break missingId;
      }

      id = R.id.text_setting_type;
      AppCompatTextView textSettingType = ViewBindings.findChildViewById(rootView, id);
      if (textSettingType == null) {
        break missingId;
      }

      id = R.id.text_vlan_id_label;
      AppCompatTextView textVlanIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (textVlanIdLabel == null) {
        break missingId;
      }

      id = R.id.text_work_sim;
      AppCompatTextView textWorkSim = ViewBindings.findChildViewById(rootView, id);
      if (textWorkSim == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout. Any other root type
      // throws a ClassCastException here, after all the lookups have already succeeded.
      return new Activity4g08NetworkSettingBinding((ConstraintLayout) rootView, btnSwitchBackup,
          btnSwitchMobile, btnSwitchMobileSwitch, btnSwitchRoam, btnSwitchVlan, editDnsPrimary,
          editDnsSub, editPppoeAccount, editPppoePwd, editStaticGateway, editStaticIp, editStaticMask,
          editVlanId, layoutBackup, layoutBandType, layoutContent, layoutDns, layoutDnsSetting,
          layoutMobileSwitch, layoutMobileType, layoutNetStatus, layoutNetType, layoutPppoe,
          layoutSettingType, layoutStatic, layoutSwitchRoam, layoutWorkSim, binding_pageTitle,
          textBandType, textDnsSetting, textMobileDataCloseTip, textMobileSwitchTip, textMobileType,
          textNetStatus, textNetStatusLabel, textNetType, textSettingType, textVlanIdLabel,
          textWorkSim);
    }
    // Reached only through a break, with id still set to the failed lookup. getResourceName turns
    // the integer into the resource's full package, type and entry name, so the message is
    // readable without a resource table.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown instead of returning null, so callers never receive a
    // partially filled binding. Catching it is the only way to handle a layout that lacks a
    // required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
