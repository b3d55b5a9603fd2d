/*
 * Wraps fragment_empty_layout, which has no child views with IDs to bind, so the binding holds
 * only its LinearLayout root. inflate creates the tree and passes it to bind, which checks for
 * null and casts.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrelor.router.R;

/**
 * Binding for res/layout/fragment_empty_layout.xml.
 */
public final class FragmentEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentEmptyLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; a true attachToParent adds the root below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmptyLayoutBinding bind(@NonNull View rootView) {
    // There are no child lookups to fail, so the only check is on the root itself; a null root
    // throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    return new FragmentEmptyLayoutBinding((LinearLayout) rootView);
  }
}
