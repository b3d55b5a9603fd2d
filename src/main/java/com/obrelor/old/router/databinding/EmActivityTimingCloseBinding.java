/*
 * Supplies typed views for the em_activity_timing_close layout: a save button, two of the app's
 * NumberPicker widgets, two text views and a header as a nested toolbar binding. Inflation routes
 * through bind, which resolves six ids in order and builds a binding only when every one is found.
 * The first missing id aborts bind with a NullPointerException naming it.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.numberpicker.NumberPicker;

/**
 * Binding for res/layout/em_activity_timing_close.xml.
 */
public final class EmActivityTimingCloseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  /**
   * The app's own NumberPicker class, not the platform widget; this binding sets none of its
   * ranges or values.
   */
  @NonNull
  public final NumberPicker pickerHour;

  @NonNull
  public final NumberPicker pickerMinute;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  private EmActivityTimingCloseBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull EmCustomToolbarLayoutBinding header,
      @NonNull NumberPicker pickerHour, @NonNull NumberPicker pickerMinute,
      @NonNull TextView tvEndTime, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.btnSave = btnSave;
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
  public static EmActivityTimingCloseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityTimingCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is this layout's root, which bind requires.
    // Attaching happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.em_activity_timing_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityTimingCloseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_save, header, picker_hour, picker_minute, tv_end_time, tv_start_time; a
    // break leaves id at the first one not found.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.picker_hour;
      // The lookup is cast to the app's NumberPicker on assignment, so a platform NumberPicker
      // under this id would throw ClassCastException.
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

      // Reached only when all six lookups succeed; the root must be a LinearLayout for the cast.
      return new EmActivityTimingCloseBinding((LinearLayout) rootView, btnSave, binding_header,
          pickerHour, pickerMinute, tvEndTime, tvStartTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
