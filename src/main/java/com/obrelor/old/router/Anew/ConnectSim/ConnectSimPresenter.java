/*
 * Builds a MobileLteData for a view by pairing an LTE network-info message with an LTE traffic
 * message. Each source is a locally built protobuf wrapped in an Observable that emits one item.
 * combineLatest merges the two through a mapping function, and the result goes to the view's
 * getMobileDataSuccess on the Android main thread. The view passed to the constructor is the only
 * state the methods share.
 */
package com.obrelor.old.router.Anew.ConnectSim;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.protocal.body.Protocal0109Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0607Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.LogUtil;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;

public class ConnectSimPresenter extends BaseModel implements ConnectSimContract.IPresenter {

    private ConnectSimContract.IView mView;

    public ConnectSimPresenter(ConnectSimContract.IView mView) {
        this.mView = mView;
    }

    @Override
    public void getMobileLte() {
        LogUtil.d(TAG, "getMobileLte");
        // combineLatest emits only once both sources have emitted, and each source emits exactly
        // one item, so the view gets one MobileLteData per call. No subscribeOn is set, so the
        // sources and the mapping run on the calling thread.
        Observable.combineLatest(loadLte(), loadTraffic(),
                (Func2<Protocal0607Parser, Protocal0109Parser, MobileLteData>) (parser, parser1) -> {
                    MobileLteData lteData = new MobileLteData();
                    UcMWan.proto_lte_network_info info = parser.getProto_lte_network_info();
                    UcMSystem.proto_lte_traffic traffic = parser1.getProto_lte_traffic();

                    lteData.setCarrier(info.getCarrier());
                    // Only the 4G enum value gets a label; any other network type shows as
                    // "Unknown".
                    lteData.setNetwork(info.getMobileNetwork().getNumber() == UcMWan.MOBILE_NETWORK_TYPE.MOBILE_4G.getNumber() ? "4G" : "Unknown");
                    lteData.setSingle(info.getSignalStrength().getNumber());
                    lteData.setAllowance(traffic.getMonthlyLimit());
                    lteData.setUsed(traffic.getMonthlyUsed());
                    // The switch counts as on only when it equals 1; the empty traffic message
                    // leaves it at 0, so isLimit comes out false.
                    lteData.setLimit(traffic.getDataLimitSwitch() == 1);
                    return lteData;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(lteData -> mView.getMobileDataSuccess(lteData));
    }

    /**
     * Emits a fixed network info: carrier "Tim", 4G network, excellent signal and status 0.
     */
    private Observable<Protocal0607Parser> loadLte() {
        final UcMWan.proto_lte_network_info info =
                UcMWan.proto_lte_network_info.newBuilder()
                        .setStatus(0)
                        .setCarrier("Tim")
                        .setMobileNetwork(UcMWan.MOBILE_NETWORK_TYPE.MOBILE_4G)
                        .setSignalStrength(UcMWan.MOBILE_SIGNAL_STRENGTH.EXCELLENT)
                        .build();
        final Protocal0607Parser parser = new Protocal0607Parser();
        parser.proto_lte_network_info = info;
        return Observable.create(new Observable.OnSubscribe<Protocal0607Parser>() {
            @Override
            public void call(Subscriber<? super Protocal0607Parser> subscriber) {
                subscriber.onNext(parser);
            }
        });
    }

    private Observable<Protocal0109Parser> loadTraffic() {
        final Protocal0109Parser protocal = new Protocal0109Parser();
        // An empty builder leaves every traffic field at its protobuf default value.
        protocal.setProto_lte_traffic(UcMSystem.proto_lte_traffic.newBuilder().build());
        return Observable.create(new Observable.OnSubscribe<Protocal0109Parser>() {
            @Override
            public void call(Subscriber<? super Protocal0109Parser> subscriber) {
                subscriber.onNext(protocal);
            }
        });
    }

    /**
     * Both lifecycle hooks are empty; data is fetched only when getMobileLte is called.
     */
    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }
}
