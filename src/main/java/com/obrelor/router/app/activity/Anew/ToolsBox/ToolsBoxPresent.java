/*
 * Backs the router toolbox screen. It builds the tile lists for the toolbox grids and hides tiles
 * whose router command Utils.IsModleCmdAlive reports as unavailable. It also turns reboot, factory
 * reset and firmware-update requests on mRequestService into calls on the view. Firmware update
 * runs in two phases: requestRouterUpdateInfo and getUpdateInfo fetch and cache a
 * Protocal0324Parser, then download registers one Status handler per firmware state and starts
 * polling getUpdateStatus. Each poll reply is mapped to its handler, which refreshes the dialog
 * and, until the upgrade has started, schedules the next poll on a shared java.util.Timer with the
 * same listener. Failed requests are retried on timers, bounded by the counters time, Count and
 * ucloud_count.
 */
package com.obrelor.router.app.activity.Anew.ToolsBox;

import com.obrelor.old.router.Anew.ToolsBox.ToolsBoxContract;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.AdminPassword.AdminPasswordActivity;
import com.obrelor.old.router.Anew.BlackList.BlackListActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.IPv6.IPv6Activity;
import com.obrelor.old.router.Anew.FarAwakeActivity;
import com.obrelor.router.app.activity.Anew.GuestNet.GuestNetActivity;
import com.obrelor.old.router.Anew.InternetBaseInfoActivity;
import com.obrelor.old.router.Anew.InternetSettings.InternetSettingsActivity;
import com.obrelor.old.router.Anew.LedActivity;
import com.obrelor.router.app.activity.Anew.MobileData.MobileDataActivity;
import com.obrelor.router.app.activity.Anew.MobileInternet.MobileInternetActivity;
import com.obrelor.router.app.activity.Anew.Safe.SafeActivity;
import com.obrelor.router.app.activity.Anew.SignalStrength.SignalStrengthActivity;
import com.obrelor.old.router.Anew.SimPin.SimPinActivity;
import com.obrelor.router.app.activity.Anew.SystemMaintance.SystemMaintanceActivity;
import com.obrelor.router.app.activity.Anew.WifiAcclerate.WifiAcclerateActivity;
import com.obrelor.old.router.Anew.WifiSettings.WifiSettingsActivity;
import com.obrelor.router.app.activity.Anew.WifiTimeSwitch.WifiTimeSwitchActivity;
import com.obrelor.router.app.activity.Anew.base.BaseModel;
import com.obrelor.old.router.Anew.operation_mode_4g.OperationMode4GActivity;
import com.obrelor.router.app.cons.TenApplication;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.old.router.view.MyGridView;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0001Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0324Parser;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * mRequestService, mContext, mApp and TAG are not declared in this class and come from BaseModel;
 * every network call below goes through mRequestService with an ICompletionListener callback.
 */
public class ToolsBoxPresent extends BaseModel implements ToolsBoxContract.ToolsBoxPresenter {


    /**
     * Delay in milliseconds (4 s) before getUpdateInfo is sent again after error 19 or 20.
     */
    private static final long TIME = 4 * 1000;
    private Timer updateTimer;
    private TimerTask updateTask;
    /**
     * Upper bound for time: once eight update-info retries have run, errors 19 and 20 are no
     * longer retried.
     */
    private static final int RETRY_TIME = 8;
    /**
     * Last update info read from the router; null means none has been fetched, or it was dropped
     * by clearUpdateInfo or by error 8, 4097 or 4098, and getUpdateInfo then fetches again instead
     * of showing the dialog.
     */
    private Protocal0324Parser updateInfo;
    /**
     * Number of delayed update-info retries sent so far; it is raised inside the timer task after
     * each re-send and is only compared against RETRY_TIME.
     */
    private int time = 0;
    /**
     * Error-19 failures while polling download status; download resets it to zero, so the limit of
     * 25 counts all such failures in one download, not only ones in a row.
     */
    private int Count = 0;
    /**
     * True while an update check started from the update tile is pending; it decides whether error
     * 6 shows the server-busy toast, and it is cleared on success or on errors 6, 8, 4097 and
     * 4098.
     */
    private boolean hasClickUpdate = false;

