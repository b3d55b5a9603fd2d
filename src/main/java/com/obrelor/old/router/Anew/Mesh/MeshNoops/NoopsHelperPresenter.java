/*
 * Fetches, for the device-assistant screen, the router's host list and the assistant config for
 * one MAC, and writes a new assistant IP back. getConnectInfo wraps both requests as Observables
 * and joins them with combineLatest, so the combiner runs only after each has emitted; it picks
 * out the host that is this phone, and that host's IP reaches the view on the main thread. The
 * assistant config goes to the view from inside its own callback, not through the combined stream.
 * A failure of either request ends the stream and the view shows the fetch failure.
 */
package com.obrelor.old.router.Anew.Mesh.MeshNoops;

import android.os.Build;
import android.text.TextUtils;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.netutil.WifiClient;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2000Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2310Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class NoopsHelperPresenter extends BaseModel implements NoopsHelperContract.noopsHelperPresenter {

    NoopsHelperContract.noopsHelperView mView;
    /**
     * MAC last passed to getConnectInfo, with null replaced by an empty string; it is the only
     * field set in the config query.
     */
    private String mWiFiMac = "";
    /**
     * IP of the matching host; it is kept across calls to getConnectInfo and returned by the
     * combiner.
     */
    private String res = "";

    public NoopsHelperPresenter(NoopsHelperContract.noopsHelperView view) {
        this.mView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    private Observable<Protocal2000Parser> getHosts() {
        // Bridges the callback API into an Observable: success emits the parsed host list once
        // without completing, and failure turns the numeric code into the error message.
        return Observable.create(subscriber -> mRequestService.GetHostList(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal2000Parser parser = (Protocal2000Parser) result;
                subscriber.onNext(parser);
            }

            @Override
            public void onFailure(int errorCode) {
                subscriber.onError(new Throwable(errorCode + ""));
            }
        }));
    }

    private Observable<Protocal2310Parser> getNoops(Advance.DeviceAssistant assistant) {
        return Observable.create(subscriber -> mRequestService.GetDevAssistantCfg(assistant, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal2310Parser parser = (Protocal2310Parser) result;
                Advance.DeviceAssistant devAss = parser.getDeviceAssistant();
                // A reply with no assistant counts as a failure, so the combined stream errors and
                // showGetFailed runs instead of showConnectInfo.
                if (devAss != null) {
                    // The view receives the config here, directly, because the combined stream
                    // carries only the IP string.
                    mView.showConnectInfo(devAss);
                    subscriber.onNext(parser);
                } else {
                    subscriber.onError(new Throwable(""));
                }
            }

            @Override
            public void onFailure(int errorCode) {
                LogUtil.v("kami", "获取智能助手信息失败，错误码：" + errorCode);
                subscriber.onError(new Throwable(errorCode + ""));
            }
        }));
    }

    @Override
    public void getConnectInfo(String mac) {
        if (mac == null) {
            mac = "";
        }
        mWiFiMac = mac;
        Advance.DeviceAssistant assistant = Advance.DeviceAssistant.newBuilder().setMac(mWiFiMac).build();
        // combineLatest waits for both requests to emit; an error from either one goes straight to
        // onError.
        Observable.combineLatest(getHosts(), getNoops(assistant), (hostsParse, noopsParse) -> {
                    List<Onhosts.hostInfo> infos = hostsParse.getHostLists().getHostsList();

                    // If several hosts match, the last one wins. If none match, res keeps its
                    // previous value (empty on the first call); an empty result is not passed to showIP.
                    for (Onhosts.hostInfo info : infos) {
                        if (isSelfPhone(info.getIpaddr(), info.getEthaddr())) {
                            res = info.getIpaddr();
                        }
                    }
                    return res;
                }
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.showGetFailed();
            }

            @Override
            public void onNext(String s) {
                if (!TextUtils.isEmpty(s)) {
                    mView.showIP(s);
                }
            }
        });
    }

    private boolean isSelfPhone(String ipaddr, String macF) {
        if (TextUtils.isEmpty(ipaddr)) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 30) {
            return ipaddr.equalsIgnoreCase(WifiClient.getPhoneWiFiIP(mContext)) && !ipaddr.equals("0.0.0.0");
        } else {
            return !TextUtils.isEmpty(macF) && macF.equalsIgnoreCase(Utils.getMacAddr());
        }
    }

    @Override
    public void setConnectInfo(String ip) {
        // Only the IP is set in the config; the view learns success or failure but gets no data
        // back.
        Advance.DeviceAssistant assistant = Advance.DeviceAssistant.newBuilder().setIp(ip).build();
        LogUtil.v(TAG, "---------" + ip);
        mRequestService.SetDevAssistantCfg(assistant, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.showSetSuccess();
            }

            @Override
            public void onFailure(int errorCode) {
                mView.setFailed();
            }
        });
    }
}
