/*
 * Gives typed access to the views of the static address network settings layout: edit boxes for
 * address, mask, gateway, DNS and other fields, plus the MTU and MAC rows. inflate creates the
 * layout and passes it to bind, while bind can also be called on a tree that already exists. bind
 * looks up fourteen children in a fixed order and builds the binding only when all of them are
 * present. Otherwise it throws, naming the first id that could not be found.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.widget.ClearEditText;
import com.obrelor.router.R;

/**
 * Every field is final and set only by the private constructor, so a binding's view references
 * never change once bind returns it.
 */
public final class FragmentNetworkStaticBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is non-null for as long as the binding exists, because construction happens
   * only after every lookup has succeeded.
   */
  @NonNull
  public final AppCompatTextView btnAdvance;

  @NonNull
  public final ClearEditText editDnsPrimary;

  @NonNull
  public final ClearEditText editDnsSub;

  @NonNull
  public final ClearEditText editGateway;

  @NonNull
  public final ClearEditText editInternet;

  @NonNull
  public final ClearEditText editIpaddr;

  @NonNull
  public final ClearEditText editIptv;

  @NonNull
  public final ClearEditText editMask;

  @NonNull
  public final LinearLayoutCompat layoutMac;

  @NonNull
  public final LinearLayoutCompat layoutMtu;

  @NonNull
  public final LinearLayoutCompat layoutStaticManual;

  @NonNull
  public final AppCompatTextView mtuView;

  @NonNull
  public final AppCompatTextView textMac;

  @NonNull
  public final AppCompatTextView textMtu;

  /**
   * Private, so outside code cannot pair these views with a root they were not found under; bind
   * is its only caller.
   */
  private FragmentNetworkStaticBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatTextView btnAdvance, @NonNull ClearEditText editDnsPrimary,
      @NonNull ClearEditText editDnsSub, @NonNull ClearEditText editGateway,
      @NonNull ClearEditText editInternet, @NonNull ClearEditText editIpaddr,
      @NonNull ClearEditText editIptv, @NonNull ClearEditText editMask,
      @NonNull LinearLayoutCompat layoutMac, @NonNull LinearLayoutCompat layoutMtu,
      @NonNull LinearLayoutCompat layoutStaticManual, @NonNull AppCompatTextView mtuView,
      @NonNull AppCompatTextView textMac, @NonNull AppCompatTextView textMtu) {
    this.rootView = rootView;
    this.btnAdvance = btnAdvance;
    this.editDnsPrimary = editDnsPrimary;
    this.editDnsSub = editDnsSub;
    this.editGateway = editGateway;
    this.editInternet = editInternet;
    this.editIpaddr = editIpaddr;
    this.editIptv = editIptv;
    this.editMask = editMask;
    this.layoutMac = layoutMac;
    this.layoutMtu = layoutMtu;
    this.layoutStaticManual = layoutStaticManual;
    this.mtuView = mtuView;
    this.textMac = textMac;
    this.textMtu = textMtu;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from its XML attributes and can be added to
   * a container later.
   */
  @NonNull
  public static FragmentNetworkStaticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNetworkStaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached; when attachToParent is true it is added by the next
    // statement, and a null parent at that point throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_network_static, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The field set and order of lookups here differ from those of the PPPoE binding, so the two are
   * not interchangeable even though some ids match.
   */
  @NonNull
  public static FragmentNetworkStaticBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking from this block skips the return and reaches the throw, with id still set to the
    // failed lookup.
    missingId: {
      id = R.id.btn_advance;
      AppCompatTextView btnAdvance = ViewBindings.findChildViewById(rootView, id);
      if (btnAdvance == null) {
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

      id = R.id.edit_internet;
      ClearEditText editInternet = ViewBindings.findChildViewById(rootView, id);
      if (editInternet == null) {
        break missingId;
      }

      id = R.id.edit_ipaddr;
      ClearEditText editIpaddr = ViewBindings.findChildViewById(rootView, id);
      if (editIpaddr == null) {
        break missingId;
      }

      id = R.id.edit_iptv;
      ClearEditText editIptv = ViewBindings.findChildViewById(rootView, id);
      if (editIptv == null) {
        break missingId;
      }

      id = R.id.edit_mask;
      ClearEditText editMask = ViewBindings.findChildViewById(rootView, id);
      if (editMask == null) {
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

      // This container has no counterpart among the fields of the PPPoE binding; if it is missing,
      // every check before it has passed and this id is the one reported.
      id = R.id.layout_static_manual;
      LinearLayoutCompat layoutStaticManual = ViewBindings.findChildViewById(rootView, id);
      if (layoutStaticManual == null) {
        break missingId;
      }

      id = R.id.mtu_view;
      AppCompatTextView mtuView = ViewBindings.findChildViewById(rootView, id);
      if (mtuView == null) {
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

      // The root is cast to ScrollView only here, after the fourteen children have all been found,
      // so a wrong root class shows up as ClassCastException rather than as the missing-view
      // error.
      return new FragmentNetworkStaticBinding((ScrollView) rootView, btnAdvance, editDnsPrimary,
          editDnsSub, editGateway, editInternet, editIpaddr, editIptv, editMask, layoutMac, layoutMtu,
          layoutStaticManual, mtuView, textMac, textMtu);
    }
    // For example, if edit_gateway were absent, the lookups would stop after edit_dns_sub and the
    // message would name package:id/edit_gateway.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
