/*
 * Loads and saves the router's WAN internet settings for a view, using the inherited request
 * service. The IPTV port config is read on its own. The WAN info reply and an optional
 * used-IP-segment reply are wrapped in RxJava observables, joined with combineLatest, and
 * delivered on the Android main thread. A failed setInternetSettings does not report failure at
 * once. It sets isSetRefresh and rereads the WAN info, so a later successful read is reported as a
 * successful set, and only repeated read failures report an error.
 */
package com.obrelor.old.router.Anew.EasyMesh.InternetSettings;

import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0601Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2323Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2346Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class InternetSettingsPresenter extends BaseModel implements InternetSettingsContract.IPresenter {


    private InternetSettingsContract.IView mView;
    /**
     * Rereads still allowed after a failed set. It is reset to 3 whenever a set fails and again
     * when the retries run out.
     */
    private int retryTimes = 3;
    /**
     * True from a failed setWanInfo until the next WAN read succeeds or runs out of retries. While
     * true, getWanInfo's callbacks report the outcome of the set instead of doing normal
     * reporting.
     */
    private boolean isSetRefresh = false;

    public InternetSettingsPresenter(InternetSettingsContract.IView mView) {
        this.mView = mView;
    }

    @Override
    public void start() {
        // Only the IPTV port is fetched on start; getWanInfo has to be called separately.
        getIptvPort();
    }

    @Override
    public void pause() {

    }

    @Override
    public void getIptvPort() {
        mRequestService.GetIptvConfig(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Advance.IptvConfig iptvConfig = ((Protocal2323Parser) result).getIptvConfig();
                if (iptvConfig != null) {
                    mView.getIptvPortSuccess(iptvConfig);
                } else {
                    // A parsed reply with no IPTV config is reported as failure code -66 instead
                    // of being passed on as null.
                    mView.getIptvPortFail(-66);
                }
            }

            @Override
            public void onFailure(int error_code) {
                mView.getIptvPortFail(error_code);
            }
        });
    }

    @Override
    public void getWanInfo() {

        // Each source emits once, so combineLatest yields a single pair once both replies have
        // arrived. An error from either source goes straight to onError.
        Observable.combineLatest(getWan(), getUsedIpSegment(),
                (protocal0601Parser, protocal2346Parser) -> {
                    List<Object> list = new ArrayList<>();
                    list.add(protocal0601Parser);
                    list.add(protocal2346Parser);
                    return list;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // after a failed set, re-read the WAN info a few times before reporting an error
                        if (isSetRefresh && retryTimes > 0){
                            // Each retry starts a fresh subscription at once, with no delay, so a
                            // failed set gets at most three extra reads.
                            retryTimes--;
                            getWanInfo();
                            return;
                        }
                        if (isSetRefresh){
                            // With the retries spent, the state is reset before set error 4097
                            // goes to the view, so the next failed set starts with a full count.
                            retryTimes = 3;
                            isSetRefresh = false;
                            mView.setInternetSettingError(4097);
                        }else {
                            // Both sources carry the request's error code as the throwable's
                            // message text, and EMUtils.getErrCode receives that throwable.
                            int errCode = EMUtils.getErrCode(e);
                            mView.ErrorHandle(errCode);
                        }
                    }

                    @Override
                    public void onNext(List<Object> objects) {
                        Object baseResult = objects.get(0);
                        if (baseResult instanceof Protocal0601Parser) {
                            // The second element is null when command 2346 is unsupported, so the
                            // view then gets the WAN info with a null segment reply.
                            if (objects.get(1) instanceof Protocal2346Parser) {
                                // A successful reread after a failed set counts as a successful
                                // set. It is reported before the WAN info is handed over.
                                if (isSetRefresh){
                                    mView.setInternetSettingsSuccess();
                                    isSetRefresh = false;
                                }
                                mView.handleWanInfo(((Protocal0601Parser) baseResult), (Protocal2346Parser) objects.get(1));
                            } else {
                                if (isSetRefresh){
                                    mView.setInternetSettingsSuccess();
                                    isSetRefresh = false;
                                }
                                mView.handleWanInfo(((Protocal0601Parser) baseResult), null);
                            }

                        } else {
                            // This calls the subscriber's own onError, so an unexpected first
                            // element takes the same retry or error path as a failed request, with
                            // "-1" as the message.
                            onError(new Throwable("-1"));
                        }
                    }
                });
    }

    private Observable<Protocal0601Parser> getWan() {
        return Observable.create(new Observable.OnSubscribe<Protocal0601Parser>() {
            @Override
            public void call(Subscriber<? super Protocal0601Parser> subscriber) {
                mRequestService.getWanInfo(new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        Protocal0601Parser baseResult = (Protocal0601Parser) result;
                        // Only onNext is called here, never onCompleted, so the combined stream
                        // depends on this single emission and not on completion.
                        subscriber.onNext(baseResult);
                    }

                    @Override
                    public void onFailure(int error_code) {
                        subscriber.onError(new Throwable(error_code + ""));
                    }
                });
            }
        });
    }

    private Observable<Protocal2346Parser> getUsedIpSegment() {
        return Observable.create(new Observable.OnSubscribe<Protocal2346Parser>() {
            @Override
            public void call(Subscriber<? super Protocal2346Parser> subscriber) {
                // command 2346 unsupported: emit null so the WAN info is still delivered
                if (!Utils.IsModleCmdAlive(2346)) {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } else {
                    mRequestService.getUsedIPSegment(new ICompletionListener() {
                        @Override
                        public void onSuccess(BaseResult result) {
                            Protocal2346Parser baseResult = (Protocal2346Parser) result;
                            subscriber.onNext(baseResult);
                        }

                        @Override
                        public void onFailure(int error_code) {
                            subscriber.onError(new Throwable(error_code + ""));
                        }
                    });
                }

            }
        });
    }

    @Override
    public void setInternetSettings(UcMWan.proto_wan_basic_detail[] load) {
        // On success the view is told directly, and the WAN info is not reread on this path.
        mRequestService.setWanInfo(1, load, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.setInternetSettingsSuccess();
            }

            @Override
            public void onFailure(int error_code) {
                // Failure is not reported here. The flag and counter are armed so that getWanInfo
                // treats its result as the outcome of this set.
                isSetRefresh = true;
                retryTimes = 3;
                // The reread goes through EMUtils.saveDelay with 500 instead of running
                // immediately.
                EMUtils.saveDelay(500, () -> getWanInfo());
            }
        });
    }

}
