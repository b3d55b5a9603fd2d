/*
 * Binds the views of the activity_summer_time_wifi5 layout to typed fields so callers can use them
 * without repeated id lookups. Either inflate overload builds the view tree and passes its root to
 * bind, and callers that inflated the layout themselves can call bind directly. bind looks up
 * thirty-three child ids in a fixed order and wraps the header view in a LayoutHeaderSaveBinding.
 * Only after every lookup succeeds does it call the private constructor, so every public field of
 * a returned object is set. The first missing id stops the lookups and is reported in a
 * NullPointerException.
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
 * Instances can only come from bind, because the constructor is private, and they hold nothing but
 * the final view references passed to that constructor.
 */
public final class ActivitySummerTimeWifi5Binding implements ViewBinding {
  /**
   * This field is private and is reached through getRoot; it is the same view object that bind
   * received.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button btnSave;

  /**
   * The field is typed as ToggleButton, so callers can read its checked state without a cast.
   */
  @NonNull
  public final ToggleButton btnSummer;

  /**
   * This is not a raw view but the binding that LayoutHeaderSaveBinding.bind built over the child
   * with id header, so the header's own children are reached through this object.
   */
  @NonNull
  public final LayoutHeaderSaveBinding header;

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

  /**
   * This is the only child stored as LinearLayoutCompat; the other containers are
   * ConstraintLayout.
   */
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

  /**
   * Each reference is stored unchanged. The parameter order must match the argument order in bind
   * exactly, because many neighbouring parameters share a type and a swapped pair would still
   * compile but put the wrong view in a field.
   */
  private ActivitySummerTimeWifi5Binding(@NonNull LinearLayoutCompat rootView, @NonNull Button btnSave,
      @NonNull ToggleButton btnSummer, @NonNull LayoutHeaderSaveBinding header,
      @NonNull ConstraintLayout layoutEndMonth, @NonNull ConstraintLayout layoutEndSunday,
      @NonNull ConstraintLayout layoutEndTime, @NonNull ConstraintLayout layoutEndWeek,
      @NonNull ConstraintLayout layoutSetTime, @NonNull ConstraintLayout layoutStartMonth,
      @NonNull ConstraintLayout layoutStartSunday, @NonNull ConstraintLayout layoutStartTime,
      @NonNull ConstraintLayout layoutStartWeek, @NonNull LinearLayoutCompat layoutSummerTime,
      @NonNull AppCompatTextView textEndMonth, @NonNull AppCompatTextView textEndSunday,
      @NonNull AppCompatTextView textEndTime, @NonNull AppCompatTextView textEndTimeTip,
      @NonNull AppCompatTextView textEndTimeTitle, @NonNull AppCompatTextView textEndWeek,
      @NonNull AppCompatTextView textEndWeekCountTitle, @NonNull AppCompatTextView textEndWeekTitle,
      @NonNull AppCompatTextView textMonthEndTitle, @NonNull AppCompatTextView textMonthTitle,
      @NonNull AppCompatTextView textSetTime, @NonNull AppCompatTextView textStartMonth,
      @NonNull AppCompatTextView textStartSunday, @NonNull AppCompatTextView textStartTime,
      @NonNull AppCompatTextView textStartTimeTip, @NonNull AppCompatTextView textStartWeek,
      @NonNull AppCompatTextView textSummerTimeTitle, @NonNull AppCompatTextView textTimeTitle,
      @NonNull AppCompatTextView textWeekCountTitle, @NonNull AppCompatTextView textWeekTitle) {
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
   * The return type is narrowed from the interface's View to LinearLayoutCompat, so callers need
   * no cast to use the root as that type.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySummerTimeWifi5Binding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root's layout attributes are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivitySummerTimeWifi5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false here, while the parent is still passed in, so the root gets
    // layout parameters built for that parent. Attaching is then done separately by addView.
    View root = inflater.inflate(R.layout.activity_summer_time_wifi5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths finish in bind, so they fail the same way when an id is missing. By that
    // point, any addView has already put the root into the parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySummerTimeWifi5Binding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported after the block.
    int id;
    // A labelled break leaves this block at the first missing view and skips the return. Control
    // reaches the code after the block only on failure, with id holding the id of the view that
    // was not found.
    missingId: {
      // id is set before each lookup, never after, so at a break it names the view just searched
      // for. For example, if btn_save is found but btn_summer is not, id is R.id.btn_summer when
      // the break runs.
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_summer;
      // findChildViewById returns a generic type, which is cast at this assignment. If the view
      // with id btn_summer is not a ToggleButton, a ClassCastException is thrown here rather than
      // the missing-view exception.
      ToggleButton btnSummer = ViewBindings.findChildViewById(rootView, id);
      if (btnSummer == null) {
        break missingId;
      }

      id = R.id.header;
      // This view is looked up as a plain View because it is only handed to
      // LayoutHeaderSaveBinding.bind.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested binding is built at this point in the sequence, before the remaining lookups
      // run.
      LayoutHeaderSaveBinding binding_header = LayoutHeaderSaveBinding.bind(header);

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
      // The view type must match the layout here as well: a view with this id that is not a
      // LinearLayoutCompat fails at the assignment.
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

      // This line is reached only when all thirty-three lookups returned non-null. A layout that
      // has every id but a different root type fails at this cast instead of with the missing-view
      // message.
      return new ActivitySummerTimeWifi5Binding((LinearLayoutCompat) rootView, btnSave, btnSummer,
          binding_header, layoutEndMonth, layoutEndSunday, layoutEndTime, layoutEndWeek,
          layoutSetTime, layoutStartMonth, layoutStartSunday, layoutStartTime, layoutStartWeek,
          layoutSummerTime, textEndMonth, textEndSunday, textEndTime, textEndTimeTip,
          textEndTimeTitle, textEndWeek, textEndWeekCountTitle, textEndWeekTitle, textMonthEndTitle,
          textMonthTitle, textSetTime, textStartMonth, textStartSunday, textStartTime,
          textStartTimeTip, textStartWeek, textSummerTimeTitle, textTimeTitle, textWeekCountTitle,
          textWeekTitle);
    }
    // getResourceName returns the full package:type/entry form, so a missing btn_summer is
    // reported with a name ending in :id/btn_summer. If id is not a valid resource, the call
    // throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // This NullPointerException is what callers of bind, and of both inflate overloads, receive
    // when a view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
