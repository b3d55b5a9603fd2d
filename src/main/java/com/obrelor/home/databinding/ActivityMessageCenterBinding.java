/*
 * Holds typed references for the message center screen. The screen has a read button, the shared
 * title bar, and three parallel groups named device, report and system. Each group has an image, a
 * LinearLayout container, and a text, a number text and a tip text. Callers get an instance from
 * inflate or bind; inflate builds the view tree and delegates to bind. bind looks up all seventeen
 * child views in order and stops at the first missing one. On a miss it throws with that ID's
 * resource name, so an instance exists only when every field refers to a real view.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.home.R;

/**
 * Binding for res/layout/activity_message_center.xml.
 */
public final class ActivityMessageCenterBinding implements ViewBinding {
  /**
   * The root view of the layout; getRoot returns it, and bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRead;

  @NonNull
  public final AppCompatImageView imageDevice;

  @NonNull
  public final AppCompatImageView imageReport;

  @NonNull
  public final AppCompatImageView imageSystem;

  /**
   * Container views for the three groups, found under layout_device, layout_report and
   * layout_system and typed as LinearLayout. A view of another class under these IDs would fail
   * the cast in bind.
   */
  @NonNull
  public final LinearLayout layoutDevice;

  @NonNull
  public final LinearLayout layoutReport;

  @NonNull
  public final LinearLayout layoutSystem;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  /**
   * Each group has three AppCompatTextViews: a plain text, a Num text and a Tip text. For example,
   * textDevice, textDeviceNum and textDeviceTip come from text_device, text_device_num and
   * text_device_tip.
   */
  @NonNull
  public final AppCompatTextView textDevice;

  @NonNull
  public final AppCompatTextView textDeviceNum;

  @NonNull
  public final AppCompatTextView textDeviceTip;

  @NonNull
  public final AppCompatTextView textReport;

  @NonNull
  public final AppCompatTextView textReportNum;

  @NonNull
  public final AppCompatTextView textReportTip;

  @NonNull
  public final AppCompatTextView textSystem;

  @NonNull
  public final AppCompatTextView textSystemNum;

  @NonNull
  public final AppCompatTextView textSystemTip;

