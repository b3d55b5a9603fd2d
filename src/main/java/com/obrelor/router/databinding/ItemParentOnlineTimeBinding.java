/*
 * Gives typed access to one online-time row: a check box, a cl_delete container and two text views
 * under a LinearLayout root. Inflating always goes through bind, which checks btn_switch_time,
 * cl_delete, tv_days and tv_time_slot in that order and throws on the first absent one, naming its
 * resource. No field points at the root, so getRoot is the only handle to it.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.router.R;

/**
 * Binding for res/layout/item_parent_online_time.xml.
 */
public final class ItemParentOnlineTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox btnSwitchTime;

  @NonNull
  public final ConstraintLayout clDelete;

  @NonNull
  public final AppCompatTextView tvDays;

  @NonNull
  public final TextView tvTimeSlot;

  private ItemParentOnlineTimeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox btnSwitchTime, @NonNull ConstraintLayout clDelete,
      @NonNull AppCompatTextView tvDays, @NonNull TextView tvTimeSlot) {
    this.rootView = rootView;
    this.btnSwitchTime = btnSwitchTime;
    this.clDelete = clDelete;
    this.tvDays = tvDays;
    this.tvTimeSlot = tvTimeSlot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParentOnlineTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParentOnlineTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation via addView rather than by the inflater, so the
    // method returns the row root even when it is attached.
    View root = inflater.inflate(R.layout.item_parent_online_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParentOnlineTimeBinding bind(@NonNull View rootView) {
    // Each lookup assigns its id here first; the break leaves the last assigned value, so the
    // message below names exactly the view that failed.
    int id;
    missingId: {
      id = R.id.btn_switch_time;
      AppCompatCheckBox btnSwitchTime = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchTime == null) {
        break missingId;
      }

      id = R.id.cl_delete;
      ConstraintLayout clDelete = ViewBindings.findChildViewById(rootView, id);
      if (clDelete == null) {
        break missingId;
      }

      id = R.id.tv_days;
      AppCompatTextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_time_slot;
      TextView tvTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSlot == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if a view passes all four lookups but is not
      // a LinearLayout.
      return new ItemParentOnlineTimeBinding((LinearLayout) rootView, btnSwitchTime, clDelete,
          tvDays, tvTimeSlot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
