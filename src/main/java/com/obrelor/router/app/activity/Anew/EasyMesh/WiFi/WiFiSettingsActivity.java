/*
 * Lets the user view and edit a router's Wi-Fi settings for the 2.4G and 5G bands and, when the
 * router reports it, a 6G band, shown either as separate per-band forms or as one merged form
 * (dual-band or tri-band). onCreate asks the presenter for the current settings, and
 * getWiFiSuccess fills the fields, turns the server's security option names into display labels,
 * and stores each band's chosen option as an index (idx24G, idx5G, idx6G, idxDual). It also builds
 * an AdvanceList of channel, mode and bandwidth choices, which WiFiAdvanceActivity edits and
 * returns through onActivityResult. The dual and tri switches call refreshLayout, which copies
 * values between the merged form and the per-band forms. clickSave checks the visible form, builds
 * a proto_wifi_basic with one detail per band, records the credentials in the connect_* fields and
 * submits through setWiFi. After a successful save over a local link, connectAsync rejoins the
 * network with those credentials.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.WiFi;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.EasyMesh.WiFi.WiFiAdvanceActivity.Advance24GInfo;
import com.obrelor.router.app.activity.Anew.EasyMesh.WiFi.WiFiAdvanceActivity.Advance5GInfo;
import com.obrelor.router.app.activity.Anew.EasyMesh.WiFi.WiFiAdvanceActivity.AdvanceList;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EMUtils;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.router.app.util.DialogUtils;
import com.obrelor.old.router.util.NotificationUtils;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.util.WiFiUtil;
import com.obrelor.router.app.view.CleanableEditText;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.app.view.DisplayPasswordEditText;
import com.obrelor.router.app.view.MyWatcher;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.protocal.body.Protocal0501Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWifi.WIFI_TYPE;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWifi.channel_5_option;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWifi.channel_6_option;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWifi.proto_wifi_basic;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWifi.proto_wifi_detail;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * presenter is created in initPresenter and handles every fetch and save; its results come back
 * through the IView callbacks further down, and most of them return early when isFinishing() is
 * true.
 */
