/*
 * Binds the message settings screen's layout to typed references, so callers reach its switch
 * images, rows and texts without doing their own lookups. Either inflate overload inflates
 * R.layout.activity_message_setting and passes the root to bind. bind finds every required child
 * by ID and hands them all to the private constructor, so an instance exists only when all
 * nineteen children were found. bind can also be called on a root inflated elsewhere. The instance
 * keeps no state other than these final references, set once at construction.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.base.widget.PersonChoiceLineBtn;
import com.obrelor.home.R;

/**
 * Holds one final reference per required child plus the root; all are assigned in the constructor
 * and none can be reassigned, so a held binding keeps pointing at the views it was built with.
 */
public final class ActivityMessageSettingBinding implements ViewBinding {
  /**
   * The root view bind received, kept private and exposed only through getRoot, already cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageSwitchDevice;

  @NonNull
  public final AppCompatImageView imageSwitchNotify;

  @NonNull
  public final AppCompatImageView imageSwitchPromotion;

  @NonNull
  public final AppCompatImageView imageSwitchReport;

  @NonNull
  public final AppCompatImageView imageSwitchSysytem;

  @NonNull
  public final AppCompatImageView ivDisturbMore;

  @NonNull
  public final LinearLayoutCompat layoutDeviceSwitch;

  @NonNull
  public final ConstraintLayout layoutDisturb;

  @NonNull
  public final LinearLayoutCompat layoutMessageSwitch;

  /**
   * Typed as the custom PersonChoiceLineBtn; if the view under layout_notify has another class,
   * the typed assignment in bind throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final PersonChoiceLineBtn layoutNotify;

  @NonNull
  public final ConstraintLayout layoutNotifyOnOff;

  @NonNull
  public final LinearLayoutCompat layoutNotifySwitch;

  @NonNull
  public final LinearLayoutCompat layoutPromotion;

  @NonNull
  public final LinearLayoutCompat layoutReportSwitch;

  /**
   * Not a view but the binding of the included title layout, built in bind by wrapping the view
   * found under page_title.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView tvDisturbContent;

  @NonNull
  public final AppCompatTextView tvDisturbTitle;

  @NonNull
  public final AppCompatTextView tvEffectTime;

  @NonNull
  public final AppCompatTextView tvRepeatRule;

  /**
   * Private, so bind is the only way to get an instance; it stores each argument as given and
   * checks nothing, relying on bind having rejected every null first.
   */
  private ActivityMessageSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageSwitchDevice, @NonNull AppCompatImageView imageSwitchNotify,
      @NonNull AppCompatImageView imageSwitchPromotion,
      @NonNull AppCompatImageView imageSwitchReport,
      @NonNull AppCompatImageView imageSwitchSysytem,
      @NonNull AppCompatImageView ivDisturbMore,
      @NonNull LinearLayoutCompat layoutDeviceSwitch, @NonNull ConstraintLayout layoutDisturb,
      @NonNull LinearLayoutCompat layoutMessageSwitch, @NonNull PersonChoiceLineBtn layoutNotify,
      @NonNull ConstraintLayout layoutNotifyOnOff,
      @NonNull LinearLayoutCompat layoutNotifySwitch,
      @NonNull LinearLayoutCompat layoutPromotion,
      @NonNull LinearLayoutCompat layoutReportSwitch, @NonNull LayoutNormalImageTitleBinding pageTitle,
      @NonNull AppCompatTextView tvDisturbContent, @NonNull AppCompatTextView tvDisturbTitle,
      @NonNull AppCompatTextView tvEffectTime, @NonNull AppCompatTextView tvRepeatRule) {
    this.rootView = rootView;
    this.imageSwitchDevice = imageSwitchDevice;
    this.imageSwitchNotify = imageSwitchNotify;
    this.imageSwitchPromotion = imageSwitchPromotion;
    this.imageSwitchReport = imageSwitchReport;
    this.imageSwitchSysytem = imageSwitchSysytem;
    this.ivDisturbMore = ivDisturbMore;
    this.layoutDeviceSwitch = layoutDeviceSwitch;
    this.layoutDisturb = layoutDisturb;
    this.layoutMessageSwitch = layoutMessageSwitch;
    this.layoutNotify = layoutNotify;
    this.layoutNotifyOnOff = layoutNotifyOnOff;
    this.layoutNotifySwitch = layoutNotifySwitch;
    this.layoutPromotion = layoutPromotion;
    this.layoutReportSwitch = layoutReportSwitch;
    this.pageTitle = pageTitle;
    this.tvDisturbContent = tvDisturbContent;
    this.tvDisturbTitle = tvDisturbTitle;
    this.tvEffectTime = tvEffectTime;
    this.tvRepeatRule = tvRepeatRule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact object passed to bind, so the caller can install or attach it and the
    // child references stay valid inside it.
    return rootView;
  }

  @NonNull
  public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached
    // nowhere until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand below lets parent supply layout params while attachment
    // stays the caller's choice.
    View root = inflater.inflate(R.layout.activity_message_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding share one path: a layout lacking any required child fails here exactly
    // as a direct bind call would.
    return bind(root);
  }

  /**
   * Works on any inflated root: if rootView is not a ConstraintLayout, the cast before
   * construction throws ClassCastException, and if it is not a ViewGroup, ViewBindings finds no
   * children, so the first lookup fails.
   */
  @NonNull
  public static ActivityMessageSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one not found is reported by its ID.
    int id;
    // Breaking out of this labelled block skips the return and reaches the throw with id still
    // holding the ID being looked up. Lookups run in a fixed order, so if both layout_disturb and
    // tv_effect_time are absent, only layout_disturb is reported.
    missingId: {
      id = R.id.image_switch_device;
      AppCompatImageView imageSwitchDevice = ViewBindings.findChildViewById(rootView, id);
      if (imageSwitchDevice == null) {
        break missingId;
      }

      id = R.id.image_switch_notify;
      AppCompatImageView imageSwitchNotify = ViewBindings.findChildViewById(rootView, id);
      if (imageSwitchNotify == null) {
        break missingId;
      }

      id = R.id.image_switch_promotion;
      AppCompatImageView imageSwitchPromotion = ViewBindings.findChildViewById(rootView, id);
      if (imageSwitchPromotion == null) {
        break missingId;
      }

      id = R.id.image_switch_report;
      AppCompatImageView imageSwitchReport = ViewBindings.findChildViewById(rootView, id);
      if (imageSwitchReport == null) {
        break missingId;
      }

      id = R.id.image_switch_sysytem;
      AppCompatImageView imageSwitchSysytem = ViewBindings.findChildViewById(rootView, id);
      if (imageSwitchSysytem == null) {
        break missingId;
      }

      id = R.id.iv_disturb_more;
      AppCompatImageView ivDisturbMore = ViewBindings.findChildViewById(rootView, id);
      if (ivDisturbMore == null) {
        break missingId;
      }

      id = R.id.layout_device_switch;
      LinearLayoutCompat layoutDeviceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceSwitch == null) {
        break missingId;
      }

      id = R.id.layout_disturb;
      ConstraintLayout layoutDisturb = ViewBindings.findChildViewById(rootView, id);
      if (layoutDisturb == null) {
        break missingId;
      }

      id = R.id.layout_message_switch;
      LinearLayoutCompat layoutMessageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessageSwitch == null) {
        break missingId;
      }

      id = R.id.layout_notify;
      PersonChoiceLineBtn layoutNotify = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotify == null) {
        break missingId;
      }

      id = R.id.layout_notify_on_off;
      ConstraintLayout layoutNotifyOnOff = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotifyOnOff == null) {
        break missingId;
      }

      id = R.id.layout_notify_switch;
      LinearLayoutCompat layoutNotifySwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotifySwitch == null) {
        break missingId;
      }

      id = R.id.layout_promotion;
      LinearLayoutCompat layoutPromotion = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromotion == null) {
        break missingId;
      }

      id = R.id.layout_report_switch;
      LinearLayoutCompat layoutReportSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutReportSwitch == null) {
        break missingId;
      }

      id = R.id.page_title;
      // Looked up as a plain View because only its nested binding is kept;
      // LayoutNormalImageTitleBinding.bind then runs its own lookups and can throw for a child of
      // the title layout.
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.tv_disturb_content;
      AppCompatTextView tvDisturbContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDisturbContent == null) {
        break missingId;
      }

      id = R.id.tv_disturb_title;
      AppCompatTextView tvDisturbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDisturbTitle == null) {
        break missingId;
      }

      id = R.id.tv_effect_time;
      AppCompatTextView tvEffectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectTime == null) {
        break missingId;
      }

      id = R.id.tv_repeat_rule;
      AppCompatTextView tvRepeatRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatRule == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeeded, so every constructor argument is
      // non-null.
      return new ActivityMessageSettingBinding((ConstraintLayout) rootView, imageSwitchDevice,
          imageSwitchNotify, imageSwitchPromotion, imageSwitchReport, imageSwitchSysytem,
          ivDisturbMore, layoutDeviceSwitch, layoutDisturb, layoutMessageSwitch, layoutNotify,
          layoutNotifyOnOff, layoutNotifySwitch, layoutPromotion, layoutReportSwitch,
          binding_pageTitle, tvDisturbContent, tvDisturbTitle, tvEffectTime, tvRepeatRule);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, one ending in
    // :id/tv_repeat_rule for example, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
