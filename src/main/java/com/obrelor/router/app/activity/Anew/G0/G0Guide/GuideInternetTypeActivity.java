/*
 * Offers six WAN setup choices and launches the matching guide screen, passing a "TYPE" code and
 * "hand" set to true. The DHCP, static and PPPoE rows send -1. The other three rows all open
 * GuideRussiaInternetSettingActivity and differ only in the PPPOE, L2TP or PPTP code they send.
 * The gray back icon calls onBackPressed, and the menu icon is hidden but keeps its space.
 */
package com.obrelor.router.app.activity.Anew.G0.G0Guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.G0.G0Guide.GuideDHCP.GuideDHCPActivity;
import com.obrelor.old.router.Anew.G0.G0Guide.GuidePPPoE.GuidePPPoEActivity;
import com.obrelor.old.router.Anew.G0.G0Guide.GuideRussia.GuideRussiaInternetSettingActivity;
import com.obrelor.old.router.Anew.G0.G0Guide.GuideStatic.GuideStaticActivity;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;

/**
 * desc   : 指南外网类型
 */
public class GuideInternetTypeActivity extends BaseActivity {

    /**
     * Although prefixed tv, this is an ImageView; initView makes it INVISIBLE.
     */
    @BindView(R.id.iv_bar_menu)
    ImageView tvBarMenu;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.russia_pppoe_layout)
    RelativeLayout russiaPppoeLayout;
    @BindView(R.id.russia_l2tp_layout)
    RelativeLayout russiaL2tpLayout;
    @BindView(R.id.russia_pptp_layout)
    RelativeLayout russiaPptpLayout;
    @BindView(R.id.dhcp_layout)
    RelativeLayout dhcpLayout;
    @BindView(R.id.static_layout)
    RelativeLayout staticLayout;
    @BindView(R.id.pppoe_layout)
    RelativeLayout pppoeLayout;

    /**
     * Values sent in the "TYPE" extra by the three rows that open
     * GuideRussiaInternetSettingActivity; the other rows send -1 instead.
     */
    private static final int PPPOE = 3;
    private static final int PPTP = 4;
    private static final int L2TP = 5;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_guide_internet_type);
        ButterKnife.bind(this);

        initView();
    }

    /**
     * INVISIBLE rather than GONE keeps the menu icon's space in the layout.
     */
    private void initView() {
        tvTitleName.setText(R.string.common_internet_title);
        tvBarMenu.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.pppoe_layout, R.id.iv_gray_back, R.id.russia_l2tp_layout, R.id.russia_pptp_layout, R.id.russia_pppoe_layout
            , R.id.static_layout, R.id.dhcp_layout})
    public void onClick(View view) {
        // PPPoE appears on two rows: pppoe_layout opens GuidePPPoEActivity with -1, while
        // russia_pppoe_layout opens GuideRussiaInternetSettingActivity with 3.
        switch (view.getId()) {
            case R.id.iv_gray_back:
                onBackPressed();
                break;
            case R.id.dhcp_layout:
                toNextActivity(GuideDHCPActivity.class, -1);
                break;
            case R.id.static_layout:
                toNextActivity(GuideStaticActivity.class, -1);
                break;
            case R.id.pppoe_layout:
                toNextActivity(GuidePPPoEActivity.class, -1);
                break;
            case R.id.russia_pppoe_layout:
                toNextActivity(GuideRussiaInternetSettingActivity.class, PPPOE);
                break;
            case R.id.russia_l2tp_layout:
                toNextActivity(GuideRussiaInternetSettingActivity.class, L2TP);
                break;
            case R.id.russia_pptp_layout:
                toNextActivity(GuideRussiaInternetSettingActivity.class, PPTP);
                break;
        }
    }

    /**
     * Builds the intent from mContext rather than this, sets no transition animation and does not
     * finish, so back returns to this list.
     */
    private void toNextActivity(Class activity, int type) {
        Intent intent = new Intent(mContext, activity);
        intent.putExtra("TYPE", type);
        intent.putExtra("hand",true);
        startActivity(intent);
    }
}
