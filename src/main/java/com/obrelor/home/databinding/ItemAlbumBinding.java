/*
 * Binds the item_album layout, giving callers its two image views as typed final fields. The
 * inflate overloads build the tree and pass its root to bind, which requires both iv_choice and
 * iv_photo and throws, naming the first one missing.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.home.R;

/**
 * Binding for res/layout/item_album.xml.
 */
public final class ItemAlbumBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout, because bind casts the view it receives to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChoice;

  @NonNull
  public final ImageView ivPhoto;

  private ItemAlbumBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChoice,
      @NonNull ImageView ivPhoto) {
    this.rootView = rootView;
    this.ivChoice = ivChoice;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives layout params from the parent while still
    // returning the item's own root.
    View root = inflater.inflate(R.layout.item_album, parent, false);
    if (attachToParent) {
      // Calling with a true flag and a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the break leaves id set to that step's value, which the lines after this
    // block use for the message.
    missingId: {
      id = R.id.iv_choice;
      ImageView ivChoice = ViewBindings.findChildViewById(rootView, id);
      if (ivChoice == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      return new ItemAlbumBinding((LinearLayout) rootView, ivChoice, ivPhoto);
    }
    // If both images are absent, iv_choice is named because its lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
