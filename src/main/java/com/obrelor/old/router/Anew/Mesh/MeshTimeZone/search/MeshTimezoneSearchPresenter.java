/*
 * Sends the chosen time zone through the request service inherited from BaseModel and passes the
 * asynchronous outcome back to the view given at construction. The start and pause lifecycle hooks
 * do nothing.
 */
package com.obrelor.old.router.Anew.Mesh.MeshTimeZone.search;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.localprotobuf.BasicInfo;

public class MeshTimezoneSearchPresenter extends BaseModel implements MeshTimezoneSearchContract.Presenter {
    private MeshTimezoneSearchContract.View view;

    @Override
    public void pause() {

    }

    MeshTimezoneSearchPresenter(MeshTimezoneSearchContract.View view){
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void setSysTimeZone(BasicInfo.MeshTimeZone mit) {
        // The listener calls straight into the stored view, so the result reaches that view
        // whenever the reply arrives; on failure the raw code is passed through unchanged.
        mRequestService.SetSysTimeZone(mit, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult obj) {
                view.setSysTimeZoneSuccess();
            }

            @Override
            public void onFailure(int code) {
                view.setSysTimeZoneFailed(code);
            }
        });
    }
}
