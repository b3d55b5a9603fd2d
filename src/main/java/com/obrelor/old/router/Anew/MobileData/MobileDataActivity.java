/*
 * Edits the mobile data traffic limit. On creation it shows a loading dialog and asks the
 * presenter for the SIM state and the current traffic settings; those callbacks fill fields that
 * updateData copies into the views. The user changes the monthly allowance through a GB/MB input
 * popup, the usage alert and cycle start day through two reusable bottom picker dialogs, and the
 * used amount through TotalUsedActivity. Picker choices are kept as indexes into fixed string
 * arrays, and the amounts as display strings. Save checks the allowance when the limit switch is
 * on, then builds a proto_set_lte_traffic message from these fields for the presenter.
 */
package com.obrelor.old.router.Anew.MobileData;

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

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.databinding.ActivityMobileDataBinding;
import com.obrelor.old.router.util.ByteConstants;
import com.obrelor.old.router.util.DialogUtils;
import com.obrelor.old.router.util.NewUtils;
import com.obrelor.old.router.view.InputFilter.MatchFilter;
import com.obrelor.old.router.view.MyWatcher;
import com.obrelor.old.router.view.pickerview.picker.PickerView;
import com.obrelor.old.router.view.pickerview.wheel.adapter.ArrayWheelAdapter;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.regex.Pattern;

public class MobileDataActivity extends BaseActivity<MobileDataPresenter> implements MobileDataContract.IView, CompoundButton.OnCheckedChangeListener {


    /**
     * Usage alert choices 0, 5, up to 100 (21 entries) and start days 1 to 31; alertIndex and
     * dateIndex point into these, so alert index 7 means 35% and date index 0 means day 1.
     */
    private String[] alertPickerData;
    private String[] datePickerData;
    private DialogPlus mAlertPickerDialog;
    private DialogPlus mDatePickerDialog;
    private UcMSystem.proto_lte_traffic lteTraffic;
    /**
     * Mirrors the cycle start switch; it is set from the server's startDateSwitch and by the
     * switch listener, and sent back as 1 or 0.
     */
    private boolean mDateStatus;
    /**
     * Allowance as displayed, number plus unit; clickSave splits it again with NewUtils.getNumber
     * to get the value and unit it sends.
     */
    private String monthlyAllowanceStr;

    /**
     * Raw used amount handed to TotalUsedActivity, for example 120MB when the server reports 120.
     */
    private String used;
    /**
     * Set to 0 for GB and 1 for MB by the allowance popup; clickSave takes the unit it sends from
     * monthlyAllowanceStr instead.
     */
    private int limitUnit;
    private String allowance;
    private DialogPlus mAllowanceDialog;

    private ActivityMobileDataBinding mBinding;
    /**
     * State of the limit switch. It decides whether the info layout is visible, whether clickSave
     * checks the allowance, and the dataLimitSwitch value sent.
     */
    private boolean mStatus;
    private int alertIndex;
    private int dateIndex;
    /**
     * Used amount as displayed; clickSave parses it for the number and unit it sends.
     */
    private String monthlyUsedStr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityMobileDataBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();

