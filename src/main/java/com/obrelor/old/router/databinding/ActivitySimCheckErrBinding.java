/*
 * Wraps an inflated LinearLayout tree and gives typed access to its views, two of which are nested
 * bindings for included sub-layouts. Both inflate overloads end in bind, and bind can also be
 * called on a view that is already inflated. bind looks up each required child by ID and passes
 * the results to the private constructor. A missing child stops the build with a
 * NullPointerException that names its ID, so every constructed binding has all fields set.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/activity_sim_check_err.xml.
 */
public final class ActivitySimCheckErrBinding implements ViewBinding {
  /**
   * getRoot returns this; bind casts the view it is given to LinearLayout, so the layout's root
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This nested binding was built by ActivitySimCheckErrCheckErrLayoutBinding.bind, which already
   * required the image and two text views inside the include.
   */
  @NonNull
  public final ActivitySimCheckErrCheckErrLayoutBinding checkErrLayout;

  @NonNull
  public final LinearLayout checkingLayout;

  @NonNull
  public final LayoutHeaderSaveBinding headerLayout;

  @NonNull
  public final TextView tvSimDetectSkip;

  private ActivitySimCheckErrBinding(@NonNull LinearLayout rootView,
      @NonNull ActivitySimCheckErrCheckErrLayoutBinding checkErrLayout,
      @NonNull LinearLayout checkingLayout, @NonNull LayoutHeaderSaveBinding headerLayout, @NonNull TextView tvSimDetectSkip) {
    this.rootView = rootView;
    this.checkErrLayout = checkErrLayout;
    this.checkingLayout = checkingLayout;
    this.headerLayout = headerLayout;
    this.tvSimDetectSkip = tvSimDetectSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimCheckErrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimCheckErrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view; addView below does the attaching, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sim_check_err, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimCheckErrBinding bind(@NonNull View rootView) {
    // id always holds the ID looked up most recently, so when a check breaks out of the block, the
    // message below names the view that was absent.
    int id;
    missingId: {
      id = R.id.check_err_layout;
      View checkErrLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkErrLayout == null) {
        break missingId;
      }
      // Binding the include here means a view missing inside it throws from the nested bind with
      // that inner ID, before checking_layout is looked up.
      ActivitySimCheckErrCheckErrLayoutBinding binding_checkErrLayout =
          ActivitySimCheckErrCheckErrLayoutBinding.bind(checkErrLayout);

      id = R.id.checking_layout;
      LinearLayout checkingLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkingLayout == null) {
        break missingId;
      }

      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      LayoutHeaderSaveBinding binding_headerLayout = LayoutHeaderSaveBinding.bind(headerLayout);

      id = R.id.tv_sim_detect_skip;
      TextView tvSimDetectSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSimDetectSkip == null) {
        break missingId;
      }

      return new ActivitySimCheckErrBinding((LinearLayout) rootView,
          binding_checkErrLayout, checkingLayout, binding_headerLayout,
          tvSimDetectSkip);
    }
    // Reached only by a break. Example: check_err_layout is found but checking_layout is not, so
    // id still holds R.id.checking_layout, and getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
