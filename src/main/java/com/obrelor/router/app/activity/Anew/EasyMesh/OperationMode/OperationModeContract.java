/*
 * Pairs the work-mode presenter with its view: the presenter starts a read or a write, and the
 * view gets either the result or an error code for each.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.OperationMode;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

public class OperationModeContract {
    public interface IPresenter extends BasePresenter {
        void getOperationMode();//获取工作模式

        /**
         * The presenter sends mode 1 when isAP is true and 0 when it is false.
         */
        void setOperationMode(boolean isAP);//设置工作模式
    }

    public interface IView extends BaseView<IPresenter> {
        void getOperationSuccess(Advance.WorkMode workMode);//获取工作模式成功

        void getOperationFailed(int errorCode);//获取工作模式失败

        void setOperationSuccess();//设置工作模式成功

        void setOperationFailed(int errorCode);//设置工作模式失败
    }
}
