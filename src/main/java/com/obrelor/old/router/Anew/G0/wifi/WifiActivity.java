/*
 * Loads the connected device's wireless configuration through the presenter, picks an editing form
 * from what the reply contains, and sends the edited settings back as a Wlan.WlanCfgAll.
 * getSuccess hands the reply to initWifiLayout, which shows the dual-band form (merged or split)
 * when the reply carries the double-band-blend field, a name, password and channel form when it
 * carries channel entries, and a single name and password form otherwise. Toggle and text
 * callbacks keep the mode flags and the save buttons' enabled state current. Save paths check
 * names, may ask for confirmation, then call presenter.setWlanCfg behind the isCanClick guard. On
 * a local link, saveSuccess later rejoins the network under the new name through WiFiUtil and ends
 * in a popup or a dialog.
 */
package com.obrelor.old.router.Anew.G0.wifi;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.ShareImgUtil;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.util.WiFiUtil;
import com.obrelor.old.router.util.permission.PermissionUtil;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.protocal.body.Protocal1901Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wlan;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as the view for WifiPresenter: results come back through getSuccess, getFaild, saveSuccess
 * and saveFailed, while ButterKnife routes clicks, toggle changes and text edits to the annotated
 * handlers below.
 */
public class WifiActivity extends BaseActivity<WifiContract.wifiPrsenter> implements View.OnClickListener, WifiContract.wifiView {


