/*
 * Sends an edited list of static routing rules to the request service and reports the outcome to
 * its view. setStaticRules wraps the list in a single message stamped with the current time, and
 * the completion callback calls showSuccess or showError on the view given to the constructor.
 */
package com.obrelor.old.router.Anew.G0.Static;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.List;

public class RuleEditPresenter extends BaseModel implements RuleEditContract.ruleEditPresenter {

    RuleEditContract.ruleEditView mView;

    public RuleEditPresenter(RuleEditContract.ruleEditView mView){
        this.mView=mView;
    }
    /**
     * start and pause are lifecycle hooks that need no work here; all traffic starts from
     * setStaticRules.
     */
    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void setStaticRules(List<Advance.StaticRouterRule> rule) {
        // The timestamp is the phone's clock in milliseconds since the epoch at the moment of the
        // call.
        Advance.StaticRouterList routerList = Advance.StaticRouterList.newBuilder()
                .addAllRule(rule)
                .setTimestamp(System.currentTimeMillis())
                .build();
       mRequestService.SetStaticRouterList(routerList, new ICompletionListener() {

           @Override
           public void onSuccess(BaseResult result) {
               mView.showSuccess();
           }

           @Override
           public void onFailure(int responseCode) {
               mView.showError();
               LogUtil.e("kamisama","设置静态路由表数据失败，responseCode = "+responseCode);
           }
       });
    }
}
