/*
 * Sends a route-info record through the shared request service's setRouterName call and passes the
 * asynchronous result to the view. Success calls setSuccess, and any failure calls setFail.
 */
package com.obrelor.old.router.Anew.G0.RouterDetail.routerName;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

public class RouterNamePresenter extends BaseModel implements RouterNameContract.routerNamePrsenter {

    /**
     * Set once in the constructor and used by both request callbacks without a null check.
     */
    RouterNameContract.routerNameView mView;

    public RouterNamePresenter(RouterNameContract.routerNameView view) {
        mView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void setRouter(G0.ROUTE_INFO route_info) {
        mRequestService.setRouterName(route_info, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult t) {
                mView.setSuccess();
            }

            @Override
            public void onFailure(int arg0) {
                mView.setFail();
            }
        });
    }
}
