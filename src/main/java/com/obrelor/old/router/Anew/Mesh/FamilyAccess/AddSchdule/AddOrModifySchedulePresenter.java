/*
 * Edits the time rules attached to one family rule and sends the changed groups to the device. The
 * presenter keeps its own family group and time group, finds the current family rule and time rule
 * in them by id, and records their list positions, with -1 meaning not found. Adding takes the
 * lowest free time id from 0 to 59, appends the rule, and adds that id to the family rule's
 * references. Modifying replaces the rule at its index, and deleting removes it and its reference.
 * Every change then sends the time group and the family group as two separate requests, and the
 * results go to the view's callbacks.
 */
package com.obrelor.old.router.Anew.Mesh.FamilyAccess.AddSchdule;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2200Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2204Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AddOrModifySchedulePresenter extends BaseModel implements AddOrModifySchduleContract.addOrModifySchedulePresenter {
    private Family.familyGroup familyGroup;
    private Family.TimeGroup timeGroup;
    /**
     * Both indices stay -1 until a lookup succeeds; add, modify and delete check them before using
     * setFamilyRule or setTmRule by position.
     */
    private int familyRuleIndexInFamilyRuleList = -1;
    private int timeRuleIndexInTimeRuleList = -1;

    private Family.TimeRule currTimeRule;
    private Family.familyRule currFamilyRule;
    private int familyId = -1;
    private boolean isAddTimeSchedule = true;
    /**
     * A value of 1 turns on the check that rejects a rule whose description is already used.
     */
    public int g0type = 0;
    /**
     * Free time ids in ascending order, rebuilt from the current time group each time
     * initTimeRuleDate runs.
     */
    private List<Integer> canUseTimeIdList;
    private AddOrModifySchduleContract.addOrModifyScheduleView mView;

    AddOrModifySchedulePresenter(AddOrModifySchduleContract.addOrModifyScheduleView mView, Family.familyGroup familyGroup, Family.TimeGroup timeGroup, Family.TimeRule currTimeRule, Family.familyRule currFamilyRule, boolean isAddTimeSchedule){
        this.mView = mView;
        this.familyGroup = familyGroup;
        this.timeGroup = timeGroup;
        this.currTimeRule = currTimeRule;
        this.isAddTimeSchedule = isAddTimeSchedule;
        this.currFamilyRule = currFamilyRule;
        // currFamilyRule must be non-null here, because getId is called on it before any check.
        this.familyId = currFamilyRule.getId();
        // Both lookups read the stored groups, so familyGroup and timeGroup must be non-null when
        // the presenter is built.
        initFamilyRuleDate();
        initTimeRuleDate();
    }

    @Override
    public void setG0type(int g0type){
        this.g0type = g0type;
    }

    @Override
    public void getTimeGroup(){
        mRequestService.GetTimeGrp(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal2200Parser mParser = (Protocal2200Parser) result;
                if(mParser != null) {
                    // Replaces the time group, then looks the current rule up again by id, so the
                    // view gets the fresh rule, or null if it is no longer present.
                    AddOrModifySchedulePresenter.this.timeGroup = mParser.getTimeGroup();
                    initTimeRuleDate();
                    AddOrModifySchedulePresenter.this.mView.getTimeGroupSuccess(currTimeRule);
                }
            }
            @Override
            public void onFailure(int status) {
                mView.ErrorHandle(status);
            }
        });

    }

    @Override
    public void getFamliyGroup(){
        mRequestService.GetFmlyGrp(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal2204Parser mParser = (Protocal2204Parser) result;
                if(mParser != null) {
                    AddOrModifySchedulePresenter.this.familyGroup = mParser.getFamilyGroup();
                    // The view is told before initFamilyRuleDate runs, so during that callback the
                    // stored index and currFamilyRule still come from the previous group.
                    AddOrModifySchedulePresenter.this.mView.getFamilyGroupSuccess(familyGroup.getFamilyRuleList());
                    initFamilyRuleDate();
                }
            }

            @Override
            public void onFailure(int status) {
                mView.ErrorHandle(status);
            }
        });
    }

    @Override
    public void setFamliyGroup(Family.familyGroup famliyGroup){
        mRequestService.SetFmlyGrp(famliyGroup, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The result body is not read; success is only passed on to the view.
                mView.setFamliyGroupSuccess();
            }

            @Override
            public void onFailure(int status) {
                mView.ErrorHandle(status);
            }
        });
    }

    @Override
    public void setTimeGroup(Family.TimeGroup timeGroup){
        mRequestService.SetTimeGrp(timeGroup, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.setTimeGroupSuccess();
            }

            @Override
            public void onFailure(int status) {
                mView.ErrorHandle(status);
            }
        });
    }

    @Override
    public void pause() {

    }

    @Override
    public void start() {

    }

    @Override
    public void deleteTimeRule() {
        // Needs the time rule and the family rule to have been found; otherwise the call does
        // nothing at all.
        if(timeRuleIndexInTimeRuleList != -1 && currTimeRule != null && familyRuleIndexInFamilyRuleList != -1){

            // Copies the rules into a new group and removes the one at the stored index; for
            // example, ids [3, 7, 9] with the current rule id 7 at index 1 gives [3, 9].
            Family.TimeGroup newTimeGroup =Family.TimeGroup.newBuilder().addAllTmRule(timeGroup.getTmRuleList()).build().
                toBuilder().removeTmRule(timeRuleIndexInTimeRuleList).setTimestamp(System.currentTimeMillis()).build();


            List<Integer> newRefTmIdList = currFamilyRule.getRefTmIdList();
            // Copied into an ArrayList because iterator removal needs a mutable list; every entry
            // equal to the current id is dropped, not just the first.
            List<Integer> list = new ArrayList<>();
            list.addAll(newRefTmIdList);
            Iterator<Integer> itr = list.iterator();
            while (itr.hasNext()) {
                int value = itr.next();
                if (value == currTimeRule.getId()){
                    itr.remove();
                }
            }

            // mergeFrom copies every field of the current family rule, then the reference list is
            // cleared and refilled with the filtered ids.
            Family.familyRule newfamilyRule = Family.familyRule.newBuilder().mergeFrom(currFamilyRule).clearRefTmId().addAllRefTmId(list).build();
            // Only familyGroup is stored back; the stored timeGroup is left unchanged and only
            // newTimeGroup is sent.
            familyGroup = familyGroup.toBuilder().setFamilyRule(familyRuleIndexInFamilyRuleList, newfamilyRule).setTimestamp(System.currentTimeMillis()).build();

            // The two requests are independent, and each success or failure reaches the view on
            // its own.
            setTimeGroup(newTimeGroup);
            setFamliyGroup(familyGroup);
        }
    }
    @Override
    public void modifyTimeRule(String desc, boolean enable, int beginTime, int endTime, String week) {
        if(currTimeRule != null && timeRuleIndexInTimeRuleList != -1){
            // The duplicate check skips the rule with the current id, so saving a rule under its
            // own unchanged description passes.
            if(g0type == 1){
                for(int i = 0; i< timeGroup.getTmRuleList().size(); i++){
                    Family.TimeRule rule = timeGroup.getTmRuleList().get(i);
                    if(rule.getId() != currTimeRule.getId()){
                        if(rule.getDesc().equals(desc)){
                            mView.showFailed();
                            return;
                        }
                    }
                }
            }

            // The existing id is reused, so the family rule's references still point at this rule.
            Family.TimeRule newTimeRule = Family.TimeRule.newBuilder()
                    .setDesc(desc)
                    .setEnable(enable)
                    .setBeginInMin(beginTime)
                    .setEndInMin(endTime)
                    .setWeek(week)
                    .setId(currTimeRule.getId()).build();

            // Unlike add and delete, this replaces the stored timeGroup itself before sending it.
            timeGroup = timeGroup.toBuilder().setTmRule(timeRuleIndexInTimeRuleList, newTimeRule).setTimestamp(System.currentTimeMillis()).build();
            setTimeGroup(timeGroup);
            // The family group is sent unchanged, since modifying a rule does not change which ids
            // it references.
            setFamliyGroup(familyGroup);

        }else {
            // This branch reports through the same error path as a failed request.
            mView.ErrorHandle(0x222);
        }
    }

    @Override
    public void addTimeRule(String desc, boolean enable, int beginTime, int endTime, String week) {
        // Adding needs at least one free id and a found family rule; it does not need
        // currTimeRule.
        if(canUseTimeIdList != null && canUseTimeIdList.size() > 0 && familyRuleIndexInFamilyRuleList != -1){
            // Every existing rule is compared here, since the new rule has no id in the group yet.
            if(g0type == 1){
                for(int i = 0; i< timeGroup.getTmRuleList().size(); i++){
                    Family.TimeRule rule = timeGroup.getTmRuleList().get(i);
                    if(rule.getDesc().equals(desc)){
                        mView.showFailed();
                        return;
                    }
                }
            }
            // Takes the lowest free id; for example, with ids 0, 1 and 3 in use, the list starts
            // [2, 4, 5, ...] and 2 is chosen.
            Integer currTimeId = canUseTimeIdList.get(0);


            Family.TimeRule newTimeRule = Family.TimeRule.newBuilder()
                    .setEnable(enable)
                    .setDesc(desc)
                    .setId(currTimeId)
                    .setBeginInMin(beginTime)
                    .setEndInMin(endTime)
                    .setWeek(week).build();

            // The stored timeGroup is not updated; only the new group is sent.
            Family.TimeGroup newTimeGroup =Family.TimeGroup.newBuilder().addAllTmRule(timeGroup.getTmRuleList()).addTmRule(newTimeRule).setTimestamp(System.currentTimeMillis()).build();


            // Appends the new id to the family rule's references, keeping the ones already there.
            Family.familyRule newfamilyRule = Family.familyRule.newBuilder().mergeFrom(currFamilyRule).addRefTmId(currTimeId).build();
            familyGroup = familyGroup.toBuilder().setFamilyRule(familyRuleIndexInFamilyRuleList, newfamilyRule).setTimestamp(System.currentTimeMillis()).build();

            setTimeGroup(newTimeGroup);
            setFamliyGroup(familyGroup);
        }else {
            mView.ErrorHandle(0x222);
        }

    }

    private void initFamilyRuleDate(){
        // Reset first, so an id that is no longer in the group leaves the index at -1.
        familyRuleIndexInFamilyRuleList = -1;
        List<Family.familyRule> familyRules = familyGroup.getFamilyRuleList();
        for(Family.familyRule rule : familyRules) {
            if(familyId == rule.getId()) {
                currFamilyRule = rule;
                // indexOf returns the first equal element, which matches the element found, since
                // the loop stops at its first match.
                familyRuleIndexInFamilyRuleList = familyRules.indexOf(rule);
                break;
            }
        }
    }

    private void initTimeRuleDate(){
        timeRuleIndexInTimeRuleList = -1;
        List<Family.TimeRule> timeRules = timeGroup.getTmRuleList();
        // Free ids are recomputed in both add and modify mode.
        queryCanUseTimeIdList(timeRules);
        // In add mode, currTimeRule is left as passed and its index stays -1.
        if(!isAddTimeSchedule && currTimeRule != null){
            int currId = currTimeRule.getId();
            // Cleared before searching, so if the id is gone currTimeRule ends up null and
            // modifyTimeRule reports an error.
            currTimeRule = null;
            for (Family.TimeRule rule : timeRules) {
                if(currId == rule.getId()) {
                    currTimeRule = rule;
                    timeRuleIndexInTimeRuleList = timeRules.indexOf(currTimeRule);
                    break;
                }
            }
        }
    }

    // Collects the ids 0..59 not yet taken by an existing time rule
    private void queryCanUseTimeIdList(List<Family.TimeRule> timeRules){
        List<Integer> usedIdList = new ArrayList<>();
        for(Family.TimeRule rule : timeRules){
            usedIdList.add(rule.getId());
        }
        // The same list instance is reused and cleared rather than replaced.
        if(canUseTimeIdList == null){
            canUseTimeIdList = new ArrayList<>();
        }else {
            canUseTimeIdList.clear();
        }
        // If all 60 ids are in use, the list stays empty and addTimeRule takes its error branch.
        for(int i = 0; i < 60; i++){
            if(usedIdList.contains(Integer.valueOf(i))){
                continue;
            }else {
                canUseTimeIdList.add(i);
            }
        }
    }

}
