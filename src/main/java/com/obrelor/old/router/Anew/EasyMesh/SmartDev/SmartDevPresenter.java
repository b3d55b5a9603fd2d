/*
 * Fetches and saves the device assistant settings through mRequestService and reports the results
 * to the view. getConnectInfo runs the host-list request and the assistant request as two
 * observables joined with combineLatest, so a result is produced only after both emit. Any error
 * from either goes to showGetFailed. The assistant callback itself hands the settings to
 * showConnectInfo, while the combined result, an IP taken from the host list, goes to showIP on
 * the main thread. setConnectInfo is a single callback request with no observable.
 */
package com.obrelor.old.router.Anew.EasyMesh.SmartDev;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.data.ICompletionListener;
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

public class SmartDevPresenter extends BaseModel implements SmartDevContract.IPresenter {

    private String mWiFiMac = "";
    /**
     * Kept across calls and holds the last match, so a later lookup with no match returns the
     * earlier IP or the initial empty string.
     */
    private String res="";

    /**
     * Wraps the callback request as an observable; a failure becomes an error whose message is the
     * response code.
     */
    private Observable<Protocal2000Parser> getHosts() {
        return Observable.create(subscriber -> mRequestService.GetHostList(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                subscriber.onNext((Protocal2000Parser) result);
            }

            @Override
            public void onFailure(int responseCode) {
                subscriber.onError(new Throwable("" + responseCode));
            }
        }));
    }

    private Observable<Protocal2310Parser> getNoops(Advance.DeviceAssistant info) {
        return Observable.create(subscriber -> mRequestService.GetDevAssistantCfg(info, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal2310Parser parser = (Protocal2310Parser) result;
                Advance.DeviceAssistant s = parser.getDeviceAssistant();
                // A missing settings object is turned into an error, so the combined call reports
                // failure instead of emitting.
                if (s != null) {
                    mView.showConnectInfo(s);
                    subscriber.onNext(parser);
                } else {
                    subscriber.onError(new Throwable(""));
                }

            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.v("kami", "获取智能助手信息失败，错误码：" + responseCode);
                subscriber.onError(new Throwable("" + responseCode));
            }
        }));
    }

    SmartDevContract.IView mView;

    public SmartDevPresenter(SmartDevContract.IView view) {
        this.mView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void getConnectInfo(String mac) {
        mWiFiMac = mac;
        Advance.DeviceAssistant info = Advance.DeviceAssistant.newBuilder().setMac(mac).build();
        // Example: if one host's ethaddr equals Utils.getMacAddr() ignoring case and its IP is x,
        // the combiner returns x. With two matching hosts, the later one in the list wins.
        Observable.combineLatest(getHosts(), getNoops(info), (a, n) -> {
            List<Onhosts.hostInfo> hosts = a.getHostLists().getHostsList();
            for (Onhosts.hostInfo host : hosts) {
                if (host.getEthaddr().equalsIgnoreCase(Utils.getMacAddr())) {
                    res = (host.getIpaddr());
                }
            }
            return res;
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.showGetFailed();
            }

            @Override
            public void onNext(String s) {
                mView.showIP(s);
            }
        });
    }

    @Override
    public void setConnectInfo(String mac) {
        // The argument, which the activity's click passes as its current IP, is sent in the
        // request's ip field.
        Advance.DeviceAssistant info = Advance.DeviceAssistant.newBuilder().setIp(mac).build();
        LogUtil.v("kami", "---------" + mac);
        mRequestService.SetDevAssistantCfg(info, new ICompletionListener() {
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
    public void pause() {

    }
}
