/*
 * Turns the view tree of the network fragment layout into one object with typed references to its
 * input fields, toggle, container rows and labels. Both inflate overloads build the tree and hand
 * it to bind. bind looks up each required view in a fixed order and constructs the object through
 * the private constructor only when none of the lookups returned null. A single missing view makes
 * bind throw an exception naming the first missing ID, so a layout that lacks any of these views
 * cannot produce a binding. The references are final and tied to the one tree bound.
 */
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
  /**
   * The top of the inflated tree, held as a LinearLayout because bind casts the root to that type
   * before constructing the object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnAdvance;

  /**
   * Held as a framework ToggleButton, so callers get its checked state through the standard
   * CompoundButton methods.
   */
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

  /**
   * Unlike the neighbouring input fields, which use the base module's ClearEditText or
   * PasswdEditText, this one is typed as a plain framework EditText. The layout's view must
   * therefore only be an EditText or a subclass of it.
   */
  @NonNull
  public final EditText editRussiaServer;

  @NonNull
  public final ClearEditText editServer;

  @NonNull
  public final ClearEditText editService;

  @NonNull
  public final LinearLayout layoutDnsAdvance;

  @NonNull
  public final LinearLayout layoutDnsPrimary;

  @NonNull
  public final LinearLayout layoutDnsSub;

  @NonNull
  public final LinearLayout layoutGateway;

  @NonNull
  public final LinearLayout layoutIpaddr;

  /**
   * This row and layoutMtu are typed LinearLayoutCompat, while the other rows are framework
   * LinearLayout. The view under each ID must match its declared type, or the assignment in bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat layoutMac;

  @NonNull
  public final LinearLayout layoutMask;

  @NonNull
  public final LinearLayoutCompat layoutMtu;

  @NonNull
  public final LinearLayout layoutPppoeServer;

  @NonNull
  public final LinearLayout layoutServer;

  @NonNull
  public final AppCompatTextView textAccountTitle;

  @NonNull
  public final AppCompatTextView textDnsAdvance;

  @NonNull
  public final AppCompatTextView textMac;

  @NonNull
  public final AppCompatTextView textMtu;

  @NonNull
  public final AppCompatTextView textPasswdTitle;

  /**
   * Private, so instances come only from bind, which has already rejected every null. This
   * constructor just stores references and performs no checks.
   */
  private FragmentNetworkRussiaBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnAdvance, @NonNull ToggleButton btnIpSwitch,
      @NonNull ClearEditText editDnsPrimary, @NonNull ClearEditText editDnsSub,
      @NonNull ClearEditText editGateway, @NonNull ClearEditText editIpaddr,
      @NonNull ClearEditText editMask, @NonNull ClearEditText editPppoeAccount,
      @NonNull PasswdEditText editPppoePwd, @NonNull EditText editRussiaServer,
      @NonNull ClearEditText editServer, @NonNull ClearEditText editService,
      @NonNull LinearLayout layoutDnsAdvance, @NonNull LinearLayout layoutDnsPrimary,
      @NonNull LinearLayout layoutDnsSub, @NonNull LinearLayout layoutGateway,
      @NonNull LinearLayout layoutIpaddr, @NonNull LinearLayoutCompat layoutMac,
      @NonNull LinearLayout layoutMask, @NonNull LinearLayoutCompat layoutMtu,
      @NonNull LinearLayout layoutPppoeServer, @NonNull LinearLayout layoutServer,
      @NonNull AppCompatTextView textAccountTitle, @NonNull AppCompatTextView textDnsAdvance,
      @NonNull AppCompatTextView textMac, @NonNull AppCompatTextView textMtu,
      @NonNull AppCompatTextView textPasswdTitle) {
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
    this.layoutDnsAdvance = layoutDnsAdvance;
    this.layoutDnsPrimary = layoutDnsPrimary;
    this.layoutDnsSub = layoutDnsSub;
    this.layoutGateway = layoutGateway;
    this.layoutIpaddr = layoutIpaddr;
    this.layoutMac = layoutMac;
    this.layoutMask = layoutMask;
    this.layoutMtu = layoutMtu;
    this.layoutPppoeServer = layoutPppoeServer;
    this.layoutServer = layoutServer;
    this.textAccountTitle = textAccountTitle;
    this.textDnsAdvance = textDnsAdvance;
    this.textMac = textMac;
    this.textMtu = textMtu;
    this.textPasswdTitle = textPasswdTitle;
  }

  /**
   * Narrowed to LinearLayout so callers can use layout methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching. The caller is left to place the returned root
   * into a container.
   */
  @NonNull
  public static FragmentNetworkRussiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the root's XML layout parameters be resolved against it. Adding the view
   * to the parent happens only when attachToParent is true.
   */
  @NonNull
  public static FragmentNetworkRussiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is turned off here even when the caller asked for it. That keeps the return value
    // as the layout root, not the parent, so bind receives the right view.
    View root = inflater.inflate(R.layout.fragment_network_russia, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must not be null, because it is used directly here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of this fragment layout, a LinearLayout, with every ID below present among
   * its descendants. Each lookup's result is assigned to a variable of a specific type, so a view
   * of a different type under an ID fails at that assignment.
   */
  @NonNull
  public static FragmentNetworkRussiaBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup leaves this block through the same break, which skips the constructor
    // call and falls through to the shared error code at the end.
    missingId: {
      // Setting id first means that, when a lookup fails, id still holds the ID that could not be
      // found, and the error code reports exactly that one.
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

      // The lookup here uses the plain EditText type to match the field, so a ClearEditText placed
      // in the layout under this ID would still be accepted.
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

      id = R.id.layout_dns_advance;
      LinearLayout layoutDnsAdvance = ViewBindings.findChildViewById(rootView, id);
      if (layoutDnsAdvance == null) {
        break missingId;
      }

      id = R.id.layout_dns_primary;
      LinearLayout layoutDnsPrimary = ViewBindings.findChildViewById(rootView, id);
      if (layoutDnsPrimary == null) {
        break missingId;
      }

      id = R.id.layout_dns_sub;
      LinearLayout layoutDnsSub = ViewBindings.findChildViewById(rootView, id);
      if (layoutDnsSub == null) {
        break missingId;
      }

      id = R.id.layout_gateway;
      LinearLayout layoutGateway = ViewBindings.findChildViewById(rootView, id);
      if (layoutGateway == null) {
        break missingId;
      }

      id = R.id.layout_ipaddr;
      LinearLayout layoutIpaddr = ViewBindings.findChildViewById(rootView, id);
      if (layoutIpaddr == null) {
        break missingId;
      }

      // Whether the view found under this ID is actually a LinearLayoutCompat is checked only at
      // the assignment. The earlier null check catches an absent view, not a view of the wrong
      // type.
      id = R.id.layout_mac;
      LinearLayoutCompat layoutMac = ViewBindings.findChildViewById(rootView, id);
      if (layoutMac == null) {
        break missingId;
      }

      id = R.id.layout_mask;
      LinearLayout layoutMask = ViewBindings.findChildViewById(rootView, id);
      if (layoutMask == null) {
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

      id = R.id.layout_server;
      LinearLayout layoutServer = ViewBindings.findChildViewById(rootView, id);
      if (layoutServer == null) {
        break missingId;
      }

      id = R.id.text_account_title;
      AppCompatTextView textAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAccountTitle == null) {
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

      id = R.id.text_passwd_title;
      AppCompatTextView textPasswdTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPasswdTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root is cast to LinearLayout here, so a root
      // of any other type throws ClassCastException at this point.
      return new FragmentNetworkRussiaBinding((LinearLayout) rootView, btnAdvance, btnIpSwitch,
          editDnsPrimary, editDnsSub, editGateway, editIpaddr, editMask, editPppoeAccount,
          editPppoePwd, editRussiaServer, editServer, editService, layoutDnsAdvance,
          layoutDnsPrimary, layoutDnsSub, layoutGateway, layoutIpaddr, layoutMac, layoutMask,
          layoutMtu, layoutPppoeServer, layoutServer, textAccountTitle, textDnsAdvance, textMac,
          textMtu, textPasswdTitle);
    }
    // The resource name replaces the bare integer ID in the message. The exception type stays
    // NullPointerException, so callers catching that type will see this failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
