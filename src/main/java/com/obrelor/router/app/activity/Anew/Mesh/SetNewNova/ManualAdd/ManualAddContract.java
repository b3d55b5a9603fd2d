/*
 * Pairs a view and presenter for manually adding a mesh node by serial number: the presenter
 * checks or adds the node, then reports the add and connection outcomes to the view.
 */
package com.obrelor.router.app.activity.Anew.Mesh.SetNewNova.ManualAdd;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;

public class ManualAddContract {
    interface manualAddView extends BaseView<manualAddPresenter> {

        void showAddSuccess();

        void showAddFailed(boolean isFreeNode);

        void checkConnectOk();

        void checkConnectFailed();
    }

    interface manualAddPresenter extends BasePresenter {

        void manualAddNova(String sn);


        void checkNodeBySN(String sn);
    }
}
