/*
 * A static help page with a titled header and a back button. onResume and onPause bracket a
 * page-statistics event, so the time spent on the page is recorded each time it is visible.
 */
package com.obrelor.old.router.Anew.SettingGuide.SimGuide;

import android.os.Bundle;
import android.view.View;

import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.databinding.ActivitySimApnHelpBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.statistic.StatisticUtil;

public class ApnHelpActivity extends BaseActivity<BasePresenter> {

    private ActivitySimApnHelpBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivitySimApnHelpBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The start and end calls use the same category, event name and class name, so each
        // visit's pair lines up.
        StatisticUtil.statisticEventStart("page_statistics", "lte_sim_card_apn_cloud_privacy", getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticUtil.statisticEventEnd("page_statistics", "lte_sim_card_apn_cloud_privacy", getClass().getName());
    }

    private void initView() {
        mBinding.headerLayout.btnBack.setOnClickListener(v -> onBackPressed());
        // There is nothing to save on this page, so the header's save action is removed from the
        // layout.
        mBinding.headerLayout.tvSave.setVisibility(View.GONE);
        mBinding.headerLayout.headerTitle.setText(R.string.tw_mr_quick_set_apn_cloud_privacy_short);
    }


    @Override
    protected void initPresenter() {

    }
}
