/*
 * Binds the SIM APN help screen, which has just two required views: a header held as a nested
 * LayoutHeaderSaveBinding and an AppCompatTextView. bind looks up header_layout first and text_apn
 * second, and throws NullPointerException naming whichever is missing first; the inflate overloads
 * inflate the layout and pass its root to bind.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

public final class ActivitySimApnHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutHeaderSaveBinding headerLayout;

  @NonNull
  public final AppCompatTextView textApn;

  /**
   * Private; instances come only from bind after both views are found.
   */
  private ActivitySimApnHelpBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutHeaderSaveBinding headerLayout, @NonNull AppCompatTextView textApn) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.textApn = textApn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimApnHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimApnHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sim_apn_help, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimApnHelpBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id still set in "id".
    int id;
    missingId: {
      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // If the nested bind throws, text_apn is never checked.
      LayoutHeaderSaveBinding headerLayoutBinding = LayoutHeaderSaveBinding.bind(headerLayout);

      id = R.id.text_apn;
      AppCompatTextView textApn = ViewBindings.findChildViewById(rootView, id);
      if (textApn == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivitySimApnHelpBinding((LinearLayout) rootView, headerLayoutBinding, textApn);
    }
    // An id absent from the resources makes getResourceName throw Resources.NotFoundException
    // before the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