  /**
   * Private; only bind calls it, once all seventeen lookups have returned views. The parameter
   * list is long and several parameters share the same type, so order matters.
   */
  private ActivityMessageCenterBinding(@NonNull LinearLayout rootView, @NonNull Button btnRead,
      @NonNull AppCompatImageView imageDevice, @NonNull AppCompatImageView imageReport,
      @NonNull AppCompatImageView imageSystem, @NonNull LinearLayout layoutDevice,
      @NonNull LinearLayout layoutReport, @NonNull LinearLayout layoutSystem,
      @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull AppCompatTextView textDevice,
      @NonNull AppCompatTextView textDeviceNum, @NonNull AppCompatTextView textDeviceTip,
      @NonNull AppCompatTextView textReport, @NonNull AppCompatTextView textReportNum,
      @NonNull AppCompatTextView textReportTip, @NonNull AppCompatTextView textSystem,
      @NonNull AppCompatTextView textSystemNum, @NonNull AppCompatTextView textSystemTip) {
    this.rootView = rootView;
    this.btnRead = btnRead;
    this.imageDevice = imageDevice;
    this.imageReport = imageReport;
    this.imageSystem = imageSystem;
    this.layoutDevice = layoutDevice;
    this.layoutReport = layoutReport;
    this.layoutSystem = layoutSystem;
    this.pageTitle = pageTitle;
    this.textDevice = textDevice;
    this.textDeviceNum = textDeviceNum;
    this.textDeviceTip = textDeviceTip;
    this.textReport = textReport;
    this.textReportNum = textReportNum;
    this.textReportTip = textReportTip;
    this.textSystem = textSystem;
    this.textSystemNum = textSystemNum;
    this.textSystemTip = textSystemTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the caller to place getRoot() in an
    // activity or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflater uses parent only for layout parameters. That lets the
    // explicit addView below decide attachment.
    View root = inflater.inflate(R.layout.activity_message_center, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, in which case parent is expected to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageCenterBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one shared exit for all seventeen checks. A failed lookup breaks
    // out, while full success returns from inside the block.
    missingId: {
      id = R.id.btn_read;
      // The generic lookup result is cast on assignment, so a view under btn_read that is not a
      // Button causes a ClassCastException rather than a null.
      Button btnRead = ViewBindings.findChildViewById(rootView, id);
      if (btnRead == null) {
        break missingId;
      }

      id = R.id.image_device;
      AppCompatImageView imageDevice = ViewBindings.findChildViewById(rootView, id);
      if (imageDevice == null) {
        break missingId;
      }

      id = R.id.image_report;
      AppCompatImageView imageReport = ViewBindings.findChildViewById(rootView, id);
      if (imageReport == null) {
        break missingId;
      }

      id = R.id.image_system;
      AppCompatImageView imageSystem = ViewBindings.findChildViewById(rootView, id);
      if (imageSystem == null) {
        break missingId;
      }

      // The three containers are checked after the images and before the title bar; this order
      // decides which ID is reported when several are missing.
      id = R.id.layout_device;
      LinearLayout layoutDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutDevice == null) {
        break missingId;
      }

      id = R.id.layout_report;
      LinearLayout layoutReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutReport == null) {
        break missingId;
      }

      id = R.id.layout_system;
      LinearLayout layoutSystem = ViewBindings.findChildViewById(rootView, id);
      if (layoutSystem == null) {
        break missingId;
      }

      // page_title is found as a plain View and then wrapped in a nested binding, so its children
      // are reached through pageTitle.
      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // If the included title layout lacks one of its own required views, the nested bind call
      // throws before the remaining text views here are checked.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_device;
      AppCompatTextView textDevice = ViewBindings.findChildViewById(rootView, id);
      if (textDevice == null) {
        break missingId;
      }

      id = R.id.text_device_num;
      AppCompatTextView textDeviceNum = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceNum == null) {
        break missingId;
      }

      id = R.id.text_device_tip;
      AppCompatTextView textDeviceTip = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceTip == null) {
        break missingId;
      }

      id = R.id.text_report;
      AppCompatTextView textReport = ViewBindings.findChildViewById(rootView, id);
      if (textReport == null) {
        break missingId;
      }

      id = R.id.text_report_num;
      AppCompatTextView textReportNum = ViewBindings.findChildViewById(rootView, id);
      if (textReportNum == null) {
        break missingId;
      }

      id = R.id.text_report_tip;
      AppCompatTextView textReportTip = ViewBindings.findChildViewById(rootView, id);
      if (textReportTip == null) {
        break missingId;
      }

      id = R.id.text_system;
      AppCompatTextView textSystem = ViewBindings.findChildViewById(rootView, id);
      if (textSystem == null) {
        break missingId;
      }

      id = R.id.text_system_num;
      AppCompatTextView textSystemNum = ViewBindings.findChildViewById(rootView, id);
      if (textSystemNum == null) {
        break missingId;
      }

      // Last of the seventeen lookups; passing it means every required view was found.
      id = R.id.text_system_tip;
      AppCompatTextView textSystemTip = ViewBindings.findChildViewById(rootView, id);
      if (textSystemTip == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, not the group order, so the title binding
      // sits between the system container and the device texts.
      return new ActivityMessageCenterBinding((LinearLayout) rootView, btnRead, imageDevice,
          imageReport, imageSystem, layoutDevice, layoutReport, layoutSystem, binding_pageTitle,
          textDevice, textDeviceNum, textDeviceTip, textReport, textReportNum, textReportTip,
          textSystem, textSystemNum, textSystemTip);
    }
    // Reached only through a break, with id holding the first missing ID. For example, a missing
    // text_report_num yields a message naming text_report_num even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
