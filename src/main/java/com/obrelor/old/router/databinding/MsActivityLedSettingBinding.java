/*
 * Binds a settings screen whose LinearLayout root contains a toolbar binding, three LinearLayout
 * groups and a ToggleButton. Callers inflate through inflate or wrap an existing tree with bind;
 * in both paths bind resolves the five children in order and either returns a binding with every
 * field set or throws a NullPointerException that names the first missing ID.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/ms_activity_led_setting.xml.
 */
public final class MsActivityLedSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  /**
   * The three LinearLayout fields share a type, so only the IDs they were looked up by tell them
   * apart.
   */
  @NonNull
  public final LinearLayout ledBlueLayout;

  @NonNull
  public final LinearLayout ledGreenLayout;

  @NonNull
  public final LinearLayout ledMagentaLayout;

  @NonNull
  public final ToggleButton tlbLedSet;

  private MsActivityLedSettingBinding(@NonNull LinearLayout rootView,
      @NonNull EmCustomToolbarLayoutBinding header,
      @NonNull LinearLayout ledBlueLayout, @NonNull LinearLayout ledGreenLayout,
      @NonNull LinearLayout ledMagentaLayout, @NonNull ToggleButton tlbLedSet) {
    this.rootView = rootView;
    this.header = header;
    this.ledBlueLayout = ledBlueLayout;
    this.ledGreenLayout = ledGreenLayout;
    this.ledMagentaLayout = ledMagentaLayout;
    this.tlbLedSet = tlbLedSet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsActivityLedSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsActivityLedSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ms_activity_led_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsActivityLedSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      // Each group is fetched by its own ID; for example, a layout with blue and green but no
      // magenta group fails at led_magenta_layout after two successful group lookups.
      id = R.id.led_blue_layout;
      LinearLayout ledBlueLayout = ViewBindings.findChildViewById(rootView, id);
      if (ledBlueLayout == null) {
        break missingId;
      }

      id = R.id.led_green_layout;
      LinearLayout ledGreenLayout = ViewBindings.findChildViewById(rootView, id);
      if (ledGreenLayout == null) {
        break missingId;
      }

      id = R.id.led_magenta_layout;
      LinearLayout ledMagentaLayout = ViewBindings.findChildViewById(rootView, id);
      if (ledMagentaLayout == null) {
        break missingId;
      }

      id = R.id.tlb_led_set;
      ToggleButton tlbLedSet = ViewBindings.findChildViewById(rootView, id);
      if (tlbLedSet == null) {
        break missingId;
      }

      // Positional arguments of equal type must stay in field order; the cast on rootView throws
      // ClassCastException if the root is not a LinearLayout.
      return new MsActivityLedSettingBinding((LinearLayout) rootView, binding_header,
          ledBlueLayout, ledGreenLayout, ledMagentaLayout, tlbLedSet);
    }
    // Runs only after a break, with id still holding the last ID tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
