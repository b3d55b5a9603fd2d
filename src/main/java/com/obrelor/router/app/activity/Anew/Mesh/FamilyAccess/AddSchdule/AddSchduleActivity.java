/*
 * Lets the user create or edit one time rule inside a family access rule and saves it through the
 * presenter: its name, on/off state, start and end time, and week days. init reads the IS_NEW
 * extra to choose add or edit mode; in edit mode the TIME_RULE extra supplies the rule. onResume
 * asks the presenter for the time group and the family group. showTimeRules and showFamilyRules
 * copy them into local lists, work out unused time rule ids, and find the family rule whose id
 * matches the cached current id. Add, update and delete each rebuild the whole time group and
 * family group with fresh timestamps and hand both to the presenter, whose onSaved callback closes
 * the screen.
 */
package com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess.AddSchdule;

import com.obrelor.router.network.net.util.Utils;

import android.content.Context;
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess.MeshDataCache;
import com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess.ControlConnectDeviceActivity;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.old.router.view.LoopWheel.adapter.ArrayWheelAdapter;
import com.obrelor.old.router.view.LoopWheel.listener.OnItemSelectedListener;
import com.obrelor.old.router.view.LoopWheel.lib.WheelView;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * The activity is its own listener for clicks, touches, grid item clicks and the enable switch.
 * One onClick therefore dispatches by view id across the toolbar, the popup delete button, the
 * save button and the two time rows.
 */
