/*
 * Shows and edits the router's mobile-data traffic settings: a data-limit switch, total used,
 * monthly allowance, a usage-alert percentage and an optional monthly start day. On creation it
 * asks the presenter for SIM status and traffic data, the presenter's callbacks fill the fields,
 * and updateData pushes them into the views. Allowance edits go through a shared input dialog and
 * mListener, alert and start day through picker dialogs built on first use, and total used through
 * a child activity read back in onActivityResult. clickSave parses the display strings back into
 * numbers and units, builds a proto_set_lte_traffic for the presenter, and the success or error
 * callback closes the save dialog.
 */
package com.obrelor.router.app.activity.Anew.MobileData;

import com.obrelor.old.router.Anew.MobileData.MobileDataContract;
import com.obrelor.old.router.Anew.MobileData.MobileDataPresenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.old.router.util.ByteConstants;
import com.obrelor.router.app.util.DialogUtils;
import com.obrelor.router.app.util.ErrorHandle;
import com.obrelor.router.app.util.NewUtils;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.app.view.InputFilter.MatchFilter;
import com.obrelor.router.app.view.MyWatcher;
import com.obrelor.router.app.view.TouchLayout;
import com.obrelor.old.router.view.pickerview.picker.PickerView;
import com.obrelor.router.app.view.pickerview.wheel.adapter.ArrayWheelAdapter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.regex.Pattern;

public class MobileDataActivity extends BaseActivity<MobileDataPresenter> implements MobileDataContract.IView {

    public static final String MONTHLY_USED = "MONTHLY_USED";

