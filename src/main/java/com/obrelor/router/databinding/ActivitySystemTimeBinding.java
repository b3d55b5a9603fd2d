/*
 * Wraps one inflated activity_system_time tree with typed references to its required children,
 * following the same path: inflate builds the tree, and bind resolves each id under the root and
 * calls the private constructor. Any missing child stops bind with a NullPointerException naming
 * its id. The included page_title view is exposed as a LayoutNormalImageTitleBinding rather than
 * as a View.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.router.R;

/**
 * Created only through bind or the inflate methods, because the constructor is private.
 */
public final class ActivitySystemTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat layoutContent;

  @NonNull
  public final ConstraintLayout layoutSummer;

  @NonNull
  public final LinearLayoutCompat layoutSystemTime;

  /**
   * A nested binding built in bind from the view under page_title; the other public fields are
   * views, each fixed for the life of this binding.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textSummerEffective;

  @NonNull
  public final AppCompatTextView textSummerSet;

  @NonNull
  public final AppCompatTextView textSync;

  @NonNull
  public final AppCompatTextView textSystemTime;

  @NonNull
  public final AppCompatTextView textTimeLabel;

  @NonNull
  public final AppCompatTextView textTimeMode;

  @NonNull
  public final AppCompatTextView textTimezone;

  @NonNull
  public final AppCompatTextView tvSettingLabel;

  /**
   * Only stores its arguments; bind has already checked each one for null.
   */
  private ActivitySystemTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat layoutContent, @NonNull ConstraintLayout layoutSummer,
      @NonNull LinearLayoutCompat layoutSystemTime,
      @NonNull LayoutNormalImageTitleBinding pageTitle,
      @NonNull AppCompatTextView textSummerEffective, @NonNull AppCompatTextView textSummerSet,
      @NonNull AppCompatTextView textSync, @NonNull AppCompatTextView textSystemTime,
      @NonNull AppCompatTextView textTimeLabel, @NonNull AppCompatTextView textTimeMode,
      @NonNull AppCompatTextView textTimezone, @NonNull AppCompatTextView tvSettingLabel) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.layoutSummer = layoutSummer;
    this.layoutSystemTime = layoutSystemTime;
    this.pageTitle = pageTitle;
    this.textSummerEffective = textSummerEffective;
    this.textSummerSet = textSummerSet;
    this.textSync = textSync;
    this.textSystemTime = textSystemTime;
    this.textTimeLabel = textTimeLabel;
    this.textTimeMode = textTimeMode;
    this.textTimezone = textTimezone;
    this.tvSettingLabel = tvSettingLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attach, so the root comes back
   * unattached.
   */
  @NonNull
  public static ActivitySystemTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout root rather than parent, so
    // bind gets the view it casts. attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_system_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in alphabetical id order, with id updated before each one. For example, if
   * layout_summer and text_sync are both absent, the break happens at layout_summer and only that
   * name reaches the message.
   */
  @NonNull
  public static ActivitySystemTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_content;
      // The generic lookup casts to the variable's type here, so a view with this id but a
      // different class throws ClassCastException.
      LinearLayoutCompat layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_summer;
      ConstraintLayout layoutSummer = ViewBindings.findChildViewById(rootView, id);
      if (layoutSummer == null) {
        break missingId;
      }

      id = R.id.layout_system_time;
      LinearLayoutCompat layoutSystemTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutSystemTime == null) {
        break missingId;
      }

      id = R.id.page_title;
      // Looked up as a plain View because page_title is an included layout wrapped just below.
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The constructor receives this wrapper, not the raw view, so the pageTitle field holds it.
      LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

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

      id = R.id.text_time_label;
      AppCompatTextView textTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textTimeLabel == null) {
        break missingId;
      }

      id = R.id.text_time_mode;
      AppCompatTextView textTimeMode = ViewBindings.findChildViewById(rootView, id);
      if (textTimeMode == null) {
        break missingId;
      }

      id = R.id.text_timezone;
      AppCompatTextView textTimezone = ViewBindings.findChildViewById(rootView, id);
      if (textTimezone == null) {
        break missingId;
      }

      id = R.id.tv_setting_label;
      AppCompatTextView tvSettingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingLabel == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The cast needs rootView to be the layout's
      // ConstraintLayout root, or it throws ClassCastException.
      return new ActivitySystemTimeBinding((ConstraintLayout) rootView, layoutContent, layoutSummer,
          layoutSystemTime, binding_pageTitle, textSummerEffective, textSummerSet, textSync,
          textSystemTime, textTimeLabel, textTimeMode, textTimezone, tvSettingLabel);
    }
    // Reached only after a break; id holds the failed lookup's id, which is converted to its
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
