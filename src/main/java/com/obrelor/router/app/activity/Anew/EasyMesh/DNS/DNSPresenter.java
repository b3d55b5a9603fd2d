/*
 * Fetches and saves the WAN1 DNS configuration for DNSActivity through the request service.
 * getDnsCfg runs the WAN-info and WAN-DNS requests together, merges the first WAN entry and the
 * DNS record into one DNSContract.DnsInfo, and delivers it or an error code to the view on the
 * main thread. setDnsCfg sends the chosen mode and two addresses and, on success, calls getDnsCfg
 * again before reporting success, so the view is refreshed from the device. Request callbacks are
 * wrapped in RxJava Observables whose failures carry the response code as the error message.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.DNS;

import com.obrelor.router.app.activity.Anew.base.BaseModel;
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
import rx.android.schedulers.AndroidSchedulers;

public class DNSPresenter extends BaseModel implements DNSContract.IPresenter {

    private final int DOUBLE_WAN_OPEN = 0x01;     //双WAN口开启状态
    private final int DHCP = 0x00;
    private final int STATIC = 0x01;
    private final int PPPOE = 0x02;
    private final int RUSSIA_PPPOE = 0x03;
    private final int RUSSIA_PPTP = 0x04;
    private final int RUSSIA_L2TP = 0x05;

    DNSContract.IView mView;
    private boolean isWan1Auto, isWan1AutoIP;

    private UcMWan.WanPortStatus mWan1PortCfg;
    private UcMWan.WanDnsCfg mWan1Dns;
    private List<String> mWan1DnsList;
    private int mWan1Mode;
    private Protocal0601Parser.WanBasicInfo wanCfg;

    private Wan.AdslCfg mWAN1Adsl;
    private Wan.StaticCfg mWAN1Static;
    private Wan.IpnetCfg mWAN1NetCfg;
    private Wan.IpnetCfg mSubIpNet1;
    private Wan.DynamicCfg mWAN1Dhcp;
    private Wan.RussiaAdslCfg mWAN1Rsadsl;
    private Wan.RussiaPPTPCfg mWAN1Pptp;
    private Wan.RussiaL2tpCfg mWAN1L2tp;

    private Wan.WanDnsCfg mSubDnsCfg1;
    private Wan.WanPortCfg mSubPortCfg1;

    public DNSPresenter(DNSContract.IView view) {
        mView = view;
    }

    @Override
    public void getDnsCfg() {
        // combineLatest waits until both requests have answered before the combiner runs; an error
        // from either source, or an exception thrown in the combiner, goes to onError and the
        // other result is dropped.
        Observable.combineLatest(getWan(),getDns(),(wanParser, dnsParser) -> {
            Protocal0601Parser.WanBasicInfo[] arr = wanParser.mWanBasicInfos;
            // Only the first WAN entry is used.
            wanCfg = arr[0];
            DNSContract.DnsInfo dnsInfo = new DNSContract.DnsInfo();
            // If wanCfg is null the DnsInfo is delivered with only its default values.
            if (wanCfg != null) {
                // For modes 7, 8 and 9 the view also needs russiaNet.autoIp; other modes leave
                // russiaAuto unset.
                dnsInfo.wanMode = wanCfg.type.getNumber();
                switch (dnsInfo.wanMode){
                    case 7:
                    case 8:
                    case 9:
                        dnsInfo.russiaAuto = wanCfg.russiaNet.autoIp;
                        break;
                    default:break;
                }
                dnsInfo.isAuto = dnsParser.getWanDnsCfg().getAutomic();
                dnsInfo.dns1 = dnsParser.getWanDnsCfg().hasDns1()?dnsParser.getWanDnsCfg().getDns1(): "0.0.0.0";
                dnsInfo.dns2 = dnsParser.getWanDnsCfg().hasDns2()?dnsParser.getWanDnsCfg().getDns2(): "0.0.0.0";
            }
            return dnsInfo;
        }).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<DNSContract.DnsInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.d(TAG, e.toString());
                // Request failures carry the response code as the message; other errors have none.
                int responseCode;
                try {
                    responseCode = Integer.parseInt(e.getMessage());
                } catch (NumberFormatException ex) {
                    responseCode = -1;
                }
                mView.getDnsError(responseCode);
            }

            @Override
            public void onNext(DNSContract.DnsInfo dnsInfo) {
                mView.getDnsSuccess(dnsInfo);
            }
        });
    }

    private Observable<Protocal0601Parser> getWan(){
        // Observable.create defers the request until subscription, so each getDnsCfg call sends a
        // fresh request; the result is cast to the parser type this request returns.
        return Observable.create(subscriber -> mRequestService.getWanInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult hBaseResult) {
                subscriber.onNext((Protocal0601Parser) hBaseResult);
            }
            @Override
            public void onFailure(int responseCode) {
                // The response code travels as the Throwable message, e.g. 408 becomes "408",
                // which onError parses back.
                subscriber.onError(new Throwable(""+responseCode));
            }
        }));
    }

    private Observable<Protocal0613Parser> getDns(){
        return Observable.create(subscriber -> mRequestService.em_GetWanDns(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult hBaseResult) {
                subscriber.onNext((Protocal0613Parser) hBaseResult);
            }
            @Override
            public void onFailure(int responseCode) {
                subscriber.onError(new Throwable(""+responseCode));
            }
        }));
    }

    @Override
    public void setDnsCfg(boolean isAuto, List<String> wan1DnsList) {
        // Index 0 is dns1 and index 1 is dns2; the list must hold at least two entries, as
        // clickSave ensures.
        UcMWan.WanDnsCfg wanDnsCfg = UcMWan.WanDnsCfg.newBuilder()
                .setAutomic(isAuto)
                .setDns1(wan1DnsList.get(0))
                .setDns2(wan1DnsList.get(1))
                .build();
        mRequestService.em_SetWanDns(wanDnsCfg, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult hBaseResult) {
                // getDnsCfg is asynchronous, so the success pop-up appears before the reloaded
                // values arrive.
                getDnsCfg();
                mView.setDnsSuccess();
            }
            @Override
            public void onFailure(int responseCode) {
                mView.setDnsError(responseCode);
            }
        });
    }

    /**
     * Same success and failure handling as the public setDnsCfg, but sends a whole Wan.WanCfg
     * through SetWanCfg.
     */
    private void setDnsCfg(Wan.WanCfg wanCfg){
        mRequestService.SetWanCfg(wanCfg, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult hBaseResult) {
                getDnsCfg();
                mView.setDnsSuccess();
            }

            @Override
            public void onFailure(int responseCode) {
                mView.setDnsError(responseCode);
            }
        });
    }

    private void getWanStatus() {
        mRequestService.GetWanStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                Protocal1800Parser protocal1800 = (Protocal1800Parser) baseResult;
                List<Wan.WanPortStatus> wanLists = protocal1800.getWanStatus().getWanList();
                // Reads only the first port's status and appends its two DNS addresses to
                // mWan1DnsList; a failure is reported to the view as a read error.
                if (wanLists != null && !wanLists.isEmpty()) {
                    Wan.WanPortStatus mWanPortStatus = wanLists.get(0);
                    //获取WAN1口的DNS信息
                    mWan1DnsList.add(mWanPortStatus.getDns1());
                    mWan1DnsList.add(mWanPortStatus.getDns2());
                }
            }

            @Override
            public void onFailure(int responseCode) {
                mView.getDnsError(responseCode);
            }
        });
    }

    private void getDnsInfo(List<UcMWan.WanPortStatus> mWanPortlList) {
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }
}
