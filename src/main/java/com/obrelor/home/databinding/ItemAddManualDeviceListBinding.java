/*
 * Binds one row of the item_add_manual_device_list layout to typed fields for btnOperate,
 * imageIcon and textNick. The inflate methods create the row and call bind, which checks each
 * child by id before building the instance. A missing child makes bind throw a
 * NullPointerException naming that id.
 */
package com.obrelor.home.databinding;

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

import com.obrelor.home.R;

public final class ItemAddManualDeviceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatTextView, so the view under btn_operate must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView btnOperate;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final AppCompatTextView textNick;

  /**
   * btnOperate and textNick share a type, so the order of arguments in bind's call is what keeps
   * each field on its own view.
   */
  private ItemAddManualDeviceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnOperate, @NonNull AppCompatImageView imageIcon,
      @NonNull AppCompatTextView textNick) {
    this.rootView = rootView;
    this.btnOperate = btnOperate;
    this.imageIcon = imageIcon;
    this.textNick = textNick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddManualDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddManualDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false gives the row the parent's layout params without
    // adding it. Attaching is left to the flag below, which needs a non-null parent when it is
    // true.
    View root = inflater.inflate(R.layout.item_add_manual_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddManualDeviceListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_operate;
      AppCompatTextView btnOperate = ViewBindings.findChildViewById(rootView, id);
      if (btnOperate == null) {
        break missingId;
      }

      id = R.id.image_icon;
      AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.text_nick;
      AppCompatTextView textNick = ViewBindings.findChildViewById(rootView, id);
      if (textNick == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; a root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new ItemAddManualDeviceListBinding((ConstraintLayout) rootView, btnOperate, imageIcon,
          textNick);
    }
    // id still holds the id of the lookup that broke out, and getResourceName turns it into the
    // readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
