/*
 * Drives the internet settings screen. It reads WAN, conflict-IP, LAN host, SIM, mobile-internet
 * and failover data through the inherited mRequestService, and it saves WAN, failover and
 * mobile-internet settings. Plain reads push each result or error straight into mView. The save
 * methods and the failover read wrap each callback request in an RxJava Observable, so nothing is
 * sent until subscription. getFailoverInfo merges four such reads into one LteFailover, and
 * saveLte later reads that object's stored 0113 result and profile fields back.
 */
package com.obrelor.old.router.Anew.InternetSettings;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Main.MainActivity;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0111Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0113Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0114Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0117Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0600Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0601Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0605Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0608Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1000Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func4;

/**
 * Declares only the view field; the request service and TAG come from BaseModel, and every
 * response, success or failure, ends at mView or an Observable subscriber.
 */
public class InternetSettingsPresenter extends BaseModel implements InternetSettingsContract.Presenter {
    /**
     * Set once in the constructor and used by every callback below, so the view must stay usable
     * until outstanding requests answer.
     */
    final InternetSettingsContract.View mView;

    public InternetSettingsPresenter(InternetSettingsContract.View view) {
        mView = view;
    }

    /**
     * Only the conflict-IP read runs here; WAN, LAN host and failover data load only when the view
     * calls their methods.
     */
    @Override
    public void start() {
        getIpInfo();
    }

    /**
     * Sends the WAN read and then, without waiting for it, the LAN host read; both are in flight
     * together, so handleWanInfo and handleLanIp may arrive in either order.
     */
    @Override
    public void getWanInfo() {
        mRequestService.getWanInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult lResult) {
                // The cast assumes the service answers this request with a Protocal0601Parser; any
                // other type throws ClassCastException inside the callback.
                Protocal0601Parser pro = (Protocal0601Parser) lResult;
                mView.handleWanInfo(pro);
            }

