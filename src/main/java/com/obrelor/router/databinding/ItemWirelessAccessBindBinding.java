/*
 * Binds the item_wireless_access_bind row: a nested device ConstraintLayout, a device image and
 * five text views for labels, status and names, all under a ConstraintLayout root. Both inflate
 * overloads inflate the layout and return bind's result, and bind builds the holder only when all
 * seven child ids are found. The root is reachable both through getRoot and as itemRoot, which are
 * the same view.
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

public final class ItemWirelessAccessBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout devLayout;

  @NonNull
  public final AppCompatImageView imageDevice;

  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final AppCompatTextView textAccessLabel;

  @NonNull
  public final AppCompatTextView textEndLabel;

  @NonNull
  public final AppCompatTextView textLabelStatus;

  @NonNull
  public final AppCompatTextView textName;

  @NonNull
  public final AppCompatTextView textNodeName;

  /**
   * Private, so bind is the only caller, and every view passed in has been checked for null there.
   */
  private ItemWirelessAccessBindBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout devLayout, @NonNull AppCompatImageView imageDevice,
      @NonNull ConstraintLayout itemRoot, @NonNull AppCompatTextView textAccessLabel,
      @NonNull AppCompatTextView textEndLabel, @NonNull AppCompatTextView textLabelStatus,
      @NonNull AppCompatTextView textName, @NonNull AppCompatTextView textNodeName) {
    this.rootView = rootView;
    this.devLayout = devLayout;
    this.imageDevice = imageDevice;
    this.itemRoot = itemRoot;
    this.textAccessLabel = textAccessLabel;
    this.textEndLabel = textEndLabel;
    this.textLabelStatus = textLabelStatus;
    this.textName = textName;
    this.textNodeName = textNodeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWirelessAccessBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params on the root element are not applied until a
    // container supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWirelessAccessBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only serves as the source of layout params; the root is attached by hand
    // afterwards and only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_wireless_access_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWirelessAccessBindBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dev_layout;
      // devLayout is a nested ConstraintLayout found by id, a different view from itemRoot, which
      // is the root itself; a dev_layout view of another type throws ClassCastException here.
      ConstraintLayout devLayout = ViewBindings.findChildViewById(rootView, id);
      if (devLayout == null) {
        break missingId;
      }

      id = R.id.image_device;
      AppCompatImageView imageDevice = ViewBindings.findChildViewById(rootView, id);
      if (imageDevice == null) {
        break missingId;
      }

      // Taken from the root by casting, not by lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException at this point.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      id = R.id.text_access_label;
      AppCompatTextView textAccessLabel = ViewBindings.findChildViewById(rootView, id);
      if (textAccessLabel == null) {
        break missingId;
      }

      id = R.id.text_end_label;
      AppCompatTextView textEndLabel = ViewBindings.findChildViewById(rootView, id);
      if (textEndLabel == null) {
        break missingId;
      }

      id = R.id.text_label_status;
      AppCompatTextView textLabelStatus = ViewBindings.findChildViewById(rootView, id);
      if (textLabelStatus == null) {
        break missingId;
      }

      id = R.id.text_name;
      AppCompatTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_node_name;
      AppCompatTextView textNodeName = ViewBindings.findChildViewById(rootView, id);
      if (textNodeName == null) {
        break missingId;
      }

      return new ItemWirelessAccessBindBinding((ConstraintLayout) rootView, devLayout, imageDevice,
          itemRoot, textAccessLabel, textEndLabel, textLabelStatus, textName, textNodeName);
    }
    // The lookups stop at the first failure, so if dev_layout is missing the error names
    // dev_layout even when text_node_name is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
