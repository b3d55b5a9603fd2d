/*
 * Lets the user view and edit a router's 2.4G, 5G and, where present, 6G Wi-Fi, either per band or
 * merged under one SSID, and sends the result back as one UcMWifi.proto_wifi_basic message.
 * onCreate requests the current settings. getWiFiSuccess fills the fields, the selection indices
 * idxDual, idx24G, idx5G and idx6G that point into the option lists, and advanceList. The dual and
 * tri switches run refreshLayout, which copies text and indices between the merged and per-band
 * views. clickSave validates, builds the message from those indices and advanceList, and after a
 * confirmation dialog hands it to the presenter; on a local link the phone then rejoins the saved
 * network.
 */
package com.obrelor.old.router.Anew.EasyMesh.WiFi;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.old.router.R;
import com.obrelor.old.router.databinding.EmActivityWifiSettingsBinding;
import com.obrelor.old.router.util.AndroidBug5497Workaround;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.old.router.util.DialogUtils;
import com.obrelor.old.router.util.WiFiUtil;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.protocal.body.Protocal0501Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWifi;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class WiFiSettingsActivity extends EasyMeshBaseActivity<WiFiPresenter> implements WiFiContract.IView {

    /**
     * Log tag shared by the load, render and lifecycle trace messages in this activity.
     */
    private static final String TAG_WIFI_TRACE = "WiFiSettingsTrace";
    private EmActivityWifiSettingsBinding mBinding;

    /**
     * Set from whether the device message carries the dual-band merge field at all, and decides
     * whether the dual switch row is shown. openDual is the merge state itself: first the device
     * value, later the dualSwitch state through changeDual.
     */
    private boolean hasDual;
    private boolean openDual;
    /**
     * Settings as last loaded. Throughout, wifiDetail[0] is read as the 2.4G band, wifiDetail[1]
     * as 5G and wifiDetail[2] as 6G. secOptions lists the raw security names the device accepts
     * for the first two.
     */
    private Protocal0501Parser wifiBasic;
    //PopupWindow
    PopupWindow mPopupWindow;

    /**
     * Display labels from the encrypt_mode array. getEncrypt and get6GEncrypt map each known
     * protocol name to a fixed slot from 0 to 8, so the array must hold at least nine entries in
     * that order.
     */
    private String[] encryptArrays;
    /**
     * Labels shown in the 2.4G/5G pickers, built by getEncrypt in the same order as secOptions, so
     * a picker position doubles as an index into secOptions when saving. A device name getEncrypt
     * does not recognise gets no label, and every later label then sits one position earlier than
     * its secOptions entry.
     */
    private List<String> encryptList = new ArrayList<>();
    /**
     * Labels for the 6G band, and for the shared selection while all three bands are merged.
     * get6GEncrypt builds them in the order of sec6GOptions, or of the message's 6G option list
     * when sec6GOptions was not loaded.
     */
    private List<String> encrypt6GList = new ArrayList<>();
    /**
     * Raw security names for 2.4G and 5G as the device reports them. clickSave sends
     * secOptions.get(index) back, so the string sent is always one the device supplied. An empty
     * list makes every clickSave path return without sending anything.
     */
    private ArrayList<String> secOptions = new ArrayList<>();
    /**
     * Raw 6G security names. They are filled only in getWiFiSuccess, and only when both hasDual
     * and hasTri hold. idx6G indexes this list, and so does idxDual while all three bands are
     * merged.
     */
    private ArrayList<String> sec6GOptions = new ArrayList<>();

    /**
     * Dialog shown after reconnecting fails; onResume dismisses it when the activity returns to
     * the foreground.
     */
    private DialogPlus wifiDialog;
    private boolean isConnect;

    /**
     * Selected picker positions. idx24G and idx5G index encryptList and secOptions, and idx6G
     * indexes encrypt6GList and sec6GOptions. idxDual indexes the 2.4G/5G lists while two bands
     * are merged, and the 6G lists while all three are merged. Position 0 is treated throughout as
     * the open, password-free choice.
     */
    private int idxDual,idx24G,idx5G,idx6G;
    /**
     * Position of the "none" label in encryptList, set by getEncrypt; it stays at its previous
     * value, initially 0, when no such label exists. The pickers hide the password row when this
     * position is chosen.
     */
    private int noneIdx;
    /**
     * False when the device reports enable == -100 for that band, which getWiFiSuccess reads as
     * the band having no on/off control: its switch is hidden and its settings body stays visible.
     */
    private boolean has24Enable,has5Enable,has6Enable;
    /**
     * When either isMX3 or isRtk is set, the dual and 2.4G security pickers drop every label
     * containing "WPA3".
     */
    private boolean isMX3;
    private boolean isRtk;
    /**
     * True while all three bands share one SSID. clickSave tests it before openDual, so it takes
     * precedence when both are set.
     */
    private boolean openTri;
    /**
     * True when the app reaches the router over the local link; only then are location permissions
     * requested at start.
     */
    private boolean isLocal;
    private boolean isMxSeries = false;
    /**
     * Requires both the three-band merge field in the message and at least three wifiDetail
     * entries, so code guarded by it may read wifiDetail[2].
     */
    private boolean hasTri;
    /**
     * Set once loading fails; clickAdvance then does nothing.
     */
    private boolean isFailed;
    /**
     * PSC flag copied from the 6G advanced info during clickSave and written into the saved
     * message through setEnablepsc; it stays false unless an advanced info supplied it.
     */
    private boolean isEnable_psc_6g;

    /**
     * Advanced per-band values: channel, bandwidth, mode and hidden flag. convertAdvanceList
     * builds them from the device data and WiFiAdvanceActivity receives them. onActivityResult
     * stores the edited copy it sends back, and clickSave reads the list when building each band.
     */
    WiFiAdvanceActivity.AdvanceList advanceList;
    /**
     * Decide whether convertAdvanceList fills the 2.4G and 5G entries. On the per-band save path
     * they also decide whether those advanced values are sent. Only getWiFiSuccess sets them.
     */
    private boolean hasAdv24G = false;
    private boolean hasAdv5G = false;

    /**
     * Network names and passwords recorded by clickSave for each band it is about to send.
     * connectAsync rejoins with them after a local save, and falls back to the typed SSID only
     * when all three names are empty.
     */
    private String connect_ssid_24g;
    private String connect_ssid_5g;
    private String connect_ssid_6g;
    private String connect_pwd_24g;
    private String connect_pwd_5g;
    private String connect_pwd_6g;

    private WiFiUtil mWiFiUtil;

    /**
     * Open security pickers, kept so each selection listener can dismiss its own picker.
     */
    private DialogPlus mPopDual;
    private DialogPlus mPop24G;
    private DialogPlus mPop5G;
    private DialogPlus mPop6G;
    /**
     * QR share dialogs; each is passed back into DialogUtils.showShareWifiQrCodePop on the next
     * tap of the same button.
     */
    private DialogPlus mWifiDualDialogPlus;
    private DialogPlus mWifi24gDialogPlus;
    private DialogPlus mWifi5gDialogPlus;
    private DialogPlus mWifi6gDialogPlus;

    /**
     * Set by the presenter through setPH_Sign. When true, the strong-password help is shown, and
     * each password about to be saved must pass DetectedDataValidation.isComplexityMatches.
     */
    private boolean isPH_CEN = false;
    private String none,wpa,wpa2,wpawpa2,wpa_wpa2,wpa3,wpa3wpa2,wpa3sae,wpa3_wpa2,owe;
    {
        // Lower-case protocol names, compared against device strings after toLowerCase().
        // getEncrypt/get6GEncrypt use them for the label mapping and getWifiInfoSecurity for the
        // QR type. Both "wpa/wpa2-psk" and "wpa&wpa2" map to the same label.
        none = "none";
        wpa = "wpa-psk";
        wpa2 = "wpa2-psk";
        wpawpa2 = "wpa/wpa2-psk";
        wpa_wpa2 = "wpa&wpa2";
        wpa3 = "wpa3";
        wpa3wpa2 = "wpa3/wpa2";
        wpa3sae = "wpa3-sae";
        wpa3_wpa2 = "wpa3-sae/wpa2-psk";

        owe = "owe";
    }

    /**
     * Derives the model flags and binds the views before any data arrives. It then shows the
     * loading dialog, requests the Wi-Fi settings, which come back through getWiFiSuccess,
     * getWiFiFailed or ErrorHandle, and calls getPLDT.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG_WIFI_TRACE, "WiFiSettingsActivity.onCreate start isLocal="
                + (NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK)
                + ", linkType=" + NetWorkUtils.getmLinkType());
        mBinding = EmActivityWifiSettingsBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        //是否为rtk平台的11ax设备
        isRtk = EMUtils.isRtk11ax(NetWorkUtils.getInstence().getBaseInfo().model)
                && !Utils.isAxMtkSeries(NetWorkUtils.getInstence().getBaseInfo().model) || Utils.isAxRtkSeries(NetWorkUtils.getInstence().getBaseInfo().model);
        //是否为Mesh3X设备
        isMX3 = EMUtils.getEasyMeshType(NetWorkUtils.getInstence().getBaseInfo().model,"").equals("Mesh3X");
        isMxSeries = Utils.isMxSeries(NetWorkUtils.getInstence().getBaseInfo().model);
        // initValue must run before any response arrives, because getEncrypt indexes
        // encryptArrays. initView installs the switch listeners early as well, so the setChecked
        // calls in getWiFiSuccess already trigger them.
        initValue();
        initView();
        isLocal = NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK;
        if (isLocal) {
            requestLocationPermissions();
        }
        Log.i(TAG_WIFI_TRACE, "WiFiSettingsActivity.onCreate => showLoadingDialog + presenter.getWiFi/getPLDT");
        showLoadingDialog();
        presenter.getWiFi();
        presenter.getPLDT();
        AndroidBug5497Workaround.assistActivity(this);
    }

    @Override
    protected void initPresenter() {
        presenter = new WiFiPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG_WIFI_TRACE, "WiFiSettingsActivity.onResume");
        // A reconnect-failure dialog that is still open when the activity comes back to the
        // foreground is closed here.
        if (wifiDialog != null && wifiDialog.isShowing()) {
            wifiDialog.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i(TAG_WIFI_TRACE, "WiFiSettingsActivity.onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG_WIFI_TRACE, "WiFiSettingsActivity.onDestroy");
    }

    @Override
    public void onBackPressed() {
        // While the saving popup from submitData is showing, back does nothing, so the activity
        // cannot be closed in the middle of a save; once the popup is no longer showing, back
        // works again.
        if(mPopupWindow == null || !mPopupWindow.isShowing()){
            super.onBackPressed();
        }
    }

    private void initValue() {
        encryptArrays = getResources().getStringArray(R.array.encrypt_mode);
    }
    /**
     * Wires listeners and input limits only; nothing here reads device data, which arrives later
     * through getWiFiSuccess.
     */
    private void initView() {
        mBinding.header.ivGrayBack.setOnClickListener(v -> onBackPressed());
        mBinding.header.tvTitleName.setText(com.obrelor.resource.R.string.quick_wifi_set);
        mBinding.header.tvBarMenu.setVisibility(View.GONE);

        mBinding.btnSave.setOnClickListener(this::clickSave);

        // The merged QR code uses wifiDetail[0], the same entry as the 2.4G button, because the
        // merged SSID and password are also loaded from it.
        mBinding.tvWifiQrCodeDual.setOnClickListener(v->{
            if (wifiBasic != null) {
                String wifiInfo = generateWifiQrCodeInfo(wifiBasic.wifiDetail[0]);
                if (!StringUtils.isTrimEmpty(wifiInfo)) {
                    mWifiDualDialogPlus = DialogUtils.showShareWifiQrCodePop(mWifiDualDialogPlus, this, wifiInfo);
                }
            }
        });


        mBinding.tvWifiQrCode24g.setOnClickListener(v->{
            if (wifiBasic != null) {
                String wifiInfo = generateWifiQrCodeInfo(wifiBasic.wifiDetail[0]);
                if (!StringUtils.isTrimEmpty(wifiInfo)) {
                    mWifi24gDialogPlus = DialogUtils.showShareWifiQrCodePop(mWifi24gDialogPlus, this, wifiInfo);
                }
            }
        });

        // The 5G and 6G buttons first check that wifiDetail has the entry, so a device reporting
        // fewer bands opens no dialog. Every QR code is built from the settings as loaded, not
        // from the text being edited.
        mBinding.tvWifiQrCode5g.setOnClickListener(v->{
            if (wifiBasic != null && wifiBasic.wifiDetail.length>=2) {
                String wifiInfo = generateWifiQrCodeInfo(wifiBasic.wifiDetail[1]);
                if (!StringUtils.isTrimEmpty(wifiInfo)) {
                    mWifi5gDialogPlus = DialogUtils.showShareWifiQrCodePop(mWifi5gDialogPlus, this, wifiInfo);
                }
            }
        });

        mBinding.tvWifiQrCode6g.setOnClickListener(v->{
            if (wifiBasic != null && wifiBasic.wifiDetail.length>=3) {
                String wifiInfo = generateWifiQrCodeInfo(wifiBasic.wifiDetail[2]);
                if (!StringUtils.isTrimEmpty(wifiInfo)) {
                    mWifi6gDialogPlus = DialogUtils.showShareWifiQrCodePop(mWifi6gDialogPlus,this,wifiInfo);
                }
            }
        });

        // Counts ASCII characters as 1 byte and others as 2, up to 29. The current text, less any
        // range being replaced, is counted first, then the inserted text.
        InputFilter filterDual = new InputFilter() {
            final int maxLen = 29;
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Verify dest string; non-ASCII chars count as two bytes
                int len = 0;
                int dIndex;
                for (dIndex = 0; len <= maxLen && dIndex < dest.length(); dIndex++) {
                    // Characters in dstart..dend are being replaced, so they are left out of the
                    // count. Example: in the text "abc", replacing "b" (dstart 1, dend 2) with
                    // "xy" counts "a" and "c" for 2, then the source adds 2 for a total of 4.
                    if (dIndex >= dstart && dIndex < dend) {
                        continue;
                    }
                    if (dest.charAt(dIndex) < 128) {
                        len += 1;
                    } else {
                        len += 2;
                    }
                }
                if (len > maxLen) {
                    String tips = Utils.getStringWithArabicNumbers(WiFiSettingsActivity.this,com.obrelor.resource.R.string.em_dev_remark_length,1,maxLen);
                    CustomToast.ShowCustomToast(tips);
                    return dest.subSequence(0, dIndex - 1);
                }

                // Verify src chars string
                int sIndex;
                // Counting stops one character after the limit is passed, so sIndex then points
                // just past the offending character. Example: with 28 ASCII characters typed,
                // pasting "ab" takes len to 29 at "a" and 30 at "b". The loop exits with sIndex 2,
                // the decrement below makes it 1, and only "a" is accepted, with a toast.
                for (sIndex = 0; len <= maxLen && sIndex < source.length(); sIndex++) {
                    if (source.charAt(sIndex) < 128) {
                        len += 1;
                    } else {
                        len += 2;
                    }
                }

                if (len > maxLen) {
                    String tips = Utils.getStringWithArabicNumbers(WiFiSettingsActivity.this,com.obrelor.resource.R.string.em_dev_remark_length,1,maxLen);
                    CustomToast.ShowCustomToast(tips);
                    // A two-byte character that would straddle the limit is dropped whole.
                    // Example: 28 ASCII characters plus a pasted non-ASCII character give len 30,
                    // so an empty insert is returned.
                    sIndex--;
                }
                return source.subSequence(0, sIndex);
            }
        };

        // The 2.4G and 5G fields use Utils.editTextFilter with limits 29 and 32, the same byte
        // limits clickSave checks with Utils.checkStringByte for those bands.
        InputFilter filter2g = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return Utils.editTextFilter(29,source,start,end,dest);
            }
        };

        InputFilter filter5g = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return Utils.editTextFilter(32,source,start,end,dest);
            }
        };
        InputFilter filter6g = new InputFilter() {
            final int maxLen = 32;
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Verify dest string; non-ASCII chars count as two bytes
                int len = 0;
                int dIndex;
                for (dIndex = 0; len <= maxLen && dIndex < dest.length(); dIndex++) {
                    if (dest.charAt(dIndex) < 128) {
                        len += 1;
                    } else {
                        len += 2;
                    }
                }
                if (len > maxLen) {
                    String tips = Utils.getStringWithArabicNumbers(WiFiSettingsActivity.this,com.obrelor.resource.R.string.em_dev_remark_length,1,maxLen);
                    CustomToast.ShowCustomToast(tips);
                    return dest.subSequence(0, dIndex - 1);
                }

                // Verify src chars string
                int sIndex;
                for (sIndex = 0; len <= maxLen && sIndex < source.length(); sIndex++) {
                    if (source.charAt(sIndex) < 128) {
                        len += 1;
                    } else {
                        len += 2;
                    }
                }

                if (len > maxLen) {
                    String tips = Utils.getStringWithArabicNumbers(WiFiSettingsActivity.this,com.obrelor.resource.R.string.em_dev_remark_length,1,maxLen);
                    CustomToast.ShowCustomToast(tips);
                    sIndex--;
                }
                return source.subSequence(0, sIndex);
            }
        };
        mBinding.etWifiSsidDual.setFilters(new InputFilter[]{filterDual});
        mBinding.etWifiSsid24g.setFilters(new InputFilter[]{filter2g});
        mBinding.etWifiSsid5g.setFilters(new InputFilter[]{filter5g});
        // Passwords are capped at 63 characters, the upper end of the 8 to 63 range that clickSave
        // reports when VerifySSIDPwd rejects one.
        mBinding.etWifiPwdDual.setFilters(new InputFilter[]{new InputFilter.LengthFilter(63)});
        mBinding.etWifiPwd24g.setFilters(new InputFilter[]{new InputFilter.LengthFilter(63)});
        mBinding.etWifiPwd5g.setFilters(new InputFilter[]{new InputFilter.LengthFilter(63)});

        // These listeners are in place before getWiFiSuccess runs, so its setChecked calls trigger
        // them. CompoundButton calls the listener only when the checked state actually changes.
        mBinding.dualSwitch.setOnCheckedChangeListener(this::changeDual);
        mBinding.triSwitch.setOnCheckedChangeListener(this::changeTri);
        mBinding.wifiSwitch24.setOnCheckedChangeListener(this::change24);
        mBinding.wifiSwitch5.setOnCheckedChangeListener(this::change5);
        mBinding.wifiSwitch6.setOnCheckedChangeListener(this::change6);
        mBinding.wifiSwitchMain.setOnCheckedChangeListener(this::changeMain);
        mBinding.tvWifiEncryptDual.setOnClickListener(this::clickEncrypt);
        mBinding.tvWifiEncrypt24g.setOnClickListener(this::clickEncrypt);
        mBinding.tvWifiEncrypt5g.setOnClickListener(this::clickEncrypt);
        mBinding.tvWifiEncrypt6g.setOnClickListener(this::clickEncrypt);

        mBinding.tvAdvanceDual.setOnClickListener(this::clickAdvance);
        mBinding.tvAdvance24g.setOnClickListener(this::clickAdvance);
        mBinding.tvAdvance5g.setOnClickListener(this::clickAdvance);
        mBinding.tvAdvance6g.setOnClickListener(this::clickAdvance);
    }

    /**
     * Builds the text of a Wi-Fi QR code from the loaded band data, in the form
     * WIFI:T:<type>;S:<ssid>;P:<password>;H:<true|false>;;. The SSID and password go through
     * Utils.addTrans first, and the password is included even when the type is nopass.
     */
    private String generateWifiQrCodeInfo(Protocal0501Parser.WifiDetail wifiDetail){
        String ssid = Utils.addTrans(wifiDetail.ssid);
        String password = Utils.addTrans(wifiDetail.passwd);
        String security = wifiDetail.sec;
        boolean isHidden = wifiDetail.sside_hide==1;

        StringBuilder wifiInfo = new StringBuilder();
        wifiInfo.append("WIFI:");
        wifiInfo.append("T:").append(getWifiInfoSecurity(security)).append(";");
        wifiInfo.append("S:").append(ssid).append(";");
        wifiInfo.append("P:").append(password).append(";");
        wifiInfo.append("H:").append(isHidden).append(";");
        wifiInfo.append(";");
        return wifiInfo.toString();
    }

    /**
     * Maps a device security name to the QR T: value. Null or "none" gives nopass, WPA-only and
     * mixed WPA/WPA2 give WPA, WPA2-only gives WPA2, any WPA3 variant gives SAE and OWE gives OWE.
     * An unrecognised name falls back to WPA. Example: "WPA3-SAE/WPA2-PSK" lower-cases to the
     * wpa3_wpa2 value and yields SAE.
     */
    private String getWifiInfoSecurity(String sec){
        String security = "WPA";
        if(sec == null){
            return "nopass";
        }
        String secAuth = sec.toLowerCase();
        if(none.equals(secAuth)){
            security = "nopass";
        }else if(wpa.equals(secAuth)){
            security = "WPA";
        }else if(wpa2.equals(secAuth)){
            security = "WPA2";
        }else if(wpawpa2.equals(secAuth) || wpa_wpa2.equals(secAuth)){
            security = "WPA";
        }else if(wpa3.equals(secAuth) || wpa3sae.equals(secAuth) || wpa3wpa2.equals(secAuth) || wpa3_wpa2.equals(secAuth)){
            security = "SAE";
        }else if(owe.equals(secAuth)){
            security = "OWE";
        }
        return security;
    }
    /**
     * Picks one of three save paths: all three bands merged (openTri), two merged (openDual), or
     * per band. Each path validates the visible fields, and on the first problem shows a toast and
     * returns, sending nothing. Otherwise it builds one proto_wifi_detail per band, in 2.4G, 5G,
     * 6G order, and hands the message to setWiFi.
     */
    private void clickSave(View view) {
        if (openTri){
            String ssid = mBinding.etWifiSsidDual.getText().toString();
            String pwd = mBinding.etWifiPwdDual.getText().toString();
            // Fields are validated only while the main switch is on. With it off, the typed values
            // are sent unchecked, with enable 0 on every band.
            if (mBinding.wifiSwitchMain.isChecked()) {
                if (TextUtils.isEmpty(ssid) || !Utils.checkStringByte(ssid, 29)) {
                    CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(this, com.obrelor.resource.R.string.em_dev_remark_length, 1, 29));
                    Utils.showSoftInput(mBinding.etWifiSsidDual);
                    return;
                }
                if (ssid.startsWith(" ")){
                    CustomToast.ShowCustomToast(getString(com.obrelor.resource.R.string.error_ssid_no_begin_space));
                    return;
                }
                // A non-zero position means a secured mode, so a password is required. Position 0
                // is taken as the open mode, and after these checks the password is blanked for
                // it.
                if (idxDual > 0 && (TextUtils.isEmpty(pwd))) {
                    CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(this, com.obrelor.resource.R.string.error_wifi_pwd, 8, 63));
                    return;
                }
                if (idxDual != 0 && !DetectedDataValidation.VerifySSIDPwd(pwd)) {
                    CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(this, com.obrelor.resource.R.string.error_wifi_pwd, 8, 63));
                    return;
                }
                pwd = idxDual != 0 ? pwd : "";
            }
            if (!secOptions.isEmpty()) {
                // On this path, 2.4G and 5G take their security from idx24G and idx5G, which
                // encryptDualListener and refreshLayout set either to 0 or to the position of
                // "WPA3-SAE/WPA2-PSK" in secOptions. The 6G detail below uses idxDual in
                // sec6GOptions.
                UcMWifi.proto_wifi_detail.Builder builder1 = UcMWifi.proto_wifi_detail.newBuilder()
                        .setType(UcMWifi.WIFI_TYPE.WIFI_2G)
                        .setEnable(mBinding.wifiSwitchMain.isChecked()?1:0)
                        .setSsid(ssid)
                        .setPasswd(pwd)
                        .setSec(secOptions.get(idx24G));
                // The channel is sent as 0 when channelIdx is 0, the automatic choice, and as the
                // stored channel otherwise. Bandwidth and mode are the entries at the stored
                // indices of the option lists. Example: channelIdx 0 with channel 6 sends 0, while
                // channelIdx 3 with channel 6 sends 6.
                if (advanceList != null) {
                    WiFiAdvanceActivity.Advance24GInfo info = advanceList.advance24GInfo;

                    builder1.setSsidHide(info.isHide ? 1 : 0)
                            .setChannel(info.channelIdx == 0 ? 0 : info.channel)
                            .setBandwidth(info.bandList.get(info.bandIdx))
                            .setMode(info.netModeList.get(info.netModeIdx));

                } else {
                    builder1.setSsidHide(0);
                }
                UcMWifi.proto_wifi_detail wifiBasicInfo1 = builder1.build();

                UcMWifi.proto_wifi_detail.Builder builder2 = UcMWifi.proto_wifi_detail.newBuilder()
                        .setType(UcMWifi.WIFI_TYPE.WIFI_5G)
                        .setEnable(mBinding.wifiSwitchMain.isChecked()?1:0)
                        .setSsid(ssid)
                        .setPasswd(pwd)
                        .setSec(secOptions.get(idx5G));
                if (advanceList != null) {
                    WiFiAdvanceActivity.Advance5GInfo info = advanceList.advance5GInfo;

                    builder2.setSsidHide(info.isHide ? 1 : 0)
                            .setChannel(info.channelIdx == 0 ? 0 : info.channel)
                            .setBandwidth(info.bandList.get(info.bandIdx))
                            .setMode(info.netModeList.get(info.netModeIdx));

                } else {
                    builder2.setSsidHide(0);
                }
                UcMWifi.proto_wifi_detail wifiBasicInfo2 = builder2.build();

                // Without 6G options, this path builds no message and returns without a toast.
                if (!sec6GOptions.isEmpty()) {
                    UcMWifi.proto_wifi_detail.Builder builder3 = UcMWifi.proto_wifi_detail.newBuilder()
                            .setType(UcMWifi.WIFI_TYPE.WIFI_6G)
                            .setEnable(mBinding.wifiSwitchMain.isChecked()?1:0)
                            .setSsid(ssid)
                            .setPasswd(pwd)
                            .setSec(sec6GOptions.get(idxDual));

                    if (advanceList != null) {
                        WiFiAdvanceActivity.Advance5GInfo info = advanceList.advance6GInfo;

                        isEnable_psc_6g = info.enablePSC;//是否是PSC

                        builder3.setSsidHide(info.isHide ? 1 : 0)
                                .setChannel(info.channelIdx == 0 ? 0 : info.channel)
                                .setBandwidth(info.bandList.get(info.bandIdx))
                                .setMode(info.netModeList.get(info.netModeIdx));

                    } else {
                        builder3.setSsidHide(0);
                    }
                    UcMWifi.proto_wifi_detail wifiBasicInfo3 = builder3.build();

                    // The reconnect targets are recorded before the guest-name and complexity
                    // checks below, so a save rejected by those checks still leaves them set.
                    connect_ssid_24g = ssid;
                    connect_ssid_5g = ssid;
                    connect_ssid_6g = ssid;

                    connect_pwd_24g = TextUtils.isEmpty(pwd)?"":pwd;
                    connect_pwd_5g = TextUtils.isEmpty(pwd)?"":pwd;
                    connect_pwd_6g = TextUtils.isEmpty(pwd)?"":pwd;

                    // Three-band message: the dual-merge flag is false and the three-band flag
                    // true. The PSC flag comes from the 6G advanced info, and the three details go
                    // in 2.4G, 5G, 6G order.
                    UcMWifi.proto_wifi_basic setWifiBasic = UcMWifi.proto_wifi_basic.newBuilder()
                                .setDoubleBandBlend(false)
                                .setThreeBandBlend(true)
                                .setEnablepsc(isEnable_psc_6g)
                                .addWifiDetail(wifiBasicInfo1)
                                .addWifiDetail(wifiBasicInfo2)
                                .addWifiDetail(wifiBasicInfo3)
                                .build();


                    // The merged SSID may not equal either guest network SSID received in
                    // getWiFiSuccess; an empty guest SSID is skipped.
                    if (!TextUtils.isEmpty(guest24g) && (guest24g.equals(ssid)||guest24g.equals(ssid))) {
                        CustomToast.ShowCustomToast(com.obrelor.resource.R.string.em_guest_same_ssid_tips);
                        return;
                    }
                    if (!TextUtils.isEmpty(guest5g) && (guest5g.equals(ssid)||guest5g.equals(ssid))) {
                        CustomToast.ShowCustomToast(com.obrelor.resource.R.string.em_guest_same_ssid_tips);
                        return;
                    }

                    // On isPH_CEN devices the single shared password must also pass the complexity
                    // rule; the check runs on the value as blanked above for the open mode.
                    if (isPH_CEN && !DetectedDataValidation.isComplexityMatches(pwd)){
                        CustomToast.ShowCustomToast(com.obrelor.resource.R.string.ph_strong_pwd_tips);
                        return;
                    }

                    //设置wifi
                    setWiFi(setWifiBasic);
                }
            }
        } else if(openDual) {
            // Two-band merge: 2.4G and 5G get one SSID and password, both secured with
            // secOptions.get(idxDual). A 6G band, if present, keeps its own SSID and settings.
            String ssid = mBinding.etWifiSsidDual.getText().toString();
            String pwd = mBinding.etWifiPwdDual.getText().toString();
            if (mBinding.wifiSwitchMain.isChecked()) {
                if (TextUtils.isEmpty(ssid) || !Utils.checkStringByte(ssid, 29)) {
                    CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(this, com.obrelor.resource.R.string.em_dev_remark_length, 1, 29));
                    Utils.showSoftInput(mBinding.etWifiSsidDual);
                    return;
                }
                if (ssid.startsWith(" ")){
                    CustomToast.ShowCustomToast(getString(com.obrelor.resource.R.string.error_ssid_no_begin_space));
                    return;
                }
                if (idxDual > 0 && (TextUtils.isEmpty(pwd))) {
                    CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(this, com.obrelor.resource.R.string.error_wifi_pwd, 8, 63));
                    return;
                }
                if (idxDual != 0 && !DetectedDataValidation.VerifySSIDPwd(pwd)) {
                    CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(this, com.obrelor.resource.R.string.error_wifi_pwd, 8, 63));
                    return;
                }
                pwd = idxDual != 0 ? pwd : "";
            }
            if (!secOptions.isEmpty()) {
                UcMWifi.proto_wifi_detail.Builder builder1 = UcMWifi.proto_wifi_detail.newBuilder()
                                .setType(UcMWifi.WIFI_TYPE.WIFI_2G)
                                .setEnable(mBinding.wifiSwitchMain.isChecked()?1:0)
                                .setSsid(ssid)
                                .setPasswd(pwd)
                                .setSec(secOptions.get(idxDual));
                // On this path each band's hidden flag comes from advanceList.isHide, a single
                // value for the merged network, rather than from the per-band info. The channel
                // rule is the same as in the three-band path.
                if (advanceList != null && advanceList.advance24GInfo != null) {
                    WiFiAdvanceActivity.Advance24GInfo info = advanceList.advance24GInfo;

                    builder1.setSsidHide(advanceList.isHide ? 1 : 0)
                                .setChannel(info.channelIdx == 0 ? 0 : info.channel)
                                .setBandwidth(info.bandList.get(info.bandIdx))
                                .setMode(info.netModeList.get(info.netModeIdx));

                } else {
                    builder1.setSsidHide(0);
                }
                UcMWifi.proto_wifi_detail wifiBasicInfo1 = builder1.build();

                UcMWifi.proto_wifi_detail.Builder builder2 = UcMWifi.proto_wifi_detail.newBuilder()
                                .setType(UcMWifi.WIFI_TYPE.WIFI_5G)
                                .setEnable(mBinding.wifiSwitchMain.isChecked()?1:0)
                                .setSsid(ssid)
                                .setPasswd(pwd)
                                .setSec(secOptions.get(idxDual));
                if (advanceList != null && advanceList.advance5GInfo != null) {
                    WiFiAdvanceActivity.Advance5GInfo info = advanceList.advance5GInfo;

                    builder2.setSsidHide(advanceList.isHide ? 1 : 0)
                                .setChannel(info.channelIdx == 0 ? 0 : info.channel)
                                .setBandwidth(info.bandList.get(info.bandIdx))
                                .setMode(info.netModeList.get(info.netModeIdx));

                } else {
                    builder2.setSsidHide(0);
                }
                UcMWifi.proto_wifi_detail wifiBasicInfo2 = builder2.build();

                    // Recorded as soon as both details are built, so a rejection by the 6G, guest
                    // or complexity checks below leaves them set.
                    connect_ssid_24g = ssid;
                    connect_ssid_5g = ssid;
                    connect_pwd_24g = TextUtils.isEmpty(pwd)?"":pwd;
                    connect_pwd_5g = TextUtils.isEmpty(pwd)?"":pwd;

                UcMWifi.proto_wifi_basic setWifiBasic;
                // With a 6G band, the merged pair is saved alongside 6G as a separate network,
                // whose SSID must pass its own 32-byte check and differ from the merged SSID.
                if (hasTri) {
                    String ssid6g = mBinding.etWifiSsid6g.getText().toString();
                    String pwd6g = mBinding.etWifiPwd6g.getText().toString();
                    if (mBinding.wifiSwitch6.isChecked()) {
                        if (TextUtils.isEmpty(ssid6g) || !Utils.checkStringByte(ssid6g, 32)) {
                            CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(this, com.obrelor.resource.R.string.em_dev_remark_length, 1, 32));
                            return;
                        }

                        if (ssid6g.startsWith(" ")){
                            CustomToast.ShowCustomToast(getString(com.obrelor.resource.R.string.error_ssid_no_begin_space));
                            return;
                        }

                        if (idx6G > 0 && (pwd6g.isEmpty())) {
                            CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(this, com.obrelor.resource.R.string.error_wifi_pwd, 8, 63));
                            return;
                        }
                        if (idx6G != 0 && !DetectedDataValidation.VerifySSIDPwd(pwd6g)) {
                            CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(this, com.obrelor.resource.R.string.error_wifi_pwd, 8, 63));
                            return;
                        }
                        pwd6g = idx6G != 0 ? pwd6g : "";
                        if (TextUtils.equals(ssid, ssid6g)) {
                            CustomToast.ShowCustomToast(getString(com.obrelor.resource.R.string.em_wifi_6g_ssid_repeated));
                            return;
                        }
                    }
                    if (sec6GOptions.isEmpty()) return;
                        UcMWifi.proto_wifi_detail.Builder builder3 = UcMWifi.proto_wifi_detail.newBuilder()
                                .setType(UcMWifi.WIFI_TYPE.WIFI_6G)
                                .setEnable(mBinding.wifiSwitch6.isChecked()?1:0)
                                .setSsid(ssid6g).setPasswd(pwd6g)
                                .setSec(sec6GOptions.get(idx6G));
                        // Without 6G advanced info, the builder leaves ssidHide, channel,
                        // bandwidth and mode at their proto defaults, and isEnable_psc_6g keeps
                        // its previous value.
                        if (advanceList != null && advanceList.advance6GInfo != null) {
                            WiFiAdvanceActivity.Advance5GInfo info = advanceList.advance6GInfo;

                            isEnable_psc_6g = info.enablePSC;//是否是PSC
                            builder3.setChannel(info.channelIdx == 0 ? 0 : info.channel)
                                    .setBandwidth(info.bandList.get(info.bandIdx))
                                    .setSsidHide(advanceList.isHide ? 1 : 0)
                                    .setMode(info.netModeList.get(info.netModeIdx));
                        }
                        UcMWifi.proto_wifi_detail wifiBasicInfo3 = builder3.build();

                        // On this path openDual is true and openTri false, so the message declares
                        // two-band merging alongside three separate details.
                        setWifiBasic = UcMWifi.proto_wifi_basic.newBuilder()
                                .setDoubleBandBlend(openDual)
                                .setThreeBandBlend(openTri)
                                .setEnablepsc(isEnable_psc_6g)
                                .addWifiDetail(wifiBasicInfo1)
                                .addWifiDetail(wifiBasicInfo2)
                                .addWifiDetail(wifiBasicInfo3)
                                .build();

                } else {
                    // Two-band device: only the dual flag and two details are sent, with no
                    // three-band or PSC field.
                    setWifiBasic = UcMWifi.proto_wifi_basic.newBuilder()
                                .setDoubleBandBlend(openDual)
                                .addWifiDetail(wifiBasicInfo1)
                                .addWifiDetail(wifiBasicInfo2)
                                .build();
                }

                if (!TextUtils.isEmpty(guest24g) && (guest24g.equals(ssid)||guest24g.equals(ssid))) {
                    CustomToast.ShowCustomToast(com.obrelor.resource.R.string.em_guest_same_ssid_tips);
                    return;
                }
                if (!TextUtils.isEmpty(guest5g) && (guest5g.equals(ssid)||guest5g.equals(ssid))) {
                    CustomToast.ShowCustomToast(com.obrelor.resource.R.string.em_guest_same_ssid_tips);
                    return;
                }
                if (isPH_CEN && !DetectedDataValidation.isComplexityMatches(pwd)){
                    CustomToast.ShowCustomToast(com.obrelor.resource.R.string.ph_strong_pwd_tips);
                    return;
                }

                //设置wifi
                setWiFi(setWifiBasic);
            }
        } else {
            // Per-band path: each band has its own SSID, password and security index. Only bands
            // whose switch is on are validated, with 2.4G SSIDs limited to 29 bytes and 5G SSIDs
            // to 32.
            String ssid24g = mBinding.etWifiSsid24g.getText().toString();
            String pwd24g = mBinding.etWifiPwd24g.getText().toString();
            String ssid5g = mBinding.etWifiSsid5g.getText().toString();
            String pwd5g = mBinding.etWifiPwd5g.getText().toString();
            if (mBinding.wifiSwitch24.isChecked()) {
                if (TextUtils.isEmpty(ssid24g) || !Utils.checkStringByte(ssid24g, 29)) {
                    CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(this, com.obrelor.resource.R.string.em_dev_remark_length, 1, 29));
                    return;
                }
                if (ssid24g.startsWith(" ")){
                    CustomToast.ShowCustomToast(getString(com.obrelor.resource.R.string.error_ssid_no_begin_space));
                    return;
                }
                if (idx24G > 0 && (TextUtils.isEmpty(pwd24g))) {
                    CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(this, com.obrelor.resource.R.string.error_wifi_pwd, 8, 63));
                    return;
                }
                if (idx24G != 0 && !DetectedDataValidation.VerifySSIDPwd(pwd24g)) {
                    CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(this, com.obrelor.resource.R.string.error_wifi_pwd, 8, 63));
                    return;
                }
                pwd24g = idx24G != 0 ? pwd24g : "";
            }
            if (mBinding.wifiSwitch5.isChecked()) {
                if (TextUtils.isEmpty(ssid5g) || !Utils.checkStringByte(ssid5g, 32)) {
                    CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(this, com.obrelor.resource.R.string.em_dev_remark_length, 1, 32));
                    return;
                }
                if (ssid5g.startsWith(" ")){
                    CustomToast.ShowCustomToast(getString(com.obrelor.resource.R.string.error_ssid_no_begin_space));
                    return;
                }
                if (idx5G > 0 && (pwd5g.isEmpty())) {
                    CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(this, com.obrelor.resource.R.string.error_wifi_pwd, 8, 63));
                    return;
                }
                if (idx5G != 0 && !DetectedDataValidation.VerifySSIDPwd(pwd5g)) {
                    CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(this, com.obrelor.resource.R.string.error_wifi_pwd, 8, 63));
                    return;
                }
                pwd5g = idx5G != 0 ? pwd5g : "";
            }
            if (!secOptions.isEmpty() ) {
                UcMWifi.proto_wifi_detail.Builder builder1 = UcMWifi.proto_wifi_detail.newBuilder()
                        .setType(UcMWifi.WIFI_TYPE.WIFI_2G)
                        .setEnable(mBinding.wifiSwitch24.isChecked()?1:0)
                        .setSsid(ssid24g)
                        .setPasswd(pwd24g)
                        .setSec(secOptions.get(idx24G));

                // Advanced 2.4G values are used only when getWiFiSuccess set hasAdv24G. Otherwise
                // the band is sent with ssidHide 0 and channel, bandwidth and mode at their proto
                // defaults.
                if (advanceList != null && hasAdv24G) {
                    WiFiAdvanceActivity.Advance24GInfo info = advanceList.advance24GInfo;

                    builder1.setSsidHide(info.isHide ? 1 : 0)
                            .setChannel(info.channelIdx == 0 ? 0 : info.channel)
                            .setBandwidth(info.bandList.get(info.bandIdx))
                            .setMode(info.netModeList.get(info.netModeIdx));

                } else {
                    builder1.setSsidHide(0);
                }
                UcMWifi.proto_wifi_detail wifiBasicInfo1 = builder1.build();

                UcMWifi.proto_wifi_detail.Builder builder2 = UcMWifi.proto_wifi_detail.newBuilder()
                        .setType(UcMWifi.WIFI_TYPE.WIFI_5G)
                        .setEnable(mBinding.wifiSwitch5.isChecked()?1:0)
                        .setSsid(ssid5g)
                        .setPasswd(pwd5g)
                        .setSec(secOptions.get(idx5G));
                // Unlike 2.4G, a 5G band without advanced values gets no explicit ssidHide, so the
                // proto default goes out.
                if (advanceList != null && hasAdv5G && advanceList.advance5GInfo != null) {
                    WiFiAdvanceActivity.Advance5GInfo info = advanceList.advance5GInfo;
                    builder2.setSsidHide(info.isHide ? 1 : 0)
                            .setChannel(info.channelIdx == 0 ? 0 : info.channel)
                            .setBandwidth(info.bandList.get(info.bandIdx))
                            .setSsidHide(info.isHide ? 1 : 0)
                            .setMode(info.netModeList.get(info.netModeIdx));
                }
                UcMWifi.proto_wifi_detail wifiBasicInfo2 = builder2.build();

                UcMWifi.proto_wifi_basic setWifiBasic;
                if (hasTri) {
                    String ssid6g = mBinding.etWifiSsid6g.getText().toString();
                    String pwd6g = mBinding.etWifiPwd6g.getText().toString();
                    if (mBinding.wifiSwitch6.isChecked()) {
                        if (TextUtils.isEmpty(ssid6g) || !Utils.checkStringByte(ssid6g, 32)) {
                            CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(this, com.obrelor.resource.R.string.em_dev_remark_length, 1, 32));
                            return;
                        }
                        if (ssid6g.startsWith(" ")){
                            CustomToast.ShowCustomToast(getString(com.obrelor.resource.R.string.error_ssid_no_begin_space));
                            return;
                        }
                        if (idx6G > 0 && (pwd6g.isEmpty())) {
                            CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(this, com.obrelor.resource.R.string.error_wifi_pwd, 8, 63));
                            return;
                        }
                        if (idx6G != 0 && !DetectedDataValidation.VerifySSIDPwd(pwd6g)) {
                            CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(this, com.obrelor.resource.R.string.error_wifi_pwd, 8, 63));
                            return;
                        }
                        pwd6g = idx6G != 0 ? pwd6g : "";
                        // When its switch is on, the 6G SSID must differ from both the 2.4G and
                        // the 5G SSID.
                        if (TextUtils.equals(ssid24g,ssid6g) || TextUtils.equals(ssid5g,ssid6g)) {
                            CustomToast.ShowCustomToast(getString(com.obrelor.resource.R.string.em_wifi_6g_ssid_repeated));
                            return;
                        }
                    }
                    if (sec6GOptions.isEmpty()) return;
                        UcMWifi.proto_wifi_detail.Builder builder3 = UcMWifi.proto_wifi_detail.newBuilder()
                                .setType(UcMWifi.WIFI_TYPE.WIFI_6G)
                                .setEnable(mBinding.wifiSwitch6.isChecked()?1:0)
                                .setSsid(ssid6g)
                                .setPasswd(pwd6g)
                                .setSec(sec6GOptions.get(idx6G));
                        // The 6G advanced values are taken whenever advanceList exists, and the
                        // PSC flag read there goes into the message.
                        if (advanceList != null) {
                            WiFiAdvanceActivity.Advance5GInfo info = advanceList.advance6GInfo;
                            isEnable_psc_6g = info.enablePSC;//是否是PSC
                            builder3.setSsidHide(info.isHide ? 1 : 0)
                                    .setChannel(info.channelIdx == 0 ? 0 : info.channel)
                                    .setBandwidth(info.bandList.get(info.bandIdx))
                                    .setSsidHide(info.isHide ? 1 : 0)
                                    .setMode(info.netModeList.get(info.netModeIdx));
                        }
                        UcMWifi.proto_wifi_detail wifiBasicInfo3 = builder3.build();
                        setWifiBasic = UcMWifi.proto_wifi_basic.newBuilder()
                                .setDoubleBandBlend(openDual)
                                .setThreeBandBlend(openTri)
                                .setEnablepsc(isEnable_psc_6g)
                                .addWifiDetail(wifiBasicInfo1)
                                .addWifiDetail(wifiBasicInfo2)
                                .addWifiDetail(wifiBasicInfo3)
                                .build();
                } else {
                    setWifiBasic = UcMWifi.proto_wifi_basic.newBuilder()
                                .setDoubleBandBlend(openDual)
                                .addWifiDetail(wifiBasicInfo1)
                                .addWifiDetail(wifiBasicInfo2)
                                .build();
                }
                // Neither guest SSID may match either main SSID; any of the four pairings ends the
                // save with the same toast.
                if (!TextUtils.isEmpty(guest24g) && (guest24g.equals(ssid24g)||guest24g.equals(ssid5g))) {
                    CustomToast.ShowCustomToast(com.obrelor.resource.R.string.em_guest_same_ssid_tips);
                    return;
                }
                if (!TextUtils.isEmpty(guest5g) && (guest5g.equals(ssid24g)||guest5g.equals(ssid5g))) {
                    CustomToast.ShowCustomToast(com.obrelor.resource.R.string.em_guest_same_ssid_tips);
                    return;
                }

                // The remaining checks depend on which bands are switched on, and each branch
                // records the reconnect targets for the bands it covers. The complexity rule
                // applies to the enabled bands' passwords, and to both passwords when both bands
                // are off.
                if (mBinding.wifiSwitch24.isChecked() && mBinding.wifiSwitch5.isChecked()) {
                    if (ssid24g.startsWith(" ") || ssid5g.startsWith(" ")) {
                        CustomToast.ShowCustomToast(getString(com.obrelor.resource.R.string.error_ssid_no_begin_space));
                        return;
                    }
                    // Equal SSIDs on both enabled bands stop the save, and setWiFi is not called.
                    // The duplicate-name toast is shown, or the strong-password toast instead when
                    // the 2.4G password fails the isPH_CEN rule.
                    if (TextUtils.equals(ssid24g, ssid5g)) {
                        if (isPH_CEN && !DetectedDataValidation.isComplexityMatches(pwd24g)) {
                            CustomToast.ShowCustomToast(com.obrelor.resource.R.string.ph_strong_pwd_tips);
                            return;
                        }
                        CustomToast.ShowCustomToast(com.obrelor.resource.R.string.tw_wifi_duplicate_ssid);
                    } else {
                        connect_ssid_24g = ssid24g;
                        connect_pwd_24g = pwd24g;
                        connect_ssid_5g = ssid5g;
                        connect_pwd_5g = pwd5g;
                        if (isPH_CEN && !DetectedDataValidation.isComplexityMatches(pwd24g) || isPH_CEN && !DetectedDataValidation.isComplexityMatches(pwd5g)) {
                            CustomToast.ShowCustomToast(com.obrelor.resource.R.string.ph_strong_pwd_tips);
                            return;
                        }
                        setWiFi(setWifiBasic);
                    }
                } else if (mBinding.wifiSwitch24.isChecked()) {
                    connect_ssid_24g = ssid24g;
                    connect_pwd_24g = pwd24g;
                    if (ssid24g.startsWith(" ")){
                        CustomToast.ShowCustomToast(getString(com.obrelor.resource.R.string.error_ssid_no_begin_space));
                        return;
                    }
                    if (isPH_CEN && !DetectedDataValidation.isComplexityMatches(pwd24g)){
                        CustomToast.ShowCustomToast(com.obrelor.resource.R.string.ph_strong_pwd_tips);
                        return;
                    }
                    setWiFi(setWifiBasic);
                } else if (mBinding.wifiSwitch5.isChecked()) {
                    connect_ssid_5g = ssid5g;
                    connect_pwd_5g = pwd5g;
                    if (ssid5g.startsWith(" ")){
                        CustomToast.ShowCustomToast(getString(com.obrelor.resource.R.string.error_ssid_no_begin_space));
                        return;
                    }
                    if (isPH_CEN && !DetectedDataValidation.isComplexityMatches(pwd5g)){
                        CustomToast.ShowCustomToast(com.obrelor.resource.R.string.ph_strong_pwd_tips);
                        return;
                    }
                    setWiFi(setWifiBasic);
                } else {
                    connect_ssid_24g = ssid24g;
                    connect_pwd_24g = pwd24g;
                    connect_ssid_5g = ssid5g;
                    connect_pwd_5g = pwd5g;
                    if (ssid24g.startsWith(" ") || ssid5g.startsWith(" ")) {
                        CustomToast.ShowCustomToast(getString(com.obrelor.resource.R.string.error_ssid_no_begin_space));
                        return;
                    }
                    if (isPH_CEN && !DetectedDataValidation.isComplexityMatches(pwd24g)
                            || isPH_CEN && !DetectedDataValidation.isComplexityMatches(pwd5g)) {
                        CustomToast.ShowCustomToast(com.obrelor.resource.R.string.ph_strong_pwd_tips);
                        return;
                    }

                    setWiFi(setWifiBasic);
                }
            }
        }
    }
    /**
     * Shows the dialog from EMUtils.showRebootWiFiDialog. Only its callback continues to
     * submitData, so if the callback never runs, nothing is sent.
     */
    private void setWiFi(final UcMWifi.proto_wifi_basic setWifiBasic){
        LogUtil.d("保存wifi配置", "--wifiDetailCount=" + setWifiBasic.getWifiDetailCount());
        //弹框提示是否需要重启路由器才生效
        EMUtils.showRebootWiFiDialog(mContext, () -> {
            //ui显示 保存中。。。
            submitData(setWifiBasic);
        });
    }
    /**
     * Shows the saving popup first and keeps it in mPopupWindow, which onBackPressed checks, then
     * sends the message. The outcome arrives in setWiFiSuccess or setWiFiFailed.
     */
    private void submitData(UcMWifi.proto_wifi_basic setWifiBasic){
        mPopupWindow = PopUtils.showSavePop(mContext, com.obrelor.resource.R.string.em_common_saving);
        presenter.setWiFi(setWifiBasic);
    }
    /**
     * Runs for user taps and for setChecked calls from getWiFiSuccess and refreshLayout. openDual
     * must be updated before refreshLayout reads it.
     */
    private void changeDual(CompoundButton buttonView, boolean isChecked) {
        openDual = isChecked;
        refreshLayout(true);
    }

    /**
     * Runs the same way for the three-band switch; passing false makes refreshLayout take its
     * three-band branch.
     */
    private void changeTri(CompoundButton buttonView, boolean isChecked) {
        openTri = isChecked;
        refreshLayout(false);
    }
    /**
     * Shows a band's settings body only while its switch is on; no data or index changes.
     */
    private void change24(CompoundButton buttonView, boolean isChecked) {
        mBinding.ll24Setting.setVisibility(isChecked?View.VISIBLE:View.GONE);
    }

    private void change5(CompoundButton buttonView, boolean isChecked) {
        mBinding.ll5Setting.setVisibility(isChecked?View.VISIBLE:View.GONE);
    }

    private void change6(CompoundButton buttonView, boolean isChecked) {
        mBinding.ll6Setting.setVisibility(isChecked?View.VISIBLE:View.GONE);
    }

    private void changeMain(CompoundButton buttonView, boolean isChecked) {
        mBinding.llDualSetting.setVisibility(isChecked?View.VISIBLE:View.GONE);
    }

    /**
     * Opens the security picker for the tapped row, with the row's current index preselected. The
     * listener receives the position within the list shown and stores it as that row's index.
     */
    private void clickEncrypt(View v) {
        int id = v.getId();
        if (id == R.id.tv_wifi_encrypt_dual) {
            Utils.hideSofe((Activity) mContext);
            if (!openTri) {
                //rtk平台的11ax、mx3.0平台之外
                if (!isRtk && !isMX3) {
                    mPopDual = DialogUtils.showSelectPop(null, mContext, mVHData, 0, encryptList, idxDual, this::encryptDualListener);//普通模式
                } else {//特殊模式
                    // Devices flagged isRtk or isMX3 get the list without any label containing
                    // "WPA3"; the filter looks at the display label text, not at the device name.
                    List<String> encryptList_date = new ArrayList<>();
                    for (int i = 0; i < encryptList.size(); i++) {
                        if (!encryptList.get(i).contains("WPA3")) {
                            encryptList_date.add(encryptList.get(i));
                        }
                    }
                    mPopDual = DialogUtils.showSelectPop(null, mContext, mVHData, 0, encryptList_date, idxDual, this::encryptDualListener);
                }
            } else {
                // With all three bands merged, the shared selection is one of the 6G options, so
                // the 6G labels are offered.
                mPopDual = DialogUtils.showSelectPop(null, mContext, mVHData, 0,encrypt6GList, idxDual, this::encryptDualListener);//普通模式
            }
        } else if (id == R.id.tv_wifi_encrypt_24g) {
            //rtk平台的11ax、mx3.0平台之外
            if (!isRtk && !isMX3) {
                mPop24G = DialogUtils.showSelectPop(null, mContext, mVHData, 0, encryptList, idx24G, this::encrypt24GListener);//普通模式
            } else {//特殊模式
                List<String> encryptList_date = new ArrayList<>();
                for (int i = 0; i < encryptList.size(); i++) {
                    if (!encryptList.get(i).contains("WPA3")) {
                        encryptList_date.add(encryptList.get(i));
                    }
                }
                mPop24G = DialogUtils.showSelectPop(null, mContext, mVHData, 0, encryptList_date, idx24G, this::encrypt24GListener);
            }
        } else if (id == R.id.tv_wifi_encrypt_5g) {
            mPop5G = DialogUtils.showSelectPop(null, mContext, mVHData, 0, encryptList, idx5G,this::encrypt5GListener);
        } else if (id == R.id.tv_wifi_encrypt_6g) {
            mPop6G = DialogUtils.showSelectPop(null, mContext, mVHData, 0, encrypt6GList, idx6G, this::encrypt6GListener);
        }
    }
    /**
     * Stores the merged selection. With three bands merged, any position but 0 moves 2.4G and 5G
     * to the position of "WPA3-SAE/WPA2-PSK" in secOptions, which indexOf matches exactly and
     * case-sensitively. Position 0 moves them to 0 as well, so clickSave sends matching bands.
     */
    private void encryptDualListener(int position) {
        if (openTri) {
            idxDual = position;
            if (position != 0) {
                idx5G = secOptions.indexOf("WPA3-SAE/WPA2-PSK");
                idx24G = secOptions.indexOf("WPA3-SAE/WPA2-PSK");
            } else {
                idx5G = 0;
                idx24G = 0;
            }
            // The label lookup is guarded against an index past the end of encrypt6GList and shows
            // empty text instead.
            mBinding.tvWifiEncryptDual.setText(encrypt6GList!=null && idxDual <= encrypt6GList.size()-1?encrypt6GList.get(idxDual):"");
            // In both branches the password row is hidden when the position equals noneIdx, which
            // getEncrypt computed from the 2.4G/5G list.
            mBinding.wifiPwdLayoutDual.setVisibility(position == noneIdx ? View.GONE : View.VISIBLE);
            mPopDual.dismiss();
        } else {
            idxDual = position;
            mBinding.tvWifiEncryptDual.setText(ObjectUtils.isEmpty(encryptList)?"":encryptList.get(idxDual));
            mBinding.wifiPwdLayoutDual.setVisibility(position == noneIdx ? View.GONE : View.VISIBLE);
            mPopDual.dismiss();
        }
    }
    private void encrypt24GListener(int position) {
        idx24G = position;
        mBinding.tvWifiEncrypt24g.setText(ObjectUtils.isEmpty(encryptList)?"":encryptList.get(idx24G));
        mBinding.wifiPwdLayout24g.setVisibility(position == noneIdx ? View.GONE : View.VISIBLE);
        mPop24G.dismiss();
    }

    private void encrypt5GListener(int position) {
        idx5G = position;
        mBinding.tvWifiEncrypt5g.setText(
                ObjectUtils.isEmpty(encryptList)?"":encryptList.get(idx5G));
        mBinding.wifiPwdLayout5g.setVisibility(position == noneIdx ? View.GONE : View.VISIBLE);
        mPop5G.dismiss();
    }
    /**
     * The 6G password row is hidden when there are no labels or when the chosen label equals
     * "owe", ignoring case. Any other label, including the open one, leaves the row visible.
     */
    private void encrypt6GListener(int position) {
        idx6G = position;
        mBinding.tvWifiEncrypt6g.setText(ObjectUtils.isEmpty(encrypt6GList)?"":encrypt6GList.get(idx6G));
        mBinding.wifiPwdLayout6g.setVisibility(ObjectUtils.isEmpty(encrypt6GList)|| encrypt6GList.get(idx6G).equalsIgnoreCase("owe")?View.GONE:View.VISIBLE);
        mPop6G.dismiss();
    }
    /**
     * Turns the 2.4G channel numbers into the string list handed to the advanced screen;
     * convertAdvanceList still looks channels up in the original integer list.
     */
    private List<String> getListInt(List<Integer> list) {
        List<String> data = new ArrayList<>(list.size());
        for (int i = 0; i < list.size(); i++) {
            data.add(String.valueOf(list.get(i)));
        }
        return data;
    }

    /**
     * Copies the option strings into a new ArrayList, which the advanced info then holds.
     */
    private List<String> getListString(List<String> list) {
        List<String> data = new ArrayList<>(list.size());
        for (int i = 0; i < list.size(); i++) {
            data.add(list.get(i));
        }
        return data;
    }

    /**
     * Maps each channel group to its position in the device list, which convertAdvanceList uses as
     * the bandwidth index. Example: groups [36, 40] and [36] give {0: ["36", "40"], 1: ["36"]}, so
     * bandwidth option 1 offers only channel 36.
     */
    private Map<Integer, List<String>> get5GChannel(List<UcMWifi.channel_5_option> list) {
        Map<Integer,List<String>> channelList = new HashMap<>(list.size());
        for (int i = 0; i < list.size(); i++) {
            UcMWifi.channel_5_option channel_5_option = list.get(i);
            List<String> data = new ArrayList<>(channel_5_option.getChannelChoice5Count());
            for (int l = 0; l < channel_5_option.getChannelChoice5List().size(); l++) {
                data.add(String.valueOf(channel_5_option.getChannelChoice5List().get(l)));
            }
            channelList.put(i,data);
        }
        return channelList;
    }
    /**
     * Does the same for the 6G channel groups, keyed by position so they line up with the 6G
     * bandwidth options.
     */
    private Map<Integer, List<String>> get6GChannel(List<UcMWifi.channel_6_option> list) {
        Map<Integer,List<String>> channelList = new HashMap<>(list.size());
        for (int i = 0; i < list.size(); i++) {
            UcMWifi.channel_6_option channel_6_option = list.get(i);
            List<String> data = new ArrayList<>(channel_6_option.getChannelChoice6Count());
            for (int l = 0; l < channel_6_option.getChannelChoice6List().size(); l++) {
                data.add(String.valueOf(channel_6_option.getChannelChoice6List().get(l)));
            }
            channelList.put(i,data);
        }
        return channelList;
    }
    /**
     * Replaces advanceList with a fresh one built from wifiBasic; each channelIdx is one more than
     * the channel's position in its list, so 0 stands for automatic. If the data is missing it
     * returns with the empty list, which clickAdvance still opens.
     */
    private void convertAdvanceList() {
        advanceList = new WiFiAdvanceActivity.AdvanceList();
        if (wifiBasic == null || wifiBasic.protoWifiBasic == null) {
            Log.e(TAG_WIFI_TRACE, "WiFiSettingsActivity.convertAdvanceList => skip: wifiBasic/protoWifiBasic is null");
            return;
        }

        UcMWifi.proto_wifi_basic data = wifiBasic.protoWifiBasic;

        if (hasAdv24G) {
            WiFiAdvanceActivity.Advance24GInfo info = new WiFiAdvanceActivity.Advance24GInfo();
            info.channelList = getListInt(data.getChannelChoice2List());
            info.netModeList = getListString(data.getModeOption2List());
            info.bandList = getListString(data.getBandwidthOption2List());
            info.isHide = wifiBasic.wifiDetail[0].sside_hide == 1;
            //低频
            info.channelIdx = data.getChannelChoice2List().indexOf(wifiBasic.wifiDetail[0].channel) + 1;
            // Example for the index computed above: with channels 1 to 13, a fixed channel 6 sits
            // at position 5, giving channelIdx 6. An automatic channel 0 is not in the list, so
            // indexOf gives -1 and channelIdx becomes 0. The channel itself falls back to
            // cur_channel when automatic.
            info.channel = wifiBasic.wifiDetail[0].channel == 0 ? wifiBasic.wifiDetail[0].cur_channel : wifiBasic.wifiDetail[0].channel;
            info.isAutoChannel = wifiBasic.wifiDetail[0].channel == 0;
            info.lastChannel = info.channel;
            info.netModeIdx = data.getModeOption2List().indexOf(wifiBasic.wifiDetail[0].net_mode);
            info.bandIdx = data.getBandwidthOption2List().indexOf(wifiBasic.wifiDetail[0].bandwidth);
            // An unknown bandwidth or mode string makes indexOf return -1, which falls back to the
            // first option so later get(index) calls stay in range.
            if (info.bandIdx == -1) info.bandIdx = 0;
            if (info.netModeIdx == -1) info.netModeIdx = 0;
            //更新
            advanceList.advance24GInfo = info;
        }
        if (hasAdv5G) {
            WiFiAdvanceActivity.Advance5GInfo info = new WiFiAdvanceActivity.Advance5GInfo();
            // With fewer than two details this returns before the hidden flag and the 6G entry are
            // set, so advanceList holds at most the 2.4G part.
            if (wifiBasic.wifiDetail == null || wifiBasic.wifiDetail.length < 2) {
                Log.e(TAG_WIFI_TRACE, "WiFiSettingsActivity.convertAdvanceList(5G) => skip: wifiDetail invalid, len="
                        + (wifiBasic.wifiDetail != null ? wifiBasic.wifiDetail.length : -1));
                return;
            }
            info.channelMap = get5GChannel(data.getChannelChoice5List());
            info.netModeList = getListString(data.getModeOption5List());
            info.bandList = getListString(data.getBandwidthOption5List());
            info.isHide = wifiBasic.wifiDetail[1].sside_hide == 1;
            Log.i(TAG_WIFI_TRACE, "WiFiSettingsActivity.convertAdvanceList(5G) start: enable="+wifiBasic.wifiDetail[1].enable
                    +", channel="+wifiBasic.wifiDetail[1].channel
                    +", cur_channel="+wifiBasic.wifiDetail[1].cur_channel
                    +", bandwidth='"+wifiBasic.wifiDetail[1].bandwidth+"'"
                    +", net_mode='"+wifiBasic.wifiDetail[1].net_mode+"'");
            Log.i(TAG_WIFI_TRACE, "WiFiSettingsActivity.convertAdvanceList(5G) options: bandwidthOption5 size="
                    +(data.getBandwidthOption5List()==null?-1:data.getBandwidthOption5List().size())
                    +", channelChoice5 size="+(data.getChannelChoice5List()==null?-1:data.getChannelChoice5List().size())
                    +", channelMap size="+(info.channelMap==null?-1:info.channelMap.size()));
            if (info.channelMap != null) {
                Log.i(TAG_WIFI_TRACE, "WiFiSettingsActivity.convertAdvanceList(5G) channelMap keys="+info.channelMap.keySet());
            }
            info.isAutoChannel = wifiBasic.wifiDetail[1].channel == 0;
            info.netModeIdx = data.getModeOption5List().indexOf(wifiBasic.wifiDetail[1].net_mode);
            info.bandIdx = data.getBandwidthOption5List().indexOf(wifiBasic.wifiDetail[1].bandwidth);
            if (info.bandIdx == -1) info.bandIdx = 0;
            if (info.netModeIdx == -1) info.netModeIdx = 0;

            // 兜底 1：channelMap 为空
            if (info.channelMap == null || info.channelMap.isEmpty()) {
                Log.e(TAG_WIFI_TRACE, "WiFiSettingsActivity.convertAdvanceList(5G) => fallback: channelMap null/empty, use initChannelList");
                info.channelMap = new HashMap<>(1);
                info.channelMap.put(0, initChannelList(info));
            }

            // 兜底 2：channelMap 的 key 数量小于 bandwidthOption5 数量，导致 get(bandIdx) 可能为 null
            int bwOptionSize = data.getBandwidthOption5List() == null ? 0 : data.getBandwidthOption5List().size();
            // Bandwidth options without a channel group get the same list object as group 0, or
            // the merged list if group 0 is absent. Example: three bandwidth options with {0: [36,
            // 40], 1: [36]} give key 2 the list at key 0.
            if (bwOptionSize > 0 && info.channelMap.size() < bwOptionSize) {
                List<String> fallbackChannelList = info.channelMap.get(0);
                if (fallbackChannelList == null) fallbackChannelList = initChannelList(info);
                for (int i = 0; i < bwOptionSize; i++) {
                    if (!info.channelMap.containsKey(i) || info.channelMap.get(i) == null) {
                        info.channelMap.put(i, fallbackChannelList);
                    }
                }
                Log.w(TAG_WIFI_TRACE, "WiFiSettingsActivity.convertAdvanceList(5G) normalize channelMap: bwOptionSize="+bwOptionSize+", keys="+info.channelMap.keySet());
            }

            // 兜底 3：bandIdx 对应的 channelList 为空
            if (!info.channelMap.containsKey(info.bandIdx) || info.channelMap.get(info.bandIdx) == null) {
                Log.e(TAG_WIFI_TRACE, "WiFiSettingsActivity.convertAdvanceList(5G) fallback: channelMap.get(bandIdx) is null. bandIdx="+info.bandIdx+", keys="+info.channelMap.keySet()+", force bandIdx=0");
                info.bandIdx = 0;
            }

            if (info.bandIdx == info.channelMap.size()) {
                List<String> channelList = initChannelList(info);
                Log.i(TAG_WIFI_TRACE, "WiFiSettingsActivity.convertAdvanceList(5G) bandIdx==channelMap.size => initChannelList size="+(channelList==null?-1:channelList.size()));
                // Uses the same plus-one scheme as 2.4G: a channel found at position 2 gives
                // channelIdx 3, and a missing or automatic channel gives 0.
                info.channelIdx = (channelList == null ? -1 : channelList.indexOf(String.valueOf(wifiBasic.wifiDetail[1].channel)))+1;
            } else {
                List<String> channelList = info.channelMap.get(info.bandIdx);
                Log.i(TAG_WIFI_TRACE, "WiFiSettingsActivity.convertAdvanceList(5G) channelList@bandIdx size="+(channelList==null?-1:channelList.size()));
                info.channelIdx = (channelList == null ? -1 : channelList.indexOf(String.valueOf(wifiBasic.wifiDetail[1].channel)))+1;
            }

            Log.i(TAG_WIFI_TRACE, "WiFiSettingsActivity.convertAdvanceList(5G) result: bandIdx="+info.bandIdx
                    +", netModeIdx="+info.netModeIdx
                    +", channelIdx="+info.channelIdx);
            info.channel = wifiBasic.wifiDetail[1].channel == 0 ? wifiBasic.wifiDetail[1].cur_channel : wifiBasic.wifiDetail[1].channel;
            info.lastChannel = info.channel;
            //更新
            advanceList.advance5GInfo = info;
        }
        // A single hidden flag for the merged network, taken from the 2.4G detail; the two-band
        // save path sends it for every band.
        advanceList.isHide = wifiBasic.wifiDetail[0].sside_hide == 1;
        // hasTri guarantees that wifiDetail[2] exists, so the 6G entry reads it without a length
        // check.
        if (hasTri) {
            WiFiAdvanceActivity.Advance5GInfo info = new WiFiAdvanceActivity.Advance5GInfo();
            info.channelMap = get6GChannel(wifiBasic.protoWifiBasic.getChannelChoice6List());
            info.netModeList = getListString(wifiBasic.protoWifiBasic.getModeOption6List());
            info.bandList = getListString(wifiBasic.protoWifiBasic.getBandwidthOption6List());
            info.isHide = wifiBasic.wifiDetail[2].sside_hide == 1;
            info.isAutoChannel = wifiBasic.wifiDetail[2].channel == 0;
            info.netModeIdx = data.getModeOption6List().indexOf(wifiBasic.wifiDetail[2].net_mode);
            info.bandIdx = data.getBandwidthOption6List().indexOf(wifiBasic.wifiDetail[2].bandwidth);
            //6G PSC
            if (data.hasEnablepsc()){
                info.enablePSC = data.getEnablepsc();
                info.hasPSC = true;
            }else {
                info.hasPSC = false;
            }
            if (info.bandIdx == -1) info.bandIdx = 0;
            if (info.netModeIdx == -1) info.netModeIdx = 0;
            // 6G gets no channelMap normalisation, so a bandwidth index one past the last channel
            // group selects the union of all groups. Example: three bandwidth options, two groups
            // and the third bandwidth current give bandIdx 2, which equals the map size, so the
            // channel is looked up in the sorted union.
            if (info.bandIdx == info.channelMap.size()) {
                List<String> channelList = initChannelList(info);
                info.channelIdx = channelList.indexOf(String.valueOf(wifiBasic.wifiDetail[2].channel))+1;
            } else {
                // An automatic 6G channel gets index 0 directly instead of depending on the
                // lookup.
                info.channelIdx = info.isAutoChannel ? 0 : info.channelMap.get(info.bandIdx).indexOf(String.valueOf(wifiBasic.wifiDetail[2].channel))+1;
            }
            info.channel = wifiBasic.wifiDetail[2].channel == 0 ? wifiBasic.wifiDetail[2].cur_channel : wifiBasic.wifiDetail[2].channel;
            info.lastChannel = info.channel;
            //更新
            advanceList.advance6GInfo = info;
        }
    }

    /**
     * Merges every channel group into one ascending list without duplicates: a HashSet drops
     * repeats, then addList inserts each number in order. Example: {0: ["36", "40"], 1: ["40",
     * "149"]} gives ["36", "40", "149"].
     */
    private List<String> initChannelList(WiFiAdvanceActivity.Advance5GInfo info) {
        Set<Integer> channelSet = new HashSet<>();
        for (Map.Entry<Integer,List<String>> entry : info.channelMap.entrySet()) {
            for (String data : entry.getValue()) {
                channelSet.add(Integer.parseInt(data));
            }
        }
        List<String> channelList = new ArrayList<>(channelSet.size());
        for (Integer channel : channelSet) {
            addList(channelList,channel);
        }
        return channelList;
    }

    /**
     * Example: inserting 40 into ["36", "149"] finds 149 at position 1 and gives ["36", "40",
     * "149"]; a channel larger than every entry goes at the end.
     */
    private void addList(List<String> channelList, Integer channel) {
        //找到第一个大于该信道的元素位置，插入到它之前以保持升序
        int index = -1;
        for (int i = 0; i < channelList.size(); i++) {
            String data = channelList.get(i);
            if (Integer.parseInt(data) > channel) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            channelList.add(String.valueOf(channel));
        } else {
            channelList.add(index,String.valueOf(channel));
        }
    }

    /**
     * One view-holder setup, made when the activity is constructed and shared by all four security
     * pickers.
     */
    private DialogUtils.AdapterVHData mVHData = EMUtils.createSelectPopVH();
    /**
     * Opens the advanced screen for the tapped row, passing advanceList, a layout code and the
     * device's bandwidth limit. The codes are 0 for two bands merged, 4 for three merged, 1 for
     * 2.4G, 2 for 5G and 3 for 6G. Nothing happens before data arrives, after a load failure, or
     * when isClickFlag() refuses the tap.
     */
    private void clickAdvance(View view) {
        if (advanceList == null) {
            return;
        }
        if (isFailed) {
            return;
        }
        if (!isClickFlag()) return;

        Intent intent = new Intent(mContext,WiFiAdvanceActivity.class);
        // Stays -1 when the message lacks the chkhz field.
        int limitBandwidth = -1;
        if (wifiBasic != null && wifiBasic.protoWifiBasic != null) {
            if (wifiBasic.protoWifiBasic.hasWifiChkhz()) {
                limitBandwidth = wifiBasic.protoWifiBasic.getWifiChkhz();
            }
        }
        int id = view.getId();
        if (id == R.id.tv_advance_dual) {
            if (openTri) {
                intent.putExtra("key_layout_type", 4);
            } else {
                intent.putExtra("key_layout_type", 0);
            }
        } else if (id == R.id.tv_advance_24g) {
            intent.putExtra("key_layout_type", 1);
        } else if (id == R.id.tv_advance_5g) {
            intent.putExtra("key_layout_type", 2);
        } else if (id == R.id.tv_advance_6g) {
            intent.putExtra("key_layout_type", 3);
        }
        intent.putExtra("key_advance_list", advanceList);
        intent.putExtra("key_wifi_chkhz", limitBandwidth);
        // Request code 2300 pairs with result code 2301 in onActivityResult; any other result
        // keeps the current advanceList.
        startActivityForResult(intent, 2300);
    }

    /**
     * Lays the form out again after either merge switch changes, copying values so the visible
     * fields match what clickSave will send. isDoubleBlend true means the dual switch changed.
     * Because each branch may call setChecked on the other switch, one change can nest a second
     * call to this method.
     */
    private void refreshLayout(boolean isDoubleBlend) {
        LogUtil.i(TAG, "refreshLayout" + openDual);
        if (isDoubleBlend) {
            mBinding.wifiLayoutDual.setVisibility(openDual?View.VISIBLE:View.GONE);
            mBinding.wifiLayout24g.setVisibility(openDual?View.GONE:View.VISIBLE);
            mBinding.wifiLayout5g.setVisibility(openDual?View.GONE:View.VISIBLE);
            //是否打开
            if (!openDual) {
                //关闭
                mBinding.etWifiSsid24g.setText(mBinding.etWifiSsidDual.getText().toString());
                // With two-band merging turned off, both band fields take the merged values, with
                // "_5G" appended to the 5G SSID. Example: merged "Home" gives 2.4G "Home" and 5G
                // "Home_5G", both at the merged security index.
                mBinding.etWifiPwd24g.setText(mBinding.etWifiPwdDual.getText().toString());
                mBinding.wifiPwdLayout24g.setVisibility(mBinding.wifiPwdLayoutDual.getVisibility());
                idx24G = idxDual;
                mBinding.tvWifiEncrypt24g.setText(ObjectUtils.isEmpty(encryptList)?"":encryptList.get(idx24G));

                mBinding.etWifiSsid5g.setText(mBinding.etWifiSsidDual.getText().toString() + "_5G");
                mBinding.etWifiPwd5g.setText(mBinding.etWifiPwdDual.getText().toString());
                mBinding.wifiPwdLayout5g.setVisibility(mBinding.wifiPwdLayoutDual.getVisibility());
                idx5G = idxDual;
                mBinding.tvWifiEncrypt5g.setText(ObjectUtils.isEmpty(encryptList)?"":encryptList.get(idx5G));
            } else {
                //打开
                if (hasTri) {
                    // Turning two-band merging on first clears the three-band switch if it was on.
                    // Its listener runs refreshLayout(false) with openDual already true, which
                    // shows 6G as a separate network named from the merged SSID plus "_6G". The
                    // 2.4G values are then copied into the merged fields below.
                    mBinding.triSwitch.setChecked(false);
                }
                mBinding.etWifiSsidDual.setText(mBinding.etWifiSsid24g.getText().toString());
                mBinding.etWifiPwdDual.setText(mBinding.etWifiPwd24g.getText().toString());
                mBinding.wifiPwdLayoutDual.setVisibility(mBinding.wifiPwdLayout24g.getVisibility());
                idxDual = idx24G;
                mBinding.tvWifiEncryptDual.setText(ObjectUtils.isEmpty(encryptList)?"":encryptList.get(idxDual));
            }
        } else {
            // Three-band merging turned off. If two-band merging is off too, the merged values
            // spread to 2.4G and 5G, with both security indices set to 0 or to
            // "WPA3-SAE/WPA2-PSK". Either way, 6G becomes a separate network at the merged index,
            // named with "_6G".
            if (!openTri) {
                if (!openDual) {
                    mBinding.wifiLayoutDual.setVisibility(View.GONE);
                    mBinding.wifiLayout24g.setVisibility(View.VISIBLE);
                    mBinding.wifiLayout5g.setVisibility(View.VISIBLE);

                    mBinding.etWifiSsid24g.setText(mBinding.etWifiSsidDual.getText().toString());
                    mBinding.etWifiPwd24g.setText(mBinding.etWifiPwdDual.getText().toString());
                    mBinding.wifiPwdLayout24g.setVisibility(mBinding.wifiPwdLayoutDual.getVisibility());
                    if (idxDual != 0) {
                        idx24G = secOptions.indexOf("WPA3-SAE/WPA2-PSK");
                        idx5G = secOptions.indexOf("WPA3-SAE/WPA2-PSK");
                    } else {
                        idx24G = 0;
                        idx5G = 0;
                    }
                    mBinding.tvWifiEncrypt24g.setText(ObjectUtils.isEmpty(encryptList)?"":encryptList.get(idx24G));

                    mBinding.etWifiSsid5g.setText(mBinding.etWifiSsidDual.getText().toString() + "_5G");
                    mBinding.etWifiPwd5g.setText(mBinding.etWifiPwdDual.getText().toString());
                    mBinding.wifiPwdLayout5g.setVisibility(mBinding.wifiPwdLayoutDual.getVisibility());
                }

                idx6G = idxDual;
                mBinding.wifiLayout6g.setVisibility( View.VISIBLE);
                mBinding.tvWifiEncrypt5g.setText(ObjectUtils.isEmpty(encryptList)?"":encryptList.get(idx5G));

                mBinding.etWifiSsid6g.setText(mBinding.etWifiSsidDual.getText().toString() + "_6G");
                mBinding.etWifiPwd6g.setText(mBinding.etWifiPwdDual.getText().toString());
                mBinding.wifiPwdLayout6g.setVisibility(idx6G == 0?View.GONE:View.VISIBLE);
                mBinding.tvWifiEncrypt6g.setText(encrypt6GList.get(idx6G));

            } else {
                if (openDual) {
                    // Turning three-band merging on first clears the two-band switch if it was on.
                    // Its listener spreads the merged values to the bands, and this branch then
                    // gathers them back from 2.4G.
                    mBinding.dualSwitch.setChecked(false);
                }
                // The shared selection takes the 6G index because, with three bands merged, it
                // indexes the 6G lists. 2.4G and 5G follow the same 0-or-"WPA3-SAE/WPA2-PSK" rule
                // as in encryptDualListener.
                idxDual = idx6G;
                if (idxDual != 0) {
                    idx24G = secOptions.indexOf("WPA3-SAE/WPA2-PSK");
                    idx5G = secOptions.indexOf("WPA3-SAE/WPA2-PSK");
                } else {
                    idx24G = 0;
                    idx5G = 0;
                }
                mBinding.wifiLayoutDual.setVisibility(View.VISIBLE);
                mBinding.wifiLayout24g.setVisibility(View.GONE);
                mBinding.wifiLayout5g.setVisibility( View.GONE);
                mBinding.wifiLayout6g.setVisibility( View.GONE);

                mBinding.etWifiSsidDual.setText(mBinding.etWifiSsid24g.getText().toString());
                mBinding.etWifiPwdDual.setText(mBinding.etWifiPwd24g.getText().toString());
                mBinding.wifiPwdLayoutDual.setVisibility(idxDual == 0?View.GONE:View.VISIBLE);

                mBinding.tvWifiEncryptDual.setText(encrypt6GList!=null && idxDual <= encrypt6GList.size()-1 ?encrypt6GList.get(idxDual):"");
                LogUtil.d("pppppppppp--", "" + idx6G);
            }
        }
    }

    /**
     * Builds encryptList from the device names by fixed slots in encryptArrays and records
     * noneIdx. Example: ["None", "WPA2-PSK", "WPA3-SAE/WPA2-PSK"] gives the labels at slots 0, 2
     * and 7, with noneIdx 0. Unknown names are skipped.
     */
    private void getEncrypt(ArrayList<String> data) {
        encryptList = new ArrayList<>(data.size());
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).toLowerCase().equals(none)) {
                encryptList.add(encryptArrays[0]);
            } else if (data.get(i).toLowerCase().equals(wpa)) {
                encryptList.add(encryptArrays[1]);
            } else if (data.get(i).toLowerCase().equals(wpa2)) {
                encryptList.add(encryptArrays[2]);
            } else if (data.get(i).toLowerCase().equals(wpawpa2) || data.get(i).toLowerCase().equals(wpa_wpa2)) {
                encryptList.add(encryptArrays[3]);
            }  else if (data.get(i).toLowerCase().equals(wpa3)) {
                encryptList.add(encryptArrays[4]);
            } else if (data.get(i).toLowerCase().equals(wpa3wpa2)){
                encryptList.add(encryptArrays[5]);
            } else if (data.get(i).toLowerCase().equals(wpa3sae)){
                encryptList.add(encryptArrays[6]);
            }else if (data.get(i).toLowerCase().equals(wpa3_wpa2)){
                encryptList.add(encryptArrays[7]);
            }else if (data.get(i).toLowerCase().equals(owe)){
                encryptList.add(encryptArrays[8]);
            }
        }
        for (int i = 0; i < encryptList.size(); i++) {
            if (encryptList.get(i).equals(encryptArrays[0])) {
                noneIdx = i;
                break;
            }
        }
        LogUtil.d(TAG, "encrypt:" + encryptList);
    }

    /**
     * Applies the same mapping for 6G into encrypt6GList and leaves noneIdx untouched.
     */
    private void get6GEncrypt(ArrayList<String> data) {
        encrypt6GList = new ArrayList<>(data.size());
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).toLowerCase().equals(none)) {
                encrypt6GList.add(encryptArrays[0]);
            } else if (data.get(i).toLowerCase().equals(wpa)) {
                encrypt6GList.add(encryptArrays[1]);
            } else if (data.get(i).toLowerCase().equals(wpa2)) {
                encrypt6GList.add(encryptArrays[2]);
            } else if (data.get(i).toLowerCase().equals(wpawpa2) || data.get(i).toLowerCase().equals(wpa_wpa2)) {
                encrypt6GList.add(encryptArrays[3]);
            }  else if (data.get(i).toLowerCase().equals(wpa3)) {
                encrypt6GList.add(encryptArrays[4]);
            } else if (data.get(i).toLowerCase().equals(wpa3wpa2)){
                encrypt6GList.add(encryptArrays[5]);
            } else if (data.get(i).toLowerCase().equals(wpa3sae)){
                encrypt6GList.add(encryptArrays[6]);
            }else if (data.get(i).toLowerCase().equals(wpa3_wpa2)){
                encrypt6GList.add(encryptArrays[7]);
            }else if (data.get(i).toLowerCase().equals(owe)){
                encrypt6GList.add(encryptArrays[8]);
            }
        }
        LogUtil.d(TAG, "encrypt6g:" + encrypt6GList);
    }
    /**
     * Guest network SSIDs from the latest load. clickSave refuses a main SSID equal to either of
     * them; an empty one is ignored.
     */
    private String guest24g;
    private String guest5g;
    /**
     * Renders the loaded settings. Labels are built before any index is shown, and hasDual, hasTri
     * and the merge flags decide which layouts appear. Every band's fields are filled even when
     * hidden, so refreshLayout can copy between them, and advanceList is built last.
     */
    @Override
    public void getWiFiSuccess(Protocal0501Parser wifiBasic,String guest24g,String guest5g) {
        if (isFinishing()) {
            Log.w(TAG_WIFI_TRACE, "WiFiSettingsActivity.getWiFiSuccess ignored: isFinishing");
            return;
        }
        int detailCount = (wifiBasic == null || wifiBasic.wifiDetail == null) ? -1 : wifiBasic.wifiDetail.length;
        Log.i(TAG_WIFI_TRACE, "WiFiSettingsActivity.getWiFiSuccess enter: wifiInfo="+(wifiBasic!=null)
                +", protoWifiBasic="+(wifiBasic!=null && wifiBasic.protoWifiBasic!=null)
                +", wifiDetailLen="+detailCount
                +", guest24='"+guest24g+"', guest5='"+guest5g+"'");
        // Without the protocol message there is nothing to render: the layouts and Save are
        // hidden, and advanceList stays null, so the advanced buttons do nothing.
        if (wifiBasic.protoWifiBasic == null) {
            Log.e(TAG_WIFI_TRACE, "WiFiSettingsActivity.getWiFiSuccess => BLANK: protoWifiBasic == null (hide all layouts)");
            mBinding.wifiLayout24g.setVisibility(View.GONE);
            mBinding.wifiLayout5g.setVisibility(View.GONE);
            mBinding.wifiLayoutDual.setVisibility(View.GONE);
            mBinding.btnSave.setVisibility(View.GONE);
            hideLoadingDialog();
            return;
        }
        if (detailCount > 0) {
            Log.i(TAG_WIFI_TRACE, "WiFiSettingsActivity.getWiFiSuccess wifiDetail[0]: ssid='"+wifiBasic.wifiDetail[0].ssid+"', enable="+wifiBasic.wifiDetail[0].enable+", sec='"+wifiBasic.wifiDetail[0].sec+"'");
        }
        if (detailCount > 1) {
            Log.i(TAG_WIFI_TRACE, "WiFiSettingsActivity.getWiFiSuccess wifiDetail[1]: ssid='"+wifiBasic.wifiDetail[1].ssid+"', enable="+wifiBasic.wifiDetail[1].enable+", sec='"+wifiBasic.wifiDetail[1].sec+"'");
        }

        Log.i(TAG_WIFI_TRACE, "WiFiSettingsActivity.getWiFiSuccess => hideLoadingDialog + render UI");
        // The loading dialog from onCreate is closed here, in the missing-data branch above, in
        // getWiFiFailed or in ErrorHandle. Any other early return would leave it showing.
        hideLoadingDialog();
        this.guest24g = guest24g;
        this.guest5g = guest5g;
        // hasDual checks only that the field is present; its value, read below into openDual, says
        // whether merging is on.
        hasDual = wifiBasic.protoWifiBasic.hasDoubleBandBlend();
        hasTri = wifiBasic.protoWifiBasic.hasThreeBandBlend() && wifiBasic.wifiDetail.length >= 3;//如果有三合一，一定要有三个无线频
        this.wifiBasic = wifiBasic;
        // secOptions now refers to the parser's own list object, not a copy.
        secOptions = wifiBasic.secOptions;
        getEncrypt(wifiBasic.secOptions);

        mBinding.dualBandLayout.setVisibility(View.GONE);
        mBinding.triBandLayout.setVisibility(View.GONE);
        mBinding.wifiLayoutDual.setVisibility(View.GONE);
        //双频or三频同时存在在
        if (hasDual) {
            mBinding.dualBandLayout.setVisibility(View.VISIBLE);

            openDual = wifiBasic.protoWifiBasic.getDoubleBandBlend();
            mBinding.etWifiSsidDual.setText(wifiBasic.wifiDetail[0].ssid);
            mBinding.etWifiPwdDual.setText(wifiBasic.wifiDetail[0].passwd);
            // indexOf matches the device's sec string exactly; position 0 is treated as the open
            // mode and hides the password row.
            int enValue = wifiBasic.secOptions.indexOf(wifiBasic.wifiDetail[0].sec);
            mBinding.wifiPwdLayoutDual.setVisibility(enValue == 0 ? View.GONE : View.VISIBLE);
            idxDual = enValue;
            mBinding.tvWifiEncryptDual.setText(encryptList.get(idxDual));
            mBinding.wifiLayoutDual.setVisibility(openDual ? View.VISIBLE : View.GONE);
            mBinding.wifiLayout24g.setVisibility(!openDual ? View.VISIBLE : View.GONE);
            mBinding.wifiLayout5g.setVisibility(!openDual ? View.VISIBLE : View.GONE);

            // sec6GOptions is loaded only when the device supports both merging modes. Otherwise
            // it stays empty, and clickSave returns without saving when hasTri is set.
            if (hasTri){
                sec6GOptions = wifiBasic.sec6GOptions;
                get6GEncrypt(sec6GOptions);

                openTri = wifiBasic.protoWifiBasic.getThreeBandBlend();
                mBinding.etWifiSsidDual.setText(wifiBasic.wifiDetail[0].ssid);
                mBinding.etWifiPwdDual.setText(wifiBasic.wifiDetail[0].passwd);
                mBinding.dividerTri.setVisibility(View.VISIBLE);
                //三频同存
                mBinding.triBandLayout.setVisibility(View.VISIBLE);
                if (openTri) {
                    // With three bands merged, the shared security is read from the 6G detail and
                    // looked up in the 6G option list, replacing the index just taken from 2.4G.
                    int enDual = wifiBasic.protoWifiBasic.getSec6OptionsList().indexOf(wifiBasic.wifiDetail[2].sec);//拿到三频合一的加密方式
                    mBinding.wifiPwdLayoutDual.setVisibility(enDual == 0 ? View.GONE : View.VISIBLE);
                    idxDual = enDual;
                    LogUtil.d("pppppppppp", idxDual + "");
                    // 默认合一数据
                    mBinding.wifiLayoutDual.setVisibility(View.VISIBLE);
                    mBinding.wifiLayout24g.setVisibility(View.GONE);
                    mBinding.wifiLayout5g.setVisibility(View.GONE);
                }
            }
        }

        //6G需单独处理
        mBinding.wifiLayout6g.setVisibility((hasTri && !openTri)?View.VISIBLE:View.GONE);

        // 24G
        mBinding.etWifiSsid24g.setText(wifiBasic.wifiDetail[0].ssid);
        // The 2.4G fields are always filled, even in merged mode, because refreshLayout copies
        // from them when merging is switched.
        mBinding.etWifiPwd24g.setText(wifiBasic.wifiDetail[0].passwd);
        int enValue = wifiBasic.secOptions.indexOf(wifiBasic.wifiDetail[0].sec);
        mBinding.wifiPwdLayout24g.setVisibility(enValue == 0 ? View.GONE : View.VISIBLE);
        idx24G = enValue;
        mBinding.tvWifiEncrypt24g.setText(encryptList.get(enValue));


        // The value -100 marks a band without an on/off control. Example: enable -100 hides the
        // switch and keeps the settings body visible, enable 0 shows the switch unchecked and
        // hides the body, and enable 1 shows both.
        has24Enable = !(wifiBasic.wifiDetail[0].enable == -100);
        mBinding.wifiSwitch24.setVisibility(has24Enable?View.VISIBLE:View.GONE);
        mBinding.llMainSwitch.setVisibility(has24Enable?View.VISIBLE:View.GONE);

        if (has24Enable) {
            mBinding.wifiSwitch24.setChecked(wifiBasic.wifiDetail[0].enable == 1);
        }

        mBinding.ll24Setting.setVisibility(!mBinding.wifiSwitch24.isChecked() && has24Enable?View.GONE:View.VISIBLE);

        // 5G
        if (wifiBasic.wifiDetail.length > 1) {
            mBinding.etWifiSsid5g.setText(wifiBasic.wifiDetail[1].ssid);
            mBinding.etWifiPwd5g.setText(wifiBasic.wifiDetail[1].passwd);
            mBinding.tvWifiEncrypt5g.setText(wifiBasic.wifiDetail[1].sec);
            enValue = wifiBasic.secOptions.indexOf(wifiBasic.wifiDetail[1].sec);
            idx5G = enValue;
            mBinding.wifiPwdLayout5g.setVisibility(enValue == 0 ? View.GONE : View.VISIBLE);
            mBinding.tvWifiEncrypt5g.setText(encryptList.get(enValue));

            has5Enable = !(wifiBasic.wifiDetail[1].enable == -100);
            mBinding.wifiSwitch5.setVisibility(has5Enable ? View.VISIBLE : View.GONE);

            if(has5Enable){
                mBinding.wifiSwitch5.setChecked(wifiBasic.wifiDetail[1].enable == 1);
            }

            mBinding.ll5Setting.setVisibility(!mBinding.wifiSwitch5.isChecked()&&has5Enable?View.GONE:View.VISIBLE);
            //6G
            if (wifiBasic.wifiDetail.length > 2){
                // A third detail without the three-band field still gets 6G labels, built from the
                // message's 6G option list.
                if (encrypt6GList.isEmpty()) {
                    get6GEncrypt(new ArrayList<>(wifiBasic.protoWifiBasic.getSec6OptionsList()));
                }
                mBinding.etWifiSsid6g.setText(wifiBasic.wifiDetail[2].ssid);
                mBinding.etWifiPwd6g.setText(wifiBasic.wifiDetail[2].passwd);
                mBinding.tvWifiEncrypt6g.setText(wifiBasic.wifiDetail[2].sec);
                enValue = wifiBasic.protoWifiBasic.getSec6OptionsList().indexOf(wifiBasic.wifiDetail[2].sec);
                idx6G = enValue;
                mBinding.tvWifiEncrypt6g.setText(encrypt6GList.get(enValue));

                has6Enable = !(wifiBasic.wifiDetail[2].enable == -100);
                mBinding.wifiSwitch6.setVisibility(has6Enable?View.VISIBLE:View.GONE);

                if(has6Enable){
                    mBinding.wifiSwitch6.setChecked(wifiBasic.wifiDetail[2].enable == 1);
                }
                mBinding.ll6Setting.setVisibility(!mBinding.wifiSwitch6.isChecked()&&has6Enable?View.GONE:View.VISIBLE);
                // As in encrypt6GListener, only an "owe" label hides the 6G password row.
                mBinding.wifiPwdLayout6g.setVisibility(encrypt6GList.get(enValue).equalsIgnoreCase("owe") ? View.GONE : View.VISIBLE);
            }
        }

        // In merged mode the main switch mirrors the 2.4G enable value. Setting dualSwitch runs
        // changeDual if the state changes, and refreshLayout(true) then copies the 2.4G fields
        // into the merged ones.
        if (hasDual&&openDual){
            if(has24Enable){
                mBinding.wifiSwitchMain.setChecked(wifiBasic.wifiDetail[0].enable == 1);
            }
            mBinding.llDualSetting.setVisibility(!mBinding.wifiSwitchMain.isChecked()&&has24Enable?View.GONE:View.VISIBLE);
            mBinding.dualSwitch.setChecked(openDual);
        }
        // Setting triSwitch runs changeTri if the state changes. refreshLayout(false) then clears
        // the dual switch if it is on and rebuilds the merged fields from 2.4G, with idxDual taken
        // from idx6G.
        if (hasTri&&openTri) {
            mBinding.wifiSwitchMain.setChecked(wifiBasic.wifiDetail[0].enable == 1);
            mBinding.llDualSetting.setVisibility(!mBinding.wifiSwitchMain.isChecked()&&has24Enable?View.GONE:View.VISIBLE);
            mBinding.triSwitch.setChecked(openTri);
        }

        // While advanceList is null, as on the first load, each check below falls to its else
        // branch, so hasAdv24G and hasAdv5G are set and convertAdvanceList runs. On a later load
        // with merging off, the 2.4G, 5G and dual advanced buttons are hidden instead. The 6G
        // button is hidden whenever advanceList exists.
        boolean isOpenAdvance = false;
        if (advanceList != null && !openDual) {
            mBinding.tvAdvanceDual.setVisibility(View.GONE);
            mBinding.tvAdvance24g.setVisibility(View.GONE);
        } else {
            hasAdv24G = true;
            isOpenAdvance = true;
        }
        if (advanceList != null && !openDual) {
            mBinding.tvAdvance5g.setVisibility(View.GONE);
        } else {
            hasAdv5G = true;
            isOpenAdvance = true;
        }
        if (advanceList != null) {
            mBinding.tvAdvance6g.setVisibility(View.GONE);
        } else {
            isOpenAdvance = true;
        }
        if (isOpenAdvance) {
            convertAdvanceList();
        }
    }

    /**
     * Marks the load as failed so clickAdvance ignores taps, closes the loading dialog, and hides
     * all four advanced buttons.
     */
    @Override
    public void getWiFiFailed(int errorCode) {
        if (isFinishing()) {
            return;
        }
        isFailed = true;
        hideLoadingDialog();
        CustomToast.ShowCustomToast(com.obrelor.resource.R.string.em_common_get_fail);
        mBinding.tvAdvanceDual.setVisibility(View.GONE);
        mBinding.tvAdvance24g.setVisibility(View.GONE);
        mBinding.tvAdvance5g.setVisibility(View.GONE);
        mBinding.tvAdvance6g.setVisibility(View.GONE);
    }

    /**
     * On a local link, success is shown after 5 s on API 29+ and 1 s below, and reconnecting
     * starts 1 s later. That inner timer also delivers on the main thread, where connectAsync
     * runs. On a remote link the saving popup simply closes.
     */
    @Override
    public void setWiFiSuccess() {
        if(NetWorkUtils.getmLinkType().equals(Constants.LinkType.LOCAL_LINK)){
            Observable.timer(Build.VERSION.SDK_INT >= 29 ? 5000 : 1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        if(!isFinishing()) {
                            PopUtils.changeSuccessPop(true, com.obrelor.resource.R.string.common_save_success);
                            rx.Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(ignored -> {
                                connectAsync();
                            });
                        }
                    });

        } else {
            PopUtils.hideSavePop(true, com.obrelor.resource.R.string.common_save_success);
        }
    }

    /**
     * Picks the SSID to rejoin: first the recorded targets for 2.4G, 5G and 6G, then the first
     * non-empty field among merged, 2.4G, 5G and 6G, otherwise "". Example: with nothing recorded
     * and the merged field reading "Home", it returns "Home".
     */
    private String getReconnectSsid() {
        // 优先使用成功保存时记录的 SSID
        if (!TextUtils.isEmpty(connect_ssid_24g)) return connect_ssid_24g;
        if (!TextUtils.isEmpty(connect_ssid_5g)) return connect_ssid_5g;
        if (!TextUtils.isEmpty(connect_ssid_6g)) return connect_ssid_6g;

        // 兜底：从 UI 上取当前输入的 SSID
        EmActivityWifiSettingsBinding b = mBinding;
        if (b == null) return "";
        String ssidDual = b.etWifiSsidDual.getText() == null ? "" : b.etWifiSsidDual.getText().toString();
        String ssid24 = b.etWifiSsid24g.getText() == null ? "" : b.etWifiSsid24g.getText().toString();
        String ssid5 = b.etWifiSsid5g.getText() == null ? "" : b.etWifiSsid5g.getText().toString();
        String ssid6 = b.etWifiSsid6g.getText() == null ? "" : b.etWifiSsid6g.getText().toString();
        if (!TextUtils.isEmpty(ssidDual)) return ssidDual;
        if (!TextUtils.isEmpty(ssid24)) return ssid24;
        if (!TextUtils.isEmpty(ssid5)) return ssid5;
        if (!TextUtils.isEmpty(ssid6)) return ssid6;
        return "";
    }

    /**
     * 仅用于弹窗显示：尽可能多展示 2.4G/5G 的 SSID。
     * 注意：不要用于实际扫描/连接（仍走 getReconnectSsid）。
     */
    private String getReconnectSsidForDialog() {
        String s24 = TextUtils.isEmpty(connect_ssid_24g) ? "" : connect_ssid_24g;
        String s5 = TextUtils.isEmpty(connect_ssid_5g) ? "" : connect_ssid_5g;
        String s6 = TextUtils.isEmpty(connect_ssid_6g) ? "" : connect_ssid_6g;

        EmActivityWifiSettingsBinding b = mBinding;
        if (b != null) {
            if (TextUtils.isEmpty(s24)) {
                s24 = b.etWifiSsid24g.getText() == null ? "" : b.etWifiSsid24g.getText().toString();
            }
            if (TextUtils.isEmpty(s5)) {
                s5 = b.etWifiSsid5g.getText() == null ? "" : b.etWifiSsid5g.getText().toString();
            }
            if (TextUtils.isEmpty(s6)) {
                s6 = b.etWifiSsid6g.getText() == null ? "" : b.etWifiSsid6g.getText().toString();
            }

            // 合一 SSID 不为空时优先显示
            String dual = b.etWifiSsidDual.getText() == null ? "" : b.etWifiSsidDual.getText().toString();
            if (!TextUtils.isEmpty(dual)) return dual;
        }

        // 2.4G/5G 都存在且不同时：用分隔符连接两者
        if (!TextUtils.isEmpty(s24) && !TextUtils.isEmpty(s5) && !TextUtils.equals(s24, s5)) {
            String language = Locale.getDefault().getLanguage();
            String separator = (language != null && language.toLowerCase().startsWith("zh")) ? " 或 " : " or ";
            return s24 + separator + s5;
        }

        // 兜底：单独展示可用的第一项
        if (!TextUtils.isEmpty(s24)) return s24;
        if (!TextUtils.isEmpty(s5)) return s5;
        if (!TextUtils.isEmpty(s6)) return s6;
        return "";
    }
    /**
     * Adds a network entry for the 2.4G and 5G targets, with third argument 3 when there is a
     * password and 1 without. It passes the SSIDs and passwords as parallel lists to
     * reconnectWiFiAsync; 6G targets are not added. Success closes the popup. Failure closes it
     * and, 500 ms later, opens a dialog with the display SSID and the 2.4G password.
     */
    private void connectAsync() {
        List<String> records = new ArrayList<>();
        List<String> pwds = new ArrayList<>();
        mWiFiUtil = new WiFiUtil(mContext);
        mWiFiUtil.startScan();
        // 连接的 SSID 用于实际连接
        final String reconnectSsid = getReconnectSsid();
        // 弹窗显示的 SSID 用于提示用户（允许展示多个）
        final String reconnectSsidForDialog = getReconnectSsidForDialog();
        // With nothing recorded, the SSID from the UI becomes the 2.4G target so that at least one
        // network is tried; its password stays as recorded, or "" if there is none.
        if (TextUtils.isEmpty(connect_ssid_24g)
                && TextUtils.isEmpty(connect_ssid_5g)
                && TextUtils.isEmpty(connect_ssid_6g)) {
            connect_ssid_24g = reconnectSsid;
        }
        if (connect_pwd_24g == null) {
            connect_pwd_24g = "";
        }
        if (connect_pwd_5g == null) {
            connect_pwd_5g = "";
        }
        if (!TextUtils.isEmpty(connect_ssid_24g)) {
            mWiFiUtil.addNetWork(mWiFiUtil.createWifiInfo(connect_ssid_24g, connect_pwd_24g, connect_pwd_24g.length() > 0 ? 3 : 1));
            records.add(connect_ssid_24g);
            pwds.add(connect_pwd_24g);
        }
        if (!TextUtils.isEmpty(connect_ssid_5g)) {
            mWiFiUtil.addNetWork(mWiFiUtil.createWifiInfo(connect_ssid_5g, connect_pwd_5g, connect_pwd_5g.length() > 0 ? 3 : 1));
            records.add(connect_ssid_5g);
            pwds.add(connect_pwd_5g);
        }
        PopUtils.changeSuccessPop(false, com.obrelor.resource.R.string.wifi_connecting_again);
        mWiFiUtil.reconnectWiFiAsync(records, pwds, new WiFiUtil.ReconnectListener() {
            @Override
            public void success() {
                PopUtils.hideSavePop(true, com.obrelor.resource.R.string.common_connect_successfully);
            }

            @Override
            public void failure(int code) {
                PopUtils.hideSavePop();
                isConnect = true;
                Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    wifiDialog = EMUtils.showDialogWiFi(mContext, false, getString(com.obrelor.resource.R.string.common_connect_failed), reconnectSsidForDialog, connect_pwd_24g);
                    wifiDialog.show();
                });
            }
        });

    }

    /**
     * Turns the saving popup into a failure message; the form is left as edited, so Save can be
     * pressed again.
     */
    @Override
    public void setWiFiFailed(int errorCode) {

        if (isFinishing()) {
            return;
        }
        PopUtils.changeFailurePop(com.obrelor.resource.R.string.common_save_failed);
    }

    /**
     * Stores the flag that clickSave checks and shows or hides the strong-password help to match.
     */
    @Override
    public void setPH_Sign(boolean isPH_CEN) {
        this.isPH_CEN = isPH_CEN;
        if (isPH_CEN){
            showHelpInfo();
        }else {
            hideHelpInfo();
        }
    }

    /**
     * Treats an error response as unusable data: closes the loading dialog and hides the 2.4G and
     * 5G layouts, the dual switch row, and Save.
     */
    @Override
    public void ErrorHandle(int respcode) {
        if (isFinishing()) {
            return;
        }
        Log.e(TAG_WIFI_TRACE, "WiFiSettingsActivity.ErrorHandle => BLANK: respcode=" + respcode + " (hide all layouts)");
        mBinding.wifiLayout24g.setVisibility(View.GONE);
        mBinding.wifiLayout5g.setVisibility(View.GONE);
        mBinding.dualBandLayout.setVisibility(View.GONE);
        mBinding.btnSave.setVisibility(View.GONE);
        hideLoadingDialog();
    }

    @Override
    public void showHelpInfo() {
        mBinding.mxPhStrongPwdHelp.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void hideHelpInfo() {
        mBinding.mxPhStrongPwdHelp.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void setPresenter(WiFiContract.IPresenter basePresenter) {

    }

    @Override
    public void toNextActivity(Class cl) {

    }
    // 高级设置数据回传
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2300 && resultCode == 2301) {
            advanceList = (WiFiAdvanceActivity.AdvanceList)data.getSerializableExtra("key_advance_list");
        }
    }
}
