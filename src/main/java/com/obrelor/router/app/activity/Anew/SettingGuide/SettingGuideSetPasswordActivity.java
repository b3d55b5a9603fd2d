/*
 * Final screen of the router setup wizard. It loads the router's current wireless settings, lets
 * the user edit the SSID after a fixed prefix, the Wi-Fi password and, optionally, a separate
 * admin password, and then pushes everything to the router. onCreate calls requestWifiInfo, which
 * stores the reply in protocal0501Parser and fills the form. A tap on the complete button runs
 * initWiFiInfo, which builds wifi_basic and starts an async chain: set time zone, then
 * saveManagePaw, then LoginRouter, then saveWifiPassword. Failures in the earlier steps still move
 * on to the Wi-Fi save, and only that last step's result decides whether the wizard finishes.
 */
package com.obrelor.router.app.activity.Anew.SettingGuide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.ConnectErrTips.SetGuideConfigureEffectFragment;
import com.obrelor.router.app.activity.Anew.Main.MainActivity;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.router.app.util.ErrorHandle;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.view.CleanableEditText;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.app.view.DisplayPasswordEditText;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.LocalICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0501Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWifi;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

/**
 * 设置向导-无线密码设置界面
 */
public class SettingGuideSetPasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The view fields below are filled by ButterKnife.bind in onCreate through the binding class,
     * so they are null before that call.
     */
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.id_setting_guide_wifi_ssid)
    CleanableEditText mWifiSsid;
    @BindView(R.id.id_setting_guide_wifi_paw)
    DisplayPasswordEditText mWifiPaw;
    @BindView(R.id.id_setting_guide_manage_paw)
    DisplayPasswordEditText mManagePaw;
    @BindView(R.id.id_seeting_guide_complete)
    Button mCompleteButton;
    @BindView(R.id.id_setting_guide_magnager_password_item)
    LinearLayout mMagnagerPasswordItem;
    /**
     * When checked, the Wi-Fi password is also used as the admin password and the separate admin
     * row is not read.
     */
    @BindView(R.id.id_password_same_check)
    CheckBox mSameCheckButton;
    /**
     * Shows the router's fixed SSID prefix, which the user cannot edit.
     */
    @BindView(R.id.tv_prefix)
    TextView tvPrefix;


    /**
     * First holds the 2.4G Wi-Fi password from requestWifiInfo. initWiFiInfo then overwrites it
     * with the stored login password, which is the value sent as the old admin password.
     */
    String old_password;
    /**
     * These three are written before the async chain starts and read by its later callbacks.
     */
    String newAdminPaw;
    String ssidWifi;
    String passwordWifi;
    /**
     * Built by initWiFiInfo and sent by saveWifiPassword.
     */
    UcMWifi.proto_wifi_basic wifi_basic = null;
    /**
     * Null until getWifiBasic succeeds, and initWiFiInfo aborts while it is null.
     */
    Protocal0501Parser protocal0501Parser;
    /**
     * The full SSID is prefix plus the edited text, e.g. prefix "AB_" and text "home" give
     * "AB_home".
     */
    private String prefix = "";
    /**
     * Blocks repeated taps while the chain runs. It is set on a tap and cleared on every early
     * return and on a failed Wi-Fi save.
     */
    private boolean isDouble = false;
    /**
     * Stays true unless the router reports a password mode other than 0. When false, an empty
     * admin password is rejected.
     */
    private boolean isSupportNoPwd = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_setting_guide_set_password);
        ButterKnife.bind(this);
        headerTitle.setText(R.string.router_guide_wifi_title);
        btnBack.setOnClickListener(this);
        mCompleteButton.setOnClickListener(this);
        // The header save button is hidden because the complete button drives saving.
        tvSave.setVisibility(View.GONE);
        // Async, so the form stays empty until the reply arrives.
        requestWifiInfo();
        mSameCheckButton.setOnClickListener(view -> {
            // Flips the row's visibility on each click instead of reading the checked state, so
            // the row and the box must start out matching.
            mMagnagerPasswordItem.setVisibility(mMagnagerPasswordItem.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onClick(View view) {
        // Hides the soft keyboard before any click is handled.
        if (getCurrentFocus() != null) {
            ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.id_seeting_guide_complete:
                if (!isDouble) {
                    isDouble = true;
                    boolean is4Gdevice;
                    // The WAN is switched to dynamic only in work mode 1 on a model that
                    // Utils.is4GDevices accepts. That request is not awaited, and initWiFiInfo
                    // runs straight after it.
                    if(mApp.getBasicInfo().work_mode == 1) {
                        is4Gdevice = true;
                    }else {
                        is4Gdevice = false;
                    }
                    String model = mApp.getBasicInfo().model;
                    if(is4Gdevice && Utils.is4GDevices(model))
                        setWanDynamic();
                    initWiFiInfo();
                }
                break;
        }
    }

    private void initWiFiInfo() {
        if (protocal0501Parser==null){
            isDouble = false;
            return;
        }
        // The admin password to validate: the Wi-Fi password when the box is checked, otherwise
        // the admin field.
        String paw = mSameCheckButton.isChecked() ? mWifiPaw.getText().toString() : mManagePaw.getText().toString();
        if(mApp.getBasicInfo() == null){
            isDouble = false;
            return;
        }
        // The last login password, stored under the router's serial number.
        old_password = SharedPreferencesUtils.getSharedPrefrences("login", mApp.getBasicInfo().sn);
        newAdminPaw = mSameCheckButton.isChecked() ? mWifiPaw.getText().toString() : mManagePaw.getText().toString();

        // Entry 0 is used as the 2.4G network, and entry 1 exists only when the router reports two
        // entries.
        UcMWifi.proto_wifi_detail bwifi = protocal0501Parser.protoWifiBasic.getWifiDetail(0);
        UcMWifi.proto_wifi_detail gwifi = null;
        if (protocal0501Parser.protoWifiBasic.getWifiDetailCount() == 2) {
            gwifi = protocal0501Parser.protoWifiBasic.getWifiDetail(1);
        }
        ssidWifi = prefix + mWifiSsid.getText().toString();
        passwordWifi = mWifiPaw.getText().toString();
        // On rejection the guard is released and nothing is sent.
        if (!DetectedDataValidation.verifySettingGuidePassword(ssidWifi,29,mWifiPaw.getText().toString(), paw, mSameCheckButton.isChecked())) {
            isDouble = false;
            return;
        }
        if (!isSupportNoPwd&&newAdminPaw.length() == 0){
            isDouble = false;
            CustomToast.ShowCustomToast(R.string.router_setting_guide_manage_pwd_invalid);
            return;
        }
        // When the parsed enable value is -100, the entry's existing enable is kept; otherwise it
        // is forced to 1. Either way the type becomes 2.4G, the SSID and password are replaced and
        // hiding is cleared.
        bwifi = protocal0501Parser.wifiDetail[0].enable == -100 ? bwifi.toBuilder().setType(UcMWifi.WIFI_TYPE.WIFI_2G).setSsid(ssidWifi).setPasswd(passwordWifi).setSsidHide(0).build() : bwifi.toBuilder().setType(UcMWifi.WIFI_TYPE.WIFI_2G).setSsid(ssidWifi).setEnable(1)
                .setPasswd(passwordWifi).setSsidHide(0).build();
        // Prefers mixed WPA/WPA2 if the router's option list names it, otherwise wpa2-psk. The
        // loop then adopts the matching spelling from secOptions, compared without case, e.g.
        // "WPA2-PSK" replaces "wpa2-psk".
        boolean isSupportWPA_WPA2 = protocal0501Parser.protoWifiBasic.getSecOptionsList().contains("wpa&wpa2") || protocal0501Parser.protoWifiBasic.getSecOptionsList().contains("wpa/wpa2-psk");
        String encryptionMode = isSupportWPA_WPA2 ? "wpa&wpa2" : "wpa2-psk";
        for (String item : protocal0501Parser.secOptions) {
            if (isSupportWPA_WPA2) {
                if (item.equalsIgnoreCase("wpa&wpa2") || item.equalsIgnoreCase("wpa/wpa2-psk")) {
                    encryptionMode = item;
                    break;
                }
            } else {
                if (item.equalsIgnoreCase("wpa2-psk")) {
                    encryptionMode = item;
                    break;
                }
            }
        }
        // Security is set only when secOptions is non-empty. An empty password sets "NONE", an
        // open network.
        if (protocal0501Parser.secOptions.size() > 0) {
            bwifi = bwifi.toBuilder().setSec(passwordWifi.equals("") ? "NONE" : encryptionMode).setSsidHide(0).build();
        }
        bwifi = bwifi.toBuilder().setSsidHide(0).build();
        // Two parsed entries mean a dual-band router.
        if (protocal0501Parser.wifiDetail.length == 2) {//双频热点
            // The 5G SSID gets a "_5G" suffix, e.g. "AB_home_5G", with the same enable rule as
            // 2.4G.
            gwifi = protocal0501Parser.wifiDetail[1].enable == -100 ? gwifi.toBuilder().setType(UcMWifi.WIFI_TYPE.WIFI_5G).setSsid(ssidWifi + "_5G")
                    .setPasswd(passwordWifi).setSsidHide(0).build() : gwifi.toBuilder().setType(UcMWifi.WIFI_TYPE.WIFI_5G).setSsid(ssidWifi + "_5G").setEnable(1).setPasswd(passwordWifi).setSsidHide(0).build();
            if(protocal0501Parser.secOptions.size()>0){
                gwifi = gwifi.toBuilder().setSec(passwordWifi.equals("") ? "NONE" : encryptionMode).setSsidHide(0).build();
            }
            gwifi = gwifi.toBuilder().setSsidHide(0).build();
            // With band blending on, 5G reuses the plain 2.4G SSID and the blend flag is sent with
            // both entries.
            if (protocal0501Parser.protoWifiBasic.hasDoubleBandBlend() && protocal0501Parser.isDoubleBandBlend) {  //双频合一，5G 使用与 2.4G 相同的 SSID
                gwifi = gwifi.toBuilder().setType(UcMWifi.WIFI_TYPE.WIFI_5G).setSsid(ssidWifi).setPasswd(passwordWifi).setSsidHide(0).build();
                wifi_basic = UcMWifi.proto_wifi_basic.newBuilder().addWifiDetail(bwifi).setDoubleBandBlend(protocal0501Parser.isDoubleBandBlend).addWifiDetail(gwifi).build();
            } else {
                wifi_basic = UcMWifi.proto_wifi_basic.newBuilder().addWifiDetail(bwifi).addWifiDetail(gwifi).build();
            }
        } else {
            wifi_basic = UcMWifi.proto_wifi_basic.newBuilder().addWifiDetail(bwifi).build();
        }
        // The time zone result is ignored, because both outcomes move on to the admin password
        // step.
        showSaveDialog();
        mRequestService.setSysTimeZome(Utils.getCurrentTimeZone(),new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                SettingGuideSetPasswordActivity.this.saveManagePaw();
            }

            @Override
            public void onFailure(int paramInt) {
                SettingGuideSetPasswordActivity.this.saveManagePaw();
            }
        });
    }

    /**
     * Changes the admin password from old_password to newAdminPaw. On success it logs in again
     * with the new password; on failure it goes straight to the Wi-Fi save.
     */
    private void saveManagePaw() {
        mRequestService.requestUpdatePwd("admin", old_password, newAdminPaw, new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult paramBaseResult) {
                SettingGuideSetPasswordActivity.this.LoginRouter(newAdminPaw);
            }

            @Override
            public void onFailure(int paramInt) {
                SettingGuideSetPasswordActivity.this.saveWifiPassword();
            }
        });
    }

    /**
     * Either login outcome continues to the Wi-Fi save.
     */
    private void LoginRouter(String paw){
        mRequestService.requestLoginRouter("admin",
                paw,
                new LocalICompletionListener(){
                    @Override
                    public void onSuccess(BaseResult result) {
                        SettingGuideSetPasswordActivity.this.saveWifiPassword();
                    }
                    @Override
                    public void onFailure(int arg0){
                        SettingGuideSetPasswordActivity.this.saveWifiPassword();
                    }
                });
    }

    /**
     * Last step of the chain. Only its success ends the wizard.
     */
    private void saveWifiPassword() {
        this.mRequestService.setWifiBasic(wifi_basic, new LocalICompletionListener() {
            public void onSuccess(BaseResult paramBaseResult) {
                hideSaveDialog();
                // Clears the wizard's saved connection type and PPPoE and static WAN inputs.
                mApp.setConnectionType(-1);
                mApp.SetWizardPppoe("","");
                mApp.SetWizardStatic("","","","","");
                // Marks the setup guide as done in the cached router info.
                mApp.getBasicInfo().guide_done = 1;
                SharedPreferencesUtils.saveSharedPrefrences("wifi", "ssid", ssidWifi);
                SharedPreferencesUtils.saveSharedPrefrences("wifi", "password", passwordWifi);
                Intent intent = new Intent(mContext, MainActivity.class);
                // Records which router was configured and that it will restart, for other screens
                // to read.
                SharedPreferencesUtils.saveSharedPrefrences("SettingGuide", "sn", mApp.getBasicInfo().sn);
                SharedPreferencesUtils.saveSharedPrefrences("SettingGuide", "restart", "true");
                SetGuideConfigureEffectFragment.isCompleteAutoConnected = false;
                // With FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the task is brought
                // forward and the activities above it, this one included, are finished.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

            @Override
            public void onFailure(int responseCode) {
                // Releases the guard so the user can tap again to retry.
                isDouble = false;
                hideSaveDialog();
                // Code 520 skips the generic handler, but the failure toast is shown for every
                // code.
                if (responseCode != 520) {
                    ErrorHandle.handleRespCode((Activity) mContext, responseCode);
                }
                CustomToast.ShowCustomToast(R.string.router_guide_wifi_save_failed_tip);
            }
        });
    }

    /**
     * Fetches the current wireless settings to prefill the form and fill protocal0501Parser.
     */
    private void requestWifiInfo() {
        this.mRequestService.getWifiBasic(new LocalICompletionListener() {
            public void onFailure(int responseCode) {
                ErrorHandle.handleRespCode((Activity) mContext, responseCode);
            }

            public void onSuccess(BaseResult result) {
                try {
                    // The reply is expected to be a Protocal0501Parser; a different type would
                    // throw ClassCastException, which is not caught here.
                    protocal0501Parser = (Protocal0501Parser) result;
                    if (protocal0501Parser.protoWifiBasic.hasPasswdMode())
                        isSupportNoPwd = protocal0501Parser.protoWifiBasic.getPasswdMode() == 0;
                    // Sets the shared 5G flag from the entry count: two entries set it to true.
                    Constants.HAS_5G = protocal0501Parser.wifiDetail.length == 2;
                    String str = protocal0501Parser.wifiDetail[0].ssid;
                    prefix = protocal0501Parser.wifiDetail[0].prefix;
                    old_password = protocal0501Parser.wifiDetail[0].passwd;
                    tvPrefix.setText(prefix);
                    // Removes the prefix length from the front, e.g. "AB_home" with prefix "AB_"
                    // shows "home".
                    mWifiSsid.setText(str.substring(prefix.length()));
                    mWifiPaw.setText(old_password);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends one WAN entry with interface 1 and type DYNAMIC at index 0, and ignores both outcomes.
     */
    public void setWanDynamic() {
        UcMWan.proto_wan_basic_detail[] protoWanBasicDetails = {UcMWan.proto_wan_basic_detail.newBuilder().setInterface(1).setType(UcMWan.NETWORKTYPE.DYNAMIC).build()};
        mRequestService.setWanInfo(0,protoWanBasicDetails,new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {

            }

            @Override
            public void onFailure(int responseCode) {

            }
        });
    }

}
