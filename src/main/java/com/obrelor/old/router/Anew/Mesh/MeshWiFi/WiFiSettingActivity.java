/*
 * Shows and edits a router's wireless settings (network names, passwords, hidden flags, band
 * on/off switches and channels) and sends them back through the presenter. initValues asks the
 * presenter for the full wireless config and for the device software version. getSuccess passes
 * the config to initWifiLayout, which picks one of three forms: a single combined name/password
 * form, separate 2.4G and 5G forms when the reply carries a band-blend field, or a channel form
 * when it carries a channel list. Switches and text watchers call isBtnEnable to gate saving. A
 * save runs through validation and optional confirm dialogs, then one of three submit methods
 * guarded by isCanClick. On a local link, saveSuccess then waits and rejoins the phone to the
 * renamed network through WiFiUtil.
 */
package com.obrelor.old.router.Anew.Mesh.MeshWiFi;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.StringUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.ShareImgUtil;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.databinding.MeshActivitySettingWifiBinding;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.old.router.util.DialogUtils;
import com.obrelor.old.router.util.WiFiUtil;
import com.obrelor.old.router.util.permission.PermissionUtil;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.protocal.body.Protocal1901Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wlan;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * WiFi setting page
 */
public class WiFiSettingActivity extends BaseActivity<WiFiSettingContract.wifiSettingPresenter> implements View.OnClickListener, TextWatcher, CompoundButton.OnCheckedChangeListener, WiFiSettingContract.wifiSettingView {
    /**
     * View binding inflated in onCreate; every view in this class is reached through it.
     */
    private MeshActivitySettingWifiBinding mBinding;
    /**
     * Blocks a second save while one is in flight. Each submit method sends only when this is true
     * and clears it; saveSuccess and saveFailed set it back.
     */
    private boolean isCanClick;
    /**
     * Picker entries for the 2.4G and 5G channel rows, loaded once from string arrays by
     * initChannelList; null until the channel form has been set up.
     */
    private List<String> channel2GList;
    private List<String> channel5GList;
    /**
     * True only when the reply has no band-blend field but does have channels; it selects the
     * channel form in validation, save gating and submit routing.
     */
    private boolean isChannelFunction = false;
    private int circle = 0;
    /**
     * Per-band names and passwords. They are filled from the device config, overwritten from the
     * edit fields when saving, and read by connectAsync to choose which network to rejoin.
     */
    private String mWifi24GName = "";
    private String mWifi24GPass = "";
    private String mWifi5GName = "";
    private String mWifi5GPass = "";
    /**
     * Name and password of the combined form; also used for the share text and for reconnecting in
     * combined mode.
     */
    private String ssidWifi = "";
    private String passwordWifi = "";
    /**
     * Refreshed from the current link type on every initWiFiLayoutValues call; decides whether
     * saving first shows the disconnect warning and whether a reconnect follows saveSuccess.
     */
    private boolean isLocal; // 是否为局域网连接
    /**
     * Name the phone is asked to rejoin after a local save; shown in the manual-connect dialog
     * when rejoining fails.
     */
    private String mReconnectName = "";
    /**
     * Software version from getMeshSoftVer; used only to decide the strong-password rule.
     */
    private String mSoftVer = "";
    // 双频合一开启标识
    private boolean isDualFrequencyOpen = true;
    // 2.4G wifi开启标识
    private boolean is24GWiFiOpen = false;
    // 5G wifi开启标识
    private boolean is5GWiFiOpen = false;
    // 是否双频或者三频
    private boolean isHaveDual = false;

    /**
     * Security strings as the device reports them. getWifiInfoSecurity compares them after
     * lower-casing the device value.
     */
    private final String none = "none";
    private final String wpa = "wpa-psk";
    private final String wpa2 = "wpa2-psk";
    private final String wpawpa2 = "wpa/wpa2-psk";
    private final String wpa_wpa2 = "wpa&wpa2";
    private final String wpa3 = "wpa3";
    private final String wpa3wpa2 = "wpa3/wpa2";

    private final String wpa3sae = "wpa3-sae";
    private final String wpa3_wpa2 = "wpa3-sae/wpa2-psk";

    /**
     * Band values compared against WiFiUtil.getWiFiGHz() in connectAsync.
     */
    private final int WIFI_24G = 0;
    private final int WIFI_5G = 1;
    /**
     * Request code for the storage permission request; onRequestPermissionsResult matches on it to
     * resume sharing.
     */
    private final int FILE_REQUEST_CODE = 201;

