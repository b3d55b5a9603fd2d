/*
 * Loads the port forwarding rules and labels each one with the host that owns its IP address.
 * getPortList combines the connected-host list from getMasterNetHost with the rule list from the
 * GetPortFwdCfg request, builds one merged list, and delivers it to the view on the main thread.
 * Any error from either source is turned into a code for showError. The subscription is kept so
 * that pause can cancel a load still in flight.
 */
package com.obrelor.old.router.Anew.EasyMesh.Port.PortList;

import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseMode;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.body.Protocal2300Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class PortListPresenter extends EasyMeshBaseMode implements PortListContract.IPresenter {
    PortListContract.IView mView;
    private Subscription mSubscription;

    public PortListPresenter(PortListContract.IView mView) {
        this.mView = mView;
    }

    @Override
    public void start() {

    }

    @Override
    public void getPortList() {
        // combineLatest runs the merge only after both sources have emitted, and runs it again
        // each time either one emits a newer value.
        mSubscription = Observable.combineLatest(getMasterNetHost(false), getPort(),
                (olHostDevs, protocal2300Parser) -> {
                    List<Advance.PortFwdCfg> list=protocal2300Parser.portFwdList.getRuleList();
                    List<Advance.PortFwdCfg> result=new ArrayList<>(list.size());
                    List<String> returnIps =new ArrayList<>(list.size());
                    Advance.PortFwdCfg.Builder builder = null;
                    for (Advance.PortFwdCfg portFwdCfg : list) {
                        for (OlHostDev olHostDev : olHostDevs) {
                            // IPs are compared ignoring case. A rule matched by two hosts with the
                            // same IP is added twice, once with each host's name and MAC.
                            if (portFwdCfg.getIpadr().equalsIgnoreCase(olHostDev.getIp())) {
                                portFwdCfg.toBuilder().setEthaddr(olHostDev.getMac()).build();
                                builder= Advance.PortFwdCfg.newBuilder(portFwdCfg);
                                result.add(builder.setName(olHostDev.getHostDeviceName())
                                        .setEthaddr(olHostDev.getMac()).build());
                                // Remembered so that the second pass below skips rules that
                                // already got a host.
                                returnIps.add(portFwdCfg.getIpadr());
                            }
                        }
                    }

                    // Unmatched rules go after all matched ones, each with a fixed MAC string. For
                    // example, rules for .5 and .9 with only .9 online give the .9 rule named
                    // after its host first, then the .5 rule with the fixed MAC.
                    for (Advance.PortFwdCfg PortFwdCfg : list) {
                        if (!returnIps.contains(PortFwdCfg.getIpadr()))
                            result.add(Advance.PortFwdCfg.newBuilder(PortFwdCfg).setEthaddr("EE:EE:EE:EE:EE:EE").build());
                    }
                    LogUtil.d(TAG, "port list:" + Collections.singletonList(result));
                    return result;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Advance.PortFwdCfg>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // EMUtils.getErrCode derives the code from the throwable.
                        mView.showError(EMUtils.getErrCode(throwable));
                    }

                    @Override
                    public void onNext(List<Advance.PortFwdCfg> portFwdCfgs) {

                        mView.showPortList(portFwdCfgs);
                    }
                });
    }

    @Override
    public void pause() {
        // Cancelling drops the pending result, so neither view callback runs for it.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    private Observable<Protocal2300Parser> getPort() {
        // Wraps the callback request in an Observable that emits the parsed response once and
        // never completes. A failure becomes a Throwable whose message is the response code, so
        // code 5 becomes "5".
        return Observable.create(subscriber -> {
            mRequestService.GetPortFwdCfg(new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult resultModel) {
                    // The cast assumes the request service answers this call with a
                    // Protocal2300Parser.
                    Protocal2300Parser portFwdCfgs = (Protocal2300Parser) resultModel;
                    subscriber.onNext(portFwdCfgs);
                }

                @Override
                public void onFailure(int respcode) {
                    subscriber.onError(new Throwable(respcode+""));
                }
            });
        });
    }
}
