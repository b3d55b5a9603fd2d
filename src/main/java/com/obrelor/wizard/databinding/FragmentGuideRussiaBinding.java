/*
 * Collects the twenty views of fragment_guide_russia into final public fields. They are a
 * ToggleButton, six ClearEditText inputs for address, mask, gateway, two DNS values and the PPPoE
 * account, a PasswdEditText, a plain EditText for the server, an ImageView, six LinearLayout
 * containers and four AppCompatTextView labels. inflate builds the tree and passes its root to
 * bind. bind resolves btn_ip_switch through text_passwd_title one after another in alphabetical
 * order, stops at the first id that yields null and throws NullPointerException carrying that id's
 * resource name. Only when all twenty lookups succeed is the constructor called with the root cast
 * to LinearLayout.
 */
package com.obrelor.wizard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.widget.ClearEditText;
import com.obrelor.base.widget.PasswdEditText;
import com.obrelor.wizard.R;

/**
 * Binding for res/layout/fragment_guide_russia.xml.
 */
public final class FragmentGuideRussiaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnIpSwitch is the only ToggleButton in the binding; reading its checked state is left to the
   * code that holds this binding.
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
   * The server field is a plain EditText, unlike the ClearEditText inputs, so it offers only the
   * standard EditText API.
   */
  @NonNull
  public final EditText editRussiaServer;

  /**
   * Despite its layout_ prefix, this field is an ImageView, not a container. The variable type in
   * bind requires the layout_dns_advance element to be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView layoutDnsAdvance;

  /**
   * layoutDnsPrimary is likewise a text view, AppCompatTextView, rather than a layout.
   */
  @NonNull
  public final AppCompatTextView layoutDnsPrimary;

  @NonNull
  public final LinearLayout layoutDnsSub;

  @NonNull
  public final LinearLayout layoutGateway;

  @NonNull
  public final LinearLayout layoutIpaddr;

  @NonNull
  public final LinearLayout layoutMask;

  @NonNull
  public final LinearLayout layoutPppoeTip;

  @NonNull
  public final LinearLayout layoutServer;

  @NonNull
  public final AppCompatTextView textAccountTitle;

  @NonNull
  public final AppCompatTextView textDnsAdvance;

  @NonNull
  public final AppCompatTextView textPasswdTitle;

  /**
   * Every view arrives already resolved and non-null. Because the constructor is private, bind is
   * the only way to obtain an instance, so no field is ever left null.
   */
  private FragmentGuideRussiaBinding(@NonNull LinearLayout rootView,
      @NonNull ToggleButton btnIpSwitch, @NonNull ClearEditText editDnsPrimary,
      @NonNull ClearEditText editDnsSub, @NonNull ClearEditText editGateway,
      @NonNull ClearEditText editIpaddr, @NonNull ClearEditText editMask,
      @NonNull ClearEditText editPppoeAccount, @NonNull PasswdEditText editPppoePwd,
      @NonNull EditText editRussiaServer, @NonNull ImageView layoutDnsAdvance,
      @NonNull AppCompatTextView layoutDnsPrimary, @NonNull LinearLayout layoutDnsSub,
      @NonNull LinearLayout layoutGateway, @NonNull LinearLayout layoutIpaddr,
      @NonNull LinearLayout layoutMask, @NonNull LinearLayout layoutPppoeTip,
      @NonNull LinearLayout layoutServer, @NonNull AppCompatTextView textAccountTitle,
      @NonNull AppCompatTextView textDnsAdvance, @NonNull AppCompatTextView textPasswdTitle) {
    // The assignments store references only; the views stay part of the tree under rootView.
    this.rootView = rootView;
    this.btnIpSwitch = btnIpSwitch;
    this.editDnsPrimary = editDnsPrimary;
    this.editDnsSub = editDnsSub;
    this.editGateway = editGateway;
    this.editIpaddr = editIpaddr;
    this.editMask = editMask;
    this.editPppoeAccount = editPppoeAccount;
    this.editPppoePwd = editPppoePwd;
    this.editRussiaServer = editRussiaServer;
    this.layoutDnsAdvance = layoutDnsAdvance;
    this.layoutDnsPrimary = layoutDnsPrimary;
    this.layoutDnsSub = layoutDnsSub;
    this.layoutGateway = layoutGateway;
    this.layoutIpaddr = layoutIpaddr;
    this.layoutMask = layoutMask;
    this.layoutPppoeTip = layoutPppoeTip;
    this.layoutServer = layoutServer;
    this.textAccountTitle = textAccountTitle;
    this.textDnsAdvance = textDnsAdvance;
    this.textPasswdTitle = textPasswdTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideRussiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideRussiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, is used at inflate time only to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_guide_russia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideRussiaBinding bind(@NonNull View rootView) {
    // Worked case: if layout_gateway and text_dns_advance are both missing, the first twelve
    // lookups succeed. layout_gateway is the thirteenth, so the break fires there with id set to
    // R.id.layout_gateway, and text_dns_advance is never searched.
    int id;
    missingId: {
      // Check order decides only which name ends up in the error; any single missing view makes
      // the whole bind fail.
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
      // Each typed local takes an unchecked cast from the generic lookup. A view with the right id
      // but an incompatible class therefore throws ClassCastException here rather than the
      // missing-view exception.
      EditText editRussiaServer = ViewBindings.findChildViewById(rootView, id);
      if (editRussiaServer == null) {
        break missingId;
      }

      id = R.id.layout_dns_advance;
      ImageView layoutDnsAdvance = ViewBindings.findChildViewById(rootView, id);
      if (layoutDnsAdvance == null) {
        break missingId;
      }

      id = R.id.layout_dns_primary;
      AppCompatTextView layoutDnsPrimary = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.layout_mask;
      LinearLayout layoutMask = ViewBindings.findChildViewById(rootView, id);
      if (layoutMask == null) {
        break missingId;
      }

      id = R.id.layout_pppoe_tip;
      LinearLayout layoutPppoeTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutPppoeTip == null) {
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

      id = R.id.text_passwd_title;
      AppCompatTextView textPasswdTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPasswdTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly. Several neighbours
      // share a type, such as the six ClearEditText values, so a swap would still compile and put
      // a view in the wrong field.
      return new FragmentGuideRussiaBinding((LinearLayout) rootView, btnIpSwitch, editDnsPrimary,
          editDnsSub, editGateway, editIpaddr, editMask, editPppoeAccount, editPppoePwd,
          editRussiaServer, layoutDnsAdvance, layoutDnsPrimary, layoutDnsSub, layoutGateway,
          layoutIpaddr, layoutMask, layoutPppoeTip, layoutServer, textAccountTitle, textDnsAdvance,
          textPasswdTitle);
    }
    // getResourceName returns the full package:type/entry form, so the message names the id as
    // declared in resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
