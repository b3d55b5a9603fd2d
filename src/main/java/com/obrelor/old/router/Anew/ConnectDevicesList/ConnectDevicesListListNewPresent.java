/*
 * Polls the router for hosts, black and white lists, global MAC control and WAN rate, and combines
 * them into one filtered host list. The list is sorted and cached in devList, then split by the
 * selected tab before being pushed to the view. A success schedules the next poll after 18
 * seconds. An error schedules a retry after 3 seconds until the retry count runs out; then the
 * view is asked to reconnect or show the router offline. Tab switches arrive over LiveEventBus
 * only between start and pause, and refilter the cached list without a new request.
 */
package com.obrelor.old.router.Anew.ConnectDevicesList;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ActivityUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.cloud.CmdRouterListAResult;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.body.Protocal0909Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1000Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1001Parser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class ConnectDevicesListListNewPresent extends ConnectDevicesListBasePresente implements ConnectDevicesListContract.ContractPrenter{
    /**
     * Holds "online" or "offline" as sent by the tab event. Any other value gives an empty list
     * while the counts are still computed.
     */
    private String currentType = "online"; // 当前要显示的界面
    /**
     * 存储所有的设备，列表刷新的时候
     */
    private ArrayList<OlHostDev> devList = new ArrayList<>();
    /**
     * Recomputed from devList on every refreshList call.
     */
    int onlineDevicesCount ;
    int offlineDevicesCount ;
    public ConnectDevicesListListNewPresent(ConnectDevicesListContract.ContractView view) {
        super(view);
        // Registers with the view, which keeps this presenter in newPresenter.
        mView.setPresenter(this);
    }

    /**
     * A tab switch only refilters devList. isForRefresh is true so that the fragment rebuilds its
     * adapter.
     */
    private final Observer<String> tabObserver = s -> {
        currentType = s;
        refreshList(true);
    };

    @Override
    public void start() {
        super.start();
        // Loads right away instead of waiting for a timer.
        initInfo();
        // Added once while started: a second start() replaces it, and pause() removes it.
        LiveEventBus.get("refresh_connect_device_list", String.class).removeObserver(tabObserver);
        LiveEventBus.get("refresh_connect_device_list", String.class).observeForever(tabObserver);
    }

    @Override
    public void pause() {
        super.pause();
        // Once paused, tab events are no longer received.
        LiveEventBus.get("refresh_connect_device_list", String.class).removeObserver(tabObserver);
    }

    /**
     * Starts at 1, so the first error chain gets 3 retries. onNext and a final failure reset it to
     * 0, which allows 4 retries (at counts 0 to 3) in later chains.
     */
    int retryGetList = 1;
    @Override
    public void initInfo() {
        // isCuntinueSend and isVisible are base-class state; both must hold for any request to be
        // sent.
        if (!isCuntinueSend || !isVisible())
            return;
        // combineLatest emits only once every source has produced a value. A white-list error is
        // replaced by a default parser so that it cannot fail the whole request; any other source
        // error goes to onError.
        Observable.combineLatest(getWanSpeed(),
                mergeRequestService.getOnlineHost(),
                mergeRequestService.getBlackList(),
                mergeRequestService.getWhiteList().onErrorReturn(throwable -> new Protocal0909Parser()),
                mergeRequestService.getGlobleMacControl(),
                (wanRateDetail, rtOlHostDevArray, blackList, whiteList, macControlParser) -> {
                    // Kept on the base-class field so that onNext can read it.
                    this.wanRateDetail = wanRateDetail;
                    ArrayList<OlHostDev> olHostDevArray;
                    // Hosts come either as a Protocal1000Parser list or as the allBaseInfoHosts of
                    // a Protocal1001Parser.
                    if (rtOlHostDevArray instanceof Protocal1000Parser) {
                        olHostDevArray = ((Protocal1000Parser) rtOlHostDevArray).olHostDevArray;
                    } else {
                        olHostDevArray = ((Protocal1001Parser) rtOlHostDevArray).allBaseInfoHosts;
                    }

                    // Filtering runs when a MAC-control result exists and its enable flag is
                    // absent or nonzero. Mode 2 keeps only white-listed hosts, mode 1 drops
                    // black-listed hosts, and any other mode filters nothing. The parser's own
                    // list is changed in place.
                    if (macControlParser != null && (!macControlParser.hasEnable() || macControlParser.getEnable() != 0)) {
                        if (macControlParser != null
                                && macControlParser.getMacMode() != 1
                                )
                        {
                            if (macControlParser.getMacMode() == 2) {//白名单模式
                                // A host whose MAC matches any white-list key (ignoring case) is
                                // kept through continue outer. An unmatched host is removed unless
                                // it is on the guest network.
                                outer:
                                for (Iterator<OlHostDev> it = olHostDevArray.iterator(); it.hasNext(); ) {
                                    OlHostDev hostA = it.next();
                                    for (Map.Entry<String, OlHostDev> stringWhiteListEntry : whiteList.whiteListLinkedHash.entrySet()) {
                                        if (hostA.mac.equalsIgnoreCase(stringWhiteListEntry.getKey()))
                                            continue outer;
                                    }
                                    //访客网络特殊处理
                                    if(!EMUtils.HostList.isGuestNet(hostA.getAccess_type())){
                                        it.remove();
                                    }
                                }
                            }
                        }else {
                            // Black-list branch, reached only when the mode is 1.
                            for (Iterator<OlHostDev> it = olHostDevArray.iterator(); it.hasNext(); ) {
                                OlHostDev hostA = it.next();

                                for (Map.Entry<String, OlHostDev> stringOlHostDevEntry : blackList.blackListHash.entrySet()) {
                                    //访客网络特殊处理
                                    if (hostA.mac.equalsIgnoreCase(stringOlHostDevEntry.getKey())
                                            && !EMUtils.HostList.isGuestNet(hostA.getAccess_type())){
                                        it.remove();
                                        // Stops after removing, since the iterator allows only one
                                        // remove per next.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    return olHostDevArray;
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArrayList<OlHostDev>>() {
                    @Override
                    public void onCompleted() {
                        // Schedules the next poll in 18 seconds.
                        delayInitInfo(18);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 这里重试三次，如果三次都是这样的话，就不要重试了
                        if (retryGetList <= 3) {
                            delayInitInfo(3); //连续调用三次
                            retryGetList++;
                        } else {
                            retryGetList = 0;
                            // After the retries run out, a local link tries another router and a
                            // remote link shows the offline state.
                            if (NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK) {
                                mView.retryConnectOtherRouter();
                            } else {
                                mView.showRouterOffline();
                            }
                        }
                    }

                    @Override
                    public void onNext(ArrayList<OlHostDev> list) {

                        // Sorted by OlHostDev's natural order before caching.
                        Collections.sort(list);
                        devList.clear();
                        devList.addAll(list);
                        refreshList(false);
                        if (wanRateDetail.wan_cur_id != -1) {
                            // A nonzero wan_cur_id selects entry wan_cur_id - 1, clamped at 0; for
                            // example, id 1 reads index 0. An id of -1 uses the aggregate rates
                            // instead.
                            int wan_cur_id = Math.max(wanRateDetail.wan_cur_id-1, 0);
                            mView.setWanSpeed(wanRateDetail.wanRateDetail[wan_cur_id].cur_uplink, wanRateDetail.wanRateDetail[wan_cur_id].cur_downlink);
                        } else {
                            mView.setWanSpeed(wanRateDetail.getAllUpRate(), wanRateDetail.getAllDownRate());
                        }
                        // Called directly to schedule the next poll. If the stream also completes,
                        // the timer's onStart cancels the earlier timer, so only one reload stays
                        // pending.
                        onCompleted();
                        retryGetList = 0;
                    }
                });

    }

    /**
     * @param delay delay in seconds before reloading
     */
    private void delayInitInfo(int delay) {

        // Observable.timer runs on RxJava's computation scheduler by default, so initInfo is
        // entered off the main thread and subscribeOn moves the subscription back.
        Observable.timer(delay, TimeUnit.SECONDS)
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Keeps a single pending reload: a new timer cancels the previous one and
                        // is stored in mSubscriber, where stopGetHosts can cancel it.
                        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
                            mSubscriber.unsubscribe();
                        }
                        mSubscriber = this;
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Checked again because the presenter may have been paused or hidden
                        // during the delay.
                        if (isCuntinueSend && isVisible()) {
                            initInfo();
                        }
                    }
                });
    }

    @Override
    public void refreshDatas() {
        reFreshDatas();
    }

    @Override
    public void stopGetHosts() {
        // Cancels only the pending timer held in mSubscriber.
        if (mSubscriber!=null&& !mSubscriber.isUnsubscribed()){
            mSubscriber.unsubscribe();
        }
    }

    private void refreshList(boolean isForRefresh) {
        // Both counts cover all devices whatever the tab, while datas holds only the selected tab.
        // For example, with 5 devices of which 2 are offline on the online tab, datas has 3
        // entries and the labels read (3) and (2).
        offlineDevicesCount = 0;
        onlineDevicesCount = 0;

        ArrayList<OlHostDev> datas= new ArrayList<>();
        for (OlHostDev dev:devList){
            if (dev.getState() == CmdRouterListAResult.DevInfo.OnlineState.OFFLINE) {
                if ("offline".equals(currentType)) {
                    datas.add(dev);
                }
                offlineDevicesCount++;
            } else {
                if (("online".equals(currentType))) {
                    datas.add(dev);
                }
                onlineDevicesCount++;
            }
        }

        // refreshRecycleListView gets the full list and the tab subset before setDeviceCount,
        // which needs the adapter that call creates.
        mView.refreshRecycleListView(isForRefresh,devList, datas);
        mView.setDeviceCount(
                ActivityUtils.getTopActivity().getResources().getString(R.string.home_page_device_status_online) + "(" + onlineDevicesCount + ")",
                ActivityUtils.getTopActivity().getResources().getString(R.string.home_page_device_status_offline) + "(" + offlineDevicesCount + ")"
        );
    }

}
