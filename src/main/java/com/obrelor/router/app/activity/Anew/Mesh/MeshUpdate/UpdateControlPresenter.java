/*
 * Drives the firmware upgrade screen for a mesh network through two flows that report to one view.
 * In the batch flow, getAllNode loads the non-free nodes sorted by role, requestUpdateInfo turns
 * them into a version-check request, checkUpdataInfo keeps the devices that have a usable new
 * version, and getUpgradeInfo then polls MultiUpgrade every 0.5 s, mapping the reply's op value to
 * progress, upgrade or error display. The older flow (requestOldUpdateInfo, then download) polls
 * getUpdateStatus on a shared Timer and hands each reply to a Status handler looked up by status
 * index. Most failures end in parseUpdateError, which shows a toast and closes the dialog, or may
 * enable the cloud service and poll again. start must run before the checks so the region flag is
 * set, and detachView sets a flag that stops further requests and cancels both timers.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshUpdate;

import com.obrelor.old.router.Anew.Mesh.MeshUpdate.UpdateContract;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.base.BaseModel;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.view.CustomToast;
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

/**
 * 软件更新首页
 */

public class UpdateControlPresenter extends BaseModel implements UpdateContract.updatePresenter{
    /**
     * View that receives every result and dialog change; set once in the constructor.
     */
    UpdateContract.updataView mView ;
    private static final int RETRY_TIME = 3;
    /**
     * Values of the op field in a batch-upgrade reply; requestDownloadInfo switches on them.
     */
    private final int DOWNLOAD = 0;
    private final int CONNECTING = 1;
    private final int OOM = 2;
    private final int UPGRADE = 3;
    private final int DOWNLOAD_FAILED = 4;
    private final int DOWNLOAD_DELAY_TIME = 500;//毫秒,轮询查询下载进度的时间间隔
    private final int RETRY_DELAY_TIME = 1000;//毫秒,
    private final int SHOW_TIPS_DELAY_TIME = 1200;//毫秒,
    /**
     * Delay before the old flow re-requests update info after code 19 or 20.
     */
    private static final long TIME =4000;		//轮询请求的时间4s
    private final int MAX_PROGRESS = 100;//最大值
    private int op = -1;//当前镜像升级的状态 0：下载中，1：连接中 2 ： OOM异常， 3： 已下载准备升级， 4： 下载失败
    /**
     * Number of extra old-flow update-info requests made so far; limited to 3 and reset to 0 when
     * the retries end in a tip.
     */
    private int time=0;
    /**
     * Consecutive getUpdateStatus failures with code 19; reset to 0 on any successful status
     * reply.
     */
    private int Count=0;
    /**
     * Budget for cloud retries: enabling the cloud takes 5 and each default-branch retry in
     * parseUpdateError takes 5 while it is above zero, so from 25 one enable leaves 20 and allows
     * four more retries (20, 15, 10, 5).
     */
    private int ucloud_count=25;
    /**
     * Counts ErrorRetry attempts; reset when a reply carries a positive firmware size or when the
     * retries run out.
     */
    private int mRetry = 0;
    /**
     * Counts delayed rechecks of version info; reset when a non-empty version list arrives or the
     * rechecks run out.
     */
    private int mReCheck = 0;
    /**
     * Timer and task used only by the old flow's code 19/20 retries of getUpdateInfo.
     */
    private Timer updateTimer;
    private TimerTask updateTask;

    //批量升级解析相关
    private List<UcMOlUpgrade.fw_mesh_device_info_t> mUpgradeInfos;//需要下载升级的对象列表
    private List<UcMOlUpgrade.fw_mesh_device_info_t> mCheckVersionDevList;//需要检查升级信息的对象列表
    UcMOlUpgrade.fw_upgrade_info_t mCheckVersionRequest;//检查新版本信息请求
    UcMOlUpgrade.fw_multi_upgrade_info_t mUpgradeInfo;//批量升级下载请求
    private List<UcMOlUpgrade.version_info_t> mNewVerInfos;//检测到的可以升级的mesh网络信息列表
    /**
     * Retry counter for getAllNode failures; reset to 0 once retries run out.
     */
    private int mGetNodeListCount = 0;

