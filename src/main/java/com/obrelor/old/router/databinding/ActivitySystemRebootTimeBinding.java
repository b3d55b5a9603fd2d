/*
 * Binds a screen with an included save header and two WheelView pickers, pickerHour and
 * pickerMinu, under a LinearLayout root. The inflate overloads inflate the layout and call bind.
 * bind resolves the header first and then each picker, and returns a binding only when all three
 * are found.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.LoopWheel.lib.WheelView;

/**
 * Binding for res/layout/activity_system_reboot_time.xml.
 */
public final class ActivitySystemRebootTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This screen looks up its include under R.id.header, not R.id.header_layout as
   * ActivitySimCheckErrBinding does, so the layout must use that ID.
   */
  @NonNull
  public final LayoutHeaderSaveBinding header;

  /**
   * findChildViewById infers its return type from this assignment, so a view with ID picker_hour
   * that is not a WheelView throws ClassCastException rather than the missing-ID error.
   */
  @NonNull
  public final WheelView pickerHour;

  @NonNull
  public final WheelView pickerMinu;

  private ActivitySystemRebootTimeBinding(@NonNull LinearLayout rootView, @NonNull LayoutHeaderSaveBinding header, @NonNull WheelView pickerHour, @NonNull WheelView pickerMinu) {
    this.rootView = rootView;
    this.header = header;
    this.pickerHour = pickerHour;
    this.pickerMinu = pickerMinu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemRebootTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemRebootTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_system_reboot_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemRebootTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      LayoutHeaderSaveBinding binding_header = LayoutHeaderSaveBinding.bind(header);

      id = R.id.picker_hour;
      WheelView pickerHour = ViewBindings.findChildViewById(rootView, id);
      if (pickerHour == null) {
        break missingId;
      }

      // Checked last, so if both pickers are missing the message names picker_hour, not
      // picker_minu.
      id = R.id.picker_minu;
      WheelView pickerMinu = ViewBindings.findChildViewById(rootView, id);
      if (pickerMinu == null) {
        break missingId;
      }

      return new ActivitySystemRebootTimeBinding((LinearLayout) rootView, binding_header, pickerHour, pickerMinu);
    }
    // Reached only by a break, so id is the ID that failed to resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
