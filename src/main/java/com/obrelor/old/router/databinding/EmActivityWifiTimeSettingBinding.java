/*
 * Inflates or wraps the wifi time setting layout and holds typed references to its week grid,
 * toolbar header, hour and minute pickers and start and end time labels. Both inflate overloads
 * end in bind. bind looks up each required child by id in a fixed order and binds the nested
 * toolbar through EmCustomToolbarLayoutBinding.bind. Only when every lookup succeeds does it build
 * the instance through the private constructor. Every field is final and set once, so callers read
 * views straight from the fields; a missing child stops construction with an exception naming its
 * id.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.numberpicker.NumberPicker;

/**
 * Binding for res/layout/em_activity_wifi_time_setting.xml.
 */
public final class EmActivityWifiTimeSettingBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the view it receives to LinearLayout, so a root of
   * any other type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gvWeek;

  /**
   * Holds the binding of the included toolbar rather than a view, so its buttons and titles are
   * reached through it, for example header.tvSave.
   */
  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final NumberPicker pickerHour;

  @NonNull
  public final NumberPicker pickerMinute;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  private EmActivityWifiTimeSettingBinding(@NonNull LinearLayout rootView, @NonNull GridView gvWeek,
      @NonNull EmCustomToolbarLayoutBinding header, @NonNull NumberPicker pickerHour,
      @NonNull NumberPicker pickerMinute, @NonNull TextView tvEndTime,
      @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.gvWeek = gvWeek;
    this.header = header;
    this.pickerHour = pickerHour;
    this.pickerMinute = pickerMinute;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivityWifiTimeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityWifiTimeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout parameters while the
    // call still returns the inflated root itself, which is what bind needs; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.em_activity_wifi_time_setting, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityWifiTimeSettingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.gv_week;
      GridView gvWeek = ViewBindings.findChildViewById(rootView, id);
      if (gvWeek == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested bind runs its own lookups inside the header and throws its own exception for a
      // missing toolbar child, before the pickers and labels here are checked.
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.picker_hour;
      NumberPicker pickerHour = ViewBindings.findChildViewById(rootView, id);
      if (pickerHour == null) {
        break missingId;
      }

      id = R.id.picker_minute;
      NumberPicker pickerMinute = ViewBindings.findChildViewById(rootView, id);
      if (pickerMinute == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      return new EmActivityWifiTimeSettingBinding((LinearLayout) rootView, gvWeek, binding_header,
          pickerHour, pickerMinute, tvEndTime, tvStartTime);
    }
    // Reached only through a break; getResourceName turns the integer id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