    //操作时的2.4G配置
    private Wlan.WlanCfg mWlanCfg24g;
    //操作时的5G配置
    private Wlan.WlanCfg mWlanCfg5g;
    /**
     * Last parsed reply from getSuccess.
     */
    private Protocal1901Parser protocal1901Parser;
    /**
     * Stays -1 until connectAsync reads the phone's current band in split mode. In combined mode
     * it is not read, and the combined reconnect branch runs anyway.
     */
    private int mWiFiGHz = -1;
    private WiFiUtil mWiFi;
    /**
     * Raw per-band entries from the device. submitData and submitWirelessChannelData copy each
     * entry and change only its name and password, so the other fields go back as received.
     */
    private List<Wlan.WlanCfg> mWlanList = new ArrayList<>();
    /**
     * Index 0 is shown as the 2.4G channel and index 1, when present, as the 5G channel.
     */
    private List<Wlan.ChannelCfg> channelCfgList;//信道列表，手动调整信道时使用
    /**
     * mDialog and mWarningDialog are built once and reused; mBreak is rebuilt every time it is
     * shown.
     */
    private DialogPlus mDialog;      //wifi 名称 加密方式修改 重连引导Dialog
    private DialogPlus mBreak;       //断开Dialog
    private DialogPlus mWarningDialog;   //5G 关闭 警告Dialog
    private DialogPlus mWifi24gDialogPlus;            //2.4G二维码分享窗口
    private DialogPlus mWifi24gDialogPlusNew;            //2.4G二维码分享窗口
    private DialogPlus mWifi5gDialogPlusNew;            //5G二维码分享窗口
    /**
     * True only if the device entry for that band carried a hidden-SSID field.
     * initWiFiLayoutValues then shows that band's hide switch, and submitDualData sets the hidden
     * flag only when this is true.
     */
    private boolean hasHide24 = false;
    private boolean hasHide5 = false;
    /**
     * With this on and band blend on, initWifiLayout disables the blend switch.
     */
    private boolean isOpenHighModel; //是否开启了高速模式
    /**
     * Strong-password rule, set through setPH_Sign. When true, every save path requires
     * DetectedDataValidation.isComplexityMatches on the passwords being sent.
     */
    private boolean isPH_CEN = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MeshActivitySettingWifiBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // initValues ends by starting the config request, so the layout stays unfilled until
        // getSuccess or getFaild arrives.
        initValues();
    }

    /**
     * Wires listeners, input limits and QR buttons, then shows the loading dialog and starts two
     * presenter requests. Their replies come back through getSuccess/getFaild and getMeshSoftVer.
     */
    private void initValues() {
        mBinding.header.headerTitle.setText(R.string.mesh_wifi_setting);
        mBinding.header.btnBack.setVisibility(View.VISIBLE);
        mBinding.header.btnAdd.setImageResource(com.obrelor.old.router.R.mipmap.ic_share_icon);

        // All three switches share onCheckedChanged, which tells them apart by view id.
        mBinding.tlbDualBtn.setOnCheckedChangeListener(this);
        mBinding.tlb24gBtn.setOnCheckedChangeListener(this);
        mBinding.tlb5gBtn.setOnCheckedChangeListener(this);
        // All eight name and password fields report to afterTextChanged, so save enablement is
        // rechecked on every edit in any form.
        mBinding.meshSettingWifiSsid.addTextChangedListener(this);
        mBinding.meshSettingWifiPwd.addTextChangedListener(this);
        mBinding.meshWifi24gPwd.addTextChangedListener(this);
        mBinding.meshWifi24gSsid.addTextChangedListener(this);
        mBinding.meshWifi5gPwd.addTextChangedListener(this);
        mBinding.meshWifi5gSsid.addTextChangedListener(this);
        mBinding.channelWifiPwdEt.addTextChangedListener(this);
        mBinding.channelWifiSsidEt.addTextChangedListener(this);

        mBinding.header.btnBack.setOnClickListener(this);
        mBinding.header.btnAdd.setOnClickListener(this);
        mBinding.header.tvSave.setOnClickListener(this);
        mBinding.meshSettingWifiShare.setOnClickListener(this);
        mBinding.layout24g.setOnClickListener(this);
        mBinding.layout5g.setOnClickListener(this);

        // Starts true so the first save can go through.
        isCanClick = true;
        // Each name field gets a second watcher from Utils with a limit of 32 and each password
        // field one with 63. Each password field also gets filterPw.
        mBinding.meshSettingWifiSsid.addTextChangedListener(new Utils.EditChangedListener(32));
        mBinding.meshSettingWifiPwd.addTextChangedListener(new Utils.EditChangedListener(63));
        mBinding.meshSettingWifiPwd.setTypeface(Typeface.DEFAULT);
        mBinding.meshSettingWifiPwd.setFilters(new InputFilter[]{filterPw});

        mBinding.meshWifi24gSsid.addTextChangedListener(new Utils.EditChangedListener(32));
        mBinding.meshWifi24gPwd.addTextChangedListener(new Utils.EditChangedListener(63));
        mBinding.meshWifi24gPwd.setTypeface(Typeface.DEFAULT);
        mBinding.meshWifi24gPwd.setFilters(new InputFilter[]{filterPw});

        mBinding.meshWifi5gSsid.addTextChangedListener(new Utils.EditChangedListener(32));
        mBinding.meshWifi5gPwd.addTextChangedListener(new Utils.EditChangedListener(63));
        mBinding.meshWifi5gPwd.setTypeface(Typeface.DEFAULT);
        mBinding.meshWifi5gPwd.setFilters(new InputFilter[]{filterPw});
        // The QR code is built from the config last received from the device, not from unsaved
        // edits, and nothing opens until that config has arrived. The returned dialog is stored
        // and handed back on the next tap.
        mBinding.tvWifiQrCode24g.setOnClickListener(v -> {
            if (mWlanCfg24g != null) {
                String wifiInfo = generateWifiQrCodeInfo(mWlanCfg24g);
                if (!StringUtils.isTrimEmpty(wifiInfo)) {
                    mWifi24gDialogPlus = DialogUtils.showShareWifiQrCodePop(mWifi24gDialogPlus, this, wifiInfo);
                }
            }
        });
        mBinding.tvWifiQrCode24gNew.setOnClickListener(v -> {
            if (mWlanCfg24g != null) {
                String wifiInfo = generateWifiQrCodeInfo(mWlanCfg24g);
                if (!StringUtils.isTrimEmpty(wifiInfo)) {
                    mWifi24gDialogPlusNew = DialogUtils.showShareWifiQrCodePop(mWifi24gDialogPlusNew, this, wifiInfo);
                }
            }
        });
        mBinding.tvWifiQrCode5gNew.setOnClickListener(v -> {
            if (mWlanCfg5g != null) {
                String wifiInfo = generateWifiQrCodeInfo(mWlanCfg5g);
                if (!StringUtils.isTrimEmpty(wifiInfo)) {
                    mWifi5gDialogPlusNew = DialogUtils.showShareWifiQrCodePop(mWifi5gDialogPlusNew, this, wifiInfo);
                }
            }
        });

        // connectAsync uses this helper later to rejoin the phone after a local save.
        mWiFi = new WiFiUtil(this);
        showLoadingDialog();

        // Read once here; initWifiLayout uses it to decide whether the blend switch may be
        // changed.
        isOpenHighModel = NetWorkUtils.getInstence().isHighModeOpen();
        presenter.getWlanCfg();
        presenter.getMasterDev();
    }

    // 生成二维码内容
    private String generateWifiQrCodeInfo(Wlan.WlanCfg wlanCfg) {
        final String ssid = Utils.addTrans(wlanCfg.getSsid());
        final String password = Utils.addTrans(wlanCfg.getPasswd());
        final String encryptInfo = wlanCfg.getSec();
        // Only the value 1 counts as hidden; any other value yields H:false.
        final boolean isHidden = wlanCfg.getHidessid() == 1;
        return "WIFI:T:" + getWifiInfoSecurity(encryptInfo) + ";S:" + ssid + ";P:" + password + ";H:" + isHidden + ";;";
    }

    /**
     * Maps the device security string to the QR T value. Input is lower-cased first, so
     * "WPA3-SAE/WPA2-PSK" matches wpa3_wpa2 and gives SAE. null and "none" give nopass, and any
     * unrecognised string falls back to WPA.
     */
    private String getWifiInfoSecurity(String security) {
        if (security == null) {
            return "nopass";
        }
        final String sec = security.toLowerCase();
        switch (sec) {
            case wpa:
            case wpa_wpa2:
            case wpawpa2:
                return "WPA";
            case wpa2:
                return "WPA2";
            case wpa3:
            case wpa3sae:
            case wpa3_wpa2:
            case wpa3wpa2:
                return "SAE";
            case none:
                return "nopass";
        }
        return "WPA";
    }


    /**
     * If any inserted character is a space, the whole insertion is dropped, so pasting "ab cd"
     * inserts nothing. Otherwise the inserted text is replaced by what Utils.filterASCII returns
     * for it.
     */
    InputFilter filterPw = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (source.charAt(i) == ' ') {
                    return "";
                }
            }
            return Utils.filterASCII(source.subSequence(start, end).toString());
        }
    };

    /**
     * 初始化WiFi配置显示
     *
     * @param wlanCfgAll WiFi配置
     */
    private void initWifiLayout(Wlan.WlanCfgAll wlanCfgAll) {
        if (wlanCfgAll != null) {
            // isHaveDual, set below, records whether the reply carries a band-blend field at all
            // (hasDoubleBandBlend). getDoubleBandBlend, read later, says whether blend is actually
            // on.
            channelCfgList = wlanCfgAll.getChannelsList();
            //是否支持双频
            isHaveDual = wlanCfgAll.hasDoubleBandBlend();
            mWlanList = wlanCfgAll.getWlanList();
            // An empty entry list shows the combined form with nothing filled in. The blend and
            // channel checks below still run and can replace that layout.
            if (mWlanList == null || mWlanList.isEmpty()) {
                showOldWiFiLayout();
            } else {
                // The first entry is taken as 2.4G and the second as 5G; further entries are not
                // shown. A single entry leaves mWlanCfg5g null, and initWiFiLayoutValues then
                // fills the 5G form with defaults.
                if (mWlanList.size() >= 2) {
                    mWlanCfg24g = mWlanList.get(0);
                    mWlanCfg5g = mWlanList.get(1);
                } else {
                    mWlanCfg24g = mWlanList.get(0);
                }
                initWiFiLayoutValues(mWlanCfg24g, mWlanCfg5g);
            }
            mBinding.dualFrequencyLayout.setVisibility(isHaveDual ? View.VISIBLE : View.GONE);
            // Published on the NetWorkUtils singleton together with the blend state below; the
            // blend state is stored inverted, as "closed".
            NetWorkUtils.getInstence().setHasDual(isHaveDual);

            // Precedence: blend support wins, the channel form appears only without a blend field
            // and with at least one channel, and anything else gets the combined form.
            if (isHaveDual) {
                isDualFrequencyOpen = wlanCfgAll.getDoubleBandBlend();
                showNewWiFiLayout();
                mBinding.tlbDualBtn.setChecked(isDualFrequencyOpen);
                NetWorkUtils.getInstence().setIsCloseDual(!isDualFrequencyOpen);
                // When high-speed mode and blend are both on, the blend switch is locked so blend
                // cannot be turned off here. In every other case it stays usable.
                if (isOpenHighModel && isDualFrequencyOpen) {
                    mBinding.tlbDualBtn.setEnabled(false);
                } else {
                    mBinding.tlbDualBtn.setEnabled(true);
                }
            } else if (null != channelCfgList && channelCfgList.size() > 0) {
                LogUtil.i("skyHuang", "channelCfgList" + channelCfgList.size());
                isChannelFunction = true;
                // Picker lists are loaded before the form is shown, because the channel rows open
                // pickers over them.
                initChannelList();
                showChannelLayout();
            } else {
                showOldWiFiLayout();
            }

        } else {
            // A reply without a config falls back to the combined form.
            showOldWiFiLayout();
        }
    }

    /**
     * Copies two band configs into the fields and views. wlanCfg24g must be non-null; wlanCfg5g
     * may be null. submitDualData also calls this with the entries it just sent. Setting switches
     * fires onCheckedChanged and setting text fires afterTextChanged, so save gating is recomputed
     * along the way.
     */
    private void initWiFiLayoutValues(Wlan.WlanCfg wlanCfg24g, Wlan.WlanCfg wlanCfg5g) {
        is24GWiFiOpen = wlanCfg24g.getEnable();
        mWifi24GName = wlanCfg24g.getSsid();
        mWifi24GPass = wlanCfg24g.getPasswd();
        // The combined form's name and password default to the 2.4G values.
        ssidWifi = mWifi24GName;
        passwordWifi = mWifi24GPass;
        // In blend mode the combined form's hide switch mirrors the 2.4G flag, since one flag is
        // sent for both bands.
        if (wlanCfg24g.hasHidessid()) {
            hasHide24 = true;
            mBinding.rlHide24g.setVisibility(View.VISIBLE);
            mBinding.hide24gBtn.setChecked(wlanCfg24g.getHidessid() == 1);
            if (isHaveDual) {
                mBinding.rlHide.setVisibility(View.VISIBLE);
                mBinding.hideBtn.setChecked(wlanCfg24g.getHidessid() == 1);
            }
        }
        if (null != wlanCfg5g) {
            is5GWiFiOpen = wlanCfg5g.getEnable();
            mWifi5GName = wlanCfg5g.getSsid();
            if (mWifi5GName.equals(mWifi24GName)) {
                // A 5G name equal to the 2.4G name gets "_5G" appended so the split layout shows
                // two distinct names. A name over 29 bytes is first cut by
                // Utils.editTextFilter(29, ...) so that the 3-character suffix still fits in 32
                // bytes, the SSID maximum.
                if (mWifi24GName.getBytes().length > 29) {
                    int i = Utils.editTextFilter(29, mWifi24GName);
                    mWifi5GName = mWifi24GName.substring(0, i) + "_5G";
                } else {
                    // For example, both bands named "Home" show "Home" and "Home_5G".
                    mWifi5GName = mWifi24GName + "_5G";
                }
            }
            mWifi5GPass = wlanCfg5g.getPasswd();
            if (wlanCfg5g.hasHidessid()) {
                hasHide5 = true;
                mBinding.rlHide5g.setVisibility(View.VISIBLE);
                mBinding.hide5gBtn.setChecked(wlanCfg5g.getHidessid() == 1);
            }
        } else {
            // With no 5G entry, the 5G form is prefilled as switched off, using the 2.4G name plus
            // "_5G" and the 2.4G password.
            is5GWiFiOpen = false;
            mWifi5GName = mWifi24GName + "_5G";
            mWifi5GPass = mWifi24GPass;

        }
        mBinding.tlb24gBtn.setChecked(is24GWiFiOpen);
        // The isEmpty checks turn a null value into an empty field.
        mBinding.meshWifi24gSsid.setText(TextUtils.isEmpty(mWifi24GName) ? "" : mWifi24GName);
        mBinding.meshWifi24gPwd.setText(TextUtils.isEmpty(mWifi24GPass) ? "" : mWifi24GPass);
        mBinding.wifi24gContentLayout.setVisibility(is24GWiFiOpen ? View.VISIBLE : View.GONE);
        mBinding.tlb5gBtn.setChecked(is5GWiFiOpen);
        mBinding.meshWifi5gSsid.setText(TextUtils.isEmpty(mWifi5GName) ? "" : mWifi5GName);
        mBinding.meshWifi5gPwd.setText(TextUtils.isEmpty(mWifi5GPass) ? "" : mWifi5GPass);
        mBinding.wifi5gContentLayout.setVisibility(is5GWiFiOpen ? View.VISIBLE : View.GONE);
        mBinding.meshSettingWifiSsid.setText(TextUtils.isEmpty(mWifi24GName) ? "" : mWifi24GName);
        mBinding.meshSettingWifiPwd.setText(TextUtils.isEmpty(mWifi24GPass) ? "" : mWifi24GPass);

        // Re-read on every call, including after a save, so the reconnect decision follows the
        // link in use at that moment.
        isLocal = NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK;
    }


    /**
     * Fills the channel form from the 2.4G entry and from the first one or two channel entries.
     * The caller only comes here with a non-empty channel list. Save replaces the header share
     * button.
     */
    private void showChannelLayout() {
        mBinding.channelWifiSsidEt.setText(mWlanCfg24g.getSsid());
        mBinding.channelWifiPwdEt.setText(mWlanCfg24g.getPasswd());
        mBinding.tv24gChannel.setText(String.valueOf(channelCfgList.get(0).getChannel()));
        if (channelCfgList.size() > 1) {
            mBinding.tv5gChannel.setText(String.valueOf(channelCfgList.get(1).getChannel()));
        }
        mBinding.channelLayout.setVisibility(View.VISIBLE);
        mBinding.header.tvSave.setVisibility(View.VISIBLE);
        mBinding.header.btnAdd.setVisibility(View.GONE);
        mBinding.oldWifiLayout.setVisibility(View.GONE);
        mBinding.newWifiLayout.setVisibility(View.GONE);
    }


    /**
     * Combined form with the header share button (btnAdd) and no Save; also the fallback when the
     * config request fails.
     */
    private void showOldWiFiLayout() {
        mBinding.header.btnAdd.setVisibility(View.VISIBLE);
        mBinding.header.tvSave.setVisibility(View.GONE);
        mBinding.oldWifiLayout.setVisibility(View.VISIBLE);
        mBinding.newWifiLayout.setVisibility(View.GONE);
        mBinding.channelLayout.setVisibility(View.GONE);
    }

    /**
     * Used when the reply carries a blend field; Save replaces the header share button. Blend on
     * gives the combined form without its own save button, and blend off gives the split forms.
     */
    private void showNewWiFiLayout() {
        mBinding.header.btnAdd.setVisibility(View.GONE);
        mBinding.header.tvSave.setVisibility(View.VISIBLE);
        mBinding.channelLayout.setVisibility(View.GONE);
        if (isDualFrequencyOpen) {
            mBinding.oldWifiLayout.setVisibility(View.VISIBLE);
            mBinding.newWifiLayout.setVisibility(View.GONE);
            mBinding.meshSettingWifiShare.setVisibility(View.GONE);
        } else {
            mBinding.oldWifiLayout.setVisibility(View.GONE);
            mBinding.newWifiLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new WiFiSettingPresenter(this);
    }

    /**
     * The presenter is created in initPresenter, so this contract hook does nothing.
     */
    @Override
    public void setPresenter(WiFiSettingContract.wifiSettingPresenter presenter) {

    }


    /**
     * The blend switch swaps the combined and split forms and shows the combined form's save
     * button only when blend is off. Band switches show or hide their form body. This also fires
     * when initWiFiLayoutValues sets switches in code.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == com.obrelor.old.router.R.id.tlb_dual_btn) {
            isDualFrequencyOpen = isChecked;
            mBinding.oldWifiLayout.setVisibility(isDualFrequencyOpen ? View.VISIBLE : View.GONE);
            mBinding.newWifiLayout.setVisibility(isDualFrequencyOpen ? View.GONE : View.VISIBLE);
            mBinding.meshSettingWifiShare.setVisibility(isDualFrequencyOpen ? View.GONE : View.VISIBLE);
            mBinding.header.tvSave.setVisibility(View.VISIBLE);
            mBinding.header.btnAdd.setVisibility(View.GONE);
        } else if (buttonView.getId() == com.obrelor.old.router.R.id.tlb_24g_btn) {
            is24GWiFiOpen = isChecked;
            mBinding.wifi24gContentLayout.setVisibility(is24GWiFiOpen ? View.VISIBLE : View.GONE);
        } else if (buttonView.getId() == com.obrelor.old.router.R.id.tlb_5g_btn) {
            is5GWiFiOpen = isChecked;
            mBinding.wifi5gContentLayout.setVisibility(is5GWiFiOpen ? View.VISIBLE : View.GONE);
        }
        // Toggling a band changes which fields must be valid, so every branch ends with a recheck.
        isBtnEnable();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // One watcher serves all fields, so the whole enablement rule is recomputed on each edit.
        isBtnEnable();
    }

    /**
     * 判断保存按钮是否可点击
     */
    private void isBtnEnable() {
        // 双频分开且两个频段都关闭时保持可点击
        boolean isEnable = true;
        // The rule for each name/password pair is a non-empty name plus a password that is either
        // empty or at least 8 characters. In split mode only the enabled bands are checked. For
        // example, name "Home" with password "abc" disables saving, while an empty password
        // enables it.
        if (isHaveDual && !isDualFrequencyOpen) {
            if (is24GWiFiOpen && !is5GWiFiOpen) {
                isEnable = !TextUtils.isEmpty(mBinding.meshWifi24gSsid.getText()) &&
                        (TextUtils.isEmpty(mBinding.meshWifi24gPwd.getText()) ||
                                mBinding.meshWifi24gPwd.getText().toString().length() >= 8);
            } else if (!is24GWiFiOpen && is5GWiFiOpen) {
                isEnable = !TextUtils.isEmpty(mBinding.meshWifi5gSsid.getText()) &&
                        (TextUtils.isEmpty(mBinding.meshWifi5gPwd.getText()) ||
                                mBinding.meshWifi5gPwd.getText().toString().length() >= 8);
            } else if (is24GWiFiOpen && is5GWiFiOpen) {
                isEnable = !TextUtils.isEmpty(mBinding.meshWifi24gSsid.getText()) &&
                        !TextUtils.isEmpty(mBinding.meshWifi5gSsid.getText()) &&
                        (TextUtils.isEmpty(mBinding.meshWifi24gPwd.getText()) ||
                                mBinding.meshWifi24gPwd.getText().toString().length() >= 8) &&
                        (TextUtils.isEmpty(mBinding.meshWifi5gPwd.getText()) ||
                                mBinding.meshWifi5gPwd.getText().toString().length() >= 8);
            }
        } else {
            // Outside split mode, the channel fields are checked when the channel form is active;
            // otherwise the combined fields are checked.
            isEnable = isChannelFunction ? !TextUtils.isEmpty(mBinding.channelWifiSsidEt.getText().toString()) &&
                    (TextUtils.isEmpty(mBinding.channelWifiPwdEt.getText().toString()) ||
                            mBinding.channelWifiPwdEt.getText().toString().length() >= 8) :
                    !TextUtils.isEmpty(mBinding.meshSettingWifiSsid.getText().toString()) &&
                            (TextUtils.isEmpty(mBinding.meshSettingWifiPwd.getText().toString()) ||
                                    mBinding.meshSettingWifiPwd.getText().toString().length() >= 8);
        }
        // The same result gates both the combined form's save button and the header Save,
        // including its color.
        mBinding.meshSettingWifiShare.setEnabled(isEnable);
        mBinding.header.tvSave.setEnabled(isEnable);
        // 修改保存按钮的颜色
        mBinding.header.tvSave.setTextColor(isEnable ? getResources().getColor(com.obrelor.old.router.R.color.mesh_btn_save_color) : getResources().getColor(com.obrelor.old.router.R.color.mesh_btn_save_disabled_color));
    }

    @Override
    public void onClick(View v) {
        // Handles back, header share, the combined form's save button (mesh_setting_wifi_share),
        // header Save, and the two channel rows.
        int id = v.getId();
        if (id == com.obrelor.old.router.R.id.btn_back) {
            onBackPressed();
        } else if (id == com.obrelor.old.router.R.id.btn_add) {
            // 老界面分享（分享的是系统的界面）
            String[] permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            // Only the write permission is checked. If it is missing, both storage permissions are
            // requested and sharing resumes in onRequestPermissionsResult.
            if (PermissionUtil.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                chooseSysShare();
            } else {
                requestPermissions(permission, FILE_REQUEST_CODE);
            }
        } else if (id == com.obrelor.old.router.R.id.mesh_setting_wifi_share) {
            // The combined fields are read into ssidWifi/passwordWifi before validation, because
            // validateStartSSID checks ssidWifi on devices without a blend or channel option.
            hideSofe();
            ssidWifi = mBinding.meshSettingWifiSsid.getText().toString();
            passwordWifi = mBinding.meshSettingWifiPwd.getText().toString();

            if (validateStartSSID()) {
                if (isPH_CEN && !DetectedDataValidation.isComplexityMatches(passwordWifi)) {
                    CustomToast.ShowCustomToast(R.string.ph_strong_pwd_tips);
                } else {
                    // On a local link the phone will drop off the old network, so a warning comes
                    // first and its confirm button submits. That dialog routes by isHaveDual
                    // rather than calling submitData directly.
                    if (isLocal) {
                        showSavedDialog();
                    } else {
                        submitData();
                    }
                }
            }
        } else if (id == com.obrelor.old.router.R.id.tv_save) {
            hideSofe();
            // Header Save checks in this order: leading-space names, the strong-password rule, the
            // 5G-off warning, and then either a local-link confirmation or a direct submit.
            if (validateStartSSID()) {


                if (isPH_CEN && !isSavePwdComplex()) {
                    CustomToast.ShowCustomToast(R.string.ph_strong_pwd_tips);
                    return;
                }
                // The 5G-off warning appears only in split mode with the 5G switch off and when
                // Utils.getLanguageForPlugin() returns "zh". Its confirm button continues with the
                // same routing below.
                if (isHaveDual && !isDualFrequencyOpen && !mBinding.tlb5gBtn.isChecked() && Utils.getLanguageForPlugin().equals("zh")) {
                    show5GWarning();
                    return;
                }
                // A local link takes precedence over channel or dual routing; the confirm dialog
                // then picks the submit method itself.
                if (isLocal) {
                    showSavedDialog();
                } else if (isChannelFunction) {
                    submitWirelessChannelData();
                } else {
                    submitDualData();
                }
            }
        } else if (id == com.obrelor.old.router.R.id.layout_24g) {
            //信道修改弹窗
            show24GChannelChoice();
        } else if (id == com.obrelor.old.router.R.id.layout_5g) {
            //信道修改弹窗
            show5GChannelChoice();
        }

    }

    /**
     * Checks only the passwords that will be sent: the channel password, or each enabled band's
     * password in split mode, where a band that is off passes. Otherwise the combined password is
     * checked. For example, in split mode with 5G off only the 2.4G password is tested.
     */
    private boolean isSavePwdComplex() {
        if (isChannelFunction) {
            return DetectedDataValidation.isComplexityMatches(mBinding.channelWifiPwdEt.getText().toString());
        }
        if (isHaveDual && !isDualFrequencyOpen) {
            return (!is24GWiFiOpen || DetectedDataValidation.isComplexityMatches(mBinding.meshWifi24gPwd.getText().toString()))
                    && (!is5GWiFiOpen || DetectedDataValidation.isComplexityMatches(mBinding.meshWifi5gPwd.getText().toString()));
        }
        return DetectedDataValidation.isComplexityMatches(mBinding.meshSettingWifiPwd.getText().toString());
    }

    /**
     * 验证SSID是否合法
     *
     * @return 是否合法
     */
    private boolean validateStartSSID() {
        // Rejects names that begin with a space; trailing spaces are not checked. On dual devices
        // this also copies field names into the band fields. A band that is off keeps its previous
        // name, and that name is still checked.
        if (isHaveDual) {
            if (isDualFrequencyOpen) {
                mWifi24GName = mWifi5GName = ssidWifi = mBinding.meshSettingWifiSsid.getText().toString();
            } else {
                if (is24GWiFiOpen) {
                    mWifi24GName = mBinding.meshWifi24gSsid.getText().toString();
                }
                if (is5GWiFiOpen) {
                    mWifi5GName = mBinding.meshWifi5gSsid.getText().toString();
                }
            }
            if (mWifi24GName.startsWith(" ") || mWifi5GName.startsWith(" ")) {
                CustomToast.ShowCustomToast(R.string.error_ssid_no_begin_space);
                return false;
            }
        } else if (isChannelFunction) {
            if (mBinding.channelWifiSsidEt.getText().toString().startsWith(" ")) {
                CustomToast.ShowCustomToast(R.string.error_ssid_no_begin_space);
                return false;
            }
        } else {
            if (ssidWifi.startsWith(" ")) {
                CustomToast.ShowCustomToast(R.string.error_ssid_no_begin_space);
                return false;
            }

        }
        return true;
    }

    private void initChannelList() {
        // Loaded only once: a non-empty 2.4G list means both lists are ready. Channel values come
        // from app resources, not from the device.
        if (channel2GList != null && channel2GList.size() != 0) return;
        channel2GList = new ArrayList<>();
        channel5GList = new ArrayList<>();
        channel2GList.addAll(Arrays.asList(getResources().getStringArray(com.obrelor.old.router.R.array.wireless_24g_channel)));
        channel5GList.addAll(Arrays.asList(getResources().getStringArray(com.obrelor.old.router.R.array.wireless_5g_channel)));
    }

    /**
     * 2.4g信道修改弹框
     */
    private void show24GChannelChoice() {
        // Single-column picker over channel2GList, so only options1 is used. Confirming writes the
        // chosen string into tv24gChannel, which submitWirelessChannelData later parses as an
        // integer. It relies on initChannelList having filled the list.
        OptionsPickerView pickerView = new OptionsPickerBuilder(mContext, (options1, option2, options3, v1) -> mBinding.tv24gChannel.setText(channel2GList.get(options1)))
                .setCancelText(getString(R.string.common_cancel)).setSubmitText(getString(R.string.common_ok))
                .setCancelColor(0xFF007AFF).setSubmitColor(0xFFD0021B).setContentTextSize(15)
                .setLineSpacingMultiplier(2.0f).setTextColorCenter(0xFF262628).setTitleBgColor(0xFFEFEFF4).build();
        pickerView.setPicker(channel2GList);
        pickerView.show();
    }

    /**
     * 5g信道修改弹框
     */
    private void show5GChannelChoice() {
        // Same as the 2.4G picker, but for channel5GList and tv5gChannel.
        OptionsPickerView pickerView = new OptionsPickerBuilder(mContext, (options1, option2, options3, v1) -> mBinding.tv5gChannel.setText(channel5GList.get(options1)))
                .setCancelText(getString(R.string.common_cancel)).setSubmitText(getString(R.string.common_ok))
                .setCancelColor(0xFF007AFF).setSubmitColor(0xFFD0021B).setContentTextSize(15)
                .setLineSpacingMultiplier(2.0f).setTextColorCenter(0xFF262628).setTitleBgColor(0xFFEFEFF4).build();
        pickerView.setPicker(channel5GList);
        pickerView.show();
    }


    /**
     * 老邀请分享
     */
    private void chooseSysShare() {
        // The welcome text is rendered to an image through ShareImgUtil. If no Uri comes back, the
        // same text is shared as plain text instead.
        String text = getWelcomeInfo();
        Uri uri = ShareImgUtil.ChangeViewToImg(mContext, text);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        if (null == uri) {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, getWelcomeInfo());
        } else {
            LogUtil.i(TAG, "uri=" + uri);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/*");
        }
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }


    /**
     * Produces five lines: greeting, network label, name, password label ending in ":", and
     * password, using the current ssidWifi/passwordWifi.
     */
    private String getWelcomeInfo() {
        StringBuilder builder = new StringBuilder();
        builder.append(getString(R.string.novaWiFiSetting_share_content_wel)).append("\n");
        builder.append(getString(R.string.novaWiFiSetting_share_content_wel_myWifi)).append("\n");
        builder.append(ssidWifi).append("\n");
        builder.append(getString(R.string.novaWiFiSetting_share_content_wel_myWifiPassword)).append(":\n");
        builder.append(passwordWifi);
        return builder.toString();
    }


    /**
     * Combined save for devices with neither a blend nor a channel option. Each device entry is
     * copied with mergeFrom, so band, enable and security stay as received and only the name and
     * password change. An empty mWlanList sends an empty list.
     */
    private void submitData() {
        List<Wlan.WlanCfg> wlanList = new ArrayList<>();

        for (int i = 0; i < mWlanList.size(); i++) {
            wlanList.add(Wlan.WlanCfg.newBuilder().mergeFrom(mWlanList.get(i))
                    .setSsid(ssidWifi)
                    .setPasswd(passwordWifi).build());
        }
        Wlan.WlanCfgAll wlanCfgAll = Wlan.WlanCfgAll.newBuilder()
                .addAllWlan(wlanList)
                .setFromApp(true)
                .setTimestamp(System.currentTimeMillis()).build();
        // The request and the saving popup happen only while no other save is pending; saveSuccess
        // or saveFailed clears the block.
        if (isCanClick) {
            isCanClick = false;
            presenter.setWlanCfg(wlanCfgAll);

            if (!isFinishing()) {
                PopUtil.showSavePop(mContext, R.string.common_saving);
            }
        }
    }

    private void submitDualData() {
        // Turning every band off is refused only in split mode; blend mode always sends both
        // bands.
        if (isHaveDual && !isDualFrequencyOpen && !is5GWiFiOpen && !is24GWiFiOpen) {
            CustomToast.ShowCustomToast("不能同时关闭所有频段WiFi");
            return;
        }
        int hide24Status;
        int hide5Status;
        // Blend on gives both bands the combined name, password and single hide switch. In split
        // mode only enabled bands read their fields, and a band that is off is sent with its
        // previous name and password.
        if (isDualFrequencyOpen) {
            mWifi24GName = mWifi5GName = ssidWifi = mBinding.meshSettingWifiSsid.getText().toString();
            mWifi24GPass = mWifi5GPass = passwordWifi = mBinding.meshSettingWifiPwd.getText().toString();
            hide24Status = mBinding.hideBtn.isChecked() ? 1 : 0;
            hide5Status = mBinding.hideBtn.isChecked() ? 1 : 0;
        } else {
            if (is24GWiFiOpen) {
                mWifi24GName = mBinding.meshWifi24gSsid.getText().toString();
                mWifi24GPass = mBinding.meshWifi24gPwd.getText().toString();
            }
            if (is5GWiFiOpen) {
                mWifi5GName = mBinding.meshWifi5gSsid.getText().toString();
                mWifi5GPass = mBinding.meshWifi5gPwd.getText().toString();
            }
            hide24Status = mBinding.hide24gBtn.isChecked() ? 1 : 0;
            hide5Status = mBinding.hide5gBtn.isChecked() ? 1 : 0;
        }

        List<Wlan.WlanCfg> wlanList = new ArrayList<>();
        // Fresh entries are built rather than copied from the device, so only name, enable,
        // password, band and the hidden flag (when the device had one) are sent. Band falls back
        // to the 2G or 5G type when there was no device entry. 2.4G always goes first.
        Wlan.WlanCfg wlanCfg24 = hasHide24 ? Wlan.WlanCfg.newBuilder()
                .setSsid(mWifi24GName)
                .setEnable(is24GWiFiOpen)
                .setPasswd(mWifi24GPass)
                .setHidessid(hide24Status)
                .setBand(mWlanCfg24g != null ? mWlanCfg24g.getBand() : Wlan.MESH_WIFI_TYPE.MESH_WIFI_2G)
                .build() : Wlan.WlanCfg.newBuilder()
                .setSsid(mWifi24GName)
                .setEnable(is24GWiFiOpen)
                .setPasswd(mWifi24GPass)
                .setBand(mWlanCfg24g != null ? mWlanCfg24g.getBand() : Wlan.MESH_WIFI_TYPE.MESH_WIFI_2G)
                .build();
        Wlan.WlanCfg wlanCfg5 = hasHide5 ? Wlan.WlanCfg.newBuilder()
                .setSsid(mWifi5GName)
                .setEnable(is5GWiFiOpen)
                .setPasswd(mWifi5GPass)
                .setHidessid(hide5Status)
                .setBand(mWlanCfg5g != null ? mWlanCfg5g.getBand() : Wlan.MESH_WIFI_TYPE.MESH_WIFI_5G)
                .build() : Wlan.WlanCfg.newBuilder()
                .setSsid(mWifi5GName)
                .setEnable(is5GWiFiOpen)
                .setPasswd(mWifi5GPass)
                .setBand(mWlanCfg5g != null ? mWlanCfg5g.getBand() : Wlan.MESH_WIFI_TYPE.MESH_WIFI_5G)
                .build();
        wlanList.add(wlanCfg24);
        wlanList.add(wlanCfg5);

        // Unlike the other submit paths, this one also sends the blend state.
        Wlan.WlanCfgAll wlanCfgAll = Wlan.WlanCfgAll.newBuilder()
                .addAllWlan(wlanList)
                .setFromApp(true)
                .setDoubleBandBlend(isDualFrequencyOpen)
                .setTimestamp(System.currentTimeMillis()).build();
        if (isCanClick) {
            isCanClick = false;
            presenter.setWlanCfg(wlanCfgAll);
            // Refreshing the views through initWiFiLayoutValues re-applies the "_5G" rule. With
            // blend on and name "Home", the 5G field shows "Home_5G" although "Home" was sent, so
            // mWifi5GName is reset to the sent value for connectAsync.
            initWiFiLayoutValues(wlanCfg24, wlanCfg5);
            mWifi5GName = wlanCfg5.getSsid();
            if (!isFinishing()) {
                PopUtil.showSavePop(mContext, R.string.common_saving);
            }
        }
    }

    /**
     * Save for the channel form: each device entry is copied with the new name and password, and
     * two channel entries are added with frequency 0 for 2.4G and 1 for 5G. Both channel labels
     * must hold integer text for parseInt. The local list shadows the field of the same name.
     */
    private void submitWirelessChannelData() {
        List<Wlan.WlanCfg> wlanList = new ArrayList<>();
        String ssid = mBinding.channelWifiSsidEt.getText().toString();
        String pwd = mBinding.channelWifiPwdEt.getText().toString();
        for (int i = 0; i < mWlanList.size(); i++) {
            wlanList.add(Wlan.WlanCfg.newBuilder().mergeFrom(mWlanList.get(i))
                    .setSsid(ssid)
                    .setPasswd(pwd).build());
        }
        List<Wlan.ChannelCfg> channelCfgList = new ArrayList<>();
        Wlan.ChannelCfg channelCfg24 = Wlan.ChannelCfg.newBuilder()
                .setChannel(Integer.parseInt(mBinding.tv24gChannel.getText().toString()))
                .setFrequency(0)
                .build();
        Wlan.ChannelCfg channelCfg5 = Wlan.ChannelCfg.newBuilder()
                .setChannel(Integer.parseInt(mBinding.tv5gChannel.getText().toString()))
                .setFrequency(1)
                .build();
        channelCfgList.add(channelCfg24);
        channelCfgList.add(channelCfg5);

        Wlan.WlanCfgAll wlanCfgAll = Wlan.WlanCfgAll.newBuilder()
                .addAllWlan(wlanList)
                .setFromApp(true)
                .addAllChannels(channelCfgList)
                .setTimestamp(System.currentTimeMillis()).build();

        if (isCanClick) {
            isCanClick = false;
            presenter.setWlanCfg(wlanCfgAll);
            if (!isFinishing()) {
                PopUtil.showSavePop(mContext, R.string.common_saving);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // The keyboard is closed before the screen is left.
        hideSofe();
        super.onBackPressed();
    }

    /**
     * Hidden keyboard
     */
    private void hideSofe() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 5G关闭提醒弹框
     */
    private void show5GWarning() {
        // Built once and cached. Confirm dismisses, waits 500 ms on the main thread, then routes
        // like header Save after the warning: local link to showSavedDialog, channel form to
        // submitWirelessChannelData, anything else to submitDualData.
        if (mWarningDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(com.obrelor.old.router.R.layout.ms_dialog_bottom_selecte, null);
            ((TextView) view.findViewById(com.obrelor.old.router.R.id.dialog_title)).setText("关闭5G WiFi，会影响MESH组网，确认是否关闭");
            ((TextView) view.findViewById(com.obrelor.old.router.R.id.tv_confirm)).setText(R.string.common_modify_confirm);
            ViewHolder holder = new ViewHolder(view);
            OnClickListener listener = new OnClickListener() {
                @Override
                public void onClick(DialogPlus dialog, View view) {
                    int id = view.getId();
                    if (id == com.obrelor.old.router.R.id.tv_cancel) {
                        dialog.dismiss();

                    } else if (id == com.obrelor.old.router.R.id.tv_confirm) {
                        dialog.dismiss();
                        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Long>() {
                                    @Override
                                    public void call(Long aLong) {
                                        if (isLocal) {
                                            showSavedDialog();
                                        } else if (isChannelFunction) {
                                            submitWirelessChannelData();
                                        } else {
                                            submitDualData();
                                        }
                                    }
                                });
                    }
                }
            };
            mWarningDialog = DialogPlus.newDialog(mContext).setContentHolder(holder).setOnClickListener(listener).create();
        }
        mWarningDialog.show();
    }

    /**
     * 修改提示弹框new
     */
    private void showSavedDialog() {
        // Built once and cached. Confirm dismisses, waits 500 ms on the main thread, then routes
        // by isHaveDual first. isChannelFunction is only set on devices without a blend field, so
        // the order does not hide the channel path.
        if (mDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(com.obrelor.old.router.R.layout.ms_dialog_bottom_selecte, null);
            ((TextView) view.findViewById(com.obrelor.old.router.R.id.dialog_title)).setText(R.string.mesh_disconnect_wifi_tip);
            ((TextView) view.findViewById(com.obrelor.old.router.R.id.tv_confirm)).setText(R.string.common_modify_confirm);
            ViewHolder holder = new ViewHolder(view);
            OnClickListener listener = new OnClickListener() {
                @Override
                public void onClick(DialogPlus dialog, View view) {
                    int id = view.getId();
                    if (id == com.obrelor.old.router.R.id.tv_cancel) {
                        dialog.dismiss();

                    } else if (id == com.obrelor.old.router.R.id.tv_confirm) {
                        dialog.dismiss();
                        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Long>() {
                                    @Override
                                    public void call(Long aLong) {
                                        if (isHaveDual) {
                                            submitDualData();
                                        } else if (isChannelFunction) {
                                            submitWirelessChannelData();
                                        } else {
                                            submitData();
                                        }
                                    }
                                });

                    }
                }
            };
            mDialog = DialogPlus.newDialog(mContext).setContentHolder(holder).setOnClickListener(listener).create();
        }
        mDialog.show();
    }

    @Override
    public void getSuccess(Protocal1901Parser protocal1901Parser) {
        // The reply is kept even while the activity is finishing; only the UI work is skipped. A
        // missing config inside it is handled by initWifiLayout.
        this.protocal1901Parser = protocal1901Parser;
        if (!isFinishing()) {
            hideLoadingDialog();
            initWifiLayout(this.protocal1901Parser.getWlanCfgAll());
        }

    }

    @Override
    public void getFaild(int errorCode) {
        // On a failed request the combined form is shown with empty fields.
        if (!isFinishing()) {
            hideLoadingDialog();
            showOldWiFiLayout();
        }
    }


    /**
     * Result of the rejoin attempt started in connectAsync. Success closes the saving popup after
     * 1.5 s with a connected message. Failure code -1 marks the save as done and after 500 ms
     * shows the manual-connect dialog with name and password. Any other code shows the disconnect
     * dialog after 500 ms.
     */
    private WiFiUtil.ReconnectListener mReconnectListener = new WiFiUtil.ReconnectListener() {
        @Override
        public void success() {
            Observable.timer(1500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                PopUtil.hideSavePop(true, R.string.common_connect_successfully);
            });
        }

        @Override
        public void failure(int statusCode) {
            PopUtil.hideSavePop();
            if (-1 == statusCode) {
                PopUtil.changPopContent(true, R.string.common_save_success);
                Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> showDialogWiFi());
            } else {
                Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> showBreakDialog());
            }
        }
    };

    private void connectAsync() {
        // Waits 5.5 s, then in split mode reads the phone's current band and rejoins that band's
        // new network. For example, getWiFiGHz() returning 1 joins mWifi5GName with mWifi5GPass.
        // Any other value, or blend mode, uses ssidWifi/passwordWifi.
        Observable.timer(5500, TimeUnit.MILLISECONDS).subscribe(aLong -> {
            if (!isDualFrequencyOpen) {
                mWiFiGHz = mWiFi.getWiFiGHz();
            }

            mWiFi.startScan();
            if (!isDualFrequencyOpen && mWiFiGHz == WIFI_5G) {
                mWiFi.addNetWork(mWiFi.createWifiInfo(mWifi5GName, mWifi5GPass, 3));
                mReconnectName = mWifi5GName;
                // passwordWifi is overwritten with the band password, so the listener and
                // showDialogWiFi show the password actually used.
                passwordWifi = mWifi5GPass;
                LogUtil.i(TAG, "------5g reconnect wifi = " + mWifi5GName);
            } else if (!isDualFrequencyOpen && mWiFiGHz == WIFI_24G) {
                mWiFi.addNetWork(mWiFi.createWifiInfo(mWifi24GName, mWifi24GPass, 3));
                mReconnectName = mWifi24GName;
                passwordWifi = mWifi24GPass;
                LogUtil.i(TAG, "------24g reconnect wifi = " + mWifi24GName);
            } else {
                mWiFi.addNetWork(mWiFi.createWifiInfo(ssidWifi, passwordWifi, 3));
                mReconnectName = ssidWifi;
                LogUtil.i(TAG, "------reconnect wifi = " + ssidWifi);
            }
            // The chosen name is recorded on the NetWorkUtils singleton before the asynchronous
            // rejoin starts.
            NetWorkUtils.getInstence().setmSsid(mReconnectName);
            mWiFi.reconnectWiFiAsync(Collections.singletonList(mReconnectName), Collections.singletonList(passwordWifi), mReconnectListener);
        });
    }


    @Override
    public void saveSuccess() {
        // Saving is re-enabled even if the activity is finishing.
        isCanClick = true;
        if (!isFinishing()) {
            // A remote save just closes the popup. A local save waits 10 s on API 29 and above, or
            // 1 s below, then starts rejoining. Below API 29 the popup shows saved, then after 1 s
            // more shows reconnecting, so the join begins 1 + 1 + 5.5 = 7.5 s after success,
            // compared with 10 + 5.5 = 15.5 s on API 29+.
            if (!isLocal) {
                PopUtil.hideSavePop(true, R.string.common_save_success);
            } else {
                // 延时后重新连接WiFi
                Observable.timer(Build.VERSION.SDK_INT >= 29 ? 10000 : 1000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            // Checked again because the activity can close during the wait.
                            if (!isFinishing()) {
                                if (Build.VERSION.SDK_INT < 29) {
                                    PopUtil.changPopContent(true, R.string.common_save_success);
                                    Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong1 -> {
                                        PopUtil.changPopContent(false, R.string.wifi_connecting_again);
                                        connectAsync();
                                    });
                                } else {
                                    connectAsync();
                                }
                            }
                        });
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are only logged.
        LogUtil.d(TAG, String.format("req:%s,res:%s,data:%s", requestCode, resultCode, data));
    }

    @Override
    public void saveFailed(int errorCode) {
        LogUtil.i(TAG, "" + errorCode);
        // The saving block is lifted and the popup closed with a failure message only while the
        // activity is not finishing.
        if (!isFinishing()) {
            isCanClick = true;
            PopUtil.hideSavePop(false, R.string.common_save_failed);
        }

    }

    @Override
    public void ErrorHandle(int errorCode) {
    }

    @Override
    public void toNextActivity(Class nextActivity) {

    }

    @Override
    public void getMeshSoftVer(String meshSoftVer) {

        // A version that Utils.is_PH_CEN_Devices accepts turns the strong-password rule on
        // directly; otherwise the decision is left to presenter.getPLDT().
        this.mSoftVer = meshSoftVer;
        if (Utils.is_PH_CEN_Devices(mSoftVer)) {

            showHelpInfo();
            setPH_Sign(true);
        } else {
            presenter.getPLDT();
        }
    }

    @Override
    public void showHelpInfo() {

    }

    @Override
    public void hideHelpInfo() {
        // Hides the strong-password help block.
        mBinding.meshPhStrongPwdHelp.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void setPH_Sign(boolean isPH_CEN) {
        // Stores the flag read by onClick and isSavePwdComplex, then shows or hides the help block
        // to match.
        this.isPH_CEN = isPH_CEN;
        if (isPH_CEN) {
            showHelpInfo();
        } else {
            hideHelpInfo();
        }
    }

    /**
     * Manual-connect dialog for rejoin failure code -1. It shows the name label with
     * mReconnectName and the password label with passwordWifi, and its connect button opens the
     * system Wi-Fi settings. It is rebuilt each time and stored in mBreak.
     */
    private void showDialogWiFi() {
        View view = LayoutInflater.from(mContext)
                .inflate(com.obrelor.old.router.R.layout.ms_dialog_break_connect_wifi, null);
        TextView tvWifiSsid = (TextView) view.findViewById(com.obrelor.old.router.R.id.tv_wifi_ssid);
        TextView tvWifiPwd = (TextView) view.findViewById(com.obrelor.old.router.R.id.tv_wifi_pwd);
        tvWifiSsid.setText(getString(R.string.wifi_noconnect_wifi_name_ios) + mReconnectName);
        tvWifiPwd.setText(getString(R.string.novaWiFiSetting_share_content_wel_myWifiPassword) + passwordWifi);
        mBreak = DialogPlus.newDialog(mContext)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setContentHolder(new ViewHolder(view))
                .setContentBackgroundResource(com.obrelor.old.router.R.drawable.ms_down_load_bg)
                .setMargin(Utils.dip2px(mContext, 38), 0, Utils.dip2px(mContext, 38), 0)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == com.obrelor.old.router.R.id.btn_dialog_connect) {
                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                            dialog.dismiss();
                        }
                    }
                })
                .create();
        mBreak.show();
    }

    private void showBreakDialog() {
        View view = LayoutInflater.from(mContext).inflate(com.obrelor.old.router.R.layout.ms_dialog_break_connect, null);
        TextView asText = view.findViewById(com.obrelor.old.router.R.id.tv_dialog_name);
        if (asText != null) {
            // In split mode the names of the enabled bands are shown, with two names joined by 或
            // ("or"). Both bands off also reaches the joined branch, though submitDualData refuses
            // that case. Other modes show ssidWifi.
            if (isHaveDual && !isDualFrequencyOpen) {
                if (is24GWiFiOpen && !is5GWiFiOpen) {
                    asText.setText(mWifi24GName);
                } else if (!is24GWiFiOpen && is5GWiFiOpen) {
                    asText.setText(mWifi5GName);
                } else {
                    asText.setText(mWifi24GName + "或" + mWifi5GName);
                }
            } else {
                asText.setText(ssidWifi);
            }
        }
        // Like showDialogWiFi, it is rebuilt on every call, and its connect button opens the
        // system Wi-Fi settings.
        mBreak = DialogPlus.newDialog(mContext)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setContentHolder(new ViewHolder(view))
                .setContentBackgroundResource(com.obrelor.old.router.R.drawable.ms_down_load_bg)
                .setMargin(Utils.dip2px(mContext, 38), 0, Utils.dip2px(mContext, 38), 0)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == com.obrelor.old.router.R.id.btn_dialog_connect) {
                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                            dialog.dismiss();
                        }
                    }
                })
                .create();
        mBreak.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.d(TAG, "获取权限结果");
        int length = grantResults.length;
        // Granted only if there is at least one result and none is denied. An empty result array,
        // as from a cancelled request, counts as denied, and [GRANTED, DENIED] also gives false.
        boolean granted = length > 0;
        for (int i = 0; i < length; i++) {
            int result = grantResults[i];
            if (result == PackageManager.PERMISSION_DENIED) {
                granted = false;
                break;
            }
        }
        // Sharing resumes only for the storage request made from the header share button.
        switch (requestCode) {
            case FILE_REQUEST_CODE:
                if (granted) {
                    chooseSysShare();
                }
                break;
        }
    }
}
