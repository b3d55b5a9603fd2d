/*
 * Loads the family rules and time schedules that the schedules screen shows. getFamilyGroup
 * requests the family group and picks the rule whose id equals familyId. It hands the group and
 * rule to the view, and only then requests the time group, whose result goes to showTimeRules.
 * That order lets the view take the rule's time ids before the schedules arrive, and failures of
 * the two requests go to different view callbacks.
 */
package com.obrelor.old.router.Anew.Mesh.FamilyAccess.SchduleList;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2200Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2204Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

import java.util.List;

public class SchedulePresenter extends BaseModel implements SchduleContract.schdulePresenter {

    private  SchduleContract.schduleView mView;

    /**
     * Id of the rule to pick from each family group reply; -1 until the constructor sets it.
     */
    private  int familyId = -1;

    /**
     * Starts as the rule given to the constructor and is replaced by the matching rule from each
     * reply; with no id match it keeps its previous value.
     */
    private Family.familyRule currFamilyRule;

    SchedulePresenter(SchduleContract.schduleView view, int familyId,Family.familyRule currFamilyRule) {
        mView = view;
        this.familyId = familyId;
        this.currFamilyRule = currFamilyRule;
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void getTimeGroup() {
        mRequestService.GetTimeGrp(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The result is cast straight to the parser type for this request.
                Protocal2200Parser timeGrpParser = (Protocal2200Parser)result;
                mView.showTimeRules(timeGrpParser.getTimeGroup());
            }

            @Override
            public void onFailure(int responseCode) {
                    mView.showError(responseCode);
            }
        });
    }

    @Override
    public void getFamilyGroup() {
        mRequestService.GetFmlyGrp(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal2204Parser protocal2204Parser = (Protocal2204Parser)result;
                List<Family.familyRule> familyRuleList = protocal2204Parser.getFamilyGroup().getFamilyRuleList();
                // Linear search that stops at the first rule with the same id.
                for(Family.familyRule rule : familyRuleList)
                {
                    int id = rule.getId();
                    if(familyId ==id)
                    {
                        currFamilyRule = rule;
                        break;
                    }
                }
                mView.getFamilySuccess(protocal2204Parser.getFamilyGroup(),currFamilyRule);
                // Chained here so the time request starts only after a successful family reply.
                getTimeGroup();
            }

            @Override
            public void onFailure(int responseCode) {
                mView.getFamilyFailed(responseCode);
            }
        });
    }
}
