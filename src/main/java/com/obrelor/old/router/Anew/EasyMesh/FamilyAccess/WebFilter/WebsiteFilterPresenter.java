/*
 * Loads one family's rule and saves an edited version of it back, using three groups (family, time
 * and user) fetched from the request service. getAllRules starts all three requests and combines
 * their results. It caches the three groups, looks up the rule whose name equals familyName, and
 * hands that rule to the view on the main thread. setUrls depends on that cache: it swaps the
 * edited rule in at familyIdx, stamps all three groups with the current time, and writes them in
 * the order family, time, user. A failure at any write step restarts the sequence from the family
 * group, and the cnt counter limits these restarts across the whole save.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.WebFilter;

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

public class WebsiteFilterPresenter extends BaseModel implements WebsiteFilterContract.IPresenter{

    private WebsiteFilterContract.IView mView;
    /**
     * Position in the family group's rule list of the rule named familyName; setUrls uses it to
     * replace exactly that rule, so getAllRules must have succeeded first.
     */
    private int familyIdx = -1;
    /**
     * Groups cached by the last getAllRules; setUrls rebuilds them from these copies, so calling
     * it before a load throws a NullPointerException.
     */
    private Family.familyGroup familyGroup;
    private Family.TimeGroup timeGroup;
    private Family.UserGroup userGroup;
    private Family.familyRule currFamilyRule;
    private String familyName;
    /**
     * Retry budget shared by all three write steps and reset by setUrls: the calls fail with cnt
     * going 0→1→2→3, and the fourth failure reports setFailed, whichever step it happens in.
     */
    private int cnt;

    public WebsiteFilterPresenter(WebsiteFilterContract.IView view ,String familyName){
        this.mView = view;
        this.familyName = familyName;
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void getAllRules(ISendValidateListener<Family.familyRule> listener) {
        LogUtil.d(TAG,"获取家庭组数据");
        // combineLatest runs the combiner only after each of the three requests has delivered a
        // result; an error from any one of them goes straight to onError.
        Observable<Family.familyRule> observale = Observable.combineLatest(getFamilyGroup(), getTimeGroup(), getUserGroup(), (familyResult, timeResult, usrResult) -> {
            this.familyGroup = familyResult.familyGroup;
            this.timeGroup = timeResult.timeGroup;
            this.userGroup = usrResult.userGroup;
            List<Family.familyRule> familyRuleList = familyGroup.getFamilyRuleList();
            // If no rule has this name, familyIdx stays -1 and get throws, which RxJava routes to
            // onError.
            familyIdx = -1;
            // Linear search by exact name; if two rules share the name, the first one wins.
            for (int i = 0; i < familyRuleList.size(); i++) {
                if (familyRuleList.get(i).getName().equals(familyName)) {
                    familyIdx = i;
                    break;
                }
            }
            return familyRuleList.get(familyIdx);
        });
        // Switches to the main thread so the view callbacks can touch the UI.
        observale.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Family.familyRule>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Request failures carry their numeric code as the Throwable message (code 7
                // becomes "7"), and EMUtils.getErrCode gets the view's code from that Throwable.
                mView.getFailed(EMUtils.getErrCode(e));
            }

            @Override
            public void onNext(Family.familyRule familyRule) {
                mView.getFamilyRuleSuccess(familyRule);
            }
        });
    }

    private Observable<Protocal2204Parser> getFamilyGroup() {
        // Wraps the callback-style request in an Observable: success emits the result cast to the
        // 2204 parser, and failure emits an error whose message is the code as text.
        return Observable.create(subscriber -> mRequestService.GetFmlyGrp(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal2204Parser familyResult = (Protocal2204Parser) result;
                subscriber.onNext(familyResult);
            }

            @Override
            public void onFailure(int code) {
                subscriber.onError(new Throwable(code + ""));
            }
        }));
    }

    /**
     * Same wrapping as getFamilyGroup, for the time group response (2200 parser).
     */
    private Observable<Protocal2200Parser> getTimeGroup() {
        return Observable.create(subscriber -> mRequestService.GetTimeGrp(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal2200Parser timeResult = (Protocal2200Parser) result;
                subscriber.onNext(timeResult);
            }

            @Override
            public void onFailure(int code) {
                subscriber.onError(new Throwable(code + ""));
            }
        }));
    }

    /**
     * Same wrapping as getFamilyGroup, for the user group response (2202 parser).
     */
    private Observable<Protocal2202Parser> getUserGroup() {
        return Observable.create(subscriber -> mRequestService.GetUsrGrp(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal2202Parser usrResult = (Protocal2202Parser) result;
                subscriber.onNext(usrResult);
            }

            @Override
            public void onFailure(int code) {
                subscriber.onError(new Throwable(code + ""));
            }
        }));
    }

    @Override
    public void setUrls(Family.familyRule familyRule) {
        // Only the rule at familyIdx changes; the other rules and the time and user groups are
        // sent unchanged apart from the new timestamp.
        familyGroup = familyGroup.toBuilder().setFamilyRule(familyIdx,familyRule).setTimestamp(System.currentTimeMillis()).build();
        timeGroup = timeGroup.toBuilder().setTimestamp(System.currentTimeMillis()).build();
        userGroup = userGroup.toBuilder().setTimestamp(System.currentTimeMillis()).build();
        // Gives each save a fresh budget of three retries.
        cnt = 0;
        setFamilyGroup(familyGroup,timeGroup, userGroup);
    }

    /**
     * First step of the write sequence; on success it moves on to the time group with the same
     * three objects.
     */
    private void setFamilyGroup(Family.familyGroup familyGroup, Family.TimeGroup timeGroup , Family.UserGroup userGroup) {
        mRequestService.SetFmlyGrp(familyGroup, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                setTimeGroup(familyGroup,timeGroup, userGroup);
            }

            @Override
            public void onFailure(int code) {
                if (cnt < 3) {
                    cnt++;
                    LogUtil.e(TAG, "家长控制重传次数：" + cnt);
                    setFamilyGroup(familyGroup,timeGroup, userGroup);
                } else {
                    LogUtil.e(TAG, "家长控制重传超时：" + code);
                    mView.setFailed(code);
                }
            }
        });
    }

    /**
     * Second step; on success it moves on to the user group.
     */
    private void setTimeGroup(Family.familyGroup familyGroup, Family.TimeGroup timeGroup, Family.UserGroup userGroup){
        mRequestService.SetTimeGrp(timeGroup, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                setUserGroup(familyGroup,timeGroup, userGroup);
            }

            @Override
            public void onFailure(int code) {
                if (cnt < 3) {
                    cnt++;
                    LogUtil.e(TAG, "家长控制重传次数：" + cnt);
                    // A time group failure re-sends the family group too, because retries always
                    // restart at the first step.
                    setFamilyGroup(familyGroup,timeGroup, userGroup);
                } else {
                    LogUtil.e(TAG, "家长控制重传超时：" + code);
                    mView.setFailed(code);
                }
            }
        });
    }

    /**
     * Last step; only its success reports setUrlSuccess to the view.
     */
    private void setUserGroup(Family.familyGroup familyGroup, Family.TimeGroup timeGroup, Family.UserGroup userGroup){
        mRequestService.SetUsrGrp(userGroup, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.setUrlSuccess();
            }

            @Override
            public void onFailure(int code) {
                if (cnt < 3) {
                    cnt++;
                    LogUtil.e(TAG, "家长控制重传次数：" + cnt);
                    // As in the other steps, the retry restarts from the family group.
                    setFamilyGroup(familyGroup,timeGroup, userGroup);
                } else {
                    LogUtil.e(TAG, "家长控制重传超时：" + code);
                    mView.setFailed(code);
                }
            }
        });
    }

}
