/*
 * Lets the user enter a WAN VLAN id and an optional LAN VLAN id for manual ISP mode. onCreate
 * reads any current RouterMalaysiaCfg and the Australia flag from the intent extras, and
 * refreshView prefills the fields from them. The next-step handler checks both ids against the
 * 2..4094 range and rejects equal ids. backActivity then builds a new config with mode MANUAL_TYPE
 * and starts InternetSettingsActivity with it, instead of returning a result to the picker.
 */
package com.obrelor.router.app.activity.Anew.InternetSettings;

import com.obrelor.old.router.Anew.InternetSettings.InternetSettingsActivity;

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
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;

public class ISPManualSettingActivity extends BaseActivity {

    /**
     * These bounds are inclusive: 2 and 4094 are accepted, while 1 and 4095 bring up the
     * over-range toast.
     */
    private static final int MIN_ID = 2;
    private static final int MAX_ID = 4094;
    @Bind(R.id.et_wan_vlan_id)
    CleanableEditText etWanVlanId;
    @Bind(R.id.et_lan_vlan_id)
    CleanableEditText etLanVlanId;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.header_title)
    TextView headerTitle;

    /**
     * Starts as the config passed in the extras, which may be null. backActivity replaces it with
     * the newly built config.
     */
    private UcMWan.RouterMalaysiaCfg malaysiaCfg;
    boolean isSportAustralia=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_isp_manual_setting);
        ButterKnife.bind(this);
        headerTitle.setText(R.string.router_isp_type_manual);
        tvSave.setVisibility(View.GONE);
        // If the MALAYSIA_CFG extra is absent this is null, and refreshView then leaves both
        // fields empty.
        malaysiaCfg = (UcMWan.RouterMalaysiaCfg) getIntent().getSerializableExtra(ISPTypeChoose.MALAYSIA_CFG);
        isSportAustralia= getIntent().getBooleanExtra(ISPTypeChoose.IS_SPORT_AUSTRALIA,false);
        // With the Australia flag set, the LAN field is hidden and refreshView leaves it empty.
        etLanVlanId.setVisibility(isSportAustralia?View.GONE:View.VISIBLE);
        refreshView();
    }

    private void refreshView() {
        if (malaysiaCfg != null) {
            // A stored id of 0 counts as unset, so the field stays empty rather than showing "0".
            if (malaysiaCfg.hasWanvlan()&&malaysiaCfg.getWanvlan()!=0) {
                etWanVlanId.setText(String.valueOf(malaysiaCfg.getWanvlan()));
            }
            if (!isSportAustralia&&malaysiaCfg.hasLanvlan()&&malaysiaCfg.getLanvlan()!=0) {
                etLanVlanId.setText(String.valueOf(malaysiaCfg.getLanvlan()));
            }
        }
    }

    @Override
    protected void initPresenter() {

    }


    @OnClick({R.id.btn_back, R.id.btn_next_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_next_step:
                // Example: WAN "100" with LAN empty keeps lanID at -1, passes the equality check
                // and calls backActivity(100, -1). WAN "100" with LAN "100" shows the same-id
                // toast. WAN "100" with LAN "1" shows the LAN range toast.
                if (TextUtils.isEmpty(etWanVlanId.getText().toString())) {
                    CustomToast.ShowCustomToast(R.string.router_input_wan_vlan_id_tips);
                } else {
                    int wanID = Integer.parseInt(etWanVlanId.getText().toString());
                    if (MIN_ID <= wanID && wanID <= MAX_ID) {
                        // -1 means no LAN VLAN id was entered
                        int lanID = -1;
                        if (!TextUtils.isEmpty(etLanVlanId.getText().toString())) {
                            lanID = Integer.parseInt(etLanVlanId.getText().toString());
                            if (MIN_ID > lanID || lanID > MAX_ID) {
                                CustomToast.ShowCustomToast(getString(R.string.router_lan_id_over_range));
                                // This break leaves the whole switch, so an out-of-range LAN id
                                // skips both the equality check and the navigation.
                                break;
                            }
                        }

                        // When the LAN field is empty, lanID is -1, which can never equal a WAN id
                        // that has passed the range check.
                        if (lanID == wanID) {
                            CustomToast.ShowCustomToast(getString(R.string.router_wan_lan_id_same));
                        } else {
                            backActivity(wanID, lanID);
                        }
                    } else {
                        CustomToast.ShowCustomToast(getString(R.string.router_wan_id_over_range));
                    }
                }
                break;
        }
    }

    /**
     * This starts InternetSettingsActivity directly. It does not set a result and does not finish
     * this screen.
     */
    private void backActivity(int wanID, int lanID) {
        Intent intent = new Intent(mContext, InternetSettingsActivity.class);
        // The -1 sentinel means setLanvlan is never called, so the built config reports
        // hasLanvlan() as false.
        if (lanID != -1) {
            malaysiaCfg = UcMWan.RouterMalaysiaCfg.newBuilder().setMode(ISPTypeChoose.MANUAL_TYPE).setWanvlan(wanID).setLanvlan(lanID).build();
        } else {
            malaysiaCfg = UcMWan.RouterMalaysiaCfg.newBuilder().setMode(ISPTypeChoose.MANUAL_TYPE).setWanvlan(wanID).build();
        }
        // The ISP_TYPE extra is MANUAL_TYPE, which is 3, matching the mode stored in the config.
        intent.putExtra(ISPTypeChoose.ISP_TYPE, ISPTypeChoose.MANUAL_TYPE);
        intent.putExtra(ISPTypeChoose.MALAYSIA_CFG, malaysiaCfg);
        startActivity(intent);
    }
}
