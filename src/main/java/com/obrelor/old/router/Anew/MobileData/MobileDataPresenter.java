/*
 * Presenter for mobile data settings that sends each request through the inherited mRequestService
 * and relays the asynchronous answer to the view given at construction. The two reads unwrap a
 * protobuf message from the parser object that arrives as the result, while the write only reports
 * success or an error code. start and pause do nothing, so requests are issued only when the view
 * calls one of the three contract methods.
 */
package com.obrelor.old.router.Anew.MobileData;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0109Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0608Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;
import com.obrelor.router.network.net.util.LogUtil;

public class MobileDataPresenter extends BaseModel implements MobileDataContract.IPresenter {

    private MobileDataContract.IView mView;

    public MobileDataPresenter(MobileDataContract.IView view) {
        this.mView = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void getSimSta() {
        mRequestService.getSimStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The cast assumes the service answers a SIM status request with a
                // Protocal0608Parser; any other result type would throw ClassCastException here.
                Protocal0608Parser parser = (Protocal0608Parser) result;
                int sim_status = parser.getProto_sim_status().getSta();
                mView.getSimSta(sim_status);
            }

            @Override
            public void onFailure(int code) {
                // The failure code goes to the same view method as a success status, so the view
                // can only tell them apart by value.
                mView.getSimSta(code);
            }
        });
    }

    @Override
    public void getMobileData() {
        mRequestService.getMobileData(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // As above, the result must be a Protocal0109Parser; its traffic message is passed
                // to the view as is.
                Protocal0109Parser parser = (Protocal0109Parser) result;
                mView.getMobileDataSuccess(parser.getProto_lte_traffic());
            }

            @Override
            public void onFailure(int errCode) {
                LogUtil.d(TAG, "获取流量限制失败");
                mView.getMobileDataError(errCode);
            }
        });
    }

    @Override
    public void setMobileData(UcMSystem.proto_set_lte_traffic data) {
        // Logs the whole outgoing message; on success the callback carries no payload, only the
        // confirmation.
        LogUtil.d(TAG, "set mobile data:" + data);
        mRequestService.setMobileData(data, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.setMobileDataSuccess();
            }

            @Override
            public void onFailure(int errCode) {
                LogUtil.d(TAG, "设置流量显示失败");
                mView.setMobileDataError(errCode);
            }
        });
    }

    private UcMSystem.proto_lte_traffic load() {
        return UcMSystem.proto_lte_traffic.newBuilder()
                .setDataLimitSwitch(1)
                .setMonthlyLimit("1000")
                .setUnitLimit(1)
                .setMonthlyUsed("100")
                .setStartDate(5)
                .setUsageAlert("50%")
                .build();
    }
}
