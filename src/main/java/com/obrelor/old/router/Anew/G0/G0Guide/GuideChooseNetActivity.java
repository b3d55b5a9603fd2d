/*
 * Lets the user pick PPPoE, DHCP or static setup by hand and opens the matching screen with the
 * "hand" extra set to true. The type GuideCheckingWanActivity last stored in NetWorkUtils decides
 * which option shows the bracketed "suggest" label.
 */
package com.obrelor.old.router.Anew.G0.G0Guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obrelor.old.router.Anew.G0.G0Guide.GuideDHCP.GuideDHCPActivity;
import com.obrelor.old.router.Anew.G0.G0Guide.GuidePPPoE.GuidePPPoEActivity;
import com.obrelor.old.router.Anew.G0.G0Guide.GuideStatic.GuideStaticActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.databinding.G0ActivityGuideChooseNetBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.statistic.StatisticUtil;

public class GuideChooseNetActivity extends BaseActivity<BasePresenter> implements View.OnClickListener {

    /**
     * These values must match the codes GuideCheckingWanActivity writes to NetWorkUtils.
     */
    private final int DHCP = 0;
    private final int STATIC = 1;
    private final int ADLS = 2;
    private G0ActivityGuideChooseNetBinding mBinding;
    private int mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = G0ActivityGuideChooseNetBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initValues();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticUtil.statisticEventStart("page_statistics", "net_type_select", getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticUtil.statisticEventEnd("page_statistics", "net_type_select", getClass().getName());
    }

    private void initValues() {
        // All three labels get the same text; only visibility in the switch below decides which
        // one appears.
        mBinding.pppoeSug.setText("(" + getString(R.string.internet_suggest) + ")");
        mBinding.staticSug.setText("(" + getString(R.string.internet_suggest) + ")");
        mBinding.dhcpSug.setText("(" + getString(R.string.internet_suggest) + ")");
        mBinding.header.tvSave.setVisibility(View.GONE);
        mBinding.header.btnBack.setVisibility(View.GONE);
        mBinding.header.headerTitle.setText(R.string.common_internet_title);
        mBinding.idPpoeItem.setOnClickListener(this);
        mBinding.idDhcpItem.setOnClickListener(this);
        mBinding.idStaticItem.setOnClickListener(this);
        mode = NetWorkUtils.getInstence().getmConnectType();
        // A stored value other than 0, 1 or 2 matches no case, so all three labels keep the
        // visibility set in the layout.
        switch (mode) {
            case DHCP:
                mBinding.pppoeSug.setVisibility(View.GONE);
                mBinding.staticSug.setVisibility(View.GONE);
                mBinding.dhcpSug.setVisibility(View.VISIBLE);
                break;
            case STATIC:
                mBinding.pppoeSug.setVisibility(View.GONE);
                mBinding.staticSug.setVisibility(View.VISIBLE);
                mBinding.dhcpSug.setVisibility(View.GONE);
                break;
            case ADLS:
                mBinding.pppoeSug.setVisibility(View.VISIBLE);
                mBinding.staticSug.setVisibility(View.GONE);
                mBinding.dhcpSug.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.obrelor.old.router.R.id.id_ppoe_item) {
            toNextActivity(GuidePPPoEActivity.class);
        } else if (v.getId() == com.obrelor.old.router.R.id.id_dhcp_item) {
            toNextActivity(GuideDHCPActivity.class);
        } else if (v.getId() == com.obrelor.old.router.R.id.id_static_item) {
            toNextActivity(GuideStaticActivity.class);
        }
    }

    /**
     * Sets "hand" to true, the same extra name GuideCheckingWanActivity reads to decide whether
     * back navigation is allowed.
     */
    private void toNextActivity(Class cls) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("hand", true);
        startActivity(intent);
        overridePendingTransition(com.obrelor.old.router.R.anim.slide_in_right, com.obrelor.old.router.R.anim.slide_out_left);
    }
}
