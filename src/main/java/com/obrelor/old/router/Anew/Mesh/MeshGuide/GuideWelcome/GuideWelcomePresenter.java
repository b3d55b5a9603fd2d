/*
 * Drives the welcome step of the mesh setup guide: it pushes the phone's time, language and time
 * zone to the device, then reads the WAN setup and line status and passes them to the view.
 * start() sends a default DHCP WAN setup, then builds the time, language and zone messages.
 * submitBaseConfig() rebuilds those messages and sends them, taking the newer time command when
 * Utils.IsModleCmdAlive(CMD_TIMEZONE_NEW) is true. Success chains getWanCfg() into
 * getWanLineStatus(); any error resets the link and retries after a delay. The isActivityDestroy
 * flag from detachView() and the isCanSetGuide flag from the language reply gate these steps.
 */
package com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideWelcome;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.ErrorHandle;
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
import com.obrelor.router.network.net.util.Utils;

import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.functions.Func3;

public class GuideWelcomePresenter extends BaseModel implements GuideWelcomeContract.guideWelcomePresenter {

    /**
     * View that receives the WAN port setup, line status and language failure; callbacks that are
     * already pending still call it after detachView().
     */
    GuideWelcomeContract.guideWelcomeView mView;
    /**
     * First WAN port from the last successful GetWanCfg reply; if a reply has no ports, the
     * earlier value (or null) is kept and still shown.
     */
    private Wan.WanPortCfg wanPortCfg;
    /**
     * The three messages below are rebuilt by initDefaultConfig() on every submit, so they are
     * only valid after start() or submitBaseConfig() has run.
     */
    private BasicInfo.TimeInfo mTimeInfo;
    private BasicInfo.APPLang mAppLang;
    private BasicInfo.MeshTimeZone mTimeZone;

    private final int CMD_TIMEZONE_NEW = 1609;//新版本系统时间命令字
    /**
     * Mode value written into the default WAN port by setDefaultWanCfg().
     */
    private final int DHCP=0;
    /**
     * Wait in milliseconds before submitBaseConfig() retries after an error.
     */
    private final int DELAY_TIME=1500;
    private int mMinutes=0;
    private int mHours=0;
    private long mCurrentTime=0;
    private final String CHINA="zh";
    private final String ENGLISH="en";
    private String mLanguage="";
    private String mEmptyStr="";
    private boolean isActivityDestroy;

    /**
     * Cleared when the language request fails with code 29 and set again when it succeeds; while
     * false, neither the retry nor the move on to getWanCfg() happens, so the guide stops at that
     * step.
     */
    private boolean  isCanSetGuide=true;

    public GuideWelcomePresenter(GuideWelcomeContract.guideWelcomeView mView) {
        this.mView = mView;
    }

    public void start() {
        // Must be cleared before setDefaultWanCfg(), which returns at once while the flag is set.
        isActivityDestroy=false;

        setDefaultWanCfg();
        initDefaultConfig();

    }

    @Override
    public void detachView() {
        // Only the entry checks of the request methods read this flag, so replies to requests
        // already sent still reach their listeners.
        isActivityDestroy = true;
    }

    /**
     * 初始化默认的时间,语言和时区值
     */
    private void initDefaultConfig() {
        // Offset of the default zone at this instant, in milliseconds, so daylight saving is
        // included; dividing by 60000 gives minutes. Example: +5:30 gives 330 minutes, hours 5 and
        // minutes 30. Java division truncates toward zero, so -3:30 gives -210, hours -3 and
        // minutes -30, both negative.
        long timeZone = TimeZone.getDefault().getOffset(System.currentTimeMillis());
        int tzTime = (int) (timeZone / (1000 * 60));
        mHours = tzTime / 60;
        mMinutes = tzTime % 60;

        // One timestamp is shared by all three messages. The values are taken again on every
        // submit and retry, so the current time is sent.
        mCurrentTime=System.currentTimeMillis();
        // Any plugin language other than "zh" is sent as "en".
        mLanguage=Utils.getLanguageForPlugin().equals(CHINA)?CHINA:ENGLISH;

        mTimeInfo=BasicInfo.TimeInfo.newBuilder()
                .setTimeval(mCurrentTime)
                .build();
        mAppLang=BasicInfo.APPLang.newBuilder()
                .setLang(mLanguage)
                .setTimestamp(mCurrentTime)
                .build();
        mTimeZone=BasicInfo.MeshTimeZone.newBuilder()
                .setTzHour(mHours)
                .setTzMin(mMinutes)
                .setTimestamp(mCurrentTime)
                .build();
    }



