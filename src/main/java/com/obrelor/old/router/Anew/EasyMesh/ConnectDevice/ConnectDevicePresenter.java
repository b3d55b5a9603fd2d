/*
 * Keeps the selected mesh node's list of connected hosts fresh by polling. getHostList fetches the
 * hosts for the view's selected SN through getNodeNetHost and hands them to the view. While
 * polling is enabled, it then calls timerTask, which schedules the next getHostList after
 * INTERVAL_TIME seconds and so closes the loop. start turns polling on; pause turns it off and
 * cancels any pending timer. Both share the isCountinue flag and the mSubscriber timer handle with
 * the loop. delOfflineHost separately sends a removal request for a list of MACs and reports the
 * outcome to the view.
 */
package com.obrelor.old.router.Anew.EasyMesh.ConnectDevice;

import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseMode;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1700Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlHost;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ConnectDevicePresenter extends EasyMeshBaseMode implements ConnectDeviceContract.IPresenter{

    private ConnectDeviceContract.IView mView;
    /**
     * Polling switch: a host fetch schedules the next one only while this is true, so clearing it
     * also stops a fetch that is already in flight from rescheduling.
     */
    private boolean isCountinue;
    /**
     * Handle of the one pending refresh timer; each timerTask call replaces it, and pause cancels
     * it.
     */
    private Subscription mSubscriber;
    /**
     * Seconds to wait after a successful fetch before asking again.
     */
    private final int INTERVAL_TIME = 4;
    private boolean isMac;


    public ConnectDevicePresenter(ConnectDeviceContract.IView view) {
        mView = view;
    }

    @Override
    public void start() {
        isCountinue = true;
    }

    @Override
    public void pause() {
        isCountinue = false;
        if (mSubscriber != null &&!mSubscriber.isUnsubscribed()){
            mSubscriber.unsubscribe();
        }
    }



    @Override
    public void getHostList() {
        LogUtil.d(TAG,"请求设备列表");
        // An error reports zero devices and schedules nothing, so polling stops until getHostList
        // is called again.
        getNodeNetHost(mView.getSelectSN(),new Subscriber<List<EMUtils.HostList.HostInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                mView.showDeviceNum(0);
            }

            @Override
            public void onNext(List<EMUtils.HostList.HostInfo> hostList) {
                    // The view takes an ArrayList, so the delivered list is cast and must be an
                    // ArrayList at runtime.
                    mView.showHostList((ArrayList<EMUtils.HostList.HostInfo>) hostList);
                // With INTERVAL_TIME at 4, the list refreshes about every 4 seconds plus the
                // request's round-trip time.
                if (isCountinue) {
                    timerTask(INTERVAL_TIME);
                }
            }
        });
    }

    @Override
    public void delOfflineHost(List<String>list) {
        // Packs every MAC in the list into a single protobuf delete request; the view gets either
        // success or the response code.
        UcMOlHost.offline_dev_del offlineDevDel = UcMOlHost.offline_dev_del.newBuilder().addAllMac(list).build();
        LogUtil.d(TAG,"del offline host:"+offlineDevDel);
        mRequestService.em_DelOfflineHost(offlineDevDel,new ICompletionListener(){

            @Override
            public void onSuccess(BaseResult baseResult) {
                mView.delOfflineSuccess();
            }

            @Override
            public void onFailure(int responseCode) {
                mView.delOfflineFailed(responseCode);
            }
        });
    }

    private Observable<Protocal1700Parser> getNodeStatus() {

        return Observable.create(subscriber -> {
                    subscriber.onNext(null);
        });
    }

    private void timerTask(int delay) {
        // Emits once after the delay. observeOn moves onNext to the main thread, so getHostList
        // and the view updates it triggers run on the UI thread.
        mSubscriber = Observable.timer(delay, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                    @Override
                    public void onStart() {
                        // onStart runs inside subscribe before its result is assigned, so
                        // mSubscriber here is still the previous timer; cancelling it keeps at
                        // most one refresh pending.
                        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
                            mSubscriber.unsubscribe();
                        }
                    }

                    @Override
                    public void onNext(Long aLong) {
                        getHostList();
                    }
                });
    }
}
