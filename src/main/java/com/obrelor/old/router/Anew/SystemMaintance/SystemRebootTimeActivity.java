/*
 * Lets the user pick a daily reboot time on two wheels and sends it to the router as a schedule
 * request. onCreate reads the stored time, in minutes after midnight, and the enable status from
 * the intent. initView then fills the wheel lists, binds them, positions them from the stored time
 * and attaches listeners. The wheel listeners and delayInit all keep the shared field time equal
 * to hours*60 + minutes, and submitData sends that value with the unchanged status.
 */
package com.obrelor.old.router.Anew.SystemMaintance;

import android.os.Bundle;
import android.view.View;

import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.databinding.ActivitySystemRebootTimeBinding;
import com.obrelor.old.router.view.LoopWheel.adapter.ArrayWheelAdapter;
import com.obrelor.old.router.view.LoopWheel.listener.OnItemSelectedListener;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;

import java.util.ArrayList;
import java.util.List;

public class SystemRebootTimeActivity extends BaseActivity<BasePresenter> implements View.OnClickListener{
    private ActivitySystemRebootTimeBinding mBinding;

    private int mHours;
    private int mMinutes;

    private List<String> hours;
    private List<String> minutes;


    /**
     * Enable flag from the intent, 1 when the extra is absent; it is sent back as is, since this
     * screen has no control that changes it.
     */
    private int status;
    /**
     * Minutes after midnight that submitData sends; it starts as the stored value and is
     * recomputed whenever either wheel moves.
     */
    private int time;
    private int mRebootTime;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivitySystemRebootTimeBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mRebootTime = getIntent().getIntExtra("TIME",0);
        status = getIntent().getIntExtra("STATUS",1);

        initView();
    }

    @Override
    protected void initPresenter() {

    }

    private void initView() {
        // Must run first: the adapters below wrap the hours and minutes lists, which are null
        // until initData creates them.
        initData();

        mBinding.header.headerTitle.setText(R.string.common_system_main_reboot_time);
        mBinding.header.btnBack.setOnClickListener(this);
        mBinding.header.tvSave.setOnClickListener(this);
        mBinding.pickerHour.setDividerColor(getResources().getColor(com.obrelor.old.router.R.color.white));
        mBinding.pickerMinu.setDividerColor(getResources().getColor(com.obrelor.old.router.R.color.white));
        mBinding.pickerHour.setAdapter(new ArrayWheelAdapter<>(hours));
        mBinding.pickerMinu.setAdapter(new ArrayWheelAdapter<>(minutes));

        // Placed after setAdapter because setCurrentItem selects an index in the adapter's list.
        delayInit();
        setListener();
    }

    private void setListener() {
        mBinding.pickerHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mHours = index;
                // Reuses the current minute value, so moving only the hour wheel from 02:05 to
                // hour 3 gives 3*60 + 5 = 185.
                time = mHours*60 + mMinutes;
            }
        });

        mBinding.pickerMinu.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // minute wheel is in 5-minute steps
                mMinutes = index*5;
                time = mHours*60 + mMinutes;
            }
        });
    }

    private void delayInit() {
        // Splits the stored minutes into wheel positions: 125 gives hour 2 and minute 5, so the
        // minute wheel shows index 1 ("05"). A value such as 127 also shows index 1, but time
        // stays 127 until a wheel moves.
        time = mRebootTime;
        int hou = mRebootTime/60;
        int min = mRebootTime%60;
        mHours = hou;
        mMinutes = min;
        mBinding.pickerHour.setCurrentItem(mHours);
        mBinding.pickerMinu.setCurrentItem(mMinutes/5);
    }


    /**
     * Builds 24 two-digit hour labels "00" to "23" and 12 minute labels "00" to "55" in steps of
     * 5, so minute wheel index i stands for i*5 minutes.
     */
    private void initData() {
        hours = new ArrayList<>();
        minutes = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hours.add("0" + i);
            } else {
                hours.add("" + i);
            }
        }
        for (int i = 0; i < 60; i =i+5) {
            if (i < 10) {
                minutes.add("0" + i);
            } else {
                minutes.add("" + i);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.obrelor.old.router.R.id.btn_back){
            onBackPressed();
        }else if (id == com.obrelor.old.router.R.id.tv_save){
            submitData();
        }
    }

    /**
     * The save dialog stays up until the request returns. Success closes the screen; failure only
     * hides the dialog, so the user can try again.
     */
    private void submitData(){
        showSaveDialog();
        UcMSystem.proto_schedule_reboot_info rebootInfo = UcMSystem.proto_schedule_reboot_info
                .newBuilder()
                .setEnable(status)
                .setTime(time)
                .build();
        mRequestService.setScheduleReboot(rebootInfo, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                hideSaveDialog();
                finish();
            }

            @Override
            public void onFailure(int errorCode) {
                hideSaveDialog();
            }
        });
    }

}
