/*
 * Shows the connection-type choice for the Malaysia mesh guide and routes to the PPPoE, DHCP or
 * static step. On create it binds the views, hides the header's save and back controls, and reads
 * the current connect type once to show one suggestion label. A tap on a row starts the matching
 * step and finishes this screen.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideMalaysia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.router.app.R;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideMalaysia.DHCP.GuideMalaysiaDHCPActivity;
import com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideMalaysia.PPPoE.GuideMalaysiaPPPoEActivity;
import com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideMalaysia.Static.GuideMalaysiaStaticActivity;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;

/**
 * First step of the Malaysia mesh guide. The user picks the WAN connection type, and the type
 * stored in NetWorkUtils (the connect type) gets its suggestion label shown.
 */
public class GuideMalaysiaChooseNetActivity extends BaseActivity {

    @Bind(R.id.pppoe_sug)
    TextView mPppoeSug;
    @Bind(R.id.static_sug)
    TextView mStaticSug;
    @Bind(R.id.dhcp_sug)
    TextView mDhcpSug;
    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.header_title)
    TextView headerTitle;


    /**
     * These must match the values of NetWorkUtils.getmConnectType(). Any other value
     * leaves all three suggestion labels at their layout visibility.
     */
    private final int modeDhcp = 0;
    private final int modeStatic = 1;
    private final int modePppoe = 2;

    /**
     * Holds the connect type read in refreshSuggestions; nothing else here reads it.
     */
    private int netType;

    /**
     * This screen uses no presenter.
     */
    @Override
    protected void initPresenter() {

    }

    /**
     * Finishing after starting the next step removes this screen from the back stack, so it does
     * not stay beneath the chosen step.
     */
    private void openActivity(Class classz) {
        Intent intent = new Intent(this,classz);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
        finish();
    }

    @OnClick({R.id.id_ppoe_item, R.id.id_dhcp_item, R.id.id_static_item})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_ppoe_item:
                openActivity(GuideMalaysiaPPPoEActivity.class);
                break;
            case R.id.id_dhcp_item:
                openActivity(GuideMalaysiaDHCPActivity.class);
                break;
            case R.id.id_static_item:
                openActivity(GuideMalaysiaStaticActivity.class);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mesh_activity_guide_choose_net);
        ButterKnife.bind(this);
        refreshSuggestions();
    }
    /**
     * Runs only from onCreate, so a change in the connect type while this screen is open is not
     * shown.
     */
    private void refreshSuggestions() {
        tvSave.setVisibility(View.GONE);
        btnBack.setVisibility(View.GONE);
        headerTitle.setText(R.string.mesh_guide_nav_title);
        netType = NetWorkUtils.getInstence().getmConnectType();
        // Each known type shows its own label and hides the other two, e.g. a connect type of 1
        // shows only the static suggestion.
        switch (netType) {
            case modeDhcp:
                mDhcpSug.setVisibility(View.VISIBLE);
                mStaticSug.setVisibility(View.GONE);
                mPppoeSug.setVisibility(View.GONE);
                break;
            case modeStatic:
                mDhcpSug.setVisibility(View.GONE);
                mStaticSug.setVisibility(View.VISIBLE);
                mPppoeSug.setVisibility(View.GONE);
                break;
            case modePppoe:
                mDhcpSug.setVisibility(View.GONE);
                mStaticSug.setVisibility(View.GONE);
                mPppoeSug.setVisibility(View.VISIBLE);
                break;
        }
    }
    /**
     * Only calls through to the base class.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