    //是否允许做特殊的升级管控
    private boolean isSpecialUpdata;

    //获取mesh的节点信息
    private List<Node.MxpInfo> nodeList;
    /**
     * Pause only suppresses the generic failure toast; destroy blocks new requests and error
     * handling.
     */
    private boolean isActivityPause = false;
    private boolean ucloud_enable = false;
    private boolean isActivityDestory;

    //老的升级方式
    private Protocal0324Parser updateInfo;
    /**
     * One Timer shared by every continueRequest call; cancelled in detachView.
     */
    private Timer mContinueSendTimer;
    /**
     * Command id checked with Utils.IsModleCmdAlive to choose between reporting failure and trying
     * the cloud path.
     */
    private  final  int CMD_MULTI_UPGRADE=388;

    private String mCountryCode;
    private String[] mCodeArry;
    /**
     * Nodes with this role value are left out of nodeList.
     */
    private final int FREE_NODE_TYPE=2;

    private final  int MAX_RETRY_COUNT=3;//最大重试次数
    /**
     * Highest progress shown so far in the batch flow, so the bar never moves backwards.
     */
    private int mLastProgress;

    //非特殊升级管控地区不提供升级的版本
    private final String SPECIAL_VER = "V1.0.0.32(7308)";

    public UpdateControlPresenter(UpdateContract.updataView view ) {
        mView = view;
    }

    public void start(){
        // Country of the default locale, compared by exact match with the list below.
        mCountryCode = Locale.getDefault().getCountry();

        //允许做特殊升级管控的国家代码数组
        if (mCodeArry == null){
            mCodeArry = new String[]{
                    "AL", "AD", "AM", "AT", "AZ",
                    "BE", "BA", "BG", "BY", "CH",
                    "CY", "CZ", "DE", "DK", "EE", "ES", "FI", "FR", "GB", "GE", "GR",
                    "HR", "HU", "IS", "IE", "IT", "KZ", "LV", "LI", "LT", "LU",
                    "MK", "MT", "MD", "MC", "ME", "NL", "NO", "PL", "PT", "RO",
                    "RU", "RS", "SM", "SK", "SI", "SE", "TR", "UA", "VA", "YK"
            };
        }
        // For example a locale country of "DE" is in the list and gives true, which lets the
        // version filter in checkUpdataInfo keep SPECIAL_VER.
        isSpecialUpdata = (Arrays.asList(mCodeArry).contains(mCountryCode));
        // Clearing both flags lets the presenter issue requests again after an earlier pause or
        // detachView.
        isActivityPause = false;
        isActivityDestory = false;
    }

    @Override
    public void pause() {
        isActivityPause = true;
    }

