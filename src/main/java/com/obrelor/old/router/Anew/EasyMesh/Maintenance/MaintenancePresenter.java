/*
 * Sends maintenance config requests through mRequestService and reports each outcome to the view.
 * A read passes the parsed AutoMaint to getMaintenanceSuccess, and a write is followed by a fresh
 * read before the view hears of success. Failures pass only the error code.
 */
package com.obrelor.old.router.Anew.EasyMesh.Maintenance;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2304Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

public class MaintenancePresenter extends BaseModel implements MaintenanceContract.IPresenter{
    private MaintenanceContract.IView mView;
    private static MaintenanceContract.MaintenanceInfo info;

    public MaintenancePresenter(MaintenanceContract.IView view) {
        this.mView = view;
    }


    @Override
    public void getMaintenance() {
        mRequestService.GetAutoMaintainCfg(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult obj) {
                // The read result is cast to Protocal2304Parser; a result of any other type would
                // throw here before reaching the view.
                Protocal2304Parser responseParser = (Protocal2304Parser) obj;
                mView.getMaintenanceSuccess(responseParser.autoMaint);
            }

            @Override
            public void onFailure(int errorCode) {
                mView.getMaintenanceFailed(errorCode);
            }
        });
    }

    @Override
    public void setMaintenance(Advance.AutoMaint maintenance) {
        mRequestService.SetAutoMaintainCfg(maintenance, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult obj) {
                // Starts a fresh read of the stored config, whose result reaches the view through
                // getMaintenanceSuccess, and then reports the save as successful.
                getMaintenance();
                mView.setMaintenanceSuccess();
            }

            @Override
            public void onFailure(int errorCode) {
                mView.setMaintenanceFailed(errorCode);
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
