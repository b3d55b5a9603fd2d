/*
 * Binds the item_effect_device layout, exposing two image views and two text views as final typed
 * fields. Both inflate overloads route the new root through bind. bind resolves the four ids in a
 * fixed order and throws as soon as one is missing, so a binding exists only when every field
 * holds a view.
 */
package com.obrelor.home.databinding;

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

import com.obrelor.home.R;

/**
 * Binding for res/layout/item_effect_device.xml.
 */
public final class ItemEffectDeviceBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatImageView, so the view with id btn_switch must be an image view class or the
   * cast in bind fails.
   */
  @NonNull
  public final AppCompatImageView btnSwitch;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final AppCompatTextView textDeviceName;

  @NonNull
  public final AppCompatTextView textPlace;

  private ItemEffectDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnSwitch, @NonNull AppCompatImageView imageIcon,
      @NonNull AppCompatTextView textDeviceName, @NonNull AppCompatTextView textPlace) {
    this.rootView = rootView;
    this.btnSwitch = btnSwitch;
    this.imageIcon = imageIcon;
    this.textDeviceName = textDeviceName;
    this.textPlace = textPlace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEffectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEffectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but no attach happens here, so the returned view is the
    // item root that bind needs.
    View root = inflater.inflate(R.layout.item_effect_device, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEffectDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first; a null result breaks to the code below with that id still
    // set.
    missingId: {
      id = R.id.btn_switch;
      AppCompatImageView btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.image_icon;
      AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.text_device_name;
      AppCompatTextView textDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceName == null) {
        break missingId;
      }

      id = R.id.text_place;
      AppCompatTextView textPlace = ViewBindings.findChildViewById(rootView, id);
      if (textPlace == null) {
        break missingId;
      }

      // Every lookup returned a view here, so all four fields meet their @NonNull markers.
      return new ItemEffectDeviceBinding((LinearLayout) rootView, btnSwitch, imageIcon,
          textDeviceName, textPlace);
    }
    // For example, if text_place alone is absent, the three earlier lookups succeed and the
    // message names text_place.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
