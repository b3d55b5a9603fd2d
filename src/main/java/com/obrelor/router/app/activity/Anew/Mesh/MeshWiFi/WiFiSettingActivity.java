/*
 * Drives a router Wi-Fi settings screen: it loads the current wireless configuration through the
 * presenter, picks one of three layouts, checks the user's edits and sends a rebuilt
 * Wlan.WlanCfgAll back. onCreate binds the views and calls presenter.getWlanCfg and getMasterDev,
 * and getSuccess passes the reply to initWifiLayout. initWifiLayout shows the per-band layout when
 * the device reports dual-band blending, the channel layout when it reports channel entries
 * instead, and otherwise the single shared-SSID layout. A save runs from onClick through
 * validateStartSSID, the optional password-complexity and 5G-warning checks and, on a local link,
 * a confirmation dialog, and ends in submitData, submitDualData or submitWirelessChannelData.
 * isCanClick blocks a second submit until saveSuccess or saveFailed, and on a local link
 * saveSuccess waits and then rejoins the network through connectAsync.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshWiFi;

import com.obrelor.old.router.Anew.Mesh.MeshWiFi.WiFiSettingContract;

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
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.router.app.activity.Anew.Mesh.MeshUtils.ShareImgUtil;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.util.WiFiUtil;
import com.obrelor.router.app.util.permission.PermissionUtil;
import com.obrelor.router.app.view.CleanableEditText;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.app.view.DisplayPasswordEditText;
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

/*
 * 无线设置界面默认为旧版本
 * */
