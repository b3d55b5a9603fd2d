/*
 * Reads and writes the device work mode through the inherited request service and reports each
 * outcome to the view. A read hands the parsed WorkMode to the view. A write builds a new WorkMode
 * with a timestamp. On success it tells the view, then records the mode and a bridge flag in the
 * app object. Failures pass only the error code on.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.OperationMode;

import com.obrelor.router.app.activity.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2343Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.util.LogUtil;

public class OperationModePresenter extends BaseModel implements OperationModeContract.IPresenter {

    OperationModeContract.IView mView;
    Advance.WorkMode workMode = Advance.WorkMode.newBuilder().setMode(1).build();

    public OperationModePresenter(OperationModeContract.IView view) {
        mView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void getOperationMode() {
        LogUtil.d(TAG,"获取工作 模式");
        mRequestService.em_GetOperationMode(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The cast expects the read response to be a Protocal2343Parser; any other result
                // type would throw here.
                Protocal2343Parser protocalParser = (Protocal2343Parser) result;
                mView.getOperationSuccess(protocalParser.getWorkMode());

            }

            @Override
            public void onFailure(int errorCode) {
                mView.getOperationFailed(errorCode);
            }
        });
    }

    @Override
    public void setOperationMode(boolean isAP) {
        // A local WorkMode hides the field: isAP true gives mode 1, false gives 0, stamped with
        // the current time in milliseconds.
        Advance.WorkMode workMode = Advance.WorkMode.newBuilder().setMode(isAP?1:0)
                .setTimestamp(System.currentTimeMillis()).build();
        mRequestService.em_SetOperationMode(workMode, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The view is told of success before the app state is updated, and the app state
                // is updated only on success, so after a failure it keeps its earlier values.
                mView.setOperationSuccess();
                mApp.setWorkMode(workMode.getMode());
                // The bridge flag mirrors isAP, so it stays in step with mode: true with 1, false
                // with 0.
                mApp.setBridge(isAP);
            }

            @Override
            public void onFailure(int errorCode) {
                mView.setOperationFailed(errorCode);
            }
        });
    }
}
