/*
 * Presenter that requests the WAN configuration as soon as start is called and hands it to a list
 * view. A successful request passes the parsed configuration, which may itself be null, and a
 * failed one passes null, so the view must treat null as no data. Both paths check mView before
 * calling it.
 */
package com.obrelor.old.router.Anew.G0.DNS;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1802Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

public class G0DnsControl extends BaseModel implements G0DnsListContract.IG0DnsLisPresenter {

    private G0DnsListContract.IView mView;

    public G0DnsControl(G0DnsListContract.IView mView) {
        this.mView = mView;
    }

    @Override
    public void start() {
        getWanConfig();
    }

    @Override
    public void pause() {

    }

    @Override
    public void getWanConfig() {
        mRequestService.GetWanCfg(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal1802Parser wanCfg = (Protocal1802Parser) result;
                Wan.WanCfg WanCfg = wanCfg.getWanCfg();
                if (mView != null)
                    mView.showWanConfig(WanCfg);
            }

            @Override
            public void onFailure(int responseCode) {
                // The response code is dropped, so the view cannot tell a failed request from a
                // reply without a configuration.
                if (mView != null)
                    mView.showWanConfig(null);
            }
        });
    }
}
