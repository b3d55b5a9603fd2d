/*
 * Loads and saves the router's IPv6 configuration through the inherited mRequestService and
 * reports each outcome to the view given at construction. start triggers the first fetch. Both
 * setters send a config and map the result to the same pair of view callbacks, so the view cannot
 * tell which setter finished.
 */
package com.obrelor.old.router.Anew.Mesh.MeshIPv6;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2329Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

public class MeshIPv6Presenter extends BaseModel implements MeshIPv6Contract.meshIPv6Presenter{
    /**
     * Every request callback below reports to this view.
     */
    MeshIPv6Contract.meshIPv6View mView;
    public MeshIPv6Presenter(MeshIPv6Contract.meshIPv6View meshIPv6View) {
        mView = meshIPv6View;
    }

    @Override
    public void start() {
        getIPv6Status();
    }

    @Override
    public void pause() {

    }

    @Override
    public void getIPv6Status() {
        mRequestService.GetIpv6Cfg(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult help) {
                // The cast requires GetIpv6Cfg to deliver a Protocal2329Parser; any other
                // BaseResult would throw ClassCastException here.
                Protocal2329Parser protocal2329Parser = (Protocal2329Parser) help;
                mView.showIPv6Status(protocal2329Parser.getIPv6Cfg());
            }

            @Override
            public void onFailure(int code) {
                // The failure code is dropped; the view only learns that loading failed.
                mView.getIPv6StatusFailed();
            }
        });
    }

    @Override
    public void setIPv6Status(boolean isOpen) {
        // Only the enable flag and the current time in milliseconds are set. Unlike setIPv6, which
        // sends whatever the caller built, this config carries no other fields.
        Advance.IPv6Cfg build = Advance.IPv6Cfg.newBuilder().setIpv6Enable(isOpen).setTimestamp(System.currentTimeMillis()).build();
        mRequestService.SetIpv6Cfg(build, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult help) {
                mView.setStatusSuccess();
            }

            @Override
            public void onFailure(int code) {
                mView.setStatusFailed();
            }
        });
    }

    @Override
    public void setIPv6(Advance.IPv6Cfg iPv6Cfg) {
        mRequestService.SetIpv6Cfg(iPv6Cfg, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult help) {
                mView.setStatusSuccess();
            }

            @Override
            public void onFailure(int code) {
                mView.setStatusFailed();
            }
        });
    }
}
