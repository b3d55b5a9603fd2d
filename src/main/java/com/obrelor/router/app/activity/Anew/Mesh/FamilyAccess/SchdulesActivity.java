/*
 * Lists the time schedules attached to one family rule and opens the editor for an existing or a
 * new schedule. onCreate reads the current rule id from MeshDataCache and the schedule ids passed
 * in the intent. It uses those ids only to choose the first layout. Each onResume asks the
 * presenter to load; showFamilyRules then takes the schedule ids of the rule with the current id
 * and requests those schedules. showTimeRules copies the schedules, updates the layouts and
 * adapter, and hides the loading dialog.
 */
package com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.Mesh.Adapter.SchduleAdapter;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

import java.util.ArrayList;
import java.util.List;

public class SchdulesActivity extends BaseActivity<SchdulesContract.IPresenter> implements View.OnClickListener, SchdulesContract.IView {
    @Bind(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.iv_bar_menu)
    ImageView ivBarMenu;
    @Bind(R.id.schdule_list)
    RecyclerView schduleList;
    @Bind(R.id.schdule_layout)
    LinearLayout schduleLayout;
    @Bind(R.id.btn_schdule_add)
    Button btnSchduleAdd;
    @Bind(R.id.empty_layout)
    LinearLayout emptyLayout;
    /**
     * Null until showTimeRules runs. The menu handler and the item click both check for that
     * before using it.
     */
    private List<Family.TimeRule> timeRules;
    private SchduleAdapter adapter;
    private List<Integer> timeRuleIds;
    /**
     * Read once in onCreate, so the screen keeps following the rule that was current in
     * MeshDataCache when it opened.
     */
    private int ruleId;

    @Override
    protected void initPresenter() {
        presenter = new SchdulesPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_schdules);
        ruleId = MeshDataCache.getCurrentRuleId();
        timeRuleIds = getIntent().getIntegerArrayListExtra("TIME_RULE_LIST");
        ButterKnife.bind(this);
        initEmptyState();
        initViews();
    }

    private void initEmptyState() {
        // The first layout is chosen from the intent's ids alone, before any schedules load. For
        // example, with ids 3 and 5 the list layout and schedule title show at once. showTimeRules
        // later makes the same choice again from the loaded schedules.
        if (timeRuleIds.size() > 0) {
            ivBarMenu.setImageResource(R.mipmap.ic_menu_add);
            tvTitleName.setText(R.string.schdule_title);
            schduleLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            ivBarMenu.setVisibility(View.GONE);
            tvTitleName.setText(R.string.add_schdule_title);
            schduleLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        ivBarMenu.setOnClickListener(this);
        ivGrayBack.setOnClickListener(this);
        btnSchduleAdd.setOnClickListener(this);
        schduleList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SchduleAdapter(timeRules, mContext);
        schduleList.setAdapter(adapter);
        adapter.setItemClickListener(new SchduleAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores clicks made before the first load, when timeRules is still null or
                // empty.
                if (timeRules != null && timeRules.size() > 0) {
                    Family.TimeRule timeRule = timeRules.get(position);
                    Intent intent = new Intent(mContext, AddSchduleActivity.class);
                    // The chosen TimeRule goes in under TIME_RULE, with no IS_NEW flag, unlike the
                    // add paths in onClick.
                    intent.putExtra("TIME_RULE", timeRule);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoadingDialog();
        // Reloading on every resume makes the list reflect changes made while another screen was
        // on top.
        presenter.loadData();
    }

    @Override
    public void setPresenter(SchdulesContract.IPresenter mvpPresenter) {

    }

    @Override
    public void toNextActivity(Class clazz) {

    }

    @Override
    public void showTimeRules(List<Family.TimeRule> list) {
        timeRules = new ArrayList<>();
        timeRules.addAll(list);
        if (isFinishing()){
            return;
        }
        // Unlike initEmptyState, this branch also makes the menu visible. That matters when the
        // list goes from empty to non-empty on a later load.
        if (timeRules.size() > 0) {
            ivBarMenu.setImageResource(R.mipmap.ic_menu_add);
            tvTitleName.setText(R.string.schdule_title);
            ivBarMenu.setVisibility(View.VISIBLE);
            schduleLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            ivBarMenu.setVisibility(View.GONE);
            tvTitleName.setText(R.string.add_schdule_title);
            schduleLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
        adapter.setTimeRules(timeRules);
        hideLoadingDialog();
    }

    @Override
    public void onSetSuccess(int position) {

    }

    @Override
    public void onSetFailed(int position) {

    }

    @Override
    public void showFamilyRules(List<Family.familyRule> list) {
        if (isFinishing()){
            return;
        }
        // A fresh id list is built on each call. For example, with ruleId 2 and rules with ids 1,
        // 2 and 3, only rule 2's referenced schedule ids are collected. If no rule matches, the
        // list stays empty and getTimeRules is asked for none.
        timeRuleIds = new ArrayList<>();
        for (Family.familyRule rule : list) {
            int id = rule.getId();
            if (ruleId == id) {
                timeRuleIds.addAll(rule.getRefTmIdList());
                // The loop stops at the first match, so only the first rule with a matching id is
                // used.
                break;
            }
        }
        presenter.getTimeRules(timeRuleIds);
    }

    @Override
    public void onGetFailed(int position) {
        CustomToast.ShowCustomToast(R.string.mesh_toast_info_error);
        // The layouts keep whatever the last successful load or initEmptyState set; only the
        // dialog is removed.
        hideLoadingDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_gray_back:
                finish();
                break;
            case R.id.iv_bar_menu:
                if (timeRules == null) {
                    break;
                }
                // Allows at most six schedules. With five, the editor opens with IS_NEW; with six,
                // a toast shows instead.
                if (timeRules.size() < 6) {
                    Intent intent = new Intent(mContext, AddSchduleActivity.class);
                    intent.putExtra("IS_NEW", true);
                    startActivity(intent);
                } else {
                    CustomToast.ShowCustomToast(R.string.add_schdule_max_count);
                }
                break;
            case R.id.btn_schdule_add:
                // This button has no count check, because it sits in the empty layout, which is
                // shown when there are no schedules.
                Intent intent = new Intent(mContext, AddSchduleActivity.class);
                intent.putExtra("IS_NEW", true);
                startActivity(intent);
                break;
        }
    }
}
