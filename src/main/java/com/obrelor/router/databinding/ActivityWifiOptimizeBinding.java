/*
 * Holds typed references to the views of the activity_wifi_optimize layout so callers reach them
 * without doing their own id lookups. Both inflate overloads build the view tree and hand its root
 * to bind. bind looks up every required child by id in a fixed order and stops at the first one
 * that is absent. Only when every lookup succeeds does the private constructor store the views, so
 * a binding always matches one complete tree. The page title is an included layout, so it is
 * wrapped in its own LayoutSecondTextTitleBinding instead of being kept as a plain view.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutSecondTextTitleBinding;
import com.obrelor.router.R;

public final class ActivityWifiOptimizeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot. It is the same view
   * that was handed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatToggleButton btnScheduled;

  @NonNull
  public final AppCompatButton btnStartOptimize;

  /**
   * Typed as plain View, so widget-specific calls on it need a cast.
   */
  @NonNull
  public final View dividerTime;

  @NonNull
  public final AppCompatImageView imageCoverageSelected;

  @NonNull
  public final AppCompatImageView imageGears;

  @NonNull
  public final AppCompatImageView imageRoamingSelected;

  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final FrameLayout layoutCoverageFirst;

  @NonNull
  public final ConstraintLayout layoutOptimizeTime;

  @NonNull
  public final LinearLayoutCompat layoutOptimizeTimeValue;

  @NonNull
  public final FrameLayout layoutRoamingFirst;

  /**
   * A nested binding rather than a view, so the title layout's own children are reached through
   * this object.
   */
  @NonNull
  public final LayoutSecondTextTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textCoverageTitle;

  @NonNull
  public final AppCompatTextView textDescription;

  @NonNull
  public final AppCompatTextView textDurationTip;

  @NonNull
  public final AppCompatTextView textOptimizeDate;

  @NonNull
  public final AppCompatTextView textOptimizeTime;

  @NonNull
  public final AppCompatTextView textRoamingTitle;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees that every
   * argument came from the same tree. The arguments are positional and must keep the order used by
   * the return statement in bind.
   */
  private ActivityWifiOptimizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatToggleButton btnScheduled, @NonNull AppCompatButton btnStartOptimize,
      @NonNull View dividerTime, @NonNull AppCompatImageView imageCoverageSelected,
      @NonNull AppCompatImageView imageGears, @NonNull AppCompatImageView imageRoamingSelected,
      @NonNull FrameLayout layoutBottom, @NonNull FrameLayout layoutCoverageFirst,
      @NonNull ConstraintLayout layoutOptimizeTime,
      @NonNull LinearLayoutCompat layoutOptimizeTimeValue, @NonNull FrameLayout layoutRoamingFirst,
      @NonNull LayoutSecondTextTitleBinding pageTitle,
      @NonNull AppCompatTextView textCoverageTitle, @NonNull AppCompatTextView textDescription,
      @NonNull AppCompatTextView textDurationTip, @NonNull AppCompatTextView textOptimizeDate,
      @NonNull AppCompatTextView textOptimizeTime, @NonNull AppCompatTextView textRoamingTitle) {
    this.rootView = rootView;
    this.btnScheduled = btnScheduled;
    this.btnStartOptimize = btnStartOptimize;
    this.dividerTime = dividerTime;
    this.imageCoverageSelected = imageCoverageSelected;
    this.imageGears = imageGears;
    this.imageRoamingSelected = imageRoamingSelected;
    this.layoutBottom = layoutBottom;
    this.layoutCoverageFirst = layoutCoverageFirst;
    this.layoutOptimizeTime = layoutOptimizeTime;
    this.layoutOptimizeTimeValue = layoutOptimizeTimeValue;
    this.layoutRoamingFirst = layoutRoamingFirst;
    this.pageTitle = pageTitle;
    this.textCoverageTitle = textCoverageTitle;
    this.textDescription = textDescription;
    this.textDurationTip = textDurationTip;
    this.textOptimizeDate = textOptimizeDate;
    this.textOptimizeTime = textOptimizeTime;
    this.textRoamingTitle = textRoamingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view to place on screen, for example through setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityWifiOptimizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiOptimizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attachToRoot false and adds the view afterward. Passing parent still
    // lets the inflater build layout params for the root, while the returned view stays the
    // layout's own root instead of the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_wifi_optimize, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiOptimizeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_scheduled;
      // findChildViewById searches below rootView, so the root itself never matches. A null result
      // leaves the labelled block with id still holding R.id.btn_scheduled.
      AppCompatToggleButton btnScheduled = ViewBindings.findChildViewById(rootView, id);
      if (btnScheduled == null) {
        break missingId;
      }

      // Lookups run in field order. If btn_scheduled is found but btn_start_optimize is not, id is
      // R.id.btn_start_optimize when the block is left, the error names that view, and no later
      // view is checked.
      id = R.id.btn_start_optimize;
      AppCompatButton btnStartOptimize = ViewBindings.findChildViewById(rootView, id);
      if (btnStartOptimize == null) {
        break missingId;
      }

      id = R.id.divider_time;
      View dividerTime = ViewBindings.findChildViewById(rootView, id);
      if (dividerTime == null) {
        break missingId;
      }

      id = R.id.image_coverage_selected;
      AppCompatImageView imageCoverageSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageCoverageSelected == null) {
        break missingId;
      }

      id = R.id.image_gears;
      AppCompatImageView imageGears = ViewBindings.findChildViewById(rootView, id);
      if (imageGears == null) {
        break missingId;
      }

      id = R.id.image_roaming_selected;
      AppCompatImageView imageRoamingSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageRoamingSelected == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_coverage_first;
      FrameLayout layoutCoverageFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoverageFirst == null) {
        break missingId;
      }

      id = R.id.layout_optimize_time;
      ConstraintLayout layoutOptimizeTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptimizeTime == null) {
        break missingId;
      }

      id = R.id.layout_optimize_time_value;
      LinearLayoutCompat layoutOptimizeTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptimizeTimeValue == null) {
        break missingId;
      }

      id = R.id.layout_roaming_first;
      FrameLayout layoutRoamingFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoamingFirst == null) {
        break missingId;
      }

      id = R.id.page_title;
      // The include is found as a plain View and becomes a typed binding only after the null
      // check, so a missing include is reported here under page_title.
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The title binding resolves its own children from the included view, not from rootView.
      LayoutSecondTextTitleBinding binding_pageTitle = LayoutSecondTextTitleBinding.bind(pageTitle);

      id = R.id.text_coverage_title;
      AppCompatTextView textCoverageTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCoverageTitle == null) {
        break missingId;
      }

      id = R.id.text_description;
      AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_duration_tip;
      AppCompatTextView textDurationTip = ViewBindings.findChildViewById(rootView, id);
      if (textDurationTip == null) {
        break missingId;
      }

      id = R.id.text_optimize_date;
      AppCompatTextView textOptimizeDate = ViewBindings.findChildViewById(rootView, id);
      if (textOptimizeDate == null) {
        break missingId;
      }

      id = R.id.text_optimize_time;
      AppCompatTextView textOptimizeTime = ViewBindings.findChildViewById(rootView, id);
      if (textOptimizeTime == null) {
        break missingId;
      }

      id = R.id.text_roaming_title;
      AppCompatTextView textRoamingTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRoamingTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all child lookups have already succeeded.
      return new ActivityWifiOptimizeBinding((ConstraintLayout) rootView, btnScheduled,
          btnStartOptimize, dividerTime, imageCoverageSelected, imageGears, imageRoamingSelected,
          layoutBottom, layoutCoverageFirst, layoutOptimizeTime, layoutOptimizeTimeValue,
          layoutRoamingFirst, binding_pageTitle, textCoverageTitle, textDescription,
          textDurationTip, textOptimizeDate, textOptimizeTime, textRoamingTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name so
    // the message is readable, and it throws Resources.NotFoundException for an id that is not a
    // known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
