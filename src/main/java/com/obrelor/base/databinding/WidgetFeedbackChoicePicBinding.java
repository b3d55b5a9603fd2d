/*
 * Gives typed access to the views of widget_feedback_choice_pic. Both inflate overloads inflate
 * that layout and hand its root to bind. bind looks up the three ImageViews iv_add_pic,
 * iv_dashed_rectangle and iv_delete_pic among the root's children and keeps them as final fields
 * with the root that getRoot returns.
 */
package com.obrelor.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.R;

/**
 * Binding for res/layout/widget_feedback_choice_pic.xml.
 */
public final class WidgetFeedbackChoicePicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddPic;

  @NonNull
  public final ImageView ivDashedRectangle;

  @NonNull
  public final ImageView ivDeletePic;

  private WidgetFeedbackChoicePicBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddPic, @NonNull ImageView ivDashedRectangle,
      @NonNull ImageView ivDeletePic) {
    this.rootView = rootView;
    this.ivAddPic = ivAddPic;
    this.ivDashedRectangle = ivDashedRectangle;
    this.ivDeletePic = ivDeletePic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFeedbackChoicePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFeedbackChoicePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the layout's root for bind instead of the
    // parent, while the parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.widget_feedback_choice_pic, parent, false);
    // A true value needs a non-null parent; the one-argument overload passes null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFeedbackChoicePicBinding bind(@NonNull View rootView) {
    int id;
    // id is stored before each lookup, so a break leaves it naming the first missing view, in the
    // order iv_add_pic, iv_dashed_rectangle, iv_delete_pic.
    missingId: {
      id = R.id.iv_add_pic;
      ImageView ivAddPic = ViewBindings.findChildViewById(rootView, id);
      if (ivAddPic == null) {
        break missingId;
      }

      id = R.id.iv_dashed_rectangle;
      ImageView ivDashedRectangle = ViewBindings.findChildViewById(rootView, id);
      if (ivDashedRectangle == null) {
        break missingId;
      }

      id = R.id.iv_delete_pic;
      ImageView ivDeletePic = ViewBindings.findChildViewById(rootView, id);
      if (ivDeletePic == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout like this layout's root; any other type
      // throws ClassCastException.
      return new WidgetFeedbackChoicePicBinding((LinearLayout) rootView, ivAddPic,
          ivDashedRectangle, ivDeletePic);
    }
    // Example: without iv_delete_pic the message ends with its name in package:id/iv_delete_pic
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
