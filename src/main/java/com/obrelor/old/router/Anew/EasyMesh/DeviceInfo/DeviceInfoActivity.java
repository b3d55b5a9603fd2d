/*
 * Shows and edits one client device on the mesh: its name, live rates, family group, speed limit,
 * notify flag and black or white list membership. The device record comes either as a serialized
 * intent extra or, when only a serial number and MAC are passed, from DeviceInfoPresenter. The
 * presenter answers through the IView callbacks here, and each callback updates cached fields;
 * most of them then redraw through refreshLayout. Because limits, filter mode and whitelist are
 * cached separately, what the screen shows depends on which replies have arrived so far. Taps
 * either open child screens with the device MAC or send changes through the presenter.
 */
package com.obrelor.old.router.Anew.EasyMesh.DeviceInfo;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.old.router.databinding.EmActivityDeviceInfoBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.netutil.WifiClient;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMRubNet;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Mesh Device Info
 */
public class DeviceInfoActivity extends EasyMeshBaseActivity<DeviceInfoPresenter> implements DeviceInfoContract.IView {
    private EmActivityDeviceInfoBinding mBinding;
    public final static String KEY_SELECT_DEVICE_INFO = "key_select_device_info";
    /**
     * Current up and down rates from the host record; refreshLayout shows only the first element
     * returned by EMUtils.formatSpeedKBToMbpsArr.
     */
    private int devUpRate = 0;
    private int devDownRate = 0;
    private String mac = "";
    private String family = "";
    private String phoneMac = "";
    private String devAlias;
    private Family.familyGroup familyGroup;
    private Family.UserGroup userGroup;
    /**
     * Rate limits from showLimitRateInfo; when both are zero, refreshLayout treats the device as
     * unlimited and sets isLimitEnabled false.
     */
    private int upLimit, downLimit;
    private EMUtils.HostList.HostInfo deviceInfo = new EMUtils.HostList.HostInfo();
    /**
     * Set by getStatusSuccess, where mode 1 means blacklist and mode 2 means whitelist; it starts
     * true, so the add button acts as a blacklist add before the status reply arrives.
     */
    private boolean isBlackMode = true;
    private boolean isLimitEnabled = false;
    /**
     * Whether the MAC filter is switched on; while false, addBlack enables it before adding the
     * device.
     */
    private boolean isEnable = false;
    private boolean isWhiteMode = false;
    DialogPlus mPopBlack;
    private LinkedHashMap<String, OlHostDev> whiteList;
    private int whiteNum;
    /**
     * List sizes checked against maxNum, the cap from EMUtils.getBlackWhiteListMax, before the add
     * dialog opens.
     */
    private int blackNum, maxNum;
    /**
     * True when the device is the phone itself, which keeps the add-to-list button hidden.
     */
    private boolean hideBlack;
    private String accessSn;
    private boolean isBridge;
    private boolean isGuest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = EmActivityDeviceInfoBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // initView reads deviceInfo.hostInfo, which initPresenter fills from the intent; with no
        // host record the header, logo and rate fields keep their defaults.
        initView();
        showLoadingDialog();
        isBridge = NetWorkUtils.getInstence().isBridge();
        // Setting isContinue here lets the first onResume start the presenter.
        isContinue = true;
    }

    private void initView() {
        maxNum = EMUtils.getBlackWhiteListMax();
        mBinding.tvGroup.setText(Utils.isEnterpriseSeries(NetWorkUtils.getInstence().getBaseInfo().model) ? R.string.net_management_rule_create_title : R.string.mesh_dev_family_group);
        mBinding.header.tvBarMenu.setVisibility(View.GONE);
        mBinding.header.ivGrayBack.setOnClickListener(v -> onBackPressed());
        mBinding.deviceAliasLayout.setOnClickListener(this::clickAlias);
        mBinding.concernSwitch.setOnCheckedChangeListener(this::changeConcern);
        mBinding.deviceFamilyLayout.setOnClickListener(this::clickFamily);
        mBinding.deviceDetailsLayout.setOnClickListener(this::clickDetails);
        mBinding.deviceSpeedLimitLayout.setOnClickListener(this::clickSpeed);
        mBinding.limitSpeedSwitch.setOnClickListener(this::clickLimitSwitch);
        // Opens the add dialog only while the matching list is below maxNum, otherwise shows the
        // cap message; with the filter in neither mode the tap does nothing.
        mBinding.tvAddBlack.setOnClickListener((view) -> {
            if (isBlackMode) {
                if (blackNum < maxNum) {
                    showAddBlackListDialogPlusPlus();
                } else
                    CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(this, R.string.em_black_max_count, maxNum));
            } else if (isWhiteMode) {
                if (whiteNum < maxNum) {
                    showAddBlackListDialogPlusPlus();
                } else
                    CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(this, R.string.em_white_max_count, maxNum));
            }
        });

        if (deviceInfo.hostInfo != null) {
            mBinding.header.tvTitleName.setText(deviceInfo.hostInfo.getHostDeviceName());
            // An id of 0 means no product logo matched, so a generic logo and a name label are
            // shown; the label uses the MAC-based type name and falls back to the factory name
            // when that name is "unknown".
            int id = Utils.getDeviceLogNoShadowId(deviceInfo.hostInfo.getMac(), deviceInfo.hostInfo.getDeviceFactoryName());
            if (id == 0) {
                mBinding.ivDeviceProduct.setBackgroundResource(com.obrelor.old.router.R.mipmap.device_logo_other_no_shadow);
                mBinding.tvDeviceOtherName.setVisibility(View.VISIBLE);
                // 未知设备，根据品牌设备展示其他-品牌
                String name = Utils.getDevTypeNmae(deviceInfo.hostInfo.getMac());
                if (name.equals("unknown") && !StringUtils.isTrimEmpty(deviceInfo.hostInfo.getDeviceFactoryName())) {
                    name = deviceInfo.hostInfo.getDeviceFactoryName();
                }
                mBinding.tvDeviceOtherName.setText(Utils.getFiveFormatName(name));
            } else {
                mBinding.ivDeviceProduct.setBackgroundResource(id);
                mBinding.tvDeviceOtherName.setVisibility(View.GONE);
            }
            devAlias = deviceInfo.hostInfo.getHostDeviceName();
            devUpRate = deviceInfo.hostInfo.getCurr_up_rate();
            devDownRate = deviceInfo.hostInfo.getCurr_down_rate();
            // Guest
            mac = deviceInfo.hostInfo.getMac();
            phoneMac = Utils.getMacAddr();
            LogUtil.i(TAG, String.format("manager mac:%s, host mac:%s, access:%s", phoneMac, mac, deviceInfo.hostInfo.getAccess_type()));
            // The device counts as the phone itself when its MAC equals the phone's MAC, or when
            // isSelfPhone matches it by IP or MAC.
            hideBlack = mac.equalsIgnoreCase(phoneMac) || isSelfPhone(deviceInfo.hostInfo.getIp(), deviceInfo.hostInfo.getMac());
            int access = deviceInfo.hostInfo.getAccess_type();
            // These four access type values mark a guest client, which hides the family and speed
            // limit rows.
            if (access == 3 || access == 4 || access == 12 || access == 13) {
                isGuest = true;
            }
        }
        refreshLayout();
    }

    private boolean isSelfPhone(String ip, String mac) {
        if (TextUtils.isEmpty(ip)) return false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return ip.equalsIgnoreCase(WifiClient.getPhoneWiFiIP(mContext)) && !ip.equals("0.0.0.0");
        } else {
            return !TextUtils.isEmpty(mac) && mac.equalsIgnoreCase(Utils.getMacAddr());
        }
    }

    private void clickAlias(View v) {
        Intent intent = new Intent(mContext, DeviceAliasActivity.class);
        intent.putExtra("key_details_info_mac", deviceInfo.hostInfo.getMac());
        intent.putExtra("key_device_alias", deviceInfo.hostInfo.getHostDeviceName());
        startActivity(intent);
    }

    /**
     * When a limit exists, the switch clears it through the presenter, whose reply arrives in
     * closeLimit; otherwise it opens SpeedLimitActivity so a limit can be set.
     */
    private void clickLimitSwitch(View v) {
        if (isLimitEnabled) {
            presenter.closeLimit(this);
        } else {
            Intent intent = new Intent(mContext, SpeedLimitActivity.class);
            intent.putExtra("key_dev_mac", deviceInfo.hostInfo.getMac());
            startActivity(intent);
        }
    }

    /**
     * Sends an open or close request only when the checked state differs from the cached
     * notify_enable, then updates the cache at once without waiting for a reply. This also makes
     * the listener do nothing when showNotifySwitch sets the switch from the cached value.
     */
    private void changeConcern(CompoundButton buttonView, boolean isChecked) {
        LogUtil.d(TAG, "NOTIFY enable:" + deviceInfo.hostInfo.getNotify_enable() + "   isChecked :" + isChecked);
        if (deviceInfo.hostInfo.getNotify_enable() == 0 && isChecked) {
            presenter.setNotifyTbOpen(deviceInfo.hostInfo.getMac());
            deviceInfo.hostInfo.setNotify_enable(1);
        } else if (deviceInfo.hostInfo.getNotify_enable() == 1 && !isChecked) {
            presenter.setNotifyTbClose(deviceInfo.hostInfo.getMac());
            deviceInfo.hostInfo.setNotify_enable(0);
        } else {
            // 无需设置
            LogUtil.d(TAG, "NOTIFY enable didn't change");
        }
    }

    private void clickFamily(View view) {
        Intent intent = new Intent(mContext, SelectFamilyActivity.class);
        intent.putExtra("key_family_group", familyGroup);
        intent.putExtra("key_user_group", userGroup);
        intent.putExtra("key_host_dev", deviceInfo.hostInfo);
        startActivity(intent);
    }

    /**
     * The row opens the editor only when a limit is already set; new limits are started from the
     * switch.
     */
    private void clickSpeed(View view) {
        if (isLimitEnabled) {
            Intent intent = new Intent(mContext, SpeedLimitActivity.class);
            intent.putExtra("key_dev_mac", deviceInfo.hostInfo.getMac());
            startActivity(intent);
        }
    }

    private void clickDetails(View view) {
        Intent intent = new Intent(mContext, DetailsInfoActivity.class);
        intent.putExtra("key_node_info", deviceInfo);
        startActivityForResult(intent, DetailsInfoActivity.REQUEST_CODE_DEV);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == DetailsInfoActivity.REQUEST_CODE_DEV) {
                // The returned record replaces deviceInfo, including its hostInfo, for all later
                // reads such as the notify flag and whitelist check.
                deviceInfo = (EMUtils.HostList.HostInfo) data.getSerializableExtra("key_node_info");
            }
        }
    }

    /**
     * Redraws every derived part of the screen from the cached fields and closes the loading
     * dialog; it can run repeatedly and runs after most data callbacks.
     */
    private void refreshLayout() {
        LogUtils.d("----->refreshLayout");
        hideLoadingDialog();
        mBinding.header.tvTitleName.setText(devAlias);
        mBinding.tvDeviceUpRate.setText(EMUtils.formatSpeedKBToMbpsArr(devUpRate)[0]);
        mBinding.tvDeviceDownRate.setText(EMUtils.formatSpeedKBToMbpsArr(devDownRate)[0]);
        mBinding.tvDeviceAlias.setText(devAlias);
        // Example: upLimit 2048 with downLimit 0 is enabled and shows "2.0" with the MB unit for
        // up and the none text for down, while 0 and 0 shows the none-data text.
        if (upLimit == 0 && downLimit == 0) {
            isLimitEnabled = false;
            mBinding.tvDeviceSpeedLimit.setText(R.string.common_none_data);
        } else {
            isLimitEnabled = true;
            mBinding.tvDeviceSpeedLimit.setText(getString(R.string.em_home_dev_speed_format, formatLimitSpeed(upLimit), formatLimitSpeed(downLimit)));
        }
        mBinding.limitSpeedSwitch.setImageResource(isLimitEnabled ? com.obrelor.old.router.R.mipmap.togglebutton_close_sate : com.obrelor.old.router.R.mipmap.togglebutton_open_state);
        mBinding.tvDeviceSpeedLimit.setTextColor(ContextCompat.getColor(mContext, isLimitEnabled ? com.obrelor.old.router.R.color.btn_selected_orange : com.obrelor.old.router.R.color.em_item_label_333_color));

        isBridge = NetWorkUtils.getInstence().isBridge();
        // The add button is hidden for the phone itself and, in whitelist mode, for a device
        // already on the list.
        mBinding.tvAddBlack.setVisibility(hideBlack || (isWhiteMode && isInWhiteList(deviceInfo.hostInfo)) ? View.GONE : View.VISIBLE);
        // Bridge mode or a guest client hides the family and speed limit rows.
        mBinding.deviceFamilyLayout.setVisibility(isBridge || isGuest ? View.GONE : View.VISIBLE);
        mBinding.deviceSpeedLimitLayout.setVisibility(isBridge || isGuest ? View.GONE : View.VISIBLE);
        // Work modes 1 and 2 hide the router row and its divider.
        boolean isRemove = NetWorkUtils.getInstence().getWorkMode() == 1 || NetWorkUtils.getInstence().getWorkMode() == 2;
        mBinding.deviceRouterLayout.setVisibility(isRemove ? View.GONE : View.VISIBLE);
        mBinding.routerDivider.setVisibility(isRemove ? View.GONE : View.VISIBLE);
        showNotifySwitch(deviceInfo.hostInfo.getNotify_enable() == 1);
    }

    /**
     * Compares the device MAC with the whitelist keys, ignoring case; before any whitelist is
     * loaded it returns false.
     */
    private boolean isInWhiteList(OlHostDev device) {
        if (whiteList == null) return false;
        for (Map.Entry<String, OlHostDev> m : whiteList.entrySet()) {
            if (device.mac.equalsIgnoreCase(m.getKey())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The dialog is built once and reused, so its white-mode texts follow the value of isWhiteMode
     * when it was first created.
     */
    private void showAddBlackListDialogPlusPlus() {
        // 创建弹窗
        if (mPopBlack == null) {
            View v = getLayoutInflater().inflate(com.obrelor.old.router.R.layout.em_dialog_bottom_select, null);
            if (isWhiteMode) {
                ((TextView) v.findViewById(com.obrelor.old.router.R.id.tv_bottom_tips)).setText(R.string.net_terminal_white_pop_tip);
                ((TextView) v.findViewById(com.obrelor.old.router.R.id.tv_confirm)).setText(R.string.net_terminal_white_pop_join);
            }
            mPopBlack = DialogPlus.newDialog(this)
                    .setContentHolder(new ViewHolder(v))
                    .setOnClickListener(this::addBlack)
                    .setCancelable(true)
                    .setGravity(Gravity.BOTTOM)
                    .create();
        }
        mPopBlack.show();
    }

    /**
     * On confirm, shows a saving popup whose outcome is set later by addBlackSuccess or
     * addBlackError. A disabled filter is first enabled with mode 2 for whitelist or 1 for
     * blacklist, and then the device MAC and alias go to the matching list.
     */
    private void addBlack(DialogPlus dialogPlus, View v) {
        if (v.getId() == com.obrelor.old.router.R.id.tv_confirm) {
            mPopBlack.dismiss();
            PopUtils.showSavePop(mContext, R.string.em_common_saving);
            // 没有开启开关
            if (!isEnable) {
                presenter.setStatus(UcMRubNet.globel_mac_filter.newBuilder().setMacMode(isWhiteMode ? 2 : 1).setEnable(1).build());
            }
            if (isBlackMode) {
                presenter.addBlackList(mac, devAlias);
            } else if (isWhiteMode) {
                // addWhite takes parallel lists; here each holds one entry, the MAC and its alias
                // at the same index.
                presenter.addWhite(new ArrayList<>(Arrays.asList(mac)), new ArrayList<>(Arrays.asList(devAlias)));
            }
        } else if (v.getId() == com.obrelor.old.router.R.id.tv_cancel) {
            mPopBlack.dismiss();
        }
    }

    @Override
    public void ErrorHandle(int errorCode) {

    }

    @Override
    public void toNextActivity(Class activityClass) {

    }

    @Override
    protected void initPresenter() {
        // With no "sn" extra, the screen was opened from a device list and gets the full record
        // from KEY_SELECT_DEVICE_INFO; with one, only the MAC and access node are known and the
        // presenter fetches the rest.
        accessSn = getIntent().getStringExtra("sn");
        mac = getIntent().getStringExtra("mac");
        // 入口进来
        if (TextUtils.isEmpty(accessSn)) {
            deviceInfo = (EMUtils.HostList.HostInfo) getIntent().getSerializableExtra(KEY_SELECT_DEVICE_INFO);
            mac = deviceInfo.hostInfo.getMac();
            LogUtil.d(TAG, "get host:" + deviceInfo);
        } else {
            deviceInfo.accessNode = accessSn;
        }
        // Without a host record, the presenter gets access type 0 and the serial from the intent.
        presenter = deviceInfo.hostInfo == null ? new DeviceInfoPresenter(this, mac, 0, accessSn)
                : new DeviceInfoPresenter(this, mac, deviceInfo.hostInfo.getAccess_type(), deviceInfo.hostInfo.getAccess_sn());
    }

    @Override
    public void setPresenter(DeviceInfoContract.IPresent iPresent) {

    }

    /**
     * Set on create and on every pause, so presenter.start runs once per resume and reloads data
     * after returning from a child screen.
     */
    private boolean isContinue;

    @Override
    protected void onResume() {
        LogUtil.i("ReConnect", "DeviceInfoActivity onResume");
        super.onResume();
        if (isContinue && presenter != null) {
            presenter.start();
            isContinue = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isContinue = true;
    }

    @Override
    public void showConcernNotify(boolean verSupported, boolean wanSupported, boolean is0318) {
        // Callbacks can arrive after the activity has begun finishing, so they return early
        // without touching the views.
        if (isFinishing()) return;
        LogUtil.d("ppy-concern-test", "ver : " + verSupported + "  wan : " + wanSupported + "  cloud : " + Utils.isLoginCloudAccount() + "  0318 : " + is0318);
        // The special-concern row appears only when all these hold: version support, WAN support,
        // a cloud login, the is0318 flag, and a Utils.startsWithIgnoreCase match between
        // presenter.pushModels and the actual product mode.
        boolean showConcern = verSupported && wanSupported && Utils.isLoginCloudAccount() && is0318 && Utils.startsWithIgnoreCase(presenter.pushModels, NetWorkUtils.getInstence().getActualProductMode());
        mBinding.deviceSpecialConcernLayout.setVisibility(showConcern ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNotifySwitch(boolean checked) {
        if (isFinishing()) return;
        mBinding.concernSwitch.setChecked(checked);
    }

    @Override
    public void showDeviceInfo(OlHostDev olHostDev) {
        if (isFinishing()) return;
        // Replaces the cached host record, alias and rates, then redraws.
        deviceInfo.hostInfo = olHostDev;
        hideLoadingDialog();
        devAlias = olHostDev.getHostDeviceName();
        devUpRate = olHostDev.getCurr_up_rate();
        devDownRate = olHostDev.getCurr_down_rate();
        refreshLayout();
    }

    @Override
    public void showGetError(int errCode) {
        // Error code 546 sets the family label to the none text; the loading dialog closes for
        // every code.
        if (errCode == 546 && !isFinishing()) {
            mBinding.tvDeviceFamily.setText(R.string.common_none_data);
        }
        hideLoadingDialog();
    }

    @Override
    public void showGetSuccess() {
        if (isFinishing()) return;
        hideLoadingDialog();
    }

    @Override
    public void getBlackNum(int blackNum) {
        // Stored only for the cap check in the add button handler; nothing is redrawn.
        this.blackNum = blackNum;
    }

    @Override
    public void showFamily(String family, Family.familyGroup familyGroup) {
        if (isFinishing()) return;
        hideLoadingDialog();
        this.familyGroup = familyGroup;
        // An empty family name shows the none-data text.
        mBinding.tvDeviceFamily.setText(family.equals("") ? getString(R.string.common_none_data) : family);
    }

    @Override
    public void showUser(Family.UserGroup user) {
        if (isFinishing()) return;
        hideLoadingDialog();
        userGroup = user;
    }

    @Override
    public void showLimitRateInfo(int upLimit, int downLimit, int max) {
        if (isFinishing()) return;
        hideLoadingDialog();
        this.upLimit = upLimit;
        this.downLimit = downLimit;
        refreshLayout();
    }

    @Override
    public void getStatusSuccess(UcMRubNet.globel_mac_filter filter) {
        // Mode values other than 1 and 2 leave both mode flags false.
        isEnable = filter.getEnable() == 1;
        isBlackMode = filter.getMacMode() == 1;
        isWhiteMode = filter.getMacMode() == 2;
        // Same visibility rule as in refreshLayout, applied here because this callback does not
        // run a full redraw.
        mBinding.tvAddBlack.setVisibility(hideBlack || (isWhiteMode && isInWhiteList(deviceInfo.hostInfo)) ? View.GONE : View.VISIBLE);
        if (isWhiteMode) {
            mBinding.tvAddBlack.setText(R.string.net_terminal_white_pop_join);
        }
    }

    @Override
    public void getStatusFailed(int errCode) {
        LogUtil.e(TAG, "getStatusFailed:" + errCode);
    }

    @Override
    public void getWhiteHost(LinkedHashMap<String, OlHostDev> map) {
        // whiteNum feeds the whitelist cap check, and the redraw rechecks whether this device is
        // already on the list.
        whiteList = map;
        whiteNum = map.size();
        refreshLayout();
    }

    @Override
    public void getHostsFailed(int errCode) {
        LogUtils.d("getHostsFailed:" + errCode);
    }

    @Override
    public void closeLimit(boolean success) {
        // Shows the no-limit toggle image and label color; upLimit and downLimit keep their
        // values, so the next refreshLayout works from them.
        isLimitEnabled = false;
        mBinding.limitSpeedSwitch.setImageResource(com.obrelor.old.router.R.mipmap.togglebutton_open_state);
        mBinding.tvDeviceSpeedLimit.setTextColor(ContextCompat.getColor(mContext, com.obrelor.old.router.R.color.em_item_label_333_color));
    }

    @Override
    public void addBlackSuccess() {
        if (isFinishing()) return;
        PopUtils.hideSavePop(true, R.string.common_save_success);
        // Finishes the activity on the main thread 1500 ms after the success popup.
        Observable.timer(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    finish();
                });
    }

    @Override
    public void addBlackError() {
        if (isFinishing()) return;
        PopUtils.changeFailurePop(R.string.common_save_failed);
    }

    /**
     * Example: 512 gives "512.0" with the limit unit; 2048 gives 2048/102.4 = 20, rounded then
     * divided by 10 = "2.0" with the MB unit; 2097152 gives 2097152/102.4/1024 = 20, which becomes
     * "2.0GB/s". Both 0 and -1 give the none text.
     */
    private String formatLimitSpeed(float speed) {
        if (speed == 0 || speed == -1) {
            return getString(R.string.guest_wifi_bandwidth_none);
        } else if (speed < 1024) {
            return speed + getString(R.string.qosSetting_limitSpeed);
        } else if (speed < 1048576 /*1024 * 1024*/) {
            float s1 = Math.round(speed / 102.4) / 10.0F;
            return s1 + getString(R.string.em_home_dev_speed_unit_mb);
        } else {
            float s1 = Math.round(speed / 102.4 / 1024.0) / 10.0F;
            return s1 + "GB/s";
        }
    }
}
