/*
 * Binds the item_node_list layout, an image, a nested LinearLayout and seven text views, to typed
 * public fields. Both inflate overloads create the view tree and hand its root to bind. bind looks
 * up each child by id and throws NullPointerException with the full id name at the first one
 * absent. layoutNodeItem is not looked up; it is the root cast to ConstraintLayout, so it and
 * getRoot() are the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.router.R;

public final class ItemNodeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageDevice;

  /**
   * Same object as rootView, so a listener or style set on it applies to the whole view returned
   * by getRoot().
   */
  @NonNull
  public final ConstraintLayout layoutNodeItem;

  @NonNull
  public final LinearLayout layoutUpNode;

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

  @NonNull
  public final AppCompatTextView textUpNode;

  @NonNull
  public final AppCompatTextView textUpNodeLabel;

  private ItemNodeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageDevice, @NonNull ConstraintLayout layoutNodeItem,
      @NonNull LinearLayout layoutUpNode, @NonNull AppCompatTextView textAccessLabel,
      @NonNull AppCompatTextView textClient, @NonNull AppCompatTextView textDeviceName,
      @NonNull AppCompatTextView textLabelPrimary, @NonNull AppCompatTextView textRunTime,
      @NonNull AppCompatTextView textUpNode, @NonNull AppCompatTextView textUpNodeLabel) {
    this.rootView = rootView;
    this.imageDevice = imageDevice;
    this.layoutNodeItem = layoutNodeItem;
    this.layoutUpNode = layoutUpNode;
    this.textAccessLabel = textAccessLabel;
    this.textClient = textClient;
    this.textDeviceName = textDeviceName;
    this.textLabelPrimary = textLabelPrimary;
    this.textRunTime = textRunTime;
    this.textUpNode = textUpNode;
    this.textUpNodeLabel = textUpNodeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root's layout_ attributes are not turned into layout params until
   * a container adds it.
   */
  @NonNull
  public static ItemNodeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so the inflater returns the layout root, not parent. Adding it
   * afterwards when attachToParent is true gives the same result and needs a non-null parent.
   */
  @NonNull
  public static ItemNodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_node_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNodeListBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // The lookup order is image_device, layout_up_node, text_access_label, text_client,
    // text_device_name, text_label_primary, text_run_time, text_up_node, text_up_node_label. A
    // break leaves id on the first one missing.
    missingId: {
      id = R.id.image_device;
      AppCompatImageView imageDevice = ViewBindings.findChildViewById(rootView, id);
      if (imageDevice == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is taken by cast. A root that
      // is not a ConstraintLayout throws ClassCastException here, before layout_up_node is
      // checked.
      ConstraintLayout layoutNodeItem = (ConstraintLayout) rootView;

      id = R.id.layout_up_node;
      LinearLayout layoutUpNode = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpNode == null) {
        break missingId;
      }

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

      id = R.id.text_up_node;
      AppCompatTextView textUpNode = ViewBindings.findChildViewById(rootView, id);
      if (textUpNode == null) {
        break missingId;
      }

      id = R.id.text_up_node_label;
      AppCompatTextView textUpNodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textUpNodeLabel == null) {
        break missingId;
      }

      // rootView is cast again for the root field; both casts yield the same object as
      // layoutNodeItem.
      return new ItemNodeListBinding((ConstraintLayout) rootView, imageDevice, layoutNodeItem,
          layoutUpNode, textAccessLabel, textClient, textDeviceName, textLabelPrimary, textRunTime,
          textUpNode, textUpNodeLabel);
    }
    // Turns the last id tried into a readable name, for example
    // "com.obrelor.router:id/text_up_node_label", and throws NullPointerException rather than
    // returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