public class AddSchduleActivity extends BaseActivity<AddSchduleContract.ScheduleItem>
        implements View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener, AddSchduleContract.AddSchduleView {
    @Bind(R.id.tlb_enable_switch)
    ToggleButton mEnableSwitch;
    @Bind(R.id.tv_schdule_name)
    EditText mSchduleName;
    @Bind(R.id.tv_add_start)
    TextView tvAddStart;
    @Bind(R.id.start_layout)
    LinearLayout startLayout;
    @Bind(R.id.tv_add_end)
    TextView tvAddEnd;
    @Bind(R.id.end_layout)
    LinearLayout endLayout;
    @Bind(R.id.select_time_layout)
    RelativeLayout selectTimeLayout;
    @Bind(R.id.btn_schdule_save)
    Button mSchduleSave;
    @Bind(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.iv_bar_menu)
    ImageView ivBarMenu;
    @Bind(R.id.maintance_list)
    GridView maintanceList;
    @Bind(R.id.star_picker_hour)
    WheelView starHour;
    @Bind(R.id.start_picker_minu)
    WheelView startMinu;
    @Bind(R.id.start_picker_layout)
    LinearLayout startPickerLayout;
    @Bind(R.id.end_picker_hour)
    WheelView endHour;
    @Bind(R.id.end_picker_minu)
    WheelView endMinu;
    @Bind(R.id.end_picker_layout)
    LinearLayout endPickerLayout;
    @Bind(R.id.content_layout)
    LinearLayout contentLayout;
    /**
     * Labels for the seven-cell day grid, read from a string array. Grid position 0 is the day
     * written as 7 in the week string.
     */
    private List<String> weekNames;
    /**
     * Two-digit labels "00" to "23" and "00" to "59" serve as wheel items, so a wheel's item index
     * equals its hour or minute value.
     */
    private List<String> hourNames;
    private List<String> minuteNames;
    /**
     * Working copies of the lists the presenter delivers. Add, update and delete edit these copies
     * and resend them whole. They stay null until the presenter answers, and the save methods
     * check for that.
     */
    private List<Family.TimeRule> timeRules;
    private List<Family.familyRule> familyRules;
    private PopupWindow headerPopup;
    /**
     * Position of currentRule inside familyRules. It is used to swap that entry in place when its
     * referenced time ids change.
     */
    private int ruleIndex;

    /**
     * Selected day numbers joined by '#'. For example, the default grid selection gives
     * "1#2#3#4#5", and grid position 0 is written as 7.
     */
    private String weekValue;
    private String scheduleName;
    /**
     * Id of the family rule being edited. It is taken from MeshDataCache in init and matched
     * against the list in showFamilyRules.
     */
    private int familyId;
    /**
     * Id of the time rule under edit. showTimeRules uses it to pick the fresh copy of that rule
     * out of the presenter's data.
     */
    private int timeRuleId;
    /**
     * Start and end as minutes after midnight; for example, 08:30 is stored as 510.
     */
    private int beginMinute;
    private int endMinute;
    private boolean enabled;
    /**
     * True in add mode. addSchedule clears it once it has sent a new rule.
     */
    private boolean isNew = false;
    private Family.familyRule currentRule;
    private Family.TimeRule currentTimeRule;
    /**
     * Ids from 0 to 59 that no current time rule uses, in ascending order. addSchedule takes the
     * first one.
     */
    private List<Integer> freeTimeIds;
    private WeekAdapter weekAdapter;
    /**
     * Maps each grid position to itself when selected and to -1 when not. initLists and parseWeek
     * fill all seven keys 0 to 6, which buildWeekValue relies on when it walks keys by count. The
     * adapter holds this same instance.
     */
    private SparseIntArray selectedDays = new SparseIntArray();
    /**
     * Two-digit hour and minute parts of the picked times. Each wheel listener updates one part
     * and rebuilds its row's label from both parts.
     */
    private String startHourText;
    private String startMinuteText;
    private String endHourText;
    private String endMinuteText;
    private String timeText;

    /**
     * Removes every ';' from the name. replaceAll takes a regex, and ';' has no special meaning
     * there.
     */
    private String stripSemicolons(String s) {
        return s.contains(";") ? s.replaceAll(";", "") : s;
    }

    /**
     * Shows the delete popup at the top right of the window, pushed down by the status bar height.
     * The popup's delete button reports to this activity's onClick, which handles it as
     * header_delete.
     */
    private void showHeaderPopup(View v) {
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.mesh_popup_header_delete, null);
        headerPopup = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        headerPopup.setBackgroundDrawable(new BitmapDrawable());
        // 设置点击外部消失
        headerPopup.setOutsideTouchable(true);
        headerPopup.setFocusable(true);
        Button btnDelete = (Button) contentView.findViewById(R.id.header_delete);
        btnDelete.setOnClickListener(this);

        // The status bar height comes from the platform's dimen resource. When the lookup returns
        // 0, the offset stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        //根据资源ID获取响应的尺寸值
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        headerPopup.showAtLocation(v, Gravity.TOP | Gravity.RIGHT, 0, statusBarHeight);
    }

    /**
     * Turns minutes after midnight into zero-padded "HH:mm". For example, 545 gives h=9 and m=5,
     * so the result is "09:05"; this is the inverse of toMinutes.
     */
    private String formatMinutes(int minutes) {
        int h = minutes / 60;
        int m = minutes % 60;
        StringBuffer sb = new StringBuffer();
        if (h < 10) {
            sb.append("0" + h);
        } else {
            sb.append(h);
        }
        sb.append(":");
        if (m < 10) {
            sb.append("0" + m);
        } else {
            sb.append(m);
        }

        return sb.toString();
    }

    /**
     * True when at least one non-whitespace character remains, so a name made only of spaces is
     * rejected on save.
     */
    private boolean hasNonWhitespace(String s) {
        String noWsString = s.replaceAll("\\s", "");
        return noWsString.length() > 0;
    }

    /**
     * @param week 解析week
     */
    private void parseWeek(String week) {
        // Starts with all seven positions unselected, then marks each '#'-separated day number.
        // For example, "1#3#7" selects positions 1, 3 and 0.
        selectedDays.put(0, -1);
        selectedDays.put(1, -1);
        selectedDays.put(2, -1);
        selectedDays.put(3, -1);
        selectedDays.put(4, -1);
        selectedDays.put(5, -1);
        selectedDays.put(6, -1);
        String[] split = week.split("#");
        for (int i = 0; i < split.length; i++) {
            int day = Integer.valueOf(split[i]);
            // 7 对应下标 0
            if (day == 7) {
                selectedDays.put(0, 0);
            } else {
                selectedDays.put(day, day);
            }
        }

    }

    /**
     * Moves the start wheels to the hour and minute of an "HH:mm" text and records their two-digit
     * parts. A later move of only one wheel then rebuilds the label with the other part intact. An
     * empty text counts as 00:00.
     */
    private void setStartTime(String time) {
        time = time.equals("") ? "00:00" : time;
        String[] split = time.split(":");
        int h = Integer.valueOf(split[0]);
        int m = Integer.valueOf(split[1]);
        starHour.setCurrentItem(h);
        startMinu.setCurrentItem(m);
        if (h < 10) {
            startHourText = "0" + h;
        } else {
            startHourText = "" + h;
        }
        if (m < 10) {
            startMinuteText = "0" + m;
        } else {
            startMinuteText = "" + m;
        }
    }

    /**
     * Does the same as setStartTime for the end wheels and the end text parts.
     */
    private void setEndTime(String time) {
        time = time.equals("") ? "00:00" : time;
        String[] split = time.split(":");
        int h = Integer.valueOf(split[0]);
        int m = Integer.valueOf(split[1]);
        endHour.setCurrentItem(h);
        endMinu.setCurrentItem(m);
        if (h < 10) {
            endHourText = "0" + h;
        } else {
            endHourText = "" + h;
        }
        if (m < 10) {
            endMinuteText = "0" + m;
        } else {
            endMinuteText = "" + m;
        }
    }

    /**
     * Parses "HH:mm" into minutes after midnight: "09:05" gives 9*60+5 = 545, and an empty text
     * counts as 0.
     */
    private int toMinutes(String time) {
        time = time.equals("") ? "00:00" : time;
        String[] split = time.split(":");
        int h = Integer.valueOf(split[0]);
        int m = Integer.valueOf(split[1]);
        return h * 60 + m;
    }

    /**
     * Must run after ButterKnife.bind, because it reads and configures the bound views. In add
     * mode the starting values come from what the layout shows. In edit mode they come from the
     * TIME_RULE extra through loadRule, and showTimeRules can reload them later.
     */
    private void init() {
        initLists();
        familyId = MeshDataCache.getCurrentRuleId();
        isNew = getIntent().getBooleanExtra("IS_NEW", false);
        freeTimeIds = new ArrayList<>();

        starHour.setAdapter(new ArrayWheelAdapter<>(hourNames));
        startMinu.setAdapter(new ArrayWheelAdapter<>(minuteNames));
        endHour.setAdapter(new ArrayWheelAdapter<>(hourNames));
        endMinu.setAdapter(new ArrayWheelAdapter<>(minuteNames));

        weekAdapter = new WeekAdapter(weekNames, this);
        maintanceList.setAdapter(weekAdapter);
        // Shows the default selection from initLists, positions 1 to 5, before any rule is loaded.
        weekAdapter.updateSelection(selectedDays);

        if (isNew) {
            ivBarMenu.setVisibility(View.GONE);
            tvTitleName.setText(R.string.add_schdule_title);
            // A new rule starts from whatever times the two labels hold at first, turned into
            // minutes here and pushed onto the wheels below.
            beginMinute = toMinutes(tvAddStart.getText().toString());
            endMinute = toMinutes(tvAddEnd.getText().toString());
            setStartTime(tvAddStart.getText().toString());
            setEndTime(tvAddEnd.getText().toString());
            enabled = mEnableSwitch.isChecked();
            scheduleName = mSchduleName.getText().toString();
            // With the default selection this gives "1#2#3#4#5".
            buildWeekValue();

            if (enabled) {
                contentLayout.setVisibility(View.VISIBLE);
            } else {
                contentLayout.setVisibility(View.GONE);
            }
        } else {
            // In edit mode the rule arrives as a Serializable extra. Its id is kept so that the
            // newer copy in showTimeRules can replace it.
            currentTimeRule = (Family.TimeRule) getIntent().getSerializableExtra("TIME_RULE");
            timeRuleId = currentTimeRule.getId();
            ivBarMenu.setVisibility(View.VISIBLE);
            tvTitleName.setText(R.string.add_schdule_alter);
            loadRule();
        }

        // Listeners are attached after loadRule has set the switch during init, so that setChecked
        // call does not reach onCheckedChanged.
        setClickListeners();
        bindPickerListeners();
    }

    private void initLists() {
        weekNames = new ArrayList<>();
        hourNames = new ArrayList<>();
        minuteNames = new ArrayList<>();
        weekNames.addAll(Arrays.asList(getResources().getStringArray(R.array.mesh_week)));
        // Two-digit labels, so wheel index i both shows and means the value i.
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hourNames.add("0" + i);
            } else {
                hourNames.add("" + i);
            }
        }
        for (int j = 0; j < 60; j++) {
            if (j < 10) {
                minuteNames.add("0" + j);
            } else {
                minuteNames.add("" + j);
            }
        }
        // Default selection for a new rule: positions 1 to 5 on, positions 0 and 6 off.
        selectedDays.put(0, -1);
        selectedDays.put(1, 1);
        selectedDays.put(2, 2);
        selectedDays.put(3, 3);
        selectedDays.put(4, 4);
        selectedDays.put(5, 5);
        selectedDays.put(6, -1);
    }

    private void bindPickerListeners() {
        // Each wheel updates its own part and redraws its row's label from both stored parts. For
        // example, picking hour 7 while the minute part is "30" shows "07:30". The other part must
        // already be set, by setStartTime, setEndTime or an earlier pick.
        starHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (index < 10) {
                    startHourText = "0" + index;
                } else {
                    startHourText = "" + index;
                }
                timeText = startHourText + ":" + startMinuteText;
                tvAddStart.setText(timeText);
            }
        });
        startMinu.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (index < 10) {
                    startMinuteText = "0" + index;
                } else {
                    startMinuteText = "" + index;
                }
                timeText = startHourText + ":" + startMinuteText;
                tvAddStart.setText(timeText);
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
                timeText = endHourText + ":" + endMinuteText;
                tvAddEnd.setText(timeText);
            }
        });
        endMinu.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (index < 10) {
                    endMinuteText = "0" + index;
                } else {
                    endMinuteText = "" + index;
                }
                timeText = endHourText + ":" + endMinuteText;
                tvAddEnd.setText(timeText);
            }
        });
    }

    private void setClickListeners() {
        // Touch listeners let onTouch keep a scrolling parent from taking the wheels' drags.
        starHour.setOnTouchListener(this);
        startMinu.setOnTouchListener(this);
        endMinu.setOnTouchListener(this);
        endHour.setOnTouchListener(this);
        endLayout.setOnClickListener(this);
        startLayout.setOnClickListener(this);
        ivGrayBack.setOnClickListener(this);
        mSchduleSave.setOnClickListener(this);
        ivBarMenu.setOnClickListener(this);
        mEnableSwitch.setOnCheckedChangeListener(this);
        maintanceList.setOnItemClickListener(this);
    }

    /**
     * Copies currentTimeRule into the fields and views: the switch, the content visibility, the
     * name, both time labels and wheels, and the day grid.
     */
    private void loadRule() {
        enabled = currentTimeRule.getEnable();
        beginMinute = currentTimeRule.getBeginInMin();
        endMinute = currentTimeRule.getEndInMin();
        scheduleName = currentTimeRule.getDesc();
        weekValue = currentTimeRule.getWeek();
        if (enabled) {
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.GONE);
        }
        // enabled is assigned before setChecked. If the listener is already attached,
        // onCheckedChanged therefore sees no change and saves nothing.
        mEnableSwitch.setChecked(enabled);
        mSchduleName.setText(scheduleName);
        tvAddStart.setText(formatMinutes(beginMinute));
        tvAddEnd.setText(formatMinutes(endMinute));
        setStartTime(tvAddStart.getText().toString());
        setEndTime(tvAddEnd.getText().toString());
        parseWeek(weekValue);
        weekAdapter.updateSelection(selectedDays);
    }

    /**
     * Removes the current time rule from the time list and its id from the family rule's
     * referenced ids, then sends both groups. It does nothing until both lists have arrived from
     * the presenter.
     */
    private void deleteSchedule() {
        if (timeRules == null || familyRules == null) return;
        // Removal matches by equals against the rule that showTimeRules or updateSchedule last set
        // as current.
        timeRules.remove(currentTimeRule);
        Family.TimeGroup timeGroup = Family.TimeGroup.newBuilder()
                .addAllTmRule(timeRules)
                .setTimestamp(System.currentTimeMillis())
                .build();
        // The referenced ids are copied into a new list before any are removed; the rebuilt rule
        // takes that edited copy.
        List<Integer> refTmIdList = currentRule.getRefTmIdList();
        List<Integer> timeIds = new ArrayList<>();
        timeIds.addAll(refTmIdList);
        Iterator iterator = timeIds.iterator();

        // Every occurrence of the id is removed, not only the first.
        while (iterator.hasNext()) {
            int timeId = (Integer) iterator.next();
            if (timeId == currentTimeRule.getId()) {
                iterator.remove();
            }
        }
        // A built message cannot be edited, so the family rule is rebuilt with the same fields and
        // the new id list, then put back at ruleIndex to keep the list order.
        familyRules.remove(ruleIndex);
        Family.familyRule familyRule = Family.familyRule.newBuilder()
                .setId(currentRule.getId())
                .setName(currentRule.getName())
                .setBlock(currentRule.getBlock())
                .setTmGrpEnable(currentRule.getTmGrpEnable())
                .addAllRefUsrId(currentRule.getRefUsrIdList())
                .addAllRefTmId(timeIds)
                .build();
        familyRules.add(ruleIndex, familyRule);
        Family.familyGroup familyGroup = Family.familyGroup.newBuilder()
                .addAllFamilyRule(familyRules).setTimestamp(System.currentTimeMillis()).build();
        presenter.saveTimeGroup(timeGroup);
        presenter.saveFamilyGroup(familyGroup);
    }

    /**
     * Creates a time rule with the lowest free id, appends it to the time list, adds its id to the
     * current family rule's references and sends both groups. It needs familyRules loaded and at
     * least one free id; otherwise nothing is built or sent.
     */
    private void addSchedule() {
        if (familyRules != null) {
            if (freeTimeIds.size() > 0) {
                Integer timeId = freeTimeIds.get(0);
                Family.TimeRule timeRule = Family.TimeRule.newBuilder().setEnable(enabled)
                        .setDesc(scheduleName)
                        .setId(timeId)
                        .setBeginInMin(beginMinute)
                        .setEndInMin(endMinute)
                        .setWeek(weekValue)
                        .build();
                timeRules.add(timeRule);
                Family.TimeGroup timeGroup = Family.TimeGroup.newBuilder()
                        .addAllTmRule(timeRules)
                        .setTimestamp(System.currentTimeMillis())
                        .build();
                List<Integer> refTmIdList = currentRule.getRefTmIdList();
                List<Integer> timeIds = new ArrayList<>();
                timeIds.addAll(refTmIdList);
                // For example, references [0, 2] with free ids [1, 3, ...] give the new rule id 1
                // and references [0, 2, 1].
                timeIds.add(timeId);
                if (familyRules != null) {
                    familyRules.remove(ruleIndex);
                    Family.familyRule familyRule = Family.familyRule.newBuilder()
                            .setId(currentRule.getId())
                            .setName(currentRule.getName())
                            .setBlock(currentRule.getBlock())
                            .setTmGrpEnable(currentRule.getTmGrpEnable())
                            .addAllRefUsrId(currentRule.getRefUsrIdList())
                            .addAllRefTmId(timeIds)
                            .build();
                    familyRules.add(ruleIndex, familyRule);
                    Family.familyGroup familyGroup = Family.familyGroup.newBuilder()
                            .addAllFamilyRule(familyRules).setTimestamp(System.currentTimeMillis()).build();
                    presenter.saveTimeGroup(timeGroup);
                    presenter.saveFamilyGroup(familyGroup);
                    // Later saves on this screen update the rule just added.
                    isNew = false;
                    currentTimeRule = timeRule;
                    timeRuleId = timeId;
                }
            }
        }
    }

    /**
     * The inverse of parseWeek. It walks positions 0 to 6, writes each selected one with position
     * 0 as 7, then drops the trailing '#'. For example, positions 0, 1 and 5 give "7#1#5". No
     * selection gives an empty string, which the save button rejects.
     */
    private void buildWeekValue() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < selectedDays.size(); i++) {
            int day = selectedDays.get(i);
            if (day == 0) {
                sb.append("7#");
            } else if (day != -1) {
                sb.append(day + "#");
            }
        }
        String s = sb.toString();
        if (s.length() == 0) {
            weekValue = "";
        } else {
            weekValue = s.substring(0, s.length() - 1);
        }
    }

    /**
     * Rebuilds the current time rule from the edited fields with the same id, swaps it in at its
     * old position and resends both groups. The family group goes out with its lists unchanged,
     * since the referenced ids stay the same.
     */
    private void updateSchedule() {
        if (timeRules != null && familyRules != null) {
            int index = timeRules.indexOf(currentTimeRule);
            Family.TimeRule timeRule = Family.TimeRule.newBuilder()
                    .setDesc(scheduleName)
                    .setEnable(enabled)
                    .setBeginInMin(beginMinute)
                    .setEndInMin(endMinute)
                    .setWeek(weekValue)
                    .setId(currentTimeRule.getId())
                    .build();
            // Replacing at the same index keeps the rule order. currentTimeRule now points at the
            // new message, so a later update or delete finds it in the list.
            if (index >= 0) {
                timeRules.remove(index);
                timeRules.add(index, timeRule);
                currentTimeRule = timeRule;
            }
            Family.TimeGroup timeGroup = Family.TimeGroup.newBuilder()
                    .addAllTmRule(timeRules).setTimestamp(System.currentTimeMillis()).build();
            Family.familyGroup familyGroup = Family.familyGroup.newBuilder()
                    .addAllFamilyRule(familyRules).setTimestamp(System.currentTimeMillis()).build();
            presenter.saveTimeGroup(timeGroup);
            presenter.saveFamilyGroup(familyGroup);
        }
    }

    /**
     * 绑定P
     */
    @Override
    protected void initPresenter() {
        presenter = new AddSchdulePresenter(this);
    }

    @Override
    public void onSelectedIndex(int index) {
    }

    @Override
    public void showItem(AddSchduleContract.ScheduleItem item) {
    }

    @Override
    public void navigateTo(Class cls) {
    }

    /**
     * Results are ignored once the activity is finishing.
     */
    @Override
    public void showTimeRules(List<Family.TimeRule> timeRules) {
        if (isFinishing()) {
            return;
        }
        this.timeRules = new ArrayList<>();
        this.timeRules.addAll(timeRules);
        List<Integer> ids = new ArrayList<>();
        for (Family.TimeRule timeRule : this.timeRules) {
            ids.add(timeRule.getId());
        }

        freeTimeIds.clear();
        // Ids 0 to 59 that no rule holds become free. For example, rules with ids 0, 1 and 3 leave
        // [2, 4, 5, ..., 59].
        for (int i = 0; i < 60; i++) {
            if (!ids.contains(i)) {
                freeTimeIds.add(i);
            }
        }

        // In edit mode the rule with timeRuleId is taken from the fresh list and shown again,
        // which replaces whatever the views held.
        if (!isNew) {
            for (Family.TimeRule tmRule : this.timeRules) {
                if (timeRuleId == tmRule.getId()) {
                    currentTimeRule = tmRule;
                    break;
                }
            }
            loadRule();
        }
    }

    /**
     * Reached through the text watcher the binder adds. It cuts the Editable at the position
     * Utils.editTextFilter returns for a limit of 32, strips semicolons, and enables save only
     * while text remains.
     */
    @OnTextChanged(value = R.id.tv_schdule_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        int lenLimit = Utils.editTextFilter(32, editable.toString());
        editable.delete(lenLimit, editable.length());

        String text = mSchduleName.getText().toString();
        String noSemicolons = stripSemicolons(text);
        if (!text.equals(noSemicolons)) {
            // setText runs this watcher again; the second pass finds no semicolons and stops.
            // setSelection then puts the cursor back at the end.
            mSchduleName.setText(noSemicolons);
            mSchduleName.setSelection(noSemicolons.length());
        }

        // Whitespace-only names still enable the button here; the save click rejects them.
        if (!TextUtils.isEmpty(noSemicolons)) {
            mSchduleSave.setEnabled(true);
        } else {
            mSchduleSave.setEnabled(false);
        }
    }

    /**
     * Keeps a copy of the family rules and remembers the one whose id is familyId, along with its
     * index. With no match, currentRule and ruleIndex keep their earlier values.
     */
    @Override
    public void showFamilyRules(List<Family.familyRule> familyRules) {
        if (isFinishing()) {
            return;
        }
        this.familyRules = new ArrayList<>();
        this.familyRules.addAll(familyRules);
        for (Family.familyRule familyRule : this.familyRules) {
            if (familyId == familyRule.getId()) {
                currentRule = familyRule;
                ruleIndex = this.familyRules.indexOf(currentRule);
                return;
            }
        }

    }

    @Override
    public void hideLoading() {
    }

    /**
     * Closes the progress dialog opened on save and leaves the screen.
     */
    @Override
    public void onSaved() {
        hideSaveDialog();
        finish();
    }

    /**
     * Turning the switch off saves at once, by add or update, with the current field values,
     * without pressing save. Turning it on only shows the content area. The comparison skips calls
     * where the state already matches, such as loadRule's setChecked. Each off-save also sets the
     * static needRefresh flag on ControlConnectDeviceActivity.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (enabled != checked) {
            enabled = checked;
            if (enabled == false) {
                ControlConnectDeviceActivity.needRefresh = true;
                if (isNew) {
                    addSchedule();
                } else {
                    updateSchedule();
                }
            }
        }

        if (enabled) {
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // This is the delete button in the header popup; the popup is dismissed after both
            // groups are sent.
            case R.id.header_delete:
                ControlConnectDeviceActivity.needRefresh = true;
                deleteSchedule();
                if (headerPopup != null) {
                    headerPopup.dismiss();
                }
                break;
            case R.id.iv_bar_menu:
                showHeaderPopup(ivBarMenu);
                break;
            case R.id.iv_gray_back:
                finish();
                break;
            case R.id.btn_schdule_save:
                // Save reads the name and days from the views and checks the name first, then the
                // days. Only then does it convert both time labels to minutes.
                scheduleName = mSchduleName.getText().toString();
                buildWeekValue();
                if (!hasNonWhitespace(scheduleName)) {
                    CustomToast.ShowCustomToast(R.string.add_schdule_empty_rule);
                    return;
                }
                if (weekValue.equals("")) {
                    CustomToast.ShowCustomToast(R.string.timepicker_tip_date_invalid);
                } else {
                    ControlConnectDeviceActivity.needRefresh = true;
                    beginMinute = toMinutes(tvAddStart.getText().toString());
                    endMinute = toMinutes(tvAddEnd.getText().toString());
                    // The dialog opened here is closed by onSaved.
                    showSaveDialog();
                    if (!isNew) {
                        updateSchedule();
                    } else {
                        addSchedule();
                    }
                }
                break;
            case R.id.start_layout:
                // The row tag toggles its picker: "0" opens this picker and closes the other,
                // while any other tag, including none, closes both. Bold marks the row whose
                // picker is open.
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
            case R.id.end_layout:
                // Mirrors the start row, for the end picker.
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
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bind must follow setContentView so the views exist, and init must follow bind.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_add_schdule);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Tapping a cell flips its position between itself and -1, then redraws the grid.
        // weekValue is not rebuilt until save.
        if (selectedDays.get(i) == -1) {
            selectedDays.put(i, i);
        } else {
            selectedDays.put(i, -1);
        }
        weekAdapter.updateSelection(selectedDays);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests both groups on every resume. The lists that add, update and delete need stay
        // null until showTimeRules and showFamilyRules fill them.
        presenter.requestTimeGroup();
        presenter.requestFamilyGroup();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // While a finger is on one of the four wheels, the parent may not intercept touches, so a
        // scrolling container cannot take the drag. ACTION_UP hands control back. Returning false
        // lets the wheel still handle the event.
        if (view.getId() == R.id.star_picker_hour || view.getId() == R.id.start_picker_minu
                || view.getId() == R.id.end_picker_hour
                || view.getId() == R.id.end_picker_minu) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    /**
     * Grid adapter for the day labels. It holds the activity's selection array by reference and
     * marks a cell selected when the array maps its position to itself.
     */
    public class WeekAdapter extends BaseAdapter {
        private List<String> weekDays;
        private Context context;
        private SparseIntArray selected = new SparseIntArray(7);

        public WeekAdapter(List<String> weekDays, Context context) {
            this.weekDays = weekDays;
            this.context = context;
        }

        public void updateSelection(SparseIntArray selected) {
            this.selected = selected;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return weekDays.size();
        }

        @Override
        public Object getItem(int i) {
            return weekDays.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ItemHolder itemHolder = null;
            // A new cell builds a holder that stores itself as the view's tag; a recycled cell
            // reads that holder back.
            if (view == null) {
                view = LayoutInflater.from(context)
                        .inflate(R.layout.ms_grid_item, viewGroup, false);
                itemHolder = new ItemHolder(view);
            } else {
                itemHolder = (ItemHolder) view.getTag();
            }

            String week = this.weekDays.get(i);

            // The last cell hides its divider line.
            if (i == weekDays.size() - 1) {
                itemHolder.divider.setVisibility(View.GONE);
            } else {
                itemHolder.divider.setVisibility(View.VISIBLE);
            }

            itemHolder.text.setText(week);

            // Selected cells are shown orange and bold. Position 0 counts as selected when it maps
            // to 0, which is how day 7 is held.
            if (selected.get(i) == i) {
                itemHolder.text.setTextColor(viewGroup.getResources()
                        .getColor(R.color.basic_orange_bg));
                itemHolder.text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                itemHolder.text.setTextColor(viewGroup.getResources()
                        .getColor(R.color.mesh_guide_textview_color));
                itemHolder.text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            }
            return view;
        }

        class ItemHolder {
            TextView text;
            View divider;

            public ItemHolder(View view) {
                text = (TextView) view.findViewById(R.id.grid_item_tv);
                divider = view.findViewById(R.id.grid_item_line);
                view.setTag(this);
            }
        }
    }
}
