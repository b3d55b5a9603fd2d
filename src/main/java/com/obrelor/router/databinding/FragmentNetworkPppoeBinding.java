/*
 * Wraps the PPPoE network settings layout so callers reach its views through typed final fields
 * instead of repeated lookups. Callers either inflate the layout resource, which hands the new
 * tree to bind, or pass an already inflated tree to bind directly. bind looks up twenty-four child
 * views in a fixed order and builds the object only once every lookup has returned a view. If any
 * lookup fails it throws, naming the first missing id, so a caller never receives a partly filled
 * binding.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.widget.ClearEditText;
import com.obrelor.base.widget.PasswdEditText;
import com.obrelor.router.R;

/**
 * Immutable after construction: every reference is set once in the constructor and nothing here
 * reassigns or clears it.
 */
public final class FragmentNetworkPppoeBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as ScrollView because bind casts the inflated root to that class
   * before calling the constructor.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * None of these public fields can be null, because bind gives up before calling the constructor
   * if any lookup returns null.
   */
  @NonNull
  public final AppCompatTextView btnAdvance;

  @NonNull
  public final AppCompatTextView dnsView;

  @NonNull
  public final ClearEditText editDnsPrimary;

  @NonNull
  public final ClearEditText editDnsSub;

  @NonNull
  public final ClearEditText editInternet;

  @NonNull
  public final ClearEditText editIptv;

  @NonNull
  public final ClearEditText editPppoeAccount;

  /**
   * The only field of this type here; the other edit fields are ClearEditText, so code that treats
   * every edit box alike must allow for this class.
   */
  @NonNull
  public final PasswdEditText editPppoePwd;

  @NonNull
  public final ClearEditText editServer;

  @NonNull
  public final ClearEditText editService;

  @NonNull
  public final AppCompatImageView ivMeshTip;

  @NonNull
  public final LinearLayoutCompat layoutAdvance;

  @NonNull
  public final LinearLayoutCompat layoutDns;

  @NonNull
  public final LinearLayoutCompat layoutDnsMode;

  @NonNull
  public final LinearLayoutCompat layoutMac;

  /**
   * Declared as ConstraintLayout while the other layout fields are LinearLayoutCompat. The lookup
   * in bind is generic, so if the layout gives this id a different view class, the assignment
   * fails with ClassCastException rather than returning null.
   */
  @NonNull
  public final ConstraintLayout layoutMeshTip;

  @NonNull
  public final LinearLayoutCompat layoutMtu;

  @NonNull
  public final LinearLayoutCompat layoutPppoeDefault;

  @NonNull
  public final LinearLayoutCompat layoutPppoeManual;

  @NonNull
  public final AppCompatTextView mtuView;

  @NonNull
  public final AppCompatTextView textDnsMode;

  @NonNull
  public final AppCompatTextView textMac;

  @NonNull
  public final AppCompatTextView textMeshTip;

  @NonNull
  public final AppCompatTextView textMtu;

  /**
   * Private, so within this class the only caller is bind, which passes views that have already
   * been checked.
   */
  private FragmentNetworkPppoeBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatTextView btnAdvance, @NonNull AppCompatTextView dnsView,
      @NonNull ClearEditText editDnsPrimary, @NonNull ClearEditText editDnsSub,
      @NonNull ClearEditText editInternet, @NonNull ClearEditText editIptv,
      @NonNull ClearEditText editPppoeAccount, @NonNull PasswdEditText editPppoePwd,
      @NonNull ClearEditText editServer, @NonNull ClearEditText editService,
      @NonNull AppCompatImageView ivMeshTip, @NonNull LinearLayoutCompat layoutAdvance,
      @NonNull LinearLayoutCompat layoutDns, @NonNull LinearLayoutCompat layoutDnsMode,
      @NonNull LinearLayoutCompat layoutMac, @NonNull ConstraintLayout layoutMeshTip,
      @NonNull LinearLayoutCompat layoutMtu, @NonNull LinearLayoutCompat layoutPppoeDefault,
      @NonNull LinearLayoutCompat layoutPppoeManual, @NonNull AppCompatTextView mtuView,
      @NonNull AppCompatTextView textDnsMode, @NonNull AppCompatTextView textMac,
      @NonNull AppCompatTextView textMeshTip, @NonNull AppCompatTextView textMtu) {
    this.rootView = rootView;
    this.btnAdvance = btnAdvance;
    this.dnsView = dnsView;
    this.editDnsPrimary = editDnsPrimary;
    this.editDnsSub = editDnsSub;
    this.editInternet = editInternet;
    this.editIptv = editIptv;
    this.editPppoeAccount = editPppoeAccount;
    this.editPppoePwd = editPppoePwd;
    this.editServer = editServer;
    this.editService = editService;
    this.ivMeshTip = ivMeshTip;
    this.layoutAdvance = layoutAdvance;
    this.layoutDns = layoutDns;
    this.layoutDnsMode = layoutDnsMode;
    this.layoutMac = layoutMac;
    this.layoutMeshTip = layoutMeshTip;
    this.layoutMtu = layoutMtu;
    this.layoutPppoeDefault = layoutPppoeDefault;
    this.layoutPppoeManual = layoutPppoeManual;
    this.mtuView = mtuView;
    this.textDnsMode = textDnsMode;
    this.textMac = textMac;
    this.textMeshTip = textMeshTip;
    this.textMtu = textMtu;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater ignores the root element's layout_ attributes, so the returned
   * root carries no layout params until some container adds it.
   */
  @NonNull
  public static FragmentNetworkPppoeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNetworkPppoeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below; the parent, when given, only supplies layout
    // params for the root. A true attachToParent needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_network_pppoe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflating and binding share one path, so a layout missing any required view fails here
    // exactly as a direct bind call would.
    return bind(root);
  }

  /**
   * Accepts a tree that is already inflated, for example one a fragment received from elsewhere,
   * and resolves each field by id beneath rootView.
   */
  @NonNull
  public static FragmentNetworkPppoeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the most recent lookup, so breaking out of this labelled block
    // leaves it naming the view that was not found.
    missingId: {
      // Lookups run in this order and stop at the first failure, so when several views are absent
      // only the first one in this sequence is reported.
      id = R.id.btn_advance;
      AppCompatTextView btnAdvance = ViewBindings.findChildViewById(rootView, id);
      if (btnAdvance == null) {
        break missingId;
      }

      id = R.id.dns_view;
      AppCompatTextView dnsView = ViewBindings.findChildViewById(rootView, id);
      if (dnsView == null) {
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

      id = R.id.edit_internet;
      ClearEditText editInternet = ViewBindings.findChildViewById(rootView, id);
      if (editInternet == null) {
        break missingId;
      }

      id = R.id.edit_iptv;
      ClearEditText editIptv = ViewBindings.findChildViewById(rootView, id);
      if (editIptv == null) {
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

      id = R.id.edit_server;
      ClearEditText editServer = ViewBindings.findChildViewById(rootView, id);
      if (editServer == null) {
        break missingId;
      }

      id = R.id.edit_service;
      ClearEditText editService = ViewBindings.findChildViewById(rootView, id);
      if (editService == null) {
        break missingId;
      }

      id = R.id.iv_mesh_tip;
      AppCompatImageView ivMeshTip = ViewBindings.findChildViewById(rootView, id);
      if (ivMeshTip == null) {
        break missingId;
      }

      id = R.id.layout_advance;
      LinearLayoutCompat layoutAdvance = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdvance == null) {
        break missingId;
      }

      id = R.id.layout_dns;
      LinearLayoutCompat layoutDns = ViewBindings.findChildViewById(rootView, id);
      if (layoutDns == null) {
        break missingId;
      }

      id = R.id.layout_dns_mode;
      LinearLayoutCompat layoutDnsMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutDnsMode == null) {
        break missingId;
      }

      id = R.id.layout_mac;
      LinearLayoutCompat layoutMac = ViewBindings.findChildViewById(rootView, id);
      if (layoutMac == null) {
        break missingId;
      }

      id = R.id.layout_mesh_tip;
      ConstraintLayout layoutMeshTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutMeshTip == null) {
        break missingId;
      }

      id = R.id.layout_mtu;
      LinearLayoutCompat layoutMtu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMtu == null) {
        break missingId;
      }

      id = R.id.layout_pppoe_default;
      LinearLayoutCompat layoutPppoeDefault = ViewBindings.findChildViewById(rootView, id);
      if (layoutPppoeDefault == null) {
        break missingId;
      }

      id = R.id.layout_pppoe_manual;
      LinearLayoutCompat layoutPppoeManual = ViewBindings.findChildViewById(rootView, id);
      if (layoutPppoeManual == null) {
        break missingId;
      }

      id = R.id.mtu_view;
      AppCompatTextView mtuView = ViewBindings.findChildViewById(rootView, id);
      if (mtuView == null) {
        break missingId;
      }

      id = R.id.text_dns_mode;
      AppCompatTextView textDnsMode = ViewBindings.findChildViewById(rootView, id);
      if (textDnsMode == null) {
        break missingId;
      }

      id = R.id.text_mac;
      AppCompatTextView textMac = ViewBindings.findChildViewById(rootView, id);
      if (textMac == null) {
        break missingId;
      }

      id = R.id.text_mesh_tip;
      AppCompatTextView textMeshTip = ViewBindings.findChildViewById(rootView, id);
      if (textMeshTip == null) {
        break missingId;
      }

      id = R.id.text_mtu;
      AppCompatTextView textMtu = ViewBindings.findChildViewById(rootView, id);
      if (textMtu == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the root is not a ScrollView, which can only
      // happen after every child lookup has already succeeded.
      return new FragmentNetworkPppoeBinding((ScrollView) rootView, btnAdvance, dnsView,
          editDnsPrimary, editDnsSub, editInternet, editIptv, editPppoeAccount, editPppoePwd,
          editServer, editService, ivMeshTip, layoutAdvance, layoutDns, layoutDnsMode, layoutMac,
          layoutMeshTip, layoutMtu, layoutPppoeDefault, layoutPppoeManual, mtuView, textDnsMode,
          textMac, textMeshTip, textMtu);
    }
    // getResourceName returns package:type/entry; if edit_iptv were absent, the lookup sequence
    // would break there and the message would end in a string of the form package:id/edit_iptv.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type follows the NullPointerException convention for a required value that is
    // absent, though nothing here dereferences null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