    /**
     * 设置系统时间是否成功
     */
     Observable<Boolean> setSysTimeResult() {
       // The request goes out only when the observable is subscribed, which here is when
       // combineLatest subscribes; each attempt emits one true or one error and never completes.
       return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                mRequestService.SetSysTime(mTimeInfo, new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        subscriber.onNext(true);
                    }

                    @Override
                    public void onFailure(int errorcode) {
                        // The error code travels as the Throwable message; submitBaseConfig only
                        // logs it and then retries.
                        subscriber.onError(new Throwable(errorcode + ""));
                        LogUtil.e(TAG, "SetSysTime onFailure responseCode = " + errorcode);
                    }
                });
            }
        });

    }

    /**
     *设置系统语言是否成功
     */
    Observable<Boolean> setLangResult() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                mRequestService.SetLanguage(mAppLang, new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        // Restores the gate that an earlier code 29 failure may have cleared, so a
                        // later successful attempt can proceed.
                        isCanSetGuide=true;
                        subscriber.onNext(true);
                    }

                    @Override
                    public void onFailure(int errorcode) {
                        subscriber.onError(new Throwable(errorcode + ""));
                        LogUtil.e(TAG, "SetLanguage onFailure responseCode = " + errorcode);
                        // onError has already been signalled above, but the retry reads
                        // isCanSetGuide only when its timer fires, after this branch has run, so
                        // the flag set here blocks that retry.
                        if (errorcode == 29) {//29 语言时区检测失败时回到guide首页
                           isCanSetGuide=false;
                            mView.setLanguageFailed();
                            CustomToast.ShowCustomToast(com.obrelor.resource.R.string.mesh_lang_check_fail);
                        }
                    }
                });
            }
        });
    }

    /**
     * 设置的时区是否成功
     */
    Observable<Boolean> setTimeZoneResult() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                mRequestService.SetSysTimeZone(mTimeZone, new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        subscriber.onNext(true);
                    }

                    @Override
                    public void onFailure(int errorcode) {
                        subscriber.onError(new Throwable(errorcode + ""));
                        LogUtil.e(TAG, "SetSysTimeZone onFailure responseCode = " + errorcode);
                        // Codes 4097 and 4098 show the read-time-out tip; every other code goes to
                        // the shared error handler.
                        if (4097 == errorcode||4098==errorcode) {
                            CustomToast.ShowCustomToast(com.obrelor.resource.R.string.read_time_out_tip);
                        } else {
                            ErrorHandle.handleErrorCode(errorcode);
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取手机时区
     */
    public String getTimeZone(){
        // Builds the zone as "hours:minutes" shifted by +12 hours, so offsets below zero still
        // give a positive value. Examples: +8:00 gives 480 minutes and "20:00"; +5:45 gives
        // "17:45"; -3:30 gives -210, tzTime/60 of -3 and newMin of 30, so the hours are (-3+12)-1
        // = 8 and the result is "8:30".
        long timeZone = TimeZone.getDefault().getOffset(System.currentTimeMillis());
        int tzTime = (int) (timeZone / (1000 * 60));

        int newMin=Math.abs(tzTime%60) ;//分钟

        int hours=0;
        int minutes=0;

        // Truncating division leaves hours at zero for offsets between -0:59 and -0:01, so those
        // offsets take the positive branch.
        if((tzTime/60)<0){ //负时区
            if(newMin>0) {  //有分钟
                 hours=  (tzTime/60+12)-1;//小时显示
                 minutes= 60-newMin;
            }else{//没分钟
                 hours=  tzTime/60+12;
                 minutes=0;
            }
        }else{                      //正时区
            hours=tzTime/60+12;
            minutes=newMin;
        }
        String timeZoneValue= String.format("%d:%02d", hours,minutes);

        return timeZoneValue;
    }
    /**
     * 设置新版本设置系统时间是否成功
     */
    Observable<Boolean> setSysTimeNew() {
        // Unlike the legacy path, the message is built inside call(), so each subscription reads
        // the clock and the zone again. It asks for internet time sync, sends the string from
        // getTimeZone(), and uses fixed summer time settings.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                //构建系统时间参数
                BasicInfo.SysTimeNew sysTimeNew=BasicInfo.SysTimeNew.newBuilder()
                       .setTimeType("sync")
                       .setIsSyncInternetTime(true)
                       .setTime(Utils.parseSystemTime(System.currentTimeMillis()))
                       .setTimeZone(getTimeZone())
                       .setSummerTimeEn(true)
                       .setSummerTimeStatus("off")
                       .setStartSummerTime("2026-4-4-3 04:00")
                       .setEndSummerTime("2026-6-5-7 06:00")
                       .build();

                mRequestService.setSysTimeNew(sysTimeNew, new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        subscriber.onNext(true);
                    }

                    @Override
                    public void onFailure(int errorcode) {
                        subscriber.onError(new Throwable(errorcode + ""));
                        // On the same two codes as setTimeZoneResult() the time-out tip is shown,
                        // but other codes are not passed to ErrorHandle.
                        if (4097 == errorcode || 4098==errorcode) {
                           CustomToast.ShowCustomToast(com.obrelor.resource.R.string.read_time_out_tip);
                       }
                        LogUtil.e(TAG, "SetSysTime onFailure responseCode = " + errorcode);
                    }
                });
            }
        });
    }


    /**
     * 提交 手机的系统时间，语言设置，时区设置
     */
    public void submitBaseConfig() {
      // initDefaultConfig() runs on every attempt, including the timer retries, so each submit
      // carries a fresh timestamp and the current zone.
      if (isActivityDestroy) return;
        initDefaultConfig();

        // When this check is true, one newer time command carries the time and the zone together,
        // so only two requests are combined.
        if(Utils.IsModleCmdAlive(CMD_TIMEZONE_NEW)){

                // combineLatest emits only after both sources have each produced a value, and an
                // error from either one ends the whole chain and goes to onError below.
                Observable.combineLatest(setSysTimeNew(), setLangResult(), new Func2<Boolean, Boolean, Object>() {
                            @Override
                            public Object call(Boolean timeResult, Boolean langResult) {
                                LogUtil.i(TAG, "设置基本配置成功");
                                return new Boolean(true);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Object>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtil.e(TAG, "submitBaseConfig onError " + e.toString());
                                // A failed attempt resets the transport that matches the link
                                // type: the socket for remote links, the local IP for a local
                                // link.
                                if (NetWorkUtils.getmLinkType() != Constants.LinkType.LOCAL_LINK) {
                                    SocketManagerDevicesServer.getInstance().resetSocket();
                                } else {
                                    Utils.resetLocalIP();
                                }
                                // Retries without limit every DELAY_TIME ms until a submit
                                // succeeds, the activity is destroyed, or isCanSetGuide turns
                                // false.
                                Observable.timer(DELAY_TIME, TimeUnit.MILLISECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Action1<Long>() {
                                            @Override
                                            public void call(Long aLong) {
                                                if(isCanSetGuide)
                                                submitBaseConfig();
                                            }
                                        });
                            }

                            @Override
                            public void onNext(Object o) {
                              if(isCanSetGuide)
                                // 语言时区检测成功才能跳转
                                getWanCfg();
                            }
                        });
          // Keeps the legacy three-request path below from also running.
          return;
        }


        // Legacy path: separate time, language and zone requests, all three of which must succeed
        // before onNext runs.
        Observable.combineLatest(setSysTimeResult(), setLangResult(), setTimeZoneResult(), new Func3<Boolean, Boolean, Boolean, Object>() {
                    @Override
                    public Object call(Boolean timeResult, Boolean langResult, Boolean zoneResult) {
                        LogUtil.i(TAG, "设置基本配置成功");
                        return new Boolean(true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "submitBaseConfig onError " + e.toString());
                        if (NetWorkUtils.getmLinkType()!= Constants.LinkType.LOCAL_LINK) {
                             SocketManagerDevicesServer.getInstance().resetSocket();
                         } else {
                             Utils.resetLocalIP();
                          }
                        Observable.timer(DELAY_TIME, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Long>() {
                                    @Override
                                    public void call(Long aLong) {
                                        if(isCanSetGuide)
                                        submitBaseConfig();
                                    }
                                });
                    }

                    @Override
                    public void onNext(Object o) {
                        if(isCanSetGuide)
                        // 语言时区检测成功才能跳转
                          getWanCfg();
                    }
                });
    }

    /**
     * 获取wan口配置信息
     */
    public void getWanCfg() {
        // On success it shows the port and then asks for the line status; on failure it calls
        // itself again at once with no delay, which stops only when isActivityDestroy is set.
        if (isActivityDestroy) return;

        mRequestService.GetWanCfg(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                // The reply is cast to the 1802 parser, so this listener expects only that reply
                // type.
                Wan.WanCfg wanCfg = ((Protocal1802Parser) baseResult).getWanCfg();
                if (wanCfg != null) {
                    List<Wan.WanPortCfg> wanList = wanCfg.getWanList();
                    if (wanList != null && !wanList.isEmpty()) {
                        wanPortCfg = wanList.get(0);
                    }
                }
                mView.showWanPortCfg(wanPortCfg);
                getWanLineStatus();
            }

            @Override
            public void onFailure(int errorcode) {
                getWanCfg();
            }
        });
    }

    /**
     * 配置默认wan口配置
     */
    private void setDefaultWanCfg() {
        // Sends one WAN setup with port index 0, mode DHCP and automatic DNS with empty server
        // strings, stamped with the current time; the reply is not acted on.
        if (isActivityDestroy) return;

        Wan.WanDnsCfg dnsCfg=Wan.WanDnsCfg.newBuilder()
                .setDns1(mEmptyStr)
                .setDns2(mEmptyStr)
                .setAutomic(true)
                .build();
        Wan.DynamicCfg dynamicCfg=Wan.DynamicCfg.newBuilder()
                .setDns(dnsCfg)
                .build();

        Wan.WanPortCfg wanPortCfg=Wan.WanPortCfg.newBuilder()
                .setIdx(0)
                 .setMode(DHCP)
                .setDhcp(dynamicCfg)
                .build();

        Wan.WanCfg wanCfg= Wan.WanCfg.newBuilder()
                .addWan(wanPortCfg)
                .setTimestamp(System.currentTimeMillis())
                .build();

        mRequestService.SetWanCfg(wanCfg, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {


            }

            @Override
            public void onFailure(int errorcode) {


            }
        });
    }


    /**
     * 获取Wan口状态
     */
    public void getWanLineStatus() {
        // Reached after getWanCfg() succeeds. A null parser is reported to the view with code 546,
        // and a failure is reported with its own code.
        if (isActivityDestroy) return;

        mRequestService.getWanLineStatus((new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                Protocal1807Parser protocal1807Parser = (Protocal1807Parser) baseResult;
                if (protocal1807Parser == null) {
                    mView.getLineStatusError(546);
                    return;
                }
                boolean status = protocal1807Parser.status;
                mView.showWanLineStatus(status);
            }

            @Override
            public void onFailure(int errCode) {
                mView.getLineStatusError(errCode);
            }
        }));
    }

    /**
     * Does nothing, so pausing neither sets the destroy flag nor stops pending retries.
     */
    @Override
    public void pause() {

    }
}
