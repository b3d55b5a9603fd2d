/*
 * Wraps fragment_default_recycler, a LinearLayout holding a com.drake.brv PageRefreshLayout and a
 * RecyclerView. inflate creates the tree and calls bind. bind finds both views by ID, layout_state
 * first, and throws naming the first missing one; otherwise it stores them in final fields.
 */
package com.obrelor.router.databinding;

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
import com.obrelor.router.R;

/**
 * Binding for res/layout/fragment_default_recycler.xml.
 */
public final class FragmentDefaultRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PageRefreshLayout layoutState;

  @NonNull
  public final RecyclerView listDevice;

  private FragmentDefaultRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull PageRefreshLayout layoutState, @NonNull RecyclerView listDevice) {
    this.rootView = rootView;
    this.layoutState = layoutState;
    this.listDevice = listDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDefaultRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDefaultRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless; any attach happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_default_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDefaultRecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_state;
      // The refresh layout is checked first, so a layout lacking both views reports layout_state.
      PageRefreshLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.list_device;
      // The cast to RecyclerView happens on assignment, so a list_device view of another class
      // throws ClassCastException instead of reaching the error path.
      RecyclerView listDevice = ViewBindings.findChildViewById(rootView, id);
      if (listDevice == null) {
        break missingId;
      }

      return new FragmentDefaultRecyclerBinding((LinearLayout) rootView, layoutState, listDevice);
    }
    // Reached when either lookup fails; id tells which one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
