/*
 * The edited values live on screen: start and end as text in two TextViews, and the days in a
 * boolean array that the grid adapter draws from. The hour and minute pickers write into whichever
 * TextView type points at, and edit moves them between the two by reading that text back as
 * minutes. Save turns the screen into minute counts and a week string and calls the presenter's
 * add or modify method. The presenter's callbacks close the progress dialog and then either finish
 * the screen or show a save-failed toast.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.ModifySchedule;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.R;
import com.obrelor.old.router.view.numberpicker.NumberPicker;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

import java.util.List;

/**
 * Adds or edits one time rule of a family rule: its start and end (one hour/minute picker pair
 * shared by both, as on the LED timing page) and its days. The menu deletes an edited rule.
 * The days go to the router as seven 0/1 flags joined by '#', Sunday first.
 */
public class ModifyScheduleActivity extends EasyMeshBaseActivity<ModifyScheduleContract.IPresenter> implements ModifyScheduleContract.IView {

    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.tv_start_time)
    TextView mTvStart;
    @BindView(R.id.tv_end_time)
    TextView mTvEnd;
    @BindView(R.id.picker_hour)
    NumberPicker mPickerHour;
    @BindView(R.id.picker_minute)
    NumberPicker mPickerMinute;
    @BindView(R.id.gv_week)
    GridView mGvWeek;
    @BindView(R.id.btn_save)
    Button mBtnSave;

    private boolean isAdd;
    private Family.TimeRule timeRule;
    private Family.familyRule familyRule;
    /** 1 while the pickers edit the start, 2 the end. */
    private int type = 1;
    /**
     * Indices 0 to 6 follow both the grid positions and the flags of the week string.
     */
    private final boolean[] days = new boolean[7];
    private String[] hourStr;
    private String[] minutesStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so that initPresenter, which hands these fields to the
        // presenter, sees them set.
        isAdd = getIntent().getBooleanExtra("isAddTimeRule", true);
        timeRule = (Family.TimeRule) getIntent().getSerializableExtra("familyTimeRule");
        familyRule = (Family.familyRule) getIntent().getSerializableExtra("familyRule");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_modify_schedule);
        ButterKnife.bind(this);
        hourStr = EMUtils.getDisplayValues(24);
        minutesStr = EMUtils.getDisplayValues(60);
        initView();
    }

    @Override
    protected void initPresenter() {
        // The groups come only from the intent; this screen does not load them itself.
        presenter = new ModifySchedulePresenter(this,
                (Family.familyGroup) getIntent().getSerializableExtra("familyGroup"),
                (Family.UserGroup) getIntent().getSerializableExtra("familyUserGrouop"),
                (Family.TimeGroup) getIntent().getSerializableExtra("familyTimeGroup"),
                timeRule, familyRule, isAdd);
    }

    private void initView() {
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(R.string.em_family_time_title);
        mTvMenu.setText(R.string.common_delete);
        // Delete is offered only when an existing rule is being edited.
        mTvMenu.setVisibility(isAdd ? View.GONE : View.VISIBLE);
        mTvMenu.setOnClickListener(v -> {
            // The dialog is closed again by setRuleSuccess or one of the failure callbacks.
            showSaveDialog();
            presenter.deleteTimeRule();
        });
        // With no rule to edit, the defaults are 22:00 to 07:00 on every day, that is 1320 and 420
        // minutes.
        int start = timeRule != null ? timeRule.getBeginInMin() : 22 * 60;
        int end = timeRule != null ? timeRule.getEndInMin() : 7 * 60;
        String week = timeRule != null ? timeRule.getWeek() : "1#1#1#1#1#1#1";
        String[] flags = week.split("#");
        // Stops at the shorter of seven and the flag count, so a short week string leaves the
        // later days off; any flag other than "1" means off.
        for (int i = 0; i < days.length && i < flags.length; i++) {
            days[i] = "1".equals(flags[i]);
        }
        mTvStart.setText(EMUtils.convert24Hour(start));
        mTvEnd.setText(EMUtils.convert24Hour(end));

        // Ranges 0–23 and 0–59 match the 24 and 60 labels, so a picker value indexes hourStr or
        // minutesStr directly.
        mPickerHour.setMinValue(0);
        mPickerHour.setMaxValue(23);
        mPickerHour.setDisplayedValues(hourStr);
        mPickerHour.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mPickerHour.setOnValueChangedListener((picker, oldVal, newVal) -> pickerValue());
        mPickerMinute.setMinValue(0);
        mPickerMinute.setMaxValue(59);
        mPickerMinute.setDisplayedValues(minutesStr);
        mPickerMinute.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mPickerMinute.setOnValueChangedListener((picker, oldVal, newVal) -> pickerValue());
        // The pickers start on the start time.
        edit(1);
        mTvStart.setOnClickListener(v -> edit(1));
        mTvEnd.setOnClickListener(v -> edit(2));

        String[] names = getResources().getStringArray(R.array.em_week_days);
        mGvWeek.setNumColumns(7);
        mGvWeek.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // Selected days are drawn opaque, others at 40% alpha.
                view.setSelected(days[position]);
                view.setAlpha(days[position] ? 1f : 0.4f);
                return view;
            }
        });
        mGvWeek.setOnItemClickListener((parent, view, position, id) -> {
            // Toggles the day and redraws the grid, so that getView picks up the new state.
            days[position] = !days[position];
            ((ArrayAdapter<?>) mGvWeek.getAdapter()).notifyDataSetChanged();
        });
        mBtnSave.setOnClickListener(v -> save());
    }

    /** Puts the pickers on the start (1) or the end (2). */
    private void edit(int which) {
        // Splits the time shown into picker values; for example, 1350 minutes sets hour 22 and
        // minute 30.
        type = which;
        int time = EMUtils.convertMinute((which == 1 ? mTvStart : mTvEnd).getText().toString());
        mPickerHour.setValue(time / 60);
        mPickerMinute.setValue(time % 60);
        mTvStart.setSelected(which == 1);
        mTvEnd.setSelected(which == 2);
    }

    private void pickerValue() {
        // Builds the text from the labels rather than the raw numbers and writes it to the start
        // or end field, as type says.
        String value = hourStr[mPickerHour.getValue()] + ":" + minutesStr[mPickerMinute.getValue()];
        (type == 1 ? mTvStart : mTvEnd).setText(value);
    }

    private void save() {
        // Example: every day on except the last gives "1#1#1#1#1#1#0", with no leading '#'.
        StringBuilder week = new StringBuilder();
        for (int i = 0; i < days.length; i++) {
            week.append(i == 0 ? "" : "#").append(days[i] ? 1 : 0);
        }
        // begin may be later than end, as in the 22:00 to 07:00 default; both go to the presenter
        // unchanged.
        int begin = EMUtils.convertMinute(mTvStart.getText().toString());
        int end = EMUtils.convertMinute(mTvEnd.getText().toString());
        // A new rule gets an empty description; an edited rule keeps its own.
        String name = timeRule != null ? timeRule.getDesc() : "";
        showSaveDialog();
        // New rules are saved enabled; an edit keeps the rule's current enable flag.
        if (isAdd) {
            presenter.addTimeRule(name, true, begin, end, week.toString());
        } else {
            presenter.modifyTimeRule(name, timeRule.getEnable(), begin, end, week.toString());
        }
    }

    @Override
    public void getFamilyGroupSuccess(List<Family.familyRule> familyRuleList) {
    }

    @Override
    public void getTimeGroupSuccess(Family.TimeRule timeRule) {
    }

    @Override
    public void getFailed(int errType) {
        // Every failure path closes the dialog and shows the same save-failed toast, whatever
        // errType is.
        hideSaveDialog();
        CustomToast.ShowCustomToast(R.string.common_save_failed);
    }

    @Override
    public void showFailed() {
        hideSaveDialog();
        CustomToast.ShowCustomToast(R.string.common_save_failed);
    }

    @Override
    public void setRuleSuccess() {
        hideSaveDialog();
        // Closes the screen once the presenter reports the save or delete done.
        finish();
    }

    @Override
    public void setPresenter(ModifyScheduleContract.IPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void toNextActivity(Class toActivity) {
    }

    @Override
    public void ErrorHandle(int errorCode) {
        hideSaveDialog();
        CustomToast.ShowCustomToast(R.string.common_save_failed);
    }
}
