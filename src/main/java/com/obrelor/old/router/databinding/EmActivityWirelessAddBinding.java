/*
 * Wraps the wireless add layout with typed references to a back button, the toolbar header, an
 * add-node image and label, and an error tip text. The one-argument inflate delegates with a null
 * parent and no attaching. Both inflate paths end in bind, which resolves the five children in
 * declaration order and constructs the binding only when all are present. The instance keeps no
 * state beyond these final references.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/em_activity_wireless_add.xml.
 */
public final class EmActivityWirelessAddBinding implements ViewBinding {
  /**
   * The root is a LinearLayout; bind casts to that type only after every child lookup has passed,
   * so a missing id is reported before a wrong root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final ImageView ivAddNode4;

  @NonNull
  public final TextView tvAddNode4;

  @NonNull
  public final TextView tvErrorTipIptv;

  private EmActivityWirelessAddBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull EmCustomToolbarLayoutBinding header, @NonNull ImageView ivAddNode4,
      @NonNull TextView tvAddNode4,
      @NonNull TextView tvErrorTipIptv) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.header = header;
    this.ivAddNode4 = ivAddNode4;
    this.tvAddNode4 = tvAddNode4;
    this.tvErrorTipIptv = tvErrorTipIptv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivityWirelessAddBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the root element are not turned into layout
    // parameters, and passing false keeps the null parent away from addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityWirelessAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.em_activity_wireless_add, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation, so the returned binding always describes the inflated
      // subtree, never the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityWirelessAddBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the throw below can report which id broke out of the block.
    int id;
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is fetched as a plain View and bound separately, so a failure inside the
      // toolbar names a toolbar id rather than header.
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.iv_add_node4;
      ImageView ivAddNode4 = ViewBindings.findChildViewById(rootView, id);
      if (ivAddNode4 == null) {
        break missingId;
      }

      id = R.id.tv_add_node4;
      TextView tvAddNode4 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNode4 == null) {
        break missingId;
      }

      id = R.id.tv_error_tip_iptv;
      TextView tvErrorTipIptv = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTipIptv == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views, matching the @NonNull
      // parameters of the constructor.
      return new EmActivityWirelessAddBinding((LinearLayout) rootView, btnBack, binding_header,
          ivAddNode4, tvAddNode4, tvErrorTipIptv);
    }
    // For example, if tv_error_tip_iptv is absent, the first four lookups pass, id is left at
    // R.id.tv_error_tip_iptv, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
