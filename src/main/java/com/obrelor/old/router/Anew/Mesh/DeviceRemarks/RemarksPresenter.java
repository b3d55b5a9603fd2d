/*
 * Wraps one MAC and remark pair in a device mark list, sends it through the request service
 * inherited from BaseModel, and forwards the outcome to the view. start and pause do nothing.
 */
package com.obrelor.old.router.Anew.Mesh.DeviceRemarks;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;

public class RemarksPresenter extends BaseModel implements RemarksConstract.remarksPresenter{
    RemarksConstract.remarksView mView;
    private Onhosts.DevicMarks devicMarks;
    private Onhosts.DeviceMarkList deviceMarkList;

    public RemarksPresenter(RemarksConstract.remarksView mView) {
        this.mView = mView;
    }

    @Override
    public void start() {

    }

    @Override
    public void setMarks(String mac, String name) {
        devicMarks=Onhosts.DevicMarks.newBuilder()
                .setEthaddr(mac)
                .setRemark(name)
                .build();
        // The list holds just that one entry plus the current time in milliseconds.
        deviceMarkList=Onhosts.DeviceMarkList.newBuilder()
                .addMarks(devicMarks)
                .setTimestamp(System.currentTimeMillis())
                .build();
        mRequestService.SetHostMarks(deviceMarkList, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Both callbacks go straight to the view, which hides the saving popup and decides
                // whether to close.
                mView.setSuccess();
            }

            @Override
            public void onFailure(int responseCode) {
                mView.setFaild(responseCode);
            }
        });
    }

    @Override
    public void pause() {

    }
}
