/*
 * Edits the router's Wi-Fi-off schedule through an on/off switch, start and end time wheels, seven
 * day boxes and an every-day box. onCreate builds the widgets, disables the big save button and
 * fetches the schedule through ScheduleLoadCallback; onResume fetches it again through
 * ScheduleReloadCallback. loadConfig copies scheduleConfig into the widgets. saveSchedule
 * validates the widgets, writes them into scheduleConfig and sends them with
 * routerApi.setWifiOffSchedule, and saveAndFinish returns scheduleConfig to the caller.
 * setupPickers must run before those three because it binds the widgets they read, and
 * scheduleConfig must be set before any of them runs.
 */
package com.obrelor.router.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.obrelor.router.app.R;
import com.obrelor.router.app.data.model.ScheduleConfig;
import com.obrelor.router.app.util.DialogUtil;
import com.obrelor.router.app.util.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

import net.simonvt.numberpicker.NumberPicker;

public class SchedWifiOffActivity extends BaseActivity {

    /**
     * Only the four hour and minute wheels hold values; the other wheels show a fixed blank, ':'
     * or 'to' label.
     */
    private NumberPicker leftMargin;
    private NumberPicker startHour;
    private NumberPicker startMinute;
    private NumberPicker endHour;
    private NumberPicker endDivider;
    private NumberPicker endMinute;
    private NumberPicker startDivider;
    private NumberPicker toLabel;
    private NumberPicker rightMargin;

    Button bigSaveButton;
    private Button saveButton;
    private ToggleButton scheduleSwitch;
    LinearLayout timeSelectLayout;
    CheckBox checkEveryday;
    /**
     * Indexed 0 = Sunday to 6 = Saturday, the same index saveSchedule sends and loadConfig reads
     * back from scheduleConfig.days.
     */
    CheckBox[] dayCheckBoxes = new CheckBox[7];
    boolean configLoaded = false;
    Dialog savingDialog;
    ScheduleConfig scheduleConfig;


