/*
 * Lets the user set a WAN VLAN ID and an optional LAN VLAN ID, prefilled from a RouterMalaysiaCfg
 * passed in the intent. onCreate reads the extras and calls refreshView to fill the fields.
 * onClick then validates the input on the next-step button. backActivity folds the IDs into the
 * config and starts InternetSettingsActivity with the original extras plus the updated config.
 */
package com.obrelor.router.app.activity.Anew.InternetSettings.isp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.InternetSettings.InternetSettingsActivity;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.app.view.CleanableEditText;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

public class ISPManualSettingActivity extends BaseActivity {

    @BindView(R.id.et_wan_vlan_id)
    CleanableEditText etWanVlanId;
    @BindView(R.id.et_lan_vlan_id)
    CleanableEditText etLanVlanId;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.header_title)
    TextView headerTitle;

    private UcMWan.RouterMalaysiaCfg malaysiaCfg;

    /**
     * The inclusive bounds shared by both IDs: 2 and 4094 pass, while 1 or 4095 show the range
     * toast.
     */
    private static final int MAX_ID = 4094;
    private static final int MIN_ID = 2;
    /**
     * Read from the "isSportAustralia" extra. When true, the LAN field is hidden, so its ID stays
     * empty and is sent as unset.
     */
    boolean isSupportAustralia = false;
    public final static String KEY_MODIFY_WLAN = "key_modify_wlan";
    /**
     * Defaults to true. When false, the WAN field is disabled (if a config was passed) and a LAN
     * ID becomes mandatory.
     */
    boolean modifyWlan;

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

        malaysiaCfg = (UcMWan.RouterMalaysiaCfg) getIntent().getSerializableExtra("MALAYSIA_CFG");

        isSupportAustralia = getIntent().getBooleanExtra("isSportAustralia",false);
        etLanVlanId.setVisibility(isSupportAustralia?View.GONE:View.VISIBLE);
        modifyWlan = getIntent().getBooleanExtra(KEY_MODIFY_WLAN, true);

        refreshView();

    }


    private void refreshView() {

        if (malaysiaCfg != null) {
            // A zero VLAN is treated as unset, so its field stays empty rather than showing "0".
            if (malaysiaCfg.hasWanvlan() && malaysiaCfg.getWanvlan() != 0) {
                etWanVlanId.setText(String.valueOf(malaysiaCfg.getWanvlan()));

            }

            if (malaysiaCfg.hasLanvlan() && malaysiaCfg.getLanvlan() != 0) {
                etLanVlanId.setText(String.valueOf(malaysiaCfg.getLanvlan()));
            }

            // Only applied when a config exists. With no config, the WAN field stays editable even
            // if modifyWlan is false.
            etWanVlanId.setEnabled(modifyWlan);
        }

    }

    @OnClick({R.id.btn_back, R.id.btn_next_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                Utils.hideSoft((Activity) mContext);
                onBackPressed();
                break;
            case R.id.btn_next_step:

                //校验wanIdIntege范围是2~4094
                if (TextUtils.isEmpty(etWanVlanId.getText().toString())) {
                    CustomToast.ShowCustomToast(R.string.router_input_wan_vlan_id_tips);
                    return;
                }
                int curWanId = Integer.parseInt(etWanVlanId.getText().toString());
                if (MIN_ID > curWanId || curWanId > MAX_ID) {
                    CustomToast.ShowCustomToast(getString(R.string.router_wan_id_over_range, MIN_ID, MAX_ID));
                    return;
                }

                // -1 marks "no LAN ID entered". Because the WAN ID is at least 2 by now, -1 can
                // never trip the same-ID check below.
                int curLanId = -1;

                // With the WAN ID locked, an empty LAN field is rejected, reusing the range
                // message.
                if(!modifyWlan){
                    if (TextUtils.isEmpty(etLanVlanId.getText().toString())) {
                        CustomToast.ShowCustomToast(getString(R.string.router_lan_id_over_range, MIN_ID, MAX_ID));
                        return;
                    }
                }

                if (!TextUtils.isEmpty(etLanVlanId.getText().toString())) {
                    curLanId = Integer.parseInt(etLanVlanId.getText().toString());
                    if (MIN_ID > curLanId || curLanId > MAX_ID) {
                        CustomToast.ShowCustomToast(getString(R.string.router_lan_id_over_range, MIN_ID, MAX_ID));
                        return;
                    }
                }

                // The two IDs must differ, so WAN 100 with LAN 100 is refused. An empty LAN field
                // (-1) always passes.
                if (curLanId == curWanId) {
                    CustomToast.ShowCustomToast(getString(R.string.router_wan_lan_id_same));
                    return;
                }

                backActivity(curWanId, curLanId);

                break;
        }
    }


    private void backActivity(int wanVlanId, int lanVlanId) {
        Utils.hideSoft((Activity) mContext);

        Intent intent = new Intent(mContext, InternetSettingsActivity.class);
        // Forwards every incoming extra so the next screen keeps its context. MALAYSIA_CFG and
        // possibly ISP_TYPE are then overwritten below.
        intent.putExtras(getIntent());
        // An existing config with mode entries keeps its other fields and only its VLANs change. A
        // missing LAN ID is written as 0, which refreshView also reads as unset.
        if (malaysiaCfg != null && malaysiaCfg.getModeArrCount() != 0) {
            if (lanVlanId != -1) {
                malaysiaCfg = malaysiaCfg.toBuilder().setWanvlan(wanVlanId).setLanvlan(lanVlanId).build();
            } else {
                malaysiaCfg = malaysiaCfg.toBuilder().setWanvlan(wanVlanId).setLanvlan(0).build();
            }
        } else {
            // With no config, or one without mode entries, a new config is built with mode 3 and
            // the LAN VLAN left unset when not entered, and ISP_TYPE is set to 3 to match.
            if (lanVlanId != -1) {
                malaysiaCfg = UcMWan.RouterMalaysiaCfg.newBuilder().setMode(3).setWanvlan(wanVlanId).setLanvlan(lanVlanId).build();
            } else {
                malaysiaCfg = UcMWan.RouterMalaysiaCfg.newBuilder().setMode(3).setWanvlan(wanVlanId).build();
            }

            intent.putExtra("ISP_TYPE", 3);

        }
        LogUtil.d(TAG, "cfg:" + malaysiaCfg);
        intent.putExtra("MALAYSIA_CFG", malaysiaCfg);

        startActivity(intent);

    }

}
