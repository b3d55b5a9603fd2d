/*
 * Fetches the host list for the select-device view and forwards it. getMainDev calls
 * getMasterNetHost from the base model, passes each list it receives to showHostList, and calls
 * showHostFailed(0) on error.
 */
package com.obrelor.old.router.Anew.EasyMesh.Port.SelectDevice;

import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseMode;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.List;

import rx.Subscriber;

public class SelectDevicePresenter extends EasyMeshBaseMode implements SelectDeviceContract.IPresenter {

    private SelectDeviceContract.IView mView;

    /**
     * The view is held for the presenter's whole lifetime and is not released here.
     */
    SelectDevicePresenter(SelectDeviceContract.IView mView) {
        this.mView = mView;
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void getMainDev(){
        getMasterNetHost(false, new Subscriber<List<OlHostDev>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                LogUtil.e(TAG,throwable.toString());
                // The code reported to the view is always 0, and the throwable itself is only
                // logged.
                mView.showHostFailed(0);
            }

            @Override
            public void onNext(List<OlHostDev> olHostDevs) {
                mView.showHostList(olHostDevs);
            }
        });

    }


}
