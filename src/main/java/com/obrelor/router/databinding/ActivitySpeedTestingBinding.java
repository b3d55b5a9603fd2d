/*
 * Binds a layout whose only bound view is its root FrameLayout, exposed both as the root and as
 * layoutContent. bind performs no child lookups. It checks rootView for null and casts it, so both
 * fields point to the same object.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrelor.router.R;

/**
 * Binding for res/layout/activity_speed_testing.xml.
 */
public final class ActivitySpeedTestingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, set from the one cast in bind.
   */
  @NonNull
  public final FrameLayout layoutContent;

  private ActivitySpeedTestingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutContent) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeedTestingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeedTestingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_speed_testing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeedTestingBinding bind(@NonNull View rootView) {
    // Explicit check despite the @NonNull annotation, since annotations do not stop a null at run
    // time; the message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup here: the root itself is the content container, so a root that is not a
    // FrameLayout fails at this cast with ClassCastException.
    FrameLayout layoutContent = (FrameLayout) rootView;

    return new ActivitySpeedTestingBinding((FrameLayout) rootView, layoutContent);
  }
}
