/*
 * Binds the empty_terminal_layout tree. Two children, image_no_data and text_tip, are found by id.
 * The llEmpty field is not looked up: it is the root view itself, cast to ConstraintLayout.
 * inflate creates the tree and hands it to bind, which throws on the first missing child.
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

public final class EmptyTerminalLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageNoData;

  /**
   * The same object that getRoot returns, because bind assigns it from rootView rather than from a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout llEmpty;

  @NonNull
  public final AppCompatTextView textTip;

  private EmptyTerminalLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageNoData, @NonNull ConstraintLayout llEmpty,
      @NonNull AppCompatTextView textTip) {
    this.rootView = rootView;
    this.imageNoData = imageNoData;
    this.llEmpty = llEmpty;
    this.textTip = textTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyTerminalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyTerminalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attaching, when requested, is done by addView on the
    // parent. That requires the parent to be non-null in that case.
    View root = inflater.inflate(R.layout.empty_terminal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyTerminalLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_no_data;
      AppCompatImageView imageNoData = ViewBindings.findChildViewById(rootView, id);
      if (imageNoData == null) {
        break missingId;
      }

      // No lookup happens here, so this step can never leave the block. Only image_no_data and
      // text_tip can produce the missing-view exception.
      ConstraintLayout llEmpty = (ConstraintLayout) rootView;

      id = R.id.text_tip;
      AppCompatTextView textTip = ViewBindings.findChildViewById(rootView, id);
      if (textTip == null) {
        break missingId;
      }

      return new EmptyTerminalLayoutBinding((ConstraintLayout) rootView, imageNoData, llEmpty,
          textTip);
    }
    // Reached only by a break. id then holds the last id searched: R.id.image_no_data, or
    // R.id.text_tip if the image was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
