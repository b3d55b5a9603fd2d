/*
 * Binds one item_set_place view: the choice image, the name text, and placeItem, which is the root
 * row itself. inflate produces the tree and calls bind. bind finds place_choice and place_name by
 * ID and throws, naming whichever is missing first. placeItem needs no search, so it can never be
 * the missing view.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.home.R;

/**
 * Binding for res/layout/item_set_place.xml.
 */
public final class ItemSetPlaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView placeChoice;

  /**
   * Same object as rootView; both come from casting the one root passed to bind.
   */
  @NonNull
  public final LinearLayout placeItem;

  @NonNull
  public final AppCompatTextView placeName;

  private ItemSetPlaceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView placeChoice, @NonNull LinearLayout placeItem,
      @NonNull AppCompatTextView placeName) {
    this.rootView = rootView;
    this.placeChoice = placeChoice;
    this.placeItem = placeItem;
    this.placeName = placeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSetPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSetPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_set_place, parent, false);
    // Attached after inflating, so the view handed to bind is the item root and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSetPlaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.place_choice;
      AppCompatImageView placeChoice = ViewBindings.findChildViewById(rootView, id);
      if (placeChoice == null) {
        break missingId;
      }

      // placeItem is taken from the root itself rather than searched for. findChildViewById looks
      // only below the root, so it would not find the root.
      LinearLayout placeItem = (LinearLayout) rootView;

      id = R.id.place_name;
      AppCompatTextView placeName = ViewBindings.findChildViewById(rootView, id);
      if (placeName == null) {
        break missingId;
      }

      // The root is cast twice, once for placeItem and once here, and both casts yield the same
      // reference.
      return new ItemSetPlaceBinding((LinearLayout) rootView, placeChoice, placeItem, placeName);
    }
    // If place_choice is missing, the message names it even when place_name is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
