/*
 * Shows the router settings menu as rows that each open a settings screen, and decides which rows
 * are visible from router and account state. The presenter is asked for the work mode, the bound
 * account and the monthly report when the page becomes visible or resumes, and it answers through
 * the IView callbacks. Each callback stores its result (mApp's bridge flag, isMasterAccount,
 * hasMonthReport) and then calls setEnableItems, which recomputes the conditional rows from that
 * combined state. Clicks go through toNextActivity, which blocks navigation while isOffline is
 * set.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.SettingBox;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.EasyMesh.AdminPwd.AdminPwdActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.BlackList.BlackListActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.BlackList.BlackWhiteChooseActivity;
import com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.FamilyList.FamilyListActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.FirmwareUpdate.FirmwareActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.Guest.GuestActivity;
import com.obrelor.old.router.Anew.EasyMesh.InternetSettings.InternetSettingsActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.Led.LEDActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.Main.EasyMeshMainActivity;
import com.obrelor.old.router.Anew.EasyMesh.Maintenance.MaintenanceActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.MonthReport.MonthReportActivity;
import com.obrelor.old.router.Anew.EasyMesh.Priority.PriorityDeviceActivity;
import com.obrelor.old.router.Anew.EasyMesh.ShareAccount.ShareAccountActivity;
import com.obrelor.old.router.Anew.EasyMesh.SmartDev.SmartDevActivity;
import com.obrelor.old.router.Anew.EasyMesh.SpeedTest.SpeedTestActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.WiFi.WiFiSettingsActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EMUtils;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.view.CustomDialogPlus;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.util.LogUtil;

/**
 * Its view fields are filled by EMSettingBoxFragment_ViewBinding, so they are null before binding
 * and after unbind.
 */
