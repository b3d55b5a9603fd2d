/*
 * Picks the scheduled reboot time on two wheels and saves it straight through mRequestService,
 * without a presenter. onCreate reads TIME as minutes since midnight (default 0) and STATUS
 * (default 1) from the intent. initData builds hour labels 00 to 23 and minute labels 00 to 55 in
 * steps of five, delayInit positions the wheels, and the selection listeners keep time current.
 * Save sends status unchanged together with time and closes the screen on success.
 */
package com.obrelor.router.app.activity.Anew.SystemMaintance;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.app.view.LoopWheel.adapter.ArrayWheelAdapter;
import com.obrelor.router.app.view.LoopWheel.lib.WheelView;
import com.obrelor.old.router.view.LoopWheel.listener.OnItemSelectedListener;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;

import java.util.ArrayList;
import java.util.List;

public class SystemRebootTimeActivity extends BaseActivity {
    private List<String> hours;
    private List<String> minutes;
    /**
     * Selected hour and minute; mMinutes holds minutes, not the wheel index.
     */
    private int mHours;
    private int mMinutes;
    private int mRebootTime;
    /**
     * Minutes since midnight that submitData sends. It starts as the incoming time and changes
     * only through the wheel listeners.
     */
    private int time;
    private int status;

    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.picker_hour)
    WheelView pickerHour;
    @BindView(R.id.picker_minu)
    WheelView pickerMinu;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_reboot_time);
        ButterKnife.bind(this);
        mRebootTime = getIntent().getIntExtra("TIME", 0);
        status = getIntent().getIntExtra("STATUS", 1);
        initView();
    }

    private void initView() {
        initData();
        headerTitle.setText(R.string.common_system_main_reboot_time);
        pickerHour.setDividerColor(getResources().getColor(R.color.white));
        pickerMinu.setDividerColor(getResources().getColor(R.color.white));
        pickerHour.setAdapter(new ArrayWheelAdapter<String>(hours));
        pickerMinu.setAdapter(new ArrayWheelAdapter<String>(minutes));

        //设置时间
        delayInit();
        //设置选择监听
        setListener();
    }

    private void setListener() {
        pickerHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mHours = index;
                time = mHours * 60 + mMinutes;
            }
        });
        pickerMinu.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Both listeners rebuild time from both fields, so the order of wheel moves does
                // not matter. For example, hour index 3 with minute index 6 gives 3*60 + 6*5 =
                // 210.
                mMinutes = index * 5;
                time = mHours * 60 + mMinutes;
            }
        });
    }

    /**
     * Splits the incoming minutes into wheel positions: 125 gives hour index 2 and minute index 1.
     * For a minute not divisible by five, such as 127, the wheel shows 05 while time and mMinutes
     * keep 127 and 7 until a wheel is moved.
     */
    private void delayInit() {
        time = mRebootTime;
        int hour, minute;
        hour = mRebootTime / 60;
        minute = mRebootTime % 60;
        mHours = hour;
        mMinutes = minute;
        pickerHour.setCurrentItem(hour);
        pickerMinu.setCurrentItem(minute / 5);
    }

    private void initData() {
        hours = new ArrayList<>();
        minutes = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hours.add("0" + i);
            } else {
                hours.add(i + "");
            }
        }
        // The list index equals the minute value divided by five, the mapping that both delayInit
        // and the minute listener rely on.
        for (int j = 0; j < 60; j = j + 5) {
            if (j < 10) {
                minutes.add("0" + j);
            } else {
                minutes.add(j + "");
            }
        }
    }


    @OnClick({R.id.btn_back, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                submitData();
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
            default:
                break;

        }
    }

    private void submitData() {
        showSaveDialog();
        UcMSystem.proto_schedule_reboot_info info = UcMSystem.proto_schedule_reboot_info.newBuilder()
                .setEnable(status)
                .setTime(time)
                .build();
        // On success the dialog closes and the screen finishes. On failure only the dialog closes,
        // so the user stays on the picked time and the response code is dropped.
        mRequestService.setScheduleReboot(info, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                hideSaveDialog();
                finish();
            }

            @Override
            public void onFailure(int responseCode) {
                hideSaveDialog();
            }
        });
    }

    @Override
    protected void initPresenter() {

    }
}
