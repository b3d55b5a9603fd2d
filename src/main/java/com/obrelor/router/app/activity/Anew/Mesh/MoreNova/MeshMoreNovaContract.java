package com.obrelor.router.app.activity.Anew.Mesh.MoreNova;

import com.obrelor.router.app.activity.Anew.base.BasePresenter;
import com.obrelor.router.app.activity.Anew.base.BaseView;

/**
 * MVP contract for the more-node screen. Neither interface adds members to its base.
 */
public class MeshMoreNovaContract {
    interface MeshMoreNovaView extends BaseView<MeshMoreNovaPresenter>{


    }
    interface MeshMoreNovaPresenter extends BasePresenter{



    }
}
