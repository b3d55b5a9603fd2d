/*
 * Binds the mesh_activity_timezone_search layout: a CleanableEditText, a RecyclerView and a view
 * with id tv_cancel, all required. inflate builds the tree, and bind checks the three ids in
 * order. bind then returns a holder, or throws NullPointerException with the name of the first one
 * missing.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;

/**
 * Binding for res/layout/mesh_activity_timezone_search.xml.
 */
public final class MeshActivityTimezoneSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CleanableEditText etSearch;

  /**
   * bind only locates this view and sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvTimezone;

  /**
   * Declared as a plain View, so bind accepts any widget class under tv_cancel, and callers get
   * only View methods unless they cast.
   */
  @NonNull
  public final View tvCancel;

  private MeshActivityTimezoneSearchBinding(@NonNull LinearLayout rootView,
      @NonNull CleanableEditText etSearch, @NonNull RecyclerView rvTimezone,
      @NonNull View tvCancel) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.rvTimezone = rvTimezone;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeshActivityTimezoneSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeshActivityTimezoneSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the value bind receives; with true, the inflater
    // would return parent.
    View root = inflater.inflate(R.layout.mesh_activity_timezone_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeshActivityTimezoneSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_search;
      CleanableEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.rv_timezone;
      RecyclerView rvTimezone = ViewBindings.findChildViewById(rootView, id);
      if (rvTimezone == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      View tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout. Any lookup failure has
      // already left the block before this point.
      return new MeshActivityTimezoneSearchBinding((LinearLayout) rootView, etSearch, rvTimezone,
          tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
