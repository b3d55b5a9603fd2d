package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.widget.ClearEditText;
import com.obrelor.base.widget.PasswdEditText;
import com.obrelor.router.R;

/**
 * Binding for res/layout/fragment_network_russia.xml.
 */
public final class FragmentNetworkRussiaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnAdvance;

  @NonNull
  public final ToggleButton btnIpSwitch;

  @NonNull
  public final ClearEditText editDnsPrimary;

  @NonNull
  public final ClearEditText editDnsSub;

  @NonNull
  public final ClearEditText editGateway;

  @NonNull
  public final ClearEditText editIpaddr;

  @NonNull
  public final ClearEditText editMask;

  @NonNull
  public final ClearEditText editPppoeAccount;

  @NonNull
  public final PasswdEditText editPppoePwd;

  @NonNull
  public final EditText editRussiaServer;

  @NonNull
  public final ClearEditText editServer;

  @NonNull
  public final ClearEditText editService;

  @NonNull
  public final LinearLayoutCompat layoutMac;

  @NonNull
  public final LinearLayoutCompat layoutMtu;

  @NonNull
  public final LinearLayout layoutPppoeServer;

  @NonNull
  public final AppCompatTextView textDnsAdvance;

  @NonNull
  public final AppCompatTextView textMac;

  @NonNull
  public final AppCompatTextView textMtu;

  private FragmentNetworkRussiaBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnAdvance, @NonNull ToggleButton btnIpSwitch,
      @NonNull ClearEditText editDnsPrimary, @NonNull ClearEditText editDnsSub,
      @NonNull ClearEditText editGateway, @NonNull ClearEditText editIpaddr,
      @NonNull ClearEditText editMask, @NonNull ClearEditText editPppoeAccount,
      @NonNull PasswdEditText editPppoePwd, @NonNull EditText editRussiaServer,
      @NonNull ClearEditText editServer, @NonNull ClearEditText editService,
      @NonNull LinearLayoutCompat layoutMac, @NonNull LinearLayoutCompat layoutMtu,
      @NonNull LinearLayout layoutPppoeServer, @NonNull AppCompatTextView textDnsAdvance,
      @NonNull AppCompatTextView textMac, @NonNull AppCompatTextView textMtu) {
    this.rootView = rootView;
    this.btnAdvance = btnAdvance;
    this.btnIpSwitch = btnIpSwitch;
    this.editDnsPrimary = editDnsPrimary;
    this.editDnsSub = editDnsSub;
    this.editGateway = editGateway;
    this.editIpaddr = editIpaddr;
    this.editMask = editMask;
    this.editPppoeAccount = editPppoeAccount;
    this.editPppoePwd = editPppoePwd;
    this.editRussiaServer = editRussiaServer;
    this.editServer = editServer;
    this.editService = editService;
    this.layoutMac = layoutMac;
    this.layoutMtu = layoutMtu;
    this.layoutPppoeServer = layoutPppoeServer;
    this.textDnsAdvance = textDnsAdvance;
    this.textMac = textMac;
    this.textMtu = textMtu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNetworkRussiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNetworkRussiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_network_russia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNetworkRussiaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_advance;
      AppCompatTextView btnAdvance = ViewBindings.findChildViewById(rootView, id);
      if (btnAdvance == null) {
        break missingId;
      }

      id = R.id.btn_ip_switch;
      ToggleButton btnIpSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnIpSwitch == null) {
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

      id = R.id.edit_gateway;
      ClearEditText editGateway = ViewBindings.findChildViewById(rootView, id);
      if (editGateway == null) {
        break missingId;
      }

      id = R.id.edit_ipaddr;
      ClearEditText editIpaddr = ViewBindings.findChildViewById(rootView, id);
      if (editIpaddr == null) {
        break missingId;
      }

      id = R.id.edit_mask;
      ClearEditText editMask = ViewBindings.findChildViewById(rootView, id);
      if (editMask == null) {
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

      id = R.id.edit_russia_server;
      EditText editRussiaServer = ViewBindings.findChildViewById(rootView, id);
      if (editRussiaServer == null) {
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

      id = R.id.layout_mac;
      LinearLayoutCompat layoutMac = ViewBindings.findChildViewById(rootView, id);
      if (layoutMac == null) {
        break missingId;
      }

      id = R.id.layout_mtu;
      LinearLayoutCompat layoutMtu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMtu == null) {
        break missingId;
      }

      id = R.id.layout_pppoe_server;
      LinearLayout layoutPppoeServer = ViewBindings.findChildViewById(rootView, id);
      if (layoutPppoeServer == null) {
        break missingId;
      }

      id = R.id.text_dns_advance;
      AppCompatTextView textDnsAdvance = ViewBindings.findChildViewById(rootView, id);
      if (textDnsAdvance == null) {
        break missingId;
      }

      id = R.id.text_mac;
      AppCompatTextView textMac = ViewBindings.findChildViewById(rootView, id);
      if (textMac == null) {
        break missingId;
      }

      id = R.id.text_mtu;
      AppCompatTextView textMtu = ViewBindings.findChildViewById(rootView, id);
      if (textMtu == null) {
        break missingId;
      }

      return new FragmentNetworkRussiaBinding((LinearLayout) rootView, btnAdvance, btnIpSwitch,
          editDnsPrimary, editDnsSub, editGateway, editIpaddr, editMask, editPppoeAccount,
          editPppoePwd, editRussiaServer, editServer, editService, layoutMac, layoutMtu,
          layoutPppoeServer, textDnsAdvance, textMac, textMtu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
