/*
 * Drives the Wi-Fi step of the mesh setup: it builds the new WLAN configuration, marks setup done
 * on the device, writes the WLAN settings and then asks the view to reconnect to the new network.
 * Each step runs only after the previous one succeeds: SetGuideDone, then SetWlanCfg, then a 6 s
 * wait before reconnectWiFi. compareMeshId then polls the device until its mesh id matches the
 * expected one. Failures loop back through timed retries bounded by counters, or end in
 * setWiFiError. detachView sets isActivityDestory, which stops most request methods from starting
 * new calls.
 */
package com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideWiFi;

import android.text.TextUtils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1600Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1700Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1901Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wlan;
import com.obrelor.router.network.net.socket.SocketManagerDevicesServer;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GuideWiFiPresenter extends BaseModel implements GuideWiFiContract.guideWiFiPresenter{
    private boolean isActivityPause;
    /**
     * Set by detachView and cleared by start; the methods that check it send no new request while
     * it is true.
     */
    private boolean isActivityDestory;
    GuideWiFiContract.guideWiFiView mView;
    private String mSsid,mPassword,mMeshid;
    private Wlan.WlanCfgAll wlanCfgAll;
    /**
     * initWiFiInfo resets all three counters to zero before each run.
     */
    private int mSetGuideDoneCount,mCheckWiFiCount,mCompareCount;
    /**
     * With up to 7 retries, SetGuideDone is sent at most 8 times before the view gets
     * setWiFiError.
     */
    private final int MAX_SET_GUIDE_DONE_NUM = 7;
    private final int SET_GUIDE_DONE_DELAY_TIME = 1000;
    private final int CHECK_WIFI_DELAY_TIME = 6000;
    private final int GET_MESHID_DELAY_TIME = 2000;
    private final int CHECK_CONNECT_DELAY_TIME = 2000;
    private final int WIFI_PASSWORD_DEFAULT_TYPE = 3;
    private final int CHECK_WIFI_CONNECT_MAX_COUNT = 8;
    /**
     * delayGetMeshid allows 3 more comparisons after the first one; the next miss ends in
     * setWiFiError and disconnectWiFi.
     */
    private final int COMPARE_MESH_ID_MAX_COUNT = 3;
    /**
     * Role value that marks the node whose model and firmware getMasterDev reports.
     */
    private final int  MPP = 1;
    private String   mWiFiDefaultName = "NULL";
    /**
     * Last WLAN configuration read by getWiFiInfo. It stays null until a read succeeds, and
     * whether it is null decides how initWiFiInfo builds the new settings.
     */
    private Protocal1901Parser protocal1901Parser;

    public GuideWiFiPresenter(GuideWiFiContract.guideWiFiView guideWiFiView){
        mView = guideWiFiView;
        // Both requests start as soon as the presenter is created, before start runs; the destroy
        // flag is still false at that point.
        getMasterDev();
        getIsSuit();
    }

    @Override
    public void start() {
        isActivityDestory = false;
        isActivityPause   = false;
        // Prefetches the current WLAN settings so that initWiFiInfo can keep their other fields.
        getWiFiInfo();
    }

    @Override
    public void pause() {
        isActivityPause = true;
    }

    @Override
    public void getPLDT() {
        mRequestService.getSysBaisicInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Only a pldt value of 1 sets the sign; any other value, or a failed request,
                // clears it.
                if (((Protocal0100Parser) result).pldt == 1){
                    mView.setPH_Sign(true);
                }else {
                    mView.setPH_Sign(false);
                }
            }

            @Override
            public void onFailure(int responseCode) {
                mView.setPH_Sign(false);
            }
        });
    }

    @Override
    public void initWiFiInfo(String ssid, String password,String meshId) {
        mSsid     = ssid;
        mPassword = password;
        mMeshid   = meshId;
        mSetGuideDoneCount = 0;
        mCheckWiFiCount    = 0;
        mCompareCount      = 0;
        // With a fetched config, each existing WLAN entry keeps its band and other fields and only
        // gets the new SSID and password. Otherwise two new entries, one on the 2G band and one on
        // the 5G band, are built from scratch.
        if (protocal1901Parser != null){
            wlanCfgAll = protocal1901Parser.getWlanCfgAll();
            List<Wlan.WlanCfg> wlanList = protocal1901Parser.getWlanCfgAll().getWlanList();
            // The loop indexes into the parser's list while replacing the same index in
            // wlanCfgAll, which starts as that same config, so the entry count and order match.
            // Each pass rebuilds the whole message, so fromApp and the timestamp come from the
            // last pass. An empty list leaves the fetched config unchanged.
            for (int i = 0 ; i < wlanList.size() ; i++){
                Wlan.WlanCfg wlanCfg = Wlan.WlanCfg.newBuilder().mergeFrom(wlanList.get(i))
                        .setSsid(mSsid)
                        .setPasswd(mPassword)
                        .build();
                wlanCfgAll = wlanCfgAll.toBuilder()
                        .setWlan(i,wlanCfg)
                        .setFromApp(true)
                        .setTimestamp(System.currentTimeMillis())
                        .build();
            }
        }else{
            Wlan.WlanCfg wlanCfg2 = Wlan.WlanCfg.newBuilder()
                    .setSsid(ssid)
                    .setPasswd(password)
                    .setBand(Wlan.MESH_WIFI_TYPE.MESH_WIFI_2G)
                    .build();
            Wlan.WlanCfg wlanCfg5 = Wlan.WlanCfg.newBuilder()
                    .setSsid(ssid)
                    .setPasswd(password)
                    .setBand(Wlan.MESH_WIFI_TYPE.MESH_WIFI_5G)
                    .build();
            wlanCfgAll = Wlan.WlanCfgAll.newBuilder()
                    .addWlan(wlanCfg2)
                    .addWlan(wlanCfg5)
                    .setFromApp(true)
                    .setTimestamp(System.currentTimeMillis())
                    .build();
        }
        // Starts the request chain; SetWlanCfg is sent only after SetGuideDone succeeds.
        setGuideDone();
    }

    /**
     * 设置GuideDone
     */
    private void setGuideDone(){
        if (isActivityDestory){
            return;
        }
        mRequestService.SetGuideDone(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                setWlanCfg(wlanCfgAll);
            }

            @Override
            public void onFailure(int responseCode) {
                // Each failure resets the local IP before the next attempt.
                Utils.resetLocalIP();
                retrySetGuideDone();
            }
        });
    }

    /**
     * 重试setGuideDone
     */
    private void retrySetGuideDone(){
        // Waits 1 s, then handles the result on the main thread.
        Observable.timer(SET_GUIDE_DONE_DELAY_TIME , TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                // Example: after the first failure the count goes from 0 to 1. After the eighth
                // failed send the count is already 7, so the view gets setWiFiError instead of
                // another retry.
                if (mSetGuideDoneCount < MAX_SET_GUIDE_DONE_NUM ){
                    mSetGuideDoneCount++;
                    setGuideDone();
                }else{
                    mView.setWiFiError();
                }
            }
        });
    }

    private void setWlanCfg(Wlan.WlanCfgAll wlanCfgAll){
        if (isActivityDestory){
            return;
        }
        // Unlike SetGuideDone, a failure here is not retried; it shows a message and ends the step
        // with setWiFiError.
        mRequestService.SetWlanCfg(wlanCfgAll, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                autoConnectWiFi();
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.e(TAG, "设置wifi失败 responseCode = " + responseCode);
                //4097、4098 超时
                if (4097 == responseCode || 4098 == responseCode){
                    CustomToast.ShowCustomToast(R.string.read_time_out_tip);
                }else {
                    ErrorHandle.handleErrorCode(responseCode);
                }
                mView.setWiFiError();
            }
        });
    }

    /**
     * 自动连接wifi
     */
    private void autoConnectWiFi(){
        LogUtil.i(TAG,"设置wifi成功，开始尝试重连wifi");
        PopUtil.changPopContent(false,R.string.wifi_connecting_again);
        // No observeOn is applied, so reconnectWiFi runs on the timer's scheduler rather than the
        // main thread, 6 s after the settings were written.
        Observable.timer(CHECK_WIFI_DELAY_TIME, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                mView.reconnectWiFi();
            }
        });
    }

    /**
     * 获取自由组网字段
     */
    private void getIsSuit() {
        if (isActivityDestory){
            return;
        }
        // A failed read is retried at once, with no delay or limit, until it succeeds or the
        // presenter is detached.
        mRequestService.GetIsSuilt(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                boolean isSuite = ((Protocal1600Parser)result).getIsSuit().getStatus();
                mView.showIsSuite(isSuite);
            }

            @Override
            public void onFailure(int responseCode) {
                getIsSuit();
            }
        });
    }

    /**
     * 循环检测连接wifi是否正确
     */
    @Override
    public void compareMeshId(){
        if (isActivityDestory){
            return;
        }
        LogUtil.i(TAG,"检测基本信息比对meshid。。。");
        mRequestService.getSysBaisicInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                String meshid = ((Protocal0100Parser)result).mesh_id;
                // A match needs a non-empty id equal to the one saved by initWiFiInfo. An empty or
                // different id counts as a miss and schedules another check.
                if (!TextUtils.isEmpty(meshid) && mMeshid.equals(meshid)){
                    mView.reConectedWiFi();
                }else {
                    delayGetMeshid();
                }
            }
            @Override
            public void onFailure(int responseCode) {
                // Over a non-local link the device socket is reset before the next check; over a
                // local link, a timeout resets the local IP instead.
                if (NetWorkUtils.getmLinkType() != Constants.LinkType.LOCAL_LINK){
                    SocketManagerDevicesServer.getInstance().resetSocket();
                }
                //4097、4098 超时
                if (4097 == responseCode || 4098 == responseCode){
                    if (NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK){
                        Utils.resetLocalIP();
                    }
                    CustomToast.ShowCustomToast(R.string.read_time_out_tip);
                }else {
                    ErrorHandle.handleErrorCode(responseCode);
                }
                LogUtil.i(TAG,"检测基本信息比对meshid 获取失败--"+responseCode);
                delayGetMeshid();
            }
        });
    }

    /**
     * 延时获取
     */
    @Override
    public void delayGetMeshid() {
        // Each tick is handled on the main thread 2 s later.
        Observable.timer(GET_MESHID_DELAY_TIME, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (mCompareCount < COMPARE_MESH_ID_MAX_COUNT) {
                            mCompareCount++;
                            compareMeshId();
                        }else{
                            // The counter is cleared when the checks run out, so a later poll
                            // starts again with the full 3 retries.
                            mCompareCount = 0;
                            mView.setWiFiError();
                            mView.disconnectWiFi();
                        }
                    }
                });
    }

    /**
     * 获取wifi信息
     */
    @Override
    public void getWiFiInfo() {
        // Failed reads are retried immediately while the presenter is attached. A success with a
        // null result keeps the parser cached earlier.
        mRequestService.GetWlanCfg(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal1901Parser protocal1901Parser = (Protocal1901Parser) result;
                if (protocal1901Parser != null){
                    GuideWiFiPresenter.this.protocal1901Parser = protocal1901Parser;
                }
            }

            @Override
            public void onFailure(int responseCode) {
                if (!isActivityDestory){
                    getWiFiInfo();
                }
                LogUtil.e(TAG,"responseCode" +responseCode);
            }
        });
    }

    public void getMasterDev() {
        if (isActivityDestory){
            return;
        }
        mRequestService.GetNodeStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Reports the model and firmware of the first node whose role equals MPP. An empty
                // list, no such node or a failed request reports nothing.
                List<Node.MxpInfo> nodeList = ((Protocal1700Parser) result).getMeshNodeList().getNodeList();
                if (nodeList != null && nodeList.size() > 0){
                    for (Node.MxpInfo nodeInfo : nodeList){
                        if (nodeInfo.getRole() == MPP){
                            mView.getMeshProduct(nodeInfo.getMode());
                            mView.getMeshSoftVer(nodeInfo.getFwversion());
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(int responseCode) {
            }
        });
    }

    @Override
    public void detachView() {
        // Only sets the flag. Timers already scheduled still fire, but the setGuideDone and
        // compareMeshId calls they make then return without sending a request.
        isActivityDestory = true;
    }
}
