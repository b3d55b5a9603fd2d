/*
 * Lists the time schedules attached to one family rule and opens the add or edit screen for them.
 * The rule and the full time group come from the start intent. The shown list is the time group's
 * rules filtered by the rule's referenced time ids. The presenter reloads both at start, and again
 * on resume when data is missing or a schedule changed. Its callbacks getFamilySuccess and then
 * showTimeRules rebuild the list and switch between the empty layout and the list layout.
 */
package com.obrelor.old.router.Anew.Mesh.FamilyAccess.SchduleList;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Mesh.Adapter.ScheduleAdapter;
import com.obrelor.old.router.Anew.Mesh.FamilyAccess.AddSchdule.AddOrModifyScheduleActivity;
import com.obrelor.old.router.Anew.Mesh.FamilyAccess.ControlDevice.ControlConnectDeviceActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SchedulesActivity extends BaseActivity<SchduleContract.schdulePresenter> implements SchduleContract.schduleView {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_bar_menu)
    ImageView ivBarMenu;
    @BindView(R.id.schdule_list)
    RecyclerView schduleList;
    @BindView(R.id.schdule_layout)
    LinearLayout schduleLayout;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.btn_schdule_add)
    Button btnSchduleAdd;

    private Family.familyGroup familyGroup;
    private Family.familyRule familyRule;
    private Family.TimeGroup timeGroup;
    private ScheduleAdapter mAdapter;
    private int familyId = -1;
    private List<Family.TimeRule> currentTimeRuleList;
    private List<Integer> timeRuleIds;
    /**
     * Request code passed to startActivityForResult and checked again in onActivityResult.
     */
    private final int ADD_OR_MODIFY_SCHEDULE_REQUEST_CODE = 5;
    /**
     * Set from the edit screen's result, then read and reset by onResume to force a reload.
     */
    private boolean isUpdateSchedule;
    private int g0type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_schdules);
        ButterKnife.bind(this);
        initValues();
        setListener();
    }

    @Override
    public void setPresenter(SchduleContract.schdulePresenter persenter) {

    }

    private void initValues() {
        // Uses presenter, timeGroup and timeRuleIds, so initPresenter must already have filled
        // them from the intent.
        showLoadingDialog();
        presenter.getFamilyGroup();
        refreshCurrentTimeRuleList();
        ivBarMenu.setImageResource(R.mipmap.ic_menu_add);
        initLayout(currentTimeRuleList.size() > 0);
        // The adapter gets the same list instance that refreshCurrentTimeRuleList later clears and
        // refills.
        mAdapter = new ScheduleAdapter(currentTimeRuleList, mContext);
        g0type= getIntent().getIntExtra("g0type", 0);
        schduleList.setLayoutManager(new LinearLayoutManager(mContext));
        schduleList.setAdapter(mAdapter);
    }

    private void initLayout(boolean isHaveTimeRule) {
        ivBarMenu.setVisibility(isHaveTimeRule ? View.VISIBLE : View.GONE);
        tvTitleName.setText(isHaveTimeRule ? R.string.mesh_setting_family_time : R.string.mesh_setting_family_add_time);
        schduleLayout.setVisibility(isHaveTimeRule ? View.VISIBLE : View.GONE);
        emptyLayout.setVisibility(isHaveTimeRule ? View.GONE : View.VISIBLE);
        // With schedules present and g0type 1, the add icon is hidden but keeps its space
        // (INVISIBLE, not GONE).
        if(isHaveTimeRule&& g0type==1)
        {
            ivBarMenu.setVisibility(View.INVISIBLE);
        }else {
            ivBarMenu.setImageResource(R.mipmap.ic_menu_add);
        }
    }

    private void setListener() {
        mAdapter.setItemClickListener((view, position) -> {
            if (currentTimeRuleList != null && currentTimeRuleList.size() > 0) {
                jumpTimeSchedulePage(false, position);
            }
        });
    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    protected void initPresenter() {
        initIntentData();
        // The presenter gets the id and rule read from the intent so it can find the same rule in
        // fresh replies.
        presenter = new SchedulePresenter(this, familyId,familyRule);
    }

    private void initIntentData() {
        timeGroup = (Family.TimeGroup) getIntent().getSerializableExtra("familyTimeGroup");
        familyRule = (Family.familyRule)getIntent().getSerializableExtra("familyRule");
        // Both lines dereference familyRule, so the intent must carry a "familyRule" extra.
        timeRuleIds = familyRule.getRefTmIdList();
        familyId = familyRule.getId();
    }

    private void refreshCurrentTimeRuleList() {
        List<Family.TimeRule> timeRuleList = timeGroup.getTmRuleList();
        // Cleared in place rather than replaced because the adapter holds a reference to this
        // list.
        if (currentTimeRuleList == null) {
            currentTimeRuleList = new ArrayList<>();
        } else {
            currentTimeRuleList.clear();
        }
        // Keeps the time group's order: ids [5, 2] with rules 1, 2, 3, 5 give [2, 5], and rules
        // whose id is not referenced are dropped.
        for (Family.TimeRule rule : timeRuleList) {
            if (timeRuleIds.contains(rule.getId())) {
                currentTimeRuleList.add(rule);
            }
        }
    }
    @Override
    protected void onResume()
    {
        super.onResume();
        // onActivityResult runs before onResume, so a flag set there is seen here. On the first
        // show familyGroup is still null, so this requests again after the call in initValues.
        if(familyGroup==null ||timeGroup==null||isUpdateSchedule)
        {
            isUpdateSchedule = false;
            showLoadingDialog();
            presenter.getFamilyGroup();
        }
    }

    @Override
    public void showError(int errorMessage) {

    }

    @OnClick({R.id.iv_bar_menu, R.id.btn_schdule_add, R.id.iv_gray_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_bar_menu:
                // At most 6 schedules may be added from the title bar icon; the empty-state button
                // does not check this count.
                if (currentTimeRuleList.size() >= 6) {
                    CustomToast.ShowCustomToast(R.string.mesh_family_add_time_schdule_max_count_tip);
                    return;
                }
                jumpTimeSchedulePage(true, -1);
                break;
            case R.id.btn_schdule_add:
                jumpTimeSchedulePage(true, -1);
                break;
             case R.id.iv_gray_back:
                 finish();
             break;
        }
    }

    private void jumpTimeSchedulePage(boolean isAddTimeRule, int currentRemindPosition) {
        // Only when neither group is loaded does it refetch instead of opening the page, and the
        // tap must then be repeated.
        if (timeGroup == null && familyGroup == null) {
            showLoadingDialog();
            presenter.getFamilyGroup();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("g0type",g0type);
        intent.setClass(mContext, AddOrModifyScheduleActivity.class);
        intent.putExtra("isAddTimeRule", isAddTimeRule);
        intent.putExtra("familyTimeGroup", timeGroup);
        intent.putExtra("familyGroup", familyGroup);
        intent.putExtra("familyRule", familyRule);
        // -1 means add; any other value is an index into currentTimeRuleList, and that rule is
        // passed for editing.
        if (currentRemindPosition != -1) {
            intent.putExtra("familyTimeRule", currentTimeRuleList.get(currentRemindPosition));
        }
        startActivityForResult(intent, ADD_OR_MODIFY_SCHEDULE_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if(requestCode==ADD_OR_MODIFY_SCHEDULE_REQUEST_CODE&&data!=null)
            {
                // A missing extra reads as false, so only an explicit true triggers the reload in
                // onResume.
                isUpdateSchedule = data.getBooleanExtra("isUpdateTimeRule",false);
                if(isUpdateSchedule)
                {
                    // Records the change in ControlConnectDeviceActivity's static isRefresh field.
                    ControlConnectDeviceActivity.isRefresh = true;
                }
            }
        }
    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    @Override
    public void getFamilySuccess(Family.familyGroup familyGroup,Family.familyRule familyRule) {
        this.familyGroup = familyGroup;
        this.familyRule = familyRule;
        // Only the ids are updated here; the shown list is rebuilt when showTimeRules arrives.
        timeRuleIds = familyRule.getRefTmIdList();
    }

    @Override
    public void showTimeRules(Family.TimeGroup timeGroup) {
        LogUtil.i(TAG,"showTimeRules timeGroup ="+timeGroup);
        // Replies that arrive after finish are dropped, leaving the closing screen's views and
        // dialog untouched.
        if (isFinishing()) return;
        this.timeGroup = timeGroup;
        refreshCurrentTimeRuleList();
        initLayout(currentTimeRuleList.size() > 0);
        mAdapter.upData(currentTimeRuleList);
        hideLoadingDialog();
    }

    @Override
    public void getFamilyFailed(int errorMessage) {
        hideLoadingDialog();
        // Handles failure of the family request; a failed time request goes to showError instead.
        CustomToast.ShowCustomToast(R.string.error_get_data_failed_tip);
    }
}
