/*
 * Loads and saves the router's IPTV configuration through mRequestService, inherited from
 * BaseModel, and reports each outcome to the view. start triggers the load and setIptv sends a new
 * config. Both answer asynchronously through ICompletionListener callbacks.
 */
package com.obrelor.old.router.Anew.Mesh.MeshIptv;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2323Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

public class IptvPresenter extends BaseModel implements IptvContract.iptvPersenter{
    /**
     * Held for the presenter's whole life and called from the request callbacks.
     */
    IptvContract.iptvView view;

    public IptvPresenter(IptvContract.iptvView view) {
        this.view = view;
    }


    @Override
    public void start() {
        getIptvStatus();
    }

    @Override
    public void pause() {

    }

    /**
     * iptv开关状态
     */
    private void getIptvStatus() {
        mRequestService.GetIptvConfig(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                // Casts the result to Protocal2323Parser, so the get-config request must answer
                // with that parser type or this line throws ClassCastException.
                Advance.IptvConfig iptvConfig = ((Protocal2323Parser) baseResult).getIptvConfig();
                // A success that carries no config is reported as error 546, the same callback a
                // failed request uses, so the view sees one error path for both cases.
                if (iptvConfig != null)
                    view.showIptvStatus(iptvConfig);
                else
                    view.showIptvError(546);
            }

            @Override
            public void onFailure(int responseCode) {
                view.showIptvError(responseCode);
            }
        });
    }

    /**
     * 设置iptv开关设置
     * @param iptvConfig
     */
    @Override
    public void setIptv(Advance.IptvConfig iptvConfig){
        mRequestService.SetIptvConfig(iptvConfig, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                // The success result is ignored; the view is only told that the save worked.
                view.setResultOk();
            }

            @Override
            public void onFailure(int responseCode) {
                view.setResultError(responseCode);
            }
        });
    }

}
