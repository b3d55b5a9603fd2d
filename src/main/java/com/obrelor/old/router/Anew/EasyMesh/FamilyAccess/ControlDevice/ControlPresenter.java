/*
 * Loads one family rule by name together with its devices, and deletes it, by talking to the
 * router through mRequestService. A load fetches the family, user and time groups side by side,
 * caches copies of their lists in fields, and hands the matched rule and its devices to the view
 * on the main thread. A delete works on that cache: it strips out the rule and the devices and
 * time rules it references, rebuilds all three groups and writes them back in the order family,
 * time, user. A failure at any step restarts the writes from the family group. Until
 * getFamilyRules has succeeded, deleteFamilyRule reports 546 and getUserCount returns 0.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.ControlDevice;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2200Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2202Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2204Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.util.EMUtils;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class ControlPresenter extends BaseModel implements ControlContract.IPresenter {

    private ControlContract.IView mView;
    /**
     * Last family group read from the router; deleteFamilyRule rebuilds it without the chosen
     * rule.
     */
    private Family.familyGroup familyGroup;
    /**
     * Copy of familyGroup's rules in the same order, so an index into this list is also an index
     * into familyGroup.
     */
    private List<Family.familyRule> familyRuleList;
    /**
     * Position of the matched rule in familyRuleList. It is -1 when no rule matched or after a
     * delete, and deleteFamilyRule rejects any value outside the list.
     */
    private int familyRuleIndexInFamilyGroup = -1;
    private int familyRuleId = -1;
    private Family.familyRule familyRule;
    private List<Family.TimeRule> timeRuleList;

    /**
     * Devices whose id the matched rule references, a subset of allDevices.
     */
    private List<Family.DeviceInfo> familyDevices;
    private List<Family.DeviceInfo> allDevices;
    /**
     * Retry count shared by the three write steps of one delete; deleteFamilyRule sets it back to
     * 0 before it starts.
     */
    private int cnt;

    ControlPresenter(ControlContract.IView view) {
        mView = view;
    }

    @Override
    public int getUserCount() {
        // Zero before the first successful load.
        if (allDevices == null) return 0;
        return allDevices.size();
    }

    private List<Integer> currTimeIds;//当前时间组id
    private List<Integer> currUserIds;//当前用户组id

    @Override
    public void getFamilyRules(String name) {
        // combineLatest waits until each of the three requests has emitted. Each request emits at
        // most once, so the combiner runs once per call, and an error from any request goes to
        // onError instead.
        Observable
                .combineLatest(getFamilyGroup(), getUserGroup(), getTimeGroup(),
                        (familyParser, userParser, timeParser) -> {
                            // Index 0 holds the matched rule and index 1 the device list. When no
                            // rule matches, only the list is added, so it lands at index 0 and
                            // onNext reports a failure.
                            List<Object> result = new ArrayList<>(3);
                            //处理家庭组数据
                            familyGroup = familyParser.getFamilyGroup();
                            // The lists are reused on later calls, so a reload replaces their
                            // previous contents.
                            if (familyRuleList != null) familyRuleList.clear();
                            else familyRuleList = new ArrayList<>();

                            familyRuleList.addAll(familyGroup.getFamilyRuleList());
                            // Reset first, so a reload that finds no rule of this name leaves
                            // deleteFamilyRule no stale index.
                            familyRuleIndexInFamilyGroup = -1;
                            for (int i = 0; i < familyRuleList.size(); i++) {

                                Family.familyRule rule = familyRuleList.get(i);
                                // Exact, case-sensitive match; the first rule with this name wins.
                                if (rule.getName().equals(name)) {
                                    familyRule = rule;
                                    familyRuleIndexInFamilyGroup = i;
                                    currTimeIds = rule.getRefTmIdList();
                                    currUserIds = familyRule.getRefUsrIdList();
                                    result.add(familyRule);
                                    break;
                                }
                            }
                            //处理用户组数据
                            Family.UserGroup userGroup = userParser.getUserGroup();
                            if (allDevices != null) allDevices.clear();
                            else allDevices = new ArrayList<>();
                            allDevices.addAll(userGroup.getDevList());
                            familyDevices = new ArrayList<>();
                            for (Family.DeviceInfo info : allDevices) {
                                // A device belongs to the rule when the rule's user id list holds
                                // its id. For example, ids [3, 5] pick devices 3 and 5 out of
                                // allDevices.
                                if (currUserIds.contains(info.getId())) {
                                    familyDevices.add(info);
                                }
                            }
                            result.add(familyDevices);

                            //处理时间组数据
                            Family.TimeGroup timeGroup = timeParser.getTimeGroup();
                            if (timeRuleList != null) timeRuleList.clear();
                            else timeRuleList = new ArrayList<>();
                            // Time rules are only cached for a later delete; they are not passed
                            // to the view.
                            timeRuleList.addAll(timeGroup.getTmRuleList());
                            return result;
                        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getFamilyRulesFailed(EMUtils.getErrCode(e));
                    }

                    @Override
                    public void onNext(List<Object> objects) {
                        // The result list is untyped, so each element is type-checked before it is
                        // cast.
                        Family.familyRule rule = objects.get(0) instanceof Family.familyRule ? (Family.familyRule) objects.get(0) : null;
                        if (rule == null) {
                            // Calls this subscriber's own onError, so the view gets
                            // getFamilyRulesFailed with the code EMUtils.getErrCode takes from
                            // this Throwable.
                            onError(new Throwable("家庭组规则数据异常"));
                            return;
                        }

                        List<Family.DeviceInfo> devices = objects.get(1) instanceof List ? (List<Family.DeviceInfo>) objects.get(1) : null;
                        if (devices == null) {
                            onError(new Throwable("用户组规则数据异常"));
                            return;
                        }


                        mView.getFamilyRulesSuccess(rule, devices);
                    }
                });
    }

    /**
     * Wraps the callback-based user-group request in an Observable. A result without a user group
     * becomes an error. A failure code becomes a Throwable whose message is the code as text, so 7
     * becomes "7".
     */
    private Observable<Protocal2202Parser> getUserGroup() {
        return Observable.create(subscriber -> {
            mRequestService.GetUsrGrp(new ICompletionListener() {

                @Override
                public void onSuccess(BaseResult baseResult) {
                    Protocal2202Parser parser = (Protocal2202Parser) baseResult;
                    if (parser.getUserGroup() != null)
                        subscriber.onNext(parser);
                    else {
                        subscriber.onError(new Throwable("用户组数据为空"));
                    }

                }

                @Override
                public void onFailure(int errorCode) {
                    subscriber.onError(new Throwable("" + errorCode));
                }
            });
        });
    }

    /**
     * Same wrapping as getUserGroup, for the time group.
     */
    private Observable<Protocal2200Parser> getTimeGroup() {
        return Observable.create(subscriber -> {
            mRequestService.GetTimeGrp(new ICompletionListener() {

                @Override
                public void onSuccess(BaseResult baseResult) {
                    Protocal2200Parser parser = (Protocal2200Parser) baseResult;
                    if (parser.timeGroup != null)
                        subscriber.onNext(parser);
                    else {
                        subscriber.onError(new Throwable("时间组数据为空"));
                    }

                }

                @Override
                public void onFailure(int errorCode) {
                    subscriber.onError(new Throwable("" + errorCode));
                }
            });
        });
    }

    /**
     * Same wrapping as getUserGroup, for the family group.
     */
    private Observable<Protocal2204Parser> getFamilyGroup() {
        return Observable.create(subscriber -> {
            mRequestService.GetFmlyGrp(new ICompletionListener() {

                @Override
                public void onSuccess(BaseResult baseResult) {
                    Protocal2204Parser parser = (Protocal2204Parser) baseResult;
                    if (parser.familyGroup != null)
                        subscriber.onNext(parser);
                    else {
                        subscriber.onError(new Throwable("家庭组数据为空"));
                    }

                }

                @Override
                public void onFailure(int errorCode) {
                    subscriber.onError(new Throwable("" + errorCode));
                }
            });
        });
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    /**
     * Removes the rule at familyRuleIndexInFamilyGroup from the local list. It also drops from
     * allDevices and timeRuleList every device and time rule whose id the rule references. It
     * needs the index still set, so deleteFamilyRule calls it before resetting the index.
     */
    private void dealRemoveData() {
        Family.familyRule familyRule = familyRuleList.remove(familyRuleIndexInFamilyGroup);
        List<Integer> tmIds = familyRule.getRefTmIdList();
        List<Integer> userIds = familyRule.getRefUsrIdList();
        Iterator<Family.DeviceInfo> iterator = allDevices.iterator();
        while (iterator.hasNext()) {
            if (userIds.contains(iterator.next().getId())) {
                iterator.remove();
            }
        }

        Iterator<Family.TimeRule> iterator1 = timeRuleList.iterator();
        while (iterator1.hasNext()) {
            if (tmIds.contains(iterator1.next().getId())) {
                iterator1.remove();
            }
        }
    }

    @Override
    public void deleteFamilyRule() {
        // Rejects the delete when nothing was loaded, the list is empty, or the index lies outside
        // it, as with -1 after a failed match or after an earlier delete.
        if (familyRuleList == null || familyRuleList.size() <= 0
                || familyRuleIndexInFamilyGroup < 0 || familyRuleIndexInFamilyGroup >= familyRuleList.size()) {
            mView.setFamilyFailed(546);//无可删除数据
        } else {
            dealRemoveData();

            // Removing the same index from familyGroup works because familyRuleList was copied
            // from it in order; dealRemoveData has only shrunk the local copy.
            familyGroup = familyGroup.toBuilder().removeFamilyRule(familyRuleIndexInFamilyGroup)
                    .setTimestamp(System.currentTimeMillis())
                    .build();
            // Cleared so that a second delete without a reload fails with 546 instead of removing
            // another rule.
            familyRuleIndexInFamilyGroup = -1;

            // Built fresh from the pruned lists, so only the remaining devices and time rules are
            // kept, each group stamped with the current time.
            Family.UserGroup userGroup = Family.UserGroup.newBuilder().addAllDev(allDevices)
                    .setTimestamp(System.currentTimeMillis())
                    .build();
            Family.TimeGroup timeGroup = Family.TimeGroup.newBuilder().addAllTmRule(timeRuleList)
                    .setTimestamp(System.currentTimeMillis())
                    .build();
            // Gives this delete's write chain a fresh retry budget.
            cnt = 0;
            setFamilyGroup(familyGroup, timeGroup, userGroup);
        }
    }


    /**
     * First of three writes; on success it passes the same three groups on to setTimeGroup. A
     * failure here or in a later step retries from this step while cnt is below 3, so one delete
     * makes at most three retries in total. Failures at cnt 0, 1 and 2 retry; a failure at cnt 3
     * reports responseCode to the view.
     */
    private void setFamilyGroup(Family.familyGroup familyGroup, Family.TimeGroup timeGroup, Family.UserGroup userGroup) {
        mRequestService.SetFmlyGrp(familyGroup, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                setTimeGroup(familyGroup, timeGroup, userGroup);
            }

            @Override
            public void onFailure(int responseCode) {
                if (cnt < 3) {
                    cnt++;
                    LogUtil.e(TAG, "家长控制重传次数：" + cnt);
                    setFamilyGroup(familyGroup, timeGroup, userGroup);
                } else {
                    LogUtil.e(TAG, "家长控制重传超时：" + responseCode);
                    mView.setFamilyFailed(responseCode);
                }
            }
        });
    }

    /**
     * Second write. A failure restarts the whole chain at setFamilyGroup, so the family group is
     * written again too.
     */
    private void setTimeGroup(Family.familyGroup familyGroup, Family.TimeGroup timeGroup, Family.UserGroup userGroup) {
        mRequestService.SetTimeGrp(timeGroup, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                setUserGroup(familyGroup, timeGroup, userGroup);
            }

            @Override
            public void onFailure(int responseCode) {
                if (cnt < 3) {
                    cnt++;
                    LogUtil.e(TAG, "家长控制重传次数：" + cnt);
                    setFamilyGroup(familyGroup, timeGroup, userGroup);
                } else {
                    LogUtil.e(TAG, "家长控制重传超时：" + responseCode);
                    mView.setFamilyFailed(responseCode);
                }
            }
        });
    }

    /**
     * Last write; only its success tells the view that the delete is done.
     */
    private void setUserGroup(Family.familyGroup familyGroup, Family.TimeGroup timeGroup, Family.UserGroup userGroup) {
        mRequestService.SetUsrGrp(userGroup, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.setFamilyRulesSuccess();
            }

            @Override
            public void onFailure(int responseCode) {
                if (cnt < 3) {
                    cnt++;
                    LogUtil.e(TAG, "家长控制重传次数：" + cnt);
                    setFamilyGroup(familyGroup, timeGroup, userGroup);
                } else {
                    LogUtil.e(TAG, "家长控制重传超时：" + responseCode);
                    mView.setFamilyFailed(responseCode);
                }
            }
        });
    }

    private void dealDeviceList(boolean isAdd, List<Family.DeviceInfo> device) {
        LogUtil.d(TAG, "处理家长控制用户");
        if (isAdd) {
            familyDevices.addAll(device);
            allDevices.addAll(device);
        } else {
            List<Integer> ids = new ArrayList<>();
            for (Family.DeviceInfo info : device) {
                ids.add(info.getId());
            }

            Iterator<Family.DeviceInfo> iterator = allDevices.iterator();
            while (iterator.hasNext()) {
                if (ids.contains(iterator.next().getId())) {
                    iterator.remove();
                }
            }

            iterator = familyDevices.iterator();
            while (iterator.hasNext()) {
                if (ids.contains(iterator.next().getId())) {
                    iterator.remove();
                }
            }
        }
    }
}
