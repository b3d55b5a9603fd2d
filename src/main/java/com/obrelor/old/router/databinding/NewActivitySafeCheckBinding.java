/*
 * Gives typed access to the views of the safe-check screen layout. The two inflate methods build
 * the tree from R.layout.new_activity_safe_check and pass its root to bind, which finds the one
 * required FrameLayout and wraps both in a new instance. When that child is absent, bind throws a
 * NullPointerException naming the id's resource.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/new_activity_safe_check.xml.
 */
public final class NewActivitySafeCheckBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied view to LinearLayout, so a layout with any other
   * root type throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout safeCheckUpContain;

  private NewActivitySafeCheckBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout safeCheckUpContain) {
    this.rootView = rootView;
    this.safeCheckUpContain = safeCheckUpContain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewActivitySafeCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivitySafeCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout's own root, which bind needs, rather than the
    // parent. With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.new_activity_safe_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivitySafeCheckBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.safe_check_up_contain;
      FrameLayout safeCheckUpContain = ViewBindings.findChildViewById(rootView, id);
      if (safeCheckUpContain == null) {
        break missingId;
      }

      return new NewActivitySafeCheckBinding((LinearLayout) rootView, safeCheckUpContain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
