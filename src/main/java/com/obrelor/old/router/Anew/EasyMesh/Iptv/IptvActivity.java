/*
 * Android screen that reads the router's IPTV settings through a presenter, lets the user switch
 * IPTV and set-top-box (STB) mode, pick a LAN port and a VLAN, then builds an Advance.IptvConfig
 * and sends it back. The presenter callbacks fill shared fields (cfg, wanIsp, ispManager,
 * sys_port_info_s, portIdx, denyIdx, vlanIdx, vlanPort), and refreshLayout redraws the views from
 * those fields. A save runs from clickSave through an optional confirm dialog to saveIptv, then
 * through an optional reboot dialog to presenter.setIptv. setResultOk or setResultError then close
 * the saving popup, and when a reboot is expected setResultOk first waits on an Rx timer,
 * reconnecting Wi-Fi when the link is local. canBack stays false from the save until that flow
 * ends, which stops onResume from reloading in the middle of a save.
 */
package com.obrelor.old.router.Anew.EasyMesh.Iptv;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.obrelor.old.router.Anew.EasyMesh.InternetSettings.TypeChoose.TypeChooseManager;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.old.router.databinding.EmActivityIptvBinding;
import com.obrelor.old.router.util.DialogUtils;
import com.obrelor.old.router.util.WiFiUtil;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class IptvActivity extends EasyMeshBaseActivity<IptvPresenter> implements IptvContract.IView {
    private EmActivityIptvBinding mBinding;
    /**
     * Last configuration read from the router and the base of the builder in clickSave. It is null
     * until getIptvSuccess runs, and clickWan and clickSave refetch or stop while it is null.
     */
    Advance.IptvConfig cfg;
    /**
     * These three flags mirror the IPTV switch, the STB switch and whether the default VLAN entry
     * is selected.
     */
    private boolean mIptvStatus;
    private boolean mStbStatus;
    private boolean mVlanStatus;
    /**
     * Index into vlanList: 0 means the default VLAN entry and 1 means a custom VLAN typed into
     * etCustomVlan.
     */
    private int vlanIdx;
    /**
     * Zero-based LAN port index. It is sent to the router as portIdx + 1, so index 2 goes out as
     * port 3.
     */
    private int portIdx;
    /**
     * VLAN number shown in the custom field. It is set to 3 when the read fails and forced to 600
     * for Maxis or manual ISP modes.
     */
    private int vlanPort;
    DialogPlus mPopVlan, mPopWan;
    PopupWindow mPopupWindow;
    /**
     * Port labels for the picker, one per port reported by the router, built only once.
     */
    private List<String> wanList = new ArrayList<>();
    private List<String> vlanList;
    /**
     * Port table from the router. It is null until getWanIspAndPortInfoSuccess runs, and
     * getDefaultPort and changeStb fall back or refetch while it is null.
     */
    private UcMSystem.sys_port_info_s sys_port_info_s = null;
    //wan设置相关
    private int wanIdx = 0;
    UcMWan.proto_wan_basic_detail wan_basic_detail;
    UcMWan.proto_wan_basic_detail[] wanInfo;
    TypeChooseManager ispManager;
    UcMWan.RouterMalaysiaCfg wanIsp;
    UcMWan.proto_wan_basic_info wan_basic_info;
    /**
     * Zero-based index of the port whose type is 1 (the WAN port), or -1 when no port has that
     * type. It is handed to the port picker and skipped by getDefaultPort.
     */
    private int denyIdx;
    private int lastPort = 0;
    boolean isTwo = false; //设备IPTV VLan 是否匹配2-4094
    /**
     * Set when STB is switched on while the shown port equals a connected WAN port. Together with
     * isFirstCome it keeps clickWan from recomputing the preselected port.
     */
    boolean isCover = false;
    private Subscription mSubscription;
    /**
     * Tick counter for the reboot wait loops in setResultOk. It is reset to 0 before each loop.
     */
    private int cnt;
    /**
     * Wi-Fi network id captured at creation and used by reconnectWiFi after a local reboot.
     */
    int netId;
    private DialogUtils.AdapterVHData mVHData = EMUtils.createSelectPopVH();
    /**
     * Lowest VLAN id accepted in clickSave. It is 2 or 4 depending on the model check in onCreate.
     */
    private int vlanMin = 2;
    WiFiUtil wiFiUtil;
    DialogPlus wifiDialog;
    /**
     * Snapshot taken in getIptvSuccess. clickSave compares these values with the current choices
     * to decide whether a reboot follows.
     */
    private int lastVlan;
    private boolean lastVlanStatus;
    private boolean lastStb;
    private boolean isReboot;
    /**
     * Despite the name, this flag gates the reload in onResume. It is false while a save or reboot
     * is running.
     */
    private boolean canBack;
    private boolean hasWanSet = false; //分配了wan口
    private boolean hasIPTVPort = false; //分配了 单个iptv
    private boolean hasChosenPort = false;
    private boolean isFirstCome = true; //接触切换开关是否为第一次使用
    private boolean isUnifi = false; //isp为 unifi
    private boolean isManual = false; //isp为 手动
    private boolean is118Alive = false; //118接口是否存活
    private boolean hasCityVlan = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = EmActivityIptvBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
        wiFiUtil = new WiFiUtil(mContext);
        netId = wiFiUtil.getNetworkId();
        if (NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK) {
            requestLocationPermissions();
        }
        // Starts true so the first onResume after creation loads the settings.
        canBack = true;
        // The model decides the lower VLAN bound: 2 when the check passes, otherwise 4.
        isTwo = EMUtils.isIptvVlanMin2(NetWorkUtils.getInstence().getBaseInfo().model);
        vlanMin = isTwo ? 2 : 4;
        // Whether the device answers command 118. It decides whether the WAN port row is shown and
        // whether a port number is sent at all.
        is118Alive = Utils.IsModleCmdAlive(118);
    }

    private void initView() {
        mBinding.header.tvTitleName.setText(R.string.mesh_iptv_title);
        mBinding.header.tvBarMenu.setVisibility(View.GONE);
        mBinding.header.ivGrayBack.setOnClickListener(view -> onBackPressed());
        mBinding.iptvSwitch.setOnCheckedChangeListener(this::changeIptv);
        mBinding.stbSwitch.setOnCheckedChangeListener(this::changeStb);
        // The VLAN picker is attached only on models without IPTV VLAN support. On the others the
        // free-text VLAN field is always visible (see refreshLayout) and the arrow is hidden.
        if (!Utils.isSupportIptvVlan(NetWorkUtils.getInstence().getBaseInfo().model))
            mBinding.vlanPortLayout.setOnClickListener(this::clickVlanPort);
        mBinding.ivNextVlan.setVisibility(Utils.isSupportIptvVlan(NetWorkUtils.getInstence().getBaseInfo().model) ? View.INVISIBLE : View.VISIBLE);
        mBinding.btnSave.setOnClickListener(this::clickSave);
        mBinding.wanSetLayout.setOnClickListener(this::clickWan);

        // Two entries, so vlanIdx 0 is the default label and vlanIdx 1 is the custom entry.
        vlanList = getStringList(R.string.common_default, R.string.internet_advance_custom);

    }

    private void changeIptv(CompoundButton buttonView, boolean isChecked) {
        // getIptvSuccess sets mIptvStatus before calling setChecked, so the listener sees equal
        // values there and skips the redundant refresh.
        if (mIptvStatus != isChecked) {
            mIptvStatus = isChecked;
            refreshLayout();
        }
    }

    private void changeStb(CompoundButton buttonView, boolean isChecked) {
        // Each STB toggle clears the port-conflict state so that clickWan starts from a fresh
        // choice.
        isCover = false;
        isFirstCome = true;
        if (mStbStatus != isChecked) {
            mStbStatus = isChecked;
            refreshLayout();
            //wan口有的时候，关闭再打开需要重置wanPort
            if (mBinding.wanLayout.getVisibility() == View.VISIBLE && mBinding.stbSwitch.isChecked()) {
                // Without the port table the check cannot run, so the settings are refetched and
                // the toggle handling stops here.
                if (sys_port_info_s == null) {
                    presenter.getIptvStatus();
                    return;
                }
                if (sys_port_info_s.getPort2Count() != 0 && !sys_port_info_s.getPort2List().isEmpty()) {
                    for (UcMSystem.sys_port_s sys_port_s : sys_port_info_s.getPort2List()) {
                        //wanPort口有接线
                        if (sys_port_s.getStatus() == 1 && sys_port_s.getType() == 1) {
                            // Takes the last character of the shown port label as the port number.
                            // For a label ending in "3" this gives 3, which is compared with the
                            // index of a connected port of type 1.
                            if (sys_port_s.getIndex() == Integer.parseInt(mBinding.tvWan.getText().toString().substring(mBinding.tvWan.getText().toString().length() - 1))) {
                                CustomToast.ShowCustomToast(getString(R.string.tw_iptv_port_used, getString(R.string.manage_details_port_wan)));
                                isCover = true;
                                return;
                            }
                        }
                    }
                } else {
                    LogUtil.d("TAG", "获取数据失败");
                }
            }
        }
    }

    private void clickVlanPort(View view) {
        // Picking entry 0 shows the default label. Picking entry 1 swaps the label for the
        // editable field and copies its current text into the label.
        mPopVlan = DialogUtils.showSelectPop(mPopVlan, mContext, mVHData, 0, vlanList, vlanIdx, idx -> {
            vlanIdx = idx;
            mBinding.tvVlanPort.setText(
                    idx == 0 ? vlanList.get(vlanIdx) : mBinding.etCustomVlan.getText().toString());
            mBinding.etCustomVlan.setVisibility(idx == 1 ? View.VISIBLE : View.GONE);
            mBinding.tvVlanPort.setVisibility(idx == 0 ? View.VISIBLE : View.GONE);
            mVlanStatus = vlanIdx == 0;
            if (vlanIdx == 1) {
                // Delayed 100 ms so the keyboard request comes after the field has just been made
                // visible.
                mBinding.etCustomVlan.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Utils.showSoftInput(mBinding.etCustomVlan);
                    }
                }, 100);
            }
            mPopVlan.dismiss();
        });
    }

    private void clickWan(View view) {
        // Cleared on every open, so the preselection below depends only on hasIPTVPort, isCover
        // and isFirstCome.
        hasChosenPort = false;
        if (cfg == null) {
            presenter.getIptvStatus();
            return;
        }
        if (cfg.hasIptv()) {

            // The logs record the inputs of the preselection that follows. Unless an IPTV port is
            // flagged, or a cover conflict came after a pick, portIdx becomes cfg.iptv - 1 when
            // cfg.iptv is 1 to 3, otherwise getDefaultPort(). For example cfg.iptv 2 gives portIdx
            // 1, and cfg.iptv 0 with 4 ports and no WAN port gives 3.
            LogUtil.d(TAG, "IPTV_TEST portIdx: " + portIdx);
            LogUtil.d(TAG, "IPTV_TEST denyIdx: " + denyIdx);
            LogUtil.d(TAG, "IPTV_TEST cfg.iptv: " + cfg.getIptv());
            LogUtil.d(TAG, "IPTV_TEST hasChosen: " + hasChosenPort);
            LogUtil.d(TAG, "IPTV_TEST hasIPTVPort: " + hasIPTVPort);
            LogUtil.d(TAG, "IPTV_TEST isCover: " + isCover);
            LogUtil.d(TAG, "IPTV_TEST isFirstCome : " + isFirstCome);
            ///设置的iptv口有切换开关覆盖的要排除掉

            portIdx = !hasChosenPort && !hasIPTVPort && !(isCover && !isFirstCome) ? cfg.getIptv() <= 3 && cfg.getIptv() != 0
                    ? cfg.getIptv() - 1 : getDefaultPort() : portIdx;

            LogUtil.d(TAG, "IPTV_TEST send portIdx: " + portIdx);

            // The picker gets denyIdx and the preselected portIdx, and it reuses mPopWan between
            // openings.
            mPopWan = DialogUtils.showIPTVSelectPortPop(mPopWan, mContext, mVHData, 0, wanList, denyIdx, portIdx, idx -> {
                // hasChosenPort below becomes true only when the picked port differs from the
                // label shown. If the label ends in "2", picking index 2 (port 3) gives 3 != 2,
                // which is true, while picking index 1 gives false.
                portIdx = idx;
                //判断该端口是否是用户选择的端口
                hasChosenPort = (portIdx + 1 != Integer.parseInt(mBinding.tvWan.getText().toString().substring(mBinding.tvWan.getText().toString().length() - 1)));
                mBinding.tvWan.setText(wanList.get(portIdx));
                isFirstCome = false;
                mPopWan.dismiss();
            });
            LogUtil.d(TAG, "IPTV_TEST Idx portIdx: " + portIdx);
            // This needs wan_basic_info from getWanIspAndPortInfoSuccess. On first use wanInfo is
            // created as a one-element array holding the detail at wanIdx.
            wan_basic_detail = wan_basic_info.getWan(wanIdx);
            if (wanInfo == null) wanInfo = new UcMWan.proto_wan_basic_detail[]{wan_basic_detail};
            else wanInfo[wanIdx] = wan_basic_detail;
        } else {
            // A configuration without the iptv field only produces this log, and no picker opens.
            LogUtil.d(TAG, "请检查软件版本");
        }

    }

    private void clickSave(View view) {
        Utils.hideSofe(this);
        // Starts from the router's VLAN, so when no typed value is checked, vlan equals lastVlan
        // and the default entry is sent as 3 further down.
        int vlan = lastVlan;
        // The typed VLAN is validated only with STB on, outside Unifi and manual modes, and when
        // the custom entry is chosen or the model always shows the field.
        if (mStbStatus && !isUnifi && !isManual && (vlanIdx == 1 || Utils.isSupportIptvVlan(NetWorkUtils.getInstence().getBaseInfo().model))) {
            String vid = mBinding.etCustomVlan.getText().toString();
            try {
                if (TextUtils.isEmpty(vid)) {
                    CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(IptvActivity.this, R.string.wanError_malausia_id_error, vlanMin, 4094));
                    return;
                } else {
                    vlan = Integer.parseInt(vid);
                    // The accepted range is vlanMin..4094. With vlanMin 4, an entry of 3 is
                    // rejected with the range message.
                    if (vlan < vlanMin || vlan > 4094) {
                        CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(IptvActivity.this, R.string.wanError_malausia_id_error, vlanMin, 4094));
                        return;
                    }
                    // The IPTV VLAN may not equal the VLAN used for internet traffic by the
                    // current ISP mode and sub-mode.
                    if (ispManager != null) {
                        int internetVid = ispManager.getInternetVlanId(wanIsp.getMode(), wanIsp.getSecMode());
                        if (vlan == internetVid) {
                            CustomToast.ShowCustomToast(getString(R.string.internet_vlan_id_same));
                            return;
                        }
                    }
                }

            } catch (Exception e) {
                // A NumberFormatException from non-numeric or too long input lands here and gets
                // the same range message.
                CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(IptvActivity.this, R.string.wanError_malausia_id_error, vlanMin, 4094));
                return;
            }
        }
        // Nothing is saved until a configuration has been read, because every branch builds on
        // cfg.
        if (cfg == null) return;
        // Building from cfg keeps every field the branches below do not set at the router's
        // current value.
        Advance.IptvConfig.Builder builder = Advance.IptvConfig.newBuilder(cfg);
        if (wanIsp != null && null != ispManager) {
            // The locals isUnifi and isManual, recomputed from the current mode, shadow the fields
            // of the same names inside this block only.
            int mode = wanIsp.getMode();
            boolean isUnifi = ispManager.isUnifi(mode);
            boolean isSuccess = ispManager.isMaxisAll(mode, wanIsp.getSecMode());
            boolean isManual = ispManager.isManual(mode);
            boolean isWanConfigured = mBinding.wanLayout.getVisibility() == View.VISIBLE;  //表示iptv与wan口绑定

            // For Unifi only the STB flag changes. The switch, the port and the VLAN are resent as
            // read.
            if (isUnifi) {
                builder.setStbEnable(mStbStatus ? 1 : 0);
            } else {
                //不是unifi 又没绑定wan口
                //如果是Maxis, 直接传所有的就行了
                if (!isWanConfigured && (isSuccess || isManual)) {
                    // Maxis or manual mode without a bound WAN port resends the configuration
                    // unchanged.
                    builder = Advance.IptvConfig.newBuilder(cfg);
                } else {
                    // Port rule: a picked port sends portIdx + 1, no command 118 sends 0, and
                    // otherwise cfg.iptv is kept if it is 1 to 3, else portIdx + 1. For example a
                    // picked index 2 sends 3, and an unpicked port with cfg.iptv 2 sends 2.
                    builder.setSwitchOn(mIptvStatus ? 1 : 0)
                            .setStbEnable(mStbStatus ? 1 : 0)
                            .setIptv(hasChosenPort ? portIdx + 1 : !is118Alive ? 0 : cfg.getIptv() <= 3 && cfg.getIptv() != 0 ? cfg.getIptv() : portIdx + 1);
                    // With a city VLAN the mode is sent as a string next to the VLAN. Without one,
                    // the default entry is sent as VLAN 3, unless a new VLAN was typed into the
                    // field that some models always show.
                    if (hasCityVlan) builder.setIptvCityVlan(vlanIdx != 0 ? "manual" : "default").setVlan(vlan);
                    else builder.setVlan(vlanIdx != 0 || vlan != lastVlan ? vlan : 3);
                }
            }
        } else {
            //机型不是马来项目都要可以保存 ispManager!=null
            builder.setSwitchOn(mIptvStatus ? 1 : 0)
                    .setStbEnable(mStbStatus ? 1 : 0)
                    .setIptv(hasChosenPort ? portIdx + 1 : !is118Alive ? 0 : cfg.getIptv() <= 3 && cfg.getIptv() != 0 ? cfg.getIptv() : portIdx + 1);
            if (hasCityVlan) builder.setIptvCityVlan(vlanIdx != 0 ? "manual" : "default").setVlan(vlan);
            else builder.setVlan(vlanIdx != 0 || vlan != lastVlan ? vlan : 3);
        }
        // The config is built before the dialogs so the confirm and reboot callbacks send exactly
        // this value.
        Advance.IptvConfig config = builder.build();
        LogUtils.d("IPTV_TEST get iptv config: " + config);

        // A reboot is expected unless the STB flag, the VLAN number and the default/custom flag
        // all match the snapshot and no port was picked. Toggling only the IPTV switch gives
        // isReboot false.
        isReboot = !((lastStb == mStbStatus && lastVlan == vlan && mVlanStatus == lastVlanStatus) && !hasChosenPort);
        LogUtils.d("IPTV_TEST config portIdx: " + portIdx);
        LogUtils.d("IPTV_TEST config lastPort: " + lastPort);
        LogUtils.d("IPTV_TEST hasChosen: " + hasChosenPort);
        Utils.hideSofe(IptvActivity.this);
        // These are the fields set by refreshLayout, which only ever sets them to true.
        // Confirmation is asked only when STB goes from off to on outside Unifi and manual modes.
        if ((cfg.getStbEnable() == 0 && mStbStatus) && !isUnifi && !isManual) {
            EMUtils.showChangeIptvConfirmDialog(mContext, () -> saveIptv(config));
        } else {
            saveIptv(config);
        }
    }

    private void saveIptv(Advance.IptvConfig build) {
        // With a reboot ahead, the saving popup and the request wait for the user to confirm in
        // the reboot dialog.
        if (isReboot) {
            LogUtils.d("----->需要重启");
            EMUtils.showRebootDialog(mContext, () -> {
                mPopupWindow = PopUtils.showSavePop(mContext, R.string.em_common_saving);
                canBack = false;
                presenter.setIptv(build);
            });
        } else {
            // canBack is cleared before the request so that a resume while the popup shows does
            // not reload and overwrite the form.
            canBack = false;
            mPopupWindow = PopUtils.showSavePop(mContext, R.string.em_common_saving);
            presenter.setIptv(build);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A Wi-Fi prompt left over from reconnectWiFi is closed when the user returns.
        if (wifiDialog != null && wifiDialog.isShowing()) {
            wifiDialog.dismiss();
        }
        if (presenter != null && canBack) {
            // The settings are read on every resume except while a save or reboot is in progress.
            showLoadingDialog();
            presenter.getIptvStatus();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the saving popup is showing.
        if (mPopupWindow != null && mPopupWindow.isShowing()) return;
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stops any wait or Wi-Fi timer so its callbacks do not run after the screen is gone.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void initPresenter() {
        presenter = new IptvPresenter(this);
    }

    @Override
    public void getIptvSuccess(Advance.IptvConfig config) {
        // Results arriving after the screen started finishing are dropped.
        if (isFinishing()) return;
        hideLoadingDialog();
        cfg = config;
        // A port in 1..3 counts as an IPTV port that is already set. This method never sets the
        // flag back to false.
        if (cfg.getIptv() > 0 && cfg.getIptv() <= 3) {
            hasIPTVPort = true;
        }
        // The fields are set before setChecked so the change listeners see no difference and skip
        // their own refresh.
        mIptvStatus = cfg.getSwitchOn() == 1;
        mStbStatus = cfg.getStbEnable() == 1;
        mBinding.iptvSwitch.setChecked(mIptvStatus);
        mBinding.stbSwitch.setChecked(mStbStatus);

        vlanPort = cfg.getVlan();
        // With cfg.iptv 0 this gives -1, which getWanIspAndPortInfoSuccess later replaces with a
        // real port.
        portIdx = cfg.getIptv() - 1;
        LogUtils.d("hasIptvCityVlan: " + cfg.hasIptvCityVlan());
        // When the router reports a city VLAN mode, "default" maps to entry 0 and any other text
        // to the custom entry, and clickSave then sends the mode string.
        if (cfg.hasIptvCityVlan()  && !cfg.getIptvCityVlan().isEmpty()) {
            LogUtils.d("IptvCityVlan: " + cfg.getIptvCityVlan());
            hasCityVlan = true;
            vlanIdx = cfg.getIptvCityVlan().equals("default") ? 0 : 1;
        } else {
            // Without that field, VLAN 3 is treated as the default entry. For example 3 maps to
            // entry 0 and 100 maps to custom.
            vlanIdx = vlanPort == 3 ? 0 : 1;
        }

        mVlanStatus = vlanIdx == 0;
        refreshLayout();
        // The snapshot is taken after the form is filled, so clickSave compares against what the
        // router returned.
        lastStb = mStbStatus;
        lastVlan = vlanPort;
        lastPort = portIdx;
        lastVlanStatus = vlanIdx == 0;
    }

    ///获取默认的IPTV口(排除已设置的wan口)
    private int getDefaultPort() {
        // Lists the indexes 0..count-1, drops denyIdx and returns the largest one left. With 4
        // ports and denyIdx 3 this returns 2, and with denyIdx -1 it returns 3. With no index
        // left, get(0) throws IndexOutOfBoundsException.
        if (sys_port_info_s != null) {
            List<Integer> idxList = new ArrayList<>();
            for (int i = 0; i < sys_port_info_s.getPortCount1(); i++) {
                idxList.add(i);
            }
            for (int i = 0; i < idxList.size(); i++) {
                if (idxList.get(i) == denyIdx) {
                    // remove(int) removes by position, and i-- makes the loop re-check the element
                    // that moved into that slot.
                    idxList.remove(i);
                    i--;
                }
            }
            int maxIdx = 0;

            for (int i = 0; i < idxList.size(); i++) {
                if (idxList.get(i) >= idxList.get(maxIdx)) {
                    maxIdx = i;
                }
            }
            LogUtil.d(TAG, "IPTV-TEST getDefault maxIdx: " + maxIdx);
            LogUtil.d(TAG, "IPTV-TEST getDefaultIdx: " + idxList.get(maxIdx));
            return idxList.get(maxIdx);
        } else {
            LogUtil.d(TAG, "IPTV-TEST getDefault maxIdx: " + 1);
            // Without a port table the default is index 1, or index 0 when index 1 is the WAN
            // port.
            return 1 == denyIdx ? 0 : 1;
        }
    }


    @Override
    public void getWanIspAndPortInfoSuccess(UcMWan.proto_wan_basic_info info, UcMSystem.sys_port_info_s port_info_s) {
        // cfg is read further down, so getIptvSuccess must have delivered it before this callback.
        wan_basic_info = info;
        sys_port_info_s = port_info_s;

        //初始化wan口列表===>跟随端口数
        if (wanList.isEmpty()) {
            for (int i = 0; i < port_info_s.getPortCount1(); i++) {
                wanList.add(getString(R.string.em_iptv_iptv_port) + (i + 1));
                UcMSystem.sys_port_s sys_port_s = port_info_s.getPort2(i);
                int type = sys_port_s.getType();
                // Type 1 marks the WAN port and type 2 an IPTV port. If several ports share a
                // type, the last one wins.
                switch (type) {
                    case 1:
                        denyIdx = i;
                        hasWanSet = true;
                        break;
                    case 2:
                        portIdx = i;
                        hasIPTVPort = true;
                        break;
                    default:
                        break;

                }
            }
            //wan口没分配,不禁用任何端口
            if (!hasWanSet) denyIdx = -1;
            //点亮默认不设置IPTV PORT口,默认用最后一个口
            if (!hasIPTVPort) portIdx = port_info_s.getPortCount1() - 1;
            //最后一个口为wan口且未设置IPTV口时,取默认口
            if (denyIdx == port_info_s.getPortCount1() - 1 && cfg.getIptv() == 0 && !hasIPTVPort)
                portIdx = getDefaultPort();

            LogUtil.d(TAG, "IPTV-TEST getWanIsp denyIdx: " + denyIdx);
            LogUtil.d(TAG, "IPTV-TEST getWanIsp portIdx: " + portIdx);
        } else {
            LogUtil.d(TAG, "IPTV-TEST getWanIsp Not EmptyWanList");
            // A negative portIdx comes from cfg.iptv 0. It becomes the last port, or
            // getDefaultPort() when the last port is the WAN port, and any port of type 2
            // overrides that. With 4 ports and WAN at 3 the result is 2.
            if (portIdx < 0) {
                portIdx = denyIdx == port_info_s.getPortCount1() - 1 ? getDefaultPort() : port_info_s.getPortCount1() - 1;
                for (int i = 0; i < port_info_s.getPortCount1(); i++)
                    if (port_info_s.getPort2(i).getType() == 2) portIdx = i;
            }
        }
        // ISP settings come from the first WAN entry only. ispManager stays null when that entry
        // has no configuration.
        if (info.getWan(0).hasCfg())
            wanIsp = info.getWan(0).getCfg();
        if (wanIsp != null)
            ispManager = new TypeChooseManager(wanIsp);
        // vlanPort应该跟随设置项改变
        if (null != wanIsp && (ispManager.isMaxisAll(wanIsp.getMode(), wanIsp.getSecMode()) || ispManager.isManual(wanIsp.getMode()))) {
            // Maxis and manual modes show the fixed VLAN 600 under the default entry.
            vlanPort = 600;
            vlanIdx = 0;
        }
        // The label follows a flagged IPTV port first, then cfg.iptv when it is 1 to 3, then
        // portIdx. For example cfg.iptv 2 with no flagged port shows wanList[1].
        mBinding.tvWan.setText(hasIPTVPort ? wanList.get(portIdx) : cfg.getIptv() <= 3 && cfg.getIptv() != 0 ? wanList.get(cfg.getIptv() - 1) : wanList.get(portIdx));
        refreshLayout();
    }

    @Override
    public void getWanIspSuccess(UcMWan.proto_wan_basic_info info) {
        // Same ISP handling as above, but the port labels and port indexes are left untouched.
        if (info.getWan(0).hasCfg())
            wanIsp = info.getWan(0).getCfg();
        if (wanIsp != null)
            ispManager = new TypeChooseManager(wanIsp);
        // vlanPort应该跟随设置项改变
        if (null != wanIsp && (ispManager.isMaxisAll(wanIsp.getMode(), wanIsp.getSecMode()) || ispManager.isManual(wanIsp.getMode()))) {
            vlanPort = 600;
            vlanIdx = 0;
        }
        refreshLayout();
    }


    @Override
    public void getIptvFailed(int errorCode) {
        if (isFinishing()) return;
        hideLoadingDialog();
        // On failure the form shows IPTV and STB off with the default VLAN 3, but cfg keeps its
        // previous value, so save stays inert until a read succeeds.
        mIptvStatus = false;
        mStbStatus = false;
        mBinding.iptvSwitch.setChecked(mIptvStatus);
        mBinding.stbSwitch.setChecked(mStbStatus);
        vlanPort = 3;
        vlanIdx = 0;
        refreshLayout();
    }

    @Override
    public void setResultOk() {
        if (isFinishing()) return;
        // On a local link, a reboot also breaks the Wi-Fi connection, so that path ends in
        // reconnectWiFi. The remote path only waits.
        if (NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK) {
            if (isReboot) {
                // The success text shows first and switches to the rebooting text after 1.5 s.
                PopUtils.changeSuccessPop(true, R.string.common_save_success);
                EMUtils.saveDelay(1500, () -> {
                    PopUtils.changeSuccessPop(false, R.string.router_toolbox_rebooting);
                    // Any earlier wait is stopped before a new interval replaces mSubscription.
                    if (mSubscription != null && !mSubscription.isUnsubscribed())
                        mSubscription.unsubscribe();
                    cnt = 0;
                    mSubscription = Observable.interval(2000, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((aLong -> {
                                LogUtil.d(TAG, "本地等待设备重启cnt: " + cnt);
                                // Ticks come every 2 s. The counter reaches 30 on the 30th tick,
                                // and the 31st tick, about 62 s in, stops the loop and reconnects.
                                if (cnt < 30) {
                                    cnt++;
                                } else {
                                    cnt = 0;
                                    if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                                        mSubscription.unsubscribe();
                                    }
                                    reconnectWiFi();
                                }
                            }), (throwable -> {
                                // If the timer fails, the back and reload gate is restored and the
                                // popup closes without a result.
                                canBack = true;
                                if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                                    mSubscription.unsubscribe();
                                }
                                PopUtils.hideSavePop();
                            }));
                });

            } else {
                // Without a reboot the popup closes at once with the success text.
                canBack = true;
                PopUtils.hideSavePop(true, R.string.common_save_success);
            }
        } else {
            PopUtils.changeSuccessPop(true, R.string.common_save_success);
            if (isReboot) {
                // After 1 s the rebooting text appears and a 3 s interval counts 20 ticks. The
                // 21st tick, about 63 s in, calls onCompleted directly.
                mSubscription = Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe((aLong) -> {
                            PopUtils.changeSuccessPop(false, R.string.router_toolbox_rebooting);
                            cnt = 0;
                            mSubscription = Observable.interval(3000, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<Long>() {
                                        @Override
                                        public void onCompleted() {
                                            // Reached by the manual call from onNext. It
                                            // unsubscribes and reports that the reboot succeeded.
                                            canBack = true;
                                            //重启成功
                                            if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                                                mSubscription.unsubscribe();
                                            }
                                            PopUtils.hideSavePop(true, R.string.node_reboot_success);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // An interval error ends the wait the same way and
                                            // reports the same result.
                                            canBack = true;
                                            if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                                                mSubscription.unsubscribe();
                                            }
                                            //重启成功
                                            PopUtils.hideSavePop(true, R.string.node_reboot_success);
                                        }

                                        @Override
                                        public void onNext(Long aLong) {
                                            LogUtil.d(TAG, "云管等待设备重启cnt: " + cnt);
                                            if (cnt < 20) {
                                                cnt++;
                                            } else {
                                                onCompleted();
                                            }
                                        }
                                    });
                        }, (throwable) -> {
                            if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                                mSubscription.unsubscribe();
                            }
                            canBack = true;
                            PopUtils.hideSavePop();
                        });
            } else {
                canBack = true;
                PopUtils.hideSavePop(true, R.string.common_save_success);
            }
        }

    }

    private void reconnectWiFi() {
        // Rejoins the network captured at creation, using the SSID that NetWorkUtils holds.
        wiFiUtil.reconnectWiFiAsync(NetWorkUtils.getInstence().getmSsid(), netId, new WiFiUtil.ReconnectListener() {
            @Override
            public void success() {
                canBack = true;
                PopUtils.hideSavePop(true, R.string.node_reboot_success);
            }

            @Override
            public void failure(int state) {
                // On failure the popup closes, and 500 ms later a dialog asks the user to rejoin
                // by hand. onResume dismisses it if it is still open.
                canBack = true;
                PopUtils.hideSavePop();
                mSubscription = Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            wifiDialog = EMUtils.showDialogWiFi(mContext, true,  getString(R.string.node_reboot_success), NetWorkUtils.getInstence().getmSsid(), null);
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
    public void setResultError(int errorCode) {
        if (isFinishing()) return;
        // Restoring canBack lets the next resume reload the settings after a failed save.
        canBack = true;
        PopUtils.changeFailurePop(R.string.common_save_failed);
    }

    private void refreshLayout() {
        if (wanIsp != null) {
            // The tip is hidden when the current ISP mode's name is "maxis", ignoring case.
            mBinding.tvIptvTip.setVisibility("maxis".equalsIgnoreCase(wanIsp.getModeArr(wanIsp.getMode()).getMode()) ? View.GONE : View.VISIBLE);
        }
        // The WAN port row needs both command 118 and STB on.
        mBinding.wanLayout.setVisibility(is118Alive && mStbStatus ? View.VISIBLE : View.GONE);
        mBinding.iptvLayout.setVisibility(View.VISIBLE);
        mBinding.extLayout.setVisibility(mStbStatus ? View.VISIBLE : View.GONE);
        // On models with IPTV VLAN support the field is always shown with the number and the label
        // is hidden. On others the label shows the default entry and the field shows a custom
        // VLAN.
        mBinding.tvVlanPort.setText(vlanIdx == 0 ? vlanList.get(vlanIdx) : vlanPort + "");
        mBinding.etCustomVlan.setVisibility(vlanIdx == 1 || Utils.isSupportIptvVlan(NetWorkUtils.getInstence().getBaseInfo().model) ? View.VISIBLE : View.GONE);
        // A VLAN of 0 or less leaves the field empty.
        mBinding.etCustomVlan.setText(vlanIdx != 0 || Utils.isSupportIptvVlan(NetWorkUtils.getInstence().getBaseInfo().model) ? vlanPort > 0 ? vlanPort + "" : "" : "");
        mBinding.tvVlanPort.setVisibility(vlanIdx == 0 && !Utils.isSupportIptvVlan(NetWorkUtils.getInstence().getBaseInfo().model) ? View.VISIBLE : View.GONE);
        /*iptv界面部分项的隐藏更改*/
        if (ispManager != null && wanIsp != null && ispManager.isUnifi(wanIsp.getMode())) {
            isUnifi = true;
            mBinding.iptvLayout.setVisibility(View.GONE);
            mBinding.extLayout.setVisibility(View.GONE);
        }
        // Maxis or manual mode makes the screen read-only: save is hidden and the switches and
        // VLAN picker are disabled.
        boolean isM = ispManager != null && wanIsp != null && (ispManager.isMaxisAll(wanIsp.getMode(), wanIsp.getSecMode()) || ispManager.isManual(wanIsp.getMode()));
        mBinding.btnSave.setVisibility(isM ? View.GONE : View.VISIBLE);
        if (isM) {
            isManual = true;
            mBinding.iptvLayout.setVisibility(View.GONE);
            mBinding.extLayout.setVisibility(View.GONE);
            mBinding.stbSwitch.setEnabled(false);
            mBinding.stbSwitch.setAlpha(0.5f);
            mBinding.iptvSwitch.setEnabled(false);
            mBinding.tvVlanPort.setEnabled(false);
            mBinding.vlanPortLayout.setEnabled(false);
        }
        if (ispManager != null && wanIsp != null) {
            if (ispManager.isManual(wanIsp.getMode())) {
                //手动模式下部分机型仍可保存
                if (EMUtils.getEasyMeshType(NetWorkUtils.getInstence().getBaseInfo().model, "").equals("Mesh15XP") || EMUtils.getEasyMeshType(NetWorkUtils.getInstence().getBaseInfo().model, "").equals("Mesh21XEP")) {
                    mBinding.btnSave.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Left empty because the presenter is created in initPresenter.
     */
    @Override
    public void setPresenter(IptvContract.IPersenter presenter) {

    }

    /**
     * No handling here; read and save failures arrive through getIptvFailed and setResultError.
     */
    @Override
    public void ErrorHandle(int error) {

    }

    @Override
    public void toNextActivity(Class clazz) {

    }
}
