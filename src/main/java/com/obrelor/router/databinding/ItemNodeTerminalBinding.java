/*
 * Holds typed references to the views of the item_node_terminal layout, so callers can reach them
 * without repeated lookups. Both inflate overloads build the view tree and pass it to bind. bind
 * finds eleven required children by id in a fixed order and calls the private constructor only
 * when every lookup returns a view. If a view is absent, bind throws a NullPointerException that
 * names the first missing id. The root is exposed twice, as getRoot() and as itemTerminalRoot, and
 * all fields are final, so each keeps pointing at the view found during bind.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.router.R;

/**
 * ViewBinding 生成类.
 */
public final class ItemNodeTerminalBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value of getRoot(). bind casts the given view to
   * ConstraintLayout, so a layout whose root is another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout devLayout;

  @NonNull
  public final FrameLayout flTextDeviceName;

  @NonNull
  public final AppCompatImageView imageDevice;

  /**
   * Not found by id lookup: bind assigns the root view itself here, so this field and getRoot()
   * return one and the same object.
   */
  @NonNull
  public final ConstraintLayout itemTerminalRoot;

  @NonNull
  public final LinearLayoutCompat layoutRate;

  @NonNull
  public final AppCompatTextView textAccessLabel;

  @NonNull
  public final AppCompatTextView textClient;

  @NonNull
  public final AppCompatTextView textDeviceName;

  @NonNull
  public final AppCompatTextView textLabelPrimary;

  @NonNull
  public final AppCompatTextView textNetDown;

  @NonNull
  public final AppCompatTextView textNetUp;

  @NonNull
  public final AppCompatTextView textRunTime;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ItemNodeTerminalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout devLayout, @NonNull FrameLayout flTextDeviceName,
      @NonNull AppCompatImageView imageDevice, @NonNull ConstraintLayout itemTerminalRoot,
      @NonNull LinearLayoutCompat layoutRate, @NonNull AppCompatTextView textAccessLabel,
      @NonNull AppCompatTextView textClient, @NonNull AppCompatTextView textDeviceName,
      @NonNull AppCompatTextView textLabelPrimary, @NonNull AppCompatTextView textNetDown,
      @NonNull AppCompatTextView textNetUp, @NonNull AppCompatTextView textRunTime) {
    this.rootView = rootView;
    this.devLayout = devLayout;
    this.flTextDeviceName = flTextDeviceName;
    this.imageDevice = imageDevice;
    this.itemTerminalRoot = itemTerminalRoot;
    this.layoutRate = layoutRate;
    this.textAccessLabel = textAccessLabel;
    this.textClient = textClient;
    this.textDeviceName = textDeviceName;
    this.textLabelPrimary = textLabelPrimary;
    this.textNetDown = textNetDown;
    this.textNetUp = textNetUp;
    this.textRunTime = textRunTime;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the concrete root
   * type without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so there is nothing to build LayoutParams from and the root's layout_
   * attributes are dropped; use the three-argument form when the eventual parent is known.
   */
  @NonNull
  public static ItemNodeTerminalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent needs a non-null parent, because addView is then called on it.
   */
  @NonNull
  public static ItemNodeTerminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent, and that root is what bind must search under. The parent only supplies LayoutParams;
    // attaching is done by hand just below.
    View root = inflater.inflate(R.layout.item_node_terminal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in the order written below and stops at the first null. If both dev_layout and
   * image_device are absent, only dev_layout is reported.
   */
  @NonNull
  public static ItemNodeTerminalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dev_layout;
      // findChildViewById searches below rootView and returns null when no descendant has the id;
      // it does not match rootView itself, which is why the root is taken by cast further down.
      ConstraintLayout devLayout = ViewBindings.findChildViewById(rootView, id);
      if (devLayout == null) {
        break missingId;
      }

      id = R.id.fl_text_device_name;
      FrameLayout flTextDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (flTextDeviceName == null) {
        break missingId;
      }

      id = R.id.image_device;
      AppCompatImageView imageDevice = ViewBindings.findChildViewById(rootView, id);
      if (imageDevice == null) {
        break missingId;
      }

      // Reached only after the first three lookups succeed. A root of another type throws
      // ClassCastException here instead of producing the missing-view message.
      ConstraintLayout itemTerminalRoot = (ConstraintLayout) rootView;

      id = R.id.layout_rate;
      LinearLayoutCompat layoutRate = ViewBindings.findChildViewById(rootView, id);
      if (layoutRate == null) {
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

      id = R.id.text_net_down;
      AppCompatTextView textNetDown = ViewBindings.findChildViewById(rootView, id);
      if (textNetDown == null) {
        break missingId;
      }

      id = R.id.text_net_up;
      AppCompatTextView textNetUp = ViewBindings.findChildViewById(rootView, id);
      if (textNetUp == null) {
        break missingId;
      }

      id = R.id.text_run_time;
      AppCompatTextView textRunTime = ViewBindings.findChildViewById(rootView, id);
      if (textRunTime == null) {
        break missingId;
      }

      // rootView is cast a second time for the private field; this result is the same object
      // already held in itemTerminalRoot.
      return new ItemNodeTerminalBinding((ConstraintLayout) rootView, devLayout, flTextDeviceName,
          imageDevice, itemTerminalRoot, layoutRate, textAccessLabel, textClient, textDeviceName,
          textLabelPrimary, textNetDown, textNetUp, textRunTime);
    }
    // Turns the numeric id into a readable name for the message, e.g.
    // "com.obrelor.router:id/text_run_time".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time as a NullPointerException carrying the resource name,
    // rather than later as a null field on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
