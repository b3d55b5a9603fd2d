/*
 * Binds the activity_vpn_config layout (a select button, a state layout, a config list and an
 * included toolbar) to typed fields. inflate inflates the layout and hands the root to bind. bind
 * checks each required child in turn and throws on the first one absent; only when all are present
 * does it call the private constructor.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.obrelor.old.router.R;

public final class ActivityVpnConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSelect;

  @NonNull
  public final StateLayout layoutState;

  @NonNull
  public final RecyclerView listConfig;

  /**
   * Holds the nested binding of the included toolbar layout, so the toolbar's views are reached
   * through this object.
   */
  @NonNull
  public final EmCustomToolbarLayoutBinding toolbar;

  private ActivityVpnConfigBinding(@NonNull LinearLayout rootView, @NonNull Button btnSelect,
      @NonNull StateLayout layoutState, @NonNull RecyclerView listConfig,
      @NonNull EmCustomToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.layoutState = layoutState;
    this.listConfig = listConfig;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVpnConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVpnConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from that parent without
    // attaching it. addView then attaches it only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_vpn_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVpnConfigBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_select, layout_state, list_config, then toolbar. id is set before each one,
    // so the thrown message names whichever is missing first.
    missingId: {
      id = R.id.btn_select;
      Button btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.layout_state;
      StateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.list_config;
      RecyclerView listConfig = ViewBindings.findChildViewById(rootView, id);
      if (listConfig == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      EmCustomToolbarLayoutBinding binding_toolbar = EmCustomToolbarLayoutBinding.bind(toolbar);

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityVpnConfigBinding((LinearLayout) rootView, btnSelect, layoutState,
          listConfig, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
