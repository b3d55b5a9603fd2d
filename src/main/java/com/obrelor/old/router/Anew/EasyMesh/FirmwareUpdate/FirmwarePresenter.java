/*
 * Drives the mesh firmware screen through three stages: listing online nodes, checking for newer
 * firmware and running an upgrade. getNodeList gathers online non-free nodes into nodeList.
 * requestUpdateInfo turns that list into a device list, which both an HTTP query and a device
 * query (checkUpdateInfo, started 2 s later) check for updates; both merge into mUpgradeInfos and
 * mNewVerInfos. getNodeVersion or doSingleUpgrade then sends those devices to em_MultiUpgrade and
 * polls it about once a second, with curOp, lastProgress and the retry counters shared between
 * callbacks and timers. Once detachView has run, the check and poll methods stop.
 */
package com.obrelor.old.router.Anew.EasyMesh.FirmwareUpdate;

import android.text.TextUtils;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.old.router.retrofit.BaseObserver;
import com.obrelor.old.router.retrofit.BaseResponse;
import com.obrelor.old.router.retrofit.FirmwareVersion;
import com.obrelor.old.router.retrofit.RequestMger;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.FirmwareNewPlate;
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
import rx.schedulers.Schedulers;

/**
 * Presenter for the firmware view; every result reaches the UI only through mView callbacks.
 */
public class FirmwarePresenter extends BaseModel implements FirmwareConstract.IPresenter {

    private FirmwareConstract.IView mView;
    /**
     * Retries used so far by getNodeList; reset to 0 after a success or after giving up.
     */
    private int getNodeCnt;
    /**
     * Check request built once in requestUpdateInfo and reused unchanged by every checkUpdateInfo
     * retry.
     */
    UcMOlUpgrade.fw_upgrade_info_t fwUpgradeInfo;
    /**
     * Version details to show. Entries are added in the same step as the matching device in
     * mUpgradeInfos, so equal indexes refer to the same device.
     */
    private List<UcMOlUpgrade.version_info_t> mNewVerInfos;
    /**
     * Devices built from nodeList that the version check is asked about; checkUpdateInfo matches
     * device replies against it by serial number.
     */
    private List<UcMOlUpgrade.fw_mesh_device_info_t> mCheckVersionDevList;
    /**
     * Devices known to have newer firmware; getNodeVersion sends all of them and doSingleUpgrade
     * picks one by serial number.
     */
    private List<UcMOlUpgrade.fw_mesh_device_info_t> mUpgradeInfos;
    private List<String> strings = Arrays.asList("优化Cable Modem接入兼容性。", "优化Cable Modem接入兼容性。", "优化Cable Modem接入兼容性。", "优化Cable Modem接入兼容性。", "优化Cable Modem接入兼容性。");
    /**
     * Online nodes from the last getNodeList success that had any nodes, sorted by descending
     * role.
     */
    private List<Node.MxpInfo> nodeList;
    private final int FREE_NODE_TYPE = 2;
    private final int MAX_RETRY_COUNT = 3;
    private boolean isActivityPause;
    private boolean isActivityDestroy;
    /**
     * Set only when the HTTP query reports a newer version; it lets a DOWNLOAD reply without
     * download details go straight to the upgrade view instead of failing.
     */
    private boolean hasMqttUpgrade = false;
    /**
     * Op values read from the em_MultiUpgrade reply; requestDownloadInfo switches on them.
     */
    private final int DOWNLOAD = 0;
    private final int CONNECTING = 1;
    private final int OOM = 2;
    private final int UPGRADE = 3;
    private final int DOWNLOAD_FAILED = 4;
    private final int UPGRADE_SUCCESS = 5;
    private final int UPGRADE_FAILED = 6;
    private final int MAX_PROGRESS = 100;
    private final int DOWNLOAD_DELAY_TIME = 500;
    /**
     * Delay in ms before each repeated poll or check.
     */
    private final int RETRY_DELAY_TIME = 1000;
    /**
     * Delay in ms before a toast tip appears.
     */
    private final int SHOW_TIPS_DELAY_TIME = 1200;
    private final int CMD_MULTI_UPGRADE = 0x184;
    /**
     * Number of CONNECTING replies in a row that ends polling with an error.
     */
    private final int MAX_CONNECTING_RETRY_COUNT = 30;
    /**
     * Replies in a row with a bad firmware size, counted by errorRetry; a DOWNLOAD reply with a
     * positive size resets it.
     */
    private int retryCnt;
    /**
     * Highest progress shown so far, so the bar never moves back; reset to 0 when an upgrade
     * starts.
     */
    private int lastProgress;
    /**
     * Op from the latest poll reply; the delayed poll timers read it so they stop once UPGRADE is
     * reached.
     */
    private int curOp;
    private int currentConnectingRetryCount = 0;

