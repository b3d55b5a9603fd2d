/*
 * Loads the parental-control rule whose name equals familyName, together with the time and user
 * groups, and saves edits back to them. getAllRules sends three requests and joins their results
 * with combineLatest. It stores all three groups and the index of the matched rule in fields, then
 * hands the rule to the callback if one is given, or else to the view. setTimeGroup works from
 * those stored fields, so getAllRules must have succeeded first. It sends the groups in the order
 * family, time, user, and any failure restarts that chain at the family step under one shared
 * retry budget.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.Schedules;

import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.ISendValidateListener;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2200Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2202Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2204Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func3;

public class SchedulesPresenter extends BaseModel implements SchedulesContract.IPresenter{
    private SchedulesContract.IView mView;
    private String familyName;
    private Family.familyGroup familyGroup; //家长控制
    private Family.TimeGroup timeGroup; //时间组
    private Family.UserGroup userGroup; //用户组
    /**
     * Position of the matched rule in familyGroup's rule list. It is -1 before a load or when no
     * rule has familyName, and setTimeGroup writes the edited rule back at this position.
     */
    private int familyIdx = -1;//index
    /**
     * Retry counter shared by all three save steps. It is reset to 0 only when a save starts, so
     * the budget is three retries for the whole chain, not three per step.
     */
    private int cnt;

    public SchedulesPresenter(SchedulesContract.IView view, String familyName) {
        mView = view;
        this.familyName = familyName;
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void getAllRules(ISendValidateListener<Family.familyRule> callback){
        LogUtil.d(TAG, "获取家庭组数据");
        // combineLatest calls the combiner only after each of the three requests has produced a
        // result. An error from any source skips the combiner and goes to onError.
        Observable.combineLatest(getFamilyGroup(), getTimeGroup(), getUserGroup(),
                (Func3<Protocal2204Parser, Protocal2200Parser, Protocal2202Parser, Family.familyRule>)(proto1, proto2, proto3)->{//组和成一个大对象再存
                    // These fields are kept even when a callback takes the result, so a later
                    // setTimeGroup can rebuild and resend the groups.
                    familyGroup = proto1.familyGroup;
                    timeGroup = proto2.timeGroup;
                    userGroup = proto3.userGroup;
                    List<Family.familyRule> familyRules = familyGroup.getFamilyRuleList();
                    // Reset before searching so an index from an earlier load cannot carry over.
                    // If names repeat, the first matching rule wins.
                    familyIdx = -1;
                    for (int i = 0; i < familyRules.size(); i++) {
                        if(familyRules.get(i).getName().equals(familyName)){
                            familyIdx = i;
                            break;
                        }
                    }
                    // With no match, familyIdx stays -1. Then get throws and the
                    // subscriber's onError receives the exception.
                    return familyRules.get(familyIdx);

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Family.familyRule>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // With a callback, outcomes go only to it and the view is not told. The
                        // sources raise a Throwable whose message is the numeric code as text
                        // (code 5 becomes "5"), and that Throwable is handed to
                        // EMUtils.getErrCode.
                        if(callback!=null){
                            callback.onFailure(EMUtils.getErrCode(e));
                        }else{
                            mView.getFailed(EMUtils.getErrCode(e));
                        }
                    }

                    @Override
                    public void onNext(Family.familyRule familyRule) {
                        // The view path also receives the three stored groups, while the callback
                        // path receives only the rule.
                        if(callback!=null){
                            callback.onSuccess(familyRule);
                        }else{
                            LogUtil.d(TAG, "获取-familyRule "+familyRule);
                            LogUtil.d(TAG, "获取-familyGroup "+familyGroup);
                            LogUtil.d(TAG, "获取-timeGroup "+timeGroup);
                            LogUtil.d(TAG, "获取-userGroup "+userGroup);
                            mView.getFamilyRuleSuccess(familyRule, timeGroup, familyGroup, userGroup);
                        }
                    }
                });
    }

    //获取时间组
    public Observable<Protocal2200Parser> getTimeGroup(){
        // Observable.create starts the request on each subscription, so every getAllRules call
        // sends a fresh request. Success emits the parsed result, and failure turns the int code
        // into the Throwable's message.
        return  Observable.create(subscriber -> {
            mRequestService.GetTimeGrp(new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult baseResult) {
                    // The result is cast to the time-group parser, and getAllRules reads its
                    // timeGroup field.
                    Protocal2200Parser protocal2200Parser = (Protocal2200Parser) baseResult;
                    subscriber.onNext(protocal2200Parser);
                }

                @Override
                public void onFailure(int code) {
                    subscriber.onError(new Throwable(code+""));
                }
            });
        });
    }

    //获取家庭组
    @Override
        public Observable<Protocal2204Parser> getFamilyGroup(){
        // Same pattern as getTimeGroup. Its familyGroup holds the rule list that is searched by
        // name.
        return  Observable.create(subscriber -> {
            mRequestService.GetFmlyGrp(new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult baseResult) {
                    Protocal2204Parser protocal2204Parser = (Protocal2204Parser) baseResult;
                    subscriber.onNext(protocal2204Parser);
                }

                @Override
                public void onFailure(int code) {
                    subscriber.onError(new Throwable(code+""));
                }
            });
        });
    }

    //获取用户组
    public Observable<Protocal2202Parser> getUserGroup(){
        // Same pattern as getTimeGroup, yielding the user group.
        return  Observable.create(subscriber -> {
            mRequestService.GetUsrGrp(new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult baseResult) {
                    Protocal2202Parser protocal2202Parser = (Protocal2202Parser) baseResult;
                    subscriber.onNext(protocal2202Parser);
                }

                @Override
                public void onFailure(int code) {
                    subscriber.onError(new Throwable(code+""));
                }
            });
        });
    }

    /**
     * Puts newFamilyRule at familyIdx, takes mTimeGroup as the new time group, and stamps all
     * three groups with the current time before sending. familyGroup and userGroup are the copies
     * stored by getAllRules.
     */
    @Override
    public void setTimeGroup(Family.familyRule newFamilyRule, Family.TimeGroup mTimeGroup) {
        //保存数据
        familyGroup = familyGroup.toBuilder().setFamilyRule(familyIdx, newFamilyRule).setTimestamp(System.currentTimeMillis()).build();
        timeGroup = mTimeGroup.toBuilder()//时间组
                .setTimestamp(System.currentTimeMillis()).build();
        userGroup = userGroup.toBuilder()//用户组
                .setTimestamp(System.currentTimeMillis()).build();
        // Each save starts with the full budget of three retries.
        cnt = 0;
        LogUtil.d(TAG, "修改-familyGroup "+familyGroup);
        LogUtil.d(TAG, "修改-timeGroup "+timeGroup);
        LogUtil.d(TAG, "修改-userGroup "+userGroup);
        // Starts the chain with the rebuilt fields. The groups are passed as arguments, so retries
        // resend these exact objects.
        setFamilyGroup(familyGroup, timeGroup, userGroup);
    }

    private void setFamilyGroup(Family.familyGroup familyGroup, Family.TimeGroup timeGroup, Family.UserGroup userGroup){//家长控制
        mRequestService.SetFmlyGrp(familyGroup, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                // This is the private three-argument overload, not the public two-argument method,
                // so it moves on to sending the time group.
                setTimeGroup(familyGroup, timeGroup, userGroup);
            }

            @Override
            public void onFailure(int code) {
                // cnt is checked before it is incremented, so failures at cnt 0, 1 and 2 retry and
                // the fourth failure reports setFailed with its code. Example: family fails once
                // (cnt 1), then time fails twice (cnt 3, and each retry restarts at family); the
                // next failure at any step reports.
                if (cnt < 3){
                    cnt ++;
                    LogUtil.e(TAG, "家长控制重传次数："+cnt);
                    setFamilyGroup(familyGroup, timeGroup, userGroup);
                }else {
                    LogUtil.e(TAG, "家长控制重传超时："+ code);
                    mView.setFailed(code);
                }
            }
        });
    }

    private void setTimeGroup(Family.familyGroup familyGroup, Family.TimeGroup timeGroup, Family.UserGroup userGroup){//时间组
        mRequestService.SetTimeGrp(timeGroup, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                setUserGroup(familyGroup, timeGroup, userGroup);
            }

            @Override
            public void onFailure(int code) {
                if (cnt < 3){
                    cnt ++;
                    LogUtil.e(TAG, "家长控制重传次数："+cnt);
                    // A time-group failure resends the family group first, so the whole chain runs
                    // again rather than only this step.
                    setFamilyGroup(familyGroup, timeGroup, userGroup);
                }else {
                    LogUtil.e(TAG, "家长控制重传超时："+ code);
                    mView.setFailed(code);
                }
            }
        });
    }

    private void setUserGroup(Family.familyGroup familyGroup, Family.TimeGroup timeGroup, Family.UserGroup userGroup){//用户组
        mRequestService.SetUsrGrp(userGroup, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                // Reached only after the family, time and user groups have each succeeded within
                // one pass of the chain.
                mView.setTimeGroupSuccess();
            }

            @Override
            public void onFailure(int code) {
                // Uses the same shared budget and restarts at the family step, as in the other two
                // steps.
                if (cnt < 3){
                    cnt ++;
                    LogUtil.e(TAG, "家长控制重传次数："+cnt);
                    setFamilyGroup(familyGroup, timeGroup, userGroup);
                }else {
                    LogUtil.e(TAG, "家长控制重传超时："+ code);
                    mView.setFailed(code);
                }
            }
        });
    }
}
