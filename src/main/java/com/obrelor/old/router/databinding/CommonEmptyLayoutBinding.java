/*
 * Binds the common_empty_layout layout, made up of an image, a tips text view and the root
 * container itself, to typed fields. bind looks up the image and the text by ID and reuses the
 * root view as the container field, so only those two lookups can fail.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

public final class CommonEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivEmpty;

  /**
   * Refers to the same object as rootView. ViewBindings.findChildViewById searches only below the
   * view it is given, so the root cannot be found by lookup and is cast instead.
   */
  @NonNull
  public final ConstraintLayout llEmpty;

  @NonNull
  public final AppCompatTextView tvTips;

  private CommonEmptyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivEmpty, @NonNull ConstraintLayout llEmpty,
      @NonNull AppCompatTextView tvTips) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.llEmpty = llEmpty;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.common_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonEmptyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // iv_empty is checked before tv_tips, so a missing tv_tips is reported only when iv_empty
    // exists.
    missingId: {
      id = R.id.iv_empty;
      AppCompatImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      // The root view itself is the ll_empty container
      ConstraintLayout llEmpty = (ConstraintLayout) rootView;

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // This cast and the earlier one both require a ConstraintLayout root; llEmpty and the root
      // field end up as the same reference.
      return new CommonEmptyLayoutBinding((ConstraintLayout) rootView, ivEmpty, llEmpty, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
