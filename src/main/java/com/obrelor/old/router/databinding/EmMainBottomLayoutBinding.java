/*
 * Wraps the main bottom layout with typed references to an inner LinearLayout, a RadioGroup and
 * two RadioButtons. Both inflate overloads pass the inflated root to bind. bind looks up the four
 * ids below that root in declaration order and constructs the binding only when all four are
 * found. The first missing id raises an exception naming it.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/em_main_bottom_layout.xml.
 */
public final class EmMainBottomLayoutBinding implements ViewBinding {
  /**
   * The root is the view passed to bind, cast to LinearLayout; the emMainBottomLayout field is a
   * separate lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * findChildViewById searches below rootView and does not match rootView itself, so a view
   * carrying em_main_bottom_layout must be a descendant; if only the root had that id, bind would
   * throw.
   */
  @NonNull
  public final LinearLayout emMainBottomLayout;

  @NonNull
  public final RadioGroup radioGroupMainBottom;

  /**
   * bind only checks that the radio buttons exist, not that they sit inside radioGroupMainBottom.
   */
  @NonNull
  public final RadioButton radioMainSetting;

  @NonNull
  public final RadioButton radioMainWifi;

  private EmMainBottomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emMainBottomLayout, @NonNull RadioGroup radioGroupMainBottom,
      @NonNull RadioButton radioMainSetting, @NonNull RadioButton radioMainWifi) {
    this.rootView = rootView;
    this.emMainBottomLayout = emMainBottomLayout;
    this.radioGroupMainBottom = radioGroupMainBottom;
    this.radioMainSetting = radioMainSetting;
    this.radioMainWifi = radioMainWifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmMainBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmMainBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root because attachToRoot is false.
    View root = inflater.inflate(R.layout.em_main_bottom_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmMainBottomLayoutBinding bind(@NonNull View rootView) {
    // Keeps the last attempted id for the error message.
    int id;
    missingId: {
      id = R.id.em_main_bottom_layout;
      LinearLayout emMainBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (emMainBottomLayout == null) {
        break missingId;
      }

      id = R.id.radio_group_main_bottom;
      RadioGroup radioGroupMainBottom = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupMainBottom == null) {
        break missingId;
      }

      id = R.id.radio_main_setting;
      RadioButton radioMainSetting = ViewBindings.findChildViewById(rootView, id);
      if (radioMainSetting == null) {
        break missingId;
      }

      id = R.id.radio_main_wifi;
      RadioButton radioMainWifi = ViewBindings.findChildViewById(rootView, id);
      if (radioMainWifi == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; the root cast happens here.
      return new EmMainBottomLayoutBinding((LinearLayout) rootView, emMainBottomLayout,
          radioGroupMainBottom, radioMainSetting, radioMainWifi);
    }
    // getResourceName produces the readable name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