    /**
     * Checked by both callbacks of queryUpdateStatus; when true, replies are dropped and no retry
     * is scheduled.
     */
    private boolean mStopRequest = false;
    /**
     * Retry budget for the cloud fallback, spent in steps of 5: from 25 it allows five 5-second
     * retries (20, 15, 10, 5, 0) before the default branch of parseUpdateError stops retrying.
     */
    private int ucloud_count = 25;
    /**
     * Set once setCloudEnable succeeds; until then, status errors without a case of their own are
     * not retried.
     */
    private boolean ucloud_enable = false;

    /** 固件更新界面的状态，保存每种状态对应的接口处理 */
    private HashMap<Constants.FirmwareUpdateStatus, Status> mOperatingByStatus = new HashMap<Constants.FirmwareUpdateStatus, Status>();

    /** 服务器返回的固件下载状态 */
    int mStatus;
    /** 发送下载状态的Timer */
    private Timer mContinueSendTimer;

    /**
     * 设置的列表
     */
    ArrayList<RouterActionData> settingActions;

    ToolsBoxContract.ToolsBoxView mView;

    /**
     * Wires presenter and view to each other; every result below reaches the screen through this
     * view reference.
     */
    public ToolsBoxPresent(ToolsBoxContract.ToolsBoxView mView) {
        this.mView = mView;
        mView.setPresenter(this);
    }


    /**
     * Nothing is loaded or polled on start; the tile lists are built only when the view calls the
     * getters.
     */
    @Override
    public void start() {

    }

    /**
     * Pausing cancels nothing, so update-info and status-poll tasks already on their timers still
     * fire.
     */
    @Override
    public void pause() {

    }


    /**
     * Builds six RouterActionData rows by index from three parallel lists, so the activity, icon
     * and title at the same position describe one row.
     */
    @Override
    public ArrayList<RouterActionData> getExpandSettingData() {
        List<Class> activities = Arrays.asList(WifiAcclerateActivity.class,
                GuestNetActivity.class, WifiTimeSwitchActivity.class,
                SignalStrengthActivity.class, SafeActivity.class,
                FarAwakeActivity.class);
        ArrayList<Class> models = new ArrayList<Class>(activities);

        List<Integer> actionIconsArray = Arrays.asList(
                R.mipmap.toolbox_icon_wifi_accelerate,
                R.mipmap.toolbox_icon_guest_net,
                R.mipmap.toolbox_icon_wifi_sched,
                R.mipmap.toolbox_icon_signal_change,
                R.mipmap.toolbox_icon_safe_check,
                R.mipmap.toolbox_icon_remote_awake);
        ArrayList<Integer> actionIcons = new ArrayList<Integer>(actionIconsArray);

        // The tools_box_expand_setting_titles array needs at least six entries in the same order;
        // a shorter array makes actions.get(i) throw.
        List<String> actionsArray = Arrays.asList(TenApplication.getApplication().getResources().getStringArray(R.array.tools_box_expand_setting_titles));
        ArrayList<String> actions = new ArrayList<>(actionsArray);

        ArrayList<RouterActionData> data = new ArrayList<>();

        // The icon list sets the row count; titles beyond six are ignored.
        for (int i = 0, size = actionIcons.size(); i < size; i++) {
            RouterActionData routerActionData = new RouterActionData();
            routerActionData.actionLogo = actionIcons.get(i);
            routerActionData.actionName = actions.get(i);
            routerActionData.nextActivity = models.get(i);
            data.add(routerActionData);
        }
        return data;
    }

