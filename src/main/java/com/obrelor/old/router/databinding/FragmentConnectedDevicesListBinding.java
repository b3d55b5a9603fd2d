/*
 * Binds the fragment_connected_devices_list layout, exposing its six required views, including a
 * RecyclerView and a SwipeRefreshLayout, through final typed fields. inflate builds the tree and
 * defers to bind, which resolves the ids in field order and throws a NullPointerException naming
 * the first one not found. The root must be a LinearLayout, since both getRoot and bind treat it
 * as one.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/fragment_connected_devices_list.xml.
 */
public final class FragmentConnectedDevicesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flSnackBarTip;

  @NonNull
  public final LinearLayout idConnectDeivicesNodeviceTip;

  @NonNull
  public final RecyclerView idConnectHostList;

  /**
   * Declared as a plain View, so bind accepts any view type under id_connects_list_contain. Only
   * its absence makes binding fail.
   */
  @NonNull
  public final View idConnectsListContain;

  @NonNull
  public final SwipeRefreshLayout idDevicesRefresh;

  @NonNull
  public final TextView tvEmpty;

  private FragmentConnectedDevicesListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flSnackBarTip, @NonNull LinearLayout idConnectDeivicesNodeviceTip,
      @NonNull RecyclerView idConnectHostList, @NonNull View idConnectsListContain,
      @NonNull SwipeRefreshLayout idDevicesRefresh, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.flSnackBarTip = flSnackBarTip;
    this.idConnectDeivicesNodeviceTip = idConnectDeivicesNodeviceTip;
    this.idConnectHostList = idConnectHostList;
    this.idConnectsListContain = idConnectsListContain;
    this.idDevicesRefresh = idDevicesRefresh;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectedDevicesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, only the detached root is returned. With true, the root is added to
   * parent after inflation. In both cases the parent's layout parameters apply.
   */
  @NonNull
  public static FragmentConnectedDevicesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_connected_devices_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectedDevicesListBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets the one shared throw below report whichever view broke
    // the chain.
    missingId: {
      id = R.id.fl_snack_bar_tip;
      FrameLayout flSnackBarTip = ViewBindings.findChildViewById(rootView, id);
      if (flSnackBarTip == null) {
        break missingId;
      }

      id = R.id.id_connect_deivices_nodevice_tip;
      LinearLayout idConnectDeivicesNodeviceTip = ViewBindings.findChildViewById(rootView, id);
      if (idConnectDeivicesNodeviceTip == null) {
        break missingId;
      }

      id = R.id.id_connect_host_list;
      // The RecyclerView and SwipeRefreshLayout lookups cast to those androidx classes, so the
      // layout must use them, or subclasses, under these ids.
      RecyclerView idConnectHostList = ViewBindings.findChildViewById(rootView, id);
      if (idConnectHostList == null) {
        break missingId;
      }

      id = R.id.id_connects_list_contain;
      View idConnectsListContain = ViewBindings.findChildViewById(rootView, id);
      if (idConnectsListContain == null) {
        break missingId;
      }

      id = R.id.id_devices_refresh;
      SwipeRefreshLayout idDevicesRefresh = ViewBindings.findChildViewById(rootView, id);
      if (idDevicesRefresh == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Every argument here has passed its null check, matching the @NonNull promise on each
      // field.
      return new FragmentConnectedDevicesListBinding((LinearLayout) rootView, flSnackBarTip,
          idConnectDeivicesNodeviceTip, idConnectHostList, idConnectsListContain, idDevicesRefresh,
          tvEmpty);
    }
    // Example: if only tv_empty is missing, the five earlier lookups succeed, the sixth breaks
    // out, and getResourceName turns R.id.tv_empty into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
