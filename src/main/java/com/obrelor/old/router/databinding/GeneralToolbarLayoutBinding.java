/*
 * Wraps the root LinearLayout of the general_toolbar_layout resource, either by inflating that
 * layout or by taking an existing view, and exposes only that root.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/general_toolbar_layout.xml.
 */
public final class GeneralToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private GeneralToolbarLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneralToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout parameters for the new root; addView
    // below attaches it only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.general_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralToolbarLayoutBinding bind(@NonNull View rootView) {
    // A null view is rejected with the message rootView, and the view must be a LinearLayout
    // because it is cast directly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GeneralToolbarLayoutBinding((LinearLayout) rootView);
  }
}
