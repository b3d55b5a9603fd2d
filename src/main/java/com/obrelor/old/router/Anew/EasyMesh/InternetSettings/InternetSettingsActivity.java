/*
 * Shows and saves the WAN connection settings of a mesh device. onCreate asks the presenter for
 * the current WAN info and IPTV port. handleWanInfo maps the reported connection type to
 * chooseType and a Bundle of fields, and refreshLayout swaps in the matching form fragment: DHCP,
 * static, PPPoE, or a single Russia fragment. Tapping the type row opens TypeChooseActivity with
 * the current state, and a new intent is read back through onNewIntent and initValue. Saving
 * checks the active fragment, attaches the ISP and VLAN config when a manager exists, decides
 * whether a reboot is needed and sends the request. After a reboot save it waits on a timer and
 * rejoins Wi-Fi on a local link.
 */
package com.obrelor.old.router.Anew.EasyMesh.InternetSettings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.InternetSettings.TypeChoose.TypeChooseActivity;
import com.obrelor.old.router.Anew.EasyMesh.InternetSettings.TypeChoose.TypeChooseManager;
import com.obrelor.old.router.Anew.EasyMesh.InternetSettings.fragment.DHCPFragment;
import com.obrelor.old.router.Anew.EasyMesh.InternetSettings.fragment.PPPoEFragment;
import com.obrelor.old.router.Anew.EasyMesh.InternetSettings.fragment.RussiaPPPoEFragment;
import com.obrelor.old.router.Anew.EasyMesh.InternetSettings.fragment.StaticFragment;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.util.WiFiUtil;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.DividerLineTips;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.protocal.body.Protocal0601Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2346Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class InternetSettingsActivity extends EasyMeshBaseActivity<InternetSettingsPresenter> implements InternetSettingsContract.IView {
    /**
     * Intent extra keys that clickType writes and initValue reads back. The ISP manager travels
     * under the literal key "key_isp_manager" instead of a constant.
     */
    public static final String KEY_TYPE_CHOOSE = "key_type_choose";
    /**
     * Bundle key for the MTU. initValue and handleWanInfo set it before the bundle becomes a
     * fragment's arguments.
     */
    public static final String KEY_WAN_MTU = "key_wan_mtu";
    public static final String KEY_WAN_INFO = "key_wan_info";
    public static final String KEY_MALAYSIA = "key_malaysia";
    public static final String KEY_ISP_MODE = "KEY_ISP_MODE";
    public static final String KEY_ISP_SEC_MODE = "key_isp_sec_mode";
    public static final String KEY_IS_RUSSIA = "key_is_russia";

    /**
     * Connection-type codes held in chooseType. refreshLayout shows the PPPoE form for 0, the
     * static form for 2 and the DHCP form for any other value, including -1.
     */
    public static final int DHCP = 1;
    public static final int STATIC = 2;
    public static final int PPPoE = 0;

    public static final int RUSSIA_PPPOE = 9;
    public static final int RUSSIA_PPTP = 10;
    public static final int RUSSIA_L2TP = 11;
    public static final int NORMAL = 3;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_internet_type)
    TextView mTvType;
    @BindView(R.id.tv_internet_type_tip)
    TextView mTvTypeTip;
    @BindView(R.id.frame_internet_layout)
    FrameLayout mInternetLayout;
    @BindView(R.id.layout_internet_type)
    LinearLayout mTypeLayout;
    @BindView(R.id.btn_save)
    Button mBtnSave;
    @BindView(R.id.et_wlan_id)
    CleanableEditText mEtWlanId;
    @BindView(R.id.et_vlan_id)
    CleanableEditText mEtVlanId;
    @BindView(R.id.malaysia_layout)
    LinearLayout mMalaysiaLayout;
    @BindView(R.id.tips_wlan_id)
    DividerLineTips mTipsWlan;
    @BindView(R.id.tips_vlan_id)
    DividerLineTips mTipsVlan;
    /**
     * Last WAN fields read from the device. handleWanInfo copies them into mBundle, which becomes
     * the form fragment's arguments.
     */
    String adsl_name;
    String adsl_pwd;
    String adsl_server;
    String adsl_service;
    String ip;
    String mask;
    String gateway;
    String dns1;
    String dns2;
    int mtu;
    /**
     * Counts the 2-second ticks of the reboot wait. It is reset to 0 before each reboot save and
     * again when each wait starts.
     */
    int cnt;
    /**
     * False only while a reboot save is under way. It decides whether system back leaves the
     * screen and which branch setInternetSettingsSuccess takes.
     */
    boolean canBack;
    boolean isSkip;
    Bundle mBundle;
    PopupWindow mPopupWindow;
    /**
     * Timer of the reboot wait. Any running one is unsubscribed before a new wait replaces it.
     */
    Subscription mSubscription;
    DialogPlus wifiDialog;
    private Protocal0601Parser protocal0601Parser;
    private Protocal2346Parser protocal2346Parser;
    private int chooseType;
    private UcMWan.RouterMalaysiaCfg lastMalaysiaCfg;
    /**
     * True when the device's first WAN entry carries an ISP config. Only then does clickType
     * forward the ISP state to the chooser.
     */
    private boolean hasMalaysia;
    private TypeChooseManager ispManager;
    /**
     * cur* hold the ISP mode and sec mode being shown, and last* hold the values the device
     * reported; -1 means not reported. clickSave compares against lastISP, lastSec, lastWlanId and
     * lastVlanId to decide on a reboot. initValue never writes these fields, so they stay the
     * device baseline across onNewIntent.
     */
    private int curISP = -1;
    private int curSec = -1;
    private int lastISP = -1;
    private int lastSec = -1;
    private int lastWlanId = -1;
    private int lastVlanId = -1;
    private WiFiUtil mWiFiUtil;
    /**
     * Wi-Fi network id captured in onCreate, before any save, so that reconnectWiFi can rejoin
     * that network after a reboot.
     */
    private int netId;
    private PPPoEFragment mPPPoEFragment;
    private DHCPFragment mDHCPFragment;
    private StaticFragment mStaticFragment;
    private int ispMode;
    private int ispSecMode;
    private boolean isRussia;
    private UcMWan.RouterMalaysiaCfg malaysiaCfg;
    /**
     * IPTV port passed to the tip dialog on Mesh15XP and Mesh21XEP. It stays 3 unless the device
     * reports a value from 1 to 3.
     */
    private int iptv_port = 3;
    private RussiaPPPoEFragment mRussiaPPPoEFragment;
    /**
     * Set in onCreate from the device model. When true, checkMalaysia lowers the smallest allowed
     * VLAN ID from 4 to 2.
     */
    boolean isRouter = false;
    /**
     * Computed in clickSave and read by saveInternetSettings to choose between the reboot path and
     * the plain save path.
     */
    boolean isNeedReboot = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_internet_settings);
        // Views must be bound before initView and initValue run, since initValue already builds a
        // fragment through refreshLayout.
        ButterKnife.bind(this);
        initView();
        initValue(getIntent());
        // Both requests answer asynchronously. The loading dialog is hidden by handleWanInfo on
        // success or by ErrorHandle on failure, and either one rebuilds the form.
        showLoadingDialog();
        presenter.getWanInfo();
        presenter.getIptvPort();
        mWiFiUtil = new WiFiUtil(this);
        netId = mWiFiUtil.getNetworkId();
        canBack = true;
        requestLocationPermissions();
        // The device counts as a router when its resource kind is "router" or its type is Mesh15XP
        // or Mesh21XEP. This is computed after initValue and only affects validation at save time.
        isRouter = EMUtils.getEasyMeshRes(NetWorkUtils.getInstence().getBaseInfo().model, "").equals("router")
                    || EMUtils.getEasyMeshType(NetWorkUtils.getInstence().getBaseInfo().model, "").equals("Mesh15XP")
                    || EMUtils.getEasyMeshType(NetWorkUtils.getInstence().getBaseInfo().model, "").equals("Mesh21XEP");
    }

    private void initView() {
        mTvTitle.setText(R.string.em_setting_box_internet);
        mTvMenu.setVisibility(View.GONE);
        // Hides the keyboard and closes the screen. This icon is not held back by canBack, unlike
        // the system back key.
        mIvBack.setOnClickListener(v -> {
            Utils.hideSofe((Activity) mContext);
            finish();
        });
        // Four digits are enough for the largest allowed ID, 4094, which checkMalaysia enforces.
        mEtWlanId.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        mEtVlanId.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        mBtnSave.setOnClickListener(this::clickSave);
        mTypeLayout.setOnClickListener(this::clickType);
        // Each VLAN field shows its tips while it has focus and switches them to the unfocused
        // state when focus leaves.
        mEtWlanId.setFocusChangeListener(new CleanableEditText.IFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFoucus) {
                if (mTipsWlan != null) {
                    if (hasFoucus)
                        mTipsWlan.showTips();
                    else
                        mTipsWlan.lostFocus();
                }
            }
        });
        mEtVlanId.setFocusChangeListener(new CleanableEditText.IFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFoucus) {
                if (mTipsVlan != null) {
                    if (hasFoucus)
                        mTipsVlan.showTips();
                    else
                        mTipsVlan.lostFocus();
                }
            }
        });
    }

    /**
     * Loads the type and ISP state from an intent, then rebuilds the form. If the ISP extras are
     * missing, ispManager becomes null, ispMode 0, ispSecMode -1 and isRussia false; clickType
     * adds these extras only when hasMalaysia is true.
     */
    private void initValue(Intent intent) {
        chooseType = intent.getIntExtra(KEY_TYPE_CHOOSE, -1);
        malaysiaCfg = (UcMWan.RouterMalaysiaCfg) intent.getSerializableExtra(KEY_MALAYSIA);
        ispManager = (TypeChooseManager) intent.getSerializableExtra("key_isp_manager");
        ispMode = intent.getIntExtra(KEY_ISP_MODE, 0);
        ispSecMode = intent.getIntExtra(KEY_ISP_SEC_MODE, -1);
        isRussia = intent.getBooleanExtra(KEY_IS_RUSSIA, false);
        mBundle = intent.getBundleExtra(KEY_WAN_INFO);
        // Without a WAN bundle an empty one is used and no MTU is stored, so the fragment gets
        // none until handleWanInfo fills the bundle.
        if (mBundle == null) {
            mBundle = new Bundle();
        } else {
            // A supplied bundle gets the default MTU for its type. DHCP and static get 1500, or
            // 1400 when isRussia is true; PPPoE always gets 1480; any other type stores -1. For
            // example, a static choice with isRussia true stores 1400.
            int mtu = -1;
            switch (chooseType) {
                case DHCP:
                    if (!isRussia)
                        mtu = 1500;
                    else
                        mtu = 1400;
                    break;

                case STATIC:
                    if (!isRussia)
                        mtu = 1500;
                    else
                        mtu = 1400;
                    break;

                case PPPoE:
                    mtu = 1480;
                    break;
            }
            mBundle.putInt(KEY_WAN_MTU, mtu);
        }
        refreshLayout(chooseType, mBundle);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Rebuilds the form from the new intent's extras; the device is not queried again.
        initValue(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the Wi-Fi dialog that reconnectWiFi shows, whenever the activity comes back to
        // the foreground.
        if (wifiDialog != null && wifiDialog.isShowing())
            wifiDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // System back is swallowed only while canBack is false and the saving popup is showing,
        // which is during a reboot save. Otherwise the default back runs.
        if (canBack || mPopupWindow == null || !mPopupWindow.isShowing())
            super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void initPresenter() {
        presenter = new InternetSettingsPresenter(this);
    }

    @Override
    public void ErrorHandle(int respcode) {
        // On a failed request this hides the loading dialog and checks for a login conflict. It
        // then rebuilds the form with index -1, which outside Russia mode shows the DHCP form.
        if (isFinishing())
            return;
        LogUtil.d(TAG, "接口错误：  " + respcode);
        hideLoadingDialog();
        ErrorHandle.checkOtherLogin(this, respcode);
        refreshLayout(-1, mBundle);
    }

    public int getIspMode() {
        return ispMode;
    }

    /**
     * Builds the WAN request from the active form. In Russia mode the Russia fragment is used
     * whatever chooseType holds. Otherwise static and PPPoE use their own fragments, and every
     * other type, including -1, uses the DHCP fragment. The fragment's check runs first, and a
     * failed check stops the save. These fragment fields hold the instances last created by
     * refreshLayout.
     */
    private void clickSave(View view) {
        UcMWan.proto_wan_basic_detail.Builder wanInfo = null;
        if (isRussia) {
            if (!mRussiaPPPoEFragment.check())
                return;
            wanInfo = mRussiaPPPoEFragment.getWanInfo();
        } else {
            switch (chooseType) {
                case STATIC:
                    if (!mStaticFragment.check())
                        return;
                    wanInfo = mStaticFragment.getWanInfo();
                    break;

                case PPPoE:
                    if (!mPPPoEFragment.check())
                        return;
                    wanInfo = mPPPoEFragment.getWanInfo();
                    break;

                default:
                    if (!mDHCPFragment.check())
                        return;
                    wanInfo = mDHCPFragment.getWanInfo();
                    break;
            }
        }
        // The ISP config is attached only when a manager exists, meaning the device reported one
        // or one arrived in the intent.
        if (ispManager != null) {
            UcMWan.RouterMalaysiaCfg.Builder builder = UcMWan.RouterMalaysiaCfg.newBuilder();
            if (ispManager.isManual(ispMode)) {
                if (!checkMalaysia()) {
                    return;
                }
                String wanText = mEtWlanId.getText().toString();
                String vlanText = mEtVlanId.getText().toString();
                // checkMalaysia has already rejected an empty WAN ID. An empty LAN ID becomes -1,
                // which clears the LAN VLAN instead of sending a value.
                int wan = TextUtils.isEmpty(wanText) ? 0 : Integer.parseInt(wanText);
                int vlan = TextUtils.isEmpty(vlanText) ? -1 : Integer.parseInt(vlanText);
                if (vlan != -1)
                    builder.setMode(ispMode).setWanvlan(wan).setLanvlan(vlan);
                else
                    builder.setMode(ispMode).setWanvlan(wan).clearLanvlan();

                // In manual mode a reboot is needed when the previous mode was not manual or
                // either VLAN ID differs from the values read from the device. A stored LAN VLAN
                // of 0 is shown as an empty field, so it counts the same as -1.
                isNeedReboot = !ispManager.isManual(lastISP) ||
                        lastWlanId != wan || (lastVlanId == 0 ? -1 : lastVlanId) != vlan;
            } else {
                // Outside manual mode a reboot is first marked whenever the mode or the sec mode
                // differs from the device baseline; for example, the same mode with a new sec mode
                // gives true.
                LogUtil.d(TAG, "last isp:%d, cur isp:%d", lastISP, ispMode);
                LogUtil.d(TAG, "last sec:%d, cur sec:%d", lastSec, ispSecMode);
                isNeedReboot = ispMode != lastISP || ispSecMode != lastSec;
                // switching between normal and russia modes needs no reboot
                if (isNeedReboot) {
                    isNeedReboot = !((ispManager.isNormal(lastISP) && ispManager.isRussia(ispMode))
                            || (ispManager.isRussia(lastISP) && ispManager.isNormal(ispMode)));
                }
                // The decision is also kept in shared preferences, as an empty string when no
                // reboot is needed.
                SharedPreferencesUtils.saveSharedPrefrences("SettingGuide", "is_need_reboot", isNeedReboot ? "true" : "");
                builder.setMode(ispMode);
                // A sec mode of -1 means none, so the field is left unset.
                if (ispSecMode != -1)
                    builder.setSecMode(ispSecMode);
            }
            // setCfg stores the config on the builder that wanInfo.build() reads below.
            wanInfo.setCfg(builder.build()).build();
        }
        UcMWan.proto_wan_basic_detail[] wan_basic_details = new UcMWan.proto_wan_basic_detail[]{wanInfo.build()};
        Utils.hideSofe((Activity) mContext);
        // On Mesh15XP and Mesh21XEP, unifi and manual modes first show the IPTV port tip, and the
        // save runs only from that dialog's callback. Every other case saves at once.
        if (EMUtils.getEasyMeshType(NetWorkUtils.getInstence().getBaseInfo().model, "").equals("Mesh15XP")
                || EMUtils.getEasyMeshType(NetWorkUtils.getInstence().getBaseInfo().model, "").equals("Mesh21XEP")) {
            if (ispManager != null && (ispManager.isUnifi(ispMode) || ispManager.isManual(ispMode))) {
                EMUtils.showIPTV_portTipDialog(mContext, iptv_port, () -> {
                    saveInternetSettings(wan_basic_details);
                });
                return;
            }
        }
        saveInternetSettings(wan_basic_details);
    }

    private void saveInternetSettings(UcMWan.proto_wan_basic_detail[] wan_basic_details) {
        // With a reboot pending, the user must confirm first. Only then are canBack cleared and
        // cnt reset, which sends setInternetSettingsSuccess into the reboot wait. The plain path
        // leaves canBack true, so success just closes the popup.
        if (isNeedReboot) {
            LogUtil.d(TAG, "需要重启设备");
            EMUtils.showRebootDialog(mContext, () -> {
                mPopupWindow = PopUtils.showSavePop(mContext, R.string.em_pop_saving);
                canBack = false;
                cnt = 0;
                presenter.setInternetSettings(wan_basic_details);
            });
        } else {
            mPopupWindow = PopUtils.showSavePop(mContext, R.string.em_pop_saving);
            presenter.setInternetSettings(wan_basic_details);
        }
    }

    private void clickType(View view) {
        // Opens the type chooser with the current bundle and type. The ISP manager, both modes and
        // the Russia flag are added only when the device reported an ISP config.
        Intent intent = new Intent(mContext, TypeChooseActivity.class);
        intent.putExtra(KEY_WAN_INFO, mBundle);
        intent.putExtra(KEY_TYPE_CHOOSE, chooseType);
        if (hasMalaysia) {
            intent.putExtra("key_isp_manager", ispManager);
            intent.putExtra(KEY_ISP_MODE, ispMode);
            intent.putExtra(KEY_ISP_SEC_MODE, ispSecMode);
            intent.putExtra(KEY_IS_RUSSIA, isRussia);
        }
        LogUtil.d(TAG, "chooseType:" + chooseType);
        LogUtil.d(TAG, "ispManager:" + ispManager);
        LogUtil.d(TAG, "ispMode:" + ispMode);
        LogUtil.d(TAG, "ispSecMode:" + ispSecMode);
        LogUtil.d(TAG, "isRussia:" + isRussia);
        startActivity(intent);
    }

    /**
     * Builds a RouterMalaysiaCfg with both VLAN IDs and the mode set to 0. It has five mode
     * entries in the order normal, unifi, maxis, russia and manual, and only maxis carries sec
     * modes.
     */
    private UcMWan.RouterMalaysiaCfg initISP() {
        UcMWan.SupportModeArr normal = UcMWan.SupportModeArr.newBuilder().setMode("normal").build();
        UcMWan.SupportModeArr unifi = UcMWan.SupportModeArr.newBuilder().setMode("unifi").build();
        UcMWan.SupportModeArr maxis = UcMWan.SupportModeArr.newBuilder().setMode("maxis").addSecMode("maxis").addSecMode("maxis-special").build();
        UcMWan.SupportModeArr russia = UcMWan.SupportModeArr.newBuilder().setMode("russia").build();
        UcMWan.SupportModeArr manual = UcMWan.SupportModeArr.newBuilder().setMode("manual").build();

        return UcMWan.RouterMalaysiaCfg.newBuilder().setLanvlan(0).setWanvlan(0).setMode(0)
                .addModeArr(normal).addModeArr(unifi).addModeArr(maxis).addModeArr(russia).addModeArr(manual).build();
    }

    @Override
    public void handleWanInfo(Protocal0601Parser parser0601, Protocal2346Parser parser2346) {
        // Applies the device's current WAN settings, reading only the first WAN entry. It fills
        // the ISP state, maps the connection type to chooseType with its fields put into mBundle,
        // and rebuilds the form.
        if (isFinishing())
            return;
        hideLoadingDialog();
        if (isSkip) {
            clickType(null);
            refreshLayout(-1, mBundle);
        }
        this.protocal2346Parser = parser2346;
        this.protocal0601Parser = parser0601;
        Protocal0601Parser.WanBasicInfo wanBasicInfo = parser0601.mWanBasicInfos[0];
        // hasMalaysia is refreshed on every answer from the device.
        hasMalaysia = parser0601.wan_basic_info.getWanList().get(0).hasCfg();
        // The ISP state is read from the device only when no manager came in the intent, so state
        // passed in by intent is not overwritten. The values read here also become the baseline
        // for the reboot check.
        if (ispManager == null && hasMalaysia) {
            malaysiaCfg = parser0601.wan_basic_info.getWan(0).getCfg();
            lastMalaysiaCfg = malaysiaCfg;
            ispManager = new TypeChooseManager(malaysiaCfg);
            curISP = malaysiaCfg.getMode();
            lastISP = curISP;
            isRussia = ispManager.isRussia(curISP);
            ispMode = curISP;
            // A sec mode is kept only if the manager lists type strings for this mode; otherwise
            // it is -1.
            if (ispManager.getTypeString(lastISP).size() != 0) {
                ispSecMode = malaysiaCfg.hasSecMode() ? malaysiaCfg.getSecMode() : -1;
            } else {
                ispSecMode = -1;
            }
            // -1 stands for an ID the device did not report, and the WAN field then shows the text
            // "-1".
            lastWlanId = malaysiaCfg.hasWanvlan() ? malaysiaCfg.getWanvlan() : -1;
            lastVlanId = malaysiaCfg.hasLanvlan() ? malaysiaCfg.getLanvlan() : -1;
            mEtWlanId.setText(String.valueOf(lastWlanId));
            if (lastVlanId == 0)
                mEtVlanId.setText("");
            else
                mEtVlanId.setText(String.valueOf(lastVlanId));
            curSec = ispSecMode;
            lastSec = curSec;
        }
        // The MTU from the basic info is the default. The Russia cases below replace it.
        mtu = wanBasicInfo.mtu;
        switch (wanBasicInfo.type) {
            case DYNAMIC:
                chooseType = DHCP;
                break;

            case ADSL:
                chooseType = PPPoE;
                adsl_name = wanBasicInfo.adsl_info_name;
                adsl_pwd = wanBasicInfo.adsl_info_pwd;
                adsl_server = wanBasicInfo.adsl_info_server_name;
                adsl_service = wanBasicInfo.adsl_info_service_name;
                mBundle.putString("key_adsl_info_name", adsl_name);
                mBundle.putString("key_adsl_info_pwd", adsl_pwd);
                mBundle.putString("key_adsl_info_server", adsl_server);
                mBundle.putString("key_adsl_info_service", adsl_service);
                break;

            case STATIC:
                chooseType = STATIC;
                ip = wanBasicInfo.mNetAddrInfo.net_addr_info_ip;
                mask = wanBasicInfo.mNetAddrInfo.net_addr_info_mask;
                gateway = wanBasicInfo.mNetAddrInfo.net_addr_info_getway;
                dns1 = wanBasicInfo.mNetAddrInfo.net_addr_info_primary_dns;
                dns2 = wanBasicInfo.mNetAddrInfo.net_addr_info_backup_dns;

                mBundle.putString("key_static_ip", ip);
                mBundle.putString("key_static_mask", mask);
                mBundle.putString("key_static_gateway", gateway);
                mBundle.putString("key_static_dns1", dns1);
                mBundle.putString("key_static_dns2", dns2);
                break;

            // Russia types reuse the type codes: PPPoE for PPPoE, DHCP for PPTP and STATIC for
            // L2TP, which is how refreshLayout labels them. Their own MTU is used unless it is -1,
            // in which case PPPoE falls back to 1480 and PPTP and L2TP to 1400. For example, a
            // reported -1 under L2TP stores 1400.
            case RUSSIA_ADSL:
                chooseType = PPPoE;
                mtu = wanBasicInfo.russiaNet.mtu != -1 ? wanBasicInfo.russiaNet.mtu : 1480;
                mBundle.putSerializable("key_russia_info", wanBasicInfo.russiaNet);
                break;

            case RUSSIA_PPTP:
                mtu = wanBasicInfo.russiaNet.mtu != -1 ? wanBasicInfo.russiaNet.mtu : 1400;
                mBundle.putSerializable("key_russia_info", wanBasicInfo.russiaNet);
                chooseType = DHCP;
                break;

            case RUSSIA_L2TP:
                mtu = wanBasicInfo.russiaNet.mtu != -1 ? wanBasicInfo.russiaNet.mtu : 1400;
                mBundle.putSerializable("key_russia_info", wanBasicInfo.russiaNet);
                chooseType = STATIC;
                break;
        }

        // Stored after the switch, so a type not listed keeps the basic-info MTU and the previous
        // chooseType.
        mBundle.putInt(KEY_WAN_MTU, mtu);
        refreshLayout(chooseType, mBundle);
    }

    @Override
    public void setInternetSettingsSuccess() {
        if (isFinishing())
            return;
        // After a plain save (canBack true) the popup just reports success. After a reboot save it
        // shows success, switches to a rebooting message 1 second later and starts a 2-second
        // timer.
        if (canBack) {
            PopUtils.hideSavePop(true, R.string.em_pop_save_success);
        } else {
            PopUtils.changeSuccessPop(true, R.string.em_pop_save_success);
            EMUtils.saveDelay(1000, () -> {
                PopUtils.changeSuccessPop(false, R.string.em_rebooting);
                cnt = 0;
                if (mSubscription != null && !mSubscription.isUnsubscribed())
                    mSubscription.unsubscribe();
                // wait for the device to reboot, then reconnect
                mSubscription = Observable.interval(2000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                            mSubscription.unsubscribe();
                            LogUtil.d(TAG, "开始重连");
                        }
                        // On a local link the phone has to rejoin the device's Wi-Fi. On any other
                        // link the wait simply ends.
                        if (NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK) {
                            reconnectWiFi();
                        } else {
                            canBack = true;
                            PopUtils.hideSavePop(true, R.string.em_rebooting_success);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A timer error ends the wait the same way a finished remote wait does.
                        if (mSubscription != null && !mSubscription.isUnsubscribed())
                            mSubscription.unsubscribe();
                        canBack = true;
                        PopUtils.hideSavePop(true, R.string.em_rebooting_success);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        LogUtil.d(TAG, "cnt:" + cnt);
                        // cnt climbs to 30 on the first 30 ticks, and the 31st tick, about 62
                        // seconds into the wait, calls onCompleted by hand. That call
                        // unsubscribes, so no more ticks arrive.
                        if (cnt < 30) {
                            cnt++;
                        } else
                            onCompleted();
                    }
                });
            });
        }
    }

    /**
     * Rejoins the SSID from NetWorkUtils using netId from onCreate, and both outcomes set canBack
     * true. On failure the popup closes, and 500 ms later on the main thread a Wi-Fi dialog is
     * shown and kept in wifiDialog so that onResume can dismiss it.
     */
    final void reconnectWiFi() {
        mWiFiUtil.reconnectWiFiAsync(NetWorkUtils.getInstence().getmSsid(), netId, new WiFiUtil.ReconnectListener() {
            @Override
            public void success() {
                canBack = true;
                PopUtils.hideSavePop(true, R.string.em_rebooting_success);
            }

            @Override
            public void failure(int reason) {
                canBack = true;
                PopUtils.hideSavePop();
                Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(l -> {
                    LogUtil.d(TAG, "重连Socket成功");
                    wifiDialog = EMUtils.showDialogWiFi(mContext, true, getString(R.string.em_rebooting_success), NetWorkUtils.getInstence().getmSsid(), null);
                    wifiDialog.show();
                });
            }
        });
    }

    @Override
    public void setInternetSettingError(int respCode) {
        // Any failure ends the save: canBack returns to true and the popup shows failure. The
        // listed response codes each add a specific toast, and other codes show only the popup.
        canBack = true;
        PopUtils.changeFailurePop(R.string.em_pop_save_failed);
        switch (respCode) {
            case 11:
                CustomToast.ShowCustomToast(R.string.error_internet_wanlan_same_segment_tip);
                break;

            case 12:
                CustomToast.ShowCustomToast(R.string.error_internet_wanguest_same_segment_tip);
                break;

            case 13:
                CustomToast.ShowCustomToast(R.string.error_internet_wanvpn_same_segment_tip);
                break;

            case 21:
                CustomToast.ShowCustomToast(R.string.error_internet_server_lan_same_segment_tip_android);
                break;

            case 22:
                CustomToast.ShowCustomToast(R.string.error_internet_server_guest_same_segment_tip);
                break;

            case 23:
                CustomToast.ShowCustomToast(R.string.common_internet_ser_vpn_invalid);
                break;
        }
    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    @Override
    public void setPresenter(InternetSettingsContract.IPresenter persenter) {

    }

    @Override
    public void getIptvPortSuccess(Advance.IptvConfig iptv) {
        // A reported port of 1 to 3 is kept and any other reported value becomes 3; for example, 5
        // becomes 3. A config without a port leaves iptv_port unchanged.
        if (iptv.hasIptv()) {
            if (iptv.getIptv() > 0 && iptv.getIptv() <= 3)
                iptv_port = iptv.getIptv();
            else
                iptv_port = 3;
        }
    }

    @Override
    public void getIptvPortFail(int cause) {
        if (isFinishing())
            return;
        // Only the log text differs for -66; every failure falls back to port 3.
        if (cause == -66) {
            LogUtil.d(TAG, " empty config");
        } else {
            LogUtil.d(TAG, "error " + cause);
        }
        iptv_port = 3;
    }

    /**
     * Creates a new form fragment with the bundle as its arguments and replaces the frame content.
     * In Russia mode one fragment serves all three types. The label is PPPoE for 0, PPTP for 1 and
     * L2TP for anything else, and key_russia_type gets index - 1, so 0, 1 and 2 give -1, 0 and 1.
     */
    private void refreshLayout(int index, Bundle bundle) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        String tips = "";
        String type = "";
        if (isRussia) {
            tips = getString(R.string.em_internet_pppoe_tips);
            type = index == PPPoE ? getString(R.string.em_internet_russia_pppoe) :
                    index == DHCP ? getString(R.string.em_internet_russia_pptp) : getString(R.string.em_internet_russia_l2tp);
            mTvTypeTip.setText(tips);
            mRussiaPPPoEFragment = new RussiaPPPoEFragment();
            bundle.putInt("key_russia_type", index - 1);
            // The IP list is added only once the device has answered and protocal2346Parser is
            // set.
            if (protocal2346Parser != null)
                bundle.putSerializable("key_russia_ip", protocal2346Parser.getIpList());
            mRussiaPPPoEFragment.setArguments(bundle);
            transaction.replace(R.id.frame_internet_layout, mRussiaPPPoEFragment);
        } else {
            switch (index) {
                case PPPoE:
                    tips = getString(R.string.em_internet_pppoe_tips);
                    type = getString(R.string.em_internet_pppoe);
                    mPPPoEFragment = new PPPoEFragment();
                    mPPPoEFragment.setArguments(bundle);
                    transaction.replace(R.id.frame_internet_layout, mPPPoEFragment);
                    break;

                case STATIC:
                    tips = getString(R.string.em_internet_static_tips);
                    type = getString(R.string.em_internet_static);
                    mStaticFragment = new StaticFragment();
                    mStaticFragment.setArguments(bundle);
                    transaction.replace(R.id.frame_internet_layout, mStaticFragment);
                    break;

                default:
                    tips = getString(R.string.em_internet_dhcp_tips);
                    type = getString(R.string.em_internet_dhcp);
                    mDHCPFragment = new DHCPFragment();
                    mDHCPFragment.setArguments(bundle);
                    transaction.replace(R.id.frame_internet_layout, mDHCPFragment);
                    break;
            }
        }
        // Outside Russia mode these show the tips and the type label chosen in the switch.
        mTvTypeTip.setText(tips);
        mTvType.setText(type);
        // The VLAN fields appear only in manual ISP mode. Without an ISP manager their visibility
        // is left as it was.
        if (ispManager != null) {
            if (ispManager.isManual(ispMode)) {
                mMalaysiaLayout.setVisibility(View.VISIBLE);
            } else {
                mMalaysiaLayout.setVisibility(View.GONE);
            }
        }
        // commitAllowingStateLoss lets the replace run even after the activity state was saved, as
        // can happen when this is called from asynchronous callbacks.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Smallest allowed VLAN ID, with MAX_ID as the upper bound for both IDs. checkMalaysia sets it
     * to 2 for router devices and never sets it back to 4.
     */
    private int WLAN_MIN_ID = 4;
    private final int MAX_ID = 4094;

    /**
     * Checks the manual VLAN fields. The WAN ID is required and must lie in WLAN_MIN_ID..MAX_ID.
     * The LAN ID is optional but must lie in the same range when given, and it must differ from
     * the WAN ID. For example, WAN 10 with LAN 10 is rejected, while WAN 10 with an empty LAN
     * passes because vlan stays -1. WAN text that does not parse shows the range toast.
     */
    private boolean checkMalaysia() {
        int wan;
        int vlan = -1;
        if (isRouter)
            WLAN_MIN_ID = 2;
        try {
            if (TextUtils.isEmpty(mEtWlanId.getText().toString())) {
                CustomToast.ShowCustomToast(getString(R.string.router_wan_id_over_range, WLAN_MIN_ID, MAX_ID));
                return false;
            }
            wan = Integer.parseInt(mEtWlanId.getText().toString());
            if (WLAN_MIN_ID > wan
                    || wan > MAX_ID) {
                CustomToast.ShowCustomToast(getString(R.string.router_wan_id_over_range, WLAN_MIN_ID, MAX_ID));
                return false;
            }
        } catch (Exception e) {
            LogUtil.d(TAG, e.toString());
            CustomToast.ShowCustomToast(getString(R.string.router_wan_id_over_range, WLAN_MIN_ID, MAX_ID));
            return false;
        }

        try {
            if (!TextUtils.isEmpty(mEtVlanId.getText().toString())) {
                vlan = Integer.parseInt(mEtVlanId.getText().toString());
                if (WLAN_MIN_ID > vlan ||
                        vlan > MAX_ID) {
                    CustomToast.ShowCustomToast(getString(R.string.router_lan_id_over_range, WLAN_MIN_ID, MAX_ID));
                    return false;
                }
            }
            if (vlan == wan) {
                CustomToast.ShowCustomToast(getString(R.string.em_wan_lan_id_same));
                return false;
            }
        } catch (Exception e) {
            CustomToast.ShowCustomToast(getString(R.string.em_wan_lan_id_same));
            return false;
        }
        return true;
    }
}
