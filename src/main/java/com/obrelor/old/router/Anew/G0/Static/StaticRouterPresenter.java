/*
 * Loads and stores the router's static route list through the request service and reports the
 * results to its view. Saving sends the whole list with a timestamp and, on success, reloads the
 * list so the view shows what the router now holds. A separate call fetches the router's WAN
 * configuration for the view.
 */
package com.obrelor.old.router.Anew.G0.Static;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2317Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2804Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.List;

public class StaticRouterPresenter extends BaseModel implements StaticRouterContract.staticRourePresenter{

    StaticRouterContract.staticRouterView mView;

    public StaticRouterPresenter(StaticRouterContract.staticRouterView view){
        this.mView = view;
    }

    @Override
    public void start() {
        // Starting the presenter triggers the first list load.
        getStaticRouterList();
    }

    @Override
    public void pause() {

    }

    private void getStaticRouterList(){
        mRequestService.GetStaticRouterList(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The result is cast to the parser for this request to read the list; a null list
                // or rule list means showGetList is not called.
                Advance.StaticRouterList monitorDeviceList = ((Protocal2317Parser)result).getStaticRouterList();
                if (monitorDeviceList != null){
                    List<Advance.StaticRouterRule> mList = monitorDeviceList.getRuleList();
                    if (mList != null){
                        mView.showGetList(mList);
                    }
                }
            }

            @Override
            public void onFailure(int responseCode) {
                mView.showGetError(responseCode);
                // A failed load is passed to the view with its response code and also logged.
                LogUtil.e("kamisama","获得静态路由表数据失败 responseCode = " + responseCode);
            }
        });
    }

    @Override
    public void setStaticList(List<Advance.StaticRouterRule> mRules) {
        Advance.StaticRouterList mSetStaticList = Advance.StaticRouterList.newBuilder()
                .addAllRule(mRules)
                .setTimestamp(System.currentTimeMillis())
                .build();
        mRequestService.SetStaticRouterList(mSetStaticList, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // No separate success callback; the view learns of the save through the list it
                // receives from the reload.
                getStaticRouterList();
            }

            @Override
            public void onFailure(int responseCode) {
                mView.showSetError(responseCode);
            }
        });
    }

    @Override
    public void getRouter() {
        mRequestService.getRouterInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal2804Parser mR = (Protocal2804Parser)result;
                mView.showRouter(mR.getWanCfg());
            }

            @Override
            public void onFailure(int responseCode) {

            }
        });
    }


}
