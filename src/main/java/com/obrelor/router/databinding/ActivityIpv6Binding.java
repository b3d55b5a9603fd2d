/*
 * Binds the views of the activity_ipv6 layout to typed, final fields so callers reach them without
 * id lookups. A caller either inflates the layout through one of the two inflate methods, which
 * hand the new tree to bind, or calls bind on a tree it already holds. bind looks up every
 * required child in a fixed order and builds the object only when all of them are found, so every
 * public field is non-null. The first id it cannot find stops the lookup and raises an exception
 * naming that id.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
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
 * Instances come only from bind, because the constructor is private; each holds the root plus one
 * reference per required view of the layout.
 */
public final class ActivityIpv6Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed as ConstraintLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatToggleButton btnIpv6;

  @NonNull
  public final ClearEditText editAccount;

  @NonNull
  public final ClearEditText editAddress;

  @NonNull
  public final ClearEditText editDnsPrimary;

  @NonNull
  public final ClearEditText editDnsSub;

  @NonNull
  public final ClearEditText editGateway;

  @NonNull
  public final ClearEditText editLanAddress;

  /**
   * Typed as a plain text view rather than an edit field, so only TextView methods are available
   * on it.
   */
  @NonNull
  public final AppCompatTextView editLanPort;

  @NonNull
  public final PasswdEditText editPasswd;

  @NonNull
  public final AppCompatEditText editPrefix;

  @NonNull
  public final LinearLayoutCompat layoutDns;

  @NonNull
  public final LinearLayoutCompat layoutDnsSetting;

  @NonNull
  public final LinearLayoutCompat layoutIpv6;

  @NonNull
  public final LinearLayoutCompat layoutIpv6Header;

  @NonNull
  public final LinearLayoutCompat layoutLanPrefix;

  @NonNull
  public final LinearLayoutCompat layoutLanType;

  @NonNull
  public final LinearLayoutCompat layoutNetType;

  @NonNull
  public final LinearLayoutCompat layoutPppoe;

  @NonNull
  public final LinearLayoutCompat layoutSettingIpv6;

  @NonNull
  public final LinearLayoutCompat layoutStatic;

  /**
   * A nested binding rather than a view: bind wraps the title view with that layout's own bind, so
   * the title's children are reached through this object.
   */
  @NonNull
  public final LayoutSecondTextTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textDnsSetting;

  @NonNull
  public final AppCompatTextView textLanType;

  @NonNull
  public final AppCompatTextView textNetType;

  private ActivityIpv6Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatToggleButton btnIpv6, @NonNull ClearEditText editAccount,
      @NonNull ClearEditText editAddress, @NonNull ClearEditText editDnsPrimary,
      @NonNull ClearEditText editDnsSub, @NonNull ClearEditText editGateway,
      @NonNull ClearEditText editLanAddress, @NonNull AppCompatTextView editLanPort,
      @NonNull PasswdEditText editPasswd, @NonNull AppCompatEditText editPrefix,
      @NonNull LinearLayoutCompat layoutDns, @NonNull LinearLayoutCompat layoutDnsSetting,
      @NonNull LinearLayoutCompat layoutIpv6, @NonNull LinearLayoutCompat layoutIpv6Header,
      @NonNull LinearLayoutCompat layoutLanPrefix, @NonNull LinearLayoutCompat layoutLanType,
      @NonNull LinearLayoutCompat layoutNetType, @NonNull LinearLayoutCompat layoutPppoe,
      @NonNull LinearLayoutCompat layoutSettingIpv6, @NonNull LinearLayoutCompat layoutStatic,
      @NonNull LayoutSecondTextTitleBinding pageTitle, @NonNull AppCompatTextView textDnsSetting,
      @NonNull AppCompatTextView textLanType, @NonNull AppCompatTextView textNetType) {
    // Stores each reference as passed with no null checks of its own; bind has already rejected
    // any missing view before calling here.
    this.rootView = rootView;
    this.btnIpv6 = btnIpv6;
    this.editAccount = editAccount;
    this.editAddress = editAddress;
    this.editDnsPrimary = editDnsPrimary;
    this.editDnsSub = editDnsSub;
    this.editGateway = editGateway;
    this.editLanAddress = editLanAddress;
    this.editLanPort = editLanPort;
    this.editPasswd = editPasswd;
    this.editPrefix = editPrefix;
    this.layoutDns = layoutDns;
    this.layoutDnsSetting = layoutDnsSetting;
    this.layoutIpv6 = layoutIpv6;
    this.layoutIpv6Header = layoutIpv6Header;
    this.layoutLanPrefix = layoutLanPrefix;
    this.layoutLanType = layoutLanType;
    this.layoutNetType = layoutNetType;
    this.layoutPppoe = layoutPppoe;
    this.layoutSettingIpv6 = layoutSettingIpv6;
    this.layoutStatic = layoutStatic;
    this.pageTitle = pageTitle;
    this.textDnsSetting = textDnsSetting;
    this.textLanType = textLanType;
    this.textNetType = textNetType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top of the bound tree, the single view a caller places on screen or in a
    // container.
    return rootView;
  }

  @NonNull
  public static ActivityIpv6Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIpv6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters can be built from it; attaching is
    // left false and done below, because inflating with attach set would return the parent, not
    // the root that bind must see.
    View root = inflater.inflate(R.layout.activity_ipv6, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a failed lookup throws with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityIpv6Binding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Each step sets id before searching, so after a break the variable holds exactly the id that
    // came back null; the lookups run in this order and stop at the first miss, so with both
    // edit_gateway and layout_dns absent the message names edit_gateway.
    missingId: {
      id = R.id.btn_ipv6;
      // The target type comes from the assignment, so a view of another class under this id fails
      // with a ClassCastException rather than returning null.
      AppCompatToggleButton btnIpv6 = ViewBindings.findChildViewById(rootView, id);
      if (btnIpv6 == null) {
        break missingId;
      }

      id = R.id.edit_account;
      ClearEditText editAccount = ViewBindings.findChildViewById(rootView, id);
      if (editAccount == null) {
        break missingId;
      }

      id = R.id.edit_address;
      ClearEditText editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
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

      id = R.id.edit_lan_address;
      ClearEditText editLanAddress = ViewBindings.findChildViewById(rootView, id);
      if (editLanAddress == null) {
        break missingId;
      }

      id = R.id.edit_lan_port;
      AppCompatTextView editLanPort = ViewBindings.findChildViewById(rootView, id);
      if (editLanPort == null) {
        break missingId;
      }

      id = R.id.edit_passwd;
      PasswdEditText editPasswd = ViewBindings.findChildViewById(rootView, id);
      if (editPasswd == null) {
        break missingId;
      }

      id = R.id.edit_prefix;
      AppCompatEditText editPrefix = ViewBindings.findChildViewById(rootView, id);
      if (editPrefix == null) {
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

      id = R.id.layout_ipv6;
      LinearLayoutCompat layoutIpv6 = ViewBindings.findChildViewById(rootView, id);
      if (layoutIpv6 == null) {
        break missingId;
      }

      id = R.id.layout_ipv6_header;
      LinearLayoutCompat layoutIpv6Header = ViewBindings.findChildViewById(rootView, id);
      if (layoutIpv6Header == null) {
        break missingId;
      }

      id = R.id.layout_lan_prefix;
      LinearLayoutCompat layoutLanPrefix = ViewBindings.findChildViewById(rootView, id);
      if (layoutLanPrefix == null) {
        break missingId;
      }

      id = R.id.layout_lan_type;
      LinearLayoutCompat layoutLanType = ViewBindings.findChildViewById(rootView, id);
      if (layoutLanType == null) {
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

      id = R.id.layout_setting_ipv6;
      LinearLayoutCompat layoutSettingIpv6 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingIpv6 == null) {
        break missingId;
      }

      id = R.id.layout_static;
      LinearLayoutCompat layoutStatic = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatic == null) {
        break missingId;
      }

      id = R.id.page_title;
      // Looked up as a plain View because only its presence is checked here; the typed access
      // comes from the nested binding built next.
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The nested bind checks the title layout's own children and may throw for one of its ids
      // rather than one of this layout's.
      LayoutSecondTextTitleBinding binding_pageTitle = LayoutSecondTextTitleBinding.bind(pageTitle);

      id = R.id.text_dns_setting;
      AppCompatTextView textDnsSetting = ViewBindings.findChildViewById(rootView, id);
      if (textDnsSetting == null) {
        break missingId;
      }

      id = R.id.text_lan_type;
      AppCompatTextView textLanType = ViewBindings.findChildViewById(rootView, id);
      if (textLanType == null) {
        break missingId;
      }

      id = R.id.text_net_type;
      AppCompatTextView textNetType = ViewBindings.findChildViewById(rootView, id);
      if (textNetType == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root class fails here,
      // after all children have been found.
      return new ActivityIpv6Binding((ConstraintLayout) rootView, btnIpv6, editAccount, editAddress,
          editDnsPrimary, editDnsSub, editGateway, editLanAddress, editLanPort, editPasswd,
          editPrefix, layoutDns, layoutDnsSetting, layoutIpv6, layoutIpv6Header, layoutLanPrefix,
          layoutLanType, layoutNetType, layoutPppoe, layoutSettingIpv6, layoutStatic,
          binding_pageTitle, textDnsSetting, textLanType, textNetType);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException, with the resolved name appended to
    // the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
