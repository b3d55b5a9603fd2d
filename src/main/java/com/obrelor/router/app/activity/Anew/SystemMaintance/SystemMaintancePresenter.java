/*
 * Connects the scheduled reboot view to mRequestService, inherited from BaseModel, turning each
 * request's asynchronous callback into a call on the view. A fetch that fails and a fetch that
 * returns no info both end in showGetFailure. A save reports only success or failure, and response
 * codes are not passed on.
 */
package com.obrelor.router.app.activity.Anew.SystemMaintance;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0107Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;

public class SystemMaintancePresenter extends BaseModel implements SystemMaintanceContract.systemMaintancePresenter {

    SystemMaintanceContract.systemMaintanceView mView;

    public SystemMaintancePresenter(SystemMaintanceContract.systemMaintanceView view) {
        mView = view;
    }

    @Override
    public void getRebootInfo() {
        mRequestService.getScheduleReboot(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Assumes the result delivered for getScheduleReboot is a Protocal0107Parser; any
                // other type would throw a ClassCastException here.
                UcMSystem.proto_schedule_reboot_info info = ((Protocal0107Parser) result).getProto_schedule_reboot_info();
                if (info != null)
                    mView.showRebootInfo(info);
                else {
                    mView.showGetFailure();
                }
            }

            @Override
            public void onFailure(int responseCode) {
                mView.showGetFailure();
            }
        });
    }

    @Override
    public void setRebootInfo(UcMSystem.proto_schedule_reboot_info info) {
        mRequestService.setScheduleReboot(info, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The view is called directly from the callback, so the activity has to cope with
                // results arriving late, as showRebootInfo does with isFinishing.
                mView.showSetSuccess();
            }

            @Override
            public void onFailure(int responseCode) {
                mView.showSetFailure();
            }
        });
    }

    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }
}
