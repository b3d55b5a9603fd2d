/*
 * Runs the WAN settings requests for a view and reports each outcome back to it. getIptvPort and
 * setInternetSettings each make one request through the inherited mRequestService and map success
 * or failure to a matching view callback. getWanInfo wraps two callback requests in Observables,
 * joins their results with combineLatest, and hands both parsers to the view on the main thread.
 * Failure codes travel as Throwable messages to ErrorHandle, and start and pause do nothing.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.InternetSettings;

import com.obrelor.router.app.activity.Anew.EasyMesh.base.EMUtils;
import com.obrelor.router.app.activity.Anew.base.BaseModel;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0601Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2323Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2346Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class InternetSettingsPresenter extends BaseModel implements InternetSettingsContract.IPresenter {
    private InternetSettingsContract.IView mView;

    public InternetSettingsPresenter(InternetSettingsContract.IView view) {
        mView = view;
    }

    @Override
    public void getIptvPort() {
        mRequestService.GetIptvConfig(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Advance.IptvConfig config = ((Protocal2323Parser) result).getIptvConfig();
                // A successful reply without an IPTV config is still reported as a failure, with
                // the fixed code -66 in place of a request code.
                if (config != null) {
                    mView.getIptvPortSuccess(config);
                } else {
                    mView.getIptvPortFail(-66);
                }
            }

            @Override
            public void onFailure(int ret) {
                mView.getIptvPortFail(ret);
            }
        });
    }

    @Override
    public void getWanInfo() {
        Observable
                .combineLatest(getWan(), getUsedIpSegment(), (protocal0601Parser, protocal2346Parser) -> {
                    List<Object> objects = new ArrayList<>();
                    objects.add(protocal0601Parser);
                    objects.add(protocal2346Parser);
                    return objects;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The sources put the request's failure code in the Throwable message, so
                        // ret 5 arrives as "5", and EMUtils.getErrCode derives the code for
                        // ErrorHandle from it.
                        mView.ErrorHandle(EMUtils.getErrCode(e));
                    }

                    @Override
                    public void onNext(List<Object> objects) {
                        Object o1 = objects.get(0);
                        if (o1 instanceof Protocal0601Parser) {
                            Object o2 = objects.get(1);
                            // The null that getUsedIpSegment emits when command 2346 is
                            // unavailable fails this instanceof check, so the view gets the WAN
                            // parser with a null segment argument.
                            if (o2 instanceof Protocal2346Parser) {
                                mView.handleWanInfo((Protocal0601Parser) o1, (Protocal2346Parser) o2);
                            } else {
                                mView.handleWanInfo((Protocal0601Parser) o1, null);
                            }
                        } else {
                            // A missing WAN parser goes through the same error path with code
                            // "-1".
                            onError(new Throwable("-1"));
                        }
                    }
                });
    }

    private Observable<Protocal0601Parser> getWan() {
        return Observable.create((Subscriber<? super Protocal0601Parser> subscriber) ->
                mRequestService.getWanInfo(new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        Protocal0601Parser mParser = (Protocal0601Parser) result;
                        subscriber.onNext(mParser);
                    }

                    @Override
                    public void onFailure(int ret) {
                        subscriber.onError(new Throwable("" + ret));
                    }
                }));
    }

    private Observable<Protocal2346Parser> getUsedIpSegment() {
        return Observable.create((Subscriber<? super Protocal2346Parser> subscriber) -> {
            // When Utils.IsModleCmdAlive(2346) is false, a null placeholder is emitted and the
            // source completes at once, so combineLatest can still fire without that request.
            if (!Utils.IsModleCmdAlive(2346)) {
                subscriber.onNext(null);
                subscriber.onCompleted();
                return;
            }
            mRequestService.getUsedIPSegment(new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    Protocal2346Parser mParser = (Protocal2346Parser) result;
                    subscriber.onNext(mParser);
                }

                @Override
                public void onFailure(int ret) {
                    subscriber.onError(new Throwable("" + ret));
                }
            });
        });
    }

    @Override
    public void setInternetSettings(UcMWan.proto_wan_basic_detail[] details) {
        // The whole details array is sent in one request, and success or the failure code goes
        // straight to the view with no retry.
        mRequestService.setWanInfo(1, details, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.setInternetSettingsSuccess();
            }

            @Override
            public void onFailure(int ret) {
                mView.setInternetSettingError(ret);
            }
        });
    }

    @Override
    public void pause() {
    }

    @Override
    public void start() {
    }
}