    /**
     * On success the view shows the reboot dialog with 60, against 120 for a reset; errors go to
     * the view's ErrorHandle.
     */
    @Override
    public void rebootRouter() {
        mRequestService.requestSysReBoot(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                LogUtil.e("reboot", "success");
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
        mRequestService.requestSysReset(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Before the reset dialog, the saved login is cleared in the login preferences:
                // remember is turned off and the entry keyed by the router serial number is
                // blanked.
                SharedPreferences.Editor editor = mContext.getSharedPreferences("login",
                        Context.MODE_PRIVATE).edit();
                editor.putBoolean("remember", false);
                editor.putString(mApp.getBasicInfo().sn,"");
                // apply writes asynchronously, so the dialog does not wait for the disk write.
                editor.apply();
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
            public void onSuccess(BaseResult baseResult) {
                // The result is cast to Protocal0324Parser and cached for getUpdateInfo to show
                // later.
                updateInfo = (Protocal0324Parser) baseResult;
                LogUtil.e("hascClickUpadte", hasClickUpdate + "");
                if (hasClickUpdate) {
                    hasClickUpdate = false;
                    LogUtil.e("hascClickUpadte", hasClickUpdate + "");
                }
                // State 0 is sent on success; errors 8, 4097 and 4098 send state 8 instead.
                mView.showUpdateState(0);

            }

            @Override
            public void onFailure(int error) {
                LogUtil.e("updateINfo", error + "");
                // The retry reuses this same listener object, so a retried success or failure
                // lands in these same callbacks.
                ICompletionListener listener = this;
                // Errors 19 and 20 are retried after TIME while time is below RETRY_TIME: the
                // first failure (time 0) schedules a retry that raises time to 1, and after the
                // eighth retry time is 8 and retries stop.
                if ((error == 19 || error == 20) && time < RETRY_TIME) {
                    if (updateTimer == null) {
                        updateTimer = new Timer();
                    }

                    // Only one retry is pending at a time: a task still scheduled is cancelled
                    // before the new one is created.
                    if (updateTask != null) {
                        updateTask.cancel();
                        updateTask = null;
                    }

                    updateTask = new TimerTask() {
                        @Override
                        public void run() {
                            // Runs on the Timer's own background thread, so the retry is sent from
                            // that thread rather than the caller's.
                            mRequestService.getUpdateInfo(listener);
                            time++;
                        }
                    };
                    updateTimer.schedule(updateTask, TIME);
                }
                // Error 6 shows the server-busy toast only for a check the user started, and
                // clears that flag.
                if (error == 6) {
                    if (hasClickUpdate) {
                        hasClickUpdate = false;
                        CustomToast.ShowCustomToast(R.string.error_server_busy_tip);
                    }
                }
                // These errors leave no usable update info: the cache is dropped and the view gets
                // state 8.
                if (error == 8 || error == 4097 ||
                        error == 4098) {
                    if (hasClickUpdate) {
                        hasClickUpdate = false;
                    }
                    mView.showUpdateState(8);
                    updateInfo = null;
                }
                // Every failure, retried or not, is also passed to the view's ErrorHandle.
                mView.ErrorHandle(error);

            }
        });

    }

    /**
     * 获取路由器升级信息
     */
    @Override
    public void getUpdateInfo() {
        // Marks the check as user-started before any request, so a later error 6 can show its
        // toast.
        hasClickUpdate = true;
        // Reads the field once into a local, so the null check and the dialog use the same object
        // even if a callback replaces the field in between.
        Protocal0324Parser updateInfo = this.updateInfo;
        if (updateInfo == null) {
            // With nothing cached, the common_latest_version toast is shown and a fresh fetch is
            // started; the dialog appears only on a later call, once updateInfo is set.
            CustomToast.ShowCustomToast(R.string.common_latest_version);
            requestRouterUpdateInfo();
        } else {
            hasClickUpdate = false;
            mView.showRouterUpdateDialog(updateInfo);
        }
    }

    @Override
    public void download() {
        // Count and the cloud retry budget are cleared and the four state handlers are registered
        // before the first status query. setUpdateStatusDisplay looks up a handler for each reply.
        Count = 0;
        // ucloud_enable is not reset here, so after one successful setCloudEnable, later downloads
        // still retry errors that have no case of their own.
        ucloud_count = 25;
        // 准备、等待、下载、升级四个状态，定义四个状态处理的类，并添加到列表中
        mOperatingByStatus.put(Constants.FirmwareUpdateStatus.PREPARING, new PreparingStatus());
        mOperatingByStatus.put(Constants.FirmwareUpdateStatus.WAITING, new WaitingStatus());
        mOperatingByStatus.put(Constants.FirmwareUpdateStatus.DOWNLOADING, new DownloadingStatus());
        mOperatingByStatus.put(Constants.FirmwareUpdateStatus.UPGRADE_STARTED, new UpgradeStartedStatus());
        // 获取下载进度
        queryUpdateStatus();
    }

