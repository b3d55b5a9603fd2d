/*
 * Holds the image and two text views of a place-footer row and its LinearLayout root. Callers
 * inflate it or bind an existing view. bind looks up image_choice, text_custom and
 * text_custom_name in that order. If any is missing it throws a NullPointerException naming that
 * view instead of returning a partly filled holder.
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
 * Binding for res/layout/item_place_footer.xml.
 */
public final class ItemPlaceFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageChoice;

  @NonNull
  public final AppCompatTextView textCustom;

  @NonNull
  public final AppCompatTextView textCustomName;

  private ItemPlaceFooterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageChoice, @NonNull AppCompatTextView textCustom,
      @NonNull AppCompatTextView textCustomName) {
    this.rootView = rootView;
    this.imageChoice = imageChoice;
    this.textCustom = textCustom;
    this.textCustomName = textCustomName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaceFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument inflate with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaceFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the return value is the row root and the parent, when
    // present, only supplies layout params.
    View root = inflater.inflate(R.layout.item_place_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaceFooterBinding bind(@NonNull View rootView) {
    // Holds the id being searched; its value at the break is the id reported below.
    int id;
    missingId: {
      id = R.id.image_choice;
      AppCompatImageView imageChoice = ViewBindings.findChildViewById(rootView, id);
      if (imageChoice == null) {
        break missingId;
      }

      id = R.id.text_custom;
      AppCompatTextView textCustom = ViewBindings.findChildViewById(rootView, id);
      if (textCustom == null) {
        break missingId;
      }

      id = R.id.text_custom_name;
      AppCompatTextView textCustomName = ViewBindings.findChildViewById(rootView, id);
      if (textCustomName == null) {
        break missingId;
      }

      // The root is cast without a check, so bind accepts any View but throws ClassCastException
      // for a non-LinearLayout root.
      return new ItemPlaceFooterBinding((LinearLayout) rootView, imageChoice, textCustom,
          textCustomName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
