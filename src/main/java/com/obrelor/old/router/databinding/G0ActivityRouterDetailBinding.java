/*
 * Binds the router detail layout's root LinearLayout to 31 views beneath it: a nested toolbar
 * binding, three LinearLayouts with wan2 to wan4 ids, a RelativeLayout, and 26 TextViews, most in
 * value and title pairs for wan ip and wan mac numbers 1 to 4. inflate creates the layout and
 * passes it to bind, which looks up every id in alphabetical order of the id names and returns a
 * fully populated instance or throws NullPointerException naming the first id absent. The fields
 * are final and never change once bind has built the object.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/g0_activity_router_detail.xml.
 */
public final class G0ActivityRouterDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by EmCustomToolbarLayoutBinding.bind from the view with id header, so the toolbar's
   * views are fields of that object, not of this one.
   */
  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  /**
   * llWan2 to llWan4 are separate LinearLayouts; no wan1 counterpart is bound.
   */
  @NonNull
  public final LinearLayout llWan2;

  @NonNull
  public final LinearLayout llWan3;

  @NonNull
  public final LinearLayout llWan4;

  @NonNull
  public final RelativeLayout rlNameItem;

  @NonNull
  public final TextView tvApDelete;

  @NonNull
  public final TextView tvApname;

  @NonNull
  public final TextView tvLanIp;

  @NonNull
  public final TextView tvLanMac;

  @NonNull
  public final TextView tvRouterType;

  @NonNull
  public final TextView tvRouterVersion;

  /**
   * tvWan1Title to tvWan4Title are four more TextViews, found by ids separate from the tv_wan_ip
   * and tv_wan_mac ids below.
   */
  @NonNull
  public final TextView tvWan1Title;

  @NonNull
  public final TextView tvWan2Title;

  @NonNull
  public final TextView tvWan3Title;

  @NonNull
  public final TextView tvWan4Title;

  /**
   * Each of tvWanIp1 to tvWanIp4 has its own title TextView found by an id with _title appended;
   * the tvWanMac fields follow the same pattern.
   */
  @NonNull
  public final TextView tvWanIp1;

  @NonNull
  public final TextView tvWanIp1Title;

  @NonNull
  public final TextView tvWanIp2;

  @NonNull
  public final TextView tvWanIp2Title;

  @NonNull
  public final TextView tvWanIp3;

  @NonNull
  public final TextView tvWanIp3Title;

  @NonNull
  public final TextView tvWanIp4;

  @NonNull
  public final TextView tvWanIp4Title;

  /**
   * tvWanMac1 to tvWanMac4 and their title fields make eight TextViews, bound in the same
   * number-then-title order as the ip fields.
   */
  @NonNull
  public final TextView tvWanMac1;

  @NonNull
  public final TextView tvWanMac1Title;

  @NonNull
  public final TextView tvWanMac2;

  @NonNull
  public final TextView tvWanMac2Title;

  @NonNull
  public final TextView tvWanMac3;

  @NonNull
  public final TextView tvWanMac3Title;

  @NonNull
  public final TextView tvWanMac4;

  @NonNull
  public final TextView tvWanMac4Title;

  /**
   * Private, so bind is the only caller; the 32 parameters follow bind's lookup order with the
   * header binding first, and that order must match the argument list at the end of bind.
   */
  private G0ActivityRouterDetailBinding(@NonNull LinearLayout rootView,
      @NonNull EmCustomToolbarLayoutBinding header,
      @NonNull LinearLayout llWan2, @NonNull LinearLayout llWan3, @NonNull LinearLayout llWan4,
      @NonNull RelativeLayout rlNameItem, @NonNull TextView tvApDelete, @NonNull TextView tvApname,
      @NonNull TextView tvLanIp, @NonNull TextView tvLanMac,
      @NonNull TextView tvRouterType, @NonNull TextView tvRouterVersion,
      @NonNull TextView tvWan1Title, @NonNull TextView tvWan2Title,
      @NonNull TextView tvWan3Title, @NonNull TextView tvWan4Title, @NonNull TextView tvWanIp1,
      @NonNull TextView tvWanIp1Title, @NonNull TextView tvWanIp2, @NonNull TextView tvWanIp2Title,
      @NonNull TextView tvWanIp3, @NonNull TextView tvWanIp3Title, @NonNull TextView tvWanIp4,
      @NonNull TextView tvWanIp4Title, @NonNull TextView tvWanMac1,
      @NonNull TextView tvWanMac1Title, @NonNull TextView tvWanMac2,
      @NonNull TextView tvWanMac2Title, @NonNull TextView tvWanMac3,
      @NonNull TextView tvWanMac3Title, @NonNull TextView tvWanMac4,
      @NonNull TextView tvWanMac4Title) {
    this.rootView = rootView;
    this.header = header;
    this.llWan2 = llWan2;
    this.llWan3 = llWan3;
    this.llWan4 = llWan4;
    this.rlNameItem = rlNameItem;
    this.tvApDelete = tvApDelete;
    this.tvApname = tvApname;
    this.tvLanIp = tvLanIp;
    this.tvLanMac = tvLanMac;
    this.tvRouterType = tvRouterType;
    this.tvRouterVersion = tvRouterVersion;
    this.tvWan1Title = tvWan1Title;
    this.tvWan2Title = tvWan2Title;
    this.tvWan3Title = tvWan3Title;
    this.tvWan4Title = tvWan4Title;
    this.tvWanIp1 = tvWanIp1;
    this.tvWanIp1Title = tvWanIp1Title;
    this.tvWanIp2 = tvWanIp2;
    this.tvWanIp2Title = tvWanIp2Title;
    this.tvWanIp3 = tvWanIp3;
    this.tvWanIp3Title = tvWanIp3Title;
    this.tvWanIp4 = tvWanIp4;
    this.tvWanIp4Title = tvWanIp4Title;
    this.tvWanMac1 = tvWanMac1;
    this.tvWanMac1Title = tvWanMac1Title;
    this.tvWanMac2 = tvWanMac2;
    this.tvWanMac2Title = tvWanMac2Title;
    this.tvWanMac3 = tvWanMac3;
    this.tvWanMac3Title = tvWanMac3Title;
    this.tvWanMac4 = tvWanMac4;
    this.tvWanMac4Title = tvWanMac4Title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static G0ActivityRouterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is inflated without a parent and not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static G0ActivityRouterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true the root is attached by the
    // addView below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.g0_activity_router_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static G0ActivityRouterDetailBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the missing view; if tv_wan_ip3 is
    // absent, id is R.id.tv_wan_ip3 and tv_wan_ip3_title onward are never looked up.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // header is the alphabetically first id, so this nested bind runs before any other lookup;
      // an exception thrown from it leaves this method before ll_wan2 is checked.
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.ll_wan2;
      LinearLayout llWan2 = ViewBindings.findChildViewById(rootView, id);
      if (llWan2 == null) {
        break missingId;
      }

      id = R.id.ll_wan3;
      LinearLayout llWan3 = ViewBindings.findChildViewById(rootView, id);
      if (llWan3 == null) {
        break missingId;
      }

      id = R.id.ll_wan4;
      LinearLayout llWan4 = ViewBindings.findChildViewById(rootView, id);
      if (llWan4 == null) {
        break missingId;
      }

      id = R.id.rl_name_item;
      RelativeLayout rlNameItem = ViewBindings.findChildViewById(rootView, id);
      if (rlNameItem == null) {
        break missingId;
      }

      id = R.id.tv_ap_delete;
      TextView tvApDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvApDelete == null) {
        break missingId;
      }

      id = R.id.tv_apname;
      TextView tvApname = ViewBindings.findChildViewById(rootView, id);
      if (tvApname == null) {
        break missingId;
      }

      id = R.id.tv_lan_ip;
      TextView tvLanIp = ViewBindings.findChildViewById(rootView, id);
      if (tvLanIp == null) {
        break missingId;
      }

      id = R.id.tv_lan_mac;
      TextView tvLanMac = ViewBindings.findChildViewById(rootView, id);
      if (tvLanMac == null) {
        break missingId;
      }

      id = R.id.tv_router_type;
      TextView tvRouterType = ViewBindings.findChildViewById(rootView, id);
      if (tvRouterType == null) {
        break missingId;
      }

      id = R.id.tv_router_version;
      TextView tvRouterVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvRouterVersion == null) {
        break missingId;
      }

      // From here the lookups run tv_wan1_title to tv_wan4_title, then tv_wan_ipN and
      // tv_wan_ipN_title per number, then the same for tv_wan_mac, matching the alphabetical order
      // of the id names.
      id = R.id.tv_wan1_title;
      TextView tvWan1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvWan1Title == null) {
        break missingId;
      }

      id = R.id.tv_wan2_title;
      TextView tvWan2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvWan2Title == null) {
        break missingId;
      }

      id = R.id.tv_wan3_title;
      TextView tvWan3Title = ViewBindings.findChildViewById(rootView, id);
      if (tvWan3Title == null) {
        break missingId;
      }

      id = R.id.tv_wan4_title;
      TextView tvWan4Title = ViewBindings.findChildViewById(rootView, id);
      if (tvWan4Title == null) {
        break missingId;
      }

      id = R.id.tv_wan_ip1;
      TextView tvWanIp1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWanIp1 == null) {
        break missingId;
      }

      id = R.id.tv_wan_ip1_title;
      TextView tvWanIp1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvWanIp1Title == null) {
        break missingId;
      }

      id = R.id.tv_wan_ip2;
      TextView tvWanIp2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWanIp2 == null) {
        break missingId;
      }

      id = R.id.tv_wan_ip2_title;
      TextView tvWanIp2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvWanIp2Title == null) {
        break missingId;
      }

      id = R.id.tv_wan_ip3;
      TextView tvWanIp3 = ViewBindings.findChildViewById(rootView, id);
      if (tvWanIp3 == null) {
        break missingId;
      }

      id = R.id.tv_wan_ip3_title;
      TextView tvWanIp3Title = ViewBindings.findChildViewById(rootView, id);
      if (tvWanIp3Title == null) {
        break missingId;
      }

      id = R.id.tv_wan_ip4;
      TextView tvWanIp4 = ViewBindings.findChildViewById(rootView, id);
      if (tvWanIp4 == null) {
        break missingId;
      }

      id = R.id.tv_wan_ip4_title;
      TextView tvWanIp4Title = ViewBindings.findChildViewById(rootView, id);
      if (tvWanIp4Title == null) {
        break missingId;
      }

      id = R.id.tv_wan_mac1;
      TextView tvWanMac1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWanMac1 == null) {
        break missingId;
      }

      id = R.id.tv_wan_mac1_title;
      TextView tvWanMac1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvWanMac1Title == null) {
        break missingId;
      }

      id = R.id.tv_wan_mac2;
      TextView tvWanMac2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWanMac2 == null) {
        break missingId;
      }

      id = R.id.tv_wan_mac2_title;
      TextView tvWanMac2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvWanMac2Title == null) {
        break missingId;
      }

      id = R.id.tv_wan_mac3;
      TextView tvWanMac3 = ViewBindings.findChildViewById(rootView, id);
      if (tvWanMac3 == null) {
        break missingId;
      }

      id = R.id.tv_wan_mac3_title;
      TextView tvWanMac3Title = ViewBindings.findChildViewById(rootView, id);
      if (tvWanMac3Title == null) {
        break missingId;
      }

      id = R.id.tv_wan_mac4;
      TextView tvWanMac4 = ViewBindings.findChildViewById(rootView, id);
      if (tvWanMac4 == null) {
        break missingId;
      }

      id = R.id.tv_wan_mac4_title;
      TextView tvWanMac4Title = ViewBindings.findChildViewById(rootView, id);
      if (tvWanMac4Title == null) {
        break missingId;
      }

      // Reached only when all 31 lookups succeeded; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new G0ActivityRouterDetailBinding((LinearLayout) rootView, binding_header,
          llWan2, llWan3, llWan4, rlNameItem, tvApDelete, tvApname, tvLanIp, tvLanMac,
          tvRouterType, tvRouterVersion, tvWan1Title, tvWan2Title, tvWan3Title,
          tvWan4Title, tvWanIp1, tvWanIp1Title, tvWanIp2, tvWanIp2Title, tvWanIp3, tvWanIp3Title,
          tvWanIp4, tvWanIp4Title, tvWanMac1, tvWanMac1Title, tvWanMac2, tvWanMac2Title, tvWanMac3,
          tvWanMac3Title, tvWanMac4, tvWanMac4Title);
    }
    // Reached only through a break; getResourceName gives the package:type/entry form, so a
    // missing tv_wan_mac4_title gives a message ending in ":id/tv_wan_mac4_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
