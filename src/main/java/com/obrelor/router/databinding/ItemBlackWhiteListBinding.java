/*
 * Binds the item_black_white_list layout into typed fields: an inner ConstraintLayout, two images
 * and three text views. Both inflate overloads hand the new root to bind, which checks each child
 * id in order and throws NullPointerException naming the first one absent. itemRoot is not looked
 * up at all; it is the root view itself, so itemRoot and getRoot() return the same object.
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

public final class ItemBlackWhiteListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout devLayout;

  @NonNull
  public final AppCompatImageView itemDel;

  /**
   * Same object as rootView, so a listener or background set on itemRoot changes the view returned
   * by getRoot().
   */
  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final AppCompatImageView ivDev;

  @NonNull
  public final AppCompatTextView textLabelPrimary;

  @NonNull
  public final AppCompatTextView tvDevMac;

  @NonNull
  public final AppCompatTextView tvDevName;

  private ItemBlackWhiteListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout devLayout, @NonNull AppCompatImageView itemDel,
      @NonNull ConstraintLayout itemRoot, @NonNull AppCompatImageView ivDev,
      @NonNull AppCompatTextView textLabelPrimary, @NonNull AppCompatTextView tvDevMac,
      @NonNull AppCompatTextView tvDevName) {
    this.rootView = rootView;
    this.devLayout = devLayout;
    this.itemDel = itemDel;
    this.itemRoot = itemRoot;
    this.ivDev = ivDev;
    this.textLabelPrimary = textLabelPrimary;
    this.tvDevMac = tvDevMac;
    this.tvDevName = tvDevName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent, so the root gets no layout params from a
   * container and is not attached.
   */
  @NonNull
  public static ItemBlackWhiteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static ItemBlackWhiteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_black_white_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlackWhiteListBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Checks run in the order dev_layout, item_del, iv_dev, text_label_primary, tv_dev_mac,
    // tv_dev_name. A break leaves id on the first one missing.
    missingId: {
      id = R.id.dev_layout;
      ConstraintLayout devLayout = ViewBindings.findChildViewById(rootView, id);
      if (devLayout == null) {
        break missingId;
      }

      id = R.id.item_del;
      AppCompatImageView itemDel = ViewBindings.findChildViewById(rootView, id);
      if (itemDel == null) {
        break missingId;
      }

      // Taken by cast rather than looked up, since findChildViewById searches only below the root.
      // A root that is not a ConstraintLayout throws ClassCastException here, before iv_dev is
      // checked.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      id = R.id.iv_dev;
      AppCompatImageView ivDev = ViewBindings.findChildViewById(rootView, id);
      if (ivDev == null) {
        break missingId;
      }

      id = R.id.text_label_primary;
      AppCompatTextView textLabelPrimary = ViewBindings.findChildViewById(rootView, id);
      if (textLabelPrimary == null) {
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

      return new ItemBlackWhiteListBinding((ConstraintLayout) rootView, devLayout, itemDel,
          itemRoot, ivDev, textLabelPrimary, tvDevMac, tvDevName);
    }
    // getResourceName turns the id into its full name, for example
    // "com.obrelor.router:id/item_del", so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