public class WiFiSettingsActivity extends EasyMeshBaseActivity<WiFiPresenter> implements WiFiContract.IView {

    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.btn_save)
    Button mBtnSave;

    @BindView(R.id.ll_main_switch)
    LinearLayout llMainSwitch;

    @BindView(R.id.wifi_switch_main)
    ToggleButton mMainSwitch;

    @BindView(R.id.ll_24_setting)
    LinearLayout m24GSetting;

    @BindView(R.id.ll_5_setting)
    LinearLayout m5GSetting;

    @BindView(R.id.ll_6_setting)
    LinearLayout m6GSetting;

    @BindView(R.id.ll_dual_setting)
    LinearLayout mDualSetting;

    @BindView(R.id.wifi_switch_24)
    ToggleButton m24Switch;

    @BindView(R.id.wifi_switch_5)
    ToggleButton m5Switch;

    @BindView(R.id.wifi_switch_6)
    ToggleButton m6Switch;


    @BindView(R.id.wifi_layout_6g)
    LinearLayout m6GLayout;

    @BindView(R.id.wifi_layout_24g)
    LinearLayout m24GLayout;
    @BindView(R.id.wifi_layout_5g)
    LinearLayout m5GLayout;
    @BindView(R.id.wifi_layout_dual)
    LinearLayout mDualLayout;

    @BindView(R.id.wifi_pwd_layout_dual)
    LinearLayout mPwdLayoutDual;

    @BindView(R.id.wifi_pwd_layout_24g)
    LinearLayout mPwdLayout24G;

    @BindView(R.id.wifi_pwd_layout_5g)
    LinearLayout mPwdLayout5G;

    @BindView(R.id.wifi_pwd_layout_6g)
    LinearLayout mPwdLayout6G;
    @BindView(R.id.tri_band_layout)
    LinearLayout mTriSwitchLayout;

    @BindView(R.id.tri_switch)
    ToggleButton mTriSwitch;

    @BindView(R.id.divider_tri)
    View mDividerTri;

    @BindView(R.id.dual_band_layout)
    LinearLayout mDualSwitchLayout;

    @BindView(R.id.dual_switch)
    ToggleButton mDualSwitch;

    @BindView(R.id.et_wifi_ssid_dual)
    CleanableEditText mEtSsidDual;

    @BindView(R.id.tv_wifi_encrypt_dual)
    TextView mTvEncryptDual;

    @BindView(R.id.et_wifi_pwd_dual)
    DisplayPasswordEditText mEtPwdDual;

    @BindView(R.id.et_wifi_ssid_24g)
    CleanableEditText mEtSsid24G;

    @BindView(R.id.tv_wifi_encrypt_24g)
    TextView mTvEncrypt24G;
    @BindView(R.id.et_wifi_pwd_24g)
    DisplayPasswordEditText mEtPwd24G;

    @BindView(R.id.et_wifi_ssid_5g)
    CleanableEditText mEtSsid5G;

    @BindView(R.id.tv_wifi_encrypt_5g)
    TextView mTvEncrypt5G;

    @BindView(R.id.et_wifi_pwd_5g)
    DisplayPasswordEditText mEtPwd5G;


    @BindView(R.id.et_wifi_ssid_6g)
    CleanableEditText mEtSsid6G;

    @BindView(R.id.tv_wifi_encrypt_6g)
    TextView mTvEncrypt6G;

    @BindView(R.id.et_wifi_pwd_6g)
    DisplayPasswordEditText mEtPwd6G;
    @BindView(R.id.tv_advance_dual)
    TextView mTvAdvanceDual;

    @BindView(R.id.tv_advance_24g)
    TextView mTvAdvance24G;

    @BindView(R.id.tv_advance_5g)
    TextView mTvAdvance5G;

    @BindView(R.id.tv_advance_6g)
    TextView mTvAdvance6G;

    @BindView(R.id.mx_ph_strong_pwd_help)
    View layout_ph_help_info;

    /**
     * getEncrypt and get6GEncrypt compare each lower-cased server option name against these
     * keywords; each trailing number is the index into encryptArrays (R.array.encrypt_mode) of the
     * label that keyword maps to, so wpawpa2 and wpa_wpa2 both end up on label 3.
     */
    private String none = "none";//0
    private String wpa = "wpa-psk"; //1
    private String wpa2 = "wpa2-psk";//2
    private String wpawpa2 = "wpa/wpa2-psk"; //3
    private String wpa_wpa2 = "wpa&wpa2"; //3
    private String wpa3 = "wpa3";//4
    private String wpa3wpa2 = "wpa3/wpa2";//5
    private String wpa3sae = "wpa3-sae"; //6
    private String wpa3_wpa2 = "wpa3-sae/wpa2-psk"; //7
    private String owe = "owe"; //8


    PopupWindow mPopupWindow;
    private List<String> encryptList, encrypt6GList;
    private String[] encryptArrays;
    private ArrayList<String> secOptions, sec6GOptions;
    /**
     * idx24G and idx5G are positions in secOptions and encryptList, and idx6G is a position in
     * sec6GOptions and encrypt6GList; idxDual uses the 6G lists while openTri is set and the
     * common lists otherwise. noneIdx is the position of the "none" label in encryptList and
     * decides whether a password row is hidden.
     */
    private int idx24G, idx5G, idx6G, idxDual, noneIdx;
    /**
     * These credentials are captured in clickSave just before submitting; connectAsync reads only
     * the 2.4G and 5G pairs to rejoin the network after a successful save.
     */
    private String connect_ssid_24g, connect_pwd_24g;
    private String connect_ssid_5g, connect_pwd_5g;
    private String connect_ssid_6g, connect_pwd_6g;
    /**
     * hasDual and hasTri are capabilities read from the fetched settings; a has*Enable flag is
     * false when that band's enable value is -100, and in that case the band's on/off switch is
     * hidden and its settings pane stays visible.
     */
    private boolean hasDual, hasTri, has24Enable, has5Enable, has6Enable;
    private boolean openDual = false;//  默认不开双 也没有三
    private boolean openTri = false;//   默认不开双 也没有三

    private boolean isEnable_psc_6g;  // 6G 是否启用 PSC
    private boolean isRtk;//是否是 RTK 11ax 机型（AX12 V2 除外）
    private boolean isMX3;//是否是MX3
    /**
     * Holds the last fetched settings, which convertAdvanceList reads; clickSave declares a local
     * proto_wifi_basic with the same name, so inside clickSave that name means the message being
     * built and not this field.
     */
    private Protocal0501Parser wifiBasic;
    /**
     * Stays null until convertAdvanceList runs or WiFiAdvanceActivity returns a result; while it
     * is null, clickSave sends no channel, bandwidth or mode, and in most cases sets ssidHide to
     * 0.
     */
    AdvanceList advanceList;
    private DialogPlus mPop24G, mPop5G, mPop6G, mPopDual;

    private DialogPlus wifiDialog;
    /**
     * isFailed is set by getWiFiFailed and blocks clickAdvance; isConnect is set when a reconnect
     * fails; isLocal is computed once in onCreate and decides whether setWiFi asks for
     * confirmation first.
     */
    private boolean isFailed, isConnect, isLocal;

    /**
     * Guest SSIDs received with the fetched settings; every save path refuses to submit when a
     * main SSID equals either of them.
     */
    private String guest24g, guest5g;
    /**
     * Set through setPH_Sign; when it is true, each save path requires the password to pass
     * DetectedDataValidation.isComplexityMatches, and the help view is shown.
     */
    private boolean isPH_CEN = false;

    /**
     * Only shows a toast when the edited text exceeds 32 bytes as counted by
     * Utils.checkStringByte; it does not trim or block the input.
     */
    private TextWatcher mTextWatcher = new MyWatcher() {
        private int lastSelect;
        private String lastStr;

        @Override
        public void afterTextChanged(Editable s) {
            if (!Utils.checkStringByte(s.toString(), 32)) {
                CustomToast.ShowCustomToast(getString(R.string.em_common_input_length_bytes_tips, 1, 32));
            }
        }
    };

    /**
     * Intentionally empty; the presenter is assigned in initPresenter instead.
     */
    @Override
    public void setPresenter(WiFiContract.IPresenter persenter) {

    }

    @Override
    public void toNextActivity(Class Activity) {

    }


    /**
     * The order matters: views must be bound before initView and the callbacks use them,
     * encryptArrays must be loaded before getWiFiSuccess calls getEncrypt, and the loading dialog
     * is shown before both presenter requests so that a callback can hide it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_wifi_settings);
        ButterKnife.bind(this);
        isRtk = EMUtils.isRtk11ax(mApp.getBasicInfo().model) && !Utils.isAX12V2(mApp.getBasicInfo().model);
        // isMX3 is true only when getEasyMeshType returns exactly "Mesh3X"; together with isRtk,
        // it removes every label containing "WPA3" from the dual and 2.4G security pickers in
        // clickEncrypt.
        isMX3 = EMUtils.getEasyMeshType(mApp.getBasicInfo().model, "").equals("Mesh3X");
        initValue();
        initView();
        // On a local link the phone is joined to the router's own Wi-Fi, so saving triggers a
        // confirmation dialog in setWiFi and an automatic rejoin in setWiFiSuccess.
        isLocal = NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK;
        if (isLocal) {
            requestLocationPermissions();
        }
        showLoadingDialog();
        presenter.getWiFi();
        presenter.getPLDT();

    }

    /**
     * encryptArrays holds display labels in the order 0 to 8 that the keyword fields' trailing
     * numbers refer to; getEncrypt indexes it directly.
     */
    private void initValue() {
        encryptArrays = getResources().getStringArray(R.array.encrypt_mode);
    }

    /**
     * Sets the title and back handling, adds byte-length filters to the SSID fields and
     * 63-character filters to the password fields, and connects each switch and tappable label to
     * its handler.
     */
    private void initView() {

        ivGrayBack.setOnClickListener(view -> onBackPressed());
        tvTitleName.setText(R.string.em_setting_box_wifi);
        tvBarMenu.setVisibility(View.GONE);
        mBtnSave.setOnClickListener(this::clickSave);


        // Limits the typed SSID to 29 bytes, counting 1 byte for a char below 0x80 and 3 bytes for
        // any other char. The count covers the current text, less any range being replaced, plus
        // the whole inserted text.
        InputFilter mssid = new InputFilter() {
            // A 29-byte limit, used for the 2.4G field and the merged SSID field; clickSave checks
            // the same 29-byte limit again before saving.
            final int maxLen = 29;

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dest_start, int dest_end) {
                int destLen = 0;
                int i = 0;
                //计算 dest 的字节数，超过上限时停止
                for (i = 0; destLen <= maxLen && i < dest.length(); i++) {
                    if (i >= dest_start && i < dest_end) continue;
                    if (dest.charAt(i) < 0x80)
                        //英文、数字和符号
                        destLen += 1;
                    else
                        //其他全部按3字节处理
                        destLen += 3;

                }
                //判断当前dest源长度是否大于最大限制
                if (destLen > maxLen) {
                    CustomToast.ShowCustomToast(getString(R.string.em_common_input_length_bytes_tips, 1, maxLen));
                    return dest.subSequence(0, i - 1);
                }

                // Worked example with maxLen 29: if dest keeps 27 ASCII characters, source "ab"
                // adds up to 29, the total stays within the limit, and "ab" is returned whole;
                // "abc" reaches 30, so i falls from 3 to 2 and only "ab" is kept; a single
                // non-ASCII character adds 3 (27 + 3 = 30), so i falls to 0 and nothing is
                // inserted.
                for (i = 0; destLen <= maxLen && i < source.length(); i++) {
                    if (source.charAt(i) < 0x80) {
                        //英文、数字和符号
                        destLen += 1;
                    } else {
                        //其他全部按3字节处理
                        destLen += 3;
                    }
                }

                if (destLen > maxLen) {
                    CustomToast.ShowCustomToast(getString(R.string.em_common_input_length_bytes_tips, 1, maxLen));
                    i = i - 1;
                }

                return source.subSequence(0, i);
            }
        };


        // The same counting as mssid but with a 32-byte limit; it is applied only to the 5G SSID
        // field.
        InputFilter mssid2 = new InputFilter() {
            final int maxLen = 32;

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dest_start, int dest_end) {
                int destLen = 0;
                int i = 0;
                //计算 dest 的字节数，超过上限时停止
                for (i = 0; destLen <= maxLen && i < dest.length(); i++) {
                    if (i >= dest_start && i < dest_end) continue;
                    if (dest.charAt(i) < 0x80)  //英文、数字和符号
                        destLen += 1;
                    else    //其他全部按3字节处理
                        destLen += 3;

                }
                //判断当前dest源长度是否大于最大限制
                if (destLen > maxLen) {
                    CustomToast.ShowCustomToast(getString(R.string.em_common_input_length_bytes_tips, 1, maxLen));
                    return dest.subSequence(0, i - 1);
                }

                for (i = 0; destLen <= maxLen && i < source.length(); i++) {
                    if (source.charAt(i) < 0x80)  //英文、数字和符号
                        destLen += 1;
                    else   //其他全部按3字节处理
                        destLen += 3;
                }

                if (destLen > maxLen) {
                    CustomToast.ShowCustomToast(getString(R.string.em_common_input_length_bytes_tips, 1, maxLen));
                    i = i - 1;
                }
                return source.subSequence(0, i);
            }
        };

        // The 6G SSID field gets no filter here; clickSave checks its 1 to 32 byte limit when
        // saving.
        mEtSsidDual.setFilters(new InputFilter[]{mssid});
        mEtSsid24G.setFilters(new InputFilter[]{mssid});
        mEtSsid5G.setFilters(new InputFilter[]{mssid2});


        // One filter array is shared by the dual, 2.4G and 5G password fields and caps them at 63
        // characters; the 6G password field is not given it.
        InputFilter[] pwdFilters = new InputFilter[1];
        pwdFilters[0] = new InputFilter.LengthFilter(63);
        mEtPwdDual.setFilters(pwdFilters);
        mEtPwd24G.setFilters(pwdFilters);
        mEtPwd5G.setFilters(pwdFilters);
        // The dual and tri switches change the layout mode through refreshLayout; the per-band and
        // main switches only show or hide settings panes, and their checked state is read at save
        // time.
        mDualSwitch.setOnCheckedChangeListener(this::changeDual);
        mTriSwitch.setOnCheckedChangeListener(this::changeTri);
        m24Switch.setOnCheckedChangeListener(this::change24);
        m5Switch.setOnCheckedChangeListener(this::change5);
        m6Switch.setOnCheckedChangeListener(this::change6);
        mMainSwitch.setOnCheckedChangeListener(this::changeMain);
        mTvEncryptDual.setOnClickListener(this::clickEncrypt);
        mTvEncrypt24G.setOnClickListener(this::clickEncrypt);
        mTvEncrypt5G.setOnClickListener(this::clickEncrypt);
        mTvEncrypt6G.setOnClickListener(this::clickEncrypt);
        mTvAdvanceDual.setOnClickListener(this::clickAdvance);
        mTvAdvance24G.setOnClickListener(this::clickAdvance);
        mTvAdvance5G.setOnClickListener(this::clickAdvance);
        mTvAdvance6G.setOnClickListener(this::clickAdvance);
    }

    /**
     * There are three branches, picked in this order: tri-band merged (openTri), dual-band merged
     * (openDual), or separate bands. Each one checks its fields, stops with a toast at the first
     * failure, builds one proto_wifi_detail per band, records the credentials for connectAsync,
     * then checks guest SSIDs and password strength before calling setWiFi.
     */
    private void clickSave(View view) {
        // In the tri-band merged branch, one SSID and password go to all three bands. The 6G
        // detail takes sec6GOptions[idxDual], while 2.4G and 5G take secOptions at idx24G and
        // idx5G, which encryptDualListener and refreshLayout set to the "WPA3-SAE/WPA2-PSK" entry
        // or to 0.
        if (openTri) {
            String mainssid = mEtSsidDual.getText().toString();
            String mainpwd = mEtPwdDual.getText().toString();

            // Fields are checked only while the main switch is on; when it is off, they are sent
            // exactly as typed, with enable 0.
            if (mMainSwitch.isChecked()) {
                if (TextUtils.isEmpty(mainssid) || !Utils.checkStringByte(mainssid, 29)) {
                    CustomToast.ShowCustomToast(getString(R.string.em_common_input_length_bytes_tips, 1, 29));
                    Utils.showSoftInput(mEtSsidDual);
                    return;
                }
                if (mainssid.startsWith(" ")) {
                    CustomToast.ShowCustomToast(getString(R.string.mesh_setting_wifi_start_blank_tips));
                    return;
                }
                // Index 0 is treated as the open option here: any other index needs a non-empty
                // password that passes VerifySSIDPwd, and with index 0 the password is replaced by
                // "" before it is sent.
                if (idxDual > 0 && TextUtils.isEmpty(mainpwd)) {
                    CustomToast.ShowCustomToast(getString(R.string.em_wifi_pwd_tips));
                    return;
                }

                if (idxDual != 0 && !DetectedDataValidation.VerifySSIDPwd(mainpwd)) {
                    CustomToast.ShowCustomToast(R.string.em_wifi_pwd_tips);
                    return;
                }

                if (idxDual == 0)
                    mainpwd = "";

            }


            proto_wifi_detail.Builder wifi_6g = proto_wifi_detail.newBuilder().setType(WIFI_TYPE.WIFI_6G)
                    .setEnable(mMainSwitch.isChecked() ? 1 : 0).setSsid(mainssid).setPasswd(mainpwd)
                    .setSec(sec6GOptions.get(idxDual));
            // channelIdx 0 means automatic, so the detail gets channel 0 even though
            // advance6g.channel may hold the running channel; for example, channelIdx 0 with
            // channel 37 sends 0, while channelIdx 3 with channel 37 sends 37. Bandwidth and mode
            // are looked up by their stored indexes.
            if (advanceList != null) {
                Advance5GInfo advance6g = advanceList.advance6GInfo;
                // The PSC flag is refreshed from the advanced 6G info so that setEnablepsc below
                // sends the user's choice; without advanced info, the last value is kept, which
                // starts as false.
                isEnable_psc_6g = advance6g.enablePSC;
                wifi_6g.setSsidHide(advance6g.isHide ? 1 : 0);
                wifi_6g.setChannel(advance6g.channelIdx == 0 ? 0 : advance6g.channel);
                wifi_6g.setBandwidth(advance6g.bandList.get(advance6g.bandIdx));
                wifi_6g.setMode(advance6g.netModeList.get(advance6g.netModeIdx));
            } else {
                wifi_6g.setSsidHide(0);
            }


            proto_wifi_detail.Builder wifi_24g = proto_wifi_detail.newBuilder().setType(WIFI_TYPE.WIFI_2G)
                    .setEnable(mMainSwitch.isChecked() ? 1 : 0).setSsid(mainssid).setPasswd(mainpwd)
                    .setSec(secOptions.get(idx24G));
            if (advanceList != null) {
                Advance24GInfo advance5g = advanceList.advance24GInfo;
                wifi_24g.setSsidHide(advance5g.isHide ? 1 : 0);
                wifi_24g.setChannel(advance5g.channelIdx == 0 ? 0 : advance5g.channel);
                wifi_24g.setBandwidth(advance5g.bandList.get(advance5g.bandIdx));
                wifi_24g.setMode(advance5g.netModeList.get(advance5g.netModeIdx));
            } else {
                wifi_24g.setSsidHide(0);
            }

            proto_wifi_detail.Builder wifi_5g = proto_wifi_detail.newBuilder().setType(WIFI_TYPE.WIFI_5G)
                    .setEnable(mMainSwitch.isChecked() ? 1 : 0).setSsid(mainssid).setPasswd(mainpwd)
                    .setSec(secOptions.get(idx5G));

            if (advanceList != null) {
                Advance5GInfo advance5g = advanceList.advance5GInfo;
                wifi_5g.setSsidHide(advance5g.isHide ? 1 : 0);
                wifi_5g.setChannel(advance5g.channelIdx == 0 ? 0 : advance5g.channel);
                wifi_5g.setBandwidth(advance5g.bandList.get(advance5g.bandIdx));
                wifi_5g.setMode(advance5g.netModeList.get(advance5g.netModeIdx));
            } else {
                wifi_5g.setSsidHide(0);
            }


            proto_wifi_detail wifi2g = wifi_24g.build();
            proto_wifi_detail wifi5g = wifi_5g.build();
            proto_wifi_detail wifi6g = wifi_6g.build();

            connect_ssid_24g = mainssid;
            connect_ssid_5g = mainssid;
            connect_ssid_6g = mainssid;
            connect_pwd_24g = mainpwd;
            connect_pwd_5g = mainpwd;
            connect_pwd_6g = mainpwd;

            // Details are added in the order 2.4G, 5G, 6G, which matches the wifiDetail[0], [1]
            // and [2] positions that getWiFiSuccess reads; in this branch the double-band blend is
            // sent as false and the three-band blend as true.
            proto_wifi_basic wifiBasic = proto_wifi_basic.newBuilder()
                    .setDoubleBandBlend(false)
                    .setThreeBandBlend(true).setEnablepsc(isEnable_psc_6g)
                    .addWifiDetail(wifi2g).addWifiDetail(wifi5g).addWifiDetail(wifi6g)
                    .build();

            // The guest check runs after the message is built but before anything is submitted; a
            // match stops the save with a toast.
            if (!TextUtils.isEmpty(guest24g) && (guest24g.equals(mainssid) || guest24g.equals(mainssid))) {
                CustomToast.ShowCustomToast(R.string.em_guest_ssid_same_main_ssid_tips);
                return;
            } else if (!TextUtils.isEmpty(guest5g) && (guest5g.equals(mainssid) || guest5g.equals(mainssid))) {
                CustomToast.ShowCustomToast(R.string.em_guest_ssid_same_main_ssid_tips);
                return;
            } else {
                //判断ph入网证，校验密码
                if (isPH_CEN && !DetectedDataValidation.isComplexityMatches(mainpwd)) {
                    CustomToast.ShowCustomToast(R.string.ph_strong_pwd_tips);
                    return;
                }
                setWiFi(wifiBasic);
            }
        } else if (openDual) {

            String mainssid = mEtSsidDual.getText().toString();
            String mainpwd = mEtPwdDual.getText().toString();

            if (mMainSwitch.isChecked()) {
                if (TextUtils.isEmpty(mainssid) || !Utils.checkStringByte(mainssid, 29)) {
                    CustomToast.ShowCustomToast(getString(R.string.em_common_input_length_bytes_tips, 1, 29));
                    Utils.showSoftInput(mEtSsidDual);
                    return;
                }

                if (mainssid.startsWith(" ")) {
                    CustomToast.ShowCustomToast(getString(R.string.mesh_setting_wifi_start_blank_tips));
                    return;
                }

                if (idxDual > 0 && TextUtils.isEmpty(mainpwd)) {
                    CustomToast.ShowCustomToast(getString(R.string.em_wifi_pwd_tips));
                    return;
                }

                if (idxDual != 0 && !DetectedDataValidation.VerifySSIDPwd(mainpwd)) {
                    CustomToast.ShowCustomToast(R.string.em_wifi_pwd_tips);
                    return;
                }

                if (idxDual == 0)
                    mainpwd = "";

            }
            proto_wifi_detail.Builder wifi_24g = proto_wifi_detail.newBuilder().setType(WIFI_TYPE.WIFI_2G)
                    .setEnable(mMainSwitch.isChecked() ? 1 : 0).setSsid(mainssid).setPasswd(mainpwd)
                    .setSec(secOptions.get(idxDual));
            if (advanceList != null) {
                Advance24GInfo advance5g = advanceList.advance24GInfo;
                wifi_24g.setSsidHide(advanceList.isHide ? 1 : 0);
                wifi_24g.setChannel(advance5g.channelIdx == 0 ? 0 : advance5g.channel);
                wifi_24g.setBandwidth(advance5g.bandList.get(advance5g.bandIdx));
                wifi_24g.setMode(advance5g.netModeList.get(advance5g.netModeIdx));

            } else {
                wifi_24g.setSsidHide(0);
            }

            proto_wifi_detail.Builder wifi_5g = proto_wifi_detail.newBuilder().setType(WIFI_TYPE.WIFI_5G)
                    .setEnable(mMainSwitch.isChecked() ? 1 : 0).setSsid(mainssid).setPasswd(mainpwd)
                    .setSec(secOptions.get(idxDual));

            if (advanceList != null) {
                Advance5GInfo advance5g = advanceList.advance5GInfo;
                wifi_5g.setSsidHide(advanceList.isHide ? 1 : 0);
                wifi_5g.setChannel(advance5g.channelIdx == 0 ? 0 : advance5g.channel);
                wifi_5g.setBandwidth(advance5g.bandList.get(advance5g.bandIdx));
                wifi_5g.setMode(advance5g.netModeList.get(advance5g.netModeIdx));

            } else {
                wifi_5g.setSsidHide(0);
            }


            proto_wifi_detail wifi2g = wifi_24g.build();
            proto_wifi_detail wifi5g = wifi_5g.build();

            connect_ssid_24g = mainssid;
            connect_ssid_5g = mainssid;
            connect_pwd_24g = mainpwd;
            connect_pwd_5g = mainpwd;
            proto_wifi_basic wifiBasic;
            // The 6G fields are checked only when the 6G switch is on; the 6G detail is always
            // added, with enable 0 when the switch is off. threeBandBlend is sent with openTri,
            // which is false in this branch.
            if (hasTri) {
                String triSsid = mEtSsid6G.getText().toString();
                String triPwd = mEtPwd6G.getText().toString();

                if (m6Switch.isChecked()) {
                    if (TextUtils.isEmpty(triSsid) || !Utils.checkStringByte(triSsid, 32)) {
                        CustomToast.ShowCustomToast(getString(R.string.em_common_input_length_bytes_tips, 1, 32));
                        return;
                    }

                    if (triSsid.startsWith(" ")) {
                        CustomToast.ShowCustomToast(getString(R.string.mesh_setting_wifi_start_blank_tips));
                        return;
                    }

                    if (idx6G > 0 && triPwd.isEmpty()) {
                        CustomToast.ShowCustomToast(getString(R.string.em_wifi_pwd_tips));
                        return;
                    }

                    if (idx6G != 0 && !DetectedDataValidation.VerifySSIDPwd(triPwd)) {
                        CustomToast.ShowCustomToast(R.string.em_wifi_pwd_tips);
                        return;
                    }
                    if (idx6G == 0) {
                        triPwd = "";
                    }
                    // 6G SSID 不能与主 SSID 相同

                    if (TextUtils.equals(mainssid, triSsid)) {
                        CustomToast.ShowCustomToast(getString(R.string.em_wifi_6g_conflict));
                        return;
                    }
                }

                proto_wifi_detail.Builder wifi_6g = proto_wifi_detail.newBuilder().setType(WIFI_TYPE.WIFI_6G)
                        .setEnable(m6Switch.isChecked() ? 1 : 0).setSsid(triSsid).setPasswd(triPwd)
                        .setSec(sec6GOptions.get(idx6G));
                if (advanceList != null) {
                    Advance5GInfo advance6g = advanceList.advance6GInfo;
                    isEnable_psc_6g = advance6g.enablePSC;
                    wifi_6g.setChannel(advance6g.channelIdx == 0 ? 0 : advance6g.channel);
                    wifi_6g.setBandwidth(advance6g.bandList.get(advance6g.bandIdx));
                    wifi_6g.setSsidHide(advanceList.isHide ? 1 : 0);
                    wifi_6g.setMode(advance6g.netModeList.get(advance6g.netModeIdx));
                }

                proto_wifi_detail wifi6g = wifi_6g.build();
                wifiBasic = proto_wifi_basic.newBuilder()
                        .setDoubleBandBlend(openDual)
                        .setThreeBandBlend(openTri).setEnablepsc(isEnable_psc_6g)
                        .addWifiDetail(wifi2g).addWifiDetail(wifi5g).addWifiDetail(wifi6g)
                        .build();
            } else {
                // Without a 6G band only two details are sent, and neither the three-band blend
                // nor the PSC flag is set.
                wifiBasic = proto_wifi_basic.newBuilder()
                        .setDoubleBandBlend(openDual)
                        .addWifiDetail(wifi2g).addWifiDetail(wifi5g)
                        .build();
            }


            if (!TextUtils.isEmpty(guest24g) && (guest24g.equals(mainssid) || guest24g.equals(mainssid))) {
                CustomToast.ShowCustomToast(R.string.em_guest_ssid_same_main_ssid_tips);
                return;
            } else if (!TextUtils.isEmpty(guest5g) && (guest5g.equals(mainssid) || guest5g.equals(mainssid))) {
                CustomToast.ShowCustomToast(R.string.em_guest_ssid_same_main_ssid_tips);
                return;
            } else {
                if (isPH_CEN && !DetectedDataValidation.isComplexityMatches(mainpwd)) {
                    CustomToast.ShowCustomToast(R.string.ph_strong_pwd_tips);
                    return;
                }
                setWiFi(wifiBasic);
            }
        } else {


            String ssid24G = mEtSsid24G.getText().toString();
            String pwd24G = mEtPwd24G.getText().toString();
            String ssid5G = mEtSsid5G.getText().toString();
            String pwd5G = mEtPwd5G.getText().toString();

            proto_wifi_basic wifiBasic;

            if (m24Switch.isChecked()) {
                if (TextUtils.isEmpty(ssid24G) || !Utils.checkStringByte(ssid24G, 29)) {
                    CustomToast.ShowCustomToast(getString(R.string.em_common_input_length_bytes_tips, 1, 29));
                    return;
                }
                if (ssid24G.startsWith(" ")) {
                    CustomToast.ShowCustomToast(getString(R.string.mesh_setting_wifi_start_blank_tips));
                    return;
                }
                if (idx24G > 0 && TextUtils.isEmpty(pwd24G)) {
                    CustomToast.ShowCustomToast(getString(R.string.em_wifi_pwd_tips));
                    return;
                }

                if (idx24G != 0 && !DetectedDataValidation.VerifySSIDPwd(pwd24G)) {
                    CustomToast.ShowCustomToast(R.string.em_wifi_pwd_tips);
                    return;
                }

                if (idx24G == 0)
                    pwd24G = "";
            }

            if (m5Switch.isChecked()) {
                if (TextUtils.isEmpty(ssid5G) || !Utils.checkStringByte(ssid5G, 32)) {
                    CustomToast.ShowCustomToast(getString(R.string.em_common_input_length_bytes_tips, 1, 32));
                    return;
                }
                if (ssid5G.startsWith(" ")) {
                    CustomToast.ShowCustomToast(getString(R.string.mesh_setting_wifi_start_blank_tips));
                    return;
                }
                if (idx5G > 0 && pwd5G.isEmpty()) {
                    CustomToast.ShowCustomToast(getString(R.string.em_wifi_pwd_tips));
                    return;
                }

                if (idx5G != 0 && !DetectedDataValidation.VerifySSIDPwd(pwd5G)) {
                    CustomToast.ShowCustomToast(R.string.em_wifi_pwd_tips);
                    return;
                }

                if (idx5G == 0)
                    pwd5G = "";
            }


            proto_wifi_detail.Builder wifi_24g = proto_wifi_detail.newBuilder().setType(WIFI_TYPE.WIFI_2G)
                    .setEnable(m24Switch.isChecked() ? 1 : 0).setSsid(ssid24G).setPasswd(pwd24G)
                    .setSec(secOptions.get(idx24G));
            if (advanceList != null) {
                Advance24GInfo advance5g = advanceList.advance24GInfo;
                wifi_24g.setSsidHide(advance5g.isHide ? 1 : 0);
                wifi_24g.setChannel(advance5g.channelIdx == 0 ? 0 : advance5g.channel);
                wifi_24g.setBandwidth(advance5g.bandList.get(advance5g.bandIdx));
                wifi_24g.setMode(advance5g.netModeList.get(advance5g.netModeIdx));

            } else {
                wifi_24g.setSsidHide(0);
            }

            proto_wifi_detail wifi2g = wifi_24g.build();

            proto_wifi_detail.Builder wifi_5g = proto_wifi_detail.newBuilder().setType(WIFI_TYPE.WIFI_5G)
                    .setEnable(m5Switch.isChecked() ? 1 : 0).setSsid(ssid5G).setPasswd(pwd5G)
                    .setSec(secOptions.get(idx5G));

            // Unlike 2.4G, the 5G detail gets no explicit ssidHide value when advanceList is null.
            if (advanceList != null) {
                Advance5GInfo advance5g = advanceList.advance5GInfo;
                wifi_5g.setChannel(advance5g.channelIdx == 0 ? 0 : advance5g.channel);
                wifi_5g.setBandwidth(advance5g.bandList.get(advance5g.bandIdx));
                wifi_5g.setSsidHide(advance5g.isHide ? 1 : 0);
                wifi_5g.setMode(advance5g.netModeList.get(advance5g.netModeIdx));

            }

            proto_wifi_detail wifi5g = wifi_5g.build();

            if (hasTri) {

                String triSsid = mEtSsid6G.getText().toString();
                String triPwd = mEtPwd6G.getText().toString();

                if (m6Switch.isChecked()) {
                    if (TextUtils.isEmpty(triSsid) || !Utils.checkStringByte(triSsid, 32)) {
                        CustomToast.ShowCustomToast(getString(R.string.em_common_input_length_bytes_tips, 1, 32));
                        return;
                    }
                    if (triSsid.startsWith(" ")) {
                        CustomToast.ShowCustomToast(getString(R.string.mesh_setting_wifi_start_blank_tips));
                        return;
                    }

                    if (idx6G > 0 && triPwd.isEmpty()) {
                        CustomToast.ShowCustomToast(getString(R.string.em_wifi_pwd_tips));
                        return;
                    }

                    if (idx6G != 0 && !DetectedDataValidation.VerifySSIDPwd(triPwd)) {
                        CustomToast.ShowCustomToast(R.string.em_wifi_pwd_tips);
                        return;
                    }
                    // 6g可以无密码
                    if (idx6G == 0) {
                        triPwd = "";
                    }
                    // 6G SSID 不能与 2.4G、5G SSID 相同
                    if (TextUtils.equals(ssid24G, triSsid) || TextUtils.equals(ssid5G, triSsid)) {
                        CustomToast.ShowCustomToast(getString(R.string.em_wifi_6g_conflict));
                        return;
                    }
                }


                proto_wifi_detail.Builder wifi_6g = proto_wifi_detail.newBuilder().setType(WIFI_TYPE.WIFI_6G)
                        .setEnable(m6Switch.isChecked() ? 1 : 0).setSsid(triSsid).setPasswd(triPwd)
                        .setSec(sec6GOptions.get(idx6G));
                if (advanceList != null) {
                    Advance5GInfo advance6g = advanceList.advance6GInfo;
                    isEnable_psc_6g = advance6g.enablePSC;
                    wifi_6g.setChannel(advance6g.channelIdx == 0 ? 0 : advance6g.channel);
                    wifi_6g.setBandwidth(advance6g.bandList.get(advance6g.bandIdx));
                    wifi_6g.setSsidHide(advance6g.isHide ? 1 : 0);
                    wifi_6g.setMode(advance6g.netModeList.get(advance6g.netModeIdx));
                }
                proto_wifi_detail wifi6g = wifi_6g.build();
                wifiBasic = proto_wifi_basic.newBuilder()
                        .setDoubleBandBlend(openDual)
                        .setThreeBandBlend(openTri).setEnablepsc(isEnable_psc_6g)
                        .addWifiDetail(wifi2g).addWifiDetail(wifi5g).addWifiDetail(wifi6g)
                        .build();
            } else {
                wifiBasic = proto_wifi_basic.newBuilder()
                        .setDoubleBandBlend(openDual)
                        .addWifiDetail(wifi2g).addWifiDetail(wifi5g)
                        .build();
            }

            // Each guest SSID is compared with both per-band SSIDs, whether or not those bands are
            // enabled.
            if (!TextUtils.isEmpty(guest24g) && (guest24g.equals(ssid24G) || guest24g.equals(ssid5G))) {
                CustomToast.ShowCustomToast(R.string.em_guest_ssid_same_main_ssid_tips);
                return;
            } else if (!TextUtils.isEmpty(guest5g) && (guest5g.equals(ssid24G) || guest5g.equals(ssid5G))) {
                CustomToast.ShowCustomToast(R.string.em_guest_ssid_same_main_ssid_tips);
                return;
            } else {
                // When both bands are on and their SSIDs are identical, the code shows
                // em_guest_ssid_same_tips and submits nothing (unless the strength check fails
                // first); a save happens only when the SSIDs differ and, with isPH_CEN set, both
                // passwords pass the complexity check.
                if (m24Switch.isChecked() && m5Switch.isChecked()) {
                    if (ssid24G.startsWith(" ") || ssid5G.startsWith(" ")) {
                        CustomToast.ShowCustomToast(getString(R.string.mesh_setting_wifi_start_blank_tips));
                        return;
                    }
                    if (TextUtils.equals(ssid24G, ssid5G)) {
                        if (isPH_CEN && !DetectedDataValidation.isComplexityMatches(pwd24G)) {
                            CustomToast.ShowCustomToast(R.string.ph_strong_pwd_tips);
                            return;
                        }
                        CustomToast.ShowCustomToast(R.string.em_guest_ssid_same_tips);
                    } else {
                        connect_ssid_24g = ssid24G;
                        connect_pwd_24g = pwd24G;

                        connect_ssid_5g = ssid5G;
                        connect_pwd_5g = pwd5G;

                        if (isPH_CEN && (!DetectedDataValidation.isComplexityMatches(pwd24G)
                                || !DetectedDataValidation.isComplexityMatches(pwd5G))) {
                            CustomToast.ShowCustomToast(R.string.ph_strong_pwd_tips);
                            return;
                        }

                        setWiFi(wifiBasic);
                    }
                } else if (m24Switch.isChecked()) {
                    connect_ssid_24g = ssid24G;
                    connect_pwd_24g = pwd24G;
                    if (ssid24G.startsWith(" ")) {
                        CustomToast.ShowCustomToast(getString(R.string.mesh_setting_wifi_start_blank_tips));
                        return;
                    }
                    if (isPH_CEN && !DetectedDataValidation.isComplexityMatches(pwd24G)) {
                        CustomToast.ShowCustomToast(R.string.ph_strong_pwd_tips);
                        return;
                    }
                    setWiFi(wifiBasic);
                } else if (m5Switch.isChecked()) {
                    connect_ssid_5g = ssid5G;
                    connect_pwd_5g = pwd5G;
                    if (ssid5G.startsWith(" ")) {
                        CustomToast.ShowCustomToast(getString(R.string.mesh_setting_wifi_start_blank_tips));
                        return;
                    }
                    if (isPH_CEN && !DetectedDataValidation.isComplexityMatches(pwd5G)) {
                        CustomToast.ShowCustomToast(R.string.ph_strong_pwd_tips);
                        return;
                    }
                    setWiFi(wifiBasic);
                } else {
                    connect_ssid_24g = ssid24G;
                    connect_pwd_24g = pwd24G;
                    connect_ssid_5g = ssid5G;
                    connect_pwd_5g = pwd5G;
                    if (ssid24G.startsWith(" ") || ssid5G.startsWith(" ")) {
                        CustomToast.ShowCustomToast(getString(R.string.mesh_setting_wifi_start_blank_tips));
                        return;
                    }
                    if (isPH_CEN && (!DetectedDataValidation.isComplexityMatches(pwd24G)
                            || !DetectedDataValidation.isComplexityMatches(pwd5G))) {
                        CustomToast.ShowCustomToast(R.string.ph_strong_pwd_tips);
                        return;
                    }
                    NotificationUtils.showAllBandDisableTipsDialog(mContext, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            showSaveDialog();
                            setWiFi(wifiBasic);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }
            }
        }
    }


    /**
     * 提交保存。本地连接时先提示 Wi-Fi 将重启，确认后再提交
     *
     * @param wifiBasic protobuf对象
     */
    private void setWiFi(proto_wifi_basic wifiBasic) {
        LogUtil.d("保存wifi配置", "--" + wifiBasic.toString());
        if (isLocal) {
            EMUtils.showRebootWiFiDialog(mContext, () -> submitData(wifiBasic));
        } else {
            submitData(wifiBasic);
        }
    }

    /**
     * mPopupWindow is kept so that onBackPressed can ignore the back key while the saving popup is
     * on screen; the presenter reports the outcome through setWiFiSuccess or setWiFiFailed.
     */
    private void submitData(proto_wifi_basic wifiBasic) {
        mPopupWindow = PopUtils.showSavePop(mContext, R.string.em_pop_saving);
        presenter.setWiFi(wifiBasic);
    }

    @Override
    protected void initPresenter() {
        presenter = new WiFiPresenter(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Whenever the activity comes back to the foreground, any reconnect-failure dialog opened
        // by connectAsync is closed.
        if (wifiDialog != null && wifiDialog.isShowing()) {
            wifiDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * CompoundButton only calls this listener when the checked state actually changes, so the
     * setChecked calls inside refreshLayout can re-enter these handlers at most once per change.
     */
    private void changeDual(CompoundButton compoundButton, boolean isChecked) {
        openDual = isChecked;
        refreshLayout(true);
    }

    private void changeTri(CompoundButton compoundButton, boolean isChecked) {
        openTri = isChecked;
        refreshLayout(false);
    }

    /**
     * These handlers only hide or show a band's pane; the hidden fields keep their values and are
     * still sent, with enable 0, when saving.
     */
    private void change24(CompoundButton compoundButton, boolean isChecked) {
        m24GSetting.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    private void change5(CompoundButton compoundButton, boolean isChecked) {
        m5GSetting.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    private void change6(CompoundButton compoundButton, boolean isChecked) {
        m6GSetting.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    private void changeMain(CompoundButton compoundButton, boolean isChecked) {
        mDualSetting.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    /**
     * Picks the label list for the tapped row and opens a select popup that marks the current
     * index. The merged row uses the 6G labels while openTri is set; the merged and 2.4G rows drop
     * every label containing "WPA3" when isRtk or isMX3 is true; 5G always uses the full common
     * list and 6G the 6G list.
     */
    private void clickEncrypt(View view) {
        switch (view.getId()) {
            case R.id.tv_wifi_encrypt_dual: {
                Utils.hideSofe((Activity) mContext);
                if (openTri) {
                    mPopDual = DialogUtils.showSelectPop(null, mContext, mVHData, 0, encrypt6GList, idxDual,
                            this::encryptDualListener);
                } else {
                    if (isRtk || isMX3) {
                        List<String> encrypts6G = new ArrayList<>();
                        for (String encrypt6G : encryptList) {
                            if (!encrypt6G.contains("WPA3"))
                                encrypts6G.add(encrypt6G);
                        }
                        mPopDual = DialogUtils.showSelectPop(null, mContext, mVHData, 0, encrypts6G, idxDual,
                                this::encryptDualListener);
                    } else {
                        mPopDual = DialogUtils.showSelectPop(null, mContext, mVHData, 0, encryptList, idxDual,
                                this::encryptDualListener);
                    }
                }
            }
            break;
            case R.id.tv_wifi_encrypt_24g: {
                if (isRtk || isMX3) {
                    List<String> encrypts6G = new ArrayList<>();
                    for (String encrypt6G : encryptList) {
                        if (!encrypt6G.contains("WPA3"))
                            encrypts6G.add(encrypt6G);
                    }
                    mPop24G = DialogUtils.showSelectPop(null, mContext, mVHData, 0, encrypts6G, idx24G,
                            this::encrypt24GListener);
                } else {
                    mPop24G = DialogUtils.showSelectPop(null, mContext, mVHData, 0, encryptList, idx24G,
                            this::encrypt24GListener);
                }
            }
            break;
            case R.id.tv_wifi_encrypt_5g:
                mPop5G = DialogUtils.showSelectPop(null, mContext, mVHData, 0, encryptList, idx5G,
                        this::encrypt5GListener);
                break;
            case R.id.tv_wifi_encrypt_6g:
                mPop6G = DialogUtils.showSelectPop(null, mContext, mVHData, 0, encrypt6GList, idx6G,
                        this::encrypt6GListener);
                break;
        }
    }

    /**
     * Does nothing after a failed fetch or when isClickFlag returns false. It tells
     * WiFiAdvanceActivity which form to show through key_layout_type: 1 for 2.4G, 2 for 5G, 3 for
     * 6G, and for the merged row 4 when openTri is set or 0 otherwise. The current advanceList
     * goes along under key_advance_list.
     */
    private void clickAdvance(View view) {
        if (isFailed)
            return;
        if (!isClickFlag()) {
            return;
        }
        Intent intent = new Intent(mContext, WiFiAdvanceActivity.class);
        switch (view.getId()) {
            case R.id.tv_advance_6g:
                intent.putExtra("key_layout_type", 3);
                break;
            case R.id.tv_advance_5g:
                intent.putExtra("key_layout_type", 2);
                break;
            case R.id.tv_advance_24g:
                intent.putExtra("key_layout_type", 1);
                break;
            case R.id.tv_advance_dual:
                if (openTri) {
                    intent.putExtra("key_layout_type", 4);
                } else
                    intent.putExtra("key_layout_type", 0);
                break;
        }
        intent.putExtra("key_advance_list", advanceList);
        // Request code 2300 is matched in onActivityResult, which only accepts a result code of
        // 2301.
        startActivityForResult(intent, 2300);
    }

    /**
     * Turns integer channel numbers into strings so that they can be compared with the
     * string-based channel lists held in AdvanceList.
     */
    private List<String> getListInt(List<Integer> channelChoice2List) {
        List<String> list = new ArrayList<>(channelChoice2List.size());
        for (int i = 0; i < channelChoice2List.size(); i++) {
            list.add(String.valueOf(channelChoice2List.get(i)));
        }
        return list;
    }

    private List<String> getListString(List<String> channelChoice2List) {
        List<String> list = new ArrayList<>(channelChoice2List.size());
        for (int i = 0; i < channelChoice2List.size(); i++) {
            list.add(channelChoice2List.get(i));
        }
        return list;
    }

    /**
     * Map keys are positions in the server's option list, and convertAdvanceList uses them as
     * bandwidth indexes; for example, options [36,40] and [149] become {0:["36","40"], 1:["149"]}.
     */
    private Map<Integer, List<String>> get5GChannel(List<channel_5_option> channelChoice5List) {
        Map<Integer, List<String>> map = new HashMap<>(channelChoice5List.size());
        for (int i = 0; i < channelChoice5List.size(); i++) {
            channel_5_option channel_5_option = channelChoice5List.get(i);
            List<String> list = new ArrayList<>(channel_5_option.getChannelChoice5Count());
            List<Integer> channelChoice5 = channel_5_option.getChannelChoice5List();
            for (Integer integer : channelChoice5) {
                list.add(String.valueOf(integer));
            }
            map.put(i, list);
        }
        return map;
    }

    private Map<Integer, List<String>> get6GChannel(List<channel_6_option> channelChoice6List) {
        Map<Integer, List<String>> map = new HashMap<>(channelChoice6List.size());
        for (int i = 0; i < channelChoice6List.size(); i++) {
            channel_6_option channel_6_option = channelChoice6List.get(i);
            List<String> list = new ArrayList<>(channel_6_option.getChannelChoice6Count());
            List<Integer> channelChoice6 = channel_6_option.getChannelChoice6List();
            for (Integer integer : channelChoice6) {
                list.add(String.valueOf(integer));
            }
            map.put(i, list);
        }
        return map;
    }


    /**
     * 将 WiFi 基本信息转换为高级设置所用的列表
     */
    private void convertAdvanceList() {
        advanceList = new AdvanceList();

        Advance24GInfo advance24GInfo = new Advance24GInfo();
        proto_wifi_basic protoWifiBasic = wifiBasic.protoWifiBasic;
        advance24GInfo.channelList = getListInt(protoWifiBasic.getChannelChoice2List());
        advance24GInfo.netModeList = getListString(protoWifiBasic.getModeOption2List());
        advance24GInfo.bandList = getListString(protoWifiBasic.getBandwidthOption2List());
        advance24GInfo.isHide = wifiBasic.wifiDetail[0].sside_hide == 1;
        // indexOf returns -1 for a value that is not in the list, so adding 1 turns both the
        // automatic channel 0 and an unlisted channel into index 0; with choices [1,6,11] and
        // channel 6, the index is 2.
        advance24GInfo.channelIdx = protoWifiBasic.getChannelChoice2List().indexOf(wifiBasic.wifiDetail[0].channel) + 1;
        // When the configured channel is 0 (automatic), the running cur_channel is stored so that
        // the advanced screen has a real number to show; clickSave still sends 0 while channelIdx
        // is 0.
        advance24GInfo.channel = (wifiBasic.wifiDetail[0].channel == 0 ? wifiBasic.wifiDetail[0].cur_channel : wifiBasic.wifiDetail[0].channel);
        advance24GInfo.isAutoChannel = wifiBasic.wifiDetail[0].channel == 0;
        advance24GInfo.lastChannel = advance24GInfo.channel;
        advance24GInfo.netModeIdx = protoWifiBasic.getModeOption2List().indexOf(wifiBasic.wifiDetail[0].net_mode);
        advance24GInfo.bandIdx = protoWifiBasic.getBandwidthOption2List().indexOf(wifiBasic.wifiDetail[0].bandwidth);


        Advance5GInfo advance5GInfo = new Advance5GInfo();
        advance5GInfo.channelMap = get5GChannel(wifiBasic.protoWifiBasic.getChannelChoice5List());
        advance5GInfo.netModeList = getListString(wifiBasic.protoWifiBasic.getModeOption5List());
        advance5GInfo.bandList = getListString(wifiBasic.protoWifiBasic.getBandwidthOption5List());
        advance5GInfo.isHide = (wifiBasic.wifiDetail[1].sside_hide == 1);
        advance5GInfo.isAutoChannel = wifiBasic.wifiDetail[1].channel == 0;
        advance5GInfo.netModeIdx = protoWifiBasic.getModeOption5List().indexOf(wifiBasic.wifiDetail[1].net_mode);
        advance5GInfo.bandIdx = protoWifiBasic.getBandwidthOption5List().indexOf(wifiBasic.wifiDetail[1].bandwidth);
        // A bandwidth or mode that is not among the options gives -1; it is reset to 0 so that
        // clickSave's bandList.get(bandIdx) and netModeList.get(netModeIdx) read the first option
        // instead.
        if (advance5GInfo.bandIdx == -1)
            advance5GInfo.bandIdx = 0;
        if (advance5GInfo.netModeIdx == -1)
            advance5GInfo.netModeIdx = 0;
        if (advance24GInfo.bandIdx == -1)
            advance24GInfo.bandIdx = 0;
        if (advance24GInfo.netModeIdx == -1)
            advance24GInfo.netModeIdx = 0;
        // A bandwidth index one past the last map key selects the merged, sorted channel list from
        // initChannelList; for example, with map keys 0 and 1, bandIdx 2 uses the union of both
        // lists. Any other index uses that bandwidth's own list.
        if (advance5GInfo.bandIdx == advance5GInfo.channelMap.size()) {
            List<String> channelList = initChannelList(advance5GInfo);
            advance5GInfo.channelIdx = channelList.indexOf(String.valueOf(wifiBasic.wifiDetail[1].channel)) + 1;
        } else
            advance5GInfo.channelIdx = advance5GInfo.channelMap.get(advance5GInfo.bandIdx).indexOf(String.valueOf(wifiBasic.wifiDetail[1].channel)) + 1;
        LogUtil.d("ssssssssssssss-**", "--" + advance5GInfo.channelIdx);
        advance5GInfo.channel = (wifiBasic.wifiDetail[1].channel == 0 ? wifiBasic.wifiDetail[1].cur_channel : wifiBasic.wifiDetail[1].channel);
        advance5GInfo.lastChannel = advance5GInfo.channel;

        // The top-level hidden flag copies the 2.4G value; the dual merged branch of clickSave
        // applies it to every band.
        advanceList.isHide = wifiBasic.wifiDetail[0].sside_hide == 1;
        advanceList.advance24GInfo = advance24GInfo;
        advanceList.advance5GInfo = advance5GInfo;

        if (hasTri) {
            Advance5GInfo advance6GInfo = new Advance5GInfo();//6g没有channellist 用channalmap存放
            advance6GInfo.channelMap = get6GChannel(wifiBasic.protoWifiBasic.getChannelChoice6List());
            advance6GInfo.netModeList = getListString(wifiBasic.protoWifiBasic.getModeOption6List());
            advance6GInfo.bandList = getListString(wifiBasic.protoWifiBasic.getBandwidthOption6List());
            advance6GInfo.isHide = (wifiBasic.wifiDetail[2].sside_hide == 1);
            advance6GInfo.isAutoChannel = wifiBasic.wifiDetail[2].channel == 0;
            advance6GInfo.netModeIdx = protoWifiBasic.getModeOption6List().indexOf(wifiBasic.wifiDetail[2].net_mode);
            advance6GInfo.bandIdx = protoWifiBasic.getBandwidthOption6List().indexOf(wifiBasic.wifiDetail[2].bandwidth);
            // PSC is filled in only when the server sent the field; hasPSC tells the advanced
            // screen whether that option exists at all.
            if (protoWifiBasic.hasEnablepsc()) {
                advance6GInfo.enablePSC = protoWifiBasic.getEnablepsc();
                advance6GInfo.hasPSC = true;
            } else {
                advance6GInfo.hasPSC = false;
            }
            if (advance6GInfo.bandIdx == -1)
                advance6GInfo.bandIdx = 0;
            if (advance6GInfo.netModeIdx == -1)
                advance6GInfo.netModeIdx = 0;

            if (advance6GInfo.bandIdx == advance6GInfo.channelMap.size()) {
                List<String> channelList = initChannelList(advance6GInfo);
                advance6GInfo.channelIdx = channelList.indexOf(String.valueOf(wifiBasic.wifiDetail[2].channel)) + 1;
            } else
                advance6GInfo.channelIdx = (advance6GInfo.isAutoChannel ? 0 : (advance6GInfo.channelMap.get
                        (advance6GInfo.bandIdx).indexOf(String.valueOf(wifiBasic.wifiDetail[2].channel)) + 1));

            advance6GInfo.channel = (wifiBasic.wifiDetail[2].channel == 0 ? wifiBasic.wifiDetail[2].cur_channel : wifiBasic.wifiDetail[2].channel);
            advance6GInfo.lastChannel = advance6GInfo.channel;

            advanceList.advance6GInfo = advance6GInfo;
        }

    }

    /**
     * Collects every channel from every bandwidth into a HashSet to drop duplicates, then inserts
     * each one with addList to get an ascending list; for example, {0:["36","40"], 1:["40","149"]}
     * becomes ["36","40","149"].
     */
    private List<String> initChannelList(Advance5GInfo info) {
        Set<Integer> set = new HashSet<>();
        Map<Integer, List<String>> channelMap = info.channelMap;
        for (Map.Entry<Integer, List<String>> entry : channelMap.entrySet()) {
            List<String> value = entry.getValue();
            for (String s : value) {
                set.add(Integer.parseInt(s));
            }
        }
        List<String> list = new ArrayList<>(set.size());
        for (Integer integer : set) {
            addList(list, integer);
        }
        return list;
    }

    /**
     * Inserts before the first element that is numerically greater, or appends when there is none,
     * so a list that starts sorted stays sorted; inserting 40 into ["36","149"] gives
     * ["36","40","149"].
     */
    private void addList(List<String> list, Integer integer) {
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            String s = list.get(i);
            if (Integer.parseInt(s) > integer) {
                index = i;
                break;
            }
        }
        if (index == -1)
            list.add(String.valueOf(integer));
        else
            list.add(index, String.valueOf(integer));
    }

    /**
     * 二级双机三个WiFI SSID 相同 密码相同 加密方式相同  点击二级双机下面的文字  无论展示的是2.4 或者 5g 或者 6g 配置均共享
     */
    private void encryptDualListener(int index) {
        if (openTri) {
            idxDual = index;
            // In tri merged mode, any non-zero choice sets 2.4G and 5G to the position of the
            // exact string "WPA3-SAE/WPA2-PSK" in secOptions, and choice 0 sets both to 0, so all
            // three bands change together.
            if (idxDual != 0) {
                idx5G = secOptions.indexOf("WPA3-SAE/WPA2-PSK");
                idx24G = secOptions.indexOf("WPA3-SAE/WPA2-PSK");
            } else {
                idx5G = 0;
                idx24G = 0;
            }
            mTvEncryptDual.setText(encrypt6GList.get(idxDual));
            // The password row is hidden only when the chosen position equals noneIdx, the
            // position of the "none" label in encryptList.
            mPwdLayoutDual.setVisibility(index == noneIdx ? View.GONE : View.VISIBLE);
            mPopDual.dismiss();
        } else {
            idxDual = index;
            mTvEncryptDual.setText(encryptList.get(index));
            mPwdLayoutDual.setVisibility(index == noneIdx ? View.GONE : View.VISIBLE);
            mPopDual.dismiss();
        }
    }


    private void encrypt24GListener(int index) {
        idx24G = index;
        mTvEncrypt24G.setText(encryptList.get(index));
        mPwdLayout24G.setVisibility(index == noneIdx ? View.GONE : View.VISIBLE);
        mPop24G.dismiss();
    }

    private void encrypt5GListener(int index) {
        idx5G = index;
        mTvEncrypt5G.setText(encryptList.get(index));
        mPwdLayout5G.setVisibility(index == noneIdx ? View.GONE : View.VISIBLE);
        mPop5G.dismiss();
    }

    private void encrypt6GListener(int index) {
        idx6G = index;
        mTvEncrypt6G.setText(encrypt6GList.get(index));
        // For 6G, the password row is hidden when the chosen label equals "owe" (ignoring case),
        // not when it matches noneIdx.
        mPwdLayout6G.setVisibility(encrypt6GList.get(idx6G).equalsIgnoreCase(owe) ? View.GONE : View.VISIBLE);
        mPop6G.dismiss();
    }

    /**
     * The dual switch calls this with true and the tri switch with false. Each path copies SSID,
     * password, security index and password-row visibility between the merged form and the
     * per-band forms, so switching modes keeps what the user typed.
     */
    private void refreshLayout(boolean isDual) {
        LogUtil.i(TAG, "refreshLayout" + openDual);
        if (isDual) {
            mDualLayout.setVisibility(openDual ? View.VISIBLE : View.GONE);
            m24GLayout.setVisibility(openDual ? View.GONE : View.VISIBLE);
            m5GLayout.setVisibility(openDual ? View.GONE : View.VISIBLE);
            // Leaving dual mode splits the merged values into the per-band forms, and 5G gets a
            // suffix: the merged SSID "Home" becomes "Home" for 2.4G and "Home_5G" for 5G, with
            // the merged security index copied to both.
            if (!openDual) {
                //两个SSID  展示第二个SSID 信息
                mEtSsid24G.setText(mEtSsidDual.getText().toString());
                mEtPwd24G.setText(mEtPwdDual.getText().toString());
                mPwdLayout24G.setVisibility(mPwdLayoutDual.getVisibility());
                idx24G = idxDual;
                mTvEncrypt24G.setText(encryptList.get(idx24G));

                mEtSsid5G.setText(mEtSsidDual.getText().toString() + "_5G");
                mEtPwd5G.setText(mEtPwdDual.getText().toString());
                mPwdLayout5G.setVisibility(mPwdLayoutDual.getVisibility());
                idx5G = idxDual;
                mTvEncrypt5G.setText(encryptList.get(idx5G));
            } else {
                // Unchecking tri here runs changeTri and so refreshLayout(false) before the merged
                // fields are filled from the 2.4G form below.
                if (hasTri)
                    mTriSwitch.setChecked(false);
                //两个SSID 交换SSID信息
                mEtSsidDual.setText(mEtSsid24G.getText().toString());
                mEtPwdDual.setText(mEtPwd24G.getText().toString());
                mPwdLayoutDual.setVisibility(mPwdLayout24G.getVisibility());
                idxDual = idx24G;
                mTvEncryptDual.setText(encryptList.get(idxDual));
            }
        } else {
            if (openTri) {
                // Unchecking dual first runs changeDual and so refreshLayout(true) with openDual
                // false, which copies the merged values into the 2.4G and 5G forms. After that,
                // the merged fields are refilled from 2.4G and idxDual takes idx6G, because the
                // merged picker now uses the 6G labels.
                if (openDual) mDualSwitch.setChecked(false);
                idxDual = idx6G;
                if (idxDual != 0) {
                    idx5G = secOptions.indexOf("WPA3-SAE/WPA2-PSK");
                    idx24G = secOptions.indexOf("WPA3-SAE/WPA2-PSK");
                } else {
                    idx5G = 0;
                    idx24G = 0;
                }
                mDualLayout.setVisibility(View.VISIBLE);
                m24GLayout.setVisibility(View.GONE);
                m5GLayout.setVisibility(View.GONE);
                m6GLayout.setVisibility(View.GONE);
                mEtSsidDual.setText(mEtSsid24G.getText().toString());
                mEtPwdDual.setText(mEtPwd24G.getText().toString());
                mPwdLayoutDual.setVisibility(idxDual == 0 ? View.GONE : View.VISIBLE);
                mTvEncryptDual.setText(encrypt6GList.get(idxDual));
                LogUtil.d("pppppppppp--", "" + idx6G);
            } else {
                // Leaving tri mode restores the separate 2.4G and 5G forms from the merged values
                // only when dual is not also on. In every case the 6G form is shown again, seeded
                // with the merged SSID plus "_6G" and with idx6G set to idxDual.
                if (!openDual) {
                    mDualLayout.setVisibility(View.GONE);
                    m24GLayout.setVisibility(View.VISIBLE);
                    m5GLayout.setVisibility(View.VISIBLE);
                    //传入2.4G
                    mEtSsid24G.setText(mEtSsidDual.getText().toString());
                    mEtPwd24G.setText(mEtPwdDual.getText().toString());
                    mPwdLayout24G.setVisibility(mPwdLayoutDual.getVisibility());
                    idx24G = (idxDual != 0) ? secOptions.indexOf("WPA3-SAE/WPA2-PSK") : 0;
                    idx5G = (idxDual != 0) ? secOptions.indexOf("WPA3-SAE/WPA2-PSK") : 0;
                    mTvEncrypt24G.setText(encryptList.get(idx24G));
                    //传入5G
                    mEtSsid5G.setText(mEtSsidDual.getText().toString() + "_5G");
                    mEtPwd5G.setText(mEtPwdDual.getText().toString());
                    mPwdLayout5G.setVisibility(mPwdLayoutDual.getVisibility());
                }
                idx6G = idxDual;
                m6GLayout.setVisibility(View.VISIBLE);
                mTvEncrypt5G.setText(encryptList.get(idx5G));
                mEtSsid6G.setText(mEtSsidDual.getText().toString() + "_6G");
                mEtPwd6G.setText(mEtPwdDual.getText().toString());
                mPwdLayout6G.setVisibility(idx6G == 0 ? View.GONE : View.VISIBLE);
                mTvEncrypt6G.setText(encrypt6GList.get(idx6G));
            }
        }
    }


    /**
     * Maps each server option name, ignoring case, to its display label. A name that matches no
     * keyword is skipped, so encryptList can be shorter than the input list, and later positions
     * then differ from secOptions.
     */
    private void getEncrypt(ArrayList<String> list) {
        encryptList = new ArrayList<>(list.size());
        for (int i = 0; i < list.size(); i++) {

            if (list.get(i).toLowerCase().equals(none))
                encryptList.add(encryptArrays[0]);
            else if (list.get(i).toLowerCase().equals(wpa))
                encryptList.add(encryptArrays[1]);
            else if (list.get(i).toLowerCase().equals(wpa2))
                encryptList.add(encryptArrays[2]);
            else if (list.get(i).toLowerCase().equals(wpawpa2))
                encryptList.add(encryptArrays[3]);
            else if (list.get(i).toLowerCase().equals(wpa_wpa2))
                encryptList.add(encryptArrays[3]);
            else if (list.get(i).toLowerCase().equals(wpa3))
                encryptList.add(encryptArrays[4]);
            else if (list.get(i).toLowerCase().equals(wpa3wpa2))
                encryptList.add(encryptArrays[5]);
            else if (list.get(i).toLowerCase().equals(wpa3sae))
                encryptList.add(encryptArrays[6]);
            else if (list.get(i).toLowerCase().equals(wpa3_wpa2))
                encryptList.add(encryptArrays[7]);
            else if (list.get(i).toLowerCase().equals(owe))
                encryptList.add(encryptArrays[8]);

        }

        // noneIdx becomes the first position holding the "none" label; when there is no such
        // label, it keeps its previous value, which starts as 0.
        for (int i = 0; i < encryptList.size(); i++) {
            if (encryptList.get(i).equals(encryptArrays[0])) {
                noneIdx = i;
                break;
            }

        }
        LogUtil.d(TAG, "encrypt:" + encryptList);
    }

    /**
     * Builds the 6G label list with the same mapping as getEncrypt, but does not touch noneIdx.
     */
    private void get6GEncrypt(ArrayList<String> list) {
        encrypt6GList = new ArrayList<>(list.size());
        for (int i = 0; i < list.size(); i++) {

            if (list.get(i).toLowerCase().equals(none))
                encrypt6GList.add(encryptArrays[0]);
            else if (list.get(i).toLowerCase().equals(wpa))
                encrypt6GList.add(encryptArrays[1]);
            else if (list.get(i).toLowerCase().equals(wpa2))
                encrypt6GList.add(encryptArrays[2]);
            else if (list.get(i).toLowerCase().equals(wpawpa2))
                encrypt6GList.add(encryptArrays[3]);
            else if (list.get(i).toLowerCase().equals(wpa_wpa2))
                encrypt6GList.add(encryptArrays[3]);
            else if (list.get(i).toLowerCase().equals(wpa3))
                encrypt6GList.add(encryptArrays[4]);
            else if (list.get(i).toLowerCase().equals(wpa3wpa2))
                encrypt6GList.add(encryptArrays[5]);
            else if (list.get(i).toLowerCase().equals(wpa3sae))
                encrypt6GList.add(encryptArrays[6]);
            else if (list.get(i).toLowerCase().equals(wpa3_wpa2))
                encrypt6GList.add(encryptArrays[7]);
            else if (list.get(i).toLowerCase().equals(owe))
                encrypt6GList.add(encryptArrays[8]);

        }

        LogUtil.d(TAG, "encrypt6g:" + encrypt6GList);
    }

    @Override
    public void getWiFiSuccess(Protocal0501Parser protocal0501Parser, String ssid24, String ssid5) {

        if (isFinishing()) return;
        // Without the basic settings message, the edit forms and the save button are hidden, so
        // nothing can be submitted.
        if (protocal0501Parser.protoWifiBasic == null) {
            m24GLayout.setVisibility(View.GONE);
            m5GLayout.setVisibility(View.GONE);
            mDualLayout.setVisibility(View.GONE);
            mBtnSave.setVisibility(View.GONE);
            hideLoadingDialog();
            return;
        }
        hideLoadingDialog();
        guest24g = ssid24;
        guest5g = ssid5;
        hasDual = protocal0501Parser.protoWifiBasic.hasDoubleBandBlend();
        // hasTri needs both the three-band field and at least three details, so that wifiDetail[2]
        // can be read wherever hasTri is true.
        hasTri = protocal0501Parser.protoWifiBasic.hasThreeBandBlend() && protocal0501Parser.wifiDetail.length >= 3;
        wifiBasic = protocal0501Parser;
        secOptions = protocal0501Parser.secOptions;
        // getEncrypt must run before any encryptList.get below; the fetched secOptions list also
        // becomes the source of the security names sent by clickSave.
        getEncrypt(protocal0501Parser.secOptions);
        mDualSwitchLayout.setVisibility(View.GONE);
        mTriSwitchLayout.setVisibility(View.GONE);
        mDualLayout.setVisibility(View.GONE);
        if (hasDual) {
            mDualSwitchLayout.setVisibility(View.VISIBLE);
            openDual = wifiBasic.protoWifiBasic.getDoubleBandBlend();
            mEtSsidDual.setText(wifiBasic.wifiDetail[0].ssid);
            mEtPwdDual.setText(wifiBasic.wifiDetail[0].passwd);
            // The merged security index starts from the 2.4G band's security, looked up in the
            // server's option names rather than in the display labels.
            idxDual = protocal0501Parser.secOptions.indexOf(wifiBasic.wifiDetail[0].sec);
            mPwdLayoutDual.setVisibility(idxDual == 0 ? View.GONE : View.VISIBLE);
            mTvEncryptDual.setText(encryptList.get(idxDual));
            mDualLayout.setVisibility(openDual ? View.VISIBLE : View.GONE);
            m24GLayout.setVisibility(openDual ? View.GONE : View.VISIBLE);
            m5GLayout.setVisibility(openDual ? View.GONE : View.VISIBLE);

            if (hasTri) {

                sec6GOptions = protocal0501Parser.sec6GOptions;//与现有的secOptions 不一样
                get6GEncrypt(sec6GOptions);
                openTri = wifiBasic.protoWifiBasic.getThreeBandBlend();
                mEtSsidDual.setText(wifiBasic.wifiDetail[0].ssid);
                mEtPwdDual.setText(wifiBasic.wifiDetail[0].passwd);
                mDividerTri.setVisibility(View.VISIBLE);
                mTriSwitchLayout.setVisibility(View.VISIBLE);
                if (openTri) {
                    // In tri merged mode, the merged index is taken from the 6G security's
                    // position in the 6G option list instead, to match the 6G labels the merged
                    // picker uses.
                    idxDual = wifiBasic.protoWifiBasic.getSec6OptionsList().indexOf(wifiBasic.wifiDetail[2].sec);
                    mPwdLayoutDual.setVisibility(idxDual == 0 ? View.GONE : View.VISIBLE);
                    LogUtil.d("pppppppppp", "" + idxDual);
                    mDualLayout.setVisibility(View.VISIBLE);
                    m24GLayout.setVisibility(View.GONE);
                    m5GLayout.setVisibility(View.GONE);
                }

            }
        }
        // The separate 6G form is shown only for a tri-capable router that is not in tri merged
        // mode.
        m6GLayout.setVisibility(hasTri && !openTri ? View.VISIBLE : View.GONE);
        mEtSsid24G.setText(wifiBasic.wifiDetail[0].ssid);
        mEtPwd24G.setText(wifiBasic.wifiDetail[0].passwd);
        idx24G = protocal0501Parser.secOptions.indexOf(wifiBasic.wifiDetail[0].sec);
        mPwdLayout24G.setVisibility(idx24G == 0 ? View.GONE : View.VISIBLE);
        mTvEncrypt24G.setText(encryptList.get(idx24G));

        // An enable value of -100 means the band has no on/off state: its switch is hidden, and
        // the main switch row is hidden too when this is the 2.4G band.
        has24Enable = wifiBasic.wifiDetail[0].enable != -100;
        m24Switch.setVisibility(has24Enable ? View.VISIBLE : View.GONE);
        llMainSwitch.setVisibility(has24Enable ? View.VISIBLE : View.GONE);
        if (has24Enable) {
            m24Switch.setChecked(wifiBasic.wifiDetail[0].enable == 1);
        }

        m24GSetting.setVisibility(m24Switch.isChecked() || !(has24Enable) ? View.VISIBLE : View.GONE);


        if (wifiBasic.wifiDetail.length > 1) {
            mEtSsid5G.setText(wifiBasic.wifiDetail[1].ssid);
            mEtPwd5G.setText(wifiBasic.wifiDetail[1].passwd);
            mTvEncrypt5G.setText(wifiBasic.wifiDetail[1].sec);

            idx5G = protocal0501Parser.secOptions.indexOf(wifiBasic.wifiDetail[1].sec);
            mPwdLayout5G.setVisibility(idx5G == 0 ? View.GONE : View.VISIBLE);
            mTvEncrypt5G.setText(encryptList.get(idx5G));
            has5Enable = wifiBasic.wifiDetail[1].enable != -100;
            m5Switch.setVisibility(has5Enable ? View.VISIBLE : View.GONE);
            if (has5Enable) {
                m5Switch.setChecked(wifiBasic.wifiDetail[1].enable == 1);
            }
            m5GSetting.setVisibility(m5Switch.isChecked() || !(has5Enable) ? View.VISIBLE : View.GONE);
            if (wifiBasic.wifiDetail.length > 2) {
                // encrypt6GList may still be null when the router has no dual blend, so the 6G
                // labels are built here before encrypt6GList.get is called.
                if (encrypt6GList == null) {
                    get6GEncrypt(protocal0501Parser.sec6GOptions);
                }
                mEtSsid6G.setText(wifiBasic.wifiDetail[2].ssid);
                mEtPwd6G.setText(wifiBasic.wifiDetail[2].passwd);
                mTvEncrypt6G.setText(wifiBasic.wifiDetail[2].sec);

                idx6G = protocal0501Parser.protoWifiBasic.getSec6OptionsList().indexOf(wifiBasic.wifiDetail[2].sec);
                mTvEncrypt6G.setText(encrypt6GList.get(idx6G));
                has6Enable = wifiBasic.wifiDetail[2].enable != -100;
                m6Switch.setVisibility(has6Enable ? View.VISIBLE : View.GONE);
                if (has6Enable) {
                    m6Switch.setChecked(wifiBasic.wifiDetail[2].enable == 1);
                }
                m6GSetting.setVisibility(m6Switch.isChecked() || !(has6Enable) ? View.VISIBLE : View.GONE);
                mPwdLayout6G.setVisibility(encrypt6GList.get(idx6G).equalsIgnoreCase(owe) ? View.GONE : View.VISIBLE);
            }
        }


        // Checking mDualSwitch or mTriSwitch here fires changeDual or changeTri, which run
        // refreshLayout after the per-band fields are already filled, so the merged form is seeded
        // from those values. The main switch mirrors the 2.4G enable value.
        if (hasDual) {
            if (openDual) {
                if (has24Enable) {
                    mMainSwitch.setChecked(wifiBasic.wifiDetail[0].enable == 1);
                }
                mDualSetting.setVisibility(mMainSwitch.isChecked() || !(has24Enable) ? View.VISIBLE : View.GONE);
                mDualSwitch.setChecked(openDual);
            }
        }
        if (hasTri) {
            if (openTri) {
                mMainSwitch.setChecked(wifiBasic.wifiDetail[0].enable == 1);
                mDualSetting.setVisibility(mMainSwitch.isChecked() || !(has24Enable) ? View.VISIBLE : View.GONE);
                mTriSwitch.setChecked(openTri);
            }
        }

        // The advanced info is built only once, and only when the router lists 2.4G channel
        // choices; otherwise every advanced link is hidden.
        if (advanceList == null && wifiBasic.protoWifiBasic.getChannelChoice2Count() != 0) {
            convertAdvanceList();
        } else {
            mTvAdvanceDual.setVisibility(View.GONE);
            mTvAdvance24G.setVisibility(View.GONE);
            mTvAdvance5G.setVisibility(View.GONE);
            mTvAdvance6G.setVisibility(View.GONE);
        }
    }

    @Override
    public void getWiFiFailed(int retcode) {
        if (isFinishing()) return;
        // isFailed makes clickAdvance ignore taps, because there is no fetched data to build the
        // advanced screen from.
        isFailed = true;
        hideLoadingDialog();
        CustomToast.ShowCustomToast(R.string.em_toast_get_failed);
        mTvAdvanceDual.setVisibility(View.GONE);
        mTvAdvance24G.setVisibility(View.GONE);
        mTvAdvance5G.setVisibility(View.GONE);
        mTvAdvance6G.setVisibility(View.GONE);
    }


    @Override
    public void setWiFiSuccess() {
        // On a local link, the code waits 5000 ms on Android Q and later or 1000 ms on older
        // versions, shows the success popup, and after another 1000 ms calls connectAsync; on
        // other links it simply closes the saving popup with the success text.
        if (NetWorkUtils.getmLinkType().equals(Constants.LinkType.LOCAL_LINK)) {
            Observable.timer(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? 5000 : 1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(time -> {
                        if (isFinishing()) return;
                        PopUtils.changeSuccessPop(true, R.string.em_pop_save_success);
                        Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).
                                subscribe(aLong -> connectAsync());
                    });

        } else {
            PopUtils.hideSavePop(true, R.string.em_pop_save_success);
        }
    }

    private WiFiUtil mWiFiUtil;

    /**
     * Adds a network profile for each non-empty saved SSID (2.4G first, then 5G), then asks
     * WiFiUtil to reconnect to those SSIDs with the matching passwords. The null-to-"" replacement
     * is needed because the password length is read to choose the type.
     */
    private void connectAsync() {
        List<String> ssids = new ArrayList<>();
        List<String> psw = new ArrayList<>();
        mWiFiUtil = new WiFiUtil(mContext);
        mWiFiUtil.startScan();// 开始扫描

        if (connect_pwd_24g == null) connect_pwd_24g = "";
        if (connect_pwd_5g == null) connect_pwd_5g = "";

        // 有密码时类型为 3，无密码时为 1
        if (!TextUtils.isEmpty(connect_ssid_24g)) {
            mWiFiUtil.addNetWork(mWiFiUtil.createWifiInfo(connect_ssid_24g, connect_pwd_24g,
                    connect_pwd_24g.length() > 0 ? 3 : 1));
            ssids.add(connect_ssid_24g);
            psw.add(connect_pwd_24g);

        }

        if (!TextUtils.isEmpty(connect_ssid_5g)) {
            mWiFiUtil.addNetWork(mWiFiUtil.createWifiInfo(connect_ssid_5g, connect_pwd_5g,
                    connect_pwd_5g.length() > 0 ? 3 : 1));
            ssids.add(connect_ssid_5g);
            psw.add(connect_pwd_5g);
        }

        PopUtils.changeSuccessPop(false, R.string.em_wifi_connecting);
        mWiFiUtil.reconnectWiFiAsync(ssids, psw, new WiFiUtil.ReconnectListener() {
            @Override
            public void success() {
                PopUtils.hideSavePop(true, R.string.em_wifi_connected);
            }

            // On failure, the saving popup is closed, and 500 ms later a dialog shows the 2.4G
            // credentials; it is kept in wifiDialog so that onResume can close it.
            @Override
            public void failure(int stateCode) {
                PopUtils.hideSavePop();
                isConnect = true;
                Observable.timer(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            wifiDialog = EMUtils.showDialogWiFi(mContext, false,
                                    getString(R.string.em_wifi_connect_failed), connect_ssid_24g, connect_pwd_24g
                            );
                            wifiDialog.show();
                        });

            }
        });
    }

    @Override
    public void setWiFiFailed(int retcode) {
        if (isFinishing()) return;
        PopUtils.changeFailurePop(R.string.em_pop_save_failed);
    }

    @Override
    public void showHelpInfo() {
        layout_ph_help_info.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideHelpInfo() {
        layout_ph_help_info.setVisibility(View.GONE);
    }

    /**
     * Called by the presenter; it decides whether every save path must pass the password
     * complexity check and whether the help view is shown.
     */
    @Override
    public void setPH_Sign(boolean isCen) {
        isPH_CEN = isCen;
        if (isPH_CEN) showHelpInfo();
        else hideHelpInfo();
    }

    /**
     * After an error, the forms, the dual switch row and the save button are hidden, so no save
     * can be attempted.
     */
    @Override
    public void ErrorHandle(int retCode) {
        if (isFinishing()) return;
        m24GLayout.setVisibility(View.GONE);
        m5GLayout.setVisibility(View.GONE);
        mDualSwitchLayout.setVisibility(View.GONE);
        mBtnSave.setVisibility(View.GONE);
        hideLoadingDialog();
    }


    /**
     * One view-holder setup is shared by every security select popup opened in clickEncrypt.
     */
    private DialogUtils.AdapterVHData mVHData = EMUtils.createSelectPopVH();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code 2301 from WiFiAdvanceActivity replaces advanceList; any other
        // result keeps the current advanced values for the next save.
        if (requestCode == 2300 && resultCode == 2301) {
            advanceList = (AdvanceList) data.getSerializableExtra("key_advance_list");
        }
    }
}
