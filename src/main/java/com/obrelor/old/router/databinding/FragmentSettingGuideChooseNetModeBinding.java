/*
 * Binds the fragment_setting_guide_choose_net_mode layout: a header subtree wrapped as a
 * LayoutHeaderSaveBinding, five ImageViews whose ids start with id_choose, and five
 * RelativeLayouts whose ids end in _item. inflate creates the tree and hands its root to bind,
 * which resolves the header first and then the ten other ids in field order. The first id that
 * cannot be found ends binding with a NullPointerException carrying its resource name, so a
 * returned object has every field set.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/fragment_setting_guide_choose_net_mode.xml.
 */
public final class FragmentSettingGuideChooseNetModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the header subtree. Callers reach its views through this object instead of
   * through the root.
   */
  @NonNull
  public final LayoutHeaderSaveBinding headerLayout;

  @NonNull
  public final ImageView idChooseDhcp;

  @NonNull
  public final ImageView idChooseL2TP;

  @NonNull
  public final ImageView idChoosePppoe;

  @NonNull
  public final ImageView idChoosePptp;

  @NonNull
  public final ImageView idChooseStatic;

  @NonNull
  public final RelativeLayout idDhcpItem;

  @NonNull
  public final RelativeLayout idL2tpItem;

  @NonNull
  public final RelativeLayout idPpoeItem;

  @NonNull
  public final RelativeLayout idPptpItem;

  @NonNull
  public final RelativeLayout idStaticItem;

  /**
   * Private because bind is the only caller, and it calls this only after null-checking each of
   * the eleven views it looks up.
   */
  private FragmentSettingGuideChooseNetModeBinding(@NonNull LinearLayout rootView, @NonNull LayoutHeaderSaveBinding headerLayout, @NonNull ImageView idChooseDhcp,
      @NonNull ImageView idChooseL2TP, @NonNull ImageView idChoosePppoe,
      @NonNull ImageView idChoosePptp, @NonNull ImageView idChooseStatic,
      @NonNull RelativeLayout idDhcpItem, @NonNull RelativeLayout idL2tpItem,
      @NonNull RelativeLayout idPpoeItem, @NonNull RelativeLayout idPptpItem,
      @NonNull RelativeLayout idStaticItem) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.idChooseDhcp = idChooseDhcp;
    this.idChooseL2TP = idChooseL2TP;
    this.idChoosePppoe = idChoosePppoe;
    this.idChoosePptp = idChoosePptp;
    this.idChooseStatic = idChooseStatic;
    this.idDhcpItem = idDhcpItem;
    this.idL2tpItem = idL2tpItem;
    this.idPpoeItem = idPpoeItem;
    this.idPptpItem = idPptpItem;
    this.idStaticItem = idStaticItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingGuideChooseNetModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it returns the layout root rather than parent. The
   * manual addView then attaches the root when requested.
   */
  @NonNull
  public static FragmentSettingGuideChooseNetModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_setting_guide_choose_net_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingGuideChooseNetModeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break out of this labelled block leaves id naming the
    // missing view for the throw below.
    missingId: {
      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // The header is bound before the remaining lookups run, so an exception from inside it
      // propagates before any of the other ten ids is checked.
      LayoutHeaderSaveBinding binding_headerLayout = LayoutHeaderSaveBinding.bind(headerLayout);

      id = R.id.id_choose_dhcp;
      ImageView idChooseDhcp = ViewBindings.findChildViewById(rootView, id);
      if (idChooseDhcp == null) {
        break missingId;
      }

      // findChildViewById is generic, so this assignment casts to ImageView. A different view type
      // under id_choose_L2TP throws ClassCastException.
      id = R.id.id_choose_L2TP;
      ImageView idChooseL2TP = ViewBindings.findChildViewById(rootView, id);
      if (idChooseL2TP == null) {
        break missingId;
      }

      id = R.id.id_choose_pppoe;
      ImageView idChoosePppoe = ViewBindings.findChildViewById(rootView, id);
      if (idChoosePppoe == null) {
        break missingId;
      }

      id = R.id.id_choose_pptp;
      ImageView idChoosePptp = ViewBindings.findChildViewById(rootView, id);
      if (idChoosePptp == null) {
        break missingId;
      }

      id = R.id.id_choose_static;
      ImageView idChooseStatic = ViewBindings.findChildViewById(rootView, id);
      if (idChooseStatic == null) {
        break missingId;
      }

      // From here the lookups switch to RelativeLayout, so the _item views must be RelativeLayouts
      // or subclasses.
      id = R.id.id_dhcp_item;
      RelativeLayout idDhcpItem = ViewBindings.findChildViewById(rootView, id);
      if (idDhcpItem == null) {
        break missingId;
      }

      id = R.id.id_l2tp_item;
      RelativeLayout idL2tpItem = ViewBindings.findChildViewById(rootView, id);
      if (idL2tpItem == null) {
        break missingId;
      }

      id = R.id.id_ppoe_item;
      RelativeLayout idPpoeItem = ViewBindings.findChildViewById(rootView, id);
      if (idPpoeItem == null) {
        break missingId;
      }

      id = R.id.id_pptp_item;
      RelativeLayout idPptpItem = ViewBindings.findChildViewById(rootView, id);
      if (idPptpItem == null) {
        break missingId;
      }

      id = R.id.id_static_item;
      RelativeLayout idStaticItem = ViewBindings.findChildViewById(rootView, id);
      if (idStaticItem == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the root passed in is not a
      // LinearLayout.
      return new FragmentSettingGuideChooseNetModeBinding((LinearLayout) rootView,
          binding_headerLayout, idChooseDhcp, idChooseL2TP, idChoosePppoe,
          idChoosePptp, idChooseStatic, idDhcpItem, idL2tpItem, idPpoeItem, idPptpItem,
          idStaticItem);
    }
    // Example: if only id_static_item is missing, the header and the nine earlier lookups succeed,
    // the last one breaks out, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
