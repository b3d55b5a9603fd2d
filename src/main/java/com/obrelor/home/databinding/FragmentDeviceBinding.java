/*
 * Binds the device list layout, whose LinearLayout root must hold a PageRefreshLayout and a
 * RecyclerView. inflate creates the tree and then calls bind, which looks up both ids in order.
 * bind returns the binding if both are found and otherwise throws a NullPointerException naming
 * the first missing id.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.obrelor.home.R;

/**
 * Binding for res/layout/fragment_device.xml.
 */
public final class FragmentDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the BRV library's PageRefreshLayout, so its refresh and paging methods are reachable
   * without a cast.
   */
  @NonNull
  public final PageRefreshLayout layoutState;

  /**
   * The RecyclerView that callers give an adapter and layout manager; the binding itself sets
   * neither.
   */
  @NonNull
  public final RecyclerView listHomeDevice;

  private FragmentDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull PageRefreshLayout layoutState, @NonNull RecyclerView listHomeDevice) {
    this.rootView = rootView;
    this.layoutState = layoutState;
    this.listHomeDevice = listHomeDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the new root as the return value; a parent, if given, only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.fragment_device, parent, false);
    // Requesting attachment needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceBinding bind(@NonNull View rootView) {
    int id;
    // layout_state is checked before list_home_device, so when both are missing the error names
    // layout_state.
    missingId: {
      id = R.id.layout_state;
      PageRefreshLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.list_home_device;
      RecyclerView listHomeDevice = ViewBindings.findChildViewById(rootView, id);
      if (listHomeDevice == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentDeviceBinding((LinearLayout) rootView, layoutState, listHomeDevice);
    }
    // Reached only by a break; the resource name of the failing id forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
