/*
 * Screen for creating or editing one time rule: a name, an enable switch, start and end times
 * picked on hour and minute wheels, and weekdays chosen in a grid. initPresenter reads the mode
 * and groups from the intent and builds the presenter, then initValues fills the wheels and grid
 * and takes either the layout defaults (add) or currTimeRule (modify). Times travel as minutes
 * since midnight and days as a "#"-joined string built from the shared SparseIntArray. Save,
 * delete and switch-off requests go to the presenter, whose callbacks either close the screen
 * returning isUpdateTimeRule or show an error.
 */
package com.obrelor.old.router.Anew.Mesh.FamilyAccess.AddSchdule;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.LoopWheel.adapter.ArrayWheelAdapter;
import com.obrelor.old.router.view.LoopWheel.lib.WheelView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 新增或修改时间规则
 */

public class AddOrModifyScheduleActivity extends BaseActivity<AddOrModifySchduleContract.addOrModifySchedulePresenter> implements View.OnTouchListener, AddOrModifySchduleContract.addOrModifyScheduleView, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener {

    /**
     * data holds the weekday labels for the grid; hours and minu hold zero-padded "00".."23" and
     * "00".."59", so a wheel index equals its numeric value.
     */
    private List<String> data, hours, minu;
    private GridAdapter mAdapter;
//    default 未绑定 -1,周日 0 。。。。周六是6

    private SparseIntArray array = new SparseIntArray();
    /**
     * Read from the "g0type" extra (0 if absent) and forwarded unchanged to the presenter.
     */
    private int g0type = 0;

    /**
     * Returned to the caller by breakPreviousPage; set true before any save, delete or switch-off
     * request is sent.
     */
    private boolean isUpdateTimeRule = false;

    /**
     * Replaced by the intent value in initIntentData; decides whether the presenter adds or
     * modifies, and whether init loads currTimeRule.
     */
    private boolean isAddTimeRule = true; //是否是添加时间规则

    private String timeRuleName;  //规则名

    /**
     * Minutes since midnight, e.g. 08:30 is stored as 510.
     */
    private int starTime, endTime;  //开始时间，结束时间 minute

    private Family.familyGroup familyGroup;  //普通设备

    private Family.TimeGroup timeGroup;

    /**
     * Read from the intent only in modify mode; replaced later by getTimeGroupSuccess.
     */
    private Family.TimeRule currTimeRule;

    private Family.familyRule currFamilyRule;    //当前修改的之前的设备或设备组

    private PopupWindow window; //顶部 按钮

    /**
     * Mirrors the enable switch; onCheckedChanged compares against it to detect a real change.
     */
    private boolean isLimite; //是否启用 规则

    /**
     * Week string captured at load time; the switch-off request sends this, not the grid's current
     * selection.
     */
    private String lastWeek;

