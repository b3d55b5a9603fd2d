/*
 * Makes two independent reads for SchdulesActivity. loadData shows every family rule. getTimeRules
 * fetches the whole time group and keeps only the rules whose id is in the list it was given. Both
 * reads report a failure to onGetFailed with the response code, and no state is kept apart from
 * the view.
 */
package com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess;

import com.obrelor.router.app.activity.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2200Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2204Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the router's family rules (GetFmlyGrp) and the time rules of the given ids (GetTimeGrp)
 * for SchdulesActivity.
 */
public class SchdulesPresenter extends BaseModel implements SchdulesContract.IPresenter {

    private final SchdulesContract.IView mView;

    public SchdulesPresenter(SchdulesContract.IView view) {
        mView = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void loadData() {
        mRequestService.GetFmlyGrp(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.showFamilyRules(((Protocal2204Parser) result).getFamilyGroup().getFamilyRuleList());
            }

            @Override
            public void onFailure(int responseCode) {
                mView.onGetFailed(responseCode);
            }
        });
    }

    @Override
    public void getTimeRules(final List<Integer> timeRuleIds) {
        mRequestService.GetTimeGrp(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Example: ids [2, 5] against router rules with ids 1, 2 and 3 show only rule 2;
                // the id 5 has no match and is skipped without notice. An empty id list shows an
                // empty list.
                List<Family.TimeRule> rules = new ArrayList<>();
                // Kept rules follow the router's order, not the order of the requested ids.
                for (Family.TimeRule rule : ((Protocal2200Parser) result).getTimeGroup().getTmRuleList()) {
                    // contains scans the list, comparing the boxed Integer of getId() by equals; a
                    // duplicate id in the list still keeps a rule only once.
                    if (timeRuleIds.contains(rule.getId())) {
                        rules.add(rule);
                    }
                }
                mView.showTimeRules(rules);
            }

            @Override
            public void onFailure(int responseCode) {
                mView.onGetFailed(responseCode);
            }
        });
    }
}
