/*
 * Sends the screen's read and write work-mode requests through mRequestService and passes each
 * outcome back to the view. Writes are encoded as mode 1 for AP and 0 for router. After a
 * successful write, the shared NetWorkUtils state is updated so other screens see the new mode.
 */
package com.obrelor.old.router.Anew.OperationMode;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2343Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.util.LogUtil;

public class OperationModePresenter extends BaseModel implements OperationModeContract.IPresenter {

    OperationModeContract.IView mView;

    public OperationModePresenter(OperationModeContract.IView view) {
        mView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    Advance.WorkMode workMode = Advance.WorkMode.newBuilder()
            .setMode(1)
            .build();

    @Override
    public void getOperationMode() {
        LogUtil.d(TAG, "获取工作 模式");
        // The result is cast to the protocol parser and its WorkMode goes to the view unchanged;
        // the mode number is interpreted by the view.
        mRequestService.getOperationModeWifi5(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal2343Parser response = (Protocal2343Parser) result;
                Advance.WorkMode workMode = response.getWorkMode();
                mView.getOperationSuccess(workMode);
            }

            @Override
            public void onFailure(int errorcode) {
                mView.getOperationFailed(errorcode);
            }
        });
    }

    // true AP模式
    // false 路由模式
    @Override
    public void setOperationMode(boolean ap) {
        LogUtil.d(TAG, "设置工作模式: %s", ap ? "路由模式" : "AP模式");
        // The request carries the current time in milliseconds along with the mode.
        Advance.WorkMode workMode = Advance.WorkMode.newBuilder()
                .setMode(ap ? 1 : 0)
                .setTimestamp(System.currentTimeMillis()).build();
        mRequestService.setOperationModeWifi5(workMode, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The view is told first, then the cached work mode and bridge flag are updated.
                mView.setOperationSuccess();
                //更新NetUtils
                NetWorkUtils.getInstence().setWorkMode(workMode.getMode());
                NetWorkUtils.getInstence().setBridge(ap);
            }

            @Override
            public void onFailure(int errorcode) {
                mView.setOperationFailed(errorcode);
            }
        });
    }

}
