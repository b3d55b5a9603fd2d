/*
 * Presenter that reads and writes the WAN DNS configuration through mRequestService and reports
 * each outcome to the view. A read requests the WAN basic info and the DNS config together and
 * merges them into one DnsInfo. If the WAN reports status 1 but no first DNS address yet, the read
 * reschedules itself on mHandler. start and pause flip the isCanRequest gate, which blocks both
 * new reads and pending retries. A write sends a WanDnsCfg built from the view's two-entry list
 * and forwards success or the failure code.
 */
package com.obrelor.old.router.Anew.EasyMesh.DNS;

import android.os.Handler;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0601Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0613Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1800Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class DNSPresenter extends BaseModel implements DNSContract.IPresenter {

    DNSContract.IView mView;

    private UcMWan.WanDnsCfg mWan1Dns;
    private Wan.WanDnsCfg mSubDnsCfg1;
    private List<String> mWan1DnsList;
    private Wan.StaticCfg mWAN1Static;
    private Wan.DynamicCfg mWAN1Dhcp;
    private Wan.RussiaPPTPCfg mWAN1Pptp;
    private Wan.RussiaL2tpCfg mWAN1L2tp;
    private Wan.RussiaAdslCfg mWAN1Rsadsl;
    private Wan.AdslCfg mWAN1Adsl;
    private Wan.IpnetCfg mWAN1NetCfg, mSubIpNet1;

    private Wan.WanPortCfg mSubPortCfg1;
    private UcMWan.WanPortStatus mWan1PortCfg;

    private int mWan1Mode;
    private boolean isWan1Auto; //Wan口上网方式是否自动获取
    private boolean isWan1AutoIP; //IP地址是否为自动获取
    private Protocal0601Parser.WanBasicInfo wanCfg;
    private final int DOUBLE_WAN_OPEN = 1; //双WAN口

    // Wan口上网方式(包括俄罗斯的上网方式)
    private final int DHCP = 0;
    private final int STATIC = 1;
    private final int PPPOE = 2;
    private final int RUSSIA_PPPOE = 3;
    private final int RUSSIA_PPTP = 4;
    private final int RUSSIA_L2TP = 5;

    /**
     * Counts rescheduled reads; reset to 0 by start and whenever a result is filled in.
     */
    private int retryCount = 0;
    /**
     * Checked at the top of getDnsCfg, so a retry posted before pause does nothing when it fires.
     */
    private boolean isCanRequest = true;
    /**
     * A Handler built without arguments posts to the looper of the thread that constructs the
     * presenter; it is used only for delayed read retries.
     */
    private final Handler mHandler = new Handler();

    public DNSPresenter(DNSContract.IView mView) {
        super();
        this.mView = mView;
    }

    @Override
    public void start() {
        retryCount = 0;
        isCanRequest = true;
    }

    @Override
    public void pause() {
        isCanRequest = false;
    }

    @Override
    public void getDnsCfg() {
        if (!isCanRequest) return;
        // combineLatest emits once both sources have emitted. Each source emits a single result
        // and never completes, so each call yields at most one DnsInfo. An error from either
        // source goes to onError.
        Observable<DNSContract.DnsInfo> oLine =
                Observable.combineLatest(getWan(), getDns(), (wan, dns) -> {
                    // Only the first WAN entry is used.
                    wanCfg = wan.mWanBasicInfos[0];
                    // Cancels any pending retry before deciding whether to schedule another, so at
                    // most one retry is queued at a time.
                    mHandler.removeCallbacksAndMessages(null);
                    DNSContract.DnsInfo info = new DNSContract.DnsInfo();
                    // While status is 1 and the first DNS is absent or empty, the read is retried
                    // one second later, up to 5 times. Each retry emits an unfilled DnsInfo.
                    if (wanCfg != null && wanCfg.wan_sta == 1) {
                        if (!dns.getWanDnsCfg().hasDns1() || dns.getWanDnsCfg().getDns1().isEmpty()) {
                            if (retryCount < 5) {
                                retryCount++;
                                mHandler.postDelayed(DNSPresenter.this::getDnsCfg, 1000);
                                return info;
                            }
                        }
                    }
                    // After five retries the values are filled in anyway, and a missing address is
                    // reported as 0.0.0.0.
                    if (wanCfg != null) {
                        retryCount = 0;
                        info.wanMode = wanCfg.type.getNumber();
                        // russiaAuto is read only for modes 7, 8 and 9, the same modes the view's
                        // isMustManual checks.
                        if (info.wanMode == 7 || info.wanMode == 8 || info.wanMode == 9) {
                            info.russiaAuto = wanCfg.russiaNet.autoIp;
                        }
                        info.isAuto = dns.getWanDnsCfg().getAutomic();
                        info.dns1 = dns.getWanDnsCfg().hasDns1() ? dns.getWanDnsCfg().getDns1() : "0.0.0.0";
                        info.dns2 = dns.getWanDnsCfg().hasDns2() ? dns.getWanDnsCfg().getDns2() : "0.0.0.0";
                    }
                    return info;
                });
        // Results are delivered on the main thread because the view callbacks update widgets.
        oLine.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DNSContract.DnsInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d(TAG, e.toString());
                        // Every read failure reaches the view as the fixed code 4097; the failed
                        // request's own code is only logged.
                        mView.getDnsError(4097);
                    }

                    @Override
                    public void onNext(DNSContract.DnsInfo dnsInfo) {
                        mView.getDnsSuccess(dnsInfo);
                    }
                });
    }

    private Observable<Protocal0601Parser> getWan() {
        // Wraps the callback-based request in an Observable. Each subscription sends a new request
        // and then either emits the result once or fails with the error code as the message.
        return Observable.create(new Observable.OnSubscribe<Protocal0601Parser>() {
            @Override
            public void call(Subscriber<? super Protocal0601Parser> subscriber) {
                mRequestService.getWanInfo(new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        subscriber.onNext((Protocal0601Parser) baseResult);
                    }

                    @Override
                    public void onFailure(int i) {
                        subscriber.onError(new Throwable("" + i));
                    }
                });
            }
        });
    }

    private Observable<Protocal0613Parser> getDns() {
        // Uses the same wrapping as getWan, for the DNS configuration request.
        return Observable.create(new Observable.OnSubscribe<Protocal0613Parser>() {
            @Override
            public void call(Subscriber<? super Protocal0613Parser> subscriber) {
                mRequestService.em_GetWanDns(new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        subscriber.onNext((Protocal0613Parser) baseResult);
                    }

                    @Override
                    public void onFailure(int i) {
                        subscriber.onError(new Throwable("" + i));
                    }
                });
            }
        });
    }


    @Override
    public void setDnsCfg(boolean automic, List<String> wanDnsList) {
        // The list must hold at least two entries: index 0 becomes dns1 and index 1 becomes dns2.
        UcMWan.WanDnsCfg wanDnsCfg = UcMWan.WanDnsCfg.newBuilder()
                .setAutomic(automic)
                .setDns1(wanDnsList.get(0))
                .setDns2(wanDnsList.get(1))
                .build();
        mRequestService.em_SetWanDns(wanDnsCfg, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                mView.setDnsSuccess();
            }

            @Override
            public void onFailure(int i) {
                mView.setDnsError(i);
            }
        });
    }

    /**
     * Writes a full WAN configuration; on success it starts a fresh read and reports success to
     * the view.
     */
    private void setDnsCfg(Wan.WanCfg cfg) {
        mRequestService.SetWanCfg(cfg, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                getDnsCfg();
                mView.setDnsSuccess();
            }

            @Override
            public void onFailure(int i) {
                mView.setDnsError(i);
            }
        });
    }

    /**
     * Appends the first WAN port's two DNS addresses to mWan1DnsList. A null or empty port list
     * leaves the list unchanged, and a failure goes to the view as a read error.
     */
    private void getWanStatus() {
        mRequestService.GetWanStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                Protocal1800Parser data = (Protocal1800Parser) baseResult;
                List<Wan.WanPortStatus> wanList = data.getWanStatus().getWanList();
                if (wanList == null || wanList.isEmpty()) return;
                Wan.WanPortStatus status1 = wanList.get(0);
                mWan1DnsList.add(status1.getDns1());
                mWan1DnsList.add(status1.getDns2());
            }

            @Override
            public void onFailure(int i) {
                mView.getDnsError(i);
            }
        });
    }

    private void getDnsInfo(List<UcMWan.WanPortStatus> wanStatuses) {
    }

}
