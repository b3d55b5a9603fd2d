/*
 * Binds the views of item_bottom_menu_layout, a row containing a check image and three text views,
 * to typed fields. inflate creates the row, optionally adds it to parent, and passes it to bind.
 * bind looks up each child by ID and throws on the first one missing. layoutItem is not looked up;
 * it is the root itself, so it and getRoot refer to the same ConstraintLayout.
 */
package com.obrelor.router.network.databinding;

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

import com.obrelor.router.network.R;

public final class ItemBottomMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView itemCheck;

  @NonNull
  public final ConstraintLayout layoutItem;

  @NonNull
  public final AppCompatTextView textCustom;

  @NonNull
  public final AppCompatTextView textLabel;

  @NonNull
  public final AppCompatTextView textOption;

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
    // The row comes back detached. Its root layout attributes are not resolved against any parent,
    // so this form suits rows that will be attached elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the row root, so bind gets the row even when
    // parent is given; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.item_bottom_menu_layout, parent, false);
    // If attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomMenuLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its ID for the error message.
    int id;
    missingId: {
      id = R.id.item_check;
      AppCompatImageView itemCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemCheck == null) {
        break missingId;
      }

      // No lookup and no null check are needed here, because the root itself serves as layoutItem;
      // a non-ConstraintLayout root throws ClassCastException at this cast.
      ConstraintLayout layoutItem = (ConstraintLayout) rootView;

      // If item_check was found but text_custom is absent, the loop-free chain breaks here and the
      // message names text_custom.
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
    // The resource name, for example com.obrelor.router.network:id/text_option, replaces the raw
    // integer in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
