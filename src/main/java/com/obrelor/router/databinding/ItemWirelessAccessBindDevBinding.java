/*
 * Binds the item_wireless_access_bind_dev row: a nested device ConstraintLayout, a device image
 * and five text views for access label, client, device name, primary label and run time under a
 * ConstraintLayout root. Both inflate overloads end in bind, which looks up the seven child ids in
 * a fixed order and builds the holder only when all of them are present. The root is exposed
 * through getRoot and again as itemRoot, the same object. Any id in the layout must keep its view
 * type, because each lookup result is cast to the field's type.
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

public final class ItemWirelessAccessBindDevBinding implements ViewBinding {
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
  public final AppCompatTextView textClient;

  @NonNull
  public final AppCompatTextView textDeviceName;

  @NonNull
  public final AppCompatTextView textLabelPrimary;

  @NonNull
  public final AppCompatTextView textRunTime;

  private ItemWirelessAccessBindDevBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout devLayout, @NonNull AppCompatImageView imageDevice,
      @NonNull ConstraintLayout itemRoot, @NonNull AppCompatTextView textAccessLabel,
      @NonNull AppCompatTextView textClient, @NonNull AppCompatTextView textDeviceName,
      @NonNull AppCompatTextView textLabelPrimary, @NonNull AppCompatTextView textRunTime) {
    this.rootView = rootView;
    this.devLayout = devLayout;
    this.imageDevice = imageDevice;
    this.itemRoot = itemRoot;
    this.textAccessLabel = textAccessLabel;
    this.textClient = textClient;
    this.textDeviceName = textDeviceName;
    this.textLabelPrimary = textLabelPrimary;
    this.textRunTime = textRunTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWirelessAccessBindDevBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_* attributes take effect only once a container
    // gives the view params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWirelessAccessBindDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is the layout's own root, which bind needs; if
    // attachToParent is true, addView is called on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_wireless_access_bind_dev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWirelessAccessBindDevBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dev_layout;
      // A dev_layout view that is not a ConstraintLayout throws ClassCastException here on
      // assignment, not the missing-view error.
      ConstraintLayout devLayout = ViewBindings.findChildViewById(rootView, id);
      if (devLayout == null) {
        break missingId;
      }

      id = R.id.image_device;
      AppCompatImageView imageDevice = ViewBindings.findChildViewById(rootView, id);
      if (imageDevice == null) {
        break missingId;
      }

      // itemRoot is the root cast to ConstraintLayout, not a child lookup, so it is the same view
      // that getRoot returns.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      id = R.id.text_access_label;
      AppCompatTextView textAccessLabel = ViewBindings.findChildViewById(rootView, id);
      if (textAccessLabel == null) {
        break missingId;
      }

      id = R.id.text_client;
      AppCompatTextView textClient = ViewBindings.findChildViewById(rootView, id);
      if (textClient == null) {
        break missingId;
      }

      id = R.id.text_device_name;
      AppCompatTextView textDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceName == null) {
        break missingId;
      }

      id = R.id.text_label_primary;
      AppCompatTextView textLabelPrimary = ViewBindings.findChildViewById(rootView, id);
      if (textLabelPrimary == null) {
        break missingId;
      }

      id = R.id.text_run_time;
      AppCompatTextView textRunTime = ViewBindings.findChildViewById(rootView, id);
      if (textRunTime == null) {
        break missingId;
      }

      return new ItemWirelessAccessBindDevBinding((ConstraintLayout) rootView, devLayout,
          imageDevice, itemRoot, textAccessLabel, textClient, textDeviceName, textLabelPrimary,
          textRunTime);
    }
    // id is the first id that was not found, since each lookup breaks out at once: a layout
    // lacking text_client but containing all the other views reports text_client.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
