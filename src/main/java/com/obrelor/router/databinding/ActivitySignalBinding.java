/*
 * Wraps one inflated activity_signal view tree and keeps typed references to its required child
 * views, so callers need no id lookups. Both inflate overloads build the tree through
 * LayoutInflater and pass its root to bind. bind is the single place that resolves every child by
 * id and calls the private constructor. A child that cannot be found stops bind with a
 * NullPointerException naming that id, so a returned binding never holds a null field. The nested
 * page_title layout is exposed as its own LayoutSecondTextTitleBinding, and the root comes back
 * from getRoot.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutSecondTextTitleBinding;
import com.obrelor.router.R;

/**
 * Instances exist only through bind, directly or via inflate, because the constructor is private.
 * Implementing ViewBinding lets code that accepts any binding call getRoot on this one.
 */
public final class ActivitySignalBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout, and getRoot returns it with that narrower type
   * instead of plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and set once by the constructor, so it points at the same
   * view for the life of this binding. Fields ending in 5g are found under their own ids, separate
   * from the like-named field without the suffix.
   */
  @NonNull
  public final NestedScrollView contentLayout;

  @NonNull
  public final AppCompatImageView imagePowerChoice;

  @NonNull
  public final AppCompatImageView imagePowerChoice5g;

  @NonNull
  public final AppCompatImageView imagePowerStandardChoice;

  @NonNull
  public final AppCompatImageView imagePowerStandardChoice5g;

  @NonNull
  public final AppCompatImageView imageSignal;

  @NonNull
  public final AppCompatImageView imageWallChoice;

  @NonNull
  public final AppCompatImageView imageWallChoice5g;

  @NonNull
  public final LinearLayoutCompat layout24g;

  @NonNull
  public final LinearLayoutCompat layout5g;

  @NonNull
  public final ConstraintLayout layoutCrossWall;

  @NonNull
  public final ConstraintLayout layoutCrossWall5g;

  @NonNull
  public final ConstraintLayout layoutPowerSave;

  @NonNull
  public final ConstraintLayout layoutPowerSave5g;

  @NonNull
  public final ConstraintLayout layoutPowerStandard;

  @NonNull
  public final ConstraintLayout layoutPowerStandard5g;

  @NonNull
  public final LinearLayoutCompat layoutSignal;

  /**
   * Unlike the other fields, this holds a nested binding rather than a View; bind builds it from
   * the view found under page_title.
   */
  @NonNull
  public final LayoutSecondTextTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textPower;

  @NonNull
  public final AppCompatTextView textPower5g;

  @NonNull
  public final AppCompatTextView textPowerStandard;

  @NonNull
  public final AppCompatTextView textPowerStandard5g;

  @NonNull
  public final AppCompatTextView textPowerStandardTip;

  @NonNull
  public final AppCompatTextView textPowerStandardTip5g;

  @NonNull
  public final AppCompatTextView textPowerTip;

  @NonNull
  public final AppCompatTextView textPowerTip5g;

  @NonNull
  public final AppCompatTextView textWall;

  @NonNull
  public final AppCompatTextView textWall5g;

  @NonNull
  public final AppCompatTextView textWallTip;

  @NonNull
  public final AppCompatTextView textWallTip5g;

  @NonNull
  public final AppCompatTextView textWifiTitle;

  @NonNull
  public final AppCompatTextView textWifiTitle5g;

  private ActivitySignalBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView contentLayout, @NonNull AppCompatImageView imagePowerChoice,
      @NonNull AppCompatImageView imagePowerChoice5g,
      @NonNull AppCompatImageView imagePowerStandardChoice,
      @NonNull AppCompatImageView imagePowerStandardChoice5g,
      @NonNull AppCompatImageView imageSignal, @NonNull AppCompatImageView imageWallChoice,
      @NonNull AppCompatImageView imageWallChoice5g, @NonNull LinearLayoutCompat layout24g,
      @NonNull LinearLayoutCompat layout5g, @NonNull ConstraintLayout layoutCrossWall,
      @NonNull ConstraintLayout layoutCrossWall5g, @NonNull ConstraintLayout layoutPowerSave,
      @NonNull ConstraintLayout layoutPowerSave5g,
      @NonNull ConstraintLayout layoutPowerStandard,
      @NonNull ConstraintLayout layoutPowerStandard5g, @NonNull LinearLayoutCompat layoutSignal,
      @NonNull LayoutSecondTextTitleBinding pageTitle, @NonNull AppCompatTextView textPower,
      @NonNull AppCompatTextView textPower5g, @NonNull AppCompatTextView textPowerStandard,
      @NonNull AppCompatTextView textPowerStandard5g,
      @NonNull AppCompatTextView textPowerStandardTip,
      @NonNull AppCompatTextView textPowerStandardTip5g,
      @NonNull AppCompatTextView textPowerTip, @NonNull AppCompatTextView textPowerTip5g,
      @NonNull AppCompatTextView textWall, @NonNull AppCompatTextView textWall5g,
      @NonNull AppCompatTextView textWallTip, @NonNull AppCompatTextView textWallTip5g,
      @NonNull AppCompatTextView textWifiTitle, @NonNull AppCompatTextView textWifiTitle5g) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.imagePowerChoice = imagePowerChoice;
    this.imagePowerChoice5g = imagePowerChoice5g;
    this.imagePowerStandardChoice = imagePowerStandardChoice;
    this.imagePowerStandardChoice5g = imagePowerStandardChoice5g;
    this.imageSignal = imageSignal;
    this.imageWallChoice = imageWallChoice;
    this.imageWallChoice5g = imageWallChoice5g;
    this.layout24g = layout24g;
    this.layout5g = layout5g;
    this.layoutCrossWall = layoutCrossWall;
    this.layoutCrossWall5g = layoutCrossWall5g;
    this.layoutPowerSave = layoutPowerSave;
    this.layoutPowerSave5g = layoutPowerSave5g;
    this.layoutPowerStandard = layoutPowerStandard;
    this.layoutPowerStandard5g = layoutPowerStandard5g;
    this.layoutSignal = layoutSignal;
    this.pageTitle = pageTitle;
    this.textPower = textPower;
    this.textPower5g = textPower5g;
    this.textPowerStandard = textPowerStandard;
    this.textPowerStandard5g = textPowerStandard5g;
    this.textPowerStandardTip = textPowerStandardTip;
    this.textPowerStandardTip5g = textPowerStandardTip5g;
    this.textPowerTip = textPowerTip;
    this.textPowerTip5g = textPowerTip5g;
    this.textWall = textWall;
    this.textWall5g = textWall5g;
    this.textWallTip = textWallTip;
    this.textWallTip5g = textWallTip5g;
    this.textWifiTitle = textWifiTitle;
    this.textWifiTitle5g = textWifiTitle5g;
  }

  /**
   * Returns the same ConstraintLayout that bind received, with no lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attach, so the returned root is
   * detached and the caller has to place it, for example with setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivitySignalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because with true it is used directly
   * for addView.
   */
  @NonNull
  public static ActivitySignalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes LayoutInflater return the layout's own root rather than
    // parent, which is the view bind needs for its cast. A non-null parent still supplies layout
    // params for that root.
    View root = inflater.inflate(R.layout.activity_signal, parent, false);
    if (attachToParent) {
      // Adding the root by hand after inflation gives the same tree as inflating attached, while
      // keeping root as the value passed on to bind.
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing any required id fails at inflation time
    // rather than on first use of a field.
    return bind(root);
  }

  /**
   * rootView must be the activity_signal root, a ConstraintLayout; otherwise the final cast throws
   * ClassCastException, even after every lookup has succeeded.
   */
  @NonNull
  public static ActivitySignalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in alphabetical order of id name, and id is set before each one, so when several
    // views are missing only the first in this order is reported.
    missingId: {
      id = R.id.content_layout;
      // findChildViewById is generic, so its result is cast to the variable's type here; a view
      // that has the id but a different class throws ClassCastException instead of breaking out.
      NestedScrollView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.image_power_choice;
      AppCompatImageView imagePowerChoice = ViewBindings.findChildViewById(rootView, id);
      if (imagePowerChoice == null) {
        break missingId;
      }

      id = R.id.image_power_choice_5g;
      AppCompatImageView imagePowerChoice5g = ViewBindings.findChildViewById(rootView, id);
      if (imagePowerChoice5g == null) {
        break missingId;
      }

      id = R.id.image_power_standard_choice;
      AppCompatImageView imagePowerStandardChoice = ViewBindings.findChildViewById(rootView, id);
      if (imagePowerStandardChoice == null) {
        break missingId;
      }

      id = R.id.image_power_standard_choice_5g;
      AppCompatImageView imagePowerStandardChoice5g = ViewBindings.findChildViewById(rootView, id);
      if (imagePowerStandardChoice5g == null) {
        break missingId;
      }

      // Example: if only image_signal is absent, the five lookups above succeed, id then holds
      // R.id.image_signal, this lookup returns null, and the break leaves the block with that id
      // for the error message.
      id = R.id.image_signal;
      AppCompatImageView imageSignal = ViewBindings.findChildViewById(rootView, id);
      if (imageSignal == null) {
        break missingId;
      }

      id = R.id.image_wall_choice;
      AppCompatImageView imageWallChoice = ViewBindings.findChildViewById(rootView, id);
      if (imageWallChoice == null) {
        break missingId;
      }

      id = R.id.image_wall_choice_5g;
      AppCompatImageView imageWallChoice5g = ViewBindings.findChildViewById(rootView, id);
      if (imageWallChoice5g == null) {
        break missingId;
      }

      id = R.id.layout_24g;
      LinearLayoutCompat layout24g = ViewBindings.findChildViewById(rootView, id);
      if (layout24g == null) {
        break missingId;
      }

      id = R.id.layout_5g;
      LinearLayoutCompat layout5g = ViewBindings.findChildViewById(rootView, id);
      if (layout5g == null) {
        break missingId;
      }

      id = R.id.layout_cross_wall;
      ConstraintLayout layoutCrossWall = ViewBindings.findChildViewById(rootView, id);
      if (layoutCrossWall == null) {
        break missingId;
      }

      id = R.id.layout_cross_wall_5g;
      ConstraintLayout layoutCrossWall5g = ViewBindings.findChildViewById(rootView, id);
      if (layoutCrossWall5g == null) {
        break missingId;
      }

      id = R.id.layout_power_save;
      ConstraintLayout layoutPowerSave = ViewBindings.findChildViewById(rootView, id);
      if (layoutPowerSave == null) {
        break missingId;
      }

      id = R.id.layout_power_save_5g;
      ConstraintLayout layoutPowerSave5g = ViewBindings.findChildViewById(rootView, id);
      if (layoutPowerSave5g == null) {
        break missingId;
      }

      id = R.id.layout_power_standard;
      ConstraintLayout layoutPowerStandard = ViewBindings.findChildViewById(rootView, id);
      if (layoutPowerStandard == null) {
        break missingId;
      }

      id = R.id.layout_power_standard_5g;
      ConstraintLayout layoutPowerStandard5g = ViewBindings.findChildViewById(rootView, id);
      if (layoutPowerStandard5g == null) {
        break missingId;
      }

      id = R.id.layout_signal;
      LinearLayoutCompat layoutSignal = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignal == null) {
        break missingId;
      }

      id = R.id.page_title;
      // Kept as a plain View because page_title is an included layout that is wrapped in its own
      // binding just below.
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The constructor receives binding_pageTitle, not the raw view, so the pageTitle field holds
      // this wrapper.
      LayoutSecondTextTitleBinding binding_pageTitle = LayoutSecondTextTitleBinding.bind(pageTitle);

      id = R.id.text_power;
      AppCompatTextView textPower = ViewBindings.findChildViewById(rootView, id);
      if (textPower == null) {
        break missingId;
      }

      id = R.id.text_power_5g;
      AppCompatTextView textPower5g = ViewBindings.findChildViewById(rootView, id);
      if (textPower5g == null) {
        break missingId;
      }

      id = R.id.text_power_standard;
      AppCompatTextView textPowerStandard = ViewBindings.findChildViewById(rootView, id);
      if (textPowerStandard == null) {
        break missingId;
      }

      id = R.id.text_power_standard_5g;
      AppCompatTextView textPowerStandard5g = ViewBindings.findChildViewById(rootView, id);
      if (textPowerStandard5g == null) {
        break missingId;
      }

      id = R.id.text_power_standard_tip;
      AppCompatTextView textPowerStandardTip = ViewBindings.findChildViewById(rootView, id);
      if (textPowerStandardTip == null) {
        break missingId;
      }

      id = R.id.text_power_standard_tip_5g;
      AppCompatTextView textPowerStandardTip5g = ViewBindings.findChildViewById(rootView, id);
      if (textPowerStandardTip5g == null) {
        break missingId;
      }

      id = R.id.text_power_tip;
      AppCompatTextView textPowerTip = ViewBindings.findChildViewById(rootView, id);
      if (textPowerTip == null) {
        break missingId;
      }

      id = R.id.text_power_tip_5g;
      AppCompatTextView textPowerTip5g = ViewBindings.findChildViewById(rootView, id);
      if (textPowerTip5g == null) {
        break missingId;
      }

      id = R.id.text_wall;
      AppCompatTextView textWall = ViewBindings.findChildViewById(rootView, id);
      if (textWall == null) {
        break missingId;
      }

      id = R.id.text_wall_5g;
      AppCompatTextView textWall5g = ViewBindings.findChildViewById(rootView, id);
      if (textWall5g == null) {
        break missingId;
      }

      id = R.id.text_wall_tip;
      AppCompatTextView textWallTip = ViewBindings.findChildViewById(rootView, id);
      if (textWallTip == null) {
        break missingId;
      }

      id = R.id.text_wall_tip_5g;
      AppCompatTextView textWallTip5g = ViewBindings.findChildViewById(rootView, id);
      if (textWallTip5g == null) {
        break missingId;
      }

      id = R.id.text_wifi_title;
      AppCompatTextView textWifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (textWifiTitle == null) {
        break missingId;
      }

      id = R.id.text_wifi_title_5g;
      AppCompatTextView textWifiTitle5g = ViewBindings.findChildViewById(rootView, id);
      if (textWifiTitle5g == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; all values handed over are therefore
      // non-null.
      return new ActivitySignalBinding((ConstraintLayout) rootView, contentLayout,
          imagePowerChoice, imagePowerChoice5g, imagePowerStandardChoice,
          imagePowerStandardChoice5g, imageSignal, imageWallChoice, imageWallChoice5g, layout24g,
          layout5g, layoutCrossWall, layoutCrossWall5g, layoutPowerSave, layoutPowerSave5g,
          layoutPowerStandard, layoutPowerStandard5g, layoutSignal, binding_pageTitle,
          textPower, textPower5g, textPowerStandard, textPowerStandard5g, textPowerStandardTip,
          textPowerStandardTip5g, textPowerTip, textPowerTip5g, textWall, textWall5g, textWallTip,
          textWallTip5g, textWifiTitle, textWifiTitle5g);
    }
    // Runs only after a break, when id still holds the id whose lookup returned null.
    // getResourceName turns that id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view therefore fails at bind time with a message naming the
    // id, instead of leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
