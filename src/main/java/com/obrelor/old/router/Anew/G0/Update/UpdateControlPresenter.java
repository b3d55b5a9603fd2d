/*
 * Runs firmware updates for a router and its mesh devices by calling the request service and
 * passing results to the view. The multi-device path checks versions with requestUpdateInfo and
 * checkUpdataInfo, then downloads with getUpgradeInfo and requestDownloadInfo. That download is
 * polled on RxJava timers, and ErrorRetry retries it, until the router reports the UPGRADE stage.
 * The single-device path checks with requestOldUpdateInfo, then download starts queryUpdateStatus,
 * whose replies pick a Status object by ordinal and are polled on a java.util.Timer. Both download
 * paths report errors through parseUpdateError, and the isContinue and mStopRequest flags set by
 * start and pause decide whether delayed work still runs.
 */
package com.obrelor.old.router.Anew.G0.Update;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0001Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0324Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0388Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1700Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1706Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlUpgrade;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Every router call goes through mRequestService, and callers learn the outcome only through the
 * view methods called from the listeners.
 */
public class UpdateControlPresenter extends BaseModel implements UpdateContract.updatePresenter {

    /**
     * Stage codes read from the op field of the multi-upgrade reply, which requestDownloadInfo
     * switches on.
     */
    private final int DOWNLOAD = 0;
    private final int CONNECTING = 1;
    private final int OOM = 2;
    private final int UPGRADE = 3;
    private final int DOWNLOAD_FAILED = 4;
    /**
     * Must be an UpdateActivity at runtime, because pause casts it to check whether the screen is
     * finishing.
     */
    UpdateContract.updataView mView;
    /**
     * Built once by getUpgradeInfo with op 0 and sent unchanged on every download poll and retry.
     */
    UcMOlUpgrade.fw_multi_upgrade_info_t mUpgradeInfo;            //升级设备信息
    UcMOlUpgrade.fw_upgrade_info_t fwUpgradeInfo;                 //检测设备信息
    /**
     * Shared by all single-device status polls; created lazily in continueRequest and cancelled
     * and nulled by pause.
     */
    private Timer mContinueSendTimer;//循环状态定时器
    /**
     * Cap on the 19 or 20 retries of the single-device version check, counted in time.
     */
    private static final int RETRY_TIME = 8;//重试次数
    /**
     * Last stage from the router, or -1 when none has been seen or resetOp cleared it; UPGRADE
     * here blocks any further download request.
     */
    private int op = -1;
    /**
     * Number of version-check retries already sent; reset to 0 at the start of each
     * requestOldUpdateInfo.
     */
    private int time = 0;
    /**
     * Delay of 4000 ms between single-device version-check retries.
     */
    private static final long TIME = 4 * 1000;
    /**
     * Counts status failures with code 19; it goes back to 0 only when it reaches 10, so successes
     * in between do not clear it.
     */
    private int Count = 0;
    private TimerTask updateTask;//主动检测版本计时
    private Timer updateTimer;
    private Protocal0324Parser updateInfo;
    /**
     * Ordinal of FirmwareUpdateStatus from the latest status reply, used by setUpdateStatusDisplay
     * to pick a Status.
     */
    private int mStatus;
    /**
     * Budget for cloud fallback retries, spent in steps of 5: enabling the cloud costs 5, and each
     * later unmatched error costs 5 more.
     */
    private int ucloud_count = 25;//ucloud操作次数
    /**
     * Download retries since the last good progress reply; ErrorRetry gives up and reports once it
     * reaches 5.
     */
    private int mRetry = 0;
    /**
     * Version-check retries taken; only one retry is allowed before the check reports the latest
     * version.
     */
    private int mReCheck = 0;
    private boolean ucloud_enable = false;
    /**
     * Pending download poll and pending error retry; closeObservable cancels both so that only one
     * timed request is ever waiting.
     */
    private Subscription mDownloadSub, mErrorSub;
    /**
     * Gates every delayed toast and request, so nothing fires while the screen is paused.
     */
    private boolean isContinue = true;
    /**
     * Once true, status replies are ignored and continueRequest schedules nothing, which ends
     * single-device polling.
     */
    private boolean mStopRequest = false;//是否再次请求升级状态