public class EMSettingBoxFragment extends BaseFragment implements SettingBoxContract.IView {

    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.wifi_setting_layout)
    LinearLayout mWiFiLayout;
    @BindView(R.id.internet_setting_layout)
    LinearLayout mInternetLayout;
    @BindView(R.id.guest_layout)
    LinearLayout mGuestLayout;
    @BindView(R.id.family_layout)
    LinearLayout mFamilyLayout;
    @BindView(R.id.black_layout)
    LinearLayout mBlackLayout;
    @BindView(R.id.led_layout)
    LinearLayout mLedLayout;
    @BindView(R.id.noops_layout)
    LinearLayout mNoopsLayout;
    @BindView(R.id.advance_layout)
    LinearLayout mAdvanceLayout;
    @BindView(R.id.admin_pwd_layout)
    LinearLayout mAdminLayout;
    @BindView(R.id.system_main_layout)
    LinearLayout mSysMainLayout;
    @BindView(R.id.firmware_upgrade_layout)
    LinearLayout mFirmwareLayout;
    @BindView(R.id.share_account_layout)
    LinearLayout mShareAccountLayout;
    @BindView(R.id.priority_layout)
    LinearLayout priorityLayout;
    @BindView(R.id.speed_layout)
    LinearLayout speedLayout;
    @BindView(R.id.month_layout)
    LinearLayout monthLayout;
    @BindView(R.id.tv_black_white_list)
    TextView mTvBlackWhiteList;

    private final String MASTER_ACCOUNT_FLAG = "0";
    private final int CMD_ACCOUNT_SHARE = 2312;
    private String account = "";

    private SettingBoxContract.IPresenter presenter;
    /**
     * False until showMonthReport runs, so the monthly-report row stays hidden until the report
     * result arrives.
     */
    private boolean hasMonthReport = false;

    @Override
    public int getLayoutID() {
        return R.layout.em_fragment_setting_box_layout;
    }

    /**
     * Set only through setOffline; while it is true, toNextActivity shows a toast instead of
     * opening a screen.
     */
    private boolean isOffline;
    /**
     * True only after setAccount finds a prefix match; it gates the share-account and
     * monthly-report rows.
     */
    private boolean isMasterAccount = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps a presenter already supplied through setPresenter and creates one only when none
        // is set.
        if (presenter == null) {
            presenter = new SettingBoxPresenter(this);
        }
        initView();
    }

    private void initView() {
        mIvBack.setVisibility(View.GONE);
        mTvMenu.setVisibility(View.GONE);
        // Uses the same EMUtils.isShowWhiteList() flag that onClick uses to pick the black_layout
        // destination, so the label and the screen match.
        mTvBlackWhiteList.setText(EMUtils.isShowWhiteList() ? R.string.em_white_black_list : R.string.em_setting_box_black);
        mTvTitleName.setText(R.string.em_main_bottom_setting);
    }

    public void setOffline(boolean isOffline) {
        LogUtil.d(TAG, "is offline:" + isOffline);
        // Only stores the flag and does not recompute rows; the flag is read on the next click.
        this.isOffline = isOffline;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes the rows at once from cached state, then asks for a fresh work mode and bound
        // account, whose callbacks refresh the rows again.
        if (isVisibleToUser) {
            setEnableItems();
            // This hint can arrive before onActivityCreated has created the presenter; in that
            // case only the row refresh runs.
            if (presenter != null) {
                presenter.getWorkMode();
                presenter.getBindAccount();
            }
        }
    }

    @Override
    public void setPresenter(SettingBoxContract.IPresenter persenter) {
        this.presenter = persenter;
    }

    @Override
    public void ErrorHandle(int code) {

    }

    /**
     * Rows not touched here (WiFi, LED, advance, admin password, maintenance, firmware) keep their
     * layout visibility. It is called from every callback, so it reads only current state and can
     * run any number of times.
     */
    private void setEnableItems() {

        // Callbacks may arrive after the host activity is gone; returning early leaves the UI
        // alone.
        if ((getActivity() == null) || getActivity().isFinishing()) {
            return;
        }
        LogUtil.d(TAG, "显示可用功能");

        // Reflects the last work mode stored by showWorkModeSuccess.
        boolean isBridge = mApp.isBridge();
        mInternetLayout.setVisibility(isBridge ? View.GONE : View.VISIBLE);
        mGuestLayout.setVisibility(isBridge ? View.GONE : View.VISIBLE);
        mFamilyLayout.setVisibility(isBridge ? View.GONE : View.VISIBLE);
        // Needs Utils.IsModleCmdAlive(2000) to be true and no bridge mode.
        mNoopsLayout.setVisibility(Utils.IsModleCmdAlive(2000)
                && !isBridge ? View.VISIBLE : View.GONE);

        // All three must hold. For example, before setAccount runs, isMasterAccount is false and
        // the row stays hidden even with a cloud login.
        if (Utils.isLoginCloudAccount() && isMasterAccount && Utils.IsModleCmdAlive(CMD_ACCOUNT_SHARE)) {
            mShareAccountLayout.setVisibility(View.VISIBLE);
        } else {
            mShareAccountLayout.setVisibility(View.GONE);
        }

        if (Utils.IsModleCmdAlive(2347)
                && !isBridge) {
            speedLayout.setVisibility(View.VISIBLE);
        } else {
            speedLayout.setVisibility(View.GONE);
        }
        // Five conditions: cloud login, no bridge, master account, hasMonthReport, and
        // Utils.isAX12V2 false for the current model. Any one failing hides the row.
        if (Utils.isLoginCloudAccount() && !isBridge && isMasterAccount &&
                hasMonthReport && !Utils.isAX12V2(mApp.getBasicInfo().model)) {
            monthLayout.setVisibility(View.VISIBLE);
        } else {
            monthLayout.setVisibility(View.GONE);
        }

        priorityLayout.setVisibility(View.GONE); // 优先级控制页面显示


    }

    @Override
    public void onResume() {
        super.onResume();
        // No null check is needed here, because onActivityCreated runs before onResume and
        // guarantees the presenter.
        presenter.getWorkMode();
        // Uses the router serial number; the answer arrives in showMonthReport or showMonthFail.
        presenter.getReport(mApp.getBasicInfo().sn);
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @OnClick({R.id.wifi_setting_layout, R.id.internet_setting_layout, R.id.guest_layout, R.id.family_layout,
            R.id.black_layout, R.id.led_layout, R.id.noops_layout, R.id.advance_layout, R.id.admin_pwd_layout,
            R.id.system_main_layout, R.id.firmware_upgrade_layout, R.id.share_account_layout,
            R.id.priority_layout, R.id.speed_layout, R.id.month_layout})
    public void onClick(View view) {
        // Every row routes through toNextActivity, so the offline and click-flag checks apply to
        // each of them.
        switch (view.getId()) {
            case R.id.wifi_setting_layout:
                toNextActivity(WiFiSettingsActivity.class);
                break;
            case R.id.internet_setting_layout:
                toNextActivity(InternetSettingsActivity.class);
                break;
            case R.id.guest_layout:
                toNextActivity(GuestActivity.class);
                break;
            case R.id.family_layout:
                toNextActivity(FamilyListActivity.class);
                break;
            case R.id.black_layout:
                toNextActivity(EMUtils.isShowWhiteList() ? BlackWhiteChooseActivity.class : BlackListActivity.class);
                break;
            case R.id.led_layout:
                toNextActivity(LEDActivity.class);
                break;
            case R.id.noops_layout:
                toNextActivity(SmartDevActivity.class);
                break;
            case R.id.advance_layout:
                toNextActivity(AdvanceSettingsActivity.class);
                break;
            case R.id.admin_pwd_layout:
                toNextActivity(AdminPwdActivity.class);
                break;
            case R.id.system_main_layout:
                toNextActivity(MaintenanceActivity.class);
                break;
            case R.id.firmware_upgrade_layout:
                toNextActivity(FirmwareActivity.class);
                break;
            case R.id.share_account_layout:
                toNextActivity(ShareAccountActivity.class);
                break;
            case R.id.priority_layout:
                toNextActivity(PriorityDeviceActivity.class);
                break;
            case R.id.speed_layout:
                toNextActivity(SpeedTestActivity.class);
                break;
            case R.id.month_layout:
                toNextActivity(MonthReportActivity.class);
                break;
        }
    }

    @Override
    public void toNextActivity(Class activity) {
        // Does nothing under any other host type, since the click flag lives on
        // EasyMeshBaseActivity.
        if (getActivity() instanceof EasyMeshBaseActivity) {
            if (!isOffline) {
                // A false click flag drops the click silently, without a toast.
                if (((EasyMeshBaseActivity) getActivity()).isClickFlag()) {
                    startActivity(new Intent(context, activity));
                }
            } else {
                CustomToast.ShowCustomToast(R.string.router_toolbox_norouter_tip_android);
            }
        }
    }

    @Override
    public void showWorkModeSuccess(int workMode) {
        LogUtil.e(TAG, "设置界面获取工作模式成功， " +
                "workMode= " + workMode);

        if ((getActivity() == null) || getActivity().isFinishing()) {
            return;
        }
        mApp.setWorkMode(workMode);
        // Only work mode 1 counts as bridge. With 1, the refresh below hides the internet, guest,
        // family, noops, speed and monthly rows; any other value clears the flag. Every success
        // also resets the ISP mode to -1 and the new-ISP flag to false.
        mApp.setBridge(workMode == 1);
        mApp.setIspMode(-1);
        mApp.setNewIsp(false);
        setEnableItems();
    }

    @Override
    public void showWorkModeFailed(int responseCode) {
        LogUtil.e(TAG, "设置界面获取工作模式失败， " +
                "responseCode= " + responseCode);
        //判断是否登录失效
        if (responseCode == 9004
                || responseCode == 9018) {
            // Codes 9004 and 9018 open the other-login dialog, and execution still continues into
            // the offline check below.
            CustomDialogPlus.showOtherLoginDialog(mContext);
        }
        // The casts expect an EasyMeshMainActivity host. Any other host or a null one throws, and
        // the catch only prints the trace, so no exception leaves this callback.
        try {
            // Offline is either the ERR_ROUTER_IS_OFFLINE ordinal or 4097. The link type then
            // picks reconnecting on a local link, or showing the offline tips otherwise.
            if (responseCode == Constants.ResponseCode.ERR_ROUTER_IS_OFFLINE.ordinal()
                    || responseCode == 4097) {
                if (NetWorkUtils.getInstence().getmLinkType() ==
                        Constants.LinkType.LOCAL_LINK) {
                    ((EasyMeshMainActivity) getActivity()).reConnectRouter();//重新连接
                } else {
                    ((EasyMeshMainActivity) getActivity()).showRouterOfflineTips();
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setAccount(String act) {

        account = mApp.getUsername();
        // Null or empty on either side means not master. For example, username "abc" with bound
        // account "abc_01" gives true, but "xabc" gives false, because only a prefix match counts.
        if (!TextUtils.isEmpty(act) && !TextUtils.isEmpty(account)) {
            if (act.startsWith(account)) {
                isMasterAccount = true;
            } else {
                isMasterAccount = false;
            }
        } else {
            isMasterAccount = false;
        }
        setEnableItems();
    }

    @Override
    public void showMonthReport() {
        // The report callbacks only flip this flag and refresh; the row still needs the other four
        // conditions in setEnableItems.
        hasMonthReport = true;
        setEnableItems();
    }

    @Override
    public void showMonthFail() {
        hasMonthReport = false;
        setEnableItems();
    }
}
