/*
 * Shows the router settings menu and decides which rows are visible and where each row leads.
 * initView registers this fragment as the click listener for the rows, and onClick maps the
 * clicked view id to an activity class that toNextActivity starts. Row visibility is recomputed by
 * setEnableItems when the page becomes visible and again when the presenter calls back with a work
 * mode, a bound account or a month-report result. onResume and setUserVisibleHint start those
 * presenter requests. Shared state is isOffline, which the host sets through setOffline and which
 * blocks navigation, hasMonthReport, which gates the month row, and the work mode and bridge flag
 * kept in the NetWorkUtils singleton.
 */
package com.obrelor.old.router.Anew.EasyMesh.SettingBox;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.obrelor.old.router.Anew.EasyMesh.AdminPwd.AdminPwdActivity;
import com.obrelor.old.router.Anew.EasyMesh.BlackList.BlackListActivity;
import com.obrelor.old.router.Anew.EasyMesh.BlackList.BlackWhiteChooseActivity;
import com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.FamilyList.FamilyListActivity;
import com.obrelor.old.router.Anew.EasyMesh.FirmwareUpdate.FirmwareActivity;
import com.obrelor.old.router.Anew.EasyMesh.Guest.GuestActivity;
import com.obrelor.old.router.Anew.EasyMesh.InternetSettings.InternetSettingsActivity;
import com.obrelor.old.router.Anew.EasyMesh.Led.LEDActivity;
import com.obrelor.old.router.Anew.EasyMesh.Main.EasyMeshMainActivity;
import com.obrelor.old.router.Anew.EasyMesh.Maintenance.MaintenanceActivity;
import com.obrelor.old.router.Anew.EasyMesh.MonthReport.MonthReportActivity;
import com.obrelor.old.router.Anew.EasyMesh.NFC.NFCManageActivity;
import com.obrelor.old.router.Anew.EasyMesh.Priority.PriorityDeviceActivity;
import com.obrelor.old.router.Anew.EasyMesh.ShareAccount.ShareAccountActivity;
import com.obrelor.old.router.Anew.EasyMesh.SmartDev.SmartDevActivity;
import com.obrelor.old.router.Anew.EasyMesh.SpeedTest.SpeedTestActivity;
import com.obrelor.old.router.Anew.EasyMesh.SystemTime.EMSystemTimeActivity;
import com.obrelor.old.router.Anew.EasyMesh.VPN.VPNSettingActivity;
import com.obrelor.old.router.Anew.EasyMesh.WiFi.WiFiSettingsActivity;
import com.obrelor.old.router.Anew.EasyMesh.WiFiTiming.EmWiFiTimingActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.old.router.databinding.EmFragmentSettingBoxLayoutBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomDialogPlus;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.util.LocalDataUtils;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

public class EMSettingBoxFragment extends BaseFragment<EmFragmentSettingBoxLayoutBinding> implements SettingBoxContract.IView, View.OnClickListener {
    /**
     * Created in onActivityCreated unless setPresenter supplied one earlier; setUserVisibleHint
     * checks it for null because that hint can arrive before the activity is created.
     */
    private SettingBoxContract.IPresenter presenter;
    /**
     * When true, toNextActivity shows a connection-failed toast instead of opening the chosen
     * screen.
     */
    private boolean isOffline;
    private final String MASTER_ACCOUNT_FLAG = "0";
    /**
     * Feature code passed to Utils.IsModleCmdAlive to decide whether the share-account row is
     * shown.
     */
    private final int CMD_ACCOUNT_SHARE = 0x908;
    /**
     * Replaced in setAccount with the local user name from NetWorkUtils, not with the value passed
     * in.
     */
    private String account = "";

