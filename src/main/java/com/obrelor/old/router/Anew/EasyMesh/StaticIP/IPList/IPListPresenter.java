/*
 * Fetches the static IP rule list through the inherited request service and passes the outcome to
 * the view given at construction. On success the result is cast to the 2341 protocol parser and
 * its list is forwarded. On failure the error code is logged and forwarded. start and pause do
 * nothing.
 */
package com.obrelor.old.router.Anew.EasyMesh.StaticIP.IPList;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2341Parser;
import com.obrelor.router.network.net.util.LogUtil;

public class IPListPresenter extends BaseModel implements IPListContract.IPresenter {

    IPListContract.IView mView;

    public IPListPresenter(IPListContract.IView mView) {
        this.mView = mView;
    }

    @Override
    public void getIPList() {
        LogUtil.d(TAG,"获取静态IP列表");
        mRequestService.em_GetStaticIP(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // If the service returned any other result type here, this cast would throw
                // ClassCastException.
                Protocal2341Parser parser = (Protocal2341Parser) result;
                mView.getIPListSuccess(parser.getStaticIpCfgList());
            }

            @Override
            public void onFailure(int errCode) {
                LogUtil.d(TAG,"获取静态IP列表失败:"+errCode);
                mView.getIPListFailed(errCode);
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
