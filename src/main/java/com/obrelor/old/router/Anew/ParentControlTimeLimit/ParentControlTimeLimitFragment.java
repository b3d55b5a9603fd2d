/*
 * Edits a weekly time window with four pickers for start and end hour and minute, where each
 * minute position is a five-minute step, plus a day row that opens a dialog of seven checkable
 * weekdays. The presenter refills the screen on every resume through showDays and
 * showNumberPickerTimes. Save hands the presenter a day string such as "1#3#5" and a time string
 * such as "18:00-20:30". Checked days live in the days string and, once it exists, in the dialog
 * adapter, which takes priority when checked days are read.
 */
package com.obrelor.old.router.Anew.ParentControlTimeLimit;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ListHolder;
import com.orhanobut.dialogplus.OnClickListener;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.router.network.net.CustomDialogPlus;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.dialog.DialogolusAdapter.DialogAdapter;
import com.obrelor.old.router.view.numberpicker.NumberPicker;

import java.text.DecimalFormat;

public class ParentControlTimeLimitFragment extends BaseFragment implements ParentControlTimeLimitConstract.ParentControlTimeLimitView, View.OnClickListener {
    @BindView(R.id.id_time_limit_start_hour)
    NumberPicker startHourPicker;
    @BindView(R.id.id_time_limit_start_minute)
    NumberPicker startMinutePicker;
    @BindView(R.id.id_time_limit_end_hour)
    NumberPicker endHourPicker;
    @BindView(R.id.id_time_limit_end_minute)
    NumberPicker endMinutePicker;
    @BindView(R.id.id_time_limit_days_text)
    TextView daysText;
    @BindView(R.id.id_time_limit_item)
    RelativeLayout daysItem;
    @BindView(R.id.tv_save)
    TextView btn_save;
    @BindView(R.id.btn_back)
    ImageButton backBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;

