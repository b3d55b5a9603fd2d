/*
 * Shows and edits the router's automatic maintenance setting: an on/off switch, a delayed-reboot
 * switch and an hour and minute reboot time. Each time the screen resumes it asks the presenter
 * for the stored config, and getMaintenanceSuccess copies that config into the switches and
 * pickers. A save, from the button or from turning maintenance off, builds an Advance.AutoMaint
 * from rebootTime and the switches and passes it to the presenter, whose callbacks close or change
 * the save popup. lastStatus holds the status last known to be on the router and decides whether
 * switching off saves at once.
 */
package com.obrelor.old.router.Anew.EasyMesh.Maintenance;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.old.router.view.numberpicker.NumberPicker;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

public class MaintenanceActivity extends EasyMeshBaseActivity<MaintenancePresenter> implements MaintenanceContract.IView {

    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.maintenance_switch)
    ToggleButton mMaintenanceSwitch;
    @BindView(R.id.maintenance_layout)
    LinearLayout mMaintenanceLayout;
    @BindView(R.id.tv_reboot_time)
    TextView mTvReboot;
    @BindView(R.id.picker_hour)
    NumberPicker mPickerHour;
    @BindView(R.id.picker_minute)
    NumberPicker mPickerMinute;
    @BindView(R.id.delay_reboot_switch)
    ToggleButton mDelaySwitch;
    @BindView(R.id.btn_save)
    Button mBtnSave;

    /**
     * Status last read from the router and flipped after each successful save; switching
     * maintenance off sends a save only while this is true.
     */
    private boolean lastStatus;
    /**
     * Last switch states seen by the listeners, so a repeated notification with the same value is
     * ignored; mainStatus also decides whether the time controls are shown.
     */
    private boolean mainStatus;
    private boolean delayStatus;

    private String[] hourStr;
    private String[] minutesStr;
    private String rebootTime = "00:00";
    /**
     * Config last loaded or last built for a save; while it is null, refreshLayout shows 00:00
     * instead of rebootTime.
     */
    private Advance.AutoMaint autoMaint;


    @Override
    protected void onCreate(Bundle mOldInstanceState) {
        super.onCreate(mOldInstanceState);
        setContentView(R.layout.em_activity_maintenance);
        // Fills the @BindView fields from the layout set just above, so it must follow
        // setContentView and come before any use of those fields.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        mTvTitle.setText(R.string.em_setting_box_maintenance);
        mTvMenu.setVisibility(View.GONE);
        mIvBack.setOnClickListener(v -> onBackPressed());
        // setChecked calls in getMaintenanceSuccess also fire these listeners when the state
        // changes, so loaded values pass through mainChecked and delayChecked too.
        mMaintenanceSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> mainChecked(buttonView,isChecked));
        mDelaySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> delayChecked(buttonView,isChecked));
        mBtnSave.setOnClickListener(this::clickSave);

        // 24 and 60 labels match the 0 to 23 and 0 to 59 ranges set below, so every picker value
        // indexes a label.
        hourStr = EMUtils.getDisplayValues(24);
        minutesStr = EMUtils.getDisplayValues(60);
        mPickerHour.setMinValue(0);
        mPickerHour.setMaxValue(23);
        mPickerHour.setDisplayedValues(hourStr);
        mPickerHour.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mPickerHour.setOnValueChangedListener((picker, oldVal, newVal) -> pickerEnd(picker,oldVal,newVal));

        mPickerMinute.setMinValue(0);
        mPickerMinute.setMaxValue(59);
        mPickerMinute.setDisplayedValues(minutesStr);
        mPickerMinute.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mPickerMinute.setOnValueChangedListener((picker, oldVal, newVal) -> pickerEnd(picker,oldVal,newVal));

        mainStatus = false;
        delayStatus = false;
        refreshLayout();
    }

    private void pickerEnd(NumberPicker picker, int oldVal, int newVal) {
        // Reads both pickers instead of newVal, so a change in either one rebuilds the whole time;
        // hour 6 and minute 5 give hourStr[6] + ":" + minutesStr[5].
        String value = hourStr[mPickerHour.getValue()] + ":" + minutesStr[mPickerMinute.getValue()];
        mTvReboot.setText(value);
        this.rebootTime = value;
    }

    private void mainChecked(CompoundButton buttonView, boolean isChecked) {
        if(mainStatus != isChecked) {
            mainStatus = isChecked;
            // Switching off while the router last reported maintenance on saves at once with
            // status false; switching on only shows the time controls and waits for the save
            // button.
            if(lastStatus && !isChecked) {
                autoMaint = Advance.AutoMaint.newBuilder()
                                    .setTime(rebootTime)
                                    .setDelay(mDelaySwitch.isChecked())
                                    .setStatus(mainStatus)
                                    .setFreq("1;1;1;1;1;1;1")
                                    .setTimestamp(System.currentTimeMillis())
                                    .build();
                PopUtils.showSavePop(mContext, R.string.em_pop_saving);
                presenter.setMaintenance(autoMaint);
            }
            refreshLayout();
        }
    }

    private void delayChecked(CompoundButton buttonView, boolean isChecked) {
        if(delayStatus != isChecked) {
            delayStatus = isChecked;
            refreshLayout();
        }
    }

    private void clickSave(View v) {
        // Takes the status and delay from the switches themselves and the frequency as the same
        // fixed string used in mainChecked.
        autoMaint = Advance.AutoMaint.newBuilder()
                                .setTime(rebootTime)
                                .setDelay(mDelaySwitch.isChecked())
                                .setStatus(mMaintenanceSwitch.isChecked())
                                .setFreq("1;1;1;1;1;1;1")
                                .setTimestamp(System.currentTimeMillis())
                                .build();
        PopUtils.showSavePop(mContext, R.string.em_pop_saving);
        presenter.setMaintenance(autoMaint);
    }

    private void refreshLayout() {
        mMaintenanceLayout.setVisibility(mainStatus ? View.VISIBLE : View.GONE);
        mTvReboot.setText(autoMaint == null ? "00:00" : rebootTime);
    }

    @Override
    protected void initPresenter() {
        presenter = new MaintenancePresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The loading dialog shown here is hidden in either get callback.
        showLoadingDialog();
        presenter.getMaintenance();
    }

    @Override
    public void getMaintenanceSuccess(Advance.AutoMaint autoMaint) {
        // Callbacks can arrive after the activity has started finishing, so they skip touching its
        // views then.
        if(isFinishing()) return;
        hideLoadingDialog();
        this.autoMaint = autoMaint;
        // lastStatus is set before the switch, so a loaded off status that fires mainChecked
        // through setChecked does not start a save.
        lastStatus = autoMaint.getStatus();
        mMaintenanceSwitch.setChecked(autoMaint.getStatus());
        mDelaySwitch.setChecked(autoMaint.getDelay());
        rebootTime = autoMaint.getTime();
        // The time must be two colon-separated integers in picker range: 06:45 splits into 06 and
        // 45, which parse to 6 and 45.
        mPickerHour.setValue(Integer.parseInt(rebootTime.split(":")[0]));
        mPickerMinute.setValue(Integer.parseInt(rebootTime.split(":")[1]));
        refreshLayout();
    }

    @Override
    public void getMaintenanceFailed(int errCode) {
        if(isFinishing()) return;
        hideLoadingDialog();
    }

    @Override
    public void setMaintenanceSuccess() {
        if(isFinishing()) return;
        // Flips on every successful save, from the switch or the button; the presenter has already
        // started a fresh read whose result sets lastStatus again from the router.
        lastStatus = !lastStatus;
        PopUtils.hideSavePop(true,R.string.em_pop_save_success);
    }

    @Override
    public void setMaintenanceFailed(int errCode) {
        if(isFinishing()) return;
        PopUtils.changeFailurePop(R.string.em_pop_save_failed);
    }

    @Override
    public void setPresenter(MaintenanceContract.IPresenter persenter) {

    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void toNextActivity(Class Activity) {

    }
}
