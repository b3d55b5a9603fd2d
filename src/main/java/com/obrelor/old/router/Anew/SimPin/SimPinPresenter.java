/*
 * Sends SIM PIN queries and PIN set requests through the inherited request service and reports the
 * results to the view given at construction. If a query's reply says a PUK is needed and its
 * echoed operation is not OpenLock, the query is sent again with OpenLock before anything reaches
 * the view. A successful set request is passed to the view and then followed by a fresh CloseLock
 * query. The view therefore gets a second callback afterwards, either getSimPinSuccess or
 * getSimPinError.
 */
package com.obrelor.old.router.Anew.SimPin;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0111Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0112Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;
import com.obrelor.router.network.net.util.LogUtil;

public class SimPinPresenter extends BaseModel implements SimPinContract.IPresenter{
    private SimPinContract.IView mView;

    public SimPinPresenter(SimPinContract.IView mView) {
        this.mView = mView;
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void getSimPin(int type) {
        // Only a type of exactly 1 selects OpenLock; any other value, such as 0 from CloseLock,
        // sends CloseLock. The sim state and error count fields are always filled with the same
        // fixed values.
        UcMSystem.proto_sim_err_num sim = UcMSystem.proto_sim_err_num.newBuilder()
                .setOp(type == 1 ? SimPinCons.OpenLock : SimPinCons.CloseLock)
                .setSimSta(2)
                .setErrNum(3)
                .build();
        LogUtil.d(TAG, "sim: " + sim);

        mRequestService.getSimPinInfo(sim, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                Protocal0111Parser parser = (Protocal0111Parser) baseResult;
                int simSta = parser.getProto_sim_err_num().getSimSta();
                // 需要PUK且本次不是按开锁方式查询时，按开锁方式重新查询
                boolean needUnLock = simSta == SimPinCons.PukRequired
                        && parser.getProto_sim_err_num().getOp() != SimPinCons.OpenLock;
                // Example: a CloseLock query answered with simSta 4 and op 0 triggers a second
                // query with type 1. If that reply echoes op 1, it goes to the view.
                if (needUnLock) {
                    getSimPin(SimPinCons.OpenLock);
                } else {
                    mView.getSimPinSuccess(parser.getProto_sim_err_num());
                }
            }

            @Override
            public void onFailure(int err) {
                LogUtil.d(TAG, "err:" + err);
                LogUtil.d(TAG, "获取sim剩余次数失败");
                mView.getSimPinError(err);
            }
        });
    }

    @Override
    public void setSimPin(UcMSystem.proto_set_sim_pin sim) {
        LogUtil.d(TAG, "setSimPin:" + sim);
        mRequestService.setSimPinInfo(sim, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                Protocal0112Parser parser = (Protocal0112Parser) baseResult;
                mView.setSimPinResp(parser.getProto_resp_set_sim_pin());
                // Runs after the view already has the set response, so the refreshed state arrives
                // later through getSimPinSuccess or getSimPinError.
                getSimPin(SimPinCons.CloseLock);
            }

            @Override
            public void onFailure(int err) {
                LogUtil.d(TAG, "err:" + err);
                LogUtil.d(TAG, "验证sim pin/puk失败");
                mView.setSimPinError(err);
            }
        });
    }

}
