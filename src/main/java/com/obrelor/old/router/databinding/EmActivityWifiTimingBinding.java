/*
 * Wraps the inflated em_activity_wifi_timing layout in an object whose public final fields point
 * at its child views, so callers reach them without repeated lookups. The inflate overloads
 * inflate the layout and pass its root to bind, or a caller can call bind directly on a view that
 * is already inflated. bind looks up each required child by id in a fixed order and wraps the
 * header child in its own nested binding. Only then does it call the private constructor, so every
 * field of a returned instance is set, and a missing child stops the search with an exception
 * naming its id.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

public final class EmActivityWifiTimingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout closeLayout;

  @NonNull
  public final LinearLayout closeSettingLayout;

  @NonNull
  public final ToggleButton closeSwitch;

  /**
   * Holds a nested binding for the toolbar rather than a raw view; bind builds it from the child
   * whose id is header.
   */
  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final ImageView ivWifiTimeTop;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvCloseTime;

  private EmActivityWifiTimingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout closeLayout, @NonNull LinearLayout closeSettingLayout,
      @NonNull ToggleButton closeSwitch, @NonNull EmCustomToolbarLayoutBinding header,
      @NonNull ImageView ivWifiTimeTop, @NonNull TextView textView2,
      @NonNull TextView tvCloseTime) {
    this.rootView = rootView;
    this.closeLayout = closeLayout;
    this.closeSettingLayout = closeSettingLayout;
    this.closeSwitch = closeSwitch;
    this.header = header;
    this.ivWifiTimeTop = ivWifiTimeTop;
    this.textView2 = textView2;
    this.tvCloseTime = tvCloseTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivityWifiTimingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityWifiTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the attach flag false even when attaching, so the call returns this layout's
    // own root rather than parent; parent is still passed so the root's layout params are resolved
    // against it.
    View root = inflater.inflate(R.layout.em_activity_wifi_timing, parent, false);
    if (attachToParent) {
      // Attaching is done by hand here; with attachToParent true and a null parent, this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityWifiTimingBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that was
      // not found; if close_switch is absent, for example, the message ends with close_switch's
      // resource name.
      id = R.id.close_layout;
      LinearLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.close_setting_layout;
      LinearLayout closeSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeSettingLayout == null) {
        break missingId;
      }

      id = R.id.close_switch;
      ToggleButton closeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (closeSwitch == null) {
        break missingId;
      }

      id = R.id.header;
      // Looked up as a plain View because it is handed to the nested binding's bind and is not
      // stored directly.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.iv_wifi_time_top;
      ImageView ivWifiTimeTop = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiTimeTop == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_close_time;
      TextView tvCloseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseTime == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; a root of any other class gives
      // ClassCastException even when every child was found.
      return new EmActivityWifiTimingBinding((ConstraintLayout) rootView, closeLayout,
          closeSettingLayout, closeSwitch, binding_header, ivWifiTimeTop, textView2, tvCloseTime);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
