/*
 * Wraps a layout whose root is itself a single text view and exposes it as both the root and
 * message. Both inflate overloads inflate that layout, attach it only on request, and pass it to
 * bind.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.obrelor.home.R;

public final class LayoutToastMarketingRejectBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView message;

  private LayoutToastMarketingRejectBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToastMarketingRejectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastMarketingRejectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_toast_marketing_reject, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastMarketingRejectBinding bind(@NonNull View rootView) {
    // Without this check, a null would pass the casts below and yield a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup because the root is the message view. A root of any other type
    // fails here with ClassCastException.
    AppCompatTextView message = (AppCompatTextView) rootView;

    // rootView and message end up as the same object.
    return new LayoutToastMarketingRejectBinding((AppCompatTextView) rootView, message);
  }
}
