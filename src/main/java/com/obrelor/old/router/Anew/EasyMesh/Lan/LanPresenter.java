/*
 * Loads the LAN/DHCP settings and the list of IP segments already in use, merges them into one
 * result for the view, and writes changed DHCP settings back. getLan combines two single-request
 * Observables that wrap callback-style calls on mRequestService. The combiner runs once both have
 * emitted, drops the in-use entry that matches the configured LAN IP, and packs the DHCP parser
 * and the remaining list into a two-element list. That result, or any error, reaches mView on the
 * Android main thread, while setLan reports straight from its request callbacks. Request failures
 * travel as Throwables whose message is the numeric response code.
 */
package com.obrelor.old.router.Anew.EasyMesh.Lan;

import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2306Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2346Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;

public class LanPresenter extends BaseModel implements LanContract.IPresenter{

    /**
     * Receives every success and failure callback; it is set once, from the constructor.
     */
    LanContract.IView mView;



    public LanPresenter(LanContract.IView mView){
        this.mView = mView;
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void getLan() {
        // combineLatest calls the combiner only after each source has emitted at least once, and
        // an error from either source skips it and goes to onError instead.
        Observable.combineLatest(getLanCfg(), getUsedIpSegment(), new Func2<Protocal2306Parser, Protocal2346Parser, List<Object>>() {
            @Override
            public List<Object> call(Protocal2306Parser dhcpParser, Protocal2346Parser usedIPSegmentParser) {
                List<Object> list = new ArrayList<>();
                List<Advance.IpConflict> ucList = new ArrayList<>();
                // A null parser means the in-use segment query was skipped, which gives an empty
                // conflict list rather than a failure.
                if (usedIPSegmentParser != null){
                    for (Advance.IpConflict ip: usedIPSegmentParser.getIpList().getListList()) {
                        if(!ip.getIp().equals(dhcpParser.dhcpCfg.getLanip())){
                            ucList.add(ip);
                        }
                    }
                }
                // The order matters because onNext reads index 0 as the DHCP parser and index 1 as
                // the conflict list.
                list.add(dhcpParser);
                list.add(ucList);
                return list;
            }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<List<Object>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // EMUtils.getErrCode turns the Throwable into the code the view receives.
                mView.getLanFailure(EMUtils.getErrCode(e));
            }

            @Override
            public void onNext(List<Object> objects) {
                if (objects.get(0) instanceof Protocal2306Parser){
                    // The instanceof checks guard the unchecked casts, and a missing list falls
                    // back to an empty one.
                    mView.showGetSuccess((Protocal2306Parser)objects.get(0), objects.get(1) instanceof List? (List<Advance.IpConflict>) objects.get(1) : new ArrayList<Advance.IpConflict>());

                }else{
                    // Unexpected contents go through the same failure path, with "-1" as the
                    // message.
                    onError(new Throwable("-1"));
                }
            }
        });

    }


    /**
     * The request is sent on subscription, and the result is cast to Protocal2306Parser, so a
     * result of another type fails with a ClassCastException.
     */
    private Observable<Protocal2306Parser> getLanCfg(){
        return Observable.create(new Observable.OnSubscribe<Protocal2306Parser>(){
            @Override
            public void call(final Subscriber<? super Protocal2306Parser> subscriber) {
                mRequestService.GetDhcpsCfg(new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        Protocal2306Parser parser = (Protocal2306Parser)baseResult;
                        subscriber.onNext(parser);
                    }

                    @Override
                    public void onFailure(int i) {
                        // The response code becomes the Throwable message so that it survives the
                        // Rx error channel.
                        subscriber.onError(new Throwable(i + ""));
                    }
                });
            }
        });
    }


    private Observable<Protocal2346Parser> getUsedIpSegment(){
        return Observable.create(new Observable.OnSubscribe<Protocal2346Parser>(){
            @Override
            public void call(final Subscriber<? super Protocal2346Parser> subscriber) {
                // When command 2346 is not available, null is emitted and the stream completes
                // without a request, so combineLatest still gets a value from this source.
                if(!Utils.IsModleCmdAlive(2346)){
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                    return;

                }
                mRequestService.getUsedIPSegment(new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        Protocal2346Parser parser = (Protocal2346Parser)baseResult;
                        subscriber.onNext(parser);
                    }
                    @Override
                    public void onFailure(int i) {
                        subscriber.onError(new Throwable(i + ""));
                    }
                });
            }
        });
    }


    @Override
    public void setLan(Advance.DhcpCfg cfg) {
        //setting dhcp传递参数
        mRequestService.SetDhcpsCfg(cfg, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                mView.showSetSuccess();
            }

            @Override
            public void onFailure(int i) {
                // Failure codes go to the view unchanged.
                mView.showFailed(i);
            }
        });

    }
}
