/*
 * Gives typed access to the item_black_white_list_dev_choose layout: two images and two text
 * views. inflate creates the views and bind collects them. An instance is built only after every
 * looked-up child is found; otherwise a NullPointerException names the missing id. itemRoot is the
 * root view itself, taken by cast, so it and getRoot() refer to the same ConstraintLayout.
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

public final class ItemBlackWhiteListDevChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView itemCheck;

  /**
   * Same object as rootView, set in bind by cast rather than found by id.
   */
  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final AppCompatImageView ivDev;

  @NonNull
  public final AppCompatTextView tvDevMac;

  @NonNull
  public final AppCompatTextView tvDevName;

  private ItemBlackWhiteListDevChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView itemCheck, @NonNull ConstraintLayout itemRoot,
      @NonNull AppCompatImageView ivDev, @NonNull AppCompatTextView tvDevMac,
      @NonNull AppCompatTextView tvDevName) {
    this.rootView = rootView;
    this.itemCheck = itemCheck;
    this.itemRoot = itemRoot;
    this.ivDev = ivDev;
    this.tvDevMac = tvDevMac;
    this.tvDevName = tvDevName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): built without a parent and not attached.
   */
  @NonNull
  public static ItemBlackWhiteListDevChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lends layout params during inflation. It receives the view only when
   * attachToParent is true, and then it must not be null.
   */
  @NonNull
  public static ItemBlackWhiteListDevChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_black_white_list_dev_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlackWhiteListDevChooseBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Four children are looked up by id; itemRoot needs no check because it is the root.
    missingId: {
      id = R.id.item_check;
      AppCompatImageView itemCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemCheck == null) {
        break missingId;
      }

      // This cast runs before iv_dev is checked, so a root of the wrong type fails with
      // ClassCastException even if later children are absent.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      id = R.id.iv_dev;
      AppCompatImageView ivDev = ViewBindings.findChildViewById(rootView, id);
      if (ivDev == null) {
        break missingId;
      }

      id = R.id.tv_dev_mac;
      AppCompatTextView tvDevMac = ViewBindings.findChildViewById(rootView, id);
      if (tvDevMac == null) {
        break missingId;
      }

      id = R.id.tv_dev_name;
      AppCompatTextView tvDevName = ViewBindings.findChildViewById(rootView, id);
      if (tvDevName == null) {
        break missingId;
      }

      return new ItemBlackWhiteListDevChooseBinding((ConstraintLayout) rootView, itemCheck,
          itemRoot, ivDev, tvDevMac, tvDevName);
    }
    // Reports the full resource name of the missing id, such as "com.obrelor.router:id/tv_dev_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
