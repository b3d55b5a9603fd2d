/*
 * Collects a WAN VLAN ID and an optional LAN VLAN ID for manual ISP setup and passes them on
 * inside a UcMWan.RouterMalaysiaCfg. onCreate reads the config and two flags from the intent, and
 * refreshView pre-fills the fields from it. onClick checks the input in a fixed order.
 * backActivity then merges the IDs into the config and opens InternetSettingsActivity with all
 * incoming extras plus the updated config. When KEY_MODIFY_WLAN is false, the WAN field is locked
 * to its pre-filled value and a LAN ID becomes mandatory.
 */
package com.obrelor.old.router.Anew.InternetSettings.isp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.obrelor.old.router.Anew.InternetSettings.InternetSettingsActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.databinding.ActivityIspManualSettingBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.statistic.StatisticUtil;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

public class ISPManualSettingActivity extends BaseActivity<BasePresenter> implements View.OnClickListener {

    /**
     * Both IDs must fall inside MIN_ID..MAX_ID inclusive, so 1 and 4095 are rejected while 2 and
     * 4094 pass.
     */
    private static final int MIN_ID = 2;
    private static final int MAX_ID = 4094;
    /**
     * Read with a default of true, so a caller that omits this extra leaves the WAN field editable
     * and the LAN ID optional; ISPTypeChoose passes false when it has already set the WAN VLAN.
     */
    public static final String KEY_MODIFY_WLAN = "key_modify_wlan";


    /**
     * Replaced in backActivity by a rebuilt copy; it stays null when the caller passed no config,
     * and then every null check below falls through to building a new one.
     */
    private UcMWan.RouterMalaysiaCfg malaysiaCfg;

    private ActivityIspManualSettingBinding mBinding;
    /**
     * When true, the LAN field is hidden and never pre-filled, so its text stays empty and the LAN
     * ID ends up as -1 unless the screen requires it.
     */
    boolean isSupportAustralia = false;
    boolean modifyWlan;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityIspManualSettingBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.headerLayout.headerTitle.setText(R.string.router_isp_type_manual);
        mBinding.headerLayout.tvSave.setVisibility(View.GONE);
        mBinding.headerLayout.btnBack.setOnClickListener(this);
        mBinding.btnNextStep.setOnClickListener(this);

        // These literal keys equal ISPTypeChoose.MALAYSIA_CFG and
        // ISPTypeChoose.IS_SPORT_AUSTRALIA.
        malaysiaCfg = (UcMWan.RouterMalaysiaCfg) getIntent().getSerializableExtra("MALAYSIA_CFG");
        isSupportAustralia = getIntent().getBooleanExtra("isSportAustralia", false);
        mBinding.etLanVlanId.setVisibility(isSupportAustralia? View.GONE:View.VISIBLE);

