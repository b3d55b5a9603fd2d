/*
 * Drives the mesh firmware update screen. It loads the online mesh nodes, asks the router which of
 * them have newer firmware, then starts a batch download and polls its progress until the router
 * reports the upgrade stage. State passes through fields in a fixed order: getNodeList fills
 * nodeList, requestUpdateInfo turns it into mCheckVersionDevList and upgradeCheckInfo, a
 * successful check fills mUpgradeInfos, and getNodeVersion sends those as the batch request.
 * Retries and polls are scheduled with RxJava timers that call back on the main thread. After
 * detachView, the lifecycle flags stop further version checks, download polls and error handling.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.FirmwareUpdate;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.base.BaseModel;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0388Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2900Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2906Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlUpgrade;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class FirmwarePresenter extends BaseModel implements FirmwareConstract.IPresenter {

    private FirmwareConstract.IView mView;
    /**
     * Online, non-free nodes from the last successful node query, highest role first;
     * requestUpdateInfo reads it to build the version check.
     */
    private List<Node.MxpInfo> nodeList;
    private final int FREE_NODE_TYPE = 2;        //游离节点类型
    /**
     * Kept index-aligned with mUpgradeInfos: entry i is the new version for device i.
     */
    private List<UcMOlUpgrade.version_info_t> mNewVerInfos;
    private List<UcMOlUpgrade.fw_mesh_device_info_t> mUpgradeInfos;
    /**
     * Built once per check and resent unchanged on every retry of checkUpdateInfo.
     */
    UcMOlUpgrade.fw_upgrade_info_t upgradeCheckInfo;
    private List<UcMOlUpgrade.fw_mesh_device_info_t> mCheckVersionDevList;
    /**
     * Batch request with op 0, resent unchanged on every download poll.
     */
    UcMOlUpgrade.fw_multi_upgrade_info_t upgradeInfo;
    /**
     * Counts retries after a download reply with a bad firmware size; it is reset by any reply
     * with a valid size.
     */
    private int retryCnt;
    /**
     * Counts immediate re-requests of the node list after failures, so at most 4 requests are made
     * before giving up.
     */
    private int getNodeCnt;
    private final int MAX_RETRY_COUNT = 3;
    //下载中
    private final int DOWNLOAD = 0;
    //下载连接中
    private final int CONNECTING = 1;
    //内存不足
    private final int OOM = 2;
    //升级中....
    private final int UPGRADE = 3;
    //下载失败
    private final int DOWNLOAD_FAILED = 4;
    /**
     * Highest progress shown so far, so the bar never moves backwards between polls.
     */
    private int lastProgress;
    private final int MAX_PROGRESS = 100;
    private final int DOWNLOAD_DELAY_TIME = 500;
    private final int RETRY_DELAY_TIME = 1000;
    private final int SHOW_TIPS_DELAY_TIME = 1200;
    /**
     * Set only by pause and cleared by start; it suppresses one group of failure toasts while the
     * screen is not visible.
     */
    private boolean isActivityPause;
    private boolean isActivityDestroy;
    private final int CMD_MULTI_UPGRADE = 0x0184;  //388
    /**
     * Op from the latest download reply; the delayed polls read it so they stop once the router
     * reports UPGRADE.
     */
    private int curOp;
    /**
     * 优化Cable Modem接入兼容性
     */
    private List<String> strings = Arrays.asList("优化Cable Modem接入兼容性。", "优化Cable Modem接入兼容性。", "优化Cable Modem接入兼容性。", "优化Cable Modem接入兼容性。", "优化Cable Modem接入兼容性。");

    public FirmwarePresenter(FirmwareConstract.IView view) {
        mView = view;
    }

    @Override
    public void start() {
        isActivityPause = false;
        isActivityDestroy = false;
    }

    @Override
    public void pause() {
        isActivityPause = true;
    }

    @Override
    public void getNodeList() {
        mRequestService.em_GetNodeStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Node.MeshNodeList meshNodeList = ((Protocal2900Parser) result).getMeshNodeList();
                if (meshNodeList != null) {
                    List<Node.MxpInfo> tem = meshNodeList.getNodeList();
                    if (tem != null && !tem.isEmpty()) {
                        // The list is replaced only when the reply holds at least one node;
                        // otherwise the earlier list, or null, is passed on.
                        nodeList = new ArrayList<>();
                        for (int i = 0; i < tem.size(); i++) {
                            Node.MxpInfo node = tem.get(i);
                            // 排除游离节点，只保留在线节点
                            if (node.getRole() != FREE_NODE_TYPE && node.getStatus() == 1) {
                                nodeList.add(node);
                            }
                        }
                    }
                }
                if (nodeList != null) {
                    // The comparator orders higher roles first.
                    Collections.sort(nodeList, (o1, o2) -> o1.getRole() < o2.getRole() ? 1 : -1);
                }
                getNodeCnt = 0;
                mView.getNodeSuccess(nodeList);
            }

            @Override
            public void onFailure(int responseCode) {
                // The retry is sent at once, with no delay; after the third retry fails, the view
                // receives null.
                if (getNodeCnt < MAX_RETRY_COUNT) {
                    getNodeCnt++;
                    getNodeList();
                } else {
                    getNodeCnt = 0;
                    mView.getNodeSuccess(null);
                }
            }
        });
    }

    @Override
    public void getNodeVersion() {
        lastProgress = 0;
        // Reads mUpgradeInfos, so a check must have succeeded with at least one matching device
        // before this is called.
        upgradeInfo = UcMOlUpgrade.fw_multi_upgrade_info_t.newBuilder()
                .addAllOom(mUpgradeInfos)
                .setOp(0)
                .build();
        mView.prepareDownload();
        LogUtil.d(TAG, "批量升级 -- 开始下载镜像.....");
        // Starts the poll loop: each reply schedules the next request through delayRequestDownload
        // or errorRetry until a final state is reached.
        requestDownloadInfo();
    }

    @Override
    public void requestUpdateInfo() {
        mCheckVersionDevList = new ArrayList<>();
        if (nodeList != null) {
            for (int i = 0; i < nodeList.size(); i++) {
                Node.MxpInfo node = nodeList.get(i);
                // Serial number, mode as product, and current version are what the router needs to
                // look up a newer image for each node.
                UcMOlUpgrade.fw_mesh_device_info_t devInfo = UcMOlUpgrade.fw_mesh_device_info_t.newBuilder()
                        .setSn(node.getSerialNum())
                        .setProduct(node.getMode())
                        .setVersion(node.getVersion())
                        .build();
                mCheckVersionDevList.add(devInfo);
            }
        }
        // With no known nodes, nothing is sent and no checking popup is shown.
        if (mCheckVersionDevList.isEmpty()) {
            return;
        }
        mView.showCheckingPop();
        upgradeCheckInfo = UcMOlUpgrade.fw_upgrade_info_t.newBuilder().addAllDevice(mCheckVersionDevList).build();
        checkUpdateInfo();
    }

    @Override
    public void requestUpdate() {
    }


    @Override
    public void detachView() {
        isActivityDestroy = true;
    }

    private void checkUpdateInfo() {
        // Also ends the retry loop from delayRequestUpdateInfo once the view is gone.
        if (isActivityDestroy) return;
        mRequestService.getMultiVersionInfo(upgradeCheckInfo, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                UcMOlUpgrade.multi_version_info_t multi_version_info_t = ((Protocal0388Parser) result).getMulti_version_info_t();
                List<UcMOlUpgrade.version_info_t> newVerInfos = null;
                if (multi_version_info_t != null) {
                    newVerInfos = multi_version_info_t.getNewVerList();
                }
                // An empty or missing list of new versions counts as "no update"; the tip is shown
                // 1200 ms after the popup closes.
                if (newVerInfos == null || (newVerInfos != null && newVerInfos.isEmpty())) {
                    retryCheckCnt = 0;
                    mView.hideCheckingPop();
                    delayShowTip(R.string.em_firmware_not_found_new_version);
                } else {
                    retryCheckCnt = 0;
                    mNewVerInfos = new ArrayList<>();
                    mUpgradeInfos = new ArrayList<>();
                    // Keeps only versions whose serial number matches a checked device, taking the
                    // first match. For example, replies for A and C against checked devices A and
                    // B give one entry, A.
                    for (int i = 0; i < newVerInfos.size(); i++) {
                        UcMOlUpgrade.version_info_t newVerInfo = newVerInfos.get(i);
                        for (int j = 0; j < mCheckVersionDevList.size(); j++) {
                            UcMOlUpgrade.fw_mesh_device_info_t devInfo = mCheckVersionDevList.get(j);
                            if (newVerInfo.getSn().equals(devInfo.getSn())) {
                                mUpgradeInfos.add(devInfo);
                                mNewVerInfos.add(newVerInfo);
                                break;
                            }
                        }
                    }
                    mView.showUpdateInfo(mNewVerInfos);
                }

            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.e(TAG, "检测新的版本异常  responseCode=" + responseCode + "==" + retryCheckCnt);
                // Only response code 19 is retried, after 1000 ms, up to 3 times. Any other
                // failure ends the check at once.
                if (responseCode == 19) {
                    delayRequestUpdateInfo();
                } else {
                    mView.hideCheckingPop();
                    delayShowTip(R.string.em_firmware_not_found_new_version);
                }
            }
        });
    }

    /**
     * 获取下载信息
     */
    private void requestDownloadInfo() {
        // Checked before each poll, so a pending timer that fires after the screen is gone sends
        // nothing.
        if (isActivityDestroy) return;
        mRequestService.em_MultiUpgrade(upgradeInfo, new ICompletionListener() {

            @Override
            public void onSuccess(BaseResult result) {
                UcMOlUpgrade.fw_multi_upgrade_info_t mUpgradeInfo = ((Protocal2906Parser) result).getFw_multi_upgrade_info_t();
                if (mUpgradeInfo != null) {
                    curOp = mUpgradeInfo.getOp();
                    LogUtil.i(TAG, "批量升级 当前的状态 op = " + curOp);
                    switch (curOp) {
                        case DOWNLOAD:
                            if (mUpgradeInfo.hasDownload()) {
                                UcMOlUpgrade.fw_download_info_t download = mUpgradeInfo.getDownload();
                                long size = download.getFwSize();
                                // A zero or negative size is treated as a transient error and
                                // retried through errorRetry, not reported at once.
                                if (size > 0) {
                                    retryCnt = 0;
                                    //当前总接收字节数
                                    long recover = download.getRecved();
                                    //预估剩余时间
                                    int left = download.getSecLeft();
                                    // recover is a long, so the product does not overflow int. For
                                    // example, 3,000,000 of 12,000,000 bytes gives 100 * 3,000,000
                                    // / 12,000,000 = 25.
                                    int progress = (int) (MAX_PROGRESS * recover / size);
                                    LogUtil.d(TAG, "progress=" + progress);
                                    // Takes the larger of the new and last value, then caps it at
                                    // 100. For example, last 40 and new 35 shows 40.
                                    int current = progress > lastProgress ? progress : lastProgress;
                                    current = MAX_PROGRESS < current ? MAX_PROGRESS : current;
                                    LogUtil.d(TAG, "last progress=" + lastProgress);
                                    LogUtil.d(TAG, "current progress=" + current);
                                    LogUtil.d(TAG, "total=" + size + " ;recover=" + recover + " ;progress=" + progress + " ;left=" + left);
                                    mView.showDownloadInfo(current, left);
                                    lastProgress = current;
                                    // Schedules the next poll 500 ms later; polling repeats for as
                                    // long as the router keeps reporting DOWNLOAD or CONNECTING.
                                    delayRequestDownload();
                                } else {
                                    errorRetry(4097);
                                    LogUtil.e(TAG, "批量升级 固件大小异常 size=" + size);
                                }
                            } else {
                                parseUpdateError(4097, null);
                            }
                            break;
                        // Still connecting, so it keeps polling without touching the progress or
                        // the retry counter.
                        case CONNECTING:
                            delayRequestDownload();
                            break;
                        case OOM:
                            LogUtil.e(TAG, "批量升级 OOM异常");
                            parseUpdateError(9, null);
                            break;
                        // Final state for this screen. No further poll is scheduled here, and
                        // pending timers skip their request because curOp is now UPGRADE.
                        case UPGRADE:
                            LogUtil.d(TAG, "批下载镜像完成，量升级 -- 准备升级....");
                            mView.showUpgrade();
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
            public void onFailure(int responseCode) {
                LogUtil.e(TAG, "批量升级 获得镜像下载进度失败 onFailure =" + responseCode);
                parseUpdateError(4097, null);
            }
        });
    }

    /**
     * 升级异常
     */
    private void parseUpdateError(int errCode, ICompletionListener listener) {
        // After detachView, no toast is shown and the dialog is left alone.
        if (isActivityDestroy) return;
        switch (errCode) {
            case 6:
            case 7:
            case 22:
            case 4097:
            case 4098:
                // Only this group respects isActivityPause; the memory, cloud and default cases
                // show their toast even while paused.
                if (!isActivityPause)
                    CustomToast.ShowCustomToast(R.string.em_firmware_update_filed);
                mView.dismissDialog();
                break;
            // Code 9 is what the OOM state of the download reply maps to.
            case 9:
                CustomToast.ShowCustomToast(R.string.router_upgrade_no_enough_mem_tip);
                mView.dismissDialog();
                break;
            case 2001: //cloud error
                CustomToast.ShowCustomToast(R.string.firmware_update_ucloud_disable);
                mView.dismissDialog();
                break;
            default:
                CustomToast.ShowCustomToast(R.string.em_firmware_update_filed);
                mView.dismissDialog();
                break;
        }
    }

    /**
     * Counts delayed retries of the version check; it is reset on success and when the retries run
     * out.
     */
    private int retryCheckCnt;

    /**
     * 延时弹出提示信息
     */
    private void delayShowTip(int text) {
        // The toast is posted on the main thread after 1200 ms, so it appears after the checking
        // popup has been hidden.
        Observable.timer(SHOW_TIPS_DELAY_TIME, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        CustomToast.ShowCustomToast(text);
                    }
                });
    }

    /**
     * 延时1000ms重试检测新版本
     */
    private void delayRequestUpdateInfo() {
        Observable.timer(RETRY_DELAY_TIME, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Up to 3 retries, so at most 4 checks in all, before the no-new-version
                        // tip is shown.
                        if (retryCheckCnt < MAX_RETRY_COUNT) {
                            retryCheckCnt++;
                            checkUpdateInfo();
                        } else {
                            retryCheckCnt = 0;
                            mView.hideCheckingPop();
                            delayShowTip(R.string.em_firmware_not_found_new_version);
                        }
                    }
                });
    }

    /**
     * 延时500ms请求数据
     */
    private void delayRequestDownload() {
        Observable.timer(DOWNLOAD_DELAY_TIME, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Skips the poll if a reply that reported UPGRADE arrived while this timer
                        // was pending.
                        if (curOp != UPGRADE) {
                            requestDownloadInfo();
                        }
                    }
                });
    }

    /**
     * 失败重试
     */
    private void errorRetry(final int error) {
        Observable.timer(RETRY_DELAY_TIME, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // retryCnt is increased only when a request is actually sent. After 3
                        // retries, the stored error code is reported through parseUpdateError.
                        if (retryCnt < MAX_RETRY_COUNT) {
                            if (curOp != UPGRADE) {
                                requestDownloadInfo();
                                retryCnt++;
                            }
                        } else {
                            retryCnt = 0;
                            parseUpdateError(error, null);
                        }
                    }
                });
    }
}
