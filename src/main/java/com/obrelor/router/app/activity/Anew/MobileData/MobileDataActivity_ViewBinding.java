/*
 * Binds MobileDataActivity's views by id with ButterKnife and releases them again. The constructor
 * fills each field from the source view and, for the two toggle buttons, registers check listeners
 * that forward to the activity's onCheckedChanged; unbind nulls every field and removes those
 * listeners, and may run only once.
 */
package com.obrelor.router.app.activity.Anew.MobileData;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;
import com.obrelor.router.app.view.TouchLayout;

public class MobileDataActivity_ViewBinding implements Unbinder {
  private MobileDataActivity target;

  private View dataSwitchView;

  private View dateSwitchView;

  public MobileDataActivity_ViewBinding(MobileDataActivity target) {
    // Without an explicit root, lookups start at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MobileDataActivity_ViewBinding(final MobileDataActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the view is missing or of the wrong type, so the
    // layout must hold every id used here.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'backBtn'", ImageButton.class);
    target.saveTv = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'saveTv'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.mobile_data_layout, "field 'mRootLayout'", TouchLayout.class);
    target.mTotalUsedLayout = Utils.findRequiredViewAsType(source, R.id.mobile_data_total_used_layout, "field 'mTotalUsedLayout'", RelativeLayout.class);
    // The data switch is bound both as a field and as a source for onCheckedChanged; its view is
    // kept so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.mobile_data_switch, "field 'mDataSwitch' and method 'onCheckedChanged'");
    target.mDataSwitch = Utils.castView(view, R.id.mobile_data_switch, "field 'mDataSwitch'", ToggleButton.class);
    dataSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    target.mDataInfoLayout = Utils.findRequiredViewAsType(source, R.id.mobile_data_info_layout, "field 'mDataInfoLayout'", LinearLayout.class);
    target.mMonthlyAllowanceLayout = Utils.findRequiredViewAsType(source, R.id.mobile_data_info_monthly_allowance_layout, "field 'mMonthlyAllowanceLayout'", RelativeLayout.class);
    target.mUsageAlertLayout = Utils.findRequiredViewAsType(source, R.id.mobile_data_info_usage_alert_layout, "field 'mUsageAlertLayout'", RelativeLayout.class);
    target.mStartDateLayout = Utils.findRequiredViewAsType(source, R.id.mobile_data_info_start_date_layout, "field 'mStartDateLayout'", RelativeLayout.class);
    target.mTvTotalUsed = Utils.findRequiredViewAsType(source, R.id.tv_total_used, "field 'mTvTotalUsed'", TextView.class);
    target.mTvMonthlyAllowance = Utils.findRequiredViewAsType(source, R.id.tv_monthly_allowance, "field 'mTvMonthlyAllowance'", TextView.class);
    target.mTvUsageAlert = Utils.findRequiredViewAsType(source, R.id.tv_usage_alert, "field 'mTvUsageAlert'", TextView.class);
    // The monthly start switch is wired the same way and goes to the same handler, which tells the
    // two apart by view id.
    view = Utils.findRequiredView(source, R.id.mobile_monthly_start_switch, "field 'mDateSwitch' and method 'onCheckedChanged'");
    target.mDateSwitch = Utils.castView(view, R.id.mobile_monthly_start_switch, "field 'mDateSwitch'", ToggleButton.class);
    dateSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    target.mTvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'mTvStartDate'", TextView.class);
  }

  @Override
  public void unbind() {
    MobileDataActivity target = this.target;
    // A second unbind throws instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.backBtn = null;
    target.saveTv = null;
    target.headerTitle = null;
    target.mRootLayout = null;
    target.mTotalUsedLayout = null;
    target.mDataSwitch = null;
    target.mDataInfoLayout = null;
    target.mMonthlyAllowanceLayout = null;
    target.mUsageAlertLayout = null;
    target.mStartDateLayout = null;
    target.mTvTotalUsed = null;
    target.mTvMonthlyAllowance = null;
    target.mTvUsageAlert = null;
    target.mDateSwitch = null;
    target.mTvStartDate = null;

    ((CompoundButton) dataSwitchView).setOnCheckedChangeListener(null);
    dataSwitchView = null;
    ((CompoundButton) dateSwitchView).setOnCheckedChangeListener(null);
    dateSwitchView = null;
  }
}
