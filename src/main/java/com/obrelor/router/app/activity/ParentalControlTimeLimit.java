/*
 * Edits one parental-control schedule for a single host: a start and end time chosen on hour and
 * minute pickers, plus the weekdays it applies to. onCreate takes the host and strategy from the
 * intent extras, builds the views, fills the pickers and checkboxes from the strategy's time range
 * and day list, and then asks the router for its info. saveSchedule reads the pickers and
 * checkboxes and stops at the first failed check. It rejects an inverted range, which is checked
 * only for supported router models and firmware, then identical times, then a schedule with no
 * days. Otherwise it shows a loading dialog and sends the schedule to the router. Weekday indices
 * 0 to 6 stand for Sunday to Saturday, both when loading and when saving.
 */
package com.obrelor.router.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.obrelor.router.app.R;
import com.obrelor.router.app.config.AppConstants;
import com.obrelor.router.app.model.Host;
import com.obrelor.router.app.model.ParentalStrategy;
import com.obrelor.router.app.core.model.RouterInfo;
import com.obrelor.router.app.util.DialogUtil;
import com.obrelor.router.app.util.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import net.simonvt.numberpicker.NumberPicker;

public class ParentalControlTimeLimit extends BaseActivity {

    private TextView titleView;
    private NumberPicker leftMarginPicker;
    private NumberPicker startHourPicker;
    private NumberPicker startDividerPicker;
    private NumberPicker startMinutePicker;
    private NumberPicker toPicker;
    private NumberPicker endHourPicker;
    private NumberPicker endDividerPicker;
    private NumberPicker endMinutePicker;
    private NumberPicker rightMarginPicker;
    CheckBox dZDEveryDayCheckBox;

    /**
     * One checkbox per weekday, filled by initPickers with index 0 for Sunday through 6 for
     * Saturday; saveSchedule sends these indices and loadStrategy checks boxes by them.
     */
    CheckBox[] dZDWeekDayCheckBoxArray = new CheckBox[7];
    Button bigSaveButton;
    private Button saveButton;

