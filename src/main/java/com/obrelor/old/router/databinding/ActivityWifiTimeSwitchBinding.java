/*
 * Binds a screen with a back button, a title, a clickable-looking row container, a ToggleButton
 * and a time-limit text, all found directly under a LinearLayout root. No nested binding is used
 * here: the back button and title are looked up in this layout's own tree. Both inflate overloads
 * delegate to bind. bind resolves the five views in field order and builds the binding only when
 * every one is present.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/activity_wifi_time_switch.xml.
 */
public final class ActivityWifiTimeSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved from this layout's own tree rather than through a header binding, so btn_back must
   * sit somewhere under this root.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView headerTitle;

  /**
   * Typed as RelativeLayout, so the view with this ID must be that class or a subclass, or the
   * inferred cast in bind fails.
   */
  @NonNull
  public final RelativeLayout wifiTimeSwitchLayoutCloseTime;

  @NonNull
  public final ToggleButton wifiTimeSwitchTb;

  @NonNull
  public final TextView wifiTimeSwitchTvTimeLimit;

  /**
   * Private, so bind is the only way to get an instance, and all six references come from one
   * successful lookup pass.
   */
  private ActivityWifiTimeSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull TextView headerTitle,
      @NonNull RelativeLayout wifiTimeSwitchLayoutCloseTime, @NonNull ToggleButton wifiTimeSwitchTb,
      @NonNull TextView wifiTimeSwitchTvTimeLimit) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.headerTitle = headerTitle;
    this.wifiTimeSwitchLayoutCloseTime = wifiTimeSwitchLayoutCloseTime;
    this.wifiTimeSwitchTb = wifiTimeSwitchTb;
    this.wifiTimeSwitchTvTimeLimit = wifiTimeSwitchTvTimeLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiTimeSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiTimeSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create matching layout params; with attachToParent
    // true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_wifi_time_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiTimeSwitchBinding bind(@NonNull View rootView) {
    int id;
    // Each step saves its ID before looking it up and breaks on null. For example, a missing
    // wifi_time_switch_tb leaves id equal to R.id.wifi_time_switch_tb when control reaches the
    // throw.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.wifi_time_switch_layout_close_time;
      RelativeLayout wifiTimeSwitchLayoutCloseTime = ViewBindings.findChildViewById(rootView, id);
      if (wifiTimeSwitchLayoutCloseTime == null) {
        break missingId;
      }

      id = R.id.wifi_time_switch_tb;
      ToggleButton wifiTimeSwitchTb = ViewBindings.findChildViewById(rootView, id);
      if (wifiTimeSwitchTb == null) {
        break missingId;
      }

      id = R.id.wifi_time_switch_tv_time_limit;
      TextView wifiTimeSwitchTvTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (wifiTimeSwitchTvTimeLimit == null) {
        break missingId;
      }

      // The order of the constructor arguments matches the parameter list; the two TextViews share
      // a type, so swapping them would still compile but would wire the wrong views.
      return new ActivityWifiTimeSwitchBinding((LinearLayout) rootView, btnBack, headerTitle,
          wifiTimeSwitchLayoutCloseTime, wifiTimeSwitchTb, wifiTimeSwitchTvTimeLimit);
    }
    // Only a break reaches here; getResourceName turns the saved int ID into a readable name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
