/*
 * Binds the mesh_activity_guide_choose_net layout: a LinearLayout root with ten child entries,
 * among them three TextViews, three RelativeLayouts, three views kept as plain View and a nested
 * LayoutHeaderSaveBinding. Both inflate overloads pass the new root to bind, which resolves the
 * IDs in a fixed order, builds the header binding as soon as header is found and throws a
 * NullPointerException naming the first missing ID. A successful bind returns an object whose
 * public fields never change.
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
 * Binding for res/layout/mesh_activity_guide_choose_net.xml.
 */
public final class MeshActivityGuideChooseNetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dhcpSug;

  /**
   * Nested binding over the view found under header, so btn_back, header_title and tv_save inside
   * it are required too.
   */
  @NonNull
  public final LayoutHeaderSaveBinding header;

  /**
   * Kept as plain View, so any view class under id_dhcp_item satisfies bind; callers needing more
   * than View methods must cast it themselves.
   */
  @NonNull
  public final View idDhcpItem;

  @NonNull
  public final View idPpoeItem;

  @NonNull
  public final View idStaticItem;

  @NonNull
  public final TextView pppoeSug;

  @NonNull
  public final RelativeLayout russiaL2tpLayout;

  @NonNull
  public final RelativeLayout russiaPppoeLayout;

  @NonNull
  public final RelativeLayout russiaPptpLayout;

  @NonNull
  public final TextView staticSug;

  private MeshActivityGuideChooseNetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dhcpSug,
      @NonNull LayoutHeaderSaveBinding header,
      @NonNull View idDhcpItem, @NonNull View idPpoeItem, @NonNull View idStaticItem,
      @NonNull TextView pppoeSug, @NonNull RelativeLayout russiaL2tpLayout,
      @NonNull RelativeLayout russiaPppoeLayout, @NonNull RelativeLayout russiaPptpLayout,
      @NonNull TextView staticSug) {
    this.rootView = rootView;
    this.dhcpSug = dhcpSug;
    this.header = header;
    this.idDhcpItem = idDhcpItem;
    this.idPpoeItem = idPpoeItem;
    this.idStaticItem = idStaticItem;
    this.pppoeSug = pppoeSug;
    this.russiaL2tpLayout = russiaL2tpLayout;
    this.russiaPppoeLayout = russiaPppoeLayout;
    this.russiaPptpLayout = russiaPptpLayout;
    this.staticSug = staticSug;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeshActivityGuideChooseNetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeshActivityGuideChooseNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters; addView attaches the root when attachToParent is true,
    // needing a non-null parent.
    View root = inflater.inflate(R.layout.mesh_activity_guide_choose_net, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeshActivityGuideChooseNetBinding bind(@NonNull View rootView) {
    // Order matters for errors: dhcp_sug is checked before header, so a layout lacking both
    // reports dhcp_sug.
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
      // Binding the header here means a missing btn_back, header_title or tv_save throws from
      // LayoutHeaderSaveBinding.bind before id_dhcp_item is looked up.
      LayoutHeaderSaveBinding binding_header = LayoutHeaderSaveBinding.bind(header);

      id = R.id.id_dhcp_item;
      View idDhcpItem = ViewBindings.findChildViewById(rootView, id);
      if (idDhcpItem == null) {
        break missingId;
      }

      id = R.id.id_ppoe_item;
      View idPpoeItem = ViewBindings.findChildViewById(rootView, id);
      if (idPpoeItem == null) {
        break missingId;
      }

      id = R.id.id_static_item;
      View idStaticItem = ViewBindings.findChildViewById(rootView, id);
      if (idStaticItem == null) {
        break missingId;
      }

      id = R.id.pppoe_sug;
      TextView pppoeSug = ViewBindings.findChildViewById(rootView, id);
      if (pppoeSug == null) {
        break missingId;
      }

      id = R.id.russia_l2tp_layout;
      RelativeLayout russiaL2tpLayout = ViewBindings.findChildViewById(rootView, id);
      if (russiaL2tpLayout == null) {
        break missingId;
      }

      id = R.id.russia_pppoe_layout;
      RelativeLayout russiaPppoeLayout = ViewBindings.findChildViewById(rootView, id);
      if (russiaPppoeLayout == null) {
        break missingId;
      }

      id = R.id.russia_pptp_layout;
      RelativeLayout russiaPptpLayout = ViewBindings.findChildViewById(rootView, id);
      if (russiaPptpLayout == null) {
        break missingId;
      }

      id = R.id.static_sug;
      TextView staticSug = ViewBindings.findChildViewById(rootView, id);
      if (staticSug == null) {
        break missingId;
      }

      // Reached only when all ten entries resolved; the root must also be a LinearLayout for the
      // cast to pass.
      return new MeshActivityGuideChooseNetBinding((LinearLayout) rootView, dhcpSug,
          binding_header, idDhcpItem, idPpoeItem, idStaticItem, pppoeSug,
          russiaL2tpLayout, russiaPppoeLayout, russiaPptpLayout, staticSug);
    }
    // Example: if every view through russia_pptp_layout is found but static_sug is not, id is
    // R.id.static_sug at the break and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
