/*
 * Wraps the choose-net guide layout's root LinearLayout and seven views beneath it in one object,
 * so callers read fields instead of calling findViewById. Both inflate overloads end in bind,
 * which looks up each required id in a fixed order, builds the nested header binding, and either
 * returns an instance with every field set or throws naming the first id it could not find.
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
 * Binding for res/layout/g0_activity_guide_choose_net.xml.
 */
public final class G0ActivityGuideChooseNetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dhcpSug;

  /**
   * Holds a second binding built by LayoutHeaderSaveBinding.bind from the view with id header, so
   * that layout's own views are reached through this object rather than through fields here.
   */
  @NonNull
  public final LayoutHeaderSaveBinding header;

  @NonNull
  public final RelativeLayout idDhcpItem;

  @NonNull
  public final RelativeLayout idPpoeItem;

  @NonNull
  public final RelativeLayout idStaticItem;

  @NonNull
  public final TextView pppoeSug;

  @NonNull
  public final TextView staticSug;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling this.
   */
  private G0ActivityGuideChooseNetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dhcpSug,
      @NonNull LayoutHeaderSaveBinding header,
      @NonNull RelativeLayout idDhcpItem, @NonNull RelativeLayout idPpoeItem,
      @NonNull RelativeLayout idStaticItem, @NonNull TextView pppoeSug, @NonNull TextView staticSug) {
    this.rootView = rootView;
    this.dhcpSug = dhcpSug;
    this.header = header;
    this.idDhcpItem = idDhcpItem;
    this.idPpoeItem = idPpoeItem;
    this.idStaticItem = idStaticItem;
    this.pppoeSug = pppoeSug;
    this.staticSug = staticSug;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static G0ActivityGuideChooseNetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the inflater has no parent layout
    // params to give the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static G0ActivityGuideChooseNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach and the attach is done by hand below, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.g0_activity_guide_choose_net, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static G0ActivityGuideChooseNetBinding bind(@NonNull View rootView) {
    // id is set before each lookup and so always holds the last id tried; if dhcp_sug is found but
    // header is not, the break leaves id equal to R.id.header for the message below.
    int id;
    missingId: {
      id = R.id.dhcp_sug;
      TextView dhcpSug = ViewBindings.findChildViewById(rootView, id);
      if (dhcpSug == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      LayoutHeaderSaveBinding binding_header = LayoutHeaderSaveBinding.bind(header);

      id = R.id.id_dhcp_item;
      RelativeLayout idDhcpItem = ViewBindings.findChildViewById(rootView, id);
      if (idDhcpItem == null) {
        break missingId;
      }

      id = R.id.id_ppoe_item;
      RelativeLayout idPpoeItem = ViewBindings.findChildViewById(rootView, id);
      if (idPpoeItem == null) {
        break missingId;
      }

      id = R.id.id_static_item;
      RelativeLayout idStaticItem = ViewBindings.findChildViewById(rootView, id);
      if (idStaticItem == null) {
        break missingId;
      }

      id = R.id.pppoe_sug;
      TextView pppoeSug = ViewBindings.findChildViewById(rootView, id);
      if (pppoeSug == null) {
        break missingId;
      }

      id = R.id.static_sug;
      TextView staticSug = ViewBindings.findChildViewById(rootView, id);
      if (staticSug == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new G0ActivityGuideChooseNetBinding((LinearLayout) rootView, dhcpSug,
          binding_header, idDhcpItem, idPpoeItem, idStaticItem, pppoeSug, staticSug);
    }
    // Reached only through a break; getResourceName gives the package:type/entry form, so a
    // missing static_sug yields a message ending in ":id/static_sug".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
