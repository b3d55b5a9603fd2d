/*
 * Polls the local network until the router just set up by the guide shows up again. Each attempt
 * sends a mesh UDP message and then lists all local routers. A router matches on the managed
 * device's serial number if one is set, and otherwise on the given SSID. A match goes to the view.
 * With no match the search repeats after 2 seconds, and after 10 misses the view gets null.
 */
package com.obrelor.old.router.Anew.EasyMesh.Guide.wifi;

import com.obrelor.router.network.net.util.MainPresenterUtils;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.RouterData;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class GuideDonePresenter extends BaseModel implements GuideDoneContract.IPresenter {

    GuideDoneContract.IView mView;
    private static final int MAX_SEARCH_COUNT = 10;
    private static final int MAX_CONNECT_COUNT = 3;

    /**
     * Attempt counter shared by the whole retry chain; it is reset on a match and on giving up, so
     * a later doSearchLocal starts again from zero.
     */
    private int currentSearchCount = 0;
    private int currentConnectCount = 0;

    public GuideDonePresenter(GuideDoneContract.IView mView) {
        this.mView = mView;
    }

    @Override
    public void start() {

    }

    @Override
    public void doSearchLocal(final String wifiSsid) {
        NetWorkUtils.getInstence().sendMeshUdpMessage();
        MainPresenterUtils.getInstence().getAllLocalRouter(new Subscriber<ArrayList<RouterData>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failed listing is handled as an empty list, so it still uses up an attempt and
                // schedules a retry.
                parseLocalData(wifiSsid, new ArrayList<RouterData>());
            }

            @Override
            public void onNext(ArrayList<RouterData> routerDatas) {
                parseLocalData(wifiSsid,routerDatas);
            }

        });
    }

    private void parseLocalData(String wifiSsid,ArrayList<RouterData> routerDatas){
        currentSearchCount++;
        boolean isOK = false;
        for(RouterData routerData : routerDatas){
            // With a managed device set, the SSID is ignored and only the serial number decides
            // the match.
            if(NetWorkUtils.getInstence().getCurrentManageDevice() ==null ){
                if(wifiSsid.equals(routerData.getSsid())){
                    isOK =true;
                }
            }else {
                if(NetWorkUtils.getInstence().getCurrentManageDevice().getSn().equals(routerData.getSn())){
                    isOK = true;
                }
            }

            if(isOK){
                currentSearchCount = 0;
                RouterData deviceData = routerData;
                mView.doSearchLocalResult(deviceData);
                break;
            }
        }

        if(!isOK){
            // Example: misses 1 to 9 each schedule another search, and the 10th miss reaches
            // MAX_SEARCH_COUNT and reports null.
            if(currentSearchCount >= MAX_SEARCH_COUNT){
                currentSearchCount = 0;
                mView.doSearchLocalResult(null);
            }else {
                delaySearchDevice(wifiSsid);
            }
        }
    }

    private void delaySearchDevice(final String wifiSsid) {
        // The timer's value is ignored; the callback runs on the main thread and repeats the full
        // search, including a new UDP message.
        Observable.timer(2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    doSearchLocal(wifiSsid);
                });
    }

    @Override
    public void pause() {

    }

}
