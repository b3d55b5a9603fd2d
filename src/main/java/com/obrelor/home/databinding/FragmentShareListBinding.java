/*
 * Binds the fragment_share_list layout, exposing its PageRefreshLayout and RecyclerView as final
 * fields of one object. Inflation feeds bind, which requires both children and throws, naming the
 * first one it cannot find.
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
 * Binding for res/layout/fragment_share_list.xml.
 */
public final class FragmentShareListBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class; any other root type fails
   * with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PageRefreshLayout layoutState;

  @NonNull
  public final RecyclerView listShare;

  private FragmentShareListBinding(@NonNull LinearLayout rootView,
      @NonNull PageRefreshLayout layoutState, @NonNull RecyclerView listShare) {
    this.rootView = rootView;
    this.layoutState = layoutState;
    this.listShare = listShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params here, so the view returned is the layout
    // root whatever attachToParent is.
    View root = inflater.inflate(R.layout.fragment_share_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attaching; otherwise a NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first failure. If both layout_state and list_share are absent, only
    // layout_state is reported because it is checked first.
    missingId: {
      id = R.id.layout_state;
      PageRefreshLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.list_share;
      RecyclerView listShare = ViewBindings.findChildViewById(rootView, id);
      if (listShare == null) {
        break missingId;
      }

      return new FragmentShareListBinding((LinearLayout) rootView, layoutState, listShare);
    }
    // Reached only by a break from the block above; the id left from the failing step is turned
    // into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
