/*
 * Carries out the DHCP screen's requests through the request service inherited from BaseModel and
 * reports each outcome to the view given in the constructor. Each method sends one asynchronous
 * request. On success the result is cast to the parser type that request returns and handed to the
 * view; on failure the response code is forwarded. Nothing is cached, so each call issues a new
 * request.
 */
package com.obrelor.old.router.Anew.Mesh.MeshDhcp;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1800Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1901Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2306Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.List;

public class DhcpPresenter extends BaseModel implements DhcpContract.dhcpPresenter {
    /**
     * Set once in the constructor; every callback below reports to it.
     */
    DhcpContract.dhcpView mView;

    public DhcpPresenter(DhcpContract.dhcpView mView) {
        this.mView=mView;
    }

    @Override
    public void start() {

    }

    @Override
    public void getDhcp() {
            mRequestService.GetDhcpsCfg(new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    // Assumes GetDhcpsCfg delivers a Protocal2306Parser; any other result type
                    // throws ClassCastException here.
                    Protocal2306Parser dhcp = (Protocal2306Parser) result;
                    mView.showGetSuccess(dhcp);
                }

                @Override
                public void onFailure(int responseCode) {
                    // Read failures go to getFaild while setDhcp failures go to showFailed, so the
                    // view can tell a failed load from a failed save.
                    mView.getFaild(responseCode);
                }
            });

    }

    @Override
    public void setDhcp(Advance.DhcpCfg dhcpCfg) {
        mRequestService.SetDhcpsCfg(dhcpCfg, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.showSetSuccess();
            }

            @Override
            public void onFailure(int responseCode) {
                mView.showFailed(responseCode);
            }
        });
    }

    @Override
    public void getWlanCfg() {
        mRequestService.GetWlanCfg(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
               // Shares getFaild with getDhcp, so the view cannot tell which of the two reads
               // failed.
               Protocal1901Parser parser=(Protocal1901Parser)result;
               mView.getSuccess(parser);
            }

            @Override
            public void onFailure(int responseCode) {
                mView.getFaild(responseCode);
            }
        });
    }

    @Override
    public void pause() {

    }

    @Override
    public void getWan() {
        mRequestService.GetWanStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Only port 0's address is shown; for example, two ports yield just the first IP,
                // and an empty list leaves the view unchanged.
                List<Wan.WanPortStatus> wanStatus = ((Protocal1800Parser) result).getWanStatus().getWanList();
                if (wanStatus.size() > 0)
                    mView.showWanIp(wanStatus.get(0).getIpaddr());
            }

            @Override
            public void onFailure(int responseCode) {
                // The failure is only logged; the view is not told and keeps what it showed
                // before.
                LogUtil.e(TAG, "获得WAN口状态信息失败，responseCode= " + responseCode);
            }
        });
    }
}
