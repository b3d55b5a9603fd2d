/*
 * Lets the user pick a whole-hour start and end for the upgrade window and returns them to the
 * caller. The two text labels hold the chosen times, and type marks which label is being edited.
 * Clicking a label loads its hour into the hour picker, and turning the picker writes HH:00 back
 * into that label. Minutes stay at 00 through a one-value, touch-disabled minute picker. clickSave
 * checks the pair, then finishes with RESULT_OK and both labels under KEY_START_TIME and
 * KEY_END_TIME.
 */
package com.obrelor.old.router.Anew.EasyMesh.FirmwareUpdate;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.databinding.EmActivityTimingCloseBinding;
import com.obrelor.old.router.view.numberpicker.NumberPicker;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;

public class AutoUpgradeTimeSettingActivity extends EasyMeshBaseActivity<BasePresenter> {

    /**
     * Request code that the settings page passes to startActivityForResult and checks in
     * onActivityResult. The two keys carry the times in both directions.
     */
    public static final int REQ_CODE = 8705;
    public static final String KEY_START_TIME = "key_start_time";
    public static final String KEY_END_TIME = "key_end_time";

    private static final String AUTO_UPGRADE_DEFAULT_START = "02:00";
    private static final String AUTO_UPGRADE_DEFAULT_END = "05:00";

    private EmActivityTimingCloseBinding mBinding;

    private String[] hourStr;
    private String[] minutesStr;
    /**
     * 1 while the start label is being edited, 2 for the end label. It chooses which label the
     * picker updates and which label is bold.
     */
    private int type;

    /**
     * 将时间值统一规范为整点时间格式 "HH:00"
     */
    private String normalizeToHour(String time) {
        // Example: 03:30 becomes 03:00. A value with no colon or with the colon first, such as
        // 0330 or :30, becomes 00:00, as does null.
        if (time == null) {
            return "00:00";
        }
        int colonIndex = time.indexOf(":");
        if (colonIndex > 0) {
            return time.substring(0, colonIndex) + ":00";
        }
        return "00:00";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = EmActivityTimingCloseBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // hourStr supplies the labels shown by the hour picker, whose range is 0 to 23.
        hourStr = EMUtils.getDisplayValues(24);
        minutesStr = new String[24];
        for (int i = 0; i < minutesStr.length; i++) {
            minutesStr[i] = "00";
        }
        initView();
    }

    private void initView() {
        mBinding.header.ivGrayBack.setOnClickListener(view -> onBackPressed());
        mBinding.header.tvTitleName.setText(R.string.em_auto_upgrade_time);
        mBinding.header.tvBarMenu.setVisibility(View.GONE);

        String startTime = getIntent().getStringExtra(KEY_START_TIME);
        String endTime = getIntent().getStringExtra(KEY_END_TIME);
        // Missing extras fall back to the same defaults the settings page uses.
        if (startTime == null) {
            startTime = AUTO_UPGRADE_DEFAULT_START;
        }
        if (endTime == null) {
            endTime = AUTO_UPGRADE_DEFAULT_END;
        }

        String startHour = normalizeToHour(startTime);
        String endHour = normalizeToHour(endTime);

        mBinding.pickerHour.setMinValue(0);
        mBinding.pickerHour.setMaxValue(23);
        mBinding.pickerHour.setDisplayedValues(hourStr);
        // The picker opens on the start hour because editing begins on the start label. Dividing
        // EMUtils.convertMinute's value by 60 gives the index, so 180 selects index 3.
        int pos = EMUtils.convertMinute(startHour) / 60;
        mBinding.pickerHour.setValue(pos);
        mBinding.pickerHour.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mBinding.pickerHour.setOnValueChangedListener(this::pickerValue);

        setupMinutePicker(pos);

        mBinding.tvStartTime.setOnClickListener(this::clickStart);
        mBinding.tvEndTime.setOnClickListener(this::clickEnd);
        mBinding.btnSave.setOnClickListener(this::clickSave);

        mBinding.tvStartTime.setText(startHour);
        mBinding.tvEndTime.setText(endHour);

        type = 1;
        refreshLayout();
    }

    private void setupMinutePicker(int pos) {
        // A single 00 entry with min and max 0, plus disabled touch, keeps minutes fixed at zero.
        String[] dMinuteStr = new String[]{"00"};
        mBinding.pickerMinute.setMinValue(0);
        mBinding.pickerMinute.setMaxValue(0);
        mBinding.pickerMinute.setDisplayedValues(dMinuteStr);
        mBinding.pickerMinute.setValue(0);
        mBinding.pickerMinute.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mBinding.pickerMinute.setOnValueChangedListener((picker, oldVal, newVal) -> updateTimeDisplay());
        mBinding.pickerMinute.setTouchDisabled(true);
    }

    private void updateTimeDisplay() {
        int hourIdx = mBinding.pickerHour.getValue();
        String hour = hourStr[hourIdx];
        // Minutes are always written as 00, matching the fixed minute picker.
        String displayTime = hour + ":00";
        if (type == 1) {
            mBinding.tvStartTime.setText(displayTime);
        } else if (type == 2) {
            mBinding.tvEndTime.setText(displayTime);
        }
    }

    private void pickerValue(NumberPicker numberPicker, int oldVal, int newVal) {
        if (numberPicker == mBinding.pickerHour) {
            updateTimeDisplay();
        }
    }

    private void clickStart(View view) {
        type = 1;
        // Switches editing to the start label and moves the hour picker to that label's hour,
        // using the same divide-by-60 indexing as initView.
        int minute = EMUtils.convertMinute(mBinding.tvStartTime.getText().toString());
        int pos = minute / 60;
        mBinding.pickerHour.setValue(pos);
        mBinding.pickerMinute.setValue(pos);
        refreshLayout();
    }

    private void clickEnd(View view) {
        type = 2;
        int minute = EMUtils.convertMinute(mBinding.tvEndTime.getText().toString());
        int pos = minute / 60;
        mBinding.pickerHour.setValue(pos);
        mBinding.pickerMinute.setValue(pos);
        refreshLayout();
    }

    private void clickSave(View view) {
        // Both labels are compared after conversion by EMUtils.convert24HourToInt. Equal values,
        // or a start above the end, show a toast and keep the page open.
        int start = EMUtils.convert24HourToInt(mBinding.tvStartTime.getText().toString());
        int end = EMUtils.convert24HourToInt(mBinding.tvEndTime.getText().toString());

        if (start == end) {
            CustomToast.ShowCustomToast(R.string.power_time_same_start_end_tip);
            return;
        }
        if (start > end) {
            CustomToast.ShowCustomToast(R.string.manage_dev_start_bigger_than_end);
            return;
        }

        // The returned text is the label content, which is only ever set to HH:00 strings by
        // normalizeToHour or updateTimeDisplay.
        Intent data = new Intent();
        data.putExtra(KEY_START_TIME, mBinding.tvStartTime.getText().toString());
        data.putExtra(KEY_END_TIME, mBinding.tvEndTime.getText().toString());
        setResult(RESULT_OK, data);
        finish();
    }

    private void refreshLayout() {
        // Bold marks the label the hour picker is currently editing.
        mBinding.tvStartTime.setTypeface(Typeface.defaultFromStyle(type == 1 ? Typeface.BOLD : Typeface.NORMAL));
        mBinding.tvEndTime.setTypeface(Typeface.defaultFromStyle(type == 2 ? Typeface.BOLD : Typeface.NORMAL));
    }

    @Override
    protected void initPresenter() {
    }
}
