/*
 * Inflates the activity_device_more_info layout, whose only required child is a ViewPager2, and
 * wraps it with its LinearLayout root. Both inflate overloads end in bind, which returns the
 * holder or throws if the pager is missing.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.obrelor.router.R;

/**
 * Binding for res/layout/activity_device_more_info.xml.
 */
public final class ActivityDeviceMoreInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 pageControl;

  private ActivityDeviceMoreInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 pageControl) {
    this.rootView = rootView;
    this.pageControl = pageControl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so parent only shapes the layout params
    // unless attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_more_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceMoreInfoBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break can only mean page_control was not found, so the message
    // always names it.
    missingId: {
      id = R.id.page_control;
      ViewPager2 pageControl = ViewBindings.findChildViewById(rootView, id);
      if (pageControl == null) {
        break missingId;
      }

      return new ActivityDeviceMoreInfoBinding((LinearLayout) rootView, pageControl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
