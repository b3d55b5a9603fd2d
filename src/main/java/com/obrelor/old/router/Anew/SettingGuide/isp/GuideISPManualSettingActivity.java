/*
 * Collects a WAN VLAN ID and an optional LAN VLAN ID during the setup guide, checks them, writes
 * them into a RouterMalaysiaCfg and opens the connection screen that matches the incoming netMode.
 * onCreate reads the extras and prefills the WAN field. onClick checks the input on the next-step
 * button. setWanInfo then builds the outgoing config, and toNextActivity sends it on.
 */
package com.obrelor.old.router.Anew.SettingGuide.isp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.SettingGuide.SettingGuideDhcpActivity;
import com.obrelor.old.router.Anew.SettingGuide.SettingGuidePppoeActivity;
import com.obrelor.old.router.Anew.SettingGuide.SettingGuideStaticActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;

public class GuideISPManualSettingActivity extends BaseActivity {
    /**
     * Intent extra, true by default; when false, the WAN field is locked and a LAN VLAN ID becomes
     * mandatory.
     */
    public static final String KEY_MODIFY_WLAN = "key_modify_wlan";
    @BindView(R.id.et_wan_vlan_id)
    CleanableEditText etWanVlanId;
    @BindView(R.id.et_lan_vlan_id)
    CleanableEditText etLanVlanId;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.header_title)
    TextView headerTitle;
    boolean isSupportAustralia = false;
    /**
     * Outgoing config built by setWanInfo; malaysiaCfg below holds the one received in the intent.
     */
    UcMWan.RouterMalaysiaCfg routerMalaysiaCfg;
    UcMWan.RouterMalaysiaCfg malaysiaCfg;
    int mode;
    boolean modifyWlan;
    /**
     * Inclusive range for both VLAN IDs: 2 and 4094 pass, 1 and 4095 are rejected.
     */
    private static final int MAX_ID = 4094;
    private static final int MIN_ID = 2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_isp_manual_setting);
        ButterKnife.bind(this);
        headerTitle.setText(R.string.router_isp_type_manual);
        tvSave.setVisibility(View.GONE);
        isSupportAustralia = getIntent().getBooleanExtra("isSportAustralia",false);
        modifyWlan = getIntent().getBooleanExtra(KEY_MODIFY_WLAN,true);
        mode = getIntent().getIntExtra("netMode",0);
        malaysiaCfg = (UcMWan.RouterMalaysiaCfg) getIntent().getSerializableExtra("guideMalaysiaCfg");
        // With the Australia flag the LAN field is hidden, so only a WAN ID can be entered.
        etLanVlanId.setVisibility(isSupportAustralia ?  View.GONE : View.VISIBLE);
        // Prefills only a stored nonzero WAN VLAN; the received config must be present here.
        if (malaysiaCfg.hasWanvlan() && malaysiaCfg.getWanvlan() != 0){
            etWanVlanId.setText(String.valueOf(malaysiaCfg.getWanvlan()));
        }
        etWanVlanId.setEnabled(modifyWlan);
    }

    @OnClick({R.id.btn_back, R.id.btn_next_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                Utils.hideSofe((Activity) mContext);
                onBackPressed();
                break;
            case R.id.btn_next_step:
                // Checks run in order and stop at the first failure with a toast: WAN present, WAN
                // in range, LAN present when required, LAN in range, then WAN and LAN different.
                if (TextUtils.isEmpty(etWanVlanId.getText().toString())){
                    CustomToast.ShowCustomToast(R.string.router_input_wan_vlan_id_tips);
                    return;
                }
                int wanId = Integer.parseInt(etWanVlanId.getText().toString());
                if (MIN_ID > wanId || wanId > MAX_ID ){
                    CustomToast.ShowCustomToast(getString(R.string.router_wan_id_over_range, MIN_ID,MAX_ID));
                    return;
                }
                if (!modifyWlan){
                    if (TextUtils.isEmpty(etLanVlanId.getText().toString())){
                        CustomToast.ShowCustomToast(getString(R.string.router_lan_id_over_range, MIN_ID,MAX_ID));
                        return;
                    }
                }
                // -1 marks that no LAN ID was entered and tells setWanInfo to leave lanvlan unset.
                int lanId = -1;
                if (!TextUtils.isEmpty(etLanVlanId.getText().toString())){
                    lanId = Integer.parseInt(etLanVlanId.getText().toString());
                    if (MIN_ID > lanId || lanId > MAX_ID ){
                        CustomToast.ShowCustomToast(getString(R.string.router_lan_id_over_range, MIN_ID,MAX_ID));
                        return;
                    }
                }
                // A missing LAN ID (-1) never matches because WAN is at least 2; e.g. WAN 100 with
                // LAN 100 is rejected, and WAN 100 with no LAN passes.
                if (lanId == wanId){
                    CustomToast.ShowCustomToast(getString(R.string.router_wan_lan_id_same));
                    return;
                }
                setWanInfo(wanId,lanId);
                break;
        }
    }

    private void setWanInfo(int wanId, int lanId) {
        Utils.hideSofe((Activity) mContext);
        // With no config or an empty mode array, a fresh config with mode MANUAL_TYPE (3) is
        // built. Otherwise the received config is copied, so the mode and secMode set by the ISP
        // chooser are kept and only the VLAN IDs change.
        if (malaysiaCfg == null || malaysiaCfg.getModeArrCount() == 0){
            if (lanId != -1){
                routerMalaysiaCfg = UcMWan.RouterMalaysiaCfg.newBuilder().setMode(GuideISPTypeChoose.MANUAL_TYPE).setWanvlan(wanId).setLanvlan(lanId).build();
            }else{
                routerMalaysiaCfg = UcMWan.RouterMalaysiaCfg.newBuilder().setMode(GuideISPTypeChoose.MANUAL_TYPE).setWanvlan(wanId).build();
            }
        }else{
            if (lanId != -1){
                routerMalaysiaCfg = malaysiaCfg.toBuilder().setWanvlan(wanId).setLanvlan(lanId).build();
            }else{
                routerMalaysiaCfg = malaysiaCfg.toBuilder().setWanvlan(wanId).build();
            }
        }
        // A mode other than 0, 1 or 2 leaves the user on this screen after the config is built.
        switch (mode) {
            case 0:
                this.mode = 0;
                toNextActivity(SettingGuideDhcpActivity.class);
                break;
            case 1:
                this.mode = 1;
                toNextActivity(SettingGuideStaticActivity.class);
                break;
            case 2:
                this.mode = 2;
                toNextActivity(SettingGuidePppoeActivity.class);
                break;
            default:
                break;
        }
    }

    private void toNextActivity(Class clazz) {
        Intent intent = new Intent(this, clazz);
        // Only the new config and the isSportMalaysia flag are passed; other extras this screen
        // received are not forwarded.
        intent.putExtra("guideMalaysiaCfg",routerMalaysiaCfg);
        intent.putExtra("isSportMalaysia",true);
        startActivity(intent);
    }

    @Override
    protected void initPresenter() {

    }
}
