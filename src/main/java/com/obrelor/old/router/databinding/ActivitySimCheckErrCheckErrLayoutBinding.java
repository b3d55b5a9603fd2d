/*
 * Binds a sub-layout holding a result image, a result text and a tip text, all resolved by ID
 * under a LinearLayout root. Either inflate overload inflates the layout and then calls bind.
 * ActivitySimCheckErrBinding calls bind directly on its included view. bind returns only when all
 * three views exist and otherwise throws.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/activity_sim_check_err_check_err_layout.xml.
 */
public final class ActivitySimCheckErrCheckErrLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSimDetectResult;

  @NonNull
  public final TextView tvSimDetectResult;

  @NonNull
  public final TextView tvSimDetectTip;

  private ActivitySimCheckErrCheckErrLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSimDetectResult, @NonNull TextView tvSimDetectResult,
      @NonNull TextView tvSimDetectTip) {
    this.rootView = rootView;
    this.ivSimDetectResult = ivSimDetectResult;
    this.tvSimDetectResult = tvSimDetectResult;
    this.tvSimDetectTip = tvSimDetectTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimCheckErrCheckErrLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimCheckErrCheckErrLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params; attaching happens in the next step, so a
    // true attachToParent with a null parent cannot be used.
    View root = inflater.inflate(R.layout.activity_sim_check_err_check_err_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimCheckErrCheckErrLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: iv_sim_detect_result, then tv_sim_detect_result, then
    // tv_sim_detect_tip. The first missing view is the one reported, even if later views are
    // missing too.
    missingId: {
      id = R.id.iv_sim_detect_result;
      ImageView ivSimDetectResult = ViewBindings.findChildViewById(rootView, id);
      if (ivSimDetectResult == null) {
        break missingId;
      }

      id = R.id.tv_sim_detect_result;
      TextView tvSimDetectResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSimDetectResult == null) {
        break missingId;
      }

      id = R.id.tv_sim_detect_tip;
      TextView tvSimDetectTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSimDetectTip == null) {
        break missingId;
      }

      // The cast succeeds only for a LinearLayout root; any other root type throws
      // ClassCastException here instead of the missing-ID error.
      return new ActivitySimCheckErrCheckErrLayoutBinding((LinearLayout) rootView,
          ivSimDetectResult, tvSimDetectResult, tvSimDetectTip);
    }
    // Only a break reaches this point, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
