/*
 * Shows and edits a router's Wi-Fi bands. On each start it shows a loading dialog and asks the
 * presenter for the current settings. They arrive in handleWifiInfo, which fills the name,
 * password, encryption, enable and hide controls for one or two bands. Edits stay in the widgets
 * and in the encryption index fields until save, when saveWifiSettings validates them, builds a
 * protobuf request of one or two band details and hands it to the presenter, after recording the
 * names and password to rejoin. The overload taking name and password lists then reconnects the
 * phone and reports success or offers the system Wi-Fi screen. When the router reports band
 * blending, a toggle merges both bands under the 2.4 GHz fields.
 */
package com.obrelor.old.router.Anew.WifiSettings;
import com.obrelor.router.network.net.NetWorkUtils;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.old.router.util.NotificationUtils;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.util.WiFiUtil;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomDialogPlus;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.router.network.net.data.protocal.body.Protocal0501Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWifi;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;

/**
 * View side of the Wi-Fi settings contract, and also the click and check listener for its own
 * widgets, dispatching on the view id in onClick and onCheckedChanged.
 */
public class WifiSettingsActivity extends BaseActivity<WifiSettingsContract.Presenter> implements WifiSettingsContract.View, View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    /**
     * The edit boxes hold only the part of each SSID after the router's fixed prefix; the prefix
     * is shown in tv24gPrefix/tv5gPrefix and put back in front of the typed text when saving.
     */
    @BindView(R.id.wifi_settings_et_24g_name)
    CleanableEditText ssid24gEt;
    @BindView(R.id.wifi_settings_et_5g_name)
    CleanableEditText ssid5gEt;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.btn_back)
    ImageButton backBtn;
    @BindView(R.id.tv_save)
    TextView saveBtn;
    @BindView(R.id.wifi_settings_et_24g_password)
    DisplayPasswordEditText pwd24gEt;
    @BindView(R.id.wifi_settings_et_5g_password)
    DisplayPasswordEditText pwd5gEt;
    @BindView(R.id.wifi_settings_layout_24g_password)
    RelativeLayout pwd24gLayout;
    @BindView(R.id.wifi_settings_layout_5g_password)
    RelativeLayout pwd5gLayout;
    @BindView(R.id.wifi_settings_layout_24g_hide)
    RelativeLayout hide24gLayout;
    @BindView(R.id.wifi_settings_layout_5g_hide)
    RelativeLayout hide5gLayout;
    @BindView(R.id.wifi_settings_layout_24g)
    LinearLayout settings24gLayout;
    @BindView(R.id.wifi_settings_layout_5g)
    LinearLayout settings5gLayout;
    @BindView(R.id.wifi_settings_layout_24g_encrypt)
    RelativeLayout encrypt24gLayout;
    @BindView(R.id.wifi_settings_layout_5g_encrypt)
    RelativeLayout encrypt5gLayout;
    @BindView(R.id.wifi_settings_tv_24g_encrypt)
    TextView encrypt24gTv;
    @BindView(R.id.wifi_settings_tv_5g_encrypt)
    TextView encrypt5gTv;
    /**
     * Enable switches; a change, by the user or by setChecked in code, shows or hides that band's
     * settings block through onCheckedChanged.
     */
    @BindView(R.id.wifi_settings_btn_24g_switch)
    ToggleButton switch24gBtn;
    @BindView(R.id.wifi_settings_btn_5g_switch)
    ToggleButton switch5gBtn;
    @BindView(R.id.wifi_settings_btn_hide_24g_switch)
    ToggleButton hide24gBtn;
    @BindView(R.id.wifi_settings_btn_hide_5g_switch)
    ToggleButton hide5gBtn;
    @BindView(R.id.wifi_settings_layout_24g_switch)
    RelativeLayout switch24gLayout;
    @BindView(R.id.wifi_settings_layout_5g_switch)
    RelativeLayout switch5gLayout;
    @BindView(R.id.tv_24g_prefix)
    TextView tv24gPrefix;
    @BindView(R.id.tv_5g_prefix)
    TextView tv5gPrefix;

    /**
     * Blend row, made visible only when the router's reply carries the blend field and the model
     * check in handleWifiInfo passes.
     */
    @BindView(R.id.double_band_blend_layout)
    RelativeLayout doubleBandBlendLayout;
    @BindView(R.id.double_band_blend_btn)
    ToggleButton doubleBandBlendBtn;
    @BindView(R.id.dividing_line_view)
    View dividingLine;

    /**
     * Last settings from the router; null until the first handleWifiInfo, so a save before then
     * does nothing. refeshWifiInfo writes saved values back into it, making it the baseline for
     * the next unchanged check.
     */
    private Protocal0501Parser mWifiInfo;
    /**
     * Positions of each band's chosen encryption in secOptions, and so in encryptType; -1 until
     * settings load or when the band's current method is not in the list. The old copies keep the
     * loaded positions so save can tell whether encryption changed.
     */
    private int encryptId = -1;
    private int oldEncryptId = -1;
    private int encrypt5gId = -1;
    private int oldEncrypt5gId = -1;
    /**
     * Fixed name prefixes for the 5 GHz and 2.4 GHz bands from the router; empty when none, which
     * turns on the empty-name check and the hint text.
     */
    private String m5GPrefix = "";
    private String m24GPrefix = "";
    /**
     * Lower-case spellings of the router's security option names; getEncryptOp lowercases each
     * option before comparing, so the router's letter case does not matter.
     */
    private String none = "none";
    private String wpa = "wpa-psk";
    private String wpa2 = "wpa2-psk";
    private String wpawpa2 = "wpa/wpa2-psk";
    private String wpa_wpa2 = "wpa&wpa2";
    private String wpa3 = "wpa3";
    private String wpa3wpa2 = "wpa3/wpa2";
    private String wpa3sae = "wpa3-sae";
    private String wpa3_wpa2 = "wpa3-sae/wpa2-psk";
    /**
     * Display names from the encrypt_mode resource, read by index 0 to 7 in the order of
     * getEncryptOp's branches; the dialog treats index 0 as the no-password choice.
     */
    private String[] encryptArrays;
    /**
     * Copy of the router's option strings and, in encryptType, their display labels at the same
     * positions; save sends encryptOp.get(position) as the band's security value.
     */
    private ArrayList<String> encryptOp = new ArrayList<>();
    private String[] encryptType;
    private DialogPlus mEncryptModeDialog;
    /**
     * True when the router lists any security option; when false the encryption rows stay hidden
     * and no security value is put into the request.
     */
    private boolean isEncrypt = false;
    /**
     * isDualFrequency is the blend toggle's current state; hasDualFrequency records whether the
     * reply carried the blend field and picks which branch of saveWifiSettings runs.
     */
    private boolean isDualFrequency = false;
    private boolean hasDualFrequency = false;
    private DialogPlus mBreak;
    /**
     * Set on save to whether any band was requested enabled; while false, a Wi-Fi schedule
     * reported by the router makes handleWifiInfo show both switches off.
     */
    boolean isModify = false;
    /**
     * Names and password recorded just before each save request, so the reconnect step and the
     * break dialogs can show or use them after the reply.
     */
    private String ssid;
    private String pwd;
    private String ssid_24G;
    private String ssid_5G;
    private WiFiUtil mWiFiUtil;
    /**
     * True when the user confirmed turning every band off; the reconnect callback then only
     * reports success without joining any network.
     */
    private boolean isCloseWiFi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_wifi_settings);
        // Views must be bound before initView attaches listeners to them.
        ButterKnife.bind(this);
        initView();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Loaded here; getEncryptOp reads it only after the settings reply, which comes after
        // onStart, so it is always filled by then.
        encryptArrays = getResources().getStringArray(R.array.encrypt_mode);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The request runs on every start, including a return from the system Wi-Fi screen, so the
        // form is reloaded each time.
        showLoadingDialog();
        presenter.requestWifiInfo();
    }

    private void initView() {
        headerTitle.setText(R.string.router_toolbox_wifi_android);
        backBtn.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        encrypt24gLayout.setOnClickListener(this);
        encrypt5gLayout.setOnClickListener(this);
        switch24gBtn.setOnCheckedChangeListener(this);
        hide24gBtn.setOnCheckedChangeListener(this);
        switch5gBtn.setOnCheckedChangeListener(this);
        hide5gBtn.setOnCheckedChangeListener(this);
        doubleBandBlendBtn.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initPresenter() {
        presenter = new WifiSettingsPresenter(this);
    }

    @Override
    public void ErrorHandle(int respCode) {
        hideLoadingDialog();
        // Codes the shared handler does not consume are checked for 9004 and 9018, which open the
        // other-login dialog; any other unhandled code only hides the loading dialog.
        if (!ErrorHandle.handleRespCode(this, respCode)) {
            if ((respCode == 9004) || (respCode == 9018)) {
                CustomDialogPlus.showOtherLoginDialog(mContext);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The hide toggles are also registered but fall to default; their state is read only at
        // save. refreshLayout and handleWifiInfo change the switches in code, which lands here
        // too, so the settings blocks follow those changes.
        switch (buttonView.getId()) {
            case R.id.double_band_blend_btn:
                isDualFrequency = isChecked;
                LogUtil.i(TAG, "onCheckedChanged isDualFrequency" + isDualFrequency);
                refreshLayout();
                break;
            case R.id.wifi_settings_btn_24g_switch:
                settings24gLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                break;
            case R.id.wifi_settings_btn_5g_switch:
                settings5gLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.wifi_settings_layout_24g_encrypt:
            case R.id.wifi_settings_layout_5g_encrypt:

                // The keyboard is closed first so it does not cover the option list that opens
                // next.
                View view = getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                showEncryModeDialog(v.getId());
                break;
            case R.id.tv_save:
                saveWifiSettings();
                break;
            default:
                break;
        }
    }


    /**
     * Builds encryptType from encryptOp position by position. For example options NONE and
     * WPA2-PSK lowercase to none and wpa2-psk and become encryptArrays[0] and encryptArrays[2]. An
     * option matching no branch leaves a null label at its position, and both wpa/wpa2-psk and
     * wpa&wpa2 map to encryptArrays[3].
     */
    private void getEncryptOp() {
        encryptType = new String[encryptOp.size()];
        for (int i = 0; i < encryptOp.size(); i++) {

            if (encryptOp.get(i).toLowerCase().equals(none)) {//不加密
                encryptType[i] = encryptArrays[0];
            } else if (encryptOp.get(i).toLowerCase().equals(wpa)) {//WPA
                encryptType[i] = encryptArrays[1];
            } else if (encryptOp.get(i).toLowerCase().equals(wpa2)) {//WPA2
                encryptType[i] = encryptArrays[2];
            } else if (encryptOp.get(i).toLowerCase().equals(wpawpa2) || encryptOp.get(i).toLowerCase().equals(wpa_wpa2)) {//WPA/WPA2
                encryptType[i] = encryptArrays[3];
            } else if (encryptOp.get(i).toLowerCase().equals(wpa3)) {//WPA3
                encryptType[i] = encryptArrays[4];
            } else if (encryptOp.get(i).toLowerCase().equals(wpa3wpa2)) {//WPA3/WPA2
                encryptType[i] = encryptArrays[5];
            } else if (encryptOp.get(i).toLowerCase().equals(wpa3sae)) {//WPA3-SAE
                encryptType[i] = encryptArrays[6];
            } else if (encryptOp.get(i).toLowerCase().equals(wpa3_wpa2)) {//WPA3-SAE/WPA2-PSK
                encryptType[i] = encryptArrays[7];
            }
        }
    }

    /**
     * Cuts the name so its bytes stay within ssidSizeLimit and appends _5G. Bytes are counted per
     * whole code point with the default charset, so a multi-byte character is kept or dropped as
     * one unit.
     */
    private String limit5GSsidLen(String ssid, int ssidSizeLimit) {
        int sp = 0;
        int ssidLength = ssid.length();
        int codePointCount = ssid.codePointCount(0, ssidLength);
        int byteLenCount = 0;
        int i = 0;
        while (i < codePointCount) {
            // Adds the byte length of code point i alone; the loop stops at the first code point
            // that would pass the limit, and sp keeps how many fit. For abc with a limit of 2, a
            // and b fit (1, 2 bytes) and c would make 3, so sp is 2.
            byteLenCount = byteLenCount + ssid.substring(ssid.offsetByCodePoints(0, i), ssid.offsetByCodePoints(0, i + 1)).getBytes().length;
            if (byteLenCount > ssidSizeLimit) break;
            sp = i + 1;
            i++;
        }

        // With sp of 2 in that example the result is ab_5G. When sp is 0, either because the name
        // is empty or because its first code point alone passes the limit, the whole name gets
        // _5G, so an empty name becomes just _5G.
        if (sp > 0) {
            ssid = ssid.substring(0, ssid.offsetByCodePoints(0, sp)) + "_5G";
        } else {
            ssid = ssid + "_5G";
        }

        return ssid;

    }

    @Override
    public void handleWifiInfo(Protocal0501Parser body) {
        hideLoadingDialog();
        // A null edit box means the views are not bound; the reply is then ignored after the
        // loading dialog is hidden.
        if (ssid24gEt == null) return;
        // The reply carries the blend field at all, whatever its value; the value itself is read
        // later from isDoubleBandBlend.
        hasDualFrequency = body.protoWifiBasic.hasDoubleBandBlend();
        isEncrypt = body.secOptions.size() > 0;
        mWifiInfo = body;
        // Strips the prefix by length, so the stored SSID must start with at least as many
        // characters as the prefix.
        ssid24gEt.setText(mWifiInfo.wifiDetail[0].ssid.substring(body.wifiDetail[0].prefix.length()));
        m24GPrefix = mWifiInfo.wifiDetail[0].prefix;
        switch24gBtn.setChecked(mWifiInfo.wifiDetail[0].enable == 1);
        hide24gBtn.setChecked(mWifiInfo.wifiDetail[0].sside_hide == 1);
        String ssid5g = "";
        tv24gPrefix.setText(m24GPrefix.trim());
        if ("".equals(m24GPrefix)) {
            ssid24gEt.setHint(R.string.wifi_ssid_hint);
        }

        encrypt24gLayout.setVisibility(isEncrypt ? View.VISIBLE : View.GONE);
        // encryptOp and encryptType are rebuilt on every reply so positions always match the
        // latest option list.
        encryptOp = new ArrayList<>(mWifiInfo.secOptions);
        getEncryptOp();
        if (isEncrypt) {
            // indexOf on the raw strings gives the band's position in the option list; the label
            // at that position is shown.
            encryptId = mWifiInfo.secOptions.indexOf(mWifiInfo.wifiDetail[0].sec);
            oldEncryptId = encryptId;
            encrypt24gTv.setText(encryptType[encryptId]);
            boolean is4G03V4 = Utils.is4G03V4(NetWorkUtils.getInstence().getBaseInfo().model);
            // With fewer than two bands on a model failing the is4G03V4 check the password row
            // always shows; otherwise it hides when the band sits at position 0.
            if (mWifiInfo.wifiDetail.length < 2 && !is4G03V4) {
                pwd24gLayout.setVisibility(View.VISIBLE);
            } else {
                pwd24gLayout.setVisibility(encryptId == 0 ? View.GONE : View.VISIBLE);
            }
            // Only with more than two band details: position 0 empties the stored password in
            // memory, so the box below shows it empty.
            if (encryptId == 0 && body.wifiDetail.length > 2) {
                mWifiInfo.wifiDetail[0].passwd = "";
            }
        }
        pwd24gEt.setText(mWifiInfo.wifiDetail[0].passwd);
        // Exactly two details means a 5 GHz band; with any other count the 5 GHz switch row is
        // hidden and its fields are not filled.
        if (mWifiInfo.wifiDetail.length == 2) {
            m5GPrefix = body.wifiDetail[1].prefix;
            if ("".equals(m5GPrefix)) {
                ssid5gEt.setHint(R.string.wifi_ssid_hint);
            }
            ssid5g = mWifiInfo.wifiDetail[1].ssid;
            tv5gPrefix.setText(m5GPrefix.trim());
            ssid5gEt.setText(ssid5g.substring(m5GPrefix.length()));
            switch5gBtn.setChecked(mWifiInfo.wifiDetail[1].enable == 1);
            hide5gBtn.setChecked(mWifiInfo.wifiDetail[1].sside_hide == 1);
            switch5gLayout.setVisibility(View.VISIBLE);
            encrypt5gLayout.setVisibility(isEncrypt ? View.VISIBLE : View.GONE);
            if (isEncrypt) {
                encrypt5gId = mWifiInfo.secOptions.indexOf(mWifiInfo.wifiDetail[1].sec);
                oldEncrypt5gId = encrypt5gId;
                encrypt5gTv.setText(encryptType[encrypt5gId]);
                if (body.wifiDetail.length >= 2) {
                    pwd5gLayout.setVisibility(encrypt5gId == 0 ? View.GONE : View.VISIBLE);
                } else {
                    pwd5gLayout.setVisibility(View.VISIBLE);
                }
                if (encrypt5gId == 0 && body.wifiDetail.length > 2) {
                    mWifiInfo.wifiDetail[1].passwd = "";
                }
            }
            pwd5gEt.setText(mWifiInfo.wifiDetail[1].passwd);
        } else {
            switch5gLayout.setVisibility(View.GONE);
        }
        // The 2.4 GHz hide value of -100 decides both hide rows at once; any other value shows
        // both.
        if (mWifiInfo.wifiDetail[0].sside_hide == -100) {
            hide24gLayout.setVisibility(View.GONE);
            hide5gLayout.setVisibility(View.GONE);
        } else {
            hide24gLayout.setVisibility(View.VISIBLE);
            hide5gLayout.setVisibility(View.VISIBLE);
        }
        // A 2.4 GHz enable value of -100 forces both switches on and hides them, so both settings
        // blocks stay visible and the switch rows lose their background.
        if (mWifiInfo.wifiDetail[0].enable == -100) {
            if (mWifiInfo.wifiDetail.length == 2) {
                switch5gBtn.setChecked(true);
                switch5gBtn.setVisibility(View.GONE);
                switch5gLayout.setBackgroundResource(android.R.color.transparent);
            }
            switch24gBtn.setChecked(true);
            switch24gBtn.setVisibility(View.GONE);
            switch24gLayout.setBackgroundResource(android.R.color.transparent);
        }
        // The blend row appears only when the field is present and the model check fails; only
        // then is the stored blend state applied.
        boolean is4G03V4 = Utils.is4G03V4(NetWorkUtils.getInstence().getBaseInfo().model);
        if (hasDualFrequency && !is4G03V4) {
            doubleBandBlendLayout.setVisibility(View.VISIBLE);
            isDualFrequency = body.isDoubleBandBlend;
            LogUtil.i(TAG, "isDualFrequency=" + isDualFrequency);
            doubleBandBlendBtn.setChecked(isDualFrequency);
            if (isDualFrequency) {
                // While blended, the 5 GHz box shows the stored 5 GHz name cut to 29 bytes plus
                // _5G, at most 32 bytes. For example a stored name Home (no prefix) is shown as
                // Home_5G.
                String ssidLimitName = limit5GSsidLen(ssid5g.substring(m5GPrefix.length()), 29);
                ssid5gEt.setText(ssidLimitName);
            }
            refreshLayout();
        }
        // Dismissed here as well, after all fields are set, in case the loading dialog is still
        // up.
        if (!isFinishing() && mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }

        // Only the on-screen switches change; the router is sent nothing unless the user saves.
        if(mWifiInfo.in_wifi_schedule != -100 && mWifiInfo.in_wifi_schedule == 1) {
            if(!isModify) {
                switch24gBtn.setChecked(false);
                switch5gBtn.setChecked(false);
            }
        }
    }

    @Override
    public void saveWifiSettings() {
        // Order in both branches: validate and stop with a toast on the first failure, build the
        // band details, then either ask for confirmation or send at once. The recorded names and
        // password are set only on the paths that send.
        if (mWifiInfo == null) return;
        // Without the blend field the router gets plain per-band details; the else branch also
        // sends the blend flag and can mirror 2.4 GHz onto 5 GHz.
        if (!hasDualFrequency) {
            UcMWifi.proto_wifi_detail wifi_24, wifi_5 = null;
            UcMWifi.proto_wifi_basic basic = null;

            int hide24g = hide24gBtn.isChecked() ? 1 : 0;
            final String ssid24 = m24GPrefix + ssid24gEt.getText().toString();
            String pwd24 = pwd24gEt.getText().toString();
            int enable24 = switch24gBtn.isChecked() ? 1 : 0;
            final int hide5g = hide5gBtn.isChecked() ? 1 : 0;
            final String ssid5 = m5GPrefix + ssid5gEt.getText().toString();
            String pwd5 = pwd5gEt.getText().toString();
            int enable5 = switch5gBtn.isChecked() ? 1 : 0;
            // Stored values from the last reply, compared below with the form to detect an
            // unchanged save.
            boolean ssidEnable24 = mWifiInfo.wifiDetail[0].enable == 1 ? true : false;
            int ssidHide24 = mWifiInfo.wifiDetail[0].sside_hide == 1 ? 1 : 0;
            String ssid24Detail = mWifiInfo.wifiDetail[0].ssid;
            String pwd24Detail = mWifiInfo.wifiDetail[0].passwd;
            boolean ssidEnable5 = false;
            int ssidHide5 = 0;
            String ssid5Detail = null;
            String pwd5Detail = null;
            // With a prefix the full name can never be empty, so the empty-name check runs only
            // when there is none.
            if (TextUtils.isEmpty(m24GPrefix)) {
                int[] nameId = {R.string.wifi_set_24g_name};
                String[] parma = {ssid24};
                if (!DetectedDataValidation.VerifyEmptyField(getApplicationContext(), nameId, parma)) {
                    return;
                }
            }
            // 32 is passed both as the limit to check and as the number shown in the error toast.
            if (!DetectedDataValidation.VerifySSID(ssid24, 32)) {
                CustomToast.ShowCustomToast(getString(R.string.ssid_invalid_add_num, new Object[]{32}));
                return;
            }
            // Position 0 is taken as needing no password; any other position requires a password
            // that passes VerifySSIDPwd and is not empty.
            if (encryptId != 0 && !DetectedDataValidation.VerifySSIDPwd(pwd24)) {
                CustomToast.ShowCustomToast(R.string.error_invalid_wifi_pwd_tip);
                return;
            }
            if (encryptId > 0 && pwd24.isEmpty()) {
                CustomToast.ShowCustomToast(getString(R.string.wifi_settings_tip_password_no_empty_24));
                return;
            }
            // The 5 GHz values are checked only with exactly two band details; otherwise the 5 GHz
            // text is built but never validated.
            if (mWifiInfo.wifiDetail.length == 2) {
                ssidEnable5 = mWifiInfo.wifiDetail[1].enable == 1 ? true : false;
                ssidHide5 = mWifiInfo.wifiDetail[1].sside_hide == 1 ? 1 : 0;
                ssid5Detail = mWifiInfo.wifiDetail[1].ssid;
                pwd5Detail = mWifiInfo.wifiDetail[1].passwd;
                if ("".equals(m5GPrefix)) {
                    int[] nameId = {R.string.wifi_set_50g_name};
                    String[] parma = {ssid5};
                    if (!DetectedDataValidation.VerifyEmptyField(getApplicationContext(), nameId, parma)) {
                        return;
                    }
                }
                if (!DetectedDataValidation.VerifySSID(ssid5, 32)) {
                    CustomToast.ShowCustomToast(getString(R.string.ssid_invalid_add_num, new Object[]{32}));
                    return;
                }
                if (encrypt5gId != 0 && !DetectedDataValidation.VerifySSIDPwd(pwd5)) {
                    CustomToast.ShowCustomToast(R.string.error_invalid_wifi_pwd_tip);
                    return;
                }
                if (encrypt5gId > 0 && pwd5.isEmpty()) {
                    CustomToast.ShowCustomToast(getString(R.string.wifi_setting_tip_password_no_empty_5g));
                    return;
                }
            }

            // Returns with a success toast and sends nothing when nothing changed. With -100 the
            // switch states are left out of the comparison. With one band ssid5Detail stays null,
            // so equals fails and the request is always sent.
            if (mWifiInfo.wifiDetail[0].enable == -100) {
                if (ssid24.equals(ssid24Detail)
                        && pwd24.equals(pwd24Detail)
                        && ssid5.equals(ssid5Detail)
                        && pwd5.equals(pwd5Detail)
                        && hide24g == ssidHide24
                        && hide5g == ssidHide5
                        && encryptId == oldEncryptId
                        && encrypt5gId == oldEncrypt5gId) {
                    CustomToast.ShowCustomToast(R.string.common_save_success);
                    return;
                }
            } else {
                if (ssid24.equals(ssid24Detail)
                        && pwd24.equals(pwd24Detail)
                        && ssid5.equals(ssid5Detail)
                        && pwd5.equals(pwd5Detail)
                        && switch24gBtn.isChecked() == ssidEnable24
                        && switch5gBtn.isChecked() == ssidEnable5
                        && hide24g == ssidHide24
                        && hide5g == ssidHide5
                        && encryptId == oldEncryptId
                        && encrypt5gId == oldEncrypt5gId) {
                    CustomToast.ShowCustomToast(R.string.common_save_success);
                    return;
                }
            }
            // Same rule as in handleWifiInfo: the 2.4 GHz password is emptied only at position 0
            // and with more than two band details.
            if (encryptId == 0 && mWifiInfo.wifiDetail.length > 2) {
                pwd24 = "";
            }
            // Builders are immutable results, so each optional field is added by rebuilding
            // through toBuilder.
            wifi_24 = UcMWifi.proto_wifi_detail.newBuilder().setType(UcMWifi.WIFI_TYPE.WIFI_2G).setSsid(ssid24).setPasswd(pwd24).setSsidHide(hide24g).build();
            if (isEncrypt) {
                // A -1 position means the current method was not in the list; the band's stored
                // security value is sent unchanged instead.
                if(encryptId != -1) {
                    wifi_24 = wifi_24.toBuilder().setSec(encryptOp.get(encryptId)).build();
                }else{
                    wifi_24 = wifi_24.toBuilder().setSec(mWifiInfo.wifiDetail[0].sec).build();
                }
            }
            // Enable is sent only for bands whose stored enable is not -100; isModify starts from
            // the 2.4 GHz state here.
            if (mWifiInfo.wifiDetail[0].enable != -100) {
                wifi_24 = wifi_24.toBuilder().setEnable(enable24).build();
                isModify = enable24 == 1 ? true:false;
            }
            if (mWifiInfo.wifiDetail.length == 2) {
                // Unlike 2.4 GHz, the 5 GHz password is emptied at position 0 whatever the number
                // of band details.
                if (encrypt5gId == 0) {
                    pwd5 = "";
                }
                wifi_5 = UcMWifi.proto_wifi_detail.newBuilder().setType(UcMWifi.WIFI_TYPE.WIFI_5G).setSsid(ssid5).setPasswd(pwd5).setSsidHide(hide5g).build();
                if (isEncrypt) {
                    if (encrypt5gId != -1) {
                        wifi_5 = wifi_5.toBuilder().setSec(encryptOp.get(encrypt5gId)).build();
                    } else {
                        wifi_5 = wifi_5.toBuilder().setSec(mWifiInfo.wifiDetail[1].sec).build();
                    }
                }
                if (mWifiInfo.wifiDetail[1].enable != -100) {
                    wifi_5 = wifi_5.toBuilder().setEnable(enable5).build();
                    // isModify ends true when either band is requested on.
                    isModify |= enable5 == 1 ? true:false;
                }
                basic = UcMWifi.proto_wifi_basic.newBuilder()
                        .addWifiDetail(wifi_24)
                        .addWifiDetail(wifi_5)
                        .build();
            } else {
                basic = UcMWifi.proto_wifi_basic.newBuilder()
                        .addWifiDetail(wifi_24)
                        .build();
            }

            // Equal names on both bands need confirmation first; the captured final copy is what
            // the confirm button sends.
            if (TextUtils.equals(ssid24, ssid5)) {
                final UcMWifi.proto_wifi_basic wifi_basic = basic;
                NotificationUtils.showWifiSsidIsSame(this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showSaveDialog();
                        isCloseWiFi = false;
                        // Both recorded names are the shared name, and the password comes from the
                        // 2.4 GHz detail.
                        ssid_24G = wifi_basic.getWifiDetail(0).getSsid();
                        ssid_5G = ssid_24G;
                        ssid = ssid_24G;
                        pwd = wifi_basic.getWifiDetail(0).getPasswd();
                        presenter.saveWifiSettings(wifi_basic);
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
            } else if (!switch24gBtn.isChecked() && !switch5gBtn.isChecked() && !(mWifiInfo.wifiDetail[0].enable == -100)) {
                final UcMWifi.proto_wifi_basic wifi_basic = basic;
                NotificationUtils.showAllBandDisableTipsDialog(this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showSaveDialog();
                        isCloseWiFi = true;
                        ssid_24G = wifi_basic.getWifiDetail(0).getSsid();
                        ssid_5G = wifi_basic.getWifiDetailCount() > 1 ? wifi_basic.getWifiDetail(1).getSsid() : ssid_24G;
                        ssid = ssid_24G;
                        pwd = wifi_basic.getWifiDetail(0).getPasswd();
                        presenter.saveWifiSettings(wifi_basic);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            } else {
                showSaveDialog();
                isCloseWiFi = false;
                ssid_24G = basic.getWifiDetail(0).getSsid();
                ssid_5G = basic.getWifiDetailCount() > 1 ? basic.getWifiDetail(1).getSsid() : ssid_24G;
                // The phone should rejoin a band that stays on. For example with 2.4 GHz off and 5
                // GHz on over two details, ssid is the 5 GHz name and pwd comes from detail 1.
                ssid = switch24gBtn.isChecked() ? ssid_24G : ssid_5G;
                pwd = basic.getWifiDetail(basic.getWifiDetailCount() > 1 && !switch24gBtn.isChecked() ? 1 : 0).getPasswd();
                presenter.saveWifiSettings(basic);
            }

        } else {
            // Blend-capable router. There is no unchanged check here, so every valid save sends a
            // request.
            UcMWifi.proto_wifi_detail wifi_24, wifi_5 = null;
            UcMWifi.proto_wifi_basic basic = null;

            int hide24g = hide24gBtn.isChecked() ? 1 : 0;
            String ssid24 = m24GPrefix + ssid24gEt.getText().toString();
            String pwd24 = pwd24gEt.getText().toString();
            int enable24 = switch24gBtn.isChecked() ? 1 : 0;
            int hide5g = 0;
            String ssid5 = null;
            String pwd5 = null;
            int enable5 = 0;
            // While blended, the 5 GHz band takes every 2.4 GHz value, including its encryption
            // position, which stays stored in encrypt5gId afterwards.
            if (isDualFrequency) {
                ssid5 = ssid24;
                pwd5 = pwd24;
                enable5 = enable24;
                hide5g = hide24g;
                encrypt5gId = encryptId;
            } else {
                hide5g = hide5gBtn.isChecked() ? 1 : 0;
                ssid5 = m5GPrefix + ssid5gEt.getText().toString();
                pwd5 = pwd5gEt.getText().toString();
                enable5 = switch5gBtn.isChecked() ? 1 : 0;
            }
            if (TextUtils.isEmpty(m24GPrefix)) {
                int[] nameId = {R.string.wifi_set_24g_name};
                String[] parma = {ssid24};
                if (!DetectedDataValidation.VerifyEmptyField(getApplicationContext(), nameId, parma)) {
                    return;
                }
            }
            if (!DetectedDataValidation.VerifySSID(ssid24, 32)) {
                CustomToast.ShowCustomToast(getString(R.string.ssid_invalid_add_num, new Object[]{32}));
                return;
            }
            if (encryptId != 0 && !DetectedDataValidation.VerifySSIDPwd(pwd24)) {
                CustomToast.ShowCustomToast(R.string.error_invalid_wifi_pwd_tip);
                return;
            }
            if (encryptId > 0 && pwd24.isEmpty()) {
                CustomToast.ShowCustomToast(getString(R.string.wifi_settings_tip_password_no_empty_24));
                return;
            }
            // These checks run on the mirrored values too, so with blending they repeat the 2.4
            // GHz results.
            if (mWifiInfo.wifiDetail.length == 2) {
                if ("".equals(m5GPrefix)) {
                    int[] nameId = {R.string.wifi_set_50g_name};
                    String[] parma = {ssid5};
                    if (!DetectedDataValidation.VerifyEmptyField(getApplicationContext(), nameId, parma)) {
                        return;
                    }
                }
                if (!DetectedDataValidation.VerifySSID(ssid5, 32)) {
                    CustomToast.ShowCustomToast(getString(R.string.ssid_invalid_add_num, new Object[]{32}));
                    return;
                }
                if (encrypt5gId != 0 && !DetectedDataValidation.VerifySSIDPwd(pwd5)) {
                    CustomToast.ShowCustomToast(R.string.error_invalid_wifi_pwd_tip);
                    return;
                }
                if (encrypt5gId > 0 && pwd5.isEmpty()) {
                    CustomToast.ShowCustomToast(getString(R.string.wifi_setting_tip_password_no_empty_5g));
                    return;
                }
            }
            if (encryptId == 0 && mWifiInfo.wifiDetail.length > 2) {
                pwd24 = "";
            }
            wifi_24 = UcMWifi.proto_wifi_detail.newBuilder().setType(UcMWifi.WIFI_TYPE.WIFI_2G).setSsid(ssid24).setPasswd(pwd24).setSsidHide(hide24g).build();
            if (isEncrypt) {
                if (encryptId != -1) {
                    wifi_24 = wifi_24.toBuilder().setSec(encryptOp.get(encryptId)).build();
                }else{
                    wifi_24 = wifi_24.toBuilder().setSec(mWifiInfo.wifiDetail[0].sec).build();
                }
            }
            if (mWifiInfo.wifiDetail[0].enable != -100) {
                wifi_24 = wifi_24.toBuilder().setEnable(enable24).build();
                isModify |= enable24 == 1 ? true:false;
            }
            if (mWifiInfo.wifiDetail.length == 2) {
                // At position 0 the 5 GHz password is emptied unless the stored 5 GHz security
                // string is exactly WPA2-PSK or WPA/WPA2-PSK, compared with case.
                if (encrypt5gId == 0 && !(mWifiInfo.wifiDetail[1].sec.equals("WPA2-PSK") || mWifiInfo.wifiDetail[1].sec.equals("WPA/WPA2-PSK"))) {
                    pwd5 = "";
                }
                wifi_5 = UcMWifi.proto_wifi_detail.newBuilder().setType(UcMWifi.WIFI_TYPE.WIFI_5G).setSsid(ssid5).setPasswd(pwd5).setSsidHide(hide5g).build();
                if (isEncrypt) {
                    if (encrypt5gId != -1) {
                        wifi_5 = wifi_5.toBuilder().setSec(encryptOp.get(encrypt5gId)).build();
                    } else {
                        wifi_5 = wifi_5.toBuilder().setSec(mWifiInfo.wifiDetail[1].sec).build();
                    }
                }
                if (mWifiInfo.wifiDetail[1].enable != -100) {
                    // Unlike the branch above, isModify is not updated from the 5 GHz state here.
                    wifi_5 = wifi_5.toBuilder().setEnable(enable5).build();
                }
                // The blend flag is sent in both shapes of the request so the router learns the
                // toggle state.
                basic = UcMWifi.proto_wifi_basic.newBuilder()
                        .setDoubleBandBlend(isDualFrequency)
                        .addWifiDetail(wifi_24)
                        .addWifiDetail(wifi_5)
                        .build();
            } else {
                basic = UcMWifi.proto_wifi_basic.newBuilder()
                        .setDoubleBandBlend(isDualFrequency)
                        .addWifiDetail(wifi_24)
                        .build();
            }
            // Blending makes the names equal by design, so the same-name confirmation is asked
            // only when not blending.
            if (TextUtils.equals(ssid24, ssid5) && !isDualFrequency) {
                final UcMWifi.proto_wifi_basic wifi_basic = basic;
                NotificationUtils.showWifiSsidIsSame(this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showSaveDialog();

                        isCloseWiFi = false;
                        ssid_24G = wifi_basic.getWifiDetail(0).getSsid();
                        ssid_5G = ssid_24G;
                        ssid = ssid_24G;
                        pwd = wifi_basic.getWifiDetail(0).getPasswd();
                        presenter.saveWifiSettings(wifi_basic);
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
            } else if (!switch24gBtn.isChecked() && !switch5gBtn.isChecked() && !(mWifiInfo.wifiDetail[0].enable == -100)) {
                final UcMWifi.proto_wifi_basic wifi_basic = basic;
                NotificationUtils.showAllBandDisableTipsDialog(this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showSaveDialog();

                        isCloseWiFi = true;
                        ssid_24G = wifi_basic.getWifiDetail(0).getSsid();
                        ssid_5G = wifi_basic.getWifiDetailCount() > 1 ? wifi_basic.getWifiDetail(1).getSsid() : ssid_24G;
                        ssid = ssid_24G;
                        pwd = wifi_basic.getWifiDetail(0).getPasswd();
                        presenter.saveWifiSettings(wifi_basic);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            } else {
                showSaveDialog();

                isCloseWiFi = false;
                ssid_24G = basic.getWifiDetail(0).getSsid();
                ssid_5G = basic.getWifiDetailCount() > 1 ? basic.getWifiDetail(1).getSsid() : ssid_24G;
                ssid = switch24gBtn.isChecked() ? ssid_24G : ssid_5G;
                pwd = basic.getWifiDetail(basic.getWifiDetailCount() > 1 && !switch24gBtn.isChecked() ? 1 : 0).getPasswd();
                presenter.saveWifiSettings(basic);
            }
        }
    }


    @Override
    public void showLoadingDialog() {
        // The flag is set just before the check, so the dialog shows whenever the activity is
        // alive, a dialog exists and it is not already showing.
        isShowLoading = true;
        if (!isFinishing() && mLoadingDialog != null && !mLoadingDialog.isShowing() && isShowLoading) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void showSaveDialog() {
        // Guarded so a finishing activity or an already visible dialog is left alone.
        if (!isFinishing() && mSaveDialog != null && !mSaveDialog.isShowing()){
            mSaveDialog.show();
        }
    }

    @Override
    public void saveWifiSettings(ArrayList<String> ssids, ArrayList<String> ssidPwds) {
        // After an all-bands-off save there is no network to rejoin, so only success is reported.
        if (isCloseWiFi) {
            hideSaveingDialog();
            CustomToast.ShowCustomToast(R.string.common_save_success);
            return;
        }

        mWiFiUtil = new WiFiUtil(mContext);
        // A scan is started before adding the network so the reconnect step can find the new name.
        mWiFiUtil.startScan();

        // The phone rejoins the first network the router kept (2.4 GHz), the others are tried after it.
        if (!ssids.isEmpty()) {
            String pwd = ssidPwds.get(0);
            mWiFiUtil.addNetWork(mWiFiUtil.createWifiInfo(ssids.get(0), pwd, pwd.length() > 0 ? 3 : 1));
        }
        // 重连wifi
        mWiFiUtil.reconnectWiFiAsync(ssids, ssidPwds, new WiFiUtil.ReconnectListener() {
            @Override
            public void success() {
                hideSaveingDialog();
                CustomToast.ShowCustomToast(R.string.common_save_success);
            }

            @Override
            public void failure(int code) {
                hideSaveingDialog();
                if (-1 == code) {
                    CustomToast.ShowCustomToast(R.string.common_save_success);
                    showDialogWiFi();
                } else {
                    showBreakDialog();
                }
            }
        });
    }

    /**
     * Tells the user which network to join by hand and opens the system Wi-Fi screen from its
     * connect button.
     */
    private void showBreakDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ms_dialog_break_connect, null);

        TextView mTvDialogName = view.findViewById(R.id.tv_dialog_name);
        if (mTvDialogName != null) {
            // Only an unblended router with two switches can name the two bands separately: just
            // the band left on, or both as 2.4 / 5 when both or neither are on. Every other case
            // names the 2.4 GHz network.
            if ((hasDualFrequency && !isDualFrequency)) {
                if (switch24gBtn.isChecked() && !switch5gBtn.isChecked()) {
                    mTvDialogName.setText(ssid_24G);
                } else if (!switch24gBtn.isChecked() && switch5gBtn.isChecked()) {
                    mTvDialogName.setText(ssid_5G);
                } else {
                    mTvDialogName.setText(ssid_24G + " / " + ssid_5G);
                }
            } else {
                mTvDialogName.setText(ssid_24G);
            }
        }

        mBreak = DialogPlus.newDialog(mContext)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setContentHolder(new ViewHolder(view))
                .setContentBackgroundResource(R.drawable.ms_down_load_bg)
                .setMargin(Utils.dip2px(mContext, 38), 0, Utils.dip2px(mContext, 38), 0)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.btn_dialog_connect) {
                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                            dialog.dismiss();
                        }
                    }
                })
                .create();
        // mBreak holds whichever break dialog was shown last.
        mBreak.show();
    }

    private void showDialogWiFi() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ms_dialog_break_connect_wifi, null);

        TextView mTvWifiSSID = view.findViewById(R.id.tv_wifi_ssid);
        TextView mTvWifiPwd = view.findViewById(R.id.tv_wifi_pwd);
        mTvWifiSSID.setText(getString(R.string.mesh_setting_wifi_dialog_ssid_foramt,ssid_24G));
        // The password shown is the current text of the 2.4 GHz box, not the recorded pwd field.
        mTvWifiPwd.setText(getString(R.string.mesh_setting_wifi_dialog_pwd_format,pwd24gEt.getText()));

        mBreak = DialogPlus.newDialog(mContext)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setContentHolder(new ViewHolder(view))
                .setContentBackgroundResource(R.drawable.ms_down_load_bg)
                .setMargin(Utils.dip2px(mContext, 38), 0, Utils.dip2px(mContext, 38), 0)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.btn_dialog_connect) {
                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                            dialog.dismiss();
                        }
                    }
                })
                .create();
        mBreak.show();
    }

    /**
     * Merges the saved request into mWifiInfo by position, so detail i of the request must exist
     * in wifiDetail. Enable and hide stay as before when absent; name, password and security are
     * always overwritten. The form is then refilled through handleWifiInfo, making the saved state
     * the next baseline.
     */
    @Override
    public void refeshWifiInfo(UcMWifi.proto_wifi_basic info) {
        int size = info.getWifiDetailCount();
        UcMWifi.proto_wifi_detail wifiDetail;
        for (int i = 0; i < size; i++) {
            wifiDetail = info.getWifiDetail(i);
            if (wifiDetail.hasEnable()) {
                mWifiInfo.wifiDetail[i].enable = info.getWifiDetail(i).getEnable();
            }
            mWifiInfo.wifiDetail[i].ssid = info.getWifiDetail(i).getSsid();
            mWifiInfo.wifiDetail[i].passwd = info.getWifiDetail(i).getPasswd();
            mWifiInfo.wifiDetail[i].sec = info.getWifiDetail(i).getSec();
            if (wifiDetail.hasSsidHide()) {
                mWifiInfo.wifiDetail[i].sside_hide = info.getWifiDetail(i).getSsidHide();
            }
            // The blend flag is copied once per band detail; every pass writes the same value, and
            // with no details it is not copied.
            if (info.hasDoubleBandBlend()) {
                mWifiInfo.isDoubleBandBlend = info.getDoubleBandBlend();
            }
        }
        handleWifiInfo(mWifiInfo);
    }

    /**
     * Switches the form between blended and per-band layouts. It needs mWifiInfo when not blended,
     * so it is only reached after settings have loaded.
     */
    private void refreshLayout() {
        LogUtil.i(TAG, "refreshLayout" + isDualFrequency);
        if (isDualFrequency) {
            switch24gLayout.setVisibility(View.GONE);
            switch5gLayout.setVisibility(View.GONE);
            settings24gLayout.setVisibility(View.VISIBLE);
            // These setChecked calls fire onCheckedChanged, which shows the 2.4 GHz settings block
            // and hides the 5 GHz one, leaving one set of fields for both bands.
            switch24gBtn.setChecked(true);
            switch5gBtn.setChecked(false);
            dividingLine.setVisibility(View.GONE);

        } else {
            switch24gLayout.setVisibility(View.VISIBLE);
            switch5gLayout.setVisibility(View.VISIBLE);
            // Unblending restores each switch from the stored state, treating -100 as on.
            switch24gBtn.setChecked(mWifiInfo.wifiDetail[0].enable == 1 || mWifiInfo.wifiDetail[0].enable == -100);
            if (mWifiInfo.wifiDetail.length == 2) {
                switch5gBtn.setChecked(mWifiInfo.wifiDetail[1].enable == 1 || mWifiInfo.wifiDetail[0].enable == -100);
            }
            dividingLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEncryModeDialog(final int layoutId) {

        // The dialog marks the chosen band's current position, which may be -1 and then marks
        // nothing.
        int idWhich = layoutId == R.id.wifi_settings_layout_24g_encrypt ? encryptId : encrypt5gId;
        final EncryptAdapter adapter = new EncryptAdapter(encryptType, idWhich);

        View header = LayoutInflater.from(this).inflate(R.layout.layout_headerview_chooseday, null);
        TextView tvTitle = header.findViewById(R.id.dialog_tv_header);
        tvTitle.setText(R.string.router_toolbox_wifi_sec_title);

        mEncryptModeDialog = DialogPlus.newDialog(this)
                .setAdapter(adapter)
                .setHeader(header)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        // Positions of -1 are ignored and leave the dialog open.
                        LogUtil.e("position", position + "dada");
                        if (position != -1) {
                            if (layoutId == R.id.wifi_settings_layout_24g_encrypt) {
                                encryptId = position;
                                encrypt24gTv.setText(encryptType[encryptId]);
                                // The password row hides only when the chosen label equals
                                // encryptArrays[0] ignoring case, which is a label check and not
                                // the position check save uses.
                                boolean isHide = encryptArrays[0].equalsIgnoreCase(encryptType[encryptId]) ? true : false;
                                pwd24gLayout.setVisibility(isHide ? View.GONE : View.VISIBLE);
                            } else {
                                encrypt5gId = position;
                                encrypt5gTv.setText(encryptType[encrypt5gId]);

                                boolean isHide = encryptArrays[0].equalsIgnoreCase(encryptType[encrypt5gId]) ? true : false;
                                pwd5gLayout.setVisibility(isHide ? View.GONE : View.VISIBLE);
                            }
                            // The dialog is dismissed and the reference cleared so the next open
                            // builds a fresh one.
                            if (null != mEncryptModeDialog && mEncryptModeDialog.isShowing()) {
                                mEncryptModeDialog.dismiss();
                            }
                            mEncryptModeDialog = null;
                        }
                    }
                })
                .create();
        mEncryptModeDialog.show();
    }

    @Override
    public void hideSaveingDialog() {
        hideSaveDialog();
    }

    @Override
    public void setPresenter(WifiSettingsContract.Presenter persenter) {

    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    @Override
    protected void onDestroy() {
        // The save dialog is closed before the base class tears down so it is not left showing on
        // a destroyed activity.
        hideSaveingDialog();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The keyboard is closed before leaving so it does not stay open over the previous screen.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.onBackPressed();
    }

    /**
     * Lists encryption labels and puts a check mark on the row at checkPosition; a null array
     * gives an empty list.
     */
    class EncryptAdapter extends BaseAdapter {
        private String[] encrypt;
        private int checkPosition;

        public EncryptAdapter(String[] str, int checkPosition) {
            this.encrypt = str;
            this.checkPosition = checkPosition;
        }

        @Override
        public int getCount() {
            return encrypt == null ? 0 : encrypt.length;
        }

        @Override
        public Object getItem(int position) {
            return encrypt == null ? null : encrypt[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inside this adapter ViewHolder means the nested class below, which shadows the
            // DialogPlus ViewHolder imported for the dialogs.
            ViewHolder viewHolder;
            if (convertView == null) {
                // Rows are inflated once and reused through the tag; only the text and check mark
                // are updated per position.
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_encrypt_mode, null);
                viewHolder.mEncryptTv = convertView.findViewById(R.id.encrypt_tv);
                viewHolder.doneIv = convertView.findViewById(R.id.encrypt_iv_choose);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.mEncryptTv.setText(encrypt[position]);
            // Exactly the row at checkPosition shows the mark; a checkPosition of -1 marks no row.
            viewHolder.doneIv.setVisibility((position == checkPosition) ? View.VISIBLE : View.GONE);
            return convertView;
        }

        public class ViewHolder {
            TextView mEncryptTv;
            ImageView doneIv;
        }

    }

}