    @BindView(R.id.tv_schdule_name)
    EditText mSchduleName;
    @BindView(R.id.tlb_enable_switch)
    ToggleButton mEnableSwitch;
    @BindView(R.id.tv_add_start)
    TextView tvAddStart;
    @BindView(R.id.tv_add_end)
    TextView tvAddEnd;
    @BindView(R.id.maintance_list)
    GridView maintanceList;
    @BindView(R.id.btn_schdule_save)
    Button mSchduleSave;

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_bar_menu)
    ImageView ivBarMenu;
    @BindView(R.id.star_picker_hour)
    WheelView starHour;
    @BindView(R.id.start_picker_minu)
    WheelView startMinu;
    @BindView(R.id.end_picker_hour)
    WheelView endHour;
    @BindView(R.id.end_picker_minu)
    WheelView endMinu;
    @BindView(R.id.start_layout)
    LinearLayout startLayout;
    @BindView(R.id.end_layout)
    LinearLayout endLayout;
    @BindView(R.id.start_picker_layout)
    LinearLayout startPickerLayout;
    @BindView(R.id.end_picker_layout)
    LinearLayout endPickerLayout;
    @BindView(R.id.select_time_layout)
    RelativeLayout selectTimeLayout;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    /**
     * mBeginH/mBeginM and mEndH/mEndM hold two-digit parts so one wheel can rebuild "HH:mm" with
     * the other wheel's stored value.
     */
    private String time, week, mBeginH, mEndH, mBeginM, mEndM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_add_schdule);
        ButterKnife.bind(this);
        initValues();
    }

    /**
     * presenter must already exist here because setG0type is called on it; initPresenter is what
     * creates it.
     */
    private void initValues() {
        initData();
        Intent intent = getIntent();
        g0type = intent.getIntExtra("g0type", 0);
        presenter.setG0type(g0type);

        starHour.setAdapter(new ArrayWheelAdapter<String>(hours));
        startMinu.setAdapter(new ArrayWheelAdapter<String>(minu));
        endHour.setAdapter(new ArrayWheelAdapter<String>(hours));
        endMinu.setAdapter(new ArrayWheelAdapter<String>(minu));
        mAdapter = new GridAdapter(data, this);
        maintanceList.setAdapter(mAdapter);
        // Handing over the same array instance lets later changes from onItemClick and setRuleWeek
        // appear after a redraw.
        mAdapter.setSelecte(array);
        // Add mode takes start, end, name, switch state and weekdays from the layout and defaults;
        // with initData's defaults week becomes "1#2#3#4#5".
        if (isAddTimeRule) {
            ivBarMenu.setVisibility(View.GONE);
            tvTitleName.setText(R.string.mesh_setting_family_add_time);
            starTime = stringToInt(tvAddStart.getText().toString());
            endTime = stringToInt(tvAddEnd.getText().toString());
            initBegin(tvAddStart.getText().toString());
            initEnd(tvAddEnd.getText().toString());

            isLimite = mEnableSwitch.isChecked();
            timeRuleName = mSchduleName.getText().toString();
            getRuleWeek();
            lastWeek = week;
            if (!isLimite) {
                contentLayout.setVisibility(View.GONE);
            } else
                contentLayout.setVisibility(View.VISIBLE);
        } else {
            ivBarMenu.setVisibility(View.VISIBLE);
            tvTitleName.setText(R.string.mesh_family_add_schdule_alter);
            // Modify mode needs the "familyTimeRule" extra, since init uses currTimeRule without a
            // null check.
            init();
        }
        // Listeners are attached only after the initial values are set, so the setChecked call
        // inside init above does not reach onCheckedChanged.
        setListener();
        setPickerListener();
    }

    private void initData() {
        data = new ArrayList<>();
        hours = new ArrayList<>();
        minu = new ArrayList<>();
        data.addAll(Arrays.asList(getResources().getStringArray(R.array.mesh_week)));
        for (int i = 0; i < 24; i++) {
            if (i < 10)
                hours.add("0" + i);
            else
                hours.add("" + i);
        }
        for (int i = 0; i < 60; i++) {
            if (i < 10)
                minu.add("0" + i);
            else
                minu.add("" + i);
        }
        // Defaults select positions 1 to 5. All seven keys are always present, which getRuleWeek's
        // loop over array.size() relies on.
        array.put(0, -1);
        array.put(1, 1);
        array.put(2, 2);
        array.put(3, 3);
        array.put(4, 4);
        array.put(5, 5);
        array.put(6, -1);
    }

    private void setPickerListener() {
        // Each wheel updates only its own half and joins it with the other stored half; start hour
        // index 7 with minute "30" shows "07:30". That text is what stringToInt reads on save.
        starHour.setOnItemSelectedListener(index -> {
            if (index < 10) {
                mBeginH = "0" + index;
            } else {
                mBeginH = "" + index;
            }
            time = mBeginH + ":" + mBeginM;
            if (tvAddStart != null) {
                tvAddStart.setText(time);
            }
        });

        startMinu.setOnItemSelectedListener(index -> {
            if (index < 10) {
                mBeginM = "0" + index;
            } else {
                mBeginM = "" + index;
            }
            time = mBeginH + ":" + mBeginM;
            if (tvAddStart != null) {
                tvAddStart.setText(time);
            }
        });

        // Same scheme for the end time, written to tvAddEnd.
        endHour.setOnItemSelectedListener(index -> {
            if (index < 10) {
                mEndH = "0" + index;
            } else {
                mEndH = "" + index;
            }
            time = mEndH + ":" + mEndM;
            if (tvAddEnd != null) {
                tvAddEnd.setText(time);
            }
        });

        endMinu.setOnItemSelectedListener(index -> {
            if (index < 10) {
                mEndM = "0" + index;
            } else {
                mEndM = "" + index;
            }
            time = mEndH + ":" + mEndM;
            if (tvAddEnd != null) {
                tvAddEnd.setText(time);
            }
        });
    }

    private void setListener() {
        // All four wheels share onTouch so a drag on them is not taken over by the parent.
        starHour.setOnTouchListener(this);
        startMinu.setOnTouchListener(this);
        endMinu.setOnTouchListener(this);
        endHour.setOnTouchListener(this);
        //允许时间调度开关
        mEnableSwitch.setOnCheckedChangeListener(this);
        maintanceList.setOnItemClickListener(this);
    }

    /**
     * Loads the edited rule into the fields and views. isLimite is set before setChecked, so when
     * the listener is already attached (a later getTimeGroupSuccess) it sees no change and sends
     * nothing.
     */
    private void init() {
        isLimite = currTimeRule.getEnable();  //是否启用 休息时间
        starTime = currTimeRule.getBeginInMin();
        endTime = currTimeRule.getEndInMin();
        timeRuleName = currTimeRule.getDesc();
        week = currTimeRule.getWeek();
        contentLayout.setVisibility(isLimite ? View.VISIBLE : View.GONE);
        mEnableSwitch.setChecked(isLimite);
        mSchduleName.setText(timeRuleName);
        // Minutes become "HH:mm" text, which initBegin and initEnd parse again to place the
        // wheels.
        tvAddStart.setText(intToString(starTime));
        tvAddEnd.setText(intToString(endTime));
        initBegin(tvAddStart.getText().toString());
        initEnd(tvAddEnd.getText().toString());

        // An empty stored week keeps the current grid selection.
        setRuleWeek(week);
        lastWeek = week;
        mAdapter.setSelecte(array);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Neither field is assigned elsewhere in this class, so if the intent lacked one, both
        // fetches repeat on every resume.
        if (familyGroup == null || timeGroup == null) {
            presenter.getTimeGroup();
            presenter.getFamliyGroup();
        }
    }

    /**
     * Removes every ';' from the name; the pattern ";" has no regex meaning, so it matches
     * literally.
     */
    private String shieldChar(String str) {
        if (str.contains(";")) {
            str = str.replaceAll(";", "");
        }
        return str;

    }

    @Override
    protected void initPresenter() {
        // Intent data must be read first because the presenter receives the groups, rule and mode
        // at construction.
        initIntentData();
        presenter = new AddOrModifySchedulePresenter(this, familyGroup, timeGroup, currTimeRule, currFamilyRule, isAddTimeRule);
    }

    /**
     * 获取页面间传递的数据
     */
    private void initIntentData() {
        Intent intent = getIntent();
        isAddTimeRule = intent.getBooleanExtra("isAddTimeRule", true);
        familyGroup = (Family.familyGroup) getIntent().getSerializableExtra("familyGroup");
        timeGroup = (Family.TimeGroup) intent.getSerializableExtra("familyTimeGroup");
        currFamilyRule = (Family.familyRule) intent.getSerializableExtra("familyRule");
        // In add mode currTimeRule stays null until getTimeGroupSuccess sets it.
        if (!isAddTimeRule)
            currTimeRule = (Family.TimeRule) intent.getSerializableExtra("familyTimeRule");
    }

    @OnClick({R.id.iv_gray_back,
            R.id.iv_bar_menu,
            R.id.btn_schdule_save,
            R.id.start_layout, R.id.end_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_gray_back:
                finish();
                break;
            case R.id.iv_bar_menu:
                initDeletePop(ivBarMenu);
                break;
            case R.id.btn_schdule_save:
                //规则名称
                timeRuleName = mSchduleName.getText().toString();
                // isAllSpace returns true when the name has any non-whitespace character, so a
                // blank or whitespace-only name stops here.
                if (!isAllSpace(timeRuleName)) {
                    CustomToast.ShowCustomToast(R.string.mesh_family_schdule_empty_tip_android);
                    return;
                }
//                获取周

                getRuleWeek();
                // getRuleWeek yields "" when no day is selected.
                if (week.equals("")) {
                    CustomToast.ShowCustomToast(R.string.common_week_select_tip);
                    return;
                }

                isUpdateTimeRule = true;
//                开始时间

                starTime = stringToInt(tvAddStart.getText().toString());

                // Times come back from the text views the wheel listeners write, e.g. "22:00"
                // becomes 1320.
                endTime = stringToInt(tvAddEnd.getText().toString());
                // The save dialog stays up until setTimeGroupSuccess or showFailed hides it.
                showSaveDialog();
                if (!isAddTimeRule) {
                    presenter.modifyTimeRule(timeRuleName, isLimite, starTime, endTime, week);
                } else {
                    presenter.addTimeRule(timeRuleName, isLimite, starTime, endTime, week);
                }
                break;
            case R.id.start_layout:
                // Tag "0" means this picker is closed; any other tag, including none, takes the
                // hide branch.
                if ("0".equals((String) startLayout.getTag())) {
                    showWheelView(true);
                } else {
                    hideWheelView();
                }
                break;
            case R.id.end_layout:
                if ("0".equals((String) endLayout.getTag())) {
                    showWheelView(false);
                } else {
                    hideWheelView();
                }
                break;
        }
    }

    /**
     * Shows one picker and hides the other, tags the open row "1" and bolds its time, so a second
     * tap on the same row closes it and a tap on the other row switches directly.
     */
    private void showWheelView(boolean isStart) {
        startPickerLayout.setVisibility(isStart ? View.VISIBLE : View.GONE);
        endPickerLayout.setVisibility(!isStart ? View.VISIBLE : View.GONE);
        startLayout.setTag(isStart ? "1" : "0");
        endLayout.setTag(isStart ? "0" : "1");
        tvAddStart.setTypeface(isStart ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        tvAddEnd.setTypeface(isStart ? Typeface.defaultFromStyle(Typeface.NORMAL) : Typeface.defaultFromStyle(Typeface.BOLD));
    }

    private void hideWheelView() {
        startPickerLayout.setVisibility(View.GONE);
        endPickerLayout.setVisibility(View.GONE);
        startLayout.setTag("0");
        endLayout.setTag("0");
        tvAddStart.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvAddEnd.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    /**
     * "ab" gives true and "  " gives false, since all whitespace is removed before the length
     * check.
     */
    private boolean isAllSpace(String str) {
        String strSpace = str.replaceAll("\\s", "");
        if (strSpace.length() > 0) {
            return true;
        }
        return false;
    }

    /**
     * 删除规则
     *
     * @param view
     */
    private void initDeletePop(View view) {
        View popupView = LayoutInflater.from(mContext).
                inflate(R.layout.mesh_popup_header_delete, null);
        window = new PopupWindow(popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // With a background set and outside touches allowed, a tap outside the popup dismisses it.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        Button delete = (Button) popupView.findViewById(R.id.header_delete);
        delete.setOnClickListener(view1 -> {
            // Marks the rule as changed before asking the presenter to delete it.
            isUpdateTimeRule = true;
            presenter.deleteTimeRule();
            if (null != window) {
                window.dismiss();
            }
        });
        // Puts the popup just below the status bar, whose height is looked up by system resource
        // name; the offset stays 0 if none is found.
        int statusBarHeight1 = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }
        window.showAtLocation(view, Gravity.TOP | Gravity.RIGHT, 0, statusBarHeight1);
    }

    /**
     * Walks positions 0..6 in order: a value of 0 (position 0) becomes "7", 1..6 stay as their
     * number, -1 is skipped. Positions 0, 2 and 6 selected give "7#2#6".
     */
    private void getRuleWeek() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < array.size(); i++) {
            int j = array.get(i);
            if (j == 0) {
                sb.append("7#");
            } else if (j != -1) {
                sb.append(j + "#");
            }
        }
        String str = sb.toString();
        if (str.length() == 0)
            week = "";
        else
            week = str.substring(0, str.length() - 1);
    }

    /**
     * Inverse of getRuleWeek: clears all seven positions, then "7" selects position 0 and any
     * other number n selects position n, so "7#2#6" selects 0, 2 and 6. A non-numeric part makes
     * Integer.valueOf throw.
     */
    private void setRuleWeek(String week) {
        if (!TextUtils.isEmpty(week)) {
            array.put(0, -1);
            array.put(1, -1);
            array.put(2, -1);
            array.put(3, -1);
            array.put(4, -1);
            array.put(5, -1);
            array.put(6, -1);
            String[] split = week.split("#");
            for (String s : split) {
                int i = Integer.valueOf(s);
                if (i == 7)
                    array.put(0, 0);
                else {
                    array.put(i, i);
                }
            }
        }
    }

    /**
     * Parses "HH:mm" (empty as "00:00"), moves the start wheels to those indexes and seeds
     * mBeginH/mBeginM, which the wheel listeners need before the first scroll.
     */
    private void initBegin(String timeRule) {
        timeRule = timeRule.equals("") ? "00:00" : timeRule;
        String[] timeStart = timeRule.split(":");
        int h = Integer.valueOf(timeStart[0]);
        int m = Integer.valueOf(timeStart[1]);
        starHour.setCurrentItem(h);
        startMinu.setCurrentItem(m);
        if (h < 10) {
            mBeginH = "0" + h;
        } else
            mBeginH = "" + h;
        if (m < 10) {
            mBeginM = "0" + m;
        } else
            mBeginM = "" + m;
    }

    /**
     * Same as initBegin for the end wheels and mEndH/mEndM.
     */
    private void initEnd(String timeRule) {
        timeRule = timeRule.equals("") ? "00:00" : timeRule;
        String[] timeEnd = timeRule.split(":");
        int h = Integer.valueOf(timeEnd[0]);
        int m = Integer.valueOf(timeEnd[1]);
        endHour.setCurrentItem(h);
        endMinu.setCurrentItem(m);
        if (h < 10) {
            mEndH = "0" + h;
        } else
            mEndH = "" + h;
        if (m < 10) {
            mEndM = "0" + m;
        } else
            mEndM = "" + m;
    }

    /**
     * Converts "HH:mm" to minutes, empty as 0: "08:30" gives 8*60+30 = 510.
     */
    private int stringToInt(String timesTamp) {
        timesTamp = timesTamp.equals("") ? "00:00" : timesTamp;
        String[] timeStart = timesTamp.split(":");
        int h = Integer.valueOf(timeStart[0]);
        int m = Integer.valueOf(timeStart[1]);
        return h * 60 + m;
    }

    /**
     * Inverse of stringToInt: 510 gives hour 8 and minute 30, padded to "08:30".
     */
    private String intToString(int time) {
        int hour = time / 60;
        int minu = time % 60;
        StringBuffer sb = new StringBuffer();
        if (hour < 10) {
            sb.append("0" + hour);
        } else
            sb.append(hour);
        sb.append(":");
        if (minu < 10) {
            sb.append("0" + minu);
        } else
            sb.append(minu);
        return sb.toString();
    }


    /**
     * Weekday grid whose highlight comes only from the SparseIntArray passed to setSelecte.
     */
    public class GridAdapter extends BaseAdapter {

        private List<String> data;  //日期
        private SparseIntArray intArray = new SparseIntArray(7);
        private Context context;

        GridAdapter(List<String> data, Context context) {
            this.data = data;
            this.context = context;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Keeps the given reference rather than a copy, then redraws.
         */
        void setSelecte(SparseIntArray array) {
            this.intArray = array;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int pos, View view, ViewGroup parent) {
            GridHolder holder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.ms_grid_item, parent, false);
                holder = new GridHolder(view);
            } else {
                // Recycled cells reuse the holder stored as the view's tag by the GridHolder
                // constructor.
                holder = (GridHolder) view.getTag();
            }
            String str = data.get(pos);
            // The last cell hides its divider.
            if (pos == data.size() - 1) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
            (holder.tv).setText(str);
            // A cell is selected when its stored value equals its position; -1 never matches. A
            // missing key reads as 0, which would match only position 0.
            if (intArray.get(pos) == pos) {
                (holder.tv).setTextColor(parent.getResources().getColor(R.color.basic_orange_bg));
                holder.tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                (holder.tv).setTextColor(parent.getResources().getColor(R.color.mesh_guide_textview_color));
                holder.tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            return view;
        }

        class GridHolder {
            @BindView(R.id.grid_item_tv)
            TextView tv;
            @BindView(R.id.grid_item_line)
            View line;

            GridHolder(View view) {
                // Tagging the view lets getView find this holder when the cell is recycled.
                view.setTag(this);
                ButterKnife.bind(this, view);
            }
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.star_picker_hour
                || v.getId() == R.id.start_picker_minu
                || v.getId() == R.id.end_picker_hour
                || v.getId() == R.id.end_picker_minu) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    @Override
    public void getTimeGroupSuccess(Family.TimeRule tg) {
        // A result arriving while the screen is finishing is ignored.
        if (isFinishing()) return;
        currTimeRule = tg;
        // Only modify mode redraws from the fetched rule; add mode keeps the user's inputs.
        if (!isAddTimeRule && tg != null) {
            init();
        }
    }

    @Override
    public void setTimeGroupSuccess() {
        hideSaveDialog();
        breakPreviousPage();
    }


    @Override
    public void setPresenter(AddOrModifySchduleContract.addOrModifySchedulePresenter persenter) {

    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    @Override
    public void getFamilyGroupSuccess(List<Family.familyRule> fr) {

    }

    @Override
    public void setFamliyGroupSuccess() {

    }

    @OnTextChanged(value = R.id.tv_schdule_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // Cuts the text from the index Utils.editTextFilter returns for the limit 32, then strips
        // ';'. setText calls back into this method, but that pass finds no ';' and stops.
        s.delete(Utils.editTextFilter(32, s.toString()), s.length());
        String temp = mSchduleName.getText().toString();
        String news = shieldChar(temp);
        //只要不相等说明有非法字符，就设置新的字符串
        if (!temp.equals(news)) {
            mSchduleName.setText(news);
            //设置控件光标到末尾
            mSchduleName.setSelection(news.length());
        }
        // Save is enabled for any non-empty text; whitespace-only names are rejected when save is
        // pressed.
        if (!TextUtils.isEmpty(news)) {
            mSchduleSave.setEnabled(true);
        } else {
            mSchduleSave.setEnabled(false);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Switching off sends the rule right away with enable false, the stored name and times,
        // and lastWeek, without pressing save. Switching on only shows the details.
        if (isLimite != isChecked) {
            isLimite = isChecked;
            if (!isLimite) {
                isUpdateTimeRule = true;
                if (isAddTimeRule) {
                    presenter.addTimeRule(timeRuleName, false, starTime, endTime, lastWeek);
                } else {
                    presenter.modifyTimeRule(timeRuleName, false, starTime, endTime, lastWeek);
                }
            }
        }
        contentLayout.setVisibility(isLimite ? View.VISIBLE : View.GONE);


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Toggles a position between itself and -1, e.g. tapping selected position 3 stores -1,
        // then redraws from the shared array.
        if (array.get(position) == -1) {
            array.put(position, position);
        } else {
            array.put(position, -1);
        }
        mAdapter.setSelecte(array);
    }

    @Override
    public void ErrorHandle(int respcode) {
        hideLoadingDialog();
    }

    @Override
    public void showFailed() {
        // Hides the save dialog left open by the save request and shows a failure toast.
        hideSaveDialog();
        CustomToast.ShowCustomToast(R.string.g0_parent_time_err);
    }

    private void breakPreviousPage() {
        // Returns RESULT_OK with isUpdateTimeRule so the caller can tell whether a request was
        // sent, then closes.
        Intent intent1 = new Intent();
        intent1.putExtra("isUpdateTimeRule", isUpdateTimeRule);
        setResult(RESULT_OK, intent1);
        finish();
    }

}
