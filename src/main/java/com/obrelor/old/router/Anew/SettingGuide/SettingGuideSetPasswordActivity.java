/*
 * Runs the router quick-setup screen: it loads the current Wi-Fi settings on create, lets the user
 * edit the SSID, Wi-Fi password and admin password, and saves them when the user taps complete. On
 * that tap, initWiFiInfo builds wifi_basic and then starts a strict chain of asynchronous calls.
 * The chain is an optional WAN update, then the time zone, then the admin password update with
 * retries, then a re-login, then AP work mode when chosen, and finally the Wi-Fi save, which opens
 * MainActivity. Each step starts only from the previous step's callback, and the isDouble flag
 * blocks repeat taps until a failure path clears it.
 */
package com.obrelor.old.router.Anew.SettingGuide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obrelor.old.router.Anew.ConnectErrTips.SetGuideConfigureEffectFragment;
import com.obrelor.old.router.Anew.Main.MainActivity;
import com.obrelor.old.router.Anew.SettingGuide.OperationMode.GuideOperationModeActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.databinding.FragmentSettingGuideSetPasswordBinding;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.LocalICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0501Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWifi;
import com.obrelor.router.network.net.statistic.StatisticUtil;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.obrelor.router.network.net.util.Utils;

/**
 * @ Description:  快速设置
 */

public class SettingGuideSetPasswordActivity extends BaseActivity<BasePresenter> implements View.OnClickListener {

    /**
     * Built by initWiFiInfo and read only at the end of the chain by saveWifiPassword, so it must
     * be assigned before the chain starts.
     */
    UcMWifi.proto_wifi_basic wifi_basic = null;
    /**
     * Static WAN detail array; when it is non-null and the model name starts with a given prefix,
     * completion sends it through setWanInfo before any Wi-Fi work. onDestroy clears it so a later
     * instance does not reuse it.
     */
    public static UcMWan.proto_wan_basic_detail[] detailsss;
    /**
     * Holds the getWifiBasic result and stays null until that request succeeds; initWiFiInfo gives
     * up and unlocks the button while it is null.
     */
    Protocal0501Parser protocal0501Parser;
    /**
     * The full SSID (prefix included) and Wi-Fi password that are sent to the router and, on
     * success, stored under the "wifi" preferences.
     */
    String ssidWifi;
    String passwordWifi;


    /**
     * First receives the 2.4G passphrase in requestWifiInfo, then initWiFiInfo overwrites it with
     * the login password stored for the device serial number.
     */
    String old_password;
    String newAdminPaw;
    /**
     * SSID prefix reported by the router, shown in its own label and cut from the editable field,
     * then added back when saving; for example prefix "AB-" with SSID "AB-Home" shows "Home" and
     * saves "AB-Home".
     */
    private String prefix = "";

    private FragmentSettingGuideSetPasswordBinding mBinding;
    /**
     * Set on the complete tap and cleared only on failure or early-exit paths; the success path
     * leaves it set because it moves on to MainActivity.
     */
    private boolean isDouble = false;
    /**
     * Defaults to true and becomes false only when the router reports a password mode other than
     * 0; in that case an empty admin password is rejected.
     */
    private boolean isSupportNoPwd = true;

    /**
     * enterWorkMode keeps the mode this screen was opened with, while workMode can be changed by
     * the mode picker; only a workMode of 1 makes setOperationMode send AP mode.
     */
    private int enterWorkMode = 0;
    private int workMode = 0;
    private static final int REQUEST_CODE_WORK_MODE = 1001; //选择工作模式Intent
    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = FragmentSettingGuideSetPasswordBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // A missing extra means mode 0, which skips the AP-mode request later.
        enterWorkMode = getIntent().getIntExtra("key_work_mode", 0);
        workMode = enterWorkMode;

