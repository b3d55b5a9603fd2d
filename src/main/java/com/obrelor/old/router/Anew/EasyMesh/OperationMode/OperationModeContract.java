/*
 * Pairs the operation-mode screen with its presenter: the presenter reads or writes the mode and
 * reports each result through one of the four callbacks IView declares.
 */
package com.obrelor.old.router.Anew.EasyMesh.OperationMode;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

public class OperationModeContract {

    public interface IPresenter extends BasePresenter {

        void getOperationMode();

        /**
         * Called from the activity with 0 or 1 when a router or AP switch is confirmed.
         */
        void setOperationMode(int type);
    }

    public interface IView extends BaseView<IPresenter> {

        void getOperationSuccess(Advance.WorkMode workMode);

        void getOperationFailed(int errorCode);

        void setOperationSuccess();

        void setOperationFailed(int errorCode);
    }
}
