/*
 * Binds one item_share_device view: icon, switch image, nickname and state text. inflate creates
 * the tree and calls bind. bind looks up image_icon, iv_switch, text_nick and tv_state in that
 * order. It throws on the first one missing, naming it by its resource name. The switch is an
 * ImageView, not a checkable widget, so any on or off look has to be set by the caller.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.home.R;

/**
 * Binding for res/layout/item_share_device.xml.
 */
public final class ItemShareDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final AppCompatTextView textNick;

  /**
   * A plain TextView, while the nickname is an AppCompatTextView; each field's type must match
   * what the layout declares.
   */
  @NonNull
  public final TextView tvState;

  private ItemShareDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageIcon, @NonNull ImageView ivSwitch,
      @NonNull AppCompatTextView textNick, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.ivSwitch = ivSwitch;
    this.textNick = textNick;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout_ attributes on the root are not applied until the view is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_share_device, parent, false);
    if (attachToParent) {
      // Added only after inflating, so the inflater's return value is always the item root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Each search sets id first. A null result breaks to the code after the block, which reports
    // that id.
    missingId: {
      id = R.id.image_icon;
      AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.text_nick;
      AppCompatTextView textNick = ViewBindings.findChildViewById(rootView, id);
      if (textNick == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // The four views are passed in field order along with the root, which is cast to
      // LinearLayout.
      return new ItemShareDeviceBinding((LinearLayout) rootView, imageIcon, ivSwitch, textNick,
          tvState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
