/*
 * Loads the host list and filters it, then builds and saves a new family access rule for the
 * devices the user picks. getMainDev waits for four fetches: the hosts, the family group, the user
 * group and the time group. It drops every host already referenced by a family rule and keeps the
 * fetched groups in fields. createNewFamilyRule reads those fields, so it may only run after
 * getMainDev has delivered. It then sends the family, time and user groups one after another, with
 * a single counter limiting retries across all three requests.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.SelectDevice;

import com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.FamilyAccessHelper;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseMode;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.body.Protocal2200Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2202Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2204Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class SelectDevicePresenter extends EasyMeshBaseMode implements SelectDeviceContract.IPresenter {

    private SelectDeviceContract.IView mView;

    SelectDevicePresenter(SelectDeviceContract.IView view) {
        mView = view;
    }

    @Override
    public void getMainDev() {
        // combineLatest calls the combiner only after all four sources have emitted at least once.
        // An error from any source ends the stream, and onError then shows an error code instead
        // of a list.
        Observable.combineLatest(getMasterNetHost(true), getFamilyGroup(), getUserGroup(), getTimeGroup(),
                (list, familyGroupBack, userGroupBack, timeGroupBack) -> {
                    List<Family.DeviceInfo> dev = userGroupBack.getUserGroup().getDevList();
                    List<Family.familyRule> familyRules = familyGroupBack.getFamilyGroup().getFamilyRuleList();
                    Iterator<OlHostDev> iterator = list.iterator();
                    // These fields are set only here. createNewFamilyRule later reads mTimeGroup,
                    // allUserRule and familyAccessHelper, so the rule cannot be built before this
                    // combiner has run.
                    mFamilyGroup = familyGroupBack.familyGroup;
                    mTimeGroup = timeGroupBack.timeGroup;
                    allUserRule = new ArrayList<>(userGroupBack.userGroup.getDevList());
                    familyAccessHelper = new FamilyAccessHelper(familyGroupBack.familyGroup, userGroupBack.userGroup, timeGroupBack.timeGroup);
                    while (iterator.hasNext()) {
                        OlHostDev hostInfo = iterator.next();
                        // allId collects the user ids referenced by every family rule. An id that
                        // appears in two rules is added twice; contains still matches it the same
                        // way.
                        List<Integer> allId = new ArrayList<>();
                        for (int j = 0; j < familyRules.size(); j++) {
                            allId.addAll(familyRules.get(j).getRefUsrIdList());
                            LogUtil.i(TAG, "allId=" + allId);
                        }
                        // A host is removed when some device both has an id used by a rule and has
                        // a MAC equal to the host's MAC, ignoring case. For example, device id 5
                        // with MAC aa:bb:… in a rule hides host AA:BB:….
                        for (Family.DeviceInfo deviceInfo : dev) {
                            if (allId.contains(deviceInfo.getId())) {
                                if (hostInfo.getMac().equalsIgnoreCase(deviceInfo.getEthaddr())) {
                                    iterator.remove();
                                }
                            }
                        }
                    }
                    // This is the host list from getMasterNetHost, with entries removed through
                    // the iterator; no new list is made.
                    return list;
                }
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<OlHostDev>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Each get* observable here reports a failure as a Throwable whose message
                        // is the numeric error code as text. EMUtils.getErrCode turns that
                        // Throwable into the code passed to the view.
                        mView.showHostError(EMUtils.getErrCode(e));
                    }

                    @Override
                    public void onNext(List<OlHostDev> masterNetHostInfos) {
                        mView.showHostList(masterNetHostInfos);
                    }
                });
    }

    /**
     * 获取上网时间
     */
    private Observable<Protocal2200Parser> getTimeGroup() {
        // Turns the callback request into an Observable. Success emits the parsed result once and
        // failure emits an error, so combineLatest in getMainDev gets a single value or an error
        // from this source.
        return Observable.create(subscriber -> mRequestService.GetTimeGrp(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                subscriber.onNext((Protocal2200Parser) result);
            }

            @Override
            public void onFailure(final int errorCode) {
                subscriber.onError(new Throwable("" + errorCode));
            }
        }));
    }

    /**
     * 获取上网对象
     */
    Observable<Protocal2202Parser> getUserGroup() {
        return Observable.create(subscriber -> mRequestService.GetUsrGrp(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                subscriber.onNext((Protocal2202Parser) result);
            }

            @Override
            public void onFailure(final int errorCode) {
                subscriber.onError(new Throwable("" + errorCode));
            }
        }));
    }

    private List<OlHostDev> newHosts;
    /**
     * Holds the family group fetched by getMainDev. createNewFamilyRule has a parameter with the
     * same name, and inside that method the parameter hides this field.
     */
    private Family.familyGroup mFamilyGroup;
    private Family.TimeGroup mTimeGroup;
    /**
     * Every user device known to the router at load time. createNewFamilyRule copies this list
     * before adding to it, so this field still holds only the fetched devices.
     */
    private List<Family.DeviceInfo> allUserRule;
    /**
     * Built by getMainDev from the three fetched groups. It supplies the new user, family and time
     * ids.
     */
    private FamilyAccessHelper familyAccessHelper;

    @Override
    public void createNewFamilyRule(List<OlHostDev> selectDev, Family.familyGroup mFamilyGroup, String name) {
        // usrId collects one new id per selected host, in selection order. These ids become the
        // new family rule's refUsrId list, linking the rule to the devices added below.
        List<Integer> usrId = new ArrayList<>();
        // A local copy that shadows the field, so the loaded device list is not changed if the
        // save fails and the user tries again. The new DeviceInfo entries go only into this copy.
        List<Family.DeviceInfo> allUserRule = new ArrayList<>(this.allUserRule);
        for (int i = 0; i < selectDev.size(); i++) {
            OlHostDev hostInfo = selectDev.get(i);
            // Every selected host gets a new user id and a DeviceInfo entry, even when its MAC
            // matches an existing device entry.
            int id = familyAccessHelper.createUserId();
            Family.DeviceInfo deviceInfo = Family.DeviceInfo.newBuilder()
                    .setId(id)
                    .setEthaddr(hostInfo.getMac())
                    .setName(hostInfo.getHostDeviceName())
                    .build();
            allUserRule.add(deviceInfo);
            usrId.add(id);
        }
        // 包含新添加设备的userGroup
        Family.UserGroup userGroup = Family.UserGroup.newBuilder()
                .addAllDev(allUserRule)
                .setTimestamp(System.currentTimeMillis())
                .build();
        // The family id also appears in the time rule's description. That time rule covers minute
        // 360 to minute 1320 of the day (06:00 to 22:00). It starts disabled and is the only entry
        // in the new rule's refTmId list.
        int familyId = familyAccessHelper.createFamilyId();
        //时间分组
        Family.TimeRule timeRule = Family.TimeRule.newBuilder()
                .setDesc("family id:" + familyId)
                .setId(familyAccessHelper.createTimeId())
                .setBeginInMin(360)
                .setEndInMin(1320)
                .setEnable(false)
                .setWeek("1#1#1#1#1#1#1")
                .build();
        //创建时间组
        Family.TimeGroup timeGroup = mTimeGroup.toBuilder()
                .addTmRule(timeRule)
                .setTimestamp(System.currentTimeMillis())
                .build();
        //创造上网规则
        Family.familyRule familyRule = Family.familyRule.newBuilder()
                .setId(familyId)
                .setName(name)
                .setBlock(false)
                .setTmGrpEnable(false)
                .addAllRefTmId(Collections.singletonList(timeRule.getId()))
                .addAllRefUsrId(usrId)
                .setUrls("")
                .setUrlLimitType(0)
                .setRestricted(1)
                .setEnable(0)
                .build();

        // mFamilyGroup here is the method parameter, not the field. The new rule is therefore
        // added to the group the caller passed in.
        Family.familyGroup familyGroup = mFamilyGroup.toBuilder()
                .addFamilyRule(familyRule)
                .setTimestamp(System.currentTimeMillis())
                .build();
        // Resets the shared retry counter, so each save attempt begins with the full retry
        // allowance.
        cnt = 0;
        setFamilyGroup(familyGroup, timeGroup, userGroup);
    }

    /**
     * Counts retries across the family, time and user group requests together. A failure in any of
     * them increases it and restarts from setFamilyGroup.
     */
    private int cnt = 0;

    /**
     * 依次下发上网规则、时间组和上网对象，失败时从头重试
     */
    private void setFamilyGroup(final Family.familyGroup familyGroup, final Family.TimeGroup timeGroup,
                                final Family.UserGroup userGroup) {
        // The three groups are always sent in this order: family group, then time group (on
        // success), then user group. The view hears of success only after the user group is
        // accepted.
        mRequestService.SetFmlyGrp(familyGroup, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                setTimeGroup(familyGroup, timeGroup, userGroup);
            }

            @Override
            public void onFailure(int errorCode) {
                LogUtil.e(TAG, "setFamilyGroup" + errorCode);
                // Trace from cnt 0: the first three failures raise cnt to 1, 2 and 3, and each
                // restarts the chain. The fourth failure, at cnt 3, shows the error. So there are
                // at most four rounds in total.
                if (cnt < 3) {
                    cnt++;
                    LogUtil.e(TAG, "家长控制重传次数：" + cnt);
                    setFamilyGroup(familyGroup, timeGroup, userGroup);
                } else {
                    LogUtil.e(TAG, "家长控制重传超时：" + errorCode);
                    SelectDevicePresenter.this.mView.showSetFailed(errorCode);
                }

            }
        });
    }

    private void setTimeGroup(final Family.familyGroup familyGroup, final Family.TimeGroup timeGroup,
                              final Family.UserGroup userGroup) {
        mRequestService.SetTimeGrp(timeGroup, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                setUserGroup(familyGroup, timeGroup, userGroup);
            }

            @Override
            public void onFailure(int errorCode) {
                LogUtil.i(TAG, "setUserGroup" + errorCode);
                if (cnt < 3) {
                    cnt++;
                    LogUtil.e(TAG, "家长控制重传次数：" + cnt);
                    // A time group failure restarts from the family group, so the family group is
                    // sent again before the time group is retried.
                    setFamilyGroup(familyGroup, timeGroup, userGroup);
                } else {
                    LogUtil.e(TAG, "家长控制重传超时：" + errorCode);
                    SelectDevicePresenter.this.mView.showSetFailed(errorCode);
                }
            }
        });
    }

    private void setUserGroup(final Family.familyGroup familyGroup, final Family.TimeGroup timeGroup,
                              final Family.UserGroup userGroup) {
        mRequestService.SetUsrGrp(userGroup,
                new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        // Reached only after all three groups have been accepted in order during
                        // the same round.
                        SelectDevicePresenter.this.mView.showSetSuccess();
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        LogUtil.i(TAG, "setUserGroup" + errorCode);
                        if (cnt < 3) {
                            cnt++;
                            LogUtil.e(TAG, "家长控制重传次数：" + cnt);
                            setFamilyGroup(familyGroup, timeGroup, userGroup);
                        } else {
                            LogUtil.e(TAG, "家长控制重传超时：" + errorCode);
                            SelectDevicePresenter.this.mView.showSetFailed(errorCode);
                        }
                    }
                });
    }

    /**
     * 获取上网规则
     */
    private Observable<Protocal2204Parser> getFamilyGroup() {
        return Observable.create(subscriber -> mRequestService.GetFmlyGrp(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                subscriber.onNext((Protocal2204Parser) result);
            }

            @Override
            public void onFailure(int errorCode) {
                subscriber.onError(new Throwable("" + errorCode));
            }
        }));
    }


    @Override
    public void pause() {

    }

    @Override
    public void start() {

    }
}
