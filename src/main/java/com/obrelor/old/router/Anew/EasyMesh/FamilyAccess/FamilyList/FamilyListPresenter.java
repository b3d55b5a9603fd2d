/*
 * Loads and updates the router's parental-control rules for the family list screen. getFamilyAll
 * fetches the family, time and user groups together, caches the rule list and both groups in
 * fields, and hands the group and list to the view. setFamilyGroup(boolean, int) edits one cached
 * rule, stamps all three groups with the current time and writes them back in a fixed chain:
 * family, then time, then user group. Every step of the chain shares one retry counter; when it
 * runs out, the edited rule is put back and the view is told.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.FamilyList;

import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2200Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2202Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2204Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class FamilyListPresenter extends BaseModel implements FamilyListContract.IPresenter {
    private FamilyListContract.IView mView;

    /**
     * Retries used by the current save chain; reset to 0 before each save and shared by all three
     * write steps.
     */
    private int cnt;
    /**
     * Time and user groups as last fetched or last stamped for a save; both stay null until
     * getFamilyAll has combined its three results.
     */
    private Family.TimeGroup timeGroup;
    private Family.UserGroup userGroup;
    private List<Family.familyRule> familyRuleList;
    /**
     * The rule as it was before the latest edit, kept so a failed save can restore it at the same
     * position.
     */
    private Family.familyRule lastFamilyRule;

    public FamilyListPresenter(FamilyListContract.IView mView) {
        this.mView = mView;
    }

    @Override
    public int userSize() {
        // Reads the cached user group, so getFamilyAll must have succeeded first; before that
        // userGroup is null.
        return userGroup.getDevCount();
    }

    @Override
    public void getFamilyAll() {
        LogUtil.d(TAG,"获取家长控制列表");
        // combineLatest calls the combiner only after every source has emitted. Each source emits
        // once on success and never completes, so the combiner runs once when all three requests
        // succeed, and any failure goes to onError instead.
        Observable.combineLatest(
                        getFamilyGroup(),
                        getTimeGroup(),
                        getUserGroup(),
                        (familyGroupParser, timeGroupParser, userGroupParser) -> {
                            if (familyGroupParser != null) {
                                // The same list object is cleared and refilled, so any holder of
                                // this reference sees the new rules.
                                if (familyRuleList != null) {
                                    familyRuleList.clear();
                                } else {
                                    familyRuleList = new ArrayList<>();
                                }
                                familyRuleList.addAll(familyGroupParser.getFamilyGroup().getFamilyRuleList());
                            } else {
                                // A null family result still lets the time and user groups be
                                // cached below; the view gets error -1 here and onNext then
                                // receives null.
                                mView.showGroupError(-1);
                            }

                            timeGroup = timeGroupParser.timeGroup;
                            userGroup = userGroupParser.userGroup;
                            return familyGroupParser == null ? null : familyGroupParser.getFamilyGroup();
                        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Family.familyGroup>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Each request puts its integer failure code into the Throwable message;
                        // EMUtils.getErrCode derives the code shown from that error.
                        mView.showGroupError(EMUtils.getErrCode(e));
                    }

                    @Override
                    public void onNext(Family.familyGroup familyRule) {
                        mView.showFamilyGroup(familyRule, familyRuleList);
                    }
                });
    }

    @Override
    public void setFamilyGroup(boolean isAllow, int position) {
        LogUtil.d(TAG,"设置家长控制选项");
        // The unedited rule is saved first so the failure branches can roll back. Example: isAllow
        // true sets restricted to 1, false sets 0.
        lastFamilyRule = familyRuleList.get(position);
        Family.familyRule familyRule = lastFamilyRule
                .toBuilder()
                .setRestricted(isAllow ? 1 : 0)
                .build();
        familyRuleList.set(position,familyRule);

        Family.familyGroup familyGroup = Family.familyGroup.newBuilder()
                .addAllFamilyRule(familyRuleList)
                .setTimestamp(System.currentTimeMillis())
                .build();

        // The time and user groups are resent unchanged apart from a fresh timestamp, and these
        // fields keep the stamped copies even if the save fails.
        timeGroup = timeGroup
                .toBuilder()
                .setTimestamp(System.currentTimeMillis())
                .build();

        userGroup = userGroup
                .toBuilder()
                .setTimestamp(System.currentTimeMillis())
                .build();

        // Each user action starts with a full budget: three retries in total across the three
        // steps below.
        cnt = 0;
        setFamilyGroup(position, familyGroup, timeGroup, userGroup);

    }

    private Observable<Protocal2200Parser> getTimeGroup() {
        return Observable.create(subscriber -> mRequestService.GetTimeGrp(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                Protocal2200Parser timegroup = (Protocal2200Parser) baseResult;
                subscriber.onNext(timegroup);

            }

            @Override
            public void onFailure(int i) {
                // The numeric failure code travels as the Throwable message; the other two getters
                // do the same.
                subscriber.onError(new Throwable("" + i));
            }
        }));
    }


    private Observable<Protocal2204Parser> getFamilyGroup() {
        return Observable.create(subscriber -> mRequestService.GetFmlyGrp(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                Protocal2204Parser familygroup = (Protocal2204Parser) baseResult;
                subscriber.onNext(familygroup);
            }

            @Override
            public void onFailure(int i) {
                subscriber.onError(new Throwable("" + i));
            }
        }));
    }

    private Observable<Protocal2202Parser> getUserGroup() {
        return Observable.create(subscriber -> mRequestService.GetUsrGrp(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                Protocal2202Parser usergroup = (Protocal2202Parser) baseResult;
                subscriber.onNext(usergroup);
            }

            @Override
            public void onFailure(int i) {
                subscriber.onError(new Throwable("" + i));
            }
        }));
    }

    /**
     * First step of the save chain: on success it moves on to setTimeGroup with the same
     * arguments, and on failure it resends itself while retries remain.
     */
    private void setFamilyGroup(int position, Family.familyGroup familyGroup, Family.TimeGroup timeGroup, Family.UserGroup userGroup) {
        mRequestService.SetFmlyGrp(familyGroup, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                setTimeGroup(position, familyGroup, timeGroup, userGroup);
            }

            @Override
            public void onFailure(int i) {
                // Trace: starting from cnt 0, the first three failures raise it to 3 and each one
                // triggers a resend; the fourth restores lastFamilyRule at position and reports
                // the last code.
                if (cnt < 3) {
                    cnt++;
                    LogUtil.e(TAG, "家长控制重传次数：" + cnt);

                    setFamilyGroup(position, familyGroup, timeGroup, userGroup);
                } else {
                    LogUtil.e(TAG, "家长控制重传超时：" + i);
                    familyRuleList.set(position, lastFamilyRule);
                    mView.showSetFailed(i);
                }
            }
        });
    }

    /**
     * Second step; a failure here resends from setFamilyGroup, so the family group is written
     * again before the time group is retried.
     */
    private void setTimeGroup(int position, Family.familyGroup familyGroup, Family.TimeGroup timeGroup, Family.UserGroup userGroup) {
        mRequestService.SetTimeGrp(timeGroup, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                setUserGroup(position, familyGroup, timeGroup, userGroup);
            }

            @Override
            public void onFailure(int i) {
                if (cnt < 3) {
                    cnt++;
                    LogUtil.e(TAG, "家长控制重传次数：" + cnt);
                    setFamilyGroup(position, familyGroup, timeGroup, userGroup);
                } else {
                    LogUtil.e(TAG, "家长控制重传超时：" + i);
                    familyRuleList.set(position, lastFamilyRule);
                    mView.showSetFailed(i);
                }
            }
        });
    }

    /**
     * Last step, and only its success reports success to the view. Example: time fails twice (cnt
     * 2), then user fails once (cnt 3), so the next failure in any step gives up.
     */
    private void setUserGroup(int position, Family.familyGroup familyGroup, Family.TimeGroup timeGroup, Family.UserGroup userGroup) {
        mRequestService.SetUsrGrp(userGroup, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                mView.showSetSuccess();
            }

            @Override
            public void onFailure(int i) {
                if (cnt < 3) {
                    cnt++;
                    LogUtil.e(TAG, "家长控制重传次数：" + cnt);
                    setFamilyGroup(position, familyGroup, timeGroup, userGroup);
                } else {
                    LogUtil.e(TAG, "家长控制重传超时：" + i);
                    familyRuleList.set(position, lastFamilyRule);
                    mView.showSetFailed(i);
                }
            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }
}