    /**
     * Upgrade request with op 0 built by getNodeVersion or doSingleUpgrade; every poll sends it
     * again unchanged.
     */
    UcMOlUpgrade.fw_multi_upgrade_info_t upgradeInfo;
    /**
     * Version-check retries after response code 19; reset on success or when
     * delayRequestUpdateInfo gives up.
     */
    private int retryCheckCnt;

    public FirmwarePresenter(FirmwareConstract.IView mView) {
        this.mView = mView;
    }

    @Override
    public void start() {
        // Clearing the destroy flag lets later checks and polls run again after an earlier
        // detachView.
        isActivityPause = false;
        isActivityDestroy = false;
    }

    @Override
    public void requestUpdate() {
    }

    @Override
    public void pause() {
        isActivityPause = true;
    }

    @Override
    public void getNodeList() {
        // Each failure calls this method again at once, with no delay. The initial call plus
        // MAX_RETRY_COUNT retries gives up to 4 tries before the view gets null.
        mRequestService.em_GetNodeStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Node.MeshNodeList meshNodeList = ((Protocal2900Parser) result).getMeshNodeList();
                if (meshNodeList != null) {
                    List<Node.MxpInfo> mxpInfos = meshNodeList.getNodeList();
                    if (mxpInfos != null && !mxpInfos.isEmpty()) {
                        // nodeList is replaced only when the reply has nodes; with a null or empty
                        // list it keeps its earlier value, which may be null.
                        nodeList = new ArrayList<>();
                        for (int i = 0; i < mxpInfos.size(); i++) {
                            Node.MxpInfo mxpInfo = mxpInfos.get(i);
                            // Skips nodes whose role is FREE_NODE_TYPE (2) and keeps only nodes
                            // with status 1.
                            if (mxpInfo.getRole() != FREE_NODE_TYPE) {
                                if (mxpInfo.getStatus() == 1) {
                                    nodeList.add(mxpInfo);
                                }
                            }
                        }
                    }
                }
                if (nodeList != null) {
                    // The comparator returns 1 when o1 has the lower role, so higher roles come
                    // first: roles 0, 1, 1 sort as 1, 1, 0.
                    Collections.sort(nodeList, (o1, o2) -> {
                        return o1.getRole() < o2.getRole() ? 1 : -1;
                    });
                }
                getNodeCnt = 0;
                // The view gets the sorted list; requestUpdateInfo later uses the same field.
                mView.getNodeSuccess(nodeList);
            }

