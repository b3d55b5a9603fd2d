/*
 * Declares the view and presenter roles for the TR069 screen. The presenter reports a loaded
 * config through showTr069Info and a failure code through getError.
 */
package com.obrelor.old.router.Anew.Mesh.MeshTr069;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

public class MeshTr069Contract {
    interface meshTr069View extends BaseView<meshTr069Presenter> {

        void showTr069Info(Advance.Tr069Cfg tr069Cfg);

        void getError(int code);
    }

    interface meshTr069Presenter extends BasePresenter {

    }
}
