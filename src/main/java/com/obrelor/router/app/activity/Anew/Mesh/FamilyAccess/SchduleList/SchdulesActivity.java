/*
 * Shows the time rules of the current family rule as a list, or an empty-state layout when there
 * are none. onCreate binds the views, sets a first layout from the rule ids the caller passed, and
 * creates the adapter and listeners. Each onResume shows a loading dialog and starts the
 * presenter. The onFamilyRulesLoaded callback picks the time rule ids of the family rule whose id
 * equals familyId and asks the presenter for those rules, and showTimeRules then swaps the layout
 * and feeds the adapter. The rules list is shared by the adapter, the item clicks and the
 * add-limit check.
 */
package com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess.SchduleList;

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
import com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess.MeshDataCache;
import com.obrelor.router.app.activity.Anew.Mesh.Adapter.SchduleAdapter;
import com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess.AddSchdule.AddSchduleActivity;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

import java.util.ArrayList;
import java.util.List;

/**
 * Class：上网时间列表展示
 */

public class SchdulesActivity extends BaseActivity<ScheduleContract.SchedulePresenterContract>
        implements View.OnClickListener, ScheduleContract.ScheduleView {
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
     * Holds the list last given to showTimeRules, and stays null until that first call.
     */
    private SchduleAdapter adapter;
    private List<Family.TimeRule> rules;
    private List<Integer> ruleIds;
    /**
     * Set in initViews from MeshDataCache and compared against each family rule's id in
     * onFamilyRulesLoaded.
     */
    private int familyId = -1;

    private void initViews() {

        familyId = MeshDataCache.getCurrentRuleId();
        ruleIds = getIntent().getIntegerArrayListExtra("TIME_RULE_LIST");
        // The first layout comes only from the number of ids the caller passed. For example, 3 ids
        // show the list and 0 ids show the empty layout, and showTimeRules redoes this choice once
        // the rules are loaded.
        if (ruleIds.size() > 0) {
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

        // rules is still null at this point, so the adapter gets its data later through
        // setTimeRules.
        adapter = new SchduleAdapter(rules, context);
        schduleList.setLayoutManager(new LinearLayoutManager(context));
        schduleList.setAdapter(adapter);


    }

    @Override
    protected void initPresenter() {
        presenter = new SchedulePresenter(this);
    }

    @Override
    public void onRuleRemoved(int id) {

    }

    @Override
    public void setPresenter(ScheduleContract.SchedulePresenterContract presenter) {

    }

    @Override
    public void navigateTo(Class activity) {

    }

    @Override
    public void showTimeRules(List<Family.TimeRule> list) {
        // The copy is stored before the isFinishing check, so the click handlers see the newest
        // count even if the screen is closing.
        rules = new ArrayList<>();
        rules.addAll(list);
        if (isFinishing()) {
            return;
        }
        if (rules.size() > 0) {
            ivBarMenu.setImageResource(R.mipmap.ic_menu_add);
            tvTitleName.setText(R.string.schdule_title);
            // This branch re-shows the menu icon because an empty result, here or in initViews,
            // hides it.
            ivBarMenu.setVisibility(View.VISIBLE);
            schduleLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            ivBarMenu.setVisibility(View.GONE);
            tvTitleName.setText(R.string.add_schdule_title);
            schduleLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);

        }
        // The adapter gets the same list object that onItemClick indexes, so a row's position
        // always matches rules.get(position).
        adapter.setTimeRules(rules);
        hideLoadingDialog();


    }

    @Override
    public void onRuleSelected(int id) {

    }


    @Override
    public void onFamilyRulesLoaded(List<Family.familyRule> rules) {
        if (isFinishing()) {
            return;
        }
        // A fresh list replaces the caller's ids. Only the first family rule whose id equals
        // familyId adds its ids. For example, with familyId 2 and family rules 1 and 2, only rule
        // 2's ids are kept. If no rule matches, an empty list goes to loadTimeRules.
        ruleIds = new ArrayList<>();
        // Collect the time rule ids referenced by the current family rule
        for (Family.familyRule t : rules) {

            int id = t.getId();

            if (familyId == id) {
                ruleIds.addAll(t.getRefTmIdList());
                break;
            }
        }
        presenter.loadTimeRules(ruleIds);
    }


    @Override
    public void showError(int errorCode) {
        // The same toast is shown for every errorCode, and hiding the dialog here keeps a failed
        // load from leaving it on screen.
        CustomToast.ShowCustomToast(R.string.mesh_toast_info_error);
        hideLoadingDialog();

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The empty-state button needs no count check.
            case R.id.btn_schdule_add: {
                Intent it = new Intent(context, AddSchduleActivity.class);
                it.putExtra("IS_NEW", true);
                startActivity(it);
                break;
            }
            case R.id.iv_gray_back:
                finish();
                break;

            case R.id.iv_bar_menu: {
                // At most 6 time rules can exist, so adding is refused at 6 or more. The
                // empty-state button needs no check because the list is then empty.
                // Until the rules have loaded the count is unknown, so nothing opens.
                if (rules == null) {
                    break;
                }
                if (rules.size() >= 6) {
                    CustomToast.ShowCustomToast(R.string.add_schdule_max_count);
                    break;
                }
                Intent it = new Intent(context, AddSchduleActivity.class);
                it.putExtra("IS_NEW", true);
                startActivity(it);
                break;
            }
            default:
                break;
        }
    }

    private void initListeners() {
        ivBarMenu.setOnClickListener(this);
        ivGrayBack.setOnClickListener(this);

        btnSchduleAdd.setOnClickListener(this);

        adapter.setItemClickListener(new SchduleAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores taps before any rules have loaded or when the list is empty.
                if (rules == null || rules.size() <= 0) return;

                Family.TimeRule t = rules.get(position);
                Intent it = new Intent(context, AddSchduleActivity.class);
                // Passes the chosen rule without IS_NEW, unlike both add paths, so the editor
                // receives an existing rule.
                it.putExtra("TIME_RULE", t);
                startActivity(it);
            }
        });

    }

    /**
     * 初始化activity
     *
     * @param savedInstanceState 数据存储
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must exist before binding, binding must happen before initViews
        // uses them, and initViews creates the adapter that initListeners attaches its click
        // listener to.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_schdules);
        ButterKnife.bind(this);
        initViews();
        initListeners();

    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the return from AddSchduleActivity, so the loading
        // dialog and presenter start repeat each time the screen comes back.
        super.onResume();
        showLoadingDialog();
        presenter.start();
    }
}
