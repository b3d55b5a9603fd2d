/*
 * Wraps an inflated item_vpn_config_layout tree whose root is a ConstraintLayout, exposing two
 * ImageViews and five TextViews, plus the root again under a second name. Instances come from
 * inflate, which builds the tree and passes it to bind, or from calling bind directly on an
 * existing view. bind finds each child by id, stops at the first absent one and throws, naming it.
 * itemConfigRoot and the private rootView refer to the same object.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

public final class ItemVpnConfigLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageEdit;

  @NonNull
  public final ImageView imageSelect;

  /**
   * The same object that getRoot returns, not a separate child; bind sets it by casting the root.
   */
  @NonNull
  public final ConstraintLayout itemConfigRoot;

  @NonNull
  public final TextView tvServerLabel;

  @NonNull
  public final TextView tvTypeLabel;

  @NonNull
  public final TextView tvVpnName;

  @NonNull
  public final TextView tvVpnServer;

  @NonNull
  public final TextView tvVpnType;

  private ItemVpnConfigLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageEdit, @NonNull ImageView imageSelect,
      @NonNull ConstraintLayout itemConfigRoot, @NonNull TextView tvServerLabel,
      @NonNull TextView tvTypeLabel, @NonNull TextView tvVpnName, @NonNull TextView tvVpnServer,
      @NonNull TextView tvVpnType) {
    this.rootView = rootView;
    this.imageEdit = imageEdit;
    this.imageSelect = imageSelect;
    this.itemConfigRoot = itemConfigRoot;
    this.tvServerLabel = tvServerLabel;
    this.tvTypeLabel = tvTypeLabel;
    this.tvVpnName = tvVpnName;
    this.tvVpnServer = tvVpnServer;
    this.tvVpnType = tvVpnType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVpnConfigLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVpnConfigLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is this layout's own root. parent supplies
    // layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_vpn_config_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVpnConfigLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id; the first missing view breaks out and is reported below.
    int id;
    missingId: {
      id = R.id.image_edit;
      ImageView imageEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageEdit == null) {
        break missingId;
      }

      id = R.id.image_select;
      ImageView imageSelect = ViewBindings.findChildViewById(rootView, id);
      if (imageSelect == null) {
        break missingId;
      }

      // itemConfigRoot is the root view itself, so it is taken by a cast instead of
      // findChildViewById, which searches only descendants. A root that is not a ConstraintLayout
      // throws ClassCastException here, before the remaining ids are checked.
      ConstraintLayout itemConfigRoot = (ConstraintLayout) rootView;

      id = R.id.tv_server_label;
      TextView tvServerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvServerLabel == null) {
        break missingId;
      }

      id = R.id.tv_type_label;
      TextView tvTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeLabel == null) {
        break missingId;
      }

      id = R.id.tv_vpn_name;
      TextView tvVpnName = ViewBindings.findChildViewById(rootView, id);
      if (tvVpnName == null) {
        break missingId;
      }

      id = R.id.tv_vpn_server;
      TextView tvVpnServer = ViewBindings.findChildViewById(rootView, id);
      if (tvVpnServer == null) {
        break missingId;
      }

      id = R.id.tv_vpn_type;
      TextView tvVpnType = ViewBindings.findChildViewById(rootView, id);
      if (tvVpnType == null) {
        break missingId;
      }

      // rootView and itemConfigRoot are passed as the same object, so getRoot and itemConfigRoot
      // always return the same view.
      return new ItemVpnConfigLayoutBinding((ConstraintLayout) rootView, imageEdit, imageSelect,
          itemConfigRoot, tvServerLabel, tvTypeLabel, tvVpnName, tvVpnServer, tvVpnType);
    }
    // Reached only through a break. id names the first missing child; for example, it is
    // R.id.tv_type_label if image_edit, image_select and tv_server_label were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
