/*
 * Binds the activity_device_network_detail layout to typed fields, so callers reach its views
 * without looking each one up again. Both inflate overloads inflate the layout and pass its root
 * to bind, and bind can also be called directly on a root that was inflated elsewhere. bind looks
 * up each required child by id and wraps the page_title child in its own
 * LayoutNormalImageTitleBinding. It builds an instance only after every lookup has succeeded, so
 * every public field of a returned binding is non-null. The instance keeps final references into
 * the inflated hierarchy and holds no other state.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.router.R;

/**
 * Holds one final reference per required view, each set once in the private constructor and never
 * reassigned, so a binding stays tied to the single hierarchy it was built from.
 */
public final class ActivityDeviceNetworkDetailBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; typed as LinearLayoutCompat because bind casts the root
   * it receives to that type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat layoutBasicInfo;

  @NonNull
  public final LinearLayoutCompat layoutIpv6;

  /**
   * A nested binding over the included title view rather than a raw view, so the title's own
   * children are reached through it.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textConnectType;

  @NonNull
  public final AppCompatTextView textDns1;

  @NonNull
  public final AppCompatTextView textDns2;

  @NonNull
  public final AppCompatTextView textIpv6ConnectType;

  @NonNull
  public final AppCompatTextView textIpv6LanIp;

  @NonNull
  public final AppCompatTextView textIpv6StaticDns1;

  @NonNull
  public final AppCompatTextView textIpv6StaticDns2;

  @NonNull
  public final AppCompatTextView textIpv6StaticGateway;

  @NonNull
  public final AppCompatTextView textIpv6WanIp;

  @NonNull
  public final AppCompatTextView textNetworkGateway;

  @NonNull
  public final AppCompatTextView textNetworkIp;

  @NonNull
  public final AppCompatTextView textNetworkMask;

  /**
   * Private so that instances come only from bind, after every lookup has returned a non-null
   * view.
   */
  private ActivityDeviceNetworkDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat layoutBasicInfo, @NonNull LinearLayoutCompat layoutIpv6,
      @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull AppCompatTextView textConnectType,
      @NonNull AppCompatTextView textDns1, @NonNull AppCompatTextView textDns2,
      @NonNull AppCompatTextView textIpv6ConnectType, @NonNull AppCompatTextView textIpv6LanIp,
      @NonNull AppCompatTextView textIpv6StaticDns1,
      @NonNull AppCompatTextView textIpv6StaticDns2,
      @NonNull AppCompatTextView textIpv6StaticGateway, @NonNull AppCompatTextView textIpv6WanIp,
      @NonNull AppCompatTextView textNetworkGateway, @NonNull AppCompatTextView textNetworkIp,
      @NonNull AppCompatTextView textNetworkMask) {
    this.rootView = rootView;
    this.layoutBasicInfo = layoutBasicInfo;
    this.layoutIpv6 = layoutIpv6;
    this.pageTitle = pageTitle;
    this.textConnectType = textConnectType;
    this.textDns1 = textDns1;
    this.textDns2 = textDns2;
    this.textIpv6ConnectType = textIpv6ConnectType;
    this.textIpv6LanIp = textIpv6LanIp;
    this.textIpv6StaticDns1 = textIpv6StaticDns1;
    this.textIpv6StaticDns2 = textIpv6StaticDns2;
    this.textIpv6StaticGateway = textIpv6StaticGateway;
    this.textIpv6WanIp = textIpv6WanIp;
    this.textNetworkGateway = textNetworkGateway;
    this.textNetworkIp = textNetworkIp;
    this.textNetworkMask = textNetworkMask;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes get no container to resolve against and the
   * caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityDeviceNetworkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceNetworkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and the
    // returned view is the layout's own root, not the parent. Attaching is then done by hand,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_network_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceNetworkDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id below.
    int id;
    // id is reassigned before each lookup, so after a failed lookup it still holds that view's id.
    // For example, if layout_ipv6 is absent, the break leaves id equal to R.id.layout_ipv6 and the
    // exception names it. Because lookups run in a fixed order, only the first missing view is
    // reported.
    missingId: {
      id = R.id.layout_basic_info;
      LinearLayoutCompat layoutBasicInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBasicInfo == null) {
        break missingId;
      }

      id = R.id.layout_ipv6;
      LinearLayoutCompat layoutIpv6 = ViewBindings.findChildViewById(rootView, id);
      if (layoutIpv6 == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The included title is bound as soon as it is found, before the remaining lookups, so a
      // later missing view discards this nested binding along with everything else.
      LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_connect_type;
      AppCompatTextView textConnectType = ViewBindings.findChildViewById(rootView, id);
      if (textConnectType == null) {
        break missingId;
      }

      id = R.id.text_dns1;
      AppCompatTextView textDns1 = ViewBindings.findChildViewById(rootView, id);
      if (textDns1 == null) {
        break missingId;
      }

      id = R.id.text_dns2;
      AppCompatTextView textDns2 = ViewBindings.findChildViewById(rootView, id);
      if (textDns2 == null) {
        break missingId;
      }

      id = R.id.text_ipv6_connect_type;
      AppCompatTextView textIpv6ConnectType = ViewBindings.findChildViewById(rootView, id);
      if (textIpv6ConnectType == null) {
        break missingId;
      }

      id = R.id.text_ipv6_lan_ip;
      AppCompatTextView textIpv6LanIp = ViewBindings.findChildViewById(rootView, id);
      if (textIpv6LanIp == null) {
        break missingId;
      }

      id = R.id.text_ipv6_static_dns1;
      AppCompatTextView textIpv6StaticDns1 = ViewBindings.findChildViewById(rootView, id);
      if (textIpv6StaticDns1 == null) {
        break missingId;
      }

      id = R.id.text_ipv6_static_dns2;
      AppCompatTextView textIpv6StaticDns2 = ViewBindings.findChildViewById(rootView, id);
      if (textIpv6StaticDns2 == null) {
        break missingId;
      }

      id = R.id.text_ipv6_static_gateway;
      AppCompatTextView textIpv6StaticGateway = ViewBindings.findChildViewById(rootView, id);
      if (textIpv6StaticGateway == null) {
        break missingId;
      }

      id = R.id.text_ipv6_wan_ip;
      AppCompatTextView textIpv6WanIp = ViewBindings.findChildViewById(rootView, id);
      if (textIpv6WanIp == null) {
        break missingId;
      }

      id = R.id.text_network_gateway;
      AppCompatTextView textNetworkGateway = ViewBindings.findChildViewById(rootView, id);
      if (textNetworkGateway == null) {
        break missingId;
      }

      id = R.id.text_network_ip;
      AppCompatTextView textNetworkIp = ViewBindings.findChildViewById(rootView, id);
      if (textNetworkIp == null) {
        break missingId;
      }

      id = R.id.text_network_mask;
      AppCompatTextView textNetworkMask = ViewBindings.findChildViewById(rootView, id);
      if (textNetworkMask == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The cast requires the root passed to bind
      // to be a LinearLayoutCompat; any other root type throws ClassCastException instead of the
      // missing-view error.
      return new ActivityDeviceNetworkDetailBinding((LinearLayoutCompat) rootView, layoutBasicInfo,
          layoutIpv6, binding_pageTitle, textConnectType, textDns1, textDns2, textIpv6ConnectType,
          textIpv6LanIp, textIpv6StaticDns1, textIpv6StaticDns2, textIpv6StaticGateway,
          textIpv6WanIp, textNetworkGateway, textNetworkIp, textNetworkMask);
    }
    // Turns the numeric id left by the failed lookup into its package-qualified resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