    /**
     * Must be non-null by the time saveSchedule validates a range that is not all zeros, since
     * isTimeLimitSupported dereferences it then.
     */
    RouterInfo routerInfo;
    Dialog savingDialog;
    private Host host;
    private ParentalStrategy strategy;
    boolean pending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parentcontrol_timelimit);
        // Both extras are required: host supplies the title in initViews, and strategy supplies
        // the initial values in loadStrategy and the id sent on save; a missing one fails with a
        // NullPointerException there.
        host = (Host) getIntent().getSerializableExtra("host");
        strategy = (ParentalStrategy) getIntent().getSerializableExtra("strategy");

        initViews();
        // Sets the picker ranges and labels and then calls loadStrategy, so the ranges exist
        // before the stored values are assigned.
        initPickers();
        // The router info request is made only after the screen is filled, so the stored schedule
        // shows without waiting for the router.
        RouterApi.requestRouterInfo(new TimeLimitRouterInfoCallback(this));
    }

    private void initViews() {
        findViewById(R.id.btn_back).setOnClickListener(new TimeLimitBackListener(this));

        bigSaveButton = (Button) findViewById(R.id.big_save);
        saveButton = (Button) findViewById(R.id.btn_save);
        // Only the larger save button is used; the header save button is hidden and never gets a
        // listener.
        saveButton.setVisibility(View.GONE);
        bigSaveButton.setOnClickListener(new TimeLimitSaveListener(this));

        titleView = (TextView) findViewById(R.id.header_title);
        titleView.setText(host.getName());
    }

    /**
     * Walks only the picker's direct children and turns off focus on any EditText among them; it
     * is used for the divider and 'to' pickers, which show fixed text only.
     */
    private void disableEditing(NumberPicker picker) {
        // 设置让编辑框不可弹出软键盘，不可编辑
        int childCount = picker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = picker.getChildAt(i);
            if (childView instanceof EditText) {
                childView.setFocusable(false);
                childView.setFocusableInTouchMode(false);
            }
        }
    }

    /**
     * Ends the screen with RESULT_OK and a boolean 'reboot_required' extra for the caller to read.
     */
    void finishWithResult(boolean rebootRequired) {
        Intent intent = new Intent();
        intent.putExtra("reboot_required", rebootRequired);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Returns false only when the range is not all zeros, the router passes isTimeLimitSupported,
     * and the start is not strictly before the end. For example, 22:00 to 06:00 is rejected on a
     * supported router but accepted on any other. 00:00 to 00:00 always passes here and is caught
     * by isTimeDifferent instead.
     */
    private boolean isValidTime(int startHour, int startMinute,
                                int endHour, int endMinute) {
        int startRec_hour = startHour;
        int startRec_minute = startMinute;

        int endRec_hour = endHour;
        int endRec_minute = endMinute;
        boolean valid = true;

        // An all-zero range skips the router check entirely, so routerInfo is not read in that
        // case.
        if (startRec_hour != 0 || startRec_minute != 0 || endRec_hour != 0 || endRec_minute != 0) {
            Calendar calendar_endTime = Calendar.getInstance();
            calendar_endTime.set(0, 0, 0, endRec_hour, endRec_minute, 0);

            Calendar calendar_startTime = Calendar.getInstance();
            calendar_startTime.set(0, 0, 0, startRec_hour, startRec_minute, 0);

            if (isTimeLimitSupported()) {
                //起始时间小于徐终止时间
                if (startRec_hour < endRec_hour || (startRec_hour == endRec_hour && startRec_minute < endRec_minute)) {
                    valid = true;
                } else {
                    valid = false;
                }
            } else {
                valid = true;
            }
        } else {
            valid = true;
        }

        return valid;
    }

    /**
     * True when the raw list of selected weekday indices holds at least one entry.
     */
    private boolean hasSelectedDays(ArrayList selectDayArrayList) {
        if (selectDayArrayList.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Splits on ':' and parses both parts, so "07:30" gives {7, 30}. A string without a colon
     * throws ArrayIndexOutOfBoundsException, and non-digit parts throw NumberFormatException.
     */
    private int[] parseHourMinute(String hourMinuteString) {
        String[] startTimeStringArray = hourMinuteString.split(":");
        int startTImeArray[] = {Integer.parseInt(startTimeStringArray[0]), Integer.parseInt(startTimeStringArray[1])};
        return startTImeArray;
    }

    /**
     * Builds zero-padded labels from 0 to length-1, so 24 gives "00" through "23". Because the
     * pickers start at 0, each label's index equals the value it shows.
     */
    private String[] formatNumbers(int length) {
        String[] array = new String[length];
        for (int i = 0; i < length; i++)
            array[i] = new DecimalFormat("00").format(i); // 设置宽度为2,高位以0补之
        return array;
    }

    final void saveSchedule() {
        startHourPicker.clearFocus();
        startMinutePicker.clearFocus();
        endHourPicker.clearFocus();
        endMinutePicker.clearFocus();
        int startNumberPickerHour_Value, startNumberPickerMinuts_Value, endNumberPickerHour_Value, endNumberPickerMinuts_Value;

        startNumberPickerHour_Value = startHourPicker.getValue();
        startNumberPickerMinuts_Value = startMinutePicker.getValue();
        endNumberPickerHour_Value = endHourPicker.getValue();
        endNumberPickerMinuts_Value = endMinutePicker.getValue();

        // The text sent to the router comes from the format in this string resource filled with
        // the four raw values, so its layout is set by that resource.
        String timeLimitValue = getString(R.string.parental_ctrl_time,
                startNumberPickerHour_Value, startNumberPickerMinuts_Value, endNumberPickerHour_Value, endNumberPickerMinuts_Value);

        // Collects the indices of the checked weekdays in ascending order, from 0 for Sunday to 6
        // for Saturday.
        ArrayList selectDayArrayList = new ArrayList();
        for (int i = 0; i < dZDWeekDayCheckBoxArray.length; i++) {
            if (dZDWeekDayCheckBoxArray[i].isChecked()) {
                selectDayArrayList.add(i);
            }
        }

        // Each failed check shows its own toast and makes the save button clickable again, so the
        // user can correct the input and retry.
        if (!isValidTime(startNumberPickerHour_Value, startNumberPickerMinuts_Value,
                endNumberPickerHour_Value, endNumberPickerMinuts_Value)) {
            ToastUtil.show(getApplicationContext(),
                    R.string.time_invalid);
            bigSaveButton.setClickable(true);
        } else if (!isTimeDifferent(startNumberPickerHour_Value, startNumberPickerMinuts_Value,
                endNumberPickerHour_Value, endNumberPickerMinuts_Value)) {
            ToastUtil.show(getApplicationContext(),
                    R.string.time_can_not_same);
            bigSaveButton.setClickable(true);
        } else if (!hasSelectedDays(selectDayArrayList)) {
            ToastUtil.show(getApplicationContext(),
                    R.string.date_invalid);
            bigSaveButton.setClickable(true);
        } else {
            // The dialog is kept in a field rather than a local, so it stays reachable after this
            // method returns.
            savingDialog = DialogUtil.createLoadingDialog(this, getString(R.string.saving_wait));
            savingDialog.show();

            // Sends the strategy's id, the formatted time text and the day indices as an Object
            // array; TimeLimitSaveCallback receives the result.
            RouterApi.setParentalStrategy(
                    strategy.getId(), timeLimitValue, selectDayArrayList.toArray(),
                    new TimeLimitSaveCallback(this));
        }
    }

    private boolean isTimeDifferent(int startHour, int startMinute,
                                    int endHour, int endMinute) {
        if (startHour == endHour && startMinute == endMinute) {
            return false;
        } else {
            return true;
        }
    }

    private void initPickers() {
        leftMarginPicker = (NumberPicker) findViewById(R.id.left_margin);
        startHourPicker = (NumberPicker) findViewById(R.id.start_hour);

        startDividerPicker = (NumberPicker) findViewById(R.id.start_divider);
        startMinutePicker = (NumberPicker) findViewById(R.id.start_minute);

        toPicker = (NumberPicker) findViewById(R.id.to);

        endHourPicker = (NumberPicker) findViewById(R.id.end_hour);
        endDividerPicker = (NumberPicker) findViewById(R.id.end_divider);
        endMinutePicker = (NumberPicker) findViewById(R.id.end_minute);
        rightMarginPicker = (NumberPicker) findViewById(R.id.right_margin);

        // Hour pickers span 0-23 and minute pickers 0-59, each with one zero-padded label per
        // value.
        startHourPicker.setMinValue(0);
        startHourPicker.setMaxValue(23);
        startHourPicker.setDisplayedValues(formatNumbers(24));

        startMinutePicker.setMinValue(0);
        startMinutePicker.setMaxValue(59);
        startMinutePicker.setDisplayedValues(formatNumbers(60));

        // Each divider picker holds three identical ':' labels over 0-2 with value 1, so a colon
        // sits in every visible row like the number wheels beside it; the picker is disabled so it
        // cannot be scrolled.
        startDividerPicker.setMaxValue(2);
        startDividerPicker.setMinValue(0);
        startDividerPicker.setValue(1);
        // The margin pickers show a single blank label and are disabled, so they act as spacers
        // only.
        leftMarginPicker.setDisplayedValues(new String[]{" "});
        leftMarginPicker.setEnabled(false);

        startDividerPicker.setDisplayedValues(new String[]{":", ":", ":"});

        startDividerPicker.setEnabled(false);
        disableEditing(startDividerPicker);

        toPicker.setDisplayedValues(new String[]{getString(R.string.to)});
        disableEditing(toPicker);

        endDividerPicker.setMaxValue(2);
        endDividerPicker.setMinValue(0);
        endDividerPicker.setValue(1);

        endDividerPicker.setDisplayedValues(new String[]{":", ":", ":"});
        disableEditing(endDividerPicker);
        endDividerPicker.setEnabled(false);

        rightMarginPicker.setDisplayedValues(new String[]{" "});
        rightMarginPicker.setEnabled(false);

        endHourPicker.setMinValue(0);
        endHourPicker.setMaxValue(23);
        endHourPicker.setDisplayedValues(formatNumbers(24));

        endMinutePicker.setMinValue(0);
        endMinutePicker.setMaxValue(59);
        endMinutePicker.setDisplayedValues(formatNumbers(60));

        // The loop index becomes the array index, so the case order fixes which weekday each index
        // means.
        CheckBox tempDZDWeekDayCheckBox = null;

        for (int i = 0; i < 7; i++) {
            switch (i) {
                case 0:
                    tempDZDWeekDayCheckBox = (CheckBox) findViewById(R.id.check_sun);
                    break;
                case 1:
                    tempDZDWeekDayCheckBox = (CheckBox) findViewById(R.id.check_mon);
                    break;
                case 2:
                    tempDZDWeekDayCheckBox = (CheckBox) findViewById(R.id.check_tue);
                    break;
                case 3:
                    tempDZDWeekDayCheckBox = (CheckBox) findViewById(R.id.check_wed);
                    break;
                case 4:
                    tempDZDWeekDayCheckBox = (CheckBox) findViewById(R.id.check_thu);
                    break;
                case 5:
                    tempDZDWeekDayCheckBox = (CheckBox) findViewById(R.id.check_fri);
                    break;
                case 6:
                    tempDZDWeekDayCheckBox = (CheckBox) findViewById(R.id.check_sat);
                    break;
            }
            tempDZDWeekDayCheckBox.setOnCheckedChangeListener(new WeekDayCheckedListener(this));
            dZDWeekDayCheckBoxArray[i] = tempDZDWeekDayCheckBox;
        }
        // loadStrategy runs last, after every checkbox has its listener. Checking boxes from the
        // saved strategy therefore also fires those listeners.
        dZDEveryDayCheckBox = (CheckBox) findViewById(R.id.check_everyday);
        dZDEveryDayCheckBox.setOnCheckedChangeListener(new EveryDayCheckedListener(this));
        loadStrategy();
    }

    /**
     * True only when all seven weekday boxes are checked; the loop stops at the first unchecked
     * one.
     */
    final boolean isAllDaysChecked() {
        boolean allSeven = false;
        for (CheckBox cb : dZDWeekDayCheckBoxArray) {
            if (cb.isChecked())
                allSeven = true;
            else {
                allSeven = false;
                break;
            }
        }
        return allSeven;
    }

    private void loadStrategy() {
        // Expects the range as start-end with each side as hour:minute, for example "08:00-20:30".
        // A range without '-' throws ArrayIndexOutOfBoundsException.
        String[] timeLimitValueArray = strategy.getTimeRange().split("-");
        String startTimeString = timeLimitValueArray[0];
        String endTimeString = timeLimitValueArray[1];
        int[] startTImeArray = parseHourMinute(startTimeString);
        int[] endTImeArray = parseHourMinute(endTimeString);

        startHourPicker.setValue(startTImeArray[0]);
        startMinutePicker.setValue(startTImeArray[1]);

        endHourPicker.setValue(endTImeArray[0]);
        endMinutePicker.setValue(endTImeArray[1]);
        // 是否时间限制,周日～周六
        int ArrayChecked[] = strategy.getDays();
        // A day list with seven entries also checks the every-day box, and this happens before the
        // individual days are set. Each entry must be 0-6, or the array lookup throws.
        if (7 == ArrayChecked.length)
            dZDEveryDayCheckBox.setChecked(true);
        for (int i : ArrayChecked) {
            dZDWeekDayCheckBoxArray[i].setChecked(true);
        }
    }

    private boolean isTimeLimitSupported() {
        // True only when the router's model appears in AppConstants.TIME_LIMIT_MODELS and
        // isVersionSupported also passes; the version check is skipped for other models.
        String model = routerInfo.productModel;
        List<String> stringList = Arrays.asList(AppConstants.TIME_LIMIT_MODELS);
        if (stringList.contains(model) && isVersionSupported())
            return true;
        else
            return false;
    }

    // compares the digits at positions 1, 3, 5 and 7 of the firmware version against 2.0.0.7
    private boolean isVersionSupported() {
        // Subtracting 0x30 ('0') from each character gives its digit value, so the version string
        // needs at least eight characters. A first digit below 2 passes outright. At 2, the next
        // two digits must be 0 and the last at most 7, so digits 2,0,0,5 pass and 2,0,1,0 fail.
        char[] yu_version = routerInfo.firmwareVersion.toCharArray();
        if ((yu_version[1] - 0x30) <= 2) {
            if ((yu_version[1] - 0x30) == 2) {
                if ((yu_version[3] - 0x30) <= 0) {
                    if ((yu_version[5] - 0x30) <= 0) {
                        if ((yu_version[7] - 0x30) <= 7)
                            return true;
                        else
                            return false;
                    } else
                        return false;
                } else
                    return false;
            } else
                return true;
        } else
            return false;
    }
}
