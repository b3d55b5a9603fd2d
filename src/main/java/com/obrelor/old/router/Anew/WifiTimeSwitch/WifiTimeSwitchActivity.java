/*
 * Screen that shows the router's scheduled Wi-Fi off window and lets the user switch the schedule
 * on or off or open the editor for its times. Each resume shows a loading dialog and asks the
 * presenter for the schedule. The presenter answers through showWifiCloseTime, which also unlocks
 * the toggle, or through ErrorHandle. A tap on the toggle saves the new state at once, while the
 * check listener only shows or hides the time row.
 */
package com.obrelor.old.router.Anew.WifiTimeSwitch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.obrelor.old.router.Anew.WifiCloseTime.WifiCloseTimeActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.R;
import com.obrelor.old.router.databinding.ActivityWifiTimeSwitchBinding;
import com.obrelor.router.network.net.CustomDialogPlus;
import com.obrelor.router.network.net.ErrorHandle;

public class WifiTimeSwitchActivity extends BaseActivity<WifiTimeSwitchPresenter> implements WifiTimeSwitchContract.View, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private ActivityWifiTimeSwitchBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityWifiTimeSwitchBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Pads the root's top by the status-bar height and keeps the other three paddings, so the
        // content starts below the bar.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.getRoot(), (v, insets) -> {
            Insets sysBars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
            v.setPadding(v.getPaddingLeft(), sysBars.top, v.getPaddingRight(), v.getPaddingBottom());
            return insets;
        });
        initView();
    }

    @Override
    protected void initPresenter() {
        presenter = new WifiTimeSwitchPresenter(this);
    }

    @Override
    public void setBarColor() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.light_green_color)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, so returning from the time editor re-reads the schedule from
        // the router.
        super.onResume();
        showLoadingDialog();
        presenter.getWifiCloseTime();
    }

    private void initView() {
        mBinding.getRoot().setBackgroundColor(getResources().getColor(R.color.light_green_color));
        mBinding.headerTitle.setText(com.obrelor.resource.R.string.router_toolbox_wifi_scheduled);
        mBinding.btnBack.setOnClickListener(this);
        // The toggle stays disabled until showWifiCloseTime has run, so no save can start before
        // the presenter holds the loaded schedule it sends back.
        mBinding.wifiTimeSwitchTb.setEnabled(false);
        mBinding.wifiTimeSwitchTb.setOnClickListener(this);
        mBinding.wifiTimeSwitchTb.setOnCheckedChangeListener(this);
        mBinding.wifiTimeSwitchLayoutCloseTime.setOnClickListener(this);
    }

    @Override
    public void toNextActivity(Class wifiTimeActivityClass) {
        // Passes the presenter's loaded schedule to the next screen inside a bundle stored under
        // the extra key "0702".
        Intent toNextActivity = new Intent(mContext, wifiTimeActivityClass);
        Bundle bundle = new Bundle();
        bundle.putSerializable("protocal0702Parser", presenter.getProtocal0702Parser());
        toNextActivity.putExtra("0702", bundle);
        startActivity(toNextActivity);
    }

    @Override
    public void ErrorHandle(int errorType) {
        // Both dialogs are closed whichever request failed. Codes 9004 and 9018 open the
        // other-login dialog only when the shared handler has not already handled the code.
        hideLoadingDialog();
        hideSaveDialog();
        if (!ErrorHandle.handleRespCode(this, errorType)) {
            switch (errorType) {
                case 9004:
                case 9018:
                    CustomDialogPlus.showOtherLoginDialog(mContext);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            onBackPressed();
        } else if (id == R.id.wifi_time_switch_tb) {
            // A CompoundButton toggles before its click listener runs, so isChecked here is the
            // new state the user asked for.
            showSaveDialog();
            presenter.saveWifiCloseTime(mBinding.wifiTimeSwitchTb.isChecked());
        } else if (id == R.id.wifi_time_switch_layout_close_time) {
            toNextActivity(WifiCloseTimeActivity.class);
        }
    }

    @Override
    public void showWifiCloseTime(String time, boolean status) {
        hideLoadingDialog();
        mBinding.wifiTimeSwitchTb.setEnabled(true);
        mBinding.wifiTimeSwitchTvTimeLimit.setText(time);
        // Setting the state here fires onCheckedChanged, which updates the time row, but not
        // onClick, so loading never triggers a save.
        mBinding.wifiTimeSwitchTb.setChecked(status);
    }

    @Override
    public void hideSaveingDialog() {
        hideSaveDialog();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The time row is shown only while the schedule is on; false removes it from the layout
        // rather than just hiding it.
        if (isChecked) {
            mBinding.wifiTimeSwitchLayoutCloseTime.setVisibility(View.VISIBLE);
        } else {
            mBinding.wifiTimeSwitchLayoutCloseTime.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty; the presenter field is assigned in initPresenter instead.
     */
    @Override
    public void setPresenter(WifiTimeSwitchContract.Presenter presenter) {
    }
}
