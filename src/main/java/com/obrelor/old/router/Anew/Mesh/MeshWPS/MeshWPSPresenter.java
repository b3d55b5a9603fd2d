/*
 * Answers the WPS screen's requests through the inherited mRequestService and passes each reply to
 * the view. The WPS list and WPS set requests map success and failure one to one, while the WAN
 * diagnosis is reduced to online or offline.
 */
package com.obrelor.old.router.Anew.Mesh.MeshWPS;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1804Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1906Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wlan;

public class MeshWPSPresenter extends BaseModel implements MeshWPSContract.Presenter {

    private static final String TAG = "MeshWPSPresenter";

    MeshWPSContract.View view;

    public MeshWPSPresenter(MeshWPSContract.View view) {
        this.view = view;
    }


    @Override
    public void getWPSList() {
        mRequestService.GetWpsInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                Protocal1906Parser parser = (Protocal1906Parser) baseResult;
                // The list comes from the parsed WPS config and goes to the view as is.
                view.getWPSListSuccess(parser.getWPSCfg().getWpsinfoList());
            }

            @Override
            public void onFailure(int Respcode) {
                view.getWPSListFailed(Respcode);
            }
        });
    }

    @Override
    public void setWPS(Wlan.NodeWpsInfo nodeWpsInfo) {
        mRequestService.SetWpsInfo(nodeWpsInfo, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                view.setWPSListSuccess();
            }

            @Override
            public void onFailure(int Respcode) {
                view.setWPSListFailed(Respcode);
            }
        });
    }

    @Override
    public void GetWanDiag() {
        mRequestService.GetWanDiag(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal1804Parser parser = (Protocal1804Parser) result;
                Wan.nWanDiag nWanDiag = parser.getnWanDiag();
                // A null diagnosis or an empty entry list calls neither callback, so the view gets
                // no answer and polling does not start.
                if (nWanDiag != null){
                    // Only the last entry decides: with three entries, i runs through 0, 1 and 2,
                    // and only i = 2 is checked against CLOUD_OFFLINE.
                    for (int i = 0; i < nWanDiag.getDiagsCount(); i++) {
                        if ((nWanDiag.getDiagsCount() - 1) == i) {
                            if (nWanDiag.getDiags(i).getErrcode() == Wan.MESH_CONN_ERR.CLOUD_OFFLINE) {
                                view.cloudOffline();
                            } else {
                                view.cloudOnline();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int respCode) {
                // A failed probe is reported as offline, so the view hides its loading dialog
                // without starting the poll.
                view.cloudOffline();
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