        mBinding.headerLayout.headerTitle.setText(R.string.router_guide_wifi_title);
        mBinding.headerLayout.btnBack.setOnClickListener(this);
        mBinding.idSeetingGuideComplete.setOnClickListener(this);
        mBinding.headerLayout.tvSave.setVisibility(View.GONE);

        // Runs in parallel with the user's first input; tapping complete before it succeeds exits
        // early because protocal0501Parser is still null.
        requestWifiInfo();

        // When the check is on, the Wi-Fi password field is also used as the admin password, so
        // the separate admin field is toggled out of view.
        mBinding.idPasswordSameCheck.setOnClickListener(v -> {
            mBinding.idSettingGuideMagnagerPasswordItem.setVisibility(mBinding.idSettingGuideMagnagerPasswordItem.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });
        // The mode-switch entry is shown only when Utils.IsModleCmdAlive returns true for that
        // command code.
        mBinding.tvSwitchMode.setVisibility(!Utils.IsModleCmdAlive(2343) ? View.GONE : View.VISIBLE);
        mBinding.tvSwitchMode.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, GuideOperationModeActivity.class);
            intent.putExtra("key_work_mode", workMode);
            intent.putExtra("key_enter_work_mode", enterWorkMode);
            intent.putExtra("key_is_for_result", true);
            // The chosen mode comes back through onActivityResult under REQUEST_CODE_WORK_MODE.
            startActivityForResult(intent, REQUEST_CODE_WORK_MODE);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the end event in onPause, so each visible period is recorded once.
        StatisticUtil.statisticEventStart("page_statistics", "manage_wifi_setting", getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticUtil.statisticEventEnd("page_statistics", "manage_wifi_setting", getClass().getName());
    }

    @Override
    public void onClick(View v) {

        // Hides the soft keyboard before any click is handled, so the save dialog and toasts are
        // not covered by it.
        View focusView = getCurrentFocus();
        if (focusView != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
        }
        int id = v.getId();
        if (id == com.obrelor.old.router.R.id.btn_back) {
            onBackPressed();
        } else if (id == com.obrelor.old.router.R.id.id_seeting_guide_complete) {
            // Stops a second complete tap from starting a second save chain while the first is
            // still running.
            if (isDouble) return;
            isDouble = true;
            // The null check comes before toLowerCase so a missing model falls through to the
            // plain Wi-Fi path.
            if (NetWorkUtils.getInstence().getBaseInfo().model != null && NetWorkUtils.getInstence().getBaseInfo().model.toLowerCase().startsWith("ac3v1") && detailsss != null) {
                setWanInfo();
            } else {
                // 工作模式为1的4G设备，设置为动态上网
                boolean isNeedSwitchWirelessRepeater = NetWorkUtils.getInstence().getBaseInfo().work_mode == 1;
                String model = NetWorkUtils.getInstence().getBaseInfo().model;
                // setWanDynamic is not awaited; initWiFiInfo starts at once and ignores that
                // request's outcome.
                if (isNeedSwitchWirelessRepeater && Utils.is4GDevices(model)) {
                    setWanDynamic();
                }
                initWiFiInfo();
            }
        }
    }

