/*
 * Gives typed access to the item_rub_net_client layout, whose six children carry the same ids and
 * view types as the auth-client item. bind searches for btn_allow, image_delete, image_device,
 * text_mac, text_name and text_time in order. It builds the binding only when each is present and
 * otherwise throws a NullPointerException naming the first absent id. The root is held privately
 * and returned by getRoot().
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

/**
 * ViewBinding 生成类.
 */
public final class ItemRubNetClientBinding implements ViewBinding {
  /**
   * The layout's root, reachable only through getRoot(). It is cast to ConstraintLayout in bind
   * after all children are found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnAllow;

  @NonNull
  public final AppCompatImageView imageDelete;

  @NonNull
  public final AppCompatImageView imageDevice;

  @NonNull
  public final AppCompatTextView textMac;

  @NonNull
  public final AppCompatTextView textName;

  @NonNull
  public final AppCompatTextView textTime;

  /**
   * Private, so every instance comes from bind with all six child references already confirmed
   * non-null.
   */
  private ItemRubNetClientBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnAllow, @NonNull AppCompatImageView imageDelete,
      @NonNull AppCompatImageView imageDevice, @NonNull AppCompatTextView textMac,
      @NonNull AppCompatTextView textName, @NonNull AppCompatTextView textTime) {
    this.rootView = rootView;
    this.btnAllow = btnAllow;
    this.imageDelete = imageDelete;
    this.imageDevice = imageDevice;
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
  public static ItemRubNetClientBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent drops the root's layout_ attributes, since no LayoutParams can be
    // generated for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRubNetClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the returned view the layout root for bind, with the parent
    // supplying only LayoutParams. attachToParent true then calls addView on parent, which must
    // not be null.
    View root = inflater.inflate(R.layout.item_rub_net_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRubNetClientBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The first lookup to return null ends the search. If text_mac and text_time are both absent,
    // text_mac is the id reported.
    missingId: {
      id = R.id.btn_allow;
      // The found view is assigned without a type check, so a view with this id that is not an
      // AppCompatTextView throws ClassCastException here.
      AppCompatTextView btnAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnAllow == null) {
        break missingId;
      }

      id = R.id.image_delete;
      AppCompatImageView imageDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageDelete == null) {
        break missingId;
      }

      id = R.id.image_device;
      AppCompatImageView imageDevice = ViewBindings.findChildViewById(rootView, id);
      if (imageDevice == null) {
        break missingId;
      }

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

      // The root cast runs only at this point, so a root of the wrong type shows up only when
      // every child lookup has already succeeded.
      return new ItemRubNetClientBinding((ConstraintLayout) rootView, btnAllow, imageDelete,
          imageDevice, textMac, textName, textTime);
    }
    // e.g. "com.obrelor.router:id/btn_allow" when the allow button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
