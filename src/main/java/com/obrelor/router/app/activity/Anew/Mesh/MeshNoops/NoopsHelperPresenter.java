/*
 * Reads and writes the router's device assistant setting for this phone. getConnectInfo sends two
 * router requests, one for the host list and one for the assistant config of a MAC, and joins them
 * with RxJava. It reports the config, and this phone's address as listed among the hosts, to the
 * view. setConnectInfo sends a config holding only an IP. Both methods use mRequestService and
 * mContext inherited from BaseModel.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshNoops;

import com.obrelor.old.router.Anew.Mesh.MeshNoops.NoopsHelperContract;

import android.os.Build;
import android.text.TextUtils;

import com.obrelor.router.app.activity.Anew.base.BaseModel;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.netutil.WifiClient;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2000Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2310Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class NoopsHelperPresenter extends BaseModel implements NoopsHelperContract.noopsHelperPresenter {
    NoopsHelperContract.noopsHelperView mView;
    private String mWiFiMac = "";

    public NoopsHelperPresenter(NoopsHelperContract.noopsHelperView view){
        mView = view;
    }

    /**
     * Wraps the callback-style host list request in an Observable. On success it emits one
     * Protocal2000Parser; on failure it errors with the response code as the message.
     */
    private Observable<Protocal2000Parser> getHosts(){
       return Observable.create(subscriber -> {
            mRequestService.GetHostList(new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    Protocal2000Parser  noopsParser = (Protocal2000Parser) result;
                    subscriber.onNext(noopsParser);
                }

                @Override
                public void onFailure(int responseCode) {
                    subscriber.onError(new Throwable(""+ responseCode));
                }
            });
        });

    }

    /**
     * Like getHosts, but only a non-null DeviceAssistant counts as success. The view receives
     * showConnectInfo here, before the join, so the connect type can reach the view even when the
     * combined request then fails.
     */
    private Observable<Protocal2310Parser> getNoops(Advance.DeviceAssistant mDevAss){
        return Observable.create(subscriber -> {
            mRequestService.GetDevAssistantCfg(mDevAss, new ICompletionListener() {

                @Override
                public void onSuccess(BaseResult result) {
                    Protocal2310Parser noopsParser = (Protocal2310Parser) result;
                        Advance.DeviceAssistant deviceAssistant = noopsParser.getDeviceAssistant();
                        if (deviceAssistant != null) {
                            mView.showConnectInfo(deviceAssistant);
                            subscriber.onNext(noopsParser);
                        }else {
                            subscriber.onError(new Throwable(""));
                        }
                }

                @Override
                public void onFailure(int responseCode) {
                    LogUtil.v("kami", "获取智能助手信息失败，错误码：" + responseCode);
                    subscriber.onError(new Throwable("" + responseCode));
                }
            });

        });
    }

    private String res = "";
    @Override
    public void getConnectInfo(String mac) {
        mWiFiMac = mac;
        Advance.DeviceAssistant mDevAss = Advance.DeviceAssistant.newBuilder()
                .setMac(mac)
                .build();

        // combineLatest waits until both sources have emitted. Each source emits once, so the
        // combiner runs once, and an error from either request goes straight to onError and
        // showGetFailed.
        Observable.combineLatest(getHosts(), getNoops(mDevAss), (parser, noopsParser) -> {
            List<Onhosts.hostInfo>  hostInfo = parser.getHostLists().getHostsList();
            for (int i = 0; i < hostInfo.size(); i++) {
                if (isSelfPhone(hostInfo.get(i).getIpaddr(), hostInfo.get(i).getEthaddr())) {
                    res = hostInfo.get(i).getIpaddr();
                }
            }
            return res;
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showGetFailed();
                    }

                    @Override
                    public void onNext(String s) {
                        // An empty result is dropped, so the view keeps the IP it already had.
                        if (!TextUtils.isEmpty(s)) {
                            mView.showIP(s);
                        }
                    }
                });

    }


    /**
     * Decides whether a host entry is this phone. On Android R and later it compares the entry's
     * IP with the phone's WiFi IP and rejects 0.0.0.0. Before R it compares the entry's MAC with
     * Utils.getMacAddr, ignoring case. An empty IP yields false on every version.
     */
    private boolean isSelfPhone(String ip, String macAdrr){
        if (TextUtils.isEmpty(ip)) {
            return false;
        }
        boolean has = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            String phoneIP = WifiClient.getPhoneWiFiIP(mContext);
            if (ip.equalsIgnoreCase(phoneIP) && !ip.equals("0.0.0.0")) {
                has = true;
            }
        } else {
            if (!TextUtils.isEmpty(macAdrr) && macAdrr.equalsIgnoreCase(Utils.getMacAddr())) {
                has = true;
            }
        }
        return has;
    }



    @Override
    public void setConnectInfo(String ip) {
        // The config carries only the IP. The success or failure callback then closes the save
        // popup that the activity opened.
        Advance.DeviceAssistant mDevAss = Advance.DeviceAssistant.newBuilder()
                .setIp(ip)
                .build();
        LogUtil.v(TAG, "---------" + ip);
        mRequestService.SetDevAssistantCfg(mDevAss, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.showSetSuccess();
            }

            @Override
            public void onFailure(int responseCode) {
                mView.setFailed();
            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }
}
