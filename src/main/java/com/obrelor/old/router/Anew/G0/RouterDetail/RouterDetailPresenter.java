/*
 * Connects the router detail view to the request service it gets from BaseModel. getRouter opens a
 * loading dialog, requests router info and passes the WAN config to the view. rebootRouter sends a
 * reboot request and reports success or failure. Every callback calls back into the view passed to
 * the constructor.
 */
package com.obrelor.old.router.Anew.G0.RouterDetail;

import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2804Parser;

public class RouterDetailPresenter extends BaseModel implements RouterDetailContract.routerPrsenter {
    RouterDetailContract.routerView mView;

    public RouterDetailPresenter(RouterDetailContract.routerView view) {
        this.mView = view;
    }

    @Override
    public void start() {
        getRouter();
    }


    @Override
    public void getRouter() {
        ((BaseActivity) mView).showLoadingDialog();
        mRequestService.getRouterInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The result is cast to Protocal2804Parser, so the request must answer with that
                // type. On success the loading dialog is closed by the view's showRouter, not
                // here.
                Protocal2804Parser parser = (Protocal2804Parser) result;
                mView.showRouter(parser.getWanCfg());
            }

            @Override
            public void onFailure(int responseCode) {
                //请求失败，关闭加载框
                ((BaseActivity) mView).hideLoadingDialog();

            }
        });
    }

    @Override
    public void rebootRouter() {
        // Unlike getRouter, this opens no loading dialog before sending the request.
        mRequestService.rebootRouter(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.setSuccess();
            }

            @Override
            public void onFailure(int responseCode) {
                mView.setFail();
            }
        });
    }

    @Override
    public void pause() {

    }
}