public class WiFiSettingActivity extends BaseActivity<WiFiSettingContract.wifiSettingPresenter>
        implements View.OnClickListener, WiFiSettingContract.wifiSettingView {

    @BindView(R.id.btn_back)
    ImageButton btnBack;

    @BindView(R.id.header_title)
    TextView headerTitle;

    @BindView(R.id.btn_add)
    ImageButton btnAdd;

    /**
     * Single-SSID fields of the old layout, used when bands are blended and also when the device
     * reports neither blending nor channel entries.
     */
    @BindView(R.id.mesh_setting_wifi_ssid)
    CleanableEditText mWifiSsid;

    @BindView(R.id.mesh_setting_wifi_pwd)
    DisplayPasswordEditText mWifiPwd;

    /**
     * Save button inside the old layout; its clicks go to the mesh_setting_wifi_share case, whose
     * submitData writes this one SSID and password into every wlan entry.
     */
    @BindView(R.id.mesh_setting_wifi_share)
    Button btnWiFiSave;

    /**
     * Help panel for the stricter password rule, made visible through showHelpInfo whenever
     * isPH_CEN is set.
     */
    @BindView(R.id.mesh_ph_strong_pwd_help)
    LinearLayout layout_ph_help_info;
//2g无线按钮开关
    @BindView(R.id.tlb_24g_btn)
    ToggleButton tlb24gBtn;

    //5g无线按钮开关
    @BindView(R.id.tlb_5g_btn)
    ToggleButton tlb5gBtn;
//双频合一按钮开关
    @BindView(R.id.tlb_dual_btn)
    ToggleButton tlbDualBtn;

    @BindView(R.id.wifi5g_switch_layout)
    LinearLayout wifi5gSwitchLayout;

    @BindView(R.id.wifi24g_switch_layout)
    LinearLayout wifi24gSwitchLayout;

    /**
     * Each per-band content block is visible only while its band toggle is on, and isBtnEnable
     * checks only the fields of enabled bands.
     */
    @BindView(R.id.wifi_24g_content_layout)
    LinearLayout wifi24gContentLayout;

    @BindView(R.id.mesh_wifi_24g_ssid)
    CleanableEditText meshWifi24gSsid;

    @BindView(R.id.mesh_wifi_24g_pwd)
    DisplayPasswordEditText meshWifi24gPwd;

    @BindView(R.id.wifi_5g_content_layout)
    LinearLayout wifi5gContentLayout;

    @BindView(R.id.mesh_wifi_5g_ssid)
    CleanableEditText meshWifi5gSsid;

    @BindView(R.id.mesh_wifi_5g_pwd)
    DisplayPasswordEditText meshWifi5gPwd;

    @BindView(R.id.dual_frequency_layout)
    LinearLayout dualFrequencyLayout;

    /**
     * The hide-SSID rows stay hidden unless the loaded config carries a hidessid field; rl_hide,
     * the blended-mode row, also needs isHaveDual.
     */
    @BindView(R.id.rl_hide_5g)
    RelativeLayout layoutHide5G;

    @BindView(R.id.rl_hide_24g)
    RelativeLayout layoutHide24G;
    @BindView(R.id.rl_hide)
    RelativeLayout layoutHide;
//2.4g无线隐藏开关
    @BindView(R.id.hide_24g_btn)
    ToggleButton tlbHide24gBtn;
    //5g无线隐藏开关
    @BindView(R.id.hide_5g_btn)
    ToggleButton tlbHide5gBtn;
//双频合一隐藏开关
    @BindView(R.id.hide_btn)
    ToggleButton tlbHideBtn;

    /**
     * Channel layout: one SSID and password shared by all entries, plus one channel label per band
     * that opens a picker.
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
     * new_wifi_layout holds the per-band fields and old_wifi_layout holds the shared fields;
     * showNewWiFiLayout and the dual toggle swap between them.
     */
    @BindView(R.id.new_wifi_layout)
    LinearLayout newWifiLayout;

    @BindView(R.id.old_wifi_layout)
    LinearLayout oldWifiLayout;

    @BindView(R.id.tv_tips)
    TextView tvDualTips;

    /**
     * tvSave is the header save action used by the new and channel layouts, while btnAdd shows the
     * share icon only in the old layout.
     */
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Wi-Fi helper used by connectAsync to scan, add the saved network and reconnect after a local
     * save.
     */
    private WiFiUtil mWiFi;
    /**
     * Submit guard: set true in initValues, cleared when a submit method sends a config, and set
     * true again by saveSuccess or saveFailed.
     */
    private boolean isCanClick;
    private DialogPlus mBreak;
    /**
     * Channel picker options, loaded once from string arrays by initChannelList.
     */
    private List<String> channel2GList;
    private List<String> channel5GList;

    /**
     * Set only when the device has no blending field but does report channel entries; it then
     * selects the channel branch in validation, button state and saving.
     */
    private boolean isChannelFunction = false;

    /**
     * Working copies of each band's values; submitDualData reads the fields only for bands
     * switched on, so a switched-off band is sent with its last loaded name and password.
     */
    private String mWifi24GName = "";
    private String mWifi24GPass = "";
    private String mWifi5GName = "";
    private String mWifi5GPass = "";
    /**
     * Shared SSID and password of the old layout, also used by chooseSysShare and connectAsync;
     * connectAsync may overwrite passwordWifi with one band's password.
     */
    private String ssidWifi = "";
    private String passwordWifi = "";
    /**
     * Name of the network connectAsync rejoins, shown again by showDialogWiFi if reconnecting
     * fails.
     */
    private String mReconnectName = "";
    private DialogPlus mDialog;
    private DialogPlus mWarningDialog;
    private Protocal1901Parser protocal1901Parser;
    private List<Wlan.ChannelCfg> channelCfgList;
    /**
     * Starts true and is replaced by the device value only when isHaveDual, so devices without
     * blending follow the shared-SSID paths.
     */
    private boolean isDualFrequencyOpen = true;
    private boolean is24GWiFiOpen = false;
    private boolean is5GWiFiOpen = false;
    /**
     * Assigned only in initWiFiLayoutValues, so it stays false when no wlan entries were read and
     * saves then skip the confirmation dialog and reconnect.
     */
    private boolean isLocal;
    private String mSoftVer = "";
    private boolean isOpenHighModel;
    /**
     * Whether the device reported the double-band-blend field; it gates the per-band layout, the
     * dual toggle and the dual submit path.
     */
    private boolean isHaveDual = false;

    /**
     * WIFI_24G and WIFI_5G are compared with mWiFi.getWiFiGHz() in connectAsync; mWiFiGHz starts
     * at WIFI_UNKNOWEN, which matches neither band.
     */
    private final int WIFI_24G = 0;
    private final int WIFI_5G = 1;
    private final int WIFI_UNKNOWEN = -1;
    /**
     * Request code that ties the storage permission request to onRequestPermissionsResult.
     */
    private final int FILE_REQUEST_CODE = 201;
    private int mWiFiGHz = -1;
    /**
     * Order matters: index 0 is treated as the 2.4 GHz entry and index 1 as the 5 GHz entry, and
     * submitDualData writes them back in the same order.
     */
    private List<Wlan.WlanCfg> mWlanList = new ArrayList<>();
    private Wlan.WlanCfg mWlanCfg24g;
    private Wlan.WlanCfg mWlanCfg5g;
    /**
     * Record whether each band's loaded config had a hidessid field; submitDualData sets hidessid
     * only for bands where this is true.
     */
    private boolean hasHide24 = false;
    private boolean hasHide5 = false;
    /**
     * Turns on the password-complexity checks before saving; set through setPH_Sign or directly
     * from getMeshSoftVer.
     */
    private boolean isPH_CEN = false;

    /**
     * Android calls filter for every edit; returning non-null replaces the inserted range
     * source[start, end) with the returned text, so typed or pasted text is passed through
     * Utils.filterASCII and then stripped of every space, while text already in dest is untouched.
     */
    InputFilter filterPw=new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return Utils.filterASCII(source.subSequence(start, end).toString()).replace(" ","");
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and bind must come before initValues,
        // which uses the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mesh_activity_setting_wifi);
        ButterKnife.bind(this);
        initValues();
    }

    /**
     * Sets up the header and input handling, then starts the two requests whose answers build the
     * rest of the screen.
     */
    private void initValues() {
        headerTitle.setText(R.string.mesh_wifi_setting);
        btnBack.setVisibility(View.VISIBLE);
        btnAdd.setImageResource(R.mipmap.ic_share_icon);
        isCanClick = true;

        // Every SSID field gets a listener built with 32 and every password field one built with
        // 63, the same pair on all three field sets.
        mWifiSsid.addTextChangedListener(new Utils.EditChangedListener(32));
        mWifiPwd.addTextChangedListener(new Utils.EditChangedListener(63));
        mWifiPwd.setTypeface(Typeface.DEFAULT);
        // setFilters replaces the field's whole filter array, so filterPw becomes the only input
        // filter on each password field.
        mWifiPwd.setFilters(new InputFilter[]{filterPw});


        meshWifi24gSsid.addTextChangedListener(new Utils.EditChangedListener(32));
        meshWifi24gPwd.addTextChangedListener(new Utils.EditChangedListener(63));
        meshWifi24gPwd.setTypeface(Typeface.DEFAULT);
        meshWifi24gPwd.setFilters(new InputFilter[]{filterPw});

        meshWifi5gSsid.addTextChangedListener(new Utils.EditChangedListener(32));
        meshWifi5gPwd.addTextChangedListener(new Utils.EditChangedListener(63));
        meshWifi5gPwd.setTypeface(Typeface.DEFAULT);
        meshWifi5gPwd.setFilters(new InputFilter[]{filterPw});


        mWiFi = new WiFiUtil(this);
        // The loading dialog stays up until getSuccess or getFaild hides it.
        showLoadingDialog();
        // Read once here, before the configuration request, because initWifiLayout uses it to lock
        // the dual toggle.
        isOpenHighModel = mApp.isHighModeOpen();
        // Results come back through the view callbacks further down, so nothing below this point
        // in initValues may rely on the loaded config.
        presenter.getWlanCfg();
        presenter.getMasterDev();

    }

    /**
     * Chooses the layout from the reply: blending field present gives the per-band layout, channel
     * entries without blending give the channel layout, anything else gives the old layout; a null
     * reply also falls back to the old layout.
     */
    private void initWifiLayout(Wlan.WlanCfgAll mWlan) {
        if(mWlan!=null){
            channelCfgList = mWlan.getChannelsList();
            isHaveDual = mWlan.hasDoubleBandBlend();
            mWlanList = mWlan.getWlanList();
            // An empty list shows the old layout here, but the blending check below can still
            // switch to the new layout afterwards.
            if(mWlanList==null||mWlanList.isEmpty()){
                showOldWiFiLayout();
            }else {
                // With one entry mWlanCfg5g stays null, and initWiFiLayoutValues then derives the
                // 5G values from the 2.4G ones.
                if(mWlanList.size()>=2){
                    mWlanCfg24g = mWlanList.get(0);
                    mWlanCfg5g = mWlanList.get(1);
                }else {
                    mWlanCfg24g = mWlanList.get(0);
                }
                initWiFiLayoutValues(mWlanCfg24g,mWlanCfg5g);
            }

            // The blend row is shown only for devices that sent the field, and the result is
            // stored in mApp for other screens.
            dualFrequencyLayout.setVisibility(isHaveDual ? View.VISIBLE : View.GONE);
            mApp.setHasDual(isHaveDual);
            if(isHaveDual){
                // The device's blending state decides which of the two inner layouts
                // showNewWiFiLayout reveals, so it must be read first.
                isDualFrequencyOpen = mWlan.getDoubleBandBlend();
                showNewWiFiLayout();
                tlbDualBtn.setChecked(isDualFrequencyOpen);
                mApp.setIsCloseDual(!isDualFrequencyOpen);
                // With isOpenHighModel set and blending on, the toggle is disabled so the user
                // cannot split the bands; in every other case it stays usable.
                if(isOpenHighModel&&isDualFrequencyOpen){
                    tlbDualBtn.setEnabled(false);
                }else {
                    tlbDualBtn.setEnabled(true);
                }
            }else {
                // A channel list with at least one entry switches on the channel path;
                // initChannelList must run before the pickers can be opened.
                if(channelCfgList!=null&&channelCfgList.size()>0){
                    LogUtil.i("skyHuang","channelCfgList"+channelCfgList.size());
                    isChannelFunction =true;
                    initChannelList();
                    showChannelLayout();
                }else{
                    showOldWiFiLayout();
                }
            }

        }else {
            showOldWiFiLayout();
        }
    }

    /**
     * Copies one config pair into the fields and views, both on load and after submitDualData to
     * show what was sent; wlan24g must be non-null, wlan5g may be null.
     */
    private void initWiFiLayoutValues(Wlan.WlanCfg wlan24g, Wlan.WlanCfg wlan5g) {
        is24GWiFiOpen = wlan24g.getEnable();
        mWifi24GName = wlan24g.getSsid();
        mWifi24GPass = wlan24g.getPasswd();

        // The old layout and sharing use the 2.4G values as the shared SSID and password.
        ssidWifi = mWifi24GName;
        passwordWifi = mWifi24GPass;
        // A hidessid value of 1 means the toggle is on; the blended hide toggle mirrors the 2.4G
        // value.
        if(wlan24g.hasHidessid()){
            hasHide24 = true;
            layoutHide24G.setVisibility(View.VISIBLE);
            tlbHide24gBtn.setChecked(wlan24g.getHidessid()==1);
            if(isHaveDual){
                layoutHide.setVisibility(View.VISIBLE);
                tlbHideBtn.setChecked(wlan24g.getHidessid() == 1);
            }
        }

        if(wlan5g!=null){
            is5GWiFiOpen = wlan5g.getEnable();
            mWifi5GName = wlan5g.getSsid();
            // Equal names get a "_5G" suffix so the two bands show distinct names, e.g. "Home" on
            // both becomes "Home" and "Home_5G".
            if(mWifi5GName.equals(mWifi24GName)){
                // Byte length, not character length, is checked: a name of up to 29 bytes plus the
                // 3-byte "_5G" stays within 32 bytes, and a longer one is first cut at the
                // position Utils.editTextFilter gives for 29.
                if(mWifi24GName.getBytes().length > 29){
                    int pos = Utils.editTextFilter(29, mWifi24GName);
                    mWifi5GName = mWifi24GName.substring(0,pos) + "_5G";
                }else {
                    mWifi5GName = mWifi24GName + "_5G";
                }
            }
            mWifi5GPass = wlan5g.getPasswd();
            if(wlan5g.hasHidessid()){
                hasHide5 = true;
                layoutHide5G.setVisibility(View.VISIBLE);
                tlbHide5gBtn.setChecked(wlan5g.getHidessid()==1);
            }
        }else {
            // No 5G entry: 5G is treated as off, named from the 2.4G name plus "_5G" and given the
            // 2.4G password.
            is5GWiFiOpen = false;
            mWifi5GName = mWifi24GName + "_5G";
            mWifi5GPass = mWifi24GPass;
        }
        // setChecked fires onCheckedChanged only when the state actually changes, so the explicit
        // visibility lines cover the unchanged case as well.
        tlb24gBtn.setChecked(is24GWiFiOpen);
        meshWifi24gSsid.setText(TextUtils.isEmpty(mWifi24GName)?"":mWifi24GName);
        meshWifi24gPwd.setText(TextUtils.isEmpty(mWifi24GPass)?"":mWifi24GPass);
        wifi24gContentLayout.setVisibility(is24GWiFiOpen?View.VISIBLE:View.GONE);

        tlb5gBtn.setChecked(is5GWiFiOpen);
        meshWifi5gSsid.setText(TextUtils.isEmpty(mWifi5GName)?"":mWifi5GName);
        meshWifi5gPwd.setText(TextUtils.isEmpty(mWifi5GPass)?"":mWifi5GPass);
        wifi5gContentLayout.setVisibility(is5GWiFiOpen?View.VISIBLE:View.GONE);

        // The shared fields also take the 2.4G values, so switching blending on shows the 2.4G
        // name and password.
        mWifiSsid.setText(TextUtils.isEmpty(mWifi24GName)?"":mWifi24GName);
        mWifiPwd.setText(TextUtils.isEmpty(mWifi24GPass)?"":mWifi24GPass);

        // Decides later whether a save asks for confirmation and rejoins the network afterwards.
        isLocal = NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK;
    }

    /**
     * All entries share the first wlan entry's SSID and password; channel entry 0 fills the 2.4G
     * label and entry 1, if present, the 5G label.
     */
    private void showChannelLayout() {
        channelSSIDEt.setText(mWlanCfg24g.getSsid());
        channelPWDET.setText(mWlanCfg24g.getPasswd());
        tv24GChannel.setText(String.valueOf(channelCfgList.get(0).getChannel()));
        if(channelCfgList.size()>1){
            tv5GChannel.setText(String.valueOf(channelCfgList.get(1).getChannel()));
        }

        // The channel layout saves through the header action, so the share icon and the other two
        // layouts are hidden.
        channelLayout.setVisibility(View.VISIBLE);
        tvSave.setVisibility(View.VISIBLE);
        btnAdd.setVisibility(View.GONE);

        oldWifiLayout.setVisibility(View.GONE);
        newWifiLayout.setVisibility(View.GONE);
    }

    /**
     * Old layout: share icon visible, header save hidden, since this layout saves with its own
     * button.
     */
    private void showOldWiFiLayout() {
        btnAdd.setVisibility(View.VISIBLE);
        tvSave.setVisibility(View.GONE);
        oldWifiLayout.setVisibility(View.VISIBLE);
        newWifiLayout.setVisibility(View.GONE);
        channelLayout.setVisibility(View.GONE);
    }

    /**
     * With blending on, the shared fields are shown but their inner button is hidden because the
     * header action saves instead.
     */
    private void showNewWiFiLayout() {
        btnAdd.setVisibility(View.GONE);
        tvSave.setVisibility(View.VISIBLE);
        channelLayout.setVisibility(View.GONE);
        if(isDualFrequencyOpen){
            oldWifiLayout.setVisibility(View.VISIBLE);
            newWifiLayout.setVisibility(View.GONE);
            btnWiFiSave.setVisibility(View.GONE);
        }else {
            oldWifiLayout.setVisibility(View.GONE);
            newWifiLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new WiFiSettingPresenter(this);
    }

    /**
     * Keeps each band's flag and content visibility in step with its toggle, then re-checks
     * whether saving is allowed.
     */
    @OnCheckedChanged({R.id.tlb_24g_btn,R.id.tlb_5g_btn,R.id.tlb_dual_btn})
    public void onCheckedChanged(CompoundButton buttonView, boolean isCheck) {
        switch (buttonView.getId()){
            case R.id.tlb_24g_btn:
                is24GWiFiOpen = isCheck;
                wifi24gContentLayout.setVisibility(is24GWiFiOpen?View.VISIBLE:View.GONE);
                break;
            case R.id.tlb_5g_btn:
                is5GWiFiOpen = isCheck;
                wifi5gContentLayout.setVisibility(is5GWiFiOpen?View.VISIBLE:View.GONE);
                break;
            case R.id.tlb_dual_btn:
                // Turning blending off swaps to the per-band layout; the header save stays visible
                // and the share icon hidden in both states.
                isDualFrequencyOpen = isCheck;
                oldWifiLayout.setVisibility(isDualFrequencyOpen?View.VISIBLE:View.GONE);
                newWifiLayout.setVisibility(isDualFrequencyOpen?View.GONE:View.VISIBLE);
                btnWiFiSave.setVisibility(isDualFrequencyOpen?View.GONE:View.VISIBLE);
                tvSave.setVisibility(View.VISIBLE);
                btnAdd.setVisibility(View.GONE);
                break;
        }
        isBtnEnable();
    }

    /**
     * Runs after any edit in the eight bound fields so the save controls track the current input.
     */
    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = {R.id.mesh_setting_wifi_ssid,
            R.id.mesh_setting_wifi_pwd, R.id.mesh_wifi_24g_ssid, R.id.mesh_wifi_24g_pwd, R.id.mesh_wifi_5g_ssid,
            R.id.mesh_wifi_5g_pwd, R.id.channel_wifi_ssid_et, R.id.channel_wifi_pwd_et})
    void afterTextChanged(Editable s) {
        isBtnEnable();
    }

    /**
     * A password is accepted when empty or at least 8 characters long, so "abc1234" (7) disables
     * saving while "" or "abcd1234" enables it; an SSID must never be empty.
     */
    private void isBtnEnable() {
        boolean enable =false;
        // In split mode only enabled bands are checked; with both bands off saving is enabled here
        // and submitDualData refuses it instead.
        if(isHaveDual && !isDualFrequencyOpen){
            if(is24GWiFiOpen && !is5GWiFiOpen){
                enable = !TextUtils.isEmpty(meshWifi24gSsid.getText())&&(TextUtils.isEmpty(meshWifi24gPwd.getText())||meshWifi24gPwd.getText().toString().length()>=8);
            }else if(!is24GWiFiOpen && is5GWiFiOpen){
                enable = !TextUtils.isEmpty(meshWifi5gSsid.getText())&&(TextUtils.isEmpty(meshWifi5gPwd.getText())||meshWifi5gPwd.getText().toString().length()>=8);
            }else if(is24GWiFiOpen && is5GWiFiOpen){
                enable = !TextUtils.isEmpty(meshWifi24gSsid.getText())&&!TextUtils.isEmpty(meshWifi5gSsid.getText())
                        &&(TextUtils.isEmpty(meshWifi24gPwd.getText())||meshWifi24gPwd.getText().toString().length()>=8)
                        &&(TextUtils.isEmpty(meshWifi5gPwd.getText())||meshWifi5gPwd.getText().toString().length()>=8);
            }else{
                enable = true;
            }
        }else {
            // Outside split mode the blended and old layouts both use the shared fields, and the
            // channel layout uses its own pair.
            if(isChannelFunction){
                enable = !TextUtils.isEmpty(channelSSIDEt.getText().toString())
                        &&(TextUtils.isEmpty(channelPWDET.getText().toString())||channelPWDET.getText().toString().length()>=8);
            }else {
                enable = !TextUtils.isEmpty(mWifiSsid.getText().toString())
                        &&(TextUtils.isEmpty(mWifiPwd.getText().toString())||mWifiPwd.getText().toString().length()>=8);
            }
        }
        // Both save controls share one state, and the header text color switches between the
        // enabled and disabled colors to show it.
        btnWiFiSave.setEnabled(enable);
        tvSave.setEnabled(enable);
        tvSave.setTextColor(enable?getResources().getColor(R.color.mesh_btn_save_color):getResources().getColor(R.color.mesh_btn_save_disabled_color));
    }

    @Override
    @OnClick({R.id.btn_back, R.id.btn_add,R.id.mesh_setting_wifi_share,R.id.tv_save,R.id.layout_5g, R.id.layout_24g})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_add:
                // Only the write permission is checked, but both storage permissions are
                // requested; onRequestPermissionsResult shares once they are granted.
                String[] neededPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE};
                if (PermissionUtil.hasPermission(mContext,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    chooseSysShare();
                } else {
                    // Below API 23 a missing permission is not requested and the click does
                    // nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(neededPermissions, FILE_REQUEST_CODE);
                    }
                }

                break;
            case R.id.mesh_setting_wifi_share:
                hideSofe();
                // Reads the shared fields first, because validateStartSSID and submitData use
                // ssidWifi and passwordWifi.
                ssidWifi = mWifiSsid.getText().toString();
                passwordWifi = mWifiPwd.getText().toString();
                if(!validateStartSSID()){
                    return;
                }
                // The complexity rule applies only when isPH_CEN is set.
                if (isPH_CEN&&!DetectedDataValidation.isComplexityMatches(passwordWifi)) {
                    CustomToast.ShowCustomToast(R.string.ph_strong_pwd_tips);
                    return;
                }
                // On a local link the change may drop the phone's connection, so showSavedDialog
                // confirms first and submits after.
                if (isLocal) {
                    showSavedDialog();
                } else {
                    submitData();
                }
                break;
            case R.id.tv_save:
                hideSofe();
                if(!validateStartSSID()){
                    return;
                }
                // isSavePwdComplex checks the password field of the active layout, so the rule
                // follows what will be sent.
                if (isPH_CEN && !isSavePwdComplex()) {
                    CustomToast.ShowCustomToast(R.string.ph_strong_pwd_tips);
                    return;
                }
                // Only for a Chinese UI language, split mode with 5G switched off asks for
                // confirmation; the dialog's confirm path then continues the save.
                if(isHaveDual && !isDualFrequencyOpen && !tlb5gBtn.isChecked()&& Utils.getLanguageForPlugin().equals("zh")){
                    show5GWarning();
                    return;
                }
                // Non-local saves go straight to the channel or dual submit; isChannelFunction is
                // never set together with isHaveDual.
                if (isLocal){
                    showSavedDialog();
                }else {
                    if(isChannelFunction){
                        submitWirelessChannelData();
                    }else {
                        submitDualData();
                    }
                }
                break;
            case R.id.layout_24g:
                show24GChannelChoice();
                break;
            case R.id.layout_5g:
                show5GChannelChoice();
                break;
        }
    }

    /**
     * Channel layout checks its own password; split mode requires the rule only for enabled bands,
     * so a disabled band's password is not checked; otherwise the shared password is checked.
     */
    private boolean isSavePwdComplex() {
        if (isChannelFunction) {
            return DetectedDataValidation.isComplexityMatches(channelPWDET.getText().toString());
        }
        if (isHaveDual && !isDualFrequencyOpen) {
            return (!is24GWiFiOpen || DetectedDataValidation.isComplexityMatches(meshWifi24gPwd.getText().toString()))
                    && (!is5GWiFiOpen || DetectedDataValidation.isComplexityMatches(meshWifi5gPwd.getText().toString()));
        }
        return DetectedDataValidation.isComplexityMatches(mWifiPwd.getText().toString());
    }

    /**
     * Side effect: updates mWifi24GName and mWifi5GName from the fields, which submitDualData then
     * reads again.
     */
    private boolean validateStartSSID() {
        if(isHaveDual){
            // Blended mode copies the shared SSID into both band names, so both checks below test
            // the same text.
            if(isDualFrequencyOpen){
                ssidWifi = mWifiSsid.getText().toString();
                mWifi24GName =ssidWifi;
                mWifi5GName =ssidWifi;
            }else{
                if(is24GWiFiOpen){
                    mWifi24GName = meshWifi24gSsid.getText().toString();
                }
                if(is5GWiFiOpen){
                    mWifi5GName = meshWifi5gSsid.getText().toString();
                }
            }

            // A name beginning with a space is rejected, e.g. " Home"; in split mode a disabled
            // band's stored name is still checked.
            if(mWifi24GName.startsWith(" ")||mWifi5GName.startsWith(" ")){
                CustomToast.ShowCustomToast(R.string.mesh_setting_wifi_start_blank_tips);
                return false;
            }

        }else {
            if(isChannelFunction){
                if(channelSSIDEt.getText().toString().startsWith(" ")){
                    CustomToast.ShowCustomToast(R.string.mesh_setting_wifi_start_blank_tips);
                    return false;
                }
            }else {
                if(ssidWifi.startsWith(" ")){
                    CustomToast.ShowCustomToast(R.string.mesh_setting_wifi_start_blank_tips);
                    return false;
                }
            }

        }
        return true;
    }

    /**
     * Fills both lists only once, guarded by the 2.4G list being null or empty.
     */
    private void initChannelList() {
        if (channel2GList == null || channel2GList.size() == 0) {
            channel2GList = new ArrayList<>();
            channel5GList = new ArrayList<>();
            channel2GList.addAll(Arrays.asList(getResources().getStringArray(R.array.wireless_24g_channel)));
            channel5GList.addAll(Arrays.asList(getResources().getStringArray(R.array.wireless_5g_channel)));
        }
    }

    /**
     * The picker passes the selected index as options1, which maps back into channel2GList;
     * submitWirelessChannelData later parses the label with Integer.parseInt, so entries must be
     * numeric strings.
     */
    private void show24GChannelChoice() {
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tv24GChannel.setText(channel2GList.get(options1));
            }
        }).setCancelText(getString(R.string.common_cancel))//取消按钮文字
                .setSubmitColor(0xffd0021b)//确定按钮文字颜色
                .setCancelColor(0xff007aff)//取消按钮文字颜色
                .setSubmitText(getString(R.string.common_ok))//确认按钮文字
                .setContentTextSize(15)//滚轮文字大小
                .setLineSpacingMultiplier(2f)
                .setTextColorCenter(0xff262628)
                .setTitleBgColor(0xffefeff4)//标题背景颜色
                .build();
        optionsPickerView.setPicker(channel2GList);//添加数据源
        optionsPickerView.show();
    }

    /**
     * Same picker as the 2.4G one, fed from channel5GList and writing to the 5G label.
     */
    private void show5GChannelChoice() {
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tv5GChannel.setText(channel5GList.get(options1));
            }
        }).setCancelText(getString(R.string.common_cancel))//取消按钮文字
                .setSubmitColor(0xffd0021b)//确定按钮文字颜色
                .setCancelColor(0xff007aff)//取消按钮文字颜色
                .setSubmitText(getString(R.string.common_ok))//确认按钮文字
                .setContentTextSize(15)//滚轮文字大小
                .setLineSpacingMultiplier(2f)
                .setTextColorCenter(0xff262628)
                .setTitleBgColor(0xffefeff4)//标题背景颜色
                .build();
        optionsPickerView.setPicker(channel5GList);//添加数据源
        optionsPickerView.show();
    }

    /**
     * Shares the current shared SSID and password as an image when ShareImgUtil returns a Uri,
     * otherwise as plain text.
     */
    private void chooseSysShare() {
        String shareContent = getString(R.string.mesh_setting_wifi_share_content, ssidWifi, passwordWifi);
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
        Uri uri = ShareImgUtil.ChangeViewToImg(mContext, shareContent);
        LogUtil.i(TAG, "uri=" + uri);
        if (uri == null) {
            share_intent.setType("text/plain");//设置分享内容的类型
            share_intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.mesh_setting_wifi_share_content, ssidWifi, passwordWifi));//添加分享内容
        } else {
            share_intent.putExtra(Intent.EXTRA_STREAM, uri);
            share_intent.setType("image/*");
        }
        // createChooser makes the system show an app picker every time rather than using a default
        // app.
        share_intent = Intent.createChooser(share_intent, getString(R.string.share));
        startActivity(share_intent);
    }

    /**
     * Sends one config per loaded entry; mergeFrom keeps every field of the loaded entry and only
     * the SSID and password are replaced.
     */
    private void submitData() {
        List<Wlan.WlanCfg> cfgs = new ArrayList<>();
        for(int i=0;i<mWlanList.size();i++){
            cfgs.add(Wlan.WlanCfg.newBuilder()
                    .mergeFrom(mWlanList.get(i))
                    .setSsid(ssidWifi)
                    .setPasswd(passwordWifi)
                    .build()
            );
        }
        // fromApp and the current timestamp are set on every submit path.
        Wlan.WlanCfgAll wlanCfgAll = Wlan.WlanCfgAll.newBuilder()
                .addAllWlan(cfgs)
                .setFromApp(true)
                .setTimestamp(System.currentTimeMillis())
                .build();
        // If a save is still pending, the built message is discarded and nothing is sent.
        if (isCanClick) {
            isCanClick = false;
            presenter.setWlanCfg(wlanCfgAll);
            if (!isFinishing())
                PopUtil.showSavePop(mContext, R.string.common_saving);
        }
    }

    /**
     * Always sends exactly two entries, 2.4G first and 5G second, whatever the number of entries
     * that were loaded.
     */
    private void submitDualData() {
        if(isHaveDual){
            // Split mode with both bands switched off is refused with a toast.
            if(!isDualFrequencyOpen && !is5GWiFiOpen && !is24GWiFiOpen){
                CustomToast.ShowCustomToast("不能同时关闭所有频段WiFi");
                return;
            }
        }

        boolean isHide24GOpen;
        boolean isHide5GOpen;
        // Blended mode gives both bands the shared SSID and password and both hide flags from the
        // single hide toggle.
        if(isDualFrequencyOpen){
            ssidWifi = mWifiSsid.getText().toString();
            passwordWifi = mWifiPwd.getText().toString();
            mWifi24GName = ssidWifi;
            mWifi24GPass = passwordWifi;
            mWifi5GName = ssidWifi;
            mWifi5GPass = passwordWifi;
            isHide24GOpen = tlbHideBtn.isChecked();
            isHide5GOpen = tlbHideBtn.isChecked();
        }else {
            // Only enabled bands take their field values; a disabled band is sent with its stored
            // name and password and enable set to false.
            if(is24GWiFiOpen){
                mWifi24GName = meshWifi24gSsid.getText().toString();
                mWifi24GPass = meshWifi24gPwd.getText().toString();
            }
            if(is5GWiFiOpen){
                mWifi5GName = meshWifi5gSsid.getText().toString();
                mWifi5GPass = meshWifi5gPwd.getText().toString();
            }
            isHide24GOpen = tlbHide24gBtn.isChecked();
            isHide5GOpen = tlbHide5gBtn.isChecked();
        }
        List<Wlan.WlanCfg> cfgs = new ArrayList<>();
        Wlan.WlanCfg wlanCfg24g;
        // hidessid is sent only for bands whose loaded config had it, and the band falls back to
        // MESH_WIFI_2G when nothing was loaded for 2.4G.
        if(hasHide24){
            wlanCfg24g = Wlan.WlanCfg.newBuilder()
                    .setSsid(mWifi24GName)
                    .setEnable(is24GWiFiOpen)
                    .setPasswd(mWifi24GPass)
                    .setHidessid(isHide24GOpen?1:0)
                    .setBand(mWlanCfg24g!=null?mWlanCfg24g.getBand():Wlan.MESH_WIFI_TYPE.MESH_WIFI_2G)
                    .build();
        }else {
            wlanCfg24g= Wlan.WlanCfg.newBuilder()
                    .setSsid(mWifi24GName)
                    .setEnable(is24GWiFiOpen)
                    .setPasswd(mWifi24GPass)
                    .setBand(mWlanCfg24g!=null?mWlanCfg24g.getBand():Wlan.MESH_WIFI_TYPE.MESH_WIFI_2G)
                    .build();
        }


        Wlan.WlanCfg wlanCfg5g;
        // Same rule for 5G: hidessid only when it was loaded, and MESH_WIFI_5G as the band
        // fallback.
        if(hasHide5){
            wlanCfg5g = Wlan.WlanCfg.newBuilder()
                    .setSsid(mWifi5GName)
                    .setEnable(is5GWiFiOpen)
                    .setPasswd(mWifi5GPass)
                    .setHidessid(isHide5GOpen?1:0)
                    .setBand(mWlanCfg5g!=null?mWlanCfg5g.getBand(): Wlan.MESH_WIFI_TYPE.MESH_WIFI_5G)
                    .build();
        }else {
            wlanCfg5g = Wlan.WlanCfg.newBuilder()
                    .setSsid(mWifi5GName)
                    .setEnable(is5GWiFiOpen)
                    .setPasswd(mWifi5GPass)
                    .setBand(mWlanCfg5g!=null?mWlanCfg5g.getBand(): Wlan.MESH_WIFI_TYPE.MESH_WIFI_5G)
                    .build();
        }


        cfgs.add(wlanCfg24g);
        cfgs.add(wlanCfg5g);

        // The blending flag is sent with the entries so the device switches mode together with the
        // new names.
        Wlan.WlanCfgAll wlanCfgAll = Wlan.WlanCfgAll.newBuilder()
                .addAllWlan(cfgs)
                .setFromApp(true)
                .setDoubleBandBlend(isDualFrequencyOpen)
                .setTimestamp(System.currentTimeMillis())
                .build();
        if (isCanClick) {
            isCanClick = false;
            presenter.setWlanCfg(wlanCfgAll);
            // Refreshes the fields from what was sent so the screen matches the device after
            // saving.
            initWiFiLayoutValues(wlanCfg24g,wlanCfg5g);
            // initWiFiLayoutValues renames an equal 5G name, e.g. blended "Home" becomes
            // "Home_5G", so the sent name is restored for connectAsync and showBreakDialog.
            mWifi5GName = wlanCfg5g.getSsid();
            if (!isFinishing())
                PopUtil.showSavePop(mContext, R.string.common_saving);
        }
    }

    /**
     * Applies the channel layout's SSID and password to every loaded entry, keeping their other
     * fields through mergeFrom, and adds one channel entry per band.
     */
    private void submitWirelessChannelData(){
        List<Wlan.WlanCfg> cfgs = new ArrayList<>();
        String ssid = channelSSIDEt.getText().toString();
        String pwd = channelPWDET.getText().toString();
        for(int i=0;i<mWlanList.size();i++){
            cfgs.add(Wlan.WlanCfg.newBuilder()
                    .mergeFrom(mWlanList.get(i))
                    .setSsid(ssid)
                    .setPasswd(pwd)
                    .build()
            );
        }
        List<Wlan.ChannelCfg> channels = new ArrayList<>();
        // Frequency 0 marks the 2.4G channel and 1 the 5G channel, matching the order of
        // channelCfgList; parseInt throws if a label is not a number.
        Wlan.ChannelCfg channelCfg24g = Wlan.ChannelCfg.newBuilder()
                .setChannel(Integer.parseInt(tv24GChannel.getText().toString()))
                .setFrequency(0)
                .build();
        Wlan.ChannelCfg channelCfg5g = Wlan.ChannelCfg.newBuilder()
                .setChannel(Integer.parseInt(tv5GChannel.getText().toString()))
                .setFrequency(1)
                .build();
        channels.add(channelCfg24g);
        channels.add(channelCfg5g);
        Wlan.WlanCfgAll wlanCfgAll = Wlan.WlanCfgAll.newBuilder()
                .addAllWlan(cfgs)
                .setFromApp(true)
                .addAllChannels(channels)
                .setTimestamp(System.currentTimeMillis())
                .build();

        // As in the other submit paths, a pending save blocks sending and the saving popup shows
        // only while the activity is alive.
        if(isCanClick){
            isCanClick = false;
            presenter.setWlanCfg(wlanCfgAll);
            if(!isFinishing())
                PopUtil.showSavePop(mContext, R.string.common_saving);
        }
    }


    @Override
    public void onBackPressed() {
        // Closes the keyboard before the activity leaves the screen.
        hideSofe();
        super.onBackPressed();
    }

    /**
     * Does nothing when no view has focus, since there is then no window token to pass.
     */
    private void hideSofe() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The dialog is built once and reused; confirming waits 500 ms on the main thread and then
     * runs the same local or direct submit as tv_save.
     */
    private void show5GWarning() {
        if(mWarningDialog == null){
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.ms_dialog_bottom_selecte, null);
            ((TextView) contentView.findViewById(R.id.dialog_title)).setText("关闭5G WiFi，会影响MESH组网，确认是否关闭");
            ((TextView) contentView.findViewById(R.id.tv_confirm)).setText(R.string.common_modify_confirm);
            mWarningDialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(contentView))
                    .setOnClickListener(new OnClickListener() {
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
                                                    if (isLocal) {
                                                        showSavedDialog();
                                                    }else {
                                                        if(isChannelFunction){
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
     * Built once and reused; confirming waits 500 ms on the main thread before submitting.
     */
    private void showSavedDialog() {
        if (mDialog == null) {
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.ms_dialog_bottom_selecte, null);
            ((TextView) contentView.findViewById(R.id.dialog_title)).setText(R.string.mesh_disconnect_wifi_tip);
            ((TextView) contentView.findViewById(R.id.tv_confirm)).setText(R.string.common_modify_confirm);
            mDialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(contentView))
                    .setOnClickListener(new OnClickListener() {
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
                                                    // isHaveDual is tested first, and isChannelFunction
                                                    // is only set when isHaveDual is false, so the
                                                    // choice matches the one tv_save makes.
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


    @Override
    public void getSuccess(Protocal1901Parser protocal1901Parser) {
        this.protocal1901Parser = protocal1901Parser;
        if (!isFinishing()) {
            hideLoadingDialog();
            initWifiLayout(protocal1901Parser.getWlanCfgAll());
        }
    }

    @Override
    public void ErrorHandle(int respcode) {
    }

    /**
     * A failed load still leaves a usable screen: the old layout with whatever the fields hold.
     */
    @Override
    public void getFaild(int errorCode) {
        if (!isFinishing()) {
            hideLoadingDialog();
            showOldWiFiLayout();
        }
    }

    @Override
    public void setPresenter(WiFiSettingContract.wifiSettingPresenter persenter) {

    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    /**
     * Waits 5500 ms after the save before rejoining; Observable.timer without observeOn runs the
     * block on a background scheduler, not the main thread.
     */
    private void connectAsync(){
        Observable.timer(5500, TimeUnit.MILLISECONDS).subscribe(l -> {
            // The current band is read only in split mode; in blended mode mWiFiGHz keeps its last
            // value and the shared SSID is used.
            if(!isDualFrequencyOpen){
                mWiFiGHz = mWiFi.getWiFiGHz();
            }
            mWiFi.startScan();
            // The phone rejoins the band it was on, e.g. getWiFiGHz() returning 1 (WIFI_5G)
            // selects the 5G name and password.
            if (!isDualFrequencyOpen && mWiFiGHz == WIFI_5G) {
                mWiFi.addNetWork(mWiFi.createWifiInfo(mWifi5GName, mWifi5GPass, 3));
                mReconnectName = mWifi5GName;
                passwordWifi = mWifi5GPass;
                LogUtil.i(TAG, "------5g reconnect wifi = " + mWifi5GName);
            } else if (!isDualFrequencyOpen && mWiFiGHz == WIFI_24G) {
                mWiFi.addNetWork(mWiFi.createWifiInfo(mWifi24GName, mWifi24GPass, 3));
                mReconnectName = mWifi24GName;
                passwordWifi = mWifi24GPass;
                LogUtil.i(TAG, "------24g reconnect wifi = " + mWifi24GName);
            } else {
                // Blended mode, or an unknown band, uses the shared SSID and password.
                mWiFi.addNetWork(mWiFi.createWifiInfo(ssidWifi, passwordWifi, 3));
                mReconnectName = ssidWifi;
                LogUtil.i(TAG, "------reconnect wifi = " + ssidWifi);
            }
            // The chosen name is stored in mApp before reconnecting, and the listener below
            // reports the outcome.
            mApp.setmSsid(mReconnectName);
            mWiFi.reconnectWiFiAsync(Collections.singletonList(mReconnectName), Collections.singletonList(passwordWifi), mReconnectListener);
        });
    }

    /**
     * Ends the saving popup: success shows a connected message after 1500 ms; failure shows a
     * manual-connect dialog.
     */
    private WiFiUtil.ReconnectListener mReconnectListener = new WiFiUtil.ReconnectListener() {
        @Override
        public void success() {
            Observable.timer(1500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(l -> PopUtil.hideSavePop(true, R.string.common_connect_successfully));
        }

        @Override
        public void failure(int errCode) {
            PopUtil.hideSavePop();
            // errCode -1 shows the save as successful and then the dialog with the name and
            // password to join by hand; any other code shows the broken-connection dialog.
            if (-1 == errCode) {
                PopUtil.changPopContent(true,R.string.common_save_successfully);
                Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(l ->
                        showDialogWiFi());
            } else {
                Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(l ->
                        showBreakDialog());

            }
        }
    };

    @Override
    public void saveSuccess() {
        // Re-enables submits before checking isFinishing, so the guard is reset even if the
        // activity is closing.
        isCanClick = true;
        if (!isFinishing()) {
            // A remote save only closes the popup; a local save goes on to rejoin the network.
            if(!isLocal)
                PopUtil.hideSavePop(true,R.string.common_save_successfully);
            else{
                // API 29 and above waits 10000 ms and then connects, so scanning starts 10000 +
                // 5500 = 15500 ms after the save; older versions wait 1000 + 1000 + 5500 = 7500 ms
                // and update the popup text on the way.
                Observable.timer(Build.VERSION.SDK_INT>= 29 ? 10000:1000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(l -> {
                    if (!isFinishing()) {
                        if(Build.VERSION.SDK_INT < 29){
                            PopUtil.changPopContent(true, R.string.common_save_successfully);
                            Observable.timer(1000, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(l1 -> {
                                        PopUtil.changPopContent(false,R.string.wifi_connecting_again);
                                        connectAsync();
                                    });
                        }else{
                            connectAsync();
                        }
                    }
                });
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only logs the result, without acting on any request code.
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d(TAG, String.format("req:%s,res:%s,data:%s", requestCode, resultCode, data));
    }

    @Override
    public void saveFailed(int code) {
        LogUtil.i(TAG, "" + code);
        // Unlike saveSuccess, the guard is reset only while the activity is alive.
        if (!isFinishing()) {
            isCanClick = true;
            PopUtil.hideSavePop(false, R.string.common_save_failed);
        }
    }

    @Override
    public void getMeshSoftVer(String mSoft_ver) {
        mSoftVer = mSoft_ver;
        if (Utils.is_PH_CEN_Devices(mSoft_ver)) {
            showHelpInfo();
            setPH_Sign(true);
        } else {
            presenter.getPLDT();
        }
    }

    @Override
    public void showHelpInfo() {
        if (layout_ph_help_info != null)
            layout_ph_help_info.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideHelpInfo() {
        if (layout_ph_help_info != null)
            layout_ph_help_info.setVisibility(View.GONE);
    }

    @Override
    public void setPH_Sign(boolean sign) {
        isPH_CEN = sign;
        if (sign) {
            showHelpInfo();
        } else {
            hideHelpInfo();
        }
    }

    /**
     * Creates a new dialog on each call, keeping it in mBreak; its button opens the system Wi-Fi
     * settings and closes the dialog.
     */
    private void showDialogWiFi() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.ms_dialog_break_connect_wifi, null);
        TextView tvWifiSsid = (TextView) contentView.findViewById(R.id.tv_wifi_ssid);
        TextView tvWifiPwd = (TextView) contentView.findViewById(R.id.tv_wifi_pwd);
        tvWifiSsid.setText(getString(R.string.mesh_setting_wifi_dialog_ssid_foramt, mReconnectName));
        tvWifiPwd.setText(getString(R.string.mesh_setting_wifi_dialog_pwd_format, passwordWifi));
        mBreak = DialogPlus.newDialog(mContext)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setContentHolder(new ViewHolder(contentView))
                .setContentBackgroundResource(R.drawable.ms_down_load_bg)
                .setMargin(Utils.dip2px(mContext, 38), 0, Utils.dip2px(mContext, 38), 0)
                .setOnClickListener(new OnClickListener() {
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
     * Names the network to rejoin: in split mode the enabled band's name, or both names joined by
     * "或" when both or neither are on; otherwise the shared SSID.
     */
    private void showBreakDialog() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.ms_dialog_break_connect, null);
        TextView tvName = (TextView) contentView.findViewById(R.id.tv_dialog_name);
        if (tvName != null) {
            if(isHaveDual && !isDualFrequencyOpen){
                if(is24GWiFiOpen && !is5GWiFiOpen){
                    tvName.setText(mWifi24GName);
                }else if(!is24GWiFiOpen && is5GWiFiOpen){
                    tvName.setText(mWifi5GName);
                }else {
                    tvName.setText(mWifi24GName+"或"+mWifi5GName);
                }
            }else {
                tvName.setText(ssidWifi);
            }
        }
        mBreak = DialogPlus.newDialog(mContext)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setContentHolder(new ViewHolder(contentView))
                .setContentBackgroundResource(R.drawable.ms_down_load_bg)
                .setMargin(Utils.dip2px(mContext, 38), 0, Utils.dip2px(mContext, 38), 0)
                .setOnClickListener(new OnClickListener() {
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
     * Sharing starts only for FILE_REQUEST_CODE when every requested permission was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.d(TAG, "获取权限结果");
        // An empty result array, as when the request is interrupted, counts as not granted.
        boolean granted = grantResults.length > 0;
        for (int res : grantResults) {
            if (res == PackageManager.PERMISSION_DENIED) {
                granted = false;
                break;
            }
        }
        if (requestCode == FILE_REQUEST_CODE && granted)
            chooseSysShare();
    }
}
