/*
 * Drives a polling device-details screen for one client device, known by its MAC, band access type
 * and mesh serial number. Starting fetches WAN state, which decides whether an account lookup
 * joins the fetch. Several router requests then run together through combineLatest, and one
 * combine step pushes host, blacklist, user-group, family-group, speed-limit and node data to the
 * view. Each combined emission schedules another WAN fetch five seconds later while polling is on,
 * so start and pause toggle a WAN-then-combine loop. Fields such as devId, node and bssid carry
 * state between cycles and into the notify toggle calls.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.DeviceInfo;

import android.text.TextUtils;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EMUtils;
import com.obrelor.router.app.activity.Anew.base.BaseModel;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.body.Protocal0318Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0601Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0905Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0907Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1000Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2202Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2204Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2345Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2900Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMRubNet;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class DeviceInfoPresenter extends BaseModel implements DeviceInfoContract.IPresent{
    /**
     * Package-visible so the request listeners in this package can report to the view directly.
     */
    DeviceInfoContract.IView mView;
    private String mac;
    private int access_type;
    private String sn;
    /**
     * Id of this device in the user group, looked up by MAC each cycle and then used to find its
     * family rule. It stays -1 until first found and keeps its last value when a later lookup
     * misses.
     */
    private int devId = -1;
    /**
     * BSSID sent with the notify toggles; it is replaced once node data arrives, so a toggle
     * before the first successful cycle sends this initial value.
     */
    private String bssid = "00.00.00.00.00.00";
    private String account;
    private Node.MxpInfo node;
    /**
     * Polling flag: start sets it, pause clears it, and a finished cycle schedules the next one
     * only while it is set.
     */
    private boolean isContiune;
    /**
     * Recomputed only on the account-aware path; the other path passes its current value to the
     * view unchanged.
     */
    private boolean isMasterAccount = false;
    /**
     * Handle to the pending five-second timer, kept so pause can cancel it.
     */
    private Subscription mDelaySub;


    public DeviceInfoPresenter( DeviceInfoContract.IView view, String mac, int access_type,String sn) {
        this.mView = view;
        this.mac = mac;
        this.access_type = access_type;
        this.sn = sn;
    }

    @Override
    public void start() {
        // Set before the first fetch so that fetch's completion schedules the follow-up poll.
        isContiune = true;
        // getWanInfo starts the poll loop, while getStatus is a one-off read that polling never
        // repeats.
        getWanInfo();
        getStatus();
    }

    @Override
    public void pause() {
        // A timer already scheduled is cancelled; a cycle already in flight still finishes.
        isContiune = false;
        if (mDelaySub != null)
            mDelaySub.unsubscribe();
    }

    @Override
    public void modifyAlias(String name, boolean isHand) {

    }

    @Override
    public void getAllData(UcMWan.proto_wan_staus wanState) {

        LogUtil.d(TAG,"sta :"+wanState.getSta()+"netLink :"+NetWorkUtils.getmLinkType());
        //是否需要获取绑定账号的信息
        if (wanState.getSta()==3&& Utils.IsModleCmdAlive(318)&& NetWorkUtils.getmLinkType().equals(Constants.LinkType.CLOUD_DIRECT_LINK)
                ||NetWorkUtils.getmLinkType().equals(Constants.LinkType.LOCAL_LINK)&&Utils.isLoginCloudAccount()){
            LogUtil.d(TAG,"请求设备信息+绑定账号信息");
            // combineLatest waits for each of the seven sources to emit at least once before
            // running the lambda; any source that errors sends the whole fetch to onError instead.
            Observable obs = Observable.combineLatest(getHostList(), getBlackNum(), getLimit(mac),getFamilyGroup(),getUserGroup(),getRouterInfo(),getMasterAccount(), (hostList, blackNum, limit,familyGroup,userGroup,routerInfo,masterAccount) -> {
                ArrayList<OlHostDev> olHostDevArray = hostList.olHostDevArray;
                String mMasterAccount = masterAccount.account;
                account = mApp.getUsername();
                // Master status is a prefix test: with master account "user01" and username
                // "user", startsWith gives true; if either value is empty the result is false.
                if (!TextUtils.isEmpty(mMasterAccount)&&!TextUtils.isEmpty(account)){
                    if (mMasterAccount.startsWith(account)){
                        isMasterAccount = true;
                    }else {
                        isMasterAccount = false;
                    }
                }else {
                    isMasterAccount = false;
                }
                // Notify state comes from the host list's string form containing "notify_enable",
                // not from a field.
                mView.showConcernNotify(hostList.toString().contains("notify_enable"),true,isMasterAccount);
                // The device is shown only on an exact MAC match; with no match nothing is shown
                // for it this cycle.
                for (OlHostDev device : olHostDevArray) {
                    if (device.getMac().equals(mac)){
                        mView.showDeviceInfo(device);
                        break;
                    }
                }


                //黑名单
                if (blackNum != null) {
                    // A null map also shows a count of zero, as does a failed blacklist request,
                    // which arrives as null.
                    HashMap<String, OlHostDev> blackListHash = blackNum.blackListHash;
                    if (blackListHash == null)
                        mView.getBlackNum(0);
                    else
                        mView.getBlackNum(blackListHash.size());
                } else
                    mView.getBlackNum(0);

                //使用组
                if (userGroup != null){
                    // The MAC is matched ignoring case here; on a miss devId keeps its previous
                    // value, which the family lookup below then uses.
                    for (Family.DeviceInfo deviceInfo :userGroup.getUserGroup().getDevList()){
                        if (mac.equalsIgnoreCase(deviceInfo.getEthaddr())){
                            devId = deviceInfo.getId();
                            break;
                        }
                    }
                    mView.showUser(userGroup.getUserGroup());
                }else {
                    mView.showUser(null);
                }
                //家庭组情况
                if (familyGroup != null&&familyGroup.getFamilyGroup()!=null){
                    // Stays empty unless some family rule lists devId among its user ids; the
                    // first such rule wins.
                    String groupName = "";
                    for (Family.familyRule rule : familyGroup.getFamilyGroup().getFamilyRuleList()){
                        if (rule.getRefUsrIdList().contains(devId)){
                            groupName = rule.getName();
                            break;
                        }
                    }
                    mView.showFamily(groupName,familyGroup.getFamilyGroup());
                }else {
                    // Both a null response and a response with no family group count as failure,
                    // reported with code 546 and an empty family display.
                    mView.showGetError(546);
                    mView.showFamily("",null);
                }

                //限速情况获取
                if (limit!=null){
                    // Limits are shown only for an entry whose MAC matches exactly, together with
                    // the total number of limit entries; with no match or a null response the
                    // limit display is not updated this cycle.
                    for (Advance.RouterDeviceFlowCtrl flowCtrl : limit.getDevList().getLimitListList()){
                        if (flowCtrl.getEthaddr().equals(mac)){
                            mView.showLimitRateInfo(flowCtrl.getUpLimit(),flowCtrl.getDownLimit(),limit.getDevList().getLimitListCount());
                            break;
                        }
                    }
                }
                //routerInfo 2900 bssid

                if (routerInfo != null && routerInfo.getMeshNodeList() != null) {
                    // Each miss sets node to the first node, so the first serial-number match
                    // wins, and with no match node ends as node 0. For three nodes matching at
                    // index 2, node becomes node 0, node 0, then node 2. With zero nodes the loop
                    // does nothing and node keeps its last value.
                    for (int i=0; i<routerInfo.getMeshNodeList().getNodeCount(); i++) {
                        if (sn.equals(routerInfo.getMeshNodeList().getNode(i).getSerialNum())) {
                            node =routerInfo.getMeshNodeList().getNode(i);
                            break;
                        }else {
                            node = routerInfo.getMeshNodeList().getNode(0);
                        }
                    }
                    if (node != null) {
                        // access_type 1 takes getBssidNband, 2 takes getBssidAband, and any other
                        // value uses a fixed zero address.
                        switch (access_type) {
                            case 1:
                                bssid =node.getBssidNband();
                                break;
                            case 2:
                                bssid =node.getBssidAband();
                                break;
                            default:
                                bssid = "00:00:00:00:00:00";
                                break;
                        }
                    }else{
                        bssid = "11.11.11.11.11.11";
                    }
                }
                // The lambda returns null, so onNext receives null and uses the emission only as a
                // signal.
                return null;
            });
            // View calls in this subscriber run on the Android main thread; the combine lambda
            // runs before this switch, on the thread of whichever source emitted last.
            obs.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
                @Override
                public void onCompleted() {
                    if (isContiune)
                        delayInfo();
                }

                @Override
                public void onError(Throwable e) {
                    // The error path schedules no further poll, so polling stops until start is
                    // called again; the blacklist count and the limit display are reset to zero.
                    mView.ErrorHandle(EMUtils.getErrCode(e));
                    mView.showGetError(546);
                    mView.getBlackNum(0);
                    mView.showLimitRateInfo(0,0,0);
                }

                @Override
                public void onNext(Object o) {
                    // Calling onCompleted here schedules the next poll on every combined emission,
                    // not only when the stream ends.
                    onCompleted();
                    mView.showGetSuccess();
                }
            });
        }else {
            LogUtil.d(TAG,"请求设备信息");
            // Same combine as above without the account lookup, so master status is neither
            // requested nor recomputed.
            Observable obs = Observable.combineLatest(getHostList(), getBlackNum(), getLimit(mac),getFamilyGroup(),getUserGroup(),getRouterInfo(), (hostList, blackNum, limit,familyGroup,userGroup,routerInfo) -> {
                ArrayList<OlHostDev> olHostDevArray = hostList.olHostDevArray;
                mView.showConcernNotify(hostList.toString().contains("notify_enable"),false,isMasterAccount);
                for (OlHostDev device : olHostDevArray) {
                    if (device.getMac().equals(mac)){
                        mView.showDeviceInfo(device);
                        break;
                    }
                }


                //黑名单
                if (blackNum != null) {
                    HashMap<String, OlHostDev> blackListHash = blackNum.blackListHash;
                    if (blackListHash == null)
                        mView.getBlackNum(0);
                    else
                        mView.getBlackNum(blackListHash.size());
                } else
                    mView.getBlackNum(0);

                //使用组
                if (userGroup != null){
                    for (Family.DeviceInfo deviceInfo :userGroup.getUserGroup().getDevList()){
                        if (mac.equalsIgnoreCase(deviceInfo.getEthaddr())){
                            devId = deviceInfo.getId();
                            break;
                        }
                    }
                    mView.showUser(userGroup.getUserGroup());
                }else {
                    mView.showUser(null);
                }
                //家庭组情况
                if (familyGroup != null&&familyGroup.getFamilyGroup()!=null){
                    String groupName = "";
                    for (Family.familyRule rule : familyGroup.getFamilyGroup().getFamilyRuleList()){
                        if (rule.getRefUsrIdList().contains(devId)){
                            groupName = rule.getName();
                            break;
                        }
                    }
                    mView.showFamily(groupName,familyGroup.getFamilyGroup());
                }else {
                    mView.showGetError(546);
                    mView.showFamily("",null);
                }

                //限速情况获取
                if (limit!=null){
                    for (Advance.RouterDeviceFlowCtrl flowCtrl : limit.getDevList().getLimitListList()){
                        if (flowCtrl.getEthaddr().equals(mac)){
                            mView.showLimitRateInfo(flowCtrl.getUpLimit(),flowCtrl.getDownLimit(),limit.getDevList().getLimitListCount());
                            break;
                        }
                    }
                }
                //routerInfo 2900 bssid

                if (routerInfo != null && routerInfo.getMeshNodeList() != null) {
                    for (int i=0; i<routerInfo.getMeshNodeList().getNodeCount(); i++) {
                        if (sn.equals(routerInfo.getMeshNodeList().getNode(i).getSerialNum())) {
                            node =routerInfo.getMeshNodeList().getNode(i);
                            break;
                        }else {
                            node = routerInfo.getMeshNodeList().getNode(0);
                        }
                    }
                    if (node != null) {
                        switch (access_type) {
                            case 1:
                                bssid =node.getBssidNband();
                                break;
                            case 2:
                                bssid =node.getBssidAband();
                                break;
                            default:
                                bssid = "00:00:00:00:00:00";
                                break;
                        }
                    }else{
                        bssid = "11.11.11.11.11.11";
                    }
                }
                return null;
            });
            obs.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
                @Override
                public void onCompleted() {
                    if (isContiune)
                        delayInfo();
                }

                @Override
                public void onError(Throwable e) {
                    mView.ErrorHandle(EMUtils.getErrCode(e));
                    mView.showGetError(546);
                    mView.getBlackNum(0);
                    mView.showLimitRateInfo(0,0,0);
                }

                @Override
                public void onNext(Object o) {
                    onCompleted();
                    mView.showGetSuccess();
                }
            });
        }
    }

    /**
     * 获取当前全局MAC控制的状态
     */
    private void getStatus() {
        // Reads the global MAC filter state once and passes its globel_mac_filter_2 value to the
        // view; on failure the view gets the response code instead.
        mRequestService.getGlobalMacControl(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal0907Parser parser = (Protocal0907Parser) result;
                mView.getStatusSuccess(parser.globel_mac_filter_2);
            }

            @Override
            public void onFailure(int responseCode) {
                mView.getStatusFailed(responseCode);

            }
        });
    }

    //关注开启
    @Override
    public void setNotifyTbOpen(String deviceMac) {
        // Sends the bssid from the latest node data with the care-list add option; success is only
        // logged, so the view is not refreshed here.
        mRequestService.setNotifyEnable(deviceMac, null, bssid, UcMRubNet.rub_net_opt.RUB_NET_OPT_ADD_TO_CARELIST, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                LogUtil.d(TAG, "NOTIFY get change result:" + result);
            }

            @Override
            public void onFailure(int responseCode) {
                mView.ErrorHandle(responseCode);
            }
        });
    }

    //关注关闭
    @Override
    public void setNotifyTbClose(String deviceMac) {
        // Same as the open call but with the remove option, the same bssid source and the same
        // error handling.
        mRequestService.setNotifyEnable(deviceMac, null, bssid, UcMRubNet.rub_net_opt.RUB_NET_OPT_RM_FROM_CARELIST, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                LogUtil.d(TAG, "NOTIFY get change result:" + result);
            }

            @Override
            public void onFailure(int responseCode) {
                mView.ErrorHandle(responseCode);
            }
        });
    }

    //0318：判断当前账号是否是主管理员（是否是绑定账号   还是 授权账号）
    private Observable<Protocal0318Parser> getMasterAccount() {
        // Observable.create runs this lambda once per subscriber, so each subscription sends a
        // fresh 0318 request; the same holds for the other request observables below.
        return Observable.create(subscriber -> {
            mRequestService.requestCloudAccount(new CloudAccountListener(this, subscriber));
        });
    }

    //0601
    private void getWanInfo(){
        // Success feeds WAN state 0 into getAllData, which closes the poll loop; failure reports
        // the code and schedules no further fetch.
        mRequestService.getWanInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal0601Parser parser = (Protocal0601Parser) result;
                LogUtil.d("ppyppyppy","0601 : "+parser);
                getAllData(parser.getWanState(0));
            }

            @Override
            public void onFailure(int responseCode) {
                mView.showGetWanFail(responseCode);
            }
        });
    }

    //2900
    private Observable<Protocal2900Parser> getRouterInfo(){
        return Observable.create(subscriber -> {
            mRequestService.em_GetNodeStatus(new NodeStatusListener(this, subscriber));
        });
    }

    //1000
    private Observable<Protocal1000Parser> getHostList(){
        return Observable.create(subscriber -> {
            mRequestService.getOlHosts(new OnlineHostsListener(this, subscriber));
        });
    }

    //5s轮询
    private void delayInfo() {
        // Replaces the handle each cycle; five seconds later, on the main thread, it calls
        // getWanInfo, which starts the next cycle.
        mDelaySub = Observable.timer(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    getWanInfo();
                });
    }

    //0905
    private Observable<Protocal0905Parser> getBlackNum(){
        return Observable.create(subscriber -> {
            mRequestService.requestRubBlackList(new BlackListListener(this, subscriber));
        });
    }

    //2204
    private Observable<Protocal2204Parser> getFamilyGroup(){
        return Observable.create(subscriber -> {
            mRequestService.GetFmlyGrp(new FamilyGroupListener(this, subscriber));

        });
    }

    //2202
    private Observable<Protocal2202Parser> getUserGroup(){
        return Observable.create(subscriber -> {
            mRequestService.GetUsrGrp(new UserGroupListener(this, subscriber));

        });
    }

    //2345
    private Observable<Protocal2345Parser> getLimit(String macs){
        return Observable.create(subscriber -> {
            mRequestService.em_GetDeviceLimit(new DeviceLimitListener(this, subscriber));
        });
    }

    @Override
    public void addBlackList(String devMac, String devName) {
        // Adds a single device by wrapping its MAC and name in one-element lists.
        mRequestService.addMultiRubWitheList(Collections.singletonList(devMac), Collections.singletonList(devName), new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.addBlackSuccess();
            }

            @Override
            public void onFailure(int responseCode) {
                // The count shown in the tip is 32 when the model passes EMUtils.isRtk11ax and 64
                // otherwise.
                int max_dev = EMUtils.isRtk11ax(mApp.getBasicInfo().model)? 32:64;
                // Codes 80, 88, 89 and 90 show the device-limit tip with max_dev; any other code
                // shows a generic save-failed toast.
                switch (responseCode) {
                    case 80:
                        CustomToast.ShowCustomToast(mContext.getString(R.string.em_black_dev_add_max_tips,max_dev));
                        break;
                    case 88:
                    case 89:
                    case 90:
                        CustomToast.ShowCustomToast(mContext.getString(R.string.em_black_dev_add_max_tips,max_dev));
                        break;
                    default:
                        CustomToast.ShowCustomToast(R.string.em_pop_save_failed);
                        break;
                }
                // The view's error handler runs after the toast for every failure code.
                mView.ErrorHandle(responseCode);
            }
        });
    }
}
