/*
 * Binds the empty_wireless_access_list_no_bind layout to an object holding its ConstraintLayout
 * root, an image and a tip text. Both inflate overloads end in bind. bind resolves each child by
 * id and throws with the resource name of the first one not found.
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

public final class EmptyWirelessAccessListNoBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageNoData;

  @NonNull
  public final AppCompatTextView textTip;

  private EmptyWirelessAccessListNoBindBinding(@NonNull ConstraintLayout rootView,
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
  public static EmptyWirelessAccessListNoBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so no container influences the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyWirelessAccessListNoBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. It happens through addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.empty_wireless_access_list_no_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyWirelessAccessListNoBindBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id in id before searching. When a break leaves the block, id
    // therefore names the view that was not found, which the error path below reports.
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

      // Reached only when both lookups succeeded. The root cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new EmptyWirelessAccessListNoBindBinding((ConstraintLayout) rootView, imageNoData,
          textTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
