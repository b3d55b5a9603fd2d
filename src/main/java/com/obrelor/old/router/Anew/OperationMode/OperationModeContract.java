/*
 * Defines the two sides of the work-mode screen: the presenter reads or writes the mode, and the
 * view gets one success and one failure callback for each operation.
 */
package com.obrelor.old.router.Anew.OperationMode;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

public class OperationModeContract {

    public interface IView extends BaseView<IPresenter>{
        // 获取成功
        void getOperationSuccess(Advance.WorkMode workMode);
        // 获取失败
        void getOperationFailed(int error);
        // 设置成功
        void setOperationSuccess();
        // 设置失败
        void setOperationFailed(int error);
    }

    public interface IPresenter extends BasePresenter{
        //获取当前工作模式
        void getOperationMode();
        // 设置工作模式
        // true AP模式
        // false 路由模式
        void setOperationMode(boolean inp);
    }
}