    /**
     * 获取路由器设置第一项的列表
     */
    @Override
    public ArrayList<MyGridView.MyGridPlugin> getrouterSettingOneItemData() {
        ArrayList<MyGridView.MyGridPlugin> gridDatas = new ArrayList<>();

        // Each marker is either an Activity class to open or the string restart; positions line up
        // with the icons, the titles and the support codes below.
        ArrayList<Object> clickType = new ArrayList<>(Arrays.asList(InternetBaseInfoActivity.class, WifiSettingsActivity.class, "restart"));

        ArrayList<Integer> actionIcons = new ArrayList<>(Arrays.asList(
                R.mipmap.toolbox_icon_internet_info,
                R.mipmap.toolbox_icon_wifi_setting,
                R.mipmap.toolbox_icon_reboot));
        Resources resources = TenApplication.getApplication().getResources();
        ArrayList<String> actions = new ArrayList<>(Arrays.asList(
                resources.getString(R.string.router_toolbox_netinfo),
                resources.getString(R.string.router_toolbox_wifi_android),
                resources.getString(R.string.router_toolbox_reboot)));

        ArrayList<Integer> actionSurport = new ArrayList<>();
        for (int i = 0, size = actionIcons.size(); i < size; i++) {
            MyGridView.MyGridPlugin plugin = new MyGridView.MyGridPlugin();
            plugin.id = actionIcons.get(i);
            plugin.title = actions.get(i);
            // Each listener captures its own entry, so every tile keeps its action after the loop
            // moves on.
            Object object = clickType.get(i);
            plugin.listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (object instanceof Class<?>) {
                        mView.toNextActivity((Class<?>) object);
                    } else {
                        // A string marker other than restart does nothing when tapped.
                        if (object.equals("restart")) {
                            mView.showRestartDownTip();
                        }
                    }
                }
            };
            gridDatas.add(plugin);
        }

        // Support codes in title order: 601 for the first tile, 501 for the second, 103 for
        // reboot; checkRouterActionIsSurport drops each tile whose code the router lacks.
        actionSurport.add(601);
        actionSurport.add(501);
        actionSurport.add(103);

        gridDatas = checkRouterActionIsSurport(actions, gridDatas, actionSurport);

        return gridDatas;
    }

    /**
     * 获取路由器设置的更多列表
     */
    @Override
    public ArrayList<MyGridView.MyGridPlugin> getrouterSettingMoreItemData() {
        ArrayList<MyGridView.MyGridPlugin> gridDatas = new ArrayList<>();

        // Base order of the nine tiles; the string markers update, reset and restart are handled
        // in the click listener instead of opening an activity.
        List<Object> clickType = Arrays.asList(InternetBaseInfoActivity.class, WifiSettingsActivity.class, "restart", InternetSettingsActivity.class,
                AdminPasswordActivity.class, BlackListActivity.class,
                "update", LedActivity.class, "reset");
        ArrayList<Object> models = new ArrayList<>(clickType);

        List<Integer> actionIconsArray = Arrays.asList(
                R.mipmap.toolbox_icon_internet_info,
                R.mipmap.toolbox_icon_wifi_setting,
                R.mipmap.toolbox_icon_reboot,
                R.mipmap.toolbox_icon_internet_set,
                R.mipmap.toolbox_icon_manager_password,
                R.mipmap.toolbox_icon_blacklist,
                R.mipmap.toolbox_icon_soft_update,
                R.mipmap.toolbox_icon_led,
                R.mipmap.toolbox_icon_reset);
        ArrayList<Integer> actionIcons = new ArrayList<>(actionIconsArray);

        // The tools_box_router_setting_titles array must list the nine base titles in this order,
        // because support codes are matched to titles by index.
        List<String> actionsArray = Arrays.asList(TenApplication.getApplication().getResources().getStringArray(R.array.tools_box_router_setting_titles));
        ArrayList<String> actions = new ArrayList<>(actionsArray);

        // One support code per base tile, in the same order; tiles appended later without a code
        // here (operation mode, IPv6) are not checked against any code.
        List<Integer> actionSurportArray = Arrays.asList(601, 501, 103, 600, 401, 905, 324, 700, 102);
        ArrayList<Integer> actionSurport = new ArrayList<>(actionSurportArray);

        boolean is4G03 = Utils.is4G03V4(mApp.getBasicInfo().model);

        // Operation mode is offered when work_mode is zero or more and the model is not one
        // matched by Utils.is4G03V4.
        boolean isOpreate = mApp.getBasicInfo().work_mode >= 0 && !is4G03 ? true : false;

        // work_mode 1 is treated as cable-only: it adds the mobile internet tile and drops the
        // tile at index 3 in the loop below.
        boolean isCableOnly = mApp.getBasicInfo().work_mode == 1 ? true : false;

        // Appended at the end; later insertions at index 4 leave it behind all base tiles.
        if (isOpreate) {
            models.add(OperationMode4GActivity.class);
            actionIcons.add(R.mipmap.toolbox_icon_operate_mode);
            actions.add(TenApplication.getApplication().getResources().getString(R.string.router_toolbox_operate_mode));
        }

        // Each insertion below goes to index 4 in all four lists at once, which keeps icon, title,
        // marker and support code aligned, and each one pushes the earlier ones right. With LTE
        // and cable-only, positions 4 to 6 end up as mobile data (109), SIM PIN (111) and mobile
        // internet (113), followed by the admin password tile.
        if (TenApplication.getApplication().workLteWan() || is4G03) {
            LogUtil.d(TAG, "使用4G上网");
            if (isCableOnly) {
                models.add(4, MobileInternetActivity.class);
                actionIcons.add(4, R.mipmap.toolbox_icon_internet_set);
                actions.add(4, TenApplication.getApplication().getResources().getString(R.string.router_toolbox_mobile_internet));
                actionSurport.add(4, 113);
            }
            models.add(4, SimPinActivity.class);
            actionIcons.add(4, R.mipmap.toolbox_icon_sim_pin);
            actions.add(4, TenApplication.getApplication().getResources().getString(R.string.router_toolbox_sim_pin));
            actionSurport.add(4, 111);

            models.add(4, MobileDataActivity.class);
            actionIcons.add(4, R.mipmap.toolbox_icon_mobile_data);
            actions.add(4, TenApplication.getApplication().getResources().getString(R.string.router_toolbox_mobile_data));
            actionSurport.add(4, 109);
        } else {
            // Without LTE, only cable-only mode adds the mobile internet tile at index 4.
            if (isCableOnly) {
                models.add(4, MobileInternetActivity.class);
                actionIcons.add(4, R.mipmap.toolbox_icon_internet_set);
                actions.add(4, TenApplication.getApplication().getResources().getString(R.string.router_toolbox_mobile_internet));
                actionSurport.add(4, 113);
            }
        }

        // IPv6 is appended only when command 2329 is alive, so it needs no support code of its
        // own.
        if (Utils.IsModleCmdAlive(2329)) {
            models.add(IPv6Activity.class);
            actionIcons.add(R.mipmap.toolbox_icon_ipv6);
            actions.add(TenApplication.getApplication().getResources().getString(R.string.mesh_ipv6_title));
        }

        settingActions = new ArrayList<>();
        for (int i = 0, size = actionIcons.size(); i < size; i++) {
            // Index 3 always holds InternetSettingsActivity, because insertions happen at 4 and
            // appends at the end; cable-only mode therefore leaves out the internet settings tile.
            if (i == 3) {
                if (isCableOnly) {
                    continue;
                }
            }
            final Object object = models.get(i);
            if (isCableOnly) {
                if (object instanceof InternetSettingsActivity) {
                    continue;
                }
            }
            MyGridView.MyGridPlugin plugin = new MyGridView.MyGridPlugin();
            plugin.id = actionIcons.get(i);
            plugin.title = actions.get(i);

            // The lambda dispatches on the captured marker: a class opens that activity, update
            // runs getUpdateInfo, and reset and restart show their tips on the view.
            plugin.listener = view -> {
                if (object instanceof Class<?>) {
                    mView.toNextActivity((Class<?>) object);
                } else {
                    if (object.equals("reset")) {
                        mView.showResetDownTip();
                    } else if (object.equals("update")) {
                        getUpdateInfo();
                    } else if (object.equals("restart")) {
                        mView.showRestartDownTip();
                    }
                }
            };
            gridDatas.add(plugin);
        }
        // Filtering compares titles, so a tile skipped above is simply not found when its code is
        // checked.
        gridDatas = checkRouterActionIsSurport(actions, gridDatas, actionSurport);

        return gridDatas;

    }

    /**
     * 获取智能应用列表
     */
    @Override
    public ArrayList<MyGridView.MyGridPlugin> getIntelligenteApplicationData() {
        ArrayList<MyGridView.MyGridPlugin> gridDatas = new ArrayList<>();

        // Seven tiles, each opening an activity; the order matches the icons, the titles and the
        // support codes added after the loop.
        ArrayList<Class<?>> clickType = new ArrayList<>(Arrays.asList(WifiAcclerateActivity.class, GuestNetActivity.class,
                WifiTimeSwitchActivity.class, SignalStrengthActivity.class, SafeActivity.class,
                FarAwakeActivity.class, SystemMaintanceActivity.class));
        ArrayList<Integer> actionIcons = new ArrayList<>(Arrays.asList(
                R.mipmap.toolbox_icon_wifi_accelerate,
                R.mipmap.toolbox_icon_guest_net,
                R.mipmap.toolbox_icon_wifi_sched,
                R.mipmap.toolbox_icon_signal_change,
                R.mipmap.toolbox_icon_safe_check,
                R.mipmap.toolbox_icon_remote_awake,
                R.mipmap.ic_sys_reboot_icon));
        Resources resources = TenApplication.getApplication().getResources();
        ArrayList<String> actions = new ArrayList<>(Arrays.asList(
                resources.getString(R.string.router_toolbox_wifi_acclerate),
                resources.getString(R.string.router_toolbox_guest),
                resources.getString(R.string.router_toolbox_wifi_scheduled),
                resources.getString(R.string.router_toolbox_wifi_signal),
                resources.getString(R.string.router_toolbox_safe_check),
                resources.getString(R.string.router_toolbox_remote_wake),
                resources.getString(R.string.router_toolbox_system_maintenance_title)));
        ArrayList<Integer> actionSurport = new ArrayList<>();

        for (int i = 0, size = actionIcons.size(); i < size; i++) {
            MyGridView.MyGridPlugin plugin = new MyGridView.MyGridPlugin();
            plugin.id = actionIcons.get(i);
            plugin.title = actions.get(i);
            Object object = clickType.get(i);
            plugin.listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (object instanceof Class<?>) {
                        mView.toNextActivity((Class<?>) object);
                    }
                }
            };
            gridDatas.add(plugin);
        }
        // Support codes by position: 504 acceleration, 502 guest, 702 schedule, 506 signal, 1300
        // safe check, 705 remote wake, 107 system maintenance.
        actionSurport.add(504);
        actionSurport.add(502);
        actionSurport.add(702);
        actionSurport.add(506);
        actionSurport.add(1300);
        actionSurport.add(705);
        actionSurport.add(107);

        gridDatas = checkRouterActionIsSurport(actions, gridDatas, actionSurport);

        return gridDatas;

    }

    /**
     * Description: 清理版本信息
     */
    @Override
    public void clearUpdateInfo() {
        // Dropping the cache makes the next getUpdateInfo fetch again rather than reuse an old
        // result.
        if (updateInfo != null) {
            updateInfo = null;
        }
    }

    /**
     * 获取下载进度
     */
    private void queryUpdateStatus() {
        // This listener is handed on to the handlers and to continueRequest, so every later poll
        // reuses it and the whole polling loop runs through this one object.
        mRequestService.getUpdateStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                if (!mStopRequest) {
                    // The status number is stored in mStatus before setUpdateStatusDisplay, which
                    // reads that field to choose the handler.
                    Protocal0001Parser status = (Protocal0001Parser) baseResult;
                    mStatus = status.status;
                    setUpdateStatusDisplay(status, this);
                }
            }

            @Override
            public void onFailure(int error) {
                // ErrorHandle runs for each failure before the stop flag is checked.
                mView.ErrorHandle(error);
                if (!mStopRequest) {
                    // Error 19 is retried after 1 s up to 24 times; the 25th such failure in this
                    // download closes the dialog with the upgrade-failed toast.
                    if (error == 19) {
                        Count++;
                        if (Count >= 25) {
                            mView.dismissDownLoadDialog();
                            CustomToast.ShowCustomToast(R.string.common_upgrade_failed);
                        } else {
                            continueRequest(this);
                        }
                    } else {
                        // Every error other than 19 reaches parseUpdateError.
                        parseUpdateError(error, this);
                    }
                }
            }
        });
    }

    /**
     * Maps a status-poll error to its outcome; only case 15 and the default branch can keep
     * polling.
     */
    private void parseUpdateError(int error, ICompletionListener listener) {
        switch (error) {
            // Errors 6, 7 and 22 end the download with the generic upgrade-failed toast.
            case 6:
            case 7:
            case 22:
                mView.dismissDownLoadDialog();
                CustomToast.ShowCustomToast(R.string.common_upgrade_failed);
                break;
            // Error 9 ends it with the not-enough-memory toast.
            case 9:
                mView.dismissDownLoadDialog();
                CustomToast.ShowCustomToast(R.string.router_upgrade_no_enough_mem_tip);
                break;
            // Error 15 tries to turn on the cloud service and resumes polling if that works.
            case 15:
                enableUcloud(listener);
                break;
            // Errors 4097 and 4098 only close the dialog; the view's ErrorHandle has already
            // received them.
            case 4097:
            case 4098:
                mView.dismissDownLoadDialog();
                break;
            default:
                // Any other error is retried after 5 s only if the cloud was enabled and budget
                // remains; otherwise nothing more is done.
                if(ucloud_count > 0 && ucloud_enable) {
                    ucloud_count = ucloud_count - 5;
                    continueRequest(listener, 5000);
                }
                break;
        }
    }

    /**
     * listener_upgrade is the status-poll listener, passed through so polling resumes with the
     * same callbacks.
     */
    private void enableUcloud(ICompletionListener listener_upgrade) {
        mRequestService.setCloudEnable(1, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                // Success spends 5 from the budget, like the default retry path, then polls the
                // status again after 5 s.
                ucloud_enable = true;
                ucloud_count = ucloud_count - 5;
                continueRequest(listener_upgrade, 5000);
            }

            @Override
            public void onFailure(int error) {
                mView.ErrorHandle(error);
                // Error 2001 ends the download with the cloud-disabled toast; other failures stop
                // polling without closing the dialog.
                if (error == 2001) {
                    mView.dismissDownLoadDialog();
                    CustomToast.ShowCustomToast(R.string.firmware_update_ucloud_disable);
                }
            }
        });
    }

    /**
     * 设置更新状态显示
     */
    protected void setUpdateStatusDisplay(Protocal0001Parser status, ICompletionListener listener) {
        // The server status is used as an ordinal into FirmwareUpdateStatus.values(), so the
        // enum's declaration order must match the status numbers; a value outside 0 to length-1
        // gives no handler rather than an index exception.
        Status handler = mStatus >= 0 && mStatus < Constants.FirmwareUpdateStatus.values().length
                ? mOperatingByStatus.get(Constants.FirmwareUpdateStatus.values()[mStatus]) : null;
        // No handler, for example a negative status or a state with no registered class, ends
        // polling with the upgrade-failed toast.
        if (handler == null) {
            mView.dismissDownLoadDialog();
            CustomToast.ShowCustomToast(R.string.common_upgrade_failed);
            return;
        }
        handler.refreshView(status, listener);
    }

    /**
     * 继续发送请求（延时请求）
     */
    private void continueRequest(final ICompletionListener listener, int delay) {
        // A null listener schedules nothing.
        if (listener == null) {
            return;
        }

        // Both continue methods share one Timer, created on first use, so their tasks run one
        // after another on a single background thread.
        if (mContinueSendTimer == null) {
            mContinueSendTimer = new Timer();
        }

        // One-shot task: each poll reply has to schedule the next one itself.
        mContinueSendTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                mRequestService.getUpdateStatus(listener);

            }
        }, delay);
    }

    /**
     * 继续发送请求（延时请求）
     */
    private void continueRequestInfo(final ICompletionListener listener, int delay) {
        // Works like continueRequest but sends getUpdateInfo again instead of getUpdateStatus.
        if (listener == null) {
            return;
        }

        if (mContinueSendTimer == null) {
            mContinueSendTimer = new Timer();
        }

        mContinueSendTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                mRequestService.getUpdateInfo(listener);

            }
        }, delay);
    }

    /**
     * 继续发送请求（延时请求）
     */
    private void continueRequest(final ICompletionListener listener) {
        // Default delay of 1 s, used by the preparing and downloading handlers and by error-19
        // retries.
        continueRequest(listener, 1 * 1000);
    }

    /**
     * 继续发送请求（延时请求）
     */
    private void continueRequestInfo(final ICompletionListener listener) {
        // Default delay of 1 s for sending update info requests again.
        continueRequestInfo(listener, 1 * 1000);
    }

    /**
     * status的抽象类
     */
    private abstract class Status {
        /**
         * Receives the parsed reply and the polling listener; a handler keeps polling only by
         * passing that listener on to continueRequest.
         */
        public abstract void refreshView(Protocal0001Parser status, ICompletionListener listener);
    }

    private class PreparingStatus extends Status {
        @Override
        public void refreshView(Protocal0001Parser status, ICompletionListener listener) {
            LogUtil.e("preparing", "preparing");
            mView.showDownLoadDialog(mContext.getResources().getString(R.string.software_update_ready_download));
            // Shows the ready-to-download text and polls again in 1 s.
            continueRequest(listener);
        }
    }

    private class WaitingStatus extends Status {
        @Override
        public void refreshView(Protocal0001Parser status, ICompletionListener listener) {
            LogUtil.e("waiting", "waiting");
            // 显示在升级队列中的位置和预计等待时间
            mView.showDownLoadDialog(mContext.getResources().getString(R.string.firmware_update_wait_for_download, status.update_status.pos,
                    status.update_status.time));
            // The queued state polls every 2 s, half as often as preparing and downloading.
            continueRequest(listener, 2000);
        }
    }

    private class DownloadingStatus extends Status {
        @Override
        public void refreshView(Protocal0001Parser status, ICompletionListener listener) {
            LogUtil.e("download", "download");
            // The percent is recved times 100 divided by fw_size, cast to int: recved 3,000,000 of
            // fw_size 12,000,000 gives 25; the 100L keeps an int recved from overflowing in the
            // product.
            int percent = (int) ((status.update_status.recved * 100L) / status.update_status.fw_size);

            mView.showDownLoadDialogProgress(percent);
            continueRequest(listener);
        }
    }

    private class UpgradeStartedStatus extends Status {
        @Override
        public void refreshView(Protocal0001Parser status, ICompletionListener listener) {
            LogUtil.e("upgrade", "upgrade");
            // No poll is scheduled here, so polling ends once the router reports that the upgrade
            // has started.
            mView.showStartUpdateDialog();
        }
    }


    /**
     * 检测应用是否支持
     */
    private ArrayList<MyGridView.MyGridPlugin> checkRouterActionIsSurport(ArrayList<String> title, ArrayList<MyGridView.MyGridPlugin> grid, ArrayList<Integer> support) {
        // title and support are paired by index, so title needs at least support.size() entries;
        // titles beyond that are never checked.
        for (int i = 0, size = support.size(); i < size; i++) {
            LogUtil.e("----->", title.get(i) + "  " + support.get(i));
            // For an unsupported code, every tile whose title equals that entry is removed,
            // duplicates with the same text included.
            if (!Utils.IsModleCmdAlive(support.get(i))) {
                String action = title.get(i);
                Iterator<MyGridView.MyGridPlugin> iterator = grid.iterator();
                while (iterator.hasNext()) {
                    MyGridView.MyGridPlugin model = iterator.next();
                    if (action.equals(model.title)) {
                        iterator.remove();
                    }
                }
            }
        }
        // The input list is changed in place and returned.
        return grid;
    }

    /**
     * Row model for getExpandSettingData; nextActivity holds the Activity class that the row
     * opens.
     */
    public class RouterActionData {
        /**
         * 列表图标
         */
        public int actionLogo;
        /**
         * 类型名
         */
        public String actionName;

        /**
         * 下一个activity
         */
        public Object nextActivity;

    }

}
