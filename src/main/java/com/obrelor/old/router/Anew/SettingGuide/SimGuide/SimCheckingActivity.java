/*
 * Asks the router for the SIM status once when the screen opens and routes by the answer. Status 0
 * or 5 goes to SimGuideSettingActivity, and any other status goes to SimCheckErrActivity with that
 * code. This screen finishes in both cases. A failed request is retried, and when the retries run
 * out the error screen opens with code 1.
 */
package com.obrelor.old.router.Anew.SettingGuide.SimGuide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.databinding.ActivitySimCheckingBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0608Parser;
import com.obrelor.router.network.net.statistic.StatisticUtil;
import com.obrelor.router.network.net.util.LogUtil;

public class SimCheckingActivity extends BaseActivity<BasePresenter> {

    /**
     * Count of failed requests in a row. A success resets it to 0.
     */
    private int cnt;
    private ActivitySimCheckingBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivitySimCheckingBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.headerLayout.headerTitle.setText(R.string.sim_setting_title);
        mBinding.headerLayout.tvSave.setVisibility(View.GONE);
        // There is no back button, so this screen ends only by routing forward.
        mBinding.headerLayout.btnBack.setVisibility(View.GONE);
        requestSimInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticUtil.statisticEventStart("page_statistics", "lte_sim_card_unlock", getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticUtil.statisticEventEnd("page_statistics", "lte_sim_card_unlock", getClass().getName());
    }

    @Override
    protected void initPresenter() {

    }

    private void requestSimInfo() {
        mRequestService.getSimStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult soruce) {
                cnt = 0;
                int type = ((Protocal0608Parser) soruce).getProto_sim_status().getSta();
                // Navigation is skipped if the activity is already finishing, so a late reply
                // cannot open a second screen.
                if (!isFinishing()) {
                    Intent intent;
                    if (type == 0 || type == 5) {
                        intent = new Intent(mContext, SimGuideSettingActivity.class);
                    } else {
                        intent = new Intent(mContext, SimCheckErrActivity.class);
                        intent.putExtra(SimCheckErrActivity.KEY_SIM_ERR_TYPE, type);
                    }
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(int errorType) {
                LogUtil.d(TAG, "检测sim pin数据失败");
                // Retry trace: the first failure raises cnt from 0 to 1, then 2, then 3. The
                // fourth failure finds cnt at 3 and stops, so at most four requests are sent.
                if (cnt < 3) {
                    cnt++;
                    requestSimInfo();
                } else {
                    Intent intent = new Intent(mContext, SimCheckErrActivity.class);
                    // Falls back to code 1, which SimCheckErrActivity draws with its no-SIM icon
                    // and a tap-to-recheck tip.
                    intent.putExtra(SimCheckErrActivity.KEY_SIM_ERR_TYPE, 1);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }
}