    @Override
    public void ErrorHandle(int responseCode) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (presenter == null) {
            // The SettingBoxPresenter constructor calls setPresenter(this) on this fragment, so
            // the field is set by that callback and then by this assignment to the same object.
            presenter = new SettingBoxPresenter(this);
        }
        initView();
    }

    private void initView() {
        mBinding.header.ivGrayBack.setVisibility(View.GONE);
        mBinding.header.tvBarMenu.setVisibility(View.GONE);
        mBinding.header.tvTitleName.setText(R.string.mesh_home_setting);

        mBinding.wifiSettingLayout.setOnClickListener(this);
        mBinding.internetSettingLayout.setOnClickListener(this);
        mBinding.guestLayout.setOnClickListener(this);
        mBinding.familyLayout.setOnClickListener(this);
        mBinding.blackLayout.setOnClickListener(this);
        mBinding.ledLayout.setOnClickListener(this);
        mBinding.nfcLayout.setOnClickListener(this);
        mBinding.noopsLayout.setOnClickListener(this);
        mBinding.layoutSystemTime.setOnClickListener(this);
        mBinding.advanceLayout.setOnClickListener(this);
        mBinding.adminPwdLayout.setOnClickListener(this);
        mBinding.systemMainLayout.setOnClickListener(this);
        mBinding.firmwareUpgradeLayout.setOnClickListener(this);
        mBinding.shareAccountLayout.setOnClickListener(this);
        mBinding.priorityLayout.setOnClickListener(this);
        mBinding.speedLayout.setOnClickListener(this);
        mBinding.monthLayout.setOnClickListener(this);
        mBinding.btnVpn.setOnClickListener(this);
        // The parent-control row title depends on whether the connected model belongs to the
        // enterprise series.
        mBinding.tvParentCtrl.setText(Utils.isEnterpriseSeries(NetWorkUtils.getInstence().getBaseInfo().model) ? R.string.net_management_title : R.string.em_menu_parent_control);
        mBinding.tvMoreFunctionHelp.setText(getString(R.string.manage_function_more_help_web, "wifi-setup.example"));
        // The NFC row uses the system region by default, but a logged-in user's stored login
        // country code takes precedence; the row is shown only when Utils.isInlandByCountryCode
        // accepts the chosen code.
        String countryCode = Utils.getSystemRegion();
        boolean isLogin = LocalDataUtils.getLoginStatus();
        if (isLogin) {
            countryCode = LocalDataUtils.getLoginCountryCode();
        }
        mBinding.nfcLayout.setVisibility(Utils.isInlandByCountryCode(countryCode) ? View.VISIBLE : View.GONE);
    }

    public void setOffline(boolean offline) {
        // Called by the hosting screen; the value only affects later clicks, not rows already
        // shown.
        LogUtil.d(TAG, "is offline" + ":" + offline);
        this.isOffline = offline;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes the rows at once from cached state, then asks for the work mode and the bound
        // account; their callbacks call setEnableItems again with fresh data.
        if (isVisibleToUser) {
            setEnableItems();
            if (presenter != null) {
                Log.i("MeshTag", "EMSettingBoxFragment setUserVisibleHint********************************");
                presenter.getWorkModeTask();
                presenter.getBindAccount();
            }
        }
    }


    @Override
    public void setPresenter(SettingBoxContract.IPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Set by setAccount to true only when both accounts are non-empty and the bound cloud account
     * starts with the local user name.
     */
    private boolean isMasterAccount = false;

    /**
     * 显示可用的功能
     */
    private void setEnableItems() {
        // Presenter callbacks can arrive after the host activity has started finishing, so the
        // rows are not touched then.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        LogUtil.d(TAG, "显示可用功能");
        // The bridge flag is written by showWorkModeSuccess as mode != 0; in bridge mode the
        // internet, guest, family, smart device, speed, month and WiFi timing rows are hidden.
        boolean isBridgeModel = NetWorkUtils.getInstence().isBridge();
        mBinding.internetSettingLayout.setVisibility(isBridgeModel ? View.GONE : View.VISIBLE);
        mBinding.guestLayout.setVisibility(isBridgeModel ? View.GONE : View.VISIBLE);
        mBinding.familyLayout.setVisibility(isBridgeModel ? View.GONE : View.VISIBLE);
        mBinding.noopsLayout.setVisibility((Utils.IsModleCmdAlive(2000) && !isBridgeModel) ? View.VISIBLE : View.GONE);
        mBinding.layoutSystemTime.setVisibility(Utils.IsModleCmdAlive(122) ? View.VISIBLE : View.GONE);//时间设置
        boolean isMesh = NetWorkUtils.getInstence().isShared();
        LogUtil.d("hhhhhhhhh", Utils.isLoginCloudAccount() + "=" + isMesh + "=" + Utils.IsModleCmdAlive(CMD_ACCOUNT_SHARE));
        // The share-account row needs all four conditions: a logged-in cloud account, a cloud
        // direct link, a router that is not shared, and support for CMD_ACCOUNT_SHARE.
        if (Utils.isLoginCloudAccount() && (NetWorkUtils.getmLinkType() == Constants.LinkType.CLOUD_DIRECT_LINK) && !isMesh && Utils.IsModleCmdAlive(CMD_ACCOUNT_SHARE)) {
            mBinding.shareAccountLayout.setVisibility(View.VISIBLE);
        } else {
            mBinding.shareAccountLayout.setVisibility(View.GONE);
        }
        if (Utils.IsModleCmdAlive(2347) && !isBridgeModel) {//网络测速
            mBinding.speedLayout.setVisibility(View.VISIBLE);
        } else {
            mBinding.speedLayout.setVisibility(View.GONE);
        }
        // hasMonthReport is false until the month-report request succeeds with at least one date,
        // so this row stays hidden until then.
        if (Utils.isLoginCloudAccount() && !isBridgeModel && !NetWorkUtils.getInstence().isShared() && hasMonthReport && !Utils.isAxMtkSeries(NetWorkUtils.getInstence().getBaseInfo().model)) {
            mBinding.monthLayout.setVisibility(View.VISIBLE);
        } else {
            mBinding.monthLayout.setVisibility(View.GONE);
        }

        mBinding.wifiTimingLayout.setVisibility(Utils.IsModleCmdAlive(702) && !isBridgeModel ? View.VISIBLE : View.GONE);
        // The listener is attached here rather than in initView, so it is registered again on
        // every refresh.
        mBinding.wifiTimingLayout.setOnClickListener(this::onClick);
        // The priority row is hidden on every refresh even though initView registers a click
        // listener for it.
        mBinding.priorityLayout.setVisibility(View.GONE);
//      支持白名单列表则展示黑白名单，否则只展示黑名单
        mBinding.tvBlackWhiteList.setText(EMUtils.isShowWhiteList() ? R.string.em_white_black_list : R.string.net_terminal_black);
        // The VPN row needs work mode 0 or 3 and support for code 2351; for example, mode 1 hides
        // it whatever the support check returns.
        boolean visible = NetWorkUtils.getInstence().getWorkMode() == 0 || NetWorkUtils.getInstence().getWorkMode() == 3;
        visible = visible && Utils.IsModleCmdAlive(2351);
        mBinding.btnVpn.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("MeshTag", "EMSettingBoxFragment onResume********************************");
        // Requests are made on every resume; with an empty device serial the presenter reports
        // showMonthFail without making a network call.
        presenter.getWorkModeTask();
        presenter.getReport(NetWorkUtils.getInstence().getBaseInfo().sn);
    }

    @Override
    public void onClick(View v) {
        // The ids come from the old router R class, while text resources come from the resource
        // module's R.
        int id = v.getId();
        if (id == com.obrelor.old.router.R.id.btn_vpn) {
            toNextActivity(VPNSettingActivity.class);
        } else if (id == com.obrelor.old.router.R.id.internet_setting_layout) {// 上网设置
            toNextActivity(InternetSettingsActivity.class);
        } else if (id == com.obrelor.old.router.R.id.wifi_setting_layout) {// 无线设置
            toNextActivity(WiFiSettingsActivity.class);
        } else if (id == com.obrelor.old.router.R.id.guest_layout) {// 来宾网络
            toNextActivity(GuestActivity.class);
        } else if (id == com.obrelor.old.router.R.id.family_layout) {// 家庭网络
            toNextActivity(FamilyListActivity.class);
        } else if (id == com.obrelor.old.router.R.id.black_layout) {// 黑名单
            toNextActivity(EMUtils.isShowWhiteList() ? BlackWhiteChooseActivity.class : BlackListActivity.class);
        } else if (id == com.obrelor.old.router.R.id.led_layout) {// 灯光设置
            toNextActivity(LEDActivity.class);
        } else if (id == com.obrelor.old.router.R.id.noops_layout) {// 智能设备
            toNextActivity(SmartDevActivity.class);
        } else if (id == com.obrelor.old.router.R.id.advance_layout) {
            toNextActivity(AdvanceSettingsActivity.class);
        } else if (id == com.obrelor.old.router.R.id.admin_pwd_layout) {
            toNextActivity(AdminPwdActivity.class);
        } else if (id == com.obrelor.old.router.R.id.system_main_layout) {
            toNextActivity(MaintenanceActivity.class);
        } else if (id == com.obrelor.old.router.R.id.firmware_upgrade_layout) {
            toNextActivity(FirmwareActivity.class);
        } else if (id == com.obrelor.old.router.R.id.share_account_layout) {
            toNextActivity(ShareAccountActivity.class);
        } else if (id == com.obrelor.old.router.R.id.priority_layout) {
            toNextActivity(PriorityDeviceActivity.class);
        } else if (id == com.obrelor.old.router.R.id.speed_layout) {
            toNextActivity(SpeedTestActivity.class);
        } else if (id == com.obrelor.old.router.R.id.month_layout) {
            toNextActivity(MonthReportActivity.class);
        } else if (id == com.obrelor.old.router.R.id.wifi_timing_layout) {
            toNextActivity(EmWiFiTimingActivity.class);
        } else if (id == com.obrelor.old.router.R.id.nfc_layout) {
            toNextActivity(NFCManageActivity.class);
        } else if (id == com.obrelor.old.router.R.id.layout_system_time) {
            toNextActivity(EMSystemTimeActivity.class);
        }
    }

    @Override
    public void toNextActivity(Class activity) {
        // Clicks do nothing unless the host is an EasyMeshBaseActivity; with such a host, an
        // offline router shows a toast, and otherwise the host's isClickFlag must be true before
        // the screen is started.
        if (getActivity() instanceof EasyMeshBaseActivity) {
            if (!isOffline) {
                if (((EasyMeshBaseActivity) getActivity()).isClickFlag()) {
                    Intent intent = new Intent(context, activity);
                    startActivity(intent);
                }
            } else {
                CustomToast.ShowCustomToast(R.string.common_connect_device_failed);
            }
        }
    }

    @Override
    public void showWorkModeSuccess(int mode) {//cmd:2343
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Stores the mode and treats any mode other than 0 as bridge, then resets the ISP mode to
        // -1 and clears the new-ISP flag. For example, mode 3 sets bridge to true, which hides the
        // internet row but still allows the VPN row.
        NetWorkUtils.getInstence().setWorkMode(mode);
        NetWorkUtils.getInstence().setBridge(mode != 0);
        NetWorkUtils.getInstence().setIspMode(-1);
        NetWorkUtils.getInstence().setNewIsp(false);
        setEnableItems();
    }

    @Override
    public void showWorkModeFailed(int responseCode) {
        LogUtil.e(TAG, "设置界面获取工作模式失败， responseCode= " + responseCode);
        // These two codes show the other-login dialog; processing continues afterwards in case the
        // offline branch also applies.
        if (responseCode == 9004 || responseCode == 9018) {
            CustomDialogPlus.showOtherLoginDialog(mContext);
        }
        // The casts assume the host is EasyMeshMainActivity; a different host or a detached
        // fragment throws, and the catch only prints the stack trace.
        try {
            // 0x1001 is 4097, the code the presenter has already retried three times before
            // reporting it here; a local link reconnects, while any other link type shows the
            // offline tips.
            if (responseCode == Constants.ResponseCode.ERR_ROUTER_IS_OFFLINE.ordinal() || responseCode == 0x1001) {
                if (NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK) {
                    ((EasyMeshMainActivity) getActivity()).reConnectRouter();
                } else {
                    Log.i("MeshTag", "EMSettingBoxFragment showWorkModeFailed switch to offline" + " respCode: " + responseCode);
                    ((EasyMeshMainActivity) getActivity()).showRouterOfflineTips();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void setAccount(String account) {
        // The parameter holds the bound cloud account, or "" when the presenter found none or the
        // request failed, and it is compared with the local user name. For example, bound
        // "user1@home" with local name "user1" gives a master account, while an empty value on
        // either side gives false.
        this.account = NetWorkUtils.getInstence().getUserName();
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(this.account)) {
            if (account.startsWith(this.account)) {
                isMasterAccount = true;
            } else {
                isMasterAccount = false;
            }
        } else {
            isMasterAccount = false;
        }
        setEnableItems();
    }

    /**
     * Written only by showMonthReport and showMonthFail, then read by setEnableItems.
     */
    private boolean hasMonthReport = false;

    @Override
    public void showMonthReport() {
        // Set before the refresh so that setEnableItems can show the month row in the same pass.
        hasMonthReport = true;
        setEnableItems();
    }

    @Override
    public void showMonthFail() {
        hasMonthReport = false;
        setEnableItems();
    }
}
