/*
 * Edits the time schedules of one family rule and writes them back to the router. The constructor
 * finds the family rule by id and, in edit mode, the time rule by id, and it computes the free
 * time ids. deleteTimeRule, modifyTimeRule and addTimeRule build new protobuf groups and start a
 * three-step write: family group, then time group, then user group, each step started from the
 * previous step's success callback. A failure at any step restarts at the family group while the
 * shared counter cnt is below 3, then showFailed is called. getTimeGroup and getFamilyGroup reload
 * a group and re-run the lookup.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.ModifySchedule;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2200Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2204Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ModifySchedulePresenter extends BaseModel implements ModifyScheduleContract.IPresenter {

    private ModifyScheduleContract.IView mView;
    //家庭组
    private Family.familyGroup familyGroup;
    //时间组(上网时间概述)
    private Family.TimeGroup timeGroup;
    //用户组
    private Family.UserGroup userGroup;
    /**
     * Retry counter shared by all three write steps; each save resets it to 0, so one save gets at
     * most three retries in total.
     */
    private int cnt;
    //可用的时间规则id
    private List<Integer> canUseTimeIdList;
    //所要修改的时间组
    private Family.TimeRule currTimeRule;
    //所要修改的家庭组
    private Family.familyRule currFamilyRule;

    /**
     * currFamilyRule must be non-null because its id is read here. familyId and isAddTimeSchedule
     * are assigned before the two init calls that read them. The field initializers declared below
     * run before this body, so they do not overwrite these assignments.
     */
    ModifySchedulePresenter(ModifyScheduleContract.IView view, Family.familyGroup familyGroup,
                            Family.UserGroup userGroup, Family.TimeGroup timeGroup, Family.TimeRule timeRule, Family.familyRule currFamilyRule, boolean isAdd) {
        mView = view;
        this.familyGroup = familyGroup;
        this.timeGroup = timeGroup;
        this.userGroup = userGroup;
        this.currTimeRule = timeRule;
        isAddTimeSchedule = isAdd;
        this.currFamilyRule = currFamilyRule;
        familyId = currFamilyRule.getId();
        initFamilyRuleDate();
        initTimeRuleDate();
    }

    /**
     * -1 means "not found"; deleteTimeRule and addTimeRule do nothing, or report an error, while
     * it stays -1.
     */
    private int familyRuleIndexInFamilyRuleList = -1;//所需修改的家庭组在整个列表中的位置
    private int timeRuleIndexInTimeRuleList = -1;//所需修改的时间组在整个列表中的位置
    private int familyId = -1;
    /**
     * In add mode initTimeRuleDate skips the time-rule lookup, so timeRuleIndexInTimeRuleList
     * stays -1 and modifyTimeRule reports error 546.
     */
    private boolean isAddTimeSchedule = true;//这里代表新建时间规则，false为修改上网时间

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
            public void onSuccess(BaseResult baseResult) {
                Protocal2200Parser protocal2200Parser = (Protocal2200Parser) baseResult;
                if (protocal2200Parser != null) {
                    // Replacing timeGroup and re-running the lookup refreshes currTimeRule and its
                    // index before the view receives it; in edit mode currTimeRule may now be
                    // null.
                    timeGroup = protocal2200Parser.getTimeGroup();
                    initTimeRuleDate();
                    mView.getTimeGroupSuccess(currTimeRule);
                }
            }

            @Override
            public void onFailure(int errType) {
                mView.getFailed(errType);
            }
        });
    }

    @Override
    public void getFamilyGroup() {
        mRequestService.GetFmlyGrp(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                Protocal2204Parser protocal2204Parser = (Protocal2204Parser) baseResult;
                if (protocal2204Parser != null) {
                    familyGroup = protocal2204Parser.getFamilyGroup();
                    mView.getFamilyGroupSuccess(familyGroup.getFamilyRuleList());
                    initFamilyRuleDate();
                }
            }

            @Override
            public void onFailure(int errType) {
                mView.getFailed(errType);
            }
        });
    }

    @Override
    public void deleteTimeRule() {
        // Runs only when the rule being edited was found in the time group and its family rule in
        // the family group; otherwise nothing is sent.
        if (timeRuleIndexInTimeRuleList != -1 && currTimeRule != null && familyRuleIndexInFamilyRuleList != -1) {
            //修改时间组
            Family.TimeGroup newTimeGroup = Family.TimeGroup.newBuilder().addAllTmRule(timeGroup.getTmRuleList()).build()
                    .toBuilder().removeTmRule(timeRuleIndexInTimeRuleList).setTimestamp(System.currentTimeMillis()).build();
            //获取所要修改的家庭组对应的关联时间规则
            List<Integer> refTmIdsList = currFamilyRule.getRefTmIdList();
            //不能改变原来list
            List<Integer> refTmIdsListNew = new ArrayList<>();
            refTmIdsListNew.addAll(refTmIdsList);
            //删除对应时间id
            Iterator iterator = refTmIdsListNew.iterator();
            while (iterator.hasNext()) {
                if ((int) iterator.next() == currTimeRule.getId()) {
                    iterator.remove();
                }
            }
            //修改家庭组
            Family.familyRule newFamilyRule = Family.familyRule.newBuilder()
                    .mergeFrom(currFamilyRule)
                    .clearRefTmId().addAllRefTmId(refTmIdsListNew)
                    .build();
            // The field is replaced before the write, so the in-memory family group already lacks
            // the reference even if the write later fails.
            familyGroup = familyGroup.toBuilder()
                    .setFamilyRule(familyRuleIndexInFamilyRuleList, newFamilyRule)
                    .setTimestamp(System.currentTimeMillis()).build();
            //用户组
            userGroup = userGroup.toBuilder().setTimestamp(System.currentTimeMillis()).build();

            LogUtil.d(TAG, "家庭组删除时间组");
            cnt = 0;
            setFamilyGroup(familyGroup, newTimeGroup, userGroup);

        }
    }

    @Override
    public void modifyTimeRule(String ruleName, boolean isEnable, int beginInMin, int endInMin, String week) {
        Family.TimeRule timeRule;
        if (currTimeRule != null && timeRuleIndexInTimeRuleList != -1) {
            // A fresh builder keeps only the old rule's id; any TimeRule field not set here takes
            // its default.
            timeRule = Family.TimeRule.newBuilder()
                    .setDesc(ruleName)
                    .setEnable(isEnable).setBeginInMin(beginInMin)
                    .setEndInMin(endInMin).setWeek(week)
                    .setId(currTimeRule.getId()).build();
        } else {
            // Reached when the edited rule was not found, for example in add mode or after a
            // refresh dropped it.
            mView.ErrorHandle(546);
            return;
        }
        // Replacing at the same index keeps the rules in their order. The family group is sent
        // unchanged because the rule's id, and so the family's reference, does not change.
        this.timeGroup = this.timeGroup.toBuilder().setTmRule(timeRuleIndexInTimeRuleList, timeRule)
                .setTimestamp(System.currentTimeMillis()).build();
        this.userGroup = this.userGroup.toBuilder().setTimestamp(System.currentTimeMillis()).build();

        LogUtil.d(TAG, "家庭组修改时间组");
        cnt = 0;
        setFamilyGroup(this.familyGroup, this.timeGroup, this.userGroup);
    }

    @Override
    public void addTimeRule(String ruleName, boolean isEnable, int beginInMin, int endInMin, String week) {
        LogUtil.i(TAG, "----->addTimeRule start: " + (canUseTimeIdList != null) + " " + (canUseTimeIdList.size() > 0) + " " + (familyRuleIndexInFamilyRuleList != -1));
        if (canUseTimeIdList == null || canUseTimeIdList.size() <= 0 || familyRuleIndexInFamilyRuleList == -1) {
            mView.ErrorHandle(546);
            return;
        }

        Family.TimeGroup newTimeGroup;
        // canUseTimeIdList is filled in ascending order, so this is the lowest free id. For
        // example, used ids 0, 1, 3 give the list [2, 4, 5, …] and id 2.
        Integer id = canUseTimeIdList.get(0);
        Family.TimeRule newTimeRule = Family.TimeRule.newBuilder()
                .setEnable(isEnable).setDesc(ruleName)
                .setId(id).setBeginInMin(beginInMin).setEndInMin(endInMin).setWeek(week)
                .build();

        // The new id is appended to the end of the family's reference list, so it becomes the
        // family's last referenced rule.
        Family.familyRule familyRule = Family.familyRule.newBuilder().mergeFrom(currFamilyRule)
                .addRefTmId(id)
                .build();
        familyGroup = familyGroup.toBuilder().setFamilyRule(familyRuleIndexInFamilyRuleList, familyRule)
                .setTimestamp(System.currentTimeMillis()).build();

        //该家庭组最后关联的时间规则id，新规则插入到它之后
        // A family rule that refers to no time rule yet has none to follow: its new rule is
        // appended (the index starts at the last rule; no id is -1).
        int refCount = currFamilyRule.getRefTmIdCount();
        int currTimeRuleId = refCount > 0 ? currFamilyRule.getRefTmId(refCount - 1) : -1;

        int currTimeRuleIdx = refCount > 0 ? -1 : timeGroup.getTmRuleCount() - 1;
        for (int i = 0; i < timeGroup.getTmRuleList().size(); i++) {
            if (timeGroup.getTmRule(i).getId() == currTimeRuleId) {
                currTimeRuleIdx = i;
                break;
            }
        }
        // Keeps a family's rules next to each other. For example, rules with ids [0, 5, 2, 8] and
        // family refs [5, 2]: the last ref, 2, is at index 2, which differs from 3, so the new
        // rule is inserted at index 3, before id 8. If the last ref were the last rule, the new
        // rule is simply appended.
        if (currTimeRuleIdx != timeGroup.getTmRuleCount() - 1) {
            newTimeGroup = Family.TimeGroup.newBuilder().addAllTmRule(timeGroup.getTmRuleList())
                    .addTmRule(currTimeRuleIdx + 1, newTimeRule)
                    .setTimestamp(System.currentTimeMillis()).build();
        } else {
            newTimeGroup = Family.TimeGroup.newBuilder().addAllTmRule(timeGroup.getTmRuleList())
                    .addTmRule(newTimeRule)
                    .setTimestamp(System.currentTimeMillis()).build();
        }

        userGroup = userGroup.toBuilder().setTimestamp(System.currentTimeMillis()).build();

        LogUtil.d(TAG, "家庭组新建时间组");
        cnt = 0;
        setFamilyGroup(familyGroup, newTimeGroup, userGroup);
    }

    /**
     * First step of the write chain. The parameters are final so the anonymous listener can
     * capture them and resend the same three groups on a retry.
     */
    private void setFamilyGroup(final Family.familyGroup newFamilyGroup, final Family.TimeGroup newTimeGroup, final Family.UserGroup newUserGroup) {

        mRequestService.SetFmlyGrp(newFamilyGroup, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                setTimeGroup(newFamilyGroup, newTimeGroup, newUserGroup);
                LogUtil.i(TAG, "----->setFamilyGroup success");
            }

            @Override
            public void onFailure(int errType) {
                if (cnt < 3) {
                    cnt++;
                    LogUtil.e(TAG, "家长控制重传次数：" + cnt);
                    // A retry resends the family group and, on success, continues through the
                    // whole chain again.
                    setFamilyGroup(newFamilyGroup, newTimeGroup, newUserGroup);
                } else {
                    LogUtil.e(TAG, "家长控制重传超时：" + errType);
                    mView.showFailed();
                }
            }
        });
    }

    /**
     * Second step; it runs only after the family group was written.
     */
    private void setTimeGroup(final Family.familyGroup newFamilyGroup, final Family.TimeGroup newTimeGroup, final Family.UserGroup newUserGroup) {

        mRequestService.SetTimeGrp(newTimeGroup, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                setUserGroup(newFamilyGroup, newTimeGroup, newUserGroup);
                LogUtil.i(TAG, "----->setTimeGroup success");
            }

            @Override
            public void onFailure(int errType) {
                if (cnt < 3) {
                    cnt++;
                    LogUtil.e(TAG, "家长控制重传次数：" + cnt);
                    // A failure here restarts at the family group, so the family group is written
                    // again before this step is retried.
                    setFamilyGroup(newFamilyGroup, newTimeGroup, newUserGroup);
                } else {
                    LogUtil.e(TAG, "家长控制重传超时：" + errType);
                    mView.showFailed();
                }
            }
        });

    }

    private void setUserGroup(final Family.familyGroup newFamilyGroup, final Family.TimeGroup newTimeGroup, final Family.UserGroup newUserGroup) {

        mRequestService.SetUsrGrp(newUserGroup, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                // Success is reported only after all three groups were written in order.
                mView.setRuleSuccess();
                LogUtil.i(TAG, "----->setUserGroup success");
            }

            @Override
            public void onFailure(int errType) {
                if (cnt < 3) {
                    cnt++;
                    LogUtil.e(TAG, "家长控制重传次数：" + cnt);
                    setFamilyGroup(newFamilyGroup, newTimeGroup, newUserGroup);
                } else {
                    LogUtil.e(TAG, "家长控制重传超时：" + errType);
                    mView.showFailed();
                }
            }
        });

    }


    /**
     * Linear search by familyId; the first match wins. If no rule matches, the index is -1 and
     * currFamilyRule keeps its previous value.
     */
    private void initFamilyRuleDate() {
        //初始化家庭组
        familyRuleIndexInFamilyRuleList = -1;
        List<Family.familyRule> familyRuleList = familyGroup.getFamilyRuleList();
        for (Family.familyRule familyRuleFor : familyRuleList) {
            if (familyId == familyRuleFor.getId()) {
                currFamilyRule = familyRuleFor;
                familyRuleIndexInFamilyRuleList = familyRuleList.indexOf(familyRuleFor);
                break;
            }
        }
    }

    /**
     * The free ids are recomputed on every call. In edit mode, currTimeRule is replaced by the
     * group's rule with the same id, or set to null when no rule has that id.
     */
    private void initTimeRuleDate() {
        //初始化时间组
        timeRuleIndexInTimeRuleList = -1;
        List<Family.TimeRule> tmRuleList = timeGroup.getTmRuleList();
        queryCanUseTimeIdList(tmRuleList);
        if (!isAddTimeSchedule && currTimeRule != null) {
            int timeScheduleId = currTimeRule.getId();
            currTimeRule = null;
            for (Family.TimeRule timeRuleFor : tmRuleList) {
                if (timeScheduleId == timeRuleFor.getId()) {
                    currTimeRule = timeRuleFor;
                    timeRuleIndexInTimeRuleList = tmRuleList.indexOf(timeRuleFor);
                    break;
                }
            }
        }
    }

    /**
     * Collects ids 0 to 99 that no rule uses, in ascending order, reusing the same list object.
     * Ids outside that range do not reduce the free ids. If all 100 ids are used, the list is
     * empty and addTimeRule reports error 546.
     */
    private void queryCanUseTimeIdList(List<Family.TimeRule> timeList) {
        //用来保存上网时间已经使用的id
        List<Integer> timeIdList = new ArrayList<>();
        for (Family.TimeRule time : timeList) {
            timeIdList.add(time.getId());
            LogUtil.d(TAG, "used time Id:" + Arrays.asList(timeIdList));
        }
        //可用时间id
        if (canUseTimeIdList == null) {
            canUseTimeIdList = new ArrayList<>();
        } else {
            canUseTimeIdList.clear();
        }
        for (int a = 0; a < 100; a++) {
            if (!timeIdList.contains(a)) {
                canUseTimeIdList.add(a);
            }
        }
        LogUtil.d(TAG, "usable time Id:" + Arrays.asList(canUseTimeIdList));

    }

}