        modifyWlan = getIntent().getBooleanExtra(KEY_MODIFY_WLAN, true);
        refreshView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticUtil.statisticEventStart("page_statistics", "malay_isp_manual", getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticUtil.statisticEventEnd("page_statistics", "malay_isp_manual", getClass().getName());
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * A stored value of 0 counts as unset and leaves the field empty rather than showing "0".
     */
    private void refreshView() {
        if (this.malaysiaCfg != null) {
            if (this.malaysiaCfg.hasWanvlan() && this.malaysiaCfg.getWanvlan() != 0) {
                mBinding.etWanVlanId.setText(String.valueOf(this.malaysiaCfg.getWanvlan()));
            }
            if (!isSupportAustralia && this.malaysiaCfg.hasLanvlan() && this.malaysiaCfg.getLanvlan() != 0) {
                mBinding.etLanVlanId.setText(String.valueOf(this.malaysiaCfg.getLanvlan()));
            }

            // Disabling here stops the user from editing a WAN ID that came from a preset.
            mBinding.etWanVlanId.setEnabled(modifyWlan);

        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.obrelor.old.router.R.id.btn_back) {
            Utils.hideSoft((Activity) mContext);
            onBackPressed();
        } else if (id == com.obrelor.old.router.R.id.btn_next_step) {
            // Checks run in this order: WAN ID present, WAN ID in range, LAN ID present if
            // required, LAN ID in range, and the two IDs differ. The first failure shows a toast
            // and stops.
            if (TextUtils.isEmpty(mBinding.etWanVlanId.getText().toString())) {
                CustomToast.ShowCustomToast(R.string.router_input_wan_vlan_id_tips);
            } else {
                int wanId = Integer.parseInt(mBinding.etWanVlanId.getText().toString());
                if (MIN_ID <= wanId && wanId <= MAX_ID) {
                    // With a fixed WAN ID, an empty LAN field is reported with the same
                    // out-of-range message used for bad LAN values.
                    if (!modifyWlan && TextUtils.isEmpty(mBinding.etLanVlanId.getText().toString())) {
                        CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(this, R.string.router_lan_id_over_range, MIN_ID, MAX_ID));
                        return;
                    }
                    // -1 means no LAN ID was entered. Since a valid WAN ID is at least 2, the
                    // equality test below can never match this value.
                    int lunId = -1;
                    if (!TextUtils.isEmpty(mBinding.etLanVlanId.getText().toString())) {
                        lunId = Integer.parseInt(mBinding.etLanVlanId.getText().toString());
                        if (MIN_ID > lunId || lunId > MAX_ID) {

                            CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(this, R.string.router_lan_id_over_range, MIN_ID, MAX_ID));
                            return;
                        }
                    }
                    // For example, WAN 100 with LAN 100 is rejected, while WAN 100 with an empty
                    // LAN field passes as (100, -1).
                    if(lunId==wanId){
                        CustomToast.ShowCustomToast(this.getString(R.string.router_internet_vlan_id_equal_iptv));
                        return;
                    }
                    backActivity(wanId, lunId);

                } else {
                    CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(this, R.string.router_wan_id_over_range, MIN_ID, MAX_ID));
                }
            }
        }
    }


    /**
     * The incoming extras are copied first so that the putExtra calls below override them. A
     * config with modeArr entries keeps its mode and only has its VLANs replaced, with LAN set to
     * 0 when none was given. Otherwise a fresh MANUAL_TYPE config is built, leaving LAN unset, and
     * ISP_TYPE is set to MANUAL_TYPE.
     */
    private void backActivity(int wanId, int lunId) {
        Utils.hideSoft((Activity) mContext);
        Intent intent = new Intent(mContext, InternetSettingsActivity.class);
        intent.putExtras(getIntent());
        if (this.malaysiaCfg != null && this.malaysiaCfg.getModeArrCount() != 0) {
            if (lunId != -1) {
                this.malaysiaCfg = this.malaysiaCfg.toBuilder().setWanvlan(wanId).setLanvlan(lunId).build();
            } else {
                this.malaysiaCfg = this.malaysiaCfg.toBuilder().setWanvlan(wanId).setLanvlan(0).build();
            }
        } else {
            if (lunId != -1) {
                this.malaysiaCfg = UcMWan.RouterMalaysiaCfg.newBuilder().setMode(ISPTypeChoose.MANUAL_TYPE).setWanvlan(wanId).setLanvlan(lunId).build();
            } else {
                this.malaysiaCfg = UcMWan.RouterMalaysiaCfg.newBuilder().setMode(ISPTypeChoose.MANUAL_TYPE).setWanvlan(wanId).build();
            }
            intent.putExtra(ISPTypeChoose.ISP_TYPE, ISPTypeChoose.MANUAL_TYPE);
        }
        LogUtil.d(TAG, "cfg:" + this.malaysiaCfg);
        intent.putExtra(ISPTypeChoose.MALAYSIA_CFG, this.malaysiaCfg);

        startActivity(intent);
    }


}
