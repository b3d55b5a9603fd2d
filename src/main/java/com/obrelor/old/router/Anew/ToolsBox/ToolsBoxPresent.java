/*
 * Acts as the presenter behind a router tools-box screen. It builds the grid entries for router
 * settings and smart features, and it drives the reboot, factory-reset and firmware-update flows
 * through request-service callbacks that report back to the view. Grid building keeps four
 * index-aligned lists (targets, icons, titles, command types) and adds or inserts entries by
 * device mode. It then drops entries whose command type the device does not report and, in AP
 * mode, entries whose icon is on a deny list. The firmware flow starts in download(), which
 * registers status handlers and begins polling; each status response goes to a handler that may
 * reschedule the same listener on a shared Timer.
 */
package com.obrelor.old.router.Anew.ToolsBox;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.obrelor.old.router.Anew.AdminPassword.AdminPasswordActivity;
import com.obrelor.old.router.Anew.BlackList.BlackListActivity;
import com.obrelor.old.router.Anew.EasyMesh.BlackList.BlackWhiteChooseActivity;
import com.obrelor.old.router.Anew.EasyMesh.IPv6.IPv6Activity;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.FarAwakeActivity;
import com.obrelor.old.router.Anew.GuestNet.GuestNetActivity;
import com.obrelor.old.router.Anew.InternetBaseInfoActivity;
import com.obrelor.old.router.Anew.InternetSettings.InternetSettingsActivity;
import com.obrelor.old.router.Anew.LedActivity;
import com.obrelor.old.router.Anew.MobileData.MobileDataActivity;
import com.obrelor.old.router.Anew.MobileInternet.MobileInternetActivity;
import com.obrelor.old.router.Anew.OperationMode.OperationModeActivity;
import com.obrelor.old.router.Anew.Safe.SafeActivity;
import com.obrelor.old.router.Anew.SignalStrength.SignalStrengthActivity;
import com.obrelor.old.router.Anew.SimPin.SimPinActivity;
import com.obrelor.old.router.Anew.SystemTime.SystemTimeActivity;
import com.obrelor.old.router.Anew.WifiAcclerate.WifiAcclerateActivity;
import com.obrelor.old.router.Anew.WifiSettings.WifiSettingsActivity;
import com.obrelor.old.router.Anew.WifiTimeSwitch.WifiTimeSwitchActivity;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.old.router.Anew.operation_mode_4g.OperationMode4GActivity;
import com.obrelor.old.router.view.MyGridView;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0001Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0324Parser;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ToolsBoxPresent extends BaseModel implements ToolsBoxContract.ToolsBoxPresenter {

    /**
     * Set once in the constructor; every callback and grid click reports through it.
     */
    ToolsBoxContract.ToolsBoxView mView;
    /**
     * Update info cached from the last successful fetch; null means nothing is cached, which makes
     * getUpdateInfo fetch before it can show the dialog.
     */
    public Protocal0324Parser updateInfo;
    /**
     * Counts update-info retries run after failure codes 19 or 20; it grows only when a retry task
     * actually runs and is compared against RETRY_TIME.
     */
    private int time = 0;
    /**
     * Status from the latest poll response, read by setUpdateStatusDisplay as a
     * FirmwareUpdateStatus ordinal.
     */
    int mStatus;
    /**
     * Created on the first retry and reused; updateTask holds the single pending retry so that a
     * newer failure can cancel it first.
     */
    private Timer updateTimer;
    private TimerTask updateTask;
    /**
     * With TIME as the delay in milliseconds, update-info retries are spaced 4000 ms apart, eight
     * at most.
     */
    private static final int RETRY_TIME = 8;
    private static final long TIME = 4000;
    /**
     * One timer shared by every status poll that continueRequest schedules, created on first use.
     */
    private Timer mContinueSendTimer;
    /**
     * Error-19 failures seen while polling; only download() sets it back to zero.
     */
    private int Count = 0;
    /**
     * True while a tap on the update entry waits for its answer; each response path clears it.
     */
    private boolean hasClickUpdate = false;
    /**
     * Checked in both status callbacks; while true, responses are ignored and no further poll is
     * scheduled from them.
     */
    private boolean mStopRequest = false;

    private int ucloud_count = 5 * 5; //轮训ucloud进行升级检测的次数
    private boolean ucloud_enable = false; //是否开启了ucloud开关

    /**
     * Empty until download() fills it; a status with no entry here ends the upgrade in
     * setUpdateStatusDisplay.
     */
    private HashMap<Constants.FirmwareUpdateStatus, Status> mOperatingByStatus = new HashMap<>();


    /**
     * Registers with the view so the view can call back into this presenter.
     */
    public ToolsBoxPresent(ToolsBoxContract.ToolsBoxView view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void rebootRouter() {
        mRequestService.requestSysReBoot(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                LogUtil.e("reboot","success");
                // Reboot passes 60 to the shared reboot/reset dialog; reset passes 120.
                mView.showRebootAndResetDialog(60);
            }

            @Override
            public void onFailure(int errorCode) {
                mView.ErrorHandle(errorCode);
            }
        });

    }

    @Override
    public void resetRouter() {
        mRequestService.requestSysReset(new ICompletionListener() { //回复出厂设置请求回调

            @Override
            public void onSuccess(BaseResult result) {
                //清除记住的登录信息
                final SharedPreferences settings = mContext
                        .getSharedPreferences("login",
                                Context.MODE_PRIVATE);
                // Clears the remember flag and blanks the "login" entry keyed by the device's sn
                // before the dialog appears.
                SharedPreferences.Editor mEditor = settings.edit();
                mEditor.putBoolean("remember", false);
                mEditor.putString(NetWorkUtils.getInstence().getBaseInfo().sn, "");
                mEditor.apply();

                mView.showRebootAndResetDialog(120);
            }

            @Override
            public void onFailure(int errorCode) {
                mView.ErrorHandle(errorCode);
            }
        });

    }



    @Override
    public void requestRouterUpdateInfo() {
        mRequestService.getUpdateInfo(new ICompletionListener() {

            @Override
            public void onSuccess(BaseResult result) {
                // The cast expects a Protocal0324Parser; the cached value is what getUpdateInfo
                // later shows.
                updateInfo = (Protocal0324Parser) result;
                LogUtil.e("hascClickUpadte", hasClickUpdate + "");
                if (hasClickUpdate) {//刚刚完成手机固件点击情况下
                    hasClickUpdate = false;
                }
                mView.showUpdateState(0);
            }

            @Override
            public void onFailure(int errorCode) {
                LogUtil.e("updateINfo", errorCode + "");
                // For codes 19 and 20 one retry is scheduled 4000 ms later with this same
                // listener, so a further failure re-enters this method; once time reaches 8,
                // nothing more is scheduled.
                if (errorCode == 19 || errorCode == 20) {
                    if (time < RETRY_TIME) {
                        if (updateTimer == null) {
                            updateTimer = new Timer();
                        }
                        // Cancelling the pending task first keeps at most one retry waiting on the
                        // timer.
                        if (updateTask != null) {
                            updateTask.cancel();
                            updateTask = null;
                        }
                        // Captures this callback so the retried request reports back to the same
                        // failure and success paths.
                        final ICompletionListener listener = this;
                        updateTask = new TimerTask() {
                            @Override
                            public void run() {
                                mRequestService.getUpdateInfo(listener);
                                time++;
                            }
                        };
                        //间隔4s请求一次，请求次数8次
                        updateTimer.schedule(updateTask, TIME);
                    }
                }
                if (errorCode == 6) {
                    if (hasClickUpdate) {
                        hasClickUpdate = false;
                        CustomToast.ShowCustomToast(R.string.common_server_error);
                    }
                }
                // These codes drop the cache so the next tap fetches again, and show state 8
                // instead of the 0 used on success.
                if (errorCode == 8 || errorCode == 0x1001 || errorCode == 0x1002) {
                    if (hasClickUpdate) {
                        hasClickUpdate = false;
                    }
                    mView.showUpdateState(8);
                    updateInfo = null;
                }
                // Runs for every failure code, including ones that just scheduled a retry.
                mView.ErrorHandle(errorCode);
            }
        });

    }

    @Override
    public void getUpdateInfo() {
        // Set before the cache check; with no cache it stays true until the fetch answers, which
        // lets the code-6 branch toast a server error only after a tap.
        hasClickUpdate = true;
        if (updateInfo == null) {
            CustomToast.ShowCustomToast(R.string.device_upgrade_already_ver);
            this.requestRouterUpdateInfo();
        } else {
            hasClickUpdate = false;
            mView.showRouterUpdateDialog(updateInfo);
        }
    }

    @Override
    public void download() {
        Count = 0;
        ucloud_count = 5 * 5;
        // All four handlers must be registered before queryUpdateStatus, which looks up the
        // PREPARING handler directly; any other status finds no handler.
        mOperatingByStatus.put(Constants.FirmwareUpdateStatus.PREPARING, new PreparingStatus());
        mOperatingByStatus.put(Constants.FirmwareUpdateStatus.WAITING, new WaitingStatus());
        mOperatingByStatus.put(Constants.FirmwareUpdateStatus.DOWNLOADING, new DownloadingStatus());
        mOperatingByStatus.put(Constants.FirmwareUpdateStatus.UPGRADE_STARTED, new UpgradeStartedStatus());
        queryUpdateStatus();
    }

    @Override
    public ArrayList<MyGridView.MyGridPlugin> getrouterSettingMoreItemData() {
        ArrayList<MyGridView.MyGridPlugin> actions = new ArrayList<>();
        // Picks the screen the sixth entry opens; the same condition later renames that entry's
        // title to match.
        Class emClazz = EMUtils.isShowWhiteList() ? BlackWhiteChooseActivity.class : BlackListActivity.class;
        // The strings are sentinel actions handled by the click listener instead of screens; the
        // order here must match the icons, the title array and the types.
        List<?> objects = Arrays.asList(InternetBaseInfoActivity.class, WifiSettingsActivity.class, "restart",
                InternetSettingsActivity.class, AdminPasswordActivity.class,
                emClazz,
                "update", LedActivity.class, "reset");

        ArrayList<Object> nextActions = new ArrayList<>(objects);
        List<?> actionLogos = Arrays.asList(
                com.obrelor.old.router.R.mipmap.toolbox_icon_internet_info,
                com.obrelor.old.router.R.mipmap.toolbox_icon_wifi_setting,
                com.obrelor.old.router.R.mipmap.toolbox_icon_reboot,
                com.obrelor.old.router.R.mipmap.toolbox_icon_internet_set,
                com.obrelor.old.router.R.mipmap.toolbox_icon_manager_password,
                com.obrelor.old.router.R.mipmap.toolbox_icon_blacklist,
                com.obrelor.old.router.R.mipmap.toolbox_icon_soft_update,
                com.obrelor.old.router.R.mipmap.toolbox_icon_led,
                com.obrelor.old.router.R.mipmap.toolbox_icon_reset

        );
        ArrayList<Integer> icons = new ArrayList<>((Collection<? extends Integer>) actionLogos);
        // Titles are read by position from a string-array resource, so it needs at least nine
        // entries in this same order.
        List<?> actionNames = Arrays.asList(ActivityUtils.getTopActivity().
                getResources().getStringArray(com.obrelor.old.router.R.array.tools_box_router_setting_titles));
        ArrayList<String> names = new ArrayList<>((Collection<? extends String>) actionNames);
        // Command type of each entry, later checked with Utils.IsModleCmdAlive; entries whose type
        // is not alive are removed.
        List<?> actionTypes = Arrays.asList(
                601,
                501,
                103,
                600,
                401,
                905,
                324,
                700,
                102
        );
        ArrayList<Integer> types = new ArrayList<>((Collection<? extends Integer>) actionTypes);

        if (EMUtils.isShowWhiteList()) {
            names.set(5, ActivityUtils.getTopActivity().getResources().getString(R.string.em_white_black_list));
        }

        //是否支持4G
        boolean LTE002_V4 = Utils.is4G03V4(NetWorkUtils.getInstence().getBaseInfo().model);
        boolean workLteFlag = NetWorkUtils.getInstence().getBaseInfo().work_mode >= 0 &&
                LTE002_V4 == false;

        boolean workRouterFlag = NetWorkUtils.getInstence().getBaseInfo().work_mode == 1;

        // Appended after the nine base entries, together with its icon, type 108 and title.
        if (workLteFlag) {
            nextActions.add(OperationMode4GActivity.class);
            icons.add(com.obrelor.old.router.R.mipmap.toolbox_icon_operate_mode);
            types.add(108);
            names.add(ActivityUtils.getTopActivity().getResources().getString(R.string.manage_function_work_mode));
        }
        // Each insert at index 4 pushes the previous insert right. In router mode with 4G, indices
        // 4, 5 and 6 end up as MobileData, SimPin and MobileInternet, with AdminPassword moved to
        // 7. Index 3 stays InternetSettings because nothing is inserted before it.
        if (NetWorkUtils.getInstence().workLteWan() || LTE002_V4) {
            LogUtil.d(TAG, "使用4G上网");
            //选择拨号模式选项作为4G路由的选项
            if (workRouterFlag) {//4G路由模式才支持显示该项
                nextActions.add(4, MobileInternetActivity.class);
                icons.add(4, com.obrelor.old.router.R.mipmap.toolbox_icon_internet_set);
                types.add(4, 113);
                names.add(4, ActivityUtils.getTopActivity().getResources().getString(R.string.common_internet_title));
            }

            nextActions.add(4, SimPinActivity.class);
            icons.add(4, com.obrelor.old.router.R.mipmap.toolbox_icon_sim_pin);
            types.add(4, 111);
            names.add(4, ActivityUtils.getTopActivity().getResources().getString(R.string.pin_set_title));

            nextActions.add(4, MobileDataActivity.class);
            icons.add(4, com.obrelor.old.router.R.mipmap.toolbox_icon_mobile_data);
            types.add(4, 109);
            names.add(4, ActivityUtils.getTopActivity().getResources().getString(R.string.mobile_set_title));
        } else {
            if (workRouterFlag) { //添加netWork选项
                nextActions.add(4, MobileInternetActivity.class);
                icons.add(4, com.obrelor.old.router.R.mipmap.toolbox_icon_internet_set);
                types.add(4, 113);
                names.add(4, ActivityUtils.getTopActivity().getResources().getString(R.string.common_internet_title));
            }
        }

        if (Utils.IsModleCmdAlive(2329)) {
            nextActions.add(IPv6Activity.class);
            icons.add(com.obrelor.old.router.R.mipmap.toolbox_icon_ipv6);
            types.add(2329);
            names.add(ActivityUtils.getTopActivity().getResources().getString(R.string.mesh_setting_ipv6));
        }

        if (Utils.IsModleCmdAlive(2343)) {
            nextActions.add(OperationModeActivity.class);
            icons.add(com.obrelor.old.router.R.mipmap.toolbox_icon_work_mode);
            types.add(2343);
            names.add(ActivityUtils.getTopActivity().getResources().getString(R.string.manage_function_work_mode));
        }

        settingActions = new ArrayList<RouterActionData>();
        // All four lists have the same length here, so i picks the same entry from each.
        int len = icons.size();
        for (int i = 0; i < len; i++) {
            // Index 3 is still InternetSettingsActivity, so router mode leaves it out of the grid
            // while its title and type stay in the lists given to the support check.
            if (i == 3 && workRouterFlag) {//路由模式下不显示外网设置
                continue;
            }
            Object object = nextActions.get(i);
            if (workRouterFlag && object instanceof InternetSettingsActivity) {
                continue;
            }

            MyGridView.MyGridPlugin plugin = new MyGridView.MyGridPlugin();
            plugin.id = icons.get(i);
            plugin.title = names.get(i);
            // The listener captures this entry's object: a Class opens that screen, and a sentinel
            // string opens the matching dialog or starts the update lookup.
            plugin.listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (object instanceof Class) {
                        mView.toNextActivity((Class) object);
                    } else if (object instanceof String) {
                        if (object.equals("reset")) {
                            mView.showResetDownTip();
                        } else if (object.equals("update")) {
                            getUpdateInfo();
                        } else if (object.equals("restart")) {
                            mView.showRestartDownTip();
                        }
                    }

                }
            };
            actions.add(plugin);
        }
        // Receives the full title and type lists, including skipped entries, and removes plugins
        // by matching titles.
        return checkRouterActionIsSurport(names, actions, types);
    }

    @Override
    public ArrayList<MyGridView.MyGridPlugin> getIntelligenteApplicationData() {

        ArrayList<MyGridView.MyGridPlugin> actions = new ArrayList<>();
        List<?> objects = Arrays.asList(
                WifiAcclerateActivity.class, GuestNetActivity.class, WifiTimeSwitchActivity.class,
                SignalStrengthActivity.class, SafeActivity.class, FarAwakeActivity.class);

        ArrayList<Object> nextActions = new ArrayList<>(objects);
        List<?> actionLogos = Arrays.asList(
                com.obrelor.old.router.R.mipmap.toolbox_icon_wifi_accelerate,
                com.obrelor.old.router.R.mipmap.toolbox_icon_guest_net,
                com.obrelor.old.router.R.mipmap.toolbox_icon_wifi_sched,
                com.obrelor.old.router.R.mipmap.toolbox_icon_signal_change,
                com.obrelor.old.router.R.mipmap.toolbox_icon_safe_check,
                com.obrelor.old.router.R.mipmap.toolbox_icon_remote_awake);
        ArrayList<Integer> icons = new ArrayList<>((Collection<? extends Integer>) actionLogos);
        Resources resources = ActivityUtils.getTopActivity().getResources();
        List<?> actionNames = Arrays.asList(
                resources.getString(R.string.router_toolbox_wifi_acclerate),
                resources.getString(R.string.em_menu_guest_wifi),
                resources.getString(R.string.router_toolbox_wifi_scheduled),
                resources.getString(R.string.router_toolbox_wifi_signal),
                resources.getString(R.string.router_toolbox_safe_check),
                resources.getString(R.string.router_toolbox_remote_wake)
        );
        ArrayList<String> names = new ArrayList<>((Collection<? extends String>) actionNames);
        List<?> actionTypes = Arrays.asList(
                504,
                502,
                702,
                506,
                1300,
                705
        );
        ArrayList<Integer> types = new ArrayList<>((Collection<? extends Integer>) actionTypes);
        // The only optional entry here, appended with its own type 122 so the support check treats
        // it like the others.
        if (Utils.IsModleCmdAlive(122)) {
            nextActions.add(SystemTimeActivity.class);
            icons.add(com.obrelor.old.router.R.mipmap.toolbox_icon_system_time);
            types.add(122);
            names.add(ActivityUtils.getTopActivity().getResources().getString(R.string.manage_function_time));
        }
        int len = icons.size();
        for (int i = 0; i < len; i++) {
            MyGridView.MyGridPlugin plugin = new MyGridView.MyGridPlugin();
            plugin.id = icons.get(i);
            plugin.title = names.get(i);
            final Object object = nextActions.get(i);
            plugin.listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (object instanceof Class) {
                        mView.toNextActivity((Class) object);
                    }
                }
            };
            actions.add(plugin);
        }
        return checkRouterActionIsSurport(names, actions, types);
    }

    @Override
    public void clearUpdateInfo() {
        // Dropping the cache makes the next tap on the update entry fetch fresh info.
        if (updateInfo != null) {
            updateInfo = null;
        }
    }

    private void queryUpdateStatus() {
        // Called with null parser and listener: PreparingStatus only shows its dialog, because
        // continueRequest returns at once on a null listener; polling really starts from the
        // request below.
        mOperatingByStatus.get(Constants.FirmwareUpdateStatus.PREPARING).refreshView(null, null);

        // This anonymous listener is handed to every handler and timer task, so each later poll
        // answers here.
        mRequestService.getUpdateStatus(new ICompletionListener() {

            @Override
            public void onSuccess(BaseResult result) {
                if (!mStopRequest) {
                    Protocal0001Parser parser = (Protocal0001Parser) result;
                    mStatus = parser.status;
                    setUpdateStatusDisplay(parser, this);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                mView.ErrorHandle(errorCode);
                if (!mStopRequest) {
                    // Count is reset only in download(), so 25 error-19 failures across the whole
                    // session end the upgrade. Each retry is sent 1 s later by continueRequest.
                    if (errorCode == 19) {
                        Count++;
                        if (Count >= 25) {
                            mView.dismissDownLoadDialog();
                            CustomToast.ShowCustomToast(R.string.device_upgrade_faild);
                        } else {
                            continueRequest(this);
                        }
                    } else {
                        parseUpdateError(errorCode, this);
                    }
                }
            }
        });
    }


    /**
     * Maps a polling failure code to an outcome; only code 15 and the default branch can keep
     * polling.
     */
    private void parseUpdateError(int errorCode, final ICompletionListener listener_upgrade) {
        switch (errorCode) {
            case 6:
            case 7:
            case 22:
                mView.dismissDownLoadDialog();
                CustomToast.ShowCustomToast(R.string.device_upgrade_faild);
                break;
            case 9:
                mView.dismissDownLoadDialog();
                CustomToast.ShowCustomToast(R.string.router_upgrade_no_enough_mem_tip);
                break;
            case 0x1001:
            case 0x1002:
                mView.dismissDownLoadDialog();
                break;
            case 15:
                // Turns the cloud option on through enableUcloud, which schedules the next poll 5
                // s later on success.
                enableUcloud(listener_upgrade);
                //开启ucloud功能
                break;
            default:
                //如果下载接口 ucloud
                if (ucloud_count > 0 && ucloud_enable) {
                    ucloud_count -= 5;
                    continueRequest(listener_upgrade, 5 * 1000);
                }
                break;
        }

    }

    private void enableUcloud(final ICompletionListener listener_upgrade) {
        // Sends 1 to setCloudEnable; polling resumes only from the success path.
        mRequestService.setCloudEnable(1, new ICompletionListener() {

            @Override
            public void onSuccess(BaseResult result) {
                ucloud_enable = true; //重置为true
                ucloud_count -= 5;
                continueRequest(listener_upgrade, 5 * 1000);
            }

            @Override
            public void onFailure(int errorCode) {
                mView.ErrorHandle(errorCode);
                // Only 2001 closes the dialog with a toast; other failures go to ErrorHandle, and
                // nothing reschedules a poll.
                if (errorCode == 2001) {
                    mView.dismissDownLoadDialog();
                    CustomToast.ShowCustomToast(R.string.firmware_update_ucloud_disable);
                }
            }
        });
    }

    /**
     * Each handler updates the dialog for one firmware status and decides whether polling
     * continues by calling continueRequest with the listener.
     */
    private abstract class Status {
        public abstract void refreshView(Protocal0001Parser parser, ICompletionListener listener);
    }


    private class WaitingStatus extends Status {
        @Override
        public void refreshView(Protocal0001Parser parser,
                                ICompletionListener listener) {
            LogUtil.e("waiting", "waiting");
            // Puts the queue position and time into the wait text and polls again after 2000 ms,
            // slower than the 1000 ms default.
            mView.showDownLoadDialog(Utils.getStringWithArabicNumbers(mContext,
                    R.string.toolbox_download_wait, parser.update_status.pos, parser.update_status.time));
            continueRequest(listener, 2000);
        }
    }

    private class PreparingStatus extends Status {
        @Override
        public void refreshView(Protocal0001Parser parser, ICompletionListener listener) {
            LogUtil.e("preparing", "preparing");
            mView.showDownLoadDialog(mContext.getResources().getString(R.string.toolbox_upgrade_preparing_download));
            continueRequest(listener);
        }
    }

    private class DownloadingStatus extends Status {

        @Override
        public void refreshView(Protocal0001Parser parser, ICompletionListener listener) {
            LogUtil.e("download", "download");
            // The 100L keeps the multiplication in long arithmetic; for example, recved 3,000,000
            // and fw_size 12,000,000 give 300,000,000 / 12,000,000 = 25. fw_size must be non-zero.
            int progress = (int) (parser.update_status.recved * 100L / parser.update_status.fw_size);
            mView.showDownLoadDialogProgress(progress);
            continueRequest(listener);
        }
    }

    private class UpgradeStartedStatus extends Status {
        @Override
        public void refreshView(Protocal0001Parser parser,
                                ICompletionListener listener) {
            LogUtil.e("upgrade", "upgrade");
            // Schedules no further request, so polling ends on this status.
            mView.showStartUpdateDialog();
        }

    }

    protected void setUpdateStatusDisplay(Protocal0001Parser parser, final ICompletionListener listener) {

        // mStatus is used as an ordinal of FirmwareUpdateStatus. Only the four states registered
        // in download() have a handler; any other status, in the enum or not, gets none.
        Status status = this.mStatus >= 0 && this.mStatus < Constants.FirmwareUpdateStatus.values().length
                ? mOperatingByStatus.get(Constants.FirmwareUpdateStatus.values()[this.mStatus]) : null;
        // A status with no handler, or outside the enum's range, ends the flow with a failure
        // toast and no further poll.
        if (status == null) {
            mView.dismissDownLoadDialog();
            CustomToast.ShowCustomToast(R.string.device_upgrade_faild);
            return;
        }
        status.refreshView(parser, listener);

    }

    /**
     * Each call schedules one one-shot task that resends the status request with the same
     * listener, whose callback dispatches again, forming the poll loop; a null listener schedules
     * nothing.
     */
    private void continueRequest(final ICompletionListener listener, int delay_time) {
        if (listener == null) {
            return;
        }
        if (mContinueSendTimer == null) {
            mContinueSendTimer = new Timer();
        }
        mContinueSendTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mRequestService.getUpdateStatus(listener);
            }
        }, delay_time);
    }

    private void continueRequest(final ICompletionListener listener) {
        continueRequest(listener, 1000);//默认1s
    }

    private ArrayList<MyGridView.MyGridPlugin> checkRouterActionIsSurport(ArrayList<String> actionNames,
                                                               ArrayList<MyGridView.MyGridPlugin> actions,
                                                               ArrayList<Integer> actionTypes) {

        //移除路由器不支持的功能
        int size = actionTypes.size();
        // Walks the types from last to first, and for each unsupported type removes every plugin
        // whose title equals that entry's name, so plugins sharing a title go together.
        for (int i = 0; i < size; i++) {
            if (!Utils.IsModleCmdAlive(actionTypes.get(size - i - 1))) {
                String needDeletedAction = actionNames.get(size - i - 1);
                Iterator<MyGridView.MyGridPlugin> iterator = actions.iterator();
                while (iterator.hasNext()) {
                    if (needDeletedAction.equals(iterator.next().title)) {
                        iterator.remove();
                    }
                }
            }
        }

        // dev_mode 1 counts as AP mode and hides extra entries by icon id.
        if (isApWorkMode()) {
            ArrayList<Integer> apLogoIds = getApNotSupportFunLogoIds();

            size = actions.size();
            // Walking backwards means removing index i never shifts an entry still to be checked.
            for (int i = size - 1; i >= 0; i--) {
                MyGridView.MyGridPlugin plugin = actions.get(i);
                if (apLogoIds.contains(plugin.id)) {
                    actions.remove(i);
                }
            }
        }
        return actions;
    }

    private boolean isApWorkMode() {
        return NetWorkUtils.getInstence().getBaseInfo().dev_mode == 1;
    }

    /**
     * Entries are matched by icon, and toolbox_icon_internet_set is used by both InternetSettings
     * and MobileInternet, so AP mode hides both.
     */
    private ArrayList<Integer> getApNotSupportFunLogoIds() {
        List<?> objects =
                Arrays.asList(
                        com.obrelor.old.router.R.mipmap.toolbox_icon_internet_info,
                        com.obrelor.old.router.R.mipmap.toolbox_icon_internet_set,
                        com.obrelor.old.router.R.mipmap.toolbox_icon_ipv6,
                        com.obrelor.old.router.R.mipmap.toolbox_icon_wifi_accelerate,
                        com.obrelor.old.router.R.mipmap.toolbox_icon_guest_net,
                        com.obrelor.old.router.R.mipmap.toolbox_icon_wifi_sched,
                        com.obrelor.old.router.R.mipmap.toolbox_icon_safe_check,
                        com.obrelor.old.router.R.mipmap.toolbox_icon_remote_awake
                );
        return new ArrayList<Integer>((Collection<? extends Integer>) objects);
    }

    public class RouterActionData {
        public int actionLogo;
        public String actionName;
        public Object nextActivity;
    }

    ArrayList<RouterActionData> settingActions;
}
