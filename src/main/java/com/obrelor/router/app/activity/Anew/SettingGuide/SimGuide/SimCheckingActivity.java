/*
 * Starts the SIM step of the setup guide by asking the router for its SIM status once on create
 * and routing on the answer. Status 0 or 5 goes to SimGuideSettingActivity, any other status opens
 * SimCheckErrActivity with that code, and this screen then finishes. Failed requests are retried
 * through the cnt counter before falling back to the error screen as if no card were found.
 */
package com.obrelor.router.app.activity.Anew.SettingGuide.SimGuide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.SettingGuide.SettingGuideSetPasswordActivity;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0608Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.LogUtil;

public class SimCheckingActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.header_title)
    TextView headerTitle;

    /**
     * Reset to 0 on every successful reply.
     */
    private int cnt; // 检测请求失败后的重试次数

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sim_checking);
        ButterKnife.bind(this);

        headerTitle.setText(R.string.sim_guide_setting_title);
        tvSave.setVisibility(View.GONE);
        btnBack.setVisibility(View.GONE);

        requestSimInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void requestSimInfo() {
        mRequestService.getSimStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                cnt = 0;
                Protocal0608Parser parser = (Protocal0608Parser) result;
                int sta = parser.getProto_sim_status().getSta();
                Intent intent;

                // Skips navigation when the reply lands after the screen has started finishing, so
                // no second screen opens.
                if (isFinishing()) { // 页面已销毁
                    return;
                }

                if (sta == 0 || sta == 5) { // 检测到SIM卡
                    intent = new Intent(mContext, SimGuideSettingActivity.class);
                } else {
                    intent = new Intent(mContext, SimCheckErrActivity.class);
                    // Passes the raw status so the error screen can pick its layout; codes 1 to 4
                    // have one there.
                    intent.putExtra(SimCheckErrActivity.KEY_SIM_ERR_TYPE, sta);
                }
                startActivity(intent);
                SimCheckingActivity.this.finish();
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.d(TAG, "检测sim pin数据失败");
                // Failures with cnt 0, 1 and 2 retry and raise it to 3, so the initial request
                // plus three retries are tried, and the fourth failure in a row ends in the else
                // branch.
                if (cnt < 3) {
                    cnt++;
                    requestSimInfo();
                } else {
                    Intent intent = new Intent(mContext, SimCheckErrActivity.class);
                    // Code 1 makes the error screen show the no-card result, and that screen then
                    // keeps polling on its own.
                    intent.putExtra(SimCheckErrActivity.KEY_SIM_ERR_TYPE, 1);
                    startActivity(intent);
                    SimCheckingActivity.this.finish();
                }
            }
        });
    }

    private void save() {
        UcMWan.proto_set_sim proto_set_sim1 = UcMWan.proto_set_sim.newBuilder()
                .setProfileName("tim")
                .setApn("apn")
                .setUser("uname")
                .setPasswd("pwd")
                .setPdpType(0)
                .setAuthType(0)
                .build();
        mRequestService.setSimStatus(proto_set_sim1, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                startActivity(new Intent(SimCheckingActivity.this, SettingGuideSetPasswordActivity.class));
            }

            @Override
            public void onFailure(int responseCode) {

            }
        });
    }
}