        // getSimSta and both data callbacks call hideLoadingDialog, so whichever response arrives
        // first hides it.
        showLoadingDialog();
        presenter.getSimSta();
        presenter.getMobileData();

    }

    private void initView() {
        mBinding.header.headerTitle.setText(R.string.mobile_data_title);
        mBinding.header.tvSave.setVisibility(View.VISIBLE);
        mBinding.header.tvSave.setOnClickListener(this::clickSave);
        mBinding.mobileDataSwitch.setOnCheckedChangeListener(this);
        mBinding.mobileMonthlyStartSwitch.setOnCheckedChangeListener(this);
        mBinding.mobileDataTotalUsedLayout.setOnClickListener(this::clickTotalUsed);
        mBinding.mobileDataInfoMonthlyAllowanceLayout.setOnClickListener(this::clickAllowance);
        mBinding.mobileDataInfoUsageAlertLayout.setOnClickListener(this::clickUsageAlert);
        mBinding.mobileDataInfoStartDateLayout.setOnClickListener(this::clickStartDate);
        mBinding.header.btnBack.setOnClickListener(v -> {
            onBackPressed();
        });
        // mStatus is still false here, so the switch stays off until the data response arrives.
        mBinding.mobileDataSwitch.setChecked(mStatus);
        // Zero in the ByteConstants unit label, so the popup has a starting value even if it opens
        // before any data loads.
        monthlyAllowanceStr = "0"+ ByteConstants.getInstance().MBS();

        alertPickerData = new String[21];
        datePickerData = new String[31];
        for (int i = 0; i < alertPickerData.length; i++) {
            alertPickerData[i] = String.valueOf(i * 5);
        }

        for (int i = 0; i < datePickerData.length; i++) {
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
        if (mAllowanceDialog != null && mAllowanceDialog.isShowing())
            mAllowanceDialog.dismiss();
    }

    @Override
    protected void initPresenter() {
        presenter = new MobileDataPresenter(this);
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isFinishing()) return;
        if (compoundButton.getId() == com.obrelor.old.router.R.id.mobile_data_switch){
            mStatus = isChecked;
            // Turning the limit off only hides the info block; its values are kept and are still
            // sent on save.
            mBinding.mobileDataInfoLayout.setVisibility(mStatus ? View.VISIBLE:View.GONE);
        } else if (compoundButton.getId() == com.obrelor.old.router.R.id.mobile_monthly_start_switch){
            mDateStatus = isChecked;
            mBinding.mobileDataInfoStartDateLayout.setVisibility(mDateStatus ? View.VISIBLE:View.GONE);
        }
    }

    private void clickTotalUsed(View view) {
        Intent intent = new Intent(mContext, TotalUsedActivity.class);
        intent.putExtra("KEY_TOTAL_USED_DATA", used);
        // onActivityResult accepts the new value only for this request code 1118 together with
        // result code 1119.
        startActivityForResult(intent, 1118);
    }

    private void clickAllowance(View view) {
        // The returned dialog is stored and handed back on every click, and the current display
        // string is the popup's starting value.
        mAllowanceDialog = DialogUtils.showGbMbInputPop(mAllowanceDialog, mContext,
                R.string.mobile_set_allow, monthlyAllowanceStr, mListener);
    }

    /**
     * Callbacks the allowance popup uses to build its input field and to check and return the
     * entry; the watcher and filters are created once and shared by every opening.
     */
    private DialogUtils.IPopInputListener mListener = new DialogUtils.IPopInputListener() {

        private TextWatcher mWatcher;
        private InputFilter[] mFilters;

        @Override
        public TextWatcher onWatcher(EditText editText) {
            if (mWatcher == null) {
                mWatcher = new MyWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        String textAfter = editable.toString();
                        LogUtil.d(TAG, "after:" + textAfter);
                        if (TextUtils.isEmpty(textAfter)) {
                            CustomToast.ShowCustomToast(getString(R.string.mobile_set_invalide_num_total));
                            return;
                        }
                        try {
                            // Accepts a positive number without a leading zero and with at most
                            // six decimals: 12 and 12.5 match, while 0.5, 012 and 12. do not.
                            Pattern pattern = Pattern.compile("^([1-9]\\d*\\.\\d{1,6}|[1-9]\\d*)$");
                            float limit = Float.parseFloat(textAfter);
                            boolean isMatch = pattern.matcher(textAfter).matches();
                            String[] split = textAfter.split("\\.");
                            // Toasts when the text fails the pattern or lies outside 1 to
                            // 9999.999, except when it has exactly one dot and more than six
                            // decimals, such as 12.1234567; that text is left for onInput to
                            // shorten. The text itself is not changed here.
                            if ((!isMatch || limit < 1 || limit > 9999.999f) && !(split.length == 2 && split[1].length() > 6)) {
                                CustomToast.ShowCustomToast(getString(R.string.mobile_set_invalide_num_total));
                                return;
                            }
                        } catch (Exception e) {
                            // Text parseFloat cannot read, such as a lone dot or 1.2.3, ends up
                            // here and gets the same toast.
                            LogUtil.e(TAG, e.toString());
                            CustomToast.ShowCustomToast(getString(R.string.mobile_set_invalide_num_total));
                            return;
                        }
                    }
                };
            }
            return mWatcher;
        }

        @Override
        public InputFilter[] createFilter() {
            // Eight characters is exactly the length of the largest allowed value, 9999.999.
            if (mFilters == null) {
                mFilters = new InputFilter[]{
                        //过滤长度
                        new InputFilter.LengthFilter(8),
                        //过滤输入规则
                        new MatchFilter(Pattern.compile("[^0123456789.]"))};
            }
            return mFilters;
        }

        @Override
        public String onInput(String details) {
            // Returns the accepted text; when the entry is rejected it toasts and returns an empty
            // string, and when the fraction is too long it returns the entry with only its first
            // six decimals.
            String result = details;
            if (TextUtils.isEmpty(details)) {
                CustomToast.ShowCustomToast(getString(R.string.mobile_set_invalide_num_total));
                return "";
            }
            try {
                Pattern pattern = Pattern.compile("^([1-9]\\d*\\.\\d{1,6}|[1-9]\\d*)$");
                float limit = Float.parseFloat(details);
                boolean isMatch = pattern.matcher(details).matches();
                String[] split = details.split("\\.");
                if (!isMatch || limit < 1 || limit > 9999.999f) {
                    if (split.length == 2 && split[1].length() > 6) {
                        // Example: 12.1234567 becomes 12.123456; the shortened value is returned
                        // without its range being checked again.
                        result = split[0] + "." + split[1].substring(0, 6);
                        return result;
                    } else {
                        CustomToast.ShowCustomToast(getString(R.string.mobile_set_invalide_num_total));
                        return "";
                    }
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e.toString());
                CustomToast.ShowCustomToast(getString(R.string.mobile_set_invalide_num_total));
                return "";
            }
            return result;
        }

        @Override
        public void onResult(String unit, String number) {
            // The number and unit are joined before formatting, so 12.5 and GB go to
            // convertByteMaxWith6 as 12.5GB.
            monthlyAllowanceStr = NewUtils.convertByteMaxWith6(number + unit);
            mBinding.tvMonthlyAllowance.setText(monthlyAllowanceStr);
            // Any unit other than GB or MB leaves limitUnit unchanged.
            switch (unit){
                case "GB":
                    limitUnit = 0;
                    break;
                case "MB":
                    limitUnit = 1;
                    break;
            }
        }
    };


    private void clickUsageAlert(View view) {
        // Each picker keeps its own dialog field because showPickerView binds the adapter only
        // when it creates a dialog; only the alert picker shows the % decoration.
        mAlertPickerDialog = showPickerView(mAlertPickerDialog, alertPickerData, alertIndex, "%");
    }

    private void clickStartDate(View view) {
        mDatePickerDialog = showPickerView(mDatePickerDialog, datePickerData, dateIndex, null);
    }

    @Override
    public void getSimSta(int simSta) {
        if (isFinishing()) return;
        hideLoadingDialog();
        // SIM state 0 or 5 enables editing and the save button; any other value disables both.
        if (simSta == 0 || simSta == 5){
            mBinding.mobileDataLayout.setEnable(true);
            mBinding.header.tvSave.setVisibility(View.VISIBLE);
        } else {
            mBinding.mobileDataLayout.setEnable(false);
            mBinding.header.tvSave.setVisibility(View.GONE);
        }
        ErrorHandle.checkOtherLogin(this, simSta);
        // A tap on the layout shows a hint only while it is disabled; each SIM state response sets
        // this listener again.
        mBinding.mobileDataLayout.setOnClickListener(v -> {
            if (!mBinding.mobileDataLayout.isEnable()) {
                CustomToast.ShowCustomToast(R.string.internet_set_failover_open_tip1);
            }
        });


    }

    @Override
    public void getMobileDataSuccess(UcMSystem.proto_lte_traffic lteTraffic) {
        if (isFinishing()) return;
        hideLoadingDialog();
        this.lteTraffic = lteTraffic;
        String usageAlert = lteTraffic.getUsageAlert();
        // The alert arrives as a percent string; dropping the last character and dividing by 5
        // gives the picker index, so 35% becomes 35 and then 7.
        alertIndex = Integer.parseInt(usageAlert.substring(0,usageAlert.length()-1)) / 5;
        // The server's start day counts from 1 and the picker from 0; a start day of 0 or less is
        // clamped to index 0, which is day 1.
        dateIndex = Math.max(lteTraffic.getStartDate()-1, 0);

        // The server value is taken as megabytes. The raw string is kept for TotalUsedActivity,
        // and the convertByteMaxWith3 copy is used for display.
        used = lteTraffic.getMonthlyUsed() + "MB";
        monthlyUsedStr = NewUtils.convertByteMaxWith3(used);
        // The limit value is joined with the unit text that NewUtils.convertGBOrMB gives for
        // unitLimit, then formatted.
        String string = lteTraffic.getMonthlyLimit() + NewUtils.convertGBOrMB(lteTraffic.getUnitLimit());
        monthlyAllowanceStr = NewUtils.convertByteMaxWith6(string);


        // mDateStatus has to be set before updateData, which pushes it into the start switch. The
        // limit state is passed as an argument and reaches mStatus through onCheckedChanged.
        mDateStatus= lteTraffic.getStartDateSwitch() == 1;
        boolean dataLimitSwitch = lteTraffic.getDataLimitSwitch() == 1;
        updateData(dataLimitSwitch);
    }

    @Override
    public void getMobileDataError(int error) {
        if (isFinishing()) return;
        hideLoadingDialog();
        if (!ErrorHandle.checkOtherLogin(this, error)){
            CustomToast.ShowCustomToast(R.string.error_get_data_failed_tip);
        }

        // Same parsing as the success path, applied to 0% to give index 0. With dateIndex 0 the
        // screen shows 0%, day 1, zero amounts and the limit switch off.
        alertIndex = Integer.parseInt("0%".substring(0,"0%".length()-1)) / 5;
        dateIndex = 0;

        monthlyUsedStr = "0"+ ByteConstants.getInstance().MBS();
        monthlyAllowanceStr = "0"+ ByteConstants.getInstance().MBS();
        updateData(false);
    }

    @Override
    public void setMobileDataSuccess() {
        if (isFinishing()) return;
        hideSaveDialog();
        CustomToast.ShowCustomToast(R.string.common_save_success);
    }

    @Override
    public void setMobileDataError(int error) {
        if (isFinishing()) return;
        hideSaveDialog();
        if (!ErrorHandle.checkOtherLogin(this,error)){
            CustomToast.ShowCustomToast(R.string.common_save_failed);
        }
    }

    private void clickSave(View view) {
        // Element 0 is parsed as the number and element 1 is compared with GB below.
        String[] allowanceInfo = NewUtils.getNumber(monthlyAllowanceStr);
        // With the limit switch off, the allowance is sent without this check.
        if (mStatus) {
            //开启状态，才需要校验Allowance
            try {
                Pattern pattern = Pattern.compile("^([1-9]\\d*\\.\\d{1,6}|[1-9]\\d*)$");
                float limit = Float.parseFloat(allowanceInfo[0]);
                boolean isMatch = pattern.matcher(allowanceInfo[0]).matches();
                String[] split = allowanceInfo[0].split("\\.");
                // Same rule as the input watcher, so an entry with more than six decimals passes;
                // on failure the allowance popup opens again for correction.
                if ((!isMatch || limit < 1 || limit > 9999.999f) && !(split.length == 2 && split[1].length() > 6)) {
                    CustomToast.ShowCustomToast(getString(R.string.mobile_set_invalide_num_total));
                    clickAllowance(null);
                    return;
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e.toString());
                CustomToast.ShowCustomToast(getString(R.string.mobile_set_invalide_num_total));
                return;
            }
        }
        // The used amount is split again from the display string so its unit can go out as
        // unitUpdate, and used is rebuilt from the number and unit.
        String[] numberUsed = NewUtils.getNumber(monthlyUsedStr);
        used = numberUsed[0]+numberUsed[1];

        allowance = allowanceInfo[0];

            // Units go out as 0 for GB in any letter case and 1 otherwise. The alert is sent as
            // picker text plus %, so index 7 gives 35%, and the start day as dateIndex + 1.
            UcMSystem.proto_set_lte_traffic pLteTraffic = UcMSystem.proto_set_lte_traffic.newBuilder()
                    .setDataLimitSwitch(mStatus ? 1 : 0)
                    .setMonthlyUsed(numberUsed[0])
                    .setMonthlyLimit(allowance)
                    .setUsageAlert(alertPickerData[alertIndex] + "%")
                    .setStartDateSwitch(mDateStatus ? 1 : 0)
                    .setStartDate(dateIndex + 1)
                    .setUnitLimit(!"GB".equalsIgnoreCase(allowanceInfo[1]) ? 1 : 0)
                    .setUnitUpdate(!"GB".equalsIgnoreCase(numberUsed[1]) ? 1 : 0)
                    .build();
            // setMobileDataSuccess or setMobileDataError hides this dialog.
            showSaveDialog();
            presenter.setMobileData(pLteTraffic);
    }

    /**
     * Returns the dialog the caller must store. When the dialog is null, it builds one with an
     * adapter over pickerData; an existing dialog is reused and only its picker is looked up
     * again.
     */
    private DialogPlus showPickerView(DialogPlus dialog, String[] pickerData, int pickerIndex, String decoration){
        PickerView pickerView = null;
        if (dialog == null) {
            View contentView = LayoutInflater.from(mContext).inflate(com.obrelor.old.router.R.layout.dialog_bottom_picker_pop, null);
            pickerView = contentView.findViewById(com.obrelor.old.router.R.id.picker_view);
            pickerView.setAdapter(new ArrayWheelAdapter(pickerData));

            dialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(contentView))
                    .setCancelable(true)
                    //重写OnClickListener方法，执行自己的方法
                    .setOnClickListener(this::clickMonthly)
                    .setGravity(Gravity.BOTTOM)
                    .setFooter(com.obrelor.old.router.R.layout.dialogplus_bottom_btns)
                    .create();
        }

        //复用已有弹窗时，从弹窗中取出选择器
        if (pickerView == null) {
            pickerView = (PickerView) dialog.findViewById(com.obrelor.old.router.R.id.picker_view);
        }
        // The stored index and decoration are applied on every show, so a cancelled selection is
        // undone the next time the picker opens.
        pickerView.select(pickerIndex);
        pickerView.setDecoration(decoration);
        dialog.show();
        return dialog;
    }

    /**
     * Handles footer clicks for both pickers and tells them apart by comparing the clicked dialog
     * with the two stored fields.
     */
    private void clickMonthly(DialogPlus dialog, View v){
        int id = v.getId();
        if (id == com.obrelor.old.router.R.id.id_dialogplus_ok){
            LogUtil.d(TAG, "confirm");
            if (dialog.equals(mAlertPickerDialog)){
                PickerView pickerView = (PickerView) mAlertPickerDialog.findViewById(com.obrelor.old.router.R.id.picker_view);
                alertIndex = pickerView.getSelectedIndex();
            } else if (dialog.equals(mDatePickerDialog)){
                PickerView pickerView = (PickerView) mDatePickerDialog.findViewById(com.obrelor.old.router.R.id.picker_view);
                dateIndex = pickerView.getSelectedIndex();
            }

            dialog.dismiss();
        } else if (id == com.obrelor.old.router.R.id.id_dialogplus_cancel){
            LogUtil.d(TAG, "cancel");
            dialog.dismiss();
        }
        // Runs after every click, including cancel and clicks on neither button, and refreshes the
        // labels from the stored indexes.
        updateData(mStatus);
    }

    /**
     * Copies stored state into the views. alertIndex must lie in 0 to 20 and dateIndex in 0 to 30,
     * or the array reads throw. setChecked fires onCheckedChanged when a switch changes state,
     * which updates mStatus or mDateStatus and its layout's visibility.
     */
    private void updateData(boolean status) {
        mBinding.mobileDataSwitch.setChecked(status);
        mBinding.tvTotalUsed.setText(monthlyUsedStr);
        mBinding.tvMonthlyAllowance.setText(monthlyAllowanceStr);
        mBinding.tvUsageAlert.setText(alertPickerData[alertIndex] + "%");
        mBinding.mobileMonthlyStartSwitch.setChecked(mDateStatus);
        mBinding.tvStartDate.setText(datePickerData[dateIndex]);
    }

    @Override
    public void ErrorHandle(int error) {}

    @Override
    public void setPresenter(MobileDataContract.IPresenter presenter) {}

    @Override
    public void toNextActivity(Class clazz) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1119 for the clickTotalUsed request changes the used amount; any other
        // result still refreshes the screen below.
        if (requestCode == 1118 && resultCode == 1119){
            //修改已使用流量
            used = data.getStringExtra("KEY_TOTAL_USED_DATA");
            monthlyUsedStr = used;
            // An empty reply resets to zero: 0.000MB as the raw value and 0.000 with the
            // ByteConstants unit label for display.
            if (TextUtils.isEmpty(used)){
                used = "0.000MB";
                monthlyUsedStr =  "0.000"+ ByteConstants.getInstance().MBS();
            } else {
                monthlyUsedStr = NewUtils.convertByteMaxWith3(monthlyUsedStr);
            }
        }
        updateData(mStatus);
    }


}