            @Override
            public void onFailure(int errorCode) {
                mView.ErrorHandle(errorCode);
            }
        });
        getUsedLanIp();
    }

    @Override
    public void getIpInfo() {
        // The request goes out only when Utils.IsModleCmdAlive(605) holds; otherwise the method
        // returns and the view gets neither a result nor an error.
        if (Utils.IsModleCmdAlive(605)) {
            mRequestService.getConflictIPInfo(new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult lResult) {
                    Protocal0605Parser pro = (Protocal0605Parser) lResult;
                    mView.handleIpInfo(pro);
                }

                @Override
                public void onFailure(int errorCode) {
                    mView.ErrorHandle(errorCode);
                }
            });
        }
    }

    /**
     * Picks one host source in order: getOlHosts when 1000 is alive, else getAllHosts when 1001 is
     * alive, else an empty Protocal1000Parser. With neither code alive, handleLanIp still fires,
     * with an empty list.
     */
    public void getUsedLanIp() {
        if (Utils.IsModleCmdAlive(1000)) {
            mRequestService.getOlHosts(new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    mView.handleLanIp(result);
                }

                @Override
                public void onFailure(int errorCode) {
                    // A failed host read is only logged; handleLanIp is not called on failure,
                    // here or in the getAllHosts branch.
                    LogUtil.e(TAG, "获取设备失败");
                }
            });
        } else if (Utils.IsModleCmdAlive(1001)) {
            mRequestService.getAllHosts(new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    mView.handleLanIp(result);
                }

                @Override
                public void onFailure(int errorCode) {
                }
            });
        } else {
            // The fallback hands the view an empty olHostDevArray rather than null.
            Protocal1000Parser pro1000Parser = new Protocal1000Parser();
            pro1000Parser.olHostDevArray = new java.util.ArrayList<>();
            mView.handleLanIp(pro1000Parser);
        }
    }

    /**
     * The saving dialog is shown at call time, before anyone subscribes. setWanInfo itself is sent
     * only when the returned Observable is subscribed, and a second subscription sends it again.
     * detail must hold at least one entry, because detail[0] is logged first.
     */
    @Override
    public Observable<Protocal0600Parser> saveInternetSettings(final UcMWan.proto_wan_basic_detail[] detail, final boolean isMalaysia) {

        if(!NetWorkUtils.getInstence().isLteDev())
            mView.showSaveingDialog();
        LogUtil.d(TAG, "save internet:" + detail[0].toString());
        return Observable.create(new Observable.OnSubscribe<Protocal0600Parser>() {
            @Override
            public void call(final Subscriber<? super Protocal0600Parser> subscriber) {
                mRequestService.setWanInfo(1, detail, new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult lResult) {
                        // UI feedback happens only on non-LTE devices; on LTE devices the caller
                        // learns the outcome only through the subscriber.
                        if(!NetWorkUtils.getInstence().isLteDev()) {
                            mView.hideSaveingDialog();
                            CustomToast.ShowCustomToast(R.string.common_save_success);
                            // isMalaysia picks the follow-up after a successful save: the
                            // reboot-and-reset dialog instead of navigating to MainActivity.
                            if (isMalaysia) {
                                mView.showRebootAndResetDialog();
                            } else {
                                mView.toNextActivity(MainActivity.class);
                            }
                        }
                        // Success is signalled by emitting null with no onCompleted, so
                        // subscribers must not dereference the value.
                        subscriber.onNext(null);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        if(!NetWorkUtils.getInstence().isLteDev()) {
                            mView.hideSaveingDialog();
                        }
                        // Maps the device error code to feedback. Codes 11, 12, 13, 21, 22 and 23
                        // each select their own toast, 4097 opens the cloud setting view instead
                        // of a toast, and any other code shows the generic save-failed toast. For
                        // example, errorCode 4097 calls showCloudSet and then, on a non-LTE
                        // device, ErrorHandle(4097).
                        switch (errorCode) {
                            case 11: {
                                CustomToast.ShowCustomToast(R.string.error_internet_wanlan_same_segment_tip);
                                break;
                            }
                            case 21: {
                                CustomToast.ShowCustomToast(R.string.error_internet_server_lan_same_segment_tip_android);
                                break;
                            }
                            case 12: {
                                CustomToast.ShowCustomToast(R.string.error_internet_wanguest_same_segment_tip);
                                break;
                            }
                            case 22: {
                                CustomToast.ShowCustomToast(R.string.error_internet_server_guest_same_segment_tip);
                                break;
                            }
                            case 13: {
                                CustomToast.ShowCustomToast(R.string.error_internet_wanvpn_same_segment_tip);
                                break;
                            }
                            case 23: {
                                CustomToast.ShowCustomToast(R.string.common_internet_ser_vpn_invalid);
                                break;
                            }
                            case 4097:{
                                mView.showCloudSet();
                                break;
                            }
                            default:
                                CustomToast.ShowCustomToast(R.string.common_save_failed);
                                break;
                        }
                        // On a non-LTE device the error reaches the view through ErrorHandle, and
                        // the subscriber gets no event. On an LTE device the subscriber gets a
                        // Throwable whose message is the decimal code, for example "21".
                        if(!NetWorkUtils.getInstence().isLteDev())
                            mView.ErrorHandle(errorCode);
                        else
                            subscriber.onError(new Throwable("" + errorCode));
                    }
                });
            }
        });
    }

    @Override
    public Observable<Protocal0111Parser> saveFailover(final boolean enable) {
        // The boolean is sent as an int flag, true as 1 and false as 0, which matches
        // getFailoverInfo treating only 1 as enabled.
        final UcMSystem.proto_failover_message message = UcMSystem.proto_failover_message.newBuilder().setFailover(enable ? 1 : 0)
                .build();
        LogUtil.d(TAG, "save lte failover:" + message.toString());
        // Sends setFailover only on subscription. Success emits null and failure emits a Throwable
        // carrying the code as text; neither path touches the view.
        return Observable.create(new Observable.OnSubscribe<Protocal0111Parser>() {
            @Override
            public void call(final Subscriber<? super Protocal0111Parser> subscriber) {
                mRequestService.setFailover(message, new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult lResult) {
                        LogUtil.d(TAG, "failover修改成功");
                        subscriber.onNext(null);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        LogUtil.d(TAG, "failover修改失败:" + errorCode);
                        subscriber.onError(new Throwable("" + errorCode));
                    }
                });
            }
        });
    }

    /**
     * Requires lte.protocal0113Parser from an earlier read, as getFailoverInfo fills it. Mobile
     * data, roaming and internet type are copied from that read unchanged, so only the profile and
     * the action come from lte's edited fields.
     */
    @Override
    public Observable<Protocal0114Parser> saveLte(final InternetSettingsContract.LteFailover lte) {
        UcMSystem.proto_internet_info info0 = lte.protocal0113Parser.getProto_internet_info();
        // isSys is sent as 1 for true and 0 for false, the same encoding getFailoverInfo decodes
        // with getIsSys()==1.
        UcMSystem.proto_profile_info profile = UcMSystem.proto_profile_info.newBuilder()
                .setId(lte.id)
                .setName(lte.profileName)
                .setApn(lte.profileApn)
                .setUserName(lte.username)
                .setPassword(lte.password)
                .setPdpType(lte.pdpType)
                .setAuthType(lte.authType)
                .setIsSys(lte.isSys?1:0)
                .build();
        // action true becomes 1 and false becomes 0; the profile built above is nested inside this
        // message.
        final UcMSystem.proto_set_internet_info info = UcMSystem.proto_set_internet_info.newBuilder()
                .setMobileDataSta(info0.getMobileDataSta())
                .setDataRoamingSta(info0.getDataRoamingSta())
                .setInternetType(info0.getInternetType())
                .setProfileInfo(profile)
                .setAction(lte.action ? 1 : 0)
                .build();
        // Log without the APN password
        LogUtil.d(TAG, "save lte internet:" + info.toBuilder().setProfileInfo(profile.toBuilder().clearPassword()).build().toString());
        // As with the other saves, setMobileInternet is sent only when subscribed, and the result
        // reaches only the subscriber, never the view.
        return Observable.create(new Observable.OnSubscribe<Protocal0114Parser>() {
            @Override
            public void call(final Subscriber<? super Protocal0114Parser> subscriber) {
                mRequestService.setMobileInternet(info, new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult lResult) {
                        LogUtil.d(TAG, "lte配置保存成功");

                        subscriber.onNext(null);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        LogUtil.d(TAG, "lte配置保存失败:" + errorCode);
                        subscriber.onError(new Throwable("" + errorCode));
                    }
                });
            }
        });
    }

    /**
     * combineLatest subscribes to all four deferred reads at once and runs the combiner only after
     * each has emitted. Each source emits at most once, so the view receives at most one
     * LteFailover. An error from any source ends the stream and goes to onError instead.
     */
    @Override
    public void getFailoverInfo() {
        LogUtil.d(TAG, "getFailoverInfo");
        Observable<InternetSettingsContract.LteFailover> failoverObservable = Observable.combineLatest(getWan(),getSimSta(),getLte(),getFailover(),
                new Func4<Protocal0601Parser, Protocal0608Parser, Protocal0113Parser, Protocal0117Parser, InternetSettingsContract.LteFailover>() {
                    @Override
                    public InternetSettingsContract.LteFailover call(Protocal0601Parser protocal0601Parser, Protocal0608Parser  protocal0608Parser, Protocal0113Parser protocal0113Parser, Protocal0117Parser protocal0117Parser) {
                        protocal0608Parser.getProto_sim_status().getSimInfo();
                        UcMSystem.proto_failover_message proto_failover_message = protocal0117Parser.getFailover_message();
                        InternetSettingsContract.LteFailover failover = new InternetSettingsContract.LteFailover();
                        failover.protocal0601Parser = protocal0601Parser;
                        failover.protocal0113Parser = protocal0113Parser;
                        // Only a stored value of exactly 1 reads as enabled; 0 or any other value
                        // reads as off.
                        failover.failoverStatus = proto_failover_message.getFailover() == 1;

                        failover.sta = protocal0608Parser.getProto_sim_status().getSta();

                        // The active profile is chosen by the device-reported index. An index
                        // outside the profile list makes get throw, and combineLatest passes that
                        // exception to onError below.
                        int simIndex = protocal0113Parser.getProto_internet_info().getProfileIndex();
                        UcMSystem.proto_profile_info info = protocal0113Parser.getProto_internet_info().getProfileInfoList().get(simIndex);
                        // id holds the list index, and saveLte sends it back as the profile id.
                        failover.id = simIndex;
                        failover.profileName = info.getName();
                        failover.profileApn = info.getApn();
                        failover.username = info.getUserName();
                        failover.password = info.getPassword();
                        failover.pdpType = info.getPdpType();
                        failover.authType = info.getAuthType();
                        failover.isSys = info.getIsSys()==1;
                        return failover;
                    }
                });

        // Results are observed on the Android main thread, so the view methods run on the UI
        // thread.
        failoverObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<InternetSettingsContract.LteFailover>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Each source fails with a Throwable whose message is the error code;
                // convertRespCode turns e back into the int passed to ErrorHandle.
                int error = NetWorkUtils.convertRespCode(e);
                LogUtil.e(TAG,"getFailoverInfo error: "+error);
                mView.ErrorHandle(error);
            }

            @Override
            public void onNext(InternetSettingsContract.LteFailover lteFailover) {
                mView.handleFailover(lteFailover);
            }
        });
    }

    /**
     * Sends getWanInfo only on subscription. On success it emits the cast parser; on failure it
     * emits a Throwable with the code as text. It never calls onCompleted, and the same holds for
     * the three readers below.
     */
    private Observable<Protocal0601Parser> getWan(){
        return Observable.create(new Observable.OnSubscribe<Protocal0601Parser>() {
            @Override
            public void call(final Subscriber<? super Protocal0601Parser> subscriber) {
                mRequestService.getWanInfo(new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult lResult) {
                        Protocal0601Parser pro = (Protocal0601Parser) lResult;
                        subscriber.onNext(pro);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        subscriber.onError(new Throwable("" + errorCode));
                    }
                });
            }
        });
    }

    /**
     * Deferred read of the mobile-internet settings; its result supplies the profile list and the
     * index used in getFailoverInfo.
     */
    private Observable<Protocal0113Parser> getLte() {
        return Observable.create(new Observable.OnSubscribe<Protocal0113Parser>() {
            @Override
            public void call(final Subscriber<? super Protocal0113Parser> subscriber) {
                mRequestService.getMobileInternet(new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult lResult) {
                        LogUtil.d(TAG,"获取sim网络设置成功");
                        Protocal0113Parser pro = (Protocal0113Parser) lResult;
                        subscriber.onNext(pro);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        LogUtil.d(TAG,"获取sim网络设置失败");
                        subscriber.onError(new Throwable("" + errorCode));
                    }
                });
            }
        });
    }

    /**
     * Deferred failover read; getFailoverInfo reads its flag through getFailover_message.
     */
    private Observable<Protocal0117Parser> getFailover() {
        return Observable.create(new Observable.OnSubscribe<Protocal0117Parser>() {
            @Override
            public void call(final Subscriber<? super Protocal0117Parser> subscriber) {
                mRequestService.getFailover(new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult lResult) {
                        LogUtil.d(TAG,"获取failover设置成功");
                        Protocal0117Parser pro = (Protocal0117Parser) lResult;
                        subscriber.onNext(pro);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        LogUtil.d(TAG,"获取failover设置失败");
                        subscriber.onError(new Throwable("" + errorCode));
                    }
                });
            }
        });
    }

    /**
     * Deferred SIM status read; getFailoverInfo copies its sta value into the LteFailover.
     */
    private Observable<Protocal0608Parser> getSimSta(){
        return Observable.create(new Observable.OnSubscribe<Protocal0608Parser>() {
            @Override
            public void call(final Subscriber<? super Protocal0608Parser> subscriber) {
                mRequestService.getSimStatus(new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult lResult) {
                        LogUtil.d(TAG,"获取sim卡状态成功");
                        Protocal0608Parser pro = (Protocal0608Parser) lResult;
                        subscriber.onNext(pro);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        LogUtil.d(TAG,"获取sim卡状态失败");
                        subscriber.onError(new Throwable("" + errorCode));
                    }
                });
            }
        });
    }

    /**
     * Nothing is released here, so requests already sent still call into mView when they return.
     */
    @Override
    public void pause() {

    }
}
