/*
 * Collects a static WAN address (IP, mask, gateway and two DNS servers) on a setup-wizard screen
 * and sends it to the router as a single WAN entry. The typed values are mirrored into the
 * application object. onResume fills the fields from it and onPause writes them back, so text
 * survives leaving and returning to the screen. The next button validates the fields and builds
 * the protobuf WAN detail. When the Malaysia flag is set, it also attaches the RouterMalaysiaCfg
 * passed in and records a reboot flag. It then calls setWanInfo: success moves on to the password
 * screen, and failure maps the error code to a toast. The intent extras "hand" and
 * "isSportMalaysia" choose the tip text, whether the back button shows and whether back navigation
 * is allowed.
 */
package com.obrelor.router.app.activity.Anew.SettingGuide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.router.app.view.CleanableEditText;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.network.net.data.LocalICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

/**
 * 快速设置-网络设置-静态ip
 */

public class SettingGuideStaticActivity extends BaseActivity {

    @BindView(R.id.id_seeting_guide_other_mode)
    TextView mSeetingGuideOtherMode;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.id_setting_guide_static_ip)
    CleanableEditText mSettingGuideStaticIp;
    @BindView(R.id.id_setting_guide_static_mask)
    CleanableEditText mSettingGuideStaticMask;
    @BindView(R.id.id_setting_guide_static_gateway)
    CleanableEditText mSettingGuideStaticGateway;
    @BindView(R.id.id_setting_guide_static_dns1)
    CleanableEditText mSettingGuideStaticDns1;
    @BindView(R.id.id_setting_guide_static_dns2)
    CleanableEditText mSettingGuideStaticDns2;
    @BindView(R.id.id_seeting_guide_next_btn)
    Button mSeetingGuideNextBtn;
    @BindView(R.id.id_setting_guide_mode_tip)
    TextView tip;
    /**
     * Blocks a second setWanInfo request while one is pending; it is set before the call and
     * cleared in both callbacks.
     */
    boolean isNext = false;
    /**
     * Comes from the "isSportMalaysia" extra; when true, routerMalaysiaCfg comes from the
     * "guideMalaysiaCfg" extra and is attached to the request.
     */
    boolean isSupportMalaysia = false;
    UcMWan.RouterMalaysiaCfg routerMalaysiaCfg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_setting_guide_static);
        ButterKnife.bind(this);
        headerTitle.setText(R.string.common_internet_title);
        // Save and back are hidden by default; back is shown again only when isSupportMalaysia is
        // true.
        tvSave.setVisibility(View.GONE);
        btnBack.setVisibility(View.GONE);
        // A missing "hand" extra counts as false and selects the detected-address tip.
        tip.setText(getIntent().getBooleanExtra("hand", false) ? R.string.router_guide_staticip_hand_tip : R.string.router_guide_staticip_detected_tip_android);
        isSupportMalaysia = getIntent().getBooleanExtra("isSportMalaysia", false);
        if (isSupportMalaysia) {
            routerMalaysiaCfg = (UcMWan.RouterMalaysiaCfg) getIntent().getSerializableExtra("guideMalaysiaCfg");
            btnBack.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the screen comes to the front, including on return from the mode-choice
        // screen, so the fields show the last values stored in mApp.
        mSettingGuideStaticIp.setText(mApp.getWizardIP());
        mSettingGuideStaticMask.setText(mApp.getWizardMask());
        mSettingGuideStaticGateway.setText(mApp.getWizardGateway());
        mSettingGuideStaticDns1.setText(mApp.getWizardDns1());
        mSettingGuideStaticDns2.setText(mApp.getWizardDns2());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stores whatever is typed, even if it would fail validation, so onResume can restore it.
        mApp.SetWizardStatic(mSettingGuideStaticIp.getText().toString(),
                mSettingGuideStaticMask.getText().toString(),
                mSettingGuideStaticGateway.getText().toString(),
                mSettingGuideStaticDns1.getText().toString(),
                mSettingGuideStaticDns2.getText().toString());
    }

    @OnClick({R.id.id_seeting_guide_other_mode, R.id.id_seeting_guide_next_btn,R.id.btn_back})
    public void onClick(View v) {
        // Read once per click; these final locals are also captured by the success callback, which
        // saves exactly the values that were sent.
        final String ip = mSettingGuideStaticIp.getText().toString();
        final String mask = mSettingGuideStaticMask.getText().toString();
        final String gateWay = mSettingGuideStaticGateway.getText().toString();
        final String dns1 = mSettingGuideStaticDns1.getText().toString();
        final String dns2 = mSettingGuideStaticDns2.getText().toString();
        switch (v.getId()) {
            case R.id.id_seeting_guide_other_mode:
                Intent intent = new Intent(this, SettingGuideChooseNetModeActivity.class);
                // Tells the mode-choice screen which mode is current; the incoming extras are
                // copied along so that screen keeps the same hand and Malaysia context.
                intent.putExtra("type", "static");
                if (getIntent().getExtras() != null){
                    intent.putExtras(getIntent().getExtras());
                }
                startActivity(intent);
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.id_seeting_guide_next_btn:
                // dns2 is not part of the empty-field check, so only the first four fields are
                // required; stringIds and datas pair by index and must stay in the same order.
                int[] stringIds = {R.string.internet_ip_address_android, R.string.internet_mask,
                        R.string.internet_gateway, R.string.internet_dns1};
                String[] datas = {ip, mask, gateWay, dns1};
                if (!DetectedDataValidation.VerifyEmptyField(mContext, stringIds, datas))
                    return;
                // This check takes all five values including dns2; either failed check returns
                // before anything is sent.
                if (!DetectedDataValidation.verifyWanIP(mContext, ip, mask, gateWay, dns1, dns2))
                    return;
                UcMWan.proto_net_addr_info protoNetAddrInfo = UcMWan.proto_net_addr_info.newBuilder()
                        .setIpAddr(ip)
                        .setNetmask(mask)
                        .setGateway(gateWay)
                        .setPrimaryDns(dns1)
                        .setBackupDns(dns2)
                        .build();
                // The detail uses interface 1 and type STATIC and is sent below as a one-element
                // array.
                UcMWan.proto_wan_basic_detail protoWanBasicDetail = UcMWan.proto_wan_basic_detail.newBuilder()
                        .setInterface(1)
                        .setType(UcMWan.NETWORKTYPE.STATIC)
                        .setNetaddrInfo(protoNetAddrInfo)
                        .build();
                // With a non-empty mode array, the entry at index getMode() decides: any mode
                // string other than "normal" or "russia" (ignoring case) sets the reboot flag.
                // With an empty array the numeric mode decides: mode 3 gives true, while 0 or 5
                // gives false.
                if (isSupportMalaysia) {
                    boolean isNeedReboot = false;
                    if (routerMalaysiaCfg.getModeArrCount() != 0) {
                        if (!routerMalaysiaCfg.getModeArr(routerMalaysiaCfg.getMode()).getMode().equalsIgnoreCase("normal") &&
                                !routerMalaysiaCfg.getModeArr(routerMalaysiaCfg.getMode()).getMode().equalsIgnoreCase("russia")
                                )
                            isNeedReboot = true;
                        else
                            isNeedReboot = false;
                    } else {
                        if (routerMalaysiaCfg.getMode() != 0 && routerMalaysiaCfg.getMode() != 5)
                            isNeedReboot = true;
                        else
                            isNeedReboot = false;
                    }
                    // The flag is saved as "true" or as an empty string, so readers must test for
                    // "true" rather than parse a boolean.
                    SharedPreferencesUtils.saveSharedPrefrences("SettingGuide", "is_need_reboot", isNeedReboot ? "true" : "");
                    // Protobuf messages cannot be changed in place, so the cfg is added by
                    // rebuilding through toBuilder.
                    protoWanBasicDetail = protoWanBasicDetail.toBuilder().setCfg(routerMalaysiaCfg).build();
                }
                UcMWan.proto_wan_basic_detail[] proto_wan_basic_detail = {protoWanBasicDetail};
                // A repeated tap while a request is pending returns here, after validation but
                // before a second request.
                if (isNext)
                    return;
                isNext = true;
                showLoadingDialog();
                // On success the sent values are saved to mApp before the password screen opens.
                // isNext is reset in both callbacks so the button works again.
                mRequestService.setWanInfo(0,proto_wan_basic_detail, new LocalICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult suc) {
                        hideLoadingDialog();
                        mApp.SetWizardStatic(ip, mask, gateWay, dns1, dns2);
                        toNextActivity(SettingGuideSetPasswordActivity.class);
                        isNext = false;
                    }

                    @Override
                    public void onFailure(int error) {
                        hideLoadingDialog();
                        // Error codes without a case in handleErrCode show no message; only the
                        // dialog is hidden.
                        handleErrCode(error);
                        isNext = false;
                    }
                });
                break;
        }
    }

    /**
     * Maps router error codes to toast messages; any code not listed is ignored.
     */
    private void handleErrCode(int error) {
        switch (error) {
            //LAN与WAN的IP网络冲突，请重设LAN或WAN的IP。
            case  11:{
                CustomToast.ShowCustomToast(getResources().getString(R.string.error_internet_wanlan_same_segment_tip));
                break;
            }
            //GUEST与WAN的IP网络冲突，请重设GUEST或WAN的IP。
            case 12:{
                CustomToast.ShowCustomToast(getResources().getString(R.string.error_internet_wanguest_same_segment_tip));
                break;
            }
            //VPN与WAN的IP网络冲突，请重设VPN或WAN的IP。
            case 13:{
                CustomToast.ShowCustomToast(getResources().getString(R.string.error_internet_wanvpn_same_segment_tip));
                break;
            }
            //服务器与LAN的IP网络冲突，请重设LAN。
            case 21:{
                CustomToast.ShowCustomToast(getResources().getString(R.string.error_internet_server_lan_same_segment_tip_android));
                break;
            }
            //服务器与guest的IP网络冲突，请重设WAN。
            case 22:{
                CustomToast.ShowCustomToast(getResources().getString(R.string.error_internet_server_guest_same_segment_tip));
                break;
            }
            //服务器与VPN的IP网络冲突，请重设WAN。
            case 23:{
                CustomToast.ShowCustomToast(getResources().getString(R.string.common_internet_ser_vpn_invalid));
                break;
            }
        }
    }

    /**
     * Starts cls with a bare intent, so the hand and Malaysia extras are not passed on.
     */
    private void toNextActivity(Class cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back shows an unfinished-setup toast and stays put unless the screen was opened by hand
        // or in the Malaysia flow; the visible back button also routes here.
        if(!getIntent().getBooleanExtra("hand", false)&&!isSupportMalaysia){
            CustomToast.ShowCustomToast(R.string.mesh_guide_unfinish_tip);
        }else {
            super.onBackPressed();
        }
    }
}
