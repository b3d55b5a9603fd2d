/*
 * Carries out the mode read and write for the operation-mode view over the request service,
 * turning each reply into one view callback. A read passes the parsed WorkMode on. A successful
 * write also stores the mode in NetWorkUtils and sets the bridge flag for any mode other than 0.
 */
package com.obrelor.old.router.Anew.EasyMesh.OperationMode;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.NetWorkUtils;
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

    /**
     * Casts the reply to Protocal2343Parser and passes its WorkMode to getOperationSuccess; a
     * failure passes its error code on unchanged.
     */
    @Override
    public void getOperationMode() {
        LogUtil.d(TAG, "获取工作 模式");
        mRequestService.em_GetOperationMode(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                Protocal2343Parser parser = (Protocal2343Parser) baseResult;
                mView.getOperationSuccess(parser.getWorkMode());
            }

            @Override
            public void onFailure(int errorCode) {
                mView.getOperationFailed(errorCode);
            }
        });
    }

    @Override
    public void setOperationMode(final int workMode) {
        LogUtil.d(TAG, "设置工作模式: %s", workMode + "");
        // The request carries the mode and the current time in milliseconds.
        Advance.WorkMode data = Advance.WorkMode.newBuilder()
                .setMode(workMode)
                .setTimestamp(System.currentTimeMillis())
                .build();
        mRequestService.em_SetOperationMode(data, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                mView.setOperationSuccess();
                // Keeps the shared state in step, so later reads such as the one in the activity's
                // onNewIntent see the new mode.
                NetWorkUtils.getInstence().setWorkMode(workMode);
                NetWorkUtils.getInstence().setBridge(workMode != 0);
            }

            @Override
            public void onFailure(int errorCode) {
                mView.setOperationFailed(errorCode);
            }
        });
    }
}