    private void initViews() {
        ((ImageButton) findViewById(R.id.btn_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        saveButton = (Button) findViewById(R.id.btn_save);
        // The small header save button stays hidden, and saving goes only through bigSaveButton.
        saveButton.setVisibility(View.GONE);
        bigSaveButton = (Button) findViewById(R.id.big_save);
        bigSaveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                saveSchedule();
            }
        });
        ((TextView)findViewById(R.id.header_title)).setText(R.string.wifi_off_sched);
    }

    /**
     * Walks the picker's direct children and makes each EditText unfocusable, so the fixed divider
     * and 'to' wheels cannot be focused for typing.
     */
    private void disableEditFocus(NumberPicker numPicker) {
        int childCount = numPicker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = numPicker.getChildAt(i);
            if (child instanceof EditText) {
                child.setFocusable(false);
                child.setFocusableInTouchMode(false);
            }
        }
    }

      /**
       * True when the start and end times differ: 22:00 to 22:00 gives false and saveSchedule
       * rejects it, while 22:00 to 22:30 passes.
       */
      private boolean isTimeChanged(int startHour, int startMin, int endHour, int endMin) {
          return (startHour != endHour || startMin != endMin);
      }

      private boolean hasSelectedDays(ArrayList<Integer> days) {
          return days.size() > 0;
      }

      /**
       * Splits an 'H:M' string on the colon, so "07:30" yields {7, 30}. A part that is not a
       * number throws NumberFormatException, and a string without a colon throws
       * ArrayIndexOutOfBoundsException.
       */
      private int[] parseTime(String time) {
          int[] hourAndMin = new int[2];
          String[] splits = time.split(":");
          hourAndMin[0] = Integer.parseInt(splits[0]);
          hourAndMin[1] = Integer.parseInt(splits[1]);
          return hourAndMin;
      }

      /**
       * Returns one label per wheel value from 0 to maxVal - 1, so maxVal 24 gives "00" to "23"
       * for a 0..23 wheel.
       */
      private String[] buildTwoDigitLabels(int maxVal) {
          String[] labels = new String[maxVal];
          // pad single digits with a leading zero
          DecimalFormat format = new DecimalFormat("00");
          for (int i = 0; i < labels.length; i++) {
              labels[i] = format.format(i);
          }
          return labels;
      }

    /**
     * Returns scheduleConfig under the key "config" with RESULT_OK, carrying the values
     * saveSchedule wrote into it before sending its request.
     */
    final void saveAndFinish() {
        Intent intent = new Intent();
        intent.putExtra("config", scheduleConfig);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void setupPickers() {

        scheduleSwitch = (ToggleButton) findViewById(R.id.schedule_switch);
        // Switching off hides the time row and the every-day box, and switching on shows both. The
        // listener is added before timeSelectLayout and checkEveryday are looked up below, but it
        // only runs on a later state change.
        scheduleSwitch.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int visiblity = isChecked ? View.VISIBLE : View.GONE;
                timeSelectLayout.setVisibility(visiblity);
                checkEveryday.setVisibility(visiblity);
            }
        });

        timeSelectLayout = (LinearLayout) findViewById(R.id.time_select_layout);

        leftMargin = (NumberPicker) findViewById(R.id.left_margin);
        startHour = (NumberPicker) findViewById(R.id.start_hour);
        startDivider = (NumberPicker) findViewById(R.id.start_divider);
        startMinute = (NumberPicker) findViewById(R.id.start_minute);

        toLabel = (NumberPicker) findViewById(R.id.to);

        endHour = (NumberPicker) findViewById(R.id.end_hour);
        endDivider = (NumberPicker) findViewById(R.id.end_divider);
        endMinute = (NumberPicker) findViewById(R.id.end_minute);
        rightMargin = (NumberPicker) findViewById(R.id.right_margin);
        startHour.setMinValue(0);
        startHour.setMaxValue(23);
        startHour.setDisplayedValues(buildTwoDigitLabels(24));

        startMinute.setMinValue(0);
        startMinute.setMaxValue(59);
        startMinute.setDisplayedValues(buildTwoDigitLabels(60));

        leftMargin.setDisplayedValues(new String[]{" "});
        leftMargin.setEnabled(false);

        // A range of 0..2 with value 1 keeps the wheel on its middle entry, and because all three
        // labels are ':' every drawn entry reads ':'. Disabled and unfocusable, the wheel acts as
        // a fixed separator.
        startDivider.setMinValue(0);
        startDivider.setMaxValue(2);
        startDivider.setValue(1);
        startDivider.setEnabled(false);
        startDivider.setDisplayedValues(new String[]{":", ":", ":"});
        disableEditFocus(startDivider);

        toLabel.setDisplayedValues(new String[]{getString(R.string.to)});
        disableEditFocus(toLabel);

        endDivider.setMinValue(0);
        endDivider.setMaxValue(2);
        endDivider.setValue(1);
        endDivider.setEnabled(false);
        endDivider.setDisplayedValues(new String[]{":", ":", ":"});
        disableEditFocus(endDivider);

        rightMargin.setDisplayedValues(new String[]{" "});
        rightMargin.setEnabled(false);

        endHour.setMinValue(0);
        endHour.setMaxValue(23);
        endHour.setDisplayedValues(buildTwoDigitLabels(24));

        endMinute.setMinValue(0);
        endMinute.setMaxValue(59);
        endMinute.setDisplayedValues(buildTwoDigitLabels(60));

        checkEveryday = (CheckBox) findViewById(R.id.check_everyday);
        // Starts hidden and is shown only by the switch listener when the switch turns on.
        checkEveryday.setVisibility(View.GONE);
        checkEveryday.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only checking selects every day; unchecking this box leaves the day boxes alone.
                // Each day that changes fires its own listener, which sets this box to
                // allDaysChecked(), so the box flips off after the first day and is checked again
                // after the seventh. That reruns this loop, which changes nothing.
                if (isChecked) {
                    for (CheckBox checkBox : dayCheckBoxes) {
                        checkBox.setChecked(true);
                    }
                }
            }
        });
        // The loop maps index i to one day id, Sunday first, and stores the box found in each pass
        // at dayCheckBoxes[i]; the default branch never runs for 0..6.
        CheckBox childCheckBox = null;
    for (int i = 0; i < 7; i++) {
        switch (i) {
        case 0:
            childCheckBox = (CheckBox) findViewById(R.id.check_sun);
            break;
        case 1:
            childCheckBox = (CheckBox) findViewById(R.id.check_mon);
            break;
        case 2:
            childCheckBox = (CheckBox) findViewById(R.id.check_tue);
            break;
        case 3:
            childCheckBox = (CheckBox) findViewById(R.id.check_wed);
            break;
        case 4:
            childCheckBox = (CheckBox) findViewById(R.id.check_thu);
            break;
        case 5:
            childCheckBox = (CheckBox) findViewById(R.id.check_fri);
            break;
        case 6:
            childCheckBox = (CheckBox) findViewById(R.id.check_sat);
            break;
        default:
            break;
        }
            // Any single day change re-derives the every-day box, so unchecking one day clears it.
            childCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // 通知是否每天都选中
                    checkEveryday.setChecked(allDaysChecked());
                }
            });

            dayCheckBoxes[i] = childCheckBox;
        }
        // The waiting dialog is built once here and reused by every save.
        savingDialog = DialogUtil.createWaitingDialog(this, getString(R.string.saving_wait));
    }

    /**
     * With the switch off, sends a disabled schedule with null time and days and skips validation,
     * leaving the time and days already stored in scheduleConfig unchanged.
     */
    final void saveSchedule() {
        SaveWifiOffCallback callback = new SaveWifiOffCallback(this);
        if (!scheduleSwitch.isChecked()) {
            savingDialog.show();
            scheduleConfig.enabled = false;
            routerApi.setWifiOffSchedule(false, null, null, callback);
            return;
        }
        // Clearing focus ends any edit in the wheels' text fields before their values are read.
        startHour.clearFocus();
        startMinute.clearFocus();
        endHour.clearFocus();
        endMinute.clearFocus();
        int sHour = startHour.getValue();
        int sMin = startMinute.getValue();
        int eHour = endHour.getValue();
        int eMin = endMinute.getValue();
        // The four numbers are formatted through a string resource; loadConfig later reads a range
        // back by splitting on '-' and then ':'.
        String timeRange = getString(R.string.parental_ctrl_time, sHour, sMin, eHour, eMin);

        // Collects day indices in ascending order, so Monday and Friday checked gives [1, 5].
        ArrayList<Integer> selectedDays = new ArrayList<Integer>();
        for (int i = 0; i < dayCheckBoxes.length; i++) {
            if (dayCheckBoxes[i].isChecked()) {
                selectedDays.add(i);
            }
        }

        // Checks equal start and end times first, then an empty day list; either failure shows a
        // toast, makes the big save button clickable again and sends nothing.
        if (!isTimeChanged(sHour, sMin, eHour, eMin)) {
             ToastUtil.showToast(getApplicationContext(), R.string.time_can_not_same);
             bigSaveButton.setClickable(true);
        } else if (!hasSelectedDays(selectedDays)) {
             ToastUtil.showToast(getApplicationContext(), R.string.date_invalid);
             bigSaveButton.setClickable(true);
        } else {
            savingDialog.show();
            // isChecked() is always true on this branch, since the switch-off case returned above.
            scheduleConfig.enabled = scheduleSwitch.isChecked();
            scheduleConfig.timeRange = timeRange;
            // The request receives the Integer array, while scheduleConfig keeps an unboxed int
            // copy, so [1, 5] becomes {1, 5}.
            Object[] dayObjs = selectedDays.toArray();
            int[] dayInts = new int[dayObjs.length];
            for (int i = 0; i < dayObjs.length; i++) {
                dayInts[i] = (Integer) dayObjs[i];
            }
            scheduleConfig.days = dayInts;
            routerApi.setWifiOffSchedule(scheduleSwitch.isChecked(), timeRange, dayObjs, callback);
        }
    }
    /**
     * Stops at the first unchecked box, so the result is true only when all seven boxes are
     * checked.
     */
    final boolean allDaysChecked() {
        for (CheckBox box : dayCheckBoxes) {
            if (!box.isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Expects getTimeRange() as 'H:M-H:M': "22:00-06:30" gives start 22:00 and end 06:30, and a
     * range without '-' throws ArrayIndexOutOfBoundsException. Setting the switch fires its
     * visibility listener only when its state changes.
     */
    final void loadConfig() {
        scheduleSwitch.setChecked(scheduleConfig.enabled);

        String timeRange = scheduleConfig.getTimeRange();
        String[] startAndEnd = timeRange.split("-");
        String start = startAndEnd[0];
        String end = startAndEnd[1];
        int[] startTime = parseTime(start);
        int[] endTime = parseTime(end);
        startHour.setValue(startTime[0]);
        startMinute.setValue(startTime[1]);
        endHour.setValue(endTime[0]);
        endMinute.setValue(endTime[1]);

        int[] days = scheduleConfig.getDays();
        // A seven-day list also checks the every-day box, whose listener checks every day at once.
        if (7 == days.length) {
            checkEveryday.setChecked(true);
        }
        // Only checks the listed days, each of which must be 0..6; boxes checked by an earlier
        // load are not cleared.
        for (int day : days) {
            dayCheckBoxes[day].setChecked(true);
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sched_wifi_off);
        initViews();
        setupPickers();

        // The big save button stays unclickable until something re-enables it; within this class
        // only a failed check in saveSchedule does.
        bigSaveButton.setClickable(false);
        routerApi.getWifiOffSchedule(new ScheduleLoadCallback(this));
    }

    @Override
    protected void onResume() {
          // Also runs right after onCreate on first start, so the first launch sends both the load
          // request and the reload request.
          bigSaveButton.setClickable(false);
          routerApi.getWifiOffSchedule(new ScheduleReloadCallback(this));

          super.onResume();
    }

}
