/*
 * Binds the six views of the item_wifi_info_layout layout to final fields. It follows the same
 * order as other view bindings: inflate without attaching, add to the parent only on request, then
 * bind. bind checks each child by id and throws on the first one that is missing. One id, tv_tips,
 * comes from the com.obrelor.resource module's R class instead of this module's own R, so the
 * layout must use that shared id.
 */
package com.obrelor.wizard.databinding;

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

import com.obrelor.wizard.R;

/**
 * Binding for res/layout/item_wifi_info_layout.xml.
 */
public final class ItemWifiInfoLayoutBinding implements ViewBinding {
  /**
   * This is the root passed to bind and returned by getRoot. It must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageChoice;

  @NonNull
  public final AppCompatImageView imageLock;

  @NonNull
  public final AppCompatImageView imageSignal;

  @NonNull
  public final AppCompatTextView textSignalType;

  @NonNull
  public final AppCompatTextView textSsid;

  @NonNull
  public final AppCompatTextView tvTips;

  /**
   * The constructor is private and is reached only from bind once every view has been found, so
   * none of the fields is null.
   */
  private ItemWifiInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageChoice, @NonNull AppCompatImageView imageLock,
      @NonNull AppCompatImageView imageSignal, @NonNull AppCompatTextView textSignalType,
      @NonNull AppCompatTextView textSsid, @NonNull AppCompatTextView tvTips) {
    this.rootView = rootView;
    this.imageChoice = imageChoice;
    this.imageLock = imageLock;
    this.imageSignal = imageSignal;
    this.textSignalType = textSignalType;
    this.textSsid = textSsid;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWifiInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWifiInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested. This keeps the return value as the
    // layout's root, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.item_wifi_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWifiInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the missing view's
    // id. Falling through to the return means all six were found.
    missingId: {
      id = R.id.image_choice;
      AppCompatImageView imageChoice = ViewBindings.findChildViewById(rootView, id);
      if (imageChoice == null) {
        break missingId;
      }

      id = R.id.image_lock;
      AppCompatImageView imageLock = ViewBindings.findChildViewById(rootView, id);
      if (imageLock == null) {
        break missingId;
      }

      id = R.id.image_signal;
      AppCompatImageView imageSignal = ViewBindings.findChildViewById(rootView, id);
      if (imageSignal == null) {
        break missingId;
      }

      id = R.id.text_signal_type;
      AppCompatTextView textSignalType = ViewBindings.findChildViewById(rootView, id);
      if (textSignalType == null) {
        break missingId;
      }

      id = R.id.text_ssid;
      AppCompatTextView textSsid = ViewBindings.findChildViewById(rootView, id);
      if (textSsid == null) {
        break missingId;
      }

      // The lookup is by integer id, so a view declared with the shared module's tv_tips id is
      // found here like any other.
      id = com.obrelor.resource.R.id.tv_tips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // A layout whose root is not a LinearLayout would fail at this cast.
      return new ItemWifiInfoLayoutBinding((LinearLayout) rootView, imageChoice, imageLock,
          imageSignal, textSignalType, textSsid, tvTips);
    }
    // The message carries the full resource name of the first id that was not found, for example a
    // name ending in id/text_ssid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
