/*
 * Gives typed access to a Button, a nested toolbar binding, four WheelView widgets and a TextView
 * inside one LinearLayout tree. inflate builds the tree and hands it to bind. bind resolves
 * btn_save, header, loop_wheel1 to loop_wheel4 and tv_conflict_ip in that order, throwing on the
 * first absent id so that no instance is made with a missing field. The binding only locates
 * views; it gives the wheels no items or positions.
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
import com.obrelor.old.router.view.LoopWheel.lib.WheelView;

/**
 * Binding for res/layout/em_activity_lan.xml.
 */
public final class EmActivityLanBinding implements ViewBinding {
  /**
   * The top view, cast from the argument to bind; a layout whose top element is not a LinearLayout
   * fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  /**
   * Built from the view at R.id.header by EmCustomToolbarLayoutBinding.bind, so toolbar children
   * are reached through this nested binding.
   */
  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  /**
   * loopWheel1 to loopWheel4 map one-to-one to R.id.loop_wheel1 through R.id.loop_wheel4, matched
   * by the digit in each name. bind sets no items or selection on any of them.
   */
  @NonNull
  public final WheelView loopWheel1;

  @NonNull
  public final WheelView loopWheel2;

  @NonNull
  public final WheelView loopWheel3;

  @NonNull
  public final WheelView loopWheel4;

  @NonNull
  public final TextView tvConflictIp;

  /**
   * The four WheelView parameters share one type, so the call in bind must pass them in digit
   * order. A swap would compile and leave loopWheel2 holding another wheel's view, for example.
   */
  private EmActivityLanBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull EmCustomToolbarLayoutBinding header,
      @NonNull WheelView loopWheel1, @NonNull WheelView loopWheel2, @NonNull WheelView loopWheel3,
      @NonNull WheelView loopWheel4, @NonNull TextView tvConflictIp) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.header = header;
    this.loopWheel1 = loopWheel1;
    this.loopWheel2 = loopWheel2;
    this.loopWheel3 = loopWheel3;
    this.loopWheel4 = loopWheel4;
    this.tvConflictIp = tvConflictIp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivityLanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityLanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, since attachToParent is forced to false here.
    // addView does the real attach and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.em_activity_lan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityLanBinding bind(@NonNull View rootView) {
    int id;
    // Each check breaks to the shared error path with id still set to the view just searched.
    // Example: if loop_wheel3 is missing, btn_save, header, loop_wheel1 and loop_wheel2 pass,
    // loop_wheel4 and tv_conflict_ip are never searched, and the message names
    // <package>:id/loop_wheel3.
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

      // The result type comes from the WheelView variable, so a view of another class at this id
      // makes the lookup throw a ClassCastException instead of breaking to the missing-id path.
      id = R.id.loop_wheel1;
      WheelView loopWheel1 = ViewBindings.findChildViewById(rootView, id);
      if (loopWheel1 == null) {
        break missingId;
      }

      id = R.id.loop_wheel2;
      WheelView loopWheel2 = ViewBindings.findChildViewById(rootView, id);
      if (loopWheel2 == null) {
        break missingId;
      }

      id = R.id.loop_wheel3;
      WheelView loopWheel3 = ViewBindings.findChildViewById(rootView, id);
      if (loopWheel3 == null) {
        break missingId;
      }

      id = R.id.loop_wheel4;
      WheelView loopWheel4 = ViewBindings.findChildViewById(rootView, id);
      if (loopWheel4 == null) {
        break missingId;
      }

      id = R.id.tv_conflict_ip;
      TextView tvConflictIp = ViewBindings.findChildViewById(rootView, id);
      if (tvConflictIp == null) {
        break missingId;
      }

      return new EmActivityLanBinding((LinearLayout) rootView, btnSave, binding_header,
          loopWheel1, loopWheel2, loopWheel3, loopWheel4, tvConflictIp);
    }
    // getResourceName renders the failing id as a package:type/entry string, which is appended to
    // the fixed prefix and thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