    private void delayShowTip(final int resid){
        // Shows the toast 1.2 s later on the main thread, after any popup has been hidden.
        Observable.timer(SHOW_TIPS_DELAY_TIME,TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        CustomToast.ShowCustomToast(resid);
                    }
                });
    }

    /** 延时1秒重新检测新版本信息 */
    private void delayRequestUpdataInfo(){
        Observable.timer(RETRY_DELAY_TIME,TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // The first check plus three rechecks makes four requests at most; after
                        // that the popup is hidden and the latest-version tip is shown.
                        if (mReCheck < MAX_RETRY_COUNT){
                            mReCheck++;
                            checkUpdataInfo();
                        }else{
                            mReCheck = 0;
                            mView.hideCheckingPop();
                            delayShowTip(R.string.common_latest_version);
                        }
                    }
                });
    }

    /** 延时0.5秒请求当前的镜像状态 */
    private void delayRequestDownload(){
        Observable.timer(DOWNLOAD_DELAY_TIME,TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Polling stops once op has reached UPGRADE.
                        if (op != UPGRADE){
                            requestDownloadInfo();
                        }
                    }
                });
    }

    /** 错误重试 延时1秒*/
    private void ErrorRetry(final int errCode){
        Observable.timer(RETRY_DELAY_TIME,TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Allows three more status requests one second apart, then reports
                        // errCode; mRetry only grows while op is not UPGRADE.
                        if (mRetry < MAX_RETRY_COUNT){
                            if (op != UPGRADE){
                                requestDownloadInfo();
                                mRetry ++;
                            }
                        }else {
                            mRetry = 0;
                            parseUpdateError(errCode,null);
                        }
                    }
                });
    }

    /** 获取节点列表，请求失败后最多重试三次*/
    @Override
    public void getAllNode() {
        // No request is sent after detachView.
        if (isActivityDestory) return;
        mRequestService.GetNodeStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Node.MeshNodeList meshNodeList = ((Protocal1700Parser) result).getMeshNodeList();
                if (meshNodeList != null) {
                    List<Node.MxpInfo> nodeListTemp = meshNodeList.getNodeList();
                    if (nodeListTemp != null && !nodeListTemp.isEmpty()) {
                        // nodeList is replaced only when the reply has nodes; otherwise the
                        // earlier list, or null, is shown.
                        nodeList = new ArrayList<>();
                        for (int i=0;i<nodeListTemp.size();i++){
                            Node.MxpInfo mxpInfo = nodeListTemp.get(i);
                            if (mxpInfo.getRole() != FREE_NODE_TYPE){
                                nodeList.add(mxpInfo);
                            }
                        }
                    }
                }
                //将节点按照角色值从大到小排序
                if (nodeList != null) {
                    // Sorts by role from highest to lowest, for example roles 3, 1, 0 in that
                    // order.
                    Collections.sort(nodeList,comparator);
                }
                mView.showAllNode(nodeList);
            }
            @Override
            public void onFailure(int responseCode) {
                // Retries immediately up to three times, then shows a null list and resets the
                // counter.
                if (mGetNodeListCount < MAX_RETRY_COUNT){
                    mGetNodeListCount ++;
                    getAllNode();
                }else {
                    mGetNodeListCount = 0;
                    mView.showAllNode(null);
                }
            }
        });
    }


    @Override
    public void requestUpdateInfo() {
        //开始检查
        mCheckVersionDevList = new ArrayList<>();
        // One device entry per node, carrying serial number, mode as product, and firmware
        // version.
        if (nodeList != null){
            for (int i=0;i<nodeList.size();i++){
                Node.MxpInfo mxpInfo = nodeList.get(i);
                UcMOlUpgrade.fw_mesh_device_info_t node =
                        UcMOlUpgrade.fw_mesh_device_info_t.newBuilder().setSn(mxpInfo.getSerialNum())
                                .setProduct(mxpInfo.getMode()).setVersion(mxpInfo.getFwversion()).build();
                mCheckVersionDevList.add(node);
            }
        }
        // With no nodes, neither the popup nor a request is issued.
        if (mCheckVersionDevList.isEmpty()) return;
        mView.showCheckingPop();
        mCheckVersionRequest = UcMOlUpgrade.fw_upgrade_info_t.newBuilder().addAllDevice(mCheckVersionDevList).build();
        checkUpdataInfo();
    }

    ///检测软件版本信息
    private void checkUpdataInfo(){
        if (isActivityDestory) return;
        mRequestService.getMultiVersionInfo(mCheckVersionRequest, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                UcMOlUpgrade.multi_version_info_t version_info_t = ((Protocal0388Parser) result).getMulti_version_info_t();
                List<UcMOlUpgrade.version_info_t> newVerList= null;
                if (version_info_t != null){
                    newVerList = version_info_t.getNewVerList();
                }
                // An empty or missing version list is handled like a failure: a delayed recheck.
                if (newVerList == null || newVerList.isEmpty()){
                    delayRequestUpdataInfo();
                }else {
                    mReCheck = 0;
                    mNewVerInfos = new ArrayList<>();
                    mUpgradeInfos = new ArrayList<>();
                    for (int i=0;i<newVerList.size();i++){
                        UcMOlUpgrade.version_info_t new_version_info = newVerList.get(i);
                        // Matches each reported version to a checked device by serial number;
                        // versions whose serial number matches no device are dropped.
                        for (int j=0;j<mCheckVersionDevList.size();j++){
                            UcMOlUpgrade.fw_mesh_device_info_t mesh_device_info = mCheckVersionDevList.get(j);
                            if (new_version_info.getSn().equals(mesh_device_info.getSn())){
                                // Outside the listed countries, a device whose newest version
                                // equals SPECIAL_VER is not offered for upgrade.
                                if (isSpecialUpdata || !new_version_info.getNewestFwVer().equalsIgnoreCase(SPECIAL_VER)){
                                    mUpgradeInfos.add(mesh_device_info);
                                    mNewVerInfos.add(new_version_info);
                                }
                                // Stops at the first device with the matching serial number.
                                break;
                            }
                        }
                    }
                    mView.hideCheckingPop();
                    // The list can be empty here if every entry was filtered out.
                    mView.showUpdateInfo(mNewVerInfos);
                }
            }
            @Override
            public void onFailure(int responseCode) {
                LogUtil.e(TAG,"检测新的版本异常  responseCode="+responseCode);
                delayRequestUpdataInfo();
            }
        });
    }

    @Override
    public void getUpgradeInfo() {
        mLastProgress = 0;
        // Built once from the last check's device list with op 0, and the same request is reused
        // for every progress poll.
        mUpgradeInfo = UcMOlUpgrade.fw_multi_upgrade_info_t.newBuilder().addAllOom(mUpgradeInfos).setOp(0).build();
        mView.preparDownload(mContext.getResources().getString(R.string.software_update_ready_download));
        requestDownloadInfo();
        LogUtil.i(TAG,"批量升级 -- 开始下载镜像.....");
    }

    /**获取下载进度*/
    private void requestDownloadInfo(){
        if (isActivityDestory) return;
        mRequestService.MultiUpgrade(mUpgradeInfo, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                UcMOlUpgrade.fw_multi_upgrade_info_t fw_multi_upgrade_info = ((Protocal1706Parser) result).getFw_multi_upgrade_info_t();
                if (fw_multi_upgrade_info != null){
                    // Kept in a field so delayRequestDownload and ErrorRetry can stop polling once
                    // UPGRADE is reached.
                    op = fw_multi_upgrade_info.getOp();
                    LogUtil.i(TAG,"批量升级 当前的状态 op = "+op);
                    switch (op){
                        case DOWNLOAD:
                            if (fw_multi_upgrade_info.hasDownload()){
                                UcMOlUpgrade.fw_download_info_t download_info = fw_multi_upgrade_info.getDownload();
                                int fwSize = download_info.getFwSize();
                                if (fwSize > 0){
                                    mRetry = 0;
                                    int progress;
                                    int recved = download_info.getRecved();
                                    int left = download_info.getSecLeft();
                                    // Multiplies in long to avoid int overflow; for example
                                    // 3,000,000 received of 12,000,000 gives 25.
                                    int rawProgress = (int) ((long) recved*MAX_PROGRESS/fwSize);
                                    // Clamped between the last shown value and 100; a raw 24 after
                                    // a shown 25 still displays 25.
                                    progress = rawProgress > mLastProgress ? rawProgress : mLastProgress;
                                    progress = MAX_PROGRESS < progress ? MAX_PROGRESS : progress;
                                    mView.showDownloadInfo(progress,left);
                                    mLastProgress = progress;
                                    LogUtil.i(TAG,"total="+fwSize+" ;recover="+recved+" ;progress="+rawProgress+" ;left="+left);
                                    delayRequestDownload();
                                }else {
                                    // A zero or negative size is retried through ErrorRetry and
                                    // reported as 4097 after three tries.
                                    ErrorRetry(4097);
                                    LogUtil.e(TAG,"批量升级 固件大小异常 size="+fwSize);
                                }
                            }else {
                                parseUpdateError(4097,null);
                            }
                            break;
                        case CONNECTING:
                            // While connecting, polling continues without touching mRetry.
                            delayRequestDownload();
                            break;
                        case OOM: //异常
                            LogUtil.e(TAG,"批量升级 OOM异常");
                            parseUpdateError(9,null);
                            break;
                        case UPGRADE:
                            // Terminal state: nothing schedules another poll.
                            mView.showUpgrade();
                            LogUtil.i(TAG,"批量升级 -- 下载镜像完成，准备升级....");
                            break;
                        case DOWNLOAD_FAILED:
                            LogUtil.e(TAG,"批量升级 下载失败");
                            parseUpdateError(4097,null);
                            break;
                        default:
                            parseUpdateError(4097,null);
                            break;
                    }
                }else {
                    parseUpdateError(4097,null);
                    LogUtil.e(TAG,"批量升级 数据返回异常");
                }
            }
            @Override
            public void onFailure(int responseCode) {
                LogUtil.e(TAG,"批量升级 获得镜像下载进度失败 onFailure ="+responseCode);
                parseUpdateError(4097,null);
            }
        });
    }

    /** 设备当前状态异常处理 */
    private void parseUpdateError(int responseCode,ICompletionListener listener){
        // Nothing is shown after detachView.
        if (isActivityDestory){
            return;
        }
        switch (responseCode){
            case 6:
            case 7:
            case 22:
            case 4097:
            case 4098:
                // Only this group respects pause; the other cases show their toast even while
                // paused.
                if (!isActivityPause){
                    CustomToast.ShowCustomToast(R.string.common_upgrade_failed);
                }
                mView.dismissDialog();
                break;
            case 9: //内存不足
                CustomToast.ShowCustomToast(R.string.router_upgrade_no_enough_mem_tip);
                mView.dismissDialog();
                break;
            case 15:
                // When the command is not alive, the cloud service is switched on and the old
                // status query is retried.
                if (Utils.IsModleCmdAlive(CMD_MULTI_UPGRADE)){
                    CustomToast.ShowCustomToast(R.string.common_upgrade_failed);
                    mView.dismissDialog();
                }else {
                    enableUcloud();
                }
                break;
            case 2001: //云服务未开启
                CustomToast.ShowCustomToast(R.string.firmware_update_ucloud_disable);
                mView.dismissDialog();
                break;
            default:
                // With a null listener, as in every batch-flow call, continueRequest does nothing,
                // so only old-flow errors can be retried here.
                if (Utils.IsModleCmdAlive(CMD_MULTI_UPGRADE)){
                    CustomToast.ShowCustomToast(R.string.common_upgrade_failed);
                    mView.dismissDialog();
                }else {
                    if (ucloud_count > 0 && ucloud_enable){
                        ucloud_count -= 5;
                        continueRequest(listener,5000);
                    }
                }
                break;
        }
    }

    //////////////////////////////////老版本的升级解析处理

    @Override
    public void requestOldUpdateInfo() {
        // The popup stays up until success or the last failure hides it.
        mView.showCheckingPop();
        mRequestService.getUpdateInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                updateInfo = (Protocal0324Parser) result;
                mView.hideCheckingPop();
                if (updateInfo != null){
                    mView.showOldUpdateInfo(updateInfo);
                }else {
                    mView.showOldUpdateInfo(null);
                    delayShowTip(R.string.common_latest_version);
                }
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.e(TAG,"老的升级方式 获得新版本信息异常 responseCode = "+responseCode);
                // For codes 19 and 20, time values 0, 1 and 2 each schedule one more request, so
                // up to three extra requests follow at 4 s intervals.
                if ((responseCode == 19
                        || responseCode == 20)
                        && time < 3){	//对于返回码19和20，采用轮询，最多调用3次
                    if(updateTimer == null){
                        updateTimer = new Timer();
                    }
                    // Cancels any pending retry so only one request is scheduled at a time.
                    if(updateTask != null){
                        updateTask.cancel();
                        updateTask = null;
                    }
                    // Reusing this listener routes each retry's reply back into these same
                    // callbacks.
                    ICompletionListener listener = this;
                    updateTask= new TimerTask(){
                        @Override
                        public void run() {
                            // Runs on the Timer's background thread, and time is incremented
                            // there.
                            mRequestService.getUpdateInfo(listener);
                            time++;
                        }
                    };
                    updateTimer.schedule(updateTask, TIME);
                }else{
                    // Code 6 shows the server-busy tip; any other final failure shows the
                    // latest-version tip, and both reset time.
                    if(responseCode == 6){
                        updateInfo = null;
                        mView.hideCheckingPop();
                        time = 0;
                        delayShowTip(R.string.error_server_busy_tip);
                    }else{
                        updateInfo = null;
                        mView.hideCheckingPop();
                        time = 0;
                        delayShowTip(R.string.common_latest_version);
                    }
                }
            }
        });
    }

    @Override
    public void download() {
        LogUtil.i(TAG,"老的升级方式 -- 开始下载镜像.....");
        // Registers one handler per status; calling download again replaces them under the same
        // keys.
        mOperatingByStatus.put(Constants.FirmwareUpdateStatus.PREPARING,new
                PreparingStatus());
        mOperatingByStatus.put(Constants.FirmwareUpdateStatus.WAITING,new
                WaitingStatus());
        mOperatingByStatus.put(Constants.FirmwareUpdateStatus.DOWNLOADING,new
                DownloadingStatus());
        mOperatingByStatus.put(Constants.FirmwareUpdateStatus.UPGRADE_STARTED,new
                UpgradeStartedStatus());
        queryUpdateStatus();
    }

    /** 获取当前的镜像下载状态 */
    private void queryUpdateStatus(){
        mRequestService.getUpdateStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal0001Parser updateStatus = (Protocal0001Parser) result;
                // Any successful reply resets the code 19 failure count.
                Count = 0;
                mStatus = updateStatus.status;
                // Passing this listener lets handlers poll again into the same callbacks.
                setUpdateStatusDisplay(updateStatus,this);
            }

            @Override
            public void onFailure(int responseCode) {
                mView.ErrorHandle(responseCode);
                if(responseCode == 19){
                    //延迟1秒后再次查询，最多5次
                    Count++;
                    // Counts 1 to 4 schedule a retry one second later; the fifth consecutive 19
                    // closes the dialog with a failure toast.
                    if(Count < 5){
                        continueRequest(this,1000);
                    }else{
                        Count=0;
                        mView.dismissDialog();
                        CustomToast.ShowCustomToast(R.string.common_upgrade_failed);
                    }
                }else {
                    // Non-19 failures carry this listener, so parseUpdateError's default branch
                    // can resume polling.
                    parseUpdateError(responseCode,this);
                }
            }
        });
    }

    @Override
    public void detachView() {
        // Rx timers already scheduled still fire, but the flag makes their requests return early.
        isActivityDestory = true;
        if (updateTimer != null) {
            updateTimer.cancel();
            updateTimer = null;
        }
        if (mContinueSendTimer != null) {
            mContinueSendTimer.cancel();
            mContinueSendTimer = null;
        }
    }

    protected void setUpdateStatusDisplay(Protocal0001Parser updateStatus,ICompletionListener listener){
        Constants.FirmwareUpdateStatus[] statuses = Constants.FirmwareUpdateStatus.values();
        // mStatus is used as an index into FirmwareUpdateStatus.values(); an out-of-range index or
        // a status with no registered handler ends in a 4097 failure.
        Status state = mStatus >= 0 && mStatus < statuses.length ? mOperatingByStatus.get(statuses[mStatus]) : null;
        if (state == null) {
            parseUpdateError(4097, null);
            return;
        }
        state.refreshView(updateStatus,listener);
    }

    private int mStatus;
    private HashMap<Constants.FirmwareUpdateStatus, Status> mOperatingByStatus = new HashMap<>();

    /**
     * One handler per old-flow status; each decides what to show and whether to poll again.
     */
    private abstract class Status{
        public abstract void refreshView(Protocal0001Parser updateStatus,ICompletionListener listener);
    }

    private class PreparingStatus extends Status{
        @Override
        public void refreshView(Protocal0001Parser updateStatus,ICompletionListener listener) {
            LogUtil.e(TAG,"老的升级方式    preparing");
            mView.preparDownload(mContext.getResources().getString(R.string.software_update_ready_download));
            // Polls again after 1 s.
            continueRequest(listener);
        }
    }

    private class WaitingStatus extends Status{
        @Override
        public void refreshView(Protocal0001Parser updateStatus,ICompletionListener listener) {
            LogUtil.e(TAG,"老的升级方式   waiting");
            // Shows the queue position and time from the reply, then polls again after 2 s.
            mView.preparDownload(mContext.getResources().getString(R.string.firmware_update_wait_for_download,
                    updateStatus.update_status.pos,updateStatus.update_status.time));
            continueRequest(listener,2000);
        }
    }

    private class DownloadingStatus extends Status{
        @Override
        public void refreshView(Protocal0001Parser updateStatus,ICompletionListener listener) {
            LogUtil.e(TAG,"老的升级方式   download");
            int fw_size = updateStatus.update_status.fw_size;
            if (fw_size>0){
                // Unlike the batch flow, this value is not clamped or kept from dropping;
                // 6,000,000 of 12,000,000 gives 50.
                int progress = (int) ((long) updateStatus.update_status.recved * MAX_PROGRESS / fw_size);
                int left = updateStatus.update_status.sec_left;
                mView.showDownloadInfo(progress,left);
                continueRequest(listener);
            }else{
                // A non-positive size is reported as 4097 with the listener, so a later
                // default-branch retry cannot occur here.
                parseUpdateError(4097,listener);
            }
        }
    }

    private class UpgradeStartedStatus extends Status{
        @Override
        public void refreshView(Protocal0001Parser updateStatus,ICompletionListener listener) {
            LogUtil.e(TAG,"老的升级方式  upgrade");
            // Upgrade has started; no further poll is scheduled.
            mView.showUpgrade();
            LogUtil.i(TAG,"老的升级方式 -- 下载镜像成功，准备升级....");
        }
    }

    private  void continueRequest(ICompletionListener listener){
        continueRequest(listener,1000);
    }

    private  void continueRequest(final ICompletionListener listener,int time){
        // A null listener or a destroyed presenter schedules nothing.
        if(listener == null || isActivityDestory){
            return;
        }
        if(mContinueSendTimer == null){
            mContinueSendTimer = new Timer();
        }
        // Each call adds one one-shot task to the shared Timer, and the status request is issued
        // from the Timer's thread.
        mContinueSendTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mRequestService.getUpdateStatus(listener);
            }
        }, time);
    }

    private void enableUcloud(){
        // Requests the cloud service with value 1; on success the old status query starts again.
        mRequestService.setCloudEnable(1, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Marks the cloud as enabled so parseUpdateError's default branch may retry within
                // the ucloud_count budget.
                ucloud_enable = true;
                ucloud_count = ucloud_count - 5;
                queryUpdateStatus();
            }
            @Override
            public void onFailure(int responseCode) {
                // Passing this listener means a retry scheduled by the default branch delivers its
                // getUpdateStatus reply to these callbacks.
                parseUpdateError(responseCode,this);
            }
        });
    }

    /**
     * Orders nodes by role from highest to lowest; it returns only 1 or -1, for example 1 when the
     * first role is 1 and the second is 3.
     */
    private Comparator comparator=new Comparator<Node.MxpInfo>(){
        public int compare(Node.MxpInfo arg0, Node.MxpInfo arg1) {
            return arg0.getRole() <  arg1.getRole()?1:-1;
        }
    };
}