    /**
     * Filled by download(); status ordinals without an entry are treated as download failure.
     */
    private HashMap<Constants.FirmwareUpdateStatus, Status> mOperatingByStatus = new HashMap<>();//更新固件信息的状态

    public UpdateControlPresenter(UpdateContract.updataView view) {
        mView = view;
    }

    @Override
    public void start() {
        // Lets delayed tips and requests run again after a pause that did not finish the activity.
        isContinue = true;
    }

    @Override
    public void pause() {
        // A pause that leaves the activity alive keeps work running; only a finishing activity
        // stops it.
        isContinue = !((UpdateActivity) mView).isFinishing();
        if (!isContinue) {
            // Stops in-flight status replies from scheduling more polls, then cancels those
            // already queued on the shared timer.
            mStopRequest = true;
            if (mContinueSendTimer != null) {
                mContinueSendTimer.cancel();
                mContinueSendTimer = null;
            }
        }
    }

    /**
     * Shows the toast after 1200 ms on the main thread, and drops it if the screen was paused
     * meanwhile.
     */
    private void delayShowTip(final int resid) {
        rx.Observable.timer(1200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (isContinue)
                    CustomToast.ShowCustomToast(resid);
            }
        });
    }

    /**
     * Waits 1000 ms before repeating the version check, and skips it if the screen is paused by
     * then.
     */
    private void delayRequestUpdataInfo() {
        rx.Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (isContinue)
                    checkUpdataInfo();
            }
        });
    }

    /**
     * Cancels both timed download subscriptions, so a poll and a retry can never fire together.
     */
    private void closeObservable() {
        if (mDownloadSub != null && !mDownloadSub.isUnsubscribed()) {
            mDownloadSub.unsubscribe();
        }
        if (mErrorSub != null && !mErrorSub.isUnsubscribed()) {
            mErrorSub.unsubscribe();
        }
    }

    /**
     * Schedules the next download poll 500 ms later on the main thread, after cancelling any
     * pending poll or retry.
     */
    private void delayRequestDownload() {
        closeObservable();
        mDownloadSub =
                rx.Observable.timer(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Rechecks the stage at fire time, since a reply may have moved op to
                        // UPGRADE during the wait.
                        if (isContinue && op != UPGRADE)
                            requestDownloadInfo();
                    }
                });
    }

    /**
     * Retries the download poll after 1000 ms, up to five times in a row, and then reports the
     * error code passed in. For example, after five failed retries mRetry is 5, so the sixth
     * failure resets the count, clears op and shows the message for that code. A good progress
     * reply sets mRetry back to 0.
     */
    private void ErrorRetry(final int error) {
        closeObservable();
        mErrorSub = rx.Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (mRetry < 5) {
                            // While paused, no request is sent and mRetry is not raised, so
                            // polling stops here until something calls requestDownloadInfo again.
                            if (isContinue && op != UPGRADE) {
                                requestDownloadInfo();
                                mRetry++;
                            }
                        } else {
                            mRetry = 0;
                            // Clears the stored stage before reporting, so the next getUpgradeInfo
                            // is not blocked by a stale op.
                            resetOp();
                            // A null listener here means parseUpdateError never schedules a status
                            // poll from this path.
                            parseUpdateError(error, null);
                        }
                    }
                });
    }


    /**
     * 获取所有node
     */
    @Override
    public void getAllNode() {
        // The view gets null on failure and must handle the missing node list itself.
        mRequestService.GetNodeStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal1700Parser info = (Protocal1700Parser) result;
                mView.showAllNode(info);
            }

            @Override
            public void onFailure(int error) {
                mView.showAllNode(null);
            }
        });
    }

    @Override
    public void resetOp() {
        op = -1;
    }

    /*****************************         检测固件升级信息           ***************************/

    /**
     * 主动检测固件信息
     *
     * @param mDevInfos 需要更新的设备列表
     */
    @Override
    public void requestUpdateInfo(List<UcMOlUpgrade.fw_mesh_device_info_t> mDevInfos) {
        // Replaces the stored device list, so a repeated delayed check sends the devices from the
        // latest call.
        mView.showCheckingPop();
        fwUpgradeInfo = UcMOlUpgrade.fw_upgrade_info_t.newBuilder().addAllDevice(mDevInfos).build();
        if (isContinue)
            checkUpdataInfo();
    }

    private void checkUpdataInfo() {
        mRequestService.getMultiVersionInfo(fwUpgradeInfo, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                UcMOlUpgrade.multi_version_info_t multi_version_info_t = ((Protocal0388Parser) result).getMulti_version_info_t();
                // A reply with no version info does nothing, and the checking popup stays up.
                if (multi_version_info_t != null) {
                    mReCheck = 0;
                    mView.hideCheckingPop();
                    List<UcMOlUpgrade.version_info_t> newVerList = multi_version_info_t.getNewVerList();
                    if (newVerList != null && !newVerList.isEmpty()) {
                        mView.showUpdateInfo(newVerList);
                    } else {
                        // An empty new-version list counts as up to date and shows the delayed
                        // tip.
                        delayShowTip(R.string.common_latest_version);
                    }
                }
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.i("-------requestUpdateInfo", "responseCode=" + responseCode);
                // One failure is retried after 1 s; a second failure in a row closes the popup and
                // reports the latest version.
                if (mReCheck < 1) {
                    mReCheck++;
                    delayRequestUpdataInfo();
                } else {
                    mReCheck = 0;
                    mView.hideCheckingPop();
                    delayShowTip(R.string.common_latest_version);
                }
            }
        });
    }

    /*********************************      mesh设备独自升级         ***************************/
    /**
     * 组装升级信息并开始请求下载
     *
     * @param mUpgradeInfos 需要更新的设备列表
     */
    @Override
    public void getUpgradeInfo(List<UcMOlUpgrade.fw_mesh_device_info_t> mUpgradeInfos) {
        mUpgradeInfo = UcMOlUpgrade.fw_multi_upgrade_info_t.newBuilder()
                .addAllOom(mUpgradeInfos)
                .setOp(0).build();
        // Puts the view in its prepare state before the first poll, which runs right away without
        // a delay.
        mView.preparDownload(mContext.getResources().getString(R.string.software_update_ready_download));
        requestDownloadInfo();
    }


    /**
     * 请求多台设备升级信息
     */
    private void requestDownloadInfo() {
        LogUtil.i("kamisama", "当前的状态 op = " + op);
        closeObservable();
        // Once the router reports the upgrade stage, no further download-status
        // requests are sent. closeObservable() runs first so a pending retry or poll timer cannot
        // fire a second request.
        if (op == UPGRADE) {
            return;
        }
        mRequestService.MultiUpgrade(mUpgradeInfo, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Each branch below either schedules exactly one further poll or retry, or shows
                // the upgrade stage and ends polling.
                UcMOlUpgrade.fw_multi_upgrade_info_t multi_upgrade_info_t = ((Protocal1706Parser) result).getFw_multi_upgrade_info_t();
                if (multi_upgrade_info_t != null) {
                    op = multi_upgrade_info_t.getOp();
                    switch (op) {
                        case DOWNLOAD:
                            if (multi_upgrade_info_t.hasDownload()) {
                                UcMOlUpgrade.fw_download_info_t download = multi_upgrade_info_t.getDownload();
                                int total = download.getFwSize();
                                // A size of 0 or below is handled as a failed download, which also
                                // avoids dividing by zero below.
                                if (total > 0) {
                                    // Real progress clears the retry count, so the five-retry
                                    // limit only covers failures in a row.
                                    mRetry = 0;
                                    int recover = download.getRecved();
                                    int left = download.getSecLeft();
                                    // Uses a long product so large firmware cannot overflow int;
                                    // for example, 3,000,000 of 12,000,000 bytes gives 300,000,000
                                    // / 12,000,000 = 25 percent.
                                    int pro = (int) (recover * 100L / total);
                                    mView.showDownloadInfo(pro, left);
                                    LogUtil.i("---------requestDownloadInfo", "total=" + total + " recover=" + recover + " left=" + left);
                                    delayRequestDownload();
                                } else {
                                    ErrorRetry(4097);
                                    LogUtil.e("kami", "固件大小异常 size=" + total);
                                }
                            } else {
                                ErrorRetry(4097);
                            }
                            break;
                        case CONNECTING:
                            LogUtil.i("--------", "CONNECTING=" + op);
                            // The router is still connecting, so keep polling at the normal 500 ms
                            // interval.
                            delayRequestDownload();
                            break;
                        case DOWNLOAD_FAILED:
                            ErrorRetry(4097);
                            LogUtil.i("--------", "download_failed=" + op);
                            break;
                        case OOM:
                            // Code 9 is what parseUpdateError shows as the not-enough-memory tip
                            // once the retries run out.
                            ErrorRetry(9);
                            break;
                        case UPGRADE:
                            LogUtil.i("--------", "UPGRADE=" + op);
                            // Cancels pending timers so no late poll or retry runs after the
                            // upgrade screen shows; op now holds UPGRADE, so later
                            // requestDownloadInfo calls return early.
                            if (mDownloadSub != null && !mDownloadSub.isUnsubscribed())
                                mDownloadSub.unsubscribe();
                            if (mErrorSub != null && !mErrorSub.isUnsubscribed())
                                mErrorSub.unsubscribe();
                            mView.showUpgrade();
                            break;
                        default:
                            // Any stage outside the five known codes is retried like a failed
                            // download.
                            ErrorRetry(4097);
                            LogUtil.i("--------", "未知的状态=" + op);
                            break;
                    }
                } else {
                    ErrorRetry(4097);
                    LogUtil.i("--------", "数据返回异常");
                }
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.i("-------requestDownloadInfo", "onFailure =" + responseCode);
                ErrorRetry(responseCode);
            }
        });
    }

    private void parseUpdateError(int error, ICompletionListener listener) {
        // Maps router error codes to a message and closes the dialog. Code 15 instead tries to
        // enable the cloud service, and unmatched codes fall back to another status poll while the
        // cloud budget lasts.
        if (error == 6 || error == 7 || error == 22) {
            CustomToast.ShowCustomToast(R.string.common_upgrade_failed);
            mView.dismissDialog();
        } else if (error == 9) {
            CustomToast.ShowCustomToast(R.string.router_upgrade_no_enough_mem_tip);
            mView.dismissDialog();
        } else if (error == 15) {
            enableUcloud();
        } else if (error == 4097 || error == 4098) {
            CustomToast.ShowCustomToast(R.string.software_update_download_failed_retry);
            mView.dismissDialog();
        } else if (error == 2001) {      //升级组件未启动
            CustomToast.ShowCustomToast(R.string.firmware_update_ucloud_disable);
            mView.dismissDialog();
        } else if (ucloud_count > 0 && ucloud_enable) {
            // With the budget at 20 after enabling, this branch can run four more times: 20, 15,
            // 10, 5, then 0 stops it.
            ucloud_count = ucloud_count - 5;
            if (!Utils.IsModleCmdAlive(0x184)) {
                // Polls again after 5 s only when a listener was given; calls from ErrorRetry and
                // setUpdateStatusDisplay pass null, so nothing is scheduled.
                continueRequest(listener, 5000);
            }
        }
    }

    /******************            单台设备开始升级           ***********************/
    @Override
    public void download() {
        // The map must be filled before the first status reply arrives, or every status would be
        // treated as failure.
        mOperatingByStatus.put(Constants.FirmwareUpdateStatus.PREPARING, new PreparingStatus());
        mOperatingByStatus.put(Constants.FirmwareUpdateStatus.WAITING, new WaitingStatus());
        mOperatingByStatus.put(Constants.FirmwareUpdateStatus.DOWNLOADING, new DownloadingStatus());
        mOperatingByStatus.put(Constants.FirmwareUpdateStatus.UPGRADE_STARTED, new UpgradeStartedStatus());
        queryUpdateStatus();
    }

    @Override
    public void requestOldUpdateInfo() {
        mView.showCheckingPop();
        time = 0;
        mRequestService.getUpdateInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The parsed reply is kept in updateInfo, and a null result is shown to the view
                // as no update.
                updateInfo = (Protocal0324Parser) result;
                mView.hideCheckingPop();
                if (updateInfo != null) {
                    mView.showOldUpdateInfo(updateInfo);
                } else {
                    mView.showOldUpdateInfo(null);
                    delayShowTip(R.string.common_latest_version);
                }
            }

            @Override
            public void onFailure(int error) {
                LogUtil.e("---------updateINfo", error + "");
                // Codes 19 and 20 are retried every 4 s on one reused timer, up to RETRY_TIME
                // times; the count goes up only when a retry actually runs.
                if ((error == 19 || error == 20) && time < RETRY_TIME) {
                    if (updateTimer == null) {
                        updateTimer = new Timer();
                    }
                    if (updateTask != null) {
                        // Cancels any retry still waiting, so at most one is queued at a time.
                        updateTask.cancel();
                        updateTask = null;
                    }
                    // Reuses this listener, so each retry's reply goes through the same retry
                    // rules.
                    final ICompletionListener listener = this;
                    updateTask = new TimerTask() {
                        public void run() {
                            mRequestService.getUpdateInfo(listener);
                            time++;
                        }
                    };
                    updateTimer.schedule(updateTask, TIME);
                } else {
                    // Any other code, or used-up retries, ends the check. 6 shows the server-busy
                    // tip, and the others are treated as no newer version.
                    updateInfo = null;
                    mView.hideCheckingPop();
                    if (error == 6) {
                        delayShowTip(R.string.error_server_busy_tip);
                    } else {
                        delayShowTip(R.string.common_latest_version);
                    }

                }
            }
        });
    }

    /**
     * 获取升级状态
     */
    private void queryUpdateStatus() {
        mRequestService.getUpdateStatus(new ICompletionListener() {
            @Override
            public void onSuccess(final BaseResult result) {
                // Replies that arrive after a finishing pause are dropped, so nothing is shown or
                // polled.
                if (!mStopRequest) {
                    Protocal0001Parser updateStatus = (Protocal0001Parser) result;
                    mStatus = updateStatus.status;
                    // Passes this listener on, so every later poll keeps using the same success
                    // and failure handling.
                    setUpdateStatusDisplay(updateStatus, this);
                }
            }

            @Override
            public void onFailure(final int responseCode) {
                // The view sees every failure code, whether or not polling goes on.
                mView.ErrorHandle(responseCode);
                if (!mStopRequest) {
                    // Only code 19 is retried, once per second on a one-shot timer; any other code
                    // ends polling here.
                    if (responseCode == 19) {
                        Count++;
                        // The tenth failure with code 19 since the last reset closes the dialog
                        // and reports upgrade failure.
                        if (Count >= 10) {
                            Count = 0;
                            mView.dismissDialog();
                            CustomToast.ShowCustomToast(R.string.common_upgrade_failed);
                        } else {
                            final ICompletionListener listener = this;
                            final Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // Each retry timer cancels itself after firing, so it serves
                                    // only that one request.
                                    timer.cancel();
                                    mRequestService.getUpdateStatus(listener);
                                }
                            }, 1000);
                        }
                    }
                }
            }
        });
    }

    protected void setUpdateStatusDisplay(Protocal0001Parser updateStatus, ICompletionListener listener) {
        Constants.FirmwareUpdateStatus[] statuses = Constants.FirmwareUpdateStatus.values();
        // Uses the status number as an enum ordinal; a negative, too-large or unmapped value gives
        // null and is reported as a download failure.
        Status state = mStatus >= 0 && mStatus < statuses.length ? mOperatingByStatus.get(statuses[mStatus]) : null;
        if (state == null) {
            parseUpdateError(4097, null);
            return;
        }
        state.refreshView(updateStatus, listener);
    }

    private class DownloadingStatus extends Status {

        @Override
        public void refreshView(Protocal0001Parser updateStatus, ICompletionListener listener) {
            LogUtil.e("-------download", "download");
            int total = updateStatus.update_status.fw_size;
            // A firmware size of 0 counts as a failed download; otherwise progress is worked out
            // as in the multi-device path, and polling repeats after 1 s.
            if (total != 0) {
                int recover = updateStatus.update_status.recved;
                int pro = (int) (recover * 100L / total);
                int left = updateStatus.update_status.sec_left;
                mView.showDownloadInfo(pro, left);
                continueRequest(listener);
            } else {
                parseUpdateError(4097, listener);
            }
        }
    }

    private class WaitingStatus extends Status {

        @Override
        public void refreshView(Protocal0001Parser updateStatus, ICompletionListener listener) {
            LogUtil.e("--------waiting", "waiting");
            // The text takes the queue position and the time from the reply, and polling slows to
            // every 2 s while waiting.
            mView.preparDownload(mContext.getResources().getString(R.string.firmware_update_wait_for_download,
                    updateStatus.update_status.pos, updateStatus.update_status.time));
            continueRequest(listener, 2000);
        }
    }

    private class PreparingStatus extends Status {

        @Override
        public void refreshView(Protocal0001Parser updateStatus, ICompletionListener listener) {
            LogUtil.e("--------preparing", "preparing");
            mView.preparDownload(mContext.getResources().getString(R.string.software_update_ready_download));
            continueRequest(listener);
        }
    }

    private class UpgradeStartedStatus extends Status {
        @Override
        public void refreshView(Protocal0001Parser updateStatus, ICompletionListener listener) {
            LogUtil.e("--------upgrade", "upgrade");
            // No further poll is scheduled, so status polling ends at this stage.
            mView.showUpgrade();
        }
    }

    /**
     * One subclass per FirmwareUpdateStatus that download() registers; each updates the view and
     * decides whether to poll again with the listener it is given.
     */
    private abstract class Status {

        public abstract void refreshView(Protocal0001Parser updateStatus, ICompletionListener listener);
    }

    /*********************************** 延时继续查询升级状态       **************************************/
    private void continueRequest(final ICompletionListener listener) {
        // Default delay of 1000 ms between status polls.
        continueRequest(listener, 1000);
    }

    /*********************************** 延时继续查询升级状态       **************************************/
    private void continueRequest(final ICompletionListener listener, int time) {
        // A null listener or a stop request means no poll; that is how error paths and finishing
        // screens end the loop.
        if (listener == null || mStopRequest) {
            return;
        }
        if (mContinueSendTimer == null) {
            mContinueSendTimer = new Timer();
        }
        // The task calls getUpdateStatus from the timer's own thread.
        mContinueSendTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mRequestService.getUpdateStatus(listener);
            }
        }, time);
    }

    private void enableUcloud() {
        // Asks the router to enable the cloud service before the update is retried.
        mRequestService.setCloudEnable(1, new ICompletionListener() {

            @Override
            public void onSuccess(final BaseResult result) {
                // Marks the cloud as enabled, which opens the fallback branch in parseUpdateError,
                // then spends 5 of the budget and restarts status polling with a new listener.
                ucloud_enable = true;
                ucloud_count = ucloud_count - 5;
                queryUpdateStatus();
            }

            @Override
            public void onFailure(final int responseCode) {
                // Sends the failure code back through the error mapping with this listener.
                parseUpdateError(responseCode, this);
            }
        });
    }

}
