/*
 * Lets the user pick the internet connection type by hand and opens the settings screen for it.
 * Each row click goes through onClick to openSetting, which starts the chosen screen with a TYPE
 * extra and a hand flag; this screen stays open beneath it.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideDHCP.GuideDHCPActivity;
import com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuidePPPoE.GuidePPPoEActivity;
import com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideRussia.GuideRussiaInternetSettingActivity;
import com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideStatic.GuideStaticActivity;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;

public class GuideInternetTypeActivity extends BaseActivity {

    @Bind(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @Bind(R.id.dhcp_layout)
    RelativeLayout dhcpLayout;
    @Bind(R.id.pppoe_layout)
    RelativeLayout pppoeLayout;
    @Bind(R.id.static_layout)
    RelativeLayout staticLayout;
    @Bind(R.id.russia_pppoe_layout)
    RelativeLayout russiaPppoeLayout;
    @Bind(R.id.russia_pptp_layout)
    RelativeLayout russiaPptpLayout;
    @Bind(R.id.russia_l2tp_layout)
    RelativeLayout russiaL2tpLayout;

    /**
     * russiaType is -1 for the DHCP, PPPoE and static screens; only the shared russia settings
     * screen gets a distinct value per row. A true hand extra is the same key
     * GuideCheckingWanActivity reads to let back leave that screen.
     */
    private void openSetting(Class activityClazz, int russiaType) {
        Intent intent = new Intent(mContext, activityClazz);
        intent.putExtra("TYPE", russiaType);
        intent.putExtra("hand", true);
        startActivity(intent);
    }

    private void initViews() {

        tvTitleName.setText(R.string.internet_connec);
        // INVISIBLE rather than GONE keeps the menu's space in the title bar.
        tvBarMenu.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_guide_internet_type);

        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Every id listed here is also wired in the view binder, so clicks on all seven views reach
     * this method.
     */
    @OnClick({R.id.pppoe_layout, R.id.dhcp_layout, R.id.static_layout, R.id.russia_pppoe_layout, R.id.russia_pptp_layout, R.id.russia_l2tp_layout,
            R.id.iv_gray_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pppoe_layout:
                openSetting(GuidePPPoEActivity.class, -1);
                break;
            case R.id.dhcp_layout:
                openSetting(GuideDHCPActivity.class, -1);
                break;
            case R.id.static_layout:
                openSetting(GuideStaticActivity.class, -1);
                break;
            case R.id.russia_pppoe_layout:
                // 3, 4 and 5 tell the one russia settings screen which of its three rows was
                // picked.
                openSetting(GuideRussiaInternetSettingActivity.class, 3);
                break;
            case R.id.russia_pptp_layout:
                openSetting(GuideRussiaInternetSettingActivity.class, 4);
                break;
            case R.id.russia_l2tp_layout:
                openSetting(GuideRussiaInternetSettingActivity.class, 5);
                break;
            // The header back image runs the activity's normal back handling.
            case R.id.iv_gray_back:
                onBackPressed();
                break;
        }
    }
}
