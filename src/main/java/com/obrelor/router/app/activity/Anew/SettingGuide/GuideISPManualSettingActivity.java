package com.obrelor.router.app.activity.Anew.SettingGuide;

import com.obrelor.old.router.Anew.SettingGuide.SettingGuidePppoeActivity;
import com.obrelor.old.router.Anew.SettingGuide.SettingGuideDhcpActivity;
import com.obrelor.old.router.Anew.SettingGuide.SettingGuideStaticActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.app.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;

/**
 * Screen for the manual ISP type. It takes a WAN VLAN id and an optional LAN VLAN id, builds a
 * RouterMalaysiaCfg with mode 3 (MANUAL_TYPE in GuideISPTypeChoose), then opens the connection
 * screen chosen by netMode.
 */
public class GuideISPManualSettingActivity extends BaseActivity {
    /**
     * Both VLAN ids must fall in the inclusive range MIN_ID..MAX_ID. For example, 2 and 4094 pass,
     * while 1 and 4095 are rejected.
     */
    private static final int MIN_ID = 2;
    private static final int MAX_ID = 4094;

    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.header_title)
    TextView headerTitle;
    @Bind(R.id.et_wan_vlan_id)
    CleanableEditText etWanVlanId;
    @Bind(R.id.et_lan_vlan_id)
    CleanableEditText etLanVlanId;

    int netMode;
    UcMWan.RouterMalaysiaCfg malaysiaCfg;
    boolean isSportAustralia = false;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_isp_manual_setting);
        ButterKnife.bind(this);
        headerTitle.setText(R.string.router_isp_type_manual);
        tvSave.setVisibility(View.GONE);
        // These extras arrive because GuideISPTypeChoose forwards all of its own extras. Without
        // them, the LAN field shows and netMode falls back to 0.
        isSportAustralia = getIntent().getBooleanExtra("isSportAustralia",false);
        netMode = getIntent().getIntExtra("netMode",0);

        // When this field is hidden it stays empty, so lanVlan stays -1 and no LAN VLAN is sent.
        etLanVlanId.setVisibility(!isSportAustralia ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.btn_back, R.id.btn_next_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                this.onBackPressed();
                break;

            case R.id.btn_next_step:
                //  检测wan id
                if(TextUtils.isEmpty(etWanVlanId.getText().toString())){
                    CustomToast.ShowCustomToast(R.string.router_input_wan_vlan_id_tips);
                    return;
                }
                // The text must parse as an int. parseInt throws NumberFormatException otherwise.
                int wanVlan = Integer.parseInt(etWanVlanId.getText().toString());
                if (!(MIN_ID <= wanVlan && wanVlan <= MAX_ID)) {
                    CustomToast.ShowCustomToast(getString(R.string.router_wan_id_over_range));
                    return;
                }

                //  检测lan id
                int lanVlan = -1;
                // An empty LAN field is allowed and leaves the -1 marker in place.
                if(!TextUtils.isEmpty(etLanVlanId.getText().toString())){
                    lanVlan = Integer.parseInt(etLanVlanId.getText().toString());
                    if (!(MIN_ID <= lanVlan && lanVlan <= MAX_ID)) {
                        CustomToast.ShowCustomToast(getString(R.string.router_lan_id_over_range));
                        return;
                    }
                }
                // When the LAN id is absent, -1 never equals an accepted WAN id, because that id
                // is at least 2.
                if(lanVlan == wanVlan){
                    CustomToast.ShowCustomToast(getString(R.string.router_wan_lan_id_same));
                    return;
                }

                setWanInfo(wanVlan,lanVlan);
                break;
        }
    }

    private void setWanInfo(int wanVlan,int lanVlan){
        // A lanVlan of -1 means "not given", so lanvlan is left unset in the message rather than
        // set to -1.
        if(lanVlan != -1){
            malaysiaCfg=  UcMWan.RouterMalaysiaCfg.newBuilder()
                    .setMode(3)
                    .setWanvlan(wanVlan)
                    .setLanvlan(lanVlan)
                    .build();
        }else{
            malaysiaCfg=  UcMWan.RouterMalaysiaCfg.newBuilder()
                    .setMode(3)
                    .setWanvlan(wanVlan)
                    .build();
        }
        // netMode: 0 DHCP, 1 static IP, 2 PPPoE
        switch (netMode) {
            // For a netMode outside 0..2 the config is built but no screen opens.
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
     * The extra key must match GuideISPTypeChoose.GUIDE_MALAYSIA_CFG. This screen is not finished,
     * so Back on the next screen returns here.
     */
    private void toNextActivity(Class targetClass) {
        Intent intent = new Intent(this, targetClass);
        intent.putExtra("guideMalaysiaCfg", this.malaysiaCfg);
        intent.putExtra("isSportMalaysia",true);
        startActivity(intent);
    }
}
