/*
 * Runs the Wi-Fi step of a setup guide: it collects a Wi-Fi name, Wi-Fi password and admin
 * password, rebuilds the device's per-band Wi-Fi records from them and hands the result to the
 * presenter for saving. onCreate reads the mesh id, work mode, optional Wi-Fi config and DHCP flag
 * from the intent, then asks the presenter for the current Wi-Fi info. getWiFiSuccess stores the
 * parsed reply, fills the fields and sets canClick, which clickSave needs before it does anything.
 * clickSave validates input, builds wifi_basic from the stored band details and calls
 * presenter.bindCloudAccount. The saveManagerPwd callback passes wifi_basic, workMode and mWiFiCfg
 * on, and saveDoneSuccess or saveDoneError finishes the flow; the auto-upgrade setting is read at
 * start and written back after a successful save when the device reports both commands.
 */
package com.obrelor.old.router.Anew.EasyMesh.Guide.wifi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.obrelor.old.router.Anew.EasyMesh.Guide.GuideTypeChooseActivity;
import com.obrelor.old.router.Anew.EasyMesh.Guide.OperationMode.GuideOperationModeActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.InputUtils;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.old.router.databinding.EmActivityGuideWifiBinding;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.old.router.view.DividerLineTips;
import com.obrelor.old.router.view.MyWatcher;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0124Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0501Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWifi;
import com.obrelor.router.network.net.statistic.StatisticUtil;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.obrelor.router.network.net.util.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class GuideWiFiActivity extends EasyMeshBaseActivity<GuideWiFiPresenter> implements GuideWiFiContract.IView {
    /**
     * Work mode codes carried under KEY_WORK_MODE; only AP client (2) and WISP (3) make onCreate
     * read a Wi-Fi config from the intent.
     */
    public static final int WORK_MODE_ROUTER_INT = 0;
    public static final int WORK_MODE_AP_INT = 1;
    public static final int WORK_MODE_APCLIENT_INT = 2;
    public static final int WORK_MODE_WISP_INT = 3;
    public static final String KEY_MESH_ID = "key_mesh_id";
    /**
     * Request code for the operation mode screen; onActivityResult updates workMode only for this
     * code with RESULT_OK.
     */
    private static final int REQUEST_CODE_WORK_MODE = 1001;
    /**
     * Fallback upgrade window that saveDoneSuccess sends when the window read from the device is
     * empty.
     */
    private static final String AUTO_UPGRADE_DEFAULT_START = "02:00";
    private static final String AUTO_UPGRADE_DEFAULT_END = "05:00";
    public static final String KEY_WORK_MODE = "key_work_mode";
    public static final String KEY_WIFI_CFG = "key_wifi_cfg";
    public static final String KEY_IS_AUTO_DHCP = "key_is_auto_dhcp";
    public static final String KEY_ENTER_WORK_MODE = "key_enter_work_mode";

    private EmActivityGuideWifiBinding mBinding;
    /**
     * Filled by clickSave and read later by saveDoneSuccess, getAdminPwd and the done screen
     * extras.
     */
    private String wifiSsid;
    private String wifiPwd;
    private String adminPwd;
    /**
     * Holds the first band's current Wi-Fi password from the fetched info, which is shown in the
     * Wi-Fi password field.
     */
    private String oldAdminPwd;
    /**
     * Passed to bindCloudAccount; onCreate overwrites the empty default with the intent extra,
     * which may be null.
     */
    private String meshId = "";
    private int workMode = 0;
    /**
     * Text shown on the done screen; starts as the typed SSID, and clickSave adds one line per
     * band that keeps its own suffixed name.
     */
    private String showSsid;
    /**
     * When true, the back arrow goes to the type choose screen instead of plain back navigation.
     */
    private Boolean isAutoDHCP = false;
    /**
     * Only set for AP client and WISP modes; null otherwise and passed as is to saveManagerPwd.
     */
    private Advance.WifiConfig mWiFiCfg;
    /**
     * Built by clickSave and sent by saveManagerPwd, so a save must build it first.
     */
    UcMWifi.proto_wifi_basic wifi_basic = null;

    private boolean isSuite;
    private boolean isNoPassword = false;
    private boolean isSamePwd = true;
    /**
     * Set by setPH_Sign; when true, clickSave also requires the Wi-Fi password to pass the
     * complexity check.
     */
    private boolean isPH_CEN = false;
    /**
     * Computed in clickSave from the fetched 5G record and passed to the done screen as the DFS
     * tip flag.
     */
    private boolean hasDfs = false;
    private boolean mSupportAutoUpgrade;
    /**
     * Local checkbox state; taps change only this flag, and the device is updated only in
     * saveDoneSuccess.
     */
    private boolean mAutoUpgradeEnabled;
    private String mAutoUpgradeStartTime = "";
    private String mAutoUpgradeEndTime = "";

    /**
     * Maps edit text view ids to their divider tips; the admin password field is not mapped, so
     * its focus changes have no effect.
     */
    private Map<Integer, DividerLineTips> mLineMap;
    /**
     * False until the Wi-Fi fetch finishes, and cleared while clickSave runs; every exit path of
     * clickSave sets it back to true.
     */
    private boolean canClick;
    /**
     * Parsed Wi-Fi info from the fetch; stays null when the fetch failed, which makes clickSave
     * return without saving.
     */
    private Protocal0501Parser protocal0501Parser;
    /**
     * Module and command ids looked up in the base info modes to decide auto-upgrade support.
     */
    private static final int MODE_SYSTEM = 1;
    private static final int CMD_SYS_AUTO_UPGRADE_SET = 0x17;
    private static final int CMD_SYS_AUTO_UPGRADE_GET = 0x18;

    /**
     * Shows the 1 to 29 length toast after any edit whose text fails Utils.checkStringByte with a
     * limit of 29.
     */
    private TextWatcher mTextWatcher = new MyWatcher() {
        @Override
        public void afterTextChanged(Editable sequence) {
            if (!Utils.checkStringByte(sequence.toString(), 29)) {
                CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(GuideWiFiActivity.this, R.string.em_dev_remark_length, 1, 29));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((mBinding = EmActivityGuideWifiBinding.inflate(getLayoutInflater())).getRoot());
        meshId = getIntent().getStringExtra(KEY_MESH_ID);
        workMode = getIntent().getIntExtra(KEY_WORK_MODE, 0);
        if (workMode == WORK_MODE_APCLIENT_INT || workMode == WORK_MODE_WISP_INT) {
            mWiFiCfg = (Advance.WifiConfig) getIntent().getSerializableExtra(KEY_WIFI_CFG);
        }
        isAutoDHCP = getIntent().getBooleanExtra(KEY_IS_AUTO_DHCP, false);
        initView();
        requestLocationPermissions();
        showLoadingDialog();
        presenter.getWiFiInfo();
        presenter.getPLDT();
        initAutoUpgradeView();
    }

    /**
     * Returns true only when base info and its modes exist and both the set and get commands are
     * listed; any exception is logged and gives false.
     */
    private boolean isSupportAutoUpgrade() {
        try {
            Protocal0100Parser baseInfo = NetWorkUtils.getInstence().getBaseInfo();
            return baseInfo != null && baseInfo.modes != null
                    && Utils.IsModleCmdAlive(baseInfo.modes, MODE_SYSTEM, CMD_SYS_AUTO_UPGRADE_SET)
                    && Utils.IsModleCmdAlive(baseInfo.modes, MODE_SYSTEM, CMD_SYS_AUTO_UPGRADE_GET);
        } catch (Exception e) {
            LogUtil.e(TAG, "GuideWiFi|isSupportAutoUpgrade exception:" + e.getMessage());
            return false;
        }
    }

    /**
     * When unsupported, the row is hidden and no listener or request is made; otherwise the row
     * shows the default false state first, and the device reply may overwrite it.
     */
    private void initAutoUpgradeView() {
        mSupportAutoUpgrade = isSupportAutoUpgrade();
        mBinding.layoutAutoUpgrade.setVisibility(mSupportAutoUpgrade ? View.VISIBLE : View.GONE);
        if (!mSupportAutoUpgrade) return;
        // 点击整行切换勾选
        mBinding.layoutAutoUpgrade.setOnClickListener(v -> {
            mAutoUpgradeEnabled = !mAutoUpgradeEnabled;
            setAutoUpgradeCheckedUi(mAutoUpgradeEnabled);
        });
        setAutoUpgradeCheckedUi(mAutoUpgradeEnabled);
        // 请求当前自动升级状态
        requestAutoUpgradeStatus();
    }

    private void setAutoUpgradeCheckedUi(boolean checked) {
        mBinding.ivAutoUpgradeChecked.setBackgroundResource(checked
                ? com.obrelor.old.router.R.mipmap.em_ic_rect_checked
                : com.obrelor.old.router.R.mipmap.em_ic_rect_unchecked);
    }

    /**
     * Reads the current auto-upgrade state; a Protocal0124Parser result replaces the flag and
     * window, with null times stored as "" so saveDoneSuccess falls back to the defaults.
     */
    private void requestAutoUpgradeStatus() {
        LogUtil.i(TAG, "GuideWiFi|自动升级-开始获取(GET 0x0118), linkType=" + NetWorkUtils.getmLinkType());
        mRequestService.getSysAutoUpgrade(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                if (isFinishing()) return;
                // Other result types are ignored, and a failure is only logged, leaving the local
                // flag unchanged.
                if (result instanceof Protocal0124Parser) {
                    Protocal0124Parser parser = (Protocal0124Parser) result;
                    mAutoUpgradeEnabled = parser.isAutoUpgradeEnabled();
                    mAutoUpgradeStartTime = parser.getAutoUpgradeStartTime() == null ? "" : parser.getAutoUpgradeStartTime();
                    mAutoUpgradeEndTime = parser.getAutoUpgradeEndTime() == null ? "" : parser.getAutoUpgradeEndTime();
                    LogUtil.i(TAG, "GuideWiFi|自动升级-获取成功(GET 0x0118) respCode=" + parser.resp_code
                            + ", enabled=" + parser.isAutoUpgradeEnabled()
                            + ", start=" + parser.getAutoUpgradeStartTime()
                            + ", end=" + parser.getAutoUpgradeEndTime());
                    setAutoUpgradeCheckedUi(mAutoUpgradeEnabled);
                }
            }

            @Override
            public void onFailure(int responseCode) {
                if (isFinishing()) return;
                LogUtil.e(TAG, "GuideWiFi|自动升级-获取失败(GET 0x0118) responseCode=" + responseCode + ", linkType=" + NetWorkUtils.getmLinkType());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the end event in onPause to time this page while it is visible.
        StatisticUtil.statisticEventStart("page_statistics", "manage_wifi_setting", getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticUtil.statisticEventEnd("page_statistics", "manage_wifi_setting", getClass().getName());
    }


    @Override
    protected void initPresenter() {
        presenter = new GuideWiFiPresenter(this);
    }

    /**
     * Derives visibility from the two flags; with no password, the Wi-Fi password row and the
     * same-password row hide and the admin row shows whatever isSamePwd is; with a password and
     * isSamePwd, only the admin row hides; with both false, all rows show.
     */
    private void refreshLayout() {
        boolean checkShow = false;
        boolean pwdShowLayout = false;
        if (isNoPassword) {
            // 无密码时隐藏WiFi密码输入
            checkShow = true;
        } else if (isSamePwd) {
            // 管理密码与WiFi密码相同时隐藏管理密码输入
            pwdShowLayout = true;
        }
        mBinding.ivAdminChecked.setBackgroundResource(isSamePwd ? com.obrelor.old.router.R.mipmap.em_ic_rect_checked : com.obrelor.old.router.R.mipmap.em_ic_rect_unchecked);
        mBinding.adminPasswordLayout.setVisibility(pwdShowLayout ? View.GONE : View.VISIBLE);
        mBinding.ivNoPass.setBackgroundResource(isNoPassword ? com.obrelor.old.router.R.mipmap.em_ic_rect_checked : com.obrelor.old.router.R.mipmap.em_ic_rect_unchecked);
        mBinding.llWifiPwd.setVisibility(checkShow ? View.GONE : View.VISIBLE);
        mBinding.llAdminPassCheck.setVisibility(isNoPassword ? View.GONE : View.VISIBLE);
    }

    private void initView() {
        mBinding.header.tvTitleName.setText(R.string.quick_wifi_set);
        mBinding.header.tvBarMenu.setVisibility(View.GONE);
        mBinding.header.ivGrayBack.setOnClickListener(v -> {
            // toNextActivity waits 500 ms, opens the chosen screen and then navigates back.
            if (isAutoDHCP)
                toNextActivity(GuideTypeChooseActivity.class);
            else onBackPressed();
        });
        mBinding.ivAdminChecked.setOnClickListener(v -> {
            isSamePwd = !isSamePwd;
            refreshLayout();
        });
        mBinding.llNoPassCheck.setOnClickListener(v -> {
            isNoPassword = !isNoPassword;
            refreshLayout();
        });
        // The no-password option is offered only for models that Utils.isMxSeries accepts.
        mBinding.llNoPassCheck.setVisibility(Utils.isMxSeries(NetWorkUtils.getInstence().getBaseInfo().model) ? View.VISIBLE : View.GONE);
        mBinding.btnSave.setOnClickListener(this::clickSave);
        mLineMap = new HashMap<>();
        mLineMap.put(com.obrelor.old.router.R.id.et_wifi_ssid, mBinding.tipsWifiSsid);
        mLineMap.put(com.obrelor.old.router.R.id.et_wifi_pwd, mBinding.tipsWifiPwd);
        // The SSID field uses its own setFocusChangeListener, while the two password fields use
        // the standard listener.
        mBinding.etWifiSsid.setFocusChangeListener(this::changeFocus);
        mBinding.etWifiPwd.setOnFocusChangeListener(this::changeFocus);
        mBinding.etAdminPwd.setOnFocusChangeListener(this::changeFocus);
        // The mode switch link shows only when quick_mode_switch_support is non-zero and opens the
        // mode screen for a result.
        mBinding.tvSwitchMode.setVisibility(NetWorkUtils.getInstence().getBaseInfo().quick_mode_switch_support != 0?View.VISIBLE:View.GONE);
        mBinding.tvSwitchMode.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, GuideOperationModeActivity.class);
            intent.putExtra(KEY_WORK_MODE,workMode);
            intent.putExtra("key_is_for_result",true);
            startActivityForResult(intent, REQUEST_CODE_WORK_MODE);
        });

        refreshLayout();
    }

    private void changeFocus(View v, boolean hasFocus) {
        // Views without an entry in mLineMap are ignored.
        DividerLineTips dividerLineTips = mLineMap.get(v.getId());
        if (dividerLineTips != null) {
            if (hasFocus) dividerLineTips.showTips();
            else dividerLineTips.lostFocus();
        }
    }

    private void clickSave(View view) {
        // Blocks a second tap while this one is handled.
        if (!canClick) return;
        canClick = false;
        if (protocal0501Parser == null) {
            canClick = true;
            return;
        }
        String strPwd;
        // Resets showSsid to the typed name; later branches may replace it with several band
        // lines.
        wifiSsid = showSsid = mBinding.etWifiSsid.getText().toString();
        // No-password mode sends an empty Wi-Fi password whatever the field holds.
        if (isNoPassword) strPwd = "";
        else strPwd = mBinding.etWifiPwd.getText().toString();
        wifiPwd = strPwd;
        if (InputUtils.hasLeadingTrailingSpaces(wifiPwd)) {
            CustomToast.ShowCustomToast(R.string.em_wifi_pwd_prefix_suffix_invalid);
            canClick = true;
            return;
        }
        adminPwd = mBinding.etAdminPwd.getText().toString();
        // Admin password copies the Wi-Fi password only when both share it and a password is used;
        // with isNoPassword true it comes from the admin field even if isSamePwd is set.
        adminPwd = isSamePwd && !isNoPassword ? wifiPwd : adminPwd;
        UcMWifi.proto_wifi_detail wifiDetail6G = null;
        if (null == NetWorkUtils.getInstence().getBaseInfo()) {
            LogUtil.d(TAG, "app basic info is null");
            canClick = true;
            return;
        }
        UcMWifi.proto_wifi_detail wifiDetail0;
        UcMWifi.proto_wifi_detail wifiDetail5G = null;

        // Band records are taken by position: index 0 is the base for 2.4G, index 1 for 5G when
        // there are at least two, and index 2 for 6G only when there are exactly three.
        wifiDetail0 = protocal0501Parser.protoWifiBasic.getWifiDetail(0);
        if (protocal0501Parser.protoWifiBasic.getWifiDetailCount() >= 2) {
            wifiDetail5G = protocal0501Parser.protoWifiBasic.getWifiDetail(1);
            if (protocal0501Parser.protoWifiBasic.getWifiDetailCount() == 3)
                wifiDetail6G = protocal0501Parser.protoWifiBasic.getWifiDetail(2);
        }
        // Uses the fetched 5G record, so the tip reflects the channel and bandwidth before this
        // save.
        hasDfs = isDfs(wifiDetail5G);
        // The SSID must be non-empty and pass the 29-byte check; otherwise the final else shows
        // the 1 to 29 length toast.
        if (!TextUtils.isEmpty(wifiSsid) && Utils.checkStringByte(wifiSsid, 29)) {
            if (wifiSsid.startsWith(" ")) {
                CustomToast.ShowCustomToast(getString(R.string.error_ssid_no_begin_space));
                canClick = true;
                return;
            }
            // The complexity rule applies only when a password is used.
            if (isPH_CEN && (!isNoPassword && !DetectedDataValidation.isComplexityMatches(wifiPwd))) {
                CustomToast.ShowCustomToast(R.string.ph_strong_pwd_tips);
                canClick = true;
                return;
            }

            // With a shared password, an empty or invalid Wi-Fi password is refused; with separate
            // passwords, an empty Wi-Fi password passes here but the admin password must be
            // non-empty and pass VerifyPassword.
            if (isSamePwd && !isNoPassword) {
                if (TextUtils.isEmpty(wifiPwd) || !DetectedDataValidation.VerifySeetingGuideAllPassword(wifiPwd)) {
                    CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(this, R.string.error_wifi_pwd, 8, 32));
                    canClick = true;
                    return;
                }
            } else {
                if (!isNoPassword && !TextUtils.isEmpty(wifiPwd) && !DetectedDataValidation.VerifySeetingGuideAllPassword(wifiPwd)) {
                    CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(this, R.string.error_wifi_pwd, 8, 32));
                    canClick = true;
                    return;
                }
                if (TextUtils.isEmpty(adminPwd)) {
                    CustomToast.ShowCustomToast(R.string.em_setup_manage_pswd_hint);
                    canClick = true;
                    return;
                }
                if (!DetectedDataValidation.VerifyPassword(adminPwd)) {
                    CustomToast.ShowCustomToast(R.string.error_manage_wifi_pwd);
                    canClick = true;
                    return;
                }
            }


            UcMWifi.proto_wifi_detail wifiDetail24G;
            // When the parsed enable value is -100, the record keeps the fetched enable field;
            // otherwise enable is forced to 1.
            if (protocal0501Parser.wifiDetail[0].enable == -100) {
                wifiDetail24G = wifiDetail0.toBuilder().setType(UcMWifi.WIFI_TYPE.WIFI_2G).setSsid(wifiSsid).setPasswd(wifiPwd).setSsidHide(0).build();
            } else {
                wifiDetail24G = wifiDetail0.toBuilder().setType(UcMWifi.WIFI_TYPE.WIFI_2G).setSsid(wifiSsid).setEnable(1).setPasswd(wifiPwd).setSsidHide(0).build();
            }
            // When the device lists security options, an empty password sets security to NONE and
            // any other to WPA2-PSK.
            if (protocal0501Parser.secOptions.size() > 0) {
                wifiDetail24G = wifiDetail24G.toBuilder().setSec(wifiPwd.equals("") ? "NONE" : "WPA2-PSK")
                        .setSsidHide(0).build();
            }
            // Every built record ends with ssidHide 0, so each band is broadcast.
            wifiDetail24G = wifiDetail24G.toBuilder().setSsidHide(0).build();
            if (protocal0501Parser.wifiDetail.length >= 2) {
                UcMWifi.proto_wifi_detail wifiDetail5G2;
                if (protocal0501Parser.wifiDetail[1].enable == -100) {
                    // The 5G name gets a suffix, for example Home becomes Home_5G.
                    wifiDetail5G2 = wifiDetail5G.toBuilder().setType(UcMWifi.WIFI_TYPE.WIFI_5G).setSsid(wifiSsid + "_5G").setPasswd(wifiPwd).setSsidHide(0).build();
                } else {
                    wifiDetail5G2 = wifiDetail5G.toBuilder().setType(UcMWifi.WIFI_TYPE.WIFI_5G).setSsid(wifiSsid + "_5G").setEnable(1).setPasswd(wifiPwd).setSsidHide(0).build();
                }
                if (protocal0501Parser.secOptions.size() > 0) {
                    wifiDetail5G2 = wifiDetail5G2.toBuilder().setSec(wifiPwd.equals("") ? "NONE" : "WPA2-PSK").setSsidHide(0).build();
                }
                wifiDetail5G2 = wifiDetail5G2.toBuilder().setSsidHide(0).build();
                UcMWifi.proto_wifi_detail wifiDetail6G2 = wifiDetail6G;
                if (protocal0501Parser.wifiDetail.length == 3) {
                    if (protocal0501Parser.wifiDetail[2].enable == -100) {
                        wifiDetail6G2 = wifiDetail6G.toBuilder().setType(UcMWifi.WIFI_TYPE.WIFI_6G).setSsid(wifiSsid + "_6G").setPasswd(wifiPwd).setSsidHide(0).build();
                    } else {
                        wifiDetail6G2 = wifiDetail6G.toBuilder().setType(UcMWifi.WIFI_TYPE.WIFI_6G).setSsid(wifiSsid + "_6G").setEnable(1).setPasswd(wifiPwd).setSsidHide(0).build();
                    }
                    // When 6G security options are listed, 6G security is set to WPA3-SAE.
                    if (protocal0501Parser.sec6GOptions.size() > 0) {
                        wifiDetail6G2 = wifiDetail6G2.toBuilder().setSec("WPA3-SAE").setSsidHide(0).build();
                    }
                    wifiDetail6G2 = wifiDetail6G2.toBuilder().setSsidHide(0).build();
                }
                // Dual-band blend: 5G takes the plain SSID, so 2.4G and 5G share one name.
                if (protocal0501Parser.protoWifiBasic.hasDoubleBandBlend() && protocal0501Parser.isDoubleBandBlend) {
                    UcMWifi.proto_wifi_detail wifiDetail5G1WithName = wifiDetail5G2.toBuilder().setType(UcMWifi.WIFI_TYPE.WIFI_5G).setSsid(wifiSsid).setPasswd(wifiPwd).setSsidHide(0).build();
                    // 双频合一，6G单独显示为SSID_6G
                    if (protocal0501Parser.protoWifiBasic.hasThreeBandBlend() && protocal0501Parser.wifiDetail.length >= 3) {
                        // With a third band, 6G keeps its suffixed name, three-band blend is sent
                        // as false, and the done screen shows two lines such as Home and Home_6G.
                        wifi_basic = UcMWifi.proto_wifi_basic.newBuilder()
                                .addWifiDetail(wifiDetail24G)
                                .setDoubleBandBlend(protocal0501Parser.isDoubleBandBlend)
                                .addWifiDetail(wifiDetail5G1WithName)
                                .addWifiDetail(wifiDetail6G2)
                                .setThreeBandBlend(false)
                                .build();
                        showSsid = wifiSsid + "\n" + wifiSsid + "_6G";
                    } else {
                        // Without a third band, showSsid stays the single typed name.
                        wifi_basic = UcMWifi.proto_wifi_basic.newBuilder()
                                .addWifiDetail(wifiDetail24G)
                                .setDoubleBandBlend(protocal0501Parser.isDoubleBandBlend)
                                .addWifiDetail(wifiDetail5G1WithName)
                                .build();
                    }
                } else {
                    //三频合一
                    if (protocal0501Parser.protoWifiBasic.hasThreeBandBlend() && protocal0501Parser.protoWifiBasic.getThreeBandBlend()) {
                        // Three-band blend: all three bands take the plain SSID, so showSsid stays
                        // one line.
                        UcMWifi.proto_wifi_detail wifiDetail5G1 = wifiDetail5G2.toBuilder().setType(UcMWifi.WIFI_TYPE.WIFI_5G).setSsid(wifiSsid).setPasswd(wifiPwd).setSsidHide(0).build();
                        UcMWifi.proto_wifi_detail wifiDetail6G1 = wifiDetail6G2.toBuilder().setType(UcMWifi.WIFI_TYPE.WIFI_6G).setSsid(wifiSsid).setPasswd(wifiPwd).setSsidHide(0).build();
                        wifi_basic = UcMWifi.proto_wifi_basic.newBuilder()
                                .addWifiDetail(wifiDetail24G)
                                .addWifiDetail(wifiDetail5G1)
                                .addWifiDetail(wifiDetail6G1)
                                .build();
                    } else {
                        //三频分开
                        if (protocal0501Parser.protoWifiBasic.hasThreeBandBlend() && protocal0501Parser.wifiDetail.length >= 3) {
                            // Separate bands: for Home the done screen shows Home, Home_5G and
                            // Home_6G on three lines.
                            wifi_basic = UcMWifi.proto_wifi_basic.newBuilder()
                                    .addWifiDetail(wifiDetail24G)
                                    .addWifiDetail(wifiDetail5G2)
                                    .addWifiDetail(wifiDetail6G2)
                                    .build();
                            showSsid = wifiSsid + "\n" + wifiSsid + "_5G" + "\n" + wifiSsid + "_6G";
                        } else {
                            wifi_basic = UcMWifi.proto_wifi_basic.newBuilder()
                                    .addWifiDetail(wifiDetail24G)
                                    .addWifiDetail(wifiDetail5G2)
                                    .build();
                            showSsid = wifiSsid + "\n" + wifiSsid + "_5G";
                        }
                    }
                }
            } else {
                // A single band sends only the 2.4G record, and showSsid stays the typed name.
                wifi_basic = UcMWifi.proto_wifi_basic.newBuilder()
                        .addWifiDetail(wifiDetail24G)
                        .build();
            }
            Utils.hideSofe((Activity) mContext);
            // A reboot dialog is shown only when the stored flag equals "true" and the product
            // needs a restart; saving then starts only after the dialog callback runs.
            if (SharedPreferencesUtils.getSharedPrefrences("SettingGuide", "is_need_reboot").equals("true")) {
                if (Utils.judgeNeedRestartByProduct(NetWorkUtils.getInstence().getActualProductMode())) {
                    // Set before the dialog so the button still works if the dialog is dismissed
                    // without saving.
                    canClick = true;
                    LogUtil.d(TAG, "need reboot");
                    EMUtils.showRebootDialog(mContext, () -> {
                        PopUtils.showSavePop(mContext, R.string.em_common_saving);
                        presenter.bindCloudAccount(meshId);
                    });
                    return;
                }
            }
            canClick = true;
            LogUtil.d(TAG, "noneed reboot-----");
            PopUtils.showSavePop(mContext, R.string.em_common_saving);
            presenter.bindCloudAccount(meshId);
        } else {
            CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(this, R.string.em_dev_remark_length, 1, 29));
            canClick = true;
        }
    }

    /**
     * Returns true only for a 5G record whose current channel is 52, 56, 60, 64 or 160, or whose
     * bandwidth text contains "160"; null or non-5G records give false.
     */
    private Boolean isDfs(UcMWifi.proto_wifi_detail wifiDetail5G1) {
        if (wifiDetail5G1 == null || wifiDetail5G1.getType() != UcMWifi.WIFI_TYPE.WIFI_5G)
            return false;
        return wifiDetail5G1.hasCurChannel() && (wifiDetail5G1.getCurChannel() == 52 || wifiDetail5G1.getCurChannel() == 56 || wifiDetail5G1.getCurChannel() == 60 || wifiDetail5G1.getCurChannel() == 64 || wifiDetail5G1.getCurChannel() == 160) ||
                wifiDetail5G1.hasBandwidth() && wifiDetail5G1.getBandwidth().contains("160");

    }

    @Override
    public String getAdminPwd() {
        return this.adminPwd;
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
    public void setPH_Sign(boolean isPH_CEN) {
        this.isPH_CEN = isPH_CEN;
        if (isPH_CEN) {
            showHelpInfo();
        } else {
            hideHelpInfo();
        }
    }

    @Override
    public void getWiFiSuccess(Protocal0501Parser protocal0501Parser) {
        if (isFinishing())
            return;
        hideLoadingDialog();
        try {
            this.protocal0501Parser = protocal0501Parser;
            String wifiName = protocal0501Parser.wifiDetail[0].ssid;
            oldAdminPwd = protocal0501Parser.wifiDetail[0].passwd;
            mBinding.etWifiSsid.setText(wifiName);
            mBinding.etWifiPwd.setText(oldAdminPwd);
            canClick = true;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getWiFiFailed(int responseCode) {
        if (isFinishing())
            return;
        hideLoadingDialog();
        canClick = true;

    }

    @Override
    public void ErrorHandle(int errorType) {

    }

    @Override
    public void setPresenter(GuideWiFiContract.IPresenter presenter) {

    }

    @Override
    public void showIsSuite(boolean isSuite) {
        this.isSuite = isSuite;
    }

    @Override
    public void saveManagerPwd() {
        presenter.saveManagerPwd(wifi_basic, workMode,mWiFiCfg);
    }


    @Override
    public void saveDoneSuccess() {
        if (isFinishing()) {
            return;
        }
        // 自动升级开关：在配置完成时下发，时间为空则使用默认时间
        if (mSupportAutoUpgrade) {
            String startStr = TextUtils.isEmpty(mAutoUpgradeStartTime) ? AUTO_UPGRADE_DEFAULT_START : mAutoUpgradeStartTime;
            String endStr = TextUtils.isEmpty(mAutoUpgradeEndTime) ? AUTO_UPGRADE_DEFAULT_END : mAutoUpgradeEndTime;
            LogUtil.i(TAG, "GuideWiFi|自动升级-开始下发(SET 0x0117) enable=" + mAutoUpgradeEnabled
                    + ", start=" + startStr + ", end=" + endStr
                    + ", linkType=" + NetWorkUtils.getmLinkType());
            mRequestService.setSysAutoUpgrade(mAutoUpgradeEnabled, startStr, endStr, new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    LogUtil.i(TAG, "GuideWiFi|自动升级-下发成功(SET 0x0117), linkType=" + NetWorkUtils.getmLinkType());
                }

                @Override
                public void onFailure(int responseCode) {
                    LogUtil.e(TAG, "GuideWiFi|自动升级-下发失败(SET 0x0117) responseCode=" + responseCode + ", linkType=" + NetWorkUtils.getmLinkType());
                }
            });
        }
        StatisticUtil.statisticSaveEvent("function_statistics", "quick_set_success", getClass().getName());
        // Clears the wizard's connection type and its PPPoE and static entries, and marks the
        // guide done in the shared base info.
        NetWorkUtils.getInstence().setConnectionType(-1);
        NetWorkUtils.getInstence().SetWizardPppoe("", "");
        NetWorkUtils.getInstence().SetWizardStatic("", "", "", "", "");
        NetWorkUtils.getInstence().getBaseInfo().guide_done = 1;
        // Persists the new Wi-Fi name and password and the device serial for later screens.
        SharedPreferencesUtils.saveSharedPrefrences("wifi", "ssid", wifiSsid);
        SharedPreferencesUtils.saveSharedPrefrences("wifi", "password", wifiPwd);
        SharedPreferencesUtils.saveSharedPrefrences("SettingGuide", "sn", NetWorkUtils.getInstence().getBaseInfo().sn);
        SharedPreferencesUtils.saveSharedPrefrences("SettingGuide", "restart", "");
        // The done screen gets the display SSID lines, DFS flag and both passwords; this screen is
        // not finished here.
        Intent intent = new Intent(mContext, GuideDoneActivity.class);
        intent.putExtra("key_is_done", true);
        intent.putExtra("key_is_suite", isSuite);
        intent.putExtra("key_ssid", showSsid);
        intent.putExtra("key_is_show_dfs_tip", hasDfs);
        intent.putExtra("key_password", wifiPwd);
        intent.putExtra("key_admin_pwd", adminPwd);
        PopUtils.hideSavePop(true, R.string.common_save_success);
        startActivity(intent);
    }

    @Override
    public void saveDoneError(int responseCode) {
        if (isFinishing()) {
            return;
        }
        StatisticUtil.statisticSaveEvent("function_statistics", "quick_set_failed", getClass().getName());
        // Re-enables the button so the user can retry.
        canClick = true;
        hideSaveDialog();
        // Response code 520 skips the generic handler, leaving only the failure pop.
        if (responseCode != 520)
            ErrorHandle.handleRespCode((Activity) mContext, responseCode);
        PopUtils.changeFailurePop(R.string.common_save_failed);
    }

    @Override
    public void toNextActivity(Class activityClass) {
        // Waits 500 ms on the main thread, then opens the given screen with the check and type
        // extras, and navigates back unless this screen is already finishing.
        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            if (isFinishing()) {
                return;
            }
            Intent intent = new Intent(mContext, activityClass);
            intent.putExtra("key_is_check", true);
            intent.putExtra("key_type_choose", 1);
            startActivity(intent);
            onBackPressed();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only updates workMode; missing data keeps the old mode, and a missing extra falls back
        // to router mode (0).
        if (data!=null&&requestCode == REQUEST_CODE_WORK_MODE&&resultCode==Activity.RESULT_OK) {
            workMode = data.getIntExtra(KEY_WORK_MODE,WORK_MODE_ROUTER_INT);
        }
    }

}
