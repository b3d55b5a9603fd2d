/*
 * Runs the three IPv6 requests through the inherited mRequestService and passes each outcome to
 * the view given at construction. Each request completes through its listener, whose success and
 * failure callbacks each call one matching view method. start and pause do nothing.
 */
package com.obrelor.old.router.Anew.EasyMesh.IPv6;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0601Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2329Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

public class IPv6Presenter extends BaseModel implements IPv6Contract.IPresenter {

    private final IPv6Contract.IView mView;

    public IPv6Presenter(IPv6Contract.IView view) {
        mView = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void getIPv6() {
        mRequestService.GetIpv6Cfg(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The result is cast to Protocal2329Parser, and only the IPv6Cfg it holds is
                // passed on.
                mView.getIPv6Success(((Protocal2329Parser) result).getIPv6Cfg());
            }

            @Override
            public void onFailure(int errorCode) {
                mView.getIPv6Failed(errorCode);
            }
        });
    }

    @Override
    public void setIPv6(Advance.IPv6Cfg cfg) {
        // Sends a rebuilt copy with the timestamp set to the current time in milliseconds; the
        // caller's cfg message keeps its own timestamp.
        mRequestService.SetIpv6Cfg(cfg.toBuilder().setTimestamp(System.currentTimeMillis()).build(), new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.setIPv6Success();
            }

            @Override
            public void onFailure(int errorCode) {
                mView.setIPv6Failed(errorCode);
            }
        });
    }

    @Override
    public void getWan() {
        mRequestService.getWanInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.getWanSuccess((Protocal0601Parser) result);
            }

            @Override
            public void onFailure(int errorCode) {
                mView.getWanFailed(errorCode);
            }
        });
    }
}
