/*
 * Binds the views of the mesh_activity_system_time layout into one object that has a final field
 * for each required view id. Both inflate overloads end in bind. bind looks up every id below the
 * given root in the order written and calls the private constructor only when all are present, so
 * no field of a built instance is null. The first missing id aborts with a NullPointerException
 * naming it. Unlike MeshActivitySummerTimeBinding, every entry here is a plain view and none is a
 * nested binding.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Built only by bind through the private constructor, with all fields final.
 */
public final class MeshActivitySystemTimeBinding implements ViewBinding {
  /**
   * Returned by getRoot, and must be a LinearLayoutCompat for the cast in bind to succeed.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivSummerRight;

  @NonNull
  public final AppCompatImageView ivTimezoneRight;

  @NonNull
  public final ConstraintLayout layoutSummer;

  @NonNull
  public final ConstraintLayout layoutTimeMode;

  @NonNull
  public final ConstraintLayout layoutTimezone;

  /**
   * A plain ConstraintLayout looked up by id, not a nested binding, so its children are not
   * exposed through this class.
   */
  @NonNull
  public final ConstraintLayout pageTitle;

  @NonNull
  public final AppCompatTextView textSummerEffective;

  @NonNull
  public final AppCompatTextView textSummerSet;

  @NonNull
  public final AppCompatTextView textSync;

  @NonNull
  public final AppCompatTextView textSystemTime;

  @NonNull
  public final AppCompatTextView textTimeMode;

  @NonNull
  public final AppCompatTextView textTimeModeTitle;

  @NonNull
  public final AppCompatTextView textTimezone;

  @NonNull
  public final AppCompatTextView textTimezoneTitle;

  @NonNull
  public final AppCompatTextView tvSettingLabel;

  /**
   * Assigns each argument unchanged, relying on bind having null-checked every view beforehand.
   */
  private MeshActivitySystemTimeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button btnSave, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivSummerRight, @NonNull AppCompatImageView ivTimezoneRight,
      @NonNull ConstraintLayout layoutSummer, @NonNull ConstraintLayout layoutTimeMode,
      @NonNull ConstraintLayout layoutTimezone, @NonNull ConstraintLayout pageTitle,
      @NonNull AppCompatTextView textSummerEffective, @NonNull AppCompatTextView textSummerSet,
      @NonNull AppCompatTextView textSync, @NonNull AppCompatTextView textSystemTime,
      @NonNull AppCompatTextView textTimeMode, @NonNull AppCompatTextView textTimeModeTitle,
      @NonNull AppCompatTextView textTimezone, @NonNull AppCompatTextView textTimezoneTitle,
      @NonNull AppCompatTextView tvSettingLabel) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.ivBack = ivBack;
    this.ivSummerRight = ivSummerRight;
    this.ivTimezoneRight = ivTimezoneRight;
    this.layoutSummer = layoutSummer;
    this.layoutTimeMode = layoutTimeMode;
    this.layoutTimezone = layoutTimezone;
    this.pageTitle = pageTitle;
    this.textSummerEffective = textSummerEffective;
    this.textSummerSet = textSummerSet;
    this.textSync = textSync;
    this.textSystemTime = textSystemTime;
    this.textTimeMode = textTimeMode;
    this.textTimeModeTitle = textTimeModeTitle;
    this.textTimezone = textTimezone;
    this.textTimezoneTitle = textTimezoneTitle;
    this.tvSettingLabel = tvSettingLabel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MeshActivitySystemTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach. The root has no parent layout parameters
    // and is left for the caller to add to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeshActivitySystemTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, is returned. parent, when given,
    // only contributes layout parameters, and attaching happens through addView below.
    View root = inflater.inflate(R.layout.mesh_activity_system_time, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeshActivitySystemTimeBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it holds the first id that was not
    // found.
    int id;
    missingId: {
      // A null result means no view under rootView has this id. A view of a different class than
      // the declared type raises ClassCastException here instead of breaking out.
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_summer_right;
      AppCompatImageView ivSummerRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSummerRight == null) {
        break missingId;
      }

      id = R.id.iv_timezone_right;
      AppCompatImageView ivTimezoneRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTimezoneRight == null) {
        break missingId;
      }

      id = R.id.layout_summer;
      ConstraintLayout layoutSummer = ViewBindings.findChildViewById(rootView, id);
      if (layoutSummer == null) {
        break missingId;
      }

      id = R.id.layout_time_mode;
      ConstraintLayout layoutTimeMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeMode == null) {
        break missingId;
      }

      id = R.id.layout_timezone;
      ConstraintLayout layoutTimezone = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimezone == null) {
        break missingId;
      }

      id = R.id.page_title;
      ConstraintLayout pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.text_summer_effective;
      AppCompatTextView textSummerEffective = ViewBindings.findChildViewById(rootView, id);
      if (textSummerEffective == null) {
        break missingId;
      }

      id = R.id.text_summer_set;
      AppCompatTextView textSummerSet = ViewBindings.findChildViewById(rootView, id);
      if (textSummerSet == null) {
        break missingId;
      }

      id = R.id.text_sync;
      AppCompatTextView textSync = ViewBindings.findChildViewById(rootView, id);
      if (textSync == null) {
        break missingId;
      }

      id = R.id.text_system_time;
      AppCompatTextView textSystemTime = ViewBindings.findChildViewById(rootView, id);
      if (textSystemTime == null) {
        break missingId;
      }

      id = R.id.text_time_mode;
      AppCompatTextView textTimeMode = ViewBindings.findChildViewById(rootView, id);
      if (textTimeMode == null) {
        break missingId;
      }

      id = R.id.text_time_mode_title;
      AppCompatTextView textTimeModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTimeModeTitle == null) {
        break missingId;
      }

      id = R.id.text_timezone;
      AppCompatTextView textTimezone = ViewBindings.findChildViewById(rootView, id);
      if (textTimezone == null) {
        break missingId;
      }

      id = R.id.text_timezone_title;
      AppCompatTextView textTimezoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTimezoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_setting_label;
      AppCompatTextView tvSettingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingLabel == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayoutCompat.
      return new MeshActivitySystemTimeBinding((LinearLayoutCompat) rootView, btnSave, ivBack,
          ivSummerRight, ivTimezoneRight, layoutSummer, layoutTimeMode, layoutTimezone, pageTitle,
          textSummerEffective, textSummerSet, textSync, textSystemTime, textTimeMode,
          textTimeModeTitle, textTimezone, textTimezoneTitle, tvSettingLabel);
    }
    // Resolves the failed numeric id to its package:type/entry name for a readable message, for
    // example one ending in id/iv_back if that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so bind either yields a complete binding or fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
