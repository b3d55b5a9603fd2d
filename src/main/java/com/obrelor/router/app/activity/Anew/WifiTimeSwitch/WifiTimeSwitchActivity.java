/*
 * Screen that shows and toggles the router's scheduled Wi-Fi switch. Each resume shows a loading
 * dialog and asks the presenter for the timer. The presenter answers through showWifiCloseTime,
 * which enables the toggle, or through ErrorHandle. Tapping the toggle saves its new state;
 * tapping the close-time row opens WifiCloseTimeActivity with the presenter's cached timer data.
 */
package com.obrelor.router.app.activity.Anew.WifiTimeSwitch;

import com.obrelor.old.router.Anew.WifiTimeSwitch.WifiTimeSwitchContract;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.WifiCloseTime.WifiCloseTimeActivity;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.app.util.ErrorHandle;
import com.obrelor.router.app.view.CustomDialogPlus;

public class WifiTimeSwitchActivity extends BaseActivity<WifiTimeSwitchPresenter> implements WifiTimeSwitchContract.View, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.btn_back)
    ImageButton backBtn;
    @BindView(R.id.wifi_time_switch_tb)
    ToggleButton switchTbtn;
    @BindView(R.id.wifi_time_switch_layout_close_time)
    RelativeLayout closeTimeLayout;
    @BindView(R.id.wifi_time_switch_tv_time_limit)
    TextView timeLimitTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_time_switch);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume refreshes the schedule after returning from the close-time
        // screen.
        showLoadingDialog();
        presenter.getWifiCloseTime();
    }

    private void initView() {
        headerTitle.setText(R.string.router_toolbox_wifi_scheduled);
        backBtn.setOnClickListener(this);
        // The toggle stays disabled until showWifiCloseTime enables it, so no save can start
        // before the presenter has cached the timer data it reuses.
        switchTbtn.setEnabled(false);
        switchTbtn.setOnClickListener(this);
        // Checked-state changes, including the setChecked call in showWifiCloseTime, only show or
        // hide the close-time row; only a user click saves.
        switchTbtn.setOnCheckedChangeListener(this);
        closeTimeLayout.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {
        presenter = new WifiTimeSwitchPresenter(this);
    }

    @Override
    public void toNextActivity(Class clazz) {
        Intent intent=new Intent(mContext, clazz);
        Bundle bundle = new Bundle();
        // The parser is wrapped under key protocal0702Parser in a bundle that is stored under
        // 0702.
        bundle.putSerializable("protocal0702Parser",presenter.getProtocal0702Parser());
        intent.putExtra("0702",bundle);
        startActivity(intent);
    }

    @Override
    public void ErrorHandle(int respcode) {
        // Both dialogs are closed because an error can end either a load or a save. Codes that
        // ErrorHandle.handleRespCode does not handle reach the switch: 9004 and 9018 show the
        // other-login dialog, and any other code is ignored.
        hideLoadingDialog();
        hideSaveDialog();
        if (!ErrorHandle.handleRespCode(this, respcode)) {
            switch (respcode) {
                case 9004:
                case 9018:
                    CustomDialogPlus.showOtherLoginDialog(mContext);
                    break;
            }
        }
    }

    @Override
    public void setPresenter(WifiTimeSwitchContract.Presenter persenter) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wifi_time_switch_tb:
                // When onClick runs, the toggle already holds its new state, so isChecked is the
                // value to save.
                showSaveDialog();
                presenter.saveWifiCloseTime(switchTbtn.isChecked());
                break;
            case R.id.wifi_time_switch_layout_close_time:
                toNextActivity(WifiCloseTimeActivity.class);
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void showWifiCloseTime(String timeStr, boolean timeSwitch) {
        hideLoadingDialog();
        // Skips the update if the bound views have been cleared.
        if (switchTbtn != null) {
            switchTbtn.setEnabled(true);
            timeLimitTv.setText(timeStr);
            switchTbtn.setChecked(timeSwitch);
        }
    }

    @Override
    public void hideSaveingDialog() {
        hideSaveDialog();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        closeTimeLayout.setVisibility(b ? View.VISIBLE : View.GONE);
    }
}
