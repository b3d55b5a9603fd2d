/*
 * Shows and edits the time rules of one family group on the router. Each onResume asks the
 * presenter for all rules. getFamilyRuleSuccess stores the family rule, time group, family group
 * and user group, picks the layout mode from the rule version, and filters the time group's rules
 * down to the ids the family rule references. Under rule version 1 each rule has its own switch;
 * otherwise one master switch enables the whole time group and hides the list while off. A switch
 * change rebuilds the affected protobuf, shows a save popup and sends family rule and time group
 * through the presenter, which answers in setTimeGroupSuccess or setFailed.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.Schedules;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.ModifySchedule.ModifyScheduleActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.ISendValidateListener;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SchedulesActivity extends EasyMeshBaseActivity<SchedulesPresenter> implements SchedulesContract.IView {

    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.schedule_switch)
    ToggleButton mScheduleSwitch;
    @BindView(R.id.schedule_manage_layout)
    LinearLayout mTotalSwitchLayout;
    @BindView(R.id.schedule_line)
    View mLine;
    @BindView(R.id.rv_schedule)
    RecyclerView mRvSchedule;
    PopupWindow mPopupWindow;

    private SchedulesAdapter mAdapter;
    /**
     * Rules actually shown, in time-group order. Adapter positions index this list, not the time
     * group itself.
     */
    private List<Family.TimeRule> currentTimeRuleList = new ArrayList<>();
    private int familyId = -1;  // 家庭组id
    private boolean isOpen;  // 总开关状态
    /**
     * Chosen in getFamilyRuleSuccess: true only when the family rule carries ruleVersion 1. It
     * selects per-rule switches instead of the master switch.
     */
    private boolean isNewRuleVersion = false;

    /**
     * Ids the family rule references; refreshCurrentTimeRuleList keeps only time-group rules whose
     * id is in here.
     */
    private List<Integer> timeRuleIds;
    private Family.UserGroup userGroup;
    private Family.familyGroup familyGroup;
    private Family.TimeGroup timeGroup;
    private String familName;
    /**
     * Null until the first load returns; modifyFamilyRule fetches it first if a save is started
     * before that.
     */
    private Family.familyRule familyRule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_family_schedules);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Wires the back button and one of two list setups. The per-rule setup adds a divider and a
     * checked listener. The master-switch setup binds the toggle instead.
     */
    private void initView() {
        mIvBack.setOnClickListener(view -> onBackPressed());
        mTvTitle.setText(R.string.em_family_time_title);
        mTvMenu.setVisibility(View.GONE);
        if (isNewRuleVersion) {
            mTotalSwitchLayout.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
            mAdapter = new SchedulesAdapter(new ArrayList<>(), mContext, isNewRuleVersion);
            mRvSchedule.setLayoutManager(new LinearLayoutManager(mContext));
            DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
            mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.em_divider_line_1dp));
            mRvSchedule.addItemDecoration(mDividerItemDecoration);
            mAdapter.setItemClickListener((view, position1) -> toModifySchedule(false, position1));
            // Adding is allowed only while the value the adapter passes is below 10; at 10 or more
            // a toast shows the limit of 10 and nothing opens.
            mAdapter.setAddClickListener(position -> {
                if (position < 10 ) {
                    toModifySchedule(true, -1);
                } else {
                    CustomToast.ShowCustomToast(getString(R.string.em_family_time_rule_max_tips, 10));
                }
            });
            mAdapter.setItemCheckedListener((buttonView, isChecked, position) -> changeSwitch(buttonView, isChecked, position));
            mRvSchedule.setAdapter(mAdapter);
        } else {
            // Only the master-switch mode listens to the toggle; refreshLayout later sets its
            // state from isOpen.
            mScheduleSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> changeTotalSwitch(buttonView, isChecked));
            mAdapter = new SchedulesAdapter(new ArrayList<>(), mContext, isNewRuleVersion);
            mRvSchedule.setLayoutManager(new LinearLayoutManager(mContext));
            mRvSchedule.setAdapter(mAdapter);
            mAdapter.setItemClickListener((view, position) -> toModifySchedule(false, position));
            mAdapter.setAddClickListener(position -> {
                if (position < 10) {
                    toModifySchedule(true, -1);
                } else {
                    CustomToast.ShowCustomToast(getString(R.string.em_family_time_rule_max_tips, 10));
                }
            });
        }

    }


    /**
     * 切换总开关状态
     */
    private void changeTotalSwitch(CompoundButton buttonView, boolean isChecked) {
        // refreshLayout calls setChecked(isOpen), which fires this listener again; since isOpen
        // already equals isChecked then, the guard stops a second save.
        if (isOpen != isChecked) {
            isOpen = isChecked;
            modifyFamilyRule();
            refreshLayout();
        }
    }


    /**
     * 切换列表中的时间组规则开关状态
     */
    private void changeSwitch(CompoundButton buttonView, boolean isChecked, int position) {
        // The index is looked up with the unchanged message, before it is rebuilt below, because
        // the rebuilt message would no longer equal any element of the time group.
        Family.TimeRule timeRule = currentTimeRuleList.get(position);
        int index = timeGroup.getTmRuleList().indexOf(timeRule);
        // Only a real change flips enable; if the switch already matches the rule, the message is
        // left as it was and only a log line is written, but it is still saved.
        if (!timeRule.getEnable() && isChecked) {
            timeRule = timeRule.toBuilder().setEnable(true).build();
        } else if (timeRule.getEnable() && !isChecked) {
            timeRule = timeRule.toBuilder().setEnable(false).build();
        } else {
            LogUtil.d("changeSwitch--", "some error..");
        }
        currentTimeRuleList.set(position, timeRule);
        // The rule is written back at its own place in the time group (ids and places differ
        // once a rule was inserted after its group's last one, or one was deleted). This must run before
        // refreshCurrentTimeRuleList. That method rebuilds the visible list from timeGroup and
        // would otherwise restore the old switch state.
        timeGroup = timeGroup.toBuilder().setTmRule(index, timeRule).build();
        refreshCurrentTimeRuleList();
        modifyFamilyRule();
        refreshLayout();
    }

    /**
     * 修改总规则组时间组使能开关
     */
    private void modifyFamilyRule() {
        LogUtil.d(TAG, "家庭组Id：%d", familyId);
        LogUtil.d(TAG, "时间组：%s", isOpen ? "开" : "关");
        // While this popup shows, back presses and the onResume reload are ignored, so the save is
        // not interrupted.
        mPopupWindow = PopUtils.showSavePop(mContext, R.string.em_pop_saving);
        // If no rule has been loaded yet, it is fetched first and the send follows in the
        // callback; a failed fetch turns the popup into a failure message.
        if (null == familyRule) {
            presenter.getAllRules(new ISendValidateListener<Family.familyRule>() {
                @Override
                public void onSuccess(Family.familyRule familyRule) {
                    SchedulesActivity.this.familyRule = familyRule;
                    sendModifyRule();
                }

                @Override
                public void onFailure(int E) {
                    PopUtils.changeFailurePop(R.string.em_pop_save_failed);
                }
            });
            return;
        }
        sendModifyRule();
    }

    /**
     * 发送修改规则
     */
    private void sendModifyRule() {
        // Copies the current master switch into tmGrpEnable and sends it with the current time
        // group; the answer arrives in setTimeGroupSuccess or setFailed.
        familyRule = familyRule.toBuilder().setTmGrpEnable(isOpen).build();
        presenter.setTimeGroup(familyRule, timeGroup);
    }

    @Override
    protected void initPresenter() {
        // The group name comes from the launching intent and is handed to the presenter, which
        // uses it when it loads the rules.
        familName = getIntent().getStringExtra("familyGroupName");
        presenter = new SchedulesPresenter(this, familName);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading is skipped while a save popup is up, so a reply to the save is not raced by a
        // fresh load.
        if (null == mPopupWindow || !mPopupWindow.isShowing()) {
            showLoadingDialog();
            presenter.getAllRules(null);
        }
        refreshLayout();
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while the save popup shows, keeping the user on the page until the
        // save answers.
        if (null == mPopupWindow || !mPopupWindow.isShowing()) {
            super.onBackPressed();
        }
    }

    @Override
    public void getFamilyRuleSuccess(Family.familyRule familyRule, Family.TimeGroup timeGroup, Family.familyGroup familyGroup, Family.UserGroup userGroup) {
        this.familyRule = familyRule;
        this.timeGroup = timeGroup;
        this.familyGroup = familyGroup;
        this.userGroup = userGroup;
        hideLoadingDialog();
        // Both values come from the family rule: the referenced time-rule ids and the master
        // switch state.
        timeRuleIds = familyRule.getRefTmIdList();
        isOpen = familyRule.getTmGrpEnable();
        if (familyRule != null) {
            // A missing ruleVersion, or any value other than 1, falls back to the master-switch
            // layout.
            if (familyRule.hasRuleVersion()) {
                if (familyRule.getRuleVersion() == 1) {
                    isNewRuleVersion = true;
                } else {
                    isNewRuleVersion = false;
                }
            } else {
                isNewRuleVersion = false;
            }
        } else {
            isNewRuleVersion = false;
        }
        if (isNewRuleVersion) {
            mAdapter = new SchedulesAdapter(new ArrayList<>(), mContext, isNewRuleVersion);
            mRvSchedule.setLayoutManager(new LinearLayoutManager(mContext));
            DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
            mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.em_divider_line_1dp));
            // This method runs on every reload, so the divider is added only while none is
            // present, to avoid stacking one divider per reload.
            if (mRvSchedule.getItemDecorationCount() == 0) {
                mRvSchedule.addItemDecoration(mDividerItemDecoration);
            }
            mAdapter.setItemClickListener((view, position1) -> toModifySchedule(false, position1));
            mAdapter.setAddClickListener(position -> {
                if (position < 10) {
                    toModifySchedule(true, -1);
                } else {

                    CustomToast.ShowCustomToast(getString(R.string.em_family_time_rule_max_tips, 10));
                }
            });
            mAdapter.setItemCheckedListener((buttonView, isChecked, position) -> changeSwitch(buttonView, isChecked, position));
            mRvSchedule.setAdapter(mAdapter);
        }
        // The visible list is rebuilt from the fresh time group before the layout refresh and the
        // adapter update, which then show the stored state.
        refreshCurrentTimeRuleList();
        refreshLayout();
        mAdapter.upData(currentTimeRuleList);
    }

    @Override
    public void getFailed(int E) {
        if (isFinishing()) return;
        hideLoadingDialog();
        CustomToast.ShowCustomToast(R.string.em_toast_get_failed);
    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void setPresenter(SchedulesContract.IPresenter persenter) {

    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    /**
     * 更新布局
     */
    private void refreshLayout() {
        if (isNewRuleVersion) {
            mRvSchedule.setVisibility(View.VISIBLE);
            mTotalSwitchLayout.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        } else {
            // Setting the toggle here fires changeTotalSwitch, whose equality guard makes it a
            // no-op. The separator line follows the list's visibility.
            mScheduleSwitch.setChecked(isOpen);
            mRvSchedule.setVisibility(isOpen ? View.VISIBLE : View.GONE);
            mLine.setVisibility(mRvSchedule.getVisibility());
        }
    }

    /**
     * 更新時間組列表
     */
    private void refreshCurrentTimeRuleList() {
        // Order follows the time group, not timeRuleIds; a rule whose id is not referenced is left
        // out, so an empty id list yields an empty page.
        List<Family.TimeRule> timeRules = timeGroup.getTmRuleList();
        currentTimeRuleList.clear();
        for (Family.TimeRule timeRule : timeRules) {
            if (timeRuleIds.contains(timeRule.getId())) {
                currentTimeRuleList.add(timeRule);
            }
        }
    }

    /**
     * 跳转到时间组修改页
     * 如果是新增则position为-1
     */
    private void toModifySchedule(boolean isAddTimeRule, int position) {
        // Before the first load has arrived, a tap only starts a reload; the user must tap again
        // to open the edit page.
        if (null == timeGroup || null == familyRule) {
            showLoadingDialog();
            presenter.getAllRules(null);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, ModifyScheduleActivity.class);
        intent.putExtra("isAddTimeRule", isAddTimeRule);
        intent.putExtra("familyTimeGroup", timeGroup);
        intent.putExtra("familyGroup", familyGroup);
        intent.putExtra("familyUserGrouop", userGroup);
        // The int enable flag is copied from the master switch and kept in the field too, so later
        // saves send it as well.
        familyRule = familyRule.toBuilder().setEnable(isOpen ? 1 : 0).build();
        intent.putExtra("familyRule", familyRule);
        // A position of -1 means adding, so no existing rule is passed; otherwise it indexes
        // currentTimeRuleList.
        if (-1 != position) {
            intent.putExtra("familyTimeRule", currentTimeRuleList.get(position));
        }
        startActivity(intent);
    }

    @Override
    public void setTimeGroupSuccess() {
        PopUtils.hideSavePop(true, R.string.em_pop_save_success);
        // With the switch on, or with per-rule switches, the list is reloaded to show the saved
        // state. With the master switch off, the page closes after a short delay.
        if (isOpen || isNewRuleVersion) {
            presenter.getAllRules(null);
        } else {
            EMUtils.saveDelay(this::finish);
        }
    }

    @Override
    public void setFailed(int respcode) {
        PopUtils.changeFailurePop(R.string.em_pop_save_failed);
        // After a failed save the page reloads from the router, so switches showing the unsaved
        // state are reset to what the router holds.
        showLoadingDialog();
        refreshLayout();
        presenter.getAllRules(null);
    }
}
