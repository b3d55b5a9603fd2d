/*
 * Lets the user view and edit a router's IPTV settings: the IPTV switch, the set-top-box switch, a
 * default or custom VLAN ID, and which LAN port carries IPTV. Each onResume asks the presenter for
 * the current state. The presenter's callbacks (getIptvSuccess, getWanIspAndPortInfoSuccess,
 * getWanIspSuccess, getIptvFailed) fill shared fields such as cfg, portIdx, denyIdx, vlanIdx and
 * vlanPort, and then call refreshLayout. clickSave checks the VLAN, builds an Advance.IptvConfig
 * whose shape depends on the ISP mode in wanIsp, decides isReboot, and sends the config through
 * presenter.setIptv. setResultOk then reports success and, when a reboot is expected, waits on Rx
 * timers before canBack is released.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.Iptv;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.obrelor.router.app.activity.Anew.EasyMesh.InternetSettings.TypeChoose.TypeChooseManager;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EMUtils;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.router.app.util.DialogUtils;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.util.WiFiUtil;
import com.obrelor.router.app.view.RightEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * View side of IptvContract; the IptvPresenter made in initPresenter receives load and save
 * requests and answers through the overridden callbacks below.
 */
public class IptvActivity extends EasyMeshBaseActivity<IptvPresenter> implements IptvContract.IView {

    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.iv_gray_back)
    ImageView mIvGrayBack;

    @BindView(R.id.iptv_switch)
    ToggleButton mIptvSwitch;
    @BindView(R.id.stb_switch)
    ToggleButton mStbSwitch;
    @BindView(R.id.vlan_port_layout)
    LinearLayout mVlanPortLayout;
    @BindView(R.id.tv_vlan_port)
    TextView mTvVlanPort;
    @BindView(R.id.et_custom_vlan)
    RightEditText mEtVlan;
    @BindView(R.id.iv_next_vlan)
    ImageView mIvNextVlan;
    @BindView(R.id.btn_save)
    Button mBtnSave;
    @BindView(R.id.wan_layout)
    LinearLayout mWanLayout;
    @BindView(R.id.iptv_layout)
    LinearLayout mIptvLayout;
    @BindView(R.id.wan_set_layout)
    LinearLayout wanSetLayout;
    @BindView(R.id.ext_layout)
    LinearLayout mExtLayout;

    @BindView(R.id.tv_wan)
    TextView tvWan;

    /**
     * Both dialogs are passed back into the DialogUtils helpers each time they open, and each
     * selection callback dismisses them.
     */
    DialogPlus mPopVlan, mPopWan;
    /**
     * The saving popup; onBackPressed ignores Back while it is showing.
     */
    PopupWindow mPopupWindow;

    private DialogUtils.AdapterVHData mVHData = EMUtils.createSelectPopVH();
    private boolean mIptvStatus;
    private boolean mStbStatus;
    /**
     * VLAN ID read from the device; 3 is treated as the default VLAN by getIptvSuccess and
     * clickSave, and 600 is forced for the Maxis and manual ISP modes.
     */
    private int vlanPort;
    /**
     * Index into vlanList: 0 selects the default entry, 1 selects the custom entry whose value
     * comes from mEtVlan.
     */
    private int vlanIdx;
    /**
     * Last config read from the device; it stays null until getIptvSuccess runs, and while it is
     * null clickSave refuses to save and clickWan only requests status.
     */
    Advance.IptvConfig cfg;
    private List<String> vlanList;
    /**
     * portIdx is the zero-based index into wanList, while the device's iptv field is one-based
     * (1..3), so the two differ by one. vlanMin is replaced in onCreate.
     */
    private int portIdx, vlanMin = 4;
    /**
     * Counts polling ticks while setResultOk waits for the router to come back after a reboot.
     */
    int cnt;
    /**
     * Computed in clickSave and read later by saveIptv and setResultOk.
     */
    private boolean isReboot;
    /**
     * Index of the port whose type is WAN, or -1 when no port has that type; it is passed to the
     * port picker and excluded by getDefaultPort.
     */
    private int denyIdx;
    private List<String> wanList = new ArrayList<>();
    /**
     * lastStb, lastVlan, lastPort and lastVlanStatus are snapshots taken in getIptvSuccess, and
     * clickSave compares them against the current choices to decide isReboot.
     */
    private boolean lastStb;
    private int lastVlan;
    /**
     * Network id captured in onCreate, before any save, so reconnectWiFi can rejoin the same
     * network after a reboot.
     */
    int netId;
    WiFiUtil wiFiUtil;
    DialogPlus wifiDialog;
    private boolean lastVlanStatus;
    /**
     * Set false when a save starts and true again when it finishes or fails; onResume reloads only
     * while it is true, so coming back during the reboot wait does not refetch.
     */
    boolean canBack;
    /**
     * Holds the current Rx timer, which each waiting stage replaces; onDestroy cancels whatever is
     * left.
     */
    Subscription mSubscription;
    /**
     * Port table from getWanIspAndPortInfoSuccess; while it is null, getDefaultPort falls back to
     * a fixed index and changeStb skips its conflict check.
     */
    private UcMSystem.sys_port_info_s sys_port_info_s = null;
    UcMWan.proto_wan_basic_info wan_basic_info;
    UcMWan.proto_wan_basic_detail wan_basic_detail;
    UcMWan.proto_wan_basic_detail[] wanInfo;
    private int wanIdx = 0;
    private int lastPort = 0;
    UcMWan.RouterMalaysiaCfg wanIsp;
    TypeChooseManager ispManager;
    boolean isTwo = false;

    @Override
    protected void initPresenter() {
        presenter = new IptvPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_iptv);
        ButterKnife.bind(this);
        initView();
        wiFiUtil = new WiFiUtil(mContext);
        netId = wiFiUtil.getNetworkId();
        // Only on a local link does setResultOk later rejoin Wi-Fi through wiFiUtil, so the
        // permission is requested only then.
        if (NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK)
            requestLocationPermissions();
        // Starts true so that the first onResume loads the status.
        canBack = true;

        // 最小VLAN ID为2或4
        isTwo = EMUtils.isVlanMin2(mApp.getBasicInfo().model);
        // The custom VLAN lower bound used by clickSave is 2 or 4 depending on the model, and the
        // upper bound is 4094.
        vlanMin = isTwo ? 2 : 4;
    }

    private void initView() {
        mTvTitle.setText(R.string.em_setting_box_iptv);
        mTvMenu.setVisibility(View.GONE);
        mIvGrayBack.setOnClickListener(view -> onBackPressed());
        mIptvSwitch.setOnCheckedChangeListener((button, z) -> changeIptv(button, z));
        mStbSwitch.setOnCheckedChangeListener((button, z) -> changeStb(button, z));
        // On AX12V2 the VLAN row does not open the picker and its arrow is hidden, and
        // refreshLayout always shows the custom field, so the VLAN is always entered by hand
        // there.
        if (!Utils.isAX12V2(mApp.getBasicInfo().model))
            mVlanPortLayout.setOnClickListener(view -> clickVlanPort(view));
        mIvNextVlan.setVisibility(Utils.isAX12V2(mApp.getBasicInfo().model) ? View.GONE : View.VISIBLE);
        mBtnSave.setOnClickListener(view -> clickSave(view));
        wanSetLayout.setOnClickListener(view -> clickWan(view));
        // Positions match vlanIdx: 0 is the default entry and 1 is the custom entry.
        vlanList = getStringList(R.string.em_default, R.string.em_custom);
    }

    /**
     * @Description: 开关iptv
     */
    private void changeIptv(CompoundButton buttonView, boolean isChecked) {
        // getIptvSuccess updates mIptvStatus before calling setChecked, so when the listener fires
        // from that call the values already match and no extra refresh happens.
        if (mIptvStatus != isChecked) {
            mIptvStatus = isChecked;
            refreshLayout();
        }
    }

    /**
     * @Description: 开关机顶盒
     */
    private void changeStb(CompoundButton buttonView, boolean isChecked) {
        // These resets run on every listener call, including the one fired by setChecked in
        // getIptvSuccess, so clickWan then works out a fresh default port.
        isCover = false;
        isFirstCome = true;
        if (mStbStatus != isChecked) {
            mStbStatus = isChecked;
            refreshLayout();
            //判断是否存在冲突
            if (mWanLayout.getVisibility() == View.VISIBLE && mStbSwitch.isChecked()) {
                if (sys_port_info_s == null) {
                    // With no port table yet, this requests status and skips the check for this
                    // toggle.
                    presenter.getIptvStatus();
                } else {
                    if (sys_port_info_s.getPort2Count() == 0 || sys_port_info_s.getPort2List().isEmpty()) {
                        LogUtil.d("TAG", "获取数据失败");
                        return;
                    }
                    for (UcMSystem.sys_port_s sys_port_s : sys_port_info_s.getPort2List()) {
                        if (sys_port_s.getStatus() == 1 && sys_port_s.getType() == 1) {
                            // The port number is parsed from the last character of the label;
                            // labels are built as the text plus i + 1, so a label ending in 3
                            // gives 3.
                            if (sys_port_s.getIndex() == Integer.parseInt(tvWan.getText().toString().substring(tvWan.getText().toString().length() - 1))) {
                                CustomToast.ShowCustomToast(getString(R.string.em_iptv_wan_conflict));
                                // isCover marks a clash with an active WAN-type port; clickWan
                                // then keeps portIdx after a pick, and clickSave treats it in the
                                // isReboot test.
                                isCover = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * @Description: 选择vlan
     */
    private void clickVlanPort(View view) {
        // The callback's vlanIdx shadows the field, which is why this.vlanIdx is used for the
        // assignment.
        mPopVlan = DialogUtils.showSelectPop(mPopVlan, mContext, mVHData, 0, vlanList, vlanIdx, vlanIdx -> {
            this.vlanIdx = vlanIdx;
            mTvVlanPort.setText(vlanIdx == 0 ? vlanList.get(vlanIdx) : mEtVlan.getText().toString());
            mEtVlan.setVisibility(vlanIdx == 1 ? View.VISIBLE : View.GONE);
            mTvVlanPort.setVisibility(vlanIdx == 0 ? View.VISIBLE : View.GONE);
            mPopVlan.dismiss();
        });
    }

    /**
     * True after the user picks a port whose number differs from the shown label; clickSave then
     * sends portIdx + 1 instead of the device's value, and the choice counts toward a reboot.
     */
    private boolean hasChosenPort = false;

    /**
     * @Description: 选择WAN
     */
    private void clickWan(View view) {
        hasChosenPort = false;
        // Without cfg no picker opens; the user taps again after the status arrives.
        if (cfg == null) {
            presenter.getIptvStatus();
        } else {
            if (!cfg.hasIptv()) {
                LogUtil.d(TAG, "请检查软件版本");
                return;
            }
            LogUtil.d(TAG, "IPTV_TEST portIdx: " + portIdx);
            LogUtil.d(TAG, "IPTV_TEST denyIdx: " + denyIdx);
            LogUtil.d(TAG, "IPTV_TEST cfg.iptv: " + cfg.getIptv());
            LogUtil.d(TAG, "IPTV_TEST hasChosen: " + hasChosenPort);
            LogUtil.d(TAG, "IPTV_TEST hasIPTVPort: " + hasIPTVPort);
            LogUtil.d(TAG, "IPTV_TEST isCover: " + isCover);
            LogUtil.d(TAG, "IPTV_TEST isFirstCome : " + isFirstCome);
            // portIdx is kept if the user already chose, the device has an IPTV-type port, or a
            // conflict followed a pick. Otherwise a device value of 1..3 maps to its index (2
            // gives 1), and 0 or a value above 3 uses getDefaultPort.
            portIdx = hasChosenPort || hasIPTVPort || (isCover && !isFirstCome) ? portIdx : (((cfg.getIptv() <= 3) && (cfg.getIptv() != 0)) ? (cfg.getIptv() - 1) : getDefaultPort());
            LogUtil.d(TAG, "IPTV_TEST send portIdx: " + portIdx);
            // The callback's portIdx shadows the field; denyIdx and the current portIdx go to the
            // picker along with the labels.
            mPopWan = DialogUtils.showIPTVSelectPortPop(mPopWan, mContext, mVHData, 0, wanList, denyIdx, portIdx, portIdx -> {
                this.portIdx = portIdx;
                // hasChosenPort becomes true whenever the picked port number (index + 1) differs
                // from the number at the end of the label currently shown.
                hasChosenPort = portIdx + 1 == Integer.parseInt(tvWan.getText().toString().substring(tvWan.getText().toString().length() - 1)) ? false : true;
                tvWan.setText(wanList.get(this.portIdx));
                isFirstCome = false;
                mPopWan.dismiss();
            });
            LogUtil.d(TAG, "IPTV_TEST Idx portIdx: " + portIdx);
            // wan_basic_info is assigned only in getWanIspAndPortInfoSuccess, so this line needs
            // that callback to have arrived first; the first pass creates a one-element array.
            wan_basic_detail = wan_basic_info.getWan(wanIdx);
            if (wanInfo == null) {
                wanInfo = new UcMWan.proto_wan_basic_detail[]{wan_basic_detail};
            } else {
                wanInfo[wanIdx] = wan_basic_detail;
            }
        }
    }

    /**
     * @Description: 保存
     */
    private void clickSave(View view) {
        if (cfg == null) {
            CustomToast.ShowCustomToast(R.string.em_toast_get_failed);
            return;
        }
        // 3 is the value sent for the default VLAN when no custom ID applies.
        int vlanSet = 3;
        // The custom ID is validated only with the set-top box on and either the custom entry
        // chosen or the model being AX12V2.
        if (mStbStatus && (vlanIdx == 1 || Utils.isAX12V2(mApp.getBasicInfo().model))) {
            String vlan = mEtVlan.getText().toString();
            try {
                // An empty field gives the range message; with vlanMin 4, a typed 3 or 4095 is
                // rejected and 4 or 4094 is accepted.
                if (TextUtils.isEmpty(vlan)) {
                    CustomToast.ShowCustomToast(getString(R.string.router_lan_id_over_range, vlanMin, 4094));
                    return;
                }
                vlanSet = Integer.parseInt(vlan);
                if (vlanSet < vlanMin || vlanSet > 4094) {
                    CustomToast.ShowCustomToast(getString(R.string.router_wan_id_over_range, vlanMin, 4094));
                    return;
                }

                // The ID also must not equal the ISP preset's internet VLAN from
                // TypeChooseManager; typing that same number stops the save.
                if (ispManager != null) {
                    int internetVlanId = ispManager.getInternetVlanId(wanIsp.getMode(), wanIsp.getSecMode());
                    if (vlanSet == internetVlanId) {
                        CustomToast.ShowCustomToast(getString(R.string.em_wan_lan_id_same));
                        return;
                    }
                }


            } catch (Exception e) {
                CustomToast.ShowCustomToast(getString(R.string.router_wan_id_over_range, vlanMin, 4094));
                return;
            }
        }

        Advance.IptvConfig iptv;
        // Without ISP info, the config is built entirely from the screen. Unifi copies cfg and
        // changes only the STB flag, Maxis or manual resend cfg unchanged, and the other modes
        // rebuild it, adding the city VLAN field when the device reported one.
        if (wanIsp == null || ispManager == null) {
            iptv = Advance.IptvConfig.newBuilder()
                    .setSwitchOn(mIptvStatus ? 1 : 0)
                    .setStbEnable(mStbStatus ? 1 : 0)
                    .setIptv((hasChosenPort || cfg.getIptv() > 3 || cfg.getIptv() == 0) ? (portIdx + 1) : cfg.getIptv())
                    .setVlan((vlanIdx != 0 || Utils.isAX12V2(mApp.getBasicInfo().model)) ? vlanSet : 3)
                    .build();
        } else if (ispManager.isUnifi(wanIsp.getMode())) {
            iptv = Advance.IptvConfig.newBuilder(cfg)
                    .setStbEnable(mStbStatus ? 1 : 0)
                    .build();
        } else if (ispManager.isMaxisAll(wanIsp.getMode(), wanIsp.getSecMode()) || ispManager.isManual(wanIsp.getMode())) {
            iptv = Advance.IptvConfig.newBuilder(cfg)
                    .build();
        } else {
            if (cfg.hasIptvCityVlan()) {
                iptv = Advance.IptvConfig.newBuilder()
                        .setSwitchOn(mIptvStatus ? 1 : 0)
                        .setStbEnable(mStbStatus ? 1 : 0)
                        .setIptv((hasChosenPort || cfg.getIptv() > 3 || cfg.getIptv() == 0) ? (portIdx + 1) : cfg.getIptv())
                        .setIptvCityVlan((vlanIdx == 0) ? "default" : "manual")
                        .setVlan((vlanIdx != 0) ? vlanSet : 3)
                        .build();
            } else {
                iptv = Advance.IptvConfig.newBuilder()
                        .setSwitchOn(mIptvStatus ? 1 : 0)
                        .setStbEnable(mStbStatus ? 1 : 0)
                        .setIptv((hasChosenPort || cfg.getIptv() > 3 || cfg.getIptv() == 0) ? (portIdx + 1) : cfg.getIptv())
                        .setVlan((vlanIdx != 0 || Utils.isAX12V2(mApp.getBasicInfo().model)) ? vlanSet : 3)
                        .build();
            }
        }


        LogUtil.d(TAG, "IPTV_TEST get iptv config: " + iptv);
        // No reboot when (a) there is a conflict, no IPTV-type port, or an unchanged STB state,
        // and (b) the STB is off or the VLAN stays as it was with no new port. For example, STB on
        // both times with VLAN 100 changed to 200 fails (b) and reboots.
        isReboot = (isCover || !hasIPTVPort || (lastStb == mStbStatus)) && (!mStbStatus || (((!lastVlanStatus || (vlanIdx == 0))) && (lastVlan == vlanSet) && !hasChosenPort)) ? false : true;
        LogUtil.d(TAG, "IPTV_TEST config portIdx: " + portIdx);
        LogUtil.d(TAG, "IPTV_TEST config lastPort: " + lastPort);
        LogUtil.d(TAG, "IPTV_TEST hasChosen: " + hasChosenPort);
        // Hides the soft keyboard before any dialog or popup appears.
        Utils.hideSofe(this);
        // The Maxis and manual modes resend cfg unchanged, so they never reboot.
        if (ispManager != null && wanIsp != null && (ispManager.isMaxisAll(wanIsp.getMode(), wanIsp.getSecMode()) || ispManager.isManual(wanIsp.getMode()))) {
            isReboot = false;
        }
        String easyMeshType = EMUtils.getEasyMeshType(mApp.getBasicInfo().model, "");
        // On Mesh3X with the set-top box on, saveIptv runs only from the confirm dialog's
        // callback.
        if (easyMeshType.equals("Mesh3X") && mStbStatus) {
            EMUtils.showChangeIptvConfirmDialog(mContext, () -> saveIptv(iptv));
        } else {
            saveIptv(iptv);
        }
    }

    private void saveIptv(Advance.IptvConfig iptv) {
        // The saving popup and the request both wait for the user to accept the reboot dialog.
        if (isReboot) {
            LogUtil.d(TAG, "需要重启");
            EMUtils.showRebootDialog(mContext, () -> {
                mPopupWindow = PopUtils.showSavePop(mContext, R.string.em_pop_saving);
                canBack = false;
                presenter.setIptv(iptv);
            });
        } else {
            canBack = false;
            mPopupWindow = PopUtils.showSavePop(mContext, R.string.em_pop_saving);
            presenter.setIptv(iptv);
        }
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while the saving popup is showing.
        if (mPopupWindow == null || !mPopupWindow.isShowing()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending reboot timer so its callbacks do not touch views after destroy.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private boolean hasWanSet = false;
    private boolean hasIPTVPort = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (wifiDialog != null && wifiDialog.isShowing()) {
            wifiDialog.dismiss();
        }
        // Shows the loading dialog and reloads the status on every resume except while a save is
        // in progress.
        if (presenter != null && canBack) {
            showLoadingDialog();
            presenter.getIptvStatus();
        }
    }

    @Override
    public void getIptvSuccess(Advance.IptvConfig iptvCfg) {
        // Drops late replies that arrive after the activity has started finishing.
        if (isFinishing()) {
            return;
        }
        hideLoadingDialog();
        cfg = iptvCfg;
        // hasIPTVPort is only ever set to true in this class, so once set it keeps that value for
        // the rest of the activity's life.
        if ((cfg.getIptv() > 0) && cfg.getIptv() <= 3) hasIPTVPort = true;
        mIptvStatus = iptvCfg.getSwitchOn() == 1;
        mStbStatus = iptvCfg.getStbEnable() == 1;
        // The fields are set before setChecked so the listeners' equality guards skip redundant
        // work.
        mIptvSwitch.setChecked(mIptvStatus);
        mStbSwitch.setChecked(mStbStatus);
        vlanPort = iptvCfg.getVlan();
        // A device value of 0 yields -1, which getWanIspAndPortInfoSuccess treats as unset and
        // recomputes.
        portIdx = iptvCfg.getIptv() - 1;
        LogUtil.d("iptvvvvvv0", iptvCfg.hasIptvCityVlan() + "---");
        // The city VLAN text, when present, decides the index; otherwise VLAN 3 means default and
        // any other value means custom.
        if (iptvCfg.hasIptvCityVlan()) {
            LogUtil.d("iptvvvvvv", iptvCfg.getIptvCityVlan() + "---");
            vlanIdx = iptvCfg.getIptvCityVlan().equals("default") ? 0 : 1;
        } else {
            vlanIdx = vlanPort == 3 ? 0 : 1;
        }
        refreshLayout();
        // Snapshots of the loaded state, used by clickSave to tell whether anything requiring a
        // reboot changed.
        lastStb = mStbStatus;
        lastVlan = vlanPort;
        lastPort = portIdx;
        lastVlanStatus = vlanIdx == 0 ? true : false;
    }

    /**
     * Returns the highest port index that is not the WAN port; with no port table it returns 1, or
     * 0 when denyIdx is 1.
     */
    private int getDefaultPort() {
        if (sys_port_info_s != null) {
            List<Integer> validData = new ArrayList<>();
            for (int i = 0; i < sys_port_info_s.getPortCount1(); i++) {
                validData.add(i);
            }
            for (int i = 0; i < validData.size(); i++) {
                if (validData.get(i) == denyIdx) {
                    // remove(int) removes by position, and i-- makes the element shifted into slot
                    // i get checked next.
                    validData.remove(i);
                    i--;
                }
            }

            int maxIdx = 0;
            // Indices are ascending, so this ends on the last entry, the highest port left. E.g. 4
            // ports with WAN at 3 → [0,1,2] → returns 2.
            for (int i = 0; i < validData.size(); i++) {
                if (validData.get(i) >= validData.get(maxIdx)) {
                    maxIdx = i;
                }
            }
            LogUtil.d(TAG, "IPTV-TEST getDefault maxIdx: " + maxIdx);
            LogUtil.d(TAG, "IPTV-TEST getDefaultIdx: " + validData.get(maxIdx));
            return validData.get(maxIdx);
        } else {
            int maxIdx = 1;
            LogUtil.d(TAG, "IPTV-TEST getDefault maxIdx: " + maxIdx);
            return maxIdx != denyIdx ? maxIdx : 0;
        }

    }

    /**
     * Set by the conflict check in changeStb and cleared on each set-top-box toggle.
     */
    boolean isCover = false;

    /**
     * True until a port is picked in clickWan, and reset by changeStb; with isCover it decides
     * whether clickWan keeps portIdx.
     */
    private boolean isFirstCome = true;

    @Override
    public void getWanIspAndPortInfoSuccess(UcMWan.proto_wan_basic_info info, UcMSystem.sys_port_info_s sys_port_info_s1) {
        wan_basic_info = info;
        sys_port_info_s = sys_port_info_s1;
        // The list is built once. Later callbacks keep the existing labels and denyIdx.
        if (wanList.isEmpty()) {
            for (int i = 0; i < sys_port_info_s1.getPortCount1(); i++) {
                wanList.add(getString(R.string.em_iptv_wan) + (i + 1));
                // Type 1 marks the WAN port and type 2 the IPTV port; if several ports share a
                // type, the last one wins.
                switch (sys_port_info_s1.getPort2(i).getType()) {
                    case 0:
                        //DEFAULT
                        break;
                    case 1:
                        //WAN
                        denyIdx = i;
                        hasWanSet = true;
                        break;
                    case 2:
                        //IPTV
                        portIdx = i;
                        hasIPTVPort = true;
                        break;
                }
            }
            if (!hasWanSet) denyIdx = -1;
            // With no IPTV-type port, the last port is the starting choice.
            if (!hasIPTVPort) portIdx = sys_port_info_s1.getPortCount1() - 1;
            // When the WAN port is the last one and the device reports iptv 0, the highest non-WAN
            // port is used instead, e.g. 4 ports with WAN at 3 gives 2; cfg must already be loaded
            // for this test.
            if (denyIdx == sys_port_info_s1.getPortCount1() - 1 && cfg.getIptv() == 0 && !hasIPTVPort)
                portIdx = getDefaultPort();
            LogUtil.d(TAG, "IPTV-TEST getWanIsp denyIdx: " + denyIdx);
            LogUtil.d(TAG, "IPTV-TEST getWanIsp portIdx: " + portIdx);
        } else {
            LogUtil.d(TAG, "IPTV-TEST getWanIsp Not EmptyWanList");
            // Recomputes a negative portIdx left by getIptvSuccess (device iptv 0), and any
            // IPTV-type port overrides it.
            if (portIdx < 0) {
                portIdx = denyIdx == sys_port_info_s1.getPortCount1() - 1 ? getDefaultPort() : sys_port_info_s1.getPortCount1() - 1;
                for (int i = 0; i < sys_port_info_s1.getPortCount1(); i++)
                    if (sys_port_info_s1.getPort2(i).getType() == 2) portIdx = i;
            }
        }

        // ISP settings come from the first WAN entry only; wanIsp and ispManager stay as they were
        // when it has no cfg.
        if (wan_basic_info.getWan(0).hasCfg())
            wanIsp = wan_basic_info.getWan(0).getCfg();

        if (wanIsp != null)
            ispManager = new TypeChooseManager(wanIsp);

        // The Maxis and manual modes pin the VLAN to 600 with the default index, and refreshLayout
        // then locks the controls.
        boolean isspecial = wanIsp != null && (ispManager.isMaxisAll(wanIsp.getMode(), wanIsp.getSecMode()) || ispManager.isManual(wanIsp.getMode()));
        if (isspecial) {
            vlanPort = 600;
            vlanIdx = 0;
        }
        // A device value of 1..3 with no IPTV-type port selects its label, e.g. 2 gives
        // wanList.get(1); otherwise the label at portIdx is shown.
        tvWan.setText(!hasIPTVPort && cfg.getIptv() <= 3 && cfg.getIptv() != 0 ? wanList.get(cfg.getIptv() - 1) : wanList.get(portIdx));
        refreshLayout();
    }

    @Override
    public void getWanIspSuccess(UcMWan.proto_wan_basic_info info) {
        if (wanList.isEmpty()) {
            for (int i = 0; i < info.getWanCount(); i++) {
                wanList.add(getString(R.string.em_iptv_wan) + (i + 1));
            }
        }
        if (info.getWan(0).hasCfg())
            wanIsp = info.getWan(0).getCfg();

        if (wanIsp != null)
            ispManager = new TypeChooseManager(wanIsp);

        boolean isspecial = wanIsp != null && (ispManager.isMaxisAll(wanIsp.getMode(), wanIsp.getSecMode()) || ispManager.isManual(wanIsp.getMode()));
        if (isspecial) {
            vlanPort = 600;
            vlanIdx = 0;
        }
        refreshLayout();
    }

    @Override
    public void getIptvFailed(int code) {
        if (isFinishing()) {
            return;
        }
        hideLoadingDialog();
        CustomToast.ShowCustomToast(R.string.em_toast_get_failed);
        mIptvStatus = false;
        mStbStatus = false;
        mIptvSwitch.setChecked(mIptvStatus);
        mStbSwitch.setChecked(mStbStatus);
        vlanPort = 3;
        vlanIdx = 0;
        refreshLayout();
    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void setResultOk() {
        if (isFinishing()) {
            return;
        }
        if (NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK) {
            if (isReboot) {
                PopUtils.changeSuccessPop(true, R.string.em_pop_save_success);
                EMUtils.saveDelay(1500, () -> {
                    PopUtils.changeSuccessPop(false, R.string.em_rebooting);
                    // Cancels any earlier timer before starting the new interval and resets cnt so
                    // the count starts over.
                    if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                        mSubscription.unsubscribe();
                    }
                    cnt = 0;
                    mSubscription = Observable.interval(2000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                        LogUtil.d(TAG, "本地等待设备重启cnt: " + cnt);
                        if (cnt < 30) {
                            cnt++;
                        } else {
                            cnt = 0;
                            if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                                mSubscription.unsubscribe();
                            }
                            reconnectWiFi();
                        }
                    }, throwable -> {
                        canBack = true;
                        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                            mSubscription.unsubscribe();
                        }
                        PopUtils.hideSavePop();
                    });
                });
            } else {
                canBack = true;
                PopUtils.hideSavePop(true, R.string.em_pop_save_success);
            }
        } else {
            PopUtils.changeSuccessPop(true, R.string.em_pop_save_success);
            if (isReboot) {
                mSubscription = Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    PopUtils.changeSuccessPop(false, R.string.em_rebooting);
                    cnt = 0;
                    // Assigning mSubscription inside the timer callback swaps the finished
                    // one-shot timer for the interval, so onDestroy cancels the interval.
                    mSubscription = Observable.interval(3000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {
                            canBack = true;
                            if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                                mSubscription.unsubscribe();
                            }
                            PopUtils.hideSavePop(true, R.string.em_rebooting_success);
                        }

                        @Override
                        public void onError(Throwable e) {
                            canBack = true;
                            if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                                mSubscription.unsubscribe();
                            }
                            PopUtils.hideSavePop(true, R.string.em_rebooting_success);
                        }

                        @Override
                        public void onNext(Long aLong) {
                            LogUtil.d(TAG, "云管等待设备重启cnt: " + cnt);
                            if (cnt < 20) {
                                cnt++;
                            } else {
                                // Calling onCompleted directly is what ends the wait, since it
                                // unsubscribes the interval itself.
                                onCompleted();
                            }
                        }
                    });
                }, throwable -> {
                    if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                        mSubscription.unsubscribe();
                    }
                    canBack = true;
                    PopUtils.hideSavePop();
                });
            } else {
                canBack = true;
                PopUtils.hideSavePop(true, R.string.em_pop_save_success);
            }
        }

    }

    /**
     * Rejoins the saved SSID using the network id captured in onCreate. On failure, the popup
     * closes and 500 ms later a Wi-Fi dialog with the SSID appears; onResume dismisses that
     * dialog.
     */
    private void reconnectWiFi() {
        wiFiUtil.reconnectWiFiAsync(mApp.getmSsid(), netId, new WiFiUtil.ReconnectListener() {
            @Override
            public void success() {
                canBack = true;
                PopUtils.hideSavePop(true, R.string.em_rebooting_success);
            }

            @Override
            public void failure(int errCode) {
                canBack = true;
                PopUtils.hideSavePop();
                mSubscription = Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    wifiDialog = EMUtils.showDialogWiFi(mContext, true, getString(R.string.em_rebooting_success), mApp.getmSsid(), null);
                    wifiDialog.show();
                }, throwable -> {
                    if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                        mSubscription.unsubscribe();
                    }
                });
            }
        });
    }

    @Override
    public void setResultError(int code) {
        if (isFinishing()) {
            return;
        }
        canBack = true;
        PopUtils.changeFailurePop(R.string.em_pop_save_failed);
    }

    @Override
    public void setPresenter(IptvContract.IPersenter presenter) {

    }

    @Override
    public void toNextActivity(Class Activity) {

    }


    /**
     * Rebuilds visibility from current state: the WAN row needs Utils.IsModleCmdAlive(118) and the
     * set-top box on, and the extra section needs the set-top box on; ISP-specific rules then
     * override these.
     */
    private void refreshLayout() {
        mWanLayout.setVisibility((Utils.IsModleCmdAlive(118) && mStbStatus) ? View.VISIBLE : View.GONE);
        mIptvLayout.setVisibility(View.VISIBLE);
        mExtLayout.setVisibility(mStbStatus ? View.VISIBLE : View.GONE);
        // The custom entry shows the stored vlanPort number as text instead of the default label.
        mTvVlanPort.setText(vlanIdx == 0 ? vlanList.get(vlanIdx) : (vlanPort + ""));
        mEtVlan.setVisibility((vlanIdx == 1 || Utils.isAX12V2(mApp.getBasicInfo().model)) ? View.VISIBLE : View.GONE);
        // The field is cleared for the default entry on models other than AX12V2, and also when
        // vlanPort is zero or negative.
        mEtVlan.setText((vlanIdx == 0 && !Utils.isAX12V2(mApp.getBasicInfo().model)) || vlanPort <= 0 ? "" : (vlanPort + ""));
        mTvVlanPort.setVisibility((vlanIdx == 0 && !Utils.isAX12V2(mApp.getBasicInfo().model)) ? View.VISIBLE : View.GONE);

        // The Unifi mode hides the IPTV and extra sections, while the set-top-box switch stays
        // usable.
        boolean isUnifi = ispManager != null && wanIsp != null && ispManager.isUnifi(wanIsp.getMode());
        if (isUnifi) {
            mIptvLayout.setVisibility(View.GONE);
            mExtLayout.setVisibility(View.GONE);
        }
        // The Maxis and manual modes hide Save and disable the switches and VLAN row; nothing in
        // this class enables them again.
        boolean isSpecial = ispManager != null && wanIsp != null && (ispManager.isMaxisAll(wanIsp.getMode(), wanIsp.getSecMode()) || ispManager.isManual(wanIsp.getMode()));
        mBtnSave.setVisibility(isSpecial ? View.GONE : View.VISIBLE);
        if (isSpecial) {
            mIptvLayout.setVisibility(View.GONE);
            mExtLayout.setVisibility(View.GONE);
            mStbSwitch.setEnabled(false);
            mStbSwitch.setAlpha(0.4F);
            mIptvSwitch.setEnabled(false);
            mTvVlanPort.setEnabled(false);
            mVlanPortLayout.setEnabled(false);

        }
        // The manual mode on Mesh15XP or Mesh21XEP shows Save again, and clickSave then resends
        // cfg unchanged.
        boolean isManual = ispManager != null && wanIsp != null && ispManager.isManual(wanIsp.getMode());
        if (isManual) {
            String easyMeshType = EMUtils.getEasyMeshType(mApp.getBasicInfo().model, "");
            if (easyMeshType.equals("Mesh15XP") || easyMeshType.equals("Mesh21XEP")) {
                mBtnSave.setVisibility(View.VISIBLE);
            }
        }
    }
}
