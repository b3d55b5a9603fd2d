/*
 * Setup-guide screen listing six internet connection types, three standard and three Russian, each
 * opening GuideConfigureWANActivity with its mode code and the manual-choice flag. The header back
 * arrow is hidden and the system back key is replaced by a toast, so back does not leave the
 * screen. onResume and onPause mark the start and end of a page-time statistic.
 */
package com.obrelor.old.router.Anew.Mesh.MeshGuide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideConfigureWAN.GuideConfigureWANActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.databinding.MsActivityGuideInternetTypeBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.statistic.StatisticUtil;

public class GuideNetTypeSelectActivity extends BaseActivity<BasePresenter> implements View.OnClickListener {

    private MsActivityGuideInternetTypeBinding mBinding;

    /**
     * Codes sent under the "mode" extra; they match GuideChooseNetActivity's numbering, where 2 is
     * named ADLS.
     */
    private static final int DHCP = 0;
    private static final int STATIC = 1;
    private static final int PPPOE = 2;
    private static final int RUSSIA_PPPOE = 3;
    private static final int PPTP = 4;
    private static final int L2TP = 5;

    private final String NET_MODE = "mode";
    /**
     * Marks the choice as made by hand; every launch from this screen sets it to true.
     */
    private final String MANUAL_CHOOSE = "hand";

    @Override
    protected void initPresenter() {

    }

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
        StatisticUtil.statisticEventStart("page_statistics","russia_isp_net_type_select",this.getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticUtil.statisticEventEnd("page_statistics","russia_isp_net_type_select",this.getClass().getName());
    }

    private void initView() {
        mBinding.header.tvTitleName.setText(R.string.mesh_internet_type_ios);
        mBinding.header.ivGrayBack.setVisibility(View.GONE);
        mBinding.header.ivBarMenu.setVisibility(View.INVISIBLE);
        mBinding.dhcpLayout.setOnClickListener(this);
        mBinding.pppoeLayout.setOnClickListener(this);
        mBinding.staticLayout.setOnClickListener(this);
        mBinding.russiaPppoeLayout.setOnClickListener(this);
        mBinding.russiaPptpLayout.setOnClickListener(this);
        mBinding.russiaL2tpLayout.setOnClickListener(this);
    }

    /**
     * This screen is not finished, so it stays beneath the WAN setup screen.
     */
    private void toNextActivity(Class aClass,int mode) {
        Intent intent = new Intent(mContext, aClass);
        intent.putExtra(NET_MODE, mode);
        intent.putExtra(MANUAL_CHOOSE, true);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Rows are matched by view id; a click from any other view does nothing.
        if (id == com.obrelor.old.router.R.id.dhcp_layout) {
            toNextActivity(GuideConfigureWANActivity.class, DHCP);
        } else if (id == com.obrelor.old.router.R.id.pppoe_layout) {
            toNextActivity(GuideConfigureWANActivity.class, PPPOE);
        } else if (id == com.obrelor.old.router.R.id.russia_pppoe_layout) {
            toNextActivity(GuideConfigureWANActivity.class, RUSSIA_PPPOE);
        } else if (id == com.obrelor.old.router.R.id.russia_pptp_layout) {
            toNextActivity(GuideConfigureWANActivity.class, PPTP);
        } else if (id == com.obrelor.old.router.R.id.russia_l2tp_layout) {
            toNextActivity(GuideConfigureWANActivity.class, L2TP);
        } else if (id == com.obrelor.old.router.R.id.static_layout) {
            toNextActivity(GuideConfigureWANActivity.class, STATIC);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key only shows this tip and the screen
        // stays open.
        CustomToast.ShowCustomToast(R.string.mesh_guide_unfinish_tip);
    }
}
