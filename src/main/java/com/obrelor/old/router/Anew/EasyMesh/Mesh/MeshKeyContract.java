/*
 * Contract between the mesh key screen and its presenter: each IPresenter request ends in one
 * IView success or failure callback, with getMeshKey answered by a parsed reply and setMeshKey by
 * none.
 */
package com.obrelor.old.router.Anew.EasyMesh.Mesh;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.body.Protocal2337Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

public interface MeshKeyContract {

    interface IView extends BaseView<IPresenter> {

        void getMeshKeySuccess(Protocal2337Parser res);

        void setMeshKeySuccess();

        void getMeshKeyFailed(int code);

        void setMeshKeyFailed(int code);

    }

    interface IPresenter extends BasePresenter {

        void getMeshKey();

        void setMeshKey(Advance.MeshKey meshKey);

    }
}