    @BindView(R.id.tlb_24g_btn)
    ToggleButton tlb24gBtn;
    @BindView(R.id.wifi_24g_content_layout)
    LinearLayout wifi24gContentLayout;
    @BindView(R.id.tlb_5g_btn)
    ToggleButton tlb5gBtn;
    @BindView(R.id.wifi_5g_content_layout)
    LinearLayout wifi5gContentLayout;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.btn_add)
    ImageButton btnAdd;
    @BindView(R.id.wifi5g_switch_layout)
    LinearLayout wifi5gSwitchLayout;
    @BindView(R.id.wifi24g_switch_layout)
    LinearLayout wifi24gSwitchLayout;
    /**
     * Single name and password form; it also serves as the merged dual-band form, where
     * btnWiFiSave is hidden and tvSave does the saving.
     */
    @BindView(R.id.old_wifi_layout)
    LinearLayout oldWifiLayout;
    @BindView(R.id.mesh_setting_wifi_ssid)
    CleanableEditText mWifiSsid;
    @BindView(R.id.mesh_setting_wifi_pwd)
    DisplayPasswordEditText mWifiPwd;
    @BindView(R.id.mesh_setting_wifi_share)
    Button btnWiFiSave;
    @BindView(R.id.mesh_wifi_24g_ssid)
    CleanableEditText meshWifi24gSsid;
    @BindView(R.id.mesh_wifi_24g_pwd)
    DisplayPasswordEditText meshWifi24gPwd;
    @BindView(R.id.mesh_wifi_5g_ssid)
    CleanableEditText meshWifi5gSsid;
    @BindView(R.id.mesh_wifi_5g_pwd)
    DisplayPasswordEditText meshWifi5gPwd;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Split dual-band form with one switch, name and password per band, shown only when the bands
     * are not merged.
     */
    @BindView(R.id.new_wifi_layout)
    LinearLayout newWifiLayout;
    @BindView(R.id.dual_frequency_layout)
    LinearLayout dualFrequencyLayout;
    @BindView(R.id.tlb_dual_btn)
    ToggleButton tlbDualBtn;
    @BindView(R.id.tv_tips)
    TextView tvDualTips;
    /**
     * Name, password and channel form, shown instead of the other two when the reply has channel
     * entries but no double-band field.
     */
    @BindView(R.id.channel_layout)
    LinearLayout channelLayout;
    @BindView(R.id.channel_wifi_ssid_et)
    CleanableEditText channelSSIDEt;
    @BindView(R.id.channel_wifi_pwd_et)
    DisplayPasswordEditText channelPWDET;
    @BindView(R.id.tv_24g_channel)
    TextView tv24GChannel;
    @BindView(R.id.tv_5g_channel)
    TextView tv5GChannel;
    @BindView(R.id.layout_24g)
    RelativeLayout layout24G;
    @BindView(R.id.layout_5g)
    RelativeLayout layout5G;
    /**
     * Read once in initValues; when true while the bands are merged, initWifiLayout disables the
     * merge toggle so the user cannot split them.
     */
    private boolean isOpenHighModel;
    /**
     * Set in initWifiLayout when the reply has channel entries and no double-band field; from then
     * on validation, enablement and saving use the channel form.
     */
    private boolean isChannelFunction = false;
    /**
     * Filled lazily by initChannelList from resource arrays; a picker's selected index maps
     * straight into these lists.
     */
    private List<String> channel2GList,channel5GList;
    private WiFiUtil mWiFi;
    /**
     * Per-band names and passwords; in split mode a disabled band keeps its last loaded values, so
     * submitDualData resends them unchanged.
     */
    private String mWifi24GName = "";
    private String mWifi24GPass = "";
    private String mWifi5GName = "";
    private String mWifi5GPass = "";
    /**
     * Name and password of the merged or single form, also used by sharing, reconnection and the
     * dialogs; set when data loads and refreshed before saves.
     */
    private String ssidWifi = "";
    private String passwordWifi = "";
    /**
     * Name picked by connectAsync for rejoining; showDialogWiFi displays it.
     */
    private String mReconnectName = "";
    /**
     * Resubmission guard: cleared when a save is sent, set again in saveSuccess or saveFailed, so
     * at most one save is in flight.
     */
    private boolean isCanClick;
    /**
     * True when the link type is local, so a save will drop the phone's connection; assigned only
     * in initWiFiLayoutValues, so it stays false when the reply has no wlan entries.
     */
    private boolean isLocal;
    /**
     * Merged-band flag; true until the reply or the toggle says otherwise.
     */
    private boolean isDualFrequencyOpen = true;
    private boolean is24GWiFiOpen = false;
    private boolean is5GWiFiOpen = false;
    /**
     * True when the reply carries the double-band-blend field at all, whatever its value.
     */
    private boolean isHaveDual = false;
    /**
     * Entries 0 and 1 of the reply's wlan list; the 5G one stays null when the list has a single
     * entry.
     */
    private Wlan.WlanCfg mWlanCfg24g;
    private Wlan.WlanCfg mWlanCfg5g;
    private List<Wlan.ChannelCfg> channelCfgList;
    /**
     * Compared with the result of mWiFi.getWiFiGHz() in connectAsync to decide which band's name
     * to rejoin.
     */
    private final int WIFI_24G = 0;
    private final int WIFI_5G = 1;

    /**
     * Request code for the storage permissions asked before sharing; onRequestPermissionsResult
     * starts sharing when it sees this code.
     */
    private final int FILE_REQUEST_CODE =  201;
    private DialogPlus mBreak;
    /**
     * Stays -1 until connectAsync reads the phone's current band in split mode.
     */
    private int mWiFiGHz = -1;
    /**
     * Starts empty, so submitData and submitWirelessChannelData send no wlan entries if no reply
     * has arrived; initWifiLayout replaces it with the reply's list.
     */
    private List<Wlan.WlanCfg> mWlanList = new ArrayList<>();
    /**
     * Confirmation dialogs are built on first use and reused afterwards.
     */
    private DialogPlus mDialog;
    private Protocal1901Parser protocal1901Parser;
    private DialogPlus mWarningDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi);
        ButterKnife.bind(this);
        // initValues starts the asynchronous fetch; the form is chosen later in getSuccess or
        // getFaild.
        initValues();
        // Location permissions are requested only on a local link.
        if(NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK){
            requestLocationPermissions();
        }
    }

    private void initValues() {
        headerTitle.setText(R.string.mesh_wifi_setting);
        btnBack.setVisibility(View.VISIBLE);
        btnAdd.setImageResource(R.mipmap.ic_share_icon);
        isCanClick = true;
        // Name fields get the value 32 and password fields 63 for their change listeners; every
        // password field also gets filterPw and the default typeface.
        mWifiSsid.addTextChangedListener(new Utils.EditChangedListener(32));
        mWifiPwd.addTextChangedListener(new Utils.EditChangedListener(63));
        mWifiPwd.setTypeface(Typeface.DEFAULT);
        mWifiPwd.setFilters(new InputFilter[]{filterPw});
        meshWifi24gSsid.addTextChangedListener(new Utils.EditChangedListener(32));
        meshWifi24gPwd.addTextChangedListener(new Utils.EditChangedListener(63));
        meshWifi24gPwd.setTypeface(Typeface.DEFAULT);
        meshWifi24gPwd.setFilters(new InputFilter[]{filterPw});
        meshWifi5gSsid.addTextChangedListener(new Utils.EditChangedListener(32));
        meshWifi5gPwd.addTextChangedListener(new Utils.EditChangedListener(63));
        meshWifi5gPwd.setTypeface(Typeface.DEFAULT);
        meshWifi5gPwd.setFilters(new InputFilter[]{filterPw});

        // Starts a scan up front, so results may be ready by the time a reconnect is needed.
        mWiFi = new WiFiUtil(this);
        mWiFi.startScan();
        // The loading dialog stays up until getSuccess or getFaild hides it.
        showLoadingDialog();
        // Must be read before the reply arrives, because initWifiLayout checks it when it sets up
        // the merge toggle.
        isOpenHighModel = NetWorkUtils.getInstence().isHighModeOpen();
        presenter.getWlanCfg();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initPresenter() {
        presenter = new WifiPresenter(this);
    }

    @OnCheckedChanged({R.id.tlb_24g_btn, R.id.tlb_5g_btn, R.id.tlb_dual_btn})
    public void onCheckedChanged(CompoundButton buttonView, boolean isCheck) {
        // Each switch updates its flag and shows or hides the matching fields; the merge toggle
        // swaps between the merged form (oldWifiLayout saved by tvSave) and the split form.
        switch (buttonView.getId()) {
            case R.id.tlb_24g_btn:
                is24GWiFiOpen = isCheck;
                wifi24gContentLayout.setVisibility(!isCheck ? View.GONE : View.VISIBLE);
                break;
            case R.id.tlb_5g_btn:
                is5GWiFiOpen = isCheck;
                wifi5gContentLayout.setVisibility(!isCheck ? View.GONE : View.VISIBLE);
                break;
            case R.id.tlb_dual_btn:
                isDualFrequencyOpen = isCheck;
                oldWifiLayout.setVisibility(isDualFrequencyOpen ? View.VISIBLE : View.GONE);
                newWifiLayout.setVisibility(isDualFrequencyOpen ? View.GONE : View.VISIBLE);
                btnWiFiSave.setVisibility(isDualFrequencyOpen?View.GONE:View.VISIBLE);
                tvSave.setVisibility(View.VISIBLE);
                // Sharing is offered only in the plain single form, so the share button is hidden
                // once the dual-band toggle is in use.
                btnAdd.setVisibility(View.GONE);
                break;

        }
        // Any switch change can alter which fields are required, so save enablement is evaluated
        // again.
        isBtnEnable();
    }



    @OnTextChanged(value = {R.id.channel_wifi_ssid_et,R.id.channel_wifi_pwd_et,
            R.id.mesh_wifi_24g_ssid, R.id.mesh_wifi_24g_pwd,
            R.id.mesh_wifi_5g_ssid, R.id.mesh_wifi_5g_pwd,
            R.id.mesh_setting_wifi_pwd, R.id.mesh_setting_wifi_ssid}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        // Runs after every edit in any of the eight watched fields, so the save buttons always
        // follow the current text.
        isBtnEnable();
    }

    /**
     * Decides whether saving is allowed, using the same rule in every form: a name is required and
     * the password must be empty or at least 8 characters. For example, password "abc" (3
     * characters) disables saving, while an empty password enables it. In split mode each enabled
     * band is checked; with both bands off the flag stays true and submitDualData rejects the save
     * with a toast instead.
     */
    private void isBtnEnable(){
        // This local flag only drives button state; the field with the same name is the submit
        // guard.
        boolean isCanClick = true;
        if (isHaveDual && !isDualFrequencyOpen) {
            if (is24GWiFiOpen && !is5GWiFiOpen) {
                if (!TextUtils.isEmpty(meshWifi24gSsid.getText())) {
                    isCanClick = TextUtils.isEmpty(meshWifi24gPwd.getText()) || meshWifi24gPwd.getText().toString().length() >= 8;
                } else {
                    isCanClick = false;
                }
            } else if (!is24GWiFiOpen && is5GWiFiOpen) {
                if (!TextUtils.isEmpty(meshWifi5gSsid.getText())) {
                    isCanClick = TextUtils.isEmpty(meshWifi5gPwd.getText()) || meshWifi5gPwd.getText().toString().length() >= 8;
                } else {
                    isCanClick = false;
                }
            } else if (is24GWiFiOpen && is5GWiFiOpen) {
                if (!TextUtils.isEmpty(meshWifi24gSsid.getText()) && !TextUtils.isEmpty(meshWifi5gSsid.getText())) {
                    isCanClick = (TextUtils.isEmpty(meshWifi24gPwd.getText()) || meshWifi24gPwd.getText().toString().length() >= 8)
                            && (TextUtils.isEmpty(meshWifi5gPwd.getText()) || meshWifi5gPwd.getText().toString().length() >= 8);
                } else {
                    isCanClick = false;
                }
            }
        } else {
            // Outside split mode the channel form or the single form is checked, depending on
            // isChannelFunction.
            if(isChannelFunction){
                if (!TextUtils.isEmpty(channelSSIDEt.getText().toString())) {
                    isCanClick = TextUtils.isEmpty(channelPWDET.getText().toString()) || channelPWDET.getText().toString().length() >= 8;
                } else {
                    isCanClick = false;
                }
            }else {

                if (!TextUtils.isEmpty(mWifiSsid.getText().toString())) {
                    isCanClick = TextUtils.isEmpty(mWifiPwd.getText().toString()) || mWifiPwd.getText().toString().length() >= 8;
                } else {
                    isCanClick = false;
                }
            }
        }
        // Both save controls share one state; only one of them is visible in any form.
        btnWiFiSave.setEnabled(isCanClick);
        tvSave.setEnabled(isCanClick);
        tvSave.setTextColor(isCanClick?getResources().getColor(R.color.mesh_btn_save_color):getResources().getColor(R.color.mesh_btn_save_disabled_color));

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    @OnClick({R.id.btn_add, R.id.btn_back, R.id.mesh_setting_wifi_share, R.id.tv_save,R.id.layout_24g,R.id.layout_5g})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            // Shares straight away when write storage is already granted; otherwise it asks first,
            // and chooseSysShare runs from onRequestPermissionsResult.
            case R.id.btn_add:
                String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE};
                if (!PermissionUtil.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (Build.VERSION.SDK_INT >= 23) requestPermissions(permissions, FILE_REQUEST_CODE);
                } else {
                    chooseSysShare();
                }
                break;
            case R.id.layout_24g:
                show24GChannelChoice();
                break;
            case R.id.layout_5g:
                show5GChannelChoice();
                break;
            case R.id.mesh_setting_wifi_share:
                hideSofe();
                // The fields are refreshed before validation because validateStartSSID checks
                // ssidWifi in the non-dual, non-channel case.
                ssidWifi = mWifiSsid.getText().toString();
                passwordWifi = mWifiPwd.getText().toString();
                if (!validateStartSSID()){
                    return;
                }
                // On a local link the user first confirms that the connection will drop;
                // showSavedDialog then performs the save.
                if (isLocal) {
                    showSavedDialog();
                }else {
                    submitData();
                }
                break;
            case R.id.tv_save:
                hideSofe();
                if (!validateStartSSID()){
                    return;
                }
                // Split mode with the 5G switch off, on a device whose plugin language is "zh",
                // goes through show5GWarning first; confirming there resumes the same routing as
                // the else branch.
                if (isHaveDual && !isDualFrequencyOpen && !tlb5gBtn.isChecked() && Utils.getLanguageForPlugin().equals("zh")) {
                    show5GWarning();
                } else {
                    if (isLocal){
                        showSavedDialog();
                    }else {
                        // Remote saves go straight to the builder for the current form.
                        if (isChannelFunction){
                            submitWirelessChannelData();
                        }else {
                            submitDualData();
                        }
                    }
                }
                break;
        }

    }

    /**
     * Rejects a name that begins with a space, for example " Home", with a toast and returns
     * false. In dual mode it first copies the current field text into the per-band names: the
     * merged field goes into both, while in split mode only enabled bands are refreshed, so a
     * disabled band is checked with its loaded name. In channel mode it checks the channel name
     * field, and otherwise ssidWifi, which the caller must fill beforehand.
     */
    private boolean validateStartSSID() {
        if (isHaveDual){
            if (isDualFrequencyOpen) {
                ssidWifi = mWifiSsid.getText().toString();
                mWifi24GName = ssidWifi;
                mWifi5GName = ssidWifi;
            }else{
                if (is24GWiFiOpen){
                    mWifi24GName = meshWifi24gSsid.getText().toString();
                }
                if (is5GWiFiOpen){
                    mWifi5GName = meshWifi5gSsid.getText().toString();
                }
            }
            if (mWifi24GName.startsWith(" ")||mWifi5GName.startsWith(" ")){
                CustomToast.ShowCustomToast(R.string.mesh_setting_wifi_start_blank_tips);
                return false;
            }
        }else{
            if (isChannelFunction){
                if (channelSSIDEt.getText().toString().startsWith(" ")){
                    CustomToast.ShowCustomToast(R.string.mesh_setting_wifi_start_blank_tips);
                    return false;
                }
            }else{
                if (ssidWifi.startsWith(" ")){
                    CustomToast.ShowCustomToast(R.string.mesh_setting_wifi_start_blank_tips);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Fills both channel lists from resources only once, keyed on the 2.4G list being empty.
     */
    private void initChannelList(){
        if (channel2GList==null||channel2GList.size() == 0){
            channel2GList = new ArrayList<>();
            channel5GList = new ArrayList<>();
            channel2GList.addAll(Arrays.asList(getResources().getStringArray(R.array.wireless_24g_channel)));
            channel5GList.addAll(Arrays.asList(getResources().getStringArray(R.array.wireless_5g_channel)));
        }
    }

    /**
     * The picker's callback writes the entry at the selected index into the 2.4G channel label,
     * which submitWirelessChannelData later parses as the channel number.
     */
    private void show24GChannelChoice(){
        OptionsPickerView pickerView = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> tv24GChannel.setText(channel2GList.get(options1)))
                .setCancelText(getString(R.string.common_cancel))
                .setSubmitText(getString(R.string.common_ok))
                .setCancelColor(0xff007aff)
                .setSubmitColor(0xffd0021b)
                .setContentTextSize(15)
                .setLineSpacingMultiplier(2f)
                .setTextColorCenter(0xff262628)
                .setTitleBgColor(0xffeff0f4)
                .build();
        pickerView.setPicker(channel2GList);
        pickerView.show();
    }

    /**
     * Same picker for 5G, writing into the 5G label from channel5GList.
     */
    private void show5GChannelChoice(){
        OptionsPickerView pickerView = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> tv5GChannel.setText(channel5GList.get(options1)))
                .setCancelText(getString(R.string.common_cancel))
                .setSubmitText(getString(R.string.common_ok))
                .setCancelColor(0xff007aff)
                .setSubmitColor(0xffd0021b)
                .setContentTextSize(15)
                .setLineSpacingMultiplier(2f)
                .setTextColorCenter(0xff262628)
                .setTitleBgColor(0xffeff0f4)
                .build();
        pickerView.setPicker(channel5GList);
        pickerView.show();
    }

    /**
     * 调用系统共享功能
     */
    private void chooseSysShare() {
        // Shares the current ssidWifi and passwordWifi, so the content matches the last loaded or
        // saved values rather than unsaved edits.
        String content = getString(R.string.mesh_setting_wifi_share_content, ssidWifi, passwordWifi);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        Uri uri = ShareImgUtil.ChangeViewToImg(mContext, content);
        LogUtil.i(TAG, "uri=" + uri);
        // When ShareImgUtil cannot render an image Uri, the same text is shared as plain text
        // instead.
        if (uri == null) {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.mesh_setting_wifi_share_content, ssidWifi, passwordWifi));
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/*");
        }
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }

    /**
     * 所有频段使用相同的名称和密码提交数据
     */
    private void submitData() {
        List<Wlan.WlanCfg> wlanCfgList = new ArrayList<>();
        Wlan.WlanCfg wlanCfg;
        // Each loaded entry is copied with mergeFrom, so band, enable state and other fields are
        // kept and only the name and password change.
        for (int i = 0; i < mWlanList.size(); i++) {
            wlanCfg = Wlan.WlanCfg.newBuilder().mergeFrom(mWlanList.get(i)).setSsid(ssidWifi).setPasswd(passwordWifi).build();
            wlanCfgList.add(wlanCfg);
        }
        // The timestamp is the current time in milliseconds; setFromApp marks the message as
        // coming from the app.
        Wlan.WlanCfgAll wlanCfgAll = Wlan.WlanCfgAll.newBuilder().addAllWlan(wlanCfgList).setFromApp(true).setTimestamp(System.currentTimeMillis()).build();
        // The message is built before the guard, but it is sent only when no other save is
        // pending; the saving popup is skipped if the activity is finishing.
        if (isCanClick) {
            isCanClick = false;
            presenter.setWlanCfg(wlanCfgAll);
            if (!isFinishing()) PopUtil.showSavePop(mContext, R.string.common_saving);
        }
    }

    /**
     * 按双频合一开关状态提交各频段数据
     */
    private void submitDualData() {
        // With both bands switched off in split mode nothing is sent and a toast is shown.
        if (isHaveDual && !isDualFrequencyOpen && !is5GWiFiOpen && !is24GWiFiOpen) {
            CustomToast.ShowCustomToast("不能同时关闭所有频段WiFi");
            return;
        }
        // Merged mode copies one name and password to both bands; split mode refreshes only the
        // enabled bands and keeps the stored values for a disabled one.
        if (isDualFrequencyOpen) {
            ssidWifi = mWifiSsid.getText().toString();
            passwordWifi = mWifiPwd.getText().toString();
            mWifi24GName = ssidWifi;
            mWifi5GName = ssidWifi;
            mWifi24GPass = passwordWifi;
            mWifi5GPass = passwordWifi;
        }else {
            if (is24GWiFiOpen) {
                mWifi24GName = meshWifi24gSsid.getText().toString();
                mWifi24GPass = meshWifi24gPwd.getText().toString();
            }
            if (is5GWiFiOpen) {
                mWifi5GName = meshWifi5gSsid.getText().toString();
                mWifi5GPass = meshWifi5gPwd.getText().toString();
            }
        }
        // Always sends exactly two entries, 2.4G then 5G, each carrying its switch state. The band
        // comes from the loaded entry when there is one, otherwise from the MESH_WIFI_2G or
        // MESH_WIFI_5G default.
        final Wlan.WlanCfg wlanCfg24g, wlanCfg5g;
        wlanCfg24g = Wlan.WlanCfg.newBuilder()
                .setSsid(mWifi24GName)
                .setEnable(is24GWiFiOpen)
                .setPasswd(mWifi24GPass)
                .setBand(mWlanCfg24g != null ? mWlanCfg24g.getBand() : Wlan.MESH_WIFI_TYPE.MESH_WIFI_2G)
                .build();
        wlanCfg5g = Wlan.WlanCfg.newBuilder()
                .setSsid(mWifi5GName)
                .setEnable(is5GWiFiOpen)
                .setPasswd(mWifi5GPass)
                .setBand(mWlanCfg5g != null ? mWlanCfg5g.getBand() : Wlan.MESH_WIFI_TYPE.MESH_WIFI_5G)
                .build();
        List<Wlan.WlanCfg> wlanCfgList = new ArrayList<Wlan.WlanCfg>();
        wlanCfgList.add(wlanCfg24g);
        wlanCfgList.add(wlanCfg5g);
        Wlan.WlanCfgAll wlanCfgAll = Wlan.WlanCfgAll.newBuilder()
                .addAllWlan(wlanCfgList)
                .setFromApp(true)
                .setDoubleBandBlend(isDualFrequencyOpen)
                .setTimestamp(System.currentTimeMillis())
                .build();
        if (isCanClick) {
            isCanClick = false;
            presenter.setWlanCfg(wlanCfgAll);
            if (!isFinishing()) PopUtil.showSavePop(mContext, R.string.common_saving);
        }
    }

    /**
     * 提交无线名称、密码及2.4G/5G信道
     */
    private void submitWirelessChannelData() {
        List<Wlan.WlanCfg> wlanCfgList = new ArrayList<>();
        String ssid = channelSSIDEt.getText().toString();
        String password = channelPWDET.getText().toString();
        // Stored in the shared fields so that reconnection and the dialogs use the name and
        // password that were just submitted.
        ssidWifi = ssid;
        passwordWifi = password;
        for (int i = 0; i < mWlanList.size(); i++) {
            wlanCfgList.add(Wlan.WlanCfg.newBuilder().mergeFrom(mWlanList.get(i)).setSsid(ssid).setPasswd(password).build());
        }
        List<Wlan.ChannelCfg> channelList = new ArrayList<>();
        // The channel labels must hold decimal integers, or Integer.parseInt throws
        // NumberFormatException; they are filled from the reply or from the resource arrays. The
        // 2.4G label is sent with frequency 0 and the 5G label with frequency 1.
        Wlan.ChannelCfg channel24g = Wlan.ChannelCfg.newBuilder()
                .setChannel(Integer.parseInt(tv24GChannel.getText().toString()))
                .setFrequency(0)
                .build();
        Wlan.ChannelCfg channel5g = Wlan.ChannelCfg.newBuilder()
                .setChannel(Integer.parseInt(tv5GChannel.getText().toString()))
                .setFrequency(1)
                .build();
        channelList.add(channel24g);
        channelList.add(channel5g);
        Wlan.WlanCfgAll wlanCfgAll = Wlan.WlanCfgAll.newBuilder()
                .addAllWlan(wlanCfgList)
                .setFromApp(true)
                .addAllChannels(channelList)
                .setTimestamp(System.currentTimeMillis())
                .build();
        if (isCanClick) {
            isCanClick = false;
            presenter.setWlanCfg(wlanCfgAll);
            if (!isFinishing()) PopUtil.showSavePop(mContext, R.string.common_saving);
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before leaving so it does not stay open over the previous screen.
        hideSofe();
        super.onBackPressed();
    }

    /**
     * Does nothing when no view holds focus, since there is then no window token to hide the
     * keyboard from.
     */
    private void hideSofe() {
        // Check if no view has focus:
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Builds the confirmation dialog once and reuses it. Cancel only dismisses it; confirm
     * dismisses it and, after 500 ms on the main thread, runs the same local-or-remote save
     * routing as the tv_save click.
     */
    private void show5GWarning() {
        if (mWarningDialog == null) {
            View warning = LayoutInflater.from(mContext).inflate(R.layout.ms_dialog_bottom_selecte, null);
            TextView tvTitle = ((TextView) warning.findViewById(R.id.dialog_title));
            tvTitle.setText("关闭5G WiFi，会影响MESH组网，确认是否关闭");
            ((TextView) warning.findViewById(R.id.tv_confirm)).setText(R.string.common_modify_confirm);
            mWarningDialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(warning))
                    .setOnClickListener(new OnClickListener() {
                        @SuppressLint({"ShowToast", "NonConstantResourceId"})
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            switch (view.getId()) {
                                case R.id.tv_cancel:
                                    dialog.dismiss();
                                    break;
                                case R.id.tv_confirm:
                                    dialog.dismiss();
                                    // Observable.timer emits on a background scheduler, so
                                    // observeOn moves the save, which touches views, back to the
                                    // main thread.
                                    Observable.timer(500, TimeUnit.MILLISECONDS)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Action1<Long>() {
                                                @Override
                                                public void call(Long aLong) {
                                                    if (isLocal){
                                                        showSavedDialog();
                                                    }else {
                                                        if (isChannelFunction){
                                                            submitWirelessChannelData();
                                                        }else {
                                                            submitDualData();
                                                        }
                                                    }
                                                }
                                            });
                                    break;
                            }
                        }
                    })
                    .create();
        }
        mWarningDialog.show();
    }

    /**
     * Warns that saving will drop the local connection. Confirm waits 500 ms on the main thread,
     * then saves with submitDualData whenever the dual-band field exists, otherwise with the
     * channel or the single-form builder.
     */
    private void showSavedDialog() {
        if (mDialog == null) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.ms_dialog_bottom_selecte, null);
            TextView tvTitle = ((TextView) v.findViewById(R.id.dialog_title));
            tvTitle.setText(R.string.mesh_disconnect_wifi_tip);
            ((TextView) v.findViewById(R.id.tv_confirm)).setText(R.string.common_modify_confirm);
            mDialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(v))
                    .setOnClickListener(new OnClickListener() {
                        @SuppressLint({"ShowToast", "NonConstantResourceId"})
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            switch (view.getId()) {
                                case R.id.tv_cancel:
                                    dialog.dismiss();
                                    break;
                                case R.id.tv_confirm:
                                    dialog.dismiss();
                                    Observable.timer(500, TimeUnit.MILLISECONDS)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Action1<Long>() {
                                                @Override
                                                public void call(Long aLong) {
                                                    if(isHaveDual){
                                                        submitDualData();
                                                    }else {
                                                        if(isChannelFunction){
                                                            submitWirelessChannelData();
                                                        }else {
                                                            submitData();
                                                        }
                                                    }
                                                }
                                            });
                                    break;
                            }
                        }
                    })
                    .create();
        }
        mDialog.show();
    }
    /**
     * Chooses the form from the reply. A null reply or an empty wlan list gives the single form.
     * The dual-band field, when present, selects the dual form and its toggle state; otherwise
     * channel entries select the channel form. The dual and channel results are also stored in
     * NetWorkUtils.
     */
    private void initWifiLayout(Wlan.WlanCfgAll wlanCfgAll) {
        if (wlanCfgAll != null) {
            channelCfgList = wlanCfgAll.getChannelsList();
            isHaveDual = wlanCfgAll.hasDoubleBandBlend();
            mWlanList = wlanCfgAll.getWlanList();
            if (mWlanList != null && !mWlanList.isEmpty()) {
                // Entry 0 is taken as 2.4G and entry 1 as 5G; with a single entry the 5G config
                // stays null and the 5G switch starts off.
                if (mWlanList.size() >= 2) {
                    mWlanCfg24g = mWlanList.get(0);
                    mWlanCfg5g = mWlanList.get(1);
                }else {
                    mWlanCfg24g = mWlanList.get(0);
                }
                initWiFiLayoutValues(mWlanCfg24g, mWlanCfg5g);
            }else{
                showOldWiFiLayout();
            }
            dualFrequencyLayout.setVisibility(isHaveDual ? View.VISIBLE : View.GONE);
            NetWorkUtils.getInstence().setHasDual(isHaveDual);
            if (isHaveDual) {
                // Scanning needs fine location; permission request code 0 is matched in
                // onRequestPermissionsResult, which starts the scan once it is granted.
                if (!PermissionUtil.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    if (Build.VERSION.SDK_INT >= 23)
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
                } else {
                    mWiFi.startScanAndScanResults();
                }
                // The merge flag must be set before showNewWiFiLayout, which picks the merged or
                // split form from it; setChecked may also fire onCheckedChanged, which applies the
                // same form.
                isDualFrequencyOpen = wlanCfgAll.getDoubleBandBlend();
                showNewWiFiLayout();
                tlbDualBtn.setChecked(isDualFrequencyOpen);
                NetWorkUtils.getInstence().setIsCloseDual(!isDualFrequencyOpen);
                // With high mode on and the bands merged, the toggle is locked so the bands cannot
                // be split.
                if (isOpenHighModel && isDualFrequencyOpen) {
                    tlbDualBtn.setEnabled(false);
                } else {
                    tlbDualBtn.setEnabled(true);
                }
            }else{
                if (channelCfgList!= null && channelCfgList.size() > 0){
                    LogUtil.i("skyHuang", "channelCfgList"+ channelCfgList.size());
                    isChannelFunction = true;
                    initChannelList();

                    // showChannelLayout reads channel entries 0 and 1 and mWlanCfg24g, so it
                    // relies on two channel entries and a non-empty wlan list.
                    showChannelLayout();
                }else {
                    showOldWiFiLayout();
                }
            }
        } else showOldWiFiLayout();
    }

    /**
     * Fills both dual-band forms from the loaded entries. When the 5G name equals the 2.4G name,
     * for example both "Home", the 5G field shows "Home_5G" so a split would produce distinct
     * names. With no 5G entry, 5G starts off with the derived name and the 2.4G password.
     */
    private void initWiFiLayoutValues(Wlan.WlanCfg mCfg24g, Wlan.WlanCfg mCfg5g) {
        is24GWiFiOpen = mCfg24g.getEnable();
        mWifi24GName = mCfg24g.getSsid();
        mWifi24GPass = mCfg24g.getPasswd();
        ssidWifi = mWifi24GName;
        passwordWifi = mWifi24GPass;
        if (mCfg5g != null) {
            is5GWiFiOpen = mCfg5g.getEnable();
            mWifi5GName = mCfg5g.getSsid();
            if (mWifi5GName.equals(mWifi24GName)) {
                mWifi5GName = mWifi24GName + "_5G";
            }
            mWifi5GPass = mCfg5g.getPasswd();
        } else {
            is5GWiFiOpen = false;
            mWifi5GName = mWifi24GName + "_5G";
            mWifi5GPass = mWifi24GPass;
        }
        tlb24gBtn.setChecked(is24GWiFiOpen);
        meshWifi24gSsid.setText(TextUtils.isEmpty(mWifi24GName) ? "" : mWifi24GName);
        meshWifi24gPwd.setText(TextUtils.isEmpty(mWifi24GPass) ? "" : mWifi24GPass);
        wifi24gContentLayout.setVisibility(is24GWiFiOpen ? View.VISIBLE : View.GONE);

        tlb5gBtn.setChecked(is5GWiFiOpen);
        meshWifi5gSsid.setText(TextUtils.isEmpty(mWifi5GName) ? "" : mWifi5GName);
        meshWifi5gPwd.setText(TextUtils.isEmpty(mWifi5GPass) ? "" : mWifi5GPass);
        wifi5gContentLayout.setVisibility(is5GWiFiOpen ? View.VISIBLE : View.GONE);

        // The merged form shows the 2.4G values, and isLocal is fixed here for the later save
        // paths.
        mWifiSsid.setText(TextUtils.isEmpty(mWifi24GName) ? "" : mWifi24GName);
        mWifiPwd.setText(TextUtils.isEmpty(mWifi24GPass) ? "" : mWifi24GPass);
        isLocal = NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK;
    }

    /**
     * Shows the channel form filled from the 2.4G entry and the first two channel entries, with
     * tvSave as the only save control.
     */
    private void showChannelLayout() {
        channelSSIDEt.setText(mWlanCfg24g.getSsid());
        channelPWDET.setText(mWlanCfg24g.getPasswd());
        tv24GChannel.setText(String.valueOf(channelCfgList.get(0).getChannel()));
        tv5GChannel.setText(String.valueOf(channelCfgList.get(1).getChannel()));
        channelLayout.setVisibility(View.VISIBLE);
        tvSave.setVisibility(View.VISIBLE);
        btnAdd.setVisibility(View.GONE);
        oldWifiLayout.setVisibility(View.GONE);
        newWifiLayout.setVisibility(View.GONE);
    }

    /**
     * 显示老版本Wi-Fi布局
     */
    private void showOldWiFiLayout() {
        btnAdd.setVisibility(View.VISIBLE);
        tvSave.setVisibility(View.GONE);
        oldWifiLayout.setVisibility(View.VISIBLE);
        newWifiLayout.setVisibility(View.GONE);
        channelLayout.setVisibility(View.GONE);
    }

    /**
     * Dual-band form: merged shows oldWifiLayout without its share-and-save button; split shows
     * newWifiLayout. Both save through tvSave.
     */
    private void showNewWiFiLayout() {
        btnAdd.setVisibility(View.GONE);
        tvSave.setVisibility(View.VISIBLE);
        channelLayout.setVisibility(View.GONE);
        if (isDualFrequencyOpen){
            oldWifiLayout.setVisibility(View.VISIBLE);
            newWifiLayout.setVisibility(View.GONE);
            btnWiFiSave.setVisibility(View.GONE);
        }else{
            oldWifiLayout.setVisibility(View.GONE);
            newWifiLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Waits 5500 ms, then rejoins the network. In split mode it reads the phone's current band: 5G
     * rejoins mWifi5GName with its password, 2.4G rejoins mWifi24GName. Every other case,
     * including merged mode and an unknown band, rejoins ssidWifi with passwordWifi. The chosen
     * name is stored in NetWorkUtils and reported to mReconnectListener.
     */
    private void connectAsync() {

        Observable.timer(5500,TimeUnit.MILLISECONDS).subscribe(aLong -> {
            if (!isDualFrequencyOpen) mWiFiGHz = mWiFi.getWiFiGHz();
            mWiFi.startScan();

            String reconnectPass = passwordWifi;
            if (!isDualFrequencyOpen && mWiFiGHz == WIFI_5G) {
                mWiFi.addNetWork(mWiFi.createWifiInfo(mWifi5GName, mWifi5GPass, 3));
                mReconnectName = mWifi5GName;
                reconnectPass = mWifi5GPass;
                LogUtil.i(TAG, "------5g reconnect wifi = " + mWifi5GName);
            } else if (!isDualFrequencyOpen && mWiFiGHz == WIFI_24G) {
                mWiFi.addNetWork(mWiFi.createWifiInfo(mWifi24GName, mWifi24GPass, 3));
                mReconnectName = mWifi24GName;
                reconnectPass = mWifi24GPass;
                LogUtil.i(TAG, "------24g reconnect wifi = " + mWifi24GName);
            } else {
                mWiFi.addNetWork(mWiFi.createWifiInfo(ssidWifi, passwordWifi, 3));
                mReconnectName = ssidWifi;
                LogUtil.i(TAG, "------reconnect wifi = " + ssidWifi);
            }
            NetWorkUtils.getInstence().setmSsid(mReconnectName);
            // The password list carries the password that belongs to the name chosen above.
            mWiFi.reconnectWiFiAsync(Collections.singletonList(mReconnectName), Collections.singletonList(reconnectPass), mReconnectListener);

        });
    }

    /**
     * Success shows the connected message after 1500 ms. Failure code -1 reports the save as
     * successful and, after 500 ms, shows showDialogWiFi with the credentials; any other code
     * shows showBreakDialog.
     */
    private WiFiUtil.ReconnectListener mReconnectListener = new WiFiUtil.ReconnectListener() {
        @Override
        public void success() {
            Observable.timer(1500, TimeUnit.MILLISECONDS).subscribe(aLong -> PopUtil.hideSavePop(true, R.string.common_connect_successfully));
        }
        @Override
        public void failure(int errCode) {
            PopUtil.hideSavePop();
            if (-1 == errCode) {
                PopUtil.changPopContent(true, R.string.common_save_successfully);
                Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> showDialogWiFi());
            } else {
                Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> showBreakDialog());
            }
        }
    };

    @Override
    public void getSuccess(Protocal1901Parser protocal1901Parser) {
        // The parser is kept even when finishing, but the views are only touched while the
        // activity is alive.
        this.protocal1901Parser = protocal1901Parser;
        if (!isFinishing()) {
            hideLoadingDialog();
            initWifiLayout(this.protocal1901Parser.getWlanCfgAll());
        }
    }

    @Override
    public void getFaild(int respCode) {
        if (!isFinishing()) {
            hideLoadingDialog();
            // A failed fetch falls back to the single form, leaving mWlanList empty.
            showOldWiFiLayout();
        }
    }

    @Override
    public void saveSuccess() {
        // The guard is released before the finishing check, so a later save is always possible.
        isCanClick = true;
        if (!isFinishing()) {
            if (!isLocal) {
                PopUtil.hideSavePop(true, R.string.common_save_successfully);
            } else {
                // Local saves wait before reconnecting: 10000 ms on API 29 and above, 1000 ms
                // below. Below 29 it then shows the saved message and, 1000 ms later, the
                // reconnecting message before connectAsync. Adding the 5500 ms inside
                // connectAsync, the first reconnect attempt starts about 7500 ms after the save on
                // API 28 and about 15500 ms after it on API 29.
                Observable.timer(Build.VERSION.SDK_INT >= 29 ? 10000 : 1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    if (!isFinishing()) {
                        if (Build.VERSION.SDK_INT < 29) {
                            PopUtil.changPopContent(true, R.string.common_save_successfully);
                            Observable.timer(1000, TimeUnit.MILLISECONDS).subscribe(aLong1 -> {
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
    public void saveFailed(int errCode) {
        LogUtil.i(TAG,errCode+"");
        if (!isFinishing()) {
            // Unlike saveSuccess, the guard is reset only while the activity is not finishing; the
            // popup closes with a failure state.
            isCanClick = true;
            PopUtil.hideSavePop(false, R.string.common_connect_successfully);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are only logged; nothing here depends on them.
        LogUtil.d(TAG,String.format("req:%s,res:%s,data:%s",requestCode,resultCode,data));
    }

    /**
     * Builds a new dialog on each call, replacing mBreak, and shows mReconnectName with
     * passwordWifi; in split mode that password may belong to the merged form rather than the band
     * that was rejoined. Its connect button opens the system Wi-Fi settings.
     */
    private void showDialogWiFi() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ms_dialog_break_connect_wifi, null);
        TextView tvName = (TextView) view.findViewById(R.id.tv_wifi_ssid);
        TextView tvPass = (TextView) view.findViewById(R.id.tv_wifi_pwd);
        tvName.setText(getString(R.string.mesh_setting_wifi_dialog_ssid_foramt, mReconnectName));
        tvPass.setText(getString(R.string.mesh_setting_wifi_dialog_pwd_format, passwordWifi));
        mBreak = DialogPlus.newDialog(mContext)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setContentHolder(new ViewHolder(view))
                .setContentBackgroundResource(R.drawable.ms_down_load_bg)
                .setMargin(Utils.dip2px(mContext, 38), 0, Utils.dip2px(mContext, 38), 0)
                .setOnClickListener(new OnClickListener() {
                    @SuppressLint("NonConstantResourceId")
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.btn_dialog_connect:
                                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create();
        mBreak.show();
    }

    /**
     * Builds a new break dialog on each call. The label names the network to rejoin: in split mode
     * with one band on it shows that band's name, with both on it shows both names joined by a
     * separator, and otherwise it shows ssidWifi.
     */
    private void showBreakDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ms_dialog_break_connect, null);
        TextView tvName = (TextView) view.findViewById(R.id.tv_dialog_name);
        if (tvName != null ) {
            if (isHaveDual && !isDualFrequencyOpen) {
                if (is24GWiFiOpen && !is5GWiFiOpen) {
                    tvName.setText(mWifi24GName);
                } else if (!is24GWiFiOpen && is5GWiFiOpen) {
                    tvName.setText(mWifi5GName);
                } else {
                    tvName.setText(mWifi24GName + "或" + mWifi5GName);
                }
            } else {
                tvName.setText(ssidWifi);
            }
        }
        mBreak = DialogPlus.newDialog(mContext)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setContentHolder(new ViewHolder(view))
                .setContentBackgroundResource(R.drawable.ms_down_load_bg)
                .setMargin(Utils.dip2px(mContext, 38), 0, Utils.dip2px(mContext, 38), 0)
                .setOnClickListener(new OnClickListener() {
                    @SuppressLint("NonConstantResourceId")
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.btn_dialog_connect:
                                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create();
        mBreak.show();
    }

    /**
     * Applied to every password field: the inserted text goes through Utils.filterASCII and then
     * has every space removed, and the result replaces the input. Returning the filtered text even
     * when nothing changed means every insert is replaced by the filtered copy.
     */
    InputFilter filterPw = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String content = Utils.filterASCII(source.subSequence(start, end).toString());
            content = content.replace(" ", "");
            return content;
        }
    };

    @Override
    public void setPresenter(WifiContract.wifiPrsenter persenter) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.d(TAG, "获取权限结果");
        // Set when any permission in the batch is denied; with an empty grantResults array it
        // stays false.
        boolean hasPermissionDismiss = false;//有权限没有通过
        for (int grantResult : grantResults) {
            // One denial is enough to skip the scan.
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                hasPermissionDismiss = true;
                break;
            }
        }
        // Sharing proceeds after the storage request whatever the outcome, and chooseSysShare
        // falls back to plain text when no image Uri is produced.
        if(requestCode == FILE_REQUEST_CODE){
            chooseSysShare();
        }
        if (!hasPermissionDismiss) {
            // The scan starts only for the location request (code 0) and only when nothing was
            // denied.
            if (requestCode == 0) mWiFi.startScanAndScanResults();
        }

    }

    @Override
    public void ErrorHandle(int errCode) {

    }

    @Override
    public void toNextActivity(Class activity) {

    }
}
