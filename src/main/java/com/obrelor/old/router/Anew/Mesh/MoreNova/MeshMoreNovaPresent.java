/*
 * Presenter for the node list screen that only keeps the view it was built with. Its start and
 * pause do nothing.
 */
package com.obrelor.old.router.Anew.Mesh.MoreNova;

import com.obrelor.old.router.Anew.base.BaseModel;

public class MeshMoreNovaPresent extends BaseModel implements MeshMoreNovaContract.MeshMoreNovaPresenter {
    MeshMoreNovaContract.MeshMoreNovaView mView;
    public MeshMoreNovaPresent(MeshMoreNovaContract.MeshMoreNovaView mView){
        this.mView = mView;
    }
    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }
}
