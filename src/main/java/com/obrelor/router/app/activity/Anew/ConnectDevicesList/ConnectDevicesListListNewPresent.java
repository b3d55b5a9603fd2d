/*
 * Presents the list of devices attached to the router and refreshes it on a timer. initInfo
 * combines the WAN speed with three router queries (online hosts, blacklist, global MAC control)
 * into one host list, dropping blacklisted hosts when MAC control is absent or in mode 1. The
 * result goes to the view together with an online/total count and the WAN rates, and the next poll
 * is scheduled 18 seconds later. Failures retry after 3 seconds up to a limit. The pending timer
 * is kept in mSubscriber so that stopGetHosts, and each new timer, can cancel it. isCuntinueSend
 * and the view's visibility gate every poll.
 */
package com.obrelor.router.app.activity.Anew.ConnectDevicesList;

import com.obrelor.old.router.Anew.ConnectDevicesList.ConnectDevicesListBasePresente;
import com.obrelor.old.router.Anew.ConnectDevicesList.ConnectDevicesListContract;

import com.obrelor.router.app.R;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.cloud.CmdRouterListAResult;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.body.Protocal1000Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1001Parser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class ConnectDevicesListListNewPresent extends ConnectDevicesListBasePresente implements ConnectDevicesListContract.ContractPrenter {

    /**
     * Counts hosts in the latest result whose state is OFFLINE; it is recomputed from zero on each
     * result.
     */
    int offlineDevicesCount;

    public ConnectDevicesListListNewPresent(ConnectDevicesListContract.ContractView view) {
        super(view);

        // Registers this presenter with the view so the view can call back into it.
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        super.start();

        initInfo();
    }

    @Override
    public void pause() {
        super.pause();

    }

    /**
     * Counts consecutive failed polls. It is reset to 0 after a success or after giving up.
     */
    int retryGetList = 0;

    @Override
    public void initInfo() {


        // Polling stops while sending is off or the view is hidden. Returning here also ends the
        // timer chain, since no new timer gets scheduled.
        if (!isCuntinueSend || !isVisible()) {
            return;
        }

        // combineLatest emits only after all four sources have produced a value, and the combiner
        // then builds the list from the latest value of each.
        Observable.combineLatest(
                getWanSpeed(),
                mergeRequestService.getOnlineHost(),
                mergeRequestService.getBlackList(),
                mergeRequestService.getGlobleMacControl(),
                (wanRateDetail, hostParser, blackListParser, macControl) -> {

                    this.wanRateDetail = wanRateDetail;
                    ArrayList<OlHostDev> mDatas;

                    // Hosts are read from olHostDevArray for a Protocal1000Parser; any other
                    // parser is cast to Protocal1001Parser and its allBaseInfoHosts is used.
                    if (hostParser instanceof Protocal1000Parser) {
                        mDatas = ((Protocal1000Parser) hostParser).olHostDevArray;
                    } else {
                        mDatas = ((Protocal1001Parser) hostParser).allBaseInfoHosts;
                    }
                    // Blacklist filtering runs when there is no MAC control or its mode is 1. In
                    // any other mode, blacklisted hosts stay in the list.
                    if (macControl == null || macControl.getMacMode() == 1) {
                        //过滤黑名单
                        for (Map.Entry<String, OlHostDev> entry : blackListParser.blackListHash.entrySet()) {

                            // For each blacklist entry, removes only the first host whose MAC
                            // matches, ignoring case, and breaks at once so iteration never
                            // continues over the changed list. For example, two matching entries
                            // remove two hosts.
                            for (OlHostDev dev : mDatas) {
                                if (dev.mac.equalsIgnoreCase(entry.getKey())) {
                                    mDatas.remove(dev);
                                    break;
                                }
                            }
                        }
                    }
                    return mDatas;
                }
        )
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArrayList<OlHostDev>>() {

                    @Override
                    public void onCompleted() {
                        // A finished poll schedules the next one 18 seconds later.
                        delayInitInfo(18);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure schedules a retry in 3 seconds while the count is at most 3.
                        // Past that the count resets to 0, retrying stops and the view is told to
                        // reconnect (local link) or to show the router offline.
                        if (retryGetList <= 3) {
                            delayInitInfo(3);

                            retryGetList++;

                        } else {
                            retryGetList = 0;

                            if (NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK) {
                                mView.retryConnectOtherRouter();
                            } else {
                                mView.showRouterOffline();
                            }
                        }
                    }

                    @Override
                    public void onNext(ArrayList<OlHostDev> olHostDevs) {
                        // Sorted in OlHostDev's natural order before display.
                        Collections.sort(olHostDevs);
                        offlineDevicesCount = 0;
                        for (OlHostDev d : olHostDevs) {
                            if (d.getState() == CmdRouterListAResult.DevInfo.OnlineState.OFFLINE) {
                                offlineDevicesCount++;
                            }
                        }
                        mView.refreshRecycleListView(olHostDevs);
                        // Online equals total minus offline: 10 hosts with 3 offline pass 7 and 10
                        // to the count string.
                        mView.setDeviceCount(mApp.getResources().getString(R.string.router_devlist_num, olHostDevs.size() - offlineDevicesCount, olHostDevs.size()));

                        // With wan_cur_id -1 the summed rates of all WANs are shown. Otherwise the
                        // id is treated as 1-based, so id 2 reads wanRateDetail[1], and id 0 is
                        // clamped to index 0.
                        if (wanRateDetail.wan_cur_id != -1) {
                            int tempId = Math.max(wanRateDetail.wan_cur_id - 1, 0);
                            mView.setWanSpeed(wanRateDetail.wanRateDetail[tempId].cur_uplink, wanRateDetail.wanRateDetail[tempId].cur_downlink);
                        } else {
                            mView.setWanSpeed(wanRateDetail.getAllUpRate(), wanRateDetail.getAllDownRate());
                        }

                        // Schedules the next poll right after the view update, through the same
                        // path as completion.
                        onCompleted();

                        // A success clears the failure count, so later errors get the full set of
                        // retries again.
                        retryGetList = 0;
                    }
                });
    }

    /**
     * Schedules initInfo after the given number of seconds unless sending is off. Each new timer
     * cancels the one stored in mSubscriber when it starts, so only one pending timer is tracked
     * at a time.
     */
    private void delayInitInfo(int senconds) {
        if (!isCuntinueSend) {
            return;
        }
        Observable.timer(senconds, TimeUnit.SECONDS).subscribe(new Subscriber<Long>() {
            @Override
            public void onStart() {
                super.onStart();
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
                // Rechecked when the timer fires, because the page may have been paused or hidden
                // during the wait.
                if (isCuntinueSend && isVisible()) {
                    initInfo();//刷新设备状态
                }
            }
        });

    }

    @Override
    public void refreshDatas() {
        // Delegates to the base class's reFreshDatas.
        reFreshDatas();
    }

    @Override
    public void stopGetHosts() {
        // Cancels only the pending poll timer. A request already in flight still delivers its
        // result, and that schedules another poll if sending is still on.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
    }
}
