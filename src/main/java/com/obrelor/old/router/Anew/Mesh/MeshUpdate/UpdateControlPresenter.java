/*
 * Drives router firmware upgrades through two flows that share one view, a request service and a
 * set of retry counters. In the mesh flow, getAllNode loads and sorts the node list.
 * requestUpdateInfo turns that list into a version query that checkUpdataInfo repeats until it
 * gets answers, keeping the matched devices. getUpgradeInfo then polls requestDownloadInfo every
 * 500 ms until op reports UPGRADE or an error. In the old flow, requestOldUpdateInfo fetches one
 * update record. download fills a status-to-handler map, and queryUpdateStatus polls through a
 * Timer, passing each reply to a Status handler. detachView sets isActivityDestory, which most
 * request steps check before sending.
 */
package com.obrelor.old.router.Anew.Mesh.MeshUpdate;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0001Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0324Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0388Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1700Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1706Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlUpgrade;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class UpdateControlPresenter extends BaseModel implements UpdateContract.updatePresenter {
    UpdateContract.updataView mView;
    /**
     * True when the locale's country is in mCodeArry; checkUpdataInfo then also offers the
     * SPECIAL_VER firmware.
     */
    private boolean isSpecialUpdata;

    public UpdateControlPresenter(UpdateContract.updataView view) {
        super();
        mView = view;
    }

    @Override
    public void start() {
        // Reads the country from the default Locale on each start, so a locale change shows up on
        // the next start; for example "DE" is in the list and "US" is not.
        mCountryCode = Locale.getDefault().getCountry();
        // The list is built only once per presenter; later starts reuse it.
        if (mCodeArry == null) {
            mCodeArry = new String[]{
                    "AL", "AD", "AM", "AT", "AZ", "BE", "BA", "BG", "BY", "CH", "CY", "CZ", "DE", "DK", "EE",
                    "ES", "FI", "FR", "GB", "GE", "GR", "HR", "HU", "IS", "IE", "IT", "KZ", "LV", "LI", "LT",
                    "LU", "MK", "MT", "MD", "MC", "ME", "NL", "NO", "PL", "PT", "RO", "RU", "RS", "SM", "SK",
                    "SI", "SE", "TR", "UA", "VA", "YK"
            };
        }
        isSpecialUpdata = Arrays.asList(mCodeArry).contains(mCountryCode);
        // Both flags are reset here, so a presenter that was detached can send requests again
        // after another start.
        isActivityPause = false;
        isActivityDestory = false;
    }

    @Override
    public void pause() {
        // Only affects parseUpdateError, where the generic failure toast is skipped while paused.
        isActivityPause = true;
    }

    private Timer updateTimer;
    private static final long TIME = 1000 * 4;
    private TimerTask updateTask;
    private Protocal0324Parser updateInfo;
    /**
     * Values of op in the multi-upgrade reply, checked in the requestDownloadInfo switch; op
     * starts at -1 until the first reply arrives.
     */
    private final int DOWNLOAD = 0, CONNECTING = 1, OOM = 2, UPGRADE = 3, DOWNLOAD_FAILED = 4;
    private final int DOWNLOAD_DELAY_TIME = 500;
    private final int RETRY_DELAY_TIME = 1000;
    private final int SHOW_TIPS_DELAY_TIME = 1200;
    private final int MAX_PROGRESS = 100;
    private final int CMD_MULTI_UPGRADE = 388;
    private final int FREE_NODE_TYPE = 2;
    private int op = -1;
    private int time = 0;
    private int Count = 0;
    /**
     * Budget for cloud retries, spent 5 at a time: enableUcloud takes it from 25 to 20, then the
     * default branch of parseUpdateError can retry four more times (20, 15, 10, 5 down to 0).
     */
    private int ucloud_count = 25;
    private int mLastProgress;
    /**
     * Separate counters for the download retry, the version re-check and the node-list retry, each
     * capped by MAX_RETRY_COUNT.
     */
    private int mRetry = 0, mReCheck = 0, mGetNodeListCount = 0;
    private boolean isActivityPause = false, isActivityDestory;
    private Timer mContinueSendTimer;
    /**
     * Set only after enableUcloud succeeds; until then the default branch of parseUpdateError
     * sends no further polls.
     */
    private boolean ucloud_enable = false;
    /**
     * Status ordinal from the last old-flow status reply, used by setUpdateStatusDisplay to pick a
     * handler.
     */
    private int mStatus;

    private void delayShowTip(final int resid) {
        // Waits 1200 ms and shows the toast on the main thread, so the tip appears after the
        // checking popup has closed.
        Observable.timer(SHOW_TIPS_DELAY_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {

                    @Override
                    public void call(Long aLong) {
                        CustomToast.ShowCustomToast(resid);
                    }
                });
    }

    private void delayRequestUpdataInfo() {
        Observable.timer(RETRY_DELAY_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {

                    @Override
                    public void call(Long aLong) {
                        // Allows three re-checks 1 s apart after the first query. With mReCheck at
                        // 0, 1 and 2 the query is resent; at 3 the counter resets and the user is
                        // told the firmware is current.
                        if (mReCheck < MAX_RETRY_COUNT) {
                            mReCheck++;
                            checkUpdataInfo();
                        } else {
                            mReCheck = 0;
                            mView.hideCheckingPop();
                            delayShowTip(R.string.device_upgrade_already_ver);
                        }
                    }
                });
    }

    private void delayRequestDownload() {
        Observable.timer(DOWNLOAD_DELAY_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Once a reply has set op to UPGRADE, the poll chain stops here.
                        if (op != UPGRADE) {
                            requestDownloadInfo();
                        }
                    }
                });
    }

    private void ErrorRetry(final int error) {
        Observable.timer(RETRY_DELAY_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // mRetry grows only when a request is actually resent. It is reset to 0 by
                        // any valid download reply, so only back-to-back bad sizes use up the
                        // three tries.
                        if (mRetry < MAX_RETRY_COUNT) {
                            if (op != UPGRADE) {
                                requestDownloadInfo();
                                mRetry++;
                            }
                        } else {
                            mRetry = 0;
                            // A null listener means the default branch of parseUpdateError cannot
                            // schedule a status poll from here.
                            parseUpdateError(error, null);
                        }
                    }
                });
    }

    //-------------------------------------have mesh nodes---------------------------------------------------------------

    private static final int MAX_RETRY_COUNT = 3;
    private String mCountryCode;
    private String[] mCodeArry;
    /**
     * Nodes whose role is not FREE_NODE_TYPE, sorted by comparator; it stays null until a reply
     * contains nodes.
     */
    private List<Node.MxpInfo> nodeList;
    /**
     * mUpgradeInfos and mNewVerInfos are built in step, so entry i of one belongs to entry i of
     * the other.
     */
    private List<UcMOlUpgrade.fw_mesh_device_info_t> mUpgradeInfos, mCheckVersionDevList;
    private List<UcMOlUpgrade.version_info_t> mNewVerInfos;
    private final String SPECIAL_VER = "V1.0.0.32(7308)";

    // Retrieves all the nodes in the network
    @Override
    public void getAllNode() {
        // No request is sent after detachView.
        if (isActivityDestory) return;
        mRequestService.GetNodeStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult data) {
                Protocal1700Parser RouterInfo = (Protocal1700Parser) data;
                Node.MeshNodeList meshNodeList = RouterInfo.getMeshNodeList();
                if (meshNodeList != null) {
                    List<Node.MxpInfo> nodes = meshNodeList.getNodeList();
                    // An empty or missing node list leaves nodeList as it was before, so the
                    // earlier list (or null) is shown.
                    if (nodes != null && !nodes.isEmpty()) {
                        nodeList = new ArrayList<>();
                        for (int i = 0; i < nodes.size(); i++) {// skip nodes of the free node type
                            Node.MxpInfo info = nodes.get(i);
                            if (info.getRole() != FREE_NODE_TYPE) {
                                nodeList.add(info);
                            }
                        }
                    }
                }
                if (nodeList != null) {
                    // Sorting by role in descending order; for roles 1 and 0, the role-1 node
                    // comes first.
                    Collections.sort(nodeList, comparator);
                }
                mView.showAllNode(nodeList);
            }

            @Override
            public void onFailure(int errorCode) {
                // Failures are retried at once, with no delay, up to three times. After that the
                // counter resets and the view gets null.
                if (mGetNodeListCount < MAX_RETRY_COUNT) {
                    mGetNodeListCount++;
                    getAllNode();
                } else {
                    mGetNodeListCount = 0;
                    mView.showAllNode(null);
                }
            }
        });
    }

    /**
     * Built once by requestUpdateInfo and resent by every re-check in checkUpdataInfo.
     */
    UcMOlUpgrade.fw_upgrade_info_t fwUpgradeInfo;

    /**
     * Retrieves version information
     */
    @Override
    public void requestUpdateInfo() {
        // One device entry per node, with the node's serial number, mode as product, and firmware
        // version.
        mCheckVersionDevList = new ArrayList<>();
        if (nodeList != null) {
            for (int i = 0; i < nodeList.size(); i++) {
                Node.MxpInfo info = nodeList.get(i);
                UcMOlUpgrade.fw_mesh_device_info_t device = UcMOlUpgrade.fw_mesh_device_info_t
                        .newBuilder()
                        .setSn(info.getSerialNum())
                        .setProduct(info.getMode())
                        .setVersion(info.getFwversion())
                        .build();
                mCheckVersionDevList.add(device);
            }
        }
        // With no nodes, nothing is queried and no checking popup is shown.
        if (mCheckVersionDevList.isEmpty())
            return;
        mView.showCheckingPop();
        // Must be set before checkUpdataInfo runs, since every re-check sends this same request.
        fwUpgradeInfo = UcMOlUpgrade.fw_upgrade_info_t
                .newBuilder()
                .addAllDevice(mCheckVersionDevList)
                .build();
        checkUpdataInfo();
    }

    private void checkUpdataInfo() {
        if (isActivityDestory)
            return;
        mRequestService.getMultiVersionInfo(fwUpgradeInfo, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult data) {
                List<UcMOlUpgrade.version_info_t> newVerLists = null;
                UcMOlUpgrade.multi_version_info_t multi_version =
                        ((Protocal0388Parser) data).getMulti_version_info_t();
                if (multi_version != null)
                    newVerLists = multi_version.getNewVerList();
                // A reply without versions counts the same as a failure and goes into the delayed
                // re-check.
                if (newVerLists == null || newVerLists.isEmpty()) {
                    delayRequestUpdataInfo();
                    return;
                }
                // A good reply clears the re-check count, so a later check starts again with three
                // tries.
                mReCheck = 0;
                mNewVerInfos = new ArrayList<>();
                mUpgradeInfos = new ArrayList<>();
                for (int j = 0; j < newVerLists.size(); j++) {// 有新的固件版本
                    UcMOlUpgrade.version_info_t newVer = newVerLists.get(j);
                    // Matches a reply entry to the queried device with the same serial number; the
                    // break ends the search at the first match.
                    for (int i = 0; i < mCheckVersionDevList.size(); i++) {
                        UcMOlUpgrade.fw_mesh_device_info_t info = mCheckVersionDevList.get(i);
                        if (newVer.getSn().equals(info.getSn())) {// 序列号相同
                            if (isSpecialUpdata || !newVer.getNewestFwVer().equalsIgnoreCase(SPECIAL_VER)) {// special region, or not the V1.0.0.32(7308) firmware
                                mUpgradeInfos.add(info);
                                mNewVerInfos.add(newVer);
                            }
                            break;
                        }
                    }
                }
                mView.hideCheckingPop();
                // The list can be empty if every device was filtered out above.
                mView.showUpdateInfo(mNewVerInfos);
            }

            @Override
            public void onFailure(int errorCode) {
                LogUtil.e(TAG, "检测新的版本异常  responseCode=" + errorCode);
                delayRequestUpdataInfo();
            }
        });
    }

    // 升级
    UcMOlUpgrade.fw_multi_upgrade_info_t mUpgradeInfo;

    @Override
    public void getUpgradeInfo() {
        // Resets the progress floor so a new run can start again from 0.
        mLastProgress = 0;
        // Starts the download with op 0, the same value as DOWNLOAD, for the devices kept by the
        // last version check; checkUpdataInfo must have filled mUpgradeInfos first.
        mUpgradeInfo = UcMOlUpgrade.fw_multi_upgrade_info_t
                .newBuilder()
                .addAllOom(mUpgradeInfos)
                .setOp(0)
                .build();
        mView.preparDownload(mContext.getResources().getString(R.string.toolbox_upgrade_preparing_download));
        requestDownloadInfo();
        LogUtil.i(TAG, "批量升级 -- 开始下载镜像.....");
    }


    private void requestDownloadInfo() {
        if (isActivityDestory)
            return;
        mRequestService.MultiUpgrade(mUpgradeInfo, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult data) {
                UcMOlUpgrade.fw_multi_upgrade_info_t multi_upgrade_info =
                        ((Protocal1706Parser) data).getFw_multi_upgrade_info_t();
                if (multi_upgrade_info != null) {
                    // Stored in a field so that delayed polls and ErrorRetry can see when UPGRADE
                    // has been reached.
                    op = multi_upgrade_info.getOp();
                    LogUtil.i(TAG, "批量升级 当前的状态 op = " + op);
                    switch (op) {
                        case DOWNLOAD:
                            // A DOWNLOAD reply without download details fails at once, with no
                            // retry.
                            if (!multi_upgrade_info.hasDownload()) {
                                parseUpdateError(4097, null);
                                return;
                            }
                            UcMOlUpgrade.fw_download_info_t fw_download_info = multi_upgrade_info.getDownload();
                            int fw_size = fw_download_info.getFwSize();
                            // A size of zero or less would make the progress division below
                            // invalid, so it goes to the delayed retry instead.
                            if (fw_size <= 0) {
                                ErrorRetry(4097);
                                LogUtil.e(TAG, "批量升级 固件大小异常 size=" + fw_size);
                                return;
                            }
                            mRetry = 0;
                            int recved = fw_download_info.getRecved();
                            int left = fw_download_info.getSecLeft();
                            // The long cast keeps recved*100 from overflowing an int. For example,
                            // recved 30,000,000 gives 3,000,000,000; with fw_size 60,000,000, p is
                            // 50.
                            int p = (int) ((long) recved * MAX_PROGRESS / fw_size);
                            // Progress never goes down and is capped at 100: with mLastProgress at
                            // 50, a reply worth 48 still shows 50, and one worth 120 shows 100.
                            int progress = p > mLastProgress ? p : mLastProgress;
                            progress = MAX_PROGRESS < progress ? MAX_PROGRESS : progress;
                            mView.showDownloadInfo(progress, left);
                            mLastProgress = progress;
                            LogUtil.i(TAG, "total=" + fw_size + " ;recover=" + recved + " ;progress="
                                    + p + " ;left=" + left);
                            delayRequestDownload();
                            break;
                        case CONNECTING:
                            // While the device is connecting, polling continues without updating
                            // the progress.
                            delayRequestDownload();
                            break;
                        case OOM:
                            LogUtil.e(TAG, "批量升级 OOM异常");
                            parseUpdateError(9, null);
                            break;
                        case UPGRADE:
                            // No further poll is scheduled, so the mesh download loop ends here.
                            mView.showUpgrade();
                            LogUtil.i(TAG, "批量升级 -- 下载镜像完成，准备升级....");
                            break;
                        case DOWNLOAD_FAILED:
                            LogUtil.e(TAG, "批量升级 下载失败");
                            parseUpdateError(4097, null);
                            break;
                        default:
                            parseUpdateError(4097, null);
                            break;
                    }
                } else {
                    parseUpdateError(4097, null);
                    LogUtil.e(TAG, "批量升级 数据返回异常");
                }
            }

            @Override
            public void onFailure(int errorCode) {
                // A failed request ends the mesh flow at once, with no retry.
                LogUtil.e(TAG, "批量升级 获得镜像下载进度失败 onFailure =" + errorCode);
                parseUpdateError(4097, null);
            }
        });
    }

    private void parseUpdateError(int responseCode, final ICompletionListener listener) {
        // After detachView, no toasts are shown and the dialog is left alone.
        if (isActivityDestory)
            return;
        switch (responseCode) {
            case 6:
            case 7:
            case 22:
            case 4097:
            case 4098:
                // These codes all get the generic failure toast, which is skipped while paused;
                // the dialog is dismissed either way.
                if (!isActivityPause) {
                    CustomToast.ShowCustomToast(R.string.device_upgrade_faild);
                }
                mView.dismissDialog();
                break;
            case 9:
                CustomToast.ShowCustomToast(R.string.router_upgrade_no_enough_mem_tip);
                mView.dismissDialog();
                break;
            case 15:
                // Code 15 fails when Utils.IsModleCmdAlive reports command 388; otherwise the
                // cloud setting is turned on and the status query starts again.
                if (Utils.IsModleCmdAlive(CMD_MULTI_UPGRADE)) {
                    CustomToast.ShowCustomToast(R.string.device_upgrade_faild);
                    mView.dismissDialog();
                } else {
                    enableUcloud();
                }
                break;
            case 2001:
                CustomToast.ShowCustomToast(R.string.firmware_update_ucloud_disable);
                mView.dismissDialog();
                break;
            default:
                // For other codes, when command 388 is not reported alive, polling continues at 5
                // s only while cloud is on and budget remains; with a null listener
                // continueRequest does nothing.
                if (Utils.IsModleCmdAlive(CMD_MULTI_UPGRADE)) {
                    CustomToast.ShowCustomToast(R.string.device_upgrade_faild);
                    mView.dismissDialog();
                } else {
                    if (ucloud_count > 0 && ucloud_enable) {
                        ucloud_count -= 5;
                        continueRequest(listener, 5000);
                    }
                }
                break;
        }
    }

    private Comparator comparator = new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {
            Node.MxpInfo s1 = (Node.MxpInfo) o1;
            Node.MxpInfo s2 = (Node.MxpInfo) o2;
            // Puts the higher role first: when o1 has the lower role, the result is 1 and o1 sorts
            // after o2.
            return s1.getRole() < s2.getRole() ? 1 : -1;
        }
    };

    //-------------------------------------have not mesh nodes---------------------------------------------------------------

    //老的升级方式
    @Override
    public void requestOldUpdateInfo() {
        mView.showCheckingPop();
        mRequestService.getUpdateInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult data) {
                updateInfo = (Protocal0324Parser) data;
                mView.hideCheckingPop();
                if (updateInfo != null) {
                    mView.showOldUpdateInfo(updateInfo);
                } else {
                    mView.showOldUpdateInfo(null);
                    delayShowTip(R.string.device_upgrade_already_ver);
                }
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.e(TAG, "老的升级方式 获得新版本信息异常 responseCode = " + responseCode);
                // Codes 19 and 20 are retried 4 s apart. time goes up after each resend, so
                // failures seen at 0, 1 and 2 are retried, and the one seen at 3 gives up.
                if (responseCode == 19 || responseCode == 20) {
                    if (time < 3) {
                        if (updateTimer == null) {
                            updateTimer = new Timer();
                        }
                        // Cancels any pending task so that only one retry is queued on the shared
                        // timer.
                        if (updateTask != null) {
                            updateTask.cancel();
                            updateTask = null;
                        }
                        // The retry reuses this listener, so its reply comes back to these same
                        // handlers.
                        final ICompletionListener listener = this;
                        updateTask = new TimerTask() {
                            @Override
                            public void run() {
                                mRequestService.getUpdateInfo(listener);
                                time++;
                            }
                        };
                        updateTimer.schedule(updateTask, TIME);
                    } else {
                        updateInfo = null;
                        mView.hideCheckingPop();
                        time = 0;
                        delayShowTip(R.string.device_upgrade_already_ver);
                    }
                } else if (responseCode == 6) {
                    updateInfo = null;
                    mView.hideCheckingPop();
                    time = 0;
                    delayShowTip(R.string.common_server_error);
                } else {
                    updateInfo = null;
                    mView.hideCheckingPop();
                    time = 0;
                    delayShowTip(R.string.device_upgrade_already_ver);
                }
            }
        });
    }


    private class PreparingStatus extends Status {

        @Override
        public void refreshView(Protocal0001Parser protocal0001Parser, ICompletionListener listener) {
            LogUtil.e(TAG, "老的升级方式    preparing");
            // Shows the preparing text and polls again after 1 s.
            mView.preparDownload(mContext.getResources().getString(R.string.toolbox_upgrade_preparing_download));
            continueRequest(listener);
        }
    }

    private class WaitingStatus extends Status {

        @Override
        public void refreshView(Protocal0001Parser protocal0001Parser, ICompletionListener listener) {
            LogUtil.e(TAG, "老的升级方式   waiting");
            // Shows the queue position and wait time from the reply, then polls less often, every
            // 2 s.
            mView.preparDownload(Utils.getStringWithArabicNumbers(
                    mContext, R.string.toolbox_download_wait,
                    protocal0001Parser.update_status.pos, protocal0001Parser.update_status.time));
            continueRequest(listener, 2000);
        }
    }

    private class DownloadingStatus extends Status {
        @Override
        public void refreshView(Protocal0001Parser protocal0001Parser, ICompletionListener listener) {
            LogUtil.e(TAG, "老的升级方式   download");
            int fw_siz = protocal0001Parser.update_status.fw_size;
            // A size of zero or less is reported as code 4097 instead of dividing by it.
            if (fw_siz > 0) {
                int progress = (int) ((long) protocal0001Parser.update_status.recved * 100 / fw_siz);
                int sec_left = protocal0001Parser.update_status.sec_left;
                mView.showDownloadInfo(progress, sec_left);
                continueRequest(listener);
            } else {
                parseUpdateError(4097, listener);
            }
        }
    }

    private class UpgradeStartedStatus extends Status {

        @Override
        public void refreshView(Protocal0001Parser protocal0001Parser, ICompletionListener listener) {
            LogUtil.e(TAG, "老的升级方式  upgrade");
            // No poll is scheduled, so the old-flow polling loop ends here.
            mView.showUpgrade();
            LogUtil.i(TAG, "老的升级方式 -- 下载镜像成功，准备升级....");
        }
    }

    /**
     * Maps a status reported by the device to its handler. Statuses with no entry are treated as
     * errors by setUpdateStatusDisplay.
     */
    private HashMap<Constants.FirmwareUpdateStatus, Status> mOperatingByStatus = new HashMap<>();

    @Override
    public void download() {
        LogUtil.i(TAG, "老的升级方式 -- 开始下载镜像.....");
        // The map must be filled before the first query; otherwise every lookup returns null and
        // fails with code 4097.
        mOperatingByStatus.put(Constants.FirmwareUpdateStatus.PREPARING, new PreparingStatus());
        mOperatingByStatus.put(Constants.FirmwareUpdateStatus.WAITING, new WaitingStatus());
        mOperatingByStatus.put(Constants.FirmwareUpdateStatus.DOWNLOADING, new DownloadingStatus());
        mOperatingByStatus.put(Constants.FirmwareUpdateStatus.UPGRADE_STARTED, new UpgradeStartedStatus());
        queryUpdateStatus();
    }


    private void queryUpdateStatus() {
        // The same listener instance goes to continueRequest, so each scheduled poll sends its
        // reply back here.
        mRequestService.getUpdateStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult data) {
                Protocal0001Parser protocal0001Parser = (Protocal0001Parser) data;
                // A good reply clears Count, so only consecutive code-19 failures are counted.
                Count = 0;
                mStatus = protocal0001Parser.status;
                setUpdateStatusDisplay(protocal0001Parser, this);
            }

            @Override
            public void onFailure(int errorCode) {
                mView.ErrorHandle(errorCode);
                // Code 19 is retried 1 s apart: Count values 1 to 4 poll again, and the fifth
                // consecutive failure dismisses the dialog.
                if (errorCode == 19) {
                    Count++;
                    if (Count >= 5) {
                        Count = 0;
                        mView.dismissDialog();
                        CustomToast.ShowCustomToast(R.string.device_upgrade_faild);
                    } else {
                        continueRequest(this);
                    }
                } else {
                    parseUpdateError(errorCode, this);
                }
            }
        });
    }


    protected void setUpdateStatusDisplay(Protocal0001Parser protocal0001Parser, ICompletionListener listener) {
        Constants.FirmwareUpdateStatus[] statuses = Constants.FirmwareUpdateStatus.values();
        // mStatus is used as an ordinal into FirmwareUpdateStatus.values(). A negative or
        // too-large value, or a status with no handler, gives null and error 4097.
        Status state = mStatus >= 0 && mStatus < statuses.length ? mOperatingByStatus.get(statuses[mStatus]) : null;
        if (state == null) {
            parseUpdateError(4097, null);
            return;
        }
        state.refreshView(protocal0001Parser, listener);
    }

    private void continueRequest(ICompletionListener listener) {
        continueRequest(listener, 1000);
    }

    private void continueRequest(final ICompletionListener listener, int delay) {
        // Nothing is scheduled without a listener or after detachView.
        if (listener == null || isActivityDestory)
            return;
        // One shared Timer is created on first use, and each call adds a one-shot task to it. The
        // request is sent from the Timer's thread, and its reply goes to the given listener.
        if (mContinueSendTimer == null)
            mContinueSendTimer = new Timer();
        mContinueSendTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mRequestService.getUpdateStatus(listener);
            }
        }, delay);
    }

    private void enableUcloud() {
        mRequestService.setCloudEnable(1, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult data) {
                // Turns on the default-branch retries in parseUpdateError, spends the first 5 of
                // the budget, and restarts the status query with a new listener.
                ucloud_enable = true;
                ucloud_count -= 5;
                queryUpdateStatus();
            }

            @Override
            public void onFailure(int errorCode) {
                // Errors go back to parseUpdateError along with this listener.
                parseUpdateError(errorCode, this);
            }
        });
    }

    @Override
    public void detachView() {
        // Steps that check this flag stop sending requests. Timers that are already scheduled are
        // cancelled here.
        isActivityDestory = true;
        // Cancelling a Timer drops its pending tasks; the fields are cleared so a later start
        // creates fresh timers when needed.
        if (updateTimer != null) {
            updateTimer.cancel();
            updateTimer = null;
        }
        if (mContinueSendTimer != null) {
            mContinueSendTimer.cancel();
            mContinueSendTimer = null;
        }
    }

    /**
     * One handler per old-flow status. Each handler updates the view and decides whether to
     * schedule the next poll through the listener.
     */
    private abstract class Status {
        public abstract void refreshView(Protocal0001Parser protocal0001Parser, ICompletionListener listener);
    }
}
