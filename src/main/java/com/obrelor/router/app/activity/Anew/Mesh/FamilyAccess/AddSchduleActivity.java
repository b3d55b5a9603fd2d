/*
 * Creates a new weekly time rule or edits an existing one for the current family rule, then saves
 * the whole time-rule list and the family-rule list through the presenter. onCreate binds the
 * views, sets up the hour and minute wheels, the weekday grid and the listeners, and the IS_NEW
 * extra chooses between layout defaults and a TimeRule passed as TIME_RULE. Each onResume asks the
 * presenter for both lists, which arrive in showTimeRules and showFamilyRules and are needed by
 * addRule, updateRule and deleteRule. Weekday choices live in the dayStates map that this class
 * shares with its adapter, and they travel as a '#'-joined string of day numbers, with grid
 * position 0 written as 7.
 */
package com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess;

import com.obrelor.router.network.net.util.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.old.router.view.LoopWheel.adapter.ArrayWheelAdapter;
import com.obrelor.old.router.view.LoopWheel.lib.WheelView;
import com.obrelor.old.router.view.LoopWheel.listener.OnItemSelectedListener;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The ScheduleView callbacks below receive the presenter's results; the presenter itself is
 * created in initPresenter with this activity as its view.
 */
public class AddSchduleActivity extends BaseActivity<ScheduleContract.SchedulePresenter>
        implements View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener, ScheduleContract.ScheduleView {

    @Bind(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.iv_bar_menu)
    ImageView ivBarMenu;

    /**
     * When the switch is on, contentLayout with the time and day settings is shown; turning it off
     * can save the rule at once, as decided in onCheckedChanged.
     */
    @Bind(R.id.tlb_enable_switch)
    ToggleButton mEnableSwitch;
    @Bind(R.id.tv_schdule_name)
    EditText mSchduleName; //日程名称
    @Bind(R.id.tv_add_start)
    TextView tvAddStart; //日程开始时间
    @Bind(R.id.start_layout)
    LinearLayout startLayout; //日程开始布局
    @Bind(R.id.tv_add_end)
    TextView tvAddEnd; //日程结束时间
    @Bind(R.id.end_layout)
    LinearLayout endLayout; //日程结束布局
    @Bind(R.id.select_time_layout)
    RelativeLayout selectTimeLayout;
    @Bind(R.id.maintance_list)
    GridView maintanceList;
    @Bind(R.id.btn_schdule_save)
    Button mSchduleSave;

    @Bind(R.id.content_layout)
    LinearLayout contentLayout;


    /**
     * Kept as a field so the delete button handler in onClick can dismiss the popup the button
     * belongs to.
     */
    private PopupWindow popupWindow;

    @Bind(R.id.star_picker_hour) //滑动时分
    WheelView starHour;
    @Bind(R.id.start_picker_minu)//滑动时分
            WheelView startMinu;
    @Bind(R.id.start_picker_layout)
    LinearLayout startPickerLayout;
    @Bind(R.id.end_picker_hour)//滑动时分
            WheelView endHour;
    @Bind(R.id.end_picker_minu)//滑动时分
            WheelView endMinu;
    @Bind(R.id.end_picker_layout)
    LinearLayout endPickerLayout;
    private String pickedTime;
    private String weekDays;
    private List<String> weekNames;//"周日", "周一", "周二", "周三", "周四", "周五", "周六"
    private List<String> hours;// "00" ~ "23"
    private List<String> minutes;// "00" ~ "59"
    private ScheduleAdapter adapter;
    /**
     * Id of the family rule this schedule belongs to; showFamilyRules compares it with each loaded
     * familyRule id.
     */
    private int userId;
    private final boolean alwaysTrue = true;
    private final boolean alwaysFalse = false;
    /**
     * Weekday selection by grid position 0 to 6. A value of -1 means the day is not selected, and
     * any other value equals its own position. All seven keys are always present, which
     * buildWeekDays relies on when it treats loop indexes as keys.
     */
    private SparseIntArray dayStates = new SparseIntArray();
    private boolean enabled;
    /**
     * Start and end of the rule in minutes since midnight, e.g. 08:30 is 510.
     */
    private int beginInMin;
    private int endInMin;
    /**
     * Id of the rule being edited; showTimeRules uses it to pick the fresh copy out of the
     * reloaded list.
     */
    private int timeRuleId;
    /**
     * Two-digit parts of the times shown in the labels. Each wheel listener rebuilds its label
     * from its own new part and the other stored part, so setStartTime and setEndTime must seed
     * these first.
     */
    private String startHour;
    private String startMinute;
    private String endMinute;
    private String endHourText;
    private String desc;
    private boolean isNew = false;
    private List<Family.TimeRule> timeRules;
    private List<Family.familyRule> familyRules;
    private Family.familyRule familyRule;
    private Family.TimeRule timeRule;
    private int selectedCount = 0;
    /**
     * Ids from 0 to 59 that no loaded time rule uses, in ascending order; addRule takes the first
     * one.
     */
    private List<Integer> availableIds;
    /**
     * Decides whether turning the switch off saves at once. loadRule shifts it up or down, and
     * every call to onCheckedChanged lowers it by one.
     */
    private int toggleCount;
    /**
     * Position of familyRule inside familyRules; the rebuilt family rule is put back at this
     * position.
     */
    private int ruleIndex;
    /**
     * 日程名称过滤，去除分号
     */
    InputFilter nameFilter = new InputFilter() {
        // Text that contains a semicolon is replaced by the same text without semicolons. That
        // text is passed with the current content to Utils.editTextFilter with 32, and the cleaned
        // text is used when the result is null, so typing or pasting 'a;b' inserts 'ab'. Other
        // input goes to the same filter with its original range, and by the InputFilter rule a
        // null result keeps the source unchanged.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.toString().contains(";")) {
                String cleaned = removeSemicolons(source.toString());//过滤
                CharSequence limited = Utils.editTextFilter(32, cleaned, 0, cleaned.length(), dest);
                return limited == null ? cleaned : limited;
            }
            return Utils.editTextFilter(32, source, start, end,  dest
            );
        }
    };

    private String removeSemicolons(String string) {//去除分号
        return string.replaceAll(";", "");
    }


    @Override
    protected void initPresenter() {
        presenter = new SchedulePresenterImpl(this);
    }

    @Override
    public void setPresenter(ScheduleContract.SchedulePresenter presenter) {

    }

    /**
     * Closes the wait dialog and leaves the screen once the presenter reports that a save
     * succeeded.
     */
    @Override
    public void onSaveSuccess() {
        hideSaveDialog();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_add_schdule);
        ButterKnife.bind(this);
        // userId must be set before showFamilyRules runs; onResume starts the loads after
        // onCreate, so this order holds.
        userId = MeshDataCache.getCurrentRuleId();
        setupViews();
    }

    /**
     * 布局初始化部分
     */
    private void setupViews() {
        //日期选择初始化
        initLists();
        //日期滑动选择
        initPickerListeners();
        //上个界面传递消息：true是新的，false是历史规则
        isNew = getIntent().getBooleanExtra("IS_NEW", false);
        // availableIds starts empty and is filled by showTimeRules after every load.
        availableIds = new ArrayList<>();
        //滑动时分
        starHour.setOnTouchListener(this);
        // All four wheels share onTouch, which keeps the scrolling parent from taking over a drag
        // on a wheel.
        startMinu.setOnTouchListener(this);
        endMinu.setOnTouchListener(this);
        endHour.setOnTouchListener(this);

        // A wheel index equals the hour or minute it shows, because both lists start at '00';
        // setStartTime and setEndTime rely on this when they call setCurrentItem with the parsed
        // value.
        starHour.setAdapter(new ArrayWheelAdapter<>(hours));
        startMinu.setAdapter(new ArrayWheelAdapter<>(minutes));
        endHour.setAdapter(new ArrayWheelAdapter<>(hours));
        endMinu.setAdapter(new ArrayWheelAdapter<>(minutes));
        //click
        endLayout.setOnClickListener(this);
        startLayout.setOnClickListener(this);
        ivGrayBack.setOnClickListener(this);
        mSchduleSave.setOnClickListener(this);
        ivBarMenu.setOnClickListener(this);
        //ToggleButton
        mEnableSwitch.setOnCheckedChangeListener(this);

        // The adapter receives the same dayStates instance that the activity edits, so after a day
        // is toggled, calling setDayStates only triggers a redraw.
        adapter = new ScheduleAdapter(weekNames, this);
        maintanceList.setAdapter(adapter);
        adapter.setDayStates(dayStates);
        maintanceList.setOnItemClickListener(this);
        //名称编辑框特殊字符过滤
        mSchduleName.setFilters(new InputFilter[]{nameFilter});
        //判断新建和更新页面UI的不同
        if (isNew) {
            // A new rule takes its times, switch state and name from the layout's initial content,
            // and its days from the defaults set in initLists (positions 1 to 5).
            ivBarMenu.setVisibility(View.GONE);
            tvTitleName.setText(R.string.add_schdule_title);
            // Empty label text counts as 00:00 and gives 0.
            beginInMin = toMinutes(tvAddStart.getText().toString());
            endInMin = toMinutes(tvAddEnd.getText().toString());

            setStartTime(tvAddStart.getText().toString());
            setEndTime(tvAddEnd.getText().toString());
            enabled = mEnableSwitch.isChecked();
            desc = mSchduleName.getText().toString();
            buildWeekDays();

            if (enabled) {
                contentLayout.setVisibility(View.VISIBLE);
            } else {
                contentLayout.setVisibility(View.GONE);
            }
        } else {//更新界面
            // The edit path requires the TIME_RULE extra, because its id is read right away.
            timeRule = (Family.TimeRule) getIntent().getSerializableExtra("TIME_RULE");
            timeRuleId = timeRule.getId();
            ivBarMenu.setVisibility(View.VISIBLE);
            tvTitleName.setText(R.string.add_schdule_alter);
            // loadRule runs now with the passed rule and again in showTimeRules with the reloaded
            // copy of the same id.
            loadRule();
        }
    }

    /**
     * Shows a one-button delete menu at the top-right of the window. It is pushed down by the
     * status bar height so it sits under the bar, and that height is read from the android
     * package's status_bar_height dimension; when the dimension is not found the offset stays 0.
     * The button's clicks arrive in onClick under header_delete.
     */
    private void showDeletePopup(View anchor) {
        final View contentView = LayoutInflater.from(context).inflate(R.layout.mesh_popup_header_delete, null);

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        Button delBtn = (Button) contentView.findViewById(R.id.header_delete);
        delBtn.setOnClickListener(this);

        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.RIGHT, 0, statusBarHeight);
    }

    /**
     * Copies the rule into the activity state and the views. toggleCount is moved before
     * setChecked because setChecked calls onCheckedChanged only when the switch really changes,
     * and that call lowers the count. For example, loading a disabled rule while the switch is on
     * raises the count from 0 to 1; the off branch then sees 1 and does not save, and the count
     * drops back to 0.
     */
    private void loadRule() {//读取规则
        enabled = timeRule.getEnable();
        beginInMin = timeRule.getBeginInMin();
        endInMin = timeRule.getEndInMin();
        desc = timeRule.getDesc();
        weekDays = timeRule.getWeek();
        if (enabled) {
            contentLayout.setVisibility(View.VISIBLE);
            toggleCount--;
        } else {
            contentLayout.setVisibility(View.GONE);
            toggleCount++;
        }
        mEnableSwitch.setChecked(enabled);
        mSchduleName.setText(desc);
        // The formatted labels feed setStartTime and setEndTime so that the wheels and the stored
        // parts match the rule.
        tvAddStart.setText(formatMinutes(beginInMin));
        tvAddEnd.setText(formatMinutes(endInMin));
        setStartTime(tvAddStart.getText().toString());
        setEndTime(tvAddEnd.getText().toString());
        // parseWeekDays overwrites all seven entries, and setDayStates redraws the grid.
        parseWeekDays(weekDays);
        adapter.setDayStates(dayStates);
    }

    @Override
    public void showFamilyRules(List<Family.familyRule> familyRuleList) {
        // Keeps its own copy of the loaded family rules and remembers the one whose id equals
        // userId, together with its position. When none matches, familyRule and ruleIndex keep
        // their earlier values.
        if (isFinishing()) return;
        familyRules = new ArrayList<Family.familyRule>();
        familyRules.addAll(familyRuleList);
        for (Family.familyRule familyRule : familyRules) {
            if (userId == familyRule.getId()) {
                this.familyRule = familyRule;
                ruleIndex = familyRules.indexOf(familyRule);
                break;
            }
        }
    }

    @Override
    public void showTimeRules(List<Family.TimeRule> timeRuleList) {
        // Stores a copy of the loaded time rules and recomputes the free ids. When editing, it
        // also replaces timeRule with the reloaded rule of the same id and shows it again. For
        // example, loaded ids 0, 1 and 3 leave availableIds as 2, 4, 5 and so on up to 59.
        if (isFinishing()) return;
        timeRules = new ArrayList<Family.TimeRule>();
        timeRules.addAll(timeRuleList);
        List<Integer> usedIds = new ArrayList<Integer>();
        for (Family.TimeRule timeRule : timeRules) {
            usedIds.add(timeRule.getId());
        }
        availableIds.clear();
        // Only ids below 60 are offered, so with all sixty in use the list stays empty.
        for (int i = 0; i < 60; i++) {
            if (!usedIds.contains(i)) {
                availableIds.add(i);
            }
        }
        // When no reloaded rule has timeRuleId, timeRule stays the earlier object and loadRule
        // shows that one.
        if (!isNew) {
            for (Family.TimeRule rule : timeRules) {
                if (timeRuleId == rule.getId()) {
                    timeRule = rule;
                    break;
                }
            }
            loadRule();
        }

    }

    @Override
    public void onRequestResult(int ret) {
    }


    @Override
    public void jumpToActivity(Class cls) {

    }

    @Override
    public void onSaveFailed() {
    }

    /**
     * 删除规则
     */
    private void deleteRule() {
        // Removes timeRule from the time list by equality and drops every occurrence of its id
        // from the family rule's referenced ids. It then sends the shortened time group and the
        // rebuilt family group, each stamped with the current time. Nothing is sent until both
        // lists have loaded.
        if (timeRules == null || familyRules == null) return;
        timeRules.remove(timeRule);
        Family.TimeGroup timeGroup = Family.TimeGroup.newBuilder().addAllTmRule(timeRules)
                .setTimestamp(System.currentTimeMillis()).build();

        // The removals go to the copy userTimeList1; familyRule itself is not changed here.
        List<Integer> userTimeList = familyRule.getRefTmIdList();
        List<Integer> userTimeList1 = new ArrayList<>();
        userTimeList1.addAll(userTimeList);
        Iterator<Integer> iterator = userTimeList1.iterator();
        while (iterator.hasNext()) {
            int tt = iterator.next();
            if (tt == timeRule.getId()) {
                iterator.remove();
            }
        }

        //移除旧的
        // Removing and then inserting at ruleIndex keeps the other family rules in their order.
        familyRules.remove(ruleIndex);
        // 增加新的
        Family.familyRule rule = Family.familyRule.newBuilder().setId(familyRule.getId()).setName(familyRule.getName())
                .setBlock(familyRule.getBlock()).setTmGrpEnable(familyRule.getTmGrpEnable()).addAllRefUsrId(familyRule.getRefUsrIdList())
                .addAllRefTmId(userTimeList1).build();
        familyRules.add(ruleIndex, rule);//新增到原处

        // The family group carries every family rule, and only the one at ruleIndex differs from
        // the loaded list.
        Family.familyGroup familyGroup = Family.familyGroup.newBuilder().addAllFamilyRule(familyRules)
                .setTimestamp(System.currentTimeMillis()).build();

        // Each delete sends both groups, the time rules first.
        presenter.saveTimeGroup(timeGroup);
        presenter.saveFamilyGroup(familyGroup);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_bar_menu://上菜单栏 弹出删除
                showDeletePopup(ivBarMenu);
                break;

            case R.id.iv_gray_back://顶部返回
                finish();
                break;

            case R.id.header_delete://header_delete
                ControlConnectDeviceActivity.needRefresh=true;
                deleteRule();
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;

            case R.id.start_layout://选择开始时间
                // The layout tags work as open flags, with '0' for closed and '1' for open.
                // Opening one picker closes the other and shows its own label in bold, and a
                // second tap closes both. A tag that is not '0', such as null, takes the closing
                // branch and is then set to '0'.
                if ("0".equals((String) startLayout.getTag())) {
                    startPickerLayout.setVisibility(View.VISIBLE);
                    endPickerLayout.setVisibility(View.GONE);
                    startLayout.setTag("1");
                    endLayout.setTag("0");
                    tvAddStart.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tvAddEnd.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    startPickerLayout.setVisibility(View.GONE);
                    endPickerLayout.setVisibility(View.GONE);
                    startLayout.setTag("0");
                    endLayout.setTag("0");
                    tvAddStart.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tvAddEnd.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                break;
            case R.id.end_layout://选择结束时间
                if ("0".equals((String) endLayout.getTag())) {
                    endPickerLayout.setVisibility(View.VISIBLE);
                    startPickerLayout.setVisibility(View.GONE);
                    endLayout.setTag("1");
                    startLayout.setTag("0");
                    tvAddEnd.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tvAddStart.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    endPickerLayout.setVisibility(View.GONE);
                    startPickerLayout.setVisibility(View.GONE);
                    endLayout.setTag("0");
                    startLayout.setTag("0");
                    tvAddEnd.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tvAddStart.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                break;
            case R.id.btn_schdule_save://保存修改
                // Checks run in this order: a name made only of whitespace is rejected first, then
                // an empty day selection. Only after both pass are the labels turned into minutes,
                // e.g. '23:05' becomes 1385, and the save is sent.
                desc = mSchduleName.getText().toString();
                buildWeekDays();
                if (!hasText(desc)) {
                    CustomToast.ShowCustomToast(R.string.add_schdule_empty_rule);
                } else if (weekDays.equals("")) {
                    CustomToast.ShowCustomToast(R.string.net_time_main_notify);
                } else {
                    ControlConnectDeviceActivity.needRefresh=true;
                    beginInMin = toMinutes(tvAddStart.getText().toString());
                    endInMin = toMinutes(tvAddEnd.getText().toString());
                    showSaveDialog();//保存等待界面
                    // An edit goes to updateRule; a new rule goes to addRule, which then switches
                    // the screen to edit mode.
                    if (!isNew) {//更新保存
                        updateRule();
                    } else {//新建保存
                        addRule();//新增加一条
                    }
                }
                break;
        }

    }

    /**
     * Turns minutes since midnight into zero-padded HH:MM, e.g. 605 gives 10:05 and 0 gives 00:00.
     * Nothing wraps around, so 1440 or more gives an hour of 24 or higher.
     */
    private String formatMinutes(int minutes) {
        int hourCount = minutes / 60;
        int minuCount =  minutes % 60;
        StringBuffer hourms = new StringBuffer();
        if (hourCount < 10) {
            hourms.append("0" + hourCount);
        } else {
            hourms.append(hourCount);
        }
        hourms.append(":");
        if (minuCount <  10) {
            hourms.append("0" +  minuCount);
        } else {
            hourms.append(minuCount);
        }
        return hourms.toString();
    }

    /**
     * 新增加一条规则
     */
    private void addRule() {
        // Takes the lowest free id, appends the new rule to the time list, and adds that id to the
        // family rule's references, rebuilt at ruleIndex; with ids 0 and 1 taken, for example, the
        // new rule gets id 2. It needs a non-empty availableIds and a loaded timeRules and
        // familyRule.
        Integer addId = availableIds.get(0);
        Family.TimeRule timeRule = Family.TimeRule.newBuilder().setEnable(enabled)
                .setDesc(desc).setId(addId).setBeginInMin(beginInMin)
                .setEndInMin(endInMin).setWeek(weekDays).build();
        timeRules.add(timeRule);
        Family.TimeGroup timeGroup = Family.TimeGroup.newBuilder().addAllTmRule(timeRules)
                .setTimestamp(System.currentTimeMillis()).build();

        List<Integer> userTimeList = familyRule.getRefTmIdList();
        List<Integer> userTimeList1 = new ArrayList<>();
        userTimeList1.addAll(userTimeList);
        userTimeList1.add(addId);

        // When familyRules is null, timeRules already holds the new rule, but nothing is sent and
        // the screen stays in new mode.
        if (familyRules != null) {
            familyRules.remove(ruleIndex);
            Family.familyRule rule = Family.familyRule.newBuilder().setId(familyRule.getId()).setName(familyRule.getName())
                    .setBlock(familyRule.getBlock()).setTmGrpEnable(familyRule.getTmGrpEnable()).addAllRefUsrId(familyRule.getRefUsrIdList())
                    .addAllRefTmId(userTimeList1).build();
            familyRules.add(ruleIndex, rule);//新增一条规则

            Family.familyGroup familyGroup = Family.familyGroup.newBuilder().addAllFamilyRule(familyRules)
                    .setTimestamp(System.currentTimeMillis()).build();

            presenter.saveTimeGroup(timeGroup);
            presenter.saveFamilyGroup(familyGroup);
            // Later saves on this screen update the rule just added.
            isNew = false;
            this.timeRule = timeRule;
            timeRuleId = addId;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Flips one day: -1 becomes the day's position, which marks it selected, and any other
        // value becomes -1. For example, tapping position 0 stores 0, which buildWeekDays writes
        // as 7.
        if (dayStates.get(position) == -1) {
            dayStates.put(position, position);
        } else {
            dayStates.put(position, -1);
        }
        adapter.setDayStates(dayStates);

    }

    /**
     * 初始化日期滑动状态
     */
    private void initLists() {
        //周日，周一。。。
        weekNames = new ArrayList<String>();
        // Each name's grid position is the day number written into the week string, and position 0
        // is written as 7.
        weekNames.add(getResources().getString(R.string.add_schdule_su));
        weekNames.add(getResources().getString(R.string.add_schdule_m));
        weekNames.add(getResources().getString(R.string.add_schdule_tu));
        weekNames.add(getResources().getString(R.string.add_schdule_w));
        weekNames.add(getResources().getString(R.string.add_schdule_th));
        weekNames.add(getResources().getString(R.string.add_schdule_f));
        weekNames.add(getResources().getString(R.string.add_schdule_sa));
        //24时制
        hours = new ArrayList<String>();
        // Index i holds i padded to two digits, so a wheel index and the value it shows always
        // agree.
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hours.add("0" + i);
            } else {
                hours.add("" + i);
            }
        }
        //分
        minutes = new ArrayList<String>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minutes.add("0" + i);
            } else {
                minutes.add("" + i);
            }
        }

        // Default selection for a new rule: positions 1 to 5 are selected and 0 and 6 are not,
        // which gives the week string '1#2#3#4#5'.
        dayStates.put(0, -1);
        dayStates.put(1, 1);
        dayStates.put(2, 2);
        dayStates.put(3, 3);
        dayStates.put(4, 4);
        dayStates.put(5, 5);
        dayStates.put(6, -1);
    }

    /**
     * True when the string has at least one character that is not whitespace, so ' \t' gives
     * false.
     */
    private boolean hasText(String string) {
        String text = string.replaceAll("\\s", "");
        int length = text.length();
        return length > 0;
    }

    private void initPickerListeners() {
        //滑动小时数
        starHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Each wheel listener pads its index to two digits and joins it with the other
                // stored part. For example, start hour index 7 with startMinute '30' shows 07:30.
                if (index < 10) {
                    startHour = "0" + index;
                } else {
                    startHour = "" + index;
                }
                pickedTime = startHour + ":" + startMinute;
                tvAddStart.setText(pickedTime); //开始时间
            }

        });
        //滑动分钟数
        startMinu.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (index < 10) {
                    startMinute = "0" + index;
                } else {
                    startMinute = "" + index;
                }
                pickedTime = startHour + ":" + startMinute;
                tvAddStart.setText(pickedTime);//开始时间
            }
        });

        endHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (index < 10) {
                    endHourText = "0" + index;
                } else {
                    endHourText = "" + index;
                }
                pickedTime = endHourText + ":" + endMinute;
                tvAddEnd.setText(pickedTime); //结束时间
            }
        });

        endMinu.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (index < 10) {
                    endMinute = "0" + index;
                } else {
                    endMinute = "" + index;
                }
                pickedTime = endHourText + ":" + endMinute;
                tvAddEnd.setText(pickedTime);//结束时间
            }

        });

        mSchduleName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The save button is enabled whenever the name is not empty. A name of only spaces
                // still enables it, and hasText rejects that name when saving.
                if (editable.toString().length() > 0) {
                    mSchduleSave.setEnabled(true);
                } else {
                    mSchduleSave.setEnabled(false);
                }
            }
        });

    }

    /**
     * 滑动时间
     *
     * @param timeText
     */
    private void setStartTime(String timeText) {
        // Moves the start wheels to the time given as HH:MM text and stores both padded parts;
        // empty text counts as 00:00. Text without a colon or with characters that are not digits
        // makes the parsing throw.
        if (timeText.equals("")) {
            timeText = "00:00";
        }
        String[] times = timeText.split(":");
        int hour = Integer.valueOf(times[0]);
        int minute = Integer.valueOf(times[1]);
        starHour.setCurrentItem(hour);
        startMinu.setCurrentItem(minute);

        if (hour < 10) {
            startHour = "0" + hour;
        } else {
            startHour = "" + hour;
        }
        if (minute < 10) {
            startMinute = "0" + minute;
        } else {
            startMinute = "" + minute;
        }
    }

    /**
     * Works like setStartTime, but sets the end wheels and fills endHourText and endMinute.
     */
    private void setEndTime(String timeText) {
        if (timeText.equals("")) {
            timeText = "00:00";
        }
        String[] times = timeText.split(":");
        int hour = Integer.valueOf(times[0]);
        int minute = Integer.valueOf(times[1]);
        endHour.setCurrentItem(hour);
        endMinu.setCurrentItem(minute);
        if (hour < 10) {
            endHourText = "0" + hour;
        } else {
            endHourText = "" + hour;
        }
        if (minute < 10) {
            endMinute = "0" + minute;
        } else {
            endMinute = "" + minute;
        }
    }

    /**
     * 10：00 滑动解析成600分钟
     */
    private int toMinutes(String timeText) {
        // Hours and minutes are not range-checked, so '25:70' gives 1570.
        if (timeText.equals("")) {
            timeText = "00:00";
        }
        String[] times = timeText.split(":");
        int hour = Integer.valueOf(times[0]); //小时数
        int minute = Integer.valueOf(times[1]);//分
        return hour * 60 + minute;
    }

    /**
     * Clears all seven days, then selects each number of the '#'-separated string at its own
     * position, mapping 7 to position 0; for example, '7#3' selects positions 0 and 3. An empty
     * string splits into one empty piece, so Integer.valueOf throws for it.
     */
    private void parseWeekDays(String weekDays) {
        dayStates.put(0, -1);
        dayStates.put(1, -1);
        dayStates.put(2, -1);
        dayStates.put(3, -1);
        dayStates.put(4, -1);
        dayStates.put(5, -1);
        dayStates.put(6, -1);
        String[] days = weekDays.split("#");
        for (int i = 0; i < days.length; i++) {
            int day = Integer.valueOf(days[i]);
            if (day == 7) {
                dayStates.put(0, 0);
            } else {
                dayStates.put(day, day);
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // While a finger is on a wheel, the parent is asked not to intercept touches, so a
        // vertical drag turns the wheel instead of scrolling the page; the request is lifted on
        // ACTION_UP. Returning false lets the wheel handle the event itself.
        if (view.getId() == R.id.star_picker_hour || view.getId() == R.id.start_picker_minu || view.getId() == R.id.end_picker_hour || view.getId() == R.id.end_picker_minu) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both lists are reloaded on every resume, and their results arrive in showTimeRules and
        // showFamilyRules.
        presenter.loadTimeRules();
        presenter.loadFamilyRules();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
        // Shows or hides the settings to match the switch. Turning it off saves at once, as a new
        // or an updated rule, but only while toggleCount is 0 or below; turning it on never saves.
        // Every call lowers toggleCount by one at the end.
        enabled = on;
        if (enabled) {
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.GONE);
            if (toggleCount <= 0) {
                ControlConnectDeviceActivity.needRefresh=true;
                if (isNew) {
                    addRule();
                } else {
                    updateRule();
                }
            }
        }
        toggleCount--;
    }


    /**
     * 更新规则
     */
    private void updateRule() {
        // Replaces timeRule at its own position with a rule built from the current fields and the
        // same id, then sends both groups; the family group goes out unchanged, since an edit
        // keeps the same id in its references. timeRule must equal an entry of timeRules, as it
        // does after showTimeRules finds it by id.
        if (timeRules == null) return;
        if (familyRules == null) return;
        int index = timeRules.indexOf(timeRule);
        Family.TimeRule rule = Family.TimeRule.newBuilder().setDesc(desc).setEnable(enabled).setBeginInMin(beginInMin).setEndInMin(endInMin).setWeek(weekDays).setId(timeRule.getId()).build();
        timeRules.remove(index);
        timeRules.add(index, rule);//到原处
        // Later updates on this screen then find this new object in the list.
        timeRule = rule;

        Family.TimeGroup timeGroup = Family.TimeGroup.newBuilder().addAllTmRule(timeRules).setTimestamp(System.currentTimeMillis()).build();
        Family.familyGroup familyGroup = Family.familyGroup.newBuilder().addAllFamilyRule(familyRules).setTimestamp(System.currentTimeMillis()).build();
        presenter.saveTimeGroup(timeGroup);
        presenter.saveFamilyGroup(familyGroup);
    }

    /**
     * 将选中的星期用#拼接成一个string
     */
    private void buildWeekDays() {
        // Walks positions 0 to 6, appends each selected day followed by '#', writing position 0 as
        // 7, and then drops the last '#'. For example, positions 0, 2 and 6 selected give '7#2#6',
        // and no selection gives an empty string, which the save button rejects.
        StringBuffer buffer1 = new StringBuffer();
        for (int i = 0; i < dayStates.size(); i++) {
            int state = dayStates.get(i);//从日期保存状态中取
            if (state == 0) {
                buffer1.append("7#");
            } else if (state != -1) {
                buffer1.append(state + "#");
            }
        }
        String string = buffer1.toString();
        if (string.length() == 0) {
            weekDays = "";
        } else {
            weekDays = string.substring(0, string.length() - 1);
        }

    }

    /**
     * 星期选择适配器
     */
    public class ScheduleAdapter extends BaseAdapter {

        private List<String> weeks;
        /**
         * setDayStates replaces this empty map with the activity's map; the empty one is used only
         * before that call.
         */
        private SparseIntArray dayStates = new SparseIntArray(7);
        private Context context;

        public ScheduleAdapter(List<String> weeks, Context context) {
            this.weeks = weeks;
            this.context = context;
        }

        /**
         * Stores the given map by reference and redraws every cell.
         */
        public void setDayStates(SparseIntArray dayStates) {
            this.dayStates = dayStates;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return weeks.size();
        }

        @Override
        public Object getItem(int position) {
            return weeks.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the holder kept in a recycled view's tag, hides the divider on the last cell,
            // and paints a day orange when its state equals its position, which means it is
            // selected.
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.ms_grid_item, parent, false);
                holder = new ViewHolder(convertView);
            } else
                holder = (ViewHolder) convertView.getTag();
            String week = weeks.get(position);
            if (position == weeks.size() - 1)//最后一项隐藏分割线
                holder.divider.setVisibility(View.GONE);
            else
                holder.divider.setVisibility(View.VISIBLE);
            holder.dayText.setText(week);
            // SparseIntArray returns 0 for a missing key, so a missing position 0 would read as
            // selected.
            if (dayStates.get(position) == position) {
                holder.dayText.setTextColor(parent.getResources().getColor(R.color.basic_orange_bg));
            } else
                holder.dayText.setTextColor(parent.getResources().getColor(R.color.mesh_guide_textview_color));

            return convertView;
        }

        class ViewHolder {
            TextView dayText;
            View divider;

            /**
             * The holder stores itself as the view's tag, and getView reads it back when a view is
             * recycled.
             */
            public ViewHolder(View convertView) {
                dayText = (TextView) convertView.findViewById(R.id.grid_item_tv);
                divider = convertView.findViewById(R.id.grid_item_line);
                convertView.setTag(this);
            }
        }
    }
}
