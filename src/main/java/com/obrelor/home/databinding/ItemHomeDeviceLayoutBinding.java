/*
 * Holds typed references to the views of one inflated layout, so callers avoid repeated id
 * lookups. An instance comes from one of the inflate overloads, which both pass their inflated
 * root to bind, or from calling bind directly on a view already inflated from that layout. bind
 * looks up each child by id in a fixed order. It stops at the first absent child and throws an
 * error naming it; otherwise it hands every view to the private constructor. getRoot then returns
 * the top ConstraintLayout, which is also exposed as rootDevice.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.home.R;

public final class ItemHomeDeviceLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final FrameLayout flUnbind;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final AppCompatImageView imageUnbind;

  @NonNull
  public final ConstraintLayout rootDevice;

  @NonNull
  public final AppCompatTextView textBind;

  @NonNull
  public final AppCompatTextView textNick;

  @NonNull
  public final AppCompatTextView textPlace;

  @NonNull
  public final AppCompatTextView textShare;

  @NonNull
  public final AppCompatTextView textStatus;

  @NonNull
  public final AppCompatTextView textTop;

  private ItemHomeDeviceLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull FrameLayout flUnbind, @NonNull AppCompatImageView imageIcon,
      @NonNull AppCompatImageView imageUnbind, @NonNull ConstraintLayout rootDevice,
      @NonNull AppCompatTextView textBind, @NonNull AppCompatTextView textNick,
      @NonNull AppCompatTextView textPlace, @NonNull AppCompatTextView textShare,
      @NonNull AppCompatTextView textStatus, @NonNull AppCompatTextView textTop) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.flUnbind = flUnbind;
    this.imageIcon = imageIcon;
    this.imageUnbind = imageUnbind;
    this.rootDevice = rootDevice;
    this.textBind = textBind;
    this.textNick = textNick;
    this.textPlace = textPlace;
    this.textShare = textShare;
    this.textStatus = textStatus;
    this.textTop = textTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same object as rootDevice, since bind passes the root in for both.
    return rootView;
  }

  @NonNull
  public static ItemHomeDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only to build the root's layout params and never attaches here.
    // addView below attaches only when asked, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_home_device_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeDeviceLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure below can name the missing view.
    int id;
    // Any break jumps past the return to the throw, with id still set to the lookup that failed.
    // For example, if fl_unbind is absent, the barrier lookup succeeds, id is left as
    // R.id.fl_unbind, and the message names that view.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.fl_unbind;
      FrameLayout flUnbind = ViewBindings.findChildViewById(rootView, id);
      if (flUnbind == null) {
        break missingId;
      }

      id = R.id.image_icon;
      AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.image_unbind;
      AppCompatImageView imageUnbind = ViewBindings.findChildViewById(rootView, id);
      if (imageUnbind == null) {
        break missingId;
      }

      // The root itself serves as rootDevice, so there is no lookup. A root that is not a
      // ConstraintLayout fails here with ClassCastException instead of the named-id error.
      ConstraintLayout rootDevice = (ConstraintLayout) rootView;

      id = R.id.text_bind;
      AppCompatTextView textBind = ViewBindings.findChildViewById(rootView, id);
      if (textBind == null) {
        break missingId;
      }

      id = R.id.text_nick;
      AppCompatTextView textNick = ViewBindings.findChildViewById(rootView, id);
      if (textNick == null) {
        break missingId;
      }

      id = R.id.text_place;
      AppCompatTextView textPlace = ViewBindings.findChildViewById(rootView, id);
      if (textPlace == null) {
        break missingId;
      }

      id = R.id.text_share;
      AppCompatTextView textShare = ViewBindings.findChildViewById(rootView, id);
      if (textShare == null) {
        break missingId;
      }

      id = R.id.text_status;
      AppCompatTextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.text_top;
      AppCompatTextView textTop = ViewBindings.findChildViewById(rootView, id);
      if (textTop == null) {
        break missingId;
      }

      // Reached only when all ten lookups found their views.
      return new ItemHomeDeviceLayoutBinding((ConstraintLayout) rootView, barrier, flUnbind,
          imageIcon, imageUnbind, rootDevice, textBind, textNick, textPlace, textShare, textStatus,
          textTop);
    }
    // getResourceName turns the int id into its package:type/entry name so the thrown message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
