/*
 * Connects the views of the em_activity_ipv6 layout to typed fields: the on/off toggle, the DNS
 * and LAN prefix inputs, the type labels, several option and tips rows, a FrameLayout container,
 * and the included toolbar as a nested binding. Both inflate overloads end in bind. Bind resolves
 * all twenty-one children in a fixed order before building the object, so an instance never holds
 * a null view, and the first missing child aborts the whole bind with an exception.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.RightEditText;

/**
 * Instances come only from bind through the private constructor, and all of its fields are final.
 */
public final class EmActivityIpv6Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CleanableEditText etDnsPrimary;

  @NonNull
  public final CleanableEditText etDnsSecondary;

  @NonNull
  public final RightEditText etLanPrefix;

  /**
   * A nested binding over an included layout, built by handing the found view to that binding's
   * own bind.
   */
  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final TextView ipv6Addr;

  @NonNull
  public final LinearLayout ipv6DnsLayout;

  @NonNull
  public final LinearLayout ipv6DnsLayoutManual;

  @NonNull
  public final LinearLayout ipv6LanTypeLayout;

  @NonNull
  public final LinearLayout ipv6Layout;

  @NonNull
  public final ToggleButton ipv6Switch;

  /**
   * Typed only as a FrameLayout. The binding holds the container itself, not anything placed
   * inside it later.
   */
  @NonNull
  public final FrameLayout ipv6WanFragment;

  @NonNull
  public final LinearLayout ipv6WanTypeLayout;

  @NonNull
  public final LinearLayout lanPrefixLayout;

  /**
   * Held as a plain View, so callers get only View methods on it.
   */
  @NonNull
  public final View lanPrefixLine;

  @NonNull
  public final LinearLayout llLan;

  @NonNull
  public final LinearLayout remoteTipsLayout;

  @NonNull
  public final LinearLayout russiaTipsLayout;

  @NonNull
  public final TextView tvDnsType;

  @NonNull
  public final TextView tvInternetType;

  @NonNull
  public final TextView tvLanType;

  /**
   * The arguments are positional. etDnsPrimary and etDnsSecondary share a type and sit next to
   * each other, so swapping them would compile without complaint and cross the two fields.
   */
  private EmActivityIpv6Binding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull CleanableEditText etDnsPrimary, @NonNull CleanableEditText etDnsSecondary,
      @NonNull RightEditText etLanPrefix, @NonNull EmCustomToolbarLayoutBinding header,
      @NonNull TextView ipv6Addr, @NonNull LinearLayout ipv6DnsLayout,
      @NonNull LinearLayout ipv6DnsLayoutManual, @NonNull LinearLayout ipv6LanTypeLayout,
      @NonNull LinearLayout ipv6Layout, @NonNull ToggleButton ipv6Switch,
      @NonNull FrameLayout ipv6WanFragment, @NonNull LinearLayout ipv6WanTypeLayout,
      @NonNull LinearLayout lanPrefixLayout, @NonNull View lanPrefixLine,
      @NonNull LinearLayout llLan, @NonNull LinearLayout remoteTipsLayout,
      @NonNull LinearLayout russiaTipsLayout, @NonNull TextView tvDnsType,
      @NonNull TextView tvInternetType, @NonNull TextView tvLanType) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etDnsPrimary = etDnsPrimary;
    this.etDnsSecondary = etDnsSecondary;
    this.etLanPrefix = etLanPrefix;
    this.header = header;
    this.ipv6Addr = ipv6Addr;
    this.ipv6DnsLayout = ipv6DnsLayout;
    this.ipv6DnsLayoutManual = ipv6DnsLayoutManual;
    this.ipv6LanTypeLayout = ipv6LanTypeLayout;
    this.ipv6Layout = ipv6Layout;
    this.ipv6Switch = ipv6Switch;
    this.ipv6WanFragment = ipv6WanFragment;
    this.ipv6WanTypeLayout = ipv6WanTypeLayout;
    this.lanPrefixLayout = lanPrefixLayout;
    this.lanPrefixLine = lanPrefixLine;
    this.llLan = llLan;
    this.remoteTipsLayout = remoteTipsLayout;
    this.russiaTipsLayout = russiaTipsLayout;
    this.tvDnsType = tvDnsType;
    this.tvInternetType = tvInternetType;
    this.tvLanType = tvLanType;
  }

  /**
   * Returns the LinearLayout that bind received, without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static EmActivityIpv6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityIpv6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching by hand afterwards keeps root as the inflated
    // layout's own root, which bind needs, rather than parent.
    View root = inflater.inflate(R.layout.em_activity_ipv6, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as every id below exists and the root is a
   * LinearLayout.
   */
  @NonNull
  public static EmActivityIpv6Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // id is set before each search, so a break leaves it on the failed lookup. If et_lan_prefix
    // and tv_lan_type are both absent, the search stops at et_lan_prefix, fourth in order, and
    // only that name reaches the message.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_dns_primary;
      CleanableEditText etDnsPrimary = ViewBindings.findChildViewById(rootView, id);
      if (etDnsPrimary == null) {
        break missingId;
      }

      id = R.id.et_dns_secondary;
      CleanableEditText etDnsSecondary = ViewBindings.findChildViewById(rootView, id);
      if (etDnsSecondary == null) {
        break missingId;
      }

      id = R.id.et_lan_prefix;
      RightEditText etLanPrefix = ViewBindings.findChildViewById(rootView, id);
      if (etLanPrefix == null) {
        break missingId;
      }

      id = R.id.header;
      // Searched as a plain View, then typed by the nested bind two lines below.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.ipv6_addr;
      TextView ipv6Addr = ViewBindings.findChildViewById(rootView, id);
      if (ipv6Addr == null) {
        break missingId;
      }

      id = R.id.ipv6_dns_layout;
      LinearLayout ipv6DnsLayout = ViewBindings.findChildViewById(rootView, id);
      if (ipv6DnsLayout == null) {
        break missingId;
      }

      id = R.id.ipv6_dns_layout_manual;
      LinearLayout ipv6DnsLayoutManual = ViewBindings.findChildViewById(rootView, id);
      if (ipv6DnsLayoutManual == null) {
        break missingId;
      }

      id = R.id.ipv6_lan_type_layout;
      LinearLayout ipv6LanTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (ipv6LanTypeLayout == null) {
        break missingId;
      }

      id = R.id.ipv6_layout;
      LinearLayout ipv6Layout = ViewBindings.findChildViewById(rootView, id);
      if (ipv6Layout == null) {
        break missingId;
      }

      id = R.id.ipv6_switch;
      ToggleButton ipv6Switch = ViewBindings.findChildViewById(rootView, id);
      if (ipv6Switch == null) {
        break missingId;
      }

      id = R.id.ipv6_wan_fragment;
      FrameLayout ipv6WanFragment = ViewBindings.findChildViewById(rootView, id);
      if (ipv6WanFragment == null) {
        break missingId;
      }

      id = R.id.ipv6_wan_type_layout;
      LinearLayout ipv6WanTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (ipv6WanTypeLayout == null) {
        break missingId;
      }

      id = R.id.lan_prefix_layout;
      LinearLayout lanPrefixLayout = ViewBindings.findChildViewById(rootView, id);
      if (lanPrefixLayout == null) {
        break missingId;
      }

      // Looked up like the others, so even this plain View must be present for bind to succeed.
      id = R.id.lan_prefix_line;
      View lanPrefixLine = ViewBindings.findChildViewById(rootView, id);
      if (lanPrefixLine == null) {
        break missingId;
      }

      id = R.id.ll_lan;
      LinearLayout llLan = ViewBindings.findChildViewById(rootView, id);
      if (llLan == null) {
        break missingId;
      }

      id = R.id.remote_tips_layout;
      LinearLayout remoteTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (remoteTipsLayout == null) {
        break missingId;
      }

      id = R.id.russia_tips_layout;
      LinearLayout russiaTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (russiaTipsLayout == null) {
        break missingId;
      }

      id = R.id.tv_dns_type;
      TextView tvDnsType = ViewBindings.findChildViewById(rootView, id);
      if (tvDnsType == null) {
        break missingId;
      }

      id = R.id.tv_internet_type;
      TextView tvInternetType = ViewBindings.findChildViewById(rootView, id);
      if (tvInternetType == null) {
        break missingId;
      }

      id = R.id.tv_lan_type;
      TextView tvLanType = ViewBindings.findChildViewById(rootView, id);
      if (tvLanType == null) {
        break missingId;
      }

      // Constructed only after all twenty-one lookups pass. The LinearLayout cast is first applied
      // here, so a wrong root type surfaces as a ClassCastException at this point.
      return new EmActivityIpv6Binding((LinearLayout) rootView, btnSave, etDnsPrimary,
          etDnsSecondary, etLanPrefix, binding_header, ipv6Addr, ipv6DnsLayout,
          ipv6DnsLayoutManual, ipv6LanTypeLayout, ipv6Layout, ipv6Switch, ipv6WanFragment,
          ipv6WanTypeLayout, lanPrefixLayout, lanPrefixLine, llLan, remoteTipsLayout,
          russiaTipsLayout, tvDnsType, tvInternetType, tvLanType);
    }
    // Converts the integer id left by the break into its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