    @BindView(R.id.btn_back)
    ImageButton backBtn;
    @BindView(R.id.tv_save)
    TextView saveTv;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.mobile_data_layout)
    TouchLayout mRootLayout;
    @BindView(R.id.mobile_data_total_used_layout)
    RelativeLayout mTotalUsedLayout;
    @BindView(R.id.mobile_data_switch)
    ToggleButton mDataSwitch;
    @BindView(R.id.mobile_data_info_layout)
    LinearLayout mDataInfoLayout;
    @BindView(R.id.mobile_data_info_monthly_allowance_layout)
    RelativeLayout mMonthlyAllowanceLayout;
    @BindView(R.id.mobile_data_info_usage_alert_layout)
    RelativeLayout mUsageAlertLayout;
    @BindView(R.id.mobile_data_info_start_date_layout)
    RelativeLayout mStartDateLayout;
    @BindView(R.id.tv_total_used)
    TextView mTvTotalUsed;
    @BindView(R.id.tv_monthly_allowance)
    TextView mTvMonthlyAllowance;
    @BindView(R.id.tv_usage_alert)
    TextView mTvUsageAlert;
    @BindView(R.id.mobile_monthly_start_switch)
    ToggleButton mDateSwitch;
    @BindView(R.id.tv_start_date)
    TextView mTvStartDate;

    /**
     * Percent labels "0" to "100" in steps of 5 (21 entries), filled in initView; alertIndex
     * points into it and "%" is appended wherever the value is shown or sent.
     */
    private String[] alertPickerData;
    private String[] datePickerData;
    /**
     * Must stay within 0..20; for example 16 selects "80", shown and sent as "80%".
     */
    private int alertIndex;
    /**
     * Zero-based index into datePickerData, so the start day shown and sent is dateIndex + 1; it
     * must stay within 0..30 or updateData and clickSave index out of bounds.
     */
    private int dateIndex;
    /**
     * used holds the total with its unit as passed to and returned from TotalUsedActivity;
     * allowance holds the bare number last sent on save.
     */
    private String used, allowance;
    /**
     * Set only in onCheckedChanged, which updateData triggers through setChecked, so it follows
     * the switch rather than the server reply directly.
     */
    private boolean mStatus;// mobile_data_switch
    private boolean mDateStatus;// mobile_monthly_start_switch
    private DialogPlus mAllowanceDialog;
    private DialogPlus mAlertPickerDialog;
    private DialogPlus mDatePickerDialog;
    /**
     * Display strings; clickSave splits them with NewUtils.getNumber into number and unit, so they
     * must keep a number-then-unit form.
     */
    private String monthlyUsedStr;
    private String monthlyAllowanceStr;
    private int limitUnit;
    private UcMSystem.proto_lte_traffic lteTraffic;
    /**
     * Callbacks for the GB/MB allowance input dialog: a text watcher and input filters for the
     * edit box, onInput to check and normalise the typed number, and onResult to store the
     * accepted value with its unit.
     */
    private DialogUtils.IPopInputListener mListener=new DialogUtils.IPopInputListener() {

        private InputFilter[] mFilters;
        private TextWatcher mWatcher;
        @Override
        public TextWatcher onWatcher(EditText editText) {
            // Built on the first call; the same watcher is returned every time after.
            if (mWatcher == null) {
                mWatcher = new MyWatcher(){
                    @Override
                    public void afterTextChanged(Editable s) {
                        String actual = s.toString();
                        LogUtil.d(TAG, "after:" + actual);
                        // Live checking only shows the tip toast; it never blocks or changes the
                        // typed text.
                        if(TextUtils.isEmpty(actual)) {
                            CustomToast.ShowCustomToast(getString(R.string.mobile_data_monthly_allowance_input_tip));
                            return;
                        }
                        try {
                            // Accepts a whole number without leading zero, or one with 1 to 6
                            // decimals: "12" and "12.5" match, while "0.5", "012" and "12." do
                            // not.
                            Pattern p = Pattern.compile("^([1-9]\\d*\\.\\d{1,6}|[1-9]\\d*)$");
                            float value = Float.parseFloat(actual);
                            boolean isMatch=p.matcher(actual).matches();
                            String[] splitData=actual.split("\\.");
                            // Together with the 1..9999.999 range: "12.5" passes silently, "0.5"
                            // fails the pattern and "10000" fails the range, both giving the tip
                            // toast.
                            if(!isMatch||value<1||value>9999.999f) {
                                // More than six decimals, such as "12.1234567", fails the pattern
                                // but gets no toast here because onInput cuts it to six decimals.
                                if(splitData.length==2&&splitData[1].length()>6) {
                                    // more than six decimals is still accepted
                                } else {
                                    CustomToast.ShowCustomToast(getString(R.string.mobile_data_monthly_allowance_input_tip));
                                }
                            }
                        } catch (Exception e) {
                            // Float.parseFloat throws on text such as "." or "1.2.3", which ends
                            // here with the tip toast.
                            LogUtil.e(TAG,e.toString());
                            CustomToast.ShowCustomToast(getString(R.string.mobile_data_monthly_allowance_input_tip));
                        }
                    }
                };
            }
            return mWatcher;
        }

        @Override
        public InputFilter[] createFilter() {
            // Built once and the same array reused on every call.
            if(mFilters==null) {
                mFilters = new InputFilter[2];
                // At most 8 characters; the second filter is a MatchFilter built on a pattern of
                // any character other than a digit or a dot.
                mFilters[0] = new InputFilter.LengthFilter(8);
                mFilters[1] = new MatchFilter(Pattern.compile("[^0123456789.]"));
            }
            return mFilters;
        }

        @Override
        public String onInput(String actual) {
            // An empty string is returned for rejected input; accepted input comes back as text.
            String value="";
            if (TextUtils.isEmpty(actual)) {
                CustomToast.ShowCustomToast(getString(R.string.mobile_data_monthly_allowance_input_tip));
                return value;
            }
            try {
                Pattern p = Pattern.compile("^([1-9]\\d*\\.\\d{1,6}|[1-9]\\d*)$");
                float mValue = Float.parseFloat(actual);
                boolean isMatch=p.matcher(actual).matches();
                String[] splitData=actual.split("\\.");
                // Valid input is re-rendered through the float, so "12" becomes "12.0".
                if(isMatch&&!(mValue<1||mValue>9999.999f)) {
                    value = String.valueOf(mValue);
                } else {
                    // Overlong decimals are cut, not rounded: "12.1234567" yields "12.123456"
                    // without going through the float.
                    if(splitData.length==2&&splitData[1].length()>6) {
                        value = splitData[0] + "." + splitData[1].substring(0, 6);
                    } else {
                        CustomToast.ShowCustomToast(getString(R.string.mobile_data_monthly_allowance_input_tip));
                    }
                }
            } catch (Exception e) {
                LogUtil.e(TAG,e.toString());
                CustomToast.ShowCustomToast(getString(R.string.mobile_data_monthly_allowance_input_tip));
            }
            return value;
        }

        @Override
        public void onResult(String actual, String value) {
            // actual is the unit picked in the dialog and value the number from onInput, e.g.
            // "12.5" + "GB", reformatted into the string shown here and parsed again by clickSave.
            monthlyAllowanceStr = NewUtils.convertByteMaxWith6(value + actual);
            mTvMonthlyAllowance.setText(monthlyAllowanceStr);
            switch (actual) {
                case "GB":
                    limitUnit = 0;
                    break;
                case "MB":
                    limitUnit = 1;
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_data);
        // Views must be bound before initView touches them.
        ButterKnife.bind(this);
        initView();
        // One loading dialog covers both requests; getSimSta and the traffic callbacks each hide
        // it.
        showLoadingDialog();
        presenter.getSimSta();
        presenter.getMobileData();
    }

    private void initView() {
        headerTitle.setText(R.string.mobile_data_title);
        saveTv.setVisibility(View.VISIBLE);
        saveTv.setOnClickListener(view -> clickSave(view));
        mTotalUsedLayout.setOnClickListener(view -> clickTotalUsed(view));
        mMonthlyAllowanceLayout.setOnClickListener(view -> clickAllowance(view));
        mUsageAlertLayout.setOnClickListener(view -> clickUsageAlert(view));
        mStartDateLayout.setOnClickListener(view -> clickStartDate(view));
        backBtn.setOnClickListener(view -> onBackPressed());
        mDataSwitch.setChecked(mStatus);
        // Default so the allowance dialog and clickSave have a parseable value before the traffic
        // reply arrives.
        monthlyAllowanceStr = 0 + ByteConstants.getInstance().MBS();
        alertPickerData = new String[21];
        datePickerData = new String[31];
        for(int i = 0; i < alertPickerData.length; i++) {
            alertPickerData[i] = String.valueOf(5 * i);
        }
        for(int i = 0; i < datePickerData.length; i++) {
            datePickerData[i] = String.valueOf(i + 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the allowance dialog if it is still open when the activity goes away.
        if(mAllowanceDialog != null && mAllowanceDialog.isShowing()) {
            mAllowanceDialog.dismiss();
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new MobileDataPresenter(this);
    }

    @OnCheckedChanged({R.id.mobile_data_switch, R.id.mobile_monthly_start_switch})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ignores toggle events once the activity is finishing, including those fired by
        // setChecked in updateData.
        if(isFinishing()) {
            return;
        }

        switch (buttonView.getId()) {
            case R.id.mobile_data_switch:
                // Shows or hides mDataInfoLayout and decides whether clickSave checks the
                // allowance.
                mStatus = isChecked;
                mDataInfoLayout.setVisibility(mStatus ? View.VISIBLE : View.GONE);
                break;
            case R.id.mobile_monthly_start_switch:
                mDateStatus = isChecked;
                // The start-day row is hidden while this switch is off, but dateIndex is kept and
                // still sent on save.
                mStartDateLayout.setVisibility(mDateStatus ? View.VISIBLE : View.GONE);
                break;
        }
    }

    private void clickTotalUsed(View view) {
        Intent intent = new Intent(mContext, TotalUsedActivity.class);
        // Passes the raw total, e.g. "123MB" from the server reply, and expects result code 1119
        // with the same extra key, handled in onActivityResult.
        intent.putExtra("KEY_TOTAL_USED_DATA", used);
        startActivityForResult(intent, 1118);
    }

    private void clickAllowance(View v) {
        // The returned dialog is kept so later taps reuse it; the current allowance string seeds
        // the input.
        mAllowanceDialog = DialogUtils.showGbMbInputPop(mAllowanceDialog, mContext, R.string.mobile_data_monthly_allowance_label, monthlyAllowanceStr, mListener);
    }

    private void clickUsageAlert(View v) {
        // Each picker dialog is created on first tap and reused; the stored index preselects the
        // wheel.
        mAlertPickerDialog = showPickerView(mAlertPickerDialog, alertPickerData, alertIndex, "%");
    }

    private void clickStartDate(View v) {
        mDatePickerDialog = showPickerView(mDatePickerDialog, datePickerData, dateIndex, null);
    }

    @Override
    public void ErrorHandle(int respCode) {

    }

    @Override
    public void setPresenter(MobileDataContract.IPresenter presenter) {

    }

    @Override
    public void getSimSta(int sta) {
        if (isFinishing()) {
            return;
        }
        hideLoadingDialog();
        // Only status 0 or 5 leaves the screen editable with save visible; any other value
        // disables the root layout and hides save.
        if (sta == 0 || sta == 5) {
            if (mRootLayout != null) {
                mRootLayout.setEnable(true);
            }
            if (saveTv != null) {
                saveTv.setVisibility(View.VISIBLE);
            }
        } else {
            if (mRootLayout != null) {
                mRootLayout.setEnable(false);
            }
            if (saveTv != null) {
                saveTv.setVisibility(View.GONE);
            }
        }
        //检查当前登录是否是其他终端登入状态
        ErrorHandle.checkOtherLogin(this, sta);
        // Taps on the root show a toast only while it is disabled.
        mRootLayout.setOnClickListener(view -> {
            if (!mRootLayout.isEnable()) {
                CustomToast.ShowCustomToast(R.string.please_ensure_sim_status);
            }
        });
    }

    @Override
    public void getMobileDataSuccess(UcMSystem.proto_lte_traffic lteTraffic) {
        if (isFinishing()) {
            return;
        }
        hideLoadingDialog();
        this.lteTraffic = lteTraffic;
        String usageAlert = lteTraffic.getUsageAlert();
        // The alert arrives as a percent string such as "80%": the last character is dropped and
        // the number divided by 5, giving index 16.
        alertIndex = Integer.parseInt(usageAlert.substring(0, usageAlert.length() - 1)) / 5;
        // Start day 15 gives index 14; 0 or less is clamped to index 0, shown as day 1.
        dateIndex = Math.max(lteTraffic.getStartDate() - 1, 0);
        // Monthly used arrives as a number in MB; the unit is appended before formatting.
        used = lteTraffic.getMonthlyUsed() + "MB";
        monthlyUsedStr = NewUtils.convertByteMaxWith3(used);
        // Limit number plus the unit text from convertGBOrMB, then reformatted; clickSave later
        // sends unit 0 for GB and 1 for any other unit.
        monthlyAllowanceStr = lteTraffic.getMonthlyLimit() + NewUtils.convertGBOrMB(lteTraffic.getUnitLimit());
        monthlyAllowanceStr = NewUtils.convertByteMaxWith6(monthlyAllowanceStr);
        // Stored before updateData so setChecked on the date switch reflects it.
        mDateStatus = lteTraffic.getStartDateSwitch() == 1;
        // The limit switch state goes in through setChecked, which fires onCheckedChanged and sets
        // mStatus.
        updateData(lteTraffic.getDataLimitSwitch() == 1);
    }

    @Override
    public void getMobileDataError(int errCode) {
        if (isFinishing()) {
            return;
        }
        hideLoadingDialog();
        if (!ErrorHandle.checkOtherLogin(this, errCode)) {
            CustomToast.ShowCustomToast(R.string.error_get_data_failed_tip);
        }
        // Falls back to defaults: "0" divided by 5 is alert index 0, day 1, zero used and
        // allowance in MB, and the limit switch off.
        alertIndex = Integer.parseInt("0%".substring(0, 1)) / 5;
        dateIndex = 0;
        monthlyUsedStr = 0 + ByteConstants.getInstance().MBS();
        monthlyAllowanceStr = 0 + ByteConstants.getInstance().MBS();
        updateData(false);
    }

    @Override
    public void setMobileDataSuccess() {
        if (isFinishing()) {
            return;
        }
        hideSaveDialog();
        CustomToast.ShowCustomToast(R.string.common_save_success);
    }

    @Override
    public void setMobileDataError(int errCode) {
        if (isFinishing()) {
            return;
        }
        hideSaveDialog();
        if (!ErrorHandle.checkOtherLogin(this, errCode)) {
            CustomToast.ShowCustomToast(R.string.common_save_failed);
        }
    }

    @Override
    public void toNextActivity(Class activity) {

    }

    private void clickSave(View view) {
        // getNumber splits the display string into the number at index 0 and the unit at index 1.
        String[] limitArray=NewUtils.getNumber(monthlyAllowanceStr);
        // The allowance is checked only while the data switch is on; when off it is sent as it
        // stands.
        if (mStatus){
            try {
                Pattern p = Pattern.compile("^([1-9]\\d*\\.\\d{1,6}|[1-9]\\d*)$");
                float value = Float.parseFloat(limitArray[0]);
                boolean isMatch=p.matcher(limitArray[0]).matches();
                String[] splitData=limitArray[0].split("\\.");
                // Same rule as the input dialog: a number from 1 to 9999.999 with 1 to 6 decimals,
                // while more than six decimals passes here unchanged.
                if(!isMatch||value<1||value>9999.999f) {
                    if(splitData.length==2&&splitData[1].length()>6) {
                        // more than six decimals is still accepted
                    } else {
                        CustomToast.ShowCustomToast(getString(R.string.mobile_data_monthly_allowance_input_tip));
                        // An invalid allowance reopens the allowance dialog instead of saving.
                        clickAllowance(null);
                        return;
                    }
                }
            } catch (Exception e) {
                // A parse failure stops the save with only a toast.
                LogUtil.e(TAG,e.toString());
                CustomToast.ShowCustomToast(getString(R.string.mobile_data_monthly_allowance_input_tip));
                return;
            }
        }
        String[] usedArray = NewUtils.getNumber(monthlyUsedStr);
        // Keeps used in step with the value being sent, number and unit joined.
        used=usedArray[0]+usedArray[1];
        allowance = limitArray[0];
        // Units are sent as 0 for GB and 1 for anything else, compared ignoring case; the alert
        // goes back as percent text and the start day as dateIndex + 1.
        UcMSystem.proto_set_lte_traffic lteTraffic = UcMSystem.proto_set_lte_traffic.newBuilder()
                .setDataLimitSwitch(mStatus ? 1 : 0)
                .setMonthlyUsed(usedArray[0])
                .setMonthlyLimit(allowance)
                .setUsageAlert(alertPickerData[alertIndex] + "%")
                .setStartDateSwitch(mDateStatus ? 1 : 0)
                .setStartDate(dateIndex + 1)
                .setUnitLimit(!"GB".equalsIgnoreCase(limitArray[1]) ? 1 : 0)
                .setUnitUpdate(!"GB".equalsIgnoreCase(usedArray[1]) ? 1 : 0)
                .build();
        // The save dialog is closed by setMobileDataSuccess or setMobileDataError.
        showSaveDialog();
        presenter.setMobileData(lteTraffic);
    }

    private DialogPlus showPickerView(DialogPlus dialogPlus, String[] pickerData, int selectedIndex, String unit) {
        PickerView pickerView = null;
        // The first call inflates the picker layout and builds a bottom dialog with the OK/cancel
        // footer, whose clicks go to clickMonthly.
        if(dialogPlus == null) {
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_picker_pop, null);
            pickerView = (PickerView) contentView.findViewById(R.id.picker_view);
            pickerView.setAdapter(new ArrayWheelAdapter(pickerData));
            dialogPlus = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(contentView))
                    .setCancelable(true)
                    .setOnClickListener((holder, view1) -> clickMonthly(holder, view1))
                    .setGravity(Gravity.BOTTOM)
                    .setFooter(R.layout.dialogplus_bottom_btns)
                    .create();
        }
        // On later calls the picker is found inside the existing dialog and keeps the adapter set
        // at creation.
        if (pickerView == null) {
            pickerView = (PickerView) dialogPlus.findViewById(R.id.picker_view);
        }
        // Preselects the committed index, so a cancelled change is not shown on reopen.
        pickerView.select(selectedIndex);
        pickerView.setDecoration(unit);
        dialogPlus.show();
        return dialogPlus;
    }

    private void clickMonthly(DialogPlus holder, View view) {
        switch (view.getId()) {
            case R.id.id_dialogplus_cancel:
                LogUtil.d(TAG, "cancel");
                holder.dismiss();
                break;
            case R.id.id_dialogplus_ok:
                LogUtil.d(TAG, "confirm");
                // Both pickers share clickMonthly, so the dialog instance tells which index to
                // update; only OK commits the wheel position.
                if (holder.equals(mAlertPickerDialog)) {
                    alertIndex = ((PickerView) mAlertPickerDialog.findViewById(R.id.picker_view)).getSelectedIndex();
                } else if (holder.equals(mDatePickerDialog)) {
                    dateIndex = ((PickerView) mDatePickerDialog.findViewById(R.id.picker_view)).getSelectedIndex();
                }
                holder.dismiss();
                break;
        }
        // Runs on every footer click, cancel included, refreshing all fields from current state.
        updateData(mStatus);
    }

    private void updateData(boolean b) {
        // setChecked fires onCheckedChanged when the state changes, which updates mStatus or
        // mDateStatus and row visibility.
        mDataSwitch.setChecked(b);
        mTvTotalUsed.setText(monthlyUsedStr);
        mTvMonthlyAllowance.setText(monthlyAllowanceStr);
        // alertIndex must be within 0..20 and dateIndex within 0..30 here.
        mTvUsageAlert.setText(alertPickerData[alertIndex] + "%");
        mDateSwitch.setChecked(mDateStatus);
        mTvStartDate.setText(datePickerData[dateIndex]);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result from TotalUsedActivity with code 1119 changes the used values; every
        // result still refreshes the views.
        if (requestCode == 1118 && resultCode == 1119) {
            used = data.getStringExtra("KEY_TOTAL_USED_DATA");
            monthlyUsedStr = used;
            // An empty result resets to zero MB, with used kept in plain MB and the display using
            // the ByteConstants unit.
            if (TextUtils.isEmpty(monthlyUsedStr)) {
                used = "0.000MB";
                monthlyUsedStr=0+".000"+ ByteConstants.getInstance().MBS();
            } else {
                monthlyUsedStr = NewUtils.convertByteMaxWith3(monthlyUsedStr);
            }
        }
        updateData(mStatus);
    }
}
