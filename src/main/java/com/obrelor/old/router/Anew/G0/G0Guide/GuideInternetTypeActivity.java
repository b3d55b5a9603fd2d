/*
 * Offers six connection types: DHCP, PPPoE, static and three Russian ISP protocols. The first
 * three open their standard setup screens with a "TYPE" extra of -1. The three Russian options
 * share GuideRussiaInternetSettingActivity and are told apart by TYPE 3, 4 or 5. Every target also
 * gets "hand" set to true.
 */
package com.obrelor.old.router.Anew.G0.G0Guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obrelor.old.router.Anew.G0.G0Guide.GuideDHCP.GuideDHCPActivity;
import com.obrelor.old.router.Anew.G0.G0Guide.GuidePPPoE.GuidePPPoEActivity;
import com.obrelor.old.router.Anew.G0.G0Guide.GuideRussia.GuideRussiaInternetSettingActivity;
import com.obrelor.old.router.Anew.G0.G0Guide.GuideStatic.GuideStaticActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.databinding.MsActivityGuideInternetTypeBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.statistic.StatisticUtil;

public class GuideInternetTypeActivity extends BaseActivity<BasePresenter> implements View.OnClickListener {

    /**
     * These codes equal TroubleShootingActivity's RUSSIA_PPPOE, RUSSIA_PPTP and RUSSIA_L2TP
     * values.
     */
    private static final int PPPOE = 3;
    private static final int PPTP = 4;
    private static final int L2TP = 5;
    private MsActivityGuideInternetTypeBinding mBinding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MsActivityGuideInternetTypeBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticUtil.statisticEventStart("page_statistics", "russia_isp_net_type_select", getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticUtil.statisticEventEnd("page_statistics", "russia_isp_net_type_select", getClass().getName());
    }
    @Override
    protected void initPresenter() {

    }

    private void initView() {
        mBinding.header.tvTitleName.setText(R.string.common_internet_title);
        // INVISIBLE rather than GONE keeps the menu icon's space, so the header layout does not
        // shift.
        mBinding.header.ivBarMenu.setVisibility(View.INVISIBLE);

        mBinding.header.ivGrayBack.setOnClickListener(this);
        mBinding.dhcpLayout.setOnClickListener(this);
        mBinding.pppoeLayout.setOnClickListener(this);
        mBinding.russiaPppoeLayout.setOnClickListener(this);
        mBinding.russiaPptpLayout.setOnClickListener(this);
        mBinding.russiaL2tpLayout.setOnClickListener(this);
        mBinding.staticLayout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == com.obrelor.old.router.R.id.iv_gray_back) {
            onBackPressed();
        } else if (v.getId() == com.obrelor.old.router.R.id.dhcp_layout) {
            // -1 marks the standard screens, which have no protocol subtype.
            toNextActivity(GuideDHCPActivity.class, -1);
        } else if (v.getId() == com.obrelor.old.router.R.id.pppoe_layout) {
            toNextActivity(GuidePPPoEActivity.class, -1);
        } else if (v.getId() == com.obrelor.old.router.R.id.russia_pppoe_layout) {
            toNextActivity(GuideRussiaInternetSettingActivity.class, PPPOE);
        } else if (v.getId() == com.obrelor.old.router.R.id.russia_pptp_layout) {
            toNextActivity(GuideRussiaInternetSettingActivity.class, PPTP);
        } else if (v.getId() == com.obrelor.old.router.R.id.russia_l2tp_layout) {
            toNextActivity(GuideRussiaInternetSettingActivity.class, L2TP);
        } else if (v.getId() == com.obrelor.old.router.R.id.static_layout) {
            toNextActivity(GuideStaticActivity.class, -1);
        }
    }

    /**
     * Unlike the other guide screens, no slide transition is applied here, so the default
     * animation is used.
     */
    private void toNextActivity(Class cls, int connType) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtra("TYPE", connType);
        intent.putExtra("hand",true);
        startActivity(intent);
    }
}
