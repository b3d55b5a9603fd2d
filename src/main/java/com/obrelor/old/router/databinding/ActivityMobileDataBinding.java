/*
 * Resolves the eighteen required views of R.layout.activity_mobile_data into final fields and
 * exposes the LinearLayout root through getRoot. Both inflate overloads end in bind, which checks
 * the ids one by one in the written order. bind converts the header include into a
 * LayoutHeaderSaveBinding and only then calls the private constructor. A layout missing any of
 * these ids yields no binding at all: bind throws NullPointerException naming the first id it
 * could not find. Each call builds a fresh binding, and fields are never reassigned after
 * construction.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.TouchLayout;

public final class ActivityMobileDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CleanableEditText, so bind's lookup for edit_sms assigns straight into that type; a
   * view of another class under this id would raise ClassCastException at that assignment.
   */
  @NonNull
  public final CleanableEditText editSms;

  /**
   * Nested binding for the included header layout; its children are reached through it.
   */
  @NonNull
  public final LayoutHeaderSaveBinding header;

  @NonNull
  public final LinearLayout mobileDataInfoLayout;

  /**
   * The three info row layouts are separate lookups, so the monthly allowance, start date and
   * usage alert row ids must each exist on their own.
   */
  @NonNull
  public final RelativeLayout mobileDataInfoMonthlyAllowanceLayout;

  @NonNull
  public final RelativeLayout mobileDataInfoStartDateLayout;

  @NonNull
  public final RelativeLayout mobileDataInfoUsageAlertLayout;

  @NonNull
  public final TouchLayout mobileDataLayout;

  @NonNull
  public final ToggleButton mobileDataSwitch;

  @NonNull
  public final RelativeLayout mobileDataTotalUsedLayout;

  @NonNull
  public final ToggleButton mobileMonthlyStartSwitch;

  @NonNull
  public final ImageView monthlyAllowanceNext;

  @NonNull
  public final ImageView startDataNext;

  @NonNull
  public final ImageView totalUsedNext;

  @NonNull
  public final TextView tvMonthlyAllowance;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvTotalUsed;

  @NonNull
  public final TextView tvUsageAlert;

  @NonNull
  public final ImageView usageAlertNext;

  /**
   * Private and called only from bind, after all nineteen arguments are known to be non-null.
   */
  private ActivityMobileDataBinding(@NonNull LinearLayout rootView,
      @NonNull CleanableEditText editSms, @NonNull LayoutHeaderSaveBinding header,
      @NonNull LinearLayout mobileDataInfoLayout,
      @NonNull RelativeLayout mobileDataInfoMonthlyAllowanceLayout,
      @NonNull RelativeLayout mobileDataInfoStartDateLayout,
      @NonNull RelativeLayout mobileDataInfoUsageAlertLayout,
      @NonNull TouchLayout mobileDataLayout, @NonNull ToggleButton mobileDataSwitch,
      @NonNull RelativeLayout mobileDataTotalUsedLayout,
      @NonNull ToggleButton mobileMonthlyStartSwitch, @NonNull ImageView monthlyAllowanceNext,
      @NonNull ImageView startDataNext, @NonNull ImageView totalUsedNext,
      @NonNull TextView tvMonthlyAllowance, @NonNull TextView tvStartDate,
      @NonNull TextView tvTotalUsed, @NonNull TextView tvUsageAlert,
      @NonNull ImageView usageAlertNext) {
    this.rootView = rootView;
    this.editSms = editSms;
    this.header = header;
    this.mobileDataInfoLayout = mobileDataInfoLayout;
    this.mobileDataInfoMonthlyAllowanceLayout = mobileDataInfoMonthlyAllowanceLayout;
    this.mobileDataInfoStartDateLayout = mobileDataInfoStartDateLayout;
    this.mobileDataInfoUsageAlertLayout = mobileDataInfoUsageAlertLayout;
    this.mobileDataLayout = mobileDataLayout;
    this.mobileDataSwitch = mobileDataSwitch;
    this.mobileDataTotalUsedLayout = mobileDataTotalUsedLayout;
    this.mobileMonthlyStartSwitch = mobileMonthlyStartSwitch;
    this.monthlyAllowanceNext = monthlyAllowanceNext;
    this.startDataNext = startDataNext;
    this.totalUsedNext = totalUsedNext;
    this.tvMonthlyAllowance = tvMonthlyAllowance;
    this.tvStartDate = tvStartDate;
    this.tvTotalUsed = tvTotalUsed;
    this.tvUsageAlert = tvUsageAlert;
    this.usageAlertNext = usageAlertNext;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, the type bind casts the root to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the result is a standalone root that the caller must place
    // itself, for example by passing getRoot to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that this call returns the layout root; with true it would
    // return the parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_mobile_data, parent, false);
    if (attachToParent) {
      // Adding the root by hand keeps the root-returning behaviour above while still honouring
      // attachToParent; parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobileDataBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Eighteen lookups share the single id variable, and each overwrites it before searching, so
    // at a break it names exactly the view that was not found.
    missingId: {
      id = R.id.edit_sms;
      CleanableEditText editSms = ViewBindings.findChildViewById(rootView, id);
      if (editSms == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Built as soon as the header view is known; the raw View stays local, and only the nested
      // binding reaches the constructor.
      LayoutHeaderSaveBinding binding_header = LayoutHeaderSaveBinding.bind(header);

      id = R.id.mobile_data_info_layout;
      LinearLayout mobileDataInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileDataInfoLayout == null) {
        break missingId;
      }

      id = R.id.mobile_data_info_monthly_allowance_layout;
      RelativeLayout mobileDataInfoMonthlyAllowanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileDataInfoMonthlyAllowanceLayout == null) {
        break missingId;
      }

      id = R.id.mobile_data_info_start_date_layout;
      RelativeLayout mobileDataInfoStartDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileDataInfoStartDateLayout == null) {
        break missingId;
      }

      id = R.id.mobile_data_info_usage_alert_layout;
      RelativeLayout mobileDataInfoUsageAlertLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileDataInfoUsageAlertLayout == null) {
        break missingId;
      }

      id = R.id.mobile_data_layout;
      TouchLayout mobileDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileDataLayout == null) {
        break missingId;
      }

      id = R.id.mobile_data_switch;
      ToggleButton mobileDataSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mobileDataSwitch == null) {
        break missingId;
      }

      id = R.id.mobile_data_total_used_layout;
      RelativeLayout mobileDataTotalUsedLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileDataTotalUsedLayout == null) {
        break missingId;
      }

      id = R.id.mobile_monthly_start_switch;
      ToggleButton mobileMonthlyStartSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mobileMonthlyStartSwitch == null) {
        break missingId;
      }

      id = R.id.monthly_allowance_next;
      ImageView monthlyAllowanceNext = ViewBindings.findChildViewById(rootView, id);
      if (monthlyAllowanceNext == null) {
        break missingId;
      }

      id = R.id.start_data_next;
      ImageView startDataNext = ViewBindings.findChildViewById(rootView, id);
      if (startDataNext == null) {
        break missingId;
      }

      id = R.id.total_used_next;
      ImageView totalUsedNext = ViewBindings.findChildViewById(rootView, id);
      if (totalUsedNext == null) {
        break missingId;
      }

      id = R.id.tv_monthly_allowance;
      TextView tvMonthlyAllowance = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyAllowance == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_total_used;
      TextView tvTotalUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalUsed == null) {
        break missingId;
      }

      id = R.id.tv_usage_alert;
      TextView tvUsageAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageAlert == null) {
        break missingId;
      }

      id = R.id.usage_alert_next;
      ImageView usageAlertNext = ViewBindings.findChildViewById(rootView, id);
      if (usageAlertNext == null) {
        break missingId;
      }

      // Arguments follow the constructor order. Many of them are RelativeLayout, ImageView or
      // TextView, so a swapped pair would compile and bind the wrong view to a field.
      return new ActivityMobileDataBinding((LinearLayout) rootView, editSms, binding_header,
          mobileDataInfoLayout, mobileDataInfoMonthlyAllowanceLayout,
          mobileDataInfoStartDateLayout, mobileDataInfoUsageAlertLayout, mobileDataLayout,
          mobileDataSwitch, mobileDataTotalUsedLayout, mobileMonthlyStartSwitch,
          monthlyAllowanceNext, startDataNext, totalUsedNext, tvMonthlyAllowance, tvStartDate,
          tvTotalUsed, tvUsageAlert, usageAlertNext);
    }
    // For example, if tv_total_used is missing, the lookups up to tv_start_date succeed and id
    // becomes R.id.tv_total_used. The message then reads the prefix followed by that id's resource
    // name, and tv_usage_alert and usage_alert_next are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