    private void setWanInfo() {
        // Interface index 0 is sent with the stored details; on success it continues exactly like
        // the non-WAN branch in onClick.
        mRequestService.setWanInfo(0, detailsss, new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // 工作模式为1的4G设备，设置为动态上网
                boolean isNeedSwitchWirelessRepeater = NetWorkUtils.getInstence().getBaseInfo().work_mode == 1;
                String model = NetWorkUtils.getInstence().getBaseInfo().model;
                if (isNeedSwitchWirelessRepeater && Utils.is4GDevices(model)) {
                    setWanDynamic();
                }
                initWiFiInfo();
            }

            @Override
            public void onFailure(int errorCode) {
                isDouble = false;
                // Error code 520 skips the shared error handler, but the timeout toast is shown
                // for every failure.
                if (errorCode != 520) {
                    ErrorHandle.handleRespCode((Activity) mContext, errorCode);
                }
                CustomToast.ShowCustomToast(R.string.em_common_time_out);

            }
        });
    }

    private void initWiFiInfo() {
        // Every early return here and below clears isDouble so the user can fix the input and tap
        // again.
        if (protocal0501Parser == null) {
            isDouble = false;
            return;
        }
        // idPasswordSameCheckText and newAdminPaw read the same field: the Wi-Fi password when the
        // check is on, the admin password otherwise.
        String idPasswordSameCheckText = (mBinding.idPasswordSameCheck.isChecked() ? mBinding.idSettingGuideWifiPaw : mBinding.idSettingGuideManagePaw).getText().toString();
        if(NetWorkUtils.getInstence().getBaseInfo() == null){
            isDouble = false;
            return;
        }
        // Reads the password saved under this serial number, the same key LoginRouter writes after
        // a successful login.
        old_password = SharedPreferencesUtils.getSharedPrefrences("login", NetWorkUtils.getInstence().getBaseInfo().sn);
        newAdminPaw = (mBinding.idPasswordSameCheck.isChecked() ? mBinding.idSettingGuideWifiPaw : mBinding.idSettingGuideManagePaw).getText().toString();

        // Detail 0 is treated as the 2.4G radio; a 5G detail is taken only when exactly two
        // details exist.
        UcMWifi.proto_wifi_detail wifiInfo_2g = protocal0501Parser.protoWifiBasic.getWifiDetail(0), wifiInfo_5g = null;
        if (protocal0501Parser.protoWifiBasic.getWifiDetailCount() == 2)
            wifiInfo_5g = protocal0501Parser.protoWifiBasic.getWifiDetail(1);
        ssidWifi = prefix + mBinding.idSettingGuideWifiSsid.getText().toString();
        passwordWifi = mBinding.idSettingGuideWifiPaw.getText().toString();

        // The shared validator decides whether the SSID, Wi-Fi password and admin password are
        // acceptable; on false it returns without sending anything.
        if (!DetectedDataValidation.verifySettingGuidePassword(isSupportNoPwd, ssidWifi, 29, passwordWifi, idPasswordSameCheckText, mBinding.idPasswordSameCheck.isChecked())) {
            isDouble = false;
            return;
        }
        if(!isSupportNoPwd && newAdminPaw.length() == 0){
            isDouble = false;
            CustomToast.ShowCustomToast(R.string.error_manage_wifi_pwd);
            return ;
        }

        // An enable value of -100 keeps the router's enable state as it was; any other value
        // forces the radio on with enable 1.
        if (protocal0501Parser.wifiDetail[0].enable == -100) {
            wifiInfo_2g = wifiInfo_2g.toBuilder()
                    .setType(UcMWifi.WIFI_TYPE.WIFI_2G)
                    .setSsid(ssidWifi)
                    .setPasswd(passwordWifi)
                    .setSsidHide(0)
                    .build();
        } else {
            wifiInfo_2g = wifiInfo_2g.toBuilder()
                    .setType(UcMWifi.WIFI_TYPE.WIFI_2G)
                    .setSsid(ssidWifi)
                    .setEnable(1)
                    .setPasswd(passwordWifi)
                    .setSsidHide(0)
                    .build();
        }

        // The router's security option list is first checked for the WPA/WPA2 mixed names. The
        // loop then takes the router's own spelling, compared without case, from secOptions. For
        // example, ["wpa2-psk","wpa/wpa2-psk"] gives "wpa/wpa2-psk". If the loop finds no match,
        // the default string stays.
        boolean hasWPA = protocal0501Parser.protoWifiBasic.getSecOptionsList().contains("wpa&wpa2") || protocal0501Parser.protoWifiBasic.getSecOptionsList().contains("wpa/wpa2-psk");
        String sec2 = hasWPA ? "wpa&wpa2" : "wpa2-psk";
        if (hasWPA) {
            for (String string : protocal0501Parser.secOptions) {
                if (string.equalsIgnoreCase("wpa&wpa2") || string.equalsIgnoreCase("wpa/wpa2-psk")) {
                    sec2 = string;
                    break;
                }
            }
        } else {
            for (String string : protocal0501Parser.secOptions) {
                if (string.equalsIgnoreCase("wpa2-psk")) {
                    sec2 = string;
                    break;
                }
            }
        }
        // Security is written only when the router lists options; an empty Wi-Fi password sends
        // "NONE", giving an open network.
        if (protocal0501Parser.secOptions.size() > 0) {
            wifiInfo_2g = wifiInfo_2g
                    .toBuilder()
                    .setSec(passwordWifi.equals("") ? "NONE" : sec2)
                    .setSsidHide(0)
                    .build();
        }
        // Hidden-SSID is cleared again so the value holds even when the security block above was
        // skipped.
        wifiInfo_2g = wifiInfo_2g.toBuilder().setSsidHide(0).build();

        // The 5G radio reuses the password and gets the SSID plus "_5G", so "AB-Home" becomes
        // "AB-Home_5G".
        if (protocal0501Parser.wifiDetail.length == 2) {
            if (protocal0501Parser.wifiDetail[1].enable == -100) {
                wifiInfo_5g = wifiInfo_5g.toBuilder()
                        .setType(UcMWifi.WIFI_TYPE.WIFI_5G)
                        .setSsid(ssidWifi + "_5G")
                        .setPasswd(passwordWifi)
                        .setSsidHide(0)
                        .build();
            } else {
                wifiInfo_5g = wifiInfo_5g.toBuilder()
                        .setType(UcMWifi.WIFI_TYPE.WIFI_5G)
                        .setSsid(ssidWifi + "_5G")
                        .setEnable(1)
                        .setPasswd(passwordWifi)
                        .setSsidHide(0)
                        .build();
            }


            if (protocal0501Parser.secOptions.size() > 0) {
                wifiInfo_5g = wifiInfo_5g
                        .toBuilder()
                        .setSec(passwordWifi.equals("") ? "NONE" : sec2)
                        .setSsidHide(0)
                        .build();
            }
            wifiInfo_5g = wifiInfo_5g.toBuilder().setSsidHide(0).build();
            // With band blending on, the second entry drops the "_5G" suffix and uses the 2.4G
            // SSID, and the blend flag is sent back unchanged.
            if (protocal0501Parser.protoWifiBasic.hasDoubleBandBlend() && protocal0501Parser.isDoubleBandBlend) {
                UcMWifi.proto_wifi_detail proto_wifi_detail_blend = wifiInfo_5g.toBuilder().setType(UcMWifi.WIFI_TYPE.WIFI_5G).setSsid(ssidWifi).setPasswd(passwordWifi).setSsidHide(0).build();
                wifi_basic = UcMWifi.proto_wifi_basic.newBuilder()
                        .addWifiDetail(wifiInfo_2g)
                        .setDoubleBandBlend(protocal0501Parser.isDoubleBandBlend)
                        .addWifiDetail(proto_wifi_detail_blend).build();
            } else {
                wifi_basic = UcMWifi.proto_wifi_basic.newBuilder()
                        .addWifiDetail(wifiInfo_2g)
                        .addWifiDetail(wifiInfo_5g).build();
            }
        } else {
            wifi_basic = UcMWifi.proto_wifi_basic.newBuilder()
                    .addWifiDetail(wifiInfo_2g).build();
        }
        // The save dialog stays up through the whole chain and is hidden only in
        // saveWifiPassword's callbacks.
        showSaveDialog();
        // The time zone result is ignored; both callbacks reset the retry counter and go on to the
        // admin password step.
        mRequestService.setSysTimeZome(Utils.getCurrentTimeZone(), new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                currentSaveManagePawNum = 0;
                saveManagePaw();
            }

            @Override
            public void onFailure(int errorCode) {
                currentSaveManagePawNum = 0;
                saveManagePaw();
            }
        });
    }



    /**
     * Counts failed admin password updates for the retry limit in saveManagePaw.
     */
    private int currentSaveManagePawNum = 0;

    private void saveManagePaw() {
        // The user name falls back to "admin"; the old password is "admin" only when the router
        // reports an initial password, and empty otherwise.
        String userName = NetWorkUtils.getInstence().getBaseInfo().login_user_name == null ? "admin" : NetWorkUtils.getInstence().getBaseInfo().login_user_name;
        String oldPawd = NetWorkUtils.getInstence().getBaseInfo().has_initial_pwd ? "admin" : "";
        LogUtil.i("saveManagePaw", "userName:"+userName);
        mRequestService.requestUpdatePwd(userName, oldPawd, newAdminPaw, new LocalICompletionListener() {

            @Override
            public void onSuccess(BaseResult result) {
                LogUtil.i("saveManagePaw",  "onSuccess");
                currentSaveManagePawNum = 0;
                LoginRouter(newAdminPaw);
            }

            @Override
            public void onFailure(int errorCode) {
                LogUtil.i("saveManagePaw",  "onFailure:"+errorCode);
                // The counter goes from 0 to 3, so there is one first attempt plus three retries.
                // After the fourth failure it skips the re-login and goes straight to the
                // work-mode step.
                if (currentSaveManagePawNum < 3) {
                    currentSaveManagePawNum++;
                    saveManagePaw();
                } else {
                    currentSaveManagePawNum = 0;
                    setOperationMode();
                }
            }
        });
    }

    private void LoginRouter(String paw) {
        // Logs in with the fixed name "admin", whatever user name saveManagePaw used.
        mRequestService.requestLoginRouter("admin", paw, new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The new password is stored only after a successful login; either way the chain
                // continues to setOperationMode.
                SharedPreferencesUtils.saveSharedPrefrences("login", NetWorkUtils.getInstence().getBaseInfo().sn, paw);
                setOperationMode();
            }

            @Override
            public void onFailure(int errorCode) {
                setOperationMode();
            }
        });
    }

    private void setOperationMode () {
        // Only workMode 1 sends a WorkMode message; inside that branch a local variable with the
        // same name hides the field.
        boolean isApMode = workMode == 1;
        LogUtil.d(TAG, "设置工作模式: %s", isApMode ? "AP模式" : "路由模式");
        if (isApMode) {
            Advance.WorkMode workMode = Advance.WorkMode.newBuilder()
                    .setMode(1)
                    .setTimestamp(System.currentTimeMillis())
                    .build();
            mRequestService.setOperationModeWifi5(workMode, new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    // Shared connection state is updated only on success; on failure the Wi-Fi
                    // settings are still saved.
                    NetWorkUtils.getInstence().setWorkMode(workMode.getMode());
                    NetWorkUtils.getInstence().setBridge(isApMode);
                    saveWifiPassword();
                }

                @Override
                public void onFailure(int errcode) {
                    saveWifiPassword();
                }
            });
        } else {
            saveWifiPassword();
        }
    }

    private void saveWifiPassword() {
        // Last step of the chain; on success it resets the wizard state and leaves for
        // MainActivity.
        mRequestService.setWifiBasic(wifi_basic, new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                StatisticUtil.statisticSaveEvent("function_statistics", "quick_set_success", SettingGuideSetPasswordActivity.this.getClass().getName());
                hideSaveDialog();
                // Clears the PPPoE, static and connection-type wizard data and sets guide_done to
                // 1, so the wizard state is not reused.
                NetWorkUtils.getInstence().setConnectionType(-1);
                NetWorkUtils.getInstence().SetWizardPppoe("", "");
                NetWorkUtils.getInstence().SetWizardStatic("", "", "", "", "");
                NetWorkUtils.getInstence().getBaseInfo().guide_done = 1;
                SharedPreferencesUtils.saveSharedPrefrences("wifi", "ssid", ssidWifi);
                SharedPreferencesUtils.saveSharedPrefrences("wifi", "password", passwordWifi);

                Intent intent = new Intent(mContext, MainActivity.class);
                SharedPreferencesUtils.saveSharedPrefrences("SettingGuide", "sn", NetWorkUtils.getInstence().getBaseInfo().sn);
                SharedPreferencesUtils.saveSharedPrefrences("SettingGuide", "restart", "true");
                SetGuideConfigureEffectFragment.isCompleteAutoConnected = false;
                // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing MainActivity
                // instead of stacking a new one on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

            @Override
            public void onFailure(int errorCode) {
                StatisticUtil.statisticSaveEvent("function_statistics", "quick_set_failed", SettingGuideSetPasswordActivity.this.getClass().getName());
                // Unlocks the button and closes the dialog so the user can try again; 520 again
                // skips only the shared handler.
                isDouble = false;
                hideSaveDialog();
                if (errorCode != 520) {
                    ErrorHandle.handleRespCode((Activity) mContext, errorCode);
                }
                CustomToast.ShowCustomToast(R.string.em_common_time_out);
            }
        });
    }

    private void requestWifiInfo() {
        showLoadingDialog();
        mRequestService.getWifiBasic(new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                hideLoadingDialog();
                try {
                    protocal0501Parser = (Protocal0501Parser) result;
                    // The password mode is read only when present; otherwise isSupportNoPwd keeps
                    // its default of true.
                    if (protocal0501Parser.protoWifiBasic.hasPasswdMode())
                        isSupportNoPwd = protocal0501Parser.protoWifiBasic.getPasswdMode() == 0;
                    // Exactly two details mark the router as 5G-capable in the shared constants.
                    Constants.HAS_5G = protocal0501Parser.wifiDetail.length == 2; //是否支持5G
                    String ssid = protocal0501Parser.wifiDetail[0].ssid;
                    prefix = protocal0501Parser.wifiDetail[0].prefix;//前缀
                    old_password = protocal0501Parser.wifiDetail[0].passwd;
                    mBinding.tvPrefix.setText(prefix);
                    // The field shows the SSID minus as many leading characters as the prefix has.
                    mBinding.idSettingGuideWifiSsid.setText(ssid.substring(prefix.length()));
                    mBinding.idSettingGuideWifiPaw.setText(old_password);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errcode) {
                hideLoadingDialog();
                ErrorHandle.handleRespCode((Activity) mContext, errcode);
            }
        });
    }

    /* 设置动态上网 */
    public void setWanDynamic() {
        // Builds one detail for interface 1 with the DYNAMIC type; the empty callbacks mean the
        // result is neither awaited nor reported.
        UcMWan.proto_wan_basic_detail[] wanBasicList = new UcMWan.proto_wan_basic_detail[1];
        UcMWan.proto_wan_basic_detail wanInfo = UcMWan.proto_wan_basic_detail.newBuilder().setInterface(1).setType(UcMWan.NETWORKTYPE.DYNAMIC).build();
        wanBasicList[0] = wanInfo;
        mRequestService.setWanInfo(0, wanBasicList, new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
            }

            @Override
            public void onFailure(int errorCode) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static array so a later launch does not send stale WAN details.
        detailsss = null;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result, for example after backing out of the picker, changes nothing; only
        // RESULT_OK updates workMode, and enterWorkMode stays as it was.
        if (null == data) return;
        switch (requestCode) {
            case REQUEST_CODE_WORK_MODE:
                if (resultCode == RESULT_OK) {
                    workMode = data.getIntExtra("key_work_mode", 0);

                }
                break;
        }
    }
}
