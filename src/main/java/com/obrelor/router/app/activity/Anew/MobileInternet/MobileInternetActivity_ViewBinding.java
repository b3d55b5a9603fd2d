/*
 * Wires the activity's ButterKnife fields to the views in its layout and routes the checked
 * changes of both switches to its onCheckedChanged. The constructor looks up every view by id and
 * fails when a required view is missing or has the wrong type. unbind clears the fields, detaches
 * the switch listeners and may run only once.
 */
package com.obrelor.router.app.activity.Anew.MobileInternet;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;
import com.obrelor.router.app.view.TouchLayout;

public class MobileInternetActivity_ViewBinding implements Unbinder {
  private MobileInternetActivity target;

  private View dataSwitchView;
  private View roamingSwitchView;

  public MobileInternetActivity_ViewBinding(MobileInternetActivity target) {
    // Binds against the activity window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MobileInternetActivity_ViewBinding(final MobileInternetActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the message used when the view is absent.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'backBtn'", ImageButton.class);
    target.saveTv = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'saveTv'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.internet_status_layout, "field 'mStatusLayout'", LinearLayout.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.internet_setting_layout, "field 'mRootLayout'", TouchLayout.class);
    target.mDataOptionLayout = Utils.findRequiredViewAsType(source, R.id.mobile_data_option_layout, "field 'mDataOptionLayout'", LinearLayout.class);
    target.mProfileLayout = Utils.findRequiredViewAsType(source, R.id.mobile_data_profile_name_layout, "field 'mProfileLayout'", LinearLayout.class);
    target.mTvInternetStatus = Utils.findRequiredViewAsType(source, R.id.tv_internet_status, "field 'mTvInternetStatus'", TextView.class);
    // The two switches are first found as plain views, so each view can be cast, given a listener
    // and kept for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.mobile_data_switch, "field 'mDataSwitch' and method 'onCheckedChanged'");
    target.mDataSwitch = Utils.castView(view, R.id.mobile_data_switch, "field 'mDataSwitch'", ToggleButton.class);
    dataSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_roaming_switch, "field 'mRoamingSwitch' and method 'onCheckedChanged'");
    target.mRoamingSwitch = Utils.castView(view, R.id.data_roaming_switch, "field 'mRoamingSwitch'", ToggleButton.class);
    roamingSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    target.mTvInternetOption = Utils.findRequiredViewAsType(source, R.id.tv_mobile_data_option, "field 'mTvInternetOption'", TextView.class);
    target.mTvProfile = Utils.findRequiredViewAsType(source, R.id.tv_mobile_data_profile, "field 'mTvProfile'", TextView.class);
    target.mBtnStatus = Utils.findRequiredViewAsType(source, R.id.btn_internet_status, "field 'mBtnStatus'", Button.class);
  }

  @Override
  public void unbind() {
    MobileInternetActivity target = this.target;
    // A second unbind throws, since the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity holds no views after unbinding.
    target.backBtn = null;
    target.saveTv = null;
    target.headerTitle = null;
    target.mStatusLayout = null;
    target.mRootLayout = null;
    target.mDataOptionLayout = null;
    target.mProfileLayout = null;
    target.mTvInternetStatus = null;
    target.mDataSwitch = null;
    target.mRoamingSwitch = null;
    target.mTvInternetOption = null;
    target.mTvProfile = null;
    target.mBtnStatus = null;

    ((CompoundButton) dataSwitchView).setOnCheckedChangeListener(null);
    dataSwitchView = null;
    ((CompoundButton) roamingSwitchView).setOnCheckedChangeListener(null);
    roamingSwitchView = null;
  }
}
