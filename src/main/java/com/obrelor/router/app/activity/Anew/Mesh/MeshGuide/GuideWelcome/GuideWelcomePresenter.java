/*
 * Runs the first step of a mesh setup guide. On start it pushes a default DHCP WAN setting. On
 * submit it sends the phone's current time, app language and time-zone offset to the device as
 * three parallel requests, and once all three succeed it reads back the WAN configuration and then
 * the WAN line status for the view. Requests go through the request service inherited from
 * BaseModel, and results reach the view through its callbacks. The isActivityDestroy flag, set by
 * detachView, ends the submit and retry chains at their next entry, and isCanSetGuide, cleared
 * when the language is rejected, halts the submit retry.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideWelcome;

import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideWelcome.GuideWelcomeContract;

import com.obrelor.router.app.activity.Anew.base.BaseModel;
import com.obrelor.router.app.util.ErrorHandle;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1802Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1807Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.BasicInfo;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;
import com.obrelor.router.network.net.socket.SocketManagerDevicesServer;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func3;

public class GuideWelcomePresenter extends BaseModel implements GuideWelcomeContract.guideWelcomePresenter {
    GuideWelcomeContract.guideWelcomeView mView;
    private Wan.WanPortCfg wanPortCfg;
    /**
     * Set true by detachView and false by start; submitBaseConfig, getWanCfg, getWanLineStatus and
     * setDefaultWanCfg return early while it is true, which is also the only thing that ends the
     * getWanCfg retry loop.
     */
    private boolean isActivityDestroy;
    private final int DHCP = 0;//默认 dhcp
    private final int DELAY_TIME = 1500;// 延迟时间 1500 毫秒
    /**
     * These three messages are rebuilt by initDefaultConfig on each submit, so every retry carries
     * a fresh time and offset.
     */
    private BasicInfo.TimeInfo mTimeInfo;
    private int mMinutes = 0;
    private int mHours = 0;
    private long mCurrentTime = 0;
    private final String CHINA = "zh";
    private final String ENGLISH = "en";
    private String mLanguage = "";
    private String mEmptyStr = "";
    private BasicInfo.APPLang mAppLang;
    private BasicInfo.MeshTimeZone mTimeZone;
    /**
     * Starts true, is cleared only when SetLanguage fails with code 29, and is restored when a
     * later SetLanguage succeeds; while false, a failed submit is not retried and onNext does not
     * go on to read the WAN configuration.
     */
    private boolean isCanSetGuide = true;

    public GuideWelcomePresenter(GuideWelcomeContract.guideWelcomeView view) {
        this.mView = view;
    }


    @Override
    public void start() {
        isActivityDestroy = false;
        // The default WAN request is fire-and-forget: both callbacks are empty, so its result
        // never reaches the view and never holds back the steps after it.
        setDefaultWanCfg();
        // Builds the messages now so they exist before any submit; submitBaseConfig rebuilds them
        // anyway.
        initDefaultConfig();
    }

    @Override
    public void detachView() {
        isActivityDestroy = true;
    }


    private void initDefaultConfig() {
        // getOffset includes daylight saving in effect now. For example, UTC+5:30 gives 330 min,
        // which is 5 h and 30 min. UTC-3:30 gives -210, which is -3 h and -30 min, because both
        // parts keep the sign.
        int totalMiniutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        mHours = totalMiniutes / 60;
        mMinutes = totalMiniutes % 60;
        // One timestamp is shared by the time, language and time-zone messages, so all three carry
        // the same send time.
        mCurrentTime = System.currentTimeMillis();
        // Only a plugin language of exactly "zh" is kept; any other value, such as "fr", is sent
        // as "en".
        mLanguage = Utils.getLanguageForPlugin().equals(this.CHINA) ? this.CHINA : this.ENGLISH;
        mTimeInfo = BasicInfo.TimeInfo.newBuilder().setTimeval(mCurrentTime).build();
        mAppLang = BasicInfo.APPLang.newBuilder().setLang(mLanguage).setTimestamp(mCurrentTime).build();
        mTimeZone = BasicInfo.MeshTimeZone.newBuilder().setTzHour(mHours).setTzMin(mMinutes).setTimestamp(mCurrentTime).build();
    }


    /**
     * Wraps SetSysTime in an Observable that emits true once on success and errors with the
     * response code as its message on failure; it never calls onCompleted, and the request is sent
     * anew at each subscription.
     */
    Observable<Boolean> setSysTimeResult() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                mRequestService.SetSysTime(mTimeInfo, new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult baseresult) {
                        subscriber.onNext(true);
                    }


                    @Override
                    public void onFailure(int respCode) {
                        subscriber.onError(new Throwable(respCode + ""));
                        LogUtil.e(TAG, "SetSysTime onFailure responseCode = " + respCode);
                    }
                });
            }


        });
    }


    /**
     * Works like setSysTimeResult but for the language message, and also records in isCanSetGuide
     * whether the device accepted the language.
     */
    Observable<Boolean> setLangResult() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                mRequestService.SetLanguage(mAppLang, new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult baseresult) {
                        isCanSetGuide = true;
                        subscriber.onNext(true);
                    }


                    @Override
                    public void onFailure(int respCode) {
                        subscriber.onError(new Throwable(respCode + ""));
                        LogUtil.e(TAG, "SetLanguage onFailure responseCode = " + respCode);
                        // Only code 29 stops the guide and tells the view and user; any other
                        // failure leaves isCanSetGuide as it was, so the submit is retried.
                        if (respCode == 29) {//29 语言错误
                            isCanSetGuide = false;
                            mView.setLanguageFailed();
                            CustomToast.ShowCustomToast(com.obrelor.router.app.R.string.mesh_lang_check_fail);
                        }
                    }
                });
            }


        });
    }


    Observable<Boolean> setTimeZoneResult() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                mRequestService.SetSysTimeZone(mTimeZone, new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult br) {
                        subscriber.onNext(true);
                    }


                    @Override
                    public void onFailure(int respCode) {
                        subscriber.onError(new Throwable(respCode + ""));
                        LogUtil.e(TAG, "SetSysTimeZone onFailure responseCode = " + respCode);
                        // Codes 4097 and 4098 are only logged; every other code is also passed to
                        // ErrorHandle.
                        if (4097 != respCode && 4098 != respCode) {
                            ErrorHandle.handleErrorCode(respCode);
                        }
                    }
                });
            }


        });
    }


    @Override
    public void submitBaseConfig() {
        if (isActivityDestroy) {
            return;
        }
        // Rebuilt on every call, including each retry, so the time sent is that of the attempt
        // rather than of start.
        initDefaultConfig();
        // combineLatest subscribes to all three requests at once and calls the combiner only after
        // each has emitted; since each emits once, full success yields a single onNext, while the
        // first failure of any request goes to onError instead.
        Observable.combineLatest(setSysTimeResult(), setLangResult(), setTimeZoneResult(), new Func3<Boolean, Boolean, Boolean, Object>() {
            @Override
            public Object call(Boolean b1, Boolean b2, Boolean b3) {
                LogUtil.i(TAG, "设置基本配置成功");
                return new Boolean(true);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "submitBaseConfig onError " + e.toString());
                        // Before retrying, resets the connection path in use: the server socket
                        // for a remote link, or the local IP for a local link.
                        if (NetWorkUtils.getmLinkType() != Constants.LinkType.LOCAL_LINK) {
                            SocketManagerDevicesServer.getInstance().resetSocket();
                        } else {
                            Utils.resetLocalIP();
                        }
                        // Retries the whole submit after 1500 ms on the main thread unless the
                        // language was rejected; failures with other codes keep retrying with no
                        // limit until the view is detached.
                        Observable.timer(DELAY_TIME, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Long>() {
                                    @Override
                                    public void call(Long aLong) {
                                        if (isCanSetGuide) {
                                            submitBaseConfig();
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onNext(Object o) {
                        if (isCanSetGuide) {
                            getWanCfg();
                        }
                    }
                });

    }


    @Override
    public void pause() {

    }

    public void getWanCfg() {
        if (isActivityDestroy) {
            return;
        }
        mRequestService.GetWanCfg(new ICompletionListener() {

            @Override
            public void onSuccess(BaseResult br) {
                // The cast assumes GetWanCfg always answers with a Protocal1802Parser.
                Wan.WanCfg wancfgRsp = ((Protocal1802Parser) br).getWanCfg();
                if (wancfgRsp != null) {
                    List<Wan.WanPortCfg> list = wancfgRsp.getWanList();
                    // Only the first WAN port is used; on a missing or empty list the field keeps
                    // its earlier value, which is null if none was ever read, and that value is
                    // still passed to the view.
                    if (list != null && !list.isEmpty()) {
                        GuideWelcomePresenter.this.wanPortCfg = list.get(0);
                    }
                }
                mView.showWanPortCfg(wanPortCfg);
                // Line status is fetched only after the WAN setting is shown, so the view receives
                // configuration before status.
                getWanLineStatus();
            }



            @Override
            public void onFailure(int respCode) {
                // Retries at once with no delay and no limit; only detachView, through the check
                // at the top, ends the loop.
                getWanCfg();
            }


        });
    }

    private void setDefaultWanCfg() {
        if (isActivityDestroy) {
            return;
        }
        // Requests DHCP on WAN port 0 with automatic DNS, passing mEmptyStr for both DNS fields;
        // the port config built here is a local and is not stored in the wanPortCfg field, which
        // only getWanCfg fills.
        Wan.WanDnsCfg wanDnsCfg = Wan.WanDnsCfg.newBuilder().setDns1(mEmptyStr).setDns2(mEmptyStr).setAutomic(true).build();
        Wan.DynamicCfg dynamicCfg = Wan.DynamicCfg.newBuilder().setDns(wanDnsCfg).build();
        Wan.WanPortCfg wanPortCfg = Wan.WanPortCfg.newBuilder().setIdx(0).setMode(this.DHCP).setDhcp(dynamicCfg).build();
        Wan.WanCfg wanCfg = Wan.WanCfg.newBuilder().addWan(wanPortCfg).setTimestamp(java.lang.System.currentTimeMillis()).build();
        mRequestService.SetWanCfg(wanCfg, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
            }


            @Override
            public void onFailure(int i) {
            }
        });
    }

    @Override
    public void getWanLineStatus() {
        if (isActivityDestroy) {
            return;
        }
        mRequestService.getWanLineStatus(new ICompletionListener() {

            @Override
            public void onSuccess(BaseResult br) {
                Protocal1807Parser protocal1807Parser = (Protocal1807Parser) br;
                // A null result is reported to the view with the fixed code 546, through the same
                // callback used for request failures.
                if (protocal1807Parser == null) {
                    mView.getLineStatusError(546);
                    return;
                }
                boolean isOnline = protocal1807Parser.status;
                mView.showWanLineStatus(isOnline);
            }



            @Override
            public void onFailure(int respCode) {
                // Failure codes go to the view unfiltered, unlike the time-zone path, which
                // screens out two codes.
                mView.getLineStatusError(respCode);
            }


        });
    }


}
