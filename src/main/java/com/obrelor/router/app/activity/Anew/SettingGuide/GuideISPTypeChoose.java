/*
 * Shows a single-choice list of ISP types during setup and, after a tap, opens the next screen
 * with a RouterMalaysiaCfg whose mode is the chosen type. onCreate reads the support flags,
 * netMode and the preselected ispType from the intent. initValues then hides the rows the flags
 * exclude and checks the preselected box. onClick marks the tapped row through setCheckedStatus
 * and routes it: the normal, UNIFI, MAXIS and special MAXIS rows go through jump to the DHCP,
 * static or PPPoE screen picked by netMode. The manual row hands off to
 * GuideISPManualSettingActivity, and the Russia row opens the Russia mode chooser.
 */
package com.obrelor.router.app.activity.Anew.SettingGuide;

import com.obrelor.old.router.Anew.SettingGuide.SettingGuidePppoeActivity;
import com.obrelor.old.router.Anew.SettingGuide.SettingGuideDhcpActivity;
import com.obrelor.old.router.Anew.SettingGuide.SettingGuideStaticActivity;
import com.obrelor.old.router.Anew.SettingGuide.SettingGuideChooseRussiaModeActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;

public class GuideISPTypeChoose extends BaseActivity {
    /**
     * Intent key for the config; GuideISPManualSettingActivity puts its own config under the same
     * literal.
     */
    public static final String GUIDE_MALAYSIA_CFG = "guideMalaysiaCfg";
    //  0:Normal ; 1,UNIFI  ; 2 ,MAXIS ;  3:Manual 4-MAXIS的特殊模式
    public static final int NORMAL_TYPE = 0;
    public static final int UNIFI_TYPE = 1;
    public static final int MAXIS_TYPE = 2;
    public static final int MAXIS_SPECIAL_TYPE = 4;
    public static final int MANUAL_TYPE = 3;
    /**
     * RUSSIA_TYPE goes to the Russia mode chooser regardless of netMode, yet it is still sent as
     * the config mode, 5.
     */
    public static final int RUSSIA_TYPE = 5;
    @Bind(R.id.cb_normal)
    CheckBox cbNormal;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.header_title)
    TextView headerTitle;
    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.cb_unifi)
    CheckBox cbUnifi;
    @Bind(R.id.cb_maxis)
    CheckBox cbMaxis;
    @Bind(R.id.cb_maxis_special)
    CheckBox cbMaxisSpecial;
    @Bind(R.id.cb_manual)
    CheckBox cbManual;
    @Bind(R.id.cb_russia)
    CheckBox cbRussia;
    @Bind(R.id.russia_layout)
    RelativeLayout russiaLayout;

    /**
     * netMode picks the connection screen in jump; any value other than 0, 1 or 2 makes jump open
     * nothing.
     */
    int netMode;
    /**
     * Starts as the preselected type and is overwritten by jump or by the Russia row;
     * toNextActivity sends it as the config mode.
     */
    int ispType ;
    boolean isSportRussia = false;
    boolean isSportAustralia = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_isp_type_choose);
        ButterKnife.bind(this);
        isSportRussia = getIntent().getBooleanExtra("isSportRussia", false);
        isSportAustralia = getIntent().getBooleanExtra("isSportAustralia", false);

        netMode = getIntent().getIntExtra("netMode", 0);
        ispType = getIntent().getIntExtra("ispType",0);

        initValues();
    }

    private void initValues() {
        headerTitle.setText(R.string.router_isp_type);
        tvSave.setVisibility(View.GONE);
        btnBack.setVisibility(View.GONE);

        // With isSportAustralia the UNIFI, MAXIS and special MAXIS rows are hidden, leaving
        // normal, manual and, when isSportRussia is set, Russia.
        russiaLayout.setVisibility(isSportRussia ? View.VISIBLE : View.GONE);
        findViewById(R.id.unifi_layout).setVisibility(isSportAustralia ? View.GONE : View.VISIBLE);
        findViewById(R.id.maxis_layout).setVisibility(isSportAustralia ? View.GONE : View.VISIBLE);
        findViewById(R.id.maxis_special_layout).setVisibility(isSportAustralia ? View.GONE : View.VISIBLE);

        // Runs after ButterKnife.bind in onCreate, since the checkboxes must already be bound.
        setCheckedStatus(ispType);
    }
    /**
     * Acts as a radio group: each known type checks its own box and unchecks the other five, while
     * an unknown type such as 7 from the intent changes no box.
     */
    private void setCheckedStatus(int checkedType) {
        switch (checkedType) {
            case NORMAL_TYPE:
                cbNormal.setChecked(true);
                cbUnifi.setChecked(false);
                cbMaxisSpecial.setChecked(false);
                cbManual.setChecked(false);
                cbMaxis.setChecked(false);
                cbRussia.setChecked(false);
                break;
            case UNIFI_TYPE:
                cbNormal.setChecked(false);
                cbUnifi.setChecked(true);
                cbMaxisSpecial.setChecked(false);
                cbManual.setChecked(false);
                cbMaxis.setChecked(false);
                cbRussia.setChecked(false);
                break;
            case MAXIS_TYPE:
                cbNormal.setChecked(false);
                cbUnifi.setChecked(false);
                cbMaxisSpecial.setChecked(false);
                cbManual.setChecked(false);
                cbMaxis.setChecked(true);
                cbRussia.setChecked(false);
                break;
            case MANUAL_TYPE:
                cbNormal.setChecked(false);
                cbMaxis.setChecked(false);
                cbUnifi.setChecked(false);
                cbMaxisSpecial.setChecked(false);
                cbManual.setChecked(true);
                cbRussia.setChecked(false);
                break;
            case MAXIS_SPECIAL_TYPE:
                cbNormal.setChecked(false);
                cbUnifi.setChecked(false);
                cbMaxisSpecial.setChecked(true);
                cbMaxis.setChecked(false);
                cbManual.setChecked(false);
                cbRussia.setChecked(false);
                break;
            case RUSSIA_TYPE:
                cbNormal.setChecked(false);
                cbMaxis.setChecked(false);
                cbUnifi.setChecked(false);
                cbMaxisSpecial.setChecked(false);
                cbManual.setChecked(false);
                cbRussia.setChecked(true);
                break;
        }
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * One handler serves every row and the back button, branching on the clicked view's id.
     */
    @OnClick({R.id.normal_layout,R.id.unifi_layout,R.id.maxis_layout,R.id.maxis_special_layout,R.id.manual_layout,R.id.russia_layout,R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            // btn_back is hidden in initValues and onBackPressed only shows a toast, so this path
            // never leaves the screen.
            case R.id.btn_back:
                this.onBackPressed();
                break;

            case R.id.normal_layout:
                setCheckedStatus(NORMAL_TYPE);
                jump(NORMAL_TYPE);
                break;
            case R.id.unifi_layout:
                setCheckedStatus(UNIFI_TYPE);
                jump(UNIFI_TYPE);
                break;
            case R.id.maxis_layout:
                setCheckedStatus(MAXIS_TYPE);
                jump(MAXIS_TYPE);
                break;
            case R.id.maxis_special_layout:
                setCheckedStatus(MAXIS_SPECIAL_TYPE);
                jump(MAXIS_SPECIAL_TYPE);
                break;
            case R.id.manual_layout:
                // All incoming extras, including netMode and isSportAustralia, are copied so the
                // manual screen can route and hide its LAN field the same way. ispType is left
                // unchanged because that screen builds its own config with mode 3.
                Intent intent = new Intent(this, GuideISPManualSettingActivity.class);
                if (getIntent().getExtras() != null) {
                    intent.putExtras(getIntent().getExtras());
                }
                startActivity(intent);
                setCheckedStatus(MANUAL_TYPE);
                break;

            case R.id.russia_layout:
                // ispType must be set before toNextActivity, which reads the field, so the config
                // carries mode 5.
                ispType = RUSSIA_TYPE;
                toNextActivity(SettingGuideChooseRussiaModeActivity.class);
                setCheckedStatus(RUSSIA_TYPE);
                break;

        }
    }

    /**
     * Stores the chosen type first so toNextActivity builds the config from it. For example, the
     * special MAXIS row with netMode 2 sends mode 4 to the PPPoE screen.
     */
    private void jump(int ispType){
        this.ispType  = ispType;
        // netMode: 0 DHCP, 1 static IP, 2 PPPoE
        switch (netMode) {
            case 0:
                netMode = 0;
                toNextActivity(SettingGuideDhcpActivity.class);
                break;
            case 1:
                netMode = 1;
                toNextActivity(SettingGuideStaticActivity.class);
                break;
            case 2:
                netMode = 2;
                toNextActivity(SettingGuidePppoeActivity.class);
                break;
        }
    }

    /**
     * The config holds only the mode, e.g. 1 for UNIFI; VLAN ids are added only on the manual
     * path, and isSportMalaysia is always sent as true.
     */
    private void toNextActivity(Class targetClass) {
        Intent intent = new Intent(this, targetClass);
        intent.putExtra(GUIDE_MALAYSIA_CFG,  UcMWan.RouterMalaysiaCfg.newBuilder().setMode(ispType).build());
        intent.putExtra("isSportMalaysia",true);
        startActivity(intent);
    }

    /**
     * super is never called, so the system back key shows the mesh_guide_unfinish_tip toast
     * instead of leaving the setup flow.
     */
    @Override
    public void onBackPressed() {
        CustomToast.ShowCustomToast(R.string.mesh_guide_unfinish_tip);
    }
}
