/*
 * Carries out a rate-limit save for its view. When the flag is set, it sends the flow-control list
 * through the inherited request service and reports the reply to the view. Otherwise it reports
 * success at once and makes no request.
 */
package com.obrelor.old.router.Anew.Mesh.MSOneDeviceInfo.MSDeviceLimit;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;
import com.obrelor.router.network.net.util.LogUtil;

public class DeviceLimitPresenter extends BaseModel implements DeviceLimitContract.deviceLimitPresent {

    private DeviceLimitContract.deviceLimitView mView;

    DeviceLimitPresenter(DeviceLimitContract.deviceLimitView view){
        mView=view;
    }

    @Override
    public void setLimit(Onhosts.DeviceFlowCtrlList deviceFlowCtrlList, boolean isSet) {
           // With isSet false no request is made, yet the view is still told of success, so its
           // save flow ends the same way.
           if(isSet) {
               mRequestService.setDevLimit(deviceFlowCtrlList, new ICompletionListener() {
                   @Override
                   public void onSuccess(BaseResult data) {
                       LogUtil.i(TAG, "looooooooo");
                       mView.saveSuccess();
                   }

                   @Override
                   public void onFailure(int errCode) {
                       LogUtil.i(TAG, "ddddd" + errCode);
                       mView.saveFailed(errCode);
                   }
               });
           }else {
               mView.saveSuccess();
           }
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }
}
