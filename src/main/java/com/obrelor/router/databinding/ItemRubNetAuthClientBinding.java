/*
 * Gives typed access to the six child views of the item_rub_net_auth_client layout. There is no
 * public alias for the root. Both inflate overloads pass the new tree to bind. bind looks up
 * btn_allow, image_delete, image_device, text_mac, text_name and text_time in that order and
 * creates the binding only when all six are found. A missing view ends in a NullPointerException
 * naming its id.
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
public final class ItemRubNetAuthClientBinding implements ViewBinding {
  /**
   * Only reference to the root, returned by getRoot(). bind casts it to ConstraintLayout only
   * after all six lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as an AppCompatTextView, so the view with id btn_allow must be a text view, even
   * though the name suggests a button.
   */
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

  private ItemRubNetAuthClientBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemRubNetAuthClientBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRubNetAuthClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout root is returned for bind. A true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_rub_net_auth_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRubNetAuthClientBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_allow;
      // findChildViewById returns an unchecked generic type. If the view with this id is of
      // another class, the assignment throws ClassCastException rather than the missing-view
      // error.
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

      // Only reached once btn_allow and both images are found. Any earlier failure is what gets
      // reported.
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

      // A root of a type other than ConstraintLayout fails with ClassCastException here, after
      // every child has been found.
      return new ItemRubNetAuthClientBinding((ConstraintLayout) rootView, btnAllow, imageDelete,
          imageDevice, textMac, textName, textTime);
    }
    // e.g. "com.obrelor.router:id/text_time" when the time view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
