/*
 * Presenter for a DNS screen that writes a WAN configuration to the device and reports the outcome
 * to its view. setDnsCfg sends the configuration, and only after the device accepts it does
 * getDnsCfg read it back, so the view shows what is stored rather than what was sent. getWanStatus
 * is a separate request whose result reaches the view only when at least one WAN entry is present.
 * Every result goes through the mView given to the constructor.
 */
package com.obrelor.old.router.Anew.G0.DNS;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1800Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1802Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

public class DNSControl extends BaseModel implements DNSContract.IDNSPresenter {

    DNSContract.IView mView;

    public DNSControl(DNSContract.IView mView) {
        this.mView = mView;
    }

    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }

    /**
     * Called only from setDnsCfg's success path, so showSaved still fires after a failed read: the
     * write itself had already succeeded.
     */
    private void getDnsCfg(){
        mRequestService.GetWanCfg(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal1802Parser wanCfg = (Protocal1802Parser) result;
                // A successful read that carries a null config skips both calls, so in that case
                // the view receives neither the config nor a saved notice.
                if (wanCfg.getWanCfg() != null) {
                    mView.showDnsCfg(wanCfg.getWanCfg());
                    mView.showSaved();
                }
            }
            @Override
            public void onFailure(int responseCode) {
                mView.showSaved();
            }
        });
    }

    @Override
    public void setDnsCfg(Wan.WanCfg wanCfg) {
        mRequestService.SetWanCfg(wanCfg, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                getDnsCfg();
            }

            @Override
            public void onFailure(int responseCode) {
                mView.showSaveFailed(responseCode);
            }
        });
    }

    @Override
    public void getWanStatus() {
        mRequestService.GetWanStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal1800Parser mWanStatus =  (Protocal1800Parser) result;
                // A null or empty list returns early and the view hears nothing; failures are
                // ignored too.
                if (mWanStatus.getWanStatus().getWanList() == null || mWanStatus.getWanStatus().getWanList().size() <= 0) {
                    return;
                }
                mView.getWanStatus(mWanStatus);
            }
            @Override
            public void onFailure(int responseCode) {
            }
        });
    }
}
