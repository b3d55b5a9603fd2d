/*
 * Builds a typed holder for the guide_setting_russia screen: the root LinearLayout plus sixteen
 * child entries, among them seven CleanableEditText inputs, one DisplayPasswordEditText, a
 * ToggleButton, a Button, three TextViews, two containers and a nested LayoutHeaderSaveBinding.
 * Callers either inflate the layout through one of the inflate overloads or pass an existing root
 * to bind, and both paths end in bind. bind looks each ID up beneath the root in a fixed order and
 * stops at the first one it cannot find, reporting that ID's resource name in a
 * NullPointerException. A successful bind yields an object whose public fields stay fixed for its
 * lifetime.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DisplayPasswordEditText;

/**
 * Binding for res/layout/guide_setting_russia.xml.
 */
public final class GuideSettingRussiaBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CleanableEditText etRussiaAccount;

  @NonNull
  public final CleanableEditText etRussiaAlternate;

  @NonNull
  public final CleanableEditText etRussiaGateway;

  @NonNull
  public final CleanableEditText etRussiaIp;

  @NonNull
  public final CleanableEditText etRussiaMask;

  /**
   * The one field typed as DisplayPasswordEditText; the other seven text inputs are
   * CleanableEditText.
   */
  @NonNull
  public final DisplayPasswordEditText etRussiaPass;

  @NonNull
  public final CleanableEditText etRussiaPreferred;

  @NonNull
  public final CleanableEditText etRussiaServiceAddr;

  /**
   * Not a view but a nested binding, built by LayoutHeaderSaveBinding.bind on the view found under
   * header_layout, so its children are reached as headerLayout.btnBack, headerLayout.headerTitle
   * and headerLayout.tvSave.
   */
  @NonNull
  public final LayoutHeaderSaveBinding headerLayout;

  @NonNull
  public final Button idSeetingGuideNextBtn;

  @NonNull
  public final TextView idSettingguideModeTip;

  @NonNull
  public final LinearLayout manualIpLayout;

  @NonNull
  public final RelativeLayout russiaServiceLayout;

  @NonNull
  public final ToggleButton tlbRussiaAutoIp;

  @NonNull
  public final TextView tvAccountMigration;

  @NonNull
  public final TextView tvRussiaServiceAddr;

  /**
   * Private, so instances only come from bind, which has already found every argument before
   * calling it.
   */
  private GuideSettingRussiaBinding(@NonNull LinearLayout rootView,
      @NonNull CleanableEditText etRussiaAccount, @NonNull CleanableEditText etRussiaAlternate,
      @NonNull CleanableEditText etRussiaGateway, @NonNull CleanableEditText etRussiaIp,
      @NonNull CleanableEditText etRussiaMask, @NonNull DisplayPasswordEditText etRussiaPass,
      @NonNull CleanableEditText etRussiaPreferred, @NonNull CleanableEditText etRussiaServiceAddr,
      @NonNull LayoutHeaderSaveBinding headerLayout,
      @NonNull Button idSeetingGuideNextBtn, @NonNull TextView idSettingguideModeTip,
      @NonNull LinearLayout manualIpLayout, @NonNull RelativeLayout russiaServiceLayout,
      @NonNull ToggleButton tlbRussiaAutoIp, @NonNull TextView tvAccountMigration,
      @NonNull TextView tvRussiaServiceAddr) {
    this.rootView = rootView;
    this.etRussiaAccount = etRussiaAccount;
    this.etRussiaAlternate = etRussiaAlternate;
    this.etRussiaGateway = etRussiaGateway;
    this.etRussiaIp = etRussiaIp;
    this.etRussiaMask = etRussiaMask;
    this.etRussiaPass = etRussiaPass;
    this.etRussiaPreferred = etRussiaPreferred;
    this.etRussiaServiceAddr = etRussiaServiceAddr;
    this.headerLayout = headerLayout;
    this.idSeetingGuideNextBtn = idSeetingGuideNextBtn;
    this.idSettingguideModeTip = idSettingguideModeTip;
    this.manualIpLayout = manualIpLayout;
    this.russiaServiceLayout = russiaServiceLayout;
    this.tlbRussiaAutoIp = tlbRussiaAutoIp;
    this.tvAccountMigration = tvAccountMigration;
    this.tvRussiaServiceAddr = tvRussiaServiceAddr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout parameters and stays
   * unattached.
   */
  @NonNull
  public static GuideSettingRussiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideSettingRussiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for the
    // root from parent without adding it; addView then attaches it only when attachToParent is
    // true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.guide_setting_russia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideSettingRussiaBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, and each absent view breaks out of the labelled block, so
    // after a break id holds the first missing ID in this order and the return inside the block is
    // skipped.
    int id;
    missingId: {
      id = R.id.et_russia_account;
      CleanableEditText etRussiaAccount = ViewBindings.findChildViewById(rootView, id);
      if (etRussiaAccount == null) {
        break missingId;
      }

      id = R.id.et_russia_alternate;
      CleanableEditText etRussiaAlternate = ViewBindings.findChildViewById(rootView, id);
      if (etRussiaAlternate == null) {
        break missingId;
      }

      id = R.id.et_russia_gateway;
      CleanableEditText etRussiaGateway = ViewBindings.findChildViewById(rootView, id);
      if (etRussiaGateway == null) {
        break missingId;
      }

      id = R.id.et_russia_ip;
      CleanableEditText etRussiaIp = ViewBindings.findChildViewById(rootView, id);
      if (etRussiaIp == null) {
        break missingId;
      }

      id = R.id.et_russia_mask;
      CleanableEditText etRussiaMask = ViewBindings.findChildViewById(rootView, id);
      if (etRussiaMask == null) {
        break missingId;
      }

      id = R.id.et_russia_pass;
      DisplayPasswordEditText etRussiaPass = ViewBindings.findChildViewById(rootView, id);
      if (etRussiaPass == null) {
        break missingId;
      }

      id = R.id.et_russia_preferred;
      CleanableEditText etRussiaPreferred = ViewBindings.findChildViewById(rootView, id);
      if (etRussiaPreferred == null) {
        break missingId;
      }

      id = R.id.et_russia_service_addr;
      CleanableEditText etRussiaServiceAddr = ViewBindings.findChildViewById(rootView, id);
      if (etRussiaServiceAddr == null) {
        break missingId;
      }

      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // A missing header_layout breaks like any other view; if it is present,
      // LayoutHeaderSaveBinding.bind checks btn_back, header_title and tv_save inside it right
      // away and throws its own exception before any lookup after this one runs.
      LayoutHeaderSaveBinding binding_headerLayout = LayoutHeaderSaveBinding.bind(headerLayout);

      id = R.id.id_seeting_guide_next_btn;
      Button idSeetingGuideNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (idSeetingGuideNextBtn == null) {
        break missingId;
      }

      id = R.id.id_settingguide_mode_tip;
      TextView idSettingguideModeTip = ViewBindings.findChildViewById(rootView, id);
      if (idSettingguideModeTip == null) {
        break missingId;
      }

      id = R.id.manual_ip_layout;
      LinearLayout manualIpLayout = ViewBindings.findChildViewById(rootView, id);
      if (manualIpLayout == null) {
        break missingId;
      }

      id = R.id.russia_service_layout;
      RelativeLayout russiaServiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (russiaServiceLayout == null) {
        break missingId;
      }

      id = R.id.tlb_russia_auto_ip;
      ToggleButton tlbRussiaAutoIp = ViewBindings.findChildViewById(rootView, id);
      if (tlbRussiaAutoIp == null) {
        break missingId;
      }

      id = R.id.tv_account_migration;
      TextView tvAccountMigration = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountMigration == null) {
        break missingId;
      }

      id = R.id.tv_russia_service_addr;
      TextView tvRussiaServiceAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvRussiaServiceAddr == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the root must also be a LinearLayout for
      // the cast to pass.
      return new GuideSettingRussiaBinding((LinearLayout) rootView, etRussiaAccount,
          etRussiaAlternate, etRussiaGateway, etRussiaIp, etRussiaMask, etRussiaPass,
          etRussiaPreferred, etRussiaServiceAddr, binding_headerLayout,
          idSeetingGuideNextBtn, idSettingguideModeTip, manualIpLayout, russiaServiceLayout,
          tlbRussiaAutoIp, tvAccountMigration, tvRussiaServiceAddr);
    }
    // Example: if et_russia_account and et_russia_alternate are found but et_russia_gateway is
    // not, id still equals R.id.et_russia_gateway, and getResourceName turns it into the full
    // package, type and entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
