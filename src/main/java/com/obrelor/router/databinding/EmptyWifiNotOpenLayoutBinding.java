/*
 * Binds the empty_wifi_not_open_layout tree: a ConstraintLayout root with an image and a tip text
 * found by id. Callers either inflate through this class or pass an existing root to bind. bind
 * checks both children and throws with the missing resource name if either is absent.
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

public final class EmptyWifiNotOpenLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageNoData;

  @NonNull
  public final AppCompatTextView textTip;

  private EmptyWifiNotOpenLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageNoData, @NonNull AppCompatTextView textTip) {
    this.rootView = rootView;
    this.imageNoData = imageNoData;
    this.textTip = textTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyWifiNotOpenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyWifiNotOpenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout params. addView below attaches the root
    // afterwards if attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.empty_wifi_not_open_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyWifiNotOpenLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each null check jump straight to the shared error path. For example,
    // a missing text_tip leaves id equal to R.id.text_tip, and that resource name appears in the
    // message.
    missingId: {
      id = R.id.image_no_data;
      AppCompatImageView imageNoData = ViewBindings.findChildViewById(rootView, id);
      if (imageNoData == null) {
        break missingId;
      }

      id = R.id.text_tip;
      AppCompatTextView textTip = ViewBindings.findChildViewById(rootView, id);
      if (textTip == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after both lookups succeed. A root of another type
      // fails here with ClassCastException.
      return new EmptyWifiNotOpenLayoutBinding((ConstraintLayout) rootView, imageNoData, textTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
