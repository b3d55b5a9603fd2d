/*
 * Wraps the item_rub_net_white_choose layout in one holder of typed views. Both inflate overloads
 * build the view tree and pass it to bind, which looks up five views under the root by id and
 * stores them with the root in final fields. Callers then reach the views through these fields
 * instead of repeated lookups, and getRoot returns the top-level ConstraintLayout to place in a
 * container. If the layout lacks any of these ids, bind throws, so the layout file and this class
 * must keep the same set of ids.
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

public final class ItemRubNetWhiteChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageDevice;

  @NonNull
  public final AppCompatImageView imageSelected;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final AppCompatTextView textMac;

  @NonNull
  public final AppCompatTextView textName;

  @NonNull
  public final AppCompatTextView textTime;

  /**
   * Private, so bind is the only way to get an instance, and it passes in only views it has
   * already checked for null.
   */
  private ItemRubNetWhiteChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageDevice, @NonNull AppCompatImageView imageSelected,
      @NonNull ConstraintLayout layoutRoot, @NonNull AppCompatTextView textMac,
      @NonNull AppCompatTextView textName, @NonNull AppCompatTextView textTime) {
    this.rootView = rootView;
    this.imageDevice = imageDevice;
    this.imageSelected = imageSelected;
    this.layoutRoot = layoutRoot;
    this.textMac = textMac;
    this.textName = textName;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRubNetWhiteChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_*
    // attributes are not applied until a container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRubNetWhiteChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params and attaching is done by hand below. If attachToParent is true, parent must
    // not be null, or addView throws.
    View root = inflater.inflate(R.layout.item_rub_net_white_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRubNetWhiteChooseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_device;
      AppCompatImageView imageDevice = ViewBindings.findChildViewById(rootView, id);
      if (imageDevice == null) {
        break missingId;
      }

      id = R.id.image_selected;
      AppCompatImageView imageSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageSelected == null) {
        break missingId;
      }

      // layoutRoot is not looked up: it is the root itself cast to ConstraintLayout, so it and
      // getRoot return the same view, and a root of any other type fails here with a
      // ClassCastException.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.text_mac;
      AppCompatTextView textMac = ViewBindings.findChildViewById(rootView, id);
      if (textMac == null) {
        break missingId;
      }

      id = R.id.text_name;
      AppCompatTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_time;
      AppCompatTextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      return new ItemRubNetWhiteChooseBinding((ConstraintLayout) rootView, imageDevice,
          imageSelected, layoutRoot, textMac, textName, textTime);
    }
    // id still holds the last id tried, so the message names only the first missing view in lookup
    // order: if text_mac and text_name are both absent, it reports text_mac.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