    /**
     * Set through setPresenter by the presenter's constructor, and null until then, so onResume
     * checks it.
     */
    ParentControlTimeLimitConstract.ParentControlTimeLimitPresente mPresente;
    /**
     * Day numbers 1 to 7 joined by "#".
     */
    String days = "";
    DialogPlus chooseDayDialog;
    DialogAdapter mDialogAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPickerView(startHourPicker, 0, 23, 18);
        // Minute pickers have 12 positions, 0 to 11, which getDisplayValues labels 00, 05, up to
        // 55.
        initPickerView(startMinutePicker, 0, 11, 0);
        initPickerView(endHourPicker, 0, 23, 20);
        initPickerView(endMinutePicker, 0, 11, 0);
        daysItem.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        mHeaderTitle.setText(R.string.router_devlist_family_allow_internet_time);
        backBtn.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so unsaved picker changes are replaced by the presenter's rule
        // when the fragment comes back.
        if (mPresente != null)
            mPresente.start();
    }

    @Override
    public void showDays(String days) {
        this.days = days;
        // If an adapter exists, getCheckDays returns its checks rather than parsing the new
        // string.
        daysText.setText(getDayDes(getCheckDays()));
    }

    @Override
    public void showNumberPickerTimes(int[] values) {
        startHourPicker.setValue(values[0]);
        startMinutePicker.setValue(values[1]);
        endHourPicker.setValue(values[2]);
        endMinutePicker.setValue(values[3]);
    }

    @Override
    public void finish() {
        if (getActivity() != null)
            getActivity().finish();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_time_limit;
    }

    private void initPickerView(NumberPicker picker, int minValue, int maxValue, int defaulValue) {
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(minValue);
        picker.setMaxValue(maxValue);
        picker.setDisplayedValues(getDisplayValues(maxValue - minValue + 1));
        picker.setValue(defaulValue);
    }

    private String[] getDisplayValues(int len) {
        String[] values = new String[len];
        for (int i = 0; i < values.length; i++) {
            // Exactly 12 entries is the minute case, where position i shows i*5, so position 7
            // shows "35". The 24 hour entries show 00 to 23 unchanged.
            long value = len == 12 ? i * 5 : i;
            values[i] = new DecimalFormat("00").format(value);
        }
        return values;
    }

    @Override
    public void setPresenter(ParentControlTimeLimitConstract.ParentControlTimeLimitPresente persenter) {
        mPresente = persenter;
    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    @Override
    public void ErrorHandle(int respcode) {
        // The shared handler runs first, and only codes it leaves unhandled reach the switch,
        // where 9004 and 9018 open the other-login dialog.
        boolean errorhandle = ErrorHandle.handleRespCode(getActivity(), respcode);
        if (!errorhandle) {
            switch (respcode) {
                case 9004:
                case 9018:
                    CustomDialogPlus.showOtherLoginDialog(mContext);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_time_limit_item:
                showChooseDayDialog();
                break;
            case R.id.tv_save:
                // Equal start and end positions, such as 18:00 to 18:00, are refused with a toast,
                // and any other pair, including an end before the start, is passed on.
                if (startHourPicker.getValue() == endHourPicker.getValue() && startMinutePicker.getValue() == endMinutePicker.getValue()) {
                    CustomToast.ShowCustomToast(R.string.error_time_same_start_end_tip_android);
                } else {
                    mPresente.saveParentRules(getDaysRuleDes(), getTimesRuleDes());
                }

                break;
            case R.id.btn_back:
                getActivity().onBackPressed();
                break;
            default:
                break;
        }
    }

    public void showChooseDayDialog() {
        // The dialog is built once and reused until cancel clears it, after which the next open
        // builds a fresh one.
        if (chooseDayDialog == null) {
            mDialogAdapter = new DialogAdapter(getResources().getStringArray(R.array.week_everyday), getCheckDays(), getActivity());
            chooseDayDialog = DialogPlus.newDialog(mContext).setContentHolder(new ListHolder())
                    .setHeader(R.layout.layout_headerview_chooseday)
                    .setFooter(R.layout.layout_footerview_chooseday)
                    .setAdapter(mDialogAdapter).setCancelable(true)
                    .setOnCancelListener(plus -> {
                        chooseDayDialog = null;
                        mDialogAdapter = null;
                        // mDialogAdapter was nulled just above, so getCheckDays parses the days
                        // string and unconfirmed checks are discarded.
                        mDialogAdapter = new DialogAdapter(getResources().getStringArray(R.array.week_everyday), getCheckDays(), getActivity());
                    }).
                            setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(DialogPlus dialog, View view) {
                                    // This at-least-one-day check runs before the button is
                                    // examined, so with nothing checked even the cancel button
                                    // only shows the toast.
                                    int[] checkDays = mDialogAdapter.getCheckDays();
                                    for (int i = 0; i < 7; i++) {
                                        if (checkDays[i] == 1)
                                            break;
                                        else if (i == 6) {
                                            CustomToast.ShowCustomToast(R.string.common_week_select_tip);
                                            return;
                                        }
                                    }
                                    switch (view.getId()) {
                                        case R.id.choose_day_btn_cancel:
                                            dialog.dismiss();
                                            chooseDayDialog = null;
                                            mDialogAdapter = null;
                                            mDialogAdapter = new DialogAdapter(getResources().getStringArray(R.array.week_everyday), getCheckDays(), getActivity());
                                            break;
                                        case R.id.choose_day_btn_confirm:
                                            if(mDialogAdapter.getCheckDays().equals(new int[7]))
                                                CustomToast.ShowCustomToast(R.string.common_week_select_tip);
                                            else{
                                                // The adapter stays set after confirm, so later
                                                // reads of the checked days come from it.
                                                daysText.setText(getDayDes(mDialogAdapter.getCheckDays()));
                                                days = getDaysRuleDes();
                                                dialog.dismiss();
                                                break;
                                            }
                                            break;

                                        default:
                                            break;
                                    }

                                }
                            }).create();
        }
        chooseDayDialog.show();

    }

    private int[] getCheckDays() {
        // Each "#"-separated part marks its 0-based slot, so "2#7" sets indexes 1 and 6. An empty
        // string splits into one empty part, whose parse error is caught, leaving no day set.
        String[] split = days.split("#");
        int[] cdays = new int[7];
        for (String arg : split) {
            try {
                cdays[Integer.valueOf(arg) - 1] = 1;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }
        return mDialogAdapter == null ? cdays : mDialogAdapter.getCheckDays();
    }


    /**
     * Joins short weekday names of the checked days with ", " and drops the trailing separator.
     * Returns the everyday string when all seven are checked and "" when none are.
     */
    private String getDayDes(int[] days) {
        StringBuilder stringBuilder = new StringBuilder();
        boolean iseveryday = true;
        String[] weekArrays = mContext.getResources().getStringArray(R.array.week_short);
        for (int i = 0; i < 7; i++) {
            if (days[i] == 1)
                stringBuilder.append(weekArrays[i] + ", ");
            else
                iseveryday = false;
        }
        if (iseveryday)
            return getString(R.string.common_everyday);
        return stringBuilder.toString().length() == 0 ? "" : stringBuilder.toString().substring(0, stringBuilder.toString().length() - 2);
    }

    private String getTimesRuleDes() {

        // Minute positions are multiplied by 5 and every part is padded, so positions 18, 6, 20, 0
        // give "18:30-20:00".
        return gettime(startHourPicker.getValue()) + ":" + gettime(startMinutePicker.getValue() * 5) + "-" + gettime(endHourPicker.getValue()) + ":" + gettime(endMinutePicker.getValue() * 5);
    }

    private String getDaysRuleDes() {
        // If the dialog was never opened, the adapter is made from the days string, so saving
        // still sends the loaded days.
        if (mDialogAdapter == null) {
            mDialogAdapter = new DialogAdapter(getResources().getStringArray(R.array.week_everyday), getCheckDays(), getActivity());
        }
        int[] checkDays = mDialogAdapter.getCheckDays();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < checkDays.length; i++) {
            if (checkDays[i] == 1) {
                // Stores 1-based numbers, so checks at indexes 0, 2 and 4 give "1#3#5" once the
                // final "#" is cut.
                stringBuilder.append(i + 1 + "#");
            }

        }
        return stringBuilder.length() == 0 ? "" : stringBuilder.substring(0, stringBuilder.length() - 1).toString();
    }

    private String gettime(int s) {
        // Only single digits get padding, so 5 becomes "05" and 45 stays "45".
        return s < 10 ? "0" + s : s + "";
    }
}
