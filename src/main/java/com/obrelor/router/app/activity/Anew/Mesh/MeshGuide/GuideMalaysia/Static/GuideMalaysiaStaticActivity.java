/*
 * Collects a static WAN setup (IP, mask, gateway, two DNS servers and an ISP type) during the
 * Malaysia mesh setup guide, and sends it to a presenter as a single WanCfg. Each required text
 * change re-checks whether Next may be enabled. Picking ISP type 4 reveals WAN and LAN VLAN ID
 * inputs, pre-filled from WanConfigStore. Next validates the input, builds the nested Wan messages
 * and hands them to presenter.submitWanCfg. The presenter then reports back through the View2
 * callbacks, which hide or change the save popup and move on to Wi-Fi setup, a troubleshooting
 * screen, or an error toast. The canSubmit flag blocks a second submit until one of those
 * callbacks resets it.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideMalaysia.Static;

import com.obrelor.router.network.net.util.Utils;

import com.obrelor.old.router.util.DetectedDataValidation;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideMalaysia.WanConfigStore;
import com.obrelor.old.router.Anew.Mesh.ISPTypeChoose;
import com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideMalaysia.GuideMalaysiaChooseNetActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideWiFi.GuideWiFiActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.TroubleShootingActivity;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.constants.ErrorCode;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

import java.util.ArrayList;
import java.util.List;

/****************************************
 * 功能说明: 设置向导

 ******************************************/
