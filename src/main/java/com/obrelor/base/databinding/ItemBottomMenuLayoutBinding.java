/*
 * Gives typed access to the views of the item_bottom_menu_layout resource: a ConstraintLayout
 * root, one image view and three text views. Both inflate overloads build the tree and pass its
 * root to bind. bind finds the children by ID, reuses the root as layoutItem, and throws
 * NullPointerException naming the first missing ID.
 */
package com.obrelor.base.databinding;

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

import com.obrelor.base.R;

public final class ItemBottomMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView itemCheck;

  /**
   * Holds the same object as rootView and getRoot, so both references reach one view.
   */
  @NonNull
  public final ConstraintLayout layoutItem;

  @NonNull
  public final AppCompatTextView textCustom;

  @NonNull
  public final AppCompatTextView textLabel;

  @NonNull
  public final AppCompatTextView textOption;

  /**
   * bind passes the root twice, once as rootView and once as layoutItem.
   */
  private ItemBottomMenuLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView itemCheck, @NonNull ConstraintLayout layoutItem,
      @NonNull AppCompatTextView textCustom, @NonNull AppCompatTextView textLabel,
      @NonNull AppCompatTextView textOption) {
    this.rootView = rootView;
    this.itemCheck = itemCheck;
    this.layoutItem = layoutItem;
    this.textCustom = textCustom;
    this.textLabel = textLabel;
    this.textOption = textOption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, which bind requires;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_bottom_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomMenuLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The check image is looked up first, so if it is missing the error names item_check even
      // when other views are also absent.
      id = R.id.item_check;
      AppCompatImageView itemCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemCheck == null) {
        break missingId;
      }

      // The root view itself is the item layout
      ConstraintLayout layoutItem = (ConstraintLayout) rootView;

      // layoutItem needs no lookup and cannot cause the missing-view error; a root that is not a
      // ConstraintLayout fails the cast above with ClassCastException before text_custom is
      // searched.
      id = R.id.text_custom;
      AppCompatTextView textCustom = ViewBindings.findChildViewById(rootView, id);
      if (textCustom == null) {
        break missingId;
      }

      id = R.id.text_label;
      AppCompatTextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.text_option;
      AppCompatTextView textOption = ViewBindings.findChildViewById(rootView, id);
      if (textOption == null) {
        break missingId;
      }

      return new ItemBottomMenuLayoutBinding((ConstraintLayout) rootView, itemCheck, layoutItem,
          textCustom, textLabel, textOption);
    }
    // Example: with text_label absent, id was last set to R.id.text_label, so the message names
    // text_label and text_option is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
