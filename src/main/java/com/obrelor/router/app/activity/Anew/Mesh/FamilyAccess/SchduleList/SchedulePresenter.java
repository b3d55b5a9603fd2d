/*
 * Fetches family and time rules through the inherited request service and passes results to the
 * view from asynchronous callbacks. start requests family groups, loadTimeRules requests time
 * groups and filters them by id, and every failure goes to showError.
 */
package com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess.SchduleList;

import com.obrelor.router.app.activity.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2200Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2204Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the router's family rules when the screen resumes (GetFmlyGrp) and the time rules of the
 * given ids (GetTimeGrp) for SchdulesActivity.
 */
public class SchedulePresenter extends BaseModel implements ScheduleContract.SchedulePresenterContract {

    /**
     * Every callback below calls this view without checking its state.
     */
    private final ScheduleContract.ScheduleView mView;

    public SchedulePresenter(ScheduleContract.ScheduleView view) {
        mView = view;
    }

    @Override
    public void start() {
        mRequestService.GetFmlyGrp(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The cast assumes this request yields a Protocal2204Parser, and any other result
                // type throws ClassCastException here; only the group's rule list reaches the
                // view.
                mView.onFamilyRulesLoaded(((Protocal2204Parser) result).getFamilyGroup().getFamilyRuleList());
            }

            @Override
            public void onFailure(int responseCode) {
                mView.showError(responseCode);
            }
        });
    }

    @Override
    public void pause() {
    }

    @Override
    public void loadTimeRules(final List<Integer> ruleIds) {
        mRequestService.GetTimeGrp(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                List<Family.TimeRule> rules = new ArrayList<>();
                for (Family.TimeRule rule : ((Protocal2200Parser) result).getTimeGroup().getTmRuleList()) {
                    // Keeps the rules whose id is in ruleIds, in the router's order. For ids [3,
                    // 1] and router rules 1, 2, 3, the view gets 1 then 3. An empty ruleIds gives
                    // an empty list.
                    if (ruleIds.contains(rule.getId())) {
                        rules.add(rule);
                    }
                }
                mView.showTimeRules(rules);
            }

            @Override
            public void onFailure(int responseCode) {
                mView.showError(responseCode);
            }
        });
    }
}
