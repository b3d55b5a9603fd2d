/*
 * Builds the list of hosts that can still be given a static IP. getMainDev joins the master
 * network's host list with the router's static IP entries, drops each host whose MAC already has
 * an entry, and hands the rest to the view on the main thread. An error from either source reaches
 * the view as an error code.
 */
package com.obrelor.old.router.Anew.EasyMesh.StaticIP.SelectDevice;

import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseMode;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.body.Protocal2341Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class SelectDevicePresenter extends EasyMeshBaseMode implements SelectDeviceContract.IPresenter{
    private SelectDeviceContract.IView mView;
    SelectDevicePresenter(SelectDeviceContract.IView mView){
        this.mView = mView;
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void getMainDev() {
        // combineLatest emits only once both sources have emitted, and runs the filter again
        // whenever either one emits. Example: hosts with MACs aa:bb:cc:00:00:01 and
        // AA:BB:CC:00:00:02 and one static entry for aa:bb:cc:00:00:02 leave only the first host,
        // because MACs are compared ignoring case.
        Observable.combineLatest(getMasterNetHost(false), getStaticList(), (devs, parser) -> {
            // A null parser or an empty static list returns the hosts unchanged.
            if (parser != null && parser.getStaticIpCfgList().getListCount() != 0) {
                List<Advance.StaticIpCfg> list = parser.getStaticIpCfgList().getListList();
                for (Iterator<OlHostDev> it = devs.iterator(); it.hasNext(); ) {
                    OlHostDev dev = it.next();
                    for (Advance.StaticIpCfg cfg : list) {
                        LogUtil.i(TAG, "info=" + cfg.getIp());
                        if (dev.getMac().equalsIgnoreCase(cfg.getMac())) {
                            // Removing through the iterator edits devs in place without a
                            // ConcurrentModificationException.
                            it.remove();
                        }
                    }
                }
            }
            return devs;
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<OlHostDev>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtil.d(TAG, throwable.toString());
                        mView.getHostListFailed(EMUtils.getErrCode(throwable));
                    }

                    @Override
                    public void onNext(List<OlHostDev> olHostDevs) {
                        mView.getHostListSuccess(olHostDevs);
                    }
                });
    }

    private Observable<Protocal2341Parser> getStaticList() {
        // When the view reports isEmpty, null is emitted without a request, so getMainDev skips
        // the filtering.
        if (mView.isEmpty()) {
            return Observable.create(subscriber -> subscriber.onNext(null));
        }
        return Observable.create(subscriber -> {
            mRequestService.em_GetStaticIP(new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult baseResult) {
                    Protocal2341Parser parser = (Protocal2341Parser) baseResult;
                    subscriber.onNext(parser);
                }

                @Override
                public void onFailure(int i) {
                    // The numeric failure code travels as the Throwable's message to onError,
                    // which passes it to EMUtils.getErrCode.
                    subscriber.onError(new Throwable(i + ""));
                }
            });
        });
    }
}
