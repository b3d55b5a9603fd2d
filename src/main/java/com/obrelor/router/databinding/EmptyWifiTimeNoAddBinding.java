/*
 * Binds the empty_wifi_time_no_add layout: the root, exposed both as the root and as clAddDevice,
 * plus an image and a tip text found by id. inflate creates the tree and calls bind. bind builds
 * the object only when both children exist, and otherwise throws naming the missing one.
 */
package com.obrelor.router.databinding;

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

import com.obrelor.router.R;

public final class EmptyWifiTimeNoAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root view itself, not a child. It is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clAddDevice;

  @NonNull
  public final AppCompatImageView imageNoData;

  @NonNull
  public final AppCompatTextView textTip;

  private EmptyWifiTimeNoAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddDevice, @NonNull AppCompatImageView imageNoData,
      @NonNull AppCompatTextView textTip) {
    this.rootView = rootView;
    this.clAddDevice = clAddDevice;
    this.imageNoData = imageNoData;
    this.textTip = textTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyWifiTimeNoAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyWifiTimeNoAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that attaching is controlled by attachToParent below. The parent is still
    // used to build layout params for the root.
    View root = inflater.inflate(R.layout.empty_wifi_time_no_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyWifiTimeNoAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before id is first assigned and before any break. A root that is not a
      // ConstraintLayout therefore throws ClassCastException here, never the missing-view
      // exception.
      ConstraintLayout clAddDevice = (ConstraintLayout) rootView;

      id = R.id.image_no_data;
      AppCompatImageView imageNoData = ViewBindings.findChildViewById(rootView, id);
      if (imageNoData == null) {
        break missingId;
      }

      // If this lookup fails, id is R.id.text_tip when the block is left, and the message below
      // names that resource. An earlier failure on image_no_data would name that id instead.
      id = R.id.text_tip;
      AppCompatTextView textTip = ViewBindings.findChildViewById(rootView, id);
      if (textTip == null) {
        break missingId;
      }

      return new EmptyWifiTimeNoAddBinding((ConstraintLayout) rootView, clAddDevice, imageNoData,
          textTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
