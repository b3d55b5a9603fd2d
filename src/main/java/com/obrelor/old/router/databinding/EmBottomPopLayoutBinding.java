/*
 * Holds direct references to the child views of the em_bottom_pop_layout layout, whose root is a
 * RelativeLayout, so callers can fill in the image and texts and wire up the close control without
 * searching the view tree. inflate creates the hierarchy and hands its root to bind. bind resolves
 * six required children by id in declaration order and returns an instance only when all of them
 * are found; otherwise it throws, naming the first id it could not find.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

public final class EmBottomPopLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeImg;

  /**
   * The lookup in bind returns whatever view carries this id, so if the layout uses a class other
   * than ConstraintLayout, the assignment fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout popContentLayout;

  @NonNull
  public final ImageView popImg;

  @NonNull
  public final TextView popInfo;

  @NonNull
  public final TextView popInfoRight;

  @NonNull
  public final TextView popInfoTips;

  private EmBottomPopLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeImg,
      @NonNull ConstraintLayout popContentLayout, @NonNull ImageView popImg,
      @NonNull TextView popInfo, @NonNull TextView popInfoRight, @NonNull TextView popInfoTips) {
    this.rootView = rootView;
    this.closeImg = closeImg;
    this.popContentLayout = popContentLayout;
    this.popImg = popImg;
    this.popInfo = popInfo;
    this.popInfoRight = popInfoRight;
    this.popInfoTips = popInfoTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmBottomPopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmBottomPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root, which bind needs; parent only
    // supplies the layout params here.
    View root = inflater.inflate(R.layout.em_bottom_pop_layout, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmBottomPopLayoutBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      // Lookups run top to bottom, so if both close_img and pop_info are absent, the exception
      // names close_img only.
      id = R.id.close_img;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.pop_content_layout;
      ConstraintLayout popContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (popContentLayout == null) {
        break missingId;
      }

      id = R.id.pop_img;
      ImageView popImg = ViewBindings.findChildViewById(rootView, id);
      if (popImg == null) {
        break missingId;
      }

      id = R.id.pop_info;
      TextView popInfo = ViewBindings.findChildViewById(rootView, id);
      if (popInfo == null) {
        break missingId;
      }

      id = R.id.pop_info_right;
      TextView popInfoRight = ViewBindings.findChildViewById(rootView, id);
      if (popInfoRight == null) {
        break missingId;
      }

      id = R.id.pop_info_tips;
      TextView popInfoTips = ViewBindings.findChildViewById(rootView, id);
      if (popInfoTips == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new EmBottomPopLayoutBinding((RelativeLayout) rootView, closeImg, popContentLayout,
          popImg, popInfo, popInfoRight, popInfoTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
