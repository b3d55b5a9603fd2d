/*
 * Presenter for the mobile-internet screen: it reads and writes SIM data, WAN, failover, SIM
 * status and band settings through the inherited mRequestService, and reports results to the view.
 * The read methods push their results to mView from request callbacks. getInternet merges three
 * reads so that the view gets one combined object. The setters instead return Observables that the
 * caller subscribes to, so the caller owns threading and result handling. load and loadError build
 * fixed Protocal0113Parser values locally without any request.
 */
package com.obrelor.old.router.Anew.MobileInternet;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0113Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0114Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0116Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0117Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0119Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0600Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0601Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0608Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class MobileInternetPresenter extends BaseModel implements MobileInternetContract.IPresenter {
    /**
     * Set once in the constructor; every read result and error in this class is delivered to this
     * view.
     */
    private MobileInternetContract.IView mView;

    public MobileInternetPresenter(MobileInternetContract.IView view) {
        mView = view;
    }


    /**
     * No lifecycle work is done here; requests start only when the view calls the get or set
     * methods.
     */
    @Override
    public void pause() {

    }

    @Override
    public void start() {

    }

    @Override
    public void getSimSta() {
        // The response is cast to Protocal0608Parser without a check, so any other result type
        // throws inside the callback.
        mRequestService.getSimStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult protocal) {
                LogUtil.d(TAG, "获取sim状态成功");
                Protocal0608Parser p = (Protocal0608Parser) protocal;
                mView.getSimSta(p.getProto_sim_status().getSta());
            }

            @Override
            public void onFailure(int errorCode) {
                LogUtil.d(TAG, "获取sim状态失败");
                // Status codes and error codes reach the view through the same int method, so the
                // view has to tell them apart by value.
                mView.getSimSta(errorCode);
            }
        });
    }

    @Override
    public void getInternet() {
        LogUtil.d(TAG, "getInternet");

        // combineLatest subscribes to all three sources and emits only after each has produced a
        // value. The lambda's parameters follow the source order (SIM gives 0113, WAN gives 0601,
        // failover gives 0117). Any source calling onError ends the whole combination and goes to
        // onError below.
        Observable.combineLatest(getSimInternet(), getWanInfo(), getFailover(), ((protocal0113Parser, protocal0601Parser, protocal0117Parser) -> {
            MobileInternetContract.MobileInternet mobileInternet = new MobileInternetContract.MobileInternet();
            mobileInternet.protocal0113Parser = protocal0113Parser;
            mobileInternet.protocal0117Parser = protocal0117Parser;
            mobileInternet.protocal0601Parser = protocal0601Parser;
            return mobileInternet;

        })).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MobileInternetContract.MobileInternet>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The helper observables carry the failure code as the Throwable's
                        // message. For example, code 3 becomes new Throwable("3"). convertRespCode
                        // gives the int that is handed to handleError.
                        int errorCode = NetWorkUtils.convertRespCode(throwable);
                        LogUtil.e(TAG, "getInternet error: " + errorCode);
                        mView.handleError(errorCode);
                    }

                    @Override
                    public void onNext(MobileInternetContract.MobileInternet mobileInternet) {
                        // Each source emits once per request, so this normally runs once with all
                        // three responses filled in.
                        mView.getInternetSuccess(mobileInternet);
                    }
                });
    }

    private Observable<Protocal0113Parser> getSimInternet() {
        // Observable.create defers the request until subscription. Each subscriber triggers its
        // own getMobileInternet call, and success emits the single parsed response without calling
        // onCompleted.
        return Observable.create(subscriber -> mRequestService.getMobileInternet(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult protocal) {
                LogUtil.d(TAG, "获取sim网络设置成功");
                Protocal0113Parser p = (Protocal0113Parser) protocal;
                subscriber.onNext(p);
            }

            @Override
            public void onFailure(int errorCode) {
                LogUtil.d(TAG, "获取sim网络设置失败");
                // Concatenating with "" turns the int code into the message string that
                // convertRespCode later receives.
                subscriber.onError(new Throwable("" + errorCode));
            }
        }));
    }

    private Observable<Protocal0601Parser> getWanInfo() {
        // This is the same deferred pattern as getSimInternet, applied to the WAN info request,
        // whose response is typed as Protocal0601Parser.
        return Observable.create(subscriber -> mRequestService.getWanInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult protocal) {
                LogUtil.d(TAG, "获取wan网络设置成功");
                Protocal0601Parser p = (Protocal0601Parser) protocal;
                subscriber.onNext(p);
            }

            @Override
            public void onFailure(int errorCode) {
                LogUtil.d(TAG, "获取wan网络设置失败");
                subscriber.onError(new Throwable("" + errorCode));
            }
        }));
    }

    private Observable<Protocal0117Parser> getFailover() {
        // This is the same deferred pattern, applied to the failover request, whose response is
        // typed as Protocal0117Parser.
        return Observable.create(subscriber -> mRequestService.getFailover(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult protocal) {
                LogUtil.d(TAG, "获取failover设置成功");
                Protocal0117Parser p = (Protocal0117Parser) protocal;
                subscriber.onNext(p);
            }

            @Override
            public void onFailure(int errorCode) {
                LogUtil.d(TAG, "获取failover设置失败");
                subscriber.onError(new Throwable("" + errorCode));
            }
        }));
    }

    @Override
    public Observable<Protocal0114Parser> setSimInternet(UcMSystem.proto_set_internet_info p) {
        // This log runs when the method is called, but the request itself is sent only when the
        // returned Observable is subscribed, and again for each further subscription.
        LogUtil.d(TAG, "set sim internet:" + p.toString());
        return Observable.create(subscriber -> mRequestService.setMobileInternet(p, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult protocal) {
                // This local p shadows the method parameter inside the callback, so from here on p
                // names the response and not the request.
                Protocal0114Parser p = (Protocal0114Parser) protocal;
                subscriber.onNext(p);
            }

            @Override
            public void onFailure(int errorCode) {
                LogUtil.d(TAG, "下发sim网络设置失败:" + errorCode);
                subscriber.onError(new Throwable("" + errorCode));
            }
        }));
    }

    @Override
    public Observable<Protocal0116Parser> setFailover(UcMSystem.proto_failover_message p) {
        // The caller must subscribe to the result for setFailover to be sent. Failures arrive as
        // onError with the code as the message text.
        LogUtil.d(TAG, "set wan failover:" + p.toString());
        return Observable.create(subscriber -> mRequestService.setFailover(p, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult protocal) {
                Protocal0116Parser p = (Protocal0116Parser) protocal;
                subscriber.onNext(p);
            }

            @Override
            public void onFailure(int errorCode) {
                LogUtil.d(TAG, "下发failover设置失败:" + errorCode);
                subscriber.onError(new Throwable("" + errorCode));
            }
        }));
    }

    @Override
    public Observable<Protocal0600Parser> setWan(UcMWan.proto_wan_basic_detail p) {
        LogUtil.d(TAG, "set wan:" + p.toString());
        // The WAN setter takes a count and an array, and here it always sends exactly one entry:
        // count 1 with a single-element array wrapping p.
        return Observable.create(subscriber -> mRequestService.setWanInfo(1, new UcMWan.proto_wan_basic_detail[]{p}, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult protocal) {
                Protocal0600Parser p = (Protocal0600Parser) protocal;
                subscriber.onNext(p);
            }

            @Override
            public void onFailure(int errorCode) {
                LogUtil.d(TAG, "下发wan网络设置失败:" + errorCode);
                subscriber.onError(new Throwable("" + errorCode));

            }
        }));


    }

    /**
     * Builds a sample response with four profiles whose ids run from 0 to 3. For example, i = 2
     * gives apn "apn2", name "name2", user "user name2" and password "pwd@2". Mobile data is 1,
     * roaming 0, internet type 0 and status 1.
     */
    private Protocal0113Parser load() {
        Protocal0113Parser protocal0113Parser = new Protocal0113Parser();
        List<UcMSystem.proto_profile_info> profileInfos = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            profileInfos.add(UcMSystem.proto_profile_info.newBuilder()
                    .setId(i)
                    .setApn("apn" + i)
                    .setName("name" + i)
                    .setPdpType(0)
                    .setAuthType(0)
                    .setUserName("user name" + i)
                    .setPassword("pwd@" + i)
                    .build());
        }
        UcMSystem.proto_internet_info proto_internet_info = UcMSystem.proto_internet_info.newBuilder()
                .setMobileDataSta(1)
                .setDataRoamingSta(0)
                .addAllProfileInfo(profileInfos)
                .setInternetType(0)
                .setStatus(1)
                .build();
        LogUtil.d(TAG, proto_internet_info.toString());

        protocal0113Parser.setProto_internet_info(proto_internet_info);
        return protocal0113Parser;
    }

    private Protocal0113Parser loadError() {
        Protocal0113Parser protocal0113Parser = new Protocal0113Parser();

        // This sets the same top-level values as load, but with no profile list and profile index
        // 0.
        UcMSystem.proto_internet_info proto_internet_info = UcMSystem.proto_internet_info.newBuilder()
                .setMobileDataSta(1)
                .setDataRoamingSta(0)
                .setInternetType(0)
                .setProfileIndex(0)
                .setStatus(1)
                .build();
        protocal0113Parser.setProto_internet_info(proto_internet_info);

        return protocal0113Parser;
    }

    /** Reads the bands in use (op 4); a failure hides the band row (null). */
    @Override
    public void getBandInfo() {
        // The op value comes from BandListPresenter's constant, so this request asks for the same
        // used-band list that the band-list screen reads.
        UcMSystem.proto_band_info request = UcMSystem.proto_band_info.newBuilder()
                .setOp(BandListPresenter.GET_USED_BANDLIST).build();
        mRequestService.getBandInfo(request, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The instanceof check guards the cast. An unexpected result type yields null, the
                // same as a failure, so the view gets one signal for "no band data".
                mView.getBandInfoSuccess(result instanceof Protocal0119Parser
                        ? ((Protocal0119Parser) result).getBandInfo() : null);
            }

            @Override
            public void onFailure(int errorCode) {
                mView.getBandInfoSuccess(null);
            }
        });
    }
}