public class GuideMalaysiaStaticActivity extends BaseActivity<GuideStaticContract.Presenter> implements GuideStaticContract.View2 {
    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.header_title)
    TextView headerTitle;
    @Bind(R.id.mesh_guide_malaysia_static_ip)
    CleanableEditText mSettingGuideStaticIp;
    @Bind(R.id.mesh_guide_malaysia_static_mask)
    CleanableEditText mSettingGuideStaticMask;
    @Bind(R.id.mesh_guide_malaysia_static_gateway)
    CleanableEditText mSettingGuideStaticGateway;
    @Bind(R.id.mesh_guide_malaysia_static_dns1)
    CleanableEditText mSettingGuideStaticDns1;
    @Bind(R.id.mesh_guide_malaysia_static_dns2)
    CleanableEditText mSettingGuideStaticDns2;
    @Bind(R.id.setting_guide_next_btn)
    Button mSeetingGuideNextBtn;
    @Bind(R.id.mesh_guide_static_isp_layout)
    RelativeLayout ispLayout;
    @Bind(R.id.mesh_guide_static_type_tv)
    TextView tvType;
    @Bind(R.id.mesh_guide_static_wan_layout)
    RelativeLayout wanLayout;
    @Bind(R.id.mesh_guide_static_lan_layout)
    RelativeLayout lanLayout;
    @Bind(R.id.mesh_guide_static_wan_id_et)
    CleanableEditText etWanId;
    @Bind(R.id.mesh_guide_static_lan_id_et)
    CleanableEditText etLanId;
    /**
     * Written as the WanPortCfg mode for the single WAN port. It stays fixed whatever ISP type is
     * chosen.
     */
    private final int defaultMode=1;      //默认值
    /**
     * Selected ISP type. Values 1 to 3 pick preset labels, and 4 is the custom type that needs WAN
     * and LAN VLAN IDs. It starts at 3 and changes only through the ISP chooser's result.
     */
    private int ispType=3;
    /**
     * A latch against double submission. It is cleared when a submit starts and set again on each
     * validation failure and in each presenter callback below.
     */
    private boolean canSubmit=true;
    /**
     * These hold the most recently built config pieces. submitStaticConfig rebuilds them all on
     * every submit.
     */
    private Wan.MalaysiaCfg malaysiaCfg;
    private Wan.StaticCfg staticCfg;
    private Wan.WanDnsCfg wanDnsCfg;
    private Wan.WanPortCfg wanPortCfg;
    private List<Wan.WanPortCfg> wanPortCfgs;
    private Wan.WanCfg wanCfg;
    @Override
    protected void initPresenter() {
        presenter = new GuideStaticPresenter(this);
    }

    /**
     * Request code 5 matches the startActivityForResult call for the ISP chooser in onClick.
     * Cancelled results are ignored, so the current type is kept.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if( requestCode==5 && resultCode==RESULT_OK ){

            int returnType=data.getIntExtra("ISP_TYPE",-1);

            // The screen is redrawn only when the type actually changed. For example, going from 3
            // to 4 shows the VLAN rows and re-checks Next, because the two ID fields are now
            // required.
            if( returnType!=ispType ){
                ispType=returnType;
                updateIspView();
                updateNextButton();
            }
        }
    }

    @Override
    public void onBackPressed() {
        CustomToast.ShowCustomToast(R.string.collection_back_dialog_content);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mesh_activity_malaysia_guide_static);

        // Binding must come before resetView, because updateIspView writes to tvType and the
        // layout fields.
        ButterKnife.bind(this);

        resetView();
    }

    /**
     * Maps known IP-conflict codes from the presenter to specific messages. Any other code falls
     * back to a generic connection-broken toast.
     */
    private void showErrorToast(int errorCode){
        switch (errorCode){
            case ErrorCode.WAN_LAN_IP_CONFLICT:
                CustomToast.ShowCustomToast(getResources().getString(R.string.wan_lan_invalid));
                break;
            case ErrorCode.WAN_GUEST_IP_CONFLICT:
                CustomToast.ShowCustomToast(getResources().getString(R.string.wan_guest_invalid));
                break;
            case ErrorCode.WAN_VPN_IP_CONFLICT:
                CustomToast.ShowCustomToast(getResources().getString(R.string.wan_vpn_invalid));
                break;
            case ErrorCode.SER_LAN_IP_CONFLICT:
                CustomToast.ShowCustomToast(getResources().getString(R.string.ser_lan_invalid));
                break;
            case ErrorCode.SER_GUEST_IP_CONFLICT:
                CustomToast.ShowCustomToast(getResources().getString(R.string.ser_guest_invalid));
                break;
            case ErrorCode.SER_VPN_IP_CONFLICT:
                CustomToast.ShowCustomToast(getResources().getString(R.string.ser_vpn_invalid));
                break;
            default:
                CustomToast.ShowCustomToast(R.string.mesh_toast_wifi_break);
        }
    }

    private void resetView() {
        tvSave.setVisibility(View.GONE);
        updateIspView();
    }

    private void updateNextButton() {
        // DNS2 is left out, so it is optional. For example, with IP, mask, gateway and DNS1 all
        // filled and type 3, Next is enabled even if DNS2 is empty.
        Boolean canNext = !TextUtils.isEmpty(mSettingGuideStaticIp.getText().toString())
                && !TextUtils.isEmpty(mSettingGuideStaticMask.getText().toString())
                && !TextUtils.isEmpty(mSettingGuideStaticGateway.getText().toString())
                && !TextUtils.isEmpty(mSettingGuideStaticDns1.getText().toString());
        // With type 4, both VLAN IDs must also be non-empty. Filling the four address fields but
        // leaving the LAN ID blank keeps Next disabled.
        if (canNext && ispType == 4) {
            canNext = !TextUtils.isEmpty(etWanId.getText().toString())
                && !TextUtils.isEmpty(etLanId.getText().toString());
        }

        mSeetingGuideNextBtn.setEnabled(canNext);
    }

    @OnClick({R.id.btn_back, R.id.setting_guide_next_btn, R.id.net_type_layout, R.id.mesh_guide_static_isp_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.setting_guide_next_btn:
                // The flag is cleared before the submit call, so a second tap while the first
                // submit is in flight does nothing.
                if (canSubmit){
                    canSubmit = false;
                    submitStaticConfig();
                }
                break;
            case R.id.net_type_layout:
                // Switching the network type goes through navigateTo, which also re-arms canSubmit
                // and tags the intent with type "static".
                navigateTo(GuideMalaysiaChooseNetActivity.class);
                break;
            case R.id.mesh_guide_static_isp_layout:
                Intent intent=new Intent(GuideMalaysiaStaticActivity.this, ISPTypeChoose.class);
                intent.putExtra("ISP_TYPE",ispType);
                // The current type is passed to the chooser, and the answer comes back in
                // onActivityResult under request code 5.
                startActivityForResult(intent,5);
                this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            default:
        }
    }

    /**
     * Checks run in order: required fields, then address validity, then for type 4 the VLAN ID
     * lengths. Each failing branch sets canSubmit back to true before returning, so the user can
     * correct the input and retry.
     */
    private void submitStaticConfig() {
        //检查输入
        String ip = mSettingGuideStaticIp.getText().toString();
        String mask = mSettingGuideStaticMask.getText().toString();
        String gateway = mSettingGuideStaticGateway.getText().toString();
        String dns1 = mSettingGuideStaticDns1.getText().toString();
        String dns2 = mSettingGuideStaticDns2.getText().toString();
        // errorTips and inputs are parallel arrays, so each label at an index names the field at
        // the same index for the empty-field message. DNS2 is absent from both.
        int[] errorTips = new int[]{R.string.ip_addr, R.string.mask, R.string.gateway,
                R.string.dns1};
        String[] inputs = new String[]{ip, mask, gateway, dns1};

        if (DetectedDataValidation.VerifyEmptyField( mContext,errorTips, inputs)){

            if (DetectedDataValidation.msVerifyWanIP( mContext,ip, mask, gateway, dns1, dns2)){
                LogUtil.d("johnDoe","static ispType="+ispType);
                // Types 1 to 3 and any other value send only the mode. Type 4 also sends the two
                // VLAN IDs.
                switch (ispType) {
                    case 1:
                    case 2:
                    case 3:
                        malaysiaCfg = Wan.MalaysiaCfg.newBuilder()
                                .setMode(ispType)
                                .build();
                        break;
                    case 4:
                        // Each ID is length-checked before parsing, and the check stops at the
                        // first ID that fails and shows the message for that side.
                        if(!DetectedDataValidation.VerifyMalaysiaWanIdOrLanIdLength(etWanId.getText().toString())){
                            CustomToast.ShowCustomToast(getString(R.string.wan_id_over_range));
                            canSubmit = true;
                            return;
                        }
                        if(!DetectedDataValidation.VerifyMalaysiaWanIdOrLanIdLength(etLanId.getText().toString())){
                            CustomToast.ShowCustomToast(getString(R.string.lan_id_over_range));
                            canSubmit = true;
                            return;
                        }
                        int wanId = Integer.valueOf(etWanId.getText().toString());
                        int lanId = Integer.valueOf(etLanId.getText().toString());
                        malaysiaCfg = Wan.MalaysiaCfg.newBuilder()
                                .setMode(ispType)
                                .setWanvlan(wanId)
                                .setLanvlan(lanId)
                                .build();
                        break;
                    default:
                        malaysiaCfg = Wan.MalaysiaCfg.newBuilder()
                                .setMode(ispType)
                                .build();
                        break;
                }
                // DNS is always sent as manual (automic false), with DNS2 passed as typed, even
                // when it is empty.
                wanDnsCfg =Wan.WanDnsCfg.newBuilder()
                        .setAutomic(false)
                        .setDns1(dns1)
                        .setDns2(dns2)
                        .build();
                staticCfg =Wan.StaticCfg.newBuilder()
                        .setIpaddr(ip)
                        .setMask(mask)
                        .setGateway(gateway)
                        .setDns(wanDnsCfg)
                        .build();
                // The config is nested from the inside out: DNS inside the static info, and static
                // info plus the Malaysia config inside one port at index 0. That port is the only
                // entry in the WanCfg list.
                wanPortCfg= Wan.WanPortCfg.newBuilder()
                        .setMode(defaultMode)
                        .setCfg(malaysiaCfg)
                        .setIdx(0)
                        .setStaticInfo(staticCfg)
                        .build();
                wanPortCfgs=new ArrayList<>();
                wanPortCfgs.add(wanPortCfg);
                // The current wall-clock time in milliseconds is stamped on each submitted config.
                wanCfg=Wan.WanCfg.newBuilder()
                        .addAllWan(wanPortCfgs)
                        .setTimestamp(System.currentTimeMillis())
                        .build();
                // The save popup is shown before the presenter call. Every presenter callback
                // below hides it or changes its text.
                PopUtil.showSavePop(mContext, R.string.mesh_trouble_connect);
                presenter.submitWanCfg(wanCfg);
            }else {
                canSubmit = true;
            }
        }else {
            canSubmit = true;
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateIspView(){

        switch (ispType){
            // Types outside 1 to 4 leave the current label unchanged.
            case 1:
                tvType.setText(R.string.isp_type_unifi);
                break;
            case 2:
                tvType.setText(R.string.isp_type_maxis);

                break;
            case 3:
                tvType.setText(R.string.isp_type_universal);

                break;
            case 4:
                tvType.setText(R.string.isp_type_custom);

                break;
        }
        // The VLAN rows are shown only for type 4. Saved VLAN values are copied in only when the
        // stored config has them. setText fires the text watchers, so the Next state is re-checked
        // as they fill.
        if( ispType==4 ){
            wanLayout.setVisibility(View.VISIBLE);
            lanLayout.setVisibility(View.VISIBLE);

            Wan.MalaysiaCfg malaysiaCfg = WanConfigStore.getMalaysiaCfg();
            if (malaysiaCfg.hasWanvlan()) {
                etWanId.setText(malaysiaCfg.getWanvlan() + "");
            }
            if (malaysiaCfg.hasLanvlan()) {
                etLanId.setText(malaysiaCfg.getLanvlan() + "");
            }
        }else {
            wanLayout.setVisibility(View.GONE);
            lanLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void navigateTo(Class target) {
        canSubmit = true;
        Intent intent = new Intent(this, target);
        intent.putExtra("type", "static");
        startActivity(intent);
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onConnectError(int errorCode, int connCode) {
        // Each presenter callback checks isFinishing first, so a result that arrives after the
        // screen closes does not touch the popup or start screens.
        if( !isFinishing() ){
            canSubmit =true;
            PopUtil.hideSavePop();
            Intent intent=new Intent(mContext, TroubleShootingActivity.class);
            // Sends the troubleshooting screen mode 1, together with both codes from the
            // presenter.
            intent.putExtra("MODE",1);
            intent.putExtra("ERROR_CODE",errorCode);
            intent.putExtra("CONN_CODE",connCode);
            startActivity(intent);
            GuideMalaysiaStaticActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @Override
    public void onConnectFailed(int errorCode) {
        if( !isFinishing() ){
            canSubmit =true;
            PopUtil.hideSavePop();
            // A failure keeps the user on this form and shows a toast chosen by showErrorToast
            // from the error code.
            showErrorToast(errorCode);
        }
    }

    @Override
    public void onConnectSuccess() {
        if( !isFinishing() ){
            // Success here only hides the popup and re-arms submit. Moving on to the next screen
            // happens in navigateToGuideWiFi.
            canSubmit =true;
            PopUtil.hideSavePop();
        }
    }

    @Override
    public void setPresenter(GuideStaticContract.Presenter presenter) {

    }

    @Override
    public void navigateToGuideWiFi(String meshId) {
        if( !isFinishing() ){
            canSubmit =true;
            // Unlike the failure paths, the popup is changed to a connected message rather than
            // hidden, and then Wi-Fi setup is opened for the given mesh ID.
            PopUtil.changPopContent(true, R.string.mesh_trouble_connected);
            Intent intent=new Intent(mContext, GuideWiFiActivity.class);
            intent.putExtra("MESH_ID",meshId);
            startActivity(intent);
            GuideMalaysiaStaticActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnTextChanged(value = { R.id.mesh_guide_malaysia_static_ip, R.id.mesh_guide_malaysia_static_mask,
            R.id.mesh_guide_malaysia_static_gateway, R.id.mesh_guide_malaysia_static_dns1, R.id.mesh_guide_static_wan_id_et,R.id.mesh_guide_static_lan_id_et}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        updateNextButton();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