            @Override
            public void onFailure(int responseCode) {
                if (getNodeCnt < MAX_RETRY_COUNT) {
                    getNodeCnt++;
                    getNodeList();
                } else {
                    // After the fourth failure the counter is reset so a later call again gets
                    // full retries, and the view gets null.
                    getNodeCnt = 0;
                    mView.getNodeSuccess(null);
                }
            }
        });
    }

    /**
     * Despite its name, starts a batch upgrade of every device in mUpgradeInfos. That list must
     * already be filled by requestUpdateInfo and checkUpdateInfo.
     */
    @Override
    public void getNodeVersion() {
        lastProgress = 0;
        /* 批量升级 */
        upgradeInfo = UcMOlUpgrade.fw_multi_upgrade_info_t
                .newBuilder()
                .addAllOom(mUpgradeInfos)
                .setOp(0)
                .build();
        LogUtil.d(TAG, "批量升级 -- 开始下载镜像.....");
        // Progress -1 and time -1 show the view's starting state before the first poll reply.
        mView.showDownloadInfo(-1, -1);
        requestDownloadInfo();
    }

    /**
     * 升级单个路由器
     *
     * @param sn 待升级设备的序列号
     */
    @Override
    public void doSingleUpgrade(String sn){
        lastProgress = 0;
        /* 单独升级 */
        List<UcMOlUpgrade.fw_mesh_device_info_t> singleList = new ArrayList<>();
        // The first device whose serial number matches is used. With no match, or no earlier
        // check, the request is sent with an empty device list.
        if (mUpgradeInfos != null && !mUpgradeInfos.isEmpty()){
            for (UcMOlUpgrade.fw_mesh_device_info_t device : mUpgradeInfos) {
                if (device.getSn().equals(sn)) {
                    singleList.add(device);
                    break;
                }
            }
        }
        upgradeInfo = UcMOlUpgrade.fw_multi_upgrade_info_t
                .newBuilder()
                .addAllOom(singleList)
                .setOp(0)
                .build();
        LogUtil.d(TAG, "单独升级 -- 开始下载镜像.....");
        mView.showDownloadInfo(-1, -1);
        requestDownloadInfo();
    }

    @Override
    public void requestUpdateInfo() {
        hasMqttUpgrade = false;
        // Each call starts a new check: the device list, hasMqttUpgrade and, further down, both
        // result lists are reset.
        mCheckVersionDevList = new ArrayList<>();
        List<FirmwareNewPlate> list = new ArrayList<>();
        if (nodeList != null) {
            for (int i = 0; i < nodeList.size(); i++) {
                Node.MxpInfo mxpInfo = nodeList.get(i);
                UcMOlUpgrade.fw_mesh_device_info_t fwMeshDeviceInfoT = UcMOlUpgrade.fw_mesh_device_info_t
                        .newBuilder()
                        .setSn(mxpInfo.getSerialNum())
                        .setProduct(mxpInfo.getMode())
                        .setVersion(mxpInfo.getVersion())
                        .build();
                mCheckVersionDevList.add(fwMeshDeviceInfoT);

                // Role 1 is reported as "controller" and every other role as "agent" in the HTTP
                // request.
                FirmwareNewPlate build = new FirmwareNewPlate(mxpInfo.getSerialNum(), mxpInfo.getVersion(), mxpInfo.getMode(), mxpInfo.getEthaddrL(), "mesh", mxpInfo.getRole() == 1 ? "controller" : "agent", mxpInfo.getLocation());
                list.add(build);
            }
        }
        // With no known nodes nothing is asked and no popup or tip is shown.
        if (mCheckVersionDevList.isEmpty()) {
            return;
        }
        /* 显示检查新版本弹窗 */
        mView.showCheckingPop();

        fwUpgradeInfo = UcMOlUpgrade.fw_upgrade_info_t
                .newBuilder()
                .addAllDevice(mCheckVersionDevList)
                .build();
        // These are cleared before the HTTP call, because its callback and checkUpdateInfo both
        // add to them.
        mNewVerInfos = new ArrayList<>();
        mUpgradeInfos = new ArrayList<>();
        /* 请求新固件版本信息(域名) */
        RequestMger.getInstance().queryNewPlateVersion(list, new BaseObserver<BaseResponse<FirmwareVersion>>() {
            // Results count only if they arrive before checkUpdateInfo's reply uses them. Failure
            // is ignored, leaving only the device query.
            @Override
            public void onSuccess(BaseResponse<FirmwareVersion> data) {
                FirmwareVersion firmwareVersion = data.data;
                List<FirmwareVersion.FirmwareInfo> firmwareInfos = firmwareVersion.list;
                if (firmwareInfos != null && !firmwareInfos.isEmpty()) {
                    for (FirmwareVersion.FirmwareInfo firmwareInfo : firmwareInfos) {
                        // One description array is built per firmware entry from all its change
                        // logs and shared by every device entry made from it.
                        UcMOlUpgrade.description_info[] infos = new UcMOlUpgrade.description_info[firmwareInfo.descp.size()];
                        int langIndex = -1;
                        for (int i = 0; i < firmwareInfo.descp.size(); i++) {
                            FirmwareVersion.FirmwareInfo.DescpInfo descpInfo = firmwareInfo.descp.get(i);
                            langIndex = getLangIndex(descpInfo.language);
                            infos[i] = UcMOlUpgrade.description_info.newBuilder()
                                    .addDescription(descpInfo.change_log)
                                    .setLangtype(langIndex)
                                    .build();
                        }
                        for (UcMOlUpgrade.fw_mesh_device_info_t info : mCheckVersionDevList) {
                            // An entry counts only when is_new is set and its serial number
                            // matches a checked device.
                            if (TextUtils.equals(firmwareInfo.sn, info.getSn()) && firmwareInfo.is_new) {
                                hasMqttUpgrade = true;
                                mUpgradeInfos.add(info);
                                UcMOlUpgrade.version_info_t versionInfoT = UcMOlUpgrade.version_info_t.newBuilder()
                                        .setSn(firmwareInfo.sn)
                                        .setNewestFwVer(firmwareInfo.software_version)
                                        .setUpdateDate(firmwareInfo.updated_at)
                                        .setFwSize(0)
                                        .addAllDescInfo(Arrays.asList(infos))
                                        .build();
                                mNewVerInfos.add(versionInfoT);
                            }
                        }
                    }

                }
            }

            @Override
            public void onFailure(int code) {

            }
        });
        // The device query starts 2 s after the HTTP request, whether or not that request has
        // finished.
        Observable.timer(2000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        checkUpdateInfo();
                    }
                });
    }

    /**
     * Maps a language tag to the langtype number of a description. Unknown tags fall to the "en"
     * case and give 1. The switch throws on a null tag.
     */
    private int getLangIndex(String language) {
        int langIndex = -1;
        switch (language) {
            default:
            case "en":
                langIndex = 1;
                break;
            case "zh-Hans":
                langIndex = 0;
                break;
            case "zh-Hant":
                langIndex = 2;
                break;
            case "uk":
                langIndex = 3;
                break;
            case "ru":
                langIndex = 4;
                break;
            case "de":
                langIndex = 5;
                break;
        }
        return langIndex;
    }

    /**
     * Sets the flag that the check and poll paths test before sending requests or reporting
     * errors.
     */
    @Override
    public void detachView() {
        this.isActivityDestroy = true;
    }

    /**
     * Asks the device for new versions using fwUpgradeInfo and merges the reply with the HTTP
     * results already in mNewVerInfos.
     */
    private void checkUpdateInfo() {
        if (isActivityDestroy) {
            return;
        }
        mRequestService.getMultiVersionInfo(fwUpgradeInfo, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                retryCheckCnt = 0;
                Protocal0388Parser protocal0388Parser = (Protocal0388Parser) result;
                UcMOlUpgrade.multi_version_info_t multiVersionInfo = protocal0388Parser.getMulti_version_info_t();
                List<UcMOlUpgrade.version_info_t> infos = null;
                if (multiVersionInfo != null) {
                    infos = multiVersionInfo.getNewVerList();
                }
                // The view gets the list if either source found an update. The "latest version"
                // tip is shown only when both are empty.
                if ((infos != null && !infos.isEmpty()) || !mNewVerInfos.isEmpty()) {
                    if (infos != null) {
                        for (int i = 0; i < infos.size(); i++) {
                            UcMOlUpgrade.version_info_t versionInfoT = infos.get(i);
                            for (int j = 0; j < mCheckVersionDevList.size(); j++) {
                                UcMOlUpgrade.fw_mesh_device_info_t meshDeviceInfoT = mCheckVersionDevList.get(j);
                                if (versionInfoT.getSn().equals(meshDeviceInfoT.getSn())) {
                                    // Message equality skips a device the HTTP query already
                                    // added, so its HTTP version entry is kept and the lists stay
                                    // aligned.
                                    if (!mUpgradeInfos.contains(meshDeviceInfoT)) {
                                        mUpgradeInfos.add(meshDeviceInfoT);
                                        mNewVerInfos.add(versionInfoT);
                                    }
                                    break;
                                }
                            }
                        }
                    }

                    mView.showUpdateInfo(mNewVerInfos);
                } else {
                    mView.hideCheckingPop();
                    delayShowTip(R.string.em_upgrade_latest_version);
                }
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.e(TAG, "检测新的版本异常  responseCode=" + responseCode + "==" + retryCheckCnt);
                // Only response code 19 is retried, through delayRequestUpdateInfo. Other failures
                // report whatever the HTTP query found.
                if (responseCode == 19) {
                    delayRequestUpdateInfo();
                } else {
                    if (mNewVerInfos.isEmpty()) {
                        mView.hideCheckingPop();
                        delayShowTip(R.string.em_upgrade_latest_version);
                    } else {
                        mView.showUpdateInfo(mNewVerInfos);
                    }
                }
            }
        });
    }

    /**
     * One poll of em_MultiUpgrade. Its reply either schedules the next poll through
     * delayRequestDownload or errorRetry, or ends the loop in the view.
     */
    private void requestDownloadInfo() {
        if (isActivityDestroy) {
            return;
        }
        mRequestService.em_MultiUpgrade(upgradeInfo, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal2906Parser protocal2906Parser = (Protocal2906Parser) result;
                UcMOlUpgrade.fw_multi_upgrade_info_t multiUpgradeInfoT = protocal2906Parser.getFw_multi_upgrade_info_t();
                // A reply with no upgrade info ends polling with error 4097.
                if (null == multiUpgradeInfoT) {
                    parseUpdateError(4097, null);
                    LogUtil.e(TAG, "批量升级 数据返回异常");
                    return;
                }
                curOp = multiUpgradeInfoT.getOp();
                int durationS = multiUpgradeInfoT.getOpDuration();
                LogUtil.i(TAG, "批量升级 当前的状态 op = " + curOp);
                // Counts CONNECTING replies in a row; the 30th ends polling with error 4097, and
                // any other op resets the count.
                if (curOp == CONNECTING) {
                    currentConnectingRetryCount += 1;
                    if (currentConnectingRetryCount >= MAX_CONNECTING_RETRY_COUNT) {
                        currentConnectingRetryCount = 0;
                        parseUpdateError(4097, null);
                        return;
                    }
                } else {
                    currentConnectingRetryCount = 0;
                }
                switch (curOp) {
                    case OOM:
                        LogUtil.e(TAG, "批量升级 OOM异常");
                        parseUpdateError(9, null);
                        break;

                    case DOWNLOAD:
                        // A DOWNLOAD reply without download details counts as finished only if the
                        // HTTP query found an update; otherwise it is an error.
                        if (multiUpgradeInfoT.hasDownload()) {
                            UcMOlUpgrade.fw_download_info_t download = multiUpgradeInfoT.getDownload();
                            long totalSize = download.getFwSize();
                            if (totalSize > 0) {
                                retryCnt = 0;
                                long recoverSize = download.getRecved();
                                int remainTime = download.getSecLeft();
                                // Percent is received bytes × 100 / total, using long math:
                                // 3,500,000 of 10,000,000 gives 35.
                                int progress =  (int) ((recoverSize * MAX_PROGRESS) / totalSize);
                                LogUtil.d(TAG, "progress=" + progress);
                                // Keeps the larger of new and last progress, capped at 100. If
                                // lastProgress is 40 and the reply gives 35, the view still shows
                                // 40.
                                int currentProgress = progress > lastProgress ? progress : lastProgress;
                                currentProgress = currentProgress < MAX_PROGRESS ? currentProgress : MAX_PROGRESS;
                                LogUtil.d(TAG, "last progress=" + lastProgress);
                                LogUtil.d(TAG, "current progress=" + currentProgress);
                                LogUtil.d(TAG, "total=" + totalSize + " ;recover=" + recoverSize + " ;progress=" + progress + " ;left=" + remainTime);
                                mView.showDownloadInfo(currentProgress, remainTime);
                                lastProgress = currentProgress;
                                delayRequestDownload();
                            }else {
                                // A size of zero or less is polled again up to MAX_RETRY_COUNT
                                // times before error 4097 is reported.
                                errorRetry(4097);
                                LogUtil.e(TAG, "批量升级 固件大小异常 size=" + totalSize);
                            }
                        } else {
                            if (hasMqttUpgrade){
                                mView.showUpgrade(durationS);
                            }else {
                                parseUpdateError(4097, null);
                            }
                        }
                        break;

                    case CONNECTING:
                        delayRequestDownload();
                        break;

                    // UPGRADE schedules no further poll, and the delayed timers also skip polling
                    // once curOp holds this value.
                    case UPGRADE:
                        LogUtil.d(TAG, "批下载镜像完成，量升级 -- 准备升级....");
                        mView.showUpgrade(durationS);
                        break;

                    case DOWNLOAD_FAILED:
                        LogUtil.e(TAG, "批量升级 下载失败");
                        parseUpdateError(4097, null);
                        break;

                    case UPGRADE_SUCCESS:
                        LogUtil.e(TAG, "批量升级 升级成功");
                        // Success is passed as duration -1 to the same showUpgrade call.
                        mView.showUpgrade(-1);
                        break;

                    case UPGRADE_FAILED:
                        LogUtil.e(TAG, "批量升级 升级失败");
                        parseUpdateError(4097, null);
                        break;

                    default:
                        parseUpdateError(4097, null);
                        break;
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
     * The listener argument is ignored. After detachView no failure reaches the view.
     */
    private void parseUpdateError(int errorCode, ICompletionListener listener) {
        if (isActivityDestroy) {
            return;
        }
        mView.showUpgradeFail(errorCode);
    }

    /**
     * The toast appears 1.2 s later on the main thread; the destroy flag is not checked here.
     */
    private void delayShowTip(int resId) {
        Observable.timer(SHOW_TIPS_DELAY_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        CustomToast.ShowCustomToast(resId);
                    }
                });
    }

    private void delayRequestUpdateInfo() {
        Observable.timer(RETRY_DELAY_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Allows MAX_RETRY_COUNT retries after the first failure with code 19.
                        // After that the popup closes with the "latest version" tip, even if the
                        // HTTP query found updates.
                        if (retryCheckCnt < MAX_RETRY_COUNT) {
                            retryCheckCnt += 1;
                            checkUpdateInfo();
                        } else {
                            retryCheckCnt = 0;
                            mView.hideCheckingPop();
                            delayShowTip(R.string.em_upgrade_latest_version);
                        }
                    }
                });
    }

    /**
     * Schedules the next poll 1 s ahead on the main thread, so polls never overlap.
     */
    private void delayRequestDownload() {
        Observable.timer(RETRY_DELAY_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // curOp is read when the timer fires, so a later UPGRADE reply stops this
                        // pending poll.
                        if (curOp != UPGRADE) {
                            requestDownloadInfo();
                        }
                    }
                });
    }

    private void errorRetry(int error) {
        Observable.timer(RETRY_DELAY_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Bad-size replies in a row: the first three each cause one more poll. The
                        // fourth, when retryCnt is 3, resets the count and reports the error.
                        if (retryCnt < MAX_RETRY_COUNT) {
                            if (curOp != UPGRADE) {
                                requestDownloadInfo();
                                retryCnt += 1;
                            }
                        } else {
                            retryCnt = 0;
                            parseUpdateError(error, null);
                        }
                    }
                });
    }

}
