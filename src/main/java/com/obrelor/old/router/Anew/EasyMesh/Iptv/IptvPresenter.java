/*
 * Loads the IPTV screen's data from the router, forwards save requests to it, and reports each
 * outcome to the view. getIptvStatus wraps the callback-style requests of the inherited
 * mRequestService in single-value Observables. It combines two or three of them, depending on
 * whether command 0118 is supported, so the view is filled only after every request has answered.
 * Any request failure ends the combined stream and becomes one getIptvFailed call carrying a code
 * taken from the error. setIptv and setWanIsp send one request each and report through setResultOk
 * or setResultError.
 */
package com.obrelor.old.router.Anew.EasyMesh.Iptv;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0118Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0601Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2323Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.EMUtils;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.functions.Func3;

/**
 * Holds only the view reference. mRequestService and TAG are used here but not declared in this
 * class.
 */
public class IptvPresenter extends BaseModel implements IptvContract.IPersenter {


    /**
     * Target of every callback. It is set once in the constructor and not reassigned here.
     */
    IptvContract.IView view;

    public IptvPresenter(IptvContract.IView view) {
        this.view = view;
    }

    /**
     * Sends the queries together and delivers results on the main thread. On success the view
     * first gets getIptvSuccess, then either getWanIspAndPortInfoSuccess or getWanIspSuccess.
     */
    public void getIptvStatus() {
        LogUtil.d(TAG,"get iptv status");
        // Command 0118 (net port status) is only queried when the router supports it
        if(Utils.IsModleCmdAlive(118)){
            LogUtil.d(TAG,"VersionControl-TEST2 0118:  ALIVE");
            // combineLatest emits only after every source has produced a value. Each source emits
            // one value, so onNext runs once with all three results, and an error from any source
            // goes to onError instead.
            Observable.combineLatest(getIptv(),getWanIsp(),getNetPorts(),
                    new Func3<BaseResult,BaseResult,BaseResult,List<BaseResult>>() {
                        @Override
                        public List<BaseResult> call(BaseResult baseResult, BaseResult wanResult,BaseResult netPorts) {
                            List<BaseResult> list = new ArrayList<>();
                            list.add(baseResult);
                            list.add(wanResult);
                            list.add(netPorts);
                            return list;
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<BaseResult>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    LogUtil.e(TAG,"get iptv failed:"+e);
                    e.printStackTrace();
                    // The sources carry the router's error code as the Throwable message, and
                    // EMUtils.getErrCode derives from the Throwable the code passed to the view.
                    view.getIptvFailed(EMUtils.getErrCode(e));
                }

                @Override
                public void onNext(List<BaseResult> baseResults) {
                    Protocal2323Parser iptvParse = (Protocal2323Parser) baseResults.get(0);
                    Advance.IptvConfig iptvConfig = iptvParse.getIptvConfig();
                    // A response with no IPTV config counts as failure. onError is called directly
                    // with a fixed code, and the WAN and port results are dropped.
                    if (iptvConfig != null)
                        view.getIptvSuccess(iptvConfig);
                    else {
                        onError(new Throwable("546"));
                        return;
                    }

                    Protocal0601Parser wanInfoParse = (Protocal0601Parser) baseResults.get(1);
                    Protocal0118Parser netPortsParse = (Protocal0118Parser) baseResults.get(2);
                    view.getWanIspAndPortInfoSuccess(wanInfoParse.wan_basic_info,netPortsParse.getSys_port_info_s());
                }
            });
        }else {
            LogUtil.d(TAG,"VersionControl-TEST2 0118: Not Exist");
            // Same flow without the port-status request: the list holds only the IPTV and WAN
            // results, and the view gets getWanIspSuccess.
            Observable.combineLatest(getIptv(), getWanIsp(),
                    new Func2<BaseResult, BaseResult, List<BaseResult>>() {
                        @Override
                        public List<BaseResult> call(BaseResult baseResult, BaseResult wanResult) {
                            List<BaseResult> list = new ArrayList<>();
                            list.add(baseResult);
                            list.add(wanResult);
                            return list;
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<BaseResult>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    LogUtil.e(TAG,"get iptv failed:"+e);
                    view.getIptvFailed(EMUtils.getErrCode(e));
                }

                @Override
                public void onNext(List<BaseResult> baseResults) {
                    Protocal2323Parser iptvParse = (Protocal2323Parser) baseResults.get(0);
                    Advance.IptvConfig iptvConfig = iptvParse.getIptvConfig();
                    if (iptvConfig != null)
                        view.getIptvSuccess(iptvConfig);
                    else {
                        onError(new Throwable("546"));
                        return;
                    }

                    Protocal0601Parser wanInfoParse = (Protocal0601Parser) baseResults.get(1);
                    view.getWanIspSuccess(wanInfoParse.wan_basic_info);
                }
            });
        }

    }
    /**
     * Wraps GetIptvConfig. Each subscription sends a new request and emits its single result
     * without calling onCompleted. A failure becomes a Throwable whose message is the error code
     * in decimal, so code 5 gives the message "5".
     */
    private Observable<Protocal2323Parser> getIptv() {
        return Observable.create(new Observable.OnSubscribe<Protocal2323Parser>() {
            @Override
            public void call(final Subscriber<? super Protocal2323Parser> subscriber) {
                mRequestService.GetIptvConfig(new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        // The cast assumes the service returns a Protocal2323Parser for this
                        // request; any other type throws ClassCastException inside the callback.
                        Protocal2323Parser protocal = (Protocal2323Parser)baseResult;
                        subscriber.onNext(protocal);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        subscriber.onError(new Throwable(""+errorCode));
                    }
                });
            }

        });

    }
    /**
     * Same single-request wrapper, applied to the WAN info request.
     */
    private Observable<Protocal0601Parser> getWanIsp() {
        return Observable.create(new Observable.OnSubscribe<Protocal0601Parser>() {
            @Override
            public void call(final Subscriber<? super Protocal0601Parser> subscriber) {
                mRequestService.getWanInfo(new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        Protocal0601Parser protocal = (Protocal0601Parser)baseResult;
                        subscriber.onNext(protocal);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        subscriber.onError(new Throwable(""+errorCode));
                    }
                });
            }

        });

    }
    /**
     * Same wrapper for the net port status request. getIptvStatus subscribes to it only when
     * command 0118 is supported.
     */
    private Observable<Protocal0118Parser> getNetPorts() {
        return Observable.create(new Observable.OnSubscribe<Protocal0118Parser>() {
            @Override
            public void call(final Subscriber<? super Protocal0118Parser> subscriber) {
                mRequestService.getNetPortStatus(new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        Protocal0118Parser protocal = (Protocal0118Parser)baseResult;
                        subscriber.onNext(protocal);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        subscriber.onError(new Throwable(""+errorCode));
                    }
                });
            }

        });

    }

    /**
     * Sends the whole config in one request. The view learns only success or the error code, not
     * what the router stored.
     */
    @Override
    public void setIptv(Advance.IptvConfig iptvCfg) {
        LogUtil.d(TAG,"set iptv:"+iptvCfg);
        mRequestService.SetIptvConfig(iptvCfg, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                view.setResultOk();
            }

            @Override
            public void onFailure(int errorCode) {
                LogUtil.d(TAG,"get iptv failed:"+errorCode);
                view.setResultError(errorCode);
            }
        });
    }

    @Override
    public void setWanIsp(UcMWan.proto_wan_basic_detail[] wanInfo) {
        LogUtil.d(TAG,"IPTV_TEST set WanIsp:"+wanInfo);
        // Reports through the same setResultOk and setResultError callbacks as setIptv, so the
        // view cannot tell from the callback which save finished.
        mRequestService.setWanInfo(0,wanInfo, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                view.setResultOk();
            }

            @Override
            public void onFailure(int errorCode) {
                LogUtil.d(TAG,"IPTV_TEST get iptv failed:"+errorCode);
                view.setResultError(errorCode);
            }
        });

    }

    /**
     * No lifecycle work is done here; requests start only on explicit calls such as getIptvStatus.
     */
    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }
}
