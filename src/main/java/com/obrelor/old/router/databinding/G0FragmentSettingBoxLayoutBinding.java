/*
 * Holds typed references to the views of the g0_fragment_setting_box_layout resource, whose root
 * is a LinearLayout holding a toolbar include, RelativeLayout containers, ImageView and TextView
 * children and one ConstraintLayout. Callers get an instance only through inflate or bind. inflate
 * builds the view tree from the layout resource and hands it to bind. bind looks up every required
 * child by id in a fixed order and passes them all to the private constructor. If any lookup
 * fails, bind throws instead of returning a partly filled object, so every public field of a
 * returned instance is set, and header is itself a nested binding built from the found header
 * view.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; every view field is
 * public and final and is assigned once, in the constructor.
 */
public final class G0FragmentSettingBoxLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree; kept private and exposed through getRoot with its concrete
   * LinearLayout type, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout apLayout;

  @NonNull
  public final RelativeLayout dhcpServerLayout;

  @NonNull
  public final RelativeLayout dnsLayout;

  @NonNull
  public final RelativeLayout familyAccessLayout;

  /**
   * A nested binding over the view with id header, not the raw view; the toolbar's own children
   * are reached through this object.
   */
  @NonNull
  public final GeneralToolbarLayoutBinding header;

  @NonNull
  public final RelativeLayout internetConnecLayout;

  @NonNull
  public final ImageView ivDhcpServer;

  @NonNull
  public final ImageView ivDns;

  @NonNull
  public final ImageView ivFamilyAccess;

  /**
   * Separate from ivFamilyAccess and bound from its own id iv_family_access_right, so the two must
   * not be swapped when wiring handlers.
   */
  @NonNull
  public final ImageView ivFamilyAccessRight;

  @NonNull
  public final ImageView ivGuessAccess;

  @NonNull
  public final ImageView ivInternetConnec;

  @NonNull
  public final ImageView ivNextStep;

  @NonNull
  public final ImageView ivPortForwarding;

  /**
   * Typed as AppCompatImageView, narrower than the other icons; the view under iv_setting_web must
   * be that class or a subclass of it.
   */
  @NonNull
  public final AppCompatImageView ivSettingWeb;

  @NonNull
  public final ImageView ivStaticRouter;

  @NonNull
  public final ImageView ivSystemMain;

  @NonNull
  public final ImageView ivUpGrade;

  @NonNull
  public final ImageView ivUpnp;

  @NonNull
  public final ImageView ivWifiSet;

  /**
   * Distinct from ivWifiSet and bound from iv_wifi_seting, spelled as it stands; renaming either
   * side breaks the lookup in bind.
   */
  @NonNull
  public final ImageView ivWifiSeting;

  @NonNull
  public final ConstraintLayout layoutMoreFunctionHelp;

  @NonNull
  public final RelativeLayout portForwardingLayout;

  @NonNull
  public final RelativeLayout qosLayout;

  @NonNull
  public final RelativeLayout staticRouterLayout;

  @NonNull
  public final RelativeLayout systemMainLayout;

  @NonNull
  public final TextView tvDhcpServer;

  @NonNull
  public final TextView tvDns;

  @NonNull
  public final TextView tvFamilyAccess;

  @NonNull
  public final TextView tvGuessAccess;

  @NonNull
  public final TextView tvInternetConnec;

  /**
   * Typed as AppCompatTextView, so the view under tv_more_function_help must be that class or a
   * subclass, unlike the plain TextView labels.
   */
  @NonNull
  public final AppCompatTextView tvMoreFunctionHelp;

  @NonNull
  public final TextView tvPortForwarding;

  @NonNull
  public final TextView tvStaticRouter;

  @NonNull
  public final TextView tvSystemMain;

  @NonNull
  public final TextView tvUpGrade;

  @NonNull
  public final TextView tvUpnp;

  @NonNull
  public final TextView tvWifiSet;

  /**
   * Distinct from tvWifiSet and bound from tv_wifi_setting, whose spelling differs from
   * iv_wifi_seting.
   */
  @NonNull
  public final TextView tvWifiSetting;

  @NonNull
  public final RelativeLayout upGradeLayout;

  @NonNull
  public final RelativeLayout upnpLayout;

  @NonNull
  public final RelativeLayout wifiSetLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Many neighbouring parameters share a type, so the call in bind must follow this order exactly;
   * a swap would still compile and would silently point fields at the wrong views.
   */
  private G0FragmentSettingBoxLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout apLayout, @NonNull RelativeLayout dhcpServerLayout,
      @NonNull RelativeLayout dnsLayout, @NonNull RelativeLayout familyAccessLayout,
      @NonNull GeneralToolbarLayoutBinding header, @NonNull RelativeLayout internetConnecLayout,
      @NonNull ImageView ivDhcpServer, @NonNull ImageView ivDns, @NonNull ImageView ivFamilyAccess,
      @NonNull ImageView ivFamilyAccessRight, @NonNull ImageView ivGuessAccess,
      @NonNull ImageView ivInternetConnec, @NonNull ImageView ivNextStep,
      @NonNull ImageView ivPortForwarding, @NonNull AppCompatImageView ivSettingWeb,
      @NonNull ImageView ivStaticRouter, @NonNull ImageView ivSystemMain,
      @NonNull ImageView ivUpGrade, @NonNull ImageView ivUpnp, @NonNull ImageView ivWifiSet,
      @NonNull ImageView ivWifiSeting, @NonNull ConstraintLayout layoutMoreFunctionHelp,
      @NonNull RelativeLayout portForwardingLayout, @NonNull RelativeLayout qosLayout,
      @NonNull RelativeLayout staticRouterLayout, @NonNull RelativeLayout systemMainLayout,
      @NonNull TextView tvDhcpServer, @NonNull TextView tvDns, @NonNull TextView tvFamilyAccess,
      @NonNull TextView tvGuessAccess, @NonNull TextView tvInternetConnec,
      @NonNull AppCompatTextView tvMoreFunctionHelp, @NonNull TextView tvPortForwarding,
      @NonNull TextView tvStaticRouter, @NonNull TextView tvSystemMain, @NonNull TextView tvUpGrade,
      @NonNull TextView tvUpnp, @NonNull TextView tvWifiSet, @NonNull TextView tvWifiSetting,
      @NonNull RelativeLayout upGradeLayout, @NonNull RelativeLayout upnpLayout,
      @NonNull RelativeLayout wifiSetLayout) {
    this.rootView = rootView;
    this.apLayout = apLayout;
    this.dhcpServerLayout = dhcpServerLayout;
    this.dnsLayout = dnsLayout;
    this.familyAccessLayout = familyAccessLayout;
    this.header = header;
    this.internetConnecLayout = internetConnecLayout;
    this.ivDhcpServer = ivDhcpServer;
    this.ivDns = ivDns;
    this.ivFamilyAccess = ivFamilyAccess;
    this.ivFamilyAccessRight = ivFamilyAccessRight;
    this.ivGuessAccess = ivGuessAccess;
    this.ivInternetConnec = ivInternetConnec;
    this.ivNextStep = ivNextStep;
    this.ivPortForwarding = ivPortForwarding;
    this.ivSettingWeb = ivSettingWeb;
    this.ivStaticRouter = ivStaticRouter;
    this.ivSystemMain = ivSystemMain;
    this.ivUpGrade = ivUpGrade;
    this.ivUpnp = ivUpnp;
    this.ivWifiSet = ivWifiSet;
    this.ivWifiSeting = ivWifiSeting;
    this.layoutMoreFunctionHelp = layoutMoreFunctionHelp;
    this.portForwardingLayout = portForwardingLayout;
    this.qosLayout = qosLayout;
    this.staticRouterLayout = staticRouterLayout;
    this.systemMainLayout = systemMainLayout;
    this.tvDhcpServer = tvDhcpServer;
    this.tvDns = tvDns;
    this.tvFamilyAccess = tvFamilyAccess;
    this.tvGuessAccess = tvGuessAccess;
    this.tvInternetConnec = tvInternetConnec;
    this.tvMoreFunctionHelp = tvMoreFunctionHelp;
    this.tvPortForwarding = tvPortForwarding;
    this.tvStaticRouter = tvStaticRouter;
    this.tvSystemMain = tvSystemMain;
    this.tvUpGrade = tvUpGrade;
    this.tvUpnp = tvUpnp;
    this.tvWifiSet = tvWifiSet;
    this.tvWifiSetting = tvWifiSetting;
    this.upGradeLayout = upGradeLayout;
    this.upnpLayout = upnpLayout;
    this.wifiSetLayout = wifiSetLayout;
  }

  /**
   * Returns the LinearLayout that bind received; narrowing the ViewBinding return type to
   * LinearLayout lets callers use layout methods directly.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching, so the root gets no layout params from a
   * container until it is added to one.
   */
  @NonNull
  public static G0FragmentSettingBoxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step. When attachToParent is true, parent must be
   * non-null, because it receives addView.
   */
  @NonNull
  public static G0FragmentSettingBoxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater build the root's layout params for that container, but
    // attachToRoot is always false here: with true, inflate would return the parent instead of the
    // layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.g0_fragment_setting_box_layout, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's top view; for example,
    // with attachToParent true the root is appended as the parent's last child before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a tree that is already inflated. rootView must be a LinearLayout with every id below
   * among its descendants. Otherwise the call ends in a NullPointerException naming the first
   * absent id, or in a ClassCastException from the final cast.
   */
  @NonNull
  public static G0FragmentSettingBoxLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id; the first missing view breaks out and is reported below.
    int id;
    // A break skips the return and falls through to the exception with id still holding the failed
    // lookup's id. Example: if ap_layout is found but dhcp_server_layout is not, id equals
    // R.id.dhcp_server_layout when control reaches the message line, and no later id is checked.
    missingId: {
      id = R.id.ap_layout;
      // findChildViewById searches the descendants of rootView, so the root itself never matches
      // any of these lookups.
      RelativeLayout apLayout = ViewBindings.findChildViewById(rootView, id);
      if (apLayout == null) {
        break missingId;
      }

      id = R.id.dhcp_server_layout;
      RelativeLayout dhcpServerLayout = ViewBindings.findChildViewById(rootView, id);
      if (dhcpServerLayout == null) {
        break missingId;
      }

      id = R.id.dns_layout;
      RelativeLayout dnsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dnsLayout == null) {
        break missingId;
      }

      id = R.id.family_access_layout;
      RelativeLayout familyAccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (familyAccessLayout == null) {
        break missingId;
      }

      id = R.id.header;
      // Fetched as a plain View because only its wrapping binding is stored, not the view itself.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything it raises comes ahead of the checks on
      // later ids; the constructor receives this wrapper and the raw header view is not kept.
      GeneralToolbarLayoutBinding binding_header = GeneralToolbarLayoutBinding.bind(header);

      id = R.id.internet_connec_layout;
      RelativeLayout internetConnecLayout = ViewBindings.findChildViewById(rootView, id);
      if (internetConnecLayout == null) {
        break missingId;
      }

      id = R.id.iv_dhcp_server;
      ImageView ivDhcpServer = ViewBindings.findChildViewById(rootView, id);
      if (ivDhcpServer == null) {
        break missingId;
      }

      id = R.id.iv_dns;
      ImageView ivDns = ViewBindings.findChildViewById(rootView, id);
      if (ivDns == null) {
        break missingId;
      }

      id = R.id.iv_family_access;
      ImageView ivFamilyAccess = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyAccess == null) {
        break missingId;
      }

      id = R.id.iv_family_access_right;
      ImageView ivFamilyAccessRight = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyAccessRight == null) {
        break missingId;
      }

      id = R.id.iv_guess_access;
      ImageView ivGuessAccess = ViewBindings.findChildViewById(rootView, id);
      if (ivGuessAccess == null) {
        break missingId;
      }

      id = R.id.iv_internet_connec;
      ImageView ivInternetConnec = ViewBindings.findChildViewById(rootView, id);
      if (ivInternetConnec == null) {
        break missingId;
      }

      id = R.id.iv_next_step;
      ImageView ivNextStep = ViewBindings.findChildViewById(rootView, id);
      if (ivNextStep == null) {
        break missingId;
      }

      id = R.id.iv_port_forwarding;
      ImageView ivPortForwarding = ViewBindings.findChildViewById(rootView, id);
      if (ivPortForwarding == null) {
        break missingId;
      }

      id = R.id.iv_setting_web;
      // Assigning the generic result to AppCompatImageView puts a cast at this call, so a plain
      // ImageView under this id fails here with ClassCastException rather than at the null check.
      AppCompatImageView ivSettingWeb = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingWeb == null) {
        break missingId;
      }

      id = R.id.iv_static_router;
      ImageView ivStaticRouter = ViewBindings.findChildViewById(rootView, id);
      if (ivStaticRouter == null) {
        break missingId;
      }

      id = R.id.iv_system_main;
      ImageView ivSystemMain = ViewBindings.findChildViewById(rootView, id);
      if (ivSystemMain == null) {
        break missingId;
      }

      id = R.id.iv_up_grade;
      ImageView ivUpGrade = ViewBindings.findChildViewById(rootView, id);
      if (ivUpGrade == null) {
        break missingId;
      }

      id = R.id.iv_upnp;
      ImageView ivUpnp = ViewBindings.findChildViewById(rootView, id);
      if (ivUpnp == null) {
        break missingId;
      }

      id = R.id.iv_wifi_set;
      ImageView ivWifiSet = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiSet == null) {
        break missingId;
      }

      id = R.id.iv_wifi_seting;
      ImageView ivWifiSeting = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiSeting == null) {
        break missingId;
      }

      id = R.id.layout_more_function_help;
      ConstraintLayout layoutMoreFunctionHelp = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreFunctionHelp == null) {
        break missingId;
      }

      id = R.id.port_forwarding_layout;
      RelativeLayout portForwardingLayout = ViewBindings.findChildViewById(rootView, id);
      if (portForwardingLayout == null) {
        break missingId;
      }

      id = R.id.qos_layout;
      RelativeLayout qosLayout = ViewBindings.findChildViewById(rootView, id);
      if (qosLayout == null) {
        break missingId;
      }

      id = R.id.static_router_layout;
      RelativeLayout staticRouterLayout = ViewBindings.findChildViewById(rootView, id);
      if (staticRouterLayout == null) {
        break missingId;
      }

      id = R.id.system_main_layout;
      RelativeLayout systemMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (systemMainLayout == null) {
        break missingId;
      }

      id = R.id.tv_dhcp_server;
      TextView tvDhcpServer = ViewBindings.findChildViewById(rootView, id);
      if (tvDhcpServer == null) {
        break missingId;
      }

      id = R.id.tv_dns;
      TextView tvDns = ViewBindings.findChildViewById(rootView, id);
      if (tvDns == null) {
        break missingId;
      }

      id = R.id.tv_family_access;
      TextView tvFamilyAccess = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyAccess == null) {
        break missingId;
      }

      id = R.id.tv_guess_access;
      TextView tvGuessAccess = ViewBindings.findChildViewById(rootView, id);
      if (tvGuessAccess == null) {
        break missingId;
      }

      id = R.id.tv_internet_connec;
      TextView tvInternetConnec = ViewBindings.findChildViewById(rootView, id);
      if (tvInternetConnec == null) {
        break missingId;
      }

      id = R.id.tv_more_function_help;
      // The same cast rule applies: the view under tv_more_function_help must be an
      // AppCompatTextView, or this line throws ClassCastException.
      AppCompatTextView tvMoreFunctionHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreFunctionHelp == null) {
        break missingId;
      }

      id = R.id.tv_port_forwarding;
      TextView tvPortForwarding = ViewBindings.findChildViewById(rootView, id);
      if (tvPortForwarding == null) {
        break missingId;
      }

      id = R.id.tv_static_router;
      TextView tvStaticRouter = ViewBindings.findChildViewById(rootView, id);
      if (tvStaticRouter == null) {
        break missingId;
      }

      id = R.id.tv_system_main;
      TextView tvSystemMain = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemMain == null) {
        break missingId;
      }

      id = R.id.tv_up_grade;
      TextView tvUpGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpGrade == null) {
        break missingId;
      }

      id = R.id.tv_upnp;
      TextView tvUpnp = ViewBindings.findChildViewById(rootView, id);
      if (tvUpnp == null) {
        break missingId;
      }

      id = R.id.tv_wifi_set;
      TextView tvWifiSet = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSet == null) {
        break missingId;
      }

      id = R.id.tv_wifi_setting;
      TextView tvWifiSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSetting == null) {
        break missingId;
      }

      id = R.id.up_grade_layout;
      RelativeLayout upGradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (upGradeLayout == null) {
        break missingId;
      }

      id = R.id.upnp_layout;
      RelativeLayout upnpLayout = ViewBindings.findChildViewById(rootView, id);
      if (upnpLayout == null) {
        break missingId;
      }

      id = R.id.wifi_set_layout;
      RelativeLayout wifiSetLayout = ViewBindings.findChildViewById(rootView, id);
      if (wifiSetLayout == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast throws ClassCastException if the
      // layout root is another type, and the arguments map one to one onto the constructor's
      // parameters.
      return new G0FragmentSettingBoxLayoutBinding((LinearLayout) rootView, apLayout,
          dhcpServerLayout, dnsLayout, familyAccessLayout, binding_header, internetConnecLayout,
          ivDhcpServer, ivDns, ivFamilyAccess, ivFamilyAccessRight, ivGuessAccess, ivInternetConnec,
          ivNextStep, ivPortForwarding, ivSettingWeb, ivStaticRouter, ivSystemMain, ivUpGrade,
          ivUpnp, ivWifiSet, ivWifiSeting, layoutMoreFunctionHelp, portForwardingLayout, qosLayout,
          staticRouterLayout, systemMainLayout, tvDhcpServer, tvDns, tvFamilyAccess, tvGuessAccess,
          tvInternetConnec, tvMoreFunctionHelp, tvPortForwarding, tvStaticRouter, tvSystemMain,
          tvUpGrade, tvUpnp, tvWifiSet, tvWifiSetting, upGradeLayout, upnpLayout, wifiSetLayout);
    }
    // Turns the numeric id into its resource name in package:type/entry form, so the message names
    // the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate are not forced to declare it; a
    // returned binding therefore never carries a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
