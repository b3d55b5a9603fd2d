/*
 * Edits a scheduled Wi-Fi off period: a start and end time in five-minute steps, plus a set of
 * weekdays. onCreate binds the views and sets up four pickers. It then reads a Protocal0702Parser
 * from the intent and fills the pickers and the day text from its start_time and end_time, which
 * are minutes since midnight, and from its day bitmask. initCheckDays unpacks the bitmask into
 * checkDays, and TwoToTen packs it back when the day dialog is confirmed. Saving validates the
 * input, writes minutes into the same parser and passes it to the presenter; toNextActivity or
 * ErrorHandle then closes the save dialog with a toast.
 */
package com.obrelor.old.router.Anew.WifiCloseTime;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ListHolder;
import com.orhanobut.dialogplus.OnClickListener;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomDialogPlus;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.dialog.DialogolusAdapter.DialogAdapter;
import com.obrelor.old.router.view.numberpicker.NumberPicker;
import com.obrelor.router.network.net.data.protocal.body.Protocal0702Parser;
import com.obrelor.router.network.net.util.LogUtil;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class WifiCloseTimeActivity extends BaseActivity<WifiCloseTimePresenter> implements WifiCloseTimeContract.View, View.OnClickListener {
    @BindView(R.id.btn_back)
    ImageButton backBtn;
    @BindView(R.id.header_title)
    TextView    headerTitle;
    @BindView(R.id.tv_save)
    TextView    saveBtn;
    @BindView(R.id.start_hour)
    NumberPicker mStartHour;
    @BindView(R.id.start_minute)
    NumberPicker mStartMinute;
    @BindView(R.id.end_hour)
    NumberPicker mEndHour;
    @BindView(R.id.end_minute)
    NumberPicker mEndMinute;
    @BindView(R.id.wifi_close_time_layout_day)
    RelativeLayout dayLayout;
    @BindView(R.id.wifi_close_time_tv_day_limit)
    TextView dayLimitTv;
    /**
     * Replaced in initDisplay by whatever the intent bundle holds, which may be null; in that case
     * saving does nothing, and confirming days leaves the text unchanged.
     */
    Protocal0702Parser protocal0702Parser = new Protocal0702Parser();
    DialogAdapter      mDialogAdapter;
    DialogPlus         chooseDayDialog;

    /**
     * One slot per weekday, where 1 means checked. initCheckDays replaces the whole array rather
     * than editing it, so anything holding the old array keeps the old values.
     */
    int[] checkDays = new int[7];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_close_time);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initView();
        initDisplay();
    }

    @Override
    protected void initPresenter() {
        presenter = new WifiCloseTimePresenter(this);
    }

    private void initView() {
        backBtn.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        headerTitle.setText(R.string.router_toolbox_wifi_scheduled_closed_time);
        dayLayout.setOnClickListener(this);
        //初始化NumberPicker
        mStartHour.setMinValue(0);
        mStartHour.setMaxValue(23);
        // The displayed-values array must have max minus min plus one entries: 24 for hours here
        // and 12 for minutes.
        mStartHour.setDisplayedValues(getDisplayValues(24));
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so the
        // value changes by scrolling rather than typing.
        mStartHour.setDescendantFocusability(android.widget.NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mStartMinute.setMinValue(0);
        // The minute pickers hold an index from 0 to 11, and the real minute is that index times
        // 5, so index 11 shows and means 55.
        mStartMinute.setMaxValue(11);
        mStartMinute.setDisplayedValues(getDisplayValues(12));
        mStartMinute.setDescendantFocusability(android.widget.NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mEndHour.setMinValue(0);
        mEndHour.setMaxValue(23);
        mEndHour.setDisplayedValues(getDisplayValues(24));
        mEndHour.setDescendantFocusability(android.widget.NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mEndMinute.setMinValue(0);
        mEndMinute.setMaxValue(11);
        mEndMinute.setDisplayedValues(getDisplayValues(12));
        mEndMinute.setDescendantFocusability(android.widget.NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * 初始化时间相关的显示
     */
    private void initDisplay() {
        Intent                intent = getIntent();
        // The launching intent must carry a bundle under "0702"; without it bundle is null and the
        // next line throws.
        Bundle                bundle = intent.getBundleExtra("0702");
        protocal0702Parser = (Protocal0702Parser) bundle.getSerializable("protocal0702Parser");
        if (protocal0702Parser != null) {
            LogUtil.d("protocal0702Parser", protocal0702Parser.status + "+" + protocal0702Parser.start_time + "+" + protocal0702Parser.end_time + "+" + protocal0702Parser.day);
            int[] mStartTimes = initTime(protocal0702Parser.start_time);
            int[] mEndTimes   = initTime(protocal0702Parser.end_time);
            mStartHour.setValue(mStartTimes[0]);
            mStartMinute.setValue(mStartTimes[1]);
            mEndHour.setValue(mEndTimes[0]);
            mEndMinute.setValue(mEndTimes[1]);
            dayLimitTv.setText(initDay(protocal0702Parser.day));
        }
    }

    /**
     * 让NumberPicker中的输入框无法获取焦点
     */
    private void setNumberPickerNoFocus(NumberPicker mNumberPicker) {
        final int count = mNumberPicker.getChildCount();
        for (int i = 0; i < count; i++) {
            final View  child = mNumberPicker.getChildAt(i);
            if (child instanceof EditText) {
                child.setFocusable(false);
                child.setFocusableInTouchMode(false);
            }
        }
    }

    /**
     * 生成NumberPicker中要展示的数据
     */
    private String[] getDisplayValues(int length) {
        DecimalFormat decimalFormat;
        String[] displayValues = new String[length];
        for (int i = 0; i < length; i++) {
            // With length 12 each index i is shown as i times 5, so the labels run from "00" to
            // "55". Any other length shows i itself, so 24 gives "00" to "23".
            if (12 == length) {
                decimalFormat = new DecimalFormat("00");
                // 分钟以5分钟为步长
                long time = (long) i * 5;
                displayValues[i] = decimalFormat.format(time);
            } else {
                decimalFormat = new DecimalFormat("00");
                long time = i;
                displayValues[i] = decimalFormat.format(time);
            }
        }
        return displayValues;
    }

    @Override
    public void toNextActivity(Class e) {
        hideSaveDialog();
        CustomToast.ShowCustomToast(R.string.common_save_success);
        // The class argument is not used: after the success toast, the screen waits 1200 ms and
        // then closes on the main thread.
        Observable.timer(1200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                onBackPressed();
            }
        });
    }

    @Override
    public void ErrorHandle(int respcode) {
        hideSaveDialog();
        CustomToast.ShowCustomToast(R.string.common_save_failed);
        // The failure toast is shown for every code; the other-login dialog appears only when the
        // shared ErrorHandle.handleRespCode does not handle 9004 or 9018.
        if (!ErrorHandle.handleRespCode(this, respcode)) {
            if (respcode == 9004) {
                CustomDialogPlus.showOtherLoginDialog(mContext);
            } else if (respcode == 9018) {
                CustomDialogPlus.showOtherLoginDialog(mContext);
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_save:
                mStartHour.clearFocus();
                mStartMinute.clearFocus();
                mEndHour.clearFocus();
                mEndMinute.clearFocus();
                int startTimeH = mStartHour.getValue();
                int startTimeM = mStartMinute.getValue() * 5;
                // For example, hour 22 with minute index 6 gives 22 * 60 + 30 = 1350 minutes.
                int startTime = startTimeH * 60 + startTimeM;
                int endTimeH = mEndHour.getValue();
                int endTimeM = mEndMinute.getValue() * 5;
                int endTime = endTimeH * 60 + endTimeM;
                //开始时间和结束时间不能相同
                if (!isSchedWifiOffTimeValid(startTimeH, startTimeM, endTimeH, endTimeM)) {
                    CustomToast.ShowCustomToast(R.string.error_time_same_start_end_tip_android);
                    //判断是否有天时间被选中
                } else if (!isDatesValid(checkDays)) {
                    CustomToast.ShowCustomToast(R.string.common_week_select_tip);
                } else {
                    // With no parser, the click shows no toast and sends no request.
                    if (protocal0702Parser != null) {
                        protocal0702Parser.start_time = startTime;
                        protocal0702Parser.end_time = endTime;
                        showSaveDialog();
                        presenter.saveWifiCloseTime(protocal0702Parser);
                    }
                }
                break;
            case R.id.wifi_close_time_layout_day:
                // Hides any soft keyboard open on the focused view before the day dialog appears.
                View        vid                  = getCurrentFocus();
                if (vid != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(vid.getWindowToken(), 0);
                }
                showChooseDayDialog();
                break;
        }
    }

    @Override
    public void showChooseDayDialog() {
        // The dialog and its adapter are built when missing and reused until cancelled; the adapter
        // gets the checkDays array that exists at that moment.
        if (chooseDayDialog == null) {
            mDialogAdapter = new DialogAdapter(getResources().getStringArray(R.array.week_everyday), checkDays, this);
            View headerView = LayoutInflater.from(this).inflate(R.layout.layout_headerview_chooseday, null);
            // Gives the dialog header a minimum height of 70 dp, converted to pixels for the
            // current screen.
            headerView.setMinimumHeight(Utils.dip2px(mContext, 70));
            chooseDayDialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ListHolder())
                    .setHeader(headerView)
                    .setFooter(R.layout.layout_footerview_chooseday)
                    .setAdapter(mDialogAdapter)
                    .setCancelable(true)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            switch (view.getId()) {
                                case R.id.choose_day_btn_confirm:
                                    if (protocal0702Parser != null) {
                                        // Packs the adapter's ticks into the bitmask and refreshes
                                        // the text; initDay also rebuilds this.checkDays from the
                                        // new value.
                                        protocal0702Parser.day = TwoToTen(mDialogAdapter.getCheckDays());
                                        dayLimitTv.setText(initDay(protocal0702Parser.day));
                                    }
                                    dialog.dismiss();
                                    break;
                                case R.id.choose_day_btn_cancel:
                                    if (protocal0702Parser != null) {
                                        // Cancel restores checkDays from the stored bitmask and
                                        // drops the dialog, so the next open builds a new adapter
                                        // on the restored array.
                                        initCheckDays(protocal0702Parser.day);
                                    }
                                    dialog.dismiss();
                                    chooseDayDialog = null;
                                    break;
                            }
                        }
                    })
                    .create();
        }
        chooseDayDialog.show();
    }

    /**
     * 将总分钟数拆分为小时和分钟选择项的下标
     */
    @Override
    public int[] initTime(int minute) {
        int  mMinute;
        int  mHour;
        // For example, 1385 gives 1385 % 60 = 5, and 5 / 5 = index 1; then (1385 - 1) / 60 = 23,
        // which returns {23, 1}, shown as 23:05. Minutes that are not a multiple of five round
        // down, so 7 gives index 1.
        mMinute = minute % 60 / 5;
        //总分钟减去分钟，获取小时
        mHour = (minute - mMinute) / 60;
        return new int[]{mHour, mMinute};
    }

    @Override
    public String initDay(int day) {
        // Also replaces this.checkDays as a side effect, so calling this resets the day state that
        // saving validates.
        initCheckDays(day);
        StringBuilder stringBuilder = new StringBuilder();
        // week_short must have at least seven entries, in the same order as the checkDays slots.
        String[]      days          = mContext.getResources().getStringArray(R.array.week_short);
        boolean       isEveryday    = true;
        for (int i = 0; i < 7; i++) {
            if (checkDays[i] == 1) {
                stringBuilder.append(days[i] + ", ");
            } else {
                isEveryday = false;
            }
        }
        // All seven checked returns the everyday string, none checked returns "", and otherwise
        // the trailing ", " is cut off. For example, day 65 checks slots 5 and 6 and gives
        // "days[5], days[6]".
        if (isEveryday) {
            return getString(R.string.common_everyday);
        } else if ("".equals(stringBuilder.toString())) {
            return "";
        } else {
            return stringBuilder.toString().substring(0, stringBuilder.toString().length() - 2);
        }
    }

    @Override
    public void initCheckDays(int days) {
        // days must be between 0 and 127: a binary string longer than seven digits makes the
        // padding size below negative, which throws. For example, 65 gives "1000001".
        String s = Integer.toBinaryString(days);
        if (s == null) {
            s = "1111111";
        }
        char[] checks    = s.toCharArray();
        int[]  checkDays = new int[7];
        int[]  preTen    = new int[checks.length];
        int[]  result    = new int[7 - checks.length];
        for (int i = 0; i < checks.length; i++) {
            char c = checks[i];
            preTen[i] = Integer.valueOf(c + "");
        }
        for (int i = 0; i < 7 - checks.length; i++) {
            result[i] = 0;
        }
        System.arraycopy(result, 0, checkDays, 0, 7 - checks.length);
        // Left-pads the digits with zeros to seven slots, most significant bit first, so 65
        // becomes [1,0,0,0,0,0,1].
        System.arraycopy(preTen, 0, checkDays, 7 - checks.length, checks.length);
        // Rotates left by one, so slot i holds bit 5 - i for slots 0 to 5 and slot 6 holds bit 6;
        // 65 becomes [0,0,0,0,0,1,1].
        int temp = checkDays[0];
        for (int i = 0; i < 6; i++) {
            checkDays[i] = checkDays[i + 1];
        }
        checkDays[6] = temp;
        this.checkDays = checkDays;
    }


    @Override
    public int TwoToTen(int[] checks) {
        int temp = 0;
        for (int i = 0; i < checks.length - 1; i++) {
            if (checks[i] == 1) {
                temp = (int) (temp + Math.pow(2, 6 - i - 1) * 1);
            }
        }
        if (checks[6] == 1) {
            temp = (int) (temp + Math.pow(2, 6) * 1);
        }
        return temp;
    }

    /**
     * 是否选择了天数
     *
     * @return true为成功
     */
    private boolean isDatesValid(int[] checks) {
        for (int s : checks) {
            if (s == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断开始时间和结束时间是否相同
     *
     * @return true 合法 false 时间非法
     */
    private boolean isSchedWifiOffTimeValid(int startHour, int startMinute, int stopHour, int stopMinute) {
        // Comparing hour and minute separately is the same as comparing total minutes, because
        // each pair maps to a single minute count.
        return !(startHour == stopHour && startMinute == stopMinute);
    }

    /**
     * The argument is not used; the presenter is created in initPresenter.
     */
    @Override
    public void setPresenter(WifiCloseTimeContract.Presenter persenter) {

    }
}
