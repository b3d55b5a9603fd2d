/*
 * Binds the choice icon and place label of a place-setting row to typed fields over a LinearLayout
 * root. inflate creates the view and passes it to bind, which looks up both children and either
 * returns the holder or throws naming the first missing id.
 */
package com.obrelor.router.databinding;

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

import com.obrelor.router.R;

/**
 * Binding for res/layout/item_place_setting.xml.
 */
public final class ItemPlaceSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageChoice;

  @NonNull
  public final AppCompatTextView textPlace;

  private ItemPlaceSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageChoice, @NonNull AppCompatTextView textPlace) {
    this.rootView = rootView;
    this.imageChoice = imageChoice;
    this.textPlace = textPlace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; attachToParent triggers addView below, which needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.item_place_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaceSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_choice;
      // Searched among the root's descendants; a null result skips straight to the exception with
      // id still set to image_choice.
      AppCompatImageView imageChoice = ViewBindings.findChildViewById(rootView, id);
      if (imageChoice == null) {
        break missingId;
      }

      id = R.id.text_place;
      AppCompatTextView textPlace = ViewBindings.findChildViewById(rootView, id);
      if (textPlace == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ItemPlaceSettingBinding((LinearLayout) rootView, imageChoice, textPlace);
    }
    // Only reached via break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
