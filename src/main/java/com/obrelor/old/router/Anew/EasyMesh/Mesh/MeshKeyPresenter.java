/*
 * Forwards the screen's read and write requests for the mesh key to the inherited mRequestService
 * and turns each listener outcome into one call on the view. It keeps no state beyond the view
 * reference, so overlapping saves are not tracked here; MeshKeyActivity does that.
 */
package com.obrelor.old.router.Anew.EasyMesh.Mesh;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2337Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

public class MeshKeyPresenter extends BaseModel implements MeshKeyContract.IPresenter {

    private MeshKeyContract.IView mView;

    public MeshKeyPresenter(MeshKeyContract.IView view) {
        this.mView = view;
    }


    @Override
    public void getMeshKey() {
        mRequestService.em_GetMeshKey(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The result for this request is assumed to be this parser type; any other type
                // would throw ClassCastException here.
                Protocal2337Parser res = (Protocal2337Parser) result;
                mView.getMeshKeySuccess(res);
            }

            @Override
            public void onFailure(int respcode) {
                mView.getMeshKeyFailed(respcode);
            }
        });
    }

    @Override
    public void setMeshKey(Advance.MeshKey meshKey) {

        mRequestService.em_SetMeshKey(meshKey, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The reply body is not read; only its arrival matters.
                mView.setMeshKeySuccess();
            }

            @Override
            public void onFailure(int respcode) {
                mView.setMeshKeyFailed(respcode);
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
