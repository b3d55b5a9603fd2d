/*
 * Binds the views of the mesh_activity_summer_time layout into one object that has a typed final
 * field for each required view id. Callers can inflate the layout through either inflate overload
 * or pass an existing view tree to bind, and both inflate paths end in bind. bind resolves each id
 * below the given root in the order written. Only when all of them are found does it call the
 * private constructor, so a built instance never holds a null view. The header entry is a nested
 * binding built from the included view rather than a plain view, and the root itself must be a
 * LinearLayoutCompat.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Instances come only from bind because the constructor is private, and every field is final and
 * set once during construction.
 */
public final class MeshActivitySummerTimeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which meets the ViewBinding contract while returning
   * the narrower LinearLayoutCompat type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ToggleButton btnSummer;

  /**
   * Holds the binding that MeshGuideLayoutHeaderBinding.bind built from the view with id header,
   * not that view itself.
   */
  @NonNull
  public final MeshGuideLayoutHeaderBinding header;

  @NonNull
  public final ConstraintLayout layoutEndMonth;

  @NonNull
  public final ConstraintLayout layoutEndSunday;

  @NonNull
  public final ConstraintLayout layoutEndTime;

  @NonNull
  public final ConstraintLayout layoutEndWeek;

  @NonNull
  public final ConstraintLayout layoutSetTime;

  @NonNull
  public final ConstraintLayout layoutStartMonth;

  @NonNull
  public final ConstraintLayout layoutStartSunday;

  @NonNull
  public final ConstraintLayout layoutStartTime;

  @NonNull
  public final ConstraintLayout layoutStartWeek;

  @NonNull
  public final LinearLayoutCompat layoutSummerTime;

  @NonNull
  public final AppCompatTextView textEndMonth;

  @NonNull
  public final AppCompatTextView textEndSunday;

  @NonNull
  public final AppCompatTextView textEndTime;

  @NonNull
  public final AppCompatTextView textEndTimeTip;

  @NonNull
  public final AppCompatTextView textEndTimeTitle;

  @NonNull
  public final AppCompatTextView textEndWeek;

  @NonNull
  public final AppCompatTextView textEndWeekCountTitle;

  @NonNull
  public final AppCompatTextView textEndWeekTitle;

  @NonNull
  public final AppCompatTextView textMonthEndTitle;

  @NonNull
  public final AppCompatTextView textMonthTitle;

  @NonNull
  public final AppCompatTextView textSetTime;

  @NonNull
  public final AppCompatTextView textStartMonth;

  @NonNull
  public final AppCompatTextView textStartSunday;

  @NonNull
  public final AppCompatTextView textStartTime;

  @NonNull
  public final AppCompatTextView textStartTimeTip;

  @NonNull
  public final AppCompatTextView textStartWeek;

  @NonNull
  public final AppCompatTextView textSummerTimeTitle;

  @NonNull
  public final AppCompatTextView textTimeTitle;

  @NonNull
  public final AppCompatTextView textWeekCountTitle;

  @NonNull
  public final AppCompatTextView textWeekTitle;

  private MeshActivitySummerTimeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button btnSave, @NonNull ToggleButton btnSummer,
      @NonNull MeshGuideLayoutHeaderBinding header, @NonNull ConstraintLayout layoutEndMonth,
      @NonNull ConstraintLayout layoutEndSunday, @NonNull ConstraintLayout layoutEndTime,
      @NonNull ConstraintLayout layoutEndWeek, @NonNull ConstraintLayout layoutSetTime,
      @NonNull ConstraintLayout layoutStartMonth, @NonNull ConstraintLayout layoutStartSunday,
      @NonNull ConstraintLayout layoutStartTime, @NonNull ConstraintLayout layoutStartWeek,
      @NonNull LinearLayoutCompat layoutSummerTime, @NonNull AppCompatTextView textEndMonth,
      @NonNull AppCompatTextView textEndSunday, @NonNull AppCompatTextView textEndTime,
      @NonNull AppCompatTextView textEndTimeTip, @NonNull AppCompatTextView textEndTimeTitle,
      @NonNull AppCompatTextView textEndWeek, @NonNull AppCompatTextView textEndWeekCountTitle,
      @NonNull AppCompatTextView textEndWeekTitle, @NonNull AppCompatTextView textMonthEndTitle,
      @NonNull AppCompatTextView textMonthTitle, @NonNull AppCompatTextView textSetTime,
      @NonNull AppCompatTextView textStartMonth, @NonNull AppCompatTextView textStartSunday,
      @NonNull AppCompatTextView textStartTime, @NonNull AppCompatTextView textStartTimeTip,
      @NonNull AppCompatTextView textStartWeek, @NonNull AppCompatTextView textSummerTimeTitle,
      @NonNull AppCompatTextView textTimeTitle, @NonNull AppCompatTextView textWeekCountTitle,
      @NonNull AppCompatTextView textWeekTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnSummer = btnSummer;
    this.header = header;
    this.layoutEndMonth = layoutEndMonth;
    this.layoutEndSunday = layoutEndSunday;
    this.layoutEndTime = layoutEndTime;
    this.layoutEndWeek = layoutEndWeek;
    this.layoutSetTime = layoutSetTime;
    this.layoutStartMonth = layoutStartMonth;
    this.layoutStartSunday = layoutStartSunday;
    this.layoutStartTime = layoutStartTime;
    this.layoutStartWeek = layoutStartWeek;
    this.layoutSummerTime = layoutSummerTime;
    this.textEndMonth = textEndMonth;
    this.textEndSunday = textEndSunday;
    this.textEndTime = textEndTime;
    this.textEndTimeTip = textEndTimeTip;
    this.textEndTimeTitle = textEndTimeTitle;
    this.textEndWeek = textEndWeek;
    this.textEndWeekCountTitle = textEndWeekCountTitle;
    this.textEndWeekTitle = textEndWeekTitle;
    this.textMonthEndTitle = textMonthEndTitle;
    this.textMonthTitle = textMonthTitle;
    this.textSetTime = textSetTime;
    this.textStartMonth = textStartMonth;
    this.textStartSunday = textStartSunday;
    this.textStartTime = textStartTime;
    this.textStartTimeTip = textStartTimeTip;
    this.textStartWeek = textStartWeek;
    this.textSummerTimeTitle = textSummerTimeTitle;
    this.textTimeTitle = textTimeTitle;
    this.textWeekCountTitle = textWeekCountTitle;
    this.textWeekTitle = textWeekTitle;
  }

  /**
   * Returns the same view that was passed to bind. On the inflate paths this is the freshly
   * inflated root, which is attached to parent only when attachToParent was true.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MeshActivitySummerTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout parameters from a parent and is not attached
    // anywhere, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeshActivitySummerTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. A non-null parent only
    // supplies layout parameters to the root, and attaching is done by the explicit addView below,
    // so the inflated root rather than parent is what reaches bind.
    View root = inflater.inflate(R.layout.mesh_activity_summer_time, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeshActivitySummerTimeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and assigned before each lookup, so after a break it
    // still holds the id that failed and the code after the block can name it.
    int id;
    // Every failed lookup breaks out of this block. The block's last statement is a return, so
    // reaching the code after it always means a required view was missing.
    missingId: {
      // Lookups stop at the first miss. For example, if btn_save is found but btn_summer is not,
      // id holds R.id.btn_summer at the break, no later id is checked, and the error names only
      // that view.
      id = R.id.btn_save;
      // findChildViewById returns null when no view under rootView carries the id. The declared
      // variable type also fixes the class the found view must have, so a view of another class
      // fails with ClassCastException instead of taking the missingId path.
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_summer;
      ToggleButton btnSummer = ViewBindings.findChildViewById(rootView, id);
      if (btnSummer == null) {
        break missingId;
      }

      id = R.id.header;
      // Fetched as a plain View because its only consumer is MeshGuideLayoutHeaderBinding.bind.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null. Anything it
      // throws leaves this method directly rather than through the missingId message below.
      MeshGuideLayoutHeaderBinding headerBinding = MeshGuideLayoutHeaderBinding.bind(header);

      id = R.id.layout_end_month;
      ConstraintLayout layoutEndMonth = ViewBindings.findChildViewById(rootView, id);
      if (layoutEndMonth == null) {
        break missingId;
      }

      id = R.id.layout_end_sunday;
      ConstraintLayout layoutEndSunday = ViewBindings.findChildViewById(rootView, id);
      if (layoutEndSunday == null) {
        break missingId;
      }

      id = R.id.layout_end_time;
      ConstraintLayout layoutEndTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutEndTime == null) {
        break missingId;
      }

      id = R.id.layout_end_week;
      ConstraintLayout layoutEndWeek = ViewBindings.findChildViewById(rootView, id);
      if (layoutEndWeek == null) {
        break missingId;
      }

      id = R.id.layout_set_time;
      ConstraintLayout layoutSetTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetTime == null) {
        break missingId;
      }

      id = R.id.layout_start_month;
      ConstraintLayout layoutStartMonth = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartMonth == null) {
        break missingId;
      }

      id = R.id.layout_start_sunday;
      ConstraintLayout layoutStartSunday = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartSunday == null) {
        break missingId;
      }

      id = R.id.layout_start_time;
      ConstraintLayout layoutStartTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartTime == null) {
        break missingId;
      }

      id = R.id.layout_start_week;
      ConstraintLayout layoutStartWeek = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartWeek == null) {
        break missingId;
      }

      id = R.id.layout_summer_time;
      // The only child lookup typed LinearLayoutCompat, so the layout must declare
      // layout_summer_time with that class for this assignment to succeed.
      LinearLayoutCompat layoutSummerTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutSummerTime == null) {
        break missingId;
      }

      id = R.id.text_end_month;
      AppCompatTextView textEndMonth = ViewBindings.findChildViewById(rootView, id);
      if (textEndMonth == null) {
        break missingId;
      }

      id = R.id.text_end_sunday;
      AppCompatTextView textEndSunday = ViewBindings.findChildViewById(rootView, id);
      if (textEndSunday == null) {
        break missingId;
      }

      id = R.id.text_end_time;
      AppCompatTextView textEndTime = ViewBindings.findChildViewById(rootView, id);
      if (textEndTime == null) {
        break missingId;
      }

      id = R.id.text_end_time_tip;
      AppCompatTextView textEndTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (textEndTimeTip == null) {
        break missingId;
      }

      id = R.id.text_end_time_title;
      AppCompatTextView textEndTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEndTimeTitle == null) {
        break missingId;
      }

      id = R.id.text_end_week;
      AppCompatTextView textEndWeek = ViewBindings.findChildViewById(rootView, id);
      if (textEndWeek == null) {
        break missingId;
      }

      id = R.id.text_end_week_count_title;
      AppCompatTextView textEndWeekCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEndWeekCountTitle == null) {
        break missingId;
      }

      id = R.id.text_end_week_title;
      AppCompatTextView textEndWeekTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEndWeekTitle == null) {
        break missingId;
      }

      id = R.id.text_month_end_title;
      AppCompatTextView textMonthEndTitle = ViewBindings.findChildViewById(rootView, id);
      if (textMonthEndTitle == null) {
        break missingId;
      }

      id = R.id.text_month_title;
      AppCompatTextView textMonthTitle = ViewBindings.findChildViewById(rootView, id);
      if (textMonthTitle == null) {
        break missingId;
      }

      id = R.id.text_set_time;
      AppCompatTextView textSetTime = ViewBindings.findChildViewById(rootView, id);
      if (textSetTime == null) {
        break missingId;
      }

      id = R.id.text_start_month;
      AppCompatTextView textStartMonth = ViewBindings.findChildViewById(rootView, id);
      if (textStartMonth == null) {
        break missingId;
      }

      id = R.id.text_start_sunday;
      AppCompatTextView textStartSunday = ViewBindings.findChildViewById(rootView, id);
      if (textStartSunday == null) {
        break missingId;
      }

      id = R.id.text_start_time;
      AppCompatTextView textStartTime = ViewBindings.findChildViewById(rootView, id);
      if (textStartTime == null) {
        break missingId;
      }

      id = R.id.text_start_time_tip;
      AppCompatTextView textStartTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (textStartTimeTip == null) {
        break missingId;
      }

      id = R.id.text_start_week;
      AppCompatTextView textStartWeek = ViewBindings.findChildViewById(rootView, id);
      if (textStartWeek == null) {
        break missingId;
      }

      id = R.id.text_summer_time_title;
      AppCompatTextView textSummerTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSummerTimeTitle == null) {
        break missingId;
      }

      id = R.id.text_time_title;
      AppCompatTextView textTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTimeTitle == null) {
        break missingId;
      }

      id = R.id.text_week_count_title;
      AppCompatTextView textWeekCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (textWeekCountTitle == null) {
        break missingId;
      }

      id = R.id.text_week_title;
      AppCompatTextView textWeekTitle = ViewBindings.findChildViewById(rootView, id);
      if (textWeekTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat. A root of another class
      // throws ClassCastException here, and only after every child lookup has passed.
      return new MeshActivitySummerTimeBinding((LinearLayoutCompat) rootView, btnSave, btnSummer,
          headerBinding, layoutEndMonth, layoutEndSunday, layoutEndTime, layoutEndWeek,
          layoutSetTime, layoutStartMonth, layoutStartSunday, layoutStartTime, layoutStartWeek,
          layoutSummerTime, textEndMonth, textEndSunday, textEndTime, textEndTimeTip,
          textEndTimeTitle, textEndWeek, textEndWeekCountTitle, textEndWeekTitle, textMonthEndTitle,
          textMonthTitle, textSetTime, textStartMonth, textStartSunday, textStartTime,
          textStartTimeTip, textStartWeek, textSummerTimeTitle, textTimeTitle, textWeekCountTitle,
          textWeekTitle);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so in the case
    // traced above the message ends in id/btn_summer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and both inflate overloads never
    // receive a partial binding. A layout that lacks a required id surfaces as this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
