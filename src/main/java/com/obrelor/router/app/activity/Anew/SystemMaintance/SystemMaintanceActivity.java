/*
 * Shows and edits the router's scheduled reboot: whether it is on and at which time of day. The
 * presenter fetches the schedule on create and again on every resume. showRebootInfo copies the
 * result into status and time and updates the toggle, the time row and its label. Flipping the
 * toggle sends the new flag with the last loaded time, under a save dialog that the set callbacks
 * hide. Tapping the time row opens a picker screen, with status and time passed as extras.
 */
package com.obrelor.router.app.activity.Anew.SystemMaintance;

import com.obrelor.old.router.Anew.SystemMaintance.SystemRebootTimeActivity;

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
import butterknife.OnClick;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;

public class SystemMaintanceActivity extends BaseActivity<SystemMaintanceContract.systemMaintancePresenter> implements SystemMaintanceContract.systemMaintanceView, CompoundButton.OnCheckedChangeListener {

    /**
     * The reboot time is kept as minutes since midnight and the enable flag as 1 or 0. Both come
     * from the last loaded info and are sent back by submitData.
     */
    private int time;
    private int status;
    private String tip = "";

    @BindView(R.id.tv_time_limit)
    TextView  tvTimeLimit;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.layout_close_time)
    RelativeLayout layoutCloseTime;
    @BindView(R.id.tb_reboot_btn)
    ToggleButton tbRebootBtn;

    private UcMSystem.proto_schedule_reboot_info mRebootInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_maintance);
        ButterKnife.bind(this);

        initValues();
    }

    private void initValues() {
        tbRebootBtn.setOnCheckedChangeListener(this);
        //获取路由器设置定时
        presenter.getRebootInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first start both initValues and this call request the schedule, so two fetches
        // are issued.
        presenter.getRebootInfo();
    }

    @OnClick({R.id.btn_back, R.id.layout_close_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_close_time:
                // The single-type import at the top takes precedence over the same-named class in
                // this package, so the class under com.obrelor.old is the one launched.
                toNextActivity(SystemRebootTimeActivity.class);
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
            default:
                break;
        }

    }


    @Override
    protected void initPresenter() {
        presenter = new SystemMaintancePresenter(this);
    }

    @Override
    public void setPresenter(SystemMaintanceContract.systemMaintancePresenter persenter) {
    }

    @Override
    public void showGetFailure() {
    }

    @Override
    public void showSetSuccess() {
        hideSaveDialog();
    }

    @Override
    public void showSetFailure() {
        hideSaveDialog();
    }

    @Override
    public void ErrorHandle(int respcode) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Comparing with status skips programmatic changes. showRebootInfo sets status before
        // calling setChecked, so the listener sees a match and sends nothing. Only a user change
        // that differs from the loaded state submits.
        if (status != (isChecked ? 1 : 0)) {
            if (isChecked) {
                layoutCloseTime.setVisibility(View.VISIBLE);
                status = 1;
            } else {
                layoutCloseTime.setVisibility(View.GONE);
                status = 0;
            }
            submitData();
        }
    }

    private void submitData() {
        UcMSystem.proto_schedule_reboot_info info = UcMSystem.proto_schedule_reboot_info.newBuilder()
                .setEnable(status)
                .setTime(time)
                .build();
        presenter.setRebootInfo(info);
        showSaveDialog();
    }

    /**
     * Turns minutes since midnight into zero-padded HH:MM inside a string resource and also keeps
     * the result in tip. For example, 125 gives hour 2 and minute 5, hence 02:05.
     */
    private String initTime(int s) {
        int hour = s / 60;
        int minute = s % 60;
        String dh = "";
        String dm = "";
        if (hour < 10) {
            dh = "0" + hour;
        } else {
            dh = hour + "";
        }
        if (minute < 10) {
            dm = "0" + minute;
        } else {
            dm = minute + "";
        }
        tip = getString(R.string.router_system_maintenance_time, dh + ":" + dm);
        return tip;
    }


    @Override
    public void showRebootInfo(UcMSystem.proto_schedule_reboot_info info) {
        mRebootInfo = info;
        // A fetch can complete after the screen has started finishing; in that case the views are
        // left alone.
        if (isFinishing()) {
            return;
        }
        status = mRebootInfo.getEnable();
        time = mRebootInfo.getTime();
        if (status == 1) {
            layoutCloseTime.setVisibility(View.VISIBLE);
            tbRebootBtn.setChecked(true);
        } else {
            layoutCloseTime.setVisibility(View.GONE);
            tbRebootBtn.setChecked(false);
        }
        tvTimeLimit.setText(initTime(time));
    }

    @Override
    public void toNextActivity(Class cls) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtra("STATUS", status);
        intent.putExtra("TIME", time);
        startActivity(intent);

    }
}
