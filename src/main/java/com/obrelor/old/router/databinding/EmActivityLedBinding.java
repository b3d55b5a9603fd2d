/*
 * Gives callers typed, final references to the views of the em_activity_led layout, with the
 * header held as a nested toolbar binding instead of a plain view. Either inflate overload builds
 * the layout's tree and passes its root to bind. bind looks up each required view by id in a fixed
 * order. A binding is returned only when every lookup succeeds; the first id not found ends bind
 * with an exception naming it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/em_activity_led.xml.
 */
public final class EmActivityLedBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the view it is given to LinearLayout, so a root of
   * another class fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout closeLayout;

  @NonNull
  public final View closeLayoutLine;

  @NonNull
  public final LinearLayout closeSettingLayout;

  @NonNull
  public final ToggleButton closeSwitch;

  /**
   * A binding object made from the found header view, not the view itself.
   */
  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final ToggleButton ledSwitch;

  @NonNull
  public final TextView tvCloseTime;

  private EmActivityLedBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout closeLayout,
      @NonNull View closeLayoutLine, @NonNull LinearLayout closeSettingLayout,
      @NonNull ToggleButton closeSwitch, @NonNull EmCustomToolbarLayoutBinding header,
      @NonNull ToggleButton ledSwitch,
      @NonNull TextView tvCloseTime) {
    this.rootView = rootView;
    this.closeLayout = closeLayout;
    this.closeLayoutLine = closeLayoutLine;
    this.closeSettingLayout = closeSettingLayout;
    this.closeSwitch = closeSwitch;
    this.header = header;
    this.ledSwitch = ledSwitch;
    this.tvCloseTime = tvCloseTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivityLedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityLedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false even when a parent is given, because the parent only supplies layout
    // params. Attaching happens by hand below so that bind gets the layout's own root, not the
    // parent.
    View root = inflater.inflate(R.layout.em_activity_led, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityLedBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before looking up, so a break out of this block leaves id at the
    // first absent view in the order below; later views are never looked up.
    missingId: {
      id = R.id.close_layout;
      LinearLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.close_layout_line;
      View closeLayoutLine = ViewBindings.findChildViewById(rootView, id);
      if (closeLayoutLine == null) {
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
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.led_switch;
      ToggleButton ledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ledSwitch == null) {
        break missingId;
      }

      id = R.id.tv_close_time;
      TextView tvCloseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseTime == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed.
      return new EmActivityLedBinding((LinearLayout) rootView, closeLayout, closeLayoutLine,
          closeSettingLayout, closeSwitch, binding_header, ledSwitch,
          tvCloseTime);
    }
    // Maps the numeric id to its package:type/entry name so the message names the missing view
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
