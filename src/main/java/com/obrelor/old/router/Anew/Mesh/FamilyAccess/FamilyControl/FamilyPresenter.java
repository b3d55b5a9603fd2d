/*
 * Loads the family group from the router through the request service and sends a block change back
 * as a whole new group. It keeps one rule list, clearing and refilling it on each load and handing
 * that same list to the view, so the view reads the current rules. A change edits the list in
 * place first, then reloads after success or puts the old rule back after failure.
 */
package com.obrelor.old.router.Anew.Mesh.FamilyAccess.FamilyControl;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2204Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

import java.util.ArrayList;
import java.util.List;

public class FamilyPresenter extends BaseModel implements FamilyContract.familyPresenter {

    private FamilyContract.familyView mView;
    private List<Family.familyRule> familyRuleList;
    private Family.familyRule lastFamilyRule;

    FamilyPresenter(FamilyContract.familyView view){
        mView = view;
    }

    @Override
    public void pause() {

    }

    @Override
    public void start() {

    }

    @Override
    public void getFamilyGroup() {
        mRequestService.GetFmlyGrp(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseParser) {
                Protocal2204Parser parser = (Protocal2204Parser) baseParser;

                // A null result is reported as error code -1, apart from the codes that onFailure
                // passes through.
                if (parser != null) {

                    if (familyRuleList != null) {
                        familyRuleList.clear();
                    } else {
                        familyRuleList = new ArrayList<>();
                    }

                    familyRuleList.addAll(parser.getFamilyGroup().getFamilyRuleList());

                    mView.showFamilyGroup(parser.getFamilyGroup(), familyRuleList);

                } else {
                    mView.showGroupError(-1);
                }

            }

            @Override
            public void onFailure(int respcode) {
                mView.showGroupError(respcode);
            }
        });
    }

    /**
     * 修改该Group禁用和解禁
     * @param isTure
     * @param position
     */
    @Override
    public void setFamilyGroup(boolean isTure, int position) {
        // This needs a prior successful load, because the list exists only after one; the old rule
        // is kept so that a failed send can be undone.
        lastFamilyRule = familyRuleList.get(position);

        Family.familyRule fRule = lastFamilyRule.toBuilder()
                .setBlock(isTure)
                .build();
        familyRuleList.set(position,fRule);

        // The whole group is rebuilt with every rule and the current time; for example, toggling
        // index 2 sends all the rules with only that rule's block flag changed.
        Family.familyGroup newGroup = Family.familyGroup.newBuilder()
                .addAllFamilyRule(familyRuleList)
                .setTimestamp(System.currentTimeMillis())
                .build();

        mRequestService.SetFmlyGrp(newGroup, new ICompletionListener() {

            @Override
            public void onSuccess(BaseResult baseParser) {
                // Reloading brings the view back in line with the router and resets its toggle
                // guard through showFamilyGroup.
                getFamilyGroup();
            }

            @Override
            public void onFailure(int respcode) {
                familyRuleList.set(position, lastFamilyRule);
                mView.showSetFailed(respcode);
            }
        });
    }
}
