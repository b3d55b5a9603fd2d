/*
 * Shows details for one client device, identified by the MAC, access type and serial number passed
 * in, by polling the router and handing results to the view. start begins a loop: getWanInfo reads
 * a WAN status, and getAllData fires several requests in parallel. It merges them with
 * combineLatest and pushes host, blacklist count, user, family group and rate limit data to the
 * view. Then delayInfo waits five seconds and calls getWanInfo again, as long as pause has not
 * cleared the continue flag. The merge also records which mesh node and band BSSID serve the
 * device, which the care-list toggles later send. The other methods are one-shot reads or writes
 * of MAC filtering, black and white lists, push models and rate limits, reported to the view or
 * through toasts and popups.
 */
package com.obrelor.old.router.Anew.EasyMesh.DeviceInfo;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.old.router.retrofit.BaseObserver;
import com.obrelor.old.router.retrofit.BaseResponse;
import com.obrelor.old.router.retrofit.RequestMger;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.body.Protocal0318Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0601Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0905Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0907Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0909Parser;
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
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class DeviceInfoPresenter extends BaseModel implements DeviceInfoContract.IPresent {
    /**
     * Id of the device in the user group, matched by MAC during each refresh and then looked up in
     * the family rules; it stays -1 until found and keeps its last value when a later refresh does
     * not find the MAC.
     */
    private int devId = -1;
    /**
     * Only bssid has an initializer; mac is set by the constructor. bssid is rewritten by each
     * refresh that gets a node list and is sent by the care-list toggles, so before the first such
     * refresh they send this initial value.
     */
    private String mac, bssid = "00.00.00.00.00.00";
    private DeviceInfoContract.IView mView;
    /**
     * Gates the refresh loop: start sets it, pause clears it, and onCompleted schedules the next
     * round only while it is true; a round already in flight still finishes and updates the view.
     */
    private boolean isContiune;
    /**
     * Host list from the last refresh; getPushModels uses it to redraw the notify toggle when push
     * models arrive after it, and skips that while it is still null.
     */
    private Protocal1000Parser protocal1000Parser;
    /**
     * Mesh node chosen for this device in the last refresh; it is kept between refreshes, so an
     * empty node list leaves the previous choice in place.
     */
    private Node.MxpInfo node;
    private int access_type;
    private String sn;
    private Subscription subscriber;
    /**
     * True only on a cloud direct link to a router that is not shared; recomputed in getAllData
     * and getPushModels and passed to showConcernNotify.
     */
    private boolean isMasterAccount = false;
    /**
     * Records which branch of getAllData produced the last host list: true for the cloud-account
     * branch, false for the other; getPushModels reuses it.
     */
    private boolean isWan = false;

    /**
     * Only stores the target device and the view; no request is made until start.
     */
    public DeviceInfoPresenter(DeviceInfoContract.IView view, String mac, int access_type, String sn) {
        mView = view;
        this.mac = mac;
        this.access_type = access_type;
        this.sn = sn;
    }

    @Override
    public void start() {
        // Set before the first request so that the first round's onCompleted schedules the next
        // one.
        isContiune = true;
        getPushModels();
        getWanInfo();
        // The optional reads run only when Utils.IsModleCmdAlive returns true for their command,
        // 907 for the MAC filter state and 909 for the white list.
        if (Utils.IsModleCmdAlive(907))
            getStatus();
        if (Utils.IsModleCmdAlive(909))
            getWhiteList();

    }

    @Override
    public void pause() {
        // Cancels nothing in flight; it only stops onCompleted from scheduling another round, so
        // the loop ends after the current one.
        isContiune = false;
    }

    @Override
    public void getAllData(UcMWan.proto_wan_staus proto_wanStatus) {
        // Recomputed on every refresh from the current link type and shared state, not once at
        // start.
        isMasterAccount = NetWorkUtils.getmLinkType().equals(Constants.LinkType.CLOUD_DIRECT_LINK) && !NetWorkUtils.getInstence().isShared();
        LogUtil.d(TAG, "sta :" + proto_wanStatus.getSta() +
                "netLink :" + NetWorkUtils.getmLinkType());
        // The cloud-account branch runs when WAN status is 3, command 318 is usable and the link
        // is cloud direct, or when the link is local and a cloud account is logged in. For
        // example, a local link without a cloud login takes the else branch, which leaves out the
        // account request.
        if ((proto_wanStatus.getSta() == 3 && Utils.IsModleCmdAlive(318)
                && (NetWorkUtils.getmLinkType().equals(Constants.LinkType.CLOUD_DIRECT_LINK)))
                || ((NetWorkUtils.getmLinkType().equals(Constants.LinkType.LOCAL_LINK)) && Utils.isLoginCloudAccount())) {
            LogUtil.d(TAG, "请求设备信息+绑定账号信息");
            // combineLatest calls the combiner only after every source has emitted at least once.
            // Sources that report failure with onNext(null) still let it run. getHostList,
            // getRouterInfo and, on a cloud direct link, getMasterAccount fail with onError
            // instead, which ends the round. The combiner runs before observeOn, so its view calls
            // happen on the thread that delivered the last response.
            Observable.combineLatest(getHostList(), getBlackNum(), getLimit(mac), getFamilyGroup(), getUserGroup(), getRouterInfo(), getMasterAccount(),
                    (protocal1000Parser, protocal0905Parser, parser, protocal2204Parser, protocal2202Parser, protocal2900Parser, protocal0318Parser) -> {
                        // Used without a null check; getHostList reports failure through onError
                        // rather than a null value.
                        ArrayList<OlHostDev> list = protocal1000Parser.olHostDevArray;
                        this.protocal1000Parser = protocal1000Parser;
                        isWan = true;
                        // The notify toggle is on when the host list's string form contains
                        // notify_enable; the second argument marks this round as the cloud-account
                        // branch.
                        mView.showConcernNotify(protocal1000Parser.toString().contains("notify_enable"), true, isMasterAccount);
                        // Exact, case-sensitive MAC match; if no host matches, showDeviceInfo is
                        // not called this round.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getMac().equals(mac)) {
                                mView.showDeviceInfo(list.get(i));
                                break;
                            }
                        }
                        // A failed request (null parser) or a missing hash both show a count of
                        // zero.
                        if (protocal0905Parser != null) {
                            if (protocal0905Parser.blackListHash == null) {
                                mView.getBlackNum(0);
                            } else {
                                mView.getBlackNum(protocal0905Parser.blackListHash.size());
                            }
                        } else {
                            mView.getBlackNum(0);
                        }

                        // Unlike the host and limit lists, user-group matching ignores case; if
                        // nothing matches, devId keeps its previous value.
                        if (protocal2202Parser != null) {
                            for (Family.DeviceInfo dev : protocal2202Parser.getUserGroup().getDevList()) {
                                if (mac.equalsIgnoreCase(dev.getEthaddr())) {
                                    devId = dev.getId();
                                    break;
                                }
                            }
                            mView.showUser(protocal2202Parser.getUserGroup());
                        } else {
                            mView.showUser(null);
                        }

                        // The family lookup needs devId from the user-group step above, so the two
                        // steps must stay in this order. The group name comes from the first rule
                        // whose user ids contain devId, or is empty if none does.
                        if (protocal2204Parser != null && protocal2204Parser.getFamilyGroup() != null) {
                            String groupName = "";
                            for (Family.familyRule rule : protocal2204Parser.getFamilyGroup().getFamilyRuleList()) {
                                if (rule.getRefUsrIdList().contains(devId)) {
                                    groupName = rule.getName();
                                    break;
                                }
                            }
                            mView.showFamily(groupName, protocal2204Parser.getFamilyGroup());
                        } else {
                            // A missing family group is reported as error 546 and an empty family,
                            // on top of the showFamily call that getFamilyGroup already made on
                            // failure.
                            mView.showGetError(546);
                            mView.showFamily("", null);
                        }

                        // Limits are shown only for an entry whose MAC matches exactly, with the
                        // total number of limit entries as the third argument; with no match,
                        // showLimitRateInfo is not called.
                        if (parser != null) {
                            List<Advance.RouterDeviceFlowCtrl> limits = parser.getDevList().getLimitListList();
                            for (Advance.RouterDeviceFlowCtrl item : limits) {
                                if (item.getEthaddr().equals(mac)) {
                                    mView.showLimitRateInfo(item.getUpLimit(), item.getDownLimit(),
                                            parser.getDevList().getLimitListCount());
                                    break;
                                }
                            }
                        }

                        if (protocal2900Parser != null && protocal2900Parser.getMeshNodeList() != null) {
                            // use the node whose serial number matches, otherwise the first node
                            for (int i = 0; i < protocal2900Parser.getMeshNodeList().getNodeCount(); i++) {
                                // Trace for nodes A, B, C with sn matching B: at i=0 node becomes
                                // A, at i=1 it becomes B and the loop breaks. With no match, node
                                // ends as A. With no nodes the loop never runs and node keeps its
                                // earlier value. sn must be non-null here or equals throws.
                                if (sn.equals(protocal2900Parser.getMeshNodeList().getNode(i).getSerialNum())) {
                                    node = protocal2900Parser.getMeshNodeList().getNode(i);
                                    break;
                                } else {
                                    node = protocal2900Parser.getMeshNodeList().getNode(0);
                                }
                            }
                            // node is still null when no refresh has yet selected one; bssid then
                            // gets the dotted literal below.
                            if (node != null) {
                                // access_type 1 takes the chosen node's N-band BSSID and 2 its
                                // A-band BSSID; any other value gives the colon-form zero address.
                                switch (access_type) {
                                    case 1:
                                        bssid = node.getBssidNband();
                                        break;
                                    case 2:
                                        bssid = node.getBssidAband();
                                        break;
                                    default:
                                        bssid = "00:00:00:00:00:00";
                                        break;
                                }
                            } else {
                                bssid = "11.11.11.11.11.11";
                            }
                        }
                        // The results go to the view inside the combiner, so the emitted value
                        // itself is not used.
                        return null;
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {
                            // Reached only through onNext below, since none of the sources ever
                            // completes; it schedules the next round unless pause was called.
                            if (isContiune) {
                                delayInfo();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            LogUtils.e("----->getAllDataException:" + e.getMessage());
                            // On a source error the view gets the error code plus zeroed blacklist
                            // and limit values. No next round is scheduled, so polling stops until
                            // getWanInfo is called again.
                            mView.ErrorHandle(EMUtils.getErrCode(e));
                            mView.showGetError(546);
                            mView.getBlackNum(0);
                            mView.showLimitRateInfo(0, 0, 0);
                        }

                        @Override
                        public void onNext(Object o) {
                            // Calls onCompleted by hand so that each emission starts the
                            // five-second wait for the next round.
                            onCompleted();
                            LogUtils.d("----->getAllDataCloudSuccess");
                            mView.showGetSuccess();
                        }
                    });
        } else {
            LogUtil.d(TAG, "请求设备信息");
            // Same steps as the cloud-account branch without the account request; isWan is false
            // and the same call passes false to tell the view which branch ran.
            Observable.combineLatest(getHostList(), getBlackNum(), getLimit(mac), getFamilyGroup(), getUserGroup(), getRouterInfo(),
                    (protocal1000Parser, protocal0905Parser, parser, protocal2204Parser, protocal2202Parser, protocal2900Parser) -> {
                        ArrayList<OlHostDev> list = protocal1000Parser.olHostDevArray;
                        this.protocal1000Parser = protocal1000Parser;
                        isWan = false;
                        mView.showConcernNotify(protocal1000Parser.toString().contains("notify_enable"), false, isMasterAccount);
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getMac().equals(mac)) {
                                mView.showDeviceInfo(list.get(i));
                                break;
                            }
                        }

                        if (protocal0905Parser != null) {
                            if (protocal0905Parser.blackListHash == null) {
                                mView.getBlackNum(0);
                            } else {
                                mView.getBlackNum(protocal0905Parser.blackListHash.size());
                            }
                        } else {
                            mView.getBlackNum(0);
                        }

                        if (protocal2202Parser != null) {
                            for (Family.DeviceInfo dev : protocal2202Parser.getUserGroup().getDevList()) {
                                if (mac.equalsIgnoreCase(dev.getEthaddr())) {
                                    devId = dev.getId();
                                    break;
                                }
                            }
                            mView.showUser(protocal2202Parser.getUserGroup());
                        } else {
                            mView.showUser(null);
                        }

                        if (protocal2204Parser != null && protocal2204Parser.getFamilyGroup() != null) {
                            String groupName = "";
                            for (Family.familyRule rule : protocal2204Parser.getFamilyGroup().getFamilyRuleList()) {
                                if (rule.getRefUsrIdList().contains(devId)) {
                                    groupName = rule.getName();
                                    break;
                                }
                            }
                            mView.showFamily(groupName, protocal2204Parser.getFamilyGroup());
                        } else {
                            mView.showGetError(546);
                            mView.showFamily("", null);
                        }

                        if (parser != null) {
                            List<Advance.RouterDeviceFlowCtrl> limits = parser.getDevList().getLimitListList();
                            for (Advance.RouterDeviceFlowCtrl item : limits) {
                                if (item.getEthaddr().equals(mac)) {
                                    mView.showLimitRateInfo(item.getUpLimit(), item.getDownLimit(),
                                            parser.getDevList().getLimitListCount());
                                    break;
                                }
                            }
                        }

                        if (protocal2900Parser != null && protocal2900Parser.getMeshNodeList() != null) {
                            // use the node whose serial number matches, otherwise the first node
                            for (int i = 0; i < protocal2900Parser.getMeshNodeList().getNodeCount(); i++) {
                                if (sn.equals(protocal2900Parser.getMeshNodeList().getNode(i).getSerialNum())) {
                                    node = protocal2900Parser.getMeshNodeList().getNode(i);
                                    break;
                                } else {
                                    node = protocal2900Parser.getMeshNodeList().getNode(0);
                                }
                            }
                            if (node != null) {
                                switch (access_type) {
                                    case 1:
                                        bssid = node.getBssidNband();
                                        break;
                                    case 2:
                                        bssid = node.getBssidAband();
                                        break;
                                    default:
                                        bssid = "00:00:00:00:00:00";
                                        break;
                                }
                            } else {
                                bssid = "11.11.11.11.11.11";
                            }
                        }
                        return null;
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {
                            if (isContiune) {
                                delayInfo();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            LogUtils.e("----->getAllDataException:" + e.getMessage());
                            mView.ErrorHandle(EMUtils.getErrCode(e));
                            mView.showGetError(546);
                            mView.getBlackNum(0);
                            mView.showLimitRateInfo(0, 0, 0);
                        }

                        @Override
                        public void onNext(Object o) {
                            // As in the branch above, the manual onCompleted schedules the next
                            // round.
                            onCompleted();
                            LogUtils.d("----->getAllDataSuccess");
                            mView.showGetSuccess();
                        }
                    });
        }
    }

    /**
     * Reads the global MAC filter through the 907 parser and passes its globel_mac_filter_2 field
     * to the view; failures pass the code on.
     */
    private void getStatus() {
        mRequestService.getGlobalMacControl(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal0907Parser parser = (Protocal0907Parser) result;
                mView.getStatusSuccess(parser.globel_mac_filter_2);
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtils.e("----->getStatusFailed:" + responseCode);
                mView.getStatusFailed(responseCode);
            }
        });
    }

    @Override
    public void setNotifyTbOpen(String mac) {
        // Adds the given MAC, which shadows the field, to the care list with the bssid from the
        // latest refresh. Success is only logged, and failure goes to ErrorHandle.
        mRequestService.setNotifyEnable(mac, null, bssid, UcMRubNet.rub_net_opt.RUB_NET_OPT_ADD_TO_CARELIST, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                LogUtil.d(TAG, "NOTIFY get change result:" + result);
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtils.e("----->setNotifyTbOpenFailed:" + responseCode);
                mView.ErrorHandle(responseCode);
            }
        });
    }

    @Override
    public void setNotifyTbClose(String mac) {
        // Mirror of setNotifyTbOpen that removes the MAC from the care list with the same bssid.
        mRequestService.setNotifyEnable(mac, null, bssid, UcMRubNet.rub_net_opt.RUB_NET_OPT_RM_FROM_CARELIST, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                LogUtil.d(TAG, "NOTIFY get change result:" + result);
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtils.e("----->setNotifyTbCloseFailed:" + responseCode);
                mView.ErrorHandle(responseCode);
            }
        });
    }

    /**
     * Used only in the cloud-account branch. On a cloud direct link a failure aborts the round
     * through onError; on other links it emits null, so the merge still runs.
     */
    private Observable<Protocal0318Parser> getMasterAccount() {
        return Observable.create(subscriber -> mRequestService.requestCloudAccount(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal0318Parser protocal0318Parser = (Protocal0318Parser) result;
                LogUtil.d("ppyppyppy", "0318 : " + protocal0318Parser);
                subscriber.onNext(protocal0318Parser);
            }

            @Override
            public void onFailure(int responseCode) {
                if (NetWorkUtils.isCloudDirectLink()) {
                    LogUtils.e("----->getMasterAccountFailed:" + responseCode);
                    subscriber.onError(null);
                } else {
                    subscriber.onNext(null);
                }
            }

        }));
    }

    /**
     * Starts each refresh round by passing a WAN status to getAllData. A failure is only logged
     * and schedules nothing, so the polling loop stops there.
     */
    public void getWanInfo() {
        LogUtil.d("ReConnect", "****************************************start to getWanInfo");
        mRequestService.getWanInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                LogUtil.d("ReConnect", "****************************************getWanInfo onSuccess");
                Protocal0601Parser wanInfoParser = (Protocal0601Parser) result;
                LogUtil.d("ppyppyppy", "0601 : " + wanInfoParser);
                // Only the status at index 0 is read, and it decides the branch in getAllData.
                UcMWan.proto_wan_staus proto_wanStatus = wanInfoParser.getWanState(0);
                getAllData(proto_wanStatus);
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.d("ReConnect", "****************************************getWanInfo responseCode:" + responseCode);
            }
        });
    }

    /**
     * Mesh node list used to choose the BSSID; unlike the optional reads, a failure here errors
     * the whole merge.
     */
    private Observable<Protocal2900Parser> getRouterInfo() {
        return Observable.create(subscriber -> mRequestService.em_GetNodeStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal2900Parser protocal2900Parser = (Protocal2900Parser) result;
                subscriber.onNext(protocal2900Parser);
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtils.e("----->getRouterInfoFailed:" + responseCode);
                subscriber.onError(null);
            }
        }));
    }

    /**
     * On failure the round ends with a Throwable whose message is the response code as text.
     */
    private Observable<Protocal1000Parser> getHostList() {
        return Observable.create(subscriber -> mRequestService.getOlHosts(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal1000Parser protocal1000Parser = (Protocal1000Parser) result;
                subscriber.onNext(protocal1000Parser);
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtils.e("----->getHostListFailed:" + responseCode);
                subscriber.onError(new Throwable("" + responseCode));
            }
        }));
    }

    /**
     * Waits five seconds, then starts the next round on the main thread. The timer is not kept, so
     * pause cannot cancel one already running, but the round it starts will not schedule another.
     */
    private void delayInfo() {
        Observable.timer(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> getWanInfo());
    }

    /**
     * On failure it emits null, so the merge continues and the view shows a blacklist count of
     * zero.
     */
    private Observable<Protocal0905Parser> getBlackNum() {
        return Observable.create(subscriber -> {
            mRequestService.requestRubBlackList(new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult bp) {
                    Protocal0905Parser data = (Protocal0905Parser) bp;
                    subscriber.onNext(data);
                }

                @Override
                public void onFailure(int responseCode) {
                    subscriber.onNext(null);
                    LogUtils.e("----->getBlackNumFailed:" + responseCode);
                }
            });
        });
    }

    /**
     * On failure it emits null and also clears the family on the view directly from the callback.
     */
    private Observable<Protocal2204Parser> getFamilyGroup() {
        return Observable.create(subscriber -> mRequestService.GetFmlyGrp(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal2204Parser parser = (Protocal2204Parser) result;
                subscriber.onNext(parser);
            }

            @Override
            public void onFailure(int responseCode) {
                subscriber.onNext(null);
                mView.showFamily("", null);
                LogUtils.e("----->getFamilyGroupFailed:" + responseCode);
            }
        }));
    }

    /**
     * On failure it emits null and reports the code to the view, so any devId from earlier rounds
     * stays in use.
     */
    private Observable<Protocal2202Parser> getUserGroup() {
        return Observable.create(subscriber -> mRequestService.GetUsrGrp(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal2202Parser parser = (Protocal2202Parser) result;
                subscriber.onNext(parser);
            }

            @Override
            public void onFailure(int responseCode) {
                subscriber.onNext(null);
                mView.ErrorHandle(responseCode);
                LogUtils.e("----->getUserGroupFailed:" + responseCode);
            }
        }));
    }

    /**
     * Reads the limit list for all devices; the combiner picks this device's entry by MAC.
     */
    private Observable<Protocal2345Parser> getLimit(String mac) {
        return Observable.create(subscriber -> mRequestService.em_GetDeviceLimit(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal2345Parser protocal2345Parser = (Protocal2345Parser) result;
                subscriber.onNext(protocal2345Parser);
            }

            @Override
            public void onFailure(int responseCode) {
                subscriber.onNext(null);
                LogUtils.e("----->getLimitFailed:" + responseCode);
            }
        }));
    }

    /**
     * Writes the global MAC filter; both outcomes are only logged and the view is not told.
     */
    public void setStatus(UcMRubNet.globel_mac_filter macFilter) {
        mRequestService.setGlobalMacControl(macFilter, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                LogUtil.e(TAG, "----->setGlobalMacControl: " + result);
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.e(TAG, "----->setGlobalMacControlFailed: " + responseCode);
            }
        });
    }

    @Override
    public void addBlackList(String mac, String name) {
        // Wraps the single MAC and name in one-element lists for the multi-entry request.
        mRequestService.addMultiRubWitheList(Collections.singletonList(mac), Collections.singletonList(name), new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.addBlackSuccess();
            }

            @Override
            public void onFailure(int responseCode) {
                // Codes 80, 88, 89 and 90 get the list-full message with the maximum count from
                // EMUtils, and any other code gets the generic save-failed toast; in every case
                // the code also goes to ErrorHandle.
                int max_count = EMUtils.getBlackWhiteListMax();
                switch (responseCode) {
                    case 80:
                    case 88:
                    case 89:
                    case 90:
                        CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(mContext,
                                R.string.em_black_max_count, max_count));
                        break;
                    default:
                        CustomToast.ShowCustomToast(R.string.common_save_failed);
                        break;
                }
                mView.ErrorHandle(responseCode);
            }
        });
    }

    @Override
    public void addWhite(List<String> macs, List<String> names) {
        // macs and names go out as parallel lists; on success the view gets the same
        // addBlackSuccess callback that addBlackList uses.
        mRequestService.addMultiWhiteList(macs, names,
                new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        mView.addBlackSuccess();
                    }

                    @Override
                    public void onFailure(int responseCode) {
                        // Same code mapping as addBlackList, but with the white-list maximum
                        // message.
                        int max_count = EMUtils.getBlackWhiteListMax();
                        switch (responseCode) {
                            case 80:
                            case 88:
                            case 89:
                            case 90:
                                CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(mContext,
                                        R.string.em_white_max_count, max_count));
                                break;
                            default:
                                CustomToast.ShowCustomToast(R.string.common_save_failed);
                                break;
                        }
                        mView.ErrorHandle(responseCode);
                    }
                });
    }

    /**
     * Replaced, not merged, on each successful read.
     */
    public List<String> pushModels = new ArrayList<>();

    public void getPushModels() {
        RequestMger.getInstance().getPushModels(new BaseObserver<BaseResponse<Map<String, List<String>>>>() {
            @Override
            public void onSuccess(BaseResponse<Map<String, List<String>>> mapBaseResponse) {
                // A missing allow_push_model key gives an empty list rather than null.
                pushModels = mapBaseResponse.data.get("allow_push_model") == null ? new ArrayList<>() : mapBaseResponse.data.get("allow_push_model");
                isMasterAccount = NetWorkUtils.getmLinkType().equals(Constants.LinkType.CLOUD_DIRECT_LINK) && !NetWorkUtils.getInstence().isShared();
                // start requests push models and the host list in parallel. If the host list
                // arrived first, this redraws the notify toggle with that round's isWan; otherwise
                // the next refresh draws it.
                if (protocal1000Parser != null)
                    mView.showConcernNotify(protocal1000Parser.toString().contains("notify_enable"), isWan, isMasterAccount);
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtils.e("----->getPushModelsFailed:" + responseCode);
            }
        });

    }

    @Override
    public void getWhiteList() {
        mRequestService.getRubWitheList(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal0909Parser parser = (Protocal0909Parser) result;
                mView.getWhiteHost(parser.whiteListLinkedHash);
            }

            @Override
            public void onFailure(int responseCode) {
                mView.getHostsFailed(responseCode);
            }
        });
    }

    public void closeLimit(Context context) {
        // Closing the limit sends switch 0 with zero up and down rates for this presenter's MAC,
        // stamped with the current time in milliseconds.
        Advance.RouterDeviceFlowCtrl deviceLimit = Advance.RouterDeviceFlowCtrl
                .newBuilder()
                .setLimitSwitch(0)
                .setEthaddr(mac)
                .setUpLimit(0)
                .setDownLimit(0)
                .setTimestamp(System.currentTimeMillis())
                .build();
        // Shown before the request so that the callback's hideSavePop or changeFailurePop has a
        // popup to update.
        PopUtils.showSavePop(context, R.string.em_common_saving);
        mRequestService.em_SetDeviceLimit(deviceLimit, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.closeLimit(true);
                PopUtils.hideSavePop(true, R.string.common_save_success);
            }

            @Override
            public void onFailure(int responseCode) {
                // Failure only changes the popup; the view is not notified.
                PopUtils.changeFailurePop(R.string.common_save_failed);
            }
        });
    }
}
