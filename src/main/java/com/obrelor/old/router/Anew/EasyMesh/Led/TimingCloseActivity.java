/*
 * Lets the user pick the start and end of the timed LED-off window and saves it to the device. Two
 * pickers, one for the hour and one for the minute, edit whichever of the start or end labels is
 * selected, as tracked by type. Tapping a label loads its time into the pickers, and each picker
 * change writes the combined time back into that label. Save reads both labels, rejects equal
 * times and sends the LED settings in one request, showing progress and the result in a pop. The
 * Led received from the launching screen supplies the on/off flags and the initial times.
 */
package com.obrelor.old.router.Anew.EasyMesh.Led;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.numberpicker.NumberPicker;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMEnergy;
import com.obrelor.router.network.net.util.LogUtil;

public class TimingCloseActivity extends EasyMeshBaseActivity {

    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.tv_start_time)
    TextView mTvStart;
    @BindView(R.id.tv_end_time)
    TextView mTvEnd;
    @BindView(R.id.picker_hour)
    NumberPicker mPickerHour;
    @BindView(R.id.picker_minute)
    NumberPicker mPickerMinute;
    @BindView(R.id.btn_save)
    Button mBtnSave;

    /**
     * Comes from the KEY_TIME_SETTING extra and must be present, because initView reads its times
     * without a null check.
     */
    private LEDContract.Led ledInfo;

    /**
     * 1 means the pickers edit the start time and 2 the end time; refreshLayout bolds the matching
     * label.
     */
    private int type;

    /**
     * Indexed directly by picker values, so hourStr needs at least 24 entries and minutesStr at
     * least 60.
     */
    private String[] hourStr;
    private String[] minutesStr;

    public static final String KEY_TIME_SETTING = "key_time_setting";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_timing_close);
        ButterKnife.bind(this);

        hourStr = EMUtils.getDisplayValues(24);
        minutesStr = EMUtils.getDisplayValues(60);
        ledInfo = (LEDContract.Led) getIntent().getSerializableExtra(KEY_TIME_SETTING);
        initView();
    }

    /**
     * No presenter is used here; the save goes straight through mRequestService.
     */
    @Override
    protected void initPresenter() {

    }

    private void initView(){
        ivGrayBack.setOnClickListener(v->{onBackPressed();});
        tvTitleName.setText(R.string.em_led_time_close_range);
        tvBarMenu.setVisibility(View.GONE);
        //时
        mPickerHour.setMinValue(0);
        mPickerHour.setMaxValue(23);
        mPickerHour.setDisplayedValues(hourStr);
        // The pickers open on the start time because type starts at 1; e.g. a startTime of 450
        // gives hour 7 and minute 30.
        mPickerHour.setValue(ledInfo.startTime/60);
        mPickerHour.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mPickerHour.setOnValueChangedListener((picker, oldVal, newVal)->{
            pickerValue(picker, oldVal, newVal);
        });
        //分
        mPickerMinute.setMinValue(0);
        mPickerMinute.setMaxValue(59);
        mPickerMinute.setDisplayedValues(minutesStr);
        mPickerMinute.setValue(ledInfo.startTime%60);
        mPickerMinute.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mPickerMinute.setOnValueChangedListener((picker, oldVal, newVal)->{
            pickerValue(picker, oldVal, newVal);
        });

        mTvStart.setOnClickListener(v->{clickStart(v);});
        mTvEnd.setOnClickListener(v->{clickEnd(v);});
        mBtnSave.setOnClickListener(v->{clickSave(v);});

        mTvStart.setText(EMUtils.convert24Hour(ledInfo.startTime));
        mTvEnd.setText(EMUtils.convert24Hour(ledInfo.endTime));

        type = 1;
        refreshLayout();
    }

    /**
     * 改变picker时间变化
     * @param picker
     * @param oldVal
     * @param newVal
     */
    private void pickerValue(NumberPicker picker, int oldVal, int newVal){
        // Both pickers are read, not just the one that changed, so the label always shows the full
        // hour and minute.
        String value = hourStr[mPickerHour.getValue()] + ":" + minutesStr[mPickerMinute.getValue()];
        if (type == 1){
            mTvStart.setText(value);
        }else if (type == 2){
            mTvEnd.setText(value);
        }
    }

    /**
     * 点击开始时间
     * @param v
     */
    private void clickStart(View v){
        type = 1;
        // The label text is the source here, not ledInfo, so edits made earlier on this screen are
        // kept when switching between labels.
        int time = EMUtils.convertMinute(mTvStart.getText().toString());
        mPickerHour.setValue(time/60);
        mPickerMinute.setValue(time%60);
        refreshLayout();
    }

    /**
     * 点击结束时间
     * @param v
     */
    private void clickEnd(View v){
        type = 2;
        int time = EMUtils.convertMinute(mTvEnd.getText().toString());
        mPickerHour.setValue(time/60);
        mPickerMinute.setValue(time%60);
        refreshLayout();
    }

    /**
     * 点击保存
     * @param v
     */
    private void clickSave(View v){
        int start = EMUtils.convert24HourToInt(mTvStart.getText().toString());
        int end = EMUtils.convert24HourToInt(mTvEnd.getText().toString());
        // Equal start and end times are refused with a toast before any request is sent.
        if (start == end) {
            CustomToast.ShowCustomToast(R.string.error_time_same_start_end_tip_android);
            return;
        }
        PopUtils.showSavePop(mContext, R.string.em_pop_saving);
        // The on/off flags come unchanged from ledInfo and only the times come from this screen;
        // ledInfo itself is not updated.
        UcMEnergy.energy_led led = UcMEnergy.energy_led.newBuilder()
                .setStatus(ledInfo.ledSwitch ? 1 : 0)
                .setTimeEnable(ledInfo.closeSwitch ? 1 : 0)
                .setStartInMin(EMUtils.convertMinute(mTvStart.getText().toString()))
                .setEndInMin(EMUtils.convertMinute(mTvEnd.getText().toString()))
                .build();

        LogUtil.d(TAG, "led:" + led);
        mRequestService.setLedStatus(led, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                // The callback may arrive after the activity has closed, so the pop is only
                // touched while the activity is still running.
                if (isFinishing()) {
                    return;
                }
                PopUtils.hideSavePop(true, R.string.em_pop_save_success);
            }

            @Override
            public void onFailure(int i) {
                if(isFinishing()){
                    return;
                }
                // The saving pop shown above is turned into a failure message rather than being
                // hidden.
                PopUtils.changeFailurePop(R.string.em_pop_save_failed);
            }
        });
    }

    /**
     * 更新类型布局
     */
    private void refreshLayout(){
        // Exactly one label is bold, and it marks which time the pickers are editing.
        mTvStart.setTypeface(Typeface.defaultFromStyle(type == 1 ? Typeface.BOLD : Typeface.NORMAL));
        mTvEnd.setTypeface(Typeface.defaultFromStyle(type == 2 ? Typeface.BOLD : Typeface.NORMAL));
    }

}
