/*
 * Binds the views of the activity_system_time_wifi5 layout to typed fields. The inflate overloads
 * build the view tree and pass its root to bind, which resolves seventeen child ids in a fixed
 * order before calling the private constructor. A returned object therefore has every field set.
 * The first id not found aborts bind with a NullPointerException naming it.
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
 * Only bind creates instances, and each one holds just the final view references it was given.
 */
public final class ActivitySystemTimeWifi5Binding implements ViewBinding {
  /**
   * This is the same object bind received; it is exposed through getRoot.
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
   * Unlike the header in the summer time binding, this container is stored as a plain
   * ConstraintLayout, not wrapped in a nested binding.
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
   * Parameters are stored unchanged. Their order must match the argument list in bind, because
   * several adjacent parameters share a type and a swap would compile while wiring the wrong view.
   */
  private ActivitySystemTimeWifi5Binding(@NonNull LinearLayoutCompat rootView,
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

  /**
   * The return type is narrowed to LinearLayoutCompat, the type the root is cast to in bind.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemTimeWifi5Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout attributes are not resolved against a
    // container and no attach is attempted.
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ActivitySystemTimeWifi5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to inflate only for layout parameters; attaching happens through
    // addView, before bind runs.
    View root = inflater.inflate(R.layout.activity_system_time_wifi5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths fail like bind on a missing id, after any addView has already happened.
    return bind(root);
  }

  @NonNull
  public static ActivitySystemTimeWifi5Binding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported after the block.
    int id;
    // The labelled break exits at the first null lookup and skips the return, so the code after
    // the block runs only on failure.
    missingId: {
      // id is assigned before each lookup, so at a break it identifies the missing view. For
      // example, if iv_back is absent, id is R.id.iv_back.
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_back;
      // findChildViewById's generic result is cast at this assignment, so a view of another type
      // under this id throws ClassCastException here.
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

      // This line is reached only after all seventeen lookups succeed. A root that is not a
      // LinearLayoutCompat fails at this cast.
      return new ActivitySystemTimeWifi5Binding((LinearLayoutCompat) rootView, btnSave, ivBack,
          ivSummerRight, ivTimezoneRight, layoutSummer, layoutTimeMode, layoutTimezone, pageTitle,
          textSummerEffective, textSummerSet, textSync, textSystemTime, textTimeMode,
          textTimeModeTitle, textTimezone, textTimezoneTitle, tvSettingLabel);
    }
    // The full resource name, such as one ending in :id/iv_back, goes into the message. An invalid
    // id makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
