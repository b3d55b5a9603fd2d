/*
 * Keeps the last family group returned by the router service and the position of the rule being
 * edited within it. getFamilyGroup fills both, and it must succeed before modifyUrls sends
 * anything. modifyUrls puts the given rule at that position, stamps the current time, sends the
 * whole group and asks the view to refresh on success. Failures in both callbacks are ignored.
 */
package com.obrelor.old.router.Anew.Mesh.FamilyAccess.UrlLimit;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2204Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.List;

public class UrlLimitPresnete extends BaseModel implements UrlLimitContract.urlLimitPresente {
    UrlLimitContract.urlLimitView mView;
    private Family.familyGroup familyGroup;
    /**
     * Stays 0 when no rule id matches, so a write then replaces the first rule in the group.
     */
    private int familyIdx = 0;

    public UrlLimitPresnete(UrlLimitContract.urlLimitView view) {
        mView = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void pause() {

    }


    @Override
    public void modifyUrls(Family.familyRule mRule) {
        // familyGroup is set only in getFamilyGroup's success callback, so calls made before that
        // are dropped.
        if (familyGroup == null)
            return;
        // Only the rule at familyIdx is replaced, and every other rule in the group is sent back
        // unchanged.
        familyGroup = familyGroup.toBuilder()
                .setFamilyRule(familyIdx, mRule)
                .setTimestamp(System.currentTimeMillis())
                .build();
        LogUtil.d("uuuuuuurl",familyGroup.toString());
        mRequestService.SetFmlyGrp(familyGroup, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The view redraws only after the router accepts the write.
                mView.refreshUrlList();
            }

            @Override
            public void onFailure(int respcode) {
            }
        });

    }

    @Override
    public void getFamilyGroup(int id) {
        mRequestService.GetFmlyGrp(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // A null group leaves any earlier group and index in place.
                Family.familyGroup group = ((Protocal2204Parser) result).getFamilyGroup();
                if (group == null)
                    return;
                familyGroup = group;
                List<Family.familyRule> list = familyGroup.getFamilyRuleList();
                // Linear search by id that stops at the first match.
                for (int i = 0; i < list.size(); i++) {
                    if(list.get(i).getId()==id){
                        familyIdx = i;
                        break;
                    }
                }
            }

            @Override
            public void onFailure(int respcode) {
            }
        });
    }

}
